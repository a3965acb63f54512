/*
 * Builds timestamp strings from the current system time. getDateAndTime formats the time once and
 * splits the result, and getDateWithRandom joins both parts with a random digit from getRandom.
 */
package com.hq.keatao.ui.widgets;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

/**
 * 获取日期工具类
 */
@SuppressLint("SimpleDateFormat")
public class DateUtil {
	
	/**
	 * 获取时间字符串，[0]为yyyyMMdd，[1]为HH:mm:ss
	 */
	public static String[] getDateAndTime(){
		// The comma in the pattern is the split point, so the array holds two parts: the yyyyMMdd
		// date and the HH:mm:ss time.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd,HH:mm:ss");
		String time = format.format(new Date(System.currentTimeMillis()));
		String[] date = time.split(",");
		return date;
	}
	
	/**
	 * 获取一个0到9的随机数
	 */
	public static int getRandom(){
		Random r = new Random();
		return r.nextInt(10);
	}
	
	/**
	 * 获取日期时间加随机数，格式：yyyyMMddHH:mm:ss|x
	 */
	public static String getDateWithRandom(){
		String[] date = getDateAndTime();
		int r = getRandom();
		// Date and time are joined with no separator, followed by "|" and one digit from 0 to 9.
		return date[0]+date[1]+"|"+r;
	}
}
