/*
 * Validates a mainland mobile number and an email address against fixed patterns that must match
 * the whole string.
 */
package com.hq.keatao.ui.utils;

import java.util.regex.Pattern;

/**
 * 输入校验
 */
public class CheckUtil {

	/** 大陆手机号：1开头，第二位3-9，共11位 */
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

	/** 邮箱：name@domain.tld */
	private static final Pattern EMAIL = Pattern
			.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

	/** 是否手机号码 */
	public static boolean isMobileNo(String mobile) {
		// Example: "13912345678" matches, while "12912345678" fails on its second digit. A null
		// argument throws NullPointerException.
		return MOBILE.matcher(mobile).matches();
	}

	/** 是否邮箱 */
	public static boolean isEmail(String email) {
		return EMAIL.matcher(email).matches();
	}
}
