package com.hq.keatao;

import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import replacement.Backend;

/**
 * The one shared test helper: starts the backend replacement (stubs/backend) on a free port, points
 * the app's *.example hosts at it through the JVM's proxy settings, and runs each LoadTask's
 * background part in place, so a test only has to idle the main looper to see its result.
 */
public final class TestBackend {
	private TestBackend() {
	}

	public static Backend start() {
		Backend backend = Backend.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(backend.port()));
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
		return backend;
	}
}
