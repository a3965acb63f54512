/*
 * Pairs an int type tag with an untyped payload, both set only by the constructor. Callers choose
 * how to cast getObject by reading getType, and the no-argument form leaves 0 and null.
 */
package com.hq.keatao.lib.model;

public class ListItem {

	private int type;
	private Object object;

	public ListItem() {
	}

	public ListItem(int itemType, Object itemData) {
		this.type = itemType;
		this.object = itemData;
	}

	public int getType() {
		return type;
	}

	public Object getObject() {
		return object;
	}

}
