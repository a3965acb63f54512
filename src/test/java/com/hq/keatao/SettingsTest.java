/*
 * These tests drive the settings and about screens as a user would, each starting from a freshly
 * built settings home screen and following taps from screen to screen. Every hop goes through
 * open, which checks the intent the tap started and builds the next activity from that same
 * intent, so its extras arrive as the app sent them. Each check reads one of three places: the
 * Settings preferences, the backend's store, or the latest dialog or toast that Robolectric
 * recorded. The backend is started before each test and stopped after it, so store changes made in
 * one test do not carry into the next.
 */
package com.hq.keatao;

import static com.hq.keatao.Screens.click;
import static com.hq.keatao.Screens.idle;
import static com.hq.keatao.Screens.idleFor;
import static com.hq.keatao.Screens.next;
import static com.hq.keatao.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.hq.keatao.common.Config;
import com.hq.keatao.dao.Settings;
import com.hq.keatao.lib.model.classify.GoodsCategoryInfo;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.ui.screen.GuideScreen;
import com.hq.keatao.ui.screen.classify.SearchGoodsListScreen;
import com.hq.keatao.ui.screen.mine.MineSettingAboutScreen;
import com.hq.keatao.ui.screen.mine.MineSettingAgreementScreen;
import com.hq.keatao.ui.screen.mine.MineSettingCommentScreen;
import com.hq.keatao.ui.screen.mine.MineSettingDisplayScreen;
import com.hq.keatao.ui.screen.mine.MineSettingHomeScreen;
import com.hq.keatao.ui.screen.mine.MineSettingNewTypeScreen;
import com.hq.keatao.ui.screen.mine.MineSettingNoticeScreen;
import com.hq.keatao.ui.widgets.WelcomViewPager;

import replacement.Backend;
import replacement.Store;

/** Settings (image size, notifications, cache), about (update, guide, FAQ), feedback, sharing the app. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	/**
	 * A new backend is started for every test, so writes to its store (version, feedback, shares,
	 * scores) never reach a later test.
	 */
	private Backend backend;
	private Context ctx;

	@Before
	public void setUp() {
		// Runs before any activity is built, because the proxy settings and the inline AsyncTask
		// executor it installs must be in place when the first screen loads data.
		backend = TestBackend.start();
		ctx = RuntimeEnvironment.getApplication();
		// The user id and login flag are stored before any screen in a test is built, so every
		// screen in the chain finds user 10001 logged in.
		Config.setUserId(ctx, "10001");
		Settings.setBoolean(ctx, "is_login", true);
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	/** The screen the tap on `id` opens, opened with the intent the tap started. */
	private static <T extends Activity> T open(Activity from, int id, Class<T> screen) {
		// Opening works in three steps: tap, take the intent the tap started, then build that
		// activity with it. If the tap started nothing, next returns null and the getComponent
		// call fails the test. If it started another screen, the assertion fails instead.
		click(from, id);
		Intent intent = next(from);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		T opened = Robolectric.buildActivity(screen, intent).setup().get();
		// Load tasks run their background part inline, but their results are still posted to the
		// main looper, so idling is what makes the opened screen show its data.
		idle();
		return opened;
	}

	private static MineSettingHomeScreen settings() {
		// A fresh settings screen on every call, so each chain of taps begins from a known state.
		return Robolectric.buildActivity(MineSettingHomeScreen.class).setup().get();
	}

	private static MineSettingAboutScreen about() {
		// Two hops, settings then about, each checked by open.
		return open(settings(), R.id.screen_mine_system_setting_about, MineSettingAboutScreen.class);
	}

	// ---- settings ----

	/** How many rows the results of category 护肤 (3 goods) take. */
	private int resultRows() {
		// The row count depends on the img_size setting, so with these 3 goods the big layout
		// gives 2 rows (3 goods two to a row, rounded up) and the tiny layout gives 3 rows, one
		// each. A new list screen is built on every call, so the count reflects the setting at
		// that moment.
		GoodsCategoryInfo info = new GoodsCategoryInfo();
		info.setId("22");
		info.setName("护肤");
		// A plain Activity serves only as the launcher for ScreenManager; next(host) then hands
		// the intent it started to the real list screen.
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		new ScreenManager(host).showFindGoods(info, 2);
		SearchGoodsListScreen list = Robolectric.buildActivity(SearchGoodsListScreen.class, next(host)).setup().get();
		idle();
		return ((ListView) list.findViewById(R.id.screen_search_goods_data_listview)).getAdapter().getCount();
	}

	@Test
	public void smallPicturesShowTheSearchResultsOneARow() {
		MineSettingDisplayScreen display = open(settings(), R.id.screen_mine_system_setting_show, MineSettingDisplayScreen.class);
		// The big picture size is the default, shown before anything is tapped.
		assertTrue(display.findViewById(R.id.screen_mine_setting_display_big_img).isShown());
		assertFalse(display.findViewById(R.id.screen_mine_setting_display_tiny_img).isShown());
		assertEquals(2, resultRows());

		click(display, R.id.screen_mine_setting_display_tiny);
		// The default passed here is false, and below it is true, so each assertion passes only if
		// the value was actually written and not just read back as the default.
		assertTrue(Settings.getBoolean(ctx, "img_size", false));
		assertTrue(display.findViewById(R.id.screen_mine_setting_display_tiny_img).isShown());
		assertEquals(3, resultRows());

		click(display, R.id.screen_mine_setting_display_big);
		assertFalse(Settings.getBoolean(ctx, "img_size", true));
		assertEquals(2, resultRows());
	}

	@Test
	public void theNotificationScreenOpensTheNewsKindsAndSetsQuietHours() {
		MineSettingNoticeScreen notice = open(settings(), R.id.screen_mine_system_setting_inform, MineSettingNoticeScreen.class);
		MineSettingNewTypeScreen kinds = open(notice, R.id.screen_mine_setting_notice_news_type_layout,
				MineSettingNewTypeScreen.class);
		// Return on the news kinds screen starts the notice screen by intent, which the next line
		// checks.
		click(kinds, R.id.layout_search_title_return_btn);
		assertEquals(MineSettingNoticeScreen.class.getName(), next(kinds).getComponent().getClassName());

		click(notice, R.id.screen_mine_setting_notice_duration_layout);
		// Cancel must close the dialog and leave the duration text unchanged.
		Dialog hours = ShadowDialog.getLatestDialog();
		click(hours, R.id.addr_cancel);
		assertFalse(hours.isShowing());
		assertEquals("未设置", text(notice, R.id.screen_mine_setting_notice_duration_text));
		click(notice, R.id.screen_mine_setting_notice_duration_layout);
		// The dialog is read again after the second tap, so the checks apply to whatever dialog
		// that tap shows.
		hours = ShadowDialog.getLatestDialog();
		// Completing without touching the pickers still writes a range, which the next assertion
		// checks.
		click(hours, R.id.addr_complete);
		assertFalse(hours.isShowing());
		assertEquals("22:00~07:00", text(notice, R.id.screen_mine_setting_notice_duration_text));
	}

	@Test
	public void clearingTheCacheEmptiesTheImageCacheAfterTwoSeconds() throws Exception {
		// The images directory must already exist under the cache dir, otherwise FileOutputStream
		// throws before the test starts.
		File cached = new File(new File(ctx.getCacheDir(), "images"), "12345");
		new FileOutputStream(cached).close();
		MineSettingHomeScreen settings = settings();
		click(settings, R.id.screen_mine_system_setting_clear_cache);
		// Right after the tap the file is still there, because clearing is deferred. Three seconds
		// of looper time take it past the two-second delay.
		assertTrue(cached.exists());
		idleFor(3);
		assertFalse(cached.exists());
		assertEquals("缓存已清除", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.content));
	}

	// ---- about ----

	@Test
	public void aNewerVersionIsOfferedAndItsDownloadOpens() {
		MineSettingAboutScreen about = about();
		// The version shown comes from the app itself, while the backend's version object offers a
		// newer one.
		assertEquals("1.0", text(about, R.id.settings_number_text));
		click(about, R.id.screen_mine_setting_about_version_layout);
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		assertEquals("发现新版本 1.1", text(dialog, R.id.dialog_title));
		assertTrue(text(dialog, R.id.dialog_message).startsWith("1.1版本更新内容"));
		// The dialog's right button starts a view intent for the download address, which is
		// checked on the about screen's started activities.
		dialog.findViewById(R.id.right_button).performClick();
		Intent download = next(about);
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("http://h5.shop.example/download/keatao.apk", download.getDataString());

		// Lowering the stored versionCode to 1 makes the next check find nothing newer, so the app
		// answers with a toast instead of the dialog.
		Store.put(backend.store().object("version"), "versionCode", 1);
		click(about, R.id.screen_mine_setting_about_version_layout);
		assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theGuideHasFourPagesAndPullingPastTheLastReturnsToAbout() {
		GuideScreen guide = open(about(), R.id.screen_mine_setting_about_welcome, GuideScreen.class);
		// Opened from about, the guide is started with data "2", and this value is what hides the
		// enter button on the last page.
		assertEquals("2", guide.getIntent().getStringExtra("data"));
		WelcomViewPager pages = (WelcomViewPager) guide.findViewById(R.id.guide_screen_viewpager);
		ViewPager pager = (ViewPager) pages.findViewById(R.id.welcom_view_pager);
		assertEquals(4, pager.getAdapter().getCount());
		// mViewList is read directly from the widget so that each page's image view can be checked
		// for a loaded drawable.
		for (View page : pages.mViewList) {
			assertNotNull(((ImageView) page.findViewById(R.id.welcom_image)).getDrawable());
		}
		// The pager jumps to the last page and the looper is idled so that page's visibility
		// updates are applied.
		pager.setCurrentItem(3);
		idle();
		// from About the last page offers no 立即体验
		assertFalse(pages.findViewById(R.id.guide_screen_button).isShown());
		// Reaching the last page starts nothing. Only a drag that ends in idle while on the last
		// page (a pull past the end) starts the about screen, as the next three lines show.
		assertNull(next(guide));
		pages.onPageScrollStateChanged(ViewPager.SCROLL_STATE_DRAGGING);
		pages.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
		assertEquals(MineSettingAboutScreen.class.getName(), next(guide).getComponent().getClassName());

		// Tapping the last page's layout finishes the guide instead of starting another screen.
		pages.mViewList.get(3).findViewById(R.id.welcom_layout).performClick();
		assertTrue(guide.isFinishing());
	}

	@Test
	public void faqAndUserAgreementOpenTheirBundledPages() {
		MineSettingAboutScreen about = about();
		// FAQ and the agreement open the same agreement screen and differ only in their extras:
		// the bundled page path, and type 3 for FAQ versus 1 for the agreement.
		click(about, R.id.screen_mine_setting_about_fqa_layout);
		Intent faq = next(about);
		assertEquals(MineSettingAgreementScreen.class.getName(), faq.getComponent().getClassName());
		assertEquals("file:///android_asset/FAQ.html", faq.getStringExtra("data"));
		assertEquals(3, faq.getIntExtra("type", 0));
		click(about, R.id.screen_mine_setting_about_user_agreement);
		Intent agreement = next(about);
		assertEquals("file:///android_asset/user_comment.html", agreement.getStringExtra("data"));
		assertEquals(1, agreement.getIntExtra("type", 0));
	}

	// ---- feedback ----

	@Test
	public void feedbackOfSpacesIsNotSentAndRealFeedbackIsThanked() {
		MineSettingCommentScreen comment = open(about(), R.id.screen_mine_setting_about_comment_text,
				MineSettingCommentScreen.class);
		// The send button stays hidden until the content field holds any text, even just spaces.
		View send = comment.findViewById(R.id.layout_search_title_right_btn);
		assertFalse(send.isShown());
		EditText content = (EditText) comment.findViewById(R.id.screen_mine_setting_comment_reason_edittext);
		content.setText("   ");
		assertTrue(send.isShown());
		// Sending only spaces is refused on the device: the button hides again and the next
		// assertion shows that no feedback reached the backend.
		click(comment, R.id.layout_search_title_right_btn);
		assertFalse(send.isShown());
		// Because the spaces attempt stored nothing, the real feedback below is the first row in
		// the list.
		assertTrue(backend.store().list("feedback").isEmpty());

		content.setText(" 希望多上些母婴用品 ");
		((EditText) comment.findViewById(R.id.screen_mine_setting_comment_contacts_edittext)).setText("13800138000");
		click(comment, R.id.layout_search_title_right_btn);
		assertEquals("感谢你的反馈", ShadowToast.getTextOfLatestToast());
		assertTrue(comment.isFinishing());
		JSONObject sent = backend.store().list("feedback").get(0);
		assertEquals("10001", Store.str(sent, "userId"));
		// The content arrives trimmed, the version matches the one the about screen shows, and the
		// platform is sent as "2".
		assertEquals("希望多上些母婴用品", Store.str(sent, "content"));
		assertEquals("13800138000", Store.str(sent, "contact"));
		assertEquals("1.0", Store.str(sent, "version"));
		assertEquals("2", Store.str(sent, "platform"));
	}

	// ---- sharing the app ----

	@Test
	public void aCompletedShareOfTheAppEarnsPointsAndACancelledOneSendsNothing() {
		// The user row is held as an object and read again after the share, so the score check
		// relies on the backend updating that same row.
		JSONObject user = backend.store().find("users", "userId", "10001");
		long before = Store.whole(user, "score");
		MineSettingAboutScreen about = about();
		click(about, R.id.layout_search_title_right_btn_img);
		Dialog share = ShadowDialog.getLatestDialog();
		// Cancelling the share sheet closes it and records no share.
		click(share, R.id.layout_dialog_share_cancel);
		assertFalse(share.isShowing());
		assertTrue(backend.store().findAll("shares", "userId", "10001").isEmpty());

		click(about, R.id.layout_search_title_right_btn_img);
		// Picking the circle of friends completes the share at once here: exactly one share row
		// and 5 more points.
		click(ShadowDialog.getLatestDialog(), R.id.layout_share_circle_of_friends);
		assertEquals(1, backend.store().findAll("shares", "userId", "10001").size());
		assertEquals(before + 5, Store.whole(user, "score"));
	}
}
