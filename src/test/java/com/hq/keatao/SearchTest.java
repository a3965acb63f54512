/*
 * Robolectric tests for the category tab, the keyword search screen and the results list, run
 * against a local backend started fresh for each test. The expected goods ids come from the
 * backend's store through `goodsWhere`, so assertions follow the seeded data rather than repeating
 * it. A screen click only records the started intent; the test then builds that screen itself with
 * `open` or `filterOf` and idles so its loading finishes. Setting `img_size` to true before each
 * test puts one goods on each row, so `shown` can read the results in order from the list adapter.
 */
package com.hq.keatao;

import static com.hq.keatao.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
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

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.hq.keatao.common.Config;
import com.hq.keatao.dao.Settings;
import com.hq.keatao.lib.model.classify.FindGoods;
import com.hq.keatao.lib.model.classify.GoodsCategoryInfo;
import com.hq.keatao.lib.model.classify.SearchLocalItem;
import com.hq.keatao.lib.parser.mine.GoodsParser;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.service.BrandService;
import com.hq.keatao.service.GoodsClassService;
import com.hq.keatao.ui.ContaierActivity;
import com.hq.keatao.ui.screen.classify.SearchFilterScreen;
import com.hq.keatao.ui.screen.classify.SearchGoodsListScreen;
import com.hq.keatao.ui.screen.classify.SearchLocalEditScreen;

import replacement.Backend;

/** The categories tab, the keyword search, and sorting and filtering the results. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
	/**
	 * Started in setUp and stopped in tearDown; its store holds the goods, users and other rows
	 * the parsers receive.
	 */
	private Backend backend;
	private Context context;

	@Before
	public void setUp() {
		backend = TestBackend.start();
		context = RuntimeEnvironment.getApplication();
		// One goods a row, so the list's rows are the goods in order.
		Settings.setBoolean(context, "img_size", true);
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	/** The ids of the goods the result list shows, in order. */
	private static List<String> shown(Activity list) {
		// Reads the adapter rather than the views on screen, so rows not yet laid out still count;
		// every item must be a FindGoods.
		ListAdapter adapter = ((ListView) list.findViewById(R.id.screen_search_goods_data_listview)).getAdapter();
		List<String> ids = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			ids.add(((FindGoods) adapter.getItem(i)).getId());
		}
		return ids;
	}

	/** The result list opened by the intent a screen started, as the system would open it. */
	private static SearchGoodsListScreen open(Intent intent) {
		// Idling after setup lets the query the screen makes on start finish before the test reads
		// the list.
		SearchGoodsListScreen list = Robolectric.buildActivity(SearchGoodsListScreen.class, intent).setup().get();
		idle();
		return list;
	}

	/** The filter screen the result list opens from its filter button. */
	private static SearchFilterScreen filterOf(SearchGoodsListScreen list) {
		// The title's right image is the filter button; clicking it only records the filter
		// screen's intent, which is checked and then built by hand.
		list.findViewById(R.id.layout_search_title_right_btn_img).performClick();
		Intent intent = shadowOf(list).getNextStartedActivity();
		assertEquals(SearchFilterScreen.class.getName(), intent.getComponent().getClassName());
		SearchFilterScreen filter = Robolectric.buildActivity(SearchFilterScreen.class, intent).setup().get();
		idle();
		return filter;
	}

	/** Taps choice `choice` of filter section `section` (brand, country, price as the server sent them). */
	private static void choose(SearchFilterScreen filter, int section, int choice) {
		// Sections are rows of one outer list in the order the server sent them, e.g. section 2 is
		// the price ranges.
		ListView sections = (ListView) filter.findViewById(R.id.screen_search_filter_price_list);
		// getView with no view to reuse makes a new row instead of finding the one on screen; the
		// click goes to that row's own inner list.
		View row = sections.getAdapter().getView(section, null, sections);
		shadowOf((ListView) row.findViewById(R.id.item_search_filter_shop_car_list)).performItemClick(choice);
	}

	private static SearchGoodsListScreen category(String id, String name) {
		// Builds the category by hand and lets ScreenManager start the results from a bare host
		// activity with mode 2, then opens the recorded intent.
		GoodsCategoryInfo info = new GoodsCategoryInfo();
		info.setId(id);
		info.setName(name);
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		new ScreenManager(host).showFindGoods(info, 2);
		return open(shadowOf(host).getNextStartedActivity());
	}

	private List<String> goodsWhere(String field, String... values) {
		List<String> ids = new ArrayList<String>();
		// Keeps the store's order, which is the order the unsorted results are expected in.
		for (JSONObject g : backend.store().list("goods")) {
			// Fields compare as strings, e.g. classId "22"; optString gives an empty string for a
			// missing field, so such goods never match a non-empty value.
			if (Arrays.asList(values).contains(g.optString(field))) {
				ids.add(g.optString("id"));
			}
		}
		return ids;
	}

	@Test
	public void aParentShowsItsChildrenAndAChildOpensItsGoods() {
		// Runs the class service once and idles, so whatever it loads is done before the home
		// screen is built.
		Robolectric.buildService(GoodsClassService.class).create().startCommand(0, 1);
		idle();
		ContaierActivity home = Robolectric.buildActivity(ContaierActivity.class).setup().get();
		// Switches the home screen to its category tab.
		home.findViewById(R.id.classify_check_layout_img).performClick();
		idle();
		ListView parents = (ListView) home.findViewById(R.id.fragment_classify_parnet_list);
		assertEquals(5, parents.getAdapter().getCount());
		// Position 1 is the second parent; its name and its three children are then checked.
		shadowOf(parents).performItemClick(1);
		idle();
		GridView children = (GridView) home.findViewById(R.id.fragment_classify_gridview);
		assertEquals("美妆个护", ((TextView) home.findViewById(R.id.fragment_classify_chinese_name_text)).getText().toString());
		assertEquals(3, children.getAdapter().getCount());
		// Position 1 is the second child, whose results are expected to be the goods of class 22.
		children.performItemClick(null, 1, 1);

		SearchGoodsListScreen list = open(shadowOf(home).getNextStartedActivity());
		assertEquals("护肤", ((TextView) list.findViewById(R.id.layout_search_title_name)).getText().toString());
		assertEquals(goodsWhere("classId", "22"), shown(list));
	}

	@Test
	public void aParentClassTakesItsChildrensGoodsAndPagesEndWithAnEmptyOne() {
		GoodsParser parser = new GoodsParser(context);
		List<String> ids = new ArrayList<String>();
		// Asks with class "2" and page "1"; a parent class returns the goods of its children 21,
		// 22 and 23 in store order.
		for (FindGoods g : parser.getFindGoods(null, "2", null, null, null, null, null, "1", "1")) {
			ids.add(g.getId());
		}
		assertEquals(goodsWhere("classId", "21", "22", "23"), ids);

		int all = backend.store().list("goods").size();
		int seen = 0;
		int page = 1;
		List<FindGoods> got;
		// Pages from 1 until a page comes back empty; when the loop stops, page is one past the
		// last full page.
		while (!(got = parser.getFindGoods(null, null, null, null, null, null, null, "1", String.valueOf(page))).isEmpty()) {
			assertTrue(got.size() <= 10);
			seen += got.size();
			page++;
		}
		assertEquals(all, seen);
		// page - 1 = 3 means three non-empty pages of at most 10, so the store must hold between
		// 21 and 30 goods.
		assertEquals(3, page - 1);
	}

	@Test
	public void aKeywordSearchIsSavedAndShowsItsHits() {
		SearchLocalEditScreen search = Robolectric.buildActivity(SearchLocalEditScreen.class).setup().get();
		idle();
		EditText box = (EditText) search.findViewById(R.id.screen_search_local_edit__edittext);
		// Typing alone fires the box's listeners; idling lets the suggestion lookup finish before
		// the list is read.
		box.setText("口红");
		idle();
		ListView list = (ListView) search.findViewById(R.id.screen_search_local_edit_listview);
		assertEquals("巴黎佳人丝绒口红", ((SearchLocalItem) list.getAdapter().getItem(0)).getName());

		// The search button saves the keyword as the newest history row before starting the
		// results.
		search.findViewById(R.id.screen_search_local_title_search_btn).performClick();
		List<SearchLocalItem> history = Config.categoryDao.findAllSearchHistory();
		assertEquals("口红", history.get(0).getName());
		SearchGoodsListScreen hits = open(shadowOf(search).getNextStartedActivity());
		assertEquals(goodsWhere("name", "巴黎佳人丝绒口红"), shown(hits));
	}

	@Test
	public void blankSearchesDoNothingAndNoHitSaysSo() {
		SearchLocalEditScreen search = Robolectric.buildActivity(SearchLocalEditScreen.class).setup().get();
		idle();
		EditText box = (EditText) search.findViewById(R.id.screen_search_local_edit__edittext);
		// Text of spaces only counts as blank: no results screen is started and no history row is
		// saved.
		box.setText("   ");
		idle();
		search.findViewById(R.id.screen_search_local_title_search_btn).performClick();
		assertNull(shadowOf(search).getNextStartedActivity());
		assertTrue(Config.categoryDao.findAllSearchHistory().isEmpty());

		// A word with no match shows the no-data layout while typing, yet the keyboard's search
		// action still opens the results.
		box.setText("没有的东西");
		idle();
		View noData = search.findViewById(R.id.screen_search_local_edit_list_nodatalayout);
		assertEquals(View.VISIBLE, noData.getVisibility());
		// Calls the screen's editor listener directly, as a keyboard search key would.
		search.onEditorAction(box, EditorInfo.IME_ACTION_SEARCH, null);
		SearchGoodsListScreen hits = open(shadowOf(search).getNextStartedActivity());
		assertTrue(shown(hits).isEmpty());
		assertEquals(View.VISIBLE, hits.findViewById(R.id.screen_search_goods_list_nodatalayout).getVisibility());
		assertEquals("没有搜索到相关结果哦~", ((TextView) hits.findViewById(R.id.layout_no_data_text)).getText().toString());
	}

	@Test
	public void historyAndHotWordsShowTheHistoryClearsAndAHotWordSearches() {
		// One history row inserted before the screen opens gives two sections, history first and
		// hot words second.
		Config.categoryDao.insertSearchHistory("", "奶粉", "3");
		SearchLocalEditScreen search = Robolectric.buildActivity(SearchLocalEditScreen.class).setup().get();
		idle();
		ListView list = (ListView) search.findViewById(R.id.screen_search_local_edit_listview);
		assertEquals(2, list.getAdapter().getCount());
		View history = list.getAdapter().getView(0, null, list);
		assertEquals("历史搜索", ((TextView) history.findViewById(R.id.item_screen_search_local_edit_text)).getText().toString());
		// The delete view in the history row empties the saved history and removes that section,
		// leaving the hot words as row 0.
		history.findViewById(R.id.item_screen_search_local_edit_wrong).performClick();
		assertTrue(Config.categoryDao.findAllSearchHistory().isEmpty());
		assertEquals(1, list.getAdapter().getCount());

		View hot = list.getAdapter().getView(0, null, list);
		ViewGroup words = (ViewGroup) hot.findViewById(R.id.item_screen_search_local_radiogroup);
		RadioButton fishOil = null;
		// Finds the hot word button by its text; if none matches, fishOil stays null and the click
		// below throws.
		for (int i = 0; i < words.getChildCount(); i++) {
			RadioButton b = (RadioButton) words.getChildAt(i);
			if ("鱼油".equals(b.getText().toString())) {
				fishOil = b;
			}
		}
		// A hot word starts the results with the word in the "data" extra and saves it as the
		// newest history row.
		fishOil.performClick();
		Intent next = shadowOf(search).getNextStartedActivity();
		assertEquals("鱼油", next.getStringExtra("data"));
		assertEquals("鱼油", Config.categoryDao.findAllSearchHistory().get(0).getName());
		// back on the screen, the same word searches again
		fishOil.performClick();
		// The first intent was consumed when read, so this one is the second click's.
		assertEquals("鱼油", shadowOf(search).getNextStartedActivity().getStringExtra("data"));
	}

	@Test
	public void priceSortsUpThenDownAndABrandFilterRequeries() {
		// Runs the brand service first so the filter screen has brands to show.
		Robolectric.buildService(BrandService.class).create().startCommand(0, 1);
		idle();
		SearchGoodsListScreen list = category("2", "美妆");
		assertEquals(goodsWhere("classId", "21", "22", "23"), shown(list));
		View price = list.findViewById(R.id.screen_search_goods_list_price_layout);
		View arrow = list.findViewById(R.id.screen_search_goods_list_price_layout_img);
		// The first price click sorts low to high and shows the up arrow; the second reverses the
		// order and shows the down arrow.
		price.performClick();
		idle();
		List<String> up = shown(list);
		assertEquals(Arrays.asList("23", "4", "19", "6", "5", "7"), up);
		// getCreatedFromResId tells which drawable resource the arrow's background was loaded
		// from.
		assertEquals(R.drawable.search_condition_price_up, shadowOf(arrow.getBackground()).getCreatedFromResId());
		price.performClick();
		idle();
		assertEquals(R.drawable.search_condition_price_down, shadowOf(arrow.getBackground()).getCreatedFromResId());
		List<String> down = shown(list);
		Collections.reverse(down);
		assertEquals(up, down);
		// Sales order is a separate sort, checked by its own fixed ids.
		list.findViewById(R.id.screen_search_goods_list_sales_btn).performClick();
		idle();
		assertEquals(Arrays.asList("4", "6", "19", "23", "5", "7"), shown(list));

		SearchFilterScreen filter = filterOf(list);
		// Section 0 is the brands; choice 1 is the second brand sent.
		choose(filter, 0, 1);
		filter.findViewById(R.id.screen_search_filter_ok_btn).performClick();
		idle();
		// The started results intent is only checked, never built; the assertion below reads the
		// list already open, so that list takes the choice itself.
		assertEquals(SearchGoodsListScreen.class.getName(), shadowOf(filter).getNextStartedActivity().getComponent().getClassName());
		assertEquals(Arrays.asList("6", "23", "7"), shown(list));
	}

	@Test
	public void parametersAndPriceRangesNarrowTogetherAndResetUndoesThem() {
		SearchGoodsListScreen list = category("2", "美妆");
		SearchFilterScreen filter = filterOf(list);
		// Each parameter is a row holding a group of value buttons; row 0's first button is
		// clicked.
		ListView parameters = (ListView) filter.findViewById(R.id.screen_search_filter_attribute_container);
		ViewGroup values = (ViewGroup) parameters.getAdapter().getView(0, null, parameters)
				.findViewById(R.id.item_goods_filter_attribute_radiogroup);
		((RadioButton) values.getChildAt(0)).performClick(); // 干性
		idle();
		// The parameter and the price range both apply, leaving only goods 4 and 23.
		choose(filter, 2, 0); // 0~99
		filter.findViewById(R.id.screen_search_filter_ok_btn).performClick();
		idle();
		assertEquals(Arrays.asList("4", "23"), shown(list));

		filter = filterOf(list);
		// The title's right button on the filter screen resets every choice, so OK brings back all
		// goods of the category.
		filter.findViewById(R.id.layout_search_title_right_btn).performClick();
		filter.findViewById(R.id.screen_search_filter_ok_btn).performClick();
		idle();
		assertEquals(goodsWhere("classId", "21", "22", "23"), shown(list));
	}

	@Test
	public void theResultsTakeTheDisplaySettingWhenShownAgain() {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		new ScreenManager(host).showFindGoods("巴黎佳人", 1);
		// The controller is kept so the same screen can be paused and resumed after the setting
		// changes.
		ActivityController<SearchGoodsListScreen> results = Robolectric.buildActivity(SearchGoodsListScreen.class,
				shadowOf(host).getNextStartedActivity()).setup();
		idle();
		// two goods a row after the display setting changed elsewhere
		Settings.setBoolean(context, "img_size", false);
		// Resuming rereads the display setting; isShown holds only if the grid item is attached
		// and every parent is visible.
		results.pause().resume();
		idle();
		assertTrue(results.get().findViewById(R.id.item_gridview_goods_title).isShown());
	}

	@Test
	public void aKeywordSearchTakesOnlyThePriceFromTheFilter() {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		// Opens a keyword search in mode 1; its hits are the goods of brand 4.
		new ScreenManager(host).showFindGoods("巴黎佳人", 1);
		SearchGoodsListScreen list = open(shadowOf(host).getNextStartedActivity());
		assertEquals(goodsWhere("brandId", "4"), shown(list));
		// Sends the filter broadcast straight to the open list; only the price range narrows the
		// hits, to goods 6 and 23, and the brand extra has no effect.
		Intent filter = new Intent("com.hq.keatao.goodsFilter");
		filter.putExtra("brandId", "3");
		filter.putExtra("priceMin", "0");
		filter.putExtra("priceMax", "199");
		list.sendBroadcast(filter);
		idle();
		assertEquals(Arrays.asList("6", "23"), shown(list));
	}

	@Test
	public void aPromotionListsItsGoodsAndFiltersByItsScreening() {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		// Opens promotion "2" in mode 3; the list shows the promotion's title and its four goods.
		new ScreenManager(host).showSearchGoods("2", 3);
		SearchGoodsListScreen list = open(shadowOf(host).getNextStartedActivity());
		assertEquals("营养保健满减", ((TextView) list.findViewById(R.id.screen_search_goods_list_activity_text)).getText().toString());
		assertEquals(Arrays.asList("8", "9", "10", "21"), shown(list));

		SearchFilterScreen filter = filterOf(list);
		ListView sections = (ListView) filter.findViewById(R.id.screen_search_filter_price_list);
		// Section 1 is the countries; its adapter items are the country ids as strings.
		View countries = sections.getAdapter().getView(1, null, sections);
		ListAdapter countryList = ((ListView) countries.findViewById(R.id.item_search_filter_shop_car_list)).getAdapter();
		assertEquals(Arrays.asList("4", "5", "6"), Arrays.asList(countryList.getItem(0), countryList.getItem(1), countryList.getItem(2)));
		choose(filter, 1, 0); // 美国
		filter.findViewById(R.id.screen_search_filter_ok_btn).performClick();
		idle();
		assertEquals(Arrays.asList("8", "9"), shown(list));
	}
}
