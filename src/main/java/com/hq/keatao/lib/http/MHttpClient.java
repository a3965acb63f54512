/*
 * Blocking HTTP helper. get and deleteData put the parameters in the query string and go through
 * request, while post writes a form-encoded body; all of them open the connection with the same
 * timeouts and charset header, read the whole body as UTF-8 text and disconnect in finally.
 * Failures are not thrown: any IOException is logged and turned into the LINK_FAIL marker.
 */
package com.hq.keatao.lib.http;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;

/**
 * 网络请求
 * <p>
 * Synchronous and stateless, so it may be called from any worker thread at once. Every method
 * answers the response body as UTF-8 text, or {@link #LINK_FAIL} when the request could not be
 * made or read; post also answers {@link #SERVER_ERROR} for an HTTP 500. RemoteManager tests for
 * both markers. Plain url.openConnection() is used, so the JVM's http.proxyHost / http.proxyPort
 * settings apply.
 */
public class MHttpClient {

	private static final String TAG = "MHttpClient";

	/** 链接失败 */
	private static final String LINK_FAIL = "链接失败";
	/** 服务器错误 */
	private static final String SERVER_ERROR = "500";

	private static final String CHARSET = "UTF-8";

	/**
	 * 15 s to connect and 30 s between reads; a timeout throws an IOException and so yields
	 * LINK_FAIL.
	 */
	private static final int CONNECT_TIMEOUT = 15 * 1000;
	private static final int READ_TIMEOUT = 30 * 1000;

	/**
	 * get方式
	 */
	public static String get(String url) {
		return get(url, null);
	}

	/**
	 * get方式，参数拼接在地址后
	 */
	public static String get(String url, Map<String, String> params) {
		return request("GET", appendQuery(url, params));
	}

	/**
	 * delete方式，参数拼接在地址后
	 */
	public static String deleteData(String url, Map<String, String> params) {
		return request("DELETE", appendQuery(url, params));
	}

	/**
	 * post方式，表单提交
	 */
	public static String post(String url, List<NameValuePair> params) {
		HttpURLConnection conn = null;
		try {
			StringBuilder body = new StringBuilder();
			if (params != null) {
				for (NameValuePair pair : params) {
					// Pairs are joined with &; for example name "a b" and id "1" give
					// name=a+b&id=1.
					if (body.length() > 0) {
						body.append('&');
					}
					body.append(encode(pair.getName())).append('=').append(encode(pair.getValue()));
				}
			}
			// The body is turned into bytes first so its exact length can be declared with
			// fixed-length streaming.
			byte[] data = body.toString().getBytes(CHARSET);
			conn = open(url);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			conn.setFixedLengthStreamingMode(data.length);
			OutputStream out = conn.getOutputStream();
			out.write(data);
			out.close();
			// Only 500 is mapped here; another error status makes getInputStream throw, which ends
			// in LINK_FAIL.
			if (conn.getResponseCode() == HttpURLConnection.HTTP_INTERNAL_ERROR) {
				return SERVER_ERROR;
			}
			return read(conn.getInputStream());
		} catch (IOException e) {
			Log.e(TAG, "post " + url, e);
			return LINK_FAIL;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static String request(String method, String url) {
		HttpURLConnection conn = null;
		try {
			conn = open(url);
			conn.setRequestMethod(method);
			// For GET and DELETE any error status makes getInputStream throw, so these never
			// return SERVER_ERROR.
			return read(conn.getInputStream());
		} catch (IOException e) {
			Log.e(TAG, method + " " + url, e);
			return LINK_FAIL;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static HttpURLConnection open(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(CONNECT_TIMEOUT);
		conn.setReadTimeout(READ_TIMEOUT);
		conn.setUseCaches(false);
		conn.setRequestProperty("Accept-Charset", CHARSET);
		return conn;
	}

	/** 拼接参数；地址已带 ? 时用 & 连接 */
	private static String appendQuery(String url, Map<String, String> params) {
		if (params == null || params.isEmpty()) {
			return url;
		}
		StringBuilder sb = new StringBuilder(url);
		// A url that already has a query is continued: "a?x=1" with y=2 becomes "a?x=1&y=2".
		char sep = url.indexOf('?') >= 0 ? '&' : '?';
		for (Map.Entry<String, String> entry : params.entrySet()) {
			// Keys and values are both encoded, in the map's iteration order.
			sb.append(sep).append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
			sep = '&';
		}
		return sb.toString();
	}

	/** A Java null value is sent as an empty value. */
	private static String encode(String value) {
		if (value == null) {
			return "";
		}
		try {
			return URLEncoder.encode(value, CHARSET);
		} catch (UnsupportedEncodingException e) {
			// Java always supports UTF-8, so this branch is not reached.
			throw new AssertionError(e);
		}
	}

	private static String read(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			// Reads 4 KB chunks until end of stream, then decodes all bytes at once, so a
			// multi-byte character split across chunks stays whole.
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			return new String(out.toByteArray(), CHARSET);
		} finally {
			// The stream is closed even when reading fails.
			in.close();
		}
	}
}
