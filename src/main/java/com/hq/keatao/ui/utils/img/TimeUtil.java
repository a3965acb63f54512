/*
 * Compares two epoch-millisecond times by local calendar day.
 */
package com.hq.keatao.ui.utils.img;

import java.util.Calendar;

/**
 * 时间工具
 */
public class TimeUtil {

	/** 两个毫秒时间是否在同一天（本地时区） */
	public static boolean isSameDayOfMillis(long millis1, long millis2) {
		Calendar c1 = Calendar.getInstance();
		c1.setTimeInMillis(millis1);
		Calendar c2 = Calendar.getInstance();
		c2.setTimeInMillis(millis2);
		// Year and day-of-year together name one day; day-of-year alone would match the same date
		// in different years.
		return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
				&& c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
	}
}
