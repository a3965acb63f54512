// Backend replacement for keatao's *.example hosts (api.shop.example, api.mall-service.example,
// api.shop-backend.example, admin.mall-service.example, image hosts, h5 pages): test code only.
package replacement;

/**
 * One endpoint. The value returned becomes the envelope's "result": a JSONObject, a JSONArray, a
 * String (action endpoints return {@link Backend#TRUE}), a Number or a Boolean; never null.
 * A business error throws {@link Fail}, which answers successful = "error" with its message.
 */
public interface Route {
	Object handle(Request r) throws Fail;
}
