/*
 * Groups SearchLocalItem entries under a type that marks them as history or hot searches, using
 * the constants at the end of the class.
 */
package com.hq.keatao.lib.model.classify;

import java.util.List;

public class SearchHistory {
	/**
	 * Leaves type at 0, which matches neither TYPE_HISTORY nor TYPE_HOT.
	 */
	public SearchHistory() {
		super();
	}

	public SearchHistory(int type, List<SearchLocalItem> itemList) {
		super();
		this.type = type;
		this.itemList = itemList;
	}

	@Override
	public String toString() {
		return "SearchHistory [type=" + type + ", itemList=" + itemList + "]";
	}

	/**
	 * Meant to hold TYPE_HISTORY or TYPE_HOT, but any int is accepted.
	 */
	private int type;
	private List<SearchLocalItem> itemList;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public List<SearchLocalItem> getItemList() {
		return itemList;
	}

	public void setItemList(List<SearchLocalItem> itemList) {
		this.itemList = itemList;
	}

	public static final int TYPE_HISTORY = 1;
	public static final int TYPE_HOT = 2;
}
