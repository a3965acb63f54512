/*
 * Password step of the phone-number login. The number comes from Settings, where
 * MineUserLoginScreen saved it, and the return type comes from the "type" extra. On submit a
 * password of 6 to 20 characters is sent to the server with the device uuid; the returned user id
 * is then used to fetch the profile, which is cached in Settings with the login flags before the
 * cart count is refreshed and the screen closes. "Forgot password" requests an SMS code and opens
 * the SMS validation screen in mode "3", while the title's return button and the back key both
 * reopen the login screen.
 */
package com.hq.keatao.ui.screen.mine;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.hq.keatao.KeataoApplication;
import com.hq.keatao.R;
import com.hq.keatao.common.Config;
import com.hq.keatao.dao.Settings;
import com.hq.keatao.lib.model.mine.User;
import com.hq.keatao.lib.parser.mine.MineParser;
import com.hq.keatao.logic.LoadTask;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.ui.utils.GoodsNumUtils;
import com.hq.keatao.ui.utils.UIUtils;
import com.hq.keatao.ui.widgets.MySearchTitle;
import com.umeng.analytics.MobclickAgent;

public class MineUserPassWrodScreen extends Activity implements View.OnClickListener {

	private EditText mPasswordEdittext;
	private TextView mFindPasswordText;
	private Button mSubmintBtn;
	
	private MySearchTitle mTitle;

	private MineParser mParser;
	
	private ScreenManager mScreenManager;
	
	/**
	 * Static like its twin on the login screen; overwritten only when the launching intent carries
	 * a "type" extra.
	 */
	public static int LOGIN_RETURN_TYPE = -1;
	public static int LOGIN_RETURN_TYPE_CONTAINER = 2;
	public static int LOGIN_RETURN_TYPE_GOODS_DETAIL = 3;
	private String mobileStr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		KeataoApplication.getInstance().addActivity(MineUserPassWrodScreen.this); // 加入结束全部activity栈
		setContentView(R.layout.screen_mine_user_passwrod);
		mScreenManager = new ScreenManager(this);
		mParser = new MineParser(this);
		
		initData();
		initTitle();
		initView();
	}
	
	private void initData() {
		// Read from Settings, not from the intent; checkUser on the login screen saves it just
		// before opening this screen.
		mobileStr = Settings.getPhoneNumber(this);
		Bundle b = getIntent().getExtras();
		if(null != b) {
			if(b.containsKey("type")) {
				LOGIN_RETURN_TYPE = b.getInt("type");
			}
		}
	}
	
	/**
	 * 初始化标题栏
	 */
	private void initTitle() {
		mTitle = (MySearchTitle)findViewById(R.id.screen_mine_user_password_title);
		mTitle.setSingleTextTtile("登录");
		mTitle.setLeftListener(MineUserPassWrodScreen.this);
	}
	
	/**
	 * 初始化View
	 */
	private void initView() {
		mPasswordEdittext = (EditText)findViewById(R.id.screen_mine_user_password_edittext);
		mFindPasswordText = (TextView)findViewById(R.id.screen_mine_user_password_find_password_text);
		mSubmintBtn = (Button)findViewById(R.id.screen_mine_user_password_submint_btn);
		
		mFindPasswordText.setOnClickListener(MineUserPassWrodScreen.this);
		mSubmintBtn.setOnClickListener(MineUserPassWrodScreen.this);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.screen_mine_user_password_find_password_text://忘记密码
			// The SMS request starts and the validation screen opens right away without waiting
			// for the send result; both use mode "3".
			getMsgCode(mobileStr);
			mScreenManager.show(MineUserValidationSMSScreen.class, "3");
			break;
		case R.id.screen_mine_user_password_submint_btn://确定
			String loginpsd = mPasswordEdittext.getText().toString().trim();
			if("".equals(loginpsd)) {
				UIUtils.toastShort(this, getResources().getString(R.string.mine_common_settingpsd_hint));
			} else if((loginpsd.length() >= 6) && (loginpsd.length() <= 20) ) {
				loginUser(mobileStr, loginpsd);
			} else {
				UIUtils.toastShort(this, "请输入6~20位长度的密码");
			}
			break;
		case R.id.layout_search_title_return_btn://返回登陆
			mScreenManager.showReturn(MineUserLoginScreen.class);
			finish();
			break;
		}
	}
	
	private void loginUser(final String mobile, final String password) {
		new LoadTask(this) {
			@Override
			protected Object doInBackground(Object... params) {
				return mParser.login(mobile, password, Settings.getString(MineUserPassWrodScreen.this, "uuid", ""));
			}
			
			@Override
			protected void onPostExecute(Object result) {
				if(null != result) {
					// The result's string form is taken as the user id; a null result leaves the
					// screen open with only the loading dialog closed.
					String userId = result.toString();
					getUserInfo(userId);
				}
				UIUtils.dismissLoadingDialog();
			}
		}.execute();
	}
	
	private void getMsgCode(final String mobile) {
		new LoadTask(this) {
			@Override
			protected Object doInBackground(Object... params) {
				return mParser.getMessgearCode(mobile, "3");
			}
			@Override
			protected void onPostExecute(Object result) {
				if(null != result) {
					String status = result.toString();
					// Only the exact string "true" shows a confirmation; any other result gives no
					// message.
					if("true".equals(status)) {
						UIUtils.toastShort(MineUserPassWrodScreen.this, "发送成功");
					}
				}
				UIUtils.dismissLoadingDialog();
			}
		}.execute();
	}
	
	private void getUserInfo(final String userId) {
		new LoadTask() {
			@Override
			protected Object doInBackground(Object... params) {
				return mParser.user(userId);
			}
			
			@Override
			protected void onPostExecute(Object result) {
				if(null != result) {
					User user = (User)result;
					Settings.setString(MineUserPassWrodScreen.this, "user_nick_name", user.getNickName());
					Settings.setString(MineUserPassWrodScreen.this, "user_introduce", user.getIntroduce());
					Settings.setString(MineUserPassWrodScreen.this, "user_head_img_path", user.getImage());
					Settings.setString(MineUserPassWrodScreen.this, "user_sex", user.getSex());
					Settings.setString(MineUserPassWrodScreen.this, "user_status", user.getStatus());
					Settings.setString(MineUserPassWrodScreen.this, "user_email", user.getEmail());
					// The login flag and id are written only after the profile arrives, so a
					// failed profile fetch leaves the user logged out and on this screen.
					Settings.setBoolean(MineUserPassWrodScreen.this, "is_login", true);
					Config.setUserId(MineUserPassWrodScreen.this, userId);
					Settings.setInt(MineUserPassWrodScreen.this, "login_type", 0); //0:手机号登陆
					GoodsNumUtils goodsNumUtils = new GoodsNumUtils(MineUserPassWrodScreen.this);
					goodsNumUtils.updateShopCarNum();
					finish();
				}
			}
		}.execute();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Checking for zero repeats means a held key acts once; returning true consumes the event
		// so the default back handling does not run as well.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			mScreenManager.showReturn(MineUserLoginScreen.class);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page tracking opened here is closed with onPageEnd in onPause under the same page name.
		MobclickAgent.onPageStart("输入密码"); //统计页面
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("输入密码"); //统计页面
		MobclickAgent.onPause(this);
	}
	
}
