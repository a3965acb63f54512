/*
 * Edits the user's email: the value stored under Settings "user_email" fills the field, and
 * pressing the title's return button decides whether to save. An unchanged or invalid entry just
 * returns to MineUserEditUserScreen. Otherwise an update request starts in the background and the
 * screen returns at once with the new email as an extra. The stored value is replaced only if the
 * server answers "true".
 */
package com.hq.keatao.ui.screen.mine;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.hq.keatao.KeataoApplication;
import com.hq.keatao.R;
import com.hq.keatao.common.Config;
import com.hq.keatao.dao.Settings;
import com.hq.keatao.lib.parser.mine.MineParser;
import com.hq.keatao.logic.LoadTask;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.ui.utils.CheckUtil;
import com.hq.keatao.ui.widgets.MySearchTitle;
import com.umeng.analytics.MobclickAgent;

public class MineUserEditEmailScreen extends Activity implements View.OnClickListener{

	private MineParser mMineParser;
	
	private ScreenManager mScreenManager;
	
	private MySearchTitle mTitleLayout;
	private EditText mEmailEditText;
	/**
	 * Email as stored when the screen opened; the return handler compares the trimmed input
	 * against it to detect a change.
	 */
	private String emailStr;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		KeataoApplication.getInstance().addActivity(this);
		
		setContentView(R.layout.screen_mine_user_edit_email);
		
		mScreenManager = new ScreenManager(this);
		mMineParser = new MineParser(this);
		
		initTitle();
		initData();
		initView();
		setinitinitWidgetValue();
	}
	
	/**
	 * 初始化Title
	 */
	private void initTitle() {
		mTitleLayout = (MySearchTitle) findViewById(R.id.screen_mine_user_edit_email_title);

		mTitleLayout.setSingleTextTtile("电子邮件");
		mTitleLayout.setShowOrHideRightBtn(false);
		mTitleLayout.setLeftListener(this);
	}
	
	private void initData(){
		emailStr = Settings.getString(this, "user_email", "");
	}
	
	private void initView(){
		mEmailEditText = (EditText) findViewById(R.id.screen_mine_user_edit_email_name_editview);
	}
	
	private void setinitinitWidgetValue(){
		mEmailEditText.setText(emailStr);
		// Puts the cursor after the last character; an empty stored email gives position 0.
		mEmailEditText.setSelection(emailStr.length());
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//返回
		case R.id.layout_search_title_return_btn:
			final String email = mEmailEditText.getText().toString().trim();
			if(emailStr.equals(email) || !CheckUtil.isEmail(email)){
				mScreenManager.showReturn(MineUserEditUserScreen.class);
			}else{
				updateEmail(email);
				// Navigation does not wait for updateEmail, so the returned extra carries the
				// typed email even if the request later fails.
				mScreenManager.showReturnWithName(MineUserEditUserScreen.class, 
						"email", email);
			}
			break;
			
		default:
			break;
		}
		
	}

	/**
	 * 修改邮箱
	 */
	private void updateEmail(final String email) {
		new LoadTask() {
			@Override
			protected Object doInBackground(Object... params) {
				// The email goes in the sixth position, with every other field except the user id
				// left empty.
				return mMineParser.updateUser(
						Config.getUserId(MineUserEditEmailScreen.this),"","","","",
						email, "");
			}

			@Override
			protected void onPostExecute(Object obj) {
				if (obj != null && "true".equals(obj)) {
					Settings.setString(MineUserEditEmailScreen.this, "user_email", email);
				}
			}
			
		}.execute();
	}
	
	//页面统计分析
	@Override
	public void onResume() {
	     super.onResume();
	     MobclickAgent.onPageStart("修改邮箱");
	     MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
	     super.onPause();
	     MobclickAgent.onPageEnd("修改邮箱");
	     MobclickAgent.onPause(this);
	}
}
