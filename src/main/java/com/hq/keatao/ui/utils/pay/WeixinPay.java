/*
 * Starts a WeChat payment for an order. A LoadTask asks the server, through GrouponParser, for
 * prepay parameters using the order id, the user id and the app IP. In onPostExecute a non-null
 * result is copied into a PayReq and handed to the IWXAPI. A null result skips the request, and
 * the loading dialog is dismissed in both cases.
 */
package com.hq.keatao.ui.utils.pay;

import android.app.Activity;
import android.util.Log;

import com.hq.keatao.common.Config;
import com.hq.keatao.lib.model.WeixinRespons;
import com.hq.keatao.lib.parser.mine.GrouponParser;
import com.hq.keatao.logic.LoadTask;
import com.hq.keatao.ui.utils.UIUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;

public class WeixinPay {
	
	public final IWXAPI msgApi;
	
	private Activity mContext;
	private GrouponParser mParser;
	
	public WeixinPay(Activity context,IWXAPI mMsgApi) {
		mContext = context;
		mParser = new GrouponParser(context);
		msgApi = mMsgApi;
	}
	
	public void weixinPay(final String orderId){
		LoadTask task = new LoadTask(mContext){
			
			protected Object doInBackground(Object... params) {
				return mParser.weixinPayToUsService(orderId,Config.getUserId(mContext),Config.APP_IP);
			}

			protected void onPostExecute(Object result) {
				if (result != null) {

					WeixinRespons info = (WeixinRespons) result;
					sendPayReq(info);
				}
				UIUtils.dismissLoadingDialog();
			}
			
		};
		
		task.execute();
	}
	
	private void sendPayReq(WeixinRespons info) {

		PayReq req = new PayReq();
		req.appId = info.getAppId();
		req.partnerId = info.getPartnerid();
		req.prepayId = info.getPrepayId();
		req.nonceStr = info.getNoncestr();
		req.timeStamp = info.getTimestamp();
		req.packageValue = info.getPackag();
		req.sign = info.getSign();
		Log.d("d", "调起支付的package串："
				+ req.packageValue);
		
		// The request only takes effect if every field above matches what the server signed, since
		// sign covers them.
		msgApi.sendReq(req);
	}
	
	

}
