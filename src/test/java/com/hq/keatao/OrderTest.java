/*
 * Exercises the order screens under Robolectric, from the me-tab counters through the order list,
 * detail, tracking, receipt, duty payment and review, checking each step against the orders, goods
 * and evaluations in the backend store. Screens are built from intents carrying the extras the
 * previous screen would pass, and results coming back to an open screen are delivered with
 * ActivityController.newIntent. Payment results arrive from another thread, so awaitDialog and the
 * toast loop poll with idle and short sleeps. tearDown resets PayTask's test answer to unpaid
 * before stopping the backend.
 */
package com.hq.keatao;

import static com.hq.keatao.Screens.idle;
import static com.hq.keatao.Screens.next;
import static com.hq.keatao.Screens.text;
import static org.junit.Assert.assertEquals;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.hq.keatao.common.Config;
import com.hq.keatao.dao.Settings;
import com.hq.keatao.lib.model.order.OrderInfo;
import com.hq.keatao.ui.ContaierActivity;
import com.hq.keatao.ui.screen.order.OrderCommentScreen;
import com.hq.keatao.ui.screen.order.OrderDetailScreen;
import com.hq.keatao.ui.screen.order.OrderHomeScreen;
import com.hq.keatao.ui.screen.order.OrderLogisticsScreen;
import com.hq.keatao.ui.screen.order.OrderPayTariffScreen;
import com.hq.keatao.ui.screen.shopcar.ShopCarSelectPayWayScreen;

import replacement.Backend;
import replacement.Store;

/** My orders, cancel, pay, detail, tracking, receipt, duty and review. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {
	private Backend backend;
	private Context ctx;

	@Before
	public void setUp() {
		backend = TestBackend.start();
		ctx = RuntimeEnvironment.getApplication();
		Config.setUserId(ctx, "10001");
		Settings.setBoolean(ctx, "is_login", true);
	}

	@After
	public void tearDown() {
		// Reset here because one test switches the answer to paid; without this, later tests would
		// see a paid result.
		PayTask.answerPaidForTests(false);
		backend.stop();
	}

	private JSONObject order(String id) {
		// Looked up anew on each call, so assertions read the state after the action under test.
		return backend.store().get("orders", id);
	}

	/** The first parcel of an order in the store. */
	private JSONObject parcel(String orderId) {
		// The order must exist and hold a parcels array; the opt calls return null otherwise and
		// the chain throws.
		return order(orderId).optJSONArray("parcels").optJSONObject(0);
	}

	/** Idles until the latest dialog shows msg: the AliPay stand-in answers from its own thread. */
	private static void awaitDialog(String msg) throws InterruptedException {
		// Up to 300 rounds of idle plus a 10 ms sleep, about three seconds plus idle time, before
		// giving up.
		for (int i = 0; i < 300; i++) {
			idle();
			Dialog d = ShadowDialog.getLatestDialog();
			TextView text = d == null ? null : (TextView) d.findViewById(R.id.dialog_message);
			// Only a dialog still showing whose message view holds msg counts; a dismissed one
			// with the same text does not.
			if (d != null && d.isShowing() && text != null && msg.equals(text.getText().toString())) {
				return;
			}
			Thread.sleep(10);
		}
		throw new AssertionError("no dialog " + msg);
	}

	private static OrderHomeScreen orders(int tab) {
		// data picks the starting tab: 0 lists every order, including 2001 and 2004, and 1 the
		// unpaid ones.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderHomeScreen.class).putExtra("data", tab);
		OrderHomeScreen screen = Robolectric.buildActivity(OrderHomeScreen.class, intent).setup().get();
		idle();
		return screen;
	}

	/** The root view of the tab the order screen shows. */
	private static View page(OrderHomeScreen screen) {
		ViewPager pager = (ViewPager) screen.findViewById(R.id.screen_mine_order_list_viewpager);
		// The fragment view of the current page; null if the pager has not created it.
		return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
	}

	private static ActivityController<OrderDetailScreen> detail(String orderId, int type) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailScreen.class)
				.putExtra("orderId", orderId).putExtra("type", type);
		ActivityController<OrderDetailScreen> c = Robolectric.buildActivity(OrderDetailScreen.class, intent).setup();
		idle();
		return c;
	}

	@Test
	public void theMeTabCountsOrdersByStateAndOpensMyOrders() {
		ContaierActivity home = Robolectric.buildActivity(ContaierActivity.class).setup().get();
		// performClick plus idle switches to the me tab and lets the counters load.
		home.findViewById(R.id.mine_check_layout_img).performClick();
		idle();
		// The receiving counter is compared with the store's count of status "2" orders, while the
		// other two counters are expected to be 1.
		int waiting = backend.store().findAll("orders", "status", "2").size();
		assertEquals("1", text(home, R.id.layout_mine_home_order_obligation_num_text));
		assertEquals(String.valueOf(waiting), text(home, R.id.layout_mine_home_order_receiving_num_text));
		assertEquals("1", text(home, R.id.layout_mine_home_order_comment_num_text));

		// Drains intents started while the shell opened, so the checks after the click see only
		// what it started.
		while (shadowOf(home).getNextStartedActivity() != null) {
			// what the tabs started on their own
		}
		home.findViewById(R.id.layout_mine_home_check_order).performClick();
		assertEquals(0, next(home, OrderHomeScreen.class).getIntExtra("data", -1));
		// The order screen is the only start the click produces.
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void aTabListsItsOrdersAndNoOrdersShowsTheNoDataView() {
		View unpaid = page(orders(1));
		ListView list = (ListView) unpaid.findViewById(R.id.fragment_order_home_listview);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("待付款订单", text(list.getChildAt(0), R.id.item_order_detail_title));
		assertEquals("支付订单", text(list.getChildAt(0), R.id.item_order_detail_pay_btn));

		// User 10003 has no orders, so tab 0 shows the empty view, whose button goes back to the
		// shell with data 1.
		Config.setUserId(ctx, "10003");
		OrderHomeScreen screen = orders(0);
		View none = page(screen);
		assertEquals(View.VISIBLE, none.findViewById(R.id.fragment_order_home_nodate_layout).getVisibility());
		assertEquals("还没添加任何订单哦~", text(none, R.id.layout_no_data_text));
		none.findViewById(R.id.layout_no_data_btn).performClick();
		assertEquals(1, next(screen, ContaierActivity.class).getIntExtra("data", -1));
	}

	@Test
	public void aRecycledOrderRowShowsItsOwnOrdersAction() {
		ListView list = (ListView) page(orders(0)).findViewById(R.id.fragment_order_home_listview);
		int unpaid = -1;
		int signed = -1;
		// Finds the adapter positions of orders 2001 and 2004 instead of assuming their place in
		// the list.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			String id = ((OrderInfo) list.getAdapter().getItem(i)).getId();
			unpaid = "2001".equals(id) ? i : unpaid;
			signed = "2004".equals(id) ? i : signed;
		}
		// Builds 2004's row fresh, then passes it as convertView for 2001: the recycled row must
		// relabel its action button rather than keep the confirm-receipt label.
		View row = list.getAdapter().getView(signed, null, list);
		assertEquals("确认收货", text(row, R.id.item_order_detail_pay_btn));
		row = list.getAdapter().getView(unpaid, row, list);
		assertEquals("支付订单", text(row, R.id.item_order_detail_pay_btn));
	}

	@Test
	public void cancellingAnUnpaidOrderClosesItAndReturnsItsStock() {
		// First stock item of goods 12, read before the cancel so its amount can be compared
		// after.
		JSONObject sku = backend.store().get("goods", "12").optJSONObject("stock").optJSONArray("items").optJSONObject(0);
		long stock = sku.optLong("amount");
		OrderHomeScreen screen = orders(1);
		ListView list = (ListView) page(screen).findViewById(R.id.fragment_order_home_listview);
		list.getChildAt(0).findViewById(R.id.item_order_detail_cancel_btn).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("确认取消该订单", text(confirm.findViewById(android.R.id.content), R.id.dialog_message));
		// Confirming cancels order 2001.
		confirm.findViewById(R.id.right_button).performClick();
		idle();

		// The order becomes status 5, its two units go back to the stock item, and the now empty
		// unpaid tab shows the no-data view.
		assertEquals("5", order("2001").optString("status"));
		assertEquals(stock + 2, sku.optLong("amount"));
		assertEquals(View.VISIBLE, page(screen).findViewById(R.id.fragment_order_home_nodate_layout).getVisibility());
	}

	/** The screen takes pay results only from senders that hold the app's signature permission. */
	private static void payResultsNeedThePermission(int receivers) {
		int found = 0;
		// Counts the receivers registered in the application during this test that listen for
		// either pay-result action; each must require Config.PAY_RESULT_PERMISSION, and the total
		// must equal receivers.
		for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
			if (w.intentFilter.hasAction("com.hq.keatao.weixinPay") || w.intentFilter.hasAction("com.hq.keatao.zhaoshangPay")) {
				assertEquals(Config.PAY_RESULT_PERMISSION, w.broadcastPermission);
				found++;
			}
		}
		assertEquals(receivers, found);
	}

	@Test
	public void payingFromTheDetailRecordsTheWayAndTheStandInLeavesItUnpaid() throws Exception {
		ActivityController<OrderDetailScreen> c = detail("2001", 1);
		c.get().findViewById(R.id.item_order_detail_pay_btn).performClick();
		Intent way = next(c.get(), ShopCarSelectPayWayScreen.class);
		// From the detail the pay-way screen gets data 3; from the list it gets 2.
		assertEquals(3, way.getIntExtra("data", -1));
		ShopCarSelectPayWayScreen select = Robolectric.buildActivity(ShopCarSelectPayWayScreen.class, way).setup().get();
		select.findViewById(R.id.screen_shop_car_select_pay_way_alipay_web).performClick();
		// The pay-way reply goes back to the running detail through newIntent, which starts the
		// payment.
		c.newIntent(next(select, OrderDetailScreen.class));

		// With PayTask answering unpaid the detail shows the not-paid dialog; the chosen way is
		// still saved as payType 1 and the order stays status 1.
		awaitDialog("您的订单尚未支付成功");
		assertEquals("1", order("2001").optString("payType"));
		assertEquals("1", order("2001").optString("status"));
		// The count covers receivers from every screen opened in this test.
		payResultsNeedThePermission(2);
	}

	@Test
	public void payingFromTheListReturnsTheWayToTheListsOrder() {
		ActivityController<OrderHomeScreen> c = Robolectric.buildActivity(OrderHomeScreen.class,
				new Intent(ctx, OrderHomeScreen.class).putExtra("data", 1)).setup();
		idle();
		ListView list = (ListView) page(c.get()).findViewById(R.id.fragment_order_home_listview);
		list.getChildAt(0).findViewById(R.id.item_order_detail_pay_btn).performClick();
		idle();
		Intent way = next(c.get(), ShopCarSelectPayWayScreen.class);
		assertEquals(2, way.getIntExtra("data", -1));
		ShopCarSelectPayWayScreen select = Robolectric.buildActivity(ShopCarSelectPayWayScreen.class, way).setup().get();
		// Choosing the other way returns to the list with type 2; the list records payType 2 and
		// leaves the order unpaid.
		select.findViewById(R.id.screen_shop_car_select_pay_way_weixin_pay).performClick();
		Intent back = next(select, OrderHomeScreen.class);
		assertEquals(2, back.getIntExtra("type", -1));
		c.newIntent(back);
		idle();

		assertEquals("2", order("2001").optString("payType"));
		assertEquals("1", order("2001").optString("status"));
	}

	@Test
	public void anUnpaidDetailCountsDownAndAPaidOneShowsItsParcels() {
		OrderHomeScreen home = orders(1);
		ListView row = (ListView) ((ListView) page(home).findViewById(R.id.fragment_order_home_listview)).getChildAt(0)
				.findViewById(R.id.item_order_detail_list);
		// Tapping a goods row inside the order row opens that order's detail.
		row.getChildAt(0).findViewById(R.id.item_shop_car_order_parent_layout).performClick();
		Intent intent = next(home, OrderDetailScreen.class);
		assertEquals("2001", intent.getStringExtra("orderId"));
		OrderDetailScreen unpaid = Robolectric.buildActivity(OrderDetailScreen.class, intent).setup().get();
		idle();
		assertEquals("买家未付款", text(unpaid, R.id.layout_shop_car_order_status_layout_status_title));
		// An unpaid order shows a visible countdown with some text, a pay button and its two
		// goods.
		assertTrue(unpaid.findViewById(R.id.layout_shop_car_order_status_layout_time_layout).isShown());
		assertTrue(text(unpaid, R.id.layout_shop_car_order_status_layout_time_text).length() > 0);
		assertEquals("支付", text(unpaid, R.id.item_order_detail_pay_btn));
		assertEquals(2, ((ListView) unpaid.findViewById(R.id.screen_order_detail_goods_list_view)).getAdapter().getCount());

		OrderDetailScreen paid = detail("2009", 2).get();
		ViewGroup parcels = (ViewGroup) paid.findViewById(R.id.screen_order_detail_goods_container);
		// Order 2009 has two parcels, each with its own status label, and no pay button.
		assertEquals(2, parcels.getChildCount());
		assertEquals("已签收", text(parcels.getChildAt(0), R.id.item_order_detail_status_text));
		assertEquals("配送中", text(parcels.getChildAt(1), R.id.item_order_detail_status_text));
		assertEquals("买家待收货", text(paid, R.id.layout_shop_car_order_status_layout_status_title));
		assertEquals(View.GONE, paid.findViewById(R.id.item_order_detail_pay_btn).getVisibility());
	}

	@Test
	public void aParcelsStateOpensItsTrackingNewestFirst() {
		OrderDetailScreen screen = detail("2003", 2).get();
		ViewGroup box = (ViewGroup) screen.findViewById(R.id.screen_order_detail_goods_container);
		// Tapping a parcel's status opens tracking with that parcel's id, 3031.
		box.getChildAt(0).findViewById(R.id.item_order_detail_status_text).performClick();
		Intent intent = next(screen, OrderLogisticsScreen.class);
		assertEquals("3031", intent.getStringExtra("data"));
		OrderLogisticsScreen tracking = Robolectric.buildActivity(OrderLogisticsScreen.class, intent).setup().get();
		idle();
		ListView list = (ListView) tracking.findViewById(R.id.order_check_logistics_listview);
		assertEquals(3, list.getAdapter().getCount());
		// Three entries, the newest at the top.
		assertEquals("【上海转运中心】运输中", text(list.getChildAt(0), R.id.item_order_check_logistics_location));

		// Parcel 3021 has no tracking entries, so the list comes up empty rather than failing.
		Intent none = new Intent(ctx, OrderLogisticsScreen.class).putExtra("data", "3021");
		tracking = Robolectric.buildActivity(OrderLogisticsScreen.class, none).setup().get();
		idle();
		assertEquals(0, ((ListView) tracking.findViewById(R.id.order_check_logistics_listview)).getAdapter().getCount());
	}

	@Test
	public void receiptIsConfirmedOnlyThroughTheWarning() {
		ActivityController<OrderDetailScreen> c = detail("2004", 2);
		View pay = c.get().findViewById(R.id.item_order_detail_pay_btn);
		assertEquals("确认收货", ((TextView) pay).getText().toString());
		pay.performClick();
		Dialog warning = ShadowDialog.getLatestDialog();
		assertEquals("在还未收到包裹前，请谨慎操作，切勿确认到货。", text(warning.findViewById(android.R.id.content), R.id.dialog_message));
		// Cancelling the warning leaves the order at status 2.
		warning.findViewById(R.id.cancelBtn).performClick();
		idle();
		assertEquals("2", order("2004").optString("status"));

		pay.performClick();
		// Confirming sets status 3 and goes to the order list on tab 3.
		ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
		idle();
		assertEquals("3", order("2004").optString("status"));
		assertEquals(3, next(c.get(), OrderHomeScreen.class).getIntExtra("data", -1));
	}

	@Test
	public void dutyNeedsAPayWayAndTheStandInLeavesItUnpaid() throws Exception {
		OrderDetailScreen screen = detail("2008", 2).get();
		assertEquals("支付关税", text(screen, R.id.item_order_detail_pay_btn));
		screen.findViewById(R.id.item_order_detail_pay_btn).performClick();
		Intent intent = next(screen, OrderPayTariffScreen.class);
		// The duty amount 23.5 is passed as a double; a delta of 0 demands an exact match.
		assertEquals(23.5, intent.getDoubleExtra("data", 0), 0);
		OrderPayTariffScreen duty = Robolectric.buildActivity(OrderPayTariffScreen.class, intent).setup().get();

		// Paying before a way is chosen only shows a toast.
		duty.findViewById(R.id.screen_pay_tariff_total_pay_btn).performClick();
		assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
		duty.findViewById(R.id.layout_payment_payment_alpalay_btn).performClick();
		duty.findViewById(R.id.screen_pay_tariff_total_pay_btn).performClick();
		awaitDialog("您的订单尚未支付成功");
		// Left unpaid, the parcel keeps status 4.
		assertEquals("4", parcel("2008").optString("status"));
		payResultsNeedThePermission(3);
	}

	@Test
	public void aPaidDutyClearsTheParcelWhichShipsOn() throws Exception {
		// PayTask answers paid for this test only; tearDown sets it back.
		PayTask.answerPaidForTests(true);
		Intent intent = new Intent(ctx, OrderPayTariffScreen.class).putExtra("data", 23.5).putExtra("orderId", "2008");
		OrderPayTariffScreen duty = Robolectric.buildActivity(OrderPayTariffScreen.class, intent).setup().get();
		// Another way is picked first, then AliPay, the one whose answer was set above.
		duty.findViewById(R.id.layou_payment_weixin).performClick();
		duty.findViewById(R.id.layout_payment_payment_alpalay_btn).performClick();
		duty.findViewById(R.id.screen_pay_tariff_total_pay_btn).performClick();
		// Polls the latest toast for up to 300 rounds of 10 ms, since the paid answer arrives off
		// the main thread.
		for (int i = 0; i < 300 && !"支付成功".equals(ShadowToast.getTextOfLatestToast()); i++) {
			idle();
			Thread.sleep(10);
		}
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		// Paid duty moves the parcel from status 4 to 2, and a fresh detail shows it shipping.
		assertEquals("2", parcel("2008").optString("status"));

		OrderDetailScreen screen = detail("2008", 2).get();
		assertEquals("配送中", text(screen, R.id.item_order_detail_status_text));
	}

	@Test
	public void aReviewNeedsEveryGoodsRatedAndTextForABadOne() {
		Intent intent = new Intent(ctx, OrderCommentScreen.class).putExtra("order", "2005");
		OrderCommentScreen screen = Robolectric.buildActivity(OrderCommentScreen.class, intent).setup().get();
		idle();
		ListView list = (ListView) screen.findViewById(R.id.order_evaluate_manner_goods_list);
		assertEquals(2, list.getAdapter().getCount());
		View submit = screen.findViewById(R.id.order_evaluate_manner_button);
		// Submitting with no goods rated is refused.
		submit.performClick();
		assertEquals("您还没选择对商品的评价", ShadowToast.getTextOfLatestToast());

		// Rating the first goods bad and the second good still fails until the bad one has text.
		list.getChildAt(0).findViewById(R.id.item_ordercomment_bad).performClick();
		list.getChildAt(1).findViewById(R.id.item_ordercomment_praise).performClick();
		submit.performClick();
		assertEquals("中差评必须填写内容", ShadowToast.getTextOfLatestToast());

		((EditText) list.getChildAt(0).findViewById(R.id.item_ordercomment_et)).setText("颜色偏暗");
		submit.performClick();
		idle();
		assertEquals("感谢您的评价", ShadowToast.getTextOfLatestToast());
		// Success sets the order to status 4 and stores one evaluation per goods, exactly one of
		// them the bad one: score 3 with the typed text.
		assertEquals("4", order("2005").optString("status"));
		int bad = 0;
		for (JSONObject e : backend.store().findAll("evaluations", "orderId", "2005")) {
			if ("3".equals(e.optString("score")) && "颜色偏暗".equals(e.optString("content"))) {
				bad++;
			}
		}
		assertEquals(1, bad);
		assertEquals(2, backend.store().findAll("evaluations", "orderId", "2005").size());
	}

	@Test
	public void anUnpaidOrderPastItsPayTimeIsClosed() {
		// createTime 49 hours back, 176,400,000 ms, puts order 2001 past its pay time; opening the
		// unpaid tab closes it to status 0 and leaves the tab empty.
		Store.put(order("2001"), "createTime", System.currentTimeMillis() - 49 * 3600000L);
		View unpaid = page(orders(1));
		assertEquals(View.VISIBLE, unpaid.findViewById(R.id.fragment_order_home_nodate_layout).getVisibility());
		assertEquals("0", order("2001").optString("status"));
	}
}
