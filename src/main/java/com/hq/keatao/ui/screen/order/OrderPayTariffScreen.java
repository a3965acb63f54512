/*
 * Lets the user pay the tariff on one order with either Alipay or WeChat, starting from the amount
 * and order id passed in as intent extras. The pay button runs the flow matching the radio choice
 * held in PAY_TYPE. The Alipay result returns as a message to mHandler, and the WeChat result
 * returns as a broadcast to mWeiXinPayReceiver. Both paths meet in an updateOrderStatus overload:
 * success calls receipt() to report the payment to the server, and anything else offers to retry
 * or to open the order details. The receiver is registered in onCreate and must be unregistered in
 * onDestroy.
 */
package com.hq.keatao.ui.screen.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.hq.keatao.KeataoApplication;
import com.hq.keatao.R;
import com.hq.keatao.common.Config;
import com.hq.keatao.lib.parser.OrderParser;
import com.hq.keatao.logic.LoadTask;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.ui.utils.UIUtils;
import com.hq.keatao.ui.utils.pay.AliPayUtil;
import com.hq.keatao.ui.utils.pay.WeixinPay;
import com.hq.keatao.ui.widgets.MySearchTitle;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

/*************
 * @说明 支付关税
 ************/
@SuppressLint("HandlerLeak")
public class OrderPayTariffScreen extends Activity implements View.OnClickListener {

	/**
	 * Message what-code that mHandler handles; it must match the code the Alipay helper posts.
	 */
	private static final int PAY = 1;

	private ScreenManager mScreenManager;
	private OrderParser mParser;

	/**
	 * Copied from PAY_TYPE when the pay button is pressed, so receipt() reports the method
	 * actually used.
	 */
	private int payType;
	private int receipt;
	private String orderId;
	private double tariff;

	// 支付宝 微信支付
	private int PAY_TYPE = PAY_TYPE_NONE;
	private static final int PAY_TYPE_NONE = 0;
	private static final int PAY_TYPE_ALPLAY = 1;
	private static final int PAY_TYPE_WEIXIN = 2;

	// 需要的组件
	private TextView mMoneyTotal;
	private RadioButton mWeixinBtn;
	private CheckBox mTariffStatus;
	private TextView mTotalText;
	private Button mPayBtn;
	private MySearchTitle mTitle;

	private RadioButton paymentBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		KeataoApplication.getInstance().addActivity(this);
		setContentView(R.layout.screen_pay_tariff);

		mScreenManager = new ScreenManager(this);
		mParser = new OrderParser(this);

		// msgApi is already built here, because field initializers run before onCreate.
		msgApi.registerApp("YOUR_WEIXIN_APP_ID");

		// The receiver only accepts broadcasts from senders holding Config.PAY_RESULT_PERMISSION;
		// onDestroy unregisters it.
		registerReceiver(mWeiXinPayReceiver, new IntentFilter("com.hq.keatao.weixinPay"), Config.PAY_RESULT_PERMISSION, null);
		initData();
		initTitle();
		initView();
	}

	private void initData() {
		Bundle b = getIntent().getExtras();
		// Each extra is read on its own; a missing one leaves tariff at 0.0 or orderId null.
		if (b != null && b.containsKey("data")) {
			tariff = b.getDouble("data");
		}
		if (b != null && b.containsKey("orderId")) {
			orderId = b.getString("orderId");
		}
	}

	private void initTitle() {
		mTitle = (MySearchTitle) findViewById(R.id.screen_pay_tariff_title_layout);
		mTitle.setLeftListener(this);
		mTitle.setSingleTextTtile("支付关税");
	}

	private void initView() {
		mMoneyTotal = (TextView) findViewById(R.id.screen_pay_tariff_money);
		mWeixinBtn = (RadioButton) findViewById(R.id.layou_payment_weixin);
		paymentBtn = (RadioButton) findViewById(R.id.layout_payment_payment_alpalay_btn);
		mTariffStatus = (CheckBox) findViewById(R.id.screen_pay_tariff_status);
		mTotalText = (TextView) findViewById(R.id.screen_pay_tariff_total_text);
		mPayBtn = (Button) findViewById(R.id.screen_pay_tariff_total_pay_btn);

		// Plain double concatenation, so 12.5 shows as "￥12.5" with no fixed decimal places.
		mMoneyTotal.setText("￥" + tariff);
		mTotalText.setText("￥" + tariff);

		mTariffStatus.setOnClickListener(this);
		mWeixinBtn.setOnClickListener(this);
		mPayBtn.setOnClickListener(this);
		paymentBtn.setOnClickListener(this);
	}

	/******************************************************************************
	 * 
	 * 组件的逻辑
	 * 
	 *******************************************************************************/
	private void getAlipay() {
		// The parser call runs off the main thread; onPostExecute hands the returned order string
		// to AliPayUtil along with mHandler, which later receives the result.
		new LoadTask(this) {
			@Override
			protected Object doInBackground(Object... arg0) {
				String name = "示例商城";
				return mParser.alipay(Config.getUserId(OrderPayTariffScreen.this), orderId, name);
			}

			@Override
			protected void onPostExecute(Object result) {
				// A null result skips the payment, but the loading dialog is still dismissed.
				if (result != null) {
					String orderStr = (String) result;
					AliPayUtil.payBill(OrderPayTariffScreen.this, mHandler, orderStr);
				}
				UIUtils.dismissLoadingDialog();
			}
		}.execute();
	}

	private void receipt() {
		new LoadTask(this) {
			@Override
			protected Object doInBackground(Object... params) {
				// Both numeric fields are sent as strings, e.g. payType 2 becomes "2".
				return mParser.receipt(Config.getUserId(OrderPayTariffScreen.this), orderId, payType + "",
						receipt + "");
			}

			@Override
			protected void onPostExecute(Object result) {
				// The payment counts as recorded only when the result's text is exactly "true".
				if (result != null && "true".equals(result.toString())) {
					UIUtils.toastShort(OrderPayTariffScreen.this, "支付成功");
				}
				UIUtils.dismissLoadingDialog();
			}
		}.execute();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_search_title_return_btn:
			finish();
			break;
		case R.id.screen_pay_tariff_total_pay_btn:
			// Nothing is started until a radio button has set PAY_TYPE away from PAY_TYPE_NONE.
			if (PAY_TYPE == PAY_TYPE_NONE) {
				UIUtils.toastShort(this, "请选择支付方式");
			} else {
				payType = PAY_TYPE;
				// 支付宝
				if (PAY_TYPE == PAY_TYPE_ALPLAY) {
					getAlipay();
				} else if (PAY_TYPE == PAY_TYPE_WEIXIN) {
					new WeixinPay(this, msgApi).weixinPay(orderId);
				}
			}
			break;
		case R.id.layou_payment_weixin:
			// The buttons are unchecked by hand, so exactly one stays checked and matches
			// PAY_TYPE.
			clearAllPayBtn();
			mWeixinBtn.setChecked(true);
			PAY_TYPE = PAY_TYPE_WEIXIN;
			break;
		case R.id.layout_payment_payment_alpalay_btn:
			clearAllPayBtn();
			paymentBtn.setChecked(true);
			PAY_TYPE = PAY_TYPE_ALPLAY;
			break;
		}

	}

	/**
	 * Built during activity construction, so messages are handled on the main thread and can
	 * safely touch views and dialogs.
	 */
	public Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case PAY:
				if (msg.obj != null) {
					String result = (String) msg.obj;
					// Keeps the first ';'-separated segment of the result, then drops its first 14
					// characters and its last character to get the status text.
					String status = result.split(";")[0].substring(14, result.split(";")[0].length() - 1);
					updateOrderStatus(status);
				}
				break;
			}
		}
	};

	// 更新订单状态
	private void updateOrderStatus(String status) {
		// Only this exact status string counts as paid; any other value, including an empty one,
		// shows the retry dialog.
		if ("9000".equals(status)) {
			receipt();
		} else {
			UIUtils.showConfirm(this, null, "您的订单尚未支付成功", "重新支付", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Retrying replays the pay button with the current PAY_TYPE, so the same
					// method runs again.
					mPayBtn.performClick();
					UIUtils.dismissConfirmDialog();
				}
			}, "稍后再试", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mScreenManager.show(OrderDetailScreen.class);
					UIUtils.dismissConfirmDialog();
				}
			});
		}
	}

	private void clearAllPayBtn() {
		paymentBtn.setChecked(false);
		mWeixinBtn.setChecked(false);
	}

	private BroadcastReceiver mWeiXinPayReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("com.hq.keatao.weixinPay".equals(action)) {
				// If the extra is absent, the default of 2 is nonzero and so is handled as a
				// failed payment.
				int code = intent.getExtras().getInt("weixinPay", 2);
				updateOrderStatus(code);
			}
		}
	};

	// 更新状态
	private void updateOrderStatus(int status) {
		// WeChat uses an int code in which 0 alone means success; the dialog branch mirrors the
		// String overload.
		if (status == 0) {
			receipt();
		} else {
			UIUtils.showConfirm(this, null, "您的订单尚未支付成功", "重新支付", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mPayBtn.performClick();
					UIUtils.dismissConfirmDialog();
				}
			}, "稍后再试", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mScreenManager.show(OrderDetailScreen.class);
					UIUtils.dismissConfirmDialog();
				}
			});
		}
	}

	/**
	 * Created with the same app id that onCreate registers; WeixinPay uses this instance to send
	 * requests.
	 */
	public final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID");

	@Override
	protected void onDestroy() {
		// Paired with the registration in onCreate; leaving it out would leak the receiver after
		// the screen is destroyed.
		unregisterReceiver(mWeiXinPayReceiver);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// The page name given here must match the one passed to onPageEnd in onPause for the
		// analytics page timing to pair up.
		MobclickAgent.onPageStart("支付关税");
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("支付关税");
		MobclickAgent.onPause(this);
	}

}
