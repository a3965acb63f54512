// Backend replacement for keatao's *.example hosts (api.shop.example, api.mall-service.example,
// api.shop-backend.example, admin.mall-service.example, image hosts, h5 pages): test code only.
package replacement;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Topics: the topic list and a topic's page with its goods, both on the
 * shop host as SubjectParser calls them.
 */
public final class SubjectApi {
	/** Topics per {@link #subjects} page. */
	static final int PAGE = 10;

	private SubjectApi() {
	}

	public static void register(Backend b) {
		b.route(Backend.SHOP + "special/getSpecial", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return subjects(r);
			}
		});
		b.route(Backend.SHOP + "special/goods/specialDetail", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return subject(r);
			}
		});
	}

	/** One page of topics; goodsIds as comma-joined text. */
	static Object subjects(Request r) throws Fail {
		JSONArray out = new JSONArray();
		for (JSONObject subject : Store.page(r.store().list("subjects"), r.page(), PAGE)) {
			JSONObject o = Store.pick(subject, "id", "icon", "description", "image", "name");
			Store.put(o, "goodsIds", join(subject.optJSONArray("goodsIds")));
			out.put(o);
		}
		return out;
	}

	/** The topic with all its goods that still exist, in the topic's order. */
	static Object subject(Request r) throws Fail {
		Store store = r.store();
		JSONObject subject = store.get("subjects", r.require("id"));
		if (subject == null) {
			throw new Fail("专题不存在");
		}
		JSONArray goods = new JSONArray();
		JSONArray ids = subject.optJSONArray("goodsIds");
		for (int i = 0; ids != null && i < ids.length(); i++) {
			JSONObject row = store.get("goods", ids.optString(i));
			if (row != null) {
				JSONObject o = Store.pick(row, "id", "name", "shortName", "goodsType", "info");
				Store.put(o, "presentPrice", Store.money(Store.num(row, "presentPrice")));
				Store.put(o, "image", Store.str(row, "bigImage"));
				goods.put(o);
			}
		}
		JSONObject o = Store.pick(subject, "name", "image", "description");
		Store.put(o, "goods", goods);
		return o;
	}

	private static String join(JSONArray values) {
		List<String> parts = new ArrayList<String>();
		for (int i = 0; values != null && i < values.length(); i++) {
			parts.add(values.optString(i));
		}
		return String.join(",", parts);
	}
}
