/*
 * Exercises the profile editing screens: password change, nickname, introduction, e-mail, sex and
 * phone binding. Each result is checked both in the backend store and in the app's Settings. Most
 * tests start at MineUserEditUserScreen built by profile(), click a row through open() to capture
 * the intent it starts, then build that screen from the intent with start(). A few tests set only
 * the user id and build the target screen directly. Each test gets a fresh backend in setUp, which
 * tearDown stops, and validation failures are checked through the latest toast before the valid
 * input is typed.
 */
package com.hq.keatao;

import static com.hq.keatao.Screens.click;
import static com.hq.keatao.Screens.idle;
import static com.hq.keatao.Screens.start;
import static com.hq.keatao.Screens.toast;
import static com.hq.keatao.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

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
import android.widget.TextView;

import com.hq.keatao.common.Config;
import com.hq.keatao.dao.Settings;
import com.hq.keatao.ui.ContaierActivity;
import com.hq.keatao.ui.screen.mine.MineUserEditBindingOtherScreen;
import com.hq.keatao.ui.screen.mine.MineUserEditEmailScreen;
import com.hq.keatao.ui.screen.mine.MineUserEditInroductionScreen;
import com.hq.keatao.ui.screen.mine.MineUserEditMobileScreen;
import com.hq.keatao.ui.screen.mine.MineUserEditNickNameScreen;
import com.hq.keatao.ui.screen.mine.MineUserEditUserScreen;
import com.hq.keatao.ui.screen.mine.MineUserUpdatePasswordScreen;

import replacement.Backend;
import replacement.Store;

/** Change password, edit the profile, bind a phone number. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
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

	/** The profile screen of a logged-in user; a row's click gives the screen it opens. */
	private MineUserEditUserScreen profile(String userId) {
		// Both values are written before the activity is built, so its setup loads this user's
		// profile.
		Config.setUserId(ctx, userId);
		Settings.setBoolean(ctx, "is_login", true);
		return Robolectric.buildActivity(MineUserEditUserScreen.class).setup().get();
	}

	/**
	 * getNextStartedActivity consumes the intent it returns, and returns null if the click started
	 * nothing.
	 */
	private Intent open(Activity from, int row) {
		click(from, row);
		return shadowOf(from).getNextStartedActivity();
	}

	private JSONObject user(String userId) {
		// Searches by the userId field, so the result is null for an unknown id.
		return backend.store().find("users", "userId", userId);
	}

	/** From the profile's password row. */
	@Test
	public void changePassword() {
		MineUserEditUserScreen profile = profile("10001");
		MineUserUpdatePasswordScreen update = start(MineUserUpdatePasswordScreen.class,
				open(profile, R.id.screen_mine_user_edit_user_update_password_layout));
		// Empty fields give the first toast and mismatched new entries the second. The password is
		// saved only when both new entries agree and the old one matches the store.
		click(update, R.id.screen_mine_update_password_top_sure);
		assertEquals("请输入密码", toast());
		type(update, R.id.screen_mine_update_password_old_psd, "123456");
		type(update, R.id.screen_mine_update_password_new_psd_hint, "654321");
		type(update, R.id.screen_mine_update_password_again_new_psd_hint, "654320");
		click(update, R.id.screen_mine_update_password_top_sure);
		assertEquals("2次密码不一致", toast());
		type(update, R.id.screen_mine_update_password_again_new_psd_hint, "654321");
		click(update, R.id.screen_mine_update_password_top_sure);
		assertEquals("修改成功", toast());
		// The stored password is compared directly with the typed new value.
		assertEquals("654321", Store.str(user("10001"), "password"));
		Intent next = shadowOf(update).getNextStartedActivity();
		assertEquals(ContaierActivity.class.getName(), next.getComponent().getClassName());
		// After a successful change, the screen starts ContaierActivity with data 4.
		assertEquals(4, next.getIntExtra("data", 0));
	}

	@Test
	public void aWrongOldPasswordChangesNothing() {
		// Only the user id is set here, without the login flag, and the update screen is built
		// directly.
		Config.setUserId(ctx, "10001");
		MineUserUpdatePasswordScreen update = Robolectric.buildActivity(MineUserUpdatePasswordScreen.class).setup().get();
		type(update, R.id.screen_mine_update_password_old_psd, "000000");
		type(update, R.id.screen_mine_update_password_new_psd_hint, "654321");
		type(update, R.id.screen_mine_update_password_again_new_psd_hint, "654321");
		click(update, R.id.screen_mine_update_password_top_sure);
		assertEquals("原密码错误", toast());
		// A wrong old password leaves the stored value at the fixture's 123456.
		assertEquals("123456", Store.str(user("10001"), "password"));
	}

	/** Nickname and introduction refuse an empty field, then save and hand the value back. */
	@Test
	public void editNicknameAndIntroduction() {
		MineUserEditUserScreen profile = profile("10001");
		MineUserEditNickNameScreen nick = start(MineUserEditNickNameScreen.class,
				open(profile, R.id.screen_mine_user_edit_user_nickName_layout));
		// A single space is refused like an empty entry, with a toast and no save.
		type(nick, R.id.screen_mine_user_edit_nickname_name_editview, " ");
		click(nick, R.id.layout_search_title_return_btn);
		assertEquals("陛下，留个名吧", toast());
		type(nick, R.id.screen_mine_user_edit_nickname_name_editview, "淘淘");
		click(nick, R.id.layout_search_title_return_btn);
		assertEquals("淘淘", Store.str(user("10001"), "nickName"));
		// The saved nickname goes to the store, to Settings under user_nick_name, and back to the
		// caller as the nickName extra.
		assertEquals("淘淘", Settings.getString(ctx, "user_nick_name", ""));
		assertEquals("淘淘", shadowOf(nick).getNextStartedActivity().getStringExtra("nickName"));

		MineUserEditInroductionScreen intro = start(MineUserEditInroductionScreen.class,
				open(profile, R.id.screen_mine_user_edit_user_introduce_layout));
		// An empty introduction gets its own toast. After that, the typed text is saved and
		// returned as the intro extra.
		type(intro, R.id.screen_mine_user_edit_introduction_editview, "");
		click(intro, R.id.layout_search_title_return_btn);
		assertEquals(" 不能没有个性啊~", toast());
		type(intro, R.id.screen_mine_user_edit_introduction_editview, "只买好物");
		click(intro, R.id.layout_search_title_return_btn);
		assertEquals("只买好物", Store.str(user("10001"), "introduce"));
		Intent back = shadowOf(intro).getNextStartedActivity();
		assertEquals("只买好物", back.getStringExtra("intro"));

		// Rebuilt without changing the user id, so the new profile screen reads the nickname saved
		// above.
		profile = Robolectric.buildActivity(MineUserEditUserScreen.class).setup().get();
		assertEquals("淘淘", ((TextView) profile.findViewById(R.id.screen_mine_user_edit_user_name)).getText().toString());
	}

	/** A bad e-mail is dropped silently, a good one saved; sex is chosen in a dialog. */
	@Test
	public void editEmailAndSex() {
		MineUserEditUserScreen profile = profile("10001");
		// The intent is kept so a second e-mail screen can be started from it after the first one
		// closes.
		Intent toEmail = open(profile, R.id.screen_mine_user_edit_user_email_layout);
		MineUserEditEmailScreen email = start(MineUserEditEmailScreen.class, toEmail);
		type(email, R.id.screen_mine_user_edit_email_name_editview, "not-an-address");
		click(email, R.id.layout_search_title_return_btn);
		// An address the screen rejects still starts the next activity, but with no extras, and
		// the stored e-mail is unchanged.
		assertNull(shadowOf(email).getNextStartedActivity().getExtras());
		assertEquals("xiaotao@mail.example", Store.str(user("10001"), "email"));
		email = start(MineUserEditEmailScreen.class, toEmail);
		type(email, R.id.screen_mine_user_edit_email_name_editview, "tao@mail.example");
		click(email, R.id.layout_search_title_return_btn);
		assertEquals("tao@mail.example", Store.str(user("10001"), "email"));

		// Choosing dialog_user_man stores sex 1 in both the store and Settings. The label on the
		// same profile screen updates without rebuilding it.
		click(profile, R.id.screen_mine_user_edit_user_sex_layout);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_user_man).performClick();
		idle();
		assertEquals("1", Store.str(user("10001"), "sex"));
		assertEquals("1", Settings.getString(ctx, "user_sex", ""));
		assertEquals("男", ((TextView) profile.findViewById(R.id.sex_tv_hint)).getText().toString());
	}

	/** A user without a bound phone binds the number it logged in with. */
	@Test
	public void bindTheLoginNumber() {
		// The login number is put in Settings before the mobile screen is built for user 10004,
		// which has no bound number. The hint shows that number masked.
		Settings.setPhoneNumber(ctx, "13600136000");
		MineUserEditMobileScreen mobile = start(MineUserEditMobileScreen.class,
				open(profile("10004"), R.id.screen_mine_user_edit_user_mobile_num_layout));
		assertEquals("当前登录手机号：136****6000",
				((TextView) mobile.findViewById(R.id.screen_mine_user_edit_tel_text_hint)).getText().toString());
		// One tap binds the login number: status 1 and the mobile number in the store, user_status
		// 1 in Settings, and a confirmation dialog.
		click(mobile, R.id.screen_mine_user_edit_tel_icon_btn);
		assertEquals("1", Store.str(user("10004"), "status"));
		assertEquals("13600136000", Store.str(user("10004"), "mobile"));
		assertEquals("1", Settings.getString(ctx, "user_status", ""));
		assertEquals("您已完成绑定",
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString());
	}

	/** Another number, bound with its SMS code. */
	@Test
	public void bindAnotherNumberWithAnSmsCode() {
		Config.setUserId(ctx, "10004");
		MineUserEditMobileScreen mobile = Robolectric.buildActivity(MineUserEditMobileScreen.class).setup().get();
		MineUserEditBindingOtherScreen other = start(MineUserEditBindingOtherScreen.class,
				open(mobile, R.id.screen_mine_user_edit_tel_other_btn));
		// Asking for a code without a number gives a toast. With a number typed, a row is created
		// in smsCodes with type 4.
		click(other, R.id.screen_mine_user_bingding_other_tel_checkmsg_time_flag_hint);
		assertEquals("请输入绑定的手机号码", toast());
		type(other, R.id.screen_mine_user_bingding_other_tel_enter_tel_hint, "13500135000");
		click(other, R.id.screen_mine_user_bingding_other_tel_checkmsg_time_flag_hint);
		assertEquals("验证码发送成功", toast());
		click(other, R.id.screen_mine_user_bingding_other_tel_sure);
		assertEquals("请输入验证码", toast());
		JSONObject code = backend.store().find("smsCodes", "mobile", "13500135000");
		assertEquals("4", Store.str(code, "type"));
		// The generated code is read from the store and typed back, so the check runs against the
		// value the backend created.
		type(other, R.id.screen_mine_user_bingding_other_tel_enter_checkmsg_hint, Store.str(code, "code"));
		click(other, R.id.screen_mine_user_bingding_other_tel_sure);
		assertEquals("13500135000", Store.str(user("10004"), "mobile"));
		assertEquals("1", Store.str(user("10004"), "status"));
		// Settings' phone number follows the new binding, and the screen then starts the profile
		// screen.
		assertEquals("13500135000", Settings.getPhoneNumber(ctx));
		assertEquals(MineUserEditUserScreen.class.getName(),
				shadowOf(other).getNextStartedActivity().getComponent().getClassName());
	}

	/** A number another user holds is neither sent a binding code nor bound. */
	@Test
	public void aNumberAnotherUserHoldsCannotBeBound() {
		Config.setUserId(ctx, "10004");
		// The binding screen is started directly, with data 4 in the intent.
		Intent intent = new Intent(ctx, MineUserEditBindingOtherScreen.class).putExtra("data", 4);
		MineUserEditBindingOtherScreen other = start(MineUserEditBindingOtherScreen.class, intent);
		type(other, R.id.screen_mine_user_bingding_other_tel_enter_tel_hint, "13800138000");
		click(other, R.id.screen_mine_user_bingding_other_tel_checkmsg_time_flag_hint);
		// The number is already bound to another user, so no smsCodes row is created for it.
		assertEquals("该手机号已被绑定", toast());
		assertNull(backend.store().find("smsCodes", "mobile", "13800138000"));

		// The same number as the login number is also refused on the mobile screen. The user stays
		// at status 0, and Settings never reads 1.
		Settings.setPhoneNumber(ctx, "13800138000");
		MineUserEditMobileScreen mobile = Robolectric.buildActivity(MineUserEditMobileScreen.class).setup().get();
		click(mobile, R.id.screen_mine_user_edit_tel_icon_btn);
		assertEquals("该手机号已被其他账号绑定", toast());
		assertEquals("0", Store.str(user("10004"), "status"));
		assertFalse("1".equals(Settings.getString(ctx, "user_status", "")));
	}
}
