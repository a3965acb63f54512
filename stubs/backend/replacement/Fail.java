// Backend replacement for keatao's *.example hosts (api.shop.example, api.mall-service.example,
// api.shop-backend.example, admin.mall-service.example, image hosts, h5 pages): test code only.
package replacement;

/**
 * A business error: answered with HTTP 200 and {"successful":"error","message":<message>}, which
 * RemoteManager shows as a toast. The message is Chinese, as the app's own texts are.
 */
public class Fail extends Exception {
	private static final long serialVersionUID = 1L;

	public Fail(String message) {
		super(message);
	}
}
