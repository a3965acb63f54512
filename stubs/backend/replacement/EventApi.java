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
 * Sale events: a time-limited activity's page with its goods, the big brand sales and a brand
 * sale's page with the brand's goods. The activity list itself is on the home page,
 * {@link HomeApi#activities}.
 */
public final class EventApi {
	/** Goods per {@link #activityGoods} / {@link #brandDetail} page. */
	static final int GOODS_PAGE = 10;
	/** Brand sales per {@link #brandActivities} page. */
	static final int BRAND_PAGE = 10;

	private EventApi() {
	}

	public static void register(Backend b) {
		b.route(Backend.MALL + "activities/goods/findActivitiesGoods", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return activityGoods(r);
			}
		});
		b.route(Backend.MALL + "brand/getBrandActivities", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return brandActivities(r);
			}
		});
		b.route(Backend.MALL + "brand/brandDetail", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return brandDetail(r);
			}
		});
	}

	/**
	 * The activity with one page of its goods (always an array, empty past the end). The app
	 * reads each goods' countryId as a country name, so the name goes there.
	 */
	static Object activityGoods(Request r) throws Fail {
		Store store = r.store();
		JSONObject activity = store.get("activities", r.require("id"));
		if (activity == null) {
			throw new Fail("活动不存在");
		}
		List<JSONObject> goods = new ArrayList<JSONObject>();
		JSONArray ids = activity.optJSONArray("goodsIds");
		for (int i = 0; ids != null && i < ids.length(); i++) {
			JSONObject row = store.get("goods", ids.optString(i));
			if (row != null) {
				goods.add(row);
			}
		}
		JSONArray out = new JSONArray();
		for (JSONObject row : Store.page(goods, r.page(), GOODS_PAGE)) {
			JSONObject card = Store.goodsCard(row);
			Store.put(card, "countryId", Store.str(row, "country"));
			out.put(card);
		}
		JSONObject o = Store.pick(activity, "image", "title", "attachTitle", "description");
		Store.put(o, "presentTime", r.now());
		Store.put(o, "startTime", Store.whole(activity, "startTime"));
		Store.put(o, "endTime", Store.whole(activity, "endTime"));
		Store.put(o, "goods", out);
		return o;
	}

	/** The brand sales that have not ended, soonest ending first. */
	static Object brandActivities(Request r) throws Fail {
		long now = r.now();
		List<JSONObject> open = new ArrayList<JSONObject>();
		for (JSONObject sale : r.store().list("brandActivities")) {
			if (Store.whole(sale, "endTime") > now) {
				open.add(sale);
			}
		}
		Collections.sort(open, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				return Long.compare(Store.whole(a, "endTime"), Store.whole(b, "endTime"));
			}
		});
		JSONArray out = new JSONArray();
		for (JSONObject sale : Store.page(open, r.page(), BRAND_PAGE)) {
			JSONObject o = Store.pick(sale, "brandId", "title", "image");
			Store.put(o, "presentTime", now);
			Store.put(o, "endTime", Store.whole(sale, "endTime"));
			out.put(o);
		}
		return out;
	}

	/** The brand's sale with one page of the brand's goods (countryId is an id here). */
	static Object brandDetail(Request r) throws Fail {
		Store store = r.store();
		String brandId = r.require("brandId");
		JSONObject sale = store.find("brandActivities", "brandId", brandId);
		if (sale == null) {
			throw new Fail("该品牌暂无特卖");
		}
		JSONArray out = new JSONArray();
		for (JSONObject row : Store.page(store.findAll("goods", "brandId", brandId), r.page(), GOODS_PAGE)) {
			out.put(Store.goodsCard(row));
		}
		JSONObject o = Store.pick(sale, "brandId", "title", "name", "description", "image");
		Store.put(o, "presentTime", r.now());
		Store.put(o, "endTime", Store.whole(sale, "endTime"));
		Store.put(o, "goods", out);
		return o;
	}
}
