/*
 * Names a group of FindGoods entries; name and goodsList are set separately and remain null until
 * set, with the list kept by reference.
 */
package com.hq.keatao.lib.model.classify;

import java.util.List;

public class ActivityFindGoods {

	private String name;
	private List<FindGoods> goodsList;

	@Override
	public String toString() {
		return "ActivityFindGoods [name=" + name + ", goodsList=" + goodsList
				+ "]";
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<FindGoods> getGoodsList() {
		return goodsList;
	}

	public void setGoodsList(List<FindGoods> goodsList) {
		this.goodsList = goodsList;
	}

}
