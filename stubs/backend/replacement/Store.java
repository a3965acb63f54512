// Backend replacement for keatao's *.example hosts (api.shop.example, api.mall-service.example,
// api.shop-backend.example, admin.mall-service.example, image hosts, h5 pages): test code only.
package replacement;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The backend's data: loaded once from stubs/backend/seed.json (a path relative to the working
 * directory, the project root under Maven), then changed in memory by the routes.
 *
 * Every top-level array of objects in the seed is a table ("goods", "orders", ...), a live mutable
 * list of JSONObjects; other top-level values ("yao", "signConfig", "cities", ...) are kept as
 * they are. Keys starting with "_" are comments. A key "<field>OffsetMinutes" anywhere becomes
 * "<field>" = load time + that many minutes (epoch ms), so seeded events are current at run time.
 *
 * Thread safety: every method is synchronized, and Backend runs each route while holding this
 * store's lock, so a route can read and change several tables as one step.
 */
public final class Store {
	public static final String SEED = "stubs/backend/seed.json";
	private static final String OFFSET = "OffsetMinutes";

	private final long loadTime;
	private final Map<String, List<JSONObject>> tables = new LinkedHashMap<String, List<JSONObject>>();
	private final Map<String, Object> values = new LinkedHashMap<String, Object>();
	private final Map<String, Long> updated = new HashMap<String, Long>();

	private Store(JSONObject seed, long loadTime) throws JSONException {
		this.loadTime = loadTime;
		Iterator<String> keys = seed.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			if (key.startsWith("_")) {
				continue;
			}
			Object value = resolveTimes(seed.get(key));
			if (value instanceof JSONArray && isTable((JSONArray) value)) {
				JSONArray array = (JSONArray) value;
				List<JSONObject> rows = new ArrayList<JSONObject>();
				for (int i = 0; i < array.length(); i++) {
					rows.add(array.getJSONObject(i));
				}
				tables.put(key, rows);
			} else {
				values.put(key, value);
			}
		}
	}

	/** Loads {@link #SEED}. */
	public static Store load() {
		return load(new File(SEED));
	}

	public static Store load(File seed) {
		try {
			String text = new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8);
			return new Store(new JSONObject(text), System.currentTimeMillis());
		} catch (IOException e) {
			throw new IllegalStateException("backend seed not readable: " + seed.getAbsolutePath(), e);
		} catch (JSONException e) {
			throw new IllegalStateException("backend seed is not valid JSON: " + seed.getAbsolutePath(), e);
		}
	}

	private static boolean isTable(JSONArray array) {
		for (int i = 0; i < array.length(); i++) {
			if (!(array.opt(i) instanceof JSONObject)) {
				return false;
			}
		}
		return true;
	}

	private Object resolveTimes(Object value) throws JSONException {
		if (value instanceof JSONArray) {
			JSONArray array = (JSONArray) value;
			for (int i = 0; i < array.length(); i++) {
				resolveTimes(array.get(i));
			}
		} else if (value instanceof JSONObject) {
			JSONObject object = (JSONObject) value;
			List<String> names = new ArrayList<String>();
			Iterator<String> keys = object.keys();
			while (keys.hasNext()) {
				names.add(keys.next());
			}
			for (String name : names) {
				Object child = object.get(name);
				if (name.endsWith(OFFSET) && child instanceof Number) {
					long minutes = ((Number) child).longValue();
					object.remove(name);
					object.put(name.substring(0, name.length() - OFFSET.length()), loadTime + minutes * 60000L);
				} else {
					resolveTimes(child);
				}
			}
		}
		return value;
	}

	/** When the seed was loaded (epoch ms); the base of every seeded time. */
	public long loadTime() {
		return loadTime;
	}

	/** The server's "now" (epoch ms). */
	public long now() {
		return System.currentTimeMillis();
	}

	/** The live rows of a table; an unknown table is created empty. */
	public synchronized List<JSONObject> list(String table) {
		List<JSONObject> rows = tables.get(table);
		if (rows == null) {
			rows = new ArrayList<JSONObject>();
			tables.put(table, rows);
		}
		return rows;
	}

	/** A top-level value that is not a table (an object such as "yao", or an array of strings). */
	public synchronized Object value(String name) {
		return values.get(name);
	}

	/** A top-level object such as "yao" or "signConfig"; an empty object when absent. */
	public synchronized JSONObject object(String name) {
		Object value = values.get(name);
		return value instanceof JSONObject ? (JSONObject) value : new JSONObject();
	}

	/** The row whose "id" is id, or null. */
	public synchronized JSONObject get(String table, String id) {
		return find(table, "id", id);
	}

	/** The first row whose field reads as value, or null. */
	public synchronized JSONObject find(String table, String field, String value) {
		if (value == null) {
			return null;
		}
		for (JSONObject row : list(table)) {
			if (value.equals(str(row, field))) {
				return row;
			}
		}
		return null;
	}

	/** Every row whose field reads as value, in table order. */
	public synchronized List<JSONObject> findAll(String table, String field, String value) {
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject row : list(table)) {
			if (value != null && value.equals(str(row, field))) {
				found.add(row);
			}
		}
		return found;
	}

	/** One more than the largest numeric value of field in the table (1 for an empty table). */
	public synchronized String nextId(String table, String field) {
		long max = 0;
		for (JSONObject row : list(table)) {
			try {
				max = Math.max(max, Long.parseLong(str(row, field)));
			} catch (NumberFormatException e) {
				// ids that are not numbers take no part
			}
		}
		return String.valueOf(max + 1);
	}

	public synchronized String nextId(String table) {
		return nextId(table, "id");
	}

	/** Appends a row, giving it the next "id" when it has none, and marks the table changed. */
	public synchronized JSONObject add(String table, JSONObject row) {
		try {
			if (str(row, "id").isEmpty()) {
				row.put("id", nextId(table));
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		list(table).add(row);
		touch(table);
		return row;
	}

	/** Removes a row (by identity) and marks the table changed. */
	public synchronized boolean remove(String table, JSONObject row) {
		boolean removed = list(table).remove(row);
		if (removed) {
			touch(table);
		}
		return removed;
	}

	/** Marks a table changed now (the config answer reports this time). */
	public synchronized void touch(String table) {
		updated.put(table, Math.max(now(), loadTime + 1));
	}

	/** When a table last changed: the load time until a route changes it. */
	public synchronized long updatedAt(String table) {
		Long time = updated.get(table);
		return time == null ? loadTime : time;
	}

	// ---- helpers for building answers ----

	/** A field as text: "" when absent or JSON null, numbers as their JSON text. */
	public static String str(JSONObject row, String field) {
		if (row == null || !row.has(field) || row.isNull(field)) {
			return "";
		}
		Object value = row.opt(field);
		if (value instanceof String) {
			return (String) value;
		}
		if (value instanceof Number) {
			return numberText((Number) value);
		}
		return String.valueOf(value);
	}

	/** A numeric field (numbers or numeric text); 0 when absent or not a number. */
	public static double num(JSONObject row, String field) {
		Object value = row == null ? null : row.opt(field);
		if (value instanceof Number) {
			return ((Number) value).doubleValue();
		}
		try {
			return value == null ? 0 : Double.parseDouble(value.toString().trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** A numeric field as a long (times, counts). */
	public static long whole(JSONObject row, String field) {
		return Math.round(num(row, field));
	}

	/** Money as the app reads it: decimal text with at most two places and no trailing zeros, e.g. "12.5", "139". */
	public static String money(double value) {
		BigDecimal d = BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
		if (d.signum() == 0) {
			return "0";
		}
		return d.scale() < 0 ? d.setScale(0).toPlainString() : d.toPlainString();
	}

	private static String numberText(Number n) {
		if (n instanceof Double || n instanceof Float) {
			double d = n.doubleValue();
			if (d == Math.rint(d) && !Double.isInfinite(d)) {
				return String.valueOf((long) d);
			}
		}
		return n.toString();
	}

	/**
	 * A new object holding the named fields of row, each as text ("" when absent), the way the
	 * parsers read scalars. Use it for the scalar part of an answer; add arrays and objects after.
	 */
	public static JSONObject pick(JSONObject row, String... fields) {
		JSONObject out = new JSONObject();
		try {
			for (String field : fields) {
				out.put(field, str(row, field));
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return out;
	}

	/** A deep copy, detached from the store. */
	public static JSONObject copy(JSONObject row) {
		try {
			return new JSONObject(row.toString());
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A JSON array of the given values. */
	public static JSONArray array(Collection<?> values) {
		JSONArray array = new JSONArray();
		for (Object value : values) {
			array.put(value);
		}
		return array;
	}

	/** Sets a field and returns the object, for building answers without try/catch. */
	public static JSONObject put(JSONObject o, String name, Object value) {
		try {
			o.put(name, value);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return o;
	}

	// ---- goods and their stock (SKUs), shared by every area that shows goods ----

	/** The SKUs of a goods row (its "stock"."items"); empty when it has none. */
	public static List<JSONObject> stockItems(JSONObject goods) {
		List<JSONObject> items = new ArrayList<JSONObject>();
		JSONObject stock = goods == null ? null : goods.optJSONObject("stock");
		JSONArray array = stock == null ? null : stock.optJSONArray("items");
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				JSONObject item = array.optJSONObject(i);
				if (item != null) {
					items.add(item);
				}
			}
		}
		return items;
	}

	/** The SKU stockId of goods, or null. */
	public static JSONObject stockItem(JSONObject goods, String stockId) {
		for (JSONObject item : stockItems(goods)) {
			if (str(item, "id").equals(stockId)) {
				return item;
			}
		}
		return null;
	}

	/** The goods row that holds the SKU stockId, or null. */
	public synchronized JSONObject goodsOfStock(String stockId) {
		if (stockId == null) {
			return null;
		}
		for (JSONObject goods : list("goods")) {
			if (stockItem(goods, stockId) != null) {
				return goods;
			}
		}
		return null;
	}

	/** The SKU a list opens for goods: the first one in stock, else the first; null without SKUs. */
	public static JSONObject defaultStock(JSONObject goods) {
		List<JSONObject> items = stockItems(goods);
		for (JSONObject item : items) {
			if (whole(item, "amount") > 0) {
				return item;
			}
		}
		return items.isEmpty() ? null : items.get(0);
	}

	/** The stock of goods over all its SKUs (0 shows "sold out"). */
	public static long stockAmount(JSONObject goods) {
		long amount = 0;
		for (JSONObject item : stockItems(goods)) {
			amount += Math.max(0, whole(item, "amount"));
		}
		return amount;
	}

	/**
	 * The goods tile every goods list reads (plus countryId and refPrice for the lists
	 * that read those): id, goodsType, name, bigImage, smallImage, presentPrice, refPrice, few,
	 * sales, amount (stock over all SKUs), stockId (the default SKU), country (a name), countryId,
	 * brandId.
	 */
	public static JSONObject goodsCard(JSONObject goods) {
		JSONObject card = pick(goods, "id", "goodsType", "name", "bigImage", "smallImage", "few", "sales", "country",
				"countryId", "brandId");
		put(card, "presentPrice", money(num(goods, "presentPrice")));
		put(card, "refPrice", money(num(goods, "refPrice")));
		put(card, "amount", String.valueOf(stockAmount(goods)));
		put(card, "stockId", str(defaultStock(goods), "id"));
		return card;
	}

	/** A SKU's spec as ATTRS, [{name, value}], each value as text (a SKU holds one value per dimension). */
	public static JSONArray skuAttributes(JSONObject item) {
		JSONArray out = new JSONArray();
		JSONArray attributes = item == null ? null : item.optJSONArray("attributes");
		if (attributes == null) {
			return out;
		}
		for (int i = 0; i < attributes.length(); i++) {
			JSONObject attribute = attributes.optJSONObject(i);
			if (attribute == null) {
				continue;
			}
			Object value = attribute.opt("value");
			String text;
			if (value instanceof JSONArray) {
				JSONArray values = (JSONArray) value;
				StringBuilder sb = new StringBuilder();
				for (int j = 0; j < values.length(); j++) {
					if (j > 0) {
						sb.append(' ');
					}
					sb.append(values.optString(j));
				}
				text = sb.toString();
			} else {
				text = str(attribute, "value");
			}
			JSONObject o = new JSONObject();
			put(o, "name", str(attribute, "name"));
			put(o, "value", text);
			out.put(o);
		}
		return out;
	}

	/** One page (1-based) of a list; past the end an empty list, which tells the app to stop. */
	public static <T> List<T> page(List<T> all, int page, int size) {
		int from = (Math.max(page, 1) - 1) * size;
		if (from >= all.size()) {
			return new ArrayList<T>();
		}
		return new ArrayList<T>(all.subList(from, Math.min(all.size(), from + size)));
	}
}
