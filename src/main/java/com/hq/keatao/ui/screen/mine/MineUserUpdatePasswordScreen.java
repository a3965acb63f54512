/*
 * Changes the logged-in user's password. onCreate binds the title and three fields and forces the
 * keyboard open on the old-password field. Tapping the confirm text view runs validation, and only
 * valid input reaches updatePassword. That method runs the server call on a LoadTask using the
 * user id from Config, and on success shows a toast and opens the container screen with 4.
 */
package com.hq.keatao.ui.screen.mine;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.hq.keatao.KeataoApplication;
import com.hq.keatao.R;
import com.hq.keatao.common.Config;
import com.hq.keatao.lib.parser.mine.MineParser;
import com.hq.keatao.logic.LoadTask;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.ui.ContaierActivity;
import com.hq.keatao.ui.utils.UIUtils;
import com.hq.keatao.ui.widgets.MySearchTitle;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;

/**修改密码
 * @ClassName: MineUserUpdatePasswordScreen
 */
public class MineUserUpdatePasswordScreen extends Activity implements View.OnClickListener {
	private MySearchTitle mTitleLayout;
	private ScreenManager mScreenManager;
	private EditText oldPsd;
	private EditText	newPsdHint;
	private EditText againNewPsdHint;
	private MineParser parser;
	private TextView activityMineUpdatePasswordTopSure;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		KeataoApplication.getInstance().addActivity(this);
		setContentView(R.layout.screen_mine_update_password);
		mScreenManager = new ScreenManager(this);
		parser=new MineParser(this);
		initTitle();
		initWidget();
	}

	private void initTitle() {
		mTitleLayout=(MySearchTitle) findViewById(R.id.screen_mine_update_password_title);
		mTitleLayout.setSingleTextTtile("修改密码");
		// The title's right button is hidden; confirmation goes through the separate top_sure text
		// view bound in initWidget.
		mTitleLayout.setShowOrHideRightBtn(false);
		mTitleLayout.setLeftListener(this);
		mTitleLayout.setRightListener(this);
	}

	private void initWidget() {
		oldPsd=(EditText) findViewById(R.id.screen_mine_update_password_old_psd);
		newPsdHint=(EditText) findViewById(R.id.screen_mine_update_password_new_psd_hint);
		againNewPsdHint=(EditText) findViewById(R.id.screen_mine_update_password_again_new_psd_hint);
		activityMineUpdatePasswordTopSure = (TextView) findViewById(R.id.screen_mine_update_password_top_sure);
		activityMineUpdatePasswordTopSure.setOnClickListener(this);
		//强制显示键盘
		UIUtils.showKeyBoardForce(timer, oldPsd);
	}
	
	/**
	 * A field initializer runs when the object is constructed, before onCreate, so timer is
	 * already set when initWidget passes it to showKeyBoardForce.
	 */
	Timer timer=new Timer();
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_search_title_return_btn:
			// The keyboard opened by showKeyBoardForce is hidden through the decor view's window
			// token before the screen finishes.
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	        if(imm != null)
	        {
		        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
	        }
			finish();
			break;
		case R.id.screen_mine_update_password_top_sure: //更新密码
			String oldpassword=oldPsd.getText().toString().trim();
			String loginpsd=newPsdHint.getText().toString().trim();
			String again_loginpsd=againNewPsdHint.getText().toString().trim();
			// All three fields are required. The old password gets no length check, while the new
			// one must reach 6 chars and match its confirmation; for example, "abc123" and
			// "abc124" stop at the mismatch toast.
			if("".equals(loginpsd)||"".equals(again_loginpsd)||"".equals(oldpassword)) {
				UIUtils.toastShort(this,R.string.mine_common_settingpsd_hint);
			}else {
				if(loginpsd.length()<6){ //检查密码长度
					UIUtils.toastShort(this, "密码最短长度为6位");
					return;
				}
				if(!loginpsd.equals(again_loginpsd)){
					UIUtils.toastShort(this, "2次密码不一致");
					return;
				}
				updatePassword(oldpassword,loginpsd);
			}
			break;
	}
	}
	
	private void updatePassword(final String oldPassword,final String password){
		new LoadTask(this) {
			@Override
			protected Object doInBackground(Object... arg0) {
				return parser.updatePassword(Config.getUserId(MineUserUpdatePasswordScreen.this), oldPassword, password);
			}
			
			@Override
			protected void onPostExecute(Object result) {
				// Success is only the literal result "true". On any other result the user stays
				// here with the input intact, and the loading dialog is dismissed in both cases.
				if(result!=null&&"true".equals(result.toString())){
					UIUtils.toastShort(MineUserUpdatePasswordScreen.this, "修改成功");
					mScreenManager.show(ContaierActivity.class, 4);
				}
				UIUtils.dismissLoadingDialog();
			}
		}.execute();
	}
	

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("修改密码");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("修改密码");
		MobclickAgent.onPause(this);
	}
}
