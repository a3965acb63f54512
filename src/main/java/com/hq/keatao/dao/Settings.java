/*
 * Wraps one SharedPreferences file, named by SETTING_NAME, with static typed getters and setters,
 * keyed by the string constants declared here. Each setter opens the file, writes one key and
 * commits it on the calling thread. Each getter reads one key with a default. DataBaseUtil calls
 * setLong to zero its cache keys. The string values, not the constant names, are what is stored,
 * so changing a value leaves data saved under the old key unreachable.
 */
package com.hq.keatao.dao;

import android.content.Context;
import android.content.SharedPreferences;

public class Settings {

	public static final String SETTING_NAME = "keatao";

	/***************************用户信息***************************************/
	public static final String USER_ID = "user_id";
	public static final String USER_TOKEN = "user_token";
	public static final String USER_NICK_NAME = "user_nick_name";
	public static final String USER_STATUS = "user_status";
	public static final String USER_INTRODUCE = "user_introduce";
	public static final String USER_HEAD_IMG_PATH = "user_head_img_path";
	public static final String USER_SEX = "user_sex";
	public static final String USER_SCORE = "user_score";
	public static final String USER_EMAIL = "user_email";
	public static final String USER_CITY = "user_city";
	public static final String IS_LOGIN = "is_login";
	public static final String GUIDE = "guide";
	public static final String PROVINCE_CITY_COUNTRY_STR = "province_city_country_str";
	public static final String PROVINCE_CITY_COUNTRY_Has = "province_city_country_has";
	public static final String YAO_OLD_TIME = "yao_old_time";

	/*****************************系统参数**************************************/
	public static final String LOCAL_RECORD = "local_record";
	/**
	 * Keys are case-sensitive, so the stored key is exactly "local_RATES", whatever the constant
	 * is called.
	 */
	public static final String LOCAL_TATES = "local_RATES"; // 汇率
	public static final String LOCAL_ADS = "local_ads"; // 广告位
	public static final String LOCATION_CITY = "location_city"; // 定位城市
	public static final String LOCAL_GOODS_CLASS = "local_goods_class"; // 商品分类
	/**
	 * The stored key uses this literal spelling; data already saved depends on it staying
	 * unchanged.
	 */
	public static final String LOCAL_CURRENCY = "local_cerrency"; // 货币类型
	public static final String LOCAL_SOURCES = "local_sources"; // 境外源
	public static final String LOCAL_LOGISTICS = "local_LOGISTICS"; // 物流
	public static final String IMG_SIZE = "img_size"; // 图片大小
	public static final String INIT_IMG_SIZE = "init_img_size"; // 初始化图片大小
	public static final String SHOP_CAR_GOODS_COUNT = "shop_car_goods_count";

	/*****************************活体ID**************************************/
	public static final String ACTIVE_CODE = "user_active";
	public static final String CHANLE_ID = "deviceid";
	public static final String CHECK_ACTIVE_CODE = "check_user_active";
	public static final String CHECK_UUID = "check_uuid";
	public static final String UUID = "uuid";

	/*****************************用户类型**************************************/
	public static final String LOGIN_TYPE = "login_type";

	/*****************************用户手机号**************************************/
	public static void setPhoneNumber(Context context,String number){
		// Uses a literal key that is not among the constants above, so only this pair of methods
		// shares it.
		Settings.setString(context, "user_phone_number", number);
	}

	public static String getPhoneNumber(Context context){
		// Returns an empty string when no number has been saved.
		return Settings.getString(context, "user_phone_number", "");
	}

	/** 保存int*/
	public static void setInt(Context context, String key, int value) {
		// Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
		SharedPreferences preferences = context.getSharedPreferences(
				SETTING_NAME, 0);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(key, value);
		// commit writes before returning and blocks the calling thread until done.
		editor.commit();
	}

	/** 获取int */
	public static int getInt(Context context, String key) {
		SharedPreferences preferences = context.getSharedPreferences(
				SETTING_NAME, 0);
		// The default here is fixed at 0, unlike the other getters, so a stored 0 and a missing
		// key look the same.
		return preferences.getInt(key, 0);
	}

	/** 存储long*/
	public static void setLong(Context context, String key, long value) {
		SharedPreferences preferences = context.getSharedPreferences(
				SETTING_NAME, 0);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putLong(key, value);
		editor.commit();
	}

	/** 获取long key, defValue */
	public static long getLong(Context context, String key, long defValue) {
		SharedPreferences preferences = context.getSharedPreferences(
				SETTING_NAME, 0);
		// SharedPreferences throws ClassCastException if the key holds a non-long value, so a key
		// written with setInt cannot be read here.
		return preferences.getLong(key, defValue);
	}

	/** 存储boolean */
	public static void setBoolean(Context context, String key, boolean value) {
		SharedPreferences preferences = context.getSharedPreferences(
				SETTING_NAME, 0);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	/** 获取boolean */
	public static boolean getBoolean(Context context, String key, boolean defValue) {
		SharedPreferences preferences = context.getSharedPreferences(
				SETTING_NAME, 0);
		// The same type rule applies: the key must have been written by setBoolean.
		return preferences.getBoolean(key, defValue);
	}

	/** 存储 String */
	public static void setString(Context context, String key, String value) {
		SharedPreferences preferences = context.getSharedPreferences(
				SETTING_NAME, 0);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(key, value);
		editor.commit();
	}

	/** 获取String  */
	public static String getString(Context context, String key, String defValue) {
		SharedPreferences preferences = context.getSharedPreferences(
				SETTING_NAME, 0);
		// Returns defValue, which may be null, when the key is absent.
		return preferences.getString(key, defValue);
	}
}
