/*
 * Builds the "about" page: the title bar and each row are routed to one onClick, which picks an
 * action by view id. Those actions are closing the page, sharing the app, opening the guide or
 * feedback screens, checking for updates, or opening MineSettingAgreementScreen on a bundled HTML
 * asset. Sharing runs in two stages: shareApp opens the share dialog with a listener, and only a
 * completion code of 200 leads to share(), which reports to the server on a background LoadTask.
 * onResume and onPause bracket the page for MobclickAgent under the same page name.
 */
package com.hq.keatao.ui.screen.mine;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hq.keatao.KeataoApplication;
import com.hq.keatao.R;
import com.hq.keatao.common.Config;
import com.hq.keatao.lib.parser.mine.MineParser;
import com.hq.keatao.logic.LoadTask;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.manager.UpdateManager;
import com.hq.keatao.ui.screen.GuideScreen;
import com.hq.keatao.ui.utils.DialogUtil;
import com.hq.keatao.ui.widgets.MySearchTitle;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * Implements OnClickListener so that one onClick handles both title buttons and every row
 * registered in initView.
 */
public class MineSettingAboutScreen extends Activity implements View.OnClickListener{
		/** 标题 */
		private MySearchTitle mTitleLayout;
		/** 欢迎页 */
		private TextView mWelcomeText;
		/** 检查更新 */
		private RelativeLayout mVersionLayout;
		/** 版本号 */
		private TextView mVersionText;
		
		/** 给个评价 */
		private TextView mCommentText;
		
		/** 管理器 */
		private ScreenManager mScreenManager;
		/** 服务访问器*/
		private MineParser mMineParser;
		
		/** 常见问题 */
		private RelativeLayout FQALayout;
		// 友盟
		private SocializeListeners.SnsPostListener mSnsPostListener;
		/** 用户协议 */
		private  TextView mAgreementText;
		
		/**
		 * setContentView must come before initTitle and initView, because both look up views in
		 * this layout; mScreenManager and mMineParser are created first because clicks and the
		 * share callback use them.
		 */
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);		
			KeataoApplication.getInstance().addActivity(this);
			setContentView(R.layout.screen_mine_setting_about);
			
			mScreenManager = new ScreenManager(this);
			mMineParser = new MineParser(this); // 服务运行器
			initTitle();
			initView();
		}
		
		/** 标题 */
		private void initTitle() {
			// The return and right-button cases in onClick match the layout_search_title_* ids,
			// not this screen's ids; those clicks reach onClick through the two listeners set
			// below.
			mTitleLayout = (MySearchTitle) findViewById(R.id.screen_mine_setting_about_title);
			mTitleLayout.setSingleTextTtile("关于");
			mTitleLayout.setRightBtnImg(R.drawable.share_icon_drawble);
			mTitleLayout.setMinimumHeight(20);
			mTitleLayout.setMinimumWidth(20);
			mTitleLayout.setLeftListener(this);
			mTitleLayout.setRightListener(this);
		}
		
		/** 初始化控件 */
		private void initView() {
			mWelcomeText = (TextView) findViewById(R.id.screen_mine_setting_about_welcome);
			mVersionLayout = (RelativeLayout) findViewById(R.id.screen_mine_setting_about_version_layout);
			mVersionText = (TextView) findViewById(R.id.settings_number_text);
			mCommentText = (TextView) findViewById(R.id.screen_mine_setting_about_comment_text); // 评价
			mAgreementText = (TextView) findViewById(R.id.screen_mine_setting_about_user_agreement); // 用户协议
			FQALayout = (RelativeLayout) findViewById(R.id.screen_mine_setting_about_fqa_layout);
			
			FQALayout.setOnClickListener(this);
			mWelcomeText.setOnClickListener(this);
			mVersionLayout.setOnClickListener(this);
			mCommentText.setOnClickListener(this);
			mAgreementText.setOnClickListener(this);
			
			// The version row shows the application's version name as soon as the page is built;
			// it is not refreshed later.
			mVersionText.setText(KeataoApplication.getInstance().getVersionName().toString());
			
		}
		
		public void onClick(View v) {
			switch (v.getId()) {
			// Each case matches one id registered in initTitle or initView; an unmatched id falls
			// through with no action.
			case R.id.layout_search_title_return_btn:
				finish();
				break;
			case R.id.layout_search_title_right_btn_img:
				shareApp();
				break;
			case R.id.screen_mine_setting_about_welcome:
				mScreenManager.show(GuideScreen.class, "2");
				break;
			case R.id.screen_mine_setting_about_comment_text: // 意见反馈
				mScreenManager.show(MineSettingCommentScreen.class);
				break;
			case R.id.screen_mine_setting_about_version_layout:
				// A new UpdateManager is built on each tap, so every tap starts its own server
				// version check.
				UpdateManager updateManager = new UpdateManager(this,false);
				updateManager.syncServerVersion();
				break;
			case R.id.screen_mine_setting_about_fqa_layout:
				// The FAQ row and the user-agreement row both open MineSettingAgreementScreen;
				// they differ only in the asset page and the number passed (3 here, 1 below).
				mScreenManager.show(MineSettingAgreementScreen.class, "file:///android_asset/FAQ.html",3);
				break;
			case R.id.screen_mine_setting_about_user_agreement:
				mScreenManager.show(MineSettingAgreementScreen.class, "file:///android_asset/user_comment.html",1);
				break;
			}
		}
		
		// ===================分享
		/**
		 * 分享
		 */
		private void shareApp() {
			// A fresh listener is stored on every share tap, replacing the previous one; its
			// onStart does nothing.
			mSnsPostListener = new SocializeListeners.SnsPostListener() {
				
				@Override
				public void onStart() {
				
				}
				
				@Override
				public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
					// Only eCode 200 counts as a completed share; any other code ends the flow
					// without calling the server.
					if (eCode == 200) {
						share();
					}
				}
			};
			DialogUtil.showShareDialog(this, mSnsPostListener);
		}
		
		/**
		 * 分享成功后通知服务端
		 */
		private void share() {
			// The server report runs in doInBackground, off the UI thread, with the current user
			// id read from Config.
			new LoadTask() {
				@Override
				protected Object doInBackground(Object... params) {
					return mMineParser.shareApp(Config.getUserId(MineSettingAboutScreen.this));
				}
				
				@Override
				protected void onPostExecute(Object result) {
					if(result != null){
						String s = (String)result;
					}
				}
			}.execute();
			
		}
		
		
		
	@Override
	public void onResume() {
		super.onResume();
		// The page name must match the one passed to onPageEnd in onPause so the analytics start
		// and end pair up.
		MobclickAgent.onPageStart("关于我们");
		//MobclickAgent必须调用onResume
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("关于我们");
		//MobclickAgent必须调用onPause
		MobclickAgent.onPause(this);
	}
		 @Override
			public boolean onKeyDown(int keyCode, KeyEvent event) {
				boolean result = false;
				// Back closes the page only on the first key event (repeat count 0), so holding
				// the key does not call finish repeatedly; every other key goes to the default
				// handling.
				if (KeyEvent.KEYCODE_BACK == keyCode && event.getRepeatCount() == 0) {
					finish();
					result = true;
				} else {
					result = super.onKeyDown(keyCode, event);
				}
				return result;
			}
		
}
