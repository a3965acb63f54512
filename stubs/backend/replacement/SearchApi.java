// Backend replacement for keatao's *.example hosts (api.shop.example, api.mall-service.example,
// api.shop-backend.example, admin.mall-service.example, image hosts, h5 pages): test code only.
package replacement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Search (api.md 2.11): the goods search with its filters and sorts (D04, and D05 for a
 * promotion's goods), the filter choices of a category (D08) or a promotion (D09), the hot words
 * (D10) and the suggestions while typing (D11).
 */
public final class SearchApi {
	/** Goods per D04/D05 page. */
	static final int PAGE = 10;
	/** Suggestions per D11 answer. */
	static final int SUGGESTIONS = 10;

	private SearchApi() {
	}

	public static void register(Backend b) {
		b.route(Backend.MALL + "goods/findGoods", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return cards(find(r));
			}
		});
	}

	/**
	 * D04's goods, filtered, sorted and paged. Every filter is optional: name (part of the goods
	 * name, any case), goodsClassId (a parent class takes its children's goods), brandId, country or
	 * countryId (a country id or name), parameter ([{parameterId, pvalue}], each one must hold),
	 * priceMin / priceMax (presentPrice; a max of 0 has no bound), promotionId (that promotion's
	 * goods). sort: 1 default (by id), 2 sales, 3 price high to low, 4 price low to high.
	 */
	static List<JSONObject> find(Request r) throws Fail {
		Store store = r.store();
		List<JSONObject> found = new ArrayList<JSONObject>(r.has("promotionId")
				? promotionGoods(store, r.param("promotionId")) : store.list("goods"));
		String name = r.param("name");
		Set<String> classes = r.has("goodsClassId") ? classAndChildren(store, r.param("goodsClassId")) : null;
		String brandId = r.param("brandId");
		String country = r.param("country", r.param("countryId"));
		JSONArray parameter = parameters(r.param("parameter"));
		double min = r.doubleParam("priceMin", 0);
		double max = r.doubleParam("priceMax", 0);
		for (int i = found.size() - 1; i >= 0; i--) {
			JSONObject goods = found.get(i);
			double price = Store.num(goods, "presentPrice");
			if ((name != null && !Store.str(goods, "name").toLowerCase(Locale.ROOT).contains(name.trim().toLowerCase(Locale.ROOT)))
					|| (classes != null && !classes.contains(Store.str(goods, "classId")))
					|| (brandId != null && !brandId.equals(Store.str(goods, "brandId")))
					|| (country != null && !country.equals(Store.str(goods, "countryId")) && !country.equals(Store.str(goods, "country")))
					|| !hasParameters(goods, parameter) || price < min || (max > 0 && price > max)) {
				found.remove(i);
			}
		}
		final int sort = r.intParam("sort", 1);
		Collections.sort(found, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				int c = 0;
				if (sort == 2) {
					c = Long.compare(Store.whole(b, "sales"), Store.whole(a, "sales"));
				} else if (sort == 3) {
					c = Double.compare(Store.num(b, "presentPrice"), Store.num(a, "presentPrice"));
				} else if (sort == 4) {
					c = Double.compare(Store.num(a, "presentPrice"), Store.num(b, "presentPrice"));
				}
				return c != 0 ? c : Long.compare(Store.whole(a, "id"), Store.whole(b, "id"));
			}
		});
		return Store.page(found, r.page(), PAGE);
	}

	static JSONArray cards(List<JSONObject> goods) {
		JSONArray out = new JSONArray();
		for (JSONObject g : goods) {
			out.put(Store.goodsCard(g));
		}
		return out;
	}

	/** The class id and the ids of its children; an unknown class fails. */
	static Set<String> classAndChildren(Store store, String classId) throws Fail {
		if (store.get("categories", classId) == null) {
			throw new Fail("分类不存在");
		}
		Set<String> ids = new LinkedHashSet<String>();
		ids.add(classId);
		for (JSONObject child : store.findAll("categories", "parentId", classId)) {
			ids.add(Store.str(child, "id"));
		}
		return ids;
	}

	/** The goods of a promotion, in its order; an unknown promotion fails. */
	static List<JSONObject> promotionGoods(Store store, String promotionId) throws Fail {
		JSONObject promotion = store.get("promotions", promotionId);
		if (promotion == null) {
			throw new Fail("促销活动不存在");
		}
		List<JSONObject> goods = new ArrayList<JSONObject>();
		JSONArray ids = promotion.optJSONArray("goodsIds");
		for (int i = 0; ids != null && i < ids.length(); i++) {
			JSONObject g = store.get("goods", ids.optString(i));
			if (g != null) {
				goods.add(g);
			}
		}
		return goods;
	}

	/** The parameter filter (api.md 1.5); absent gives an empty array, text that is not one fails. */
	private static JSONArray parameters(String text) throws Fail {
		if (text == null) {
			return new JSONArray();
		}
		try {
			return new JSONArray(text);
		} catch (JSONException e) {
			throw new Fail("参数错误：parameter");
		}
	}

	/** Whether the goods carries every {parameterId, pvalue} of the filter. */
	private static boolean hasParameters(JSONObject goods, JSONArray filter) {
		JSONArray own = goods.optJSONArray("parameters");
		for (int i = 0; i < filter.length(); i++) {
			JSONObject wanted = filter.optJSONObject(i);
			boolean held = false;
			for (int j = 0; own != null && j < own.length() && !held; j++) {
				JSONObject p = own.optJSONObject(j);
				held = Store.str(p, "parameterId").equals(Store.str(wanted, "parameterId"))
						&& Store.str(p, "pvalue").equals(Store.str(wanted, "pvalue"));
			}
			if (!held) {
				return false;
			}
		}
		return true;
	}
}
