/*
 * Lets the user choose between large and small image display, stored as the boolean "img_size" in
 * Settings: false means large and true means small. initDate reads the saved value and shows the
 * tick for the matching row. onClick updates both ticks and writes the new value at once. The
 * title offers only a back button, which finishes the screen.
 */
package com.hq.keatao.ui.screen.mine;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.hq.keatao.KeataoApplication;
import com.hq.keatao.R;
import com.hq.keatao.dao.Settings;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.ui.widgets.MySearchTitle;
import com.umeng.analytics.MobclickAgent;

public class MineSettingDisplayScreen extends Activity implements View.OnClickListener{
		/** 标题 */
		private MySearchTitle mTitleLayout;
		/** 显示大图 */
		private RelativeLayout mBigRelativeLayout;
		/** 显示小图 */
		private RelativeLayout mTinyRelativeLayout;
		/** 显示大图选择 */
		private ImageView bigImg;
		/** 显示小图选择 */
		private ImageView tinyImg;
		/** 管理器 */
		private ScreenManager mScreenManager;
		
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			KeataoApplication.getInstance().addActivity(this);
			setContentView(R.layout.screen_mine_setting_dispaly);
			
			mScreenManager = new ScreenManager(this);
			// initView must come before initDate and the setOnClickListener calls below, because
			// both use the views it finds.
			initView();
			initTitle();
			initDate();
			
			mBigRelativeLayout.setOnClickListener(this);
			mTinyRelativeLayout.setOnClickListener(this);
		}
		
		/** 初始化标题 */
		private void initTitle() {
			mTitleLayout = (MySearchTitle) findViewById(R.id.screen_mine_setting_diaplay_title);
			mTitleLayout.setSingleTextTtile("显示");
			mTitleLayout.setLeftListener(this);
			mTitleLayout.setShowOrHideRightBtn(false);
		}
		
		private void initDate() {
			// The default is false, so before any choice is saved the large-image tick shows.
			boolean flag = Settings.getBoolean(MineSettingDisplayScreen.this, "img_size", false);
			if (flag) {
				// Exactly one of the two ticks is visible at a time; both branches set them in
				// opposite states.
				bigImg.setVisibility(View.GONE);
				tinyImg.setVisibility(View.VISIBLE);
			} else {
				bigImg.setVisibility(View.VISIBLE);
				tinyImg.setVisibility(View.GONE);
			}
		}
		
		/** 初始化控件 */
		private void initView() {
			mTinyRelativeLayout = (RelativeLayout) findViewById(R.id.screen_mine_setting_display_tiny);
			mBigRelativeLayout = (RelativeLayout) findViewById(R.id.screen_mine_setting_display_big);
			bigImg = (ImageView) this.findViewById(R.id.screen_mine_setting_display_big_img);
			tinyImg = (ImageView) this.findViewById(R.id.screen_mine_setting_display_tiny_img);
		}
		
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.layout_search_title_return_btn:
				
				finish();
				
				break;
				
			case R.id.screen_mine_setting_display_big:// 选择大图
				
				bigImg.setVisibility(View.VISIBLE);
				tinyImg.setVisibility(View.GONE);
				// The tick changes at once and the choice is saved under the same key initDate
				// reads, so reopening the screen shows this choice.
				Settings.setBoolean(MineSettingDisplayScreen.this, "img_size", false);
				
				break;
				
			case R.id.screen_mine_setting_display_tiny:// 选择小图
				bigImg.setVisibility(View.GONE);
				tinyImg.setVisibility(View.VISIBLE);
				// Choosing small stores true, the value initDate turns into the small-image tick.
				Settings.setBoolean(MineSettingDisplayScreen.this, "img_size", true);
				break;
			}
		}
		@Override
		public void onResume() {
			super.onResume();
			// The page name must match onPause's onPageEnd call.
			MobclickAgent.onPageStart("设置显示");
			//MobclickAgent必须调用onResume
			MobclickAgent.onResume(this);
		}
		@Override
		public void onPause() {
			super.onPause();
			MobclickAgent.onPageEnd("设置显示");
			//MobclickAgent必须调用onPause
			MobclickAgent.onPause(this);
		}
}
