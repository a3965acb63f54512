/*
 * Robolectric tests for order confirmation and payment. Each test reaches ShopCarConfirmScreen
 * from the cart tab or from a seckill start, builds it from the intent the previous screen queued,
 * and submits. It then checks the screen together with the orders, carts, stock and coupon rows in
 * the backend's store. Before any screen opens, TestBackend.user picks the seeded user and sets
 * whether they are logged in. Screens that the confirm screen starts for a choice are built from
 * its queued intents, and their answer goes back through returnToConfirm. returnToConfirm needs
 * confirm to have run first, because it uses the controller confirm stores. Payment answers arrive
 * off the main thread, so alert and the paid-title loop poll with short sleeps.
 */
package com.hq.keatao;

import static com.hq.keatao.Screens.idle;
import static com.hq.keatao.Screens.next;
import static com.hq.keatao.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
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
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.hq.keatao.common.Config;
import com.hq.keatao.dao.Settings;
import com.hq.keatao.lib.model.cart.CarSettle;
import com.hq.keatao.lib.model.mine.AddressInfo;
import com.hq.keatao.lib.model.shopcar.ShopCarGoods;
import com.hq.keatao.lib.model.shopcar.ShopCarList;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.ui.ContaierActivity;
import com.hq.keatao.ui.screen.choiceness.WebviewScreen;
import com.hq.keatao.ui.screen.mine.MineAddAddressScreen;
import com.hq.keatao.ui.screen.mine.MineHomeAddressManagerScreen;
import com.hq.keatao.ui.screen.mine.MineHomeCouponScreen;
import com.hq.keatao.ui.screen.mine.MineUserLoginScreen;
import com.hq.keatao.ui.screen.order.OrderDetailScreen;
import com.hq.keatao.ui.screen.order.OrderHomeScreen;
import com.hq.keatao.ui.screen.shopcar.ShippingAddressScreen;
import com.hq.keatao.ui.screen.shopcar.ShopCarConfirmScreen;

import replacement.Backend;
import replacement.Store;

/** Confirm an order (from the cart, a flash sale, a won prize) and pay it. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {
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
	 * Adds a cart row of amount 1 for the given user and stock before the cart tab loads. In these
	 * tests, source "0" marks plain goods and "1" marks a won prize.
	 */
	private void cartRow(String userId, String goodsId, String stockId, String source) {
		JSONObject row = new JSONObject();
		Store.put(row, "userId", userId);
		Store.put(row, "goodsId", goodsId);
		Store.put(row, "stockId", stockId);
		Store.put(row, "amount", 1);
		Store.put(row, "source", source);
		backend.store().add("carts", row);
	}

	/** The cart tab with every goods ticked, or the first whose name is given; 结算 opens the confirm screen. */
	private ShopCarConfirmScreen confirmFromCart(String only) {
		ContaierActivity home = Robolectric.buildActivity(ContaierActivity.class).setup().get();
		home.findViewById(R.id.shopcar_check_layout_img).performClick();
		idle();
		// With no name, the all button ticks every group. With a name, each shown goods name equal
		// to it has its group's select button pressed.
		if (only == null) {
			home.findViewById(R.id.screen_shop_car_home_all_btn).performClick();
		} else {
			ListView groups = (ListView) home.findViewById(R.id.screen_shop_car_home_listview);
			for (View name : shown(groups, R.id.item_shop_car_source_layout_goods_name)) {
				if (only.equals(((TextView) name).getText().toString())) {
					// The group row that holds its own select button sits two levels above the
					// name text.
					View row = (View) name.getParent().getParent();
					row.findViewById(R.id.item_shop_car_source_layout_all_btn).performClick();
				}
			}
		}
		idle();
		// Settling queues a start of the confirm screen, and that intent is used here to build the
		// screen.
		home.findViewById(R.id.screen_shop_car_home_all_settlement_btn).performClick();
		idle();
		return confirm(next(home, ShopCarConfirmScreen.class));
	}

	/**
	 * Set by confirm and read by returnToConfirm. returnToConfirm therefore only works after
	 * confirm in the same test, and it targets the confirm screen built last.
	 */
	private ActivityController<ShopCarConfirmScreen> controller;

	private ShopCarConfirmScreen confirm(Intent intent) {
		controller = Robolectric.buildActivity(ShopCarConfirmScreen.class, intent).setup();
		idle();
		return controller.get();
	}

	/** Hands a screen's return (an Intent to the single-task confirm screen) to it, as the system does. */
	private void returnToConfirm(Activity from) {
		// newIntent delivers the return to the confirm screen that is already running, rather than
		// building a second one.
		controller.newIntent(next(from, ShopCarConfirmScreen.class));
		idle();
	}

	/**
	 * Collects, depth first, the views with this id that are on screen. isShown also needs every
	 * parent to be visible, so names inside hidden rows are skipped.
	 */
	private static List<View> shown(View v, int id) {
		List<View> out = new ArrayList<View>();
		if (v.getId() == id && v.isShown()) {
			out.add(v);
		}
		// The loop condition checks for a ViewGroup before reading children, so leaf views end the
		// recursion.
		for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
			out.addAll(shown(((android.view.ViewGroup) v).getChildAt(i), id));
		}
		return out;
	}

	/**
	 * Returns the order the latest submit created, as the last row in the store. With no orders at
	 * all, get throws IndexOutOfBoundsException.
	 */
	private JSONObject lastOrder() {
		List<JSONObject> orders = backend.store().list("orders");
		return orders.get(orders.size() - 1);
	}

	/** The message of the confirm dialog once it shows (the AliPay answer comes from its own thread). */
	private static Dialog alert() throws InterruptedException {
		// Makes up to 200 rounds of idle plus a 10 ms sleep, about 2 s, before giving up. A dialog
		// counts only once it is showing and has a message view.
		for (int i = 0; i < 200; i++) {
			idle();
			Dialog d = ShadowDialog.getLatestDialog();
			if (d != null && d.isShowing() && d.findViewById(R.id.dialog_message) != null) {
				return d;
			}
			Thread.sleep(10);
		}
		throw new AssertionError("no dialog");
	}

	private static String message(Dialog d) {
		return ((TextView) d.findViewById(R.id.dialog_message)).getText().toString();
	}

	@Test
	public void cartOrderIsCreatedAndAliPayAnswersUnpaid() throws Exception {
		TestBackend.user(backend, "10001", true);
		// Opens user 10001's seeded cart with every group ticked.
		ShopCarConfirmScreen s = confirmFromCart(null);
		assertEquals("张小淘", text(s, R.id.screen_shop_car_confirm_order_has_address_name));
		// Three coupons are usable for this cart. ￥381 is the amount payable before any coupon.
		assertEquals("3张可用", text(s, R.id.screen_shop_car_confirm_order_coupon_status));
		assertEquals("￥381", text(s, R.id.screen_shop_car_confirm_order_pay_price_all_text));
		((EditText) s.findViewById(R.id.screen_shop_car_confirm_order_remarks_edit)).setText("请尽快发货");
		// The first submit creates the order. No payment method is needed at this step.
		s.findViewById(R.id.screen_shop_car_confirm_order_submint_btn).performClick();
		idle();

		JSONObject order = lastOrder();
		// Status "1" is the unpaid state. Placing the order empties the user's cart and takes
		// stock, leaving stock 5001 at 44.
		assertEquals("1", order.optString("status"));
		assertEquals(381, order.optDouble("total"), 0);
		assertEquals("请尽快发货", order.optString("remark"));
		assertEquals("张小淘", order.optJSONObject("address").optString("contact"));
		assertEquals(2, order.optJSONArray("goods").length());
		assertTrue(backend.store().findAll("carts", "userId", "10001").isEmpty());
		assertEquals(44, Store.stockItem(backend.store().get("goods", "5"), "5001").optInt("amount"));
		assertEquals("您的订单已提交，请尽快支付", text(s, R.id.layout_shop_car_order_status_layout_status_title));
		assertEquals("请尽快发货", text(s, R.id.screen_shop_car_confirm_order_quck_text));

		// Once the order exists, the same button pays, and it refuses until a payment method is
		// picked.
		s.findViewById(R.id.screen_shop_car_confirm_order_submint_btn).performClick();
		assertEquals("请选择支付方式！", ShadowToast.getTextOfLatestToast());
		s.findViewById(R.id.layout_payment_payment_alpalay_layout).performClick();
		s.findViewById(R.id.screen_shop_car_confirm_order_submint_btn).performClick();
		// PayTask answers unpaid unless answerPaidForTests(true) was called. So the order records
		// payType "1" but keeps status "1".
		Dialog unpaid = alert();
		assertEquals("您的订单尚未支付成功", message(unpaid));
		assertEquals("1", order.optString("payType"));
		assertEquals("1", order.optString("status"));
		// Cancel on the unpaid dialog opens the order's detail screen with its id and type 1.
		unpaid.findViewById(R.id.cancelBtn).performClick();
		Intent detail = next(s, OrderDetailScreen.class);
		assertEquals(order.optString("id"), detail.getStringExtra("orderId"));
		assertEquals(1, detail.getIntExtra("type", 0));
	}

	@Test
	public void aliPayAnsweringPaidShowsThePaidOrder() throws Exception {
		TestBackend.user(backend, "10001", true);
		ShopCarConfirmScreen s = confirmFromCart(null);
		s.findViewById(R.id.screen_shop_car_confirm_order_submint_btn).performClick();
		idle();
		// This test taps the AliPay button itself rather than its layout; both pick AliPay.
		s.findViewById(R.id.layout_payment_payment_alpalay_btn).performClick();
		// The paid answer is switched on only around the submit and reset in finally, so a failing
		// wait cannot leave later tests answering paid.
		PayTask.answerPaidForTests(true);
		try {
			s.findViewById(R.id.screen_shop_car_confirm_order_submint_btn).performClick();
			// Polls up to 200 × 10 ms for the title to turn into 支付结果, which shows the paid answer
			// has come back.
			for (int i = 0; i < 200 && !"支付结果".equals(text(s, R.id.layout_search_title_name)); i++) {
				Thread.sleep(10);
				idle();
			}
		} finally {
			PayTask.answerPaidForTests(false);
		}
		assertEquals("您的订单已支付成功", text(s, R.id.layout_shop_car_order_status_layout_status_title));
		s.findViewById(R.id.ayout_shop_car_submint_goto_my_order_btn).performClick();
		// The go-to-orders button opens the order list with data 2.
		assertEquals(2, next(s, OrderHomeScreen.class).getIntExtra("data", 0));
	}

	@Test
	public void settleNeedsLogin() {
		// User 10001 is set as not logged in. Settling is refused with a toast, and the login
		// screen is started instead.
		TestBackend.user(backend, "10001", false);
		ContaierActivity home = Robolectric.buildActivity(ContaierActivity.class).setup().get();
		home.findViewById(R.id.shopcar_check_layout_img).performClick();
		idle();
		home.findViewById(R.id.screen_shop_car_home_all_btn).performClick();
		idle();
		home.findViewById(R.id.screen_shop_car_home_all_settlement_btn).performClick();
		assertEquals("您需要先登录", ShadowToast.getTextOfLatestToast());
		next(home, MineUserLoginScreen.class);
	}

	@Test
	public void withoutAddressTheOrderAsksForOne() {
		// User 10003 is given a single cart row. The test expects this user to have no saved
		// address.
		cartRow("10003", "13", "13001", "0");
		TestBackend.user(backend, "10003", true);
		ShopCarConfirmScreen s = confirmFromCart(null);
		int orders = backend.store().list("orders").size();
		s.findViewById(R.id.screen_shop_car_confirm_order_submint_btn).performClick();
		idle();
		assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
		// A missing address stops the submit before any order is created.
		assertEquals(orders, backend.store().list("orders").size());
		s.findViewById(R.id.screen_shop_car_confirm_order_address_layout).performClick();
		// With no address, the address area opens the add-address screen with data 2 rather than
		// the address list.
		assertEquals(2, next(s, MineAddAddressScreen.class).getIntExtra("data", 0));
	}

	@Test
	public void addressAndCouponChoicesReturnToTheConfirmScreen() {
		TestBackend.user(backend, "10001", true);
		ShopCarConfirmScreen s = confirmFromCart(null);

		s.findViewById(R.id.screen_shop_car_confirm_order_address_layout).performClick();
		Activity addresses = Robolectric.buildActivity(MineHomeAddressManagerScreen.class,
				next(s, MineHomeAddressManagerScreen.class)).setup().get();
		idle();
		ListView list = (ListView) addresses.findViewById(R.id.screen_manager_receving_address_listView);
		assertEquals(2, list.getCount());
		// Picking the second address queues a return to the confirm screen, which returnToConfirm
		// then delivers.
		list.performItemClick(list.getChildAt(1), 1, 1);
		returnToConfirm(addresses);
		assertEquals("李大宝", text(s, R.id.screen_shop_car_confirm_order_has_address_name));

		s.findViewById(R.id.screen_shop_car_confirm_order_coupon_layout).performClick();
		Activity coupons = Robolectric.buildActivity(MineHomeCouponScreen.class,
				next(s, MineHomeCouponScreen.class)).setup().get();
		idle();
		list = (ListView) coupons.findViewById(R.id.screen_mine_home_coupon_listview);
		int picked = -1;
		// The coupon row is found by name, because usable coupons are listed first and the order
		// can shift.
		for (int i = 0; i < list.getCount(); i++) {
			if ("满199减30元".equals(((TextView) list.getChildAt(i).findViewById(R.id.item_coupon_info_name)).getText())) {
				picked = i;
			}
		}
		list.performItemClick(list.getChildAt(picked), picked, picked);
		returnToConfirm(coupons);
		assertEquals("满199减30元", text(s, R.id.screen_shop_car_confirm_order_coupon_status));
		// Worked: 381 payable minus the 30 coupon gives 351.
		assertEquals("￥351", text(s, R.id.screen_shop_car_confirm_order_pay_price_all_text));

		s.findViewById(R.id.screen_shop_car_confirm_order_pay_price_all_layout).performClick();
		idle();
		Dialog details = ShadowDialog.getLatestDialog();
		// The detail dialog splits the total into goods 357 and coupon -30. The 24 of other
		// charges in 381 stay, so 357 + 24 - 30 = 351.
		assertEquals("￥357", ((TextView) details.findViewById(R.id.layout_order_confirm_price_detail_goods_total_text)).getText().toString());
		assertEquals("-￥30", ((TextView) details.findViewById(R.id.layout_order_confirm_price_detail_coupon_total_text)).getText().toString());
		// The dialog has its own submit button with the same id, and it places the order.
		details.findViewById(R.id.screen_shop_car_confirm_order_submint_btn).performClick();
		idle();

		JSONObject order = lastOrder();
		assertEquals("李大宝", order.optJSONObject("address").optString("contact"));
		assertEquals("天河路200号3楼", order.optJSONObject("address").optString("address"));
		assertEquals("2", order.optString("couponCodeId"));
		assertEquals(30, order.optDouble("discount"), 0);
		assertEquals(351, order.optDouble("total"), 0);
		// The order keeps coupon code 2 and a discount of 30, and that code's status turns to "2"
		// once it is used.
		assertEquals("2", backend.store().get("couponCodes", "2").optString("status"));
	}

	@Test
	public void anAddressAddedAtCheckoutReachesTheOrderAsTyped() {
		TestBackend.user(backend, "10001", true);
		ShopCarConfirmScreen s = confirmFromCart(null);
		// An address with spaces, a comma and a colon checks that the text reaches the order
		// unchanged.
		AddressInfo typed = new AddressInfo();
		typed.setContact("Zhang Xiaotao");
		typed.setContactNumber("13800138000");
		typed.setArea("广东省-深圳市-南山区");
		typed.setAddress("科技园 南区1栋, 2单元:301");
		// Queues the same return the add-address screen would send, here started from the confirm
		// screen itself.
		new ScreenManager(s).showReturnAddAddressToShopCarConfirm(typed);
		returnToConfirm(s);
		s.findViewById(R.id.screen_shop_car_confirm_order_submint_btn).performClick();
		idle();

		JSONObject address = lastOrder().optJSONObject("address");
		assertEquals("Zhang Xiaotao", address.optString("contact"));
		assertEquals("科技园 南区1栋, 2单元:301", address.optString("address"));
	}

	@Test
	public void aCouponTheOrderDoesNotReachCannotBePicked() {
		TestBackend.user(backend, "10001", true);
		ShopCarConfirmScreen s = confirmFromCart("枫叶健康维生素C咀嚼片 90片"); // 158
		// With only the 158 goods ticked, two coupons are usable. The 满199 coupon is not, since
		// 158 < 199.
		assertEquals("2张可用", text(s, R.id.screen_shop_car_confirm_order_coupon_status));
		s.findViewById(R.id.screen_shop_car_confirm_order_coupon_layout).performClick();
		Activity coupons = Robolectric.buildActivity(MineHomeCouponScreen.class,
				next(s, MineHomeCouponScreen.class)).setup().get();
		idle();
		ListView list = (ListView) coupons.findViewById(R.id.screen_mine_home_coupon_listview);
		assertEquals(3, list.getCount());
		// usable ones first: the 满199 coupon is last, shown unusable
		View last = list.getChildAt(2);
		assertEquals("满199减30元", ((TextView) last.findViewById(R.id.item_coupon_info_name)).getText().toString());
		// The unusable coupon shows its status mark, and tapping it starts nothing.
		assertTrue(last.findViewById(R.id.item_coupon_info_status_img).isShown());
		list.performItemClick(last, 2, 2);
		assertNull(shadowOf(coupons).getNextStartedActivity());
	}

	@Test
	public void orderingChecksTheStock() {
		TestBackend.user(backend, "10001", true);
		ShopCarConfirmScreen s = confirmFromCart(null);
		// Stock 9001 is cut to 1 after the confirm screen has loaded, so the check at submit time
		// fails. The toast names the goods followed by 库存不足, no order is made, and both cart rows
		// stay.
		Store.put(Store.stockItem(backend.store().get("goods", "9"), "9001"), "amount", 1);
		int orders = backend.store().list("orders").size();
		s.findViewById(R.id.screen_shop_car_confirm_order_submint_btn).performClick();
		idle();
		assertEquals("枫叶健康维生素C咀嚼片 90片库存不足", ShadowToast.getTextOfLatestToast());
		assertEquals(orders, backend.store().list("orders").size());
		assertEquals(2, backend.store().findAll("carts", "userId", "10001").size());
	}

	/** The confirm screen as the home seckill button opens it (ChoicenessHomeAdapter.confirmSeckill). */
	private ShopCarConfirmScreen seckillConfirm() {
		// A settle of 99 with zero freight and zero domestic fee, so the confirm total shows ￥99.
		CarSettle settle = new CarSettle();
		settle.setMoney("99");
		settle.setFreight("0");
		settle.setDomesticFess("0");
		settle.setTotal("99");
		ShopCarGoods good = new ShopCarGoods();
		good.setName("枫叶健康复合维生素 120粒");
		good.setPrice("99");
		good.setRepoType("1");
		ShopCarList goods = new ShopCarList();
		goods.setAmount("1");
		goods.setGood(good);
		List<ShopCarList> list = new ArrayList<ShopCarList>();
		list.add(goods);
		Activity home = Robolectric.buildActivity(ContaierActivity.class).setup().get();
		// Passes the same arguments the home button does. 8001 is the stock the order takes from.
		new ScreenManager(home).showShopCarFirm(3, 5, settle, list, "8001");
		return confirm(next(home, ShopCarConfirmScreen.class));
	}

	@Test
	public void flashSaleOrderIsAtTheSeckillPriceWithinItsLimit() {
		TestBackend.user(backend, "10001", true);
		ShopCarConfirmScreen s = seckillConfirm();
		assertEquals("￥99", text(s, R.id.screen_shop_car_confirm_order_pay_price_all_text));
		s.findViewById(R.id.screen_shop_car_confirm_order_submint_btn).performClick();
		idle();
		JSONObject order = lastOrder();
		// The order carries seckill id "1", and it lowers both seckill 1's count and stock 8001,
		// to 19 and 69.
		assertEquals("1", order.optString("seckillId"));
		assertEquals(99, order.optDouble("total"), 0);
		assertEquals(19, backend.store().get("seckills", "1").optInt("amount"));
		assertEquals(69, Store.stockItem(backend.store().get("goods", "8"), "8001").optInt("amount"));

		// A second seckill order by the same user is refused with the per-person limit toast.
		s = seckillConfirm();
		s.findViewById(R.id.screen_shop_car_confirm_order_submint_btn).performClick();
		idle();
		assertEquals("每人限购1件", ShadowToast.getTextOfLatestToast());
		// The last order is still the same object, so no new order was stored.
		assertEquals(order, lastOrder());
	}

	@Test
	public void wonPrizeIsOrderedAtItsLuckyPrice() {
		cartRow("10002", "12", "12001", "1"); // 10002 won prize 2: 12001 at 1 yuan
		TestBackend.user(backend, "10002", true);
		ShopCarConfirmScreen s = confirmFromCart(null);
		s.findViewById(R.id.screen_shop_car_confirm_order_submint_btn).performClick();
		idle();
		// The order line keeps stock 12001 at the won price of 1.
		JSONObject line = lastOrder().optJSONArray("goods").optJSONObject(0);
		assertEquals("12001", line.optString("stockId"));
		assertEquals(1, line.optDouble("price"), 0);
		assertEquals(13, lastOrder().optDouble("total"), 0); // with its 12 yuan overseas fee
		assertEquals("1", backend.store().get("ernieRecords", "1").optString("status")); // the win is used
	}

	@Test
	public void weixinAndCmbPaymentsStartButAreNeverConfirmed() throws Exception {
		TestBackend.user(backend, "10001", true);
		ShopCarConfirmScreen s = confirmFromCart(null);
		s.findViewById(R.id.screen_shop_car_confirm_order_submint_btn).performClick();
		idle();
		JSONObject order = lastOrder();

		// Paying with weixin records payType "2" but leaves the order unpaid, with the status
		// title unchanged.
		s.findViewById(R.id.layou_payment_weixin_layout).performClick();
		s.findViewById(R.id.screen_shop_car_confirm_order_submint_btn).performClick();
		idle();
		assertEquals("2", order.optString("payType"));
		assertEquals("您的订单已提交，请尽快支付", text(s, R.id.layout_shop_car_order_status_layout_status_title));

		s.findViewById(R.id.layou_payment_zhaohang_layout).performClick();
		// Choosing the CMB layout unticks the weixin radio button. Its submit records payType "4"
		// and opens the web payment page with the order id.
		assertFalse(((android.widget.RadioButton) s.findViewById(R.id.layou_payment_weixin)).isChecked());
		s.findViewById(R.id.screen_shop_car_confirm_order_submint_btn).performClick();
		idle();
		assertEquals("4", order.optString("payType"));
		assertEquals(order.optString("id"), next(s, WebviewScreen.class).getStringExtra("orderId"));
		// the CMB page reports a failed payment
		ctx.sendBroadcast(new Intent("com.hq.keatao.zhaoshangPay").putExtra("zhaoshangPay", 400), Config.PAY_RESULT_PERMISSION);
		Dialog unpaid = alert();
		assertEquals("您的订单尚未支付成功", message(unpaid));
		unpaid.findViewById(R.id.right_button).performClick(); // 重新支付
		idle();
		// leaving the CMB page by Back reports it unpaid as well
		Robolectric.buildActivity(WebviewScreen.class, next(s, WebviewScreen.class)).setup().get().onBackPressed();
		// A different dialog object is showing, so leaving by Back raised a second unpaid prompt.
		assertTrue(alert() != unpaid);
	}

	@Test
	public void shippingAddressScreenListsTheAddressesAndReturnsThePick() {
		TestBackend.user(backend, "10001", true);
		AddressInfo chosen = new AddressInfo();
		chosen.setContact("李大宝");
		chosen.setArea("广东省-广州市-天河区");
		chosen.setAddress("天河路200号3楼");
		// Data 1 plus the current address as extras; the list marks that address as checked.
		Intent intent = new Intent(ctx, ShippingAddressScreen.class).putExtra("data", 1).putExtra("address", chosen);
		Activity shipping = Robolectric.buildActivity(ShippingAddressScreen.class, intent).setup().get();
		idle();
		ListView list = (ListView) shipping.findViewById(R.id.screen_shop_car_shipping_address_listview);
		assertEquals(2, list.getCount());
		// The address order is not fixed, so the test first finds the index of 李大宝 and takes the
		// other row as 1 - li.
		int li = ((AddressInfo) list.getItemAtPosition(0)).getContact().equals("李大宝") ? 0 : 1;
		assertTrue(((AddressInfo) list.getItemAtPosition(li)).getHaschecked());
		assertFalse(((AddressInfo) list.getItemAtPosition(1 - li)).getHaschecked());
		// Tapping the other address sends it back to the confirm screen in the address extra.
		list.performItemClick(list.getChildAt(1 - li), 1 - li, 1 - li);
		Intent back = next(shipping, ShopCarConfirmScreen.class);
		assertEquals("张小淘", ((AddressInfo) back.getSerializableExtra("address")).getContact());
	}
}
