/*
 * These tests exercise the shake-to-win screen against the prizes seeded in the backend. setUp
 * registers a shadow accelerometer, and shake later sends a reading through that same sensor
 * object to whatever listeners the screen registered. Helpers add draw and share rows dated
 * relative to now, and can narrow the prize pool so a shake has only one possible outcome. The
 * tests show three draws a day, three more after the day's share, and rows from earlier days not
 * counting. Results are read from the latest dialog's decor view or from the backend's store.
 */
package com.hq.keatao;

import static com.hq.keatao.Screens.idle;
import static com.hq.keatao.Screens.idleFor;
import static com.hq.keatao.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.hq.keatao.common.Config;
import com.hq.keatao.dao.Settings;
import com.hq.keatao.ui.screen.choiceness.GoodsDetailsScreen;
import com.hq.keatao.ui.screen.choiceness.YaoScreen;
import com.hq.keatao.ui.screen.mine.MineUserLoginScreen;
import com.hq.keatao.ui.widgets.YaoPrizePageView;

import replacement.Backend;
import replacement.Store;

/** Shake to win, and buying a won goods at its lucky price. */
@RunWith(RobolectricTestRunner.class)
public class YaoTest {
	private Backend backend;
	private Context ctx;
	/**
	 * Kept as a field because the sensor event in shake must name the same Sensor object that
	 * setUp registered.
	 */
	private Sensor accelerometer;

	@Before
	public void setUp() {
		backend = TestBackend.start();
		ctx = RuntimeEnvironment.getApplication();
		// Registered before any screen is built, so the screen finds an accelerometer when it
		// registers its listener.
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf((SensorManager) ctx.getSystemService(Context.SENSOR_SERVICE)).addSensor(accelerometer);
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	private void logIn() {
		Config.setUserId(ctx, "10001");
		Settings.setBoolean(ctx, "is_login", true);
	}

	/** Opens the screen as the home page does (no extras) and closes today's prize with its button. */
	private static YaoScreen open() {
		// Idling before the click lets today's prize overlay load. The button then closes it, so
		// the checks that follow see the main screen.
		YaoScreen screen = Robolectric.buildActivity(YaoScreen.class).setup().get();
		idle();
		screen.findViewById(R.id.yao_layout_teday_prize_yao_btn).performClick();
		idle();
		return screen;
	}

	/** The phone shakes: an accelerometer reading above 17 reaches the listeners the screen registered. */
	private void shake() {
		SensorManager sensors = (SensorManager) ctx.getSystemService(Context.SENSOR_SERVICE);
		// The timestamp is set from nanoTime, and two seconds of looper time then let the screen's
		// delayed response to the shake finish before the caller checks anything.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
				.setValues(new float[] { 20f, 0f, 9.8f }).setTimestamp(System.nanoTime()).build());
		idleFor(2);
	}

	private static View overlay() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Fails the test if the latest dialog has already closed; the decor view is returned so
		// its children can be found by id.
		assertTrue(dialog.isShowing());
		return dialog.getWindow().getDecorView();
	}

	/** A draw of user 10001 (prizeId "0": no win), some days ago (0: today). */
	private void drew(String prizeId, int daysAgo) {
		JSONObject row = earlier(daysAgo);
		Store.put(row, "prizeId", prizeId);
		backend.store().add("ernieRecords", row);
	}

	/** The day's share of user 10001, some days ago. */
	private void shared(int daysAgo) {
		backend.store().add("ernieShares", earlier(daysAgo));
	}

	private static JSONObject earlier(int daysAgo) {
		JSONObject row = new JSONObject();
		Store.put(row, "userId", "10001");
		// 24L makes the product a long; in int arithmetic it would overflow after 24 days. For
		// example, 2 days ago is 172,800,000 ms before now.
		Store.put(row, "createTime", System.currentTimeMillis() - daysAgo * 24L * 60 * 60 * 1000);
		return row;
	}

	/** Leaves only the given prize to draw, and no "no win". */
	private void onlyPrize(String prizeId) {
		// With the no-win weight at 0 and every other prize's amount at 0, a draw can only yield
		// the given prize, as long as that prize still has stock.
		Store.put(backend.store().object("yao"), "noWinWeight", 0);
		for (JSONObject prize : backend.store().list("prizes")) {
			if (!prizeId.equals(Store.str(prize, "id"))) {
				Store.put(prize, "amount", 0);
			}
		}
	}

	// ---- shake to win ----

	@Test
	public void loggedOutTodaysPrizeShowsOnceADayThenTheLoginButton() {
		// Not logged in: today's prize overlay shows its totals and hides by itself after four
		// seconds.
		YaoScreen screen = Robolectric.buildActivity(YaoScreen.class).setup().get();
		idle();
		// winners and money of the seeded wins: 2 users; 38 + 5 + 69.1 + 49.1
		assertEquals(View.VISIBLE, screen.findViewById(R.id.yao_teday_prize_parent_container).getVisibility());
		assertEquals("2", text(screen, R.id.yao_layout_teday_prize_person_count_text));
		assertEquals("161.2", text(screen, R.id.yao_layout_teday_prize_money_count_text));
		idleFor(4);
		assertEquals(View.GONE, screen.findViewById(R.id.yao_teday_prize_parent_container).getVisibility());
		// Logged out, the remaining-draws text is hidden and the login button takes its place; the
		// history list shows 4 rows.
		assertEquals(View.GONE, screen.findViewById(R.id.screen_yao_can_yao_count_text).getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.screen_yao_login_btn).getVisibility());
		assertEquals(4, ((ListView) screen.findViewById(R.id.screen_yao_history_listview)).getAdapter().getCount());

		screen.findViewById(R.id.screen_yao_login_btn).performClick();
		assertEquals(MineUserLoginScreen.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

		// A second visit the same day does not show today's prize again.
		YaoScreen again = Robolectric.buildActivity(YaoScreen.class).setup().get();
		idle();
		assertEquals(View.GONE, again.findViewById(R.id.yao_teday_prize_parent_container).getVisibility());
	}

	@Test
	public void aShakeWinsAGoodsWhoseBuyButtonOpensItAtTheLuckyPrice() {
		logIn();
		onlyPrize("1"); // goods 9, SKU 9001, lucky price 9.9
		// A no-win draw from two days ago leaves today's three draws untouched, but it still
		// counts in the record total checked below: 2 rows after this shake.
		drew("0", 2); // draws of an earlier day do not count today
		YaoScreen screen = open();
		assertEquals("您还有3次摇奖机会", text(screen, R.id.screen_yao_can_yao_count_text));
		shake();

		View result = overlay();
		assertEquals("枫叶健康维生素C咀嚼片 90片", text(result, R.id.yao_yao_result_prize_goods_name_text));
		assertEquals("现价:79", text(result, R.id.yao_yao_result_prize_goods_presentPrice_text));
		assertEquals("幸运价:￥9.9", text(result, R.id.yao_yao_result_prize_goods_lucky_text));
		assertEquals("您还有2次摇奖机会", text(screen, R.id.screen_yao_can_yao_count_text));
		// Winning takes one unit of the prize's stock in the backend.
		assertEquals(49, Store.whole(backend.store().get("prizes", "1"), "amount"));
		assertEquals(2, backend.store().findAll("ernieRecords", "userId", "10001").size());

		// the buy button opens the goods in lucky mode, and the goods goes to the cart at that price
		result.findViewById(R.id.yao_yao_result_prize_goods_buy_btn).performClick();
		Intent buy = shadowOf(screen).getNextStartedActivity();
		assertEquals(GoodsDetailsScreen.class.getName(), buy.getComponent().getClassName());
		assertEquals(GoodsDetailsScreen.RETURN_VIEW_LUCKY_GOODS, buy.getIntExtra("returnType", 0));
		assertEquals("9", buy.getStringExtra("data"));
		assertEquals("9001", buy.getStringExtra("stockId"));
		GoodsDetailsScreen detail = Robolectric.buildActivity(GoodsDetailsScreen.class, buy).setup().get();
		idle();
		assertEquals("幸运价￥9.9", text(detail, R.id.screen_goods_details_goods_getprice));
		detail.findViewById(R.id.screen_goods_details_add_car_layout).performClick();
		idle();
		Dialog sheet = ShadowDialog.getLatestDialog();
		// In lucky mode the add-to-cart sheet offers only the won SKU, so the group has a single
		// child.
		assertEquals(1, ((RadioGroup) sheet.findViewById(R.id.fragment_choiceness_berserk_gridview)).getChildCount());
		sheet.findViewById(R.id.layout_add_shopping_cat_num_add_btn).performClick();
		sheet.findViewById(R.id.add_shopping_cat_ok).performClick();
		idle();
		// The cart row is found by source "1" and must belong to user 10001 with the won SKU.
		JSONObject lucky = backend.store().find("carts", "source", "1");
		assertEquals("10001", Store.str(lucky, "userId"));
		assertEquals("9001", Store.str(lucky, "stockId"));
	}

	@Test
	public void aCouponPrizeGoesToTheUsersCoupons() {
		logIn();
		onlyPrize("4"); // 5元无门槛券, coupon 3
		// Counted before the shake, so the check below sees exactly one new coupon code.
		int coupons = backend.store().findAll("couponCodes", "userId", "10001").size();
		YaoScreen screen = open();
		shake();
		View result = overlay();
		assertEquals(View.VISIBLE, result.findViewById(R.id.yao_yao_result_prize_coupon_img).getVisibility());
		// A coupon prize shows the coupon image and hides the goods price layout.
		assertEquals(View.GONE, result.findViewById(R.id.yao_yao_result_prize_goods_price_layout).getVisibility());
		assertEquals(coupons + 1, backend.store().findAll("couponCodes", "userId", "10001").size());
		// Draws remain after this one, so the remaining-draws text stays visible.
		assertEquals(View.VISIBLE, screen.findViewById(R.id.screen_yao_can_yao_count_text).getVisibility());
	}

	@Test
	public void aDrawWithEveryPrizeGoneWinsNothing() {
		logIn();
		// Every prize's stock is set to 0 while the no-win weight is left as seeded, so the draw
		// wins nothing.
		for (JSONObject prize : backend.store().list("prizes")) {
			Store.put(prize, "amount", 0);
		}
		YaoScreen screen = open();
		shake();
		View result = overlay();
		assertNotNull(result.findViewById(R.id.yao_not_winning_person_img));
		assertEquals("您还有2次摇奖机会", text(result, R.id.yao_not_winning_yao_count_text));
		// Even a draw that wins nothing is recorded, with prizeId "0", and it uses up one of the
		// three draws.
		assertEquals("0", Store.str(backend.store().find("ernieRecords", "userId", "10001"), "prizeId"));
		// a draw that won nothing is no win in the counts
		assertEquals("2", text(screen, R.id.screen_yao_win_prize_person_couont_text));
	}

	@Test
	public void withNoDrawLeftAShakeAsksNothingAndTheDaysShareGivesThreeMore() {
		logIn();
		shared(2); // nor does the share of an earlier day
		// Three draws today use up the day's allowance; the share from two days ago adds nothing.
		for (int i = 0; i < 3; i++) {
			drew("0", 0);
		}
		int draws = backend.store().list("ernieRecords").size();
		YaoScreen screen = open();
		// no draw left but the day's share: the login button offers it
		assertEquals(View.GONE, screen.findViewById(R.id.screen_yao_can_yao_count_text).getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.screen_yao_login_btn).getVisibility());
		shake();
		// With no draw left, the shake sends no draw request: the record count is unchanged.
		assertEquals(draws, backend.store().list("ernieRecords").size());
		View noChance = overlay();
		TextView share = (TextView) noChance.findViewById(R.id.yao_has_no_chance_to_see_teday_history_btn);
		assertEquals("分享到朋友圈，再摇3次", share.getText().toString());

		// Sharing adds today's share row next to the old one and restores three draws, so the
		// remaining-draws text replaces the login button.
		share.performClick();
		idle();
		assertEquals(2, backend.store().findAll("ernieShares", "userId", "10001").size());
		assertEquals("您还有3次摇奖机会", text(screen, R.id.screen_yao_can_yao_count_text));
		assertEquals(View.GONE, screen.findViewById(R.id.screen_yao_login_btn).getVisibility());
	}

	@Test
	public void afterTheDaysShareNoDrawLeftShowsTodaysRecord() {
		logIn();
		shared(0);
		// Today's share plus six draws uses up all 3 + 3 draws, so the shake shows the record
		// button instead of the share offer.
		drew("2", 0); // goods 12, SKU 12001, lucky price 1 (saves 38)
		drew("4", 0); // the 5 yuan coupon
		for (int i = 0; i < 4; i++) {
			drew("0", 0);
		}
		YaoScreen screen = open();
		shake();
		TextView record = (TextView) overlay().findViewById(R.id.yao_has_no_chance_to_see_teday_history_btn);
		assertEquals("查看今日战绩", record.getText().toString());
		record.performClick();
		idle();

		View pages = overlay();
		YaoPrizePageView pager = (YaoPrizePageView) pages.findViewById(R.id.yao_teday_win_record_pageview);
		// Only the two winning draws get pages, and the goods page comes first.
		assertEquals(2, pager.mViewList.size());
		View goods = pager.mViewList.get(0);
		assertEquals("富士厨房抹茶曲奇 12枚", text(goods, R.id.item_teday_win_record_prize_goods_name_text));
		assertEquals("幸运价:￥1", text(goods, R.id.item_teday_win_record_prize_goods_lucky_text));
		// The record page's buy button opens the goods in lucky mode with its SKU, just as the
		// shake result's button does.
		goods.findViewById(R.id.item_teday_win_record_prize_goods_buy_btn).performClick();
		Intent buy = shadowOf(screen).getNextStartedActivity();
		assertEquals(GoodsDetailsScreen.RETURN_VIEW_LUCKY_GOODS, buy.getIntExtra("returnType", 0));
		assertEquals("12", buy.getStringExtra("data"));
		assertEquals("12001", buy.getStringExtra("stockId"));

		// the record's share opens the share sheet
		pages.findViewById(R.id.yao_teday_win_record_share_btn).performClick();
		idle();
		assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.layout_share_weixin));
	}

	@Test
	public void noWinTodayShowsItsOwnPage() {
		logIn();
		shared(0);
		// Six draws that all won nothing use up the day's draws and leave no winning page to show.
		for (int i = 0; i < 6; i++) {
			drew("0", 0);
		}
		YaoScreen screen = open();
		shake();
		overlay().findViewById(R.id.yao_has_no_chance_to_see_teday_history_btn).performClick();
		idle();
		// With no win today, the no-win page replaces the main content container.
		assertEquals(View.VISIBLE, screen.findViewById(R.id.yao_teday_record_no_win_parent_container).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.screen_yao_content_container).getVisibility());
	}

	@Test
	public void rulesTheDaysEasterEggAndPray() {
		logIn();
		YaoScreen screen = open();
		screen.findViewById(R.id.screen_yao_winning_rule_img).performClick();
		idle();
		View rules = overlay();
		rules.findViewById(R.id.yao_rule_close_btn).performClick();
		idle();
		// Closing the rules overlay leaves the latest dialog no longer showing.
		assertTrue(!ShadowDialog.getLatestDialog().isShowing());

		// the day's egg: breaking it tells a fortune and leaves the pray grass
		assertEquals(View.VISIBLE, screen.findViewById(R.id.screen_yao_easter_eggs_img).getVisibility());
		// Breaking the egg stores one divination row for the user, then shows its result in place
		// of the egg.
		screen.findViewById(R.id.screen_yao_easter_eggs_img).performClick();
		idleFor(2);
		assertEquals(1, backend.store().findAll("ernieDivinations", "userId", "10001").size());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.yao_eggs_result_container).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.screen_yao_easter_eggs_img).getVisibility());
		// The result's button brings back the main content, and tapping the grass shows the pray
		// text two seconds later.
		screen.findViewById(R.id.yao_eggs_result_btn).performClick();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.screen_yao_content_container).getVisibility());
		screen.findViewById(R.id.screen_yao_grass_img).performClick();
		idleFor(2);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.screen_yao_pray_text_img).getVisibility());

		// one egg a day: opened again, the screen shows the pray grass only
		YaoScreen again = open();
		assertEquals(View.GONE, again.findViewById(R.id.screen_yao_easter_eggs_img).getVisibility());
		assertEquals(View.VISIBLE, again.findViewById(R.id.screen_yao_pray_layout).getVisibility());
	}
}
