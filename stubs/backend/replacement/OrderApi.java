// Backend replacement for keatao's *.example hosts (api.shop.example, api.mall-service.example,
// api.shop-backend.example, admin.mall-service.example, image hosts, h5 pages): test code only.
package replacement;

import org.json.JSONObject;

/**
 * Orders (api.md 2.4, 2.5): the badge counts of the "mine" page (O10). Orders are the rows of the
 * "orders" table; refunds and returns share the "refunds" table, told apart by "kind".
 */
public final class OrderApi {
	private OrderApi() {
	}

	public static void register(Backend b) {
		b.route(Backend.SHOP + "users/order/getAmount", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return amount(r);
			}
		});
	}

	/**
	 * O10: the user's orders awaiting payment (status 1, "amount"), receipt (2, "amount1") and
	 * review (3, "amount2"), and the refunds ("amount3") and returns ("amount4") still in progress:
	 * a refund requested or agreed (1, 2), a return requested, agreed or posted back (1, 2, 4).
	 * A user without orders, or no user yet, gets zeros.
	 */
	static Object amount(Request r) {
		Store store = r.store();
		String userId = r.userId();
		int[] byStatus = new int[4];
		for (JSONObject order : store.findAll("orders", "userId", userId)) {
			long status = Store.whole(order, "status");
			if (status >= 1 && status <= 3) {
				byStatus[(int) status]++;
			}
		}
		int refunds = 0;
		int returns = 0;
		for (JSONObject refund : store.findAll("refunds", "userId", userId)) {
			String status = Store.str(refund, "status");
			if ("return".equals(Store.str(refund, "kind"))) {
				if ("1".equals(status) || "2".equals(status) || "4".equals(status)) {
					returns++;
				}
			} else if ("1".equals(status) || "2".equals(status)) {
				refunds++;
			}
		}
		JSONObject o = new JSONObject();
		Store.put(o, "amount", String.valueOf(byStatus[1]));
		Store.put(o, "amount1", String.valueOf(byStatus[2]));
		Store.put(o, "amount2", String.valueOf(byStatus[3]));
		Store.put(o, "amount3", String.valueOf(refunds));
		Store.put(o, "amount4", String.valueOf(returns));
		return o;
	}
}
