/*
 * Drives the account screens end to end under Robolectric against a local backend that TestBackend
 * starts before each test and stops after it. Each test checks what the screens show, what ends up
 * in the backend's store and what is saved in the app's settings. The assertions describe the
 * fixture: user 10001 with number 13800138000 and password 123456, 13700137000 as user 10003
 * without a password, 13900139000 with a password other than 123456, and 13600136000 not yet
 * registered. Moving between screens follows the Intent a finished screen started, passed to
 * Screens.start. SMS codes are read back from the store.
 */
package com.hq.keatao;

import static com.hq.keatao.Screens.click;
import static com.hq.keatao.Screens.idle;
import static com.hq.keatao.Screens.idleFor;
import static com.hq.keatao.Screens.start;
import static com.hq.keatao.Screens.toast;
import static com.hq.keatao.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.hq.keatao.common.Config;
import com.hq.keatao.dao.Settings;
import com.hq.keatao.ui.ContaierActivity;
import com.hq.keatao.ui.screen.choiceness.WebviewScreen;
import com.hq.keatao.ui.screen.mine.MineSettingHomeScreen;
import com.hq.keatao.ui.screen.mine.MineUserLoginScreen;
import com.hq.keatao.ui.screen.mine.MineUserPassWrodScreen;
import com.hq.keatao.ui.screen.mine.MineUserSettingPasswordScreen;
import com.hq.keatao.ui.screen.mine.MineUserValidationSMSScreen;

import replacement.Backend;
import replacement.Store;

/** Phone login, SMS registration, first and forgotten passwords, social sign-in, log-out, points. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	/**
	 * A new backend for every test, so no store data carries over between tests.
	 */
	private Backend backend;
	private Context ctx;

	@Before
	public void setUp() {
		backend = TestBackend.start();
		ctx = RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	/** The login screen after a number was entered: the screen checkUser opened next. */
	private Intent enterNumber(String mobile) {
		// The login screen checks the number, finishes and starts the screen that suits the
		// number: the password screen for a number with a password, the SMS screen otherwise.
		MineUserLoginScreen login = Robolectric.buildActivity(MineUserLoginScreen.class).setup().get();
		type(login, R.id.screen_mine_user_login_number_editText, mobile);
		click(login, R.id.screen_mine_user_login_btn);
		assertTrue(login.isFinishing());
		return shadowOf(login).getNextStartedActivity();
	}

	/** The last SMS code the backend issued for the number. */
	private String smsCode(String mobile, String type) {
		// Also asserts the code's type, so a test fails if the flow sent the wrong kind of code.
		JSONObject row = backend.store().find("smsCodes", "mobile", mobile);
		assertEquals(type, Store.str(row, "type"));
		return Store.str(row, "code");
	}

	private JSONObject user(String field, String value) {
		return backend.store().find("users", field, value);
	}

	@Test
	public void logInWithPhoneAndPasswordFromTheMeTab() {
		ContaierActivity home = Robolectric.buildActivity(ContaierActivity.class).setup().get();
		click(home, R.id.mine_check_layout_img);
		click(home, R.id.minefragment_homepage_user_un_login_registeBtn);
		// The Me tab and its login button open the login screen; the test follows that Intent
		// instead of building one.
		MineUserLoginScreen login = start(MineUserLoginScreen.class, shadowOf(home).getNextStartedActivity());
		click(login, R.id.screen_mine_user_login_btn);
		// An empty number and a 5-digit one get different toasts; only the 11-digit number moves
		// on.
		assertEquals("请输入手机号码", toast());
		type(login, R.id.screen_mine_user_login_number_editText, "12345");
		click(login, R.id.screen_mine_user_login_btn);
		assertEquals("请输入正确的手机号码", toast());
		type(login, R.id.screen_mine_user_login_number_editText, "13800138000");
		click(login, R.id.screen_mine_user_login_btn);

		MineUserPassWrodScreen password = start(MineUserPassWrodScreen.class, shadowOf(login).getNextStartedActivity());
		// A 5-character password breaks the 6–20 length rule; 6 characters pass.
		type(password, R.id.screen_mine_user_password_edittext, "12345");
		click(password, R.id.screen_mine_user_password_submint_btn);
		assertEquals("请输入6~20位长度的密码", toast());
		type(password, R.id.screen_mine_user_password_edittext, "123456");
		click(password, R.id.screen_mine_user_password_submint_btn);
		assertTrue(password.isFinishing());
		// Logging in saves the flag, the backend's id for the number and its nickname in the
		// settings.
		assertTrue(Settings.getBoolean(ctx, "is_login", false));
		assertEquals("10001", Config.getUserId(ctx));
		assertEquals("小淘", Settings.getString(ctx, "user_nick_name", ""));
	}

	@Test
	public void aWrongPasswordIsRefused() {
		MineUserPassWrodScreen password = start(MineUserPassWrodScreen.class, enterNumber("13900139000"));
		type(password, R.id.screen_mine_user_password_edittext, "123456");
		click(password, R.id.screen_mine_user_password_submint_btn);
		assertEquals("手机号或密码错误", toast());
		// A refused password keeps the screen open and leaves the login flag unset.
		assertFalse(password.isFinishing());
		assertFalse(Settings.getBoolean(ctx, "is_login", false));
	}

	/** A new number: the code checkUser sent registers it; the countdown ends in a resend. */
	@Test
	public void registerANewNumberWithItsSmsCode() {
		MineUserValidationSMSScreen sms = start(MineUserValidationSMSScreen.class, enterNumber("13600136000"));
		// The code checkUser sent, kept so the test can show later that a resend replaces it.
		String first = smsCode("13600136000", "1");
		// idle lets the countdown start, so the resend text is disabled and the hint is shown.
		idle();
		TextView resend = (TextView) sms.findViewById(R.id.screen_mine_validation_sms_checkmsg_time_flag_text);
		assertFalse(resend.isEnabled());
		assertEquals(View.VISIBLE, sms.findViewById(R.id.screen_mine_validation_sms_comment_text).getVisibility());
		// 61 takes the clock past the countdown; the text then becomes enabled and offers a
		// resend, and using it disables the text again.
		idleFor(61);
		assertTrue(resend.isEnabled());
		assertEquals("重新发送验证码", resend.getText().toString());
		click(sms, R.id.screen_mine_validation_sms_checkmsg_time_flag_text);
		assertEquals("发送成功", toast());
		assertFalse(resend.isEnabled());

		click(sms, R.id.screen_mine_validation_sms_ok_btn);
		assertEquals("请输入验证码", toast());
		// The first code is now stale: only the code sent last is accepted.
		type(sms, R.id.screen_mine_validation_sms_validation_edit, first);
		click(sms, R.id.screen_mine_validation_sms_ok_btn);
		assertEquals("验证码错误", toast());
		type(sms, R.id.screen_mine_validation_sms_validation_edit, smsCode("13600136000", "1"));
		click(sms, R.id.screen_mine_validation_sms_ok_btn);
		assertTrue(sms.isFinishing());
		JSONObject user = user("mobile", "13600136000");
		assertEquals(Store.str(user, "userId"), Config.getUserId(ctx));
		// Registering with a code creates the user with an empty password and logs in at once.
		assertEquals("", Store.str(user, "password"));
		assertTrue(Settings.getBoolean(ctx, "is_login", false));
	}

	/** A registered number without a password: SMS code, then the first password. */
	@Test
	public void setTheFirstPasswordAfterTheSmsCode() {
		MineUserValidationSMSScreen sms = start(MineUserValidationSMSScreen.class, enterNumber("13700137000"));
		type(sms, R.id.screen_mine_validation_sms_validation_edit, smsCode("13700137000", "2"));
		click(sms, R.id.screen_mine_validation_sms_ok_btn);
		Intent next = shadowOf(sms).getNextStartedActivity();
		// "1" in the "data" extra is what the SMS screen passes for setting a first password.
		assertEquals("1", next.getStringExtra("data"));

		MineUserSettingPasswordScreen set = start(MineUserSettingPasswordScreen.class, next);
		type(set, R.id.screen_mine_user_setting_password_edittext, "abcdef");
		type(set, R.id.screen_mine_user_setting_password_validation_editText, "abcdeg");
		// A mismatch is reported when both lengths are fine. With a 5-character first field the
		// length message wins even though the fields still differ, so length is checked first.
		click(set, R.id.screen_mine_user_setting_password_submint_btn);
		assertEquals("两次密码输入不一致", toast());
		type(set, R.id.screen_mine_user_setting_password_edittext, "abcde");
		click(set, R.id.screen_mine_user_setting_password_submint_btn);
		assertEquals("密码最短长度为6位", toast());
		type(set, R.id.screen_mine_user_setting_password_edittext, "abcdef");
		type(set, R.id.screen_mine_user_setting_password_validation_editText, "abcdef");
		click(set, R.id.screen_mine_user_setting_password_submint_btn);
		assertTrue(set.isFinishing());
		// The password is stored on the user 10003 record, and login_type 1 is saved.
		assertEquals("abcdef", Store.str(user("userId", "10003"), "password"));
		assertEquals("10003", Config.getUserId(ctx));
		assertEquals(1, Settings.getInt(ctx, "login_type"));
	}

	@Test
	public void recoverAForgottenPassword() {
		MineUserPassWrodScreen password = start(MineUserPassWrodScreen.class, enterNumber("13800138000"));
		// The forgotten-password link sends a type "3" code before the SMS screen opens, and that
		// screen then hides the registration hint.
		click(password, R.id.screen_mine_user_password_find_password_text);
		assertEquals("发送成功", toast());
		MineUserValidationSMSScreen sms = start(MineUserValidationSMSScreen.class, shadowOf(password).getNextStartedActivity());
		assertEquals(View.GONE, sms.findViewById(R.id.screen_mine_validation_sms_comment_text).getVisibility());
		type(sms, R.id.screen_mine_validation_sms_validation_edit, smsCode("13800138000", "3"));
		click(sms, R.id.screen_mine_validation_sms_ok_btn);

		MineUserSettingPasswordScreen set = start(MineUserSettingPasswordScreen.class, shadowOf(sms).getNextStartedActivity());
		// Submitting with nothing typed gets its own toast.
		click(set, R.id.screen_mine_user_setting_password_submint_btn);
		assertEquals("请输入密码", toast());
		type(set, R.id.screen_mine_user_setting_password_edittext, "newpass1");
		type(set, R.id.screen_mine_user_setting_password_validation_editText, "newpass1");
		click(set, R.id.screen_mine_user_setting_password_submint_btn);
		assertTrue(set.isFinishing());
		assertEquals("newpass1", Store.str(user("userId", "10001"), "password"));
		// not logged in yet: back on the password screen, the new password logs in
		assertFalse(Settings.getBoolean(ctx, "is_login", false));
		// The earlier password screen is still alive and now accepts the new password.
		type(password, R.id.screen_mine_user_password_edittext, "newpass1");
		click(password, R.id.screen_mine_user_password_submint_btn);
		assertTrue(Settings.getBoolean(ctx, "is_login", false));
		assertEquals("10001", Config.getUserId(ctx));
	}

	/** A new password needs the number's code checked first: the password screen alone changes nothing. */
	@Test
	public void aPasswordIsOnlyResetAfterItsCodeWasChecked() {
		Settings.setPhoneNumber(ctx, "13800138000");
		// A stored number and the "2" extra are not enough: without a checked code the screen
		// refuses, and the fixture's password stays.
		Intent intent = new Intent(ctx, MineUserSettingPasswordScreen.class).putExtra("data", "2");
		MineUserSettingPasswordScreen set = start(MineUserSettingPasswordScreen.class, intent);
		type(set, R.id.screen_mine_user_setting_password_edittext, "newpass1");
		type(set, R.id.screen_mine_user_setting_password_validation_editText, "newpass1");
		click(set, R.id.screen_mine_user_setting_password_submint_btn);
		assertEquals("请先验证手机号", toast());
		assertFalse(set.isFinishing());
		assertEquals("123456", Store.str(user("userId", "10001"), "password"));
	}

	/** The platform identity the sign-in hands back logs in through /user/snsLogin. */
	@Test
	public void logInWithQq() {
		MineUserLoginScreen login = Robolectric.buildActivity(MineUserLoginScreen.class).setup().get();
		// The QQ button signs in with the platform identity qq-user and no further screen; the
		// user is recorded with sns "1".
		click(login, R.id.screen_mine_user_login_qq_btn);
		assertTrue(login.isFinishing());
		JSONObject user = user("snsId", "qq-user");
		assertEquals("1", Store.str(user, "sns"));
		assertEquals(Store.str(user, "userId"), Config.getUserId(ctx));
		assertEquals(Store.str(user, "userToken"), Settings.getString(ctx, Settings.USER_TOKEN, ""));
		assertEquals(1, Settings.getInt(ctx, "login_type"));
		assertTrue(Settings.getBoolean(ctx, "is_login", false));
	}

	/** One user per (platform, id): signing in again finds it, another platform is another user. */
	@Test
	public void socialSignInKeepsOneUserPerPlatformIdentity() {
		// Each social button logs in from a fresh login screen; WeChat records sns "2", and Weibo
		// saves login_type 3.
		click(Robolectric.buildActivity(MineUserLoginScreen.class).setup().get(), R.id.screen_mine_user_login_weixin_btn);
		String wechat = Config.getUserId(ctx);
		assertEquals("2", Store.str(user("userId", wechat), "sns"));
		click(Robolectric.buildActivity(MineUserLoginScreen.class).setup().get(), R.id.screen_mine_user_login_weibo_btn);
		String weibo = Config.getUserId(ctx);
		assertNotEquals(wechat, weibo);
		assertEquals(3, Settings.getInt(ctx, "login_type"));
		// Counting users before the second WeChat login shows that it reused the same record
		// rather than adding one.
		int users = backend.store().list("users").size();
		click(Robolectric.buildActivity(MineUserLoginScreen.class).setup().get(), R.id.screen_mine_user_login_weixin_btn);
		assertEquals(wechat, Config.getUserId(ctx));
		assertEquals(users, backend.store().list("users").size());
	}

	@Test
	public void logOutGivesANewAnonymousIdAndTheMeTabShowsLogin() {
		// Starts logged in as user 10001 by writing the settings directly.
		Config.setUserId(ctx, "10001");
		Settings.setBoolean(ctx, "is_login", true);
		Settings.setPhoneNumber(ctx, "13800138000");
		MineSettingHomeScreen settings = Robolectric.buildActivity(MineSettingHomeScreen.class).setup().get();
		click(settings, R.id.screen_mine_system_quit_now_account);
		// Log-out needs the confirm dialog's right button; idle then runs the pending work before
		// the checks.
		ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
		idle();
		String id = Config.getUserId(ctx);
		// Log-out switches to a new id whose backend user has no number.
		assertNotEquals("10001", id);
		assertEquals("", Store.str(user("userId", id), "mobile"));
		assertFalse(Settings.getBoolean(ctx, "is_login", true));
		// The defaults passed here differ from the expected values, which proves each setting was
		// actually written and not just missing.
		assertEquals("", Settings.getString(ctx, "user_nick_name", "x"));
		assertEquals("", Settings.getPhoneNumber(ctx));
		Intent back = shadowOf(settings).getNextStartedActivity();
		assertEquals(ContaierActivity.class.getName(), back.getComponent().getClassName());
		// The home screen is started again with data 1.
		assertEquals(1, back.getIntExtra("data", 0));

		ContaierActivity home = Robolectric.buildActivity(ContaierActivity.class).setup().get();
		click(home, R.id.mine_check_layout_img);
		// On a fresh home screen the Me tab shows the login button and hides the logged-in layout,
		// and the settings screen hides the quit button.
		assertTrue(home.findViewById(R.id.minefragment_homepage_user_un_login_registeBtn).isShown());
		assertFalse(home.findViewById(R.id.minefragment_homepage_user_config_layout).isShown());
		assertEquals(View.GONE, Robolectric.buildActivity(MineSettingHomeScreen.class).setup().get()
				.findViewById(R.id.screen_mine_system_quit_now_account).getVisibility());
	}

	/** Logged in, the points page of the user; logged out, the login screen. */
	@Test
	public void pointsOpenTheUsersPointsPageOrTheLogin() throws Exception {
		ContaierActivity home = Robolectric.buildActivity(ContaierActivity.class).setup().get();
		click(home, R.id.mine_check_layout_img);
		// Logged out, the points entry opens the login screen.
		click(home, R.id.fragment_mine_home_integral_layout);
		assertEquals(MineUserLoginScreen.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

		Config.setUserId(ctx, "10001");
		Settings.setBoolean(ctx, "is_login", true);
		home = Robolectric.buildActivity(ContaierActivity.class).setup().get();
		click(home, R.id.mine_check_layout_img);
		click(home, R.id.fragment_mine_home_integral_layout);
		Intent web = shadowOf(home).getNextStartedActivity();
		assertEquals(WebviewScreen.class.getName(), web.getComponent().getClassName());
		// Logged in, it opens the web screen with the user's id in the page address and a fixed
		// viewType.
		assertEquals("http://h5.shop.example/integral/index/10001.shtml?device=1", web.getStringExtra("url"));
		assertEquals(333333333, web.getIntExtra("viewType", 0));

		// the page and its 积分明细 show the user's points and the sign-ins that earned them
		WebviewScreen page = Robolectric.buildActivity(WebviewScreen.class, web).setup().get();
		WebView view = (WebView) page.findViewById(R.id.web_view);
		// Fetches the page the WebView last loaded; the \A delimiter makes Scanner return the
		// whole stream as one token.
		String html = new Scanner(new URL(shadowOf(view).getLastLoadedUrl()).openStream(), "UTF-8").useDelimiter("\\A").next();
		assertTrue(html, html.contains("当前积分：120"));
		// The title's right button loads the points-details page.
		click(page, R.id.layout_search_title_right_btn);
		html = new Scanner(new URL(shadowOf(view).getLastLoadedUrl()).openStream(), "UTF-8").useDelimiter("\\A").next();
		assertTrue(html, html.contains("积分明细") && html.contains("签到 +5"));
	}
}
