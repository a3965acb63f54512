/*
 * Shows one order's details and lets the user cancel it, pay for it, pay parcel tariffs, confirm
 * receipt or go on to review it. onCreate reads the order type and id from the intent extras, then
 * loads an OrderDetailInfo through failDetail or an OrderWinDetailInfo through downDetail on a
 * LoadTask. The post-execute step of that load fills the views through showOrder, the money
 * methods and showStatusLayout. Paying runs in steps: the pay button opens a pay-way screen, a pay
 * type arriving in onNewIntent starts payOrder, and the Alipay, WeChat or Zhaoshang result comes
 * back through mHandler or a broadcast receiver into one of the updateOrderStatus methods. The
 * shared fields orderStatus, signCount and tariff decide which buttons show and what the pay
 * button does.
 */
package com.hq.keatao.ui.screen.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hq.keatao.KeataoApplication;
import com.hq.keatao.R;
import com.hq.keatao.adapter.order.OrderGoodsDetailAdapter;
import com.hq.keatao.adapter.order.OrderGoodsFailDetailAdapter;
import com.hq.keatao.common.Config;
import com.hq.keatao.lib.model.choiceness.Goods;
import com.hq.keatao.lib.model.order.OrderDetailInfo;
import com.hq.keatao.lib.model.order.OrderParcelInfo;
import com.hq.keatao.lib.model.order.OrderWinDetailInfo;
import com.hq.keatao.lib.parser.OrderParser;
import com.hq.keatao.logic.LoadTask;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.ui.screen.shopcar.ShopCarSelectPayWayScreen;
import com.hq.keatao.ui.utils.UIUtils;
import com.hq.keatao.ui.utils.pay.AliPayUtil;
import com.hq.keatao.ui.utils.pay.WeixinPay;
import com.hq.keatao.ui.widgets.MySearchTitle;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * One activity instance serves one order id. The fields below hold the loaded order and the
 * counters derived from it, so a reload must reset those counters first, as mRefreshReceiver does.
 */
@SuppressLint({ "InflateParams", "HandlerLeak" })
public class OrderDetailScreen extends Activity implements OnClickListener {

	// title
	private MySearchTitle mTitle;
	private ScreenManager mScreenManager;

	private OrderParser mOrderParser;
	private OrderDetailScreen mContext;

	// Pay type codes 1, 2 and 4 are sent to the server by payOrder and matched again in
	// onNewIntent and showPayTime. PAY_ALIPAY is also the message what code that mHandler reacts
	// to.
	private static final int PAY_TYPE_WEIXIN = 2;
	// Holds the last pay type accepted in onNewIntent. The result callback in payOrder reads this
	// field, not its own argument, to pick the payment path.
	private int PAY_TYPE;
	private static final int PAY_ALIPAY = 1;
	private static final int PAY_TYPE_ZHAOSHANG = 4;
	private String orderId;
	// Set from the "type" extra. It stays 0 when that extra is absent, and then onCreate loads
	// nothing.
	private int ORDER_TYPE;
	// ORDER_TYPE_FALSE loads through failDetail and ORDER_TYPE_TRUE through downDetail. Only the
	// first path fills failInfo, which getAlipay reads for the product name.
	public static final int ORDER_TYPE_FALSE = 1;
	public static final int ORDER_TYPE_TRUE = 2;
	public static final int REFRESH_LIST = 100;

	// 订单状态
	private int orderStatus;

	// Only one of detailInfo and failInfo is filled, depending on ORDER_TYPE. parcelInfoList is
	// replaced on each downDetail load and stays empty on the failDetail path.
	private OrderWinDetailInfo detailInfo;
	private OrderDetailInfo failInfo;
	private List<OrderParcelInfo> parcelInfoList = new ArrayList<OrderParcelInfo>();

	private TextView mOrderpayStatusText;
	private TextView mOrderPriceText;
	private LinearLayout mOrderTimeLayout;
	private LinearLayout mOrderTimeCountLayout;
	private TextView mOrdertimeTitleText;
	private TextView mOrderTimeText;
	private TextView mConsigneeNameText;
	private TextView mConsigneeTelText;
	private TextView mConsigneeAddressText;
	private TextView mRemarksEdit;
	private LinearLayout mRemarksLayout;
	private ImageView mAddressImg;
	private LinearLayout mGoodsListContainer;
	private ListView mListView;
	private OrderGoodsFailDetailAdapter mFailAdapter;
	private TextView mGoodsPriceText;
	private TextView mFreightText;
	private TextView mDomesticText;
	private ImageView mPaywayImg;
	private TextView mTotal;
	private TextView mOrderId;
	private TextView mOrderCreateTime;
	private TextView mFewTv;
	private View mFewLine;
	private LinearLayout mFewLayout;
	private LinearLayout mOrderStatusLayout;
	// Counts the parcels with status 3, as counted by countMoney. When it equals
	// parcelInfoList.size(), the pay button becomes confirm receipt. It is only increased, so it
	// must be set back to 0 before a reload.
	private int signCount = 0;
	private LinearLayout mPayBtnLayout;
	private Button mCancelOrderBtn;
	private Button mServiceBtn;
	private Button mPayOrderBtn;
	private TextView returnPrice;
	// 关税
	private double tariff;

	// 微信 API
	public final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID");

	// Receives the Alipay result started in getAlipay, because this handler is passed to
	// AliPayUtil.payBill. Only a message whose what is PAY_ALIPAY and whose obj is non-null is
	// acted on.
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case PAY_ALIPAY:
				if (msg.obj != null) {
					String result = (String) msg.obj;
					// Takes the first ';'-separated part and cuts off the leading "resultStatus={"
					// and the closing brace. For "resultStatus={9000};memo={}" the part is
					// "resultStatus={9000}", the substring runs from index 14 to length minus 1
					// and gives "9000", which updateOrderStatus treats as success.
					String status = result.split(";")[0].substring(
							"resultStatus={".length(),
							result.split(";")[0].length() - 1);
					updateOrderStatus(status);
				}
				break;
			}
		}
	};

	// 微信选择支付回调
	private BroadcastReceiver mWeiXinPayReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context mContext, Intent intent) {
			String action = intent.getAction();
			if ("com.hq.keatao.weixinPay".equals(action)) {
				// A missing "weixinPay" extra defaults to PAY_TYPE_WEIXIN, which is 2. That is
				// nonzero, so such a broadcast shows the not-paid dialog rather than success.
				int code = intent.getExtras().getInt("weixinPay",
						PAY_TYPE_WEIXIN);
				updateOrderStatus(code);
			}
		}
	};
	// 招商银行支付
	private BroadcastReceiver mZhaoshangPayReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context mContext, Intent intent) {
			String action = intent.getAction();
			if ("com.hq.keatao.zhaoshangPay".equals(action)) {
				// The default 0 is not the success code 200, so a broadcast without the extra is
				// handled as a failed payment.
				int code = intent.getExtras().getInt("zhaoshangPay", 0);
				updateOrderStatusForZhaoShang(code);
			}
		}
	};
	// 刷新详情
	private BroadcastReceiver mRefreshReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("com.hq.keatao.refreshOrderDetail".equals(action)) {
				// The counters and parcel views are cleared first because countMoney adds to
				// signCount, tariff and the container. Without this, two signed parcels would give
				// signCount 4 against a list of 2, and the confirm receipt button would never
				// appear.
				signCount = 0;
				tariff = 0;
				if (mGoodsListContainer.getChildCount() > 0)
					mGoodsListContainer.removeAllViews();
				downDetail();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		KeataoApplication.getInstance().addActivity(this);// 压入栈
		setContentView(R.layout.screen_order_detail);
		mScreenManager = new ScreenManager(this);
		mOrderParser = new OrderParser(this);
		mFailAdapter = new OrderGoodsFailDetailAdapter(this);

		// Both payment receivers require the sender to hold Config.PAY_RESULT_PERMISSION, while
		// the refresh receiver has no permission requirement. All three are unregistered in
		// onDestroy.
		registerReceiver(mWeiXinPayReceiver, new IntentFilter(
				"com.hq.keatao.weixinPay"), Config.PAY_RESULT_PERMISSION, null);
		registerReceiver(mRefreshReceiver, new IntentFilter(
				"com.hq.keatao.refreshOrderDetail"));
		registerReceiver(mZhaoshangPayReceiver, new IntentFilter(
				"com.hq.keatao.zhaoshangPay"), Config.PAY_RESULT_PERMISSION, null);
		msgApi.registerApp("YOUR_WEIXIN_APP_ID");
		mContext = this;
		
		// The order of these calls matters. initData must set ORDER_TYPE and orderId before the
		// branch below, and initView must find the views before the load callbacks write to them.
		initTitle();
		initData();
		initView();
		
		
		// Any other type, including 0 when the extra is missing, loads nothing and leaves the
		// layout as inflated.
		if (ORDER_TYPE == ORDER_TYPE_FALSE) {
			failDetail();
		} else if (ORDER_TYPE == ORDER_TYPE_TRUE) {
			downDetail();
		}
	}

	private void initTitle() {
		mTitle = (MySearchTitle) findViewById(R.id.screen_order_detail_title_layout);
		mTitle.setSingleTextTtile("订单详情");
		mTitle.setShowOrHideRightBtn(false);
		// The title's left button is routed to the return-button case of onClick, which finishes
		// the screen.
		mTitle.setLeftListener(this);
	}

	private void initData() {
		Bundle b = getIntent().getExtras();
		if (b != null && b.containsKey("type")) {
			ORDER_TYPE = b.getInt("type");
		}
		if (b != null && b.containsKey("orderId")) {
			orderId = b.getString("orderId");
		}
	}

	private void initView() {
		returnPrice = (TextView) findViewById(R.id.layout_shop_car_order_status_layout_order_return);
		mOrderStatusLayout = (LinearLayout) findViewById(R.id.layout_shop_car_order_status_layout_ok);
		mOrderpayStatusText = (TextView) findViewById(R.id.layout_shop_car_order_status_layout_status_title);
		mOrderPriceText = (TextView) findViewById(R.id.layout_shop_car_order_status_layout_order_money);
		mOrderTimeLayout = (LinearLayout) findViewById(R.id.layout_shop_car_order_status_layout_time_layout);
		mOrdertimeTitleText = (TextView) findViewById(R.id.layout_shop_car_order_status_layout_hint_text);
		mOrderTimeCountLayout = (LinearLayout) findViewById(R.id.layout_shop_car_order_status_layout_time_count_layout);
		mOrderTimeText = (TextView) findViewById(R.id.layout_shop_car_order_status_layout_time_text);
		mConsigneeNameText = (TextView) findViewById(R.id.screen_order_detail_address_name);
		mConsigneeTelText = (TextView) findViewById(R.id.screen_order_detail_address_phone);
		mConsigneeAddressText = (TextView) findViewById(R.id.screen_order_detail_address_addresstext);
		mAddressImg = (ImageView) findViewById(R.id.screen_order_detail_address_img);
		mRemarksEdit = (TextView) findViewById(R.id.screen_order_detail_remark_text);
		mRemarksLayout = (LinearLayout) findViewById(R.id.screen_order_detail_remark_layout);
		mGoodsListContainer = (LinearLayout) findViewById(R.id.screen_order_detail_goods_container);
		mListView = (ListView) findViewById(R.id.screen_order_detail_goods_list_view);
		mGoodsPriceText = (TextView) findViewById(R.id.screen_order_detail_goods_price_text);
		mFreightText = (TextView) findViewById(R.id.screen_order_detail_freight_fee_text);
		mDomesticText = (TextView) findViewById(R.id.screen_order_detail_domestic_fee_text);
		mPaywayImg = (ImageView) findViewById(R.id.screen_order_detail_pay_way_img);
		mTotal = (TextView) findViewById(R.id.screen_order_detail_payables_text);
		mOrderId = (TextView) findViewById(R.id.screen_order_detail_orderid_text);
		mOrderCreateTime = (TextView) findViewById(R.id.screen_order_detail_ordertime_text);
		mFewTv = (TextView) findViewById(R.id.screen_order_detail_domestic_few_text);
		mFewLine = findViewById(R.id.screen_order_detail_domestic_few_line);
		mFewLayout = (LinearLayout) findViewById(R.id.screen_order_detail_domestic_few_layout);
		mPayBtnLayout = (LinearLayout) findViewById(R.id.item_order_detail_three_btn_layout);
		mCancelOrderBtn = (Button) findViewById(R.id.item_order_detail_cancel_btn);
		mServiceBtn = (Button) findViewById(R.id.item_order_detail_costom_service_btn);
		mPayOrderBtn = (Button) findViewById(R.id.item_order_detail_pay_btn);
		mCancelOrderBtn.setOnClickListener(this);
		mServiceBtn.setOnClickListener(this);
		mPayOrderBtn.setOnClickListener(this);

		mAddressImg.setVisibility(View.GONE);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_search_title_return_btn:
			// 返回按钮
			finish();
			break;
		case R.id.item_order_detail_cancel_btn:
			// 取消该单据
			UIUtils.showConfirm(OrderDetailScreen.this, "确认取消该订单",
					new OnClickListener() {

						@Override
						public void onClick(View v) {
							cancelOrder(orderId);
							UIUtils.dismissConfirmDialog();
						}
					});
			break;
		case R.id.item_order_detail_costom_service_btn:
			// 客服
			contactCustomer();
			break;
		case R.id.item_order_detail_pay_btn:
			// 支付、评价或确认收货
			String payBtnValue = mPayOrderBtn.getText().toString();
			// The pay button's meaning is chosen by orderStatus and, for status 2, by the text
			// that showStatusLayout set. Status 1 opens the pay-way screen, status 3 opens the
			// review screen, and status 2 pays the tariff when one is due or confirms receipt only
			// when every parcel was counted as signed.
			if (orderStatus == 1) {
				mScreenManager.show(ShopCarSelectPayWayScreen.class, 3);
			} else if (orderStatus == 3) {
				mScreenManager.showOrderComment(detailInfo.getId());
			} else if (orderStatus == 2 && "支付关税".equals(payBtnValue)
					&& !"".equals(tariff) && tariff != 0) {
				mScreenManager.show(OrderPayTariffScreen.class, tariff, orderId);
			} else if (orderStatus == 2 && "确认收货".equals(payBtnValue)
					&& signCount == parcelInfoList.size()) {
				confirmReceipt();
			}
			break;
		default:
			break;
		}
	}

	// 接收选择的支付方式
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Bundle b = intent.getExtras();
		if (b != null && b.containsKey("data")) {
			// Only 1, 2 and 4 start a payment; the -1 default for a missing or non-int value, and
			// any other number, are ignored. The value also stays in PAY_TYPE for the callback in
			// payOrder.
			PAY_TYPE = b.getInt("data", -1);
			if (PAY_TYPE == PAY_ALIPAY | PAY_TYPE == PAY_TYPE_WEIXIN
					| PAY_TYPE == PAY_TYPE_ZHAOSHANG) {
				payOrder(String.valueOf(PAY_TYPE));
			}
		}
	}

	// 失败详情
	private void failDetail() {
		new LoadTask(this) {
			@Override
			protected Object doInBackground(Object... params) {
				return mOrderParser.orderdetail(Config.getUserId(mContext),
						orderId);
			}

			@Override
			protected void onPostExecute(Object result) {
				// A null result leaves the views untouched, but the loading dialog is dismissed
				// either way.
				if (result != null) {
					failInfo = (OrderDetailInfo) result;
					orderStatus = UIUtils.StringToInt(failInfo.getStatus());
					// countMoney never runs on this path, so tariff is 0 here and no parcel list
					// is passed. A status 2 order loaded this way therefore gets no pay button.
					showOrder(null, failInfo.getAddress().getContact(),
							failInfo.getAddress().getContactNumber(),
							failInfo.getAddress().getArea()
									+ failInfo.getAddress().getAddress(),
							failInfo.getRemark(), failInfo.getStatus(),
							failInfo.getId(), failInfo.getCreateTime(), null);
					long resetTime = UIUtils.StringToLong(failInfo
							.getRestTime());
					// getRestTime is used as the milliseconds left. MyCount ticks every 1000 ms
					// and hides the countdown row when it ends, and showStatusLayout shows the
					// time layout only for status 1.
					MyCount mCount = new MyCount(resetTime, 1000, mOrderTimeText);
					double money = UIUtils.StringToDouble(failInfo.getDiscount());
					// The discount row is only revealed for a positive amount; otherwise the row
					// is left as it is.
					if (money > 0) {
						mFewLayout.setVisibility(View.VISIBLE);
						mFewLine.setVisibility(View.VISIBLE);
						mFewTv.setText("-￥" + UIUtils.cutZero(money));
					}
					mCount.start();
					// showStatusLayout runs last, so the pay button text it sets wins over
					// anything set earlier.
					countFailTotal();
					showStatusLayout(String.valueOf(orderStatus));
				}
				UIUtils.dismissLoadingDialog();
			}
		}.execute();
	}

	// 下单
	private void downDetail() {
		new LoadTask(this) {
			@Override
			protected Object doInBackground(Object... params) {
				// 下单详情
				return mOrderParser.payOrderDetail(Config.getUserId(mContext),
						orderId);
			}

			@SuppressWarnings("unchecked")
			@Override
			protected void onPostExecute(Object result) {
				if (result != null) {
					// The old parcels and their views must go before countMoney adds new blocks at
					// indices 0 to n-1.
					if (parcelInfoList.size() > 0
							&& mGoodsListContainer.getChildCount() > 0) {
						parcelInfoList.clear();
						mGoodsListContainer.removeAllViews();
					}

					detailInfo = (OrderWinDetailInfo) result;
					orderStatus = UIUtils.StringToInt(detailInfo.getStatus());
					parcelInfoList = detailInfo
							.getParcelList();
					// countMoney must run before showOrder and showStatusLayout, because it sets
					// signCount and tariff, which choose the buttons and the pay button text.
					countMoney();
					showOrder(parcelInfoList, detailInfo.getAddress()
							.getContact(), detailInfo.getAddress()
							.getContactNumber(), detailInfo.getAddress()
							.getArea() + detailInfo.getAddress().getAddress(),
							detailInfo.getRemark(), detailInfo.getStatus(),
							detailInfo.getId(), detailInfo.getCreateTime(),
							detailInfo.getPayType());
					double money = UIUtils.StringToDouble(detailInfo.getDisount());
					if (money > 0) {
						mFewLayout.setVisibility(View.VISIBLE);
						mFewLine.setVisibility(View.VISIBLE);
						mFewTv.setText("-￥" + UIUtils.cutZero(money));
					}
					showStatusLayout(String.valueOf(orderStatus));
				}
				UIUtils.dismissLoadingDialog();
			}

		}.execute();
	}

	// Fills the consignee, remark, order id, creation time and pay icon. Button visibility is
	// picked from the status string through buttonShow(cancel, pay, service).
	private void showOrder(List<OrderParcelInfo> parcelInfoList,
			String contact, String conteactNumber, String desAddress,
			String remarkStr, String status, String orderId, String createTime,
			String payType) {

		mConsigneeNameText.setText(contact);
		mConsigneeTelText.setText(conteactNumber);
		mConsigneeAddressText.setText(desAddress);
		if (!"".equals(remarkStr) && remarkStr != null) {
			mRemarksLayout.setVisibility(View.VISIBLE);
			mRemarksEdit.setText(remarkStr);
		} else {
			mRemarksLayout.setVisibility(View.GONE);
		}

		// Status to buttons: 0 shows neither cancel nor pay, 1 shows both, 2 shows pay only when a
		// tariff is due or all parcels are signed, 3 shows pay for the review, and 4 and 5 show
		// none. An unknown status leaves the buttons as they were.
		if ("0".equals(status)) {
			buttonShow(false, false, true);
		} else if ("1".equals(status)) {
			buttonShow(true, true, true);
		} else if ("2".equals(status)) {
			if (tariff != 0 && !"".equals(tariff)) {
				buttonShow(false, true, true);
			} else if (parcelInfoList != null
					&& signCount == parcelInfoList.size()) {
				buttonShow(false, true, true);
			} else {
				buttonShow(false, false, true);
			}
		} else if ("3".equals(status)) {
			buttonShow(false, true, true);
		} else if ("4".equals(status)) {
			buttonShow(false, false, false);
		} else if ("5".equals(status)) {
			buttonShow(false, false, false);
		}

		mOrderId.setText(orderId);
		mOrderCreateTime.setText(UIUtils.LongToStringBaseTime(createTime));
		// 支付方式
		int paytype = UIUtils.StringToInt(payType);
		if (paytype > 0) {
			showPayTime(paytype);
		} else {
			mPaywayImg.setVisibility(View.GONE);
		}

	}

	private void showStatusLayout(String status) {
		mOrderStatusLayout.setVisibility(View.VISIBLE);
		if ("1".equals(status)) {
			// 待支付
			mOrderTimeLayout.setVisibility(View.VISIBLE);
			mOrdertimeTitleText.setVisibility(View.GONE);
			mOrderpayStatusText.setText("买家未付款");
			returnPrice.setText("应付款：");
		} else if ("2".equals(status)) {
			// 待收货
			if (tariff != 0 && !"".equals(tariff)) {
				mPayOrderBtn.setText("支付关税");
			} else if (signCount == parcelInfoList.size()) {
				mPayOrderBtn.setText("确认收货");
			}
			mOrderTimeLayout.setVisibility(View.GONE);
			mOrdertimeTitleText.setVisibility(View.GONE);
			mOrderpayStatusText.setText("买家待收货");
			returnPrice.setText("实付款：");
		} else if ("3".equals(status) || "4".equals(status)) {
			// 已完成
			mOrderTimeLayout.setVisibility(View.GONE);
			mOrdertimeTitleText.setVisibility(View.GONE);
			mOrderpayStatusText.setText("交易成功");
			mPayOrderBtn.setText("评价订单");
			returnPrice.setText("实付款：");
		} else if ("0".equals(status) || "5".equals(status)) {
			mOrderTimeLayout.setVisibility(View.GONE);
			mOrdertimeTitleText.setVisibility(View.GONE);
			mOrderpayStatusText.setText("交易关闭");
			returnPrice.setText("应付款：");
		}

	}

	// 显示支付方式图标
	private void showPayTime(int type) {
		// The codes match PAY_ALIPAY, PAY_TYPE_WEIXIN and PAY_TYPE_ZHAOSHANG. Any other positive
		// code keeps the image from the layout.
		if (type == 1) {
			mPaywayImg.setImageBitmap(UIUtils.drawbleToBitmap(this,
					R.drawable.alipay));
		} else if (type == 2) {
			mPaywayImg.setImageBitmap(UIUtils.drawbleToBitmap(this,
					R.drawable.icon_pay_type_weixin));
		} else if (type == 4) {
			mPaywayImg.setImageBitmap(UIUtils.drawbleToBitmap(this,
					R.drawable.icon_zhaohang_paytype));
		}
	}

	// 取消订单
	private void cancelOrder(final String orderId) {
		new LoadTask(this) {
			@Override
			protected Object doInBackground(Object... params) {
				// 取消该订单
				return mOrderParser.cancelOrder(Config.getUserId(mContext),
						orderId);
			}

			@Override
			protected void onPostExecute(Object result) {
				// Success is the server answer "true". On success, receivers of the refreshOrder
				// action are notified and the screen closes; any other answer keeps the screen
				// open with no message shown here.
				if (result != null && "true".equals(result.toString())) {
					sendBroadcast(new Intent("com.hq.keatao.refreshOrder"));
					finish();
				}
				UIUtils.dismissLoadingDialog();
			}
		}.execute();
	}

	// 失败计算总计
	private void countFailTotal() {
		// The goods subtotal is the sum of price times amount: for example 12.5 × 2 plus 10 × 1
		// gives 35. Both the header amount and the payable line show getTotal.
		List<Goods> goodsList = failInfo.getList();
		double price = 0;
		mFailAdapter.setList(goodsList);
		mListView.setAdapter(mFailAdapter);
		UIUtils.setListViewHeightBasedOnChildren(mListView);
		for (int i = 0; i < goodsList.size(); i++) {
			Goods goods = goodsList.get(i);
			price += UIUtils.StringToDouble(goods.getPrice())
					* UIUtils.StringToInt(goods.getAmount());
		}

		mGoodsPriceText.setText("￥" + UIUtils.cutZero(price));
		mFreightText.setText("￥" + UIUtils.cutZero(failInfo.getForeignFee()));
		mDomesticText.setText("￥" + UIUtils.cutZero(failInfo.getDomesticFee()));
		mOrderPriceText.setText("￥"
				+ UIUtils.cutZero(UIUtils.StringToDouble(failInfo.getTotal())));
		mTotal.setText("￥"
				+ UIUtils.cutZero(UIUtils.StringToDouble((failInfo.getTotal()))));
	}

	// 下单计算
	private void countMoney() {
		double price = 0;
		OrderParcelInfo parce;
		List<Goods> goodslist;

		// Builds one inflated parcel block per parcel and, in the same loop, adds up the goods
		// subtotal, signCount and tariff.
		if (parcelInfoList.size() > 0) {
			for (int i = 0; i < parcelInfoList.size(); i++) {
				parce = parcelInfoList.get(i);
				goodslist = parce.getOrderGoodsList();
				for (int j = 0; j < goodslist.size(); j++) {
					Goods goods = goodslist.get(j);
					price += UIUtils.StringToDouble(goods.getPrice())
							* UIUtils.StringToInt(goods.getAmount());
				}

				mContext.getLayoutInflater();
				LinearLayout layout = (LinearLayout) LayoutInflater.from(
						mContext).inflate(
						R.layout.item_order_goods_detail_parent, null);
				TextView title = (TextView) layout
						.findViewById(R.id.item_order_detail_parent_text);
				TextView statusText = (TextView) layout
						.findViewById(R.id.item_order_detail_status_text);
				TextView tariffText = (TextView) layout
						.findViewById(R.id.item_order_detail_status_tariff);
				ListView listview = (ListView) layout
						.findViewById(R.id.item_order_detail_parent_list);

				title.setText("包裹" + (i + 1));
				// Parcel status 3 counts as signed and status 4 adds its tariff. For example,
				// statuses 3, 4 with tariff "8.5", and 3 give signCount 2 and tariff 8.5, so the
				// pay button offers tariff payment.
				int parceStatus = UIUtils.StringToInt(parce.getStatus());
				if (parceStatus == 1) {
					statusText.setText("处理中");
				} else if (parceStatus == 2) {
					statusText.setText("配送中");
				} else if (parceStatus == 3) {
					signCount++;
					statusText.setText("已签收");
				} else if (parceStatus == 4) {
					statusText.setText("关税未支付");
					tariffText.setText("￥" + parce.getTariff());
					if (parce.getTariff() != null) {
						double getTariff = UIUtils.StringToDouble(parce
								.getTariff());
						tariff += getTariff;
					}
				} else if (parceStatus == 5) {
					statusText.setText("已退款");
				} else if (parceStatus == 6) {
					statusText.setText("已退货");
				}
				// Tapping a parcel's status text opens the logistics screen for that parcel's id.
				statusText.setOnClickListener(new MyStatusListener(parce
						.getId()));
				OrderGoodsDetailAdapter adapter = new OrderGoodsDetailAdapter(
						mContext);
				// The adapter gets both the order status and this parcel's status for its rows.
				adapter.setOrderType(orderStatus);
				adapter.setParceType(UIUtils.StringToInt(parce.getStatus()));
				adapter.setList(goodslist);
				listview.setAdapter(adapter);
				UIUtils.setListViewHeightBasedOnChildren(listview);
				// Adding at index i keeps the parcel blocks in list order inside the container.
				mGoodsListContainer.addView(layout, i);
			}

		}

		mGoodsPriceText.setText("￥" + UIUtils.cutZero(price));
		mFreightText.setText("￥"
				+ UIUtils.cutZero(detailInfo.getForeignFee()));
		mDomesticText.setText("￥"
				+ UIUtils.cutZero(detailInfo.getDomesticFee()));
		// The header amount shows getPayments while the payable line shows getTotal, unlike the
		// failed-order path, which shows getTotal in both.
		mOrderPriceText
				.setText("￥"
						+ UIUtils.cutZero(UIUtils.StringToDouble(detailInfo.getPayments())));
		mTotal.setText("￥"
				+ UIUtils.cutZero(UIUtils.StringToDouble(detailInfo.getTotal())));
	}

	// 刷新支付宝状态
	private void updateOrderStatus(String status) {
		// "9000" is the only success value here. On success, receivers of refreshOrder are
		// notified, all buttons hide and payOkLayout changes the screen. Any other value offers a
		// retry, which clicks the pay button and so goes through onClick with the current
		// orderStatus, or closes the screen.
		if ("9000".equals(status)) {
			sendBroadcast(new Intent("com.hq.keatao.refreshOrder"));
			buttonShow(false, false, false);
			payOkLayout();// 支付成功后 布局的改变
		} else {
			// 重新支付和返回按钮
			UIUtils.showConfirm(OrderDetailScreen.this, null, "您的订单尚未支付成功",
					"重新支付", new OnClickListener() {

						@Override
						public void onClick(View v) {
							mPayOrderBtn.performClick();
							UIUtils.dismissConfirmDialog();
						}
					}, "稍后再试", new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							finish();
							UIUtils.dismissConfirmDialog();
						}
					});
		}
	}

	// 微信,刷新状态
	private void updateOrderStatus(int status) {
		// Same handling as the Alipay version, but only 0 counts as success.
		if (status == 0) {
			sendBroadcast(new Intent("com.hq.keatao.refreshOrder"));
			buttonShow(false, false, false);
			payOkLayout();// 支付成功后 布局的改变
		} else {
			// 重新支付和返回按钮
			UIUtils.showConfirm(OrderDetailScreen.this, null, "您的订单尚未支付成功",
					"重新支付", new OnClickListener() {

						@Override
						public void onClick(View v) {
							mPayOrderBtn.performClick();
							UIUtils.dismissConfirmDialog();
						}
					}, "稍后再试", new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							finish();
							UIUtils.dismissConfirmDialog();
						}
					});
		}
	}

	// 招商银行
	private void updateOrderStatusForZhaoShang(int status) {
		// Same handling for the Zhaoshang path, where only 200 counts as success.
		if (status == 200) {
			sendBroadcast(new Intent("com.hq.keatao.refreshOrder"));
			buttonShow(false, false, false);
			payOkLayout();// 支付成功后 布局的改变
		} else {
			// 重新支付和返回按钮
			UIUtils.showConfirm(OrderDetailScreen.this, null, "您的订单尚未支付成功",
					"重新支付", new OnClickListener() {

						@Override
						public void onClick(View v) {
							mPayOrderBtn.performClick();
							UIUtils.dismissConfirmDialog();
						}
					}, "稍后再试", new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							finish();
							UIUtils.dismissConfirmDialog();
						}
					});
		}
	}

	// 倒计时
	class MyCount extends CountDownTimer {

		TextView textview;

		public MyCount(long millisInFuture, long countDownInterval,
				TextView textview) {
			super(millisInFuture, countDownInterval);
			this.textview = textview;
		}

		@SuppressLint("ResourceAsColor")
		@Override
		public void onTick(long millisUntilFinished) {
			// Converts to whole seconds, rounding down: 65400 ms left gives 65, which dealEndTime
			// formats in the title color.
			long secondsLeft = millisUntilFinished / 1000;
			textview.setText(UIUtils.dealEndTime(OrderDetailScreen.this, secondsLeft,
					R.color.title_color));
		}

		@Override
		public void onFinish() {
			// Shows a zero time, then hides the whole countdown row.
			textview.setText("0:0:0");
			mOrderTimeCountLayout.setVisibility(View.GONE);
		}
	}

	// 确认收货
	private void confirmReceipt() {
		// Only the confirm button calls the overload that contacts the server; the other button
		// just closes the dialog.
		UIUtils.showConfirm(this, "", "在还未收到包裹前，请谨慎操作，切勿确认到货。",
				"确认到货", new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						confirmReceipt(detailInfo.getId());
						UIUtils.dismissConfirmDialog();
					}
				}, "取消", new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						UIUtils.dismissConfirmDialog();
					}
				});
	}

	private void confirmReceipt(final String orderId) {
		new LoadTask(this) {
			@Override
			protected Object doInBackground(Object... params) {
				// 确认收货
				return mOrderParser.orderConfirmReceipt(
						Config.getUserId(OrderDetailScreen.this), orderId);
			}

			@Override
			protected void onPostExecute(Object result) {
				// On "true", receivers of refreshOrder are notified and OrderHomeScreen opens with
				// argument 3. This screen is not finished here.
				if (result != null && "true".equals(result.toString())) {
					sendBroadcast(new Intent("com.hq.keatao.refreshOrder"));
					mScreenManager.show(OrderHomeScreen.class, 3);
				}
				UIUtils.dismissLoadingDialog();
			}
		}.execute();
	}

	// 联系客服
	private void contactCustomer() {
		UIUtils.showConfirm(this, "是否拨打客服电话", new OnClickListener() {

			@Override
			public void onClick(View view) {
				// ACTION_CALL places the call directly, which on Android needs the CALL_PHONE
				// permission. This listener does not dismiss the dialog.
				Intent intent = new Intent(Intent.ACTION_CALL, Uri
						.parse("tel:4000000000"));
				OrderDetailScreen.this.startActivity(intent);
			}
		});
	}

	// 支付订单
	private void payOrder(final String payType) {
		// Registers the chosen pay type with the server first. Only after a "true" answer does it
		// start the path matching PAY_TYPE: Alipay through getAlipay, WeChat through WeixinPay
		// with msgApi, or Zhaoshang through a screen.
		new LoadTask() {
			@Override
			protected Object doInBackground(Object... params) {
				// 支付方式
				return mOrderParser.payment(
						Config.getUserId(OrderDetailScreen.this), orderId,
						payType);
			}

			@Override
			protected void onPostExecute(Object result) {
				if (result != null && "true".equals(result.toString())) {
					if (PAY_TYPE == PAY_ALIPAY) {
						getAlipay();
					} else if (PAY_TYPE == PAY_TYPE_WEIXIN) {
						new WeixinPay(mContext, msgApi).weixinPay(orderId);
					} else if (PAY_TYPE == PAY_TYPE_ZHAOSHANG) {
						mScreenManager.showPayZhaoHang(orderId);
					}
				}
			}
		}.execute();
	}

	// 拿到支付宝 订单 信息
	private void getAlipay() {
		new LoadTask(this) {
			@Override
			protected Object doInBackground(Object... params) {
				String name = null;
				// A product name is taken from the first goods of failInfo only on the
				// ORDER_TYPE_FALSE path. Otherwise, or when that name is null or empty, a fixed
				// name is sent.
				if (ORDER_TYPE == ORDER_TYPE_FALSE) {
					name = failInfo.getList().get(0).getName();
				}
				if (name == null | "".equals(name)) {
					name = "可爱淘";
				}
				return mOrderParser.alipay(Config.getUserId(mContext), orderId,
						name);
			}

			@Override
			protected void onPostExecute(Object result) {
				if (result != null) {
					// mHandler is passed to AliPayUtil so the payment result reaches handleMessage
					// on the thread that created the handler, which is the activity's main thread.
					String orderStr = (String) result;
					// 调起支付宝支付
					AliPayUtil.payBill(mContext, mHandler, orderStr);
				}
				UIUtils.dismissLoadingDialog();
			}
		}.execute();
	}

	private void buttonShow(boolean cancel, boolean pay, boolean service) {
		if (cancel) {
			mCancelOrderBtn.setVisibility(View.VISIBLE);
		} else {
			mCancelOrderBtn.setVisibility(View.GONE);
		}

		if (pay) {
			mPayOrderBtn.setVisibility(View.VISIBLE);
		} else {
			mPayOrderBtn.setVisibility(View.GONE);
		}

		// The service button is set to GONE on every call, so the check below depends only on the
		// cancel button.
		mServiceBtn.setVisibility(View.GONE);

		// When the pay button stands alone it is made 40 dp tall and inset by 40 dp on each side,
		// with 5 dp of padding below.
		if (mCancelOrderBtn.getVisibility() == View.GONE
				&& mServiceBtn.getVisibility() == View.GONE) {
			ViewGroup.LayoutParams params = mPayOrderBtn.getLayoutParams();
			params.height = UIUtils.dipToPixels(this, 40);
			mPayOrderBtn.setLayoutParams(params);
			mPayBtnLayout.setPadding(UIUtils.dipToPixels(this, 40), 0,
					UIUtils.dipToPixels(this, 40),
					UIUtils.dipToPixels(this, 5));
		}
	}

	// 支付成功后，布局会改变
	private void payOkLayout() {
		// Retitles the screen, hides the left title button and hides the countdown.
		mTitle.setSingleTextTtile("支付结果");
		mTitle.setShowOrHideLeftBtn(false);
		mOrderpayStatusText.setText("您的订单已支付成功");
		mOrderTimeLayout.setVisibility(View.GONE);
		mOrderTimeText.setVisibility(View.GONE);
	}


	// Each instance holds one parcel id, so every parcel's status text opens that parcel's own
	// logistics screen.
	class MyStatusListener implements android.view.View.OnClickListener {

		private String sprceId;

		MyStatusListener(String sprceId) {
			this.sprceId = sprceId;
		}

		@Override
		public void onClick(View v) {
			// 包裹物流
			mScreenManager.show(OrderLogisticsScreen.class, sprceId);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page start and page end use the same page name, so the analytics timing for this page
		// pairs up.
		MobclickAgent.onPageStart("订单详情");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("订单详情");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// Each receiver registered in onCreate is unregistered here. Unregistering a receiver that
		// was never registered throws IllegalArgumentException, so the two sets of calls must stay
		// in step.
		unregisterReceiver(mWeiXinPayReceiver);
		unregisterReceiver(mRefreshReceiver);
		unregisterReceiver(mZhaoshangPayReceiver);
		super.onDestroy();
	}

}
