/*
 * Lets the user choose a new password after SMS verification, in one of two modes picked by the
 * "data" extra: "1" sets a password and logs the user in, and "2" resets a forgotten one. onCreate
 * reads the mode and the stored phone number, binds the views, then titles the screen for the
 * mode. The submit handler checks the two entries and starts a background LoadTask. Its
 * onPostExecute stores the login state or closes the screen. The same mode string decides where
 * the back button returns.
 */
package com.hq.keatao.ui.screen.mine;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.hq.keatao.KeataoApplication;
import com.hq.keatao.R;
import com.hq.keatao.common.Config;
import com.hq.keatao.dao.Settings;
import com.hq.keatao.lib.parser.mine.MineParser;
import com.hq.keatao.logic.LoadTask;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.ui.utils.GoodsNumUtils;
import com.hq.keatao.ui.utils.UIUtils;
import com.hq.keatao.ui.widgets.MySearchTitle;
import com.umeng.analytics.MobclickAgent;

/**
 * 设置密码页面
 * @ClassName: MineUserSettingPasswordScreen
 *
 */
public class MineUserSettingPasswordScreen extends Activity implements View.OnClickListener{
	
	private MySearchTitle mTitle;
	private ScreenManager mScreenManager;
	private EditText mPasswordEdittext;
	private EditText mValidationEdittext;
	private Button mSubmintBtn;
	private MineParser mParser;
	/**
	 * Mode string from the "data" extra. If the extra is absent it stays null: no title is set,
	 * back does nothing, and a valid submit starts no request.
	 */
	private String VIEW_TYPE;
	/**
	 * Phone number saved in Settings; it is sent with both server calls.
	 */
	private String mobileStr;
	public static int LOGIN_RETURN_TYPE=-1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		KeataoApplication.getInstance().addActivity(this);
		setContentView(R.layout.screen_mine_user_setting_password);
		mScreenManager=new ScreenManager(this);
		mParser=new MineParser(this);
		// initData must run before checkViewType, which reads VIEW_TYPE, and initTile must run
		// before it too, because checkViewType writes to the title view.
		initData();
		initTile();
		initView();
		checkViewType();
	}
	
	private void initData() {
		mobileStr=Settings.getPhoneNumber(this);
		Bundle bundle=getIntent().getExtras();
		if(bundle!=null&&bundle.containsKey("data")){
			VIEW_TYPE=bundle.getString("data");
		}
	}

	private void initTile() {
		mTitle=(MySearchTitle) findViewById(R.id.screen_mine_user_setting_password_title);
		mTitle.setLeftListener(this);
	}
	
	private void initView() {
		mPasswordEdittext=(EditText) findViewById(R.id.screen_mine_user_setting_password_edittext);
		mValidationEdittext=(EditText) findViewById(R.id.screen_mine_user_setting_password_validation_editText);
		mSubmintBtn=(Button) findViewById(R.id.screen_mine_user_setting_password_submint_btn);
		mSubmintBtn.setOnClickListener(this);
	}
	
	private void checkViewType() {
		if("1".equals(VIEW_TYPE)){
			mTitle.setSingleTextTtile("设置密码");
			passwordLengthMargin(true);
		}else if("2".equals(VIEW_TYPE)){
			mTitle.setSingleTextTtile("找回密码");
			passwordLengthMargin(false);
		}
	}

	/**
	 * Builds full-width, wrap-content params with a 50 dp top margin when isRegisterPassword is
	 * true and no margin otherwise.
	 */
	private void passwordLengthMargin(boolean isRegisterPassword) {
		LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		if(isRegisterPassword){
			params.setMargins(0, UIUtils.dipToPixels(this, 50), 0, 0);
		}else{
			params.setMargins(0, 0, 0, 0);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.layout_search_title_return_btn:
				// Back goes to the login screen in set mode and to the find-password screen in
				// reset mode. Any other mode leaves this screen open.
				if("1".equals(VIEW_TYPE)){
					mScreenManager.showReturn(MineUserLoginScreen.class);
				}else if("2".equals(VIEW_TYPE)){
					mScreenManager.showReturn(MineUserPassWrodScreen.class);
				}
				break;
			case R.id.screen_mine_user_setting_password_submint_btn:
				String passwordStr=mPasswordEdittext.getText().toString().trim();
				String validationPasswordStr=mValidationEdittext.getText().toString().trim();
				// Both fields are trimmed first, so input made only of spaces counts as empty.
				if("".equals(passwordStr)||"".equals(validationPasswordStr)){
					UIUtils.toastShort(this, R.string.mine_common_settingpsd_hint);
					return;
				}else{
					// Only the first entry is length-checked, because the second must equal it
					// anyway. Example: "abc12" (5 chars) is rejected, while "abc123" moves on to
					// the comparison.
					if(passwordStr.length()<6){ //检查密码长度
						UIUtils.toastShort(this, "密码最短长度为6位");
						return;
					}
					if(passwordStr.equals(validationPasswordStr)){
						if("1".equals(VIEW_TYPE)){
							settingPassword(mobileStr, passwordStr);
						}else if("2".equals(VIEW_TYPE)){
							forgetPwd(mobileStr, passwordStr);
						}
					}else{
						UIUtils.toastShort(this, "两次密码输入不一致");
					}
				}
				break;
		}
	}
	
	/**
	 * 找回密码方法
	 * @param mobile
	 * @param password
	 */
	private void forgetPwd(final String mobile,final String password) {
		new LoadTask(this){
			@Override
			protected Object doInBackground(Object... arg0) {
				return mParser.findPassword(mobile, password);
			}
			
			@Override
			protected void onPostExecute(Object result) {
				// Only a result whose text is exactly "true" closes the screen; null or any other
				// value keeps it open for a retry. The loading dialog is dismissed either way.
				if (result != null&&"true".equals(result.toString())) {
					MineUserSettingPasswordScreen.this.finish();
				}
				UIUtils.dismissLoadingDialog();
			}
		}.execute();
	}



	/**
	 * 重新设置密码,登录或者注册方法
	 * @param mobile
	 * @param password
	 */
	private void settingPassword(final String mobile,final String password){
		new LoadTask(this){
			@Override
			protected Object doInBackground(Object... arg0) {
				// The device uuid saved in Settings goes with the request; if none was stored, an
				// empty string is sent.
				String uuid=Settings.getString(MineUserSettingPasswordScreen.this, "uuid","");
				return mParser.setPassword(mobile, password,uuid);
			}
			
			@Override
			protected void onPostExecute(Object result) {
				// Any non-null result is taken as the new user id. It is stored along with the
				// login flag and login_type 1, and the cart count is refreshed before the screen
				// closes.
				if (result != null) {//注册成功
					String userid=result.toString();
					Settings.setBoolean(MineUserSettingPasswordScreen.this, "is_login", true);
					Config.setUserId(MineUserSettingPasswordScreen.this, userid);
					Settings.setInt(MineUserSettingPasswordScreen.this, "login_type", 1);//登录标记
					new GoodsNumUtils(MineUserSettingPasswordScreen.this);
					GoodsNumUtils.updateShopCarNum();
					MineUserSettingPasswordScreen.this.finish();
				}
				UIUtils.dismissLoadingDialog();
			}
		}.execute();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Page start and page end use the same name in onResume and onPause, so the analytics
		// calls pair up across each visit.
		MobclickAgent.onPageStart("设置密码");
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("设置密码");
		MobclickAgent.onPause(this);
	}
}
