// Backend replacement for keatao's *.example hosts (api.shop.example, api.mall-service.example,
// api.shop-backend.example, admin.mall-service.example, image hosts, h5 pages): test code only.
package replacement;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checkout: the confirm screen's prices, its orders from the cart, from one SKU and from a
 * seckill; it pays through OrderApi's pay
 * calls, as an existing order does. An order is a row of the "orders" table in the seeded orders' shape: it reserves
 * its stock, takes its rows out of the cart and uses up its coupon. No payment provider reports
 * back to the replacement, so an order it creates stays unpaid (status 1).
 */
public final class CheckoutApi {
	private CheckoutApi() {
	}

	/**
	 * One order line: its cart row (for a single SKU a row outside the cart holding its source),
	 * goods and SKU, quantity and unit price.
	 */
	static final class Line {
		JSONObject row;
		JSONObject goods;
		JSONObject item;
		long amount;
		double price;
	}

	/** An order to be: its lines and sums; money is the goods less promotions and coupon. */
	static final class Bill {
		final List<Line> lines = new ArrayList<Line>();
		final List<JSONObject> rules = new ArrayList<JSONObject>();
		double goods;
		double promotion;
		double coupon;
		double foreignFee;
		double domesticFee;
		boolean overseas;
		JSONObject couponCode;
		JSONObject couponDef;

		void add(Line line) {
			lines.add(line);
			goods += line.price * line.amount;
			foreignFee += Store.num(line.item, "foreignFee") * line.amount;
			domesticFee += Store.num(line.item, "domesticFee") * line.amount;
			overseas |= "2".equals(Store.str(line.goods, "repoType"));
		}

		double money() {
			return Math.max(0, goods - promotion - coupon);
		}

		double total() {
			return money() + foreignFee + domesticFee;
		}

		/** {money, foreignFee, domesticFee, total}, as settleCart, confirm, settleOrder and panicBuyingSettle answer. */
		JSONObject sums() {
			JSONObject o = new JSONObject();
			Store.put(o, "money", Store.money(money()));
			Store.put(o, "foreignFee", Store.money(foreignFee));
			Store.put(o, "domesticFee", Store.money(domesticFee));
			Store.put(o, "total", Store.money(total()));
			return o;
		}
	}

	public static void register(Backend b) {
		b.route(Backend.SHOP + "users/order/confirm", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return singleBill(r, false).sums();
			}
		});
		b.route(Backend.SHOP + "users/order/settleOrder", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return withCoupon(r, cartBill(r.store(), r.requireUserId(), r.require("carts"))).sums();
			}
		});
		b.route(Backend.SHOP + "users/order/panicBuyingSettle", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return withCoupon(r, singleBill(r, true)).sums();
			}
		});
		b.route(Backend.SHOP + "users/order/priceList", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return priceList(withCoupon(r, cartBill(r.store(), r.requireUserId(), r.require("carts"))));
			}
		});
		b.route(Backend.SHOP + "users/order/insertOrder", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return order(r, withCoupon(r, cartBill(r.store(), r.requireUserId(), r.require("carts"))), null);
			}
		});
		b.route(Backend.SHOP + "users/order/panicBuying", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return order(r, withCoupon(r, singleBill(r, false)), null);
			}
		});
		b.route(Backend.SHOP + "users/order/buy", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return order(r, withCoupon(r, singleBill(r, false)), null);
			}
		});
		b.route(Backend.SHOP + "users/order/Seckill", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return seckillOrder(r);
			}
		});
	}

	// ---- bills ----

	/**
	 * The bill of checked cart rows. carts is [{cartIds:"12,13", promotionId}], one
	 * element per promotion group; promotionId is the promotion rule the app found reached ("0":
	 * none). A rule takes its money off when every row of the group belongs to its promotion and
	 * the group's goods sum exceeds its fullMoney, as the app itself decides.
	 */
	static Bill cartBill(Store store, String userId, String carts) throws Fail {
		JSONArray groups;
		try {
			groups = new JSONArray(carts);
		} catch (JSONException e) {
			throw new Fail("参数错误：carts");
		}
		Bill bill = new Bill();
		List<String> seen = new ArrayList<String>();
		for (int i = 0; i < groups.length(); i++) {
			JSONObject group = groups.optJSONObject(i);
			if (group == null) {
				throw new Fail("参数错误：carts");
			}
			JSONObject rule = null;
			JSONObject rulePromotion = null;
			String ruleId = Store.str(group, "promotionId");
			for (JSONObject promotion : store.list("promotions")) {
				JSONArray rules = promotion.optJSONArray("rules");
				for (int j = 0; rules != null && j < rules.length(); j++) {
					if (ruleId.equals(Store.str(rules.optJSONObject(j), "id"))) {
						rule = rules.optJSONObject(j);
						rulePromotion = promotion;
					}
				}
			}
			double groupSum = 0;
			boolean allInPromotion = true;
			for (String cartId : Store.str(group, "cartIds").split(",")) {
				cartId = cartId.trim();
				if (cartId.isEmpty() || seen.contains(cartId)) {
					continue;
				}
				JSONObject row = store.get("carts", cartId);
				if (row == null || !Store.str(row, "userId").equals(userId)) {
					throw new Fail("购物车中没有这件商品");
				}
				seen.add(cartId);
				Line line = line(store, row, Store.str(row, "stockId"), Store.whole(row, "amount"));
				bill.add(line);
				groupSum += line.price * line.amount;
				if (rulePromotion == null || CartApi.promotionOf(store, row) != rulePromotion) {
					allInPromotion = false;
				}
			}
			if (rule != null && allInPromotion && groupSum > Store.num(rule, "fullMoney")) {
				bill.promotion += Store.num(rule, "money");
				bill.rules.add(rule);
			}
		}
		return bill;
	}

	/** A bill of cart rows by their ids, without promotions (what the coupon calls send). */
	static Bill cartIdsBill(Store store, String userId, String cartIds) throws Fail {
		Bill bill = new Bill();
		for (String cartId : cartIds.split(",")) {
			JSONObject row = store.get("carts", cartId.trim());
			if (row == null || !Store.str(row, "userId").equals(userId)) {
				throw new Fail("购物车中没有这件商品");
			}
			bill.add(line(store, row, Store.str(row, "stockId"), Store.whole(row, "amount")));
		}
		return bill;
	}

	/**
	 * The bill of one SKU: stockId and amount; source > 0 buys it at its prize's lucky price; a
	 * seckill price applies only when seckill is set and the SKU's seckill is running.
	 */
	static Bill singleBill(Request r, boolean seckill) throws Fail {
		String stockId = r.require("stockId");
		int amount = r.intParam("amount", 1);
		if (amount < 1) {
			throw new Fail("参数错误：amount");
		}
		JSONObject row = new JSONObject();
		Store.put(row, "source", r.param("source", "0"));
		Store.put(row, "stockId", stockId);
		Line line = line(r.store(), row, stockId, amount);
		JSONObject running = seckill && !r.has("source") ? runningSeckill(r.store(), stockId, r.now()) : null;
		if (running != null) {
			line.price = Store.num(running, "price");
		}
		Bill bill = new Bill();
		bill.add(line);
		return bill;
	}

	private static Line line(Store store, JSONObject row, String stockId, long amount) throws Fail {
		JSONObject goods = store.goodsOfStock(stockId);
		JSONObject item = Store.stockItem(goods, stockId);
		if (item == null) {
			throw new Fail("商品已下架");
		}
		Line line = new Line();
		line.row = row;
		line.goods = goods;
		line.item = item;
		line.amount = amount;
		line.price = CartApi.unitPrice(store, row, goods, item);
		return line;
	}

	/** Applies the couponCodeId parameter, if any, to the bill. */
	private static Bill withCoupon(Request r, Bill bill) throws Fail {
		String couponCodeId = r.param("couponCodeId");
		if (couponCodeId != null) {
			CouponApi.apply(r.store(), r.requireUserId(), couponCodeId, bill, r.now());
		}
		return bill;
	}

	/**
	 * The breakdown. money is the goods before any discount, freight both fees, freightName
	 * the free-shipping hint (as the cart's), discount the promotions and the coupon, each listed
	 * in preferential as "促" (promotion) or "券" (coupon); name is the coupon's.
	 */
	static JSONObject priceList(Bill bill) {
		JSONArray preferential = new JSONArray();
		for (JSONObject rule : bill.rules) {
			preferential.put(Store.put(Store.put(new JSONObject(), "type", "促"), "name", Store.str(rule, "name1")));
		}
		if (bill.couponDef != null) {
			preferential.put(Store.put(Store.put(new JSONObject(), "type", "券"), "name", Store.str(bill.couponDef, "name")));
		}
		String[] hint = CartApi.freightHint(bill);
		JSONObject o = new JSONObject();
		Store.put(o, "total", Store.money(bill.total()));
		Store.put(o, "name", bill.couponDef == null ? "" : Store.str(bill.couponDef, "name"));
		Store.put(o, "money", Store.money(bill.goods));
		Store.put(o, "freight", Store.money(bill.foreignFee + bill.domesticFee));
		Store.put(o, "freightName", hint[0].isEmpty() ? "" : String.format(hint[0], hint[1]));
		Store.put(o, "discount", Store.money(bill.promotion + bill.coupon));
		Store.put(o, "preferential", preferential);
		return o;
	}

	// ---- orders ----

	/**
	 * Creates the order of a bill for the "address" and "remark" parameters: checks
	 * and reserves the stock, empties the cart rows it came from, uses up its coupon and the wins
	 * its lucky lines were bought for. seckill is the seckill it was bought in, or null. Answers
	 * {orderId}.
	 */
	static JSONObject order(Request r, Bill bill, JSONObject seckill) throws Fail {
		Store store = r.store();
		String userId = r.requireUserId();
		JSONObject address = address(store, userId, r.param("address"));
		for (Line line : bill.lines) {
			if (line.amount > Store.whole(line.item, "amount")) {
				throw new Fail(Store.str(line.goods, "name") + "库存不足");
			}
		}
		String orderId = store.nextId("orders");
		JSONArray goods = new JSONArray();
		for (int i = 0; i < bill.lines.size(); i++) {
			Line line = bill.lines.get(i);
			double foreignFee = Store.num(line.item, "foreignFee") * line.amount;
			double domesticFee = Store.num(line.item, "domesticFee") * line.amount;
			JSONObject g = Store.pick(line.goods, "name", "smallImage");
			Store.put(g, "id", orderId + (i + 1));
			Store.put(g, "goodsId", Store.str(line.goods, "id"));
			Store.put(g, "stockId", Store.str(line.item, "id"));
			Store.put(g, "price", amount(line.price));
			Store.put(g, "amount", line.amount);
			Store.put(g, "foreignFee", amount(foreignFee));
			Store.put(g, "domesticFee", amount(domesticFee));
			Store.put(g, "total", amount(line.price * line.amount + foreignFee + domesticFee));
			Store.put(g, "status", "1");
			Store.put(g, "numberDays", Store.whole(line.goods, "numberDays"));
			Store.put(g, "attributes", Store.skuAttributes(line.item));
			goods.put(g);
		}
		long now = r.now();
		JSONObject order = new JSONObject();
		Store.put(order, "id", orderId);
		Store.put(order, "userId", userId);
		Store.put(order, "status", "1");
		Store.put(order, "createTime", now);
		Store.put(order, "updateTime", now);
		Store.put(order, "payType", "");
		Store.put(order, "couponCodeId", bill.couponCode == null ? "" : Store.str(bill.couponCode, "id"));
		Store.put(order, "name", bill.couponDef == null ? "" : Store.str(bill.couponDef, "name"));
		Store.put(order, "remark", r.param("remark", ""));
		Store.put(order, "discount", amount(bill.promotion + bill.coupon));
		Store.put(order, "foreignFee", amount(bill.foreignFee));
		Store.put(order, "domesticFee", amount(bill.domesticFee));
		Store.put(order, "total", amount(bill.total()));
		Store.put(order, "payments", 0);
		Store.put(order, "address", address);
		Store.put(order, "goods", goods);
		Store.put(order, "parcels", new JSONArray());
		if (seckill != null) {
			Store.put(order, "seckillId", Store.str(seckill, "id"));
		}
		store.add("orders", order);

		for (Line line : bill.lines) {
			Store.put(line.item, "amount", Store.whole(line.item, "amount") - line.amount);
			store.remove("carts", line.row);
			JSONObject win = Store.whole(line.row, "source") > 0 ? GoodsApi.luckyWin(store, userId, line.goods) : null;
			if (win != null) {
				Store.put(win, "status", "1");
			}
		}
		if (bill.couponCode != null) {
			Store.put(bill.couponCode, "status", "2");
		}
		return Store.put(new JSONObject(), "orderId", orderId);
	}

	/**
	 * An order for a running seckill, at its price: the seckill's quantity left and the user's
	 * limit over the orders already placed in it (closed ones aside) bound the amount.
	 */
	static Object seckillOrder(Request r) throws Fail {
		Store store = r.store();
		String userId = r.requireUserId();
		String stockId = r.require("stockId");
		JSONObject seckill = runningSeckill(store, stockId, r.now());
		if (seckill == null) {
			JSONObject any = store.find("seckills", "stockId", stockId);
			throw new Fail(any != null && Store.whole(any, "startTime") > r.now() ? "秒杀还没开始" : "秒杀已结束");
		}
		Bill bill = singleBill(r, true);
		long amount = bill.lines.get(0).amount;
		if (amount > Store.whole(seckill, "amount")) {
			throw new Fail("已抢光");
		}
		long bought = amount;
		for (JSONObject order : store.findAll("orders", "seckillId", Store.str(seckill, "id"))) {
			String status = Store.str(order, "status");
			if (userId.equals(Store.str(order, "userId")) && !"0".equals(status) && !"5".equals(status)) {
				bought += Store.whole(order.optJSONArray("goods").optJSONObject(0), "amount");
			}
		}
		long limit = Store.whole(seckill, "purchaseNumber");
		if (limit > 0 && bought > limit) {
			throw new Fail("每人限购" + limit + "件");
		}
		withCoupon(r, bill);
		JSONObject answer = order(r, bill, seckill);
		Store.put(seckill, "amount", Store.whole(seckill, "amount") - amount);
		return answer;
	}

	/** The seckill of stockId running now, or null. */
	static JSONObject runningSeckill(Store store, String stockId, long now) {
		for (JSONObject seckill : store.findAll("seckills", "stockId", stockId)) {
			if (Store.whole(seckill, "startTime") <= now && now < Store.whole(seckill, "endTime")) {
				return seckill;
			}
		}
		return null;
	}

	/**
	 * The order's address from the "address" parameter: the JSON ShopCarConfirmScreen.getAddressMap
	 * makes. One of the user's addresses (by id) is taken as stored; an address
	 * without id as given. Without a contact and a street it fails with "请选择收货地址".
	 */
	static JSONObject address(Store store, String userId, String param) throws Fail {
		JSONObject given;
		try {
			given = new JSONObject(param == null ? "{}" : param);
		} catch (JSONException e) {
			given = new JSONObject();
		}
		JSONObject stored = store.get("addresses", Store.str(given, "id"));
		JSONObject from = stored != null && userId.equals(Store.str(stored, "userId")) ? stored : given;
		JSONObject address = new JSONObject();
		for (String field : new String[] { "contact", "contactNumber", "area", "address", "postalCode", "provinceId",
				"cityId", "districtId" }) {
			String value = Store.str(from, field);
			Store.put(address, field, "null".equals(value) ? "" : value);
		}
		if (Store.str(address, "contact").isEmpty() || Store.str(address, "address").isEmpty()) {
			throw new Fail("请选择收货地址");
		}
		return address;
	}

	/** Money stored as a number, as the seeded orders hold it. */
	private static Double amount(double value) {
		return Double.valueOf(Store.money(value));
	}
}
