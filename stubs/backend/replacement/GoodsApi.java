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
 * One goods: its detail page, its specs and stock, its reviews, adding it to the cart and the
 * points a completed share earns.
 *
 * Lucky mode: {@link #detail} and {@link #stock} carry the userId of a user who won the goods in the yao
 * lottery ("ernieRecords" rows naming a "prizes" row). The goods then cost the prize's lucky
 * price, only the prize's SKU is offered, one piece at most, and {@link #addCart} adds it with source 1.
 */
public final class GoodsApi {
	/** How many reviews the detail page previews, and how many {@link #evaluate} gives a page. */
	static final int EVALUATE_PREVIEW = 3;
	static final int EVALUATE_PAGE = 10;

	private GoodsApi() {
	}

	public static void register(Backend b) {
		b.route(Backend.MALL + "goods/goodsDetail", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return detail(r);
			}
		});
		b.route(Backend.MALL + "goods/stock", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return stock(r);
			}
		});
		b.route(Backend.MALL + "goods/evaluate/getEvaluate", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return evaluate(r);
			}
		});
		b.route(Backend.SHOP + "users/cart/addCart", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return addCart(r);
			}
		});
	}

	/** The goods row goodsId; an unknown one fails with "商品不存在". */
	static JSONObject goods(Store store, String goodsId) throws Fail {
		JSONObject goods = store.get("goods", goodsId);
		if (goods == null) {
			throw new Fail("商品不存在");
		}
		return goods;
	}

	/** The SKU stockId of goods; an absent or unknown stockId gives the default SKU. */
	static JSONObject sku(JSONObject goods, String stockId) {
		JSONObject item = Store.stockItem(goods, stockId);
		return item != null ? item : Store.defaultStock(goods);
	}

	/** The prize the user won with goods (the newest such win), or null. */
	static JSONObject luckyWin(Store store, String userId, JSONObject goods) {
		JSONObject won = null;
		for (JSONObject record : store.findAll("ernieRecords", "userId", userId)) {
			JSONObject prize = store.get("prizes", Store.str(record, "prizeId"));
			if (Store.str(prize, "goodsId").equals(Store.str(goods, "id"))
					&& (won == null || Store.whole(record, "createTime") >= Store.whole(won, "createTime"))) {
				won = record;
			}
		}
		return won;
	}

	/** A win is still to be bought unless its record says "status" 1 or its SKU already waits in the cart at the lucky price. */
	static boolean claimable(Store store, JSONObject record, JSONObject prize) {
		if ("1".equals(Store.str(record, "status"))) {
			return false;
		}
		for (JSONObject row : store.findAll("carts", "userId", Store.str(record, "userId"))) {
			if (Store.whole(row, "source") > 0 && Store.str(row, "stockId").equals(Store.str(prize, "stockId"))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * The goods as the detail page shows it, priced for the SKU asked (or the default one).
	 * amount is the stock over all SKUs, attributes the SKU's spec, praise/centre/bad the review
	 * counts, evaluate the newest reviews, promotions the rules of the goods' promotion.
	 * activities, seckill and groupBuy carry the server's now (presentTime) and the end of the
	 * goods' time-limited sale, seckill and group-buy ({} but presentTime when there is none).
	 * source "1" marks a lucky goods of the user, status "0" its lucky price still to be bought.
	 */
	static Object detail(Request r) throws Fail {
		Store store = r.store();
		JSONObject goods = goods(store, r.require("goodsId"));
		JSONObject item = sku(goods, r.param("stockId"));
		JSONObject record = r.has("userId") ? luckyWin(store, r.userId(), goods) : null;
		JSONObject prize = record == null ? null : store.get("prizes", Store.str(record, "prizeId"));

		JSONObject o = Store.pick(goods, "id", "few", "name", "free", "link", "type", "sales", "brandId", "country",
				"repoType", "shortName", "goodsType", "smallImage", "numberDays", "fromSaleNumber", "purchaseNumber");
		Store.put(o, "amount", String.valueOf(Store.stockAmount(goods)));
		Store.put(o, "refPrice", Store.money(Store.num(goods, "refPrice")));
		JSONObject row = Store.put(new JSONObject(), "goodsId", Store.str(goods, "id"));
		if (prize != null) {
			item = Store.stockItem(goods, Store.str(prize, "stockId"));
			Store.put(row, "source", "1");
			Store.put(o, "presentPrice", Store.money(Store.num(prize, "money")));
			Store.put(o, "purchaseNumber", "1");
			Store.put(o, "source", "1");
			Store.put(o, "status", claimable(store, record, prize) ? "0" : "1");
		} else {
			Store.put(o, "presentPrice", Store.money(CartApi.unitPrice(store, row, goods, item)));
			Store.put(o, "source", "0");
			Store.put(o, "status", "0");
		}
		JSONArray images = goods.optJSONArray("images");
		Store.put(o, "images", images == null ? new JSONArray() : images);
		Store.put(o, "attributes", Store.skuAttributes(item));

		String goodsId = Store.str(goods, "id");
		long now = r.now();
		JSONObject activities = Store.put(new JSONObject(), "presentTime", now);
		for (JSONObject activity : store.list("activities")) {
			if (lists(activity.optJSONArray("goodsIds"), goodsId) && Store.whole(activity, "endTime") > now) {
				Store.put(activities, "endTime", Store.whole(activity, "endTime"));
				break;
			}
		}
		Store.put(o, "activities", activities);
		JSONObject seckill = Store.put(new JSONObject(), "presentTime", now);
		for (JSONObject s : store.findAll("seckills", "goodsId", goodsId)) {
			if (Store.whole(s, "endTime") > now) {
				Store.put(seckill, "endTime", Store.whole(s, "endTime"));
				break;
			}
		}
		Store.put(o, "seckill", seckill);
		JSONObject groupBuy = Store.put(new JSONObject(), "presentTime", now);
		JSONObject groupon = store.find("groupons", "goodsId", goodsId);
		if (groupon != null) {
			groupBuy = Store.pick(groupon, "id", "decription", "number");
			Store.put(groupBuy, "presentTime", now);
			Store.put(groupBuy, "endTime", Store.whole(groupon, "endTime"));
		}
		Store.put(o, "groupBuy", groupBuy);

		List<JSONObject> reviews = evaluations(store, goodsId);
		int[] counts = new int[4];
		for (JSONObject e : reviews) {
			int score = (int) Store.whole(e, "score");
			if (score >= 1 && score <= 3) {
				counts[score]++;
			}
		}
		Store.put(o, "praise", String.valueOf(counts[1]));
		Store.put(o, "centre", String.valueOf(counts[2]));
		Store.put(o, "bad", String.valueOf(counts[3]));
		JSONArray preview = new JSONArray();
		for (JSONObject e : Store.page(reviews, 1, EVALUATE_PREVIEW)) {
			preview.put(eval(store, e));
		}
		Store.put(o, "evaluate", preview);

		JSONArray promotions = new JSONArray();
		JSONObject promotion = CartApi.promotionOf(store, row);
		JSONArray rules = promotion == null ? null : promotion.optJSONArray("rules");
		for (int i = 0; rules != null && i < rules.length(); i++) {
			promotions.put(Store.pick(rules.optJSONObject(i), "id", "name"));
		}
		Store.put(o, "promotions", promotions);
		return o;
	}

	private static boolean lists(JSONArray ids, String id) {
		for (int i = 0; ids != null && i < ids.length(); i++) {
			if (id.equals(ids.optString(i))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Every spec dimension with its values, and every SKU with its price, fees, image, stock
	 * and its one value per dimension. A lucky goods offers only the prize's SKU, at the lucky price.
	 */
	static Object stock(Request r) throws Fail {
		Store store = r.store();
		JSONObject goods = goods(store, r.require("goodsId"));
		JSONObject record = r.has("userId") ? luckyWin(store, r.userId(), goods) : null;
		JSONObject prize = record == null ? null : store.get("prizes", Store.str(record, "prizeId"));
		JSONObject stock = goods.optJSONObject("stock");
		JSONArray attributes = stock == null ? null : stock.optJSONArray("attributes");
		JSONArray items = new JSONArray();
		for (JSONObject item : Store.stockItems(goods)) {
			if (prize != null && !Store.str(item, "id").equals(Store.str(prize, "stockId"))) {
				continue;
			}
			JSONObject o = Store.pick(item, "id", "image");
			double price = prize != null ? Store.num(prize, "money") : Store.num(item, "price");
			Store.put(o, "price", Store.money(price));
			Store.put(o, "foreignFee", Store.money(Store.num(item, "foreignFee")));
			Store.put(o, "domesticFee", Store.money(Store.num(item, "domesticFee")));
			Store.put(o, "amount", String.valueOf(Math.max(0, Store.whole(item, "amount"))));
			JSONArray a = item.optJSONArray("attributes");
			Store.put(o, "attributes", a == null ? new JSONArray() : a);
			items.put(o);
			if (prize != null) {
				attributes = a; // the prize SKU's own values are the only choice
			}
		}
		JSONObject o = new JSONObject();
		Store.put(o, "attributes", attributes == null ? new JSONArray() : attributes);
		Store.put(o, "items", items);
		return o;
	}

	/** The reviews of a goods, newest first. */
	static List<JSONObject> evaluations(Store store, String goodsId) {
		List<JSONObject> reviews = new ArrayList<JSONObject>(store.findAll("evaluations", "goodsId", goodsId));
		Collections.sort(reviews, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				return Long.compare(Store.whole(b, "createTime"), Store.whole(a, "createTime"));
			}
		});
		return reviews;
	}

	/** One review as EVAL, with its writer as speaker. */
	static JSONObject eval(Store store, JSONObject e) {
		JSONObject o = Store.pick(e, "content", "userId", "score");
		Store.put(o, "createTime", Store.whole(e, "createTime"));
		JSONObject user = store.find("users", "userId", Store.str(e, "userId"));
		Store.put(o, "speaker", Store.pick(user, "nickName", "image", "introduce", "sex"));
		return o;
	}

	/** The review counts by score and one page of the reviews (of one score when type is sent). */
	static Object evaluate(Request r) throws Fail {
		Store store = r.store();
		String goodsId = r.require("goodsId");
		goods(store, goodsId);
		List<JSONObject> reviews = evaluations(store, goodsId);
		String type = r.param("type");
		int[] counts = new int[4];
		List<JSONObject> shown = new ArrayList<JSONObject>();
		for (JSONObject e : reviews) {
			int score = (int) Store.whole(e, "score");
			if (score >= 1 && score <= 3) {
				counts[score]++;
			}
			if (type == null || type.equals(Store.str(e, "score"))) {
				shown.add(e);
			}
		}
		JSONArray list = new JSONArray();
		for (JSONObject e : Store.page(shown, r.page(), EVALUATE_PAGE)) {
			list.put(eval(store, e));
		}
		JSONObject o = new JSONObject();
		Store.put(o, "praise", String.valueOf(counts[1]));
		Store.put(o, "centre", String.valueOf(counts[2]));
		Store.put(o, "bad", String.valueOf(counts[3]));
		Store.put(o, "evaluate", list);
		return o;
	}

	/**
	 * Puts amount pieces of a SKU in the user's cart (any userId, also a guest's), adding to
	 * the row that already holds that SKU at that price (source). The row's quantity must reach
	 * the minimum (fromSaleNumber), stay within the limit (purchaseNumber, 0: none) and the SKU's
	 * stock. With source 1 the SKU must be the user's won prize still to be bought, one piece.
	 */
	static Object addCart(Request r) throws Fail {
		Store store = r.store();
		String userId = r.requireUserId();
		JSONObject goods = goods(store, r.require("goodsId"));
		String stockId = r.require("stockId");
		JSONObject item = Store.stockItem(goods, stockId);
		if (item == null) {
			throw new Fail("请选择商品属性");
		}
		int amount = r.intParam("amount", 0);
		if (amount <= 0) {
			throw new Fail("请添加数量");
		}
		String source = r.intParam("source", 0) > 0 ? "1" : "0";
		JSONObject row = null;
		for (JSONObject cart : store.findAll("carts", "userId", userId)) {
			if (Store.str(cart, "stockId").equals(stockId) && CartApi.source(cart).equals(source)) {
				row = cart;
			}
		}
		long total = amount + (row == null ? 0 : Store.whole(row, "amount"));
		if ("1".equals(source)) {
			JSONObject record = luckyWin(store, userId, goods);
			JSONObject prize = record == null ? null : store.get("prizes", Store.str(record, "prizeId"));
			if (prize == null || !stockId.equals(Store.str(prize, "stockId")) || !claimable(store, record, prize)) {
				throw new Fail("没有可用的幸运价");
			}
			if (total > 1) {
				throw new Fail("幸运商品限购1件");
			}
		} else {
			long from = Store.whole(goods, "fromSaleNumber");
			long limit = Store.whole(goods, "purchaseNumber");
			if (total < from) {
				throw new Fail("该商品" + from + "件起售");
			}
			if (limit > 0 && total > limit) {
				throw new Fail("该商品限购" + limit + "件");
			}
		}
		if (total > Store.whole(item, "amount")) {
			throw new Fail("库存不足");
		}
		if (row != null) {
			Store.put(row, "amount", total);
			store.touch("carts");
		} else {
			row = new JSONObject();
			Store.put(row, "userId", userId);
			Store.put(row, "goodsId", Store.str(goods, "id"));
			Store.put(row, "stockId", stockId);
			Store.put(row, "amount", total);
			Store.put(row, "source", source);
			Store.put(row, "createTime", r.now());
			store.add("carts", row);
		}
		return Backend.TRUE;
	}
}
