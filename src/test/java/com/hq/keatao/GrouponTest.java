/*
 * Drives the group-buy screens under Robolectric against a local backend whose in-memory store the
 * tests read and change directly. Each test builds a screen, idles the main looper so its requests
 * come back, then checks views, toasts and dialogs, and the store rows those requests wrote.
 * Navigation is followed by taking the next started Intent from one activity (Screens.next) and
 * building the target activity from it, so every screen gets exactly the extras the app wrote.
 * Seeded orders 5001, 5002 and 5003 are the unpaid, succeeded and closed cases, and orders a test
 * places are told apart from them by id.
 */
package com.hq.keatao;

import static com.hq.keatao.Screens.idle;
import static com.hq.keatao.Screens.next;
import static com.hq.keatao.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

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
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.hq.keatao.common.Config;
import com.hq.keatao.dao.Settings;
import com.hq.keatao.lib.model.goods.GoodsDetailsInfo;
import com.hq.keatao.lib.model.groupon.GrouponHomeInfo;
import com.hq.keatao.lib.model.mine.AddressInfo;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.ui.screen.groupon.GrouponConfirmScreen;
import com.hq.keatao.ui.screen.groupon.GrouponOrderDetailsScreen;
import com.hq.keatao.ui.screen.groupon.GrouponPayFruitScreen;
import com.hq.keatao.ui.screen.groupon.GrouponRetreatScreen;
import com.hq.keatao.ui.screen.mine.MineGrouponScreen;

import replacement.Backend;
import replacement.Store;

/** My group-buy orders, and joining a group-buy and paying. */
@RunWith(RobolectricTestRunner.class)
public class GrouponTest {
	/**
	 * Started in setUp and stopped in tearDown, once per test; tests reach its rows through
	 * store() and change them between clicks to steer the screens.
	 */
	private Backend backend;
	private Context ctx;

	@Before
	public void setUp() {
		backend = TestBackend.start();
		ctx = RuntimeEnvironment.getApplication();
		// Every test runs as logged-in user 10001, except the last one, which switches the id to
		// 10003 before building its confirm screen.
		Config.setUserId(ctx, "10001");
		Settings.setBoolean(ctx, "is_login", true);
	}

	@After
	public void tearDown() {
		// The paid answer is switched through a static call, so it outlives the test that set it;
		// resetting it here keeps aPaidGroupBuyLeadsToThePayResult from making later tests see a
		// paid order.
		PayTask.answerPaidForTests(false);
		backend.stop();
	}

	/** Idles until the AliPay stand-in, answering from its own thread, has led to what done checks. */
	private static void await(Callable<Boolean> done) throws Exception {
		// The pay answer comes from another thread and reaches the UI only when the looper is
		// idled, so this polls up to 300 times with 10 ms sleeps, about three seconds plus idle
		// time; done is checked before each round, and the final assert fails the test if it never
		// held.
		for (int i = 0; i < 300 && !done.call(); i++) {
			idle();
			Thread.sleep(10);
		}
		assertTrue(done.call());
	}

	private <T extends Activity> T start(Class<T> cls, Intent intent) {
		// setup() takes the activity through create, start and resume; the idle that follows lets
		// its first backend request come back before the caller reads views.
		T a = Robolectric.buildActivity(cls, intent).setup().get();
		idle();
		return a;
	}

	private GrouponOrderDetailsScreen detail(String orderId) {
		// The order id travels in the "data" extra, the same key the list screen's Intent carries
		// for 5002.
		return start(GrouponOrderDetailsScreen.class, new Intent(ctx, GrouponOrderDetailsScreen.class).putExtra("data", orderId));
	}

	/** The confirm screen as ScreenManager.showGrouponConfirm starts it: group 1 (goods 10), 2 pieces of SKU 10001. */
	private ActivityController<GrouponConfirmScreen> confirm() {
		GoodsDetailsInfo goods = new GoodsDetailsInfo();
		goods.setId("10");
		goods.setName("澳野纯净深海鱼油 400粒");
		goods.setPresentPrice("199");
		GrouponHomeInfo groupon = new GrouponHomeInfo();
		groupon.setId("1");
		groupon.setAmount("10");
		// The end time is copied from group 1's store row, so the screen and the backend agree on
		// whether the group is still open; the last test moves that row's endTime into the past to
		// close it.
		groupon.setEndTime(Store.str(backend.store().get("groupons", "1"), "endTime"));
		groupon.setGoods(goods);
		// A bare host activity only gives ScreenManager something to start from; the Intent it
		// starts is taken back with next and used to build the confirm screen.
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		// Two pieces at 199 make the "398" total passed last, which the screen shows as ￥398.
		new ScreenManager(host).showGrouponConfirm(groupon, new ArrayList<String>(Arrays.asList("规格:400粒")), 2, "10001", "398");
		// The controller, not the activity, is returned because pickAddress needs it to deliver a
		// new Intent to the same instance.
		ActivityController<GrouponConfirmScreen> c = Robolectric.buildActivity(GrouponConfirmScreen.class,
				next(host, GrouponConfirmScreen.class)).setup();
		idle();
		return c;
	}

	/** The address list hands the picked address back the way the app does (ScreenManager, onNewIntent). */
	private void pickAddress(ActivityController<GrouponConfirmScreen> c, String addressId) {
		// The address is rebuilt from the seeded row, so the screen shows its stored contact, for
		// example 李大宝 for address 2.
		JSONObject row = backend.store().get("addresses", addressId);
		AddressInfo address = new AddressInfo();
		address.setId(addressId);
		address.setContact(Store.str(row, "contact"));
		address.setContactNumber(Store.str(row, "contactNumber"));
		address.setArea(Store.str(row, "area"));
		address.setAddress(Store.str(row, "address"));
		address.setPostalCode(Store.str(row, "postalCode"));
		new ScreenManager(c.get()).showReturnGrouponAddAddressToShopCarConfirm(address);
		// The returned Intent is handed to the existing confirm screen through onNewIntent instead
		// of a fresh activity, keeping the chosen pay way and the screen's other state.
		c.newIntent(next(c.get(), GrouponConfirmScreen.class));
		idle();
	}

	private List<JSONObject> newOrders() {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject o : backend.store().list("grouponOrders")) {
			// Seeded orders are skipped by id, leaving only orders placed during the test; the
			// store is read on every call, so later calls see orders added since.
			if (!Arrays.asList("5001", "5002", "5003").contains(o.optString("id"))) {
				rows.add(o);
			}
		}
		return rows;
	}

	@Test
	public void myGroupBuysShowPriceDiscountAndStateAndOpenTheirDetail() {
		MineGrouponScreen screen = start(MineGrouponScreen.class, new Intent(ctx, MineGrouponScreen.class));
		ListView list = (ListView) screen.findViewById(R.id.screen_mine_my_groupon_listview);
		// One row per seeded order, in the order unpaid, succeeded, closed, as the state labels
		// below check.
		assertEquals(3, list.getAdapter().getCount());
		View unpaid = list.getChildAt(0);
		assertEquals("澳野纯净深海鱼油 400粒", text(unpaid, R.id.item_my_groupon_title));
		assertEquals("￥199", text(unpaid, R.id.item_my_groupon_getprice));
		assertEquals("￥299", text(unpaid, R.id.item_my_groupon_price));
		// The discount is present over original price: 199 / 299 ≈ 0.666, shown rounded to one
		// decimal as 6.7折.
		assertEquals("6.7折", text(unpaid, R.id.item_my_groupon_seva));
		assertEquals("已有6人抱团", text(unpaid, R.id.item_my_groupon_groupon_number));
		assertEquals("待支付", text(unpaid, R.id.item_my_grouupon_type));
		assertEquals("已成功", text(list.getChildAt(1), R.id.item_my_grouupon_type));
		assertEquals("已关闭", text(list.getChildAt(2), R.id.item_my_grouupon_type));

		// Row 1 is order 5002; the click starts the detail screen, which is then built from the
		// Intent the list wrote.
		list.performItemClick(list.getChildAt(1), 1, 1);
		GrouponOrderDetailsScreen detail = start(GrouponOrderDetailsScreen.class, next(screen, GrouponOrderDetailsScreen.class));
		assertEquals("团购已成功", text(detail, R.id.screen_groupon_oroder_details_type));
		assertEquals("5002", text(detail, R.id.screen_groupon_oroder_details_number));
		assertEquals("满20件", text(detail, R.id.screen_groupon_oroder_details_groupon_if));
		assertEquals("￥59", text(detail, R.id.screen_groupon_oroder_details_total));
		assertEquals("张小淘", text(detail, R.id.screen_groupon_oroder_details_address_name));
		// The first child of the spec layout holds order 5002's first spec line.
		assertEquals("口味:中度烘焙", ((TextView) ((ViewGroup) detail
				.findViewById(R.id.item_shop_car_order_spece_layout)).getChildAt(0)).getText().toString());
	}

	@Test
	public void payingAGroupBuyNeedsAWayAndLeavesItUnpaid() throws Exception {
		GrouponOrderDetailsScreen screen = detail("5001");
		assertEquals("团购待支付", text(screen, R.id.screen_groupon_oroder_details_type));
		View pay = screen.findViewById(R.id.screen_groupon_oroder_details_pay_btn);
		assertEquals("支付订单", ((TextView) pay).getText().toString());
		pay.performClick();
		// With no pay way chosen the click only toasts and sends nothing.
		assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());

		// The count is taken before choosing WeChat, so an unchanged count afterwards proves the
		// WeChat path showed no error toast.
		int toasts = ShadowToast.shownToastCount();
		screen.findViewById(R.id.layou_payment_weixin).performClick();
		pay.performClick();
		idle();
		// This is the live store row: the later reads after AliPay see payType change from 2 to 1
		// without fetching the row again.
		JSONObject order = backend.store().get("grouponOrders", "5001");
		assertEquals("2", order.optString("payType"));
		// Status 1 is the unpaid state; choosing and starting a pay way changes only payType, not
		// status.
		assertEquals("1", order.optString("status"));
		// the WeChat prepay was found for this group-buy order: no error was shown
		assertEquals(toasts, ShadowToast.shownToastCount());

		// AliPay asks the stand-in, which answers unpaid
		screen.findViewById(R.id.layout_payment_payment_alpalay_btn).performClick();
		pay.performClick();
		// Waits until the latest dialog is showing with the unpaid message, which only appears
		// after the AliPay answer has come back.
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				Dialog d = ShadowDialog.getLatestDialog();
				TextView msg = d == null ? null : (TextView) d.findViewById(R.id.dialog_message);
				return d != null && d.isShowing() && msg != null && "您的订单尚未支付成功".equals(msg.getText().toString());
			}
		});
		assertEquals("1", order.optString("payType"));
		assertEquals("1", order.optString("status"));
	}

	@Test
	public void arrivalIsConfirmedOnlyThroughTheWarning() {
		GrouponOrderDetailsScreen screen = detail("5002");
		View pay = screen.findViewById(R.id.screen_groupon_oroder_details_pay_btn);
		assertEquals("确认到货", ((TextView) pay).getText().toString());
		pay.performClick();
		// Clicking only opens the warning; status stays 2 until its right button is pressed.
		Dialog warning = ShadowDialog.getLatestDialog();
		// The message view is looked up inside the dialog's content view.
		assertEquals("在还未收到包裹前，请谨慎操作，切勿确认到货。", text(warning.findViewById(android.R.id.content), R.id.dialog_message));
		warning.findViewById(R.id.cancelBtn).performClick();
		idle();
		assertEquals("2", backend.store().get("grouponOrders", "5002").optString("status"));

		pay.performClick();
		// The right button confirms: status goes from 2 to 3 and the button is hidden, so arrival
		// cannot be confirmed twice.
		ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
		idle();
		assertEquals("3", backend.store().get("grouponOrders", "5002").optString("status"));
		assertEquals(View.GONE, pay.getVisibility());
	}

	@Test
	public void aClosedGroupBuyShowsItsRefundAndAShippedOneItsTracking() {
		GrouponOrderDetailsScreen closed = detail("5003");
		assertEquals("团购已关闭", text(closed, R.id.screen_groupon_oroder_details_type));
		assertEquals("退款详情", text(closed, R.id.screen_groupon_oroder_details_details_text));
		closed.findViewById(R.id.screen_groupon_oroder_details_details_layout).performClick();
		Intent intent = next(closed, GrouponRetreatScreen.class);
		// The type extra selects what the retreat screen shows: 1 is the refund of the closed
		// order, 2 the tracking of the shipped one.
		assertEquals(1, intent.getIntExtra("type", -1));
		GrouponRetreatScreen refund = start(GrouponRetreatScreen.class, intent);
		assertEquals("退款成功", text(refund, R.id.order_apply_for_sales_return_goods_form));
		assertEquals("￥189", text(refund, R.id.order_apply_for_sales_return_goods_price));
		ListView steps = (ListView) refund.findViewById(R.id.order_apply_for_sales_return_goods_listview);
		// Two rows in the refund's step list.
		assertEquals(2, steps.getAdapter().getCount());

		GrouponOrderDetailsScreen shipped = detail("5002");
		shipped.findViewById(R.id.screen_groupon_oroder_details_details_layout).performClick();
		intent = next(shipped, GrouponRetreatScreen.class);
		assertEquals(2, intent.getIntExtra("type", -1));
		GrouponRetreatScreen tracking = start(GrouponRetreatScreen.class, intent);
		ListView list = (ListView) tracking.findViewById(R.id.order_apply_for_sales_return_goods_listview);
		assertEquals(2, list.getAdapter().getCount());
		// Tracking rows come from order 5002's logistics; the first row's location is checked.
		assertEquals("【杭州西湖区】派送中", text(list.getChildAt(0), R.id.item_order_check_logistics_location));
	}

	@Test
	public void joiningAGroupBuyTakesTheOrderAndTheStandInLeavesItUnpaid() throws Exception {
		// The SKU row is live, so reading its amount before and after shows the 2 pieces taken
		// when the order is placed.
		JSONObject sku = Store.stockItem(backend.store().get("goods", "10"), "10001");
		long stock = sku.optLong("amount");
		ActivityController<GrouponConfirmScreen> c = confirm();
		GrouponConfirmScreen screen = c.get();
		assertEquals("满10件", text(screen, R.id.screen_groupon_affirm_message_if));
		assertEquals("￥398", text(screen, R.id.screen_groupon_confirm_order_pay_price_all_text));
		pickAddress(c, "2");
		assertEquals("李大宝", text(screen, R.id.screen_shop_car_confirm_order_has_address_name));

		screen.findViewById(R.id.layout_payment_payment_alpalay_layout).performClick();
		screen.findViewById(R.id.screen_groupon_confirm_order_submint_btn).performClick();
		Callable<Boolean> unpaid = new Callable<Boolean>() {
			@Override
			public Boolean call() {
				Dialog d = ShadowDialog.getLatestDialog();
				TextView msg = d == null ? null : (TextView) d.findViewById(R.id.dialog_message);
				return d != null && d.isShowing() && msg != null && "您的订单尚未支付成功".equals(msg.getText().toString());
			}
		};
		// The order is written before AliPay is asked, so it exists even though pay was refused.
		await(unpaid);
		List<JSONObject> added = newOrders();
		assertEquals(1, added.size());
		JSONObject order = added.get(0);
		assertEquals("1", order.optString("status"));
		assertEquals("1", order.optString("payType"));
		// The total is stored as a number: 2 × 199 = 398.
		assertEquals(398, order.optDouble("total"), 0);
		assertEquals("李大宝", order.optJSONObject("address").optString("contact"));
		assertEquals(stock - 2, sku.optLong("amount"));
		// Joining also takes one place in group 1, bringing its number to 7.
		assertEquals(7, backend.store().get("groupons", "1").optLong("number"));

		// 重新支付 pays the same order again: no new order, no second place in the group
		ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
		await(unpaid);
		assertEquals(Arrays.asList(order), newOrders());
		assertEquals(stock - 2, sku.optLong("amount"));
		assertEquals(7, backend.store().get("groupons", "1").optLong("number"));

		// Cancelling the unpaid dialog leads to the detail screen of the order just placed, found
		// by its id.
		ShadowDialog.getLatestDialog().findViewById(R.id.cancelBtn).performClick();
		assertEquals(order.optString("id"), next(screen, GrouponOrderDetailsScreen.class).getStringExtra("data"));
	}

	@Test
	public void aPaidGroupBuyLeadsToThePayResult() throws Exception {
		// Makes the AliPay answer paid for this test only; tearDown turns it back.
		PayTask.answerPaidForTests(true);
		ActivityController<GrouponConfirmScreen> c = confirm();
		pickAddress(c, "2"); // not the default address
		c.get().findViewById(R.id.layout_payment_payment_alpalay_btn).performClick();
		c.get().findViewById(R.id.screen_groupon_confirm_order_submint_btn).performClick();
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "支付成功".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		GrouponPayFruitScreen fruit = start(GrouponPayFruitScreen.class, next(c.get(), GrouponPayFruitScreen.class));
		// The pay result shows the total as a double, 398 printed as "398.0".
		assertEquals("398.0", text(fruit, R.id.screen_groupon_pay_fruit_money));
		assertEquals("李大宝", text(fruit, R.id.screen_groupon_pay_fruit_address_name));
		fruit.findViewById(R.id.screen_groupon_pay_fruit_my_groupon).performClick();
		next(fruit, MineGrouponScreen.class);
	}

	@Test
	public void joiningNeedsAnAddressAndAPayWayAndAnOpenGroupWithStock() {
		// Switches to user 10003 before the screen is built, which starts with no address chosen,
		// as the first toast shows.
		Config.setUserId(ctx, "10003");
		ActivityController<GrouponConfirmScreen> c = confirm();
		View submit = c.get().findViewById(R.id.screen_groupon_confirm_order_submint_btn);
		submit.performClick();
		idle();
		assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

		pickAddress(c, "1");
		submit.performClick();
		idle();
		assertEquals("请选择支付方式！", ShadowToast.getTextOfLatestToast());

		// Each check below is reached only after the previous one is satisfied: address, then pay
		// way, then stock, then end time.
		c.get().findViewById(R.id.layou_payment_weixin_layout).performClick();
		// Stock of SKU 10001 is cut to 1, below the 2 pieces ordered.
		Store.put(Store.stockItem(backend.store().get("goods", "10"), "10001"), "amount", 1);
		submit.performClick();
		idle();
		assertEquals("库存不足", ShadowToast.getTextOfLatestToast());

		// With the group ended and stock still 1, the ended message is the one shown, so the end
		// time is checked ahead of stock.
		Store.put(backend.store().get("groupons", "1"), "endTime", System.currentTimeMillis() - 1);
		submit.performClick();
		idle();
		assertEquals("该团购已结束", ShadowToast.getTextOfLatestToast());
		// None of the rejected submits left an order behind.
		assertEquals(0, newOrders().size());
	}
}
