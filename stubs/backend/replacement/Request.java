// Backend replacement for keatao's *.example hosts (api.shop.example, api.mall-service.example,
// api.shop-backend.example, admin.mall-service.example, image hosts, h5 pages): test code only.
package replacement;

import java.util.Collections;
import java.util.Map;

/**
 * One request as a route sees it. Parameters come from the query string and from an
 * x-www-form-urlencoded body alike, whatever the method; names are trimmed (the app sends a few
 * with a trailing space), and an absent value, "" and "null" all read as absent (null).
 */
public final class Request {
	private final String method;
	private final String host;
	private final String path;
	private final Map<String, String> params;
	private final Store store;

	Request(String method, String host, String path, Map<String, String> params, Store store) {
		this.method = method;
		this.host = host;
		this.path = path;
		this.params = Collections.unmodifiableMap(params);
		this.store = store;
	}

	/** GET, POST or DELETE. */
	public String method() {
		return method;
	}

	/** The host the app addressed, e.g. "api.shop.example". */
	public String host() {
		return host;
	}

	/** The path without a trailing slash, e.g. "/keatao/app". */
	public String path() {
		return path;
	}

	/** Every parameter as sent (names trimmed). */
	public Map<String, String> params() {
		return params;
	}

	/** The value, or null when the parameter is absent, "" or "null". */
	public String param(String name) {
		String value = params.get(name);
		if (value == null || value.isEmpty() || "null".equals(value)) {
			return null;
		}
		return value;
	}

	public String param(String name, String fallback) {
		String value = param(name);
		return value == null ? fallback : value;
	}

	public boolean has(String name) {
		return param(name) != null;
	}

	/** The value; a missing one fails with a message naming the parameter. */
	public String require(String name) throws Fail {
		String value = param(name);
		if (value == null) {
			throw new Fail("缺少参数：" + name);
		}
		return value;
	}

	/** An integer parameter; absent gives the fallback, text that is not a number fails. */
	public int intParam(String name, int fallback) throws Fail {
		String value = param(name);
		if (value == null) {
			return fallback;
		}
		try {
			return Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			throw new Fail("参数错误：" + name);
		}
	}

	/** A decimal parameter; absent gives the fallback, text that is not a number fails. */
	public double doubleParam(String name, double fallback) throws Fail {
		String value = param(name);
		if (value == null) {
			return fallback;
		}
		try {
			return Double.parseDouble(value.trim());
		} catch (NumberFormatException e) {
			throw new Fail("参数错误：" + name);
		}
	}

	/** The 1-based "page"; absent or below 1 gives 1. */
	public int page() throws Fail {
		return Math.max(1, intParam("page", 1));
	}

	/** The "userId" parameter, or null. Every user-specific call carries it; nothing else identifies the user. */
	public String userId() {
		return param("userId");
	}

	/** The "userId" parameter; a call without one fails with "请先登录". */
	public String requireUserId() throws Fail {
		String userId = userId();
		if (userId == null) {
			throw new Fail("请先登录");
		}
		return userId;
	}

	public Store store() {
		return store;
	}

	/** The server's "now" in epoch ms (presentTime, countdowns). */
	public long now() {
		return store.now();
	}
}
