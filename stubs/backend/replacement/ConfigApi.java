// Backend replacement for keatao's *.example hosts (api.shop.example, api.mall-service.example,
// api.shop-backend.example, admin.mall-service.example, image hosts, h5 pages): test code only.
package replacement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Config and app data: the update times the splash screen compares, the lists the config services
 * copy into the app's tables, the incremental brand list, the category update time and the newest
 * app version that UpdateManager compares (type=version).
 */
public final class ConfigApi {
	private ConfigApi() {
	}

	public static void register(Backend b) {
		// The update times (no type), the lists and the version (?type=...): "app" and "app/" are one route.
		b.route(Backend.MALL + "app", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return app(r);
			}
		});
		b.route(Backend.MALL + "app/getBrands", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return brands(r);
			}
		});
		b.route(Backend.MALL + "goodClass/findUpdateTime", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				JSONObject o = new JSONObject();
				put(o, "updateAt", r.store().updatedAt("categories"));
				return o;
			}
		});
	}

	static Object app(Request r) throws Fail {
		Store store = r.store();
		String type = r.param("type");
		if (type == null) {
			// When each list last changed (ms). The app refreshes a list whose time is newer
			// than the one it stored, so a fresh install fetches them all.
			JSONObject times = new JSONObject();
			put(times, "ads", store.updatedAt("ads"));
			put(times, "rates", store.updatedAt("currencies"));
			put(times, "goodsClass", store.updatedAt("categories"));
			put(times, "currency", store.updatedAt("currencies"));
			put(times, "sources", store.updatedAt("sources"));
			put(times, "logistics", store.updatedAt("logistics"));
			return times;
		}
		if ("version".equals(type)) {
			// The newest release: the app offers it when versionCode is larger than its own.
			return Store.pick(store.object("version"), "versionName", "versionCode", "url", "description");
		}
		JSONArray out = new JSONArray();
		if ("ads".equals(type)) {
			// Every banner ad; the app keeps those for its city or "全国" and shows them
			// while startTime < now < endTime.
			for (JSONObject ad : store.list("ads")) {
				JSONObject o = Store.pick(ad, "id", "title", "image", "link", "city", "type", "stockId");
				put(o, "startTime", Store.whole(ad, "startTime"));
				put(o, "endTime", Store.whole(ad, "endTime"));
				out.put(o);
			}
		} else if ("goodsClass".equals(type)) {
			// The categories of both levels; children name their parent in parentId.
			for (JSONObject c : store.list("categories")) {
				out.put(Store.pick(c, "id", "name", "parentId", "level", "icon", "selectedIcon", "sizeImage", "tag",
						"englishTag"));
			}
		} else if ("currency".equals(type)) {
			for (JSONObject c : store.list("currencies")) {
				out.put(Store.pick(c, "code", "name", "symbol"));
			}
		} else if ("logistics".equals(type)) {
			for (JSONObject l : store.list("logistics")) {
				out.put(Store.pick(l, "id", "name", "icon"));
			}
		} else if ("sources".equals(type)) {
			for (JSONObject s : store.list("sources")) {
				out.put(Store.pick(s, "id", "name", "icon"));
			}
		} else if ("city".equals(type)) {
			Object cities = store.value("cities");
			if (cities instanceof JSONArray) {
				JSONArray list = (JSONArray) cities;
				for (int i = 0; i < list.length(); i++) {
					out.put(list.optString(i));
				}
			}
		} else {
			throw new Fail("未知的配置类型：" + type);
		}
		return out;
	}

	/** The brands whose id is greater than the largest id the app holds ("id"; absent: all). */
	static Object brands(Request r) throws Fail {
		int after = r.intParam("id", 0);
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject brand : r.store().list("brands")) {
			if (Store.whole(brand, "id") > after) {
				found.add(brand);
			}
		}
		Collections.sort(found, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				return Long.compare(Store.whole(a, "id"), Store.whole(b, "id"));
			}
		});
		JSONArray out = new JSONArray();
		for (JSONObject brand : found) {
			// smallIcon and icon stay relative: the app puts an image host before them.
			out.put(Store.pick(brand, "id", "name", "chineseName", "smallIcon", "icon", "description"));
		}
		return out;
	}

	private static void put(JSONObject o, String name, long value) {
		try {
			o.put(name, value);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
