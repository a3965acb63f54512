/*
 * Item types for a search filter list: brand as 0, country as 1, price as 2. The only constructor
 * requires both a type and a data object.
 */
package com.hq.keatao.lib.model.choiceness;

import com.hq.keatao.lib.model.ListItem;

public class SearchFilterPriceItem extends ListItem {

	public SearchFilterPriceItem(int itemType, Object itemData) {
		super(itemType, itemData);
	}

	public static final int TYPE_BRAND = 0;
	public static final int TYPE_COUNTRY = 1;
	public static final int TYPE_PRICE = 2;

	/**
	 * One past the largest type, matching the three constants.
	 */
	public static final int TYPE_COUNT = 3;
}
