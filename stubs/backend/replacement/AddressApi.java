// Backend replacement for keatao's *.example hosts (api.shop.example, api.mall-service.example,
// api.shop-backend.example, admin.mall-service.example, image hosts, h5 pages): test code only.
package replacement;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Delivery addresses and ID cards: the user's addresses, adding, changing and deleting one, the
 * user's ID cards, adding and deleting one.
 * Addresses are the "addresses" table; status "1" marks the one default address a user has at
 * most. ID cards are the "idCards" table (status 0 failed, 1 being verified, 2 verified); an
 * address names its card by cardId.
 */
public final class AddressApi {
	/** The fields addAddresses and updateAddresses (with a contact) send, stored as sent. */
	static final String[] FIELDS = { "contact", "contactNumber", "area", "address", "postalCode", "status", "provinceId",
			"cityId", "districtId" };
	static final int PAGE_SIZE = 10;

	private AddressApi() {
	}

	public static void register(Backend b) {
		b.route(Backend.SHOP_BACKEND + "users/address/getAddresses", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				JSONArray out = new JSONArray();
				for (JSONObject a : r.store().findAll("addresses", "userId", r.requireUserId())) {
					out.put(Store.pick(a, "id", "userId", "contact", "contactNumber", "area", "address", "postalCode",
							"status", "createTime", "cardId", "provinceId", "cityId", "districtId"));
				}
				return out;
			}
		});
		b.route(Backend.SHOP_BACKEND + "users/address/addAddresses", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				JSONObject a = new JSONObject();
				Store.put(a, "userId", r.requireUserId());
				Store.put(a, "cardId", "");
				Store.put(a, "createTime", r.now());
				save(r, a);
				r.store().add("addresses", a);
				return Backend.TRUE;
			}
		});
		b.route(Backend.SHOP_BACKEND + "users/address/updateAddresses", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				JSONObject a = address(r);
				if (r.has("contact")) {
					save(r, a);
				} else {
					JSONObject card = r.store().get("idCards", Store.str(a, "cardId"));
					if (card == null) {
						throw new Fail("该地址还没有绑定身份证");
					}
					Store.put(card, "frontImage", r.param("frontImage", Store.str(card, "frontImage")));
					Store.put(card, "backImage", r.param("backImage", Store.str(card, "backImage")));
				}
				return Backend.TRUE;
			}
		});
		b.route(Backend.SHOP_BACKEND + "users/address/deleteAddresses", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				r.store().remove("addresses", address(r));
				return Backend.TRUE;
			}
		});
		b.route(Backend.SHOP_BACKEND + "users/card/getCard", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				return cards(r);
			}
		});
		b.route(Backend.SHOP_BACKEND + "users/card/addCard", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				JSONObject card = new JSONObject();
				Store.put(card, "userId", r.requireUserId());
				Store.put(card, "realName", r.require("realName"));
				Store.put(card, "idNumber", r.require("idNumber"));
				Store.put(card, "frontImage", r.param("frontImage", ""));
				Store.put(card, "backImage", r.param("backImage", ""));
				Store.put(card, "status", "1");
				r.store().add("idCards", card);
				return Store.pick(card, "id");
			}
		});
		b.route(Backend.SHOP_BACKEND + "users/card/deleteCard", new Route() {
			@Override
			public Object handle(Request r) throws Fail {
				JSONObject card = r.store().get("idCards", r.require("id"));
				if (card == null || !Store.str(card, "userId").equals(r.requireUserId())) {
					throw new Fail("身份证不存在");
				}
				r.store().remove("idCards", card);
				for (JSONObject a : r.store().findAll("addresses", "cardId", Store.str(card, "id"))) {
					Store.put(a, "cardId", "");
				}
				return Backend.TRUE;
			}
		});
	}

	/** The user's address "id". */
	private static JSONObject address(Request r) throws Fail {
		JSONObject a = r.store().get("addresses", r.require("id"));
		if (a == null || !Store.str(a, "userId").equals(r.requireUserId())) {
			throw new Fail("地址不存在");
		}
		return a;
	}

	/**
	 * Sets the {@link #FIELDS} and cardId (a card of the user's) on an address; contact, number, area
	 * and street are required. A default address takes the default from the user's others.
	 */
	private static void save(Request r, JSONObject a) throws Fail {
		String userId = Store.str(a, "userId");
		for (String field : new String[] { "contact", "contactNumber", "area", "address" }) {
			r.require(field);
		}
		for (String field : FIELDS) {
			Store.put(a, field, r.param(field, ""));
		}
		if (r.has("cardId")) {
			JSONObject card = r.store().get("idCards", r.param("cardId"));
			if (card == null || !Store.str(card, "userId").equals(userId)) {
				throw new Fail("身份证不存在");
			}
			Store.put(a, "cardId", r.param("cardId"));
		}
		if ("1".equals(Store.str(a, "status"))) {
			for (JSONObject other : r.store().findAll("addresses", "userId", userId)) {
				if (other != a) {
					Store.put(other, "status", "0");
				}
			}
		}
	}

	/** One page of the user's ID cards; type 1 (picking one for an address) leaves out failed ones. */
	static Object cards(Request r) throws Fail {
		boolean usable = r.intParam("type", 0) == 1;
		List<JSONObject> cards = new ArrayList<JSONObject>();
		for (JSONObject card : r.store().findAll("idCards", "userId", r.requireUserId())) {
			if (!usable || !"0".equals(Store.str(card, "status"))) {
				cards.add(card);
			}
		}
		JSONArray out = new JSONArray();
		for (JSONObject card : Store.page(cards, r.page(), PAGE_SIZE)) {
			out.put(Store.pick(card, "id", "userId", "realName", "idNumber", "frontImage", "backImage", "status"));
		}
		return out;
	}
}
