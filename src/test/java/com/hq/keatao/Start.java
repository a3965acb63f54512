/*
 * The app is launched as the system would launch it, step by step in this order: build the splash,
 * run every service it started, advance the clock so the splash hands over, then build the home
 * activity from the splash's intent. Robolectric does not run started services by itself, so they
 * are taken from the started-service queue and created here by hand. Looper time is advanced
 * explicitly at each stage, because the splash's handover and the home list's loading both wait on
 * the main looper. Once the home list has rows, the window is drawn into a bitmap and written out
 * as the screenshot.
 */
package com.hq.keatao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.hq.keatao.common.Config;
import com.hq.keatao.ui.ContaierActivity;
import com.hq.keatao.ui.screen.SplashScreen;

import replacement.Backend;

/**
 * The start runner (README: mvn -B -q test -Dtest=Start): starts the backend replacement, launches
 * the app at SplashScreen, runs the services it starts as the system would, lets the splash end,
 * shows ContaierActivity on the home tab and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	/**
	 * Started in a field initializer, so it runs when the test instance is created, before start()
	 * runs, and is stopped in tearDown.
	 */
	private final Backend backend = TestBackend.start();

	@After
	public void tearDown() {
		backend.stop();
	}

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Native graphics set up their Java class references on first use: do it here, on the main
		// thread, before the image loader's threads decode pictures.
		Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		Intent service;
		// The queue is read again on every pass, so a service started by another service's
		// startCommand is also run. startCommand is called with flags 0 and start id 1.
		while ((service = shadowOf(app).getNextStartedService()) != null) {
			// asSubclass throws ClassCastException if the named component is not a Service.
			Class<?> type = Class.forName(service.getComponent().getClassName());
			Robolectric.buildService(type.asSubclass(Service.class), service).create().startCommand(0, 1);
		}
		// Five seconds of main-looper time let the splash's delayed handover run, after which it
		// has started the next activity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(ContaierActivity.class.getName(), next.getComponent().getClassName());
		// A non-empty user id shows that startup stored a user before the home screen opens.
		assertFalse(Config.getUserId(app).isEmpty());

		// The home activity is built from the splash's own intent, so any extras it set arrive.
		ContaierActivity home = Robolectric.buildActivity(ContaierActivity.class, next).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		ListView list = (ListView) home.findViewById(R.id.fragment_choiceness_new_listview);
		assertTrue(list.getAdapter().getCount() > 0);

		View decor = home.getWindow().getDecorView();
		// The decor view has a size only because setup laid it out. Bitmap.createBitmap throws on
		// a zero width or height.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream(new File("target/start.png"));
		// PNG is lossless, so the quality value 100 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
