/*
 * Drives the account screens under Robolectric against a backend whose store the assertions read
 * back. Each test builds activities from intents, clicks or types through the Screens helpers, and
 * follows the next started intent into the following screen. setUp starts the backend and marks
 * user 10001 as logged in before every test, and tearDown stops it. The private helpers open a
 * screen, press list rows, turn address wheels and read coupon tabs. Later steps in a test depend
 * on state left by earlier ones, such as a dialog still showing or a row already deleted.
 */
package com.hq.keatao;

import static com.hq.keatao.Screens.click;
import static com.hq.keatao.Screens.idle;
import static com.hq.keatao.Screens.next;
import static com.hq.keatao.Screens.text;
import static com.hq.keatao.Screens.toast;
import static com.hq.keatao.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.hq.keatao.adapter.mine.CouponClassicfyFragmentPagerAdapter;
import com.hq.keatao.lib.model.mine.Coupon;
import com.hq.keatao.lib.model.mine.PersonIDInfo;
import com.hq.keatao.common.Config;
import com.hq.keatao.dao.Settings;
import com.hq.keatao.ui.ContaierActivity;
import com.hq.keatao.ui.screen.choiceness.GoodsDetailsScreen;
import com.hq.keatao.ui.screen.mine.MineAddAddressScreen;
import com.hq.keatao.ui.screen.mine.MineCouponListScreen;
import com.hq.keatao.ui.screen.mine.MineHomeAddressManagerScreen;
import com.hq.keatao.ui.screen.mine.MineHomeMyFavoriteScreen;
import com.hq.keatao.ui.screen.mine.MinePersonAddIdScreen;
import com.hq.keatao.ui.screen.mine.MinePersonIDHomeScreen;
import com.hq.keatao.ui.screen.mine.MineUserLoginScreen;
import com.hq.keatao.ui.utils.address.ScrollerNumberPicker;

import replacement.Backend;
import replacement.Store;

/** Coupons, favourites, delivery addresses, ID cards, calling customer service. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
	/**
	 * Started fresh in setUp; tests read and change its store directly, both to set up cases and
	 * to check what the screens saved.
	 */
	private Backend backend;
	private Context ctx;

	@Before
	public void setUp() {
		backend = TestBackend.start();
		ctx = RuntimeEnvironment.getApplication();
		// The screens read this user id; a test that needs another account's data, like the 10002
		// one, overrides it before opening a screen.
		Config.setUserId(ctx, "10001");
		// Logged in by default; the me-tab and customer-service tests turn this off to reach the
		// logged-out path.
		Settings.setBoolean(ctx, "is_login", true);
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	private static <T extends Activity> T open(Class<T> screen, Intent intent) {
		// Fails at once when the intent from the previous screen targets a different class than
		// the one about to be built, so a wrong navigation is reported here rather than as a cast
		// or lookup error later.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// setup takes the activity through create, start and resume; idle then lets posted work
		// such as backend replies finish before the caller inspects views.
		T a = Robolectric.buildActivity(screen, intent).setup().get();
		idle();
		return a;
	}

	/** Long-presses row `row` of a list, as the user's finger would. */
	private static void longPress(ListView list, int row) {
		// Calls the long-click listener directly instead of simulating a touch; position and id
		// are both the row index, and getChildAt only returns rows already laid out, so row must
		// be on screen.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(row), row, row);
		idle();
	}

	private static void tap(ListView list, int row) {
		// performItemClick fires the list's item click listener with the child at that index; idle
		// then settles whatever the click started.
		list.performItemClick(list.getChildAt(row), row, row);
		idle();
	}

	/** The "me" tab of the shell. */
	private static ContaierActivity me() {
		ContaierActivity home = Robolectric.buildActivity(ContaierActivity.class).setup().get();
		click(home, R.id.mine_check_layout_img);
		// Drains every intent the shell and its tabs started while opening, so the next call to
		// next in a test sees only the intent its own click produced.
		while (next(home) != null) {
			// what the tabs started on their own
		}
		return home;
	}

	// ---- the "me" tab ----

	@Test
	public void theMeTabOpensEachListOnlyForALoggedInUser() {
		ContaierActivity home = me();
		click(home, R.id.fragment_mine_home_coupon_layout);
		next(home, MineCouponListScreen.class);
		click(home, R.id.fragment_mine_home_my_favorite);
		next(home, MineHomeMyFavoriteScreen.class);
		click(home, R.id.fragment_mine_home_address_manager);
		// From the me tab the address list must carry FROM_TYPE_MINE in data; 0 is the fallback
		// when the extra is missing, so the assertion fails if it was never set.
		assertEquals(MineHomeAddressManagerScreen.FROM_TYPE_MINE,
				next(home, MineHomeAddressManagerScreen.class).getIntExtra("data", 0));
		click(home, R.id.fragment_mine_home_person_id_layout);
		next(home, MinePersonIDHomeScreen.class);

		// A fresh shell is built after logging out because the flag is read as the tab is set up;
		// each of the four rows must then lead to the login screen instead.
		Settings.setBoolean(ctx, "is_login", false);
		home = me();
		for (int row : new int[] { R.id.fragment_mine_home_coupon_layout, R.id.fragment_mine_home_my_favorite,
				R.id.fragment_mine_home_address_manager, R.id.fragment_mine_home_person_id_layout }) {
			click(home, row);
			next(home, MineUserLoginScreen.class);
		}
	}

	// ---- coupons ----

	/** The names the coupon tab `tab` lists (the tab is selected first). */
	private static List<String> coupons(MineCouponListScreen screen, int tab) {
		// Indexes match the pager pages: 0 is the first tab, 1 the second, 2 the third.
		int[] tabs = { R.id.screen_mine_coupon_list_can_use_text, R.id.screen_mine_coupon_list_has_use_text,
				R.id.screen_mine_coupon_list_lose_efficacy_text };
		click(screen, tabs[tab]);
		ViewPager pager = (ViewPager) screen.findViewById(R.id.screen_mine_coupon_list_viewpager);
		// Reads the list from the fragment that backs page tab; its view exists only once the
		// pager has created that page, hence the click above.
		View page = ((CouponClassicfyFragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
		ListAdapter adapter = ((ListView) page.findViewById(R.id.fragment_coupon_classicfy__listview)).getAdapter();
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			Coupon coupon = (Coupon) adapter.getItem(i);
			// Every row of a tab must carry status tab + 1, so tab 0 holds only status "1" coupons
			// and tab 2 only status "3" ones.
			assertEquals(String.valueOf(tab + 1), coupon.getStatus());
			names.add(coupon.getName());
		}
		return names;
	}

	private static Dialog addCode(MineCouponListScreen screen, String code) {
		// The title's right image opens the add-code dialog, fetched as the latest dialog shown.
		click(screen, R.id.layout_search_title_right_btn_img);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.add_coupon_layout_edit)).setText(code);
		click(dialog, R.id.add_coupon_layout_ok_btn);
		// Returned so the caller can check whether the dialog stayed open after OK.
		return dialog;
	}

	@Test
	public void couponsByStateAndAPromoCode() {
		MineCouponListScreen screen = Robolectric.buildActivity(MineCouponListScreen.class).setup().get();
		idle();
		// the list ends above the shake banner at the bottom
		View banner = screen.findViewById(R.id.screen_mine_coupon_yao_ads_img);
		View pager = screen.findViewById(R.id.screen_mine_coupon_list_viewpager);
		// A height above zero rules out a collapsed banner, which would make the edge check below
		// pass with nothing shown.
		assertTrue(banner.getHeight() > 0);
		assertEquals(banner.getTop(), pager.getBottom());
		assertEquals(listOf("5元无门槛券", "满199减30元", "满99减10元"), coupons(screen, 0));
		assertEquals(listOf("满99减10元"), coupons(screen, 1));
		assertEquals(listOf("5元无门槛券"), coupons(screen, 2));

		// Counted before any attempt so each later check compares against the same baseline.
		int held = backend.store().list("couponCodes").size();
		Dialog dialog = addCode(screen, "NOSUCHCODE");
		// An unknown code keeps the dialog open for another try and adds nothing to the store.
		assertEquals("优惠码无效", toast());
		assertTrue(dialog.isShowing());
		assertEquals(held, backend.store().list("couponCodes").size());

		// Surrounding spaces are accepted: the code is saved, the dialog closes and the count goes
		// from held to held + 1.
		dialog = addCode(screen, " NEWKEA20 ");
		assertFalse(dialog.isShowing());
		assertEquals(held + 1, backend.store().list("couponCodes").size());
		// the 未使用 tab shows it at once, without reopening the screen
		assertEquals(listOf("新人专享20元", "5元无门槛券", "满199减30元", "满99减10元"), coupons(screen, 0));

		// The same code without spaces is matched to the padded entry above and refused as already
		// claimed; the count stays at held + 1.
		addCode(screen, "NEWKEA20");
		assertEquals("您已领取过该优惠券", toast());
		assertEquals(held + 1, backend.store().list("couponCodes").size());
	}

	private static List<String> listOf(String... names) {
		List<String> list = new ArrayList<String>();
		for (String name : names) {
			list.add(name);
		}
		return list;
	}

	// ---- favourites ----

	@Test
	public void aFavouriteOpensItsGoodsAndALongPressDeletesIt() {
		MineHomeMyFavoriteScreen screen = Robolectric.buildActivity(MineHomeMyFavoriteScreen.class).setup().get();
		idle();
		ListView list = (ListView) screen.findViewById(R.id.screen_my_favorite_list);
		// User 10001 starts with one favourite.
		assertEquals(1, list.getCount());
		assertEquals("富士厨房抹茶曲奇 12枚", text(list.getChildAt(0), R.id.item_listview_goods_title));

		tap(list, 0);
		Intent detail = next(screen, GoodsDetailsScreen.class);
		// The detail gets returnType 6 and the goods and stock ids as strings.
		assertEquals(6, detail.getIntExtra("returnType", 0));
		assertEquals("12", detail.getStringExtra("data"));
		assertEquals("12001", detail.getStringExtra("stockId"));

		// A long press asks for confirmation first; the right-hand button deletes.
		longPress(list, 0);
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("确定删除该收藏信息？", text(confirm.getWindow().getDecorView(), R.id.dialog_message));
		click(confirm, R.id.right_button);
		// The deletion reaches the store: no collection remains for this user.
		assertTrue(backend.store().findAll("collections", "userId", "10001").isEmpty());
		assertFalse(list.isShown());
		// the whole pull-to-refresh view goes, so the empty view is not pushed off screen
		assertFalse(screen.findViewById(R.id.screen_my_favorite_pullToRefreshView).isShown());
		assertTrue(screen.findViewById(R.id.screen_my_favorite_nodatalayout).isShown());

		// The empty view's button goes back to the shell with data 1.
		click(screen, R.id.layout_no_data_btn);
		assertEquals(1, next(screen, ContaierActivity.class).getIntExtra("data", 0));
	}

	@Test
	public void theFavouritesReloadOnlyWhenTheDetailSaysTheyChanged() {
		ActivityController<MineHomeMyFavoriteScreen> controller = Robolectric.buildActivity(MineHomeMyFavoriteScreen.class).setup();
		idle();
		ListView list = (ListView) controller.get().findViewById(R.id.screen_my_favorite_list);
		// the detail unfavourites the goods, then hands back whether anything changed
		backend.store().remove("collections", backend.store().get("collections", "1"));
		// data false on a new intent means nothing changed, so the list keeps its stale single
		// row.
		controller.newIntent(new Intent(ctx, MineHomeMyFavoriteScreen.class).putExtra("data", false));
		idle();
		assertEquals(1, list.getCount());
		// data true makes the screen reload from the store, now empty, so the empty view and its
		// message appear.
		controller.newIntent(new Intent(ctx, MineHomeMyFavoriteScreen.class).putExtra("data", true));
		idle();
		assertTrue(controller.get().findViewById(R.id.screen_my_favorite_nodatalayout).isShown());
		assertEquals("还没有喜欢过任何商品哦~", text(controller.get().getWindow().getDecorView(), R.id.layout_no_data_text));
	}

	// ---- delivery addresses ----

	/** Drags a wheel by `rows` rows (negative: towards the top of its list). */
	private static void turn(ScrollerNumberPicker wheel, int rows) {
		// One row is taken as 40 dp; at density 1.0 rows = 2 moves the finger from y 100 up to y
		// 20, and rows = -1 moves it down to y 140, pulling the wheel towards the top of its list.
		float step = 40 * wheel.getResources().getDisplayMetrics().density;
		long t = SystemClock.uptimeMillis();
		// Down, move and up share downTime t with event times 10 ms apart, giving the picker a
		// complete drag; x stays at 10.
		wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
		wheel.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 100 - rows * step, 0));
		wheel.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 100 - rows * step, 0));
		// idle lets any scroll the picker posts finish before the selection is read.
		idle();
	}

	@Test
	public void addAnAddressChecksEachFieldAndTheRegionComesFromTheWheels() {
		MineHomeAddressManagerScreen list = open(MineHomeAddressManagerScreen.class,
				new Intent(ctx, MineHomeAddressManagerScreen.class).putExtra("data", MineHomeAddressManagerScreen.FROM_TYPE_MINE));
		// User 10001 starts with two addresses.
		assertEquals(2, ((ListView) list.findViewById(R.id.screen_manager_receving_address_listView)).getCount());
		click(list, R.id.layout_search_title_right_btn_img);
		Intent toAdd = next(list, MineAddAddressScreen.class);
		// This list opens the add screen with data 4; the edit path below uses 1 and the empty
		// list uses 6.
		assertEquals(4, toAdd.getIntExtra("data", 0));
		MineAddAddressScreen add = open(MineAddAddressScreen.class, toAdd);

		// Saving with every field empty reports the contact-name check; each later save gets one
		// check further as fields are filled.
		click(add, R.id.layout_search_title_right_btn);
		assertEquals("请输入联系人姓名", toast());
		type(add, R.id.screen_mine_add_address_contacts, "王小二");
		type(add, R.id.screen_mine_add_address_contact_number, "123");
		click(add, R.id.layout_search_title_right_btn);
		assertEquals("请输入正确的手机号码", toast());
		type(add, R.id.screen_mine_add_address_contact_number, "13712345678");
		click(add, R.id.layout_search_title_right_btn);
		assertEquals("请选择所在地区", toast());

		click(add, R.id.screen_mine_add_address_area_selection);
		Dialog wheels = ShadowDialog.getLatestDialog();
		ScrollerNumberPicker province = (ScrollerNumberPicker) wheels.findViewById(R.id.province);
		assertEquals("浙江省", province.getSelectedText());
		// One row up changes the province, and the city wheel is refilled for it.
		turn(province, -1);
		assertEquals("广东省", province.getSelectedText());
		assertEquals("广州市", ((ScrollerNumberPicker) wheels.findViewById(R.id.city)).getSelectedText());
		// Two rows down on the county wheel picks the district whose postal code and district id
		// are checked below.
		turn((ScrollerNumberPicker) wheels.findViewById(R.id.couny), 2);
		// OK closes the wheels and writes the joined region and its postal code into the form.
		click(wheels, R.id.screen_mine_add_address_select_ok_btn);
		assertFalse(wheels.isShowing());
		assertEquals("广东省-广州市-天河区", text(add.getWindow().getDecorView(), R.id.screen_mine_add_address_area_selection));
		assertEquals("510630", text(add.getWindow().getDecorView(), R.id.screen_mine_add_address_postalCode));

		type(add, R.id.screen_mine_add_address_detailed_address, "体育西路1号");
		// The filled-in postal code is cleared to reach the postal-code check; nothing is saved,
		// as the store still holds three addresses in all.
		type(add, R.id.screen_mine_add_address_postalCode, "");
		click(add, R.id.layout_search_title_right_btn);
		assertEquals("请输入邮政编码", toast());
		assertEquals(3, backend.store().list("addresses").size());

		// The typed postal code differs from the wheel's and is what gets saved, while districtId
		// still comes from the wheels.
		type(add, R.id.screen_mine_add_address_postalCode, "510620");
		click(add, R.id.layout_search_title_right_btn);
		JSONObject added = backend.store().find("addresses", "contact", "王小二");
		assertEquals("广东省-广州市-天河区", Store.str(added, "area"));
		assertEquals("440106", Store.str(added, "districtId"));
		assertEquals("510620", Store.str(added, "postalCode"));
		// added as the default, which the former default gives up
		assertEquals("1", Store.str(added, "status"));
		assertEquals("0", Store.str(backend.store().get("addresses", "1"), "status"));
		// Saving returns to the list with data 1 and finishes the add screen.
		assertEquals(1, next(add, MineHomeAddressManagerScreen.class).getIntExtra("data", 0));
		assertTrue(add.isFinishing());
	}

	/** The address screen of the row of `contact`, opened from the list as the "me" tab opens it. */
	private MineAddAddressScreen edit(String contact) {
		// Taps the row whose name matches contact; if none matches, next below finds no add
		// screen.
		MineHomeAddressManagerScreen manager = open(MineHomeAddressManagerScreen.class,
				new Intent(ctx, MineHomeAddressManagerScreen.class).putExtra("data", MineHomeAddressManagerScreen.FROM_TYPE_MINE));
		ListView list = (ListView) manager.findViewById(R.id.screen_manager_receving_address_listView);
		for (int i = 0; i < list.getCount(); i++) {
			if (contact.equals(text(list.getChildAt(i), R.id.item_screen_receving_address_name))) {
				tap(list, i);
			}
		}
		Intent intent = next(manager, MineAddAddressScreen.class);
		// Opened from a row, the add screen gets data 1, which the test below shows opens
		// read-only first.
		assertEquals(1, intent.getIntExtra("data", 0));
		return open(MineAddAddressScreen.class, intent);
	}

	@Test
	public void anAddressIsShownThenEditedMadeTheDefaultAndDeleted() {
		MineAddAddressScreen view = edit("李大宝");
		View root = view.getWindow().getDecorView();
		assertEquals("天河路200号3楼", text(root, R.id.screen_mine_add_address_detailed_address));
		// In view mode the fields refuse focus, delete is hidden and the title button offers
		// editing.
		assertFalse(view.findViewById(R.id.screen_mine_add_address_contacts).isFocusable());
		assertFalse(view.findViewById(R.id.screen_mine_add_address_delelte_btn).isShown());
		assertEquals("编辑", text(root, R.id.layout_search_title_right_btn));

		// The first click switches to edit mode, relabelling the button and making fields
		// focusable; the second click saves.
		click(view, R.id.layout_search_title_right_btn);
		assertEquals("完成", text(root, R.id.layout_search_title_right_btn));
		assertTrue(view.findViewById(R.id.screen_mine_add_address_contacts).isFocusable());
		type(view, R.id.screen_mine_add_address_detailed_address, "天河路208号");
		// Ticking the default switch gives this address status 1 and turns the previous default,
		// address 1, to 0.
		click(view, R.id.screen_mine_add_address_settings_address_status);
		click(view, R.id.layout_search_title_right_btn);
		assertEquals("修改成功", toast());
		JSONObject li = backend.store().get("addresses", "2");
		assertEquals("天河路208号", Store.str(li, "address"));
		assertEquals("1", Store.str(li, "status"));
		assertEquals("0", Store.str(backend.store().get("addresses", "1"), "status"));

		MineAddAddressScreen again = edit("张小淘");
		// Delete is hidden in view mode, so the title button is clicked first to switch to
		// editing.
		click(again, R.id.layout_search_title_right_btn);
		click(again, R.id.screen_mine_add_address_delelte_btn);
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("确认删除该地址", text(confirm.getWindow().getDecorView(), R.id.dialog_message));
		click(confirm, R.id.right_button);
		assertEquals("删除成功", toast());
		assertNull(backend.store().get("addresses", "1"));
		assertEquals(1, next(again, MineHomeAddressManagerScreen.class).getIntExtra("data", 0));
	}

	@Test
	public void aLongPressDeletesAnAddressAndTheLastOneLeavesTheAddButton() {
		// User 10002 has a single address, id 3, so deleting it empties the list.
		Config.setUserId(ctx, "10002");
		MineHomeAddressManagerScreen manager = open(MineHomeAddressManagerScreen.class,
				new Intent(ctx, MineHomeAddressManagerScreen.class).putExtra("data", MineHomeAddressManagerScreen.FROM_TYPE_MINE));
		ListView list = (ListView) manager.findViewById(R.id.screen_manager_receving_address_listView);
		longPress(list, 0);
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("确定删除该地址信息？", text(confirm.getWindow().getDecorView(), R.id.dialog_message));
		click(confirm, R.id.right_button);
		assertEquals("删除成功", toast());
		assertNull(backend.store().get("addresses", "3"));
		assertTrue(manager.findViewById(R.id.screen_manager_receving_address_nodatalayout).isShown());
		click(manager, R.id.layout_no_data_btn);
		// The empty view's add button opens the add screen with data 6.
		assertEquals(6, next(manager, MineAddAddressScreen.class).getIntExtra("data", 0));
	}

	// ---- ID cards ----

	@Test
	public void addAnIdCardThenDeleteOneByALongPress() {
		MinePersonIDHomeScreen cards = Robolectric.buildActivity(MinePersonIDHomeScreen.class).setup().get();
		idle();
		ListView list = (ListView) cards.findViewById(R.id.screen_mine_person_id_list_listview);
		// Two cards to start with, each row showing its own verification label.
		assertEquals(2, list.getCount());
		assertEquals("已认证", text(list.getChildAt(0), R.id.item_person_id_status));
		assertEquals("认证中", text(list.getChildAt(1), R.id.item_person_id_status));

		click(cards, R.id.layout_search_title_right_btn_img);
		MinePersonAddIdScreen add = open(MinePersonAddIdScreen.class, next(cards, MinePersonAddIdScreen.class));
		type(add, R.id.screen_mine_person_id_name_edittext, "王小二");
		type(add, R.id.screen_mine_person_id_code_edittext, "110101199202023456");
		click(add, R.id.layout_search_title_right_btn);
		assertEquals("添加成功", toast());
		// The new card is appended and the list grows to three without reopening the screen.
		assertEquals(3, list.getCount());
		assertEquals("王小二", text(list.getChildAt(2), R.id.item_person_name));

		// Long-pressing the second row deletes card id 2, and the list drops back to two.
		longPress(list, 1);
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("确定删除该身份信息？", text(confirm.getWindow().getDecorView(), R.id.dialog_message));
		click(confirm, R.id.right_button);
		assertEquals("删除成功", toast());
		assertNull(backend.store().get("idCards", "2"));
		assertEquals(2, list.getCount());
	}

	@Test
	public void anAddressTakesOnlyAnIdCardInItsContactsName() {
		ActivityController<MineAddAddressScreen> controller = Robolectric.buildActivity(MineAddAddressScreen.class,
				new Intent(ctx, MineAddAddressScreen.class).putExtra("data", 4)).setup();
		idle();
		MineAddAddressScreen add = controller.get();
		type(add, R.id.screen_mine_add_address_contacts, "王小二");
		type(add, R.id.screen_mine_add_address_contact_number, "13712345678");
		click(add, R.id.screen_mine_add_address_area_selection);
		// Accepts the wheels' initial selection, which is enough for the region check.
		click(ShadowDialog.getLatestDialog(), R.id.screen_mine_add_address_select_ok_btn);
		type(add, R.id.screen_mine_add_address_detailed_address, "文一路1号");

		// Binding opens the card list with data true, which makes a tap send the chosen card back
		// to the address screen as the personID extra.
		click(add, R.id.screen_mine_add_address_bingding_person_id_layout);
		Intent pick = next(add, MinePersonIDHomeScreen.class);
		assertTrue(pick.getBooleanExtra("data", false));
		MinePersonIDHomeScreen cards = open(MinePersonIDHomeScreen.class, pick);
		tap((ListView) cards.findViewById(R.id.screen_mine_person_id_list_listview), 0);
		Intent back = next(cards, MineAddAddressScreen.class);
		assertEquals("张小淘", ((PersonIDInfo) back.getSerializableExtra("personID")).getRealName());
		// Delivers the chosen card to the running add screen through a new intent.
		controller.newIntent(back);
		idle();

		int before = backend.store().list("addresses").size();
		// The contact name differs from the card's real name, so saving is refused and nothing is
		// stored.
		click(add, R.id.layout_search_title_right_btn);
		assertEquals("请绑定与收件人姓名一致的身份信息", toast());
		assertEquals(before, backend.store().list("addresses").size());

		// With matching names the address saves and records the card's id, 1, in cardId.
		type(add, R.id.screen_mine_add_address_contacts, "张小淘");
		click(add, R.id.layout_search_title_right_btn);
		assertEquals(before + 1, backend.store().list("addresses").size());
		assertEquals("1", Store.str(backend.store().find("addresses", "address", "文一路1号"), "cardId"));
	}

	// ---- customer service ----

	@Test
	public void customerServiceIsCalledOnlyAfterTheConfirm() {
		// Logged out on purpose: calling customer service needs no login.
		Settings.setBoolean(ctx, "is_login", false);
		ContaierActivity home = me();
		click(home, R.id.fragment_mine_home_contact_service);
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("是否拨打客服电话", text(confirm.getWindow().getDecorView(), R.id.dialog_message));
		// Cancelling closes the dialog and starts nothing.
		click(confirm, R.id.cancelBtn);
		assertFalse(confirm.isShowing());
		assertNull(next(home));

		click(home, R.id.fragment_mine_home_contact_service);
		// Confirming starts an ACTION_CALL intent for the service number.
		click(ShadowDialog.getLatestDialog(), R.id.right_button);
		Intent call = next(home);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:4000000000", call.getDataString());
	}
}
