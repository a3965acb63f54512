// Backend replacement for keatao's *.example hosts (api.shop.example, api.mall-service.example,
// api.shop-backend.example, admin.mall-service.example, image hosts, h5 pages): test code only.
package replacement;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * The server. The app reaches it as an HTTP proxy (http.proxyHost=127.0.0.1,
 * http.proxyPort={@link #port()}), so each request carries the absolute URL the app wrote; it is
 * routed on host + path, e.g. "api.mall-service.example/keatao/app" (no trailing slash, no query).
 *
 * Answers:
 * - a registered route: HTTP 200 with {"successful":"success","message":"","result":<value>}, or,
 *   when the route throws {@link Fail}, HTTP 200 with {"successful":"error","message":<message>};
 * - a path ending in .png/.jpg/.jpeg/.gif, or any path on an image host (img.*, image.*, images.*):
 *   the placeholder PNG stubs/backend/placeholder.png;
 * - an h5 page (h5.* or wap.* hosts, .shtml/.html paths): a short HTML page naming the path, but
 *   for the pages that show the store's own data (a goods' reviews, a user's points), which
 *   {@link #storePage} builds from the store;
 * - anything else: HTTP 404 with an error envelope naming the route, so a missing endpoint shows.
 * Each request is logged to stderr in one line.
 */
public final class Backend {
	/** Host and prefix of the goods, search, config, home, message and sign-in endpoints. */
	public static final String MALL = "api.mall-service.example/keatao/";
	/** Host and prefix of the user, cart, order, refund, seckill, yao, subject and feedback endpoints. */
	public static final String SHOP = "api.shop.example/keatao/";
	/** Host and prefix of the group-buy endpoints and WeChat pay. */
	public static final String SHOP_SHOP = "api.shop.example/shop/";
	/** Host and prefix of the address, ID card, coupon and favourite endpoints. */
	public static final String SHOP_BACKEND = "api.shop-backend.example/shop/";
	/** Host and prefix of the search suggestions. */
	public static final String ADMIN = "admin.mall-service.example/app/";
	/** The result of every action endpoint. */
	public static final String TRUE = "true";

	public static final String PLACEHOLDER = "stubs/backend/placeholder.png";
	/** The h5 pages {@link #storePage} builds: a goods' reviews, a user's points and their detail. */
	private static final Pattern STORE_PAGE = Pattern.compile("/(goods/msg|integral/index|integral/gradeDetail)/([^/]+)\\.shtml");

	private final Store store;
	private final Map<String, Route> routes = new HashMap<String, Route>();
	private final byte[] placeholder;
	private HttpServer server;
	private ExecutorService pool;

	private Backend(Store store, byte[] placeholder) {
		this.store = store;
		this.placeholder = placeholder;
	}

	/** Loads the seed, registers every area and listens on 127.0.0.1, on a free port. */
	public static Backend start() {
		return start(Store.load());
	}

	public static Backend start(Store store) {
		byte[] png;
		try {
			png = Files.readAllBytes(new File(PLACEHOLDER).toPath());
		} catch (IOException e) {
			throw new IllegalStateException("placeholder image not readable: " + new File(PLACEHOLDER).getAbsolutePath(), e);
		}
		Backend b = new Backend(store, png);
		// One register call per area; later areas add theirs here.
		ConfigApi.register(b);
		HomeApi.register(b);
		SeckillApi.register(b);
		MessageApi.register(b);
		CartApi.register(b);
		UserApi.register(b);
		OrderApi.register(b);
		EventApi.register(b);
		BrandApi.register(b);
		SubjectApi.register(b);
		SearchApi.register(b);
		SignApi.register(b);
		RankingApi.register(b);
		WishApi.register(b);
		GrouponApi.register(b);
		CheckoutApi.register(b);
		AddressApi.register(b);
		CouponApi.register(b);
		GoodsApi.register(b);
		FavouriteApi.register(b);
		RefundApi.register(b);
		YaoApi.register(b);
		b.listen();
		return b;
	}

	private void listen() {
		try {
			server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
		} catch (IOException e) {
			throw new IllegalStateException("backend cannot listen", e);
		}
		pool = Executors.newCachedThreadPool(new ThreadFactory() {
			@Override
			public Thread newThread(Runnable r) {
				Thread t = new Thread(r, "backend");
				t.setDaemon(true);
				return t;
			}
		});
		server.setExecutor(pool);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				serve(exchange);
			}
		});
		server.start();
	}

	/** The port to use as http.proxyPort. */
	public int port() {
		return server.getAddress().getPort();
	}

	public Store store() {
		return store;
	}

	public void stop() {
		server.stop(0);
		pool.shutdownNow();
	}

	/**
	 * Registers an endpoint under host + path, e.g. {@code b.route(MALL + "app/getBrands", ...)}.
	 * Registering the same route twice is a mistake and throws.
	 */
	public void route(String hostAndPath, Route route) {
		synchronized (routes) {
			if (routes.put(trimSlash(hostAndPath), route) != null) {
				throw new IllegalStateException("route registered twice: " + hostAndPath);
			}
		}
	}

	private void serve(HttpExchange exchange) throws IOException {
		try {
			String method = exchange.getRequestMethod();
			URI uri = exchange.getRequestURI();
			String host = uri.getHost();
			if (host == null) {
				host = exchange.getRequestHeaders().getFirst("Host");
				if (host == null) {
					host = "";
				}
				int colon = host.indexOf(':');
				if (colon >= 0) {
					host = host.substring(0, colon);
				}
			}
			host = host.toLowerCase(Locale.ROOT);
			String path = trimSlash(uri.getPath() == null ? "" : uri.getPath());
			String key = host + path;

			Map<String, String> params = new LinkedHashMap<String, String>();
			parseForm(uri.getRawQuery(), params);
			byte[] body = readAll(exchange.getRequestBody());
			String type = exchange.getRequestHeaders().getFirst("Content-Type");
			if (body.length > 0 && (type == null || type.toLowerCase(Locale.ROOT).contains("x-www-form-urlencoded"))) {
				parseForm(new String(body, StandardCharsets.UTF_8), params);
			}

			Route route;
			synchronized (routes) {
				route = routes.get(key);
			}
			if (route != null) {
				log(method + " " + key + " " + brief(params));
				answerRoute(exchange, route, new Request(method, host, path, params, store));
			} else if (isImage(host, path)) {
				log(method + " " + key + " -> image");
				send(exchange, 200, "image/png", placeholder);
			} else if (isPage(host, path)) {
				log(method + " " + key + " -> page");
				String html;
				synchronized (store) {
					html = storePage(path);
				}
				send(exchange, 200, "text/html; charset=utf-8", (html != null ? html : page("示例商城", "<p>" + html(key) + "</p>")).getBytes(StandardCharsets.UTF_8));
			} else {
				log(method + " " + key + " " + brief(params) + " -> 404 no such route");
				send(exchange, 404, "application/json; charset=utf-8", envelope("error", "接口不存在：" + key, "").getBytes(StandardCharsets.UTF_8));
			}
		} catch (Throwable t) {
			t.printStackTrace();
			try {
				send(exchange, 500, "application/json; charset=utf-8", envelope("error", "服务器错误：" + t, "").getBytes(StandardCharsets.UTF_8));
			} catch (Throwable ignored) {
				// the exchange is already answered or broken
			}
		} finally {
			exchange.close();
		}
	}

	private void answerRoute(HttpExchange exchange, Route route, Request request) throws IOException {
		String text;
		synchronized (store) {
			try {
				Object result = route.handle(request);
				if (result == null) {
					throw new IllegalStateException("route returned null: " + request.host() + request.path());
				}
				text = envelope("success", "", result);
			} catch (Fail f) {
				log("  -> error: " + f.getMessage());
				text = envelope("error", f.getMessage(), "");
			}
		}
		send(exchange, 200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
	}

	private static String envelope(String successful, String message, Object result) {
		try {
			JSONObject env = new JSONObject();
			env.put("successful", successful);
			env.put("message", message == null ? "" : message);
			env.put("result", result);
			return env.toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void send(HttpExchange exchange, int code, String contentType, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		if (body.length > 0) {
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		}
	}

	private static boolean isImage(String host, String path) {
		String p = path.toLowerCase(Locale.ROOT);
		return p.endsWith(".png") || p.endsWith(".jpg") || p.endsWith(".jpeg") || p.endsWith(".gif")
				|| host.startsWith("img.") || host.startsWith("image.") || host.startsWith("images.");
	}

	private static boolean isPage(String host, String path) {
		String p = path.toLowerCase(Locale.ROOT);
		return host.startsWith("h5.") || host.startsWith("wap.") || p.endsWith(".shtml") || p.endsWith(".html")
				|| p.endsWith(".htm");
	}

	/** A short HTML page: the title as its heading, then the body. */
	private static String page(String title, String body) {
		return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
				+ "<meta name=\"viewport\" content=\"width=device-width\"><title>" + title + "</title></head>\n"
				+ "<body><h3>" + title + "</h3>\n" + body + "</body></html>\n";
	}

	/**
	 * The h5 pages built from the store, or null for the others: a goods' reviews
	 * (goods/msg/{goodsId}.shtml), newest first, each with its writer, score, text and time; a
	 * user's points (integral/index/{userId}.shtml) and their detail
	 * (integral/gradeDetail/{userId}.shtml): the balance and what earned it as the store records it,
	 * the sign-ins and shares, newest first.
	 */
	private String storePage(String path) {
		Matcher m = STORE_PAGE.matcher(path);
		if (!m.matches()) {
			return null;
		}
		String id = m.group(2);
		SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		StringBuilder body = new StringBuilder();
		String title;
		if ("goods/msg".equals(m.group(1))) {
			title = "商品评价";
			JSONObject goods = store.get("goods", id);
			if (goods == null) {
				body.append("<p>商品不存在</p>");
			} else {
				body.append("<p>").append(html(Store.str(goods, "name"))).append("</p>\n");
				List<JSONObject> reviews = GoodsApi.evaluations(store, id);
				String[] scores = { "", "好评", "中评", "差评" };
				for (JSONObject e : reviews) {
					JSONObject user = store.find("users", "userId", Store.str(e, "userId"));
					int score = (int) Store.whole(e, "score");
					body.append("<div class=\"review\"><p><b>").append(html(Store.str(user, "nickName"))).append("</b> ")
							.append(score >= 1 && score <= 3 ? scores[score] : "").append(" ")
							.append(time.format(new Date(Store.whole(e, "createTime")))).append("</p><p>")
							.append(html(Store.str(e, "content"))).append("</p></div>\n");
				}
				if (reviews.isEmpty()) {
					body.append("<p>暂无评价</p>");
				}
			}
		} else {
			title = "integral/gradeDetail".equals(m.group(1)) ? "积分明细" : "我的积分";
			JSONObject user = store.find("users", "userId", id);
			List<JSONObject> records = new ArrayList<JSONObject>();
			for (String table : new String[] { "signs", "shares" }) {
				for (JSONObject row : store.findAll(table, "userId", id)) {
					records.add(Store.put(Store.pick(row, "score", "createTime"), "name", "signs".equals(table) ? "签到" : "分享"));
				}
			}
			Collections.sort(records, new Comparator<JSONObject>() {
				@Override
				public int compare(JSONObject a, JSONObject b) {
					return Long.compare(Store.whole(b, "createTime"), Store.whole(a, "createTime"));
				}
			});
			body.append(user == null ? "<p>用户不存在</p>\n" : "<p>" + html(Store.str(user, "nickName"))
					+ "</p>\n<p>当前积分：" + Store.whole(user, "score") + "</p>\n");
			for (JSONObject row : records) {
				body.append("<p>").append(time.format(new Date(Store.whole(row, "createTime")))).append(" ")
						.append(Store.str(row, "name")).append(" +").append(Store.whole(row, "score")).append("</p>\n");
			}
			if (user != null && records.isEmpty()) {
				body.append("<p>暂无积分记录</p>");
			}
		}
		return page(title, body.toString());
	}

	/** Text for HTML. */
	private static String html(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private static void parseForm(String raw, Map<String, String> into) {
		if (raw == null || raw.isEmpty()) {
			return;
		}
		for (String pair : raw.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String name = decode(eq < 0 ? pair : pair.substring(0, eq)).trim();
			String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
			if (!name.isEmpty()) {
				into.put(name, value);
			}
		}
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		} catch (IllegalArgumentException e) {
			return s;
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static String trimSlash(String s) {
		while (s.endsWith("/")) {
			s = s.substring(0, s.length() - 1);
		}
		return s;
	}

	private static String brief(Map<String, String> params) {
		String s = params.toString();
		return s.length() > 300 ? s.substring(0, 300) + "…}" : s;
	}

	private static void log(String line) {
		System.err.println("[backend] " + line);
	}
}
