/*
 * Item-type constants 0 through 6 for entries built from a type and a data object through the
 * ListItem constructor.
 */
package com.hq.keatao.lib.model.choiceness;

import com.hq.keatao.lib.model.ListItem;

public class ChoicenessListItem extends ListItem {

	public ChoicenessListItem() {
		super();
	}

	public ChoicenessListItem(int itemType, Object itemData) {
		super(itemType, itemData);
	}

	public static final int TYPE_ADS = 0;
	public static final int TYPE_SECKILL = 1;

	public static final int TYPE_NEW_ADS = 2;
	public static final int TYPE_TIME_SUBJECT_TITLE = 3;
	public static final int TYPE_TIME_SUBJECT = 4;
	public static final int TYPE_DAY_TITLE = 5;
	public static final int TYPE_DAY = 6;
	/**
	 * Equals the number of constants above, one past the largest value, 6.
	 */
	public static final int TYPE_COUNT = 7;
}
