/*
 * Confirms a groupon purchase: it reads the groupon, chosen specs, quantity, stock id and total
 * from the launching intent, shows the goods and terms, loads the user's addresses in the
 * background, and lets the user choose Alipay or Weixin before submitting. The first submit
 * creates the groupon order through GrouponParser and keeps its id in grouponId, and later submits
 * pay that existing order instead. Alipay results come back through mHandler and Weixin results
 * through a broadcast receiver registered in onCreate and released in onDestroy; both end in an
 * updateOrderStatus overload that opens the result screen or offers retry and later.
 * defaultAddress, newAddress and hasDefault hold the shared address choice, and the visibility of
 * the has-address layout gates submission.
 */
package com.hq.keatao.ui.screen.groupon;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.json.JSONObject;

import com.hq.keatao.KeataoApplication;
import com.hq.keatao.R;
import com.hq.keatao.common.Config;
import com.hq.keatao.lib.model.goods.GoodsDetailsInfo;
import com.hq.keatao.lib.model.groupon.GrouponHomeInfo;
import com.hq.keatao.lib.model.mine.AddressInfo;
import com.hq.keatao.lib.parser.OrderParser;
import com.hq.keatao.lib.parser.mine.AddressParser;
import com.hq.keatao.lib.parser.mine.GrouponParser;
import com.hq.keatao.logic.LoadTask;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.ui.screen.mine.MineAddAddressScreen;
import com.hq.keatao.ui.screen.mine.MineHomeAddressManagerScreen;
import com.hq.keatao.ui.utils.UIUtils;
import com.hq.keatao.ui.utils.pay.AliPayUtil;
import com.hq.keatao.ui.utils.pay.WeixinPay;
import com.hq.keatao.ui.widgets.MySearchTitle;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 
 * <p>
 * Title:GrouponConfirmScreen
 * </p>
 * <p>
 * Description: 拼团确认界面
 * </p>
 * 
 */
@SuppressLint({ "InflateParams", "HandlerLeak" })
public class GrouponConfirmScreen extends Activity implements View.OnClickListener {

	/**
	 * 界面控件
	 */
	private MySearchTitle mTitle;
	private ImageView mGoodsImg;
	private TextView mGoodsName;
	private TextView mGoodsPrice;
	private TextView mGoodsNum;
	private LinearLayout mGoodsSpecsLayout;
	private TextView mGrouponIf;//拼团条件
	private TextView mGrouponEndTime;

	private RelativeLayout mAddressLayout;
	private RelativeLayout mAddressHasLayout; // 有地址的显示的layout
	private RelativeLayout mAddressNoneLayout; // 没有地址时显示的layout
	private ImageView mAddressMoreImg;
	private TextView mConsigneeNameText;
	private TextView mConsigneeTelText;
	private TextView mConsigneeAddressText;

	private RelativeLayout mAlipayLayout;
	private RelativeLayout mWeixinLayout;
	
	private LinearLayout mPaymentLayout;
	private RadioButton mPaymentBtn;
	private RadioButton mWeixinBtn;
	private Button mCUPBtn;

	private LinearLayout mSubmitLayout;
	private TextView mSubmitPayablesText;
	private Button mSubmintBtn;
	private TextView mtotalTv;
	/**
	 * 数据
	 */
	private GrouponHomeInfo grouponHomeInfo;
	
	private double goodsPrice;
	// Quantity from the intent; stays 0 when the "num" extra is absent.
	private int num;
	// Null until addGroupon gets an order id back; once set, submit pays this order through
	// payGroupon instead of creating another.
	private String grouponId;
	private String stockId;
	// Total as passed by the caller; the exact string "0" hides the payment options and lets
	// submit go through without a pay type.
	private String total;

	// Chosen spec strings; showGoods displays at most the first two.
	private ArrayList<String> attrivutte;

	private AddressParser mAdressParser;

	private ScreenManager mScreenManager;
	private GrouponParser mParser;
	
	// Becomes true once any address is known, either loaded with status "1" or returned through
	// onNewIntent; it decides whether tapping the address row opens the shipping picker or the
	// add-address screen.
	private boolean hasDefault = false; // 是否有默认地址

	/**
	 * 获取微信接口
	 */
	public final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID");

	/**
	 * 支付宝支付宝回调标记
	 */
	private final static int ALPLAY_CALL_BACK =1;
	
	// Message code that routes to the "choose an address" toast in mHandler; it must differ from
	// ALPLAY_CALL_BACK.
	private static final int HAS_NO_ADDRESS = 2222222;
	
	// These codes are also sent to the server as String.valueOf(PAY_TYPE) when creating or paying
	// an order.
	private static final int PAY_TYPE_NONE = 0, PAY_TYPE_ALPLAY = 1, PAY_TYPE_WEIXIN = 2;
	
	// Starts at PAY_TYPE_NONE (int default 0) and changes only when a payment row or button is
	// tapped.
	private int PAY_TYPE;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		KeataoApplication.getInstance().addActivity(this);
		setContentView(R.layout.srceen_groupon_affirm_message);
		
		
		mAdressParser = new AddressParser(this);
		mScreenManager = new ScreenManager(this);
		mParser = new GrouponParser(this);
		// 将该app注册到微信
		msgApi.registerApp("YOUR_WEIXIN_APP_ID");
		
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.hq.keatao.weixinPay");
		// Passing a permission means only broadcasters holding Config.PAY_RESULT_PERMISSION can
		// deliver the Weixin result here.
		registerReceiver(mWeiXinPayReceiver, filter, Config.PAY_RESULT_PERMISSION, null);
		
		// Order matters: initData must fill grouponHomeInfo and total before initView reads them,
		// and the views must exist before loadAddress's callback writes to them.
		initTitle();
		initData();
		initView();
		loadAddress();

	}

	/**
	 * 添加地址回调
	 * @see android.app.Activity#onNewIntent(android.content.Intent)
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Receives the address picked or added on another screen; the first one becomes the
		// default, and later ones go to newAddress, which takes precedence on submit and on the
		// result screen.
		Bundle b = intent.getExtras();
		if (b != null) {
			if (b.containsKey("address")) {
				AddressInfo address = (AddressInfo) b.getSerializable("address");
				if (!hasDefault) {
					defaultAddress = address;
					hasDefault = true;
				} else {
					newAddress = address;
				}
				
				showOrHideAdrress(true);
				
				mConsigneeNameText.setText(address.getContact());
				mConsigneeTelText.setText(address.getContactNumber());
				mConsigneeAddressText.setText(address.getArea() + address.getAddress());
			}
		}
		
	}

	private void initTitle() {
		mTitle = (MySearchTitle) findViewById(R.id.screen_groupon_affirm_message_title);
		mTitle.setSingleTextTtile("确认信息");
		mTitle.setLeftListener(this);
	}

	private void initData() {
		// Absent keys leave fields at their defaults; initView and showGoods read grouponHomeInfo
		// without a check, so the launching intent is expected to carry it.
		Bundle b = getIntent().getExtras();
		if (b != null) {
			if (b.containsKey("grouponHomeInfo")) {
				grouponHomeInfo = (GrouponHomeInfo) b.getSerializable("grouponHomeInfo");
			}
			if (b.containsKey("attrivutte")) {
				attrivutte = b.getStringArrayList("attrivutte");
			}
			if (b.containsKey("num")) {
				num = b.getInt("num", 0);
			}
			if (b.containsKey("stockId")) {
				stockId = b.getString("stockId");
			}
			if (b.containsKey("address")) {
				// An address handed in by the caller starts as newAddress and so wins over any
				// default loaded later.
				newAddress = (AddressInfo) b.getSerializable("address");
			}
			if (b.containsKey("total")) {
				total = b.getString("total");
			}
		}
	}

	private void initView() {
		mGoodsImg = (ImageView) findViewById(R.id.item_shop_car_order_img);
		mGoodsName = (TextView) findViewById(R.id.item_shop_car_order_title);
		mGoodsPrice = (TextView) findViewById(R.id.item_shop_car_order_price);
		mGoodsNum = (TextView) findViewById(R.id.item_shop_car_order_count);
		mGoodsSpecsLayout = (LinearLayout) findViewById(R.id.item_shop_car_order_spece_layout);
		mGrouponIf = (TextView) findViewById(R.id.screen_groupon_affirm_message_if);
		mGrouponEndTime = (TextView) findViewById(R.id.screen_groupon_affirm_message_time);
		mtotalTv=(TextView)findViewById(R.id.screen_groupon_affirm_message_total);

		mAddressLayout = (RelativeLayout) findViewById(R.id.screen_shop_car_confirm_order_address_layout);
		mAddressHasLayout = (RelativeLayout) findViewById(R.id.screen_shop_car_confirm_order_has_address_layout);
		mAddressNoneLayout = (RelativeLayout) findViewById(R.id.screen_shop_car_confirm_order_none_address_layout);
		mAddressMoreImg = (ImageView) findViewById(R.id.screen_shop_car_confirm_order_has_address_more_img);
		mConsigneeNameText = (TextView) findViewById(R.id.screen_shop_car_confirm_order_has_address_name);
		mConsigneeTelText = (TextView) findViewById(R.id.screen_shop_car_confirm_order_has_address_phone);
		mConsigneeAddressText = (TextView) findViewById(R.id.screen_shop_car_confirm_order_has_address_addresstext);

		mAlipayLayout = (RelativeLayout) findViewById(R.id.layout_payment_payment_alpalay_layout);
		mWeixinLayout = (RelativeLayout) findViewById(R.id.layou_payment_weixin_layout);
		mAlipayLayout.setOnClickListener(this);
		mWeixinLayout.setOnClickListener(this);

		mPaymentLayout = (LinearLayout) findViewById(R.id.screen_groupon_affirm_message_payment_layout);
		mPaymentBtn = (RadioButton) findViewById(R.id.layout_payment_payment_alpalay_btn);
		mWeixinBtn = (RadioButton) findViewById(R.id.layou_payment_weixin);
		mCUPBtn = (Button) findViewById(R.id.layou_payment_cup);
		mSubmitLayout = (LinearLayout) findViewById(R.id.screen_groupon_confirm_order_buttom_layout);
		mSubmitPayablesText = (TextView) findViewById(R.id.screen_groupon_confirm_order_pay_price_all_text);
		mSubmintBtn = (Button) findViewById(R.id.screen_groupon_confirm_order_submint_btn);

		mWeixinBtn.setOnClickListener(this);
		mPaymentBtn.setOnClickListener(this);
		mSubmintBtn.setOnClickListener(this);
		mAddressLayout.setOnClickListener(this);

		showGoods();
		//如果拼团价格为“0”
		if ("0".equals(total)) {
			mPaymentLayout.setVisibility(View.GONE);
		}
		mtotalTv.setText("￥" + total);
		mSubmitPayablesText.setText("￥" + total);
		mGrouponIf.setText("满" + grouponHomeInfo.getAmount() + "件");//拼团条件
		mGrouponEndTime.setText(UIUtils.LongToStringBaseTime(grouponHomeInfo.getEndTime()));//拼团结束时间
	}

	/**
	 * 显示商品图片规格价格和数量
	 */
	private void showGoods() {
		GoodsDetailsInfo goods = grouponHomeInfo.getGoods();
		// Parsed price is kept in goodsPrice, while the label shows the raw present-price string.
		goodsPrice = UIUtils.StringToDouble(goods.getPresentPrice());
		mGoodsName.setText(goods.getName());
		UIUtils.colorTextView(mGoodsPrice,
				getResources().getString(R.string.screen_shop_car_home_goods_count_price_string_text), "￥"
						+ goods.getPresentPrice(), R.color.title_color);

		mGoodsNum.setText("x" + String.valueOf(num));

		// Shows at most two specs, the second prefixed with "|"; for example ["Red","XL","Cotton"]
		// displays "Red" then "|XL", and "Cotton" is not shown.
		if (attrivutte != null && attrivutte.size() > 0) {
			for (int i = 0; i < 2; i++) {
				if (attrivutte.size() > i) {
					String spec = attrivutte.get(i).toString();
					getLayoutInflater();
					View convertView = LayoutInflater.from(this).inflate(R.layout.textview, null);
					TextView text = (TextView) convertView;
					if (i != 0) {
						text.setText("|" + spec);
					} else {
						text.setText(spec);
					}
					// Inserting at index i keeps the specs in list order ahead of any views
					// already in the layout.
					mGoodsSpecsLayout.addView(text, i);
				}
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 收货地址
		case R.id.screen_shop_car_confirm_order_address_layout:
			// With a known address the shipping picker opens on the address currently in effect
			// (newAddress if chosen, else the default); otherwise the add-address screen opens.
			if (hasDefault) {
				if (newAddress == null) {
					mScreenManager.showShopCarConfirmToShipping(defaultAddress, MineHomeAddressManagerScreen.FROM_TYPE_GROUPON);
				} else {
					mScreenManager.showShopCarConfirmToShipping(newAddress, MineHomeAddressManagerScreen.FROM_TYPE_GROUPON);
				}
			} else {
				mScreenManager.show(MineAddAddressScreen.class, 5);
			}

			break;

		// Falls through so that tapping the row and tapping its radio button behave the same.
		case R.id.layout_payment_payment_alpalay_layout:
			// 支付宝
		case R.id.layout_payment_payment_alpalay_btn:
			// Both buttons are cleared first so only the tapped option stays checked.
			clearAllPayBtn();
			mPaymentBtn.setChecked(true);
			PAY_TYPE = PAY_TYPE_ALPLAY;
			break;
		case R.id.layou_payment_weixin_layout:
			// 微信
		case R.id.layou_payment_weixin:
			clearAllPayBtn();
			mWeixinBtn.setChecked(true);
			PAY_TYPE = PAY_TYPE_WEIXIN;
			break;
		// Return button of the title bar, whose listener is set in initTitle.
		case R.id.layout_search_title_return_btn:
			this.finish();
			break;
		// 确认支付
		case R.id.screen_groupon_confirm_order_submint_btn:
			// Submission is gated on what showOrHideAdrress last displayed, not on the address
			// fields themselves.
			if (mAddressHasLayout.getVisibility() == View.GONE) {
				mHandler.sendEmptyMessage(HAS_NO_ADDRESS);
				return;
			}
			// No pay type with total "0" creates the order and counts it as paid; no pay type
			// otherwise only toasts; a pay type without an order id creates the order; a pay type
			// with an id pays that order, which is the path the retry dialog takes.
			if (PAY_TYPE == PAY_TYPE_NONE) {
				if ("0".equals(total)) {
					addGroupon();
				} else {
					UIUtils.toastShort(this, "请选择支付方式！");
				}
			} else if (grouponId == null) {
				addGroupon();
			} else {
				payGroupon(); // 重新支付：支付已生成的团购订单
			}
			break;
		default:
			break;
		}

	}

	private AddressInfo defaultAddress; // 默认地址
	private AddressInfo newAddress; // 新地址（切换选择后）

	private void loadAddress() {

		// Fetches the user's address list off the UI thread and shows the default one, if any.
		new LoadTask() {

			@Override
			protected Object doInBackground(Object... params) {
				return mAdressParser.getAddressInfo(Config.getUserId(GrouponConfirmScreen.this));
			}

			protected void onPostExecute(Object result) {
				if (result != null) {
					@SuppressWarnings("unchecked")
					List<AddressInfo> addressList = (List<AddressInfo>) result;
					// An empty list leaves both address layouts as they were.
					if (addressList != null && addressList.size() > 0) {
						// Starts as an empty AddressInfo and is replaced by each address whose
						// status is "1", so with several matches the last wins; with none,
						// hasDefault stays false.
						defaultAddress = new AddressInfo();
						for (AddressInfo info : addressList) {
							if ("1".equals(info.getStatus())) {
								defaultAddress = info;
								hasDefault = true;
							}
						}
						if (hasDefault) {
							showOrHideAdrress(true);
							mConsigneeNameText.setText(defaultAddress.getContact());
							mConsigneeTelText.setText(defaultAddress.getContactNumber());
							mConsigneeAddressText.setText(defaultAddress.getArea() + defaultAddress.getAddress());
						} else {
							showOrHideAdrress(false);
						}

					}
				} else {
					showOrHideAdrress(false);
				}

			};
		}.execute();
	}

	/**
	 * 参与团购：生成团购订单，再用所选方式支付
	 */
	private void addGroupon() {
		// Sends price, user id, stock id, quantity, groupon id, the address as JSON text and the
		// pay type; a null result ends the flow silently.
		new LoadTask(this) {

			@Override
			protected Object doInBackground(Object... params) {
				return mParser.addGroupon(grouponHomeInfo.getGoods().getPresentPrice(),
						Config.getUserId(GrouponConfirmScreen.this), stockId, String.valueOf(num),
						grouponHomeInfo.getId(), mapToJsonArray(getAddressMap()), String.valueOf(PAY_TYPE));
			}

			@Override
			protected void onPostExecute(Object result) {
				super.onPostExecute(result);
				if (result != null) {
					grouponId = (String) result; // 团购订单号，"稍后再试"用它打开订单详情
					if (PAY_TYPE == PAY_TYPE_ALPLAY) {
						aliPay(grouponId);
					} else if (PAY_TYPE == PAY_TYPE_WEIXIN) {
						new WeixinPay(GrouponConfirmScreen.this, msgApi).weixinPay(grouponId);
					} else {
						// With no pay type (the total "0" case) the new order goes straight to the
						// success path via code 0.
						updateOrderStatus(0);
					}
				}
			}
		}.execute();
	}

	/**
	 * 支付已生成的团购订单，再用所选方式支付
	 */
	private void payGroupon() {
		new LoadTask(this) {

			@Override
			protected Object doInBackground(Object... params) {
				return mParser.paymentGroupon(Config.getUserId(GrouponConfirmScreen.this), grouponId,
						String.valueOf(PAY_TYPE));
			}

			@Override
			protected void onPostExecute(Object result) {
				super.onPostExecute(result);
				// Only the literal result "true" continues to payment; anything else ends without
				// feedback here.
				if (result != null && "true".equals(result.toString())) {
					if (PAY_TYPE == PAY_TYPE_ALPLAY) {
						aliPay(grouponId);
					} else if (PAY_TYPE == PAY_TYPE_WEIXIN) {
						new WeixinPay(GrouponConfirmScreen.this, msgApi).weixinPay(grouponId);
					}
				}
			}
		}.execute();
	}

	/**
	 * 支付宝
	 */
	private void aliPay(final String orderId) {
		// Asks the server for the Alipay order string for this order id and goods name, then hands
		// it to AliPayUtil, which reports back through mHandler.
		final OrderParser parser = new OrderParser(this);
		new LoadTask(this) {

			@Override
			protected Object doInBackground(Object... params) {
				return parser.alipay(Config.getUserId(GrouponConfirmScreen.this), orderId,
						grouponHomeInfo.getGoods().getName());
			}

			@Override
			protected void onPostExecute(Object result) {
				super.onPostExecute(result);
				String info = (String) result;
				if (info != null && !"".equals(info)) {
					AliPayUtil.payBill(GrouponConfirmScreen.this, mHandler, info);
				}
			}
		}.execute();
	}

	/**
	 *支付宝回调
	 */
	public Handler mHandler = new Handler() {
		// Handles the Alipay result and the missing-address notice on the main thread.
		@SuppressWarnings("unused")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			//支付宝回调
			case ALPLAY_CALL_BACK:
					if(msg.obj!=null){
						String aliPayResult=(String)msg.obj;
						// Takes the text before the first ";", drops its first 14 characters and
						// its last character, and uses the rest as the status code.
						String status = aliPayResult.split(";")[0].substring(14, aliPayResult.split(";")[0].length() - 1);
						updateOrderStatus(status);
					}
				
				break;
			case HAS_NO_ADDRESS:
				UIUtils.toastShort(GrouponConfirmScreen.this, "请选择收货地址");
				break;
			default:
				break;
			}

		}
		
	};
	/**
	 * 更新订单支付状态 
	 * @param status
	 */
	private void updateOrderStatus(String status){
		// Any status other than "9000" shows the retry dialog, whose retry button re-runs submit
		// (paying the existing grouponId); success opens the result screen with the address in
		// effect, and this overload keeps this screen open.
		if(!"9000".equals(status)){
			UIUtils.showConfirm(this, null
					, "您的订单尚未支付成功"
					, "重新支付"
					, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mSubmintBtn.performClick();
							UIUtils.dismissConfirmDialog();
						}
					}, "稍后再试"
					, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mScreenManager.show(GrouponOrderDetailsScreen.class, grouponId);
							UIUtils.dismissConfirmDialog();	
						}
					});
		}else{
			mScreenManager.show(GrouponPayFruitScreen.class, grouponHomeInfo,attrivutte,num,newAddress == null ? defaultAddress : newAddress);
			UIUtils.toastShort(this, "支付成功");
			
		}
	}
	/**
	 * 更新订单支付状态
	 * @param requestCode
	 */
	private void updateOrderStatus(int requestCode) {
		// Code 0 comes from the free-groupon path or a Weixin broadcast and means success; any
		// other code shows the dialog, and "later" opens the order details and closes this screen.
		if (requestCode != 0) {
			UIUtils.showConfirm(this, null, "您的订单尚未支付成功", "重新支付", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					UIUtils.dismissConfirmDialog();
					mSubmintBtn.performClick();
				}
			}, "稍后再试", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					UIUtils.dismissConfirmDialog();
					mScreenManager.show(GrouponOrderDetailsScreen.class, grouponId);
					GrouponConfirmScreen.this.finish();
				}
			});

		} else {
			UIUtils.toastShort(this, "支付成功");
			mScreenManager.show(GrouponPayFruitScreen.class, grouponHomeInfo,attrivutte,num,newAddress == null ? defaultAddress : newAddress);
			finish();

		}
	}
	// Reads the "weixinPay" extra, defaulting to 2 when it is absent, so a missing code is handled
	// as a failure.
	private BroadcastReceiver mWeiXinPayReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("com.hq.keatao.weixinPay".equals(action)) {
				int requestCode = intent.getExtras().getInt("weixinPay",2);
				updateOrderStatus(requestCode);
			}
		}
	};
	
	// Turns AddressInfo.toString() text into a map; for example "AddressInfo [id=7, area=North]"
	// becomes "id:7, area:North", which splits into {id=7, area=North}.
	private Map<String, String> getAddressMap() {
		String[] str;
		// Prefers newAddress and falls back to defaultAddress.
		if (newAddress == null && defaultAddress != null) {
			// The split only breaks at ", " followed by a word and a colon, so commas inside
			// values survive; every "=" and "]" is rewritten or removed, values included.
			str = defaultAddress.toString().replace("AddressInfo [", "").replace("]", "").replace("=", ":").split(", (?=\\w+:)");
		} else {
			str = newAddress.toString().replace("AddressInfo [", "").replace("]", "").replace("=", ":").split(", (?=\\w+:)");
		}
		Map<String, String> map = new HashMap<String, String>();
		for (int i = 0; i < str.length; i++) {
			// Splitting with limit 2 keeps any further colons inside the value; entries with no
			// colon are dropped.
			String[] info = str[i].split(":", 2);
			if (info.length > 1) {
				String name = info[0];
				String value = info[1];
				map.put(name, value);
			}
		}
		return map;
	}

	/**
	 * map转Json
	 * 
	 * @param map
	 * @return
	 */
	@SuppressWarnings({ "rawtypes" })
	private String mapToJsonArray(Map map) {
		// Builds JSON object text with JSONObject.quote escaping each key and value; an empty map
		// yields "{}", and key order follows the HashMap's iteration.
		StringBuffer sb = new StringBuffer();
		sb.append("{");
		Iterator it = map.keySet().iterator();
		while (it.hasNext()) {
			String key = (String) it.next();
			String value = (String) map.get(key);
			sb.append(JSONObject.quote(key)).append(":").append(JSONObject.quote(value)).append(",");
		}
		// Removes the trailing comma only when at least one entry was written.
		if (sb.length() > 1) {
			sb.deleteCharAt(sb.length() - 1);
		}
		sb.append("}");
		return sb.toString();
	}

	
	
	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate.
		unregisterReceiver(mWeiXinPayReceiver);
		super.onDestroy();
	}

	/** 显示或隐藏 物流地址view
	 * @param show
	 */
	private void showOrHideAdrress(boolean show) {
		// Exactly one of the two address layouts is visible at a time, and submit checks
		// mHasAddressLayout's visibility.
		if (show) {
			mAddressHasLayout.setVisibility(View.VISIBLE);
			mAddressNoneLayout.setVisibility(View.GONE);
		} else {
			mAddressHasLayout.setVisibility(View.GONE);
			mAddressNoneLayout.setVisibility(View.VISIBLE);
		}
	}

	/**清除所有的按钮勾选
	 * 
	 */
	private void clearAllPayBtn() {
		// Both buttons are unchecked; onClick then checks the chosen one.
		mPaymentBtn.setChecked(false);
		mWeixinBtn.setChecked(false);
	}
}
