/*
 * Robolectric tests that drive the home screen and the sale, topic, goods-area and web screens it
 * opens, against a backend started before each test and stopped after it. The helpers run config
 * services, build activities, read adapter rows by view type, fake a pull gesture and turn the
 * next started Intent into a short string. bannerTarget and tileTarget build the string expected
 * from a seeded ad in the same format describe gives, so each click check compares two strings.
 * Services must run before home() builds the activity, and setUp resets the static
 * ChoicenessFragement.PAGE because paging changes it.
 */
package com.hq.keatao;

import static com.hq.keatao.Screens.idle;
import static com.hq.keatao.Screens.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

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
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hq.keatao.adapter.choiceness.ChoicenessHomeAdapter;
import com.hq.keatao.common.Config;
import com.hq.keatao.dao.Settings;
import com.hq.keatao.lib.model.choiceness.LocalBrandInfo;
import com.hq.keatao.lib.model.classify.GoodsCategoryInfo;
import com.hq.keatao.service.AdsService;
import com.hq.keatao.service.BrandService;
import com.hq.keatao.service.GoodsClassService;
import com.hq.keatao.ui.ContaierActivity;
import com.hq.keatao.ui.fragment.ChoicenessFragement;
import com.hq.keatao.ui.screen.choiceness.DesenoSnapHomeScreen;
import com.hq.keatao.ui.screen.choiceness.DesenoSnapUpScreen;
import com.hq.keatao.ui.screen.choiceness.GoodsSubjectScreen;
import com.hq.keatao.ui.screen.choiceness.WebviewScreen;
import com.hq.keatao.ui.screen.subject.SubjectDetailScreen;
import com.hq.keatao.ui.widgets.PageView;

import replacement.Backend;
import replacement.Store;

/** The home page, its promotions, the time-limited sales, topics, goods areas and web pages. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	/**
	 * Serves the app's requests, and its store() is also where tests read expected values and edit
	 * data before a reload.
	 */
	private Backend backend;
	private Context ctx;

	@Before
	public void setUp() {
		backend = TestBackend.start();
		ctx = RuntimeEnvironment.getApplication();
		// PAGE is static and the scrolling test moves it to 3, so without this reset a later test
		// would start on a later daily page.
		ChoicenessFragement.PAGE = 1;
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	/** Runs the config services the splash screen starts, so the app's tables hold ads, brands and categories. */
	@SafeVarargs
	private static void runServices(Class<? extends Service>... services) {
		for (Class<? extends Service> service : services) {
			// Each service gets flags 0 and start id 1; the single idle after the loop lets their
			// posted work finish so the tables are filled before an activity reads them.
			Robolectric.buildService(service).create().startCommand(0, 1);
		}
		idle();
	}

	private ContaierActivity home() {
		// setup() runs create, start and resume; the idle then lets the queued loads fill the
		// screen before the caller inspects it.
		ContaierActivity home = Robolectric.buildActivity(ContaierActivity.class).setup().get();
		idle();
		return home;
	}

	private static ChoicenessHomeAdapter adapter(ListView list) {
		// The list has header and footer views, so its adapter is a HeaderViewListAdapter;
		// unwrapping gives positions and view types without the headers.
		return (ChoicenessHomeAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	/** The text of the home rows of one view type (2 ad area, 4 time-limited sale, 5 daily title). */
	private static String rows(ListView list, int type) {
		ChoicenessHomeAdapter adapter = adapter(list);
		StringBuilder sb = new StringBuilder();
		// Every matching row is inflated fresh (null convertView) and its visible text joined with
		// '|'; a type with no rows gives an empty string.
		for (int position = 0; position < adapter.getCount(); position++) {
			if (adapter.getItemViewType(position) == type) {
				sb.append(shadowOf(adapter.getView(position, null, list)).innerText()).append('|');
			}
		}
		return sb.toString();
	}

	/** Drags the pull-to-refresh container down by a screen and lets go, as a finger would. */
	static void pull(View pull) {
		// All events share the down time t and are 50 ms apart; the finger goes from y 100 through
		// 400 to 1200, 1100 px in all, and lifts at the last point.
		long t = SystemClock.uptimeMillis();
		int[] ys = { 100, 400, 1200 };
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, ys[0], 0));
		for (int i = 1; i < ys.length; i++) {
			pull.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, 100, ys[i], 0));
		}
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, ys[2], 0));
		// Advances the clock after the release so the reload the release starts can finish before
		// the caller checks the list.
		idleFor(1);
	}

	/** The screen an Intent opens and the extras it carries, brands and categories by id. */
	static String describe(Intent intent) {
		if (intent == null) {
			// getNextStartedActivity gives null when no click started anything, so tests compare
			// against "nothing".
			return "nothing";
		}
		if (Intent.ACTION_VIEW.equals(intent.getAction())) {
			// Intents with ACTION_VIEW are taken as opening a browser and described by their URL
			// alone.
			return "browser " + intent.getDataString();
		}
		// The regex drops everything up to the last dot, so a component class like
		// com.hq.keatao.ui.Foo becomes "Foo".
		StringBuilder sb = new StringBuilder(intent.getComponent().getShortClassName().replaceAll(".*\\.", ""));
		Bundle extras = intent.getExtras();
		// Keys are sorted so the text is stable, e.g. "data" always comes before "stockId"; a null
		// extras bundle leaves just the screen name.
		for (String key : new TreeSet<String>(extras == null ? new TreeSet<String>() : extras.keySet())) {
			Object value = extras.get(key);
			// Brand and category extras are reduced to their ids, so the comparison does not
			// depend on how those objects print.
			if (value instanceof LocalBrandInfo) {
				value = "brand " + ((LocalBrandInfo) value).getId();
			} else if (value instanceof GoodsCategoryInfo) {
				value = "category " + ((GoodsCategoryInfo) value).getId();
			}
			sb.append(' ').append(key).append('=').append(value);
		}
		return sb.toString();
	}

	/** What a banner (ChoicenessHomeAdapter.MyBannerListener) of this ad should open for user 10001. */
	private static String bannerTarget(JSONObject ad) {
		String link = ad.optString("link");
		// optInt gives 0 for an ad with no type, which falls to the default "nothing".
		switch (ad.optInt("type")) {
		case 2:
			// The token joins with '&' when the link already has a query, else with '?': "a.html"
			// gives "a.html?token=10001", "a.html?x=1" gives "a.html?x=1&token=10001".
			return "browser " + link + (link.contains("?") ? "&" : "?") + "token=10001";
		case 3:
			return "GrouponHomeScreen";
		case 4:
		case 9:
			return "DesenoSnapUpScreen data=" + link;
		case 5:
		case 8:
			// optString gives "" when an ad has no stockId, so the text then ends in "stockId=".
			return "GoodsDetailsScreen data=" + link + " stockId=" + ad.optString("stockId");
		case 6:
			return "SubjectDetailScreen data=" + link;
		case 7:
			return "DesenoSnapHomeScreen";
		case 10:
			return "ChoicenessBrandByGoodsScreen info=brand " + link;
		case 11:
			return "SearchGoodsListScreen searchInfo=category " + link + " type=2";
		case 13:
			return "WebviewScreen goodsDetail=" + link + (link.contains("?") ? "&" : "?") + "device=1&token=10001";
		default:
			return "nothing";
		}
	}

	/** What an ad-area picture (ChoicenessHomeAdapter.SubjectGoodsListener) of this type should open. */
	private static String tileTarget(JSONObject ad) {
		// Area tiles number their types apart from banners: type 2 here opens GrouponHomeScreen,
		// and type 1 opens the link without a token.
		String link = ad.optString("link");
		switch (ad.optInt("type")) {
		case 1:
			return "browser " + link;
		case 2:
			return "GrouponHomeScreen";
		case 3:
		case 4:
			return "GoodsDetailsScreen data=" + link + " stockId=" + ad.optString("stockId");
		case 5:
			return "SubjectDetailScreen data=" + link;
		case 6:
			return "DesenoSnapUpScreen data=" + link;
		case 7:
			return "ChoicenessBrandByGoodsScreen info=brand " + link;
		case 8:
			return "SearchGoodsListScreen searchInfo=category " + link + " type=2";
		default:
			return "nothing";
		}
	}

	/** The ads the banner shows for a city: its own and 全国's, while start < now < end, in table order. */
	private List<JSONObject> bannerAds(String city) {
		// now is read once and both bounds are strict, so an ad starting exactly now is left out;
		// the list keeps store order, which the click test pairs with banner pages by index.
		long now = System.currentTimeMillis();
		List<JSONObject> ads = new ArrayList<JSONObject>();
		for (JSONObject ad : backend.store().list("ads")) {
			String adCity = ad.optString("city");
			if ((adCity.equals("全国") || adCity.equals(city)) && ad.optLong("startTime") < now && now < ad.optLong("endTime")) {
				ads.add(ad);
			}
		}
		return ads;
	}

	@Test
	public void homeShowsTheCitysBannerAndEverySectionAndAPullReloadsThem() {
		runServices(AdsService.class);
		// The city is set after the services run but before the home screen is built, which is
		// when the banner filters its ads.
		Settings.setString(ctx, "user_city", "杭州市");
		ContaierActivity home = home();
		ListView list = (ListView) home.findViewById(R.id.fragment_choiceness_new_listview);
		ChoicenessHomeAdapter adapter = adapter(list);

		// 11 of the 13 ads: not 广州市's, not the one that starts tomorrow.
		assertEquals(11, bannerAds("杭州市").size());
		assertEquals(11, adapter.mAdsHolder.viewPager.mViewList.size());
		// Position 1 holds the time-limited sale pager row, view type 1.
		assertEquals(1, adapter.getItemViewType(1));
		PageView seckills = (PageView) adapter.getView(1, null, list).findViewById(R.id.home_seckill_title_viewpager);
		// One pager page for each seckill record in the store.
		assertEquals(backend.store().list("seckills").size(), seckills.mViewList.size());
		TextView seckill = (TextView) seckills.mViewList.get(0).findViewById(R.id.item_home_seckill_goods_des);
		assertEquals("整点秒杀", seckill.getText().toString());
		assertTrue(rows(list, 2).contains("全球好货"));
		assertTrue(rows(list, 4).contains("母婴狂欢节"));
		assertTrue(rows(list, 5).contains("单品特卖"));

		// The store is changed only after the first load, so the text that appears after the pull
		// shows the list was fetched again, not kept.
		JSONObject activity = backend.store().get("activities", "1");
		Store.put(activity, "title", "韩妆周末场");
		backend.store().remove("homeAreas", backend.store().get("homeAreas", "1"));
		pull(home.findViewById(R.id.fragment_choiceness_list_pullToRefreshView));
		TextView updated = (TextView) home.findViewById(R.id.pull_to_refresh_updated_at);
		// The updated-at label reads "最近更新:" followed by an HH:MM time.
		assertTrue(updated.getText().toString().matches("最近更新:\\d\\d:\\d\\d.*"));
		assertTrue(rows(list, 4).contains("韩妆周末场"));
		assertTrue(rows(list, 2).contains("品质生活"));
		assertFalse(rows(list, 2).contains("全球好货"));
	}

	@Test
	public void scrollingToTheEndLoadsTheNextDailyPageThenShowsTheWishFooter() {
		// 40 goods: a full page of 30, then 10, then the end.
		for (int i = 0; i < 16; i++) {
			JSONObject copy = Store.copy(backend.store().get("goods", "1"));
			copy.remove("id");
			backend.store().add("goods", copy);
		}
		ContaierActivity home = home();
		ListView list = (ListView) home.findViewById(R.id.fragment_choiceness_new_listview);
		// Counted through the wrapping adapter, so header and footer rows are included before any
		// paging.
		int rows = list.getAdapter().getCount();
		View footer = shadowOf(list).getFooterViews().get(0);

		scrollToEnd(list);
		assertEquals(2, ChoicenessFragement.PAGE);
		// The 10 goods of page 2 add 5 rows, two goods per row, and the footer stays hidden while
		// more may come.
		assertEquals(rows + 5, list.getAdapter().getCount());
		assertEquals(View.GONE, footer.getVisibility());

		scrollToEnd(list);
		// Page 3 brings no goods: PAGE still advances, no rows are added, and only now does the
		// wish footer show.
		assertEquals(3, ChoicenessFragement.PAGE);
		assertEquals(rows + 5, list.getAdapter().getCount());
		assertEquals(View.VISIBLE, footer.getVisibility());
		footer.findViewById(R.id.wish_list_tell_us_btn).performClick();
		assertEquals("WishListScreen", describe(shadowOf(home).getNextStartedActivity()));
	}

	/** Scrolls to the last row and stops there, as a fling that ends at the bottom. */
	private static void scrollToEnd(ListView list) {
		// Jumps to the last row and lays out, then calls the list's scroll listener with
		// SCROLL_STATE_IDLE directly, as the end of a fling would, so the next page is requested.
		list.setSelection(list.getAdapter().getCount() - 1);
		idle();
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		idle();
		// Selects the last row again once the load has added rows, so a following call starts from
		// the new end.
		list.setSelection(list.getAdapter().getCount() - 1);
		idle();
	}

	@Test
	public void everyBannerAndAdTileOpensItsTarget() throws Exception {
		// A set user id and login flag make banner links carry token=10001, as bannerTarget
		// expects.
		Config.setUserId(ctx, "10001");
		Settings.setBoolean(ctx, "is_login", true);
		// 广州市's ad (type 9) shown in 杭州市 too, so every banner type is on the page.
		Store.put(backend.store().get("ads", "11"), "city", "杭州市");
		// Brand and category services run too, since type 10 and 11 targets carry LocalBrandInfo
		// and GoodsCategoryInfo extras.
		runServices(AdsService.class, BrandService.class, GoodsClassService.class);
		Settings.setString(ctx, "user_city", "杭州市");
		ContaierActivity home = home();
		ListView list = (ListView) home.findViewById(R.id.fragment_choiceness_new_listview);
		ChoicenessHomeAdapter adapter = adapter(list);

		List<JSONObject> ads = bannerAds("杭州市");
		List<View> pages = adapter.mAdsHolder.viewPager.mViewList;
		TreeSet<Integer> types = new TreeSet<Integer>();
		// Page i is clicked for the i-th ad of bannerAds; getNextStartedActivity removes the
		// Intent it returns, so each click is checked on its own.
		for (int i = 0; i < ads.size(); i++) {
			pages.get(i).performClick();
			assertEquals(bannerTarget(ads.get(i)), describe(shadowOf(home).getNextStartedActivity()));
			types.add(ads.get(i).optInt("type"));
		}
		// The set proves that twelve banner types, 1 to 13 except 12, were each clicked at least
		// once.
		assertEquals("[1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 13]", types.toString());

		int[] tiles = { R.id.item_home_new_ads_img_1, R.id.item_home_new_ads_img_2, R.id.item_home_new_ads_img_3,
				R.id.item_home_new_ads_img_4, R.id.item_home_new_ads_img_5, R.id.item_home_new_ads_img_6,
				R.id.item_home_new_ads_img_7 };
		types.clear();
		int area = 0;
		// Ad-area rows (view type 2) are matched in order to the homeAreas records through area,
		// and tile i is clicked for the i-th areaAds entry, at most seven.
		for (int position = 0; position < adapter.getCount(); position++) {
			if (adapter.getItemViewType(position) != 2) {
				continue;
			}
			View row = adapter.getView(position, null, list);
			JSONObject seeded = backend.store().list("homeAreas").get(area++);
			for (int i = 0; i < seeded.getJSONArray("areaAds").length(); i++) {
				JSONObject ad = seeded.getJSONArray("areaAds").getJSONObject(i);
				row.findViewById(tiles[i]).performClick();
				assertEquals(tileTarget(ad), describe(shadowOf(home).getNextStartedActivity()));
				types.add(ad.optInt("type"));
			}
		}
		assertEquals("[1, 2, 3, 4, 5, 6, 7, 8]", types.toString());

		int sale = 0;
		// Walks positions until the type 4 row whose text holds that sale's title.
		while (adapter.getItemViewType(sale) != 4 || !shadowOf(adapter.getView(sale, null, list)).innerText().contains("巴黎佳人专场")) {
			sale++;
		}
		adapter.getView(sale, null, list).findViewById(R.id.item_hoem_time_subject_container).performClick();
		// That sale's container opens its snap-up screen with data=2.
		assertEquals("DesenoSnapUpScreen data=2", describe(shadowOf(home).getNextStartedActivity()));
	}

	@Test
	public void theSaleListOpensRunningEventsOnly() {
		// The controller is kept so the screen can be paused, stopped and destroyed later in the
		// test.
		ActivityController<DesenoSnapHomeScreen> c = Robolectric.buildActivity(DesenoSnapHomeScreen.class).setup();
		DesenoSnapHomeScreen screen = c.get();
		idle();
		ListView list = (ListView) screen.findViewById(R.id.screen_deseno_snap_home_listview);
		assertEquals(3, list.getAdapter().getCount());

		int coming = shadowOf(list).findIndexOfItemContainingText("母婴狂欢节");
		shadowOf(list).performItemClick(coming);
		// An event that has not begun only shows a toast and starts no screen.
		assertEquals("活动还没开始", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(screen).getNextStartedActivity());

		shadowOf(list).performItemClick(shadowOf(list).findIndexOfItemContainingText("韩妆限时特卖"));
		assertEquals("DesenoSnapUpScreen data=1", describe(shadowOf(screen).getNextStartedActivity()));

		// the running sale counts down while the list is open, and stops when it closes
		TextView left = (TextView) list.getChildAt(shadowOf(list).findIndexOfItemContainingText("韩妆限时特卖")).findViewById(R.id.item_deseno_snap_up_time);
		String shown = left.getText().toString();
		// Two idle steps while open must change the countdown text; after destroy the same wait
		// must leave it as it was.
		idleFor(2);
		assertFalse(shown.equals(left.getText().toString()));
		c.pause().stop().destroy();
		shown = left.getText().toString();
		idleFor(2);
		assertEquals(shown, left.getText().toString());
	}

	private static DesenoSnapUpScreen saleOf(String id) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DesenoSnapUpScreen.class).putExtra("data", id);
		// The sale id goes in the "data" extra, and setup plus idle lets the sale's goods load.
		DesenoSnapUpScreen screen = Robolectric.buildActivity(DesenoSnapUpScreen.class, intent).setup().get();
		idle();
		return screen;
	}

	@Test
	public void aSaleShowsItsGoodsInGridOrListAndOpensThem() {
		DesenoSnapUpScreen sale = saleOf("1");
		ListView list = (ListView) sale.findViewById(R.id.deseno_sanp_up_listview);
		assertEquals("韩妆限时特卖", ((TextView) sale.findViewById(R.id.layout_search_title_name)).getText().toString());
		assertEquals("低至5折", ((TextView) sale.findViewById(R.id.deseno_sanp_up_attach_text)).getText().toString());
		// Two goods: one grid row after the header.
		assertEquals(2, list.getAdapter().getCount());
		list.getAdapter().getView(1, null, list).findViewById(R.id.item_choiceness_home_list_left_layout).performClick();
		assertEquals("GoodsDetailsScreen data=4 stockId=4001", describe(shadowOf(sale).getNextStartedActivity()));

		TextView description = (TextView) sale.findViewById(R.id.deseno_sanp_up_description);
		View more = sale.findViewById(R.id.deseno_sanp_up_description_show_more_btn);
		// The first click shows the whole description (no line limit), the second folds it back to
		// two lines.
		more.performClick();
		assertEquals(Integer.MAX_VALUE, description.getMaxLines());
		more.performClick();
		assertEquals(2, description.getMaxLines());

		Settings.setBoolean(ctx, "img_size", true);
		list = (ListView) saleOf("1").findViewById(R.id.deseno_sanp_up_listview);
		// With img_size set the same two goods take a row each, so 1 header plus 2 rows gives 3.
		assertEquals(3, list.getAdapter().getCount());
	}

	@Test
	public void aTopicShowsItsGoodsAndOpensThem() {
		Intent intent = new Intent(ctx, SubjectDetailScreen.class).putExtra("data", "1");
		SubjectDetailScreen topic = Robolectric.buildActivity(SubjectDetailScreen.class, intent).setup().get();
		idle();
		ListView list = (ListView) topic.findViewById(R.id.subjuct_datails_listview);
		assertEquals("从米粉到米饼，挑选宝宝辅食的小指南。",
				((TextView) topic.findViewById(R.id.suject_datails_info)).getText().toString());
		// One header row plus the topic's three goods.
		assertEquals(1 + 3, list.getAdapter().getCount());
		TextView name = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.item_subject_details_title);
		assertEquals(View.VISIBLE, name.getVisibility());
		assertEquals(backend.store().get("goods", "3").optString("shortName"), name.getText().toString());
		shadowOf(list).performItemClick(shadowOf(list).findIndexOfItemContainingText("￥29"));
		// The trailing "stockId=" shows the extra is present with an empty value for this goods.
		assertEquals("GoodsDetailsScreen data=24 stockId=", describe(shadowOf(topic).getNextStartedActivity()));
	}

	@Test
	public void anUnknownTopicShowsTheServersMessage() {
		Intent intent = new Intent(ctx, SubjectDetailScreen.class).putExtra("data", "99");
		SubjectDetailScreen topic = Robolectric.buildActivity(SubjectDetailScreen.class, intent).setup().get();
		idle();
		// An unknown topic id shows the server's message as a toast and leaves only the header
		// row.
		assertEquals("专题不存在", ShadowToast.getTextOfLatestToast());
		assertEquals(1, ((ListView) topic.findViewById(R.id.subjuct_datails_listview)).getAdapter().getCount());
	}

	@Test
	public void aCategorysGoodsAreaShowsItsSubCategoriesAndOpensThem() {
		// The category names and sub-categories the area shows come from tables GoodsClassService
		// fills.
		runServices(GoodsClassService.class);
		Intent intent = new Intent(ctx, GoodsSubjectScreen.class).putExtra("data", "2");
		Activity area = Robolectric.buildActivity(GoodsSubjectScreen.class, intent).setup().get();
		idle();
		assertEquals("美妆个护", ((TextView) area.findViewById(R.id.layout_search_title_name)).getText().toString());
		ListView list = (ListView) area.findViewById(R.id.screen_goods_subject_list);
		// The banner header, then 面膜, 护肤, 彩妆.
		assertEquals(1 + 3, list.getAdapter().getCount());
		// The banner pager is 160 dp high, turned into pixels with the screen density.
		assertEquals(Math.round(160 * ctx.getResources().getDisplayMetrics().density),
				area.findViewById(R.id.view_pager).getHeight());
		View row = list.getAdapter().getView(shadowOf(list).findIndexOfItemContainingText("护肤"), null, list);
		// A row's first image opens that goods, while its title opens a search of sub-category 22.
		row.findViewById(R.id.item_choiceness_goods_subject_img_1).performClick();
		assertEquals("GoodsDetailsScreen data=23", describe(shadowOf(area).getNextStartedActivity()));
		row.findViewById(R.id.item_choiceness_goods_subject_title_layout).performClick();
		assertEquals("SearchGoodsListScreen searchInfo=category 22 type=2", describe(shadowOf(area).getNextStartedActivity()));
	}

	@Test
	public void aWebPageAdAndTheBrandHubOpenInTheWebView() {
		Intent ad = new Intent(ctx, WebviewScreen.class).putExtra("goodsDetail", "http://h5.mall.example/activity/newuser.shtml?device=1");
		// The URL from the extra is loaded with more parameters joined by '&' after its own query;
		// the right title button opens a dialog.
		WebviewScreen page = Robolectric.buildActivity(WebviewScreen.class, ad).setup().get();
		WebView web = (WebView) page.findViewById(R.id.web_view);
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://h5.mall.example/activity/newuser.shtml?device=1&"));
		page.findViewById(R.id.layout_search_title_right_btn_img).performClick();
		idle();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		// Without extras the screen loads Config.JS_WEB_PATH and titles itself 淘品牌.
		WebviewScreen hub = Robolectric.buildActivity(WebviewScreen.class).setup().get();
		assertEquals(Config.JS_WEB_PATH, shadowOf((WebView) hub.findViewById(R.id.web_view)).getLastLoadedUrl());
		assertEquals("淘品牌", ((TextView) hub.findViewById(R.id.layout_search_title_name)).getText().toString());

		// the page's script may open app screens, but not once a link has led to another site
		WebView hubView = (WebView) hub.findViewById(R.id.web_view);
		// The page's script calls the app through the interface registered as "brands"; after a
		// load and loadDatas, listAll opens SearchBrandScreen.
		WebviewScreen.BrandsPager brands = (WebviewScreen.BrandsPager) shadowOf(hubView).getJavascriptInterface("brands");
		shadowOf(hubView).performSuccessfulPageLoadClientCallbacks();
		hub.loadDatas();
		idle();
		brands.listAll();
		assertEquals("SearchBrandScreen", describe(shadowOf(hub).getNextStartedActivity()));
		// Once the view has loaded a page on another site, the same listAll call starts no screen.
		hubView.loadUrl("http://elsewhere.example/page.html");
		idle();
		brands.listAll();
		assertNull(shadowOf(hub).getNextStartedActivity());
	}
}
