// Backend replacement for keatao's *.example hosts (api.shop.example, api.mall-service.example,
// api.shop-backend.example, admin.mall-service.example, image hosts, h5 pages): test code only.
package replacement;

import org.json.JSONObject;

/**
 * Users and accounts (api.md 2.1): the profile the "mine" page shows (U16). Users are the rows of
 * the "users" table, keyed by "userId".
 */
public final class UserApi {
	private UserApi() {
	}

	public static void register(Backend b) {
		b.route(Backend.SHOP + "user/findUser", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return findUser(r);
			}
		});
		b.route(Backend.SHOP + "user/fastReg", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return fastReg(r);
			}
		});
	}

	/** The user row of userId; a call without one fails with "请先登录", an unknown one with "用户不存在". */
	static JSONObject user(Request r) throws Fail {
		JSONObject user = r.store().find("users", "userId", r.requireUserId());
		if (user == null) {
			throw new Fail("用户不存在");
		}
		return user;
	}

	/** U01: a new anonymous user (no mobile, no password) for a device that has none, or is logged out. */
	static Object fastReg(Request r) {
		JSONObject user = new JSONObject();
		Store.put(user, "userId", r.store().nextId("users", "userId"));
		Store.put(user, "mobile", "");
		Store.put(user, "password", "");
		Store.put(user, "nickName", "");
		Store.put(user, "status", "0");
		Store.put(user, "score", 0);
		Store.put(user, "channel", r.param("channel", ""));
		Store.put(user, "deviceid", r.param("deviceid", ""));
		r.store().add("users", user);
		return Store.pick(user, "userId");
	}

	/** U16: the profile; status "1" means a mobile number is bound, score is the points balance. */
	static Object findUser(Request r) throws Fail {
		return Store.pick(user(r), "userId", "nickName", "introduce", "email", "image", "sex", "status", "score", "city");
	}
}
