// Backend replacement for keatao's *.example hosts (api.shop.example, api.mall-service.example,
// api.shop-backend.example, admin.mall-service.example, image hosts, h5 pages): test code only.
package replacement;

import java.security.SecureRandom;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Users and accounts: anonymous ids, device activation, SMS codes, the phone login and
 * registration steps, social sign-in, the profile, the bound mobile, passwords and share points.
 *
 * Users are the rows of the "users" table, keyed by "userId"; a user's "mobile" is its login
 * number, "status" "1" means a mobile is bound, "sns"/"snsId" name a social identity. SMS codes
 * are the "smsCodes" table, one row a mobile (the last code asked for it: mobile, type, code,
 * checked); no SMS is sent, the code is logged to stderr. Activated devices are the "devices"
 * table, share points the "shares" table.
 */
public final class UserApi {
	private static final SecureRandom RANDOM = new SecureRandom();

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
		b.route(Backend.SHOP + "user/active", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return active(r);
			}
		});
		b.route(Backend.SHOP + "user/getMsgCode", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return getMsgCode(r);
			}
		});
		b.route(Backend.SHOP + "user/checkMsgCode", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return checkMsgCode(r);
			}
		});
		b.route(Backend.SHOP + "user/checkUser", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return checkUser(r);
			}
		});
		b.route(Backend.SHOP + "user/resetPwd", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return resetPwd(r);
			}
		});
		b.route(Backend.SHOP + "user/login", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return login(r);
			}
		});
		b.route(Backend.SHOP + "user/snsLogin", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return snsLogin(r);
			}
		});
		b.route(Backend.SHOP + "user/regUser", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return regUser(r);
			}
		});
		b.route(Backend.SHOP + "user/forgetPwd", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return forgetPwd(r);
			}
		});
		b.route(Backend.SHOP + "user/updateUser", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return updateUser(r);
			}
		});
		b.route(Backend.SHOP + "user/binding", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return binding(r);
			}
		});
		b.route(Backend.SHOP + "user/bindingMobile", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return bindingMobile(r);
			}
		});
		b.route(Backend.SHOP + "user/checkPwd", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return checkPwd(r);
			}
		});
		b.route(Backend.SHOP + "user/updatePwd", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return updatePwd(r);
			}
		});
		b.route(Backend.SHOP + "users/score/share", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return share(r);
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

	/** A new user row with every profile field empty. */
	private static JSONObject newUser(Request r, String mobile) {
		JSONObject user = new JSONObject();
		Store.put(user, "userId", r.store().nextId("users", "userId"));
		Store.put(user, "mobile", mobile);
		Store.put(user, "password", "");
		Store.put(user, "nickName", "");
		Store.put(user, "introduce", "");
		Store.put(user, "email", "");
		Store.put(user, "image", "");
		Store.put(user, "sex", "0");
		Store.put(user, "status", mobile.isEmpty() ? "0" : "1");
		Store.put(user, "score", 0);
		Store.put(user, "city", "");
		Store.put(user, "channel", r.param("channel", ""));
		Store.put(user, "deviceid", r.param("deviceid", ""));
		Store.put(user, "createTime", r.now());
		return r.store().add("users", user);
	}

	/** A new anonymous user (no mobile, no password) for a device that has none, or is logged out. */
	static Object fastReg(Request r) {
		return Store.pick(newUser(r, ""), "userId");
	}

	/** The device's activation code (the same one each time a device asks). */
	static Object active(Request r) throws Fail {
		String deviceid = r.require("deviceid");
		JSONObject device = r.store().find("devices", "deviceid", deviceid);
		if (device == null) {
			device = new JSONObject();
			Store.put(device, "deviceid", deviceid);
			Store.put(device, "channel", r.param("channel", ""));
			Store.put(device, "version", r.param("version", ""));
			Store.put(device, "userCode", r.store().nextId("devices", "userCode"));
			r.store().add("devices", device);
		}
		return Store.pick(device, "userCode");
	}

	/** The profile; status "1" means a mobile number is bound, score is the points balance. */
	static Object findUser(Request r) throws Fail {
		return Store.pick(user(r), "userId", "nickName", "introduce", "email", "image", "sex", "status", "score", "city");
	}

	// ---- SMS codes ----

	/**
	 * A new 6-digit code of the type (1 register, 2 first password, 3 forgot password,
	 * 4 bind a new mobile, 5 verify the current one) for the mobile, replacing its last one. No SMS
	 * is sent: the code is logged to stderr, and tests read it from the "smsCodes" table.
	 */
	static void sendCode(Store store, String mobile, String type) {
		JSONObject row = store.find("smsCodes", "mobile", mobile);
		if (row == null) {
			row = store.add("smsCodes", Store.put(new JSONObject(), "mobile", mobile));
		}
		String code = String.format("%06d", RANDOM.nextInt(1000000));
		Store.put(row, "type", type);
		Store.put(row, "code", code);
		Store.put(row, "checked", false);
		store.touch("smsCodes");
		System.err.println("[backend] sms to " + mobile + " (type " + type + "): " + code);
	}

	/** The last code of the mobile when it is of the type and reads code; else fails with "验证码错误". */
	private static JSONObject code(Request r, String mobile, String type, String code) throws Fail {
		JSONObject row = r.store().find("smsCodes", "mobile", mobile);
		if (row == null || !type.equals(Store.str(row, "type")) || !Store.str(row, "code").equals(code)) {
			throw new Fail("验证码错误");
		}
		return row;
	}

	/** The last code of the mobile, of the type and already checked ({@link #checkMsgCode}), used up; else fails. */
	private static void useChecked(Request r, String mobile, String type) throws Fail {
		JSONObject row = r.store().find("smsCodes", "mobile", mobile);
		if (row == null || !type.equals(Store.str(row, "type")) || !row.optBoolean("checked")) {
			throw new Fail("请先验证手机号");
		}
		r.store().remove("smsCodes", row);
	}

	/** Sends a code; forgot password and "verify the current mobile" need a registered number, a new binding a free one. */
	static Object getMsgCode(Request r) throws Fail {
		String mobile = r.require("mobile");
		String type = r.require("type");
		if (!type.matches("[1-5]")) {
			throw new Fail("参数错误：type");
		}
		JSONObject owner = r.store().find("users", "mobile", mobile);
		if (("3".equals(type) || "5".equals(type)) && owner == null) {
			throw new Fail("该手机号尚未注册");
		}
		if ("4".equals(type) && owner != null) {
			throw new Fail("该手机号已被绑定");
		}
		sendCode(r.store(), mobile, type);
		return Backend.TRUE;
	}

	/** Checks the code; the step it guards (resetPwd, forgetPwd) then accepts the number once. */
	static Object checkMsgCode(Request r) throws Fail {
		JSONObject row = code(r, r.require("mobile"), r.require("type"), r.require("code"));
		Store.put(row, "checked", true);
		return Backend.TRUE;
	}

	// ---- phone login and registration ----

	/** A password of 6 to 20 characters (the app's own rule); else fails. */
	private static String password(Request r) throws Fail {
		String password = r.require("password");
		if (password.length() < 6 || password.length() > 20) {
			throw new Fail("请输入6~20位长度的密码");
		}
		return password;
	}

	/**
	 * How far the number got. "3" it has a password; "2" it is registered without one; "1"
	 * it is new. For "1" and "2" the first code (type 1 or 2) is sent here: the SMS screen that
	 * follows asks for none.
	 */
	static Object checkUser(Request r) throws Fail {
		String mobile = r.require("mobile");
		JSONObject user = r.store().find("users", "mobile", mobile);
		String procedures;
		if (user == null) {
			procedures = "1";
		} else if (Store.str(user, "password").isEmpty()) {
			procedures = "2";
		} else {
			procedures = "3";
		}
		if (!"3".equals(procedures)) {
			sendCode(r.store(), mobile, procedures);
		}
		return Store.put(new JSONObject(), "procedures", procedures);
	}

	/** Registers a new number with its type-1 code; the user has no password yet. */
	static Object regUser(Request r) throws Fail {
		String mobile = r.require("mobile");
		JSONObject row = code(r, mobile, "1", r.require("code"));
		if (r.store().find("users", "mobile", mobile) != null) {
			throw new Fail("该手机号已注册");
		}
		r.store().remove("smsCodes", row);
		JSONObject user = newUser(r, mobile);
		Store.put(user, "userCode", r.param("userCode", ""));
		return Store.pick(user, "userId");
	}

	/** The first password of a registered number whose type-2 code was checked. */
	static Object resetPwd(Request r) throws Fail {
		String mobile = r.require("mobile");
		String password = password(r);
		JSONObject user = r.store().find("users", "mobile", mobile);
		if (user == null) {
			throw new Fail("该手机号尚未注册");
		}
		useChecked(r, mobile, "2");
		Store.put(user, "password", password);
		return Store.pick(user, "userId");
	}

	/** Logs in with the mobile ("userName") and password. */
	static Object login(Request r) throws Fail {
		JSONObject user = r.store().find("users", "mobile", r.require("userName"));
		String password = Store.str(user, "password");
		if (user == null || password.isEmpty() || !password.equals(r.require("password"))) {
			throw new Fail("手机号或密码错误");
		}
		return Store.pick(user, "userId");
	}

	/** A new password for a registered number whose type-3 code was checked. */
	static Object forgetPwd(Request r) throws Fail {
		String mobile = r.require("mobile");
		String password = password(r);
		JSONObject user = r.store().find("users", "mobile", mobile);
		if (user == null) {
			throw new Fail("该手机号尚未注册");
		}
		useChecked(r, mobile, "3");
		Store.put(user, "password", password);
		return Backend.TRUE;
	}

	/**
	 * Logs in, or registers, the platform identity (sns 1 QQ, 2 WeChat, 3 Weibo; id its uid or
	 * openid); a new user takes its name, introduction and image. Each login hands out a new token.
	 */
	static Object snsLogin(Request r) throws Fail {
		String id = r.require("id");
		String sns = r.require("sns");
		if (!"1".equals(sns) && !"2".equals(sns) && !"3".equals(sns)) {
			throw new Fail("参数错误：sns");
		}
		JSONObject user = null;
		for (JSONObject row : r.store().list("users")) {
			if (sns.equals(Store.str(row, "sns")) && id.equals(Store.str(row, "snsId"))) {
				user = row;
				break;
			}
		}
		if (user == null) {
			user = newUser(r, "");
			Store.put(user, "sns", sns);
			Store.put(user, "snsId", id);
			Store.put(user, "nickName", r.param("name", ""));
			Store.put(user, "introduce", r.param("introduce", ""));
			Store.put(user, "image", r.param("image", ""));
		}
		Store.put(user, "userToken", UUID.randomUUID().toString().replace("-", ""));
		return Store.pick(user, "userId", "userToken");
	}

	// ---- profile, mobile, password ----

	/** Saves the fields sent (image, nickName, sex 0/1/2, introduce, email, city). */
	static Object updateUser(Request r) throws Fail {
		JSONObject user = user(r);
		String sex = r.param("sex");
		if (sex != null && !"0".equals(sex) && !"1".equals(sex) && !"2".equals(sex)) {
			throw new Fail("参数错误：sex");
		}
		for (String field : new String[] { "image", "nickName", "sex", "introduce", "email", "city" }) {
			if (r.has(field)) {
				Store.put(user, field, r.param(field));
			}
		}
		return Backend.TRUE;
	}

	/** Makes mobile the user's bound number, unless another user holds it. */
	private static void bind(Request r, JSONObject user, String mobile) throws Fail {
		JSONObject owner = r.store().find("users", "mobile", mobile);
		if (owner != null && owner != user) {
			throw new Fail("该手机号已被其他账号绑定");
		}
		Store.put(user, "mobile", mobile);
		Store.put(user, "status", "1");
	}

	/** Binds a number without a code (the login number, or one the app has just had checked). */
	static Object binding(Request r) throws Fail {
		bind(r, user(r), r.require("mobile"));
		return Backend.TRUE;
	}

	/** Binds a new number with its type-4 code. */
	static Object bindingMobile(Request r) throws Fail {
		JSONObject user = user(r);
		String mobile = r.require("mobile");
		JSONObject row = code(r, mobile, "4", r.require("code"));
		bind(r, user, mobile);
		r.store().remove("smsCodes", row);
		return Backend.TRUE;
	}

	/** Whether the user has a password. */
	static Object checkPwd(Request r) throws Fail {
		if (Store.str(user(r), "password").isEmpty()) {
			throw new Fail("尚未设置密码");
		}
		return Backend.TRUE;
	}

	/** A new password when oldPassword is the current one. */
	static Object updatePwd(Request r) throws Fail {
		JSONObject user = user(r);
		String password = password(r);
		if (!Store.str(user, "password").equals(r.param("oldPassword", ""))) {
			throw new Fail("原密码错误");
		}
		Store.put(user, "password", password);
		return Backend.TRUE;
	}

	/** Points for sharing, once a day ("shareScore" of the seed); amount is what this share gave. */
	static Object share(Request r) throws Fail {
		JSONObject user = user(r);
		long dayStart = r.now() - r.now() % 86400000L;
		for (JSONObject row : r.store().findAll("shares", "userId", Store.str(user, "userId"))) {
			if (Store.whole(row, "createTime") >= dayStart) {
				return Store.put(new JSONObject(), "amount", "0");
			}
		}
		Object value = r.store().value("shareScore");
		long amount = value instanceof Number ? ((Number) value).longValue() : 0;
		JSONObject row = new JSONObject();
		Store.put(row, "userId", Store.str(user, "userId"));
		Store.put(row, "score", amount);
		Store.put(row, "createTime", r.now());
		r.store().add("shares", row);
		Store.put(user, "score", Store.whole(user, "score") + amount);
		return Store.put(new JSONObject(), "amount", String.valueOf(amount));
	}
}
