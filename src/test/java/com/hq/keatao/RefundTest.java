/*
 * Drives refunds before delivery and returns after signing, started from the order detail and the
 * refund lists. Each test checks the refund rows and goods statuses the backend keeps in its
 * store. setUp logs user 10001 in on a fresh backend. Helpers open a paid order's detail and reach
 * one goods row's state button, open the refund list for a type, and read the newest refund record
 * or one goods row's status. Tests walk the screen chain by taking each started intent with
 * next(...) and opening the following screen with open(...), so each step starts from what the
 * previous screen actually sent.
 */
package com.hq.keatao;

import static com.hq.keatao.Screens.idle;
import static com.hq.keatao.Screens.next;
import static com.hq.keatao.Screens.open;
import static com.hq.keatao.Screens.text;
import static org.junit.Assert.assertEquals;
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hq.keatao.common.Config;
import com.hq.keatao.dao.Settings;
import com.hq.keatao.lib.model.choiceness.Goods;
import com.hq.keatao.service.LogisticsService;
import com.hq.keatao.ui.ContaierActivity;
import com.hq.keatao.ui.screen.order.LogisticsListScreen;
import com.hq.keatao.ui.screen.order.OrderAddLogisticsScreen;
import com.hq.keatao.ui.screen.order.OrderApplyForSalesReturnScreen;
import com.hq.keatao.ui.screen.order.OrderApplyRefund;
import com.hq.keatao.ui.screen.order.OrderDetailScreen;
import com.hq.keatao.ui.screen.order.OrderLogisticsScreen;
import com.hq.keatao.ui.screen.order.OrderNegotiateRefundScreen;
import com.hq.keatao.ui.screen.order.OrderRefundScreen;

import replacement.Backend;
import replacement.Store;

/** A refund before delivery, a return after signing, and following either. */
@RunWith(RobolectricTestRunner.class)
public class RefundTest {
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
		backend.stop();
	}

	/** The refund or return record of a goods row in the store that was asked last. */
	private JSONObject record(String itemId) {
		// Keeps overwriting last, so the result is the final row findAll returns for the item, or
		// null when there is none.
		JSONObject last = null;
		for (JSONObject row : backend.store().findAll("refunds", "itemId", itemId)) {
			last = row;
		}
		return last;
	}

	private String itemStatus(String orderId, String itemId) {
		JSONObject order = backend.store().get("orders", orderId);
		// Scans the order's goods array for a matching id and returns null if none matches. The
		// order itself must exist in the store.
		for (int i = 0; i < order.optJSONArray("goods").length(); i++) {
			JSONObject g = order.optJSONArray("goods").optJSONObject(i);
			if (itemId.equals(g.optString("id"))) {
				return g.optString("status");
			}
		}
		return null;
	}

	/** The state button of goods row n of the first parcel in a paid order's detail. */
	private static View goodsButton(String orderId, int n, Activity[] screen) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailScreen.class)
				.putExtra("orderId", orderId).putExtra("type", 2);
		screen[0] = open(OrderDetailScreen.class, intent);
		ViewGroup parcels = (ViewGroup) screen[0].findViewById(R.id.screen_order_detail_goods_container);
		ListView goods = (ListView) parcels.getChildAt(0).findViewById(R.id.item_order_detail_parent_list);
		return goods.getChildAt(n).findViewById(R.id.item_shop_car_order_status_btn);
	}

	private static OrderRefundScreen list(String type) {
		// The type goes in as the string extra "data". "1" gives the after-sale list, whose title
		// the return test checks.
		return open(OrderRefundScreen.class, new Intent(RuntimeEnvironment.getApplication(), OrderRefundScreen.class)
				.putExtra("data", type));
	}

	private static View row(OrderRefundScreen screen) {
		// The first laid-out row, which the tests treat as the only one the list holds.
		return ((ListView) screen.findViewById(R.id.fragment_order_home_listview)).getChildAt(0);
	}

	@Test
	public void aRefundNeedsAReasonAndARemarkThenOpensItsNegotiation() {
		Activity[] detail = new Activity[1];
		// Goods row 0 of order 2002's first parcel, whose button offers a refund.
		View apply = goodsButton("2002", 0, detail);
		assertEquals("申请退款", ((TextView) apply).getText().toString());
		apply.performClick();
		OrderApplyRefund screen = open(OrderApplyRefund.class, next(detail[0], OrderApplyRefund.class));
		assertEquals("￥258", text(screen, R.id.screen_order_apply_refund_money));

		View done = screen.findViewById(R.id.layout_search_title_right_btn);
		// Done without a reason gives one toast, and with a reason but no remark gives another. No
		// refund record exists until both are given.
		done.performClick();
		idle();
		assertEquals("请选择原因！", ShadowToast.getTextOfLatestToast());
		screen.findViewById(R.id.screen_order_apply_refund_less_goods_layout).performClick();
		done.performClick();
		idle();
		assertEquals("请输入退款说明！", ShadowToast.getTextOfLatestToast());
		assertNull(record("20021"));

		((EditText) screen.findViewById(R.id.screen_order_apply_refund_remark_edite)).setText("地址填错了");
		done.performClick();
		idle();
		// With a reason and remark, a type 1 record is saved and goods row 20021 moves to status
		// 2. The screen then starts the negotiation screen for that item.
		JSONObject refund = record("20021");
		assertEquals("1", refund.optString("type"));
		assertEquals("地址填错了", refund.optString("remark"));
		assertEquals("2", itemStatus("2002", "20021"));

		Intent intent = next(screen, OrderNegotiateRefundScreen.class);
		assertEquals("20021", intent.getStringExtra("itemId"));
		OrderNegotiateRefundScreen negotiate = open(OrderNegotiateRefundScreen.class, intent);
		assertEquals("退款处理中...", text(negotiate, R.id.layout_shop_car_order_status_layout_status_title));
		assertEquals("缺货、少货", text(negotiate, R.id.screen_order_negoiats_refund_cause));
		assertEquals("￥258", text(negotiate, R.id.layout_shop_car_order_status_layout_order_money));
		assertTrue(negotiate.findViewById(R.id.screen_order_negoiats_refund_button).isShown());
		assertEquals("取消退款", text(negotiate, R.id.screen_order_negoiats_refund_button));
	}

	@Test
	public void theReturnIsDoneOnlyOnceAReasonIsPicked() {
		Activity[] detail = new Activity[1];
		// Goods row 1 of order 2005, whose button offers a return.
		View apply = goodsButton("2005", 1, detail);
		assertEquals("申请退货", ((TextView) apply).getText().toString());
		apply.performClick();
		OrderApplyForSalesReturnScreen screen = open(OrderApplyForSalesReturnScreen.class,
				next(detail[0], OrderApplyForSalesReturnScreen.class));
		View done = screen.findViewById(R.id.layout_search_title_right_btn);
		// The done button stays GONE until a reason is picked. Picking one makes it visible,
		// labelled done.
		assertEquals(View.GONE, done.getVisibility());

		screen.findViewById(R.id.order_apply_for_refund_shelf_layout).performClick();
		assertEquals(View.VISIBLE, done.getVisibility());
		assertEquals("完成", ((TextView) done).getText().toString());
		((EditText) screen.findViewById(R.id.order_apply_for_refund_sate)).setText("生产日期过早");
		done.performClick();
		idle();

		// The saved record has kind return, type 2 and status 1, the goods row moves to 3, and the
		// apply screen finishes itself.
		JSONObject ret = record("20052");
		assertEquals("return", ret.optString("kind"));
		assertEquals("2", ret.optString("type"));
		assertEquals("1", ret.optString("status"));
		assertEquals("3", itemStatus("2005", "20052"));
		assertTrue(screen.isFinishing());
		// the detail it was asked from is told to reload and shows the return in progress
		ViewGroup parcels = (ViewGroup) detail[0].findViewById(R.id.screen_order_detail_goods_container);
		ListView goods = (ListView) parcels.getChildAt(0).findViewById(R.id.item_order_detail_parent_list);
		assertEquals("退货中", text(goods.getChildAt(1), R.id.item_shop_car_order_status_btn));
	}

	@Test
	public void theMeTabListsMyRefundsAndOneIsCancelledFromTheList() {
		ContaierActivity home = Robolectric.buildActivity(ContaierActivity.class).setup().get();
		home.findViewById(R.id.mine_check_layout_img).performClick();
		idle();
		// Drains the starts the tabs queued during setup, so next(...) below sees the intent from
		// the refund click.
		while (shadowOf(home).getNextStartedActivity() != null) {
			// what the tabs started on their own
		}
		home.findViewById(R.id.layout_mine_home_order_refund).performClick();
		OrderRefundScreen screen = open(OrderRefundScreen.class, next(home, OrderRefundScreen.class));
		assertEquals("退款商品", text(screen, R.id.layout_search_title_name));
		// The row comes from the fixture's refund on goods 20022 of order 2002, at 59.
		assertEquals("退款处理中 ...", text(row(screen), R.id.item_order_detail_title));
		assertEquals("￥59", text(row(screen), R.id.item_order_detail_total));

		row(screen).findViewById(R.id.item_order_detail_pay_btn).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("确定取消该订单的退款吗？", text(confirm.findViewById(android.R.id.content), R.id.dialog_message));
		// After confirming, refund 1 moves to status 0, goods 20022 returns to 1, and the list
		// becomes empty, so its no-data layout shows.
		confirm.findViewById(R.id.right_button).performClick();
		idle();
		assertEquals("您已成功取消退款", ShadowToast.getTextOfLatestToast());
		assertEquals("0", backend.store().get("refunds", "1").optString("status"));
		assertEquals("1", itemStatus("2002", "20022"));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.fragment_order_home_nodate_layout).getVisibility());
	}

	@Test
	public void anAgreedReturnTakesItsWaybillAndThenShowsItsTracking() {
		// Runs LogisticsService once, with flags 0 and start id 1, and lets it settle before the
		// returns list is built.
		Robolectric.buildService(LogisticsService.class).create().startCommand(0, 1);
		idle();
		OrderRefundScreen returns = list("1");
		assertEquals("售后商品", text(returns, R.id.layout_search_title_name));
		((ViewGroup) row(returns).findViewById(R.id.item_order_detail_goods_container)).getChildAt(0).performClick();
		// Clicking the goods inside the first row opens the negotiation screen with type 1.
		Intent intent = next(returns, OrderNegotiateRefundScreen.class);
		assertEquals(1, intent.getIntExtra("type", 0));
		OrderNegotiateRefundScreen negotiate = open(OrderNegotiateRefundScreen.class, intent);
		ListView steps = (ListView) negotiate.findViewById(R.id.negoiats_refund_listview);
		// The negotiation shows two steps, and its action button offers to fill in the logistics.
		assertEquals(2, steps.getAdapter().getCount());
		assertTrue(text(steps.getChildAt(0), R.id.item_order_check_logistics_location).contains("示例商城售后部"));
		View action = negotiate.findViewById(R.id.screen_order_negoiats_refund_button);
		assertEquals("填写物流", ((TextView) action).getText().toString());

		action.performClick();
		ActivityController<OrderAddLogisticsScreen> add = Robolectric.buildActivity(OrderAddLogisticsScreen.class,
				next(negotiate, OrderAddLogisticsScreen.class)).setup();
		View submit = add.get().findViewById(R.id.screen_order_add_logistics_submint_button);
		// Submitting before a company is chosen only shows a toast.
		submit.performClick();
		assertEquals("请选择物流公司", ShadowToast.getTextOfLatestToast());

		add.get().findViewById(R.id.screen_order_add_logistics_layout).performClick();
		LogisticsListScreen companies = open(LogisticsListScreen.class, next(add.get(), LogisticsListScreen.class));
		ListView names = (ListView) companies.findViewById(R.id.screen_seek_brand_listview);
		// The company list has one row per logistics record in the store. The first row carries
		// the alpha header E.
		assertEquals(backend.store().list("logistics").size(), names.getAdapter().getCount());
		assertEquals("E", text(names.getChildAt(0), R.id.item_brand_search_home_alpha));
		assertEquals("EMS", text(names.getChildAt(0), R.id.item_brand_search_name));
		// Picking row 0 starts OrderAddLogisticsScreen again. That intent is delivered with
		// newIntent to the same add controller, so the chosen company appears on the existing
		// screen.
		names.performItemClick(names.getChildAt(0), 0, 0);
		add.newIntent(next(companies, OrderAddLogisticsScreen.class));
		assertEquals("EMS", text(add.get(), R.id.screen_order_add_logistics_status));
		submit.performClick();
		// With a company chosen but no waybill, another toast is shown and nothing is saved.
		assertEquals("物流单号不能为空", ShadowToast.getTextOfLatestToast());

		((EditText) add.get().findViewById(R.id.screen_order_add_logistics_logisticsNum_text)).setText("EM123456789CN");
		submit.performClick();
		idle();
		// Refund 2 now has status 4, the picked company's logisticsId 6, and the typed waybill.
		// The add screen finishes, and the negotiation's button label changes without the screen
		// being reopened.
		JSONObject ret = backend.store().get("refunds", "2");
		assertEquals("4", ret.optString("status"));
		assertEquals("6", ret.optString("logisticsId"));
		assertEquals("EM123456789CN", ret.optString("waybill"));
		assertTrue(add.get().isFinishing());
		assertEquals("查看物流", ((TextView) action).getText().toString());

		action.performClick();
		// The tracking screen started from the negotiation then lists one entry that mentions the
		// waybill.
		OrderLogisticsScreen tracking = open(OrderLogisticsScreen.class, next(negotiate, OrderLogisticsScreen.class));
		ListView entries = (ListView) tracking.findViewById(R.id.order_check_logistics_listview);
		assertEquals(1, entries.getAdapter().getCount());
		assertTrue(text(entries.getChildAt(0), R.id.item_order_check_logistics_location).contains("EM123456789CN"));
	}

	@Test
	public void cancellingOnTheNegotiationReturnsToTheListItCameFrom() {
		// The itemId, type 2 and returnView 2 extras are what the negotiation gets when it is
		// opened from the refund list.
		Intent intent = new Intent(ctx, OrderNegotiateRefundScreen.class).putExtra("itemId", "20022")
				.putExtra("type", 2).putExtra("returnView", 2);
		OrderNegotiateRefundScreen screen = open(OrderNegotiateRefundScreen.class, intent);
		screen.findViewById(R.id.screen_order_negoiats_refund_button).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
		idle();
		assertEquals("0", backend.store().get("refunds", "1").optString("status"));
		// The last broadcast must be the refund-list refresh, and the next started activity must
		// be OrderRefundScreen.
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		assertEquals("com.hq.keatao.refreshOrderRefundList", sent.get(sent.size() - 1).getAction());
		next(screen, OrderRefundScreen.class);

		// Reopening with the same intent shows the cancelled state and hides the action button.
		screen = open(OrderNegotiateRefundScreen.class, intent);
		assertEquals("取消", text(screen, R.id.layout_shop_car_order_status_layout_status_title));
		assertEquals(View.GONE, screen.findViewById(R.id.screen_order_negoiats_refund_button).getVisibility());
	}

	@Test
	public void aRefundOrReturnIsRefusedWhereItsRulesDoNotAllowIt() {
		// A Goods object built in the test, not read from an order, is passed as the goods extra
		// for item 20031.
		Goods shipping = new Goods();
		shipping.setId("20031");
		shipping.setTotal("168");
		OrderApplyRefund refund = open(OrderApplyRefund.class, new Intent(ctx, OrderApplyRefund.class).putExtra("goods", shipping));
		refund.findViewById(R.id.screen_order_apply_refund_other_layout).performClick();
		((EditText) refund.findViewById(R.id.screen_order_apply_refund_remark_edite)).setText("不想要了");
		refund.findViewById(R.id.layout_search_title_right_btn).performClick();
		idle();
		assertEquals("该商品不能申请退款", ShadowToast.getTextOfLatestToast());

		// 20041: signed for, but the order is not received yet; 20051: its return days are over.
		for (String itemId : new String[] { "20041", "20051" }) {
			// Each attempt picks the else reason before pressing done, so only the item's own
			// rules decide the refusal.
			OrderApplyForSalesReturnScreen ret = open(OrderApplyForSalesReturnScreen.class,
					new Intent(ctx, OrderApplyForSalesReturnScreen.class).putExtra("data", itemId));
			ret.findViewById(R.id.order_apply_for_refund_else_layout).performClick();
			ret.findViewById(R.id.layout_search_title_right_btn).performClick();
			idle();
			assertEquals("该商品不能申请退货", ShadowToast.getTextOfLatestToast());
			assertNull(record(itemId));
		}
		// The store still holds the fixture's two refund rows, so none of the refused attempts
		// wrote one.
		assertEquals(2, backend.store().list("refunds").size());
	}

	@Test
	public void anAgreedReturnNotPostedWithinThreeDaysIsCancelled() {
		JSONObject ret = backend.store().get("refunds", "2");
		// Backdates processTime by 3 × 24 × 3,600,000 + 60,000 = 259,260,000 ms, three days and
		// one minute, before the list loads.
		Store.put(ret, "processTime", System.currentTimeMillis() - 3 * 24 * 3600000L - 60000L);
		OrderRefundScreen returns = list("1");
		// Opening the list cancels the return: the row title shows cancelled, refund 2 moves to
		// status 0, and goods 20062 returns to 1.
		assertEquals("取消退款", text(row(returns), R.id.item_order_detail_title));
		assertEquals("0", ret.optString("status"));
		assertEquals("1", itemStatus("2006", "20062"));
	}
}
