/*
 * Holds a product's attribute definitions as GoodsAttributes and its stock entries as GoodsItems.
 * The two lists are set separately, and nothing checks that the items match the attributes.
 */
package com.hq.keatao.lib.model.shopcar;

import java.util.ArrayList;
import java.util.List;

public class GoodsStock {

	private List<GoodsAttributes> attributesList;
	/**
	 * Declared as ArrayList rather than List, so the setter rejects other List types, while
	 * attributesList accepts any List.
	 */
	private ArrayList<GoodsItems> itemList;

	@Override
	public String toString() {
		return "GoodsStock [attributesList=" + attributesList + ", itemList="
				+ itemList + "]";
	}

	public List<GoodsAttributes> getAttributesList() {
		return attributesList;
	}

	public void setAttributesList(List<GoodsAttributes> attributesList) {
		this.attributesList = attributesList;
	}

	public ArrayList<GoodsItems> getItemList() {
		return itemList;
	}

	public void setItemList(ArrayList<GoodsItems> itemList) {
		this.itemList = itemList;
	}

}
