/*
 * Robolectric tests for the big-brand sale list, the brand directory, brand groups and a single
 * brand's page, each run against a fresh local backend. setUp runs BrandService before any screen
 * opens, so that the local brand table read through Config.categoryDao is already filled. Screens
 * are opened with Screens.open. The activities they start are checked as the short strings
 * HomeTest.describe returns: the simple class name followed by the extras. Store rows are edited
 * in place, and a pull-to-refresh or a retry must then show the change.
 */
package com.hq.keatao;

import static com.hq.keatao.Screens.idle;
import static com.hq.keatao.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hq.keatao.common.Config;
import com.hq.keatao.service.BrandService;
import com.hq.keatao.ui.screen.choiceness.BigBrandScreen;
import com.hq.keatao.ui.screen.choiceness.ChoicenessBrandByGoodsScreen;
import com.hq.keatao.ui.screen.choiceness.DesenoSnapUpScreen;
import com.hq.keatao.ui.screen.choiceness.SearchBrandScreen;

import replacement.Backend;
import replacement.Store;

/** Big-brand sales, the brand directory and a brand's page. */
@RunWith(RobolectricTestRunner.class)
public class BrandTest {
	private Backend backend;
	private Context ctx;

	@Before
	public void setUp() {
		backend = TestBackend.start();
		ctx = RuntimeEnvironment.getApplication();
		// The brand table the splash screen's BrandService fills.
		Robolectric.buildService(BrandService.class).create().startCommand(0, 1);
		// The service's work has to be finished before a test reads categoryDao or opens the
		// directory.
		idle();
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	/**
	 * Reads the text of the shared title bar. Each brand screen here puts the brand or group name
	 * there.
	 */
	private static String title(Activity screen) {
		return ((TextView) screen.findViewById(R.id.layout_search_title_name)).getText().toString();
	}

	@Test
	public void aBrandSaleOpensTheBrandsGoods() {
		BigBrandScreen brands = open(BigBrandScreen.class, null);
		ListView list = (ListView) brands.findViewById(R.id.screen_big_brand_data_listview);
		// Soonest ending first: 巴黎佳人, 阿尔卑斯, 首尔光彩.
		assertEquals(3, list.getAdapter().getCount());
		assertEquals(0, shadowOf(list).findIndexOfItemContainingText("巴黎佳人品牌日"));
		brands.findViewById(R.id.layout_search_title_right_btn_img).performClick();
		// The title bar's right button opens the brand directory.
		assertEquals("SearchBrandScreen", HomeTest.describe(shadowOf(brands).getNextStartedActivity()));

		shadowOf(list).performItemClick(0);
		Intent next = shadowOf(brands).getNextStartedActivity();
		// Sale 4 is passed as data together with type=true. The same intent then opens the sale
		// screen, so what describe shows is exactly what the screen receives.
		assertEquals("DesenoSnapUpScreen data=4 type=true", HomeTest.describe(next));
		DesenoSnapUpScreen sale = open(DesenoSnapUpScreen.class, next);
		assertEquals("巴黎佳人", title(sale));
		assertEquals("巴黎佳人品牌日", ((TextView) sale.findViewById(R.id.deseno_sanp_up_attach_text)).getText().toString());
		// The header, then 巴黎佳人's three goods two to a row.
		ListView goods = (ListView) sale.findViewById(R.id.deseno_sanp_up_listview);
		assertEquals(1 + 2, goods.getAdapter().getCount());
		// Adapter position 2 is the second goods row. With three goods two to a row, that row
		// holds only the third goods on its left, goods 23, which opens with stock id 23001.
		goods.getAdapter().getView(2, null, goods).findViewById(R.id.item_choiceness_home_list_left_layout).performClick();
		assertEquals("GoodsDetailsScreen data=23 stockId=23001", HomeTest.describe(shadowOf(sale).getNextStartedActivity()));
	}

	@Test
	public void endedBrandSalesLeaveTheListAndNoneLeftShowsNoData() {
		BigBrandScreen brands = open(BigBrandScreen.class, null);
		// Every sale is ended one second ago, so the refresh returns none and the empty layout
		// shows.
		for (JSONObject sale : backend.store().list("brandActivities")) {
			Store.put(sale, "endTime", System.currentTimeMillis() - 1000);
		}
		// HomeTest.pull stands for the pull-down gesture on the list's refresh view.
		HomeTest.pull(brands.findViewById(R.id.screen_big_brand_list_pullToRefreshView));
		assertEquals(View.VISIBLE, brands.findViewById(R.id.screen_big_brand_list_nodatalayout).getVisibility());
		assertEquals("没有搜索到相关结果哦~", ((TextView) brands.findViewById(R.id.layout_no_data_text)).getText().toString());
		brands.findViewById(R.id.layout_no_data_btn).performClick(); // 回首页
		// The 回首页 button finishes the brand list screen.
		assertTrue(brands.isFinishing());
	}

	@Test
	public void aBrandListThatCouldNotLoadLoadsOnRetry() {
		System.setProperty("http.proxyPort", "1"); // nothing listens there
		BigBrandScreen brands = open(BigBrandScreen.class, null);
		View offline = brands.findViewById(R.id.screen_big_brand_list_no_network_layout);
		assertEquals(View.VISIBLE, offline.getVisibility());
		// The screen's requests go through the http.proxyPort system property. Port 1 makes every
		// load fail, and pointing it back at the backend's port before the tap lets the retry
		// succeed, so the offline layout hides and all three sales show.
		System.setProperty("http.proxyPort", String.valueOf(backend.port()));
		brands.findViewById(R.id.no_network_text).performClick();
		idle();
		assertEquals(View.GONE, offline.getVisibility());
		assertEquals(3, ((ListView) brands.findViewById(R.id.screen_big_brand_data_listview)).getAdapter().getCount());
	}

	@Test
	public void theBrandDirectoryJumpsByLetterAndSearchesByName() {
		SearchBrandScreen directory = open(SearchBrandScreen.class, null);
		ListView list = (ListView) directory.findViewById(R.id.screen_seek_brand_listview);
		// The directory lists every brand in the store, one row each.
		assertEquals(backend.store().list("brands").size(), list.getAdapter().getCount());
		assertEquals("A Alpen Home(阿尔卑斯家居)", shadowOf(list.getAdapter().getView(0, null, list)).innerText());

		View letters = directory.findViewById(R.id.screen_seek_brand_letter_listview);
		// The letter bar is treated as 27 equal rows, "#" followed by A to Z. 6.5 rows down is the
		// middle of row 7, which is F. For example, a 540 px bar gives f = 540 × 6.5 / 27 = 130.
		float f = letters.getHeight() * 6.5f / 27; // "#", A ... F
		long t = SystemClock.uptimeMillis();
		// A down and an up at the same point, 10 ms apart, count as a single tap on F.
		letters.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, f, 0));
		letters.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 5, f, 0));
		idle();
		// The list jumps so that F's first brand sits at position 1, right after the single A
		// brand.
		assertEquals(1, list.getFirstVisiblePosition());

		EditText search = (EditText) directory.findViewById(R.id.layout_search_title_edittext);
		// The search filters as the text changes, with no submit. A string with no match shows the
		// empty layout and hides the list.
		search.setText("不存在的牌子");
		assertEquals(View.VISIBLE, directory.findViewById(R.id.screen_seek_brand_nodatalayout).getVisibility());
		assertEquals(View.GONE, directory.findViewById(R.id.screen_seek_brand_listview_container).getVisibility());
		search.setText("光彩");
		assertEquals(View.VISIBLE, directory.findViewById(R.id.screen_seek_brand_listview_container).getVisibility());
		assertEquals(1, list.getAdapter().getCount());
		// The letter bar is hidden while a search filters the list.
		assertEquals(View.GONE, letters.getVisibility());
		// Passing through a no-match string before clearing checks that clearing the text also
		// undoes the empty state, not only a matching search.
		search.setText("不存在的牌子");
		search.setText("");
		assertEquals(View.GONE, directory.findViewById(R.id.screen_seek_brand_nodatalayout).getVisibility());
		assertEquals(View.VISIBLE, directory.findViewById(R.id.screen_seek_brand_listview_container).getVisibility());
		assertEquals(backend.store().list("brands").size(), list.getAdapter().getCount());
		assertEquals(View.VISIBLE, letters.getVisibility());

		// Seoul Glow opens the brand page with brand 3 in the info extra.
		shadowOf(list).performItemClick(shadowOf(list).findIndexOfItemContainingText("Seoul Glow"));
		assertEquals("ChoicenessBrandByGoodsScreen info=brand 3", HomeTest.describe(shadowOf(directory).getNextStartedActivity()));
	}

	@Test
	public void aBrandGroupFromTheHubListsItsBrandsOnly() {
		// data carries the group id and price carries the group's title. Inside a group the list
		// shows only that group's brands, and the letter bar is hidden.
		Intent intent = new Intent(ctx, SearchBrandScreen.class).putExtra("data", "2").putExtra("price", "欧美品牌");
		SearchBrandScreen group = open(SearchBrandScreen.class, intent);
		ListView list = (ListView) group.findViewById(R.id.screen_seek_brand_listview);
		assertEquals("欧美品牌", title(group));
		assertEquals(3, list.getAdapter().getCount());
		assertTrue(shadowOf(list).findIndexOfItemContainingText("Paris Belle") >= 0);
		assertEquals(View.GONE, group.findViewById(R.id.screen_seek_brand_letter_listview).getVisibility());

		// An unknown group id gives the empty layout.
		intent = new Intent(ctx, SearchBrandScreen.class).putExtra("data", "99").putExtra("price", "没有的分组");
		group = open(SearchBrandScreen.class, intent);
		assertEquals(View.VISIBLE, group.findViewById(R.id.screen_seek_brand_nodatalayout).getVisibility());
	}

	@Test
	public void aBrandsPageShowsItsGoodsAndSharesTheBrand() {
		// The info extra is the brand object read from the local table, which matches what the
		// directory passes as info.
		Intent intent = new Intent(ctx, ChoicenessBrandByGoodsScreen.class).putExtra("info", Config.categoryDao.findBrandById("3"));
		ChoicenessBrandByGoodsScreen page = open(ChoicenessBrandByGoodsScreen.class, intent);
		assertEquals("首尔光彩", title(page));
		ListView list = (ListView) page.findViewById(R.id.choicness_brand_by_goods_listview);
		// The header, then the brand's three goods two to a row.
		assertEquals(1 + 2, list.getAdapter().getCount());
		// Adapter position 1 is the first goods row. Its left half opens goods 4 with stock 4001.
		list.getAdapter().getView(1, null, list).findViewById(R.id.item_choiceness_home_list_left_layout).performClick();
		assertEquals("GoodsDetailsScreen data=4 stockId=4001", HomeTest.describe(shadowOf(page).getNextStartedActivity()));

		// The right title button here opens the share dialog, and picking the weixin entry closes
		// it.
		page.findViewById(R.id.layout_search_title_right_btn_img).performClick();
		Dialog share = ShadowDialog.getLatestDialog();
		assertTrue(share.isShowing());
		share.findViewById(R.id.layout_share_weixin).performClick();
		assertFalse(share.isShowing());
	}
}
