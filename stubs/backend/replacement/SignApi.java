// Backend replacement for keatao's *.example hosts (api.shop.example, api.mall-service.example,
// api.shop-backend.example, admin.mall-service.example, image hosts, h5 pages): test code only.
package replacement;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Daily sign-in: the sign-in calendar and signing in for today. A
 * sign-in is a row of the "signs" table {userId, score, createTime, couponCodeId?}; the rules are
 * the seed's "signConfig": dailyScore points a day (dailyName), and the coupon giftCouponId
 * (giftName) on every giftDays-th day in a row. Days are calendar days in the server's time zone.
 */
public final class SignApi {
	private SignApi() {
	}

	public static void register(Backend b) {
		b.route(Backend.MALL + "users/sign/getSign", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return signs(r);
			}
		});
		b.route(Backend.MALL + "users/sign/addSign", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return addSign(r);
			}
		});
	}

	/**
	 * The days in a row signed up to today (or yesterday while today is unsigned) as total;
	 * this month's sign-ins (amount) and their points (score); and the calendar: this month's
	 * sign-ins (type 2 points, type 6 the gift, status 1), then the day to sign next (status 0):
	 * today while it is unsigned, else tomorrow, with the gift when that day completes giftDays.
	 */
	static Object signs(Request r) throws Fail {
		Store store = r.store();
		JSONObject config = store.object("signConfig");
		String userId = Store.str(UserApi.user(r), "userId");
		long now = r.now();
		List<JSONObject> rows = store.findAll("signs", "userId", userId);
		Set<String> days = days(rows);
		boolean signedToday = days.contains(day(now));
		int total = streak(days, signedToday ? now : shift(now, -1));

		String month = new SimpleDateFormat("yyyy-MM").format(new Date(now));
		int amount = 0;
		double score = 0;
		JSONArray sign = new JSONArray();
		for (JSONObject row : rows) {
			long time = Store.whole(row, "createTime");
			if (!day(time).startsWith(month)) {
				continue;
			}
			amount++;
			score += Store.num(row, "score");
			sign.put(entry(Store.str(config, "dailyName"), Store.num(row, "score"), "2", "1", time));
			if (row.has("couponCodeId")) {
				sign.put(entry(Store.str(config, "giftName"), 0, "6", "1", time));
			}
		}
		long next = signedToday ? shift(now, 1) : now;
		sign.put(entry(Store.str(config, "dailyName"), Store.num(config, "dailyScore"), "0", "0", next));
		if (gift(config, total + 1)) {
			sign.put(entry(Store.str(config, "giftName"), 0, "6", "0", next));
		}

		JSONObject o = Store.pick(config, "name", "name1");
		Store.put(o, "total", String.valueOf(total));
		Store.put(o, "amount", String.valueOf(amount));
		Store.put(o, "score", Store.money(score));
		Store.put(o, "presentTime", now);
		Store.put(o, "sign", sign);
		return o;
	}

	/**
	 * Signs the user in for today, once a day: dailyScore points go to the user's score, and
	 * on a giftDays-th day in a row the gift coupon to the user's coupons (valid its validDays).
	 */
	static Object addSign(Request r) throws Fail {
		Store store = r.store();
		JSONObject config = store.object("signConfig");
		JSONObject user = UserApi.user(r);
		String userId = Store.str(user, "userId");
		long now = r.now();
		Set<String> days = days(store.findAll("signs", "userId", userId));
		if (days.contains(day(now))) {
			throw new Fail("今天已经签到过了");
		}
		long points = Store.whole(config, "dailyScore");
		JSONObject row = new JSONObject();
		Store.put(row, "userId", userId);
		Store.put(row, "score", points);
		Store.put(row, "createTime", now);
		Store.put(user, "score", Store.whole(user, "score") + points);
		JSONObject coupon = store.get("coupons", Store.str(config, "giftCouponId"));
		if (coupon != null && gift(config, streak(days, shift(now, -1)) + 1)) {
			JSONObject code = new JSONObject();
			Store.put(code, "userId", userId);
			Store.put(code, "couponId", Store.str(coupon, "id"));
			Store.put(code, "status", "1");
			Store.put(code, "createTime", now);
			Store.put(code, "endTime", shift(now, (int) Store.whole(coupon, "validDays")));
			store.add("couponCodes", code);
			Store.put(row, "couponCodeId", Store.str(code, "id"));
		}
		store.add("signs", row);
		return Backend.TRUE;
	}

	private static JSONObject entry(String name, double score, String type, String status, long time) {
		JSONObject o = new JSONObject();
		Store.put(o, "name", name);
		Store.put(o, "score", Store.money(score));
		Store.put(o, "type", type);
		Store.put(o, "status", status);
		Store.put(o, "createTime", time);
		return o;
	}

	/** Whether the n-th day in a row earns the gift. */
	private static boolean gift(JSONObject config, int n) {
		long giftDays = Store.whole(config, "giftDays");
		return giftDays > 0 && n % giftDays == 0;
	}

	/** How many days in a row up to the day of time are signed (0 when that day is not). */
	private static int streak(Set<String> days, long time) {
		int n = 0;
		while (days.contains(day(shift(time, -n)))) {
			n++;
		}
		return n;
	}

	private static Set<String> days(List<JSONObject> rows) {
		Set<String> days = new HashSet<String>();
		for (JSONObject row : rows) {
			days.add(day(Store.whole(row, "createTime")));
		}
		return days;
	}

	/** The calendar day of a time, "yyyy-MM-dd". */
	static String day(long time) {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
	}

	/** The same time of day, some calendar days later (negative: earlier). */
	static long shift(long time, int days) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(time);
		c.add(Calendar.DAY_OF_MONTH, days);
		return c.getTimeInMillis();
	}
}
