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
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Search: the goods search with its filters and sorts (also of a promotion's goods), the filter
 * choices of a category or a promotion, the hot words and the suggestions while typing.
 */
public final class SearchApi {
	/** Goods per search page. */
	static final int PAGE = 10;
	/** Suggestions per {@link #suggest} answer. */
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
		b.route(Backend.MALL + "promotion/goods/findGoods", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				JSONObject o = new JSONObject();
				Store.put(o, "name", Store.str(promotion(r.store(), r.require("promotionId")), "name"));
				return Store.put(o, "goods", cards(find(r)));
			}
		});
		b.route(Backend.MALL + "goods/findGoodsClass", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				List<JSONObject> goods = new ArrayList<JSONObject>();
				Set<String> classes = classAndChildren(r.store(), r.require("goodsClassId"));
				for (JSONObject g : r.store().list("goods")) {
					if (classes.contains(Store.str(g, "classId"))) {
						goods.add(g);
					}
				}
				return filters(r.store(), goods);
			}
		});
		b.route(Backend.MALL + "promotion/goods/screening", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return filters(r.store(), promotionGoods(r.store(), r.require("promotionId")));
			}
		});
		b.route(Backend.MALL + "goods/getHot", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				JSONArray out = new JSONArray();
				for (JSONObject word : r.store().list("hotWords")) {
					out.put(Store.pick(word, "id", "name", "type"));
				}
				return out;
			}
		});
		b.route(Backend.ADMIN + "suggest.shtml", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return suggest(r.store(), r.require("keyword").trim().toLowerCase(Locale.ROOT));
			}
		});
	}

	/**
	 * The searched goods, filtered, sorted and paged. Every filter is optional: name (part of the goods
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

	/**
	 * What a filter can choose among the given goods: the country ids and brand ids they
	 * come in (by id), the parameters of their classes, and the price ranges that hold any of them.
	 */
	static JSONObject filters(Store store, List<JSONObject> goods) {
		Set<String> countries = new TreeSet<String>(BY_NUMBER);
		Set<String> brands = new TreeSet<String>(BY_NUMBER);
		Set<String> classes = new LinkedHashSet<String>();
		for (JSONObject g : goods) {
			countries.add(Store.str(g, "countryId"));
			brands.add(Store.str(g, "brandId"));
			classes.add(Store.str(g, "classId"));
		}
		JSONArray parameters = new JSONArray();
		for (JSONObject parameter : store.list("parameters")) {
			JSONArray classIds = parameter.optJSONArray("classIds");
			for (int i = 0; classIds != null && i < classIds.length(); i++) {
				if (classes.contains(classIds.optString(i))) {
					JSONObject p = Store.pick(parameter, "id", "name");
					Store.put(p, "types", parameter.optJSONArray("types"));
					parameters.put(p);
					break;
				}
			}
		}
		JSONArray ranges = new JSONArray();
		for (JSONObject range : store.list("priceRanges")) {
			double min = Store.num(range, "priceMin");
			double max = Store.num(range, "priceMax");
			for (JSONObject g : goods) {
				double price = Store.num(g, "presentPrice");
				if (price >= min && (max <= 0 || price <= max)) {
					ranges.put(Store.pick(range, "id", "priceMin", "priceMax"));
					break;
				}
			}
		}
		JSONObject o = new JSONObject();
		Store.put(o, "countrys", Store.array(countries));
		Store.put(o, "brands", Store.array(brands));
		Store.put(o, "parameter", parameters);
		return Store.put(o, "pricerange", ranges);
	}

	/**
	 * The categories (type 1), brands (type 2, by Chinese or Latin name) and goods names
	 * (type 3) holding the keyword, with how many goods each one finds, at most SUGGESTIONS; none for
	 * a blank keyword.
	 */
	static JSONArray suggest(Store store, String keyword) {
		JSONArray out = new JSONArray();
		if (keyword.isEmpty()) {
			return out;
		}
		for (JSONObject c : store.list("categories")) {
			if (Store.str(c, "name").toLowerCase(Locale.ROOT).contains(keyword)) {
				int number = 0;
				for (JSONObject g : store.list("goods")) {
					String classId = Store.str(g, "classId");
					JSONObject own = store.get("categories", classId);
					if (classId.equals(Store.str(c, "id")) || Store.str(c, "id").equals(Store.str(own, "parentId"))) {
						number++;
					}
				}
				out.put(suggestion(Store.str(c, "id"), Store.str(c, "name"), "1", number));
			}
		}
		for (JSONObject b : store.list("brands")) {
			String name = Store.str(b, "chineseName").toLowerCase(Locale.ROOT).contains(keyword)
					? Store.str(b, "chineseName") : Store.str(b, "name");
			if (name.toLowerCase(Locale.ROOT).contains(keyword)) {
				out.put(suggestion(Store.str(b, "id"), name, "2", store.findAll("goods", "brandId", Store.str(b, "id")).size()));
			}
		}
		for (JSONObject g : store.list("goods")) {
			String name = Store.str(g, "name").toLowerCase(Locale.ROOT);
			if (name.contains(keyword)) {
				int number = 0;
				for (JSONObject other : store.list("goods")) {
					number += Store.str(other, "name").toLowerCase(Locale.ROOT).contains(name) ? 1 : 0;
				}
				out.put(suggestion("", Store.str(g, "name"), "3", number));
			}
		}
		while (out.length() > SUGGESTIONS) {
			out.remove(out.length() - 1);
		}
		return out;
	}

	private static JSONObject suggestion(String id, String name, String type, int number) {
		JSONObject o = new JSONObject();
		Store.put(o, "id", id);
		Store.put(o, "name", name);
		Store.put(o, "type", type);
		return Store.put(o, "number", String.valueOf(number));
	}

	/** Ids in numeric order. */
	private static final Comparator<String> BY_NUMBER = new Comparator<String>() {
		@Override
		public int compare(String a, String b) {
			int c = Long.compare(parse(a), parse(b));
			return c != 0 ? c : a.compareTo(b);
		}

		private long parse(String s) {
			try {
				return Long.parseLong(s);
			} catch (NumberFormatException e) {
				return Long.MAX_VALUE;
			}
		}
	};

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

	/**
	 * A promotion by its id, or by the id of one of its rules (what the cart's promotion rows
	 * carry, as CheckoutApi's bill reads them); an unknown one fails.
	 */
	static JSONObject promotion(Store store, String promotionId) throws Fail {
		JSONObject promotion = store.get("promotions", promotionId);
		for (JSONObject p : store.list("promotions")) {
			JSONArray rules = p.optJSONArray("rules");
			for (int i = 0; promotion == null && rules != null && i < rules.length(); i++) {
				if (promotionId.equals(Store.str(rules.optJSONObject(i), "id"))) {
					promotion = p;
				}
			}
		}
		if (promotion == null) {
			throw new Fail("促销活动不存在");
		}
		return promotion;
	}

	/** The goods of a promotion (by its id or a rule's), in its order; an unknown promotion fails. */
	static List<JSONObject> promotionGoods(Store store, String promotionId) throws Fail {
		JSONObject promotion = promotion(store, promotionId);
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

	/** The parameter filter; absent gives an empty array, text that is not one fails. */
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
