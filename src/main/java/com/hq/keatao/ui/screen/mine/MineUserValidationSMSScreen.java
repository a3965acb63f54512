/*
 * Verifies an SMS code for the phone number stored in Settings, in one of three modes from the
 * "data" extra: "1" registers, "2" sets a password on first login, and "3" finds a lost password.
 * A 60-second MyCount countdown starts in onCreate and again whenever the resend text is tapped,
 * keeping that text disabled while it runs. Submitting registers directly in mode "1"; other modes
 * send the code to checkMsgCode, which on success opens the set-password screen or marks the user
 * logged in. Both back paths lead to the login screen.
 */
package com.hq.keatao.ui.screen.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hq.keatao.KeataoApplication;
import com.hq.keatao.R;
import com.hq.keatao.common.Config;
import com.hq.keatao.dao.Settings;
import com.hq.keatao.lib.parser.mine.MineParser;
import com.hq.keatao.logic.LoadTask;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.ui.utils.UIUtils;
import com.hq.keatao.ui.widgets.MySearchTitle;
import com.umeng.analytics.MobclickAgent;

/**
 * 短信验证界面
 * 
 * @ClassName: MineUserValidationSMSScreen
 * 
 */
public class MineUserValidationSMSScreen extends Activity implements
		View.OnClickListener {

	private MySearchTitle mTitle;
	private TextView mTimeText;
	private LinearLayout mCommentText;
	private EditText mValidationEdit;
	private Button submitBtn;
	private String roundStr;
	private ScreenManager mScreenManager;
	/**
	 * Mode string. It is null if the extra is missing, and then checkType sets no title and submit
	 * goes through checkMsgCode with a null type.
	 */
	private String VIEW_TYPE;
	private MyCount mCount;
	private int SMS_CODE_TYPE = 2;
	private String mobileStr;
	private MineParser mParser;
	/**
	 * Static, so a value taken from the "type" extra persists across instances until another
	 * intent carrying "type" replaces it.
	 */
	public static int LOGIN_RETURN_TYPE = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		KeataoApplication.getInstance().addActivity(this);
		setContentView(R.layout.screen_mine_user_validation_sms);
		mScreenManager = new ScreenManager(this);
		mParser = new MineParser(this);
		initData();
		initTile();
		initView();
		checkType();
		// 60000 ms in total with 1000 ms ticks redraws the countdown text about once per second
		// for a minute.
		mCount = new MyCount(60000, 1000);
		mCount.start();
	}

	private void initData() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			if (bundle.containsKey("data")) {
				VIEW_TYPE = bundle.getString("data");
			}
			if (bundle.containsKey("type")) {
				LOGIN_RETURN_TYPE = bundle.getInt("type");
			}
		}
		mobileStr = Settings.getPhoneNumber(this);
	}

	private void initTile() {
		mTitle = (MySearchTitle) findViewById(R.id.screen_mine_validation_sms_title);
		mTitle.setLeftListener(this);
	}

	private void initView() {
		mValidationEdit = (EditText) findViewById(R.id.screen_mine_validation_sms_validation_edit);
		mTimeText = (TextView) findViewById(R.id.screen_mine_validation_sms_checkmsg_time_flag_text);
		mCommentText = (LinearLayout) findViewById(R.id.screen_mine_validation_sms_comment_text);
		submitBtn = (Button) findViewById(R.id.screen_mine_validation_sms_ok_btn);
		mCommentText.setOnClickListener(this);
		mTimeText.setOnClickListener(this);
		submitBtn.setOnClickListener(this);
		String timeFlag = getResources().getString(
				R.string.screen_mine_user_validation_sms_time_flag_hint);
		// Before the first tick the hint shows 60 in white; onTick then redraws it with the
		// remaining seconds in title_color.
		UIUtils.colorTextView(mTimeText, timeFlag, "60", R.color.white);
	}

	private void checkType() {
		if ("1".equals(VIEW_TYPE)) {
			showRegisterText();
		} else if ("2".equals(VIEW_TYPE)) {
			showPasswordText();
		} else if ("3".equals(VIEW_TYPE)) {
			showFindPasswordText();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_search_title_return_btn:
			// Opens the login screen and finishes, the same as the hardware back key in onKeyDown.
			mScreenManager.showReturn(MineUserLoginScreen.class);
			this.finish();
			break;
		case R.id.screen_mine_validation_sms_checkmsg_time_flag_text:
			// This tap only arrives after onFinish re-enables the text. The code is requested
			// again, and a fresh 60 s countdown disables the text until it ends.
			getMsgCode(mobileStr);
			mCount = new MyCount(60000, 1000);
			mCount.start();
			break;
		case R.id.screen_mine_validation_sms_comment_text:
			mScreenManager.show(MineSettingAgreementScreen.class,
					"file:///android_asset/user_comment.html",1);
			break;
		case R.id.screen_mine_validation_sms_ok_btn:
			String checkCode = mValidationEdit.getText().toString().trim();
			if ("".equals(checkCode)) {
				UIUtils.toastShort(this, getResources().getString(R.string.mine_common_checkmsgcode_hint));
			} else {
				if ("1".equals(VIEW_TYPE)) {
					// Register mode sends the stored device id as the channel id. Every other mode
					// verifies the code, with the mode string as its type.
					String chancelId = Settings.getString(this, "deviceid", "");
					userRegister(checkCode, chancelId);
				} else {
					checkMsgCode(mobileStr, VIEW_TYPE, checkCode);
				}
			}

			break;
		}
	}

	/**
	 * 验证码验证
	 * 
	 * @Title: checkMsgCode
	 */

	private void checkMsgCode(final String mobile, final String type,
			final String code) {
		new LoadTask(this) {
			@Override
			protected Object doInBackground(Object... arg0) {
				return mParser.checkMessgearCode(mobile, type, code);
			}

			@Override
			protected void onPostExecute(Object result) {
				if (result != null) {
					String status = result.toString();
					if ("true".equals(status)) {
						// The mode number passed on differs from this screen's: mode "2" opens the
						// setting screen with "1" (set password), and mode "3" with "2" (find
						// password). Mode "1" registers instead of coming here, so the else branch
						// covers only a missing or other mode and just saves the login flag.
						if ("2".equals(VIEW_TYPE)) {
							mScreenManager.show(
									MineUserSettingPasswordScreen.class,
									"1");
						} else if ("3"
								.equals(VIEW_TYPE)) {
							mScreenManager.show(
									MineUserSettingPasswordScreen.class,
									"2");
						}else{
							Settings.setBoolean(MineUserValidationSMSScreen.this, "is_login", true);
						}
						MineUserValidationSMSScreen.this.finish();
					}
				}
				UIUtils.dismissLoadingDialog();
			}
		}.execute();
	}

	/**
	 * 发送验证码
	 * 
	 * @Title: getMsgCode
	 */

	private void getMsgCode(final String mobile) {
		new LoadTask(this) {
			@Override
			protected Object doInBackground(Object... arg0) {
				// The current mode is passed as the code type, so the request carries the same
				// "1", "2" or "3" this screen was opened with.
				return mParser.getMessgearCode(mobile, VIEW_TYPE);
			}

			@Override
			protected void onPostExecute(Object result) {
				if (result != null) {
					String status = result.toString();
					// Only a "true" result shows the sent toast; any other result is silent, and
					// the countdown keeps running.
					if ("true".equals(status)) {
						UIUtils.toastShort(MineUserValidationSMSScreen.this,
								"发送成功");
					}
				}
			};
		}.execute();
	}

	/**
	 * 注册用户
	 * 
	 * @Title: userRegister
	 * @param code
	 * @param channelId
	 * @return void
	 */
	private void userRegister(final String code, final String channelId) {

		new LoadTask(this) {
			@Override
			protected Object doInBackground(Object... params) {
				// Register arguments, in order: stored phone number, typed code, the
				// check_user_active setting, a fixed channel label, the stored uuid and the device
				// id. Settings that were never saved go as empty strings.
				return mParser.register(mobileStr, code,
						Settings.getString(MineUserValidationSMSScreen.this,
								"check_user_active", ""), "tengxun",
						Settings.getString(MineUserValidationSMSScreen.this,
								"uuid", ""), channelId);
			}

			protected void onPostExecute(Object result) {
				// A non-null result is the new user id; it is stored through Config with the login
				// flag before the screen closes.
				if (result != null) {// 注册成功
					String userid = result.toString();
					Config.setUserId(MineUserValidationSMSScreen.this, userid);
					Settings.setBoolean(MineUserValidationSMSScreen.this,
							"is_login", true);
					MineUserValidationSMSScreen.this.finish();
				}
				UIUtils.dismissLoadingDialog();
			}
		}.execute();
	}

	/**
	 * 点击注册按钮进入页面时初始化的信息
	 * 
	 * @Title: showRegisterText
	 * @return void
	 */
	private void showRegisterText() {
		mTitle.setSingleTextTtile("可爱淘");
		mCommentText.setVisibility(View.VISIBLE);
	}

	/**
	 * 点击忘记密码按钮进入页面时初始化的信息
	 * 
	 * @Title: showFindPasswordText
	 * @return void
	 */
	private void showFindPasswordText() {
		mTitle.setSingleTextTtile("找回密码");
		mCommentText.setVisibility(View.GONE);
	}

	/**
	 * 首次登录进入设置密码
	 * 
	 * @Title: showPasswordText
	 * @return void
	 */
	private void showPasswordText() {
		mTitle.setSingleTextTtile("设置密码");
		mCommentText.setVisibility(View.GONE);
	}

	/**
	 * 计时器类
	 * 
	 * @ClassName: MyCount
	 * 
	 */
	class MyCount extends CountDownTimer {
		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		@SuppressLint("ResourceAsColor")
		public void onTick(long millisUntilFinished) {
			mTimeText.setEnabled(false);
			// Integer division drops the fraction: with 59400 ms left the text shows " 59". The
			// leading space is part of the coloured span.
			roundStr = " " + millisUntilFinished / 1000;
			String checkmsg_time_flag = getResources().getString(
					R.string.screen_mine_user_validation_sms_time_flag_hint);
			// The background is cleared during the countdown and restored to login_time_bg in
			// onFinish, marking the text as tappable again.
			mTimeText.setBackgroundResource(0);
			UIUtils.colorTextView(mTimeText, checkmsg_time_flag, roundStr,
					R.color.title_color);
		}

		@Override
		public void onFinish() {
			mTimeText.setEnabled(true);
			String again_checkmsg_time_flag = getResources()
					.getString(
							R.string.screen_mine_user_validation_sms_checkmsg_again_time_flag_hint);
			mTimeText.setBackgroundResource(R.drawable.login_time_bg);
			mTimeText.setText(again_checkmsg_time_flag);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first key-down of a back press is handled here; repeats from holding the key
		// fall through to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			mScreenManager.showReturn(MineUserLoginScreen.class);
			this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("找回密码");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("找回密码");
		MobclickAgent.onPause(this);
	}
}
