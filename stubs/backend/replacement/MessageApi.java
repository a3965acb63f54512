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
 * Messages: the unread count behind the red dot on the home title, the list, marking one read
 * and deleting one. Messages are the rows of the "messages"
 * table, keyed by userId; status "0" unread, "1" read.
 */
public final class MessageApi {
	/** Messages per {@link #messages} page. */
	static final int PAGE = 10;

	private MessageApi() {
	}

	public static void register(Backend b) {
		b.route(Backend.MALL + "users/message/getAmount", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return amount(r);
			}
		});
		b.route(Backend.MALL + "users/message/getMessage", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return messages(r);
			}
		});
		b.route(Backend.MALL + "users/message/updateMessage", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				Store.put(message(r), "status", "1");
				return Backend.TRUE;
			}
		});
		b.route(Backend.MALL + "users/message/deleteMessage", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				r.store().remove("messages", message(r));
				return Backend.TRUE;
			}
		});
	}

	/** The user's unread messages (status "0"); a user without messages, or no user yet, has 0. */
	static Object amount(Request r) {
		int unread = 0;
		for (JSONObject message : r.store().findAll("messages", "userId", r.userId())) {
			if ("0".equals(Store.str(message, "status"))) {
				unread++;
			}
		}
		return Store.put(new JSONObject(), "amount", String.valueOf(unread));
	}

	/** One page of the user's messages, newest first. */
	static Object messages(Request r) throws Fail {
		List<JSONObject> mine = new ArrayList<JSONObject>(r.store().findAll("messages", "userId", r.requireUserId()));
		Collections.sort(mine, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				int c = Long.compare(Store.whole(b, "createTime"), Store.whole(a, "createTime"));
				return c != 0 ? c : Long.compare(Store.whole(b, "id"), Store.whole(a, "id"));
			}
		});
		JSONArray out = new JSONArray();
		for (JSONObject message : Store.page(mine, r.page(), PAGE)) {
			JSONObject o = Store.pick(message, "id", "content", "type", "status", "link");
			Store.put(o, "createTime", Store.whole(message, "createTime"));
			out.put(o);
		}
		return out;
	}

	/** The message "id" of the user "userId"; another user's or an unknown one fails. */
	static JSONObject message(Request r) throws Fail {
		JSONObject message = r.store().get("messages", r.require("id"));
		if (message == null || !Store.str(message, "userId").equals(r.requireUserId())) {
			throw new Fail("消息不存在");
		}
		return message;
	}
}
