/*
 * Wraps MHttpClient GET, POST and DELETE calls so callers get back either a plain string or null.
 * Each method drops a null response or a fixed failure string, parses the rest as a JSON object
 * and checks its "successful" field. On failure, the server's "message" text is posted to a shared
 * Handler, which shows it as a long toast through UIUtils, and null is returned. On success, the
 * method returns either the literal "true" or the "result" field, depending on the URL.
 */
package com.hq.keatao.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.hq.keatao.lib.http.MHttpClient;
import com.hq.keatao.ui.utils.UIUtils;

import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class RemoteManager {

	/**
	 * 错误码
	 */
	private final static int WRONG_CODE = 1111111;

	/**
	 * Context used only by the handler to show toasts.
	 */
	private Context mContext;

	public RemoteManager(Context context) {
		mContext = context;
	}

	/**
	 * The no-argument Handler constructor binds to the Looper of the thread that builds this
	 * object. A RemoteManager must therefore be created on a thread with a Looper, normally the UI
	 * thread, so that toasts appear there even when requests run on a worker thread.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// Only WRONG_CODE messages carry toast text; any other what value is ignored.
			switch (msg.what) {
			case WRONG_CODE:
				String eorrMsg = (String) msg.obj;
				UIUtils.toastLong(mContext, eorrMsg);
				break;
			default:
				break;
			}
		};
	};

	/**
	 * get方式
	 */
	public String getResponseForGet(String url, Map<String, String> params) {
		String result = null;
		Log.d("url   =    ", url);
		String response = MHttpClient.get(url, params);
		if (response != null) {
			Log.d("url = ", url);
			try {
				// A response equal to this fixed failure string is not parsed, so the method
				// returns null without showing a toast.
				if (!"链接失败".equals(response)) {
					JSONObject jo = new JSONObject(response);
					// getString throws JSONException if the field is missing. The catch below
					// turns that into a null result with no toast, and a body that is not a JSON
					// object ends the same way.
					String successful = jo.getString("successful");
					// Any value other than exactly "success", including an empty string, counts as
					// failure. For example, {"successful":"fail","message":"..."} toasts the
					// message and returns null.
					if ("".equals(successful) || !"success".equals(successful)) {
						// obtainMessage returns a pooled Message already targeted at mHandler, so
						// sendMessage queues it for the handler's thread.
						Message msg = mHandler.obtainMessage();
						msg.obj = jo.getString("message");
						msg.what = WRONG_CODE;
						mHandler.sendMessage(msg);
					} else {
						// For these endpoints success alone is the answer, so "true" is returned
						// and "result" is never read; any other URL returns the "result" field.
						// Matching uses exact string equality, so a URL with a query string or a
						// different host falls through to reading "result".
						if (url.equals("http://api.shop.example/keatao/user/forgetPwd")
								|| (url.equals("http://api.shop.example/keatao/user/updateUser"))
								|| (url.equals("http://api.shop.example/keatao/user/checkMsgCode"))
								|| (url.equals("http://api.shop.example/keatao/user/binding"))
								|| (url.equals("http://api.shop.example/keatao/user/bindingMobile")) 
								|| (url.equals("http://api.shop.example/keatao/user/checkPwd")) 
								|| (url.equals("http://api.shop.example/keatao/user/updatePwd")) 
								|| (url.equals("http://api.shop.example/keatao/users/address/addAddresses")) 
								|| (url.equals("http://api.shop.example/keatao/users/address/updateAddresses")) 
								|| (url.equals("http://api.shop.example/keatao/users/address/deleteAddresses")) ) {
							result = "true";
							return result;
						}
						// If "result" is absent, getString throws and the method returns null even
						// though the server reported success.
						result = jo.getString("result");
					}
				}
			} catch (JSONException e) {
				// Parse errors are only printed, so the caller sees null, the same as for a
				// transport failure.
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * get方式
	 */
	public String getResponseForGet(String url) {
		String result = null;
		// Same flow as the overload above, but without a parameter map.
		String response = MHttpClient.get(url);
		if (response != null) {
			Log.d("url = ", url);
			try {
				if (!"链接失败".equals(response)) {
					JSONObject jo = new JSONObject(response);
					String successful = jo.getString("successful");
					if ("".equals(successful) || !"success".equals(successful)) {
						Message msg = mHandler.obtainMessage();
						msg.obj = jo.getString("message");
						msg.what = WRONG_CODE;
						mHandler.sendMessage(msg);
					} else {
						// Same exact-match list as the map overload; editing one list does not
						// change the other.
						if (url.equals("http://api.shop.example/keatao/user/forgetPwd")
								|| (url.equals("http://api.shop.example/keatao/user/updateUser"))
								|| (url.equals("http://api.shop.example/keatao/user/checkMsgCode"))
								|| (url.equals("http://api.shop.example/keatao/user/binding"))
								|| (url.equals("http://api.shop.example/keatao/user/bindingMobile")) 
								|| (url.equals("http://api.shop.example/keatao/user/checkPwd")) 
								|| (url.equals("http://api.shop.example/keatao/user/updatePwd")) 
								|| (url.equals("http://api.shop.example/keatao/users/address/addAddresses")) 
								|| (url.equals("http://api.shop.example/keatao/users/address/updateAddresses")) 
								|| (url.equals("http://api.shop.example/keatao/users/address/deleteAddresses")) ) {
							result = "true";
							return result;
						}
						result = jo.getString("result");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * post方式
	 */
	public String getResult(String url, List<NameValuePair> params) {
		String result = null;
		Log.d("url   =    ", url);
		String response = MHttpClient.post(url, params);
		if (response != null) {
			Log.d("url   =    ", url);
			try {
				// POST also treats the string "500" as a failure marker and returns null for it
				// without parsing.
				if (!"链接失败".equals(response) && !"500".equals(response)) {
					JSONObject jo = new JSONObject(response);
					String successful = jo.getString("successful");
					if ("".equals(successful) || !"success".equals(successful)) {
						Message msg = mHandler.obtainMessage();
						msg.obj = jo.getString("message");
						msg.what = WRONG_CODE;
						mHandler.sendMessage(msg);
					} else {
						// This POST list is longer than the GET lists and adds cart, order,
						// collection, message and sign endpoints. A URL listed here but not there
						// returns "true" only when sent by POST.
						if (url.equals("http://api.shop.example/keatao/user/forgetPwd")
								|| (url.equals("http://api.shop.example/keatao/user/updateUser"))
								|| (url.equals("http://api.shop.example/keatao/user/checkMsgCode"))
								|| (url.equals("http://api.shop.example/keatao/user/binding"))
								|| (url.equals("http://api.shop.example/keatao/user/bindingMobile"))
								|| (url.equals("http://api.shop.example/keatao/user/checkPwd"))
								|| (url.equals("http://api.shop.example/keatao/version/advice"))
								|| (url.equals("http://api.shop.example/keatao/users/cart/addCart"))
								|| (url.equals("http://api.shop.example/keatao/user/updatePwd"))
								|| (url.equals("http://api.shop.example/keatao/users/cart/updateCart"))
								|| (url.equals("http://api.shop.example/keatao/users/address/addAddresses"))
								|| (url.equals("http://api.shop.example/keatao/users/address/updateAddresses"))
								|| (url.equals("http://api.shop.example/keatao/users/order/updateOrder"))
								|| (url.equals("http://api.shop.example/keatao/users/couponcode/addCouponCode"))
								|| (url.equals("http://api.shop.example/keatao/users/collection/toCollection"))
								|| (url.equals("http://api.shop.example/keatao/users/address/deleteAddresses"))
								|| (url.equals("http://api.shop.example/keatao/users/order/cancelOrder"))
								|| (url.equals("http://api.shop.example/keatao/users/order/addRefund"))
								|| (url.equals("http://api.shop.example/keatao/users/collection/addCollection"))
								|| (url.equals("http://api.shop.example/keatao/users/collection/cancelCollection"))
								|| (url.equals("http://api.shop.example/keatao/order/evaluate/addEvaluate"))
								|| (url.equals("http://api.shop.example/keatao/users/order/cancel"))
								|| (url.equals("http://api.shop.example/keatao/users/order/cancelGoods"))
								|| (url.equals("http://api.shop.example/keatao/users/order/addRefundGoods"))
								|| (url.equals("http://api.shop.example/keatao/users/order/confirmReceipt"))
								|| (url.equals("http://api.shop.example/keatao/users/groupon/order/confirmReceipt"))
								|| (url.equals("http://api.shop.example/keatao/users/groupon/order/updateGroupon"))
								|| (url.equals("http://api.shop.example/keatao/version/attention"))
								|| (url.equals("http://api.shop.example/keatao/order/logistics/addLogistics"))
								|| (url.equals("http://api.shop.example/keatao/user/getMsgCode"))
								|| (url.equals("http://api.shop.example/keatao/users/card/deleteCard"))
								|| (url.equals("http://api.shop.example/keatao/users/message/updateMessage"))
								|| (url.equals("http://api.shop.example/keatao/users/message/deleteMessage"))
								|| (url.equals("http://api.shop.example/keatao/users/sign/addSign"))
								|| (url.equals("http://api.shop.example/keatao/users/order/receipt"))
							 ) {
							result = "true";
							return result;
						}
						result = jo.getString("result");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * DELETE variant: success yields "true" for every URL, and no "result" field is read.
	 */
	public String delete(String url, Map<String, String> params) {
		String result = null;
		String response = MHttpClient.deleteData(url, params);
		if (response != null) {
			Log.d("url = ", url);
			try {
				if (!"链接失败".equals(response)) {
					JSONObject jo = new JSONObject(response);
					String successful = jo.getString("successful");
					if ("".equals(successful) || !"success".equals(successful)) {
						Message msg = mHandler.obtainMessage();
						msg.obj = jo.getString("message");
						msg.what = WRONG_CODE;
						mHandler.sendMessage(msg);
					} else {
						result = "true";
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Null here means a null or failure-string response, a parse error, or a server failure
		// whose message was toasted.
		return result;
	}

}
