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
 * Favourites: the "collections" table, one row {id, userId, goodsId, stockId,
 * price, createTime} per goods and SKU a user keeps; price is what the SKU cost when it was kept.
 * A call without a stockId means the goods' default SKU (some pages open goods without one).
 */
public final class FavouriteApi {
	/** How many favourites {@link #list} gives a page. */
	static final int PAGE = 10;

	private FavouriteApi() {
	}

	public static void register(Backend b) {
		b.route(Backend.SHOP_BACKEND + "users/collection/checkCollection", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				JSONObject goods = GoodsApi.goods(r.store(), r.require("goodsId"));
				return Store.put(new JSONObject(), "status", find(r, goods) != null ? "1" : "0");
			}
		});
		b.route(Backend.SHOP_BACKEND + "users/collection/addCollection", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				r.requireUserId();
				add(r, GoodsApi.goods(r.store(), r.require("goodsId")));
				return Backend.TRUE;
			}
		});
		b.route(Backend.SHOP_BACKEND + "users/collection/cancelCollection", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				r.requireUserId();
				JSONObject row = find(r, GoodsApi.goods(r.store(), r.require("goodsId")));
				if (row == null) {
					throw new Fail("尚未收藏该商品");
				}
				r.store().remove("collections", row);
				return Backend.TRUE;
			}
		});
		b.route(Backend.SHOP_BACKEND + "users/collection/getCollection", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return list(r);
			}
		});
		b.route(Backend.SHOP_BACKEND + "users/collection/deleteCollection", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				JSONObject row = r.store().get("collections", r.require("id"));
				if (row == null || !Store.str(row, "userId").equals(r.requireUserId())) {
					throw new Fail("收藏不存在");
				}
				r.store().remove("collections", row);
				return Backend.TRUE;
			}
		});
		b.route(Backend.SHOP_BACKEND + "users/collection/toCollection", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return moveFromCart(r);
			}
		});
	}

	/** The SKU id a call names: its stockId, or the goods' default SKU. */
	static String stockId(Request r, JSONObject goods) {
		String stockId = r.param("stockId");
		return stockId != null ? stockId : Store.str(Store.defaultStock(goods), "id");
	}

	/** The user's favourite row of the goods and SKU the call names, or null (also without a userId). */
	static JSONObject find(Request r, JSONObject goods) {
		String stockId = stockId(r, goods);
		for (JSONObject row : r.store().findAll("collections", "userId", r.userId())) {
			if (Store.str(row, "goodsId").equals(Store.str(goods, "id")) && Store.str(row, "stockId").equals(stockId)) {
				return row;
			}
		}
		return null;
	}

	/** Keeps the goods and SKU with its price now; one already kept stays as it is. */
	static void add(Request r, JSONObject goods) throws Fail {
		String stockId = stockId(r, goods);
		JSONObject item = Store.stockItem(goods, stockId);
		if (item == null) {
			throw new Fail("商品规格不存在");
		}
		if (find(r, goods) != null) {
			return;
		}
		JSONObject row = new JSONObject();
		Store.put(row, "userId", r.userId());
		Store.put(row, "goodsId", Store.str(goods, "id"));
		Store.put(row, "stockId", stockId);
		Store.put(row, "price", CartApi.unitPrice(r.store(), new JSONObject(), goods, item));
		Store.put(row, "createTime", r.now());
		r.store().add("collections", row);
	}

	/** Keeps a cart row's goods and SKU among the favourites and takes the row out of the cart. */
	static Object moveFromCart(Request r) throws Fail {
		Store store = r.store();
		String userId = r.requireUserId();
		JSONObject cart = store.get("carts", r.require("id"));
		if (cart == null || !Store.str(cart, "userId").equals(userId)) {
			throw new Fail("购物车中没有这件商品");
		}
		add(r, GoodsApi.goods(store, r.require("goodsId")));
		store.remove("carts", cart);
		return Backend.TRUE;
	}

	/**
	 * The user's favourites, newest first. goods.price is how much the SKU's price rose
	 * (negative: fell) since it was kept, presentPrice its price now, amount its stock (0: sold
	 * out), number how many users keep it.
	 */
	static Object list(Request r) throws Fail {
		Store store = r.store();
		List<JSONObject> rows = new ArrayList<JSONObject>(store.findAll("collections", "userId", r.requireUserId()));
		Collections.sort(rows, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				int c = Long.compare(Store.whole(b, "createTime"), Store.whole(a, "createTime"));
				return c != 0 ? c : Long.compare(Store.whole(b, "id"), Store.whole(a, "id"));
			}
		});
		JSONArray out = new JSONArray();
		for (JSONObject row : Store.page(rows, r.page(), PAGE)) {
			JSONObject goods = store.get("goods", Store.str(row, "goodsId"));
			JSONObject item = Store.stockItem(goods, Store.str(row, "stockId"));
			if (goods == null) {
				continue; // no longer sold
			}
			double now = CartApi.unitPrice(store, new JSONObject(), goods, item);
			JSONObject g = Store.pick(goods, "brandId", "name", "smallImage", "source", "countryId", "goodsType", "few",
					"sales");
			Store.put(g, "goodsId", Store.str(goods, "id"));
			Store.put(g, "price", Store.money(now - Store.num(row, "price")));
			Store.put(g, "presentPrice", Store.money(now));
			Store.put(g, "amount", String.valueOf(item == null ? 0 : Math.max(0, Store.whole(item, "amount"))));
			int keepers = 0;
			for (JSONObject c : store.findAll("collections", "stockId", Store.str(row, "stockId"))) {
				keepers += Store.str(c, "goodsId").equals(Store.str(goods, "id")) ? 1 : 0;
			}
			Store.put(g, "number", String.valueOf(keepers));
			JSONObject o = Store.pick(row, "id", "userId", "stockId", "goodsId");
			Store.put(o, "createTime", Store.whole(row, "createTime"));
			Store.put(o, "goods", g);
			out.put(o);
		}
		return out;
	}
}
