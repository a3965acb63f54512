// Backend replacement for keatao's *.example hosts (api.shop.example, api.mall-service.example,
// api.shop-backend.example, admin.mall-service.example, image hosts, h5 pages): test code only.
package replacement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Group-buys: the list of groups open to join, joining one, my group-buy orders, their detail,
 * tracking and refund, confirming arrival and
 * the pay way. A group is a row of the "groupons" table: the goods, how many pieces make it
 * succeed (amount), how many have joined (number) and its time. A group-buy order is a row of
 * "grouponOrders": status 0 closed (its "refund" tells the money back), 1 awaiting payment, 2 the
 * group succeeded (shipping; "tracking" holds the parcel's way), 3 finished. Nothing here marks an
 * order paid: that is the payment provider's notice, which the pay stand-ins never send.
 */
public final class GrouponApi {
	/** Groups per {@link #groupons} page. */
	static final int PAGE = 10;

	private GrouponApi() {
	}

	public static void register(Backend b) {
		b.route(Backend.SHOP_SHOP + "goods/getGroupon", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return groupons(r);
			}
		});
		b.route(Backend.SHOP_SHOP + "users/groupon/order/addGroupon", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return join(r);
			}
		});
		b.route(Backend.SHOP_SHOP + "users/groupon/order/getGroupon", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return orders(r);
			}
		});
		b.route(Backend.SHOP_SHOP + "users/groupon/order/grouponDetail", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return detail(r.store(), order(r));
			}
		});
		b.route(Backend.SHOP_SHOP + "groupon/order/logistics/getGrouponLogistics", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return logistics(order(r));
			}
		});
		b.route(Backend.SHOP_SHOP + "users/groupon/order/refundDetail", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return refund(order(r));
			}
		});
		b.route(Backend.SHOP_SHOP + "users/groupon/order/confirmReceipt", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return confirmReceipt(order(r));
			}
		});
		b.route(Backend.SHOP_SHOP + "users/groupon/order/updateGroupon", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return payWay(r);
			}
		});
	}

	/** The groups that have started and not ended, the soonest to end first. */
	static Object groupons(Request r) throws Fail {
		Store store = r.store();
		long now = r.now();
		List<JSONObject> open = new ArrayList<JSONObject>();
		for (JSONObject groupon : store.list("groupons")) {
			if (Store.whole(groupon, "startTime") <= now && Store.whole(groupon, "endTime") > now
					&& store.get("goods", Store.str(groupon, "goodsId")) != null) {
				open.add(groupon);
			}
		}
		Collections.sort(open, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				return Long.compare(Store.whole(a, "endTime"), Store.whole(b, "endTime"));
			}
		});
		JSONArray out = new JSONArray();
		for (JSONObject groupon : Store.page(open, r.page(), PAGE)) {
			JSONObject goods = store.get("goods", Store.str(groupon, "goodsId"));
			JSONObject g = Store.pick(goods, "id", "name");
			Store.put(g, "presentPrice", Store.money(Store.num(goods, "presentPrice")));
			Store.put(g, "refPrice", Store.money(Store.num(goods, "refPrice")));
			JSONArray images = goods.optJSONArray("images");
			Store.put(g, "images", images == null ? new JSONArray() : images);
			JSONObject o = Store.pick(groupon, "id", "amount", "number", "decription", "goodsId");
			Store.put(o, "endTime", Store.whole(groupon, "endTime"));
			Store.put(o, "goods", g);
			out.put(o);
		}
		return out;
	}

	/**
	 * The user joins an open group with amount pieces of a SKU of its goods, at the goods'
	 * price, to the address sent as JSON text; the pieces leave the stock and the group counts one
	 * more. The order awaits its payment (1). originalPrice is not read: the price is the store's.
	 */
	static Object join(Request r) throws Fail {
		Store store = r.store();
		String userId = r.requireUserId();
		JSONObject groupon = store.get("groupons", r.require("grouponId"));
		long now = r.now();
		if (groupon == null || Store.whole(groupon, "startTime") > now || Store.whole(groupon, "endTime") <= now) {
			throw new Fail("该团购已结束");
		}
		JSONObject goods = store.get("goods", Store.str(groupon, "goodsId"));
		JSONObject item = Store.stockItem(goods, r.require("stockId"));
		if (item == null) {
			throw new Fail("商品规格不存在");
		}
		int amount = r.intParam("amount", 0);
		if (Store.whole(item, "amount") < amount) {
			throw new Fail("库存不足");
		}
		JSONObject address;
		try {
			address = new JSONObject(r.require("address"));
		} catch (JSONException e) {
			throw new Fail("请选择收货地址");
		}
		address = Store.pick(address, "contact", "contactNumber", "area", "address", "postalCode", "provinceId",
				"cityId", "districtId");
		double price = Store.num(goods, "presentPrice");
		JSONObject order = Store.pick(goods, "name", "smallImage");
		Store.put(order, "userId", userId);
		Store.put(order, "grouponId", Store.str(groupon, "id"));
		Store.put(order, "goodsId", Store.str(goods, "id"));
		Store.put(order, "stockId", Store.str(item, "id"));
		Store.put(order, "price", price);
		Store.put(order, "refPrice", Store.num(goods, "refPrice"));
		Store.put(order, "amount", amount);
		Store.put(order, "total", price * amount);
		Store.put(order, "attributes", Store.skuAttributes(item));
		Store.put(order, "address", address);
		Store.put(order, "status", "1");
		Store.put(order, "payType", r.param("payType", ""));
		Store.put(order, "createTime", now);
		Store.put(order, "tracking", new JSONArray());
		store.add("grouponOrders", order);
		Store.put(item, "amount", Store.whole(item, "amount") - amount);
		Store.put(groupon, "number", Store.whole(groupon, "number") + 1);
		return Store.put(new JSONObject(), "orderId", Store.str(order, "id"));
	}

	/**
	 * The user's group-buy orders, newest first: discount is the group price, price the
	 * goods' own, number how many have joined the group.
	 */
	static Object orders(Request r) throws Fail {
		Store store = r.store();
		List<JSONObject> rows = store.findAll("grouponOrders", "userId", r.requireUserId());
		Collections.sort(rows, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				return Long.compare(Store.whole(b, "createTime"), Store.whole(a, "createTime"));
			}
		});
		JSONArray out = new JSONArray();
		for (JSONObject order : rows) {
			JSONObject o = Store.pick(order, "id", "createTime", "name", "smallImage", "status");
			Store.put(o, "discount", Store.money(Store.num(order, "price")));
			Store.put(o, "price", Store.money(Store.num(order, "refPrice")));
			Store.put(o, "number", Store.str(store.get("groupons", Store.str(order, "grouponId")), "number"));
			out.put(o);
		}
		return out;
	}

	/** A group-buy order with its goods, address and its group's size and end. */
	static Object detail(Store store, JSONObject order) {
		JSONObject o = Store.pick(order, "id", "name", "smallImage", "amount", "status", "payType", "createTime");
		Store.put(o, "price", Store.money(Store.num(order, "price")));
		Store.put(o, "total", Store.money(Store.num(order, "total")));
		Store.put(o, "attributes", Store.skuAttributes(order));
		Store.put(o, "address", Store.pick(order.optJSONObject("address"), "area", "contact", "postalCode",
				"contactNumber", "address"));
		Store.put(o, "groupon", Store.pick(store.get("groupons", Store.str(order, "grouponId")), "amount", "endTime"));
		return o;
	}

	/** The order's tracking, newest first. */
	static Object logistics(JSONObject order) {
		List<JSONObject> entries = new ArrayList<JSONObject>();
		JSONArray tracking = order.optJSONArray("tracking");
		for (int i = 0; tracking != null && i < tracking.length(); i++) {
			entries.add(tracking.optJSONObject(i));
		}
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

	/** The money back of a closed order: status 1 being processed, 2 refunded (with its finishTime). */
	static Object refund(JSONObject order) throws Fail {
		JSONObject refund = order.optJSONObject("refund");
		if (refund == null) {
			throw new Fail("该订单没有退款");
		}
		JSONObject o = Store.pick(refund, "createTime", "status");
		Store.put(o, "total", Store.money(Store.num(refund, "total")));
		if (refund.has("finishTime")) {
			Store.put(o, "finishTime", Store.str(refund, "finishTime"));
		}
		return o;
	}

	/** The goods of a succeeded group (2) arrived: the order is finished (3). */
	static Object confirmReceipt(JSONObject order) throws Fail {
		if (!"2".equals(Store.str(order, "status"))) {
			throw new Fail("该订单不能确认到货");
		}
		Store.put(order, "status", "3");
		return Backend.TRUE;
	}

	/** The pay way chosen for an order awaiting payment (1 AliPay, 2 WeChat). */
	static Object payWay(Request r) throws Fail {
		JSONObject order = order(r);
		String payType = r.param("payType");
		if (!"1".equals(payType) && !"2".equals(payType)) {
			throw new Fail("请选择支付方式");
		}
		if (!"1".equals(Store.str(order, "status"))) {
			throw new Fail("该订单不能支付");
		}
		Store.put(order, "payType", payType);
		return Backend.TRUE;
	}

	/** The group-buy order "orderId" of the user "userId" (also for the pay calls of OrderApi). */
	static JSONObject order(Request r) throws Fail {
		String userId = r.requireUserId();
		JSONObject order = r.store().get("grouponOrders", r.require("orderId"));
		if (order == null || !userId.equals(Store.str(order, "userId"))) {
			throw new Fail("订单不存在");
		}
		return order;
	}
}
