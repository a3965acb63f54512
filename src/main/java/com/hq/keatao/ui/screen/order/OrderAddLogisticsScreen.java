/*
 * Lets the user attach a courier company and a waybill number to an order and submit them. The
 * order id comes from the launching intent's "data" extra. The company is chosen in
 * LogisticsListScreen, opened by tapping the name row, and is expected back through onNewIntent
 * under "logistics". Submitting checks both values, then a LoadTask sends them with
 * mOrderParser.submintLogistics. A "true" result broadcasts a refresh action and closes the
 * screen.
 */
package com.hq.keatao.ui.screen.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hq.keatao.KeataoApplication;
import com.hq.keatao.R;
import com.hq.keatao.common.Config;
import com.hq.keatao.lib.model.LogisticsListInfo;
import com.hq.keatao.lib.parser.OrderParser;
import com.hq.keatao.logic.LoadTask;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.ui.utils.UIUtils;
import com.hq.keatao.ui.widgets.MySearchTitle;
import com.umeng.analytics.MobclickAgent;

/**
 * 添加物流
 * 
 */
public class OrderAddLogisticsScreen extends Activity implements
		View.OnClickListener {

	/**
	 * 屏幕管理器
	 */
	private ScreenManager mScreenManager;

	/**
	 * 头布局
	 */
	private MySearchTitle mTitle;
	/**
	 * 点击选择物流布局
	 */
	private RelativeLayout mLogisticsNameLayout;
	/**
	 * 物流名称
	 */
	private TextView mLogisticsNameText;
	/**
	 * 物流单号
	 */
	private EditText mLogisticsNumEdit;
	/**
	 * 转寄按钮
	 */
	private Button mSubmintBtn;
	/**
	 * 订单号
	 */
	private String id;
	/**
	 * 与后台交互
	 */
	private OrderParser mOrderParser;
	/**
	 * 物流公司信息
	 */
	private LogisticsListInfo logisticsinfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		KeataoApplication.getInstance().addActivity(this);
		setContentView(R.layout.screen_order_add_logistics);
		mScreenManager = new ScreenManager(this);
		mOrderParser = new OrderParser(this);
		// 加载布局
		initTitle();
		initData();
		initView();
	}

	@Override
	protected void onResume() {
		MobclickAgent.onPageStart("填写物流");
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("填写物流");
		MobclickAgent.onPause(this);
	}

	/**
	 * 加载头布局
	 */
	private void initTitle() {
		mTitle = (MySearchTitle) findViewById(R.id.screen_order_add_logistics_title);
		mTitle.setSingleTextTtile("填写物流");
		mTitle.setLeftListener(this);
	}

	/**
	 * 加载数据
	 */
	private void initData() {
		Bundle b = this.getIntent().getExtras();
		if (b != null && b.containsKey("data")) {
			// If the extra is missing, id stays null and is sent as such.
			id = b.getString("data");
		}
	}

	/**
	 * 获取控件对象
	 */
	private void initView() {
		mLogisticsNameLayout = (RelativeLayout) findViewById(R.id.screen_order_add_logistics_layout);
		mLogisticsNameText = (TextView) findViewById(R.id.screen_order_add_logistics_status);
		mLogisticsNumEdit = (EditText) findViewById(R.id.screen_order_add_logistics_logisticsNum_text);
		mSubmintBtn = (Button) findViewById(R.id.screen_order_add_logistics_submint_button);

		mLogisticsNameLayout.setOnClickListener(this);
		mLogisticsNameText.setOnClickListener(this);
		mSubmintBtn.setOnClickListener(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Bundle b = intent.getExtras();
		// Without a "logistics" extra the earlier choice, if any, is kept.
		if (b != null && b.containsKey("logistics")) {
			logisticsinfo = (LogisticsListInfo) b.getSerializable("logistics");
			mLogisticsNameText.setText(logisticsinfo.getName());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.screen_order_add_logistics_layout:
		case R.id.screen_order_add_logistics_status:
			// The result of this pick arrives later in onNewIntent rather than through an activity
			// result.
			mScreenManager.show(LogisticsListScreen.class);
			break;
		case R.id.screen_order_add_logistics_submint_button:
			String wayBillStr = mLogisticsNumEdit.getText().toString();

			if (checkLogistics(wayBillStr)) {
				submintLogistics(wayBillStr);
			}
			break;
		}
	}

	/**
	 * 校验物流信息，不完整时提示并返回false
	 */
	private boolean checkLogistics(String wayBillStr) {
		if (logisticsinfo == null) {
			UIUtils.toastShort(OrderAddLogisticsScreen.this, "请选择物流公司");
			return false;
		} else if (wayBillStr == null | "".equals(wayBillStr)) {
			UIUtils.toastShort(OrderAddLogisticsScreen.this, "物流单号不能为空");
			return false;
		}
		return true;
	}

	/**
	 * 提交物流数据
	 */
	private void submintLogistics(final String waybill) {
		new LoadTask(OrderAddLogisticsScreen.this) {

			@Override
			protected Object doInBackground(Object... arg0) {
				// Sends the order id, the current user id, the chosen company's id and the
				// waybill; the result goes to onPostExecute.
				return mOrderParser.submintLogistics(id,
						Config.getUserId(OrderAddLogisticsScreen.this),
						logisticsinfo.getId(), waybill);
			}

			@Override
			protected void onPostExecute(Object obj) {
				// Success only when the result's string form is exactly "true"; any other result
				// keeps the screen open with no message.
				if (obj != null && "true".equals(obj.toString())) {
					// 发送广播刷新页面
					sendBroadcast(new Intent(
							"com.hq.keatao.refreshOrderNegotiateRefund"));
					// 关闭页面
					finish();
				}
				// The loading dialog is dismissed on both success and failure.
				UIUtils.dismissLoadingDialog();
			}
		}.execute();
	}
}
