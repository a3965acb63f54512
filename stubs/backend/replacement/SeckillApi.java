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
 * Seckill (api.md 2.7): the home page's seckill carousel (K01). SeckillParser calls it on the
 * shop host, unlike the activities on the mall host.
 */
public final class SeckillApi {
	private SeckillApi() {
	}

	public static void register(Backend b) {
		b.route(Backend.SHOP + "activities/goods/getSeckill", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return seckills(r);
			}
		});
	}

	/**
	 * K01: the seckills that have not ended, by start time. The goods carry the seckill price as
	 * presentPrice, the goods' usual price as refPrice (struck through), the seckill's own
	 * per-user limit, and what is left to sell: the seckill's quantity, at most the SKU's stock.
	 */
	static Object seckills(Request r) {
		Store store = r.store();
		long now = r.now();
		List<JSONObject> open = new ArrayList<JSONObject>();
		for (JSONObject seckill : store.list("seckills")) {
			if (Store.whole(seckill, "endTime") > now && store.get("goods", Store.str(seckill, "goodsId")) != null) {
				open.add(seckill);
			}
		}
		Collections.sort(open, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				return Long.compare(Store.whole(a, "startTime"), Store.whole(b, "startTime"));
			}
		});
		JSONArray out = new JSONArray();
		for (JSONObject seckill : open) {
			JSONObject goods = store.get("goods", Store.str(seckill, "goodsId"));
			JSONObject item = Store.stockItem(goods, Store.str(seckill, "stockId"));
			long left = Math.max(0, Math.min(Store.whole(seckill, "amount"), item == null ? 0 : Store.whole(item, "amount")));

			JSONObject g = Store.pick(goods, "id", "name", "bigImage", "fromSaleNumber", "countryId", "repoType");
			Store.put(g, "purchaseNumber", Store.str(seckill, "purchaseNumber"));
			Store.put(g, "presentPrice", Store.money(Store.num(seckill, "price")));
			Store.put(g, "refPrice", Store.money(Store.num(goods, "presentPrice")));
			Store.put(g, "stockId", Store.str(seckill, "stockId"));
			Store.put(g, "amount", String.valueOf(left));

			JSONObject o = Store.pick(seckill, "id", "title");
			Store.put(o, "presentTime", now);
			Store.put(o, "startTime", Store.whole(seckill, "startTime"));
			Store.put(o, "endTime", Store.whole(seckill, "endTime"));
			Store.put(o, "goods", g);
			out.put(o);
		}
		return out;
	}
}
