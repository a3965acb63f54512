/*
 * Robolectric tests that drive the ranking, daily sign-in, message, wish-list and group-buy
 * screens against a local backend. Each test checks both the views and the rows held in the
 * backend's store. setUp gives each test a fresh backend and tearDown stops it, so changes to the
 * store are read back only within the same test. Tests that need a user call logIn before building
 * the activity, so the screen sees a logged-in user on its first load. Store rows are edited in
 * place between actions to stand for server-side changes that a later refresh or resume must pick
 * up.
 */
package com.hq.keatao;

import static com.hq.keatao.Screens.idle;
import static com.hq.keatao.Screens.idleFor;
import static com.hq.keatao.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hq.keatao.common.Config;
import com.hq.keatao.dao.Settings;
import com.hq.keatao.lib.parser.mine.GoodsParser;
import com.hq.keatao.service.AdsService;
import com.hq.keatao.service.GoodsClassService;
import com.hq.keatao.ui.ContaierActivity;
import com.hq.keatao.ui.screen.choiceness.GoodsDetailsScreen;
import com.hq.keatao.ui.screen.choiceness.NewsRecordScreen;
import com.hq.keatao.ui.screen.choiceness.RankingHomeScreen;
import com.hq.keatao.ui.screen.choiceness.SignInScreen;
import com.hq.keatao.ui.screen.choiceness.WebviewScreen;
import com.hq.keatao.ui.screen.choiceness.WishListScreen;
import com.hq.keatao.ui.screen.groupon.GrouponHomeScreen;
import com.hq.keatao.ui.screen.mine.MineUserLoginScreen;
import com.hq.keatao.ui.screen.order.OrderDetailScreen;
import com.hq.keatao.ui.widgets.PullToRefreshView;

import replacement.Backend;

/** Rankings, daily sign-in, messages, the wish list and group-buys. */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesTest {
	/**
	 * Started afresh for each test. Its store() is both the data the screens load and the place
	 * the assertions read results from.
	 */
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
	 * Saves user id 10001 and the is_login flag in Settings. It must run before the activity is
	 * built, so that the screen's first load already sees a logged-in user.
	 */
	private void logIn() {
		Config.setUserId(context, "10001");
		Settings.setBoolean(context, "is_login", true);
	}

	/**
	 * Returns the class name of the activity that the given screen last queued to start.
	 * getNextStartedActivity removes that entry from the queue, so two calls read two different
	 * starts. If nothing is queued, the chained calls end the test with a NullPointerException.
	 */
	private static String nextScreen(Activity from) {
		return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void theThirdRankingTabListsThisMonthsBestSellersAndARowOpensTheGoods() throws Exception {
		RankingHomeScreen screen = Robolectric.buildActivity(RankingHomeScreen.class).setup().get();
		idle();
		// Clicking this header moves the pager to index 2, the month's list, as the assertion
		// below checks.
		screen.findViewById(R.id.screen_mine_coupon_list_lose_efficacy_text).performClick();
		idle();
		ViewPager pager = (ViewPager) screen.findViewById(R.id.screen_mine_coupon_list_viewpager);
		assertEquals(2, pager.getCurrentItem());
		// FragmentPagerAdapter tags each page "android:switcher:<pagerId>:<position>", so position
		// 2 finds the month fragment without needing a reference from the screen.
		Fragment month = screen.getSupportFragmentManager().findFragmentByTag(
				"android:switcher:" + R.id.screen_mine_coupon_list_viewpager + ":2");
		ListView list = (ListView) month.getView().findViewById(R.id.fragment_coupon_classicfy__listview);
		// The expected top row is worked out from the store: the goods with the largest
		// salesMonth. On a tie the first one found is kept, because the comparison is strict.
		JSONObject best = null;
		for (JSONObject goods : backend.store().list("goods")) {
			if (best == null || goods.optLong("salesMonth") > best.optLong("salesMonth")) {
				best = goods;
			}
		}
		View first = list.getChildAt(0);
		assertEquals(best.optString("name"), text(first, R.id.item_rank_rank_name_text));
		assertEquals("已售" + best.optLong("salesMonth") + "件", text(first, R.id.item_rank_rank_hot_hint_text));
		// The first page holds ten rows. The load-more check below expects twenty, so pages are
		// ten rows long.
		assertEquals(10, list.getAdapter().getCount());

		first.findViewById(R.id.item_rank_container).performClick();
		Intent detail = shadowOf(screen).getNextStartedActivity();
		assertEquals(GoodsDetailsScreen.class.getName(), detail.getComponent().getClassName());
		assertEquals(best.optString("id"), detail.getStringExtra("data"));

		// stopping at the end of the list loads the next page
		list.setSelection(list.getAdapter().getCount() - 1);
		idle();
		// Robolectric sends no scroll events of its own, so the listener is called directly. This
		// stands for the list coming to rest on its last row, which the next assertion shows loads
		// ten more rows.
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		idle();
		assertEquals(20, list.getAdapter().getCount());

		// pulling down reloads page 1 from the server in place of the list
		JSONObject other = backend.store().get("goods", "10");
		// Goods 10 gets one more monthly sale than the current leader, so after the reload it must
		// come first. For example, a leader at 300 puts goods 10 at 301.
		other.put("salesMonth", best.optLong("salesMonth") + 1);
		((PullToRefreshView.OnHeaderRefreshListener) month).onHeaderRefresh(null);
		idleFor(1);
		// The count falls back to ten, which shows the reload replaced the twenty rows rather than
		// adding to them.
		assertEquals(10, list.getAdapter().getCount());
		// getView with a null convertView builds row 0 fresh from the adapter, so the check reads
		// the reloaded data rather than an old child view.
		assertEquals(other.optString("name"), text(list.getAdapter().getView(0, null, list), R.id.item_rank_rank_name_text));
	}

	@Test
	public void signingInAddsTodaysPointsAndTheCalendarMovesOnToTomorrow() throws Exception {
		logIn();
		// The score is read before the screen opens, so the +5 check below compares against this
		// test's starting value.
		long score = backend.store().find("users", "userId", "10001").getLong("score");
		SignInScreen screen = Robolectric.buildActivity(SignInScreen.class).setup().get();
		idle();
		// The seed gives user 10001 a two-day run with no sign yet today, which is why row 0's
		// sign button is visible.
		assertEquals("已连续签到2天", ((TextView) screen.findViewById(R.id.screen_sign_in_count_text)).getText().toString());
		ListView days = (ListView) screen.findViewById(R.id.screen_sign_in_list);
		Button sign = (Button) days.getChildAt(0).findViewById(R.id.item_sign_in_right_content_submint);
		assertEquals(View.VISIBLE, sign.getVisibility());

		sign.performClick();
		idle();
		assertEquals("已连续签到3天", ((TextView) screen.findViewById(R.id.screen_sign_in_count_text)).getText().toString());
		// Three sign rows for the user: the two seeded ones plus today's.
		assertEquals(3, backend.store().findAll("signs", "userId", "10001").size());
		// Today's sign adds 5 points, the same amount the seventh-day test uses for the rows it
		// adds.
		assertEquals(score + 5, backend.store().find("users", "userId", "10001").getLong("score"));
		// Row 0's button hides once today is signed, so a second tap cannot be made from this
		// screen.
		assertEquals(View.GONE, days.getChildAt(0).findViewById(R.id.item_sign_in_right_content_submint).getVisibility());

		screen.findViewById(R.id.screen_sign_in_rule_text).performClick();
		Intent rules = shadowOf(screen).getNextStartedActivity();
		assertEquals(WebviewScreen.class.getName(), rules.getComponent().getClassName());
		// Only the start of the rules URL is fixed by this check; the rest of it is not checked.
		assertTrue(rules.getStringExtra("data").startsWith("http://h5.mall.example/integral/"));
	}

	@Test
	public void signInFromTheHomePageNeedsALogin() {
		// The banner row, which holds the sign-in button, shows once the splash's AdsService has run.
		Robolectric.buildService(AdsService.class).create().startCommand(0, 1);
		// With no user id or is_login flag saved, a tap on sign-in shows a toast and starts the
		// login screen instead of the sign-in screen.
		ContaierActivity home = Robolectric.buildActivity(ContaierActivity.class).setup().get();
		idle();
		home.findViewById(R.id.item_choiceness_home_pageview_sign_in_layout).performClick();
		assertEquals("您需要先登录", ShadowToast.getTextOfLatestToast());
		assertEquals(MineUserLoginScreen.class.getName(), nextScreen(home));
	}

	@Test
	public void aSignInADayAndTheSeventhDayInARowBringsTheCoupon() throws Exception {
		// Milliseconds in a day: 24 × 60 × 60 × 1000 = 86,400,000. Each added row's createTime is
		// now minus n days, for n = 3 to 6.
		long day = 24L * 60 * 60 * 1000;
		// Rows from three to six days back join the seeded two-day run, so today's addSign is the
		// seventh day in a row.
		for (int n = 3; n <= 6; n++) {
			JSONObject row = new JSONObject();
			row.put("userId", "10001");
			row.put("score", 5);
			row.put("createTime", System.currentTimeMillis() - n * day);
			backend.store().add("signs", row);
		}
		// Coupon codes are counted before signing, so the check only needs to find one new row,
		// whatever the seed already holds.
		int coupons = backend.store().findAll("couponCodes", "userId", "10001").size();
		GoodsParser parser = new GoodsParser(context);
		// addSign is called on the parser directly, with no screen open, and returns the string
		// "true" on success.
		assertEquals("true", parser.addSign("10001"));
		List<JSONObject> after = backend.store().findAll("couponCodes", "userId", "10001");
		assertEquals(coupons + 1, after.size());
		// The new code is the user's last coupon row and points at coupon 3, the one the seventh
		// day grants.
		assertEquals("3", after.get(after.size() - 1).getString("couponId"));

		// A second sign on the same day returns null. The refusal toast is checked only after
		// idle.
		assertNull(parser.addSign("10001"));
		idle();
		assertEquals("今天已经签到过了", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void openingAMessageMarksItReadAndALongPressDeletesIt() throws Exception {
		logIn();
		NewsRecordScreen screen = Robolectric.buildActivity(NewsRecordScreen.class).setup().get();
		idle();
		ListView list = (ListView) screen.findViewById(R.id.screen_news_record_listview);
		// The seed holds seven messages for user 10001. Row 0 is an unread order reminder, which
		// is why its hint dot is visible.
		assertEquals(7, list.getAdapter().getCount());
		View first = list.getChildAt(0);
		assertEquals("订单提醒", text(first, R.id.item_news_type_name));
		assertEquals(View.VISIBLE, first.findViewById(R.id.item_news_hint_img).getVisibility());

		// Opening the message marks message 5 read (status "1") in the store and opens its order.
		// The dot is gone when row 0 is read again.
		first.findViewById(R.id.item_news_content_parent).performClick();
		idle();
		assertEquals("1", backend.store().get("messages", "5").getString("status"));
		assertEquals(OrderDetailScreen.class.getName(), nextScreen(screen));
		assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.item_news_hint_img).getVisibility());

		// A long press asks for confirmation first. The right button confirms, and afterwards both
		// the list and the store have dropped message 5.
		list.getChildAt(0).findViewById(R.id.item_news_content_parent).performLongClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("确定删除该消息？", ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
		dialog.findViewById(R.id.right_button).performClick();
		idle();
		assertEquals(6, list.getAdapter().getCount());
		assertNull(backend.store().get("messages", "5"));
	}

	@Test
	public void theTitleDotFollowsTheUnreadCount() throws Exception {
		logIn();
		ActivityController<ContaierActivity> controller = Robolectric.buildActivity(ContaierActivity.class).setup();
		idle();
		View dot = controller.get().findViewById(R.id.layout_common_title_news_tag_img);
		// The dot is visible while the user has any unread message.
		assertEquals(View.VISIBLE, dot.getVisibility());
		controller.get().findViewById(R.id.layout_common_title_news_layout).performClick();
		assertEquals(NewsRecordScreen.class.getName(), nextScreen(controller.get()));

		// Setting every message to read directly in the store stands for reading them elsewhere.
		// Pausing and then resuming makes the home screen check again, and the dot hides.
		for (JSONObject message : backend.store().findAll("messages", "userId", "10001")) {
			message.put("status", "1");
		}
		controller.pause().resume();
		idle();
		assertEquals(View.GONE, dot.getVisibility());
	}

	@Test
	public void aWishNeedsSomethingToTellAndIsKept() throws Exception {
		// Only the user id is saved here. The stored wish carries it as userId.
		Config.setUserId(context, "10001");
		// The service runs first so that the category grid has entries to pick from.
		Robolectric.buildService(GoodsClassService.class).create().startCommand(0, 1);
		WishListScreen screen = Robolectric.buildActivity(WishListScreen.class).setup().get();
		idle();
		Button submit = (Button) screen.findViewById(R.id.screen_wish_list_submint_btn);
		// With no category and no text, the submit is refused and nothing reaches the store.
		submit.performClick();
		assertEquals("你什么都还没告诉我们", ShadowToast.getTextOfLatestToast());
		assertEquals(0, backend.store().list("wishes").size());

		GridView categories = (GridView) screen.findViewById(R.id.screen_wish_list_gridview);
		// Grid position 1 is stored as ids "2", so the saved value is not the position itself.
		categories.performItemClick(categories.getChildAt(1), 1, 1);
		((EditText) screen.findViewById(R.id.screen_wish_list_want_to_goods_editview)).setText("北欧羊毛袜");
		submit.performClick();
		idle();
		assertEquals("我们已经收到您的心愿", ShadowToast.getTextOfLatestToast());
		// On success the screen finishes itself after showing the toast.
		assertTrue(screen.isFinishing());
		JSONObject wish = backend.store().list("wishes").get(0);
		assertEquals("10001", wish.getString("userId"));
		assertEquals("2", wish.getString("ids"));
		assertEquals("北欧羊毛袜", wish.getString("info"));
	}

	@Test
	public void groupBuysListTheOpenGroupsRefreshAndOpenTheGoods() throws Exception {
		GrouponHomeScreen screen = Robolectric.buildActivity(GrouponHomeScreen.class).setup().get();
		idle();
		ListView list = (ListView) screen.findViewById(R.id.screen_groupon_home_listview);
		// Two groups are open at the start.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("富士厨房挂耳咖啡 20袋", text(list.getChildAt(0), R.id.item_groupon_home_title));

		// Ending groupon 2 one second ago drops it from the next load, because the list keeps only
		// groups that are still open.
		backend.store().get("groupons", "2").put("endTime", System.currentTimeMillis() - 1000);
		screen.onHeaderRefresh((PullToRefreshView) screen.findViewById(R.id.screen_group_home_list_pullToRefreshView));
		idleFor(1);
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getChildAt(0);
		assertEquals("澳野纯净深海鱼油 400粒", text(row, R.id.item_groupon_home_title));
		// The remaining row shows the group price of ￥199 and the regular price of ￥299.
		assertEquals("￥199", text(row, R.id.item_groupon_home_getprice));
		assertEquals("￥299", text(row, R.id.item_groupon_home_price));
		ImageView image = (ImageView) row.findViewById(R.id.item_groupon_home_imageview);
		// The image arrives later, so the test polls for it. It runs up to 300 rounds of idle plus
		// a 10 ms sleep, about 3 s in all, and stops as soon as a drawable is set.
		for (int i = 0; i < 300 && image.getDrawable() == null; i++) {
			idle();
			Thread.sleep(10);
		}
		assertNotNull(image.getDrawable());

		list.performItemClick(row, 0, 0);
		Intent detail = shadowOf(screen).getNextStartedActivity();
		assertEquals(GoodsDetailsScreen.class.getName(), detail.getComponent().getClassName());
		assertEquals("10", detail.getStringExtra("data"));
		// The row opens goods 10 with only a data extra and no stockId.
		assertFalse(detail.hasExtra("stockId"));
	}
}
