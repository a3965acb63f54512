/*
 * List item for the shopping cart: type constants 0 to 2 for OK, cancel and cancel-title rows.
 * Only the two-argument constructor exists.
 */
package com.hq.keatao.lib.model.shopcar;

import com.hq.keatao.lib.model.ListItem;

public class ShopCarItem extends ListItem {

	public ShopCarItem(int itemType, Object itemData) {
		super(itemType, itemData);
	}

	/**
	 * Three, the number of type constants below it.
	 */
	public static final int TYPE_COUNT = 3;

	public static final int TYPE_OK = 0;
	public static final int TYPE_CANCEL = 1;
	public static final int TYPE_CANCEL_TITLE = 2;

}
