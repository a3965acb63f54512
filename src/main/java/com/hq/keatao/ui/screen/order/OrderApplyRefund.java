/*
 * Collects a refund reason and a description for one goods item and submits a refund request. The
 * goods arrive as the serializable "goods" extra, and its total is shown as the refund amount. The
 * four reason rows act as a single choice that sets TYPE from 1 to 4. The title's right button
 * checks that a reason was picked and that a description was entered, showing a toast through
 * mHandler if not. It then submits with a LoadTask, and on a "true" result broadcasts a detail
 * refresh, opens the negotiate-refund screen and finishes.
 */
package com.hq.keatao.ui.screen.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hq.keatao.KeataoApplication;
import com.hq.keatao.R;
import com.hq.keatao.common.Config;
import com.hq.keatao.lib.model.choiceness.Goods;
import com.hq.keatao.lib.parser.OrderParser;
import com.hq.keatao.logic.LoadTask;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.ui.utils.UIUtils;
import com.hq.keatao.ui.widgets.MySearchTitle;
import com.umeng.analytics.MobclickAgent;

/**
 * 订单申请退款
 * 
 */
@SuppressLint("HandlerLeak")
public class OrderApplyRefund extends Activity implements View.OnClickListener {

	/**
	 * 屏幕管理器
	 */
	private ScreenManager mScreenManager;
	/**
	 * 头布局
	 */
	private MySearchTitle mTitle;
	/**
	 * 退款金额
	 */
	private TextView mMoney;
	/**
	 * 少货，缺件
	 */
	private RelativeLayout mLessGoodsLayout;
	/**
	 * 收货时间太长
	 */
	private RelativeLayout mTimeLayout;
	/**
	 * 不想要了
	 */
	private RelativeLayout mNoWantToLayout;
	/**
	 * 其他
	 */
	private RelativeLayout mOtherLayout;

	// 选择框
	private ImageView mLessGoodsImg;
	private ImageView mTimeImg;
	private ImageView mNoWantToImg;
	private ImageView mOtherImg;
	/**
	 * 问题描述
	 */
	private EditText mRemark;
	/**
	 * 传过来的商品
	 */
	private Goods goods;
	/**
	 * 与后台交互
	 */
	private OrderParser mOrderParser;
	/**
	 * 问题类型
	 */
	private int TYPE = 0;

	/**
	 * Message codes for mHandler; they only need to differ from each other.
	 */
	private static final int NO_CHECK = 111111;
	private static final int NO_REMARK = 222222;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		KeataoApplication.getInstance().addActivity(this);
		setContentView(R.layout.screen_order_application_for_drawback);
		mScreenManager = new ScreenManager(this);
		mOrderParser = new OrderParser(this);
		// 加载布局
		initTitle();
		// initView must come before initData, because initData writes the amount into mMoney,
		// which initView looks up.
		initView();
		initData();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("申请退款");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("申请退款");
		MobclickAgent.onPause(this);
	}

	/**
	 * 加载头布局
	 */
	private void initTitle() {
		mTitle = (MySearchTitle) findViewById(R.id.screen_order_apply_refund_title);
		mTitle.setSingleTextTtile("申请退款");
		mTitle.setRightBtnText("完成");
		mTitle.setShowOrHideRightBtn(true);
		mTitle.setLeftListener(this);
		mTitle.setRightListener(this);
	}

	/**
	 * 加载数据
	 */
	private void initData() {
		Bundle b = this.getIntent().getExtras();
		if (b != null && b.containsKey("goods")) {
			// If the extra is absent, goods stays null and no amount is shown.
			goods = (Goods) b.getSerializable("goods");

			mMoney.setText("￥" + UIUtils.roundDouble(goods.getTotal(), 2));
			// 不保留两位有效数字
			mMoney.setText("￥" + goods.getTotal());
		}
	}

	/**
	 * 获取控件对象
	 */
	private void initView() {
		mMoney = (TextView) findViewById(R.id.screen_order_apply_refund_money);
		mLessGoodsLayout = (RelativeLayout) findViewById(R.id.screen_order_apply_refund_less_goods_layout);
		mTimeLayout = (RelativeLayout) findViewById(R.id.screen_order_apply_refund_time_layout);
		mNoWantToLayout = (RelativeLayout) findViewById(R.id.screen_order_apply_refund_no_want_to_layout);
		mOtherLayout = (RelativeLayout) findViewById(R.id.screen_order_apply_refund_other_layout);

		mLessGoodsImg = (ImageView) findViewById(R.id.screen_order_apply_refund_less_goods_img);
		mTimeImg = (ImageView) findViewById(R.id.screen_order_apply_refund_time_img);
		mNoWantToImg = (ImageView) findViewById(R.id.screen_order_apply_refund_no_want_to_img);
		mOtherImg = (ImageView) findViewById(R.id.screen_order_apply_refund_other_img);

		mRemark = (EditText) findViewById(R.id.screen_order_apply_refund_remark_edite);
		mRemark.setFocusable(true);

		mLessGoodsLayout.setOnClickListener(this);
		mTimeLayout.setOnClickListener(this);
		mNoWantToLayout.setOnClickListener(this);
		mOtherLayout.setOnClickListener(this);

		// Starts with no tick shown, matching TYPE 0.
		hideAllImag();
	}

	/**
	 * 隐藏所有选择框
	 */
	private void hideAllImag() {
		mLessGoodsImg.setImageResource(R.drawable.icon_circle_null);
		mTimeImg.setImageResource(R.drawable.icon_circle_null);
		mNoWantToImg.setImageResource(R.drawable.icon_circle_null);
		mOtherImg.setImageResource(R.drawable.icon_circle_null);
	}

	// 提示信息
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case NO_CHECK:
				UIUtils.toastShort(OrderApplyRefund.this, "请选择原因！");
				break;
			case NO_REMARK:
				UIUtils.toastShort(OrderApplyRefund.this, "请输入退款说明！");
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_search_title_return_btn:
			// Back goes to OrderDetailScreen through the screen manager instead of simply
			// finishing.
			mScreenManager.showReturn(OrderDetailScreen.class);
			break;
		case R.id.layout_search_title_right_btn:// 完成
			String remark = mRemark.getText().toString().trim();

			// TYPE 0 means no reason row has been tapped yet.
			if (TYPE == 0) {
				mHandler.sendEmptyMessage(NO_CHECK);
			} else {
				// remark was trimmed, so a description of only spaces counts as empty.
				if ("".equals(remark) || remark == null) {
					mHandler.sendEmptyMessage(NO_REMARK);
				} else {
					// 提交退款申请
					submintApplyRefund(remark);
				}
			}

			break;
		case R.id.screen_order_apply_refund_less_goods_layout:
			// Reason codes are 1 for missing goods, 2 for slow delivery, 3 for no longer wanted
			// and 4 for other; the code is sent as text.
			TYPE = 1;
			// Clearing every tick first keeps exactly one reason marked.
			hideAllImag();
			mLessGoodsImg.setImageResource(R.drawable.icon_circle_right);

			break;
		case R.id.screen_order_apply_refund_time_layout:
			TYPE = 2;
			hideAllImag();
			mTimeImg.setImageResource(R.drawable.icon_circle_right);
			break;
		case R.id.screen_order_apply_refund_no_want_to_layout:
			TYPE = 3;
			hideAllImag();
			mNoWantToImg.setImageResource(R.drawable.icon_circle_right);
			break;
		case R.id.screen_order_apply_refund_other_layout:
			TYPE = 4;
			hideAllImag();
			mOtherImg.setImageResource(R.drawable.icon_circle_right);
			break;
		}
	}

	/**
	 * 提交退款申请
	 */
	private void submintApplyRefund(final String remark) {
		new LoadTask(OrderApplyRefund.this) {

			@Override
			protected Object doInBackground(Object... params) {
				// TYPE + "" turns the code into text, so 3 is sent as "3". The amount sent is
				// goods.getTotal() as it is, without rounding.
				return mOrderParser.applyForRefund(
						Config.getUserId(OrderApplyRefund.this),
						goods.getId(), TYPE + "", remark, goods.getTotal());
			}

			@Override
			protected void onPostExecute(Object obj) {
				// Only a result whose string form is "true" counts as success; otherwise the form
				// stays open for another try.
				if (obj != null && "true".equals(obj.toString())) {
					// 发送广播刷新页面
					sendBroadcast(new Intent(
							"com.hq.keatao.refreshOrderDetail"));

					// 跳转到协商退款页面
					mScreenManager.showRefund(goods.getId(), OrderNegotiateRefundScreen.TYPE_RETURN_MONEY, OrderNegotiateRefundScreen.RETURN_VIEW_DETAIL);
					// 结束申请页面
					finish();
				}

				// Runs whether or not the request succeeded, so the loading dialog never stays up.
				UIUtils.dismissLoadingDialog();
			}
		}.execute();
	}
}
