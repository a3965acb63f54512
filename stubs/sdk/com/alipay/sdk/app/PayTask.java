// Stand-in for the AliPay SDK (not served by any registry): only the members keatao calls.
// No payment is made: pay() always answers unpaid (resultStatus 6001, the user cancelled), unless
// a test's own call switched it with answerPaidForTests(true); nothing in the app calls that.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	private static volatile boolean answerPaid;

	public PayTask(Activity activity) {
	}

	/** Answers in the SDK's format: resultStatus={...};memo={...};result={...}. */
	public String pay(String orderInfo) {
		if (answerPaid) {
			return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
		}
		return "resultStatus={6001};memo={用户中途取消};result={}";
	}

	/** For tests only: true makes every later pay() answer paid (9000), false unpaid again. */
	public static void answerPaidForTests(boolean paid) {
		answerPaid = paid;
	}
}
