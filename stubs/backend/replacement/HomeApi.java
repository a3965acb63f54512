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
 * The home page: the goods areas, the time-limited activities, the daily goods pages and a
 * category's goods area. The seckill section is {@link SeckillApi}, the message count
 * {@link MessageApi}; the banner comes from the app's own table ({@link ConfigApi}'s banner ads).
 */
public final class HomeApi {
	/** Activities per {@link #activities} page. */
	static final int ACTIVITY_PAGE = 10;
	/** Goods per {@link #goods} page when the app sends no size. */
	static final int GOODS_PAGE = 20;
	/** Pictures per sub-category row of {@link #goodsArea}. */
	static final int AREA_ADS = 3;

	private HomeApi() {
	}

	public static void register(Backend b) {
		b.route(Backend.MALL + "home/ads/getAdsArea", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return adsArea(r);
			}
		});
		b.route(Backend.MALL + "activities/goods/getActivities", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return activities(r);
			}
		});
		b.route(Backend.MALL + "goods/getGoods", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return goods(r);
			}
		});
		b.route(Backend.MALL + "home/goodsClass/findGoodsArea", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return goodsArea(r);
			}
		});
	}

	/** Every goods area with its pictures, in table order. */
	static Object adsArea(Request r) {
		JSONArray out = new JSONArray();
		for (JSONObject area : r.store().list("homeAreas")) {
			JSONObject o = Store.pick(area, "id", "type", "title", "attachTitle", "homeImage");
			JSONArray ads = new JSONArray();
			JSONArray seeded = area.optJSONArray("areaAds");
			for (int i = 0; seeded != null && i < seeded.length(); i++) {
				ads.put(Store.pick(seeded.optJSONObject(i), "link", "stockId", "image", "type"));
			}
			Store.put(o, "areaAds", ads);
			out.put(o);
		}
		return out;
	}

	/**
	 * The activities that have not ended, running and coming ones alike, by start time; the
	 * app tells them apart by presentTime (the server's now) against startTime.
	 */
	static Object activities(Request r) throws Fail {
		final long now = r.now();
		List<JSONObject> open = new ArrayList<JSONObject>();
		for (JSONObject activity : r.store().list("activities")) {
			if (Store.whole(activity, "endTime") > now) {
				open.add(activity);
			}
		}
		Collections.sort(open, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				return Long.compare(Store.whole(a, "startTime"), Store.whole(b, "startTime"));
			}
		});
		JSONArray out = new JSONArray();
		for (JSONObject activity : Store.page(open, r.page(), ACTIVITY_PAGE)) {
			JSONObject o = Store.pick(activity, "id", "title", "icon", "attachTitle");
			Store.put(o, "presentTime", now);
			Store.put(o, "startTime", Store.whole(activity, "startTime"));
			Store.put(o, "endTime", Store.whole(activity, "endTime"));
			out.put(o);
		}
		return out;
	}

	/** "单品特卖": every goods, today's best sellers first, "size" a page (the app sends 30). */
	static Object goods(Request r) throws Fail {
		int size = r.intParam("size", GOODS_PAGE);
		if (size < 1) {
			throw new Fail("参数错误：size");
		}
		List<JSONObject> all = new ArrayList<JSONObject>(r.store().list("goods"));
		Collections.sort(all, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				int c = Long.compare(Store.whole(b, "salesToday"), Store.whole(a, "salesToday"));
				return c != 0 ? c : Long.compare(Store.whole(a, "id"), Store.whole(b, "id"));
			}
		});
		JSONArray out = new JSONArray();
		for (JSONObject goods : Store.page(all, r.page(), size)) {
			out.put(Store.goodsCard(goods));
		}
		return out;
	}

	/**
	 * The goods area of a top-level category ("id "): its banner, and per sub-category its
	 * best-selling goods as goods-detail pictures (type 3, link = goods id).
	 */
	static Object goodsArea(Request r) throws Fail {
		Store store = r.store();
		JSONObject category = store.get("categories", r.require("id"));
		if (category == null || !"0".equals(Store.str(category, "parentId"))) {
			throw new Fail("商品专区不存在");
		}
		JSONArray classes = new JSONArray();
		for (JSONObject child : store.findAll("categories", "parentId", Store.str(category, "id"))) {
			List<JSONObject> goods = new ArrayList<JSONObject>(store.findAll("goods", "classId", Store.str(child, "id")));
			Collections.sort(goods, new Comparator<JSONObject>() {
				@Override
				public int compare(JSONObject a, JSONObject b) {
					return Long.compare(Store.whole(b, "sales"), Store.whole(a, "sales"));
				}
			});
			JSONArray ads = new JSONArray();
			for (JSONObject row : Store.page(goods, 1, AREA_ADS)) {
				JSONObject ad = new JSONObject();
				Store.put(ad, "link", Store.str(row, "id"));
				Store.put(ad, "image", Store.str(row, "bigImage"));
				Store.put(ad, "type", "3");
				ads.put(ad);
			}
			JSONObject o = Store.pick(child, "id");
			Store.put(o, "areaName", Store.str(child, "name"));
			Store.put(o, "areaAds", ads);
			classes.put(o);
		}
		JSONObject o = Store.pick(category, "id");
		Store.put(o, "title", Store.str(category, "tag"));
		Store.put(o, "images", new JSONArray().put(Store.str(category, "sizeImage")));
		Store.put(o, "goodsClass", classes);
		return o;
	}
}
