/*
 * Tests for the home page seckill button against a local backend started fresh for each test.
 * logIn writes the user id, login flag and user status into settings. seckillPage scrolls the home
 * list to its seckill row and finds the pager page for one goods by name, and the tests click that
 * page's button. What the button does depends on those settings and on whether the seckill has
 * started: it buys, asks for login or phone binding, or sets and cancels a reminder alarm checked
 * through Robolectric's alarm and notification shadows. The last test calls the parser directly
 * and changes the backend's store between calls.
 */
package com.hq.keatao;

import static com.hq.keatao.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.hq.keatao.common.Config;
import com.hq.keatao.dao.Settings;
import com.hq.keatao.lib.model.cart.CarSettle;
import com.hq.keatao.lib.parser.SeckillParser;
import com.hq.keatao.ui.ContaierActivity;
import com.hq.keatao.ui.screen.mine.MineUserEditMobileScreen;
import com.hq.keatao.ui.screen.mine.MineUserLoginScreen;
import com.hq.keatao.ui.screen.shopcar.ShopCarConfirmScreen;
import com.hq.keatao.ui.widgets.PageView;

import replacement.Backend;

/** The seckill button of the home page (buy, remind me, cancel the reminder). */
@RunWith(RobolectricTestRunner.class)
public class SeckillTest {
	private Backend backend;
	private Context context;

	@Before
	public void setUp() {
		backend = TestBackend.start();
		context = RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	/**
	 * Status "1" passes every seckill check in these tests; status "0" gets the bind phone dialog.
	 */
	private void logIn(String userStatus) {
		Config.setUserId(context, "10001");
		Settings.setBoolean(context, "is_login", true);
		Settings.setString(context, "user_status", userStatus);
	}

	/** The home page's seckill page of the goods goodsName (the seckill row scrolled into view). */
	private View seckillPage(ContaierActivity home, String goodsName) {
		ListView list = (ListView) home.findViewById(R.id.fragment_choiceness_new_listview);
		// Selecting row 1 and idling lays out the seckill row, so the pager can be found by id.
		list.setSelection(1);
		idle();
		PageView pager = (PageView) home.findViewById(R.id.home_seckill_title_viewpager);
		// Reads the pager's mViewList field directly and matches each page's goods name; no match
		// fails with the name asked for.
		for (View page : pager.mViewList) {
			TextView name = (TextView) page.findViewById(R.id.item_home_seckill_goods_name);
			if (goodsName.equals(name.getText().toString())) {
				return page;
			}
		}
		throw new AssertionError("no seckill page for " + goodsName);
	}

	private static Button button(View page) {
		return (Button) page.findViewById(R.id.item_home_seckill_goods_seckill_btn);
	}

	private ContaierActivity home() {
		ContaierActivity home = Robolectric.buildActivity(ContaierActivity.class).setup().get();
		idle();
		return home;
	}

	@Test
	public void seckillOpensTheConfirmScreenInSeckillMode() {
		logIn("1");
		ContaierActivity home = home();
		Button kill = button(seckillPage(home, "枫叶健康复合维生素 120粒"));
		assertEquals("秒杀", kill.getText().toString());
		// The confirm screen gets its mode, goods, stock id and settlement only through the intent
		// extras checked below.
		kill.performClick();
		idle();
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(ShopCarConfirmScreen.class.getName(), next.getComponent().getClassName());
		assertEquals(3, next.getIntExtra("oderType", 0));
		assertEquals(5, next.getIntExtra("data", 0));
		assertEquals("8001", next.getStringExtra("stockId"));
		assertEquals("99", ((CarSettle) next.getSerializableExtra("carSettle")).getTotal());
	}

	@Test
	public void seckillAsksForLoginThenForABoundPhone() {
		ContaierActivity home = home();
		// Logged out, the click shows a toast and starts the login screen instead of buying.
		button(seckillPage(home, "枫叶健康复合维生素 120粒")).performClick();
		idle();
		assertEquals("您需要先登录", ShadowToast.getTextOfLatestToast());
		assertEquals(MineUserLoginScreen.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

		logIn("0");
		// seckillPage runs again on the same home screen after logIn, finding the page anew.
		button(seckillPage(home, "枫叶健康复合维生素 120粒")).performClick();
		idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("参与秒杀活动必须绑定手机号码", ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
		Button bind = (Button) dialog.findViewById(R.id.right_button);
		assertEquals("立即绑定", bind.getText().toString());
		// The dialog's right button starts the phone binding screen.
		bind.performClick();
		assertEquals(MineUserEditMobileScreen.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void remindMeSetsTheAlarmFiveMinutesBeforeTheStartAndCancelTakesItBack() throws Exception {
		logIn("1");
		ContaierActivity home = home();
		Button remind = button(seckillPage(home, "奇异自然婴儿配方奶粉 900g"));
		assertEquals("提醒我", remind.getText().toString());
		// A seckill that has not started shows the remind label; the click saves a reminder with
		// the seckill's id "2" and schedules an alarm.
		remind.performClick();
		assertEquals("我们会在秒杀前5分钟提醒您", ShadowToast.getTextOfLatestToast());
		assertEquals("取消提醒", remind.getText().toString());
		assertEquals("2", Config.categoryDao.findRemindById("2").getId());
		ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		long start = backend.store().get("seckills", "2").getLong("startTime");
		// The countdown keeps the start as server time + what is left, so it may differ by a tick.
		assertTrue(Math.abs(start - 5 * 60 * 1000 - alarm.getTriggerAtMs()) < 2000);

		// The second click cancels: the reminder lookup returns an object with a null id and no
		// alarm is left.
		remind.performClick();
		assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
		assertEquals("提醒我", remind.getText().toString());
		assertNull(Config.categoryDao.findRemindById("2").getId());
		assertNull(alarms.getNextScheduledAlarm());
	}

	@Test
	public void theAlarmPostsTheReminderOnce() throws Exception {
		logIn("1");
		ContaierActivity home = home();
		button(seckillPage(home, "奇异自然婴儿配方奶粉 900g")).performClick();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
		// Sends the alarm's pending intent directly instead of moving the clock; idling lets its
		// work run.
		alarms.getNextScheduledAlarm().operation.send();
		idle();
		NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// One notification is posted and the reminder record is gone, so the alarm does not post
		// again.
		assertEquals(1, shadowOf(notifications).getAllNotifications().size());
		assertNull(Config.categoryDao.findRemindById("2").getId());
	}

	@Test
	public void confirmSeckillTakesOnlyARunningSeckillWithinItsLimit() throws Exception {
		SeckillParser parser = new SeckillParser(context);
		// User "10001" and stock "8001" with count "1" is a running seckill within its limit, so a
		// settlement comes back.
		CarSettle settle = parser.confirmSeckill("10001", "8001", "1");
		assertNotNull(settle);
		assertEquals("99", settle.getMoney());
		// Refusals return null and post a toast, so the looper is idled before each toast is read.
		assertNull(parser.confirmSeckill("10001", "2001", "1"));
		idle();
		assertEquals("秒杀还没开始", ShadowToast.getTextOfLatestToast());
		assertNull(parser.confirmSeckill("10001", "8001", "2"));
		idle();
		assertEquals("每人限购1件", ShadowToast.getTextOfLatestToast());
		JSONObject user = backend.store().find("users", "userId", "10001");
		// The store's user object is changed directly, so the next call sees status "0" and is
		// refused for lack of a bound phone.
		user.put("status", "0");
		assertNull(parser.confirmSeckill("10001", "8001", "1"));
		idle();
		assertEquals("参与秒杀活动必须绑定手机号码", ShadowToast.getTextOfLatestToast());
	}
}
