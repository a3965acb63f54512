/*
 * Helpers that drive Robolectric screens step by step and keep the main looper drained after each
 * step. Clicks and `open` idle the main looper so that work posted by a click or by setup runs
 * before the test reads the screen. Robolectric only records a `startActivity`, so `next` reads
 * that record from the shadow and `start`/`open` build the named screen from it. Reading the next
 * started screen consumes it, so each started screen can be read only once.
 */
package com.hq.keatao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/** The steps the tests take on screens: idle the main looper, open a screen, click, type, read text, toasts and the next screen. */
final class Screens {
	private Screens() {
	}

	static void idle() {
		// Runs every task already due on the main looper without moving the clock, so delayed work
		// stays queued.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void idleFor(int seconds) {
		// Moves the looper clock forward by the given seconds and runs the delayed tasks that fall
		// within it, e.g. a 3 second timer fires on idleFor(3).
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/** The screen the intent opens, checked to be the expected one, set up. */
	static <T extends Activity> T start(Class<T> screen, Intent intent) {
		// Checks the target before building, so a wrong screen fails with both class names instead
		// of a cast error.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** The screen set up from the intent, with what it loads on start done. */
	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		T opened = Robolectric.buildActivity(screen, intent).setup().get();
		idle();
		return opened;
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		idle();
	}

	static void click(Dialog d, int id) {
		d.findViewById(id).performClick();
		idle();
	}

	/**
	 * Does not idle, so anything the text change posts runs only at the next idle or click.
	 */
	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static String text(Activity a, int id) {
		// Searches from the decor view, so the id is found anywhere in the window, not only in the
		// content view.
		return text(a.getWindow().getDecorView(), id);
	}

	static String text(Dialog d, int id) {
		return text(d.getWindow().getDecorView(), id);
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	static Intent next(Activity from) {
		return shadowOf(from).getNextStartedActivity();
	}

	/** The screen started last, checked to be the expected one. */
	static Intent next(Activity from, Class<?> expected) {
		Intent intent = next(from);
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}
}
