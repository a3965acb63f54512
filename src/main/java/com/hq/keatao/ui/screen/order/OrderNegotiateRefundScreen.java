/*
 * Shows one negotiated return-of-goods or refund request for an order item and lets the buyer act
 * on it. onCreate reads itemId, type and returnView from the intent, then sets up the labels and
 * views that depend on that type, and downData fetches a RefundEntity in the background. From that
 * entity it fills the status header, reason, remark, amount, a newest-first timeline list and, for
 * returns with photos, a one-row image strip. The bottom button's current text, set by showStatus,
 * decides whether a click opens logistics entry, opens the logistics view, or confirms and cancels
 * the request. A refresh broadcast resets the list adapter and downloads again.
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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hq.keatao.KeataoApplication;
import com.hq.keatao.R;
import com.hq.keatao.adapter.order.OrderNegotiateImgAdapter;
import com.hq.keatao.adapter.order.RefundOrderAdapter;
import com.hq.keatao.common.Config;
import com.hq.keatao.lib.model.order.RefundEntity;
import com.hq.keatao.lib.parser.OrderParser;
import com.hq.keatao.lib.parser.mine.RefundParser;
import com.hq.keatao.logic.LoadTask;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.ui.utils.UIUtils;
import com.hq.keatao.ui.widgets.MySearchTitle;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own click listener, for the title's back button and the bottom action
 * button.
 */
@SuppressLint({ "UseValueOf", "HandlerLeak", "InflateParams" })
public class OrderNegotiateRefundScreen extends Activity implements
		View.OnClickListener {

	// Message code that showImageGridview posts to mHandler, which answers it by calling
	// setGridView.
	private static final int SHOW_GRIDVIEW = 200;

	private MySearchTitle mTitleLayout;
	private ScreenManager mScreenManager;
	private LinearLayout mOrderStatusLayout;
	private LinearLayout mOrderTimeLayout;
	private TextView mOrderpayStatusText;// 状态标题
	private TextView mOrderPriceText;// 退款金额
	private TextView mCauseTv; // 原因
	private TextView mState; // 说明
	private Button mRefundBtn;

	/** 协商退款/退货 */
	public static final int TYPE_RETURN_GOODS = 1;
	// Any TYPE other than TYPE_RETURN_GOODS, including an absent extra that leaves TYPE at 0,
	// takes the refund branches in downData, showStatus and createRefundData.
	public static final int TYPE_RETURN_MONEY = 2;
	/** 退款成功 */
	public static final int TYPE_RETURN_MONEY_OK = 3; 

	private OrderNegotiateImgAdapter mImgAdapter;
	private GridView mImageGridView;// 图片
	private ListView mListView;// 不同状态
	private LinearLayout mRefundBtnLayout;

	private OrderParser mOrderParser;// 访问订单的数据接口
	private RefundParser mRefundParser; // 访问订单的数据接口
	// Stays null until the first non-null download result. onClick and the confirm callback read
	// its id, so the button only works after data has loaded.
	private RefundEntity refundEntity;
	// The refresh receiver replaces this instance, so the list never keeps a message or address
	// left over from an earlier load.
	private RefundOrderAdapter refundOrderAdapter;// 调用退货、退款接口 返回给不同状态处理Adapter

	/** 进页面的不同标识 */
	private int TYPE;
	/** 从协商页面进入原来哪个页面的处理，1 -> 详情，2 -> 列表 */
	public final static int RETURN_VIEW_DETAIL = 1;
	public final static int RETURN_VIEW_LIST = 2;
	// Read from the "returnView" extra. If the extra is missing it stays 0, and a successful
	// cancel simply finishes this screen.
	private int RETURN_VIEW;

	private String itemId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers this screen with the application-wide activity list.
		KeataoApplication.getInstance().addActivity(this);
		setContentView(R.layout.screen_order_negotiate_refund);
		mOrderParser = new OrderParser(this);
		refundOrderAdapter = new RefundOrderAdapter(this);
		mRefundParser = new RefundParser(this);
		mScreenManager = new ScreenManager(this);
		mImgAdapter = new OrderNegotiateImgAdapter(this);
		// The receiver is registered before the first download and unregistered in onDestroy.
		// Every create therefore pairs with exactly one unregister.
		registerReceiver(mRefreshReceiver, new IntentFilter(
				"com.hq.keatao.refreshOrderNegotiateRefund"));
		// initData must run first, because initTitle, initView and downData all branch on TYPE and
		// read itemId.
		initData();
		initTitle();
		initView();
		showStatusLayout();
		downData();
	}

	private void initTitle() {
		mTitleLayout = (MySearchTitle) findViewById(R.id.screen_order_negoiats_refund_title);
		mTitleLayout.setLeftListener(this);
		mTitleLayout.setShowOrHideRightBtn(false);
		// When TYPE is none of the three constants, no title text is set here.
		if (TYPE == TYPE_RETURN_GOODS) {
			mTitleLayout.setSingleTextTtile("协商退货");
		} else if (TYPE == TYPE_RETURN_MONEY | TYPE == TYPE_RETURN_MONEY_OK) {
			mTitleLayout.setSingleTextTtile("协商退款");
		}
	}

	private void initData() {
		Bundle b = getIntent().getExtras();
		// Each extra is optional. Missing keys leave itemId null and TYPE and RETURN_VIEW at 0.
		if (b != null && b.containsKey("itemId")) {
			itemId = b.getString("itemId");
		}
		if (b != null && b.containsKey("type")) {
			TYPE = b.getInt("type");
		}
		if (b != null && b.containsKey("returnView")) {
			RETURN_VIEW = b.getInt("returnView");
		}
	}

	private void initView() {
		mOrderStatusLayout = (LinearLayout) findViewById(R.id.layout_shop_car_order_status_layout);
		mOrderpayStatusText = (TextView) findViewById(R.id.layout_shop_car_order_status_layout_status_title);
		mOrderPriceText = (TextView) findViewById(R.id.layout_shop_car_order_status_layout_order_money);
		mOrderTimeLayout = (LinearLayout) findViewById(R.id.layout_shop_car_order_status_layout_time_layout);

		mCauseTv = (TextView) findViewById(R.id.screen_order_negoiats_refund_cause);
		mState = (TextView) findViewById(R.id.screen_order_negoiats_refund_state);

		mImageGridView = (GridView) findViewById(R.id.screen_order_negoiats_refund_gridview);
		mImageGridView.setAdapter(mImgAdapter);

		mListView = (ListView) findViewById(R.id.negoiats_refund_listview);
		mListView.setAdapter(refundOrderAdapter);

		mRefundBtnLayout = (LinearLayout) findViewById(R.id.screen_order_negoiats_refund_button_layout);
		mRefundBtn = (Button) findViewById(R.id.screen_order_negoiats_refund_button);

		TextView orderReturn = (TextView) findViewById(R.id.layout_shop_car_order_status_layout_order_return);
		TextView causeText = (TextView) findViewById(R.id.screen_order_negoiats_refund_cause_text);
		TextView stateText = (TextView) findViewById(R.id.screen_order_negoiats_refund_state_text);

		// For goods returns the button keeps its layout text until showStatus relabels it. For a
		// refund it starts as "取消退款", which onClick treats as a cancel.
		orderReturn.setText("退款金额：");
		if (TYPE == TYPE_RETURN_GOODS) { // 协商退货
			causeText.setText("退货原因：");
			stateText.setText("退货说明：");
		} else if (TYPE == TYPE_RETURN_MONEY) { // 协商退款
			mRefundBtn.setText("取消退款");
			causeText.setText("退款原因：");
			stateText.setText("退款说明：");
		} else if (TYPE == TYPE_RETURN_MONEY_OK) { // 退款成功
			// A completed refund has nothing left to act on, so the whole button row is hidden.
			mRefundBtnLayout.setVisibility(View.GONE);
		}
		mRefundBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_search_title_return_btn:
			finish();
			break;
		case R.id.screen_order_negoiats_refund_button:
			// The button text acts as the state flag. Any wording change in showStatus must match
			// these comparisons, or the click falls through to the cancel branch.
			String btnDes = mRefundBtn.getText().toString();
			if (btnDes.equals("填写物流")) {
				mScreenManager.show(OrderAddLogisticsScreen.class,
						refundEntity.getId());
			} else if (btnDes.equals("查看物流")) {
				mScreenManager.show(OrderLogisticsScreen.class,
						refundEntity.getId(), OrderLogisticsScreen.TYPE_ORDER_NEGOTIATE);
			} else {
				String remark = "确定取消该订单的退货吗？";
				// Every TYPE other than TYPE_RETURN_GOODS uses the refund wording.
				if (TYPE != TYPE_RETURN_GOODS) {
					remark = "确定取消该订单的退款吗？";
				}
				// Cancelling happens only after the user confirms. Both dialog buttons dismiss the
				// shared confirm dialog.
				UIUtils.showConfirm(this, null, remark, "确认",
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								cancelRefund(refundEntity.getId(), itemId);
								UIUtils.dismissConfirmDialog();
							}
						}, "取消", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								UIUtils.dismissConfirmDialog();
							}
						});
			}
			break;
		}
	}

	/**
	 * 退货退款的协商，查看页面数据请求
	 */
	private void downData() {
		// The loading dialog is dismissed in onPostExecute on every path, including a null result.
		new LoadTask(this) {
			@Override
			protected Object doInBackground(Object... params) {
				// Goods returns and refunds are fetched from different detail calls on the parser,
				// both keyed by user id and itemId.
				if (TYPE == TYPE_RETURN_GOODS) { // 协商退货
					return mOrderParser.getRefundGoodsDetail(
							Config.getUserId(OrderNegotiateRefundScreen.this),
							itemId);
				} else {
					return mOrderParser.getRefundOrderDetail(
							Config.getUserId(OrderNegotiateRefundScreen.this),
							itemId);
				}
			}

			@Override
			protected void onPostExecute(Object result) {
				if (result != null) {
					refundEntity = (RefundEntity) result;
					// The status arrives as a string. A non-numeric value makes Integer.valueOf
					// throw NumberFormatException here.
					int status = Integer.valueOf(refundEntity.getStatus());
					showImageGridview(status);

					// Reason codes 1 to 4 have separate texts for returns and refunds. Any other
					// code leaves the reason view unchanged.
					String type = refundEntity.getType();
					if (TYPE == TYPE_RETURN_GOODS) {
						if ("1".equals(type)) { // 退货原因 1 、版本或批次与商品描述不符
							mCauseTv.setText("版本或批次与商品描述不符");
						} else if ("2".equals(type)) { // 退货原因 2、保质期与商品描述不符
							mCauseTv.setText("保质期与商品描述不符");
						} else if ("3".equals(type)) { // 退货原因 3、 收到商品少件、破损或污渍
							mCauseTv.setText("收到商品少件、破损或污渍");
						} else if ("4".equals(type)) { // 退货原因 4、其他原因...
							mCauseTv.setText("其他原因 ");
						}
					} else {
						if ("1".equals(type)) { // 退款原因 1、缺货、少货
							mCauseTv.setText("缺货、少货");
						} else if ("2".equals(type)) { // 退款原因 2、未按约定时间发货
							mCauseTv.setText("未按约定时间发货");
						} else if ("3".equals(type)) { // 退款原因 3、多拍、拍错、不想要
							mCauseTv.setText("多拍、拍错、不想要");
						} else if ("4".equals(type)) { // 退款原因 4、其他原因...
							mCauseTv.setText("其他原因 ");
						}
					}
					mState.setText(refundEntity.getRemark());

					// A total of "0" leaves the price view as laid out. For a goods return at
					// status 1 or 3, showStatus later overwrites it with "--" either way.
					if (!"0".equals(refundEntity.getTotal())) { // 退货时 没有钱退 ，则不显示
						mOrderPriceText.setText("￥" + refundEntity.getTotal());
					}
					// Type and status go to the adapter before the list is set, so rows are built
					// with the current state.
					refundOrderAdapter.setType(TYPE);
					refundOrderAdapter.setStatus(status);
					List<Map<String, String>> list = createRefundData(status,
							refundEntity.getTotal());
					refundOrderAdapter.setList(list);
					showStatus(status);
					// Status 1 yields a single timeline row, so the list-height adjustment is
					// applied only when there are more rows.
					if (status != 1) {
						UIUtils.setListViewHeightAndTen(
								OrderNegotiateRefundScreen.this, mListView);
					}
				} else {
					// A failed download closes the screen instead of showing empty fields.
					finish();
				}
				UIUtils.dismissLoadingDialog();
			}
		}.execute();
	}

	// Maps the numeric status to header text and, for goods returns, to the button's action. The
	// button is made visible only for goods statuses 1, 2 and 4 and refund status 1; for any other
	// status its visibility is left as it was.
	private void showStatus(int status) {
		if (TYPE == TYPE_RETURN_GOODS) { // 协商退货
			if (status == 0) {
				mOrderpayStatusText.setText("取消"); // 0 取消
			} else if (status == 1) {
				mOrderpayStatusText.setText("退货处理中..."); // 1 买家申请退货
				mOrderPriceText.setText("--");
				// "取消退货" matches neither logistics label in onClick, so a click leads to the
				// cancel confirmation.
				mRefundBtn.setText("取消退货");
				mRefundBtn.setVisibility(View.VISIBLE);
			} else if (status == 2) {
				mOrderpayStatusText.setText("退货处理中..."); // 2 卖家同意退货
				// A click on "填写物流" opens OrderAddLogisticsScreen with the refund id.
				mRefundBtn.setText("填写物流");
				mRefundBtn.setVisibility(View.VISIBLE);
			} else if (status == 3) {
				mOrderpayStatusText.setText("退货关闭 "); // 3 卖家不同意退货
				mOrderPriceText.setText("--");
			} else if (status == 4) {
				mOrderpayStatusText.setText("退货处理中 ..."); // 4 等待卖家处理退货
				mRefundBtn.setText("查看物流");
				mRefundBtn.setVisibility(View.VISIBLE);
			} else if (status == 5) {
				mOrderpayStatusText.setText("退货成功"); // 5 退货成功
			}
		} else {
			if (status == 0) {
				mOrderpayStatusText.setText("取消"); // 0 取消
			} else if (status == 1) {
				mOrderpayStatusText.setText("退款处理中..."); // 1 买家申请退款
				// The button keeps the "取消退款" text set in initView, so here it acts as cancel.
				mRefundBtn.setVisibility(View.VISIBLE);
			} else if (status == 2) {
				mOrderpayStatusText.setText("退款处理中..."); // 2 卖家同意退款
			} else if (status == 3) {
				mOrderpayStatusText.setText("退款关闭 "); // 3 卖家不同意退款
			} else if (status == 4) {
				mOrderpayStatusText.setText("退款成功"); // 4 退款成功
			} else if (status == 5) {
				mOrderpayStatusText.setText("退款成功"); // 5 退款成功
			}
		}
	}

	/** 取消 退 货 - 退 款 */
	private void cancelRefund(final String id, final String itemId) {
		// The request counts as successful only when the result's string form is exactly "true".
		// Any other result just dismisses the loading dialog.
		new LoadTask(this) {
			@Override
			protected Object doInBackground(Object... params) {
				if (TYPE == TYPE_RETURN_GOODS) { // 协商退货
					return mRefundParser.cancelRefundGoods(
							Config.getUserId(OrderNegotiateRefundScreen.this),
							id, itemId);
				} else if (TYPE == TYPE_RETURN_MONEY
						| TYPE == TYPE_RETURN_MONEY_OK) {
					return mRefundParser.cancelRefund(
							Config.getUserId(OrderNegotiateRefundScreen.this),
							id, itemId);
				}
				// Reached only for a TYPE outside the three constants. No request is made, and
				// onPostExecute sees null.
				return null;
			}

			@Override
			protected void onPostExecute(Object result) {
				if (result != null && "true".equals(result.toString())) {
					if (TYPE == TYPE_RETURN_GOODS) { // 协商退货
						UIUtils.toastShort(OrderNegotiateRefundScreen.this,
								"您已成功取消退货");
					} else if (TYPE == TYPE_RETURN_MONEY) {
						UIUtils.toastShort(OrderNegotiateRefundScreen.this,
								"您已成功取消退款");
					}

					// Tells the screen this one was opened from to reload, then returns to it.
					// With returnView 1 that is order detail; with 2 it is the refund list.
					if (RETURN_VIEW == RETURN_VIEW_DETAIL) {
						sendBroadcast(new Intent(
								"com.hq.keatao.refreshOrderDetail"));
						mScreenManager.showReturn(OrderDetailScreen.class);
					} else if (RETURN_VIEW == RETURN_VIEW_LIST) {
						sendBroadcast(new Intent(
								"com.hq.keatao.refreshOrderRefundList"));
						mScreenManager.showReturn(OrderRefundScreen.class);
					} else {
						finish();
					}

				}
				UIUtils.dismissLoadingDialog();
			}
		}.execute();
	}

	/**
	 * 构造退货、退款数据、信息
	 */
	protected List<Map<String, String>> createRefundData(int status,
			String money) {
		// Builds the timeline rows newest first, each a map with "time" and "content". For
		// example, goods status 4 yields map4, map2, map1: logistics added, request approved,
		// request created. A status with no case yields an empty list.
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		// Only the refused state passes the refusal message to the adapter.
		if (status == 3) {
			refundOrderAdapter.setMessage(refundEntity.getMessage()); // 拒绝理由
		}
		if (TYPE == TYPE_RETURN_GOODS) { // 退 货
			// The return shipping address goes to the adapter only for statuses after approval,
			// that is, not 1 (pending) and not 3 (refused).
			if (status != 1) { // 非 退 款处理中
				if (status != 3) { // 非 退 款关闭
					refundOrderAdapter.setAddress(refundEntity.getAddress()); // 退货发货地址
				}

			}

			// Every row is built whatever the status, so each timestamp is formatted even if its
			// row is not shown.
			Map<String, String> map5 = new HashMap<String, String>();
			map5.put("time",
					UIUtils.LongToYearMonthDayTime(refundEntity.getFinishTime()));
			map5.put("content", "退货成功，退款金额：" + money + "元");

			Map<String, String> map4 = new HashMap<String, String>();
			map4.put("time",
					UIUtils.LongToYearMonthDayTime(refundEntity
							.getLocationTime()));
			map4.put("content", "您已添加退货物流，待收货后完成退款。");

			Map<String, String> map3 = new HashMap<String, String>();
			map3.put("time",
					UIUtils.LongToYearMonthDayTime(refundEntity
							.getProcessTime()));
			map3.put("content", "经受理，未同意退货申请。以下为拒绝原因：");

			// The approval row and the refusal row both use processTime, since only one of them
			// appears for a given request.
			Map<String, String> map2 = new HashMap<String, String>();
			map2.put("time",
					UIUtils.LongToYearMonthDayTime(refundEntity
							.getProcessTime()));
			map2.put("content", "经受理，已同意退货申请，请在3天内将退货商品发往以下地址。（若超过3天未填写物流，则视为取消退货）");

			Map<String, String> map1 = new HashMap<String, String>();
			map1.put("time",
					UIUtils.LongToYearMonthDayTime(refundEntity.getCreateTime()));
			map1.put("content", "您创建了退货申请，我们会在3个工作日之内受理该申请。");

			switch (status) {
			case 1:
				list.add(map1); // 买家申请退货
				break;
			case 2:
				list.add(map2); // 卖家同意退货
				list.add(map1);
				break;
			case 3:
				list.add(map3); // 拒绝退货
				list.add(map1);
				break;
			case 4:
				list.add(map4); // 等待卖家处理退货
				list.add(map2);
				list.add(map1);
				break;
			case 5:
				list.add(map5); // 退货成功 + 退货金额
				list.add(map4);
				list.add(map2);
				list.add(map1);
				break;
			}
		} else { // 退 款
			// The refund flow has four rows and no separate logistics step.
			Map<String, String> map4 = new HashMap<String, String>();
			map4.put("time",
					UIUtils.LongToYearMonthDayTime(refundEntity.getFinishTime()));
			map4.put("content", "退款成功，退款金额" + money + "元。");

			Map<String, String> map3 = new HashMap<String, String>();
			map3.put("time",
					UIUtils.LongToYearMonthDayTime(refundEntity
							.getProcessTime()));
			map3.put("content", "经受理，未同意退款申请。以下为拒绝原因：");

			Map<String, String> map2 = new HashMap<String, String>();
			map2.put("time",
					UIUtils.LongToYearMonthDayTime(refundEntity
							.getProcessTime()));
			map2.put("content", "经受理，已同意退款申请，我们会在3个工作日内返还到您的原支付方式中。");

			Map<String, String> map1 = new HashMap<String, String>();
			map1.put("time",
					UIUtils.LongToYearMonthDayTime(refundEntity.getCreateTime()));
			map1.put("content", "您创建了退款申请，我们会在3个工作日内受理该申请。");

			// Refund status 5 has no case, so it produces an empty list, although showStatus
			// labels it as success.
			switch (status) {
			case 1:
				list.add(map1); // 买家申请退款
				break;
			case 2:
				list.add(map2); // 卖家同意退款
				list.add(map1);
				break;
			case 3:
				list.add(map3); // 拒绝退款
				list.add(map1);
				break;
			case 4:
				list.add(map4); // 退款成功
				list.add(map2);
				list.add(map1);
				break;
			}
		}
		return list;
	}

	// The image strip is shown only for goods returns with a non-empty image list. Otherwise it is
	// hidden.
	private void showImageGridview(int goodsStatus) {
		/**
		 * 退货 + 图片！=0
		 */
		if (TYPE == TYPE_RETURN_GOODS && refundEntity.getImageList() != null
				&& refundEntity.getImageList().size() > 0) {
			// Setting up the grid is posted as a message, so it runs in a later pass of the main
			// thread's message loop rather than inside onPostExecute.
			mHandler.sendEmptyMessage(SHOW_GRIDVIEW);
		} else {
			mImageGridView.setVisibility(View.GONE);
		}
	}

	// Created during field initialization on the UI thread, so it is bound to the main looper and
	// handleMessage may touch views.
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SHOW_GRIDVIEW:
				setGridView();
				break;
			}
		};
	};

	// 横向排列图片，宽度按图片数量计算
	private void setGridView() {
		List<String> imgs = refundEntity.getImageList();
		mImageGridView.setVisibility(View.VISIBLE);
		mImgAdapter.setList(imgs);
		mImgAdapter.notifyDataSetChanged();
		int size = imgs.size();
		// Each image takes 80dp plus 10dp of spacing. If dipToPixels gives 160 and 20 pixels,
		// three images make 540 px. One column per image keeps every image in a single row.
		int allWidth = UIUtils.dipToPixels(this, 80) * size
				+ UIUtils.dipToPixels(this, 10) * size;
		ViewGroup.LayoutParams params = mImageGridView.getLayoutParams();
		// A fixed 120dp height fits one row of images.
		params.height = UIUtils.dipToPixels(this, 120);
		params.width = allWidth;
		mImageGridView.setLayoutParams(params);
		mImageGridView.setColumnWidth(UIUtils.dipToPixels(this, 80));
		mImageGridView.setHorizontalSpacing(UIUtils.dipToPixels(this, 10));
		mImageGridView.setStretchMode(GridView.NO_STRETCH);
		mImageGridView.setNumColumns(size);
	}

	private void showStatusLayout() {
		// This screen shows the status block but never the time block from the shared status
		// layout.
		mOrderStatusLayout.setVisibility(View.VISIBLE);
		mOrderTimeLayout.setVisibility(View.GONE);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The analytics page start and onResume here pair with the page end and onPause in
		// onPause.
		MobclickAgent.onPageStart("协商退款/退货");
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("协商退款/退货");
		MobclickAgent.onPause(this);
	}	

	// refresh
	private BroadcastReceiver mRefreshReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// A fresh adapter drops the message, address and rows from the previous load before
			// downData fills it again.
			if ("com.hq.keatao.refreshOrderNegotiateRefund".equals(action)) {
				refundOrderAdapter = new RefundOrderAdapter(
						OrderNegotiateRefundScreen.this);
				mListView.setAdapter(refundOrderAdapter);
				downData();
			}

		}
	};

	@Override
	protected void onDestroy() {
		// Matches the registration in onCreate. Without it the receiver would outlive the
		// activity.
		unregisterReceiver(mRefreshReceiver);
		super.onDestroy();
	}
}
