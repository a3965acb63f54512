// Backend replacement for keatao's *.example hosts (api.shop.example, api.mall-service.example,
// api.shop-backend.example, admin.mall-service.example, image hosts, h5 pages): test code only.
package replacement;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Orders: the badge counts of the "mine" page, my orders, their detail, a parcel's tracking,
 * cancelling, confirming receipt, reviewing, and paying: the pay way, the AliPay order string,
 * the WeChat prepay and the tariff paid. Orders are the rows of the "orders" table; refunds and
 * returns share the "refunds" table, told apart by "kind".
 *
 * An order's status: 1 unpaid, 2 paid (its parcels move 1 processing, 2 shipping, 3 signed,
 * 4 at customs with a tariff due), 3 received, 4 reviewed, 0 closed unpaid after
 * {@link #PAY_TIME}, 5 cancelled. Nothing here marks an order paid: that is the payment
 * provider's notice, which the pay stand-ins never send.
 */
public final class OrderApi {
	/** Orders a page of my orders. */
	static final int PAGE = 10;
	/** How long an unpaid order waits for its payment. */
	static final long PAY_TIME = 48 * 3600000L;
	/** The shop's accounts with the payment providers (the WeChat app id is the one the app registers). */
	static final String ALIPAY_PARTNER = "2088000000000001";
	static final String ALIPAY_SELLER = "pay@shop.example";
	static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";
	static final String WEIXIN_PARTNER = "1900000001";
	static final String SIGN_KEY = "keatao-replacement-sign-key";

	private OrderApi() {
	}

	public static void register(Backend b) {
		b.route(Backend.SHOP + "users/order/getAmount", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return amount(r);
			}
		});
		b.route(Backend.SHOP + "users/order/getOrder", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return list(r);
			}
		});
		b.route(Backend.SHOP + "users/order/orderDetail", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return detail(order(r));
			}
		});
		b.route(Backend.SHOP + "users/order/payOrderDetail", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return paidDetail(order(r));
			}
		});
		b.route(Backend.SHOP + "order/logistics/getLogistics", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return logistics(r);
			}
		});
		b.route(Backend.SHOP + "users/order/cancelOrder", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return cancel(r);
			}
		});
		b.route(Backend.SHOP + "users/order/confirmReceipt", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return confirmReceipt(r);
			}
		});
		b.route(Backend.SHOP + "order/evaluate/addEvaluate", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return evaluate(r);
			}
		});
		b.route(Backend.SHOP + "users/order/updateOrder", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return payWay(r);
			}
		});
		b.route(Backend.SHOP + "alipay/pay", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return alipay(r);
			}
		});
		b.route(Backend.SHOP_SHOP + "tenpay/pay", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return weixin(r);
			}
		});
		b.route(Backend.SHOP + "users/order/receipt", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return tariffPaid(r);
			}
		});
	}

	/**
	 * The user's orders awaiting payment (status 1, "amount"), receipt (2, "amount1") and
	 * review (3, "amount2"), and the refunds ("amount3") and returns ("amount4") still in progress:
	 * a refund requested or agreed (1, 2), a return requested, agreed or posted back (1, 2, 4).
	 * A user without orders, or no user yet, gets zeros.
	 */
	static Object amount(Request r) {
		Store store = r.store();
		String userId = r.userId();
		closeExpired(store);
		int[] byStatus = new int[4];
		for (JSONObject order : store.findAll("orders", "userId", userId)) {
			long status = Store.whole(order, "status");
			if (status >= 1 && status <= 3) {
				byStatus[(int) status]++;
			}
		}
		int refunds = 0;
		int returns = 0;
		for (JSONObject refund : store.findAll("refunds", "userId", userId)) {
			String status = Store.str(refund, "status");
			if ("return".equals(Store.str(refund, "kind"))) {
				if ("1".equals(status) || "2".equals(status) || "4".equals(status)) {
					returns++;
				}
			} else if ("1".equals(status) || "2".equals(status)) {
				refunds++;
			}
		}
		JSONObject o = new JSONObject();
		Store.put(o, "amount", String.valueOf(byStatus[1]));
		Store.put(o, "amount1", String.valueOf(byStatus[2]));
		Store.put(o, "amount2", String.valueOf(byStatus[3]));
		Store.put(o, "amount3", String.valueOf(refunds));
		Store.put(o, "amount4", String.valueOf(returns));
		return o;
	}

	/** The user's orders, newest first, all of them or those whose status is "type". */
	static Object list(Request r) throws Fail {
		Store store = r.store();
		String userId = r.requireUserId();
		String type = r.param("type");
		closeExpired(store);
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject order : store.findAll("orders", "userId", userId)) {
			if (type == null || type.equals(Store.str(order, "status"))) {
				rows.add(order);
			}
		}
		Collections.sort(rows, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				int c = Long.compare(Store.whole(b, "createTime"), Store.whole(a, "createTime"));
				return c != 0 ? c : Long.compare(Store.whole(b, "id"), Store.whole(a, "id"));
			}
		});
		JSONArray out = new JSONArray();
		for (JSONObject order : Store.page(rows, r.page(), PAGE)) {
			JSONObject o = Store.pick(order, "id", "status", "createTime");
			Store.put(o, "total", Store.money(Store.num(order, "total")));
			Store.put(o, "payments", Store.money(Store.num(order, "payments")));
			Store.put(o, "receipt", signed(order) ? "1" : "0");
			JSONArray goods = new JSONArray();
			for (JSONObject g : goodsOf(order)) {
				goods.put(goods(g));
			}
			Store.put(o, "goods", goods);
			out.put(o);
		}
		return out;
	}

	/** An order as the unpaid detail shows it; restTime is what is left of its pay time (ms). */
	static Object detail(JSONObject order) {
		JSONObject o = Store.pick(order, "id", "userId", "status", "createTime", "couponCodeId", "name", "remark");
		putMoney(o, order, "total", "discount", "domesticFee", "foreignFee");
		long rest = 0;
		if ("1".equals(Store.str(order, "status"))) {
			rest = Math.max(0, Store.whole(order, "createTime") + PAY_TIME - System.currentTimeMillis());
		}
		Store.put(o, "restTime", String.valueOf(rest));
		Store.put(o, "address", address(order));
		JSONArray goods = new JSONArray();
		for (JSONObject g : goodsOf(order)) {
			goods.put(goods(g));
		}
		Store.put(o, "goods", goods);
		return o;
	}

	/** An order with its parcels, each with its goods (and how many days a return is open). */
	static Object paidDetail(JSONObject order) {
		JSONObject o = Store.pick(order, "id", "userId", "status", "createTime", "updateTime", "couponCodeId", "name",
				"remark", "payType");
		putMoney(o, order, "total", "payments", "discount", "domesticFee", "foreignFee");
		Store.put(o, "address", address(order));
		JSONArray parcels = new JSONArray();
		for (JSONObject parcel : parcelsOf(order)) {
			JSONObject p = Store.pick(parcel, "id", "status", "supplierId");
			Store.put(p, "orderId", Store.str(order, "id"));
			Store.put(p, "userId", Store.str(order, "userId"));
			Store.put(p, "tariff", Store.money(Store.num(parcel, "tariff")));
			JSONArray goods = new JSONArray();
			JSONArray ids = parcel.optJSONArray("goodsIds");
			for (JSONObject g : goodsOf(order)) {
				for (int i = 0; ids != null && i < ids.length(); i++) {
					if (Store.str(g, "id").equals(ids.optString(i))) {
						goods.put(Store.put(goods(g), "numberDays", Store.str(g, "numberDays")));
					}
				}
			}
			Store.put(p, "goods", goods);
			parcels.put(p);
		}
		Store.put(o, "parcel", parcels);
		return o;
	}

	/** A parcel of the user's orders: its tracking, newest first. */
	static Object logistics(Request r) throws Fail {
		String userId = r.requireUserId();
		String parcelId = r.require("parcelId");
		for (JSONObject order : r.store().findAll("orders", "userId", userId)) {
			for (JSONObject parcel : parcelsOf(order)) {
				if (parcelId.equals(Store.str(parcel, "id"))) {
					List<JSONObject> entries = rows(parcel.optJSONArray("tracking"));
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
			}
		}
		throw new Fail("包裹不存在");
	}

	/** An unpaid order is cancelled (5); its goods go back into stock and its coupon can be used again. */
	static Object cancel(Request r) throws Fail {
		JSONObject order = order(r);
		if (!"1".equals(Store.str(order, "status"))) {
			throw new Fail("该订单不能取消");
		}
		close(r.store(), order, "5");
		return Backend.TRUE;
	}

	/** A paid order whose parcels are all signed for is received (3), awaiting its review. */
	static Object confirmReceipt(Request r) throws Fail {
		JSONObject order = order(r);
		if (!"2".equals(Store.str(order, "status"))) {
			throw new Fail("该订单不能确认收货");
		}
		if (!signed(order)) {
			throw new Fail("包裹尚未全部签收");
		}
		Store.put(order, "status", "3");
		Store.put(order, "updateTime", System.currentTimeMillis());
		return Backend.TRUE;
	}

	/**
	 * The reviews of a received order, one a goods ([{goodsId, score, content}]; score 1 good,
	 * 2 neutral, 3 bad; content "null" when none was written), kept in "evaluations"; the order is
	 * then completed (4).
	 */
	static Object evaluate(Request r) throws Fail {
		JSONObject order = order(r);
		if (!"3".equals(Store.str(order, "status"))) {
			throw new Fail("该订单不能评价");
		}
		List<JSONObject> reviews;
		try {
			reviews = rows(new JSONArray(r.require("goods")));
		} catch (JSONException e) {
			throw new Fail("参数错误：goods");
		}
		if (reviews.isEmpty()) {
			throw new Fail("您还没选择对商品的评价");
		}
		for (JSONObject review : reviews) {
			if (!hasGoods(order, Store.str(review, "goodsId"))) {
				throw new Fail("订单中没有这件商品");
			}
			String score = Store.str(review, "score");
			if (!"1".equals(score) && !"2".equals(score) && !"3".equals(score)) {
				throw new Fail("您还没选择对商品的评价");
			}
		}
		long now = System.currentTimeMillis();
		for (JSONObject review : reviews) {
			String content = Store.str(review, "content");
			JSONObject row = new JSONObject();
			Store.put(row, "goodsId", Store.str(review, "goodsId"));
			Store.put(row, "userId", Store.str(order, "userId"));
			Store.put(row, "orderId", Store.str(order, "id"));
			Store.put(row, "score", Store.str(review, "score"));
			Store.put(row, "content", "null".equals(content) ? "" : content.trim());
			Store.put(row, "createTime", now);
			r.store().add("evaluations", row);
		}
		Store.put(order, "status", "4");
		Store.put(order, "updateTime", now);
		return Backend.TRUE;
	}

	/** The pay way chosen for an unpaid order (1 AliPay, 2 WeChat, 4 China Merchants Bank). */
	static Object payWay(Request r) throws Fail {
		JSONObject order = order(r);
		String payType = r.param("payType");
		if (!"1".equals(payType) && !"2".equals(payType) && !"4".equals(payType)) {
			throw new Fail("请选择支付方式");
		}
		if (!"1".equals(Store.str(order, "status"))) {
			throw new Fail("该订单不能支付");
		}
		Store.put(order, "payType", payType);
		Store.put(order, "updateTime", System.currentTimeMillis());
		return Backend.TRUE;
	}

	/** The signed AliPay order string for what the order owes (its total, or the tariff due). */
	static Object alipay(Request r) throws Fail {
		JSONObject order = payable(r);
		double due = due(order);
		String subject = r.param("name", "示例商城");
		String content = "partner=\"" + ALIPAY_PARTNER + "\"&seller_id=\"" + ALIPAY_SELLER + "\"&out_trade_no=\""
				+ tradeNo(order) + "\"&subject=\"" + subject + "\"&body=\"" + subject + "\"&total_fee=\""
				+ Store.money(due) + "\"&notify_url=\"http://" + Backend.SHOP + "alipay/notify\""
				+ "&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"&it_b_pay=\"30m\"";
		String signed = content + "&sign=\"" + md5(content + SIGN_KEY) + "\"&sign_type=\"MD5\"";
		return Store.put(new JSONObject(), "order", signed);
	}

	/** A WeChat prepay for what the order owes, signed as the WeChat client checks it. */
	static Object weixin(Request r) throws Fail {
		JSONObject order = payable(r);
		due(order);
		long now = System.currentTimeMillis();
		// The prepay id is built here from the time and the trade number. A real WeChat Pay prepay
		// id is issued by WeChat Pay's unified order call, so the client is handed one that WeChat
		// Pay itself never issued.
		String prepayId = "wx" + now + tradeNo(order);
		String nonce = UUID.randomUUID().toString().replace("-", "");
		String timestamp = String.valueOf(now / 1000);
		String sign = md5("appid=" + WEIXIN_APP_ID + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid="
				+ WEIXIN_PARTNER + "&prepayid=" + prepayId + "&timestamp=" + timestamp + "&key=" + SIGN_KEY)
				.toUpperCase();
		JSONObject o = new JSONObject();
		Store.put(o, "appid", WEIXIN_APP_ID);
		Store.put(o, "partnerid", WEIXIN_PARTNER);
		Store.put(o, "prepayid", prepayId);
		Store.put(o, "package", "Sign=WXPay");
		Store.put(o, "noncestr", nonce);
		Store.put(o, "timestamp", timestamp);
		Store.put(o, "sign", sign);
		return o;
	}

	/**
	 * The tariff of a paid order was paid: its parcels at customs are cleared and ship on (2).
	 * The app always sends payType and receipt "0"; they are not read.
	 */
	static Object tariffPaid(Request r) throws Fail {
		JSONObject order = order(r);
		if (!"2".equals(Store.str(order, "status")) || tariffDue(order) <= 0) {
			throw new Fail("该订单没有待缴的关税");
		}
		long now = System.currentTimeMillis();
		for (JSONObject parcel : parcelsOf(order)) {
			if ("4".equals(Store.str(parcel, "status"))) {
				Store.put(parcel, "status", "2");
				JSONObject entry = new JSONObject();
				Store.put(entry, "location", "【海关】关税已缴纳，清关完成");
				Store.put(entry, "locationTime", now);
				JSONArray tracking = parcel.optJSONArray("tracking");
				if (tracking == null) {
					tracking = new JSONArray();
					Store.put(parcel, "tracking", tracking);
				}
				tracking.put(entry);
			}
		}
		Store.put(order, "updateTime", now);
		return Backend.TRUE;
	}

	// ---- shared by the order endpoints (and by pay calls of other areas) ----

	/** The order "orderId" of the user "userId"; another user's order is not found. */
	static JSONObject order(Request r) throws Fail {
		String userId = r.requireUserId();
		String orderId = r.require("orderId");
		closeExpired(r.store());
		JSONObject order = r.store().get("orders", orderId);
		if (order == null || !userId.equals(Store.str(order, "userId"))) {
			throw new Fail("订单不存在");
		}
		return order;
	}

	/** The order a payment ({@link #alipay}, {@link #weixin}) is for: a shop order, else a group-buy order of the user. */
	static JSONObject payable(Request r) throws Fail {
		if (r.store().get("orders", r.require("orderId")) == null) {
			return GrouponApi.order(r);
		}
		return order(r);
	}

	/** What the order owes now: an unpaid order its total, a paid one its tariff due; else nothing to pay. */
	static double due(JSONObject order) throws Fail {
		String status = Store.str(order, "status");
		if ("1".equals(status)) {
			return Store.num(order, "total");
		}
		if ("2".equals(status) && tariffDue(order) > 0) {
			return tariffDue(order);
		}
		throw new Fail("该订单无需支付");
	}

	/** Closes (0) the unpaid orders whose pay time is over, and the returns not posted back in time. */
	static void closeExpired(Store store) {
		long now = System.currentTimeMillis();
		RefundApi.closeExpired(store);
		for (JSONObject order : store.list("orders")) {
			if ("1".equals(Store.str(order, "status")) && Store.whole(order, "createTime") + PAY_TIME <= now) {
				close(store, order, "0");
			}
		}
	}

	/** Closes an unpaid order: its goods go back into stock, its coupon is usable again until it ends. */
	static void close(Store store, JSONObject order, String status) {
		long now = System.currentTimeMillis();
		for (JSONObject g : goodsOf(order)) {
			JSONObject item = Store.stockItem(store.get("goods", Store.str(g, "goodsId")), Store.str(g, "stockId"));
			if (item != null) {
				Store.put(item, "amount", Store.whole(item, "amount") + Store.whole(g, "amount"));
			}
		}
		JSONObject code = store.get("couponCodes", Store.str(order, "couponCodeId"));
		if (code != null && "2".equals(Store.str(code, "status"))) {
			Store.put(code, "status", Store.whole(code, "endTime") > now ? "1" : "3");
		}
		Store.put(order, "status", status);
		Store.put(order, "updateTime", now);
	}

	/** Whether every parcel of the order is signed for (the order may then be confirmed received). */
	static boolean signed(JSONObject order) {
		List<JSONObject> parcels = parcelsOf(order);
		for (JSONObject parcel : parcels) {
			if (!"3".equals(Store.str(parcel, "status"))) {
				return false;
			}
		}
		return "2".equals(Store.str(order, "status")) && !parcels.isEmpty();
	}

	/** The tariff due on the order's parcels held at customs (4). */
	static double tariffDue(JSONObject order) {
		double due = 0;
		for (JSONObject parcel : parcelsOf(order)) {
			if ("4".equals(Store.str(parcel, "status"))) {
				due += Store.num(parcel, "tariff");
			}
		}
		return due;
	}

	/** The trade number of a payment: the order id, and for the tariff of a paid order the id and "T". */
	private static String tradeNo(JSONObject order) {
		return Store.str(order, "id") + ("2".equals(Store.str(order, "status")) ? "T" : "");
	}

	static JSONObject goods(JSONObject g) {
		JSONObject o = Store.pick(g, "id", "goodsId", "stockId", "name", "smallImage", "amount", "status");
		putMoney(o, g, "price", "foreignFee", "domesticFee", "total");
		Store.put(o, "attributes", Store.skuAttributes(g));
		return o;
	}

	private static JSONObject address(JSONObject order) {
		return Store.pick(order.optJSONObject("address"), "area", "contact", "postalCode", "contactNumber", "address");
	}

	private static void putMoney(JSONObject out, JSONObject row, String... fields) {
		for (String field : fields) {
			Store.put(out, field, Store.money(Store.num(row, field)));
		}
	}

	static List<JSONObject> goodsOf(JSONObject order) {
		return rows(order.optJSONArray("goods"));
	}

	static List<JSONObject> parcelsOf(JSONObject order) {
		return rows(order.optJSONArray("parcels"));
	}

	private static boolean hasGoods(JSONObject order, String goodsId) {
		for (JSONObject g : goodsOf(order)) {
			if (Store.str(g, "goodsId").equals(goodsId)) {
				return true;
			}
		}
		return false;
	}

	static List<JSONObject> rows(JSONArray array) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject row = array.optJSONObject(i);
			if (row != null) {
				rows.add(row);
			}
		}
		return rows;
	}

	private static String md5(String text) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
