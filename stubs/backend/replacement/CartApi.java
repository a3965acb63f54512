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
 * The cart: the badge count, the cart, a row's quantity, deleting a row, the checked rows'
 * settlement and the goods recommended to an empty cart;
 * adding to it is GoodsApi's. Cart rows are the "carts" table, keyed by userId; any
 * userId works, also a guest's, and one without rows simply has an empty cart.
 */
public final class CartApi {
	/** How many goods {@link #recommend} recommends (three tiles a page). */
	static final int RECOMMEND = 9;
	/** Free-shipping thresholds: domestic-warehouse goods only (repoType 1), and any overseas goods. */
	static final double FREE_DOMESTIC = 79;
	static final double FREE_OVERSEAS = 299;

	private CartApi() {
	}

	public static void register(Backend b) {
		b.route(Backend.SHOP + "users/cart/getAmount", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return amount(r);
			}
		});
		b.route(Backend.SHOP + "users/cart/getCart", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return cart(r);
			}
		});
		b.route(Backend.SHOP + "users/cart/settleCart", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return settle(r.store(), r.requireUserId(), r.require("carts"));
			}
		});
		b.route(Backend.SHOP + "users/cart/updateCart", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return update(r);
			}
		});
		b.route(Backend.SHOP + "users/cart/deleteCart", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return delete(r);
			}
		});
		b.route(Backend.SHOP + "recommend/goods/getRecommendGoods", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return recommend(r);
			}
		});
	}

	/** How many pieces the user's cart holds (the sum of the rows' quantities). */
	static Object amount(Request r) {
		long pieces = 0;
		for (JSONObject row : r.store().findAll("carts", "userId", r.userId())) {
			pieces += Store.whole(row, "amount");
		}
		return Store.put(new JSONObject(), "amount", String.valueOf(pieces));
	}

	/** The whole cart, newest row first (the app sends no page). */
	static Object cart(Request r) {
		Store store = r.store();
		List<JSONObject> rows = new ArrayList<JSONObject>(store.findAll("carts", "userId", r.userId()));
		Collections.sort(rows, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				int c = Long.compare(Store.whole(b, "createTime"), Store.whole(a, "createTime"));
				return c != 0 ? c : Long.compare(Store.whole(b, "id"), Store.whole(a, "id"));
			}
		});
		JSONArray out = new JSONArray();
		for (JSONObject row : rows) {
			JSONObject goods = store.get("goods", Store.str(row, "goodsId"));
			JSONObject item = Store.stockItem(goods, Store.str(row, "stockId"));
			if (item == null) {
				continue; // goods or SKU no longer sold
			}
			JSONObject o = Store.pick(row, "id", "goodsId", "stockId", "amount");
			Store.put(o, "source", source(row));
			Store.put(o, "status", collected(store, row) ? "1" : "0");
			JSONObject promotion = promotionOf(store, row);
			Store.put(o, "promotionId", promotion == null ? "0" : Store.str(promotion, "id"));
			JSONArray rules = new JSONArray();
			JSONArray seeded = promotion == null ? null : promotion.optJSONArray("rules");
			for (int i = 0; seeded != null && i < seeded.length(); i++) {
				JSONObject rule = seeded.optJSONObject(i);
				JSONObject p = Store.pick(rule, "id", "name", "name1", "type");
				Store.put(p, "fullMoney", Store.money(Store.num(rule, "fullMoney")));
				Store.put(p, "money", Store.money(Store.num(rule, "money")));
				rules.put(p);
			}
			Store.put(o, "promotions", rules);

			JSONObject g = Store.pick(goods, "name", "repoType", "currency", "smallImage", "fromSaleNumber",
					"purchaseNumber");
			Store.put(g, "goodsId", Store.str(goods, "id"));
			Store.put(g, "price", Store.money(unitPrice(store, row, goods, item)));
			Store.put(g, "amount", String.valueOf(Math.max(0, Store.whole(item, "amount"))));
			Store.put(g, "foreignFee", Store.money(Store.num(item, "foreignFee")));
			Store.put(g, "domesticFee", Store.money(Store.num(item, "domesticFee")));
			Store.put(g, "attributes", Store.skuAttributes(item));
			Store.put(o, "goods", g);
			out.put(o);
		}
		return out;
	}

	/**
	 * The sum of the checked rows (carts as CheckoutApi.cartBill reads it): money = goods
	 * minus promotions, foreignFee and domesticFee = the SKUs' fees times the quantities, total =
	 * money + both fees. freightName (with price for its %1$s) tells how much more buys free
	 * shipping, "" when nothing is missing.
	 */
	static JSONObject settle(Store store, String userId, String carts) throws Fail {
		CheckoutApi.Bill bill = CheckoutApi.cartBill(store, userId, carts);
		String[] hint = freightHint(bill);
		JSONObject o = bill.sums();
		Store.put(o, "freightName", hint[0]);
		Store.put(o, "price", hint[1]);
		return o;
	}

	/**
	 * The free-shipping hint of a bill: {format, missing money}; overseas goods ship free from
	 * FREE_OVERSEAS, domestic-warehouse goods only from FREE_DOMESTIC. {"", "0"} when nothing is
	 * missing.
	 */
	static String[] freightHint(CheckoutApi.Bill bill) {
		double goodsSum = bill.goods;
		if (goodsSum > 0 && goodsSum < FREE_OVERSEAS) {
			if (bill.overseas) {
				return new String[] { "海外直邮商品再购￥%1$s即可满299元包邮", Store.money(FREE_OVERSEAS - goodsSum) };
			} else if (goodsSum < FREE_DOMESTIC) {
				return new String[] { "国内仓商品再购￥%1$s即可满79元包邮", Store.money(FREE_DOMESTIC - goodsSum) };
			}
		}
		return new String[] { "", "0" };
	}

	/** One more (amount "1") or one less ("-1") of a cart row, within its goods' limits. */
	static Object update(Request r) throws Fail {
		JSONObject row = row(r);
		String delta = r.require("amount");
		if (!"1".equals(delta) && !"-1".equals(delta)) {
			throw new Fail("参数错误：amount");
		}
		JSONObject goods = r.store().get("goods", Store.str(row, "goodsId"));
		long quantity = Store.whole(row, "amount") + Long.parseLong(delta);
		checkQuantity(goods, Store.stockItem(goods, Store.str(row, "stockId")), Store.whole(row, "amount"), quantity);
		Store.put(row, "amount", quantity);
		return Backend.TRUE;
	}

	/** Takes a row out of the cart. */
	static Object delete(Request r) throws Fail {
		r.store().remove("carts", row(r));
		return Backend.TRUE;
	}

	/** The user's cart row "id". */
	private static JSONObject row(Request r) throws Fail {
		JSONObject row = r.store().get("carts", r.require("id"));
		if (row == null || !Store.str(row, "userId").equals(r.requireUserId())) {
			throw new Fail("购物车中没有这件商品");
		}
		return row;
	}

	/**
	 * A row going from quantity old to quantity: more may not pass the limit or the stock, and no
	 * row may hold less than the minimum (the messages the cart screen shows for the same rules).
	 */
	private static void checkQuantity(JSONObject goods, JSONObject item, long old, long quantity) throws Fail {
		if (item == null) {
			throw new Fail("商品已下架");
		}
		long limit = Store.whole(goods, "purchaseNumber");
		long minimum = Math.max(1, Store.whole(goods, "fromSaleNumber"));
		if (quantity > old && limit > 0 && quantity > limit) {
			throw new Fail("该商品限购" + limit + "件");
		}
		if (quantity > old && quantity > Store.whole(item, "amount")) {
			throw new Fail("已达到库存上限");
		}
		if (quantity < minimum) {
			throw new Fail("该商品" + minimum + "件起售");
		}
	}

	/** The best-selling goods in stock. */
	static Object recommend(Request r) {
		List<JSONObject> inStock = new ArrayList<JSONObject>();
		for (JSONObject goods : r.store().list("goods")) {
			if (Store.stockAmount(goods) > 0) {
				inStock.add(goods);
			}
		}
		Collections.sort(inStock, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				return Long.compare(Store.whole(b, "sales"), Store.whole(a, "sales"));
			}
		});
		JSONArray out = new JSONArray();
		for (JSONObject goods : Store.page(inStock, 1, RECOMMEND)) {
			out.put(Store.goodsCard(goods));
		}
		return out;
	}

	// ---- shared with the cart's later endpoints and with checkout ----

	/** A cart row's source: "0" normal, > 0 lucky (yao) goods. */
	static String source(JSONObject row) {
		String source = Store.str(row, "source");
		return source.isEmpty() ? "0" : source;
	}

	/**
	 * What one piece of a cart row costs: a lucky row (source > 0) the prize's lucky price for that
	 * SKU, otherwise the SKU's price (the goods' price when the SKU has none).
	 */
	static double unitPrice(Store store, JSONObject row, JSONObject goods, JSONObject item) {
		if (Store.whole(row, "source") > 0) {
			JSONObject prize = store.find("prizes", "stockId", Store.str(row, "stockId"));
			if (prize != null) {
				return Store.num(prize, "money");
			}
		}
		return item != null && item.has("price") ? Store.num(item, "price") : Store.num(goods, "presentPrice");
	}

	/** The promotion a cart row's goods take part in, or null; lucky rows take part in none. */
	static JSONObject promotionOf(Store store, JSONObject row) {
		if (Store.whole(row, "source") > 0) {
			return null;
		}
		String goodsId = Store.str(row, "goodsId");
		for (JSONObject promotion : store.list("promotions")) {
			JSONArray goodsIds = promotion.optJSONArray("goodsIds");
			for (int i = 0; goodsIds != null && i < goodsIds.length(); i++) {
				if (goodsId.equals(goodsIds.optString(i))) {
					return promotion;
				}
			}
		}
		return null;
	}

	/** Whether the user keeps the row's goods and SKU among the favourites. */
	static boolean collected(Store store, JSONObject row) {
		for (JSONObject c : store.findAll("collections", "userId", Store.str(row, "userId"))) {
			if (Store.str(c, "goodsId").equals(Store.str(row, "goodsId"))
					&& Store.str(c, "stockId").equals(Store.str(row, "stockId"))) {
				return true;
			}
		}
		return false;
	}
}
