/*
 * Checks the cart as the home screen's tab and as its own screen: rows grouped by promotion,
 * totals over the ticked goods, the free-shipping hint, edit mode with quantity, slide-out delete
 * and moving to favourites, the limits on plus and minus, and when a promotion's discount applies.
 * Each test seeds cart rows into the backend's store with cartRow and a user with
 * TestBackend.user, whose last argument is the login flag, then builds the screen. Rows are found
 * by the goods name they show: inRow climbs from that name's view to the nearest ancestor holding
 * the wanted control, over the shown views that views collects. Prices in the assertions are
 * worked from the goods' prices, e.g. 158 + 199 = 357.
 */
package com.hq.keatao;

import static com.hq.keatao.Screens.idle;
import static com.hq.keatao.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.hq.keatao.dao.Settings;
import com.hq.keatao.ui.ContaierActivity;
import com.hq.keatao.ui.screen.classify.SearchFilterScreen;
import com.hq.keatao.ui.screen.classify.SearchGoodsListScreen;
import com.hq.keatao.ui.screen.mine.MineUserLoginScreen;
import com.hq.keatao.ui.screen.shopcar.ShopCarHomeScreen;

import replacement.Backend;
import replacement.Store;

/** The cart (tab and screen), editing it, and its promotions. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {
	private Backend backend;
	private final Context ctx = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		backend = TestBackend.start();
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	/**
	 * Adds a carts row for this user, goods, stock and amount, with source "0".
	 */
	private void cartRow(String userId, String goodsId, String stockId, int amount) {
		JSONObject row = new JSONObject();
		Store.put(row, "userId", userId);
		Store.put(row, "goodsId", goodsId);
		Store.put(row, "stockId", stockId);
		Store.put(row, "amount", amount);
		Store.put(row, "source", "0");
		backend.store().add("carts", row);
	}

	/** The cart tab of the home screen, as its tab button opens it. */
	private Activity cartTab() {
		ContaierActivity home = Robolectric.buildActivity(ContaierActivity.class).setup().get();
		// Opens the cart the way its tab button does, then runs the loading work.
		home.findViewById(R.id.shopcar_check_layout_img).performClick();
		idle();
		return home;
	}

	/** The shown views with this id, in screen order. */
	private static List<View> views(View root, int id) {
		// Only shown views count, and rows a ListView has not laid out are not its children, so
		// rows below the screen are not found here.
		List<View> out = new ArrayList<View>();
		collect(root, id, out);
		return out;
	}

	/**
	 * Depth-first, each view before its children, which gives screen order; a view that is not a
	 * ViewGroup ends the loop at once.
	 */
	private static void collect(View v, int id, List<View> out) {
		if (v.getId() == id && v.isShown()) {
			out.add(v);
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			collect(((ViewGroup) v).getChildAt(i), id, out);
		}
	}

	/** The view with this id in the cart row showing the goods name. */
	private static View inRow(Activity a, String name, int id) {
		// Scans shown goods names; with the same name in two rows the first one wins.
		for (View v : views(a.getWindow().getDecorView(), R.id.item_shop_car_source_layout_goods_name)) {
			if (name.equals(((TextView) v).getText().toString())) {
				View row = v;
				// Climbs parents until the subtree holds a shown view with the wanted id, i.e. to
				// the row that owns this name.
				while (views(row, id).isEmpty()) {
					row = (View) row.getParent();
				}
				return views(row, id).get(0);
			}
		}
		// No shown row carries this name.
		throw new AssertionError("no cart row " + name);
	}

	/**
	 * Texts of the shown TextViews with this id, in screen order.
	 */
	private static List<String> texts(Activity a, int id) {
		List<String> out = new ArrayList<String>();
		for (View v : views(a.getWindow().getDecorView(), id)) {
			out.add(((TextView) v).getText().toString());
		}
		return out;
	}

	@Test
	public void cartShowsItsGroupsAndTotalsTheTickedGoods() {
		cartRow("10001", "11", "11001", 1); // sold out: an invalid goods
		// User 10001 logged in.
		TestBackend.user(backend, "10001", true);
		Activity a = cartTab();
		assertTrue(texts(a, R.id.item_shop_car_source_layout_goods_name).containsAll(Arrays.asList(
				"首尔光彩玻尿酸精华液 50ml", "枫叶健康维生素C咀嚼片 90片")));
		ListView list = (ListView) a.findViewById(R.id.screen_shop_car_home_listview);
		assertEquals(4, list.getCount()); // two promotion groups, the invalid goods' title and the goods
		View settle = a.findViewById(R.id.screen_shop_car_home_all_settlement_btn);
		// Nothing ticked yet, so settling is off.
		assertFalse(settle.isClickable());

		inRow(a, "枫叶健康维生素C咀嚼片 90片", R.id.item_shop_car_source_layout_all_btn).performClick();
		idle();
		assertEquals("合计：￥158", text(a, R.id.screen_shop_car_home_all_price_text));
		// 299 − 158 = 141 still needed for free shipping.
		assertEquals("海外直邮商品再购￥141即可满299元包邮", text(a, R.id.screen_shop_car_home_freight_sub_hint_text));
		assertTrue(settle.isClickable());

		a.findViewById(R.id.screen_shop_car_home_all_btn).performClick();
		idle();
		// the sold-out goods stay out of the total
		assertEquals("合计：￥357", text(a, R.id.screen_shop_car_home_all_price_text));
		// 357 is past 299, so the shipping hint hides.
		assertFalse(a.findViewById(R.id.screen_shop_car_home_freight_sub_hint_layout).isShown());
		View invalid = list.getAdapter().getView(3, null, list); // the last row, below the screen
		assertEquals("澳野纯净麦卢卡蜂蜜 500g", ((TextView) invalid.findViewById(R.id.item_shop_car_source_layout_goods_name)).getText().toString());
	}

	@Test
	public void emptyCartShowsRecommendationsAndGoShopping() {
		// User 10003 has an empty cart.
		TestBackend.user(backend, "10003", false);
		Activity cart = Robolectric.buildActivity(ShopCarHomeScreen.class).setup().get();
		idle();
		assertTrue(cart.findViewById(R.id.screen_shopcar_home_no_data_layout).isShown());
		assertTrue(cart.findViewById(R.id.layout_shop_car_home_recommend_container).isShown());
		assertFalse(texts(cart, R.id.item_shop_car_home_recommend_goods_price_1).isEmpty());
		cart.findViewById(R.id.layout_no_data_btn).performClick();
		Intent next = shadowOf(cart).getNextStartedActivity();
		assertEquals(ContaierActivity.class.getName(), next.getComponent().getClassName());
		// Go-shopping returns to the home screen with int extra "data" 1.
		assertEquals(1, next.getIntExtra("data", 0));
	}

	@Test
	public void editQuantityAndSlideOutDelete() {
		TestBackend.user(backend, "10001", true);
		Activity a = cartTab();
		inRow(a, "首尔光彩玻尿酸精华液 50ml", R.id.item_shop_car_source_layout_all_btn).performClick();
		idle();
		// The title's right button enters edit mode and reads 完成 while in it.
		a.findViewById(R.id.layout_search_title_right_btn).performClick();
		idle();
		assertEquals("完成", text(a, R.id.layout_search_title_right_btn));
		inRow(a, "首尔光彩玻尿酸精华液 50ml", R.id.item_shop_car_source_layout_num_add_btn).performClick();
		idle();
		// Cart row 1, the serum, goes from 1 to 2.
		assertEquals(2, backend.store().get("carts", "1").optInt("amount"));
		assertEquals("2", ((TextView) inRow(a, "首尔光彩玻尿酸精华液 50ml", R.id.item_shop_car_source_layout_num_edit))
				.getText().toString());

		// in edit mode the row's button slides the delete area out; it deletes the row
		inRow(a, "首尔光彩玻尿酸精华液 50ml", R.id.item_shop_car_source_layout_all_btn).performClick();
		// The slid-out area deletes the row from the store and the list.
		inRow(a, "首尔光彩玻尿酸精华液 50ml", R.id.holder).performClick();
		idle();
		assertNull(backend.store().get("carts", "1"));
		assertEquals(Arrays.asList("枫叶健康维生素C咀嚼片 90片"), texts(a, R.id.item_shop_car_source_layout_goods_name));

		// editing drops the ticks, so the deleted goods are not settled
		a.findViewById(R.id.layout_search_title_right_btn).performClick();
		// Leaving edit mode dropped the ticks, so settling is off again.
		assertFalse(a.findViewById(R.id.screen_shop_car_home_all_settlement_btn).isClickable());
		a.findViewById(R.id.screen_shop_car_home_all_btn).performClick();
		idle();
		assertEquals("编辑", text(a, R.id.layout_search_title_right_btn));
		// Only the vitamins remain, at 158.
		assertEquals("合计：￥158", text(a, R.id.screen_shop_car_home_all_price_text));
	}

	@Test
	public void plusAndMinusKeepToLimitStockAndMinimum() {
		// User 10002 gets three rows each already at its edge.
		cartRow("10002", "4", "4001", 5); // limit 5
		cartRow("10002", "16", "16001", 100); // stock 100
		cartRow("10002", "22", "22001", 2); // sold from 2
		TestBackend.user(backend, "10002", true);
		Activity cart = Robolectric.buildActivity(ShopCarHomeScreen.class).setup().get();
		idle();
		cart.findViewById(R.id.layout_search_title_right_btn).performClick();
		idle();
		inRow(cart, "首尔光彩补水面膜", R.id.item_shop_car_source_layout_num_add_btn).performClick();
		// Each button is stopped at its edge with a toast: the limit, the stock, the minimum.
		assertEquals("该商品限购5件", ShadowToast.getTextOfLatestToast());
		inRow(cart, "阿尔卑斯真空收纳袋 6只装", R.id.item_shop_car_source_layout_num_add_btn).performClick();
		assertEquals("已达到库存上限", ShadowToast.getTextOfLatestToast());
		inRow(cart, "澳野纯净燕麦片 1kg", R.id.item_shop_car_source_layout_num_sub_btn).performClick();
		assertEquals("该商品2件起售", ShadowToast.getTextOfLatestToast());
		idle();
		long total = 0;
		for (JSONObject row : backend.store().findAll("carts", "userId", "10002")) {
			total += row.optLong("amount");
		}
		// 5 + 100 + 2 = 107: no click changed an amount.
		assertEquals(107, total);

		// Back leaves edit mode and brings back the row with 结算
		cart.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(cart.isFinishing());
		assertTrue(cart.findViewById(R.id.screen_shop_car_home_all_layout).isShown());
	}

	@Test
	public void moveToFavouritesAfterTheLoginGate() {
		// User 10001 not logged in.
		TestBackend.user(backend, "10001", false);
		Activity a = cartTab();
		a.findViewById(R.id.layout_search_title_right_btn).performClick();
		idle();
		inRow(a, "枫叶健康维生素C咀嚼片 90片", R.id.item_shop_car_source_layout_remove_to_favorite_btn).performClick();
		assertEquals("您需要先登录", ShadowToast.getTextOfLatestToast());
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(MineUserLoginScreen.class.getName(), next.getComponent().getClassName());
		// The gate left both of the user's cart rows in place.
		assertEquals(2, backend.store().findAll("carts", "userId", "10001").size());

		// Logs in by the flag alone; the screen stays as it is.
		Settings.setBoolean(ctx, "is_login", true);
		inRow(a, "枫叶健康维生素C咀嚼片 90片", R.id.item_shop_car_source_layout_remove_to_favorite_btn).performClick();
		idle();
		assertEquals("移入收藏成功", ShadowToast.getTextOfLatestToast());
		// Cart row 2, stock 9001, leaves the cart and shows up in the user's collections.
		assertNull(backend.store().get("carts", "2"));
		boolean kept = false;
		for (JSONObject f : backend.store().findAll("collections", "userId", "10001")) {
			kept |= "9001".equals(f.optString("stockId"));
		}
		assertTrue(kept);
		assertEquals(Arrays.asList("首尔光彩玻尿酸精华液 50ml"), texts(a, R.id.item_shop_car_source_layout_goods_name));
	}

	@Test
	public void reachedPromotionIsAppliedAndOpensItsGoods() {
		// Goods 7 costs 329, so with the serum at 199 promotion 1 reaches 528.
		cartRow("10001", "7", "7001", 1); // with goods 5 in promotion 1: 528 passes 399
		TestBackend.user(backend, "10001", true);
		Activity a = cartTab();
		a.findViewById(R.id.screen_shop_car_home_all_btn).performClick();
		idle();
		List<String> promotions = texts(a, R.id.item_shop_car_activity_content_text);
		assertTrue(promotions.toString(), promotions.contains("已满399元，已减80元"));
		assertTrue(promotions.contains("满199元减30元"));
		// 528 + 158 = 686 for all three, less the 80 of the reached promotion, is 606.
		assertEquals("合计：￥606", text(a, R.id.screen_shop_car_home_all_price_text));

		// ticking the reached promotion off gives up its discount
		View reached = null;
		// Keeps the last shown text that says the 399 promotion was reached.
		for (View v : views(a.getWindow().getDecorView(), R.id.item_shop_car_activity_content_text)) {
			if ("已满399元，已减80元".equals(((TextView) v).getText().toString())) {
				reached = v;
			}
		}
		((View) reached.getParent()).findViewById(R.id.item_shop_car_activity_status_btn).performClick();
		idle();
		// Its box unticked, the 80 is given back: 686.
		assertEquals("合计：￥686", text(a, R.id.screen_shop_car_home_all_price_text));

		reached.performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(SearchGoodsListScreen.class.getName(), next.getComponent().getClassName());
		// The reached text opens SearchGoodsListScreen for promotion "102" with type 3.
		assertEquals("102", next.getStringExtra("promotionId"));
		assertEquals(3, next.getIntExtra("type", 0));
		// the rule's promotion opens with its goods and its filter
		SearchGoodsListScreen list = Robolectric.buildActivity(SearchGoodsListScreen.class, next).setup().get();
		idle();
		assertEquals("美妆满减", text(list, R.id.screen_search_goods_list_activity_text));
		assertEquals(3, ((ListView) list.findViewById(R.id.screen_search_goods_data_listview)).getAdapter().getCount()); // its six goods, two a row
		list.findViewById(R.id.layout_search_title_right_btn_img).performClick();
		Activity filter = Robolectric.buildActivity(SearchFilterScreen.class, shadowOf(list).getNextStartedActivity()).setup().get();
		idle();
		// The filter opened from the promotion's list offers three price ranges.
		assertEquals(3, ((ListView) filter.findViewById(R.id.screen_search_filter_price_list)).getAdapter().getCount());
	}

	@Test
	public void promotionNeedsMoreThanItsThreshold() {
		cartRow("10001", "7", "7001", 1);
		TestBackend.user(backend, "10001", true);
		Activity a = cartTab();
		inRow(a, "首尔光彩玻尿酸精华液 50ml", R.id.item_shop_car_source_layout_all_btn).performClick();
		idle();
		// 199 does not pass 199
		assertTrue(texts(a, R.id.item_shop_car_activity_content_text).contains("满199元减30元"));
		// With the serum alone there is no discount: 199.
		assertEquals("合计：￥199", text(a, R.id.screen_shop_car_home_all_price_text));

		// 528 passes 399; unticking goods 5 leaves 329, which passes only 199
		inRow(a, "巴黎佳人保湿面霜 50ml", R.id.item_shop_car_source_layout_all_btn).performClick();
		idle();
		assertTrue(texts(a, R.id.item_shop_car_activity_content_text).contains("已满399元，已减80元"));
		inRow(a, "首尔光彩玻尿酸精华液 50ml", R.id.item_shop_car_source_layout_all_btn).performClick();
		idle();
		assertTrue(texts(a, R.id.item_shop_car_activity_content_text).contains("已满199元，已减30元"));
		// The cream's 329 passes 199, so 329 − 30 = 299.
		assertEquals("合计：￥299", text(a, R.id.screen_shop_car_home_all_price_text));
	}
}
