/*
 * Shows the notification-type settings page: a title bar plus three check boxes and a child layout
 * that initWidget looks up. onClick handles only the title's return id. It goes back through
 * ScreenManager.showReturn to MineSettingNoticeScreen instead of calling finish(). onResume and
 * onPause report to MobclickAgent without page names, unlike the other settings screens.
 */
package com.hq.keatao.ui.screen.mine;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.hq.keatao.KeataoApplication;
import com.hq.keatao.R;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.ui.widgets.MySearchTitle;
import com.umeng.analytics.MobclickAgent;

public class MineSettingNewTypeScreen extends Activity implements View.OnClickListener{
		/** 标题 */
		private MySearchTitle mTitleLayout;
		/** 接收通知按钮 */
		private CheckBox mReceivemsgBtn;
		/** 优购消息 */
		private CheckBox mOrderBtn;
		/** 优惠信息 */
		private CheckBox mDiscountBtn;
		/** 子条目布局 */
		private LinearLayout mChildLayout;

		/** 管理器 */
		private ScreenManager mScreenManager;
		
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			KeataoApplication.getInstance().addActivity(this);
			setContentView(R.layout.screen_mine_setting_news_type);
			
			// Created before the title listener is set, because onClick uses it to go back.
			mScreenManager = new ScreenManager(this);
			
			initTitle();
			initWidget();
		}
		
		/** 初始化标题 */
		private void initTitle() {
			mTitleLayout = (MySearchTitle) findViewById(R.id.screen_mine_setting_news_type_title);
			mTitleLayout.setSingleTextTtile("通知设置");
			mTitleLayout.setLeftListener(this);
			mTitleLayout.setShowOrHideRightBtn(false);
		}
		
		/** 初始化控件 */
		private void initWidget() {
			mReceivemsgBtn = (CheckBox) findViewById(R.id.screen_mine_setting_news_type_receivemsg_btn);
			mOrderBtn = (CheckBox) findViewById(R.id.screen_mine_setting_news_type_order_btn);
			mDiscountBtn = (CheckBox) findViewById(R.id.screen_mine_setting_news_type_discount_btn);
			mChildLayout = (LinearLayout) findViewById(R.id.screen_mine_setting_news_type_child_layout);
		}
		
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.layout_search_title_return_btn:
				
				// Going back reopens MineSettingNoticeScreen through the screen manager instead of
				// just ending this activity.
				mScreenManager.showReturn(MineSettingNoticeScreen.class);
				
				break;
				
			default:
				break;
			}
		}	
		@Override
		public void onResume() {
			super.onResume();
			// Pairs with MobclickAgent.onPause in onPause; both must be called for session
			// tracking.
			MobclickAgent.onResume(this);
		}
		@Override
		public void onPause() {
			super.onPause();
			MobclickAgent.onPause(this);
		}
		
}
