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
 * Coupons: how many coupons an order can use, the user's coupons for an order, the user's coupons
 * by state and adding one by its promo code. "coupons" holds
 * each kind (name, money, fullMoney, classIds?, code, validDays); "couponCodes" each coupon a user
 * holds (couponId, status 1 usable / 2 used / 3 expired, endTime). A usable coupon past its
 * endTime counts as expired.
 */
public final class CouponApi {
	static final int PAGE_SIZE = 10;

	private CouponApi() {
	}

	public static void register(Backend b) {
		b.route(Backend.SHOP_BACKEND + "users/couponcode/getAmount", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				int usable = 0;
				for (JSONObject coupon : forOrder(r)) {
					usable += "1".equals(Store.str(coupon, "status")) ? 1 : 0;
				}
				return Store.put(new JSONObject(), "amount", String.valueOf(usable));
			}
		});
		b.route(Backend.SHOP_BACKEND + "users/couponcode/getCouponCode", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return Store.array(forOrder(r));
			}
		});
		b.route(Backend.SHOP_BACKEND + "users/couponcode/myCouponCode", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return mine(r);
			}
		});
		b.route(Backend.SHOP_BACKEND + "users/couponcode/addCouponCode", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return add(r);
			}
		});
	}

	/** A user's coupon as the lists show it: {id, name, remark, money, endTime, status, description}. */
	static JSONObject shown(JSONObject code, JSONObject def, String status) {
		JSONObject o = Store.pick(def, "name", "remark", "description");
		Store.put(o, "id", Store.str(code, "id"));
		Store.put(o, "money", Store.money(Store.num(def, "money")));
		Store.put(o, "endTime", Store.str(code, "endTime"));
		Store.put(o, "status", status);
		return o;
	}

	static boolean usableNow(JSONObject code, long now) {
		return "1".equals(Store.str(code, "status")) && Store.whole(code, "endTime") > now;
	}

	/**
	 * The user's usable coupons for the order the parameters name (cart rows by cartIds,
	 * or stockId with amount, priced as panicBuyingSettle prices it), status "1" where the order can use it, "2"
	 * where not; those it can use first, then by end time.
	 */
	static List<JSONObject> forOrder(Request r) throws Fail {
		Store store = r.store();
		String userId = r.requireUserId();
		CheckoutApi.Bill bill;
		if (r.has("cartIds")) {
			bill = CheckoutApi.cartIdsBill(store, userId, r.param("cartIds"));
		} else if (r.has("stockId")) {
			bill = CheckoutApi.singleBill(r, true);
		} else {
			bill = new CheckoutApi.Bill();
		}
		List<JSONObject> codes = new ArrayList<JSONObject>();
		for (JSONObject code : store.findAll("couponCodes", "userId", userId)) {
			if (usableNow(code, r.now())) {
				codes.add(code);
			}
		}
		sortBy(codes, "endTime", false);
		List<JSONObject> can = new ArrayList<JSONObject>();
		List<JSONObject> cannot = new ArrayList<JSONObject>();
		for (JSONObject code : codes) {
			JSONObject def = store.get("coupons", Store.str(code, "couponId"));
			if (def != null) {
				boolean fits = fits(store, def, bill);
				(fits ? can : cannot).add(shown(code, def, fits ? "1" : "2"));
			}
		}
		can.addAll(cannot);
		return can;
	}

	/**
	 * Whether an order can use a kind of coupon: its goods (only those under the coupon's classIds,
	 * when it names any) reach fullMoney, at their prices before discounts.
	 */
	static boolean fits(Store store, JSONObject def, CheckoutApi.Bill bill) {
		JSONArray classIds = def.optJSONArray("classIds");
		double sum = 0;
		for (CheckoutApi.Line line : bill.lines) {
			if (classIds == null || under(store, Store.str(line.goods, "classId"), classIds)) {
				sum += line.price * line.amount;
			}
		}
		return sum > 0 && sum >= Store.num(def, "fullMoney");
	}

	/** Whether a category is one of classIds or below one of them. */
	private static boolean under(Store store, String classId, JSONArray classIds) {
		for (int depth = 0; !classId.isEmpty() && depth < 10; depth++) {
			for (int i = 0; i < classIds.length(); i++) {
				if (classId.equals(classIds.optString(i))) {
					return true;
				}
			}
			classId = Store.str(store.get("categories", classId), "parentId");
		}
		return false;
	}

	/**
	 * Takes the user's coupon couponCodeId off the bill's money (at most what is left after the
	 * promotions); one that is not the user's, not usable or that the order cannot use fails.
	 */
	static void apply(Store store, String userId, String couponCodeId, CheckoutApi.Bill bill, long now) throws Fail {
		JSONObject code = store.get("couponCodes", couponCodeId);
		JSONObject def = code == null ? null : store.get("coupons", Store.str(code, "couponId"));
		if (def == null || !userId.equals(Store.str(code, "userId")) || !usableNow(code, now) || !fits(store, def, bill)) {
			throw new Fail("该优惠券不可用");
		}
		bill.couponCode = code;
		bill.couponDef = def;
		bill.coupon = Math.min(Store.num(def, "money"), Math.max(0, bill.goods - bill.promotion));
	}

	/** One page of the user's coupons of a type (1 usable, 2 used, 3 expired), newest first. */
	static Object mine(Request r) throws Fail {
		String type = r.require("type");
		long now = r.now();
		List<JSONObject> codes = new ArrayList<JSONObject>();
		for (JSONObject code : r.store().findAll("couponCodes", "userId", r.requireUserId())) {
			String status = Store.str(code, "status");
			String state = usableNow(code, now) ? "1" : "1".equals(status) ? "3" : status;
			if (state.equals(type)) {
				codes.add(code);
			}
		}
		sortBy(codes, "createTime", true);
		JSONArray out = new JSONArray();
		for (JSONObject code : Store.page(codes, r.page(), PAGE_SIZE)) {
			JSONObject def = r.store().get("coupons", Store.str(code, "couponId"));
			if (def != null) {
				out.put(shown(code, def, type));
			}
		}
		return out;
	}

	/** The coupon whose promo code is code, valid for its validDays from now; once a user. */
	static Object add(Request r) throws Fail {
		Store store = r.store();
		String userId = r.requireUserId();
		String code = r.param("code", "").trim();
		JSONObject def = null;
		for (JSONObject coupon : store.list("coupons")) {
			if (!code.isEmpty() && code.equalsIgnoreCase(Store.str(coupon, "code"))) {
				def = coupon;
			}
		}
		if (def == null) {
			throw new Fail("优惠码无效");
		}
		for (JSONObject held : store.findAll("couponCodes", "userId", userId)) {
			if (Store.str(held, "couponId").equals(Store.str(def, "id"))) {
				throw new Fail("您已领取过该优惠券");
			}
		}
		JSONObject held = new JSONObject();
		Store.put(held, "userId", userId);
		Store.put(held, "couponId", Store.str(def, "id"));
		Store.put(held, "status", "1");
		Store.put(held, "createTime", r.now());
		Store.put(held, "endTime", r.now() + Store.whole(def, "validDays") * 24L * 3600000L);
		store.add("couponCodes", held);
		return Backend.TRUE;
	}

	private static void sortBy(List<JSONObject> rows, final String field, final boolean descending) {
		Collections.sort(rows, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				int c = Long.compare(Store.whole(a, field), Store.whole(b, field));
				return descending ? -c : c;
			}
		});
	}
}
