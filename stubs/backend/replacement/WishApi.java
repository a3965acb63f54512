// Backend replacement for keatao's *.example hosts (api.shop.example, api.mall-service.example,
// api.shop-backend.example, admin.mall-service.example, image hosts, h5 pages): test code only.
package replacement;

import org.json.JSONObject;

/**
 * Misc: feedback on the app, kept as a row of the "feedback" table, and the
 * wish list: what a user wishes the shop sold, kept as a row of the "wishes" table.
 */
public final class WishApi {
	private WishApi() {
	}

	public static void register(Backend b) {
		b.route(Backend.SHOP + "version/advice", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return advice(r);
			}
		});
		b.route(Backend.MALL + "version/attention", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return wish(r);
			}
		});
	}

	/** The feedback (content) with the app's version, platform and an optional contact. */
	static Object advice(Request r) throws Fail {
		JSONObject advice = new JSONObject();
		Store.put(advice, "userId", r.requireUserId());
		Store.put(advice, "content", r.require("content"));
		Store.put(advice, "contact", r.param("contact", ""));
		Store.put(advice, "version", r.param("version", ""));
		Store.put(advice, "platform", r.param("platform", ""));
		Store.put(advice, "createTime", r.now());
		r.store().add("feedback", advice);
		return Backend.TRUE;
	}

	/**
	 * Ids (comma-joined level-1 category ids), name (a category typed in), info (the goods
	 * wished for); at least one of them. contact (a phone number) is optional.
	 */
	static Object wish(Request r) throws Fail {
		String userId = r.requireUserId();
		if (!r.has("ids") && !r.has("name") && !r.has("info")) {
			throw new Fail("你什么都还没告诉我们");
		}
		JSONObject wish = new JSONObject();
		Store.put(wish, "userId", userId);
		Store.put(wish, "ids", r.param("ids", ""));
		Store.put(wish, "name", r.param("name", ""));
		Store.put(wish, "info", r.param("info", ""));
		Store.put(wish, "contact", r.param("contact", ""));
		Store.put(wish, "version", r.param("version", ""));
		Store.put(wish, "createTime", r.now());
		r.store().add("wishes", wish);
		return Backend.TRUE;
	}
}
