// Backend replacement for keatao's *.example hosts (api.shop.example, api.mall-service.example,
// api.shop-backend.example, admin.mall-service.example, image hosts, h5 pages): test code only.
package replacement;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Brands: the brands of a group on the brand hub page. The brand table itself reaches the app
 * through {@link ConfigApi#brands}.
 */
public final class BrandApi {
	private BrandApi() {
	}

	public static void register(Backend b) {
		b.route(Backend.MALL + "goods/findBrand", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return findBrand(r);
			}
		});
	}

	/**
	 * The ids of the group's brands as a JSON array of numbers (the app strips the brackets and
	 * looks them up in its own brand table); an unknown group has none.
	 */
	static Object findBrand(Request r) throws Fail {
		JSONObject group = r.store().get("brandGroups", r.require("id"));
		JSONArray out = new JSONArray();
		JSONArray ids = group == null ? null : group.optJSONArray("brandIds");
		for (int i = 0; ids != null && i < ids.length(); i++) {
			out.put(Long.parseLong(ids.optString(i)));
		}
		return out;
	}
}
