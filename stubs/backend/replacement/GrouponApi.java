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
 * Group-buys (api.md 2.6): the list of groups open to join (G01). A group is a row of the
 * "groupons" table: the goods, how many pieces make it succeed (amount), how many have joined
 * (number) and its time.
 */
public final class GrouponApi {
	/** Groups per G01 page. */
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
	}

	/** G01: the groups that have started and not ended, the soonest to end first. */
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
			JSONArray images = goods.optJSONArray("images");
			Store.put(g, "images", images == null ? new JSONArray() : images);
			JSONObject o = Store.pick(groupon, "id", "amount", "number", "decription", "goodsId");
			Store.put(o, "endTime", Store.whole(groupon, "endTime"));
			Store.put(o, "goods", g);
			out.put(o);
		}
		return out;
	}
}
