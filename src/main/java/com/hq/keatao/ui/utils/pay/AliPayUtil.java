/*
 * Starts an Alipay payment on a new thread and hands the SDK's result string to the caller's
 * handler, whose looper decides the thread that receives it.
 */
package com.hq.keatao.ui.utils.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

/**
 * 支付宝支付
 * <p>
 * The SDK call blocks until the payment ends, so it runs on its own thread. The result goes to
 * the handler as what = 1 with the SDK's result String in obj, for example
 * "resultStatus={9000};memo={...};result={...}"; the callers read the status between the braces
 * of the first part, and "9000" means paid.
 */
public class AliPayUtil {

	/** 支付结果 */
	private static final int SDK_PAY_FLAG = 1;

	/** 支付，orderInfo为服务端签好名的订单信息 */
	public static void payBill(final Activity activity, final Handler handler, final String orderInfo) {
		// A new plain thread is started per call, so two calls can run side by side.
		new Thread(new Runnable() {
			@Override
			public void run() {
				PayTask alipay = new PayTask(activity);
				String result = alipay.pay(orderInfo);
				// handler must be non-null; the message carries what = 1 and the result string in
				// obj.
				Message msg = handler.obtainMessage(SDK_PAY_FLAG, result);
				handler.sendMessage(msg);
			}
		}).start();
	}
}
