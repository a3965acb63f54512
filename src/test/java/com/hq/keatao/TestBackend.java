/*
 * Every test class calls start before building any screen. It starts the backend and then points
 * two JVM-wide things at it, the HTTP proxy and the AsyncTask executor, which stay set for later
 * code in the same JVM. user stores a user's login state together with the cart count the app
 * would otherwise have saved itself.
 */
package com.hq.keatao;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import android.content.Context;

import com.hq.keatao.common.Config;
import com.hq.keatao.dao.Settings;

import replacement.Backend;

/**
 * The tests' shared backend helper: starts the backend replacement (stubs/backend) on a free port, points
 * the app's *.example hosts at it through the JVM's proxy settings, and runs each LoadTask's
 * background part in place, so a test only has to idle the main looper to see its result.
 */
public final class TestBackend {
	private TestBackend() {
	}

	public static Backend start() {
		Backend backend = Backend.start();
		// These system properties are JVM-wide, so plain HTTP connections made later in this JVM
		// go through the backend's port. They are set again on every start because the port can
		// change.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(backend.port()));
		// Background parts run on the calling thread. Their results are still posted to the main
		// looper, so tests idle it to see them.
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
		return backend;
	}

	/** A user with the cart count the app keeps in Settings (pieces), logged in or not. */
	static void user(Backend backend, String userId, boolean login) {
		Context ctx = RuntimeEnvironment.getApplication();
		Config.setUserId(ctx, userId);
		Settings.setBoolean(ctx, "is_login", login);
		// optInt gives 0 for a row without an amount; for example, amounts 2 and 3 store 5 under
		// the cart count key.
		int pieces = 0;
		for (JSONObject row : backend.store().findAll("carts", "userId", userId)) {
			pieces += row.optInt("amount");
		}
		Settings.setInt(ctx, "shop_car_goods_count", pieces);
	}
}
