/*
 * These tests check the main container activity: its tab bar, the cart badge, rebuilding it, and
 * the back key. Which tab is current is judged only by whether that tab fragment's root view is
 * shown. The cart badge is checked against the carts in the backend's store, and back presses are
 * sent straight to onKeyDown. Each test starts its own backend and stops it afterwards.
 */
package com.hq.keatao;

import static com.hq.keatao.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.hq.keatao.common.Config;
import com.hq.keatao.ui.ContaierActivity;

import replacement.Backend;

/** The four tabs, the cart badge and the double back press. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {
	/**
	 * Started per test and stopped in tearDown, so cart rows and users do not leak between tests.
	 */
	private Backend backend;

	@Before
	public void setUp() {
		backend = TestBackend.start();
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	/** Whether the tab's fragment is the one on screen: its root view is shown. */
	private static boolean shown(ContaierActivity activity, int viewOfFragment) {
		// A fragment that was never inflated has no view, so the helper returns false instead of
		// failing. isShown is false when any ancestor is hidden, so a hidden tab's root also
		// counts as not shown.
		View v = activity.findViewById(viewOfFragment);
		return v != null && v.isShown();
	}

	@Test
	public void eachTabShowsItsFragmentAndTheBadgeFollowsTheCart() {
		// The user id is set before the activity is built so the cart tab loads user 10001's cart,
		// which the badge is compared against.
		Config.setUserId(RuntimeEnvironment.getApplication(), "10001");
		ContaierActivity home = Robolectric.buildActivity(ContaierActivity.class).setup().get();
		assertTrue(shown(home, R.id.fragment_choiceness_new_listview));
		home.findViewById(R.id.classify_check_layout_img).performClick();
		idle();
		assertTrue(shown(home, R.id.fragment_classify_parnet_list));
		assertFalse(shown(home, R.id.fragment_choiceness_new_listview));
		home.findViewById(R.id.mine_check_layout_img).performClick();
		idle();
		assertTrue(shown(home, R.id.fragment_mine_home_scrollview));

		home.findViewById(R.id.shopcar_check_layout_img).performClick();
		idle();
		assertTrue(shown(home, R.id.screen_shopcar_home_title));
		TextView badge = (TextView) home.findViewById(R.id.shopcar_check_layout_text);
		assertEquals(View.VISIBLE, badge.getVisibility());
		// The badge counts pieces, not rows: for example, rows with amounts 2 and 1 must show "3".
		long pieces = 0;
		for (JSONObject row : backend.store().findAll("carts", "userId", "10001")) {
			pieces += row.optLong("amount");
		}
		assertEquals(String.valueOf(pieces), badge.getText().toString());
	}

	@Test
	public void aRecreatedHomeStillShowsOneTabAtATime() {
		// The controller is kept so the same activity can be recreated after switching to the
		// classify tab.
		ActivityController<ContaierActivity> controller = Robolectric.buildActivity(ContaierActivity.class).setup();
		controller.get().findViewById(R.id.classify_check_layout_img).performClick();
		idle();
		// After recreation the home tab is shown and the classify fragment is hidden, so the tab
		// picked before is not restored and no restored fragment overlaps another.
		ContaierActivity home = controller.recreate().get();
		idle();
		assertTrue(shown(home, R.id.fragment_choiceness_new_listview));
		assertFalse(shown(home, R.id.fragment_classify_parnet_list));
		home.findViewById(R.id.classify_check_layout_img).performClick();
		idle();
		assertTrue(shown(home, R.id.fragment_classify_parnet_list));
		assertFalse(shown(home, R.id.fragment_choiceness_new_listview));
	}

	@Test
	public void backTwiceWithinTwoSecondsExits() {
		ContaierActivity home = Robolectric.buildActivity(ContaierActivity.class).setup().get();
		// The same key event is sent twice with no looper time in between, which keeps the second
		// press inside the two-second window.
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		// The first press only shows the toast asserted above; it must not finish the activity.
		assertFalse(home.isFinishing());
		home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(home.isFinishing());
	}

	@Test
	public void backInTheCartsEditModeLeavesEditMode() {
		// The user is stored as logged out, with the cart count copied from the store into
		// Settings.
		TestBackend.user(backend, "10001", false);
		ContaierActivity home = Robolectric.buildActivity(ContaierActivity.class).setup().get();
		home.findViewById(R.id.shopcar_check_layout_img).performClick();
		idle();
		TextView edit = (TextView) home.findViewById(R.id.layout_search_title_right_btn);
		// Tapping edit switches the cart into edit mode, and the button text changes to say so.
		edit.performClick();
		assertEquals("完成", edit.getText().toString());
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// In edit mode, back only leaves edit mode: the button text reverts, the full cart layout
		// shows again, and no exit toast appears.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("编辑", edit.getText().toString());
		assertTrue(shown(home, R.id.screen_shop_car_home_all_layout));
		assertNull(ShadowToast.getTextOfLatestToast());
		home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		// Because the first press was used up by edit mode, this press counts as the first of the
		// exit pair, so it toasts but does not finish.
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());
	}
}
