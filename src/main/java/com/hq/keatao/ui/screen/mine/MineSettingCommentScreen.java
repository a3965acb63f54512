/*
 * Collects feedback text and optional contact details and sends them to the server. MyWatcher
 * keeps the title's "complete" button visible only while the content box holds text. onClick trims
 * both fields and calls settingOpinion, which posts them together with the version name read in
 * initData on a background LoadTask. The screen closes only when the server answers "true".
 */
package com.hq.keatao.ui.screen.mine;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.hq.keatao.KeataoApplication;
import com.hq.keatao.R;
import com.hq.keatao.common.Config;
import com.hq.keatao.lib.parser.mine.MineParser;
import com.hq.keatao.logic.LoadTask;
import com.hq.keatao.ui.utils.UIUtils;
import com.hq.keatao.ui.widgets.MySearchTitle;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;

public class MineSettingCommentScreen extends Activity implements View.OnClickListener{
	/** 标题 */
	private MySearchTitle mTitleLayout;
	/** 内容输入框 */
	private EditText mContentEditText;
	/** 联系方式输入框 */
	private EditText mContactsEditText;
	
	/** 服务访问器 */
	private MineParser mMineParser;
	/** 获取版本号 */
	private String version;
	
	/**
	 * Passed to UIUtils.showKeyBoardForce in initView to schedule opening the keyboard on the
	 * content box.
	 */
	Timer timer = new Timer();
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		KeataoApplication.getInstance().addActivity(this);
		setContentView(R.layout.screen_mine_setting_comment);
		
		mMineParser = new MineParser(this);
		// initTitle must run before initView, because the watcher attached there calls
		// mTitleLayout whenever the text changes.
		initTitle();
		initData();
		initView();
	}
	
	/** 初始化标题 */
	private void initTitle() {
		mTitleLayout = (MySearchTitle) findViewById(R.id.screen_mine_setting_comment_title);
		mTitleLayout.setSingleTextTtile(R.string.screen_mine_setting_comment_middle);
		mTitleLayout.setRightBtnText(R.string.complete);
		// The right button starts hidden and appears once MyWatcher sees non-empty content.
		mTitleLayout.setShowOrHideRightBtn(false);
		mTitleLayout.setLeftListener(this);
		mTitleLayout.setRightListener(this);
	}
	
	/** 获取数据 */
	private void initData() {
		version = KeataoApplication.getInstance().getVersionName();
	}
	
	/** 初始化控件 */
	private void initView() {
		mContentEditText = (EditText) findViewById(R.id.screen_mine_setting_comment_reason_edittext);
		mContactsEditText = (EditText) findViewById(R.id.screen_mine_setting_comment_contacts_edittext);
		
		mContentEditText.addTextChangedListener(new MyWatcher());
		UIUtils.showKeyBoardForce(timer, mContentEditText);
	}
	
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_search_title_return_btn:
			
			finish();
			
			break;
			
		case R.id.layout_search_title_right_btn:
			
			// 提交内容
			String content = mContentEditText.getText().toString().trim();
			// 提交联系方式
			String contact = mContactsEditText.getText().toString().trim();
			
			// Content is checked after trim, but the watcher checks the raw text. For example, "
			// " shows the button; tapping it then trims to "", hides the button again and submits
			// nothing.
			if ("".equals(content)) {
				mTitleLayout.setShowOrHideRightBtn(false);
				return;
			}
			//提交设置反馈
			settingOpinion(version,content,contact);
			
			break;
			
		default:
			break;
		}
	}
	
	private class MyWatcher implements TextWatcher {
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}
		
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			
		}
		
		public void afterTextChanged(Editable s) {
			// A null Editable and empty text both hide the button; any other text, including only
			// spaces, shows it.
			if (s == null || "".equals(s.toString())) {
				mTitleLayout.setShowOrHideRightBtn(false);
			} else {
				mTitleLayout.setShowOrHideRightBtn(true);
			}
		}
	}
	
	/**
	 * Parameters are final so the anonymous LoadTask can read them inside doInBackground.
	 */
	private void settingOpinion(final String version,final String content,final String contact) {
		
		new LoadTask(this){
			
			@Override
			protected Object doInBackground(Object... arg0) {
				return mMineParser.advice(Config.getUserId(MineSettingCommentScreen.this), version, content, contact,"2");
			}
			
			@Override
			protected void onPostExecute(Object result) {
				// Only the exact string "true" shows the thanks toast and closes the screen; any
				// other result leaves the typed text in place for another try.
				if (result != null && "true".equals(result)) {
					UIUtils.toastShort(MineSettingCommentScreen.this, "感谢你的反馈");
					MineSettingCommentScreen.this.finish();
				}
				// The loading dialog is dismissed whether or not the submission succeeded.
				UIUtils.dismissLoadingDialog();
				
			}
			
		}.execute();
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The page name must match the one in onPause so analytics can pair start and end.
		MobclickAgent.onPageStart("反馈意见");
		//MobclickAgent必须调用onResume
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		
		MobclickAgent.onPageEnd("反馈意见");
		//MobclickAgent必须调用onPause
		MobclickAgent.onPause(this);
	}
}
