// Backend replacement for keatao's *.example hosts (api.shop.example, api.mall-service.example,
// api.shop-backend.example, admin.mall-service.example, image hosts, h5 pages): test code only.
package replacement;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The shake lottery. The seed's "yao" holds the rules: shakesPerDay draws a day,
 * shareShakes more after the day's one share, and noWinWeight, the weight of drawing nothing
 * against each "prizes" row's weight (rows with amount left only). Each draw is a row of
 * "ernieRecords" {userId, prizeId ("0": no win), createTime}; a share a row of "ernieShares", an
 * easter egg broken a row of "ernieDivinations" (one egg a day), both {userId, createTime}.
 * A prize is a goods at a lucky price (goodsId, stockId, money) or a coupon (couponId, its value
 * money), which the draw gives the user. What a prize is worth: a goods' saving (presentPrice -
 * money), a coupon's value. Days are calendar days in the server's time zone.
 */
public final class YaoApi {
	/** Wins per {@link #winning} page. */
	static final int PAGE = 10;
	private static final Random RANDOM = new Random();

	private YaoApi() {
	}

	public static void register(Backend b) {
		b.route(Backend.SHOP + "users/prize/getPrizes", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return prizes(r);
			}
		});
		b.route(Backend.SHOP + "users/ernie/statistics", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return statistics(r);
			}
		});
		b.route(Backend.SHOP + "users/ernie/getWinning", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return winning(r);
			}
		});
		b.route(Backend.SHOP + "users/ernie/divination", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return divination(r);
			}
		});
		b.route(Backend.SHOP + "users/ernie/getAmount", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return amount(r);
			}
		});
		b.route(Backend.SHOP + "users/ernie/insertErnie", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return draw(r);
			}
		});
		b.route(Backend.SHOP + "users/ernie/share", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return share(r);
			}
		});
		b.route(Backend.SHOP + "users/ernie/todayRecord", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return todayRecord(r);
			}
		});
	}

	/** Today's prizes: the draws a day (amount), what the prizes left are worth (money), the banner (image). */
	static Object prizes(Request r) {
		Store store = r.store();
		JSONObject yao = store.object("yao");
		double money = 0;
		for (JSONObject prize : store.list("prizes")) {
			money += worth(prize) * Math.max(0, Store.whole(prize, "amount"));
		}
		JSONObject o = Store.pick(yao, "image");
		Store.put(o, "amount", String.valueOf(Store.whole(yao, "shakesPerDay")));
		Store.put(o, "money", Store.money(money));
		return o;
	}

	/** How many users have won (amount) and what their wins are worth (money). */
	static Object statistics(Request r) {
		Set<String> winners = new HashSet<String>();
		double money = 0;
		for (JSONObject win : wins(r.store())) {
			winners.add(Store.str(win, "userId"));
			money += worth(r.store().get("prizes", Store.str(win, "prizeId")));
		}
		JSONObject o = new JSONObject();
		Store.put(o, "amount", String.valueOf(winners.size()));
		Store.put(o, "money", Store.money(money));
		return o;
	}

	/** One page of the wins, newest first: the prize, the winner's nickname and when. */
	static Object winning(Request r) throws Fail {
		Store store = r.store();
		SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
		JSONArray out = new JSONArray();
		for (JSONObject win : Store.page(wins(store), r.page(), PAGE)) {
			JSONObject o = Store.pick(store.get("prizes", Store.str(win, "prizeId")), "name");
			Store.put(o, "nickName", Store.str(store.find("users", "userId", Store.str(win, "userId")), "nickName"));
			Store.put(o, "time", format.format(new Date(Store.whole(win, "createTime"))));
			out.put(o);
		}
		return out;
	}

	/** Breaks the day's one easter egg; status1 "0": no egg left today. */
	static Object divination(Request r) throws Fail {
		Store store = r.store();
		String userId = Store.str(UserApi.user(r), "userId");
		if (today(store, "ernieDivinations", userId) > 0) {
			throw new Fail("今天已经砸过彩蛋了");
		}
		store.add("ernieDivinations", row(userId, r.now()));
		return Store.put(new JSONObject(), "status1", "0");
	}

	/** The draws left today, whether the day's share is still open (status "0") and the egg too (status1 "0"). */
	static Object amount(Request r) throws Fail {
		Store store = r.store();
		String userId = Store.str(UserApi.user(r), "userId");
		JSONObject o = chances(store, userId);
		Store.put(o, "status1", today(store, "ernieDivinations", userId) > 0 ? "1" : "0");
		return o;
	}

	/**
	 * One draw, while the user has draws left today: nothing (prize status 0) or a prize
	 * (status 1) picked by weight among those left, which loses one piece; a coupon goes to the
	 * user's coupons. amount and status are then as {@link #amount} answers them.
	 */
	static Object draw(Request r) throws Fail {
		Store store = r.store();
		String userId = Store.str(UserApi.user(r), "userId");
		if (Store.whole(chances(store, userId), "amount") <= 0) {
			throw new Fail("今天的摇奖机会已用完");
		}
		long now = r.now();
		double noWin = Math.max(0, Store.num(store.object("yao"), "noWinWeight"));
		double total = noWin;
		for (JSONObject prize : store.list("prizes")) {
			if (Store.whole(prize, "amount") > 0) {
				total += Math.max(0, Store.num(prize, "weight"));
			}
		}
		double pick = RANDOM.nextDouble() * total - noWin;
		JSONObject won = null;
		for (JSONObject prize : store.list("prizes")) {
			if (pick >= 0 && Store.whole(prize, "amount") > 0) {
				pick -= Math.max(0, Store.num(prize, "weight"));
				if (pick < 0) {
					won = prize;
				}
			}
		}
		JSONObject record = row(userId, now);
		Store.put(record, "prizeId", won == null ? "0" : Store.str(won, "id"));
		store.add("ernieRecords", record);

		JSONObject prize = prizeOf(won == null ? new JSONObject() : won, new JSONObject());
		Store.put(prize, "status", won == null ? "0" : "1");
		if (won != null) {
			Store.put(won, "amount", Store.whole(won, "amount") - 1);
			JSONObject coupon = store.get("coupons", Store.str(won, "couponId"));
			if (coupon != null) {
				JSONObject code = row(userId, now);
				Store.put(code, "couponId", Store.str(coupon, "id"));
				Store.put(code, "status", "1");
				Store.put(code, "endTime", SignApi.shift(now, (int) Store.whole(coupon, "validDays")));
				store.add("couponCodes", code);
			}
		}
		JSONObject o = chances(store, userId);
		Store.put(o, "prize", prize);
		return o;
	}

	/** The day's first share gives shareShakes more draws; amount and status are then as {@link #amount} answers them. */
	static Object share(Request r) throws Fail {
		Store store = r.store();
		String userId = Store.str(UserApi.user(r), "userId");
		if (today(store, "ernieShares", userId) == 0) {
			store.add("ernieShares", row(userId, r.now()));
		}
		return chances(store, userId);
	}

	/** The user's prizes today and what they are worth together (money). */
	static Object todayRecord(Request r) throws Fail {
		Store store = r.store();
		String userId = Store.str(UserApi.user(r), "userId");
		String day = SignApi.day(r.now());
		double money = 0;
		JSONArray list = new JSONArray();
		for (JSONObject win : wins(store)) {
			if (userId.equals(Store.str(win, "userId")) && day.equals(SignApi.day(Store.whole(win, "createTime")))) {
				JSONObject prize = store.get("prizes", Store.str(win, "prizeId"));
				money += worth(prize);
				list.put(prizeOf(prize, new JSONObject()));
			}
		}
		JSONObject o = new JSONObject();
		Store.put(o, "money", Store.money(money));
		Store.put(o, "myPrize", list);
		return o;
	}

	/** The draws left today (amount) and whether the day's share is still open (status "0"). */
	static JSONObject chances(Store store, String userId) {
		JSONObject yao = store.object("yao");
		int shared = today(store, "ernieShares", userId) > 0 ? 1 : 0;
		long left = Store.whole(yao, "shakesPerDay") + shared * Store.whole(yao, "shareShakes")
				- today(store, "ernieRecords", userId);
		JSONObject o = new JSONObject();
		Store.put(o, "amount", String.valueOf(Math.max(0, left)));
		Store.put(o, "status", shared > 0 ? "1" : "0");
		return o;
	}

	/** How many rows of table the user has today. */
	private static int today(Store store, String table, String userId) {
		String day = SignApi.day(store.now());
		int n = 0;
		for (JSONObject row : store.findAll(table, "userId", userId)) {
			if (day.equals(SignApi.day(Store.whole(row, "createTime")))) {
				n++;
			}
		}
		return n;
	}

	/** The draws that won a prize, newest first. */
	private static List<JSONObject> wins(final Store store) {
		List<JSONObject> wins = new ArrayList<JSONObject>();
		for (JSONObject record : store.list("ernieRecords")) {
			if (store.get("prizes", Store.str(record, "prizeId")) != null) {
				wins.add(record);
			}
		}
		Collections.sort(wins, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				return Long.compare(Store.whole(b, "createTime"), Store.whole(a, "createTime"));
			}
		});
		return wins;
	}

	/** A prize as the app reads it: goodsId ("0" for a coupon), stockId, name, money, presentPrice, image. */
	private static JSONObject prizeOf(JSONObject prize, JSONObject into) {
		for (String field : new String[] { "stockId", "name", "image" }) {
			Store.put(into, field, Store.str(prize, field));
		}
		String goodsId = Store.str(prize, "goodsId");
		Store.put(into, "goodsId", goodsId.isEmpty() ? "0" : goodsId);
		Store.put(into, "money", Store.money(Store.num(prize, "money")));
		Store.put(into, "presentPrice", Store.money(Store.num(prize, "presentPrice")));
		return into;
	}

	/** What a prize is worth: a goods' saving on its price, a coupon's value. */
	private static double worth(JSONObject prize) {
		if (prize == null) {
			return 0;
		}
		if (Store.whole(prize, "goodsId") > 0) {
			return Math.max(0, Store.num(prize, "presentPrice") - Store.num(prize, "money"));
		}
		return Store.num(prize, "money");
	}

	private static JSONObject row(String userId, long time) {
		JSONObject row = new JSONObject();
		Store.put(row, "userId", userId);
		Store.put(row, "createTime", time);
		return row;
	}
}
