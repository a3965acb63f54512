/*
 * An Activity offering three payment choices that hands the chosen pay-way code back to the screen
 * that opened it. fromType, read from the "data" extra, selects the target: 1 returns to
 * ShopCarConfirmScreen through showReturnPayWayToConfirm, 2 to OrderHomeScreen with 0 and the
 * code, and 3 to OrderDetailScreen with the code. The codes are 1 for the web Alipay option, 2 for
 * WeChat and 4 for the China Merchants option. The back key and the title's return button route
 * the same way, and any other fromType leads to no navigation.
 */
package com.hq.keatao.ui.screen.shopcar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.hq.keatao.KeataoApplication;
import com.hq.keatao.R;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.ui.screen.order.OrderDetailScreen;
import com.hq.keatao.ui.screen.order.OrderHomeScreen;
import com.hq.keatao.ui.widgets.MySearchTitle;
import com.umeng.analytics.MobclickAgent;

public class ShopCarSelectPayWayScreen extends Activity {
	/**
	 * Stays 0 when the extra is missing; 0 or any value outside 1 to 3 matches no branch below.
	 */
	private int fromType = 0;// 1购物车确认单 2订单列表 3 订单详情
	private MySearchTitle mTitle;
	private RelativeLayout mAlipayLayout;
	private RelativeLayout mWeiXinLayout;
	private RelativeLayout mZhaoshangLayout;
	private ScreenManager mScreenManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		KeataoApplication.getInstance().addActivity(this);
		
		setContentView(R.layout.screen_shop_car_select_pay_way);
		mScreenManager = new ScreenManager(this);
		initTitle();
		initData();
		initView();
	}
	
	
	/** 标题栏所显示的数据 */
	private void initTitle() {
		mTitle = (MySearchTitle)findViewById(R.id.screen_shop_car_select_pay_way_title);
		mTitle.setSingleTextTtile("选择支付方式");
		// MyListener holds no state, so each new instance behaves the same as a shared one.
		mTitle.setLeftListener(new MyListener());
	}
	
	/** 接收的数据 */
	private void initData() {
		Intent localIntent = getIntent();
		Bundle localBundle = localIntent.getExtras();
		if (localBundle!= null && localBundle.containsKey("data")) {
			fromType = localBundle.getInt("data", 0);
		}
	}

	/** 处理界面中的元素 */
	private void initView() {
		mAlipayLayout = (RelativeLayout) findViewById(R.id.screen_shop_car_select_pay_way_alipay_web);
		mAlipayLayout.setOnClickListener(new MyListener());
		mWeiXinLayout = (RelativeLayout) findViewById(R.id.screen_shop_car_select_pay_way_weixin_pay);
		mWeiXinLayout.setOnClickListener(new MyListener());
		mZhaoshangLayout = (RelativeLayout) findViewById(R.id.screen_shop_car_select_pay_way__zhaohang_layout);
		mZhaoshangLayout.setOnClickListener(new MyListener());
	}
	
	
	/** 返回 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event (repeat count 0) is handled; it returns true even when
		// fromType matches no branch, so back then does nothing, while other keys and repeats fall
		// to the superclass.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)){
			if (fromType == 1) {
				mScreenManager.showReturn(ShopCarConfirmScreen.class);
			} else if (fromType == 2) {
				mScreenManager.showReturn(OrderHomeScreen.class,0);
			} else if (fromType == 3) {
				mScreenManager.showReturn(OrderDetailScreen.class);
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}
	
	private class MyListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			switch(v.getId()){
			// Mirrors the back-key routing in onKeyDown; the two must be changed together.
			case R.id.layout_search_title_return_btn:
				if (fromType == 1) {
					mScreenManager.showReturn(ShopCarConfirmScreen.class);
				} else if (fromType == 2) {
					mScreenManager.showReturn(OrderHomeScreen.class,0);
				} else if (fromType == 3) {
					mScreenManager.showReturn(OrderDetailScreen.class);
				}
				break;
			/* 支付宝网页支付 */
			case R.id.screen_shop_car_select_pay_way_alipay_web:
				// Pay code 1: passed alone for fromType 1, as the third argument after 0 for 2,
				// and as the second argument for 3.
				if (fromType == 1) {
					mScreenManager.showReturnPayWayToConfirm(1);
				} else if (fromType == 2) {
					mScreenManager.showReturn(OrderHomeScreen.class,0,1);
				} else if (fromType == 3) {
					mScreenManager.showReturn(OrderDetailScreen.class,1);
				}
				break;
			/* 微信支付 */
			case R.id.screen_shop_car_select_pay_way_weixin_pay:
				// Pay code 2, routed by fromType in the same pattern as the Alipay case.
				if (fromType == 1) {
					mScreenManager.showReturnPayWayToConfirm(2);
				} else if (fromType == 2) {
					mScreenManager.showReturn(OrderHomeScreen.class,0,2);
				} else if (fromType == 3) {
					mScreenManager.showReturn(OrderDetailScreen.class,2);
				}
				break;
				/* 招行 */
			case R.id.screen_shop_car_select_pay_way__zhaohang_layout:
				// This option sends code 4, not 3, to every target.
				if (fromType == 1) {
					mScreenManager.showReturnPayWayToConfirm(4);
				} else if (fromType == 2) {
					mScreenManager.showReturn(OrderHomeScreen.class,0,4);
				} else if (fromType == 3) {
					mScreenManager.showReturn(OrderDetailScreen.class,4);
				}
					break;
			default:
				break;
			}
		}
		
	}
	@Override
	public void onResume() {
		super.onResume();
		// The page name must match the one in onPause so the page timing pairs up.
		MobclickAgent.onPageStart("选择支付方式");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("选择支付方式"); 
		MobclickAgent.onPause(this);
	}
	
	
}
