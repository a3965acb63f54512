/*
 * Shows the message-notification settings page and routes its clicks. The title's return button
 * goes back to MineSettingHomeScreen, the message-type row opens MineSettingNewTypeScreen, and the
 * quiet-hours row opens a time dialog whose chosen range is written into mDurationText. The
 * activity registers itself with KeataoApplication on creation and reports resume and pause to
 * Umeng analytics.
 */
package com.hq.keatao.ui.screen.mine;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.hq.keatao.KeataoApplication;
import com.hq.keatao.R;
import com.hq.keatao.callback.BackCall;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.ui.utils.UIUtils;
import com.hq.keatao.ui.widgets.MySearchTitle;
import com.umeng.analytics.MobclickAgent;

/**
 * 设置-设置消息
 */
public class MineSettingNoticeScreen extends Activity implements View.OnClickListener {

	/**
	 * Created in onCreate before any click can arrive; onClick uses it for both navigation
	 * targets.
	 */
	private ScreenManager mScreenManager;
	
	private MySearchTitle mTitleLayout;
	private TextView mSettingNewsStatusText;
	private TextView mNewStatusText;
	private TextView mDurationText;
	private CheckBox mVoiceBtn;
	private CheckBox mShakeBtn;
	private CheckBox mFlashBtn;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		KeataoApplication.getInstance().addActivity(this);

		setContentView(R.layout.screen_mine_setting_notice);

		mScreenManager = new ScreenManager(this);

		initTitle();
		initVeiw();
	}

	/**
	 * 初始化Title
	 */
	private void initTitle() {
		mTitleLayout = (MySearchTitle) findViewById(R.id.screen_mine_setting_notice_title);
		mTitleLayout.setSingleTextTtile(R.string.screen_mine_setting_notice_middle);
		// Routes the title's return-button click to onClick, where the
		// layout_search_title_return_btn case handles it.
		mTitleLayout.setLeftListener(this);
		mTitleLayout.setShowOrHideRightBtn(false);
	}

	/**
	 * 初始化变量和视图
	 */
	private void initVeiw() {
		mSettingNewsStatusText = (TextView) findViewById(R.id.screen_mine_setting_notice_setting_news_state_text);
		mNewStatusText = (TextView) findViewById(R.id.screen_mine_setting_notice_news_type_text);
		mDurationText = (TextView) findViewById(R.id.screen_mine_setting_notice_duration_text);
		mVoiceBtn = (CheckBox) findViewById(R.id.screen_mine_setting_notice_settings_voice_btn);
		mShakeBtn = (CheckBox) findViewById(R.id.screen_mine_setting_notice_settings_shake_btn);
		mFlashBtn = (CheckBox) findViewById(R.id.screen_mine_setting_notice_settings_flash_btn);
		findViewById(R.id.screen_mine_setting_notice_news_type_layout).setOnClickListener(this);
		findViewById(R.id.screen_mine_setting_notice_duration_layout).setOnClickListener(this);
		// All three check boxes share the activity's onClick, which has no case for their ids, so
		// a click only changes the box's own checked state.
		mVoiceBtn.setOnClickListener(this);
		mShakeBtn.setOnClickListener(this);
		mFlashBtn.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//返回
		case R.id.layout_search_title_return_btn:
			mScreenManager.showReturn(MineSettingHomeScreen.class);
			break;
		//接收新消息的类型设置
		case R.id.screen_mine_setting_notice_news_type_layout:
			mScreenManager.show(MineSettingNewTypeScreen.class);
			break;
		//设置免打扰时间
		case R.id.screen_mine_setting_notice_duration_layout:
			UIUtils.showSettiingTimeDialog(this, new BackCall() {

				// The dialog arrives as obj[0] and is dismissed for every flag, including flags
				// this switch does not handle.
				@Override
				public void deal(int flags, Object... obj) {
					((Dialog) obj[0]).dismiss();
					switch (flags) {
					case R.id.addr_complete:
						// Only the addr_complete flag applies a range: obj[1] and obj[2] are
						// joined by a tilde, so 22:00 and 08:00 display as 22:00~08:00.
						mDurationText.setText(obj[1] + "~" + obj[2]);
						break;
					}
				}
				
			});
			break;

		default:
			break;
		}
		
	}
	
	//页面统计分析
	@Override
	public void onResume() {
	     super.onResume();
	     // Must stay paired with the MobclickAgent.onPause call below so Umeng can match the
	     // page's start and end.
	     MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
	    super.onPause();
	    MobclickAgent.onPause(this);
	}
}
