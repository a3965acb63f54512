package com.hq.keatao.lib.model.choiceness;

import com.hq.keatao.lib.model.ListItem;

public class BrandByGoodsItem extends ListItem {

	public BrandByGoodsItem() {
		super();
	}

	public BrandByGoodsItem(int itemType, Object itemData) {
		super(itemType, itemData);
	}

	public static final int TYPE_GOODS = 1;
	public static final int TYPE_NONE = 2;
	/**
	 * Types start at 1, so TYPE_COUNT is one past the largest, as view types must lie in 0 to count-1.
	 */
	public static final int TYPE_COUNT = 3;

}
