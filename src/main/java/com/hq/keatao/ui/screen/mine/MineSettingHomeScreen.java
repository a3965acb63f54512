/*
 * Serves as the settings menu: it opens the display, notification and about screens and runs cache
 * clearing and logout. Cache clearing runs through a MyCount countdown held in the timer field,
 * which onDestroy cancels. Logout asks for confirmation and then calls gainUserId. That fetches a
 * new user id from mineParser.fastReg using the stored "uuid", clears the saved profile keys and
 * "is_login", and returns to ContaierActivity. The "is_login" flag also decides whether the logout
 * row is shown.
 */
package com.hq.keatao.ui.screen.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.hq.keatao.KeataoApplication;
import com.hq.keatao.R;
import com.hq.keatao.common.Config;
import com.hq.keatao.dao.Settings;
import com.hq.keatao.lib.parser.mine.MineParser;
import com.hq.keatao.logic.LoadTask;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.ui.ContaierActivity;
import com.hq.keatao.ui.utils.GoodsNumUtils;
import com.hq.keatao.ui.utils.UIUtils;
import com.hq.keatao.ui.widgets.MySearchTitle;
import com.umeng.analytics.MobclickAgent;

/**
 * 说明：我的-->设置
 */
@SuppressLint("HandlerLeak")
public class MineSettingHomeScreen extends Activity implements
		View.OnClickListener {
	/** 管理器 */
	private ScreenManager mScreenManager;
	/** 标题 */
	private MySearchTitle mTitleLayout;
	/** 参数设置主页 */
	private TextView settingInform;
	private TextView settingClearCache;
	private TextView settingAbout;
	private TextView quitNowAccount;
	private TextView show;
	//服务获取器
	private MineParser mineParser;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		KeataoApplication.getInstance().addActivity(this);
		setContentView(R.layout.screen_mine_system_setting);
		
		mScreenManager = new ScreenManager(this);
		mineParser = new MineParser(this);
		initTitle();
		initView();
	}
	
	/** 初始化标题 */
	private void initTitle() {
		mTitleLayout = (MySearchTitle) findViewById(R.id.screen_mine_system_setting_title);
		mTitleLayout.setSingleTextTtile("系统设置");
		mTitleLayout.setLeftListener(this);
		mTitleLayout.setShowOrHideRightBtn(false);
	}

	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("系统设置");
		MobclickAgent.onResume(this);
	}
	
	/** 初始化控件 */
	private void initView() {
		settingInform = (TextView) this.findViewById(R.id.screen_mine_system_setting_inform);
		settingClearCache = (TextView) this.findViewById(R.id.screen_mine_system_setting_clear_cache);
		settingAbout = (TextView) this.findViewById(R.id.screen_mine_system_setting_about);
		quitNowAccount = (TextView) this.findViewById(R.id.screen_mine_system_quit_now_account);
		show = (TextView) this.findViewById(R.id.screen_mine_system_setting_show);
		
		settingInform.setOnClickListener(this);
		settingClearCache.setOnClickListener(this);
		settingAbout.setOnClickListener(this);
		quitNowAccount.setOnClickListener(this);
		show.setOnClickListener(this);
		// The logout row shows only when "is_login" is true; the flag is read once here in
		// onCreate, and onResume does not check it again.
		boolean flag = Settings.getBoolean(MineSettingHomeScreen.this, "is_login", false);
		if(flag){
			quitNowAccount.setVisibility(View.VISIBLE);
		}else{
			quitNowAccount.setVisibility(View.GONE);
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_search_title_return_btn:
			// Back goes through ScreenManager.showReturn to ContaierActivity with the value 4
			// instead of calling finish().
			mScreenManager.showReturn(ContaierActivity.class, 4);
			break;
		case R.id.screen_mine_system_setting_show:// 显示
			mScreenManager.show(MineSettingDisplayScreen.class);
			break;
		case R.id.screen_mine_system_setting_inform:// 通知
			mScreenManager.show(MineSettingNoticeScreen.class);
			break;
			
		case R.id.screen_mine_system_setting_clear_cache:// 清除缓存
		 // Clearing runs through a 2000 ms countdown with 1000 ms ticks. The cache is cleared only
		 // in onFinish. Each tap starts a new countdown, and one already running is cancelled first.
		 if (timer != null) {
			 timer.cancel();
		 }
		 timer= new MyCount(2000, 1000);
		 timer.start();
			
			break;
			
		case R.id.screen_mine_system_setting_about:// 关于
			
			mScreenManager.show(MineSettingAboutScreen.class);
			
			break;
		case R.id.screen_mine_system_quit_now_account: // 注销当前账号
			
			UIUtils.showConfirm(this, "确认注销当前账号", new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Logout starts before the confirm dialog is dismissed; the server call itself
					// runs in the background task.
					gainUserId();
					UIUtils.dismissConfirmDialog();
				}
			});
			
			break;
		
		default:
			break;
		}
	}
	
	/** 注销账号 */
	private void gainUserId() {
		new LoadTask(this){
			@Override
			protected Object doInBackground(Object... params) {
				// The stored uuid, or "" if none is saved, is sent to fastReg to get a new user
				// id.
				String uuid = Settings.getString(MineSettingHomeScreen.this, "uuid", "");
				return mineParser.fastReg("tengxun", null, uuid);
			}
			@Override
			protected void onPostExecute(Object result) {
				// A null result leaves the login state and profile untouched. A non-null result
				// becomes the new user id, and every saved profile field is blanked.
				if(result!=null){
					Config.setUserId(MineSettingHomeScreen.this, result.toString());
					Settings.setBoolean(MineSettingHomeScreen.this, "is_login", false);
					Settings.setString(MineSettingHomeScreen.this, "user_nick_name", "");
					Settings.setString(MineSettingHomeScreen.this, "user_introduce", "");
					Settings.setString(MineSettingHomeScreen.this, "user_head_img_path", "");
					Settings.setString(MineSettingHomeScreen.this, "user_sex", "");
					Settings.setString(MineSettingHomeScreen.this, "user_status", "");
					Settings.setString(MineSettingHomeScreen.this, "user_email", "");
					Settings.setPhoneNumber(MineSettingHomeScreen.this, "");
					
					// The cart count is refreshed after the user id changes, so it matches the new
					// id.
					new GoodsNumUtils(MineSettingHomeScreen.this);
					GoodsNumUtils.updateShopCarNum();
					// After logout the app goes back to ContaierActivity with the value 1.
					mScreenManager.showReturn(ContaierActivity.class, 1);
				}
				
				// The base onPostExecute runs in both the success and null cases.
				super.onPostExecute(result);
			}
		}.execute();
	}
	
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("系统设置");
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onDestroy() {
		// Cancels a countdown still running, so that onFinish does not clear the cache or show a
		// dialog after this activity is gone.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}
	
	
	/**
	 * Stays null until the first clear-cache tap; each tap replaces it with a new countdown.
	 */
	private MyCount timer;
	class MyCount extends CountDownTimer{
		/**
		 * @param millisInFuture
		 *            总时长
		 * @param countDownInterval
		 *            间隔时间
		 */
		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// The cache is cleared first; the loading dialog opened by onTick is then closed and
			// the confirmation is shown.
			Config.configImageLoader.clearCache();
			UIUtils.dismissLoadingDialog();
			UIUtils.showConfirm(MineSettingHomeScreen.this, "缓存已清除");
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// CountDownTimer calls onTick at start and then about every interval. With 2000 and
			// 1000 that is about twice, so showLoadingDialog may run more than once before
			// onFinish.
			UIUtils.showLoadingDialog(MineSettingHomeScreen.this);
		}
	}
}
