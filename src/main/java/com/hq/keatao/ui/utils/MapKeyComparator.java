/*
 * Comparator that reverses natural String order by swapping its operands.
 */
package com.hq.keatao.ui.utils;

import java.util.Comparator;

/**
 * Orders the sign-in day keys ("yyyy-MM-dd", from UIUtils.LongToDateString) newest first.
 * SignInScreen shows the days in this order, and SignAdapter expects the first row to be the
 * newest day (a day after today is drawn there as tomorrow). Zero-padded year-month-day strings
 * compare as text the same way they compare as dates.
 */
public class MapKeyComparator implements Comparator<String> {

	@Override
	public int compare(String key1, String key2) {
		// Arguments swapped: whichever key sorts later as text comes first in the list.
		return key2.compareTo(key1);
	}
}
