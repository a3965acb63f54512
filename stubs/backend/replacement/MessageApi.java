// Backend replacement for keatao's *.example hosts (api.shop.example, api.mall-service.example,
// api.shop-backend.example, admin.mall-service.example, image hosts, h5 pages): test code only.
package replacement;

import org.json.JSONObject;

/**
 * Messages (api.md 2.14): the unread count behind the red dot on the home title (N01).
 */
public final class MessageApi {
	private MessageApi() {
	}

	public static void register(Backend b) {
		b.route(Backend.MALL + "users/message/getAmount", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return amount(r);
			}
		});
	}

	/** N01: the user's unread messages (status "0"); a user without messages, or no user yet, has 0. */
	static Object amount(Request r) {
		int unread = 0;
		for (JSONObject message : r.store().findAll("messages", "userId", r.userId())) {
			if ("0".equals(Store.str(message, "status"))) {
				unread++;
			}
		}
		return Store.put(new JSONObject(), "amount", String.valueOf(unread));
	}
}
