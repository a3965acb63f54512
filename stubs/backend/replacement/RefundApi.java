// Backend replacement for keatao's *.example hosts (api.shop.example, api.mall-service.example,
// api.shop-backend.example, admin.mall-service.example, image hosts, h5 pages): test code only.
package replacement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Refunds and returns: asking a refund of a goods not shipped yet or the return of a goods signed
 * for, my refunds and returns, one of them, cancelling a request, the waybill of a return posted
 * back and its tracking.
 *
 * Both are rows of the "refunds" table, told apart by "kind" ("refund" / "return"); a row names the
 * order goods row it is for ("orderId", "itemId"). A refund's status: 1 requested, 2 agreed,
 * 3 rejected ("message" says why), 4 and 5 refunded, 0 cancelled. A return's: 1 requested, 2 agreed
 * (the goods go back to "returnAddress" within {@link #POST_TIME}, else the return is cancelled),
 * 3 rejected, 4 waybill given, 5 returned and refunded, 0 cancelled. Agreeing, rejecting and paying
 * back are the shop's work, outside the app. The goods row reads 2 while a refund is asked, 3 while
 * a return is, and gets its former status back when the request is cancelled.
 */
public final class RefundApi {
	/** Requests a page of my refunds or returns. */
	static final int PAGE = 10;
	/** How long an agreed return waits for its waybill. */
	static final long POST_TIME = 3 * 24 * 3600000L;
	static final String REFUND = "refund";
	static final String RETURN = "return";

	private RefundApi() {
	}

	public static void register(Backend b) {
		b.route(Backend.SHOP + "users/order/addRefund", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return addRefund(r);
			}
		});
		b.route(Backend.SHOP + "users/order/addRefundGoods", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return addReturn(r);
			}
		});
		b.route(Backend.SHOP + "users/order/getRefund", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return list(r, REFUND);
			}
		});
		b.route(Backend.SHOP + "users/order/getRefundGoods", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return list(r, RETURN);
			}
		});
		b.route(Backend.SHOP + "users/order/refund", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return detail(r, REFUND);
			}
		});
		b.route(Backend.SHOP + "users/order/refundGoods", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return detail(r, RETURN);
			}
		});
		b.route(Backend.SHOP + "users/order/cancel", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return cancel(r, REFUND);
			}
		});
		b.route(Backend.SHOP + "users/order/cancelGoods", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return cancel(r, RETURN);
			}
		});
		b.route(Backend.SHOP + "order/logistics/addLogistics", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return addWaybill(r);
			}
		});
		b.route(Backend.SHOP + "order/logistics/getRefundLogistics", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return tracking(r);
			}
		});
	}

	/**
	 * A refund of a goods row whose parcel is still being processed (1) and which has no
	 * request open (1), for the row's total; reason "type" 1–4 and a remark are required.
	 */
	static Object addRefund(Request r) throws Fail {
		String userId = r.requireUserId();
		String type = reason(r);
		String remark = r.param("remark", "").trim();
		if (remark.isEmpty()) {
			throw new Fail("请输入退款说明！");
		}
		JSONObject[] found = item(r.store(), userId, r.require("itemId"));
		JSONObject order = found[0];
		JSONObject item = found[2];
		if (!"2".equals(Store.str(order, "status")) || !"1".equals(Store.str(found[1], "status"))
				|| !"1".equals(Store.str(item, "status"))) {
			throw new Fail("该商品不能申请退款");
		}
		add(r.store(), REFUND, order, item, type, remark);
		return Backend.TRUE;
	}

	/**
	 * A return of a goods row signed for (parcel 3) in a received or completed order (3, 4),
	 * with no request open (1) or whose refund was refused (5), while its return days last;
	 * reason "type" 1–4 is required, the remark may be empty, "images" are comma-joined URLs.
	 */
	static Object addReturn(Request r) throws Fail {
		String userId = r.requireUserId();
		String type = reason(r);
		JSONObject[] found = item(r.store(), userId, r.require("itemId"));
		JSONObject order = found[0];
		JSONObject item = found[2];
		String status = Store.str(item, "status");
		String orderStatus = Store.str(order, "status");
		if (!("3".equals(orderStatus) || "4".equals(orderStatus)) || !"3".equals(Store.str(found[1], "status"))
				|| !("1".equals(status) || "5".equals(status)) || Store.whole(item, "numberDays") <= 0) {
			throw new Fail("该商品不能申请退货");
		}
		JSONObject row = add(r.store(), RETURN, order, item, type, r.param("remark", "").trim());
		JSONArray images = new JSONArray();
		for (String image : r.param("images", "").split(",")) {
			if (!image.trim().isEmpty()) {
				images.put(image.trim());
			}
		}
		Store.put(row, "images", images);
		return Backend.TRUE;
	}

	/** My refunds or returns, newest first, each with its goods row. */
	static Object list(Request r, String kind) throws Fail {
		Store store = r.store();
		String userId = r.requireUserId();
		OrderApi.closeExpired(store);
		JSONArray out = new JSONArray();
		for (JSONObject row : Store.page(newestFirst(store, userId, kind), r.page(), PAGE)) {
			JSONObject o = Store.pick(row, "id", "itemId", "status", "createdTime");
			Store.put(o, "total", Store.money(Store.num(row, "total")));
			Store.put(o, "goods", OrderApi.goods(item(store, userId, Store.str(row, "itemId"))[2]));
			out.put(o);
		}
		return out;
	}

	/**
	 * The latest refund or return of a goods row, with its times (ms; "" until they
	 * happen); a return also with its photos, the waybill time and the address to post it to.
	 */
	static Object detail(Request r, String kind) throws Fail {
		Store store = r.store();
		String userId = r.requireUserId();
		String itemId = r.require("itemId");
		OrderApi.closeExpired(store);
		for (JSONObject row : newestFirst(store, userId, kind)) {
			if (itemId.equals(Store.str(row, "itemId"))) {
				JSONObject o = Store.pick(row, "id", "type", "remark", "status", "message", "createdTime",
						"processTime", "finishTime");
				Store.put(o, "total", Store.money(Store.num(row, "total")));
				if (RETURN.equals(kind)) {
					Store.put(o, "locationTime", Store.str(row, "locationTime"));
					JSONArray images = row.optJSONArray("images");
					Store.put(o, "images", images == null ? new JSONArray() : images);
					JSONObject to = store.object("returnAddress");
					for (String field : new String[] { "contact", "contactNumber", "address", "postalCode" }) {
						Store.put(o, field, Store.str(to, field));
					}
				}
				return o;
			}
		}
		throw new Fail(notFound(kind));
	}

	/** A request not answered yet (1) is cancelled (0); its goods row is as before it. */
	static Object cancel(Request r, String kind) throws Fail {
		Store store = r.store();
		OrderApi.closeExpired(store);
		JSONObject row = record(r, kind);
		if (!"1".equals(Store.str(row, "status"))) {
			throw new Fail(REFUND.equals(kind) ? "该退款不能取消" : "该退货不能取消");
		}
		close(store, row);
		return Backend.TRUE;
	}

	/**
	 * The waybill of an agreed return (2): a company of the "logistics" table and its number;
	 * the return then waits for the goods (4), and its tracking starts with the posting.
	 */
	static Object addWaybill(Request r) throws Fail {
		Store store = r.store();
		OrderApi.closeExpired(store);
		JSONObject row = record(r, RETURN);
		if (!"2".equals(Store.str(row, "status"))) {
			throw new Fail("该退货不能填写物流");
		}
		JSONObject company = store.get("logistics", r.param("logisticsId"));
		if (company == null) {
			throw new Fail("请选择物流公司");
		}
		String waybill = r.param("waybill", "").trim();
		if (waybill.isEmpty()) {
			throw new Fail("物流单号不能为空");
		}
		long now = System.currentTimeMillis();
		JSONObject entry = new JSONObject();
		Store.put(entry, "location", "【" + Store.str(company, "name") + "】" + waybill + " 买家已寄出退货商品");
		Store.put(entry, "locationTime", now);
		Store.put(row, "logisticsId", Store.str(company, "id"));
		Store.put(row, "waybill", waybill);
		Store.put(row, "locationTime", now);
		Store.put(row, "tracking", new JSONArray().put(entry));
		Store.put(row, "status", "4");
		return Backend.TRUE;
	}

	/** The tracking of a return posted back, newest first (empty before its waybill). */
	static Object tracking(Request r) throws Fail {
		List<JSONObject> entries = OrderApi.rows(record(r, RETURN).optJSONArray("tracking"));
		Collections.sort(entries, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				return Long.compare(Store.whole(b, "locationTime"), Store.whole(a, "locationTime"));
			}
		});
		JSONArray out = new JSONArray();
		for (JSONObject entry : entries) {
			out.put(Store.pick(entry, "location", "locationTime"));
		}
		return out;
	}

	/** Cancels (0) the agreed returns whose goods were not posted back within {@link #POST_TIME}. */
	static void closeExpired(Store store) {
		long now = System.currentTimeMillis();
		for (JSONObject row : store.findAll("refunds", "kind", RETURN)) {
			if ("2".equals(Store.str(row, "status")) && Store.whole(row, "processTime") + POST_TIME <= now) {
				close(store, row);
			}
		}
	}

	// ---- helpers ----

	/** The reason "type", 1 to 4. */
	private static String reason(Request r) throws Fail {
		String type = r.param("type", "");
		if (!"1".equals(type) && !"2".equals(type) && !"3".equals(type) && !"4".equals(type)) {
			throw new Fail("请选择原因！");
		}
		return type;
	}

	/** The user's goods row itemId as {order, its parcel (null when none), the row}. */
	private static JSONObject[] item(Store store, String userId, String itemId) throws Fail {
		for (JSONObject order : store.findAll("orders", "userId", userId)) {
			for (JSONObject g : OrderApi.goodsOf(order)) {
				if (itemId.equals(Store.str(g, "id"))) {
					return new JSONObject[] { order, parcelOf(order, itemId), g };
				}
			}
		}
		throw new Fail("订单商品不存在");
	}

	private static JSONObject parcelOf(JSONObject order, String itemId) {
		for (JSONObject parcel : OrderApi.parcelsOf(order)) {
			JSONArray ids = parcel.optJSONArray("goodsIds");
			for (int i = 0; ids != null && i < ids.length(); i++) {
				if (itemId.equals(ids.optString(i))) {
					return parcel;
				}
			}
		}
		return null;
	}

	/** A new request (1) for the goods row, which is marked 2 (refund) or 3 (return). */
	private static JSONObject add(Store store, String kind, JSONObject order, JSONObject item, String type,
			String remark) {
		JSONObject row = new JSONObject();
		Store.put(row, "kind", kind);
		Store.put(row, "userId", Store.str(order, "userId"));
		Store.put(row, "orderId", Store.str(order, "id"));
		Store.put(row, "itemId", Store.str(item, "id"));
		Store.put(row, "type", type);
		Store.put(row, "remark", remark);
		Store.put(row, "status", "1");
		Store.put(row, "message", "");
		Store.put(row, "total", Store.num(item, "total"));
		Store.put(row, "createdTime", System.currentTimeMillis());
		Store.put(row, "itemStatus", Store.str(item, "status"));
		store.add("refunds", row);
		Store.put(item, "status", REFUND.equals(kind) ? "2" : "3");
		return row;
	}

	/** Cancels a request (0): its goods row gets back the status it had before (1 when unknown). */
	private static void close(Store store, JSONObject row) {
		Store.put(row, "status", "0");
		JSONObject order = store.get("orders", Store.str(row, "orderId"));
		for (JSONObject g : OrderApi.goodsOf(order)) {
			if (Store.str(g, "id").equals(Store.str(row, "itemId"))) {
				String before = Store.str(row, "itemStatus");
				Store.put(g, "status", before.isEmpty() ? "1" : before);
			}
		}
	}

	/** The user's refund or return "id". */
	private static JSONObject record(Request r, String kind) throws Fail {
		String userId = r.requireUserId();
		JSONObject row = r.store().get("refunds", r.require("id"));
		if (row == null || !userId.equals(Store.str(row, "userId")) || !kind.equals(Store.str(row, "kind"))) {
			throw new Fail(notFound(kind));
		}
		return row;
	}

	private static List<JSONObject> newestFirst(Store store, String userId, String kind) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject row : store.findAll("refunds", "userId", userId)) {
			if (kind.equals(Store.str(row, "kind"))) {
				rows.add(row);
			}
		}
		Collections.sort(rows, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				int c = Long.compare(Store.whole(b, "createdTime"), Store.whole(a, "createdTime"));
				return c != 0 ? c : Long.compare(Store.whole(b, "id"), Store.whole(a, "id"));
			}
		});
		return rows;
	}

	private static String notFound(String kind) {
		return REFUND.equals(kind) ? "退款不存在" : "退货不存在";
	}
}
