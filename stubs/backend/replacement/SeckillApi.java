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
 * Seckill: the home page's seckill carousel and the price of taking part.
 * SeckillParser calls them on the shop host, unlike the activities on the mall host.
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
		b.route(Backend.SHOP + "users/order/confirmSeckill", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return confirm(r);
			}
		});
	}

	/**
	 * The seckills that have not ended, by start time. The goods carry the seckill price as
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

	/**
	 * What taking part costs. Only a user with a bound mobile (status "1") may take part, in a
	 * seckill that is running, for at most its per-user limit and what is left. money = the seckill
	 * price times amount, the fees are the SKU's times amount, total = money + both fees.
	 */
	static Object confirm(Request r) throws Fail {
		if (!"1".equals(Store.str(UserApi.user(r), "status"))) {
			throw new Fail("参与秒杀活动必须绑定手机号码");
		}
		Store store = r.store();
		JSONObject seckill = running(store, r.require("stockId"), r.now());
		int amount = r.intParam("amount", 1);
		if (amount < 1) {
			throw new Fail("参数错误：amount");
		}
		long limit = Store.whole(seckill, "purchaseNumber");
		if (limit > 0 && amount > limit) {
			throw new Fail("每人限购" + limit + "件");
		}
		JSONObject item = Store.stockItem(store.get("goods", Store.str(seckill, "goodsId")), Store.str(seckill, "stockId"));
		if (amount > Math.min(Store.whole(seckill, "amount"), Store.whole(item, "amount"))) {
			throw new Fail("商品已被抢光了");
		}
		double money = Store.num(seckill, "price") * amount;
		double foreignFee = Store.num(item, "foreignFee") * amount;
		double domesticFee = Store.num(item, "domesticFee") * amount;
		JSONObject o = new JSONObject();
		Store.put(o, "money", Store.money(money));
		Store.put(o, "foreignFee", Store.money(foreignFee));
		Store.put(o, "domesticFee", Store.money(domesticFee));
		Store.put(o, "total", Store.money(money + foreignFee + domesticFee));
		return o;
	}

	/** The seckill of the SKU stockId that is running at now; none running fails, saying why. */
	static JSONObject running(Store store, String stockId, long now) throws Fail {
		String why = "秒杀活动不存在";
		for (JSONObject seckill : store.findAll("seckills", "stockId", stockId)) {
			if (store.get("goods", Store.str(seckill, "goodsId")) == null) {
				continue;
			}
			if (Store.whole(seckill, "startTime") > now) {
				why = "秒杀还没开始";
			} else if (Store.whole(seckill, "endTime") <= now) {
				why = "秒杀已经结束";
			} else {
				return seckill;
			}
		}
		throw new Fail(why);
	}
}
