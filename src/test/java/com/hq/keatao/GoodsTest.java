/*
 * Exercises the goods detail screen and the screens around it under Robolectric, with a fresh
 * backend per test. The detail is started from a hand-built Intent, and then its views are driven
 * by clicks: the add-to-cart sheet it opens as a dialog, the favourite and share buttons, and the
 * review block. Outcomes are checked both on the widgets and in the backend store, whose carts,
 * collections, users and goods rows the tests read and sometimes edit before opening a screen.
 */
package com.hq.keatao;

import static com.hq.keatao.Screens.click;
import static com.hq.keatao.Screens.idle;
import static com.hq.keatao.Screens.idleFor;
import static com.hq.keatao.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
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
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.hq.keatao.common.Config;
import com.hq.keatao.dao.Settings;
import com.hq.keatao.service.BrandService;
import com.hq.keatao.ui.screen.choiceness.ChoicenessBrandByGoodsScreen;
import com.hq.keatao.ui.screen.choiceness.GoodsCommentDetailScreen;
import com.hq.keatao.ui.screen.choiceness.GoodsDescripScreen;
import com.hq.keatao.ui.screen.choiceness.GoodsDetailsScreen;
import com.hq.keatao.ui.screen.choiceness.GoodsDetailsSizeScreen;
import com.hq.keatao.ui.screen.choiceness.WebviewScreen;
import com.hq.keatao.ui.screen.mine.MineSettingAgreementScreen;
import com.hq.keatao.ui.screen.mine.MineUserLoginScreen;
import com.hq.keatao.ui.screen.shopcar.ShopCarHomeScreen;
import com.hq.keatao.ui.widgets.PageView;

import replacement.Backend;
import replacement.Store;

/** The goods detail, its add-to-cart sheet, favourites, sharing and reviews. */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest {
	private Backend backend;
	private Context ctx;

	@Before
	public void setUp() {
		// A fresh backend per test keeps store edits, such as the replaced stock of goods 1, from
		// reaching any other test.
		backend = TestBackend.start();
		ctx = RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	/** Opens the detail as ScreenManager.showGoodsDetail does (returnType 0: no extra). */
	private static GoodsDetailsScreen detail(String goodsId, String stockId, Integer returnType) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsScreen.class);
		// A null returnType leaves the extra out entirely, while a null stockId is still put, as a
		// null String extra.
		if (returnType != null) {
			intent.putExtra("returnType", returnType.intValue());
		}
		intent.putExtra("data", goodsId);
		intent.putExtra("stockId", stockId);
		GoodsDetailsScreen screen = Robolectric.buildActivity(GoodsDetailsScreen.class, intent).setup().get();
		// idle lets the detail finish loading its goods before the caller reads any view.
		idle();
		return screen;
	}

	/** Opens the stock sheet from the add-to-cart button. */
	private static Dialog openSheet(GoodsDetailsScreen screen) {
		// The sheet is taken as the latest dialog, and it must show its OK button, which tells it
		// apart from any other dialog.
		click(screen, R.id.screen_goods_details_add_car_layout);
		Dialog sheet = ShadowDialog.getLatestDialog();
		assertTrue(sheet.isShowing());
		assertTrue(sheet.findViewById(R.id.add_shopping_cat_ok) != null);
		return sheet;
	}

	/** Taps the value of the first spec dimension that reads text. */
	private static void choose(Dialog sheet, String value) {
		// findViewById returns the first RadioGroup with this id, so only the first spec dimension
		// is searched, and each of its children must be a TextView.
		RadioGroup group = (RadioGroup) sheet.findViewById(R.id.fragment_choiceness_berserk_gridview);
		for (int i = 0; i < group.getChildCount(); i++) {
			TextView button = (TextView) group.getChildAt(i);
			if (button.getText().toString().equals(value)) {
				button.performClick();
				idle();
				return;
			}
		}
		throw new AssertionError("no spec value " + value);
	}

	private static void tap(Dialog sheet, int id) {
		// idle after each tap lets the sheet update its count, price or toast before the caller
		// checks them.
		sheet.findViewById(id).performClick();
		idle();
	}

	/**
	 * Returns the first of the user's cart rows whose stockId matches, or null when the user has
	 * no row for that SKU.
	 */
	private JSONObject cartRow(String userId, String stockId) {
		for (JSONObject row : backend.store().findAll("carts", "userId", userId)) {
			if (stockId.equals(Store.str(row, "stockId"))) {
				return row;
			}
		}
		return null;
	}

	/**
	 * Sets both the user id and the is_login flag. The guest tests set only the id, which still
	 * gives them cart rows under that id.
	 */
	private void logIn() {
		Config.setUserId(ctx, "10001");
		Settings.setBoolean(ctx, "is_login", true);
	}

	// ---- the goods detail ----

	@Test
	public void detailShowsTheGoodsAndOpensItsBrandAndTheCart() {
		// the local brand table, as the splash fills it
		Robolectric.buildService(BrandService.class).create().startCommand(0, 1);
		// idle lets the brand service's work finish before the detail opens, so the brand name can
		// be shown.
		idle();
		GoodsDetailsScreen screen = detail("4", "4002", null);
		assertEquals("首尔光彩补水面膜", text(screen, R.id.screen_goods_details_goods_name));
		// The expected price comes from the store through price(), so the check follows the
		// fixture rather than a fixed number.
		assertEquals("￥" + price("4", "4002"), text(screen, R.id.screen_goods_details_goods_getprice));
		assertTrue(text(screen, R.id.screen_goods_details_goods_price).startsWith("原价：￥"));
		assertEquals("韩国", text(screen, R.id.screen_goods_details_country_name_text));
		assertEquals(2, ((LinearLayout) screen.findViewById(R.id.screen_goods_details_promotions_layout)).getChildCount());
		LinearLayout spec = (LinearLayout) screen.findViewById(R.id.screen_goods_details_stock_default_layout);
		assertEquals("20片装", ((TextView) spec.getChildAt(0)).getText().toString());
		assertEquals(2, ((ListView) screen.findViewById(R.id.screen_goods_details_comment_listview)).getAdapter().getCount());
		assertEquals("加入购物车", text(screen, R.id.screen_goods_details_add_car_layout_text));
		assertEquals("Seoul Glow / 首尔光彩", text(screen, R.id.screen_goods_details_brand_name_text));

		click(screen, R.id.screen_goods_details_brand_name_text);
		// getNextStartedActivity takes started Intents off in order, so the brand screen's Intent
		// is consumed before the cart click is checked.
		Intent brand = shadowOf(screen).getNextStartedActivity();
		assertEquals(ChoicenessBrandByGoodsScreen.class.getName(), brand.getComponent().getClassName());
		click(screen, R.id.screen_goods_details_cart_btn);
		assertEquals(ShopCarHomeScreen.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	private String price(String goodsId, String stockId) {
		JSONObject goods = backend.store().get("goods", goodsId);
		// Reads the SKU's price inside the stored goods record and formats it with Store.money,
		// giving the text that follows ￥ on the detail.
		return Store.money(Store.num(Store.stockItem(goods, stockId), "price"));
	}

	@Test
	public void timeAndSeckillGoodsCountDownAndSoldOutGoodsCannotBeAdded() {
		// Goods 4 is time-limited and 8 a seckill. Each is opened without a SKU, and idleFor(1)
		// lets its countdown run before the text is read.
		for (String goodsId : Arrays.asList("4", "8")) { // time-limited, seckill
			GoodsDetailsScreen screen = detail(goodsId, null, null);
			idleFor(1);
			TextView countdown = (TextView) screen.findViewById(R.id.screen_goods_details_goodsType_tag_time_text);
			assertTrue(countdown.getText().toString().startsWith("还剩"));
			assertEquals(View.VISIBLE, countdown.getVisibility());
		}
		GoodsDetailsScreen normal = detail("1", "1001", null);
		assertEquals(View.GONE, normal.findViewById(R.id.screen_goods_details_goodsType_tag_layout).getVisibility());

		// For sold-out goods 11 the add-to-cart layout stops taking clicks, so no sheet can open.
		GoodsDetailsScreen soldOut = detail("11", "11001", null);
		assertEquals("已抢光", text(soldOut, R.id.screen_goods_details_add_car_layout_text));
		assertFalse(soldOut.findViewById(R.id.screen_goods_details_add_car_layout).isClickable());
	}

	@Test
	public void aGoodsTheBackendDoesNotKnowClosesTheDetail() throws InterruptedException {
		// Goods 999 is unknown to the backend: the detail toasts and closes after a delay. The
		// test therefore sleeps 1.5 s of real time and idles before checking isFinishing.
		GoodsDetailsScreen screen = detail("999", null, null);
		assertEquals("请检查网络", ShadowToast.getTextOfLatestToast());
		Thread.sleep(1500);
		idle();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void theSourceLinkOfOfficialGoodsOpensInTheAgreementPage() {
		// For goods 17 the link opens the agreement screen, with the goods' stored link as data
		// and type 2.
		GoodsDetailsScreen official = detail("17", "17001", null);
		click(official, R.id.screen_goods_details_goods_link);
		Intent next = shadowOf(official).getNextStartedActivity();
		assertEquals(MineSettingAgreementScreen.class.getName(), next.getComponent().getClassName());
		assertEquals(Store.str(backend.store().get("goods", "17"), "link"), next.getStringExtra("data"));
		assertEquals(2, next.getIntExtra("type", 0));

		// For goods 1 the link row shows a fixed service line, and a click on it starts nothing.
		GoodsDetailsScreen crossBorder = detail("1", "1001", null);
		assertEquals("由示例商城提供服务", text(crossBorder, R.id.screen_goods_details_goods_link));
		click(crossBorder, R.id.screen_goods_details_goods_link);
		assertNull(shadowOf(crossBorder).getNextStartedActivity());
	}

	// ---- the add-to-cart sheet ----

	@Test
	public void aGuestChoosesASpecAndAddsToTheCart() {
		// Only the user id is set, so the cart row is written for guest 20001; the badge starts
		// hidden because this id has no cart rows yet.
		Config.setUserId(ctx, "20001");
		GoodsDetailsScreen screen = detail("1", "1001", null);
		assertEquals(View.GONE, screen.findViewById(R.id.screen_goods_details_car_num_text).getVisibility());
		Dialog sheet = openSheet(screen);
		choose(sheet, "S 82片");
		assertEquals("库存60件", text(sheet, R.id.layout_add_shopping_cat_stock_count_text));
		tap(sheet, R.id.layout_add_shopping_cat_num_add_btn);
		// One tap on plus gives a count of 2, so the price line shows the sum for two pieces: 278,
		// that is 139 each.
		assertEquals("￥278", text(sheet, R.id.add_shopping_cat_price));
		tap(sheet, R.id.add_shopping_cat_ok);

		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		// A successful add closes the sheet.
		assertFalse(sheet.isShowing());
		// Picking S 82片 selected SKU 1002, which is why the row is looked up under 1002 although
		// the detail opened on 1001.
		assertEquals(2, Store.whole(cartRow("20001", "1002"), "amount"));
		// idleFor(2) gives the detail time to refresh the cart count; the stored count, the badge
		// and the stock text then all read 2.
		idleFor(2);
		assertEquals(2, Settings.getInt(ctx, "shop_car_goods_count"));
		TextView badge = (TextView) screen.findViewById(R.id.screen_goods_details_car_num_text);
		assertEquals(View.VISIBLE, badge.getVisibility());
		assertEquals("2", badge.getText().toString());
		assertEquals("2件", text(screen, R.id.screen_goods_details_stock_amount_tv));
		// the detail reloaded after the add shows each picture once
		PageView pictures = (PageView) screen.findViewById(R.id.screen_goods_details_view_pager);
		assertEquals(backend.store().get("goods", "1").optJSONArray("images").length(), pictures.mViewList.size());
	}

	@Test
	public void changingAnEarlierSpecDropsTheLaterChoice() throws Exception {
		Config.setUserId(ctx, "20001");
		// Gives goods 1 a two-by-two grid of colour and size, every item priced 139 with 9 in
		// stock, so any full choice names exactly one SKU.
		JSONObject stock = new JSONObject("{attributes:[{name:'颜色',value:['红','蓝']},{name:'尺码',value:['S','M']}],items:["
				+ "{id:'1001',attributes:[{name:'颜色',value:['红']},{name:'尺码',value:['S']}],price:139,amount:9},"
				+ "{id:'1002',attributes:[{name:'颜色',value:['红']},{name:'尺码',value:['M']}],price:139,amount:9},"
				+ "{id:'1003',attributes:[{name:'颜色',value:['蓝']},{name:'尺码',value:['S']}],price:139,amount:9},"
				+ "{id:'1004',attributes:[{name:'颜色',value:['蓝']},{name:'尺码',value:['M']}],price:139,amount:9}]}");
		// The stock is written into the stored goods record before the detail opens, so the sheet
		// is built from this grid.
		Store.put(backend.store().get("goods", "1"), "stock", stock);
		Dialog sheet = openSheet(detail("1", "1001", null));
		choose(sheet, "红");
		// the size group comes after the colour group in the sheet
		RadioGroup colours = (RadioGroup) sheet.findViewById(R.id.fragment_choiceness_berserk_gridview);
		// From the colour group, the parent is one dimension block and the grandparent holds all
		// blocks; the size group lives in the next block.
		LinearLayout groups = (LinearLayout) colours.getParent().getParent();
		RadioGroup sizes = (RadioGroup) groups.getChildAt(groups.indexOfChild((View) colours.getParent()) + 1)
				.findViewById(R.id.fragment_choiceness_berserk_gridview);
		// The first size is tapped directly, because choose only searches the first dimension.
		sizes.getChildAt(0).performClick();
		idle();
		// Changing the colour after a size was chosen drops the size, so OK finds the spec
		// incomplete and no row is added.
		choose(sheet, "蓝");
		tap(sheet, R.id.add_shopping_cat_ok);
		assertEquals("请选择商品属性", ShadowToast.getTextOfLatestToast());
		assertTrue(backend.store().findAll("carts", "userId", "20001").isEmpty());
	}

	@Test
	public void theSheetAsksForASpecKeepsTheMinimumAndTheLimit() {
		Config.setUserId(ctx, "20001");
		Dialog sheet = openSheet(detail("1", "1001", null));
		tap(sheet, R.id.add_shopping_cat_ok);
		assertEquals("请选择商品属性", ShadowToast.getTextOfLatestToast());
		assertTrue(backend.store().findAll("carts", "userId", "20001").isEmpty());

		// goods 22 sells from 2 pieces; its only spec value is chosen at once
		sheet = openSheet(detail("22", "22001", null));
		assertEquals("2", text(sheet, R.id.layout_add_shopping_cat_num_edit));
		// Minus at the minimum of 2 toasts the minimum instead of going lower.
		tap(sheet, R.id.layout_add_shopping_cat_num_sub_btn);
		assertEquals("该商品2件起售", ShadowToast.getTextOfLatestToast());
		assertEquals("2", text(sheet, R.id.layout_add_shopping_cat_num_edit));

		// goods 4 is limited to 5 pieces: plus stops there
		sheet = openSheet(detail("4", "4001", null));
		assertEquals("（限购5件）", text(sheet, R.id.layout_add_shopping_cat_purchase_text));
		choose(sheet, "10片装");
		// Six taps cannot push the count past the limit of 5.
		for (int i = 0; i < 6; i++) {
			tap(sheet, R.id.layout_add_shopping_cat_num_add_btn);
		}
		assertEquals("5", text(sheet, R.id.layout_add_shopping_cat_num_edit));
	}

	@Test
	public void theBackendChecksTheLimitAndTheStockOverTheCartRow() {
		Config.setUserId(ctx, "20001");
		// 4 pieces already in the cart: 2 more pass the limit of 5
		JSONObject row = new JSONObject();
		// The row goes straight into the store, so the sheet's add is checked against pieces
		// already in the cart.
		Store.put(row, "userId", "20001");
		Store.put(row, "goodsId", "4");
		Store.put(row, "stockId", "4001");
		Store.put(row, "amount", 4);
		Store.put(row, "source", "0");
		backend.store().add("carts", row);
		Dialog sheet = openSheet(detail("4", "4001", null));
		choose(sheet, "10片装");
		// One tap raises the request to at least 2; with 4 already in the cart that makes 6 or
		// more, over the limit of 5, so the backend refuses and the row keeps 4.
		tap(sheet, R.id.layout_add_shopping_cat_num_add_btn);
		tap(sheet, R.id.add_shopping_cat_ok);
		assertEquals("该商品限购5件", ShadowToast.getTextOfLatestToast());
		assertEquals(4, Store.whole(cartRow("20001", "4001"), "amount"));

		// the whole stock of SKU 15001 already waits in the cart
		Store.put(row, "goodsId", "15");
		// The same stored row object is edited in place into a goods 15 row of 10 pieces. The test
		// relies on the store holding that object, so the goods 4 row is gone.
		Store.put(row, "stockId", "15001");
		Store.put(row, "amount", 10);
		sheet = openSheet(detail("15", "15001", null));
		// Any further piece on top of the 10 in the cart exceeds the stock, so the add is refused
		// and the row keeps 10.
		tap(sheet, R.id.add_shopping_cat_ok);
		assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
		assertEquals(10, Store.whole(cartRow("20001", "15001"), "amount"));
	}

	@Test
	public void aLuckyPrizeIsAddedOnceAtItsLuckyPrice() {
		logIn();
		// The win is stored for user 10001 with the current time before the detail opens in lucky
		// mode, so that mode has a win to use.
		JSONObject win = new JSONObject();
		Store.put(win, "userId", "10001");
		Store.put(win, "prizeId", "1"); // goods 9, SKU 9001, lucky price 9.9
		Store.put(win, "createTime", System.currentTimeMillis());
		backend.store().add("ernieRecords", win);

		GoodsDetailsScreen screen = detail("9", "9001", GoodsDetailsScreen.RETURN_VIEW_LUCKY_GOODS);
		assertEquals("幸运价￥9.9", text(screen, R.id.screen_goods_details_goods_getprice));
		Dialog sheet = openSheet(screen);
		RadioGroup group = (RadioGroup) sheet.findViewById(R.id.fragment_choiceness_berserk_gridview);
		// The lucky sheet offers only the prize SKU.
		assertEquals(1, group.getChildCount());
		// Plus is tapped, yet the stored row below still holds 1, so the prize row is capped at
		// one piece.
		tap(sheet, R.id.layout_add_shopping_cat_num_add_btn);
		tap(sheet, R.id.add_shopping_cat_ok);
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		JSONObject lucky = null;
		// The prize row is told apart from other cart rows by a source above 0; if there are
		// several, the last is kept.
		for (JSONObject row : backend.store().findAll("carts", "userId", "10001")) {
			if (Store.whole(row, "source") > 0) {
				lucky = row;
			}
		}
		assertEquals("9001", Store.str(lucky, "stockId"));
		assertEquals(1, Store.whole(lucky, "amount"));

		// bought once: the reloaded detail no longer opens the sheet
		ShadowDialog.reset();
		// reset cleared the latest dialog first, so a null here means this click showed no sheet.
		click(screen, R.id.screen_goods_details_add_car_layout);
		assertNull(ShadowDialog.getLatestDialog());
	}

	// ---- favourites ----

	@Test
	public void aLoggedOutUserIsSentToLogIn() {
		GoodsDetailsScreen screen = detail("4", "4001", null);
		click(screen, R.id.screen_goods_details_collect_btn);
		assertEquals("您需要先登录", ShadowToast.getTextOfLatestToast());
		assertEquals(MineUserLoginScreen.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		// The logged-out tap writes no collection row.
		assertTrue(backend.store().findAll("collections", "goodsId", "4").isEmpty());
	}

	@Test
	public void favouriteThenUnfavourite() {
		logIn();
		GoodsDetailsScreen screen = detail("4", "4001", null);
		TextView label = (TextView) screen.findViewById(R.id.screen_goods_details_collect_text);
		// Gray marks a goods that is not kept, and title_color a kept one.
		assertEquals(ctx.getResources().getColor(R.color.gray), label.getCurrentTextColor());

		click(screen, R.id.screen_goods_details_collect_btn);
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		assertEquals(ctx.getResources().getColor(R.color.title_color), label.getCurrentTextColor());
		// The stored favourite records both the user and the SKU the detail opened on.
		JSONObject kept = backend.store().find("collections", "goodsId", "4");
		assertEquals("10001", Store.str(kept, "userId"));
		assertEquals("4001", Store.str(kept, "stockId"));

		click(screen, R.id.screen_goods_details_collect_text); // ignored while the frames play
		assertEquals(1, backend.store().findAll("collections", "goodsId", "4").size());
		// idleFor(1) lets the frames finish, after which the tap toggles the favourite off and
		// deletes the row.
		idleFor(1);
		click(screen, R.id.screen_goods_details_collect_text);
		assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
		assertTrue(backend.store().findAll("collections", "goodsId", "4").isEmpty());

		// a goods the user already keeps opens as kept
		TextView keptLabel = (TextView) detail("12", "12001", null).findViewById(R.id.screen_goods_details_collect_text);
		// Goods 12 is already kept by user 10001 in the store, so its label opens in title_color.
		assertEquals(ctx.getResources().getColor(R.color.title_color), keptLabel.getCurrentTextColor());
	}

	// ---- sharing ----

	@Test
	public void aCompletedShareEarnsPointsAndACancelledOneNothing() {
		logIn();
		// user is the stored object, so reading score from it again after each share sees the
		// backend's update.
		JSONObject user = backend.store().find("users", "userId", "10001");
		long before = Store.whole(user, "score");
		GoodsDetailsScreen screen = detail("4", "4001", null);

		click(screen, R.id.screen_goods_details_share_btn);
		Dialog share = ShadowDialog.getLatestDialog();
		// Cancelling the share dialog closes it without awarding points.
		tap(share, R.id.layout_dialog_share_cancel);
		assertFalse(share.isShowing());
		assertEquals(before, Store.whole(user, "score"));

		click(screen, R.id.screen_goods_details_share_btn);
		share = ShadowDialog.getLatestDialog();
		// Choosing a share target counts as a completed share: the dialog closes and the score
		// rises.
		tap(share, R.id.layout_share_weixin);
		assertFalse(share.isShowing());
		assertTrue(Store.whole(user, "score") > before);
	}

	// ---- reviews ----

	@Test
	public void theReviewBlockCountsReviewsAndOpensTheReviewPage() throws Exception {
		GoodsDetailsScreen screen = detail("4", "4001", null);
		// Goods 4 has one good review, one middling review and no bad one.
		assertEquals("(1)", text(screen, R.id.screen_goods_details_good_reputation));
		assertEquals("(1)", text(screen, R.id.screen_goods_details_reputation));
		assertEquals("(0)", text(screen, R.id.screen_goods_details_negative_comment));
		click(screen, R.id.screen_goods_comment_details_layout);
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(WebviewScreen.class.getName(), next.getComponent().getClassName());
		assertEquals("http://h5.shop.example/goods/msg/4.shtml?app=1", next.getStringExtra("data"));
		// the page it loads lists the goods' reviews: writer, score and text
		WebviewScreen page = Robolectric.buildActivity(WebviewScreen.class, next).setup().get();
		// The page URL the WebView last loaded is fetched with URL.openStream, so the backend must
		// serve it. The \A delimiter makes Scanner return the whole body as one token.
		String html = new Scanner(new URL(shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl())
				.openStream(), "UTF-8").useDelimiter("\\A").next();
		assertTrue(html, html.contains("<b>Tom</b> 中评") && html.contains("还可以，精华有点少。"));
		assertTrue(html.indexOf("Tom") < html.indexOf("<b>阿花</b> 好评")); // newest first

		// Goods 3 has no reviews, so the none text replaces the review list.
		GoodsDetailsScreen none = detail("3", "3001", null);
		assertEquals("(0)", text(none, R.id.screen_goods_details_good_reputation));
		assertEquals(View.VISIBLE, none.findViewById(R.id.screen_goods_details_comment_none_text).getVisibility());
		assertEquals(View.GONE, none.findViewById(R.id.screen_goods_details_comment_listview).getVisibility());
	}

	// ---- screens nothing opens, started with the extras they read ----

	@Test
	public void theReviewListSplitsReviewsByScore() {
		// Started directly with only the goods id as data; the list first holds all reviews of
		// goods 4.
		Intent intent = new Intent(ctx, GoodsCommentDetailScreen.class).putExtra("data", "4");
		GoodsCommentDetailScreen screen = Robolectric.buildActivity(GoodsCommentDetailScreen.class, intent).setup().get();
		idle();
		ListView list = (ListView) screen.findViewById(R.id.screen_goods_comment_detail_list);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("好评(1)", text(screen, R.id.screen_goods_comment_detail_praise));
		assertEquals("差评(0)", text(screen, R.id.screen_goods_comment_detail_bad));
		// Each score tab refilters the same list: bad leaves 0 rows and centre 1.
		click(screen, R.id.screen_goods_comment_detail_bad);
		assertEquals(0, list.getAdapter().getCount());
		click(screen, R.id.screen_goods_comment_detail_centre);
		assertEquals(1, list.getAdapter().getCount());
	}

	@Test
	public void theDescriptionAndSizePagesShowWhatTheyAreGiven() {
		ArrayList<String> images = new ArrayList<String>(Arrays.asList("http://img.shop.example/goods/1_1.png",
				"http://img.shop.example/goods/1_2.png"));
		Intent intent = new Intent(ctx, GoodsDescripScreen.class).putStringArrayListExtra("data", images)
				.putExtra("description", "轻薄透气，夜用不漏");
		GoodsDescripScreen descrip = Robolectric.buildActivity(GoodsDescripScreen.class, intent).setup().get();
		ListView list = (ListView) descrip.findViewById(R.id.screen_goods_description_list);
		// The description takes row 0 and the images follow it, so image 1 sits at position 2.
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("轻薄透气，夜用不漏", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
		assertEquals(images.get(1), list.getAdapter().getItem(2));

		intent = new Intent(ctx, GoodsDetailsSizeScreen.class).putExtra("data", "http://img.shop.example/goods/1_3.png");
		GoodsDetailsSizeScreen size = Robolectric.buildActivity(GoodsDetailsSizeScreen.class, intent).setup().get();
		assertEquals("规格参数", text(size, R.id.layout_search_title_name));
		// The title bar's return button finishes the size page.
		click(size, R.id.layout_search_title_return_btn);
		assertTrue(size.isFinishing());
	}
}
