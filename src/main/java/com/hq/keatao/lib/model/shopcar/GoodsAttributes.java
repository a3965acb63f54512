/*
 * Pairs an attribute name with its StockAttr values, each of which carries its own int status; the
 * list is kept by reference.
 */
package com.hq.keatao.lib.model.shopcar;

import java.util.List;

public class GoodsAttributes {

	private String name;
	private List<StockAttr> values;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<StockAttr> getValues() {
		return values;
	}

	public void setValues(List<StockAttr> values) {
		this.values = values;
	}

}
