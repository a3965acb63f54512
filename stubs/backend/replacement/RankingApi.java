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
 * The rankings ("TOP榜"): the goods by what they sold today (type 1), this week
 * (2) or this month (3), the goods' salesToday, salesWeek and salesMonth.
 */
public final class RankingApi {
	/** Goods per {@link #ranking} page. */
	static final int PAGE = 10;
	private static final String[] SALES = { "salesToday", "salesWeek", "salesMonth" };

	private RankingApi() {
	}

	public static void register(Backend b) {
		b.route(Backend.MALL + "goods/ranking/getRanking", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return ranking(r);
			}
		});
	}

	/** One page of the ranking; "sales" is what the goods sold in the ranked period. */
	static Object ranking(Request r) throws Fail {
		int type = r.intParam("type", 1);
		if (type < 1 || type > SALES.length) {
			throw new Fail("参数错误：type");
		}
		final String sales = SALES[type - 1];
		List<JSONObject> all = new ArrayList<JSONObject>(r.store().list("goods"));
		Collections.sort(all, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				int c = Long.compare(Store.whole(b, sales), Store.whole(a, sales));
				return c != 0 ? c : Long.compare(Store.whole(a, "id"), Store.whole(b, "id"));
			}
		});
		JSONArray out = new JSONArray();
		for (JSONObject goods : Store.page(all, r.page(), PAGE)) {
			JSONObject card = Store.goodsCard(goods);
			Store.put(card, "sales", Store.str(goods, sales));
			out.put(card);
		}
		return out;
	}
}
