/*
 * Shows one form that either adds a new shipping address or shows an existing one for viewing,
 * editing and deleting, with the mode chosen by the integer "data" extra. onCreate must call
 * initTitle, then initData, then initView. initData writes title text and copies the incoming
 * address into fields, and initView reads DATA_TYPE and those fields to choose which rows show.
 * check validates the form and passes the values to addAddressToService or updateAddressInfo. Each
 * of these runs an AddressParser call in a LoadTask and, on a "true" result, returns to a caller
 * screen chosen by DATA_TYPE. Region codes, the default flag STATUS and the chosen ID card are
 * shared fields, set by the picker, the checkbox and onNewIntent, and read when the request is
 * built.
 */
package com.hq.keatao.ui.screen.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hq.keatao.KeataoApplication;
import com.hq.keatao.R;
import com.hq.keatao.common.Config;
import com.hq.keatao.lib.model.mine.AddressInfo;
import com.hq.keatao.lib.model.mine.PersonIDInfo;
import com.hq.keatao.lib.parser.mine.AddressParser;
import com.hq.keatao.logic.LoadTask;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.ui.screen.shopcar.ShippingAddressScreen;
import com.hq.keatao.ui.screen.shopcar.ShopCarConfirmScreen;
import com.hq.keatao.ui.utils.CheckUtil;
import com.hq.keatao.ui.utils.UIUtils;
import com.hq.keatao.ui.utils.address.CityPicker;
import com.hq.keatao.ui.widgets.MySearchTitle;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * Receives its own clicks through onClick, so the title buttons, checkbox, area text, delete
 * button and picker buttons all go through one switch keyed by view id.
 */
@SuppressLint({ "InflateParams", "NewApi", "HandlerLeak" })
public class MineAddAddressScreen extends Activity implements OnClickListener {

	private ScreenManager mScreenManager;
	private MySearchTitle mTitleLayout;
	private EditText mContacts, mContactNumber, mDetailedAddress, mPostalCode;
	private TextView mAreaSelection;
	private LinearLayout addressText;
	private View statusTopLine, hasDefaultAddressTopLine;
	private RelativeLayout statusLayout;
	private CheckBox mSettingsAddressStatus;
	private Button mDeleteBtn;
	// Values copied from the incoming AddressInfo; they reach the views only in MY_ADDRESS mode.
	private String contactsStr, contactNumberStr, areaStr, addressStr, postalCodeStr, statusStr;
	// Region codes sent with add and update requests. They start from the existing address in
	// MY_ADDRESS mode and are overwritten each time the picker's OK button is pressed; postCode is
	// used only to fill the postal code field.
	private String provinceCode, cityCode, countoryCode, postCode;
	private LinearLayout mBindingPersonIdLayout;
	private View mBindingPersonIdTopLine, mBindingPersonIdButtomLine;
	private TextView mBindingPersonIdHintText;

	// 字段声明
	private String USER_ID;// 用户id
	// Read from the "data" extra. It stays 0 when the key is absent, and 0 matches no mode
	// constant, so every dispatch takes its final else branch: for example, the back button simply
	// finishes.
	private int DATA_TYPE;
	// Mode values compared against DATA_TYPE; onCreate also tests the literal 1, which is
	// MY_ADDRESS.
	private final int MY_ADDRESS = 1, // 我的地址列表
			SHOP_CAR_CONFIRM_ADDRESS = 2, // 购物车确认订单时选择的收货地址
			DEFAULT_SHOP_CAR_CONFIRM_ADDRESS = 3, // 购物车确认订单时收货地址为空的情况下添加的地址
			ADD_ADDRESS = 4, // 添加地址
			GROUP_BUY_ADDRESS = 5, // 团购时选择的收货地址
			FIRST_COMMINT_ADDRESS = 6;// 第一次提交的选择或者添加地址
	/** 是否编辑状态 */
	private boolean IS_EDIT = false;
	/** 设置默认收货地址的状态。0表示非默认地址，1表示为默认地址 */
	private int STATUS = 0;

	// Starts as the shared Config instance, but showWheel replaces it with the picker in each
	// newly inflated wheel, so the OK handler always reads the most recently shown picker.
	private CityPicker cityPicker = Config.cityPicker;
	// Set only in MY_ADDRESS mode; the update and delete requests read its id.
	private AddressInfo updateAddress;
	private AddressParser mAdressParser;
	/** 是否修改了信息 */
	private boolean HAS_CHANGE = false;
	/** 实名认证联系人姓名 */
	private String PERSON_CARD_NAME = "";
	/** 是否实名认证 */
	private boolean HAS_PERSON_LIST;
	/** 新选择的实名认证 */
	private PersonIDInfo newPsersonID;
	/** 身份证id */
	private int cardId;
	/** 身份证list */
	private List<PersonIDInfo> personList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers this activity with the application object before the layout is set.
		KeataoApplication.getInstance().addActivity(this);
		setContentView(R.layout.screen_mine_add_address);
		mScreenManager = new ScreenManager(this);
		USER_ID = Config.getUserId(this);
		mAdressParser = new AddressParser(this);
		// Order matters: initData needs mTitleLayout, and initView needs DATA_TYPE and the copied
		// address strings.
		initTitle();
		initData();
		initView();
		// The ID binding row is hidden when viewing an existing address or when that address
		// already carries a nonzero card id. Otherwise the row is shown and the card list is
		// fetched so the row knows which screen to open.
		if (DATA_TYPE == 1 || cardId != 0) {
			showBindingPerson(false);
		} else {
			showBindingPerson(true);
			loadData();
		}
	}

	/**************************************** 控件初始化 **************************************/
	/** 初始化title */
	private void initTitle() {
		// The title forwards both its left and right button clicks to onClick.
		mTitleLayout = (MySearchTitle) findViewById(R.id.screen_mine_add_address_title);
		// 监听返回按钮点击事件
		mTitleLayout.setLeftListener(this);
		// 监听完成事件
		mTitleLayout.setRightListener(this);
		// 显示右侧按钮
		mTitleLayout.setShowOrHideRightBtn(true);

	}

	/** 获取传递的值 */
	private void initData() {
		// Without a "data" key nothing here runs, so the title keeps whatever the layout gives it.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null && bundle.containsKey("data")) {
			DATA_TYPE = bundle.getInt("data", 0);
			if (DATA_TYPE == MY_ADDRESS) {
				mTitleLayout.setSingleTextTtile("收货地址");
				mTitleLayout.setRightBtnText("编辑");
				// MY_ADDRESS callers must pass a serializable "addressinfo"; the getters below
				// would throw on null.
				updateAddress = (AddressInfo) bundle.getSerializable("addressinfo");
				contactsStr = updateAddress.getContact();
				contactNumberStr = updateAddress.getContactNumber();
				areaStr = updateAddress.getArea();
				addressStr = updateAddress.getAddress();
				postalCodeStr = updateAddress.getPostalCode();
				statusStr = updateAddress.getStatus();
				provinceCode = updateAddress.getProvinceId();
				cityCode = updateAddress.getCityId();
				countoryCode = updateAddress.getDistrictId();
				// A nonzero result makes onCreate hide the ID binding row.
				cardId = UIUtils.StringToInt(updateAddress.getCardId());
			} else if (DATA_TYPE == SHOP_CAR_CONFIRM_ADDRESS || DATA_TYPE == FIRST_COMMINT_ADDRESS) {
				mTitleLayout.setRightBtnText("完成");
				mTitleLayout.setSingleTextTtile("添加收货地址");
				// New addresses in these two modes are sent as the default address, and initView
				// hides the status row for both, so the user cannot change it.
				STATUS = 1;
			} else {
				mTitleLayout.setRightBtnText("完成");
				mTitleLayout.setSingleTextTtile("添加收货地址");
			}

		}

	}

	/** 界面控件 */
	private void initView() {
		mContacts = (EditText) findViewById(R.id.screen_mine_add_address_contacts);
		mContactNumber = (EditText) findViewById(R.id.screen_mine_add_address_contact_number);
		mAreaSelection = (TextView) findViewById(R.id.screen_mine_add_address_area_selection);
		mDetailedAddress = (EditText) findViewById(R.id.screen_mine_add_address_detailed_address);
		// status
		statusTopLine = findViewById(R.id.setting_defalut_address_top_line);
		statusLayout = (RelativeLayout) findViewById(R.id.setting_defalut_addr);
		mPostalCode = (EditText) findViewById(R.id.screen_mine_add_address_postalCode);
		mSettingsAddressStatus = (CheckBox) findViewById(R.id.screen_mine_add_address_settings_address_status);

		// 绑定实名认证
		mBindingPersonIdLayout = (LinearLayout) findViewById(R.id.screen_mine_add_address_bingding_person_id_layout);
		mBindingPersonIdTopLine = findViewById(R.id.screen_mine_add_address_bingding_person_id_top_line);
		mBindingPersonIdButtomLine = findViewById(R.id.screen_mine_add_address_bingding_person_id_buttom_line);
		mBindingPersonIdHintText = (TextView) findViewById(R.id.screen_mine_add_address_bingding_person_id_buttom_hint);
		hasDefaultAddressTopLine = findViewById(R.id.setting_defalut_address_text_line);
		addressText = (LinearLayout) findViewById(R.id.setting_defalut_address_text);
		// delete
		mDeleteBtn = (Button) findViewById(R.id.screen_mine_add_address_delelte_btn);
		mDeleteBtn.setOnClickListener(this);
		// Stays hidden until CanEdit shows it when the user enters edit mode.
		mDeleteBtn.setVisibility(View.GONE);

		// status逻辑处理
		if (DATA_TYPE == SHOP_CAR_CONFIRM_ADDRESS) {
			showSettingAddressStatus(false);
		} else if (DATA_TYPE == ADD_ADDRESS) {
			showSettingAddressStatus(true);
			// 设置为默认，选中
			mSettingsAddressStatus.setChecked(true);
			STATUS = 1;
		} else if (DATA_TYPE == FIRST_COMMINT_ADDRESS) {
			showDefaultAddress(true);
			showSettingAddressStatus(false);
			// 设置为默认，选中
			mSettingsAddressStatus.setChecked(true);
			STATUS = 1;
		} else {
			// Covers MY_ADDRESS, DEFAULT_SHOP_CAR_CONFIRM_ADDRESS, GROUP_BUY_ADDRESS and 0; for
			// MY_ADDRESS the statusStr block below then overrides it.
			showSettingAddressStatus(true);
		}

		// 监听点击事件
		mAreaSelection.setOnClickListener(this);
		mSettingsAddressStatus.setOnClickListener(this);

		if (DATA_TYPE == MY_ADDRESS) {
			mContacts.setText(contactsStr);
			mContactNumber.setText(contactNumberStr);
			mAreaSelection.setText(areaStr);
			mDetailedAddress.setText(addressStr);
			mPostalCode.setText(postalCodeStr);
			// Only "0" and "1" are handled; any other status leaves the row visible and STATUS at
			// 0.
			if ("0".equals(statusStr)) {
				showDefaultAddress(false);
				showSettingAddressStatus(true);
				mSettingsAddressStatus.setChecked(false);
				STATUS = 0;
			} else if ("1".equals(statusStr)) {
				showDefaultAddress(true);
				showSettingAddressStatus(false);
				mSettingsAddressStatus.setChecked(true);
				STATUS = 1;
			}

			// An existing address opens read-only until the right title button is pressed.
			noCanEdit();
		}

		mBindingPersonIdLayout.setOnClickListener(this);
	}

	/**
	 * 从页面回退时的刷新
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		// Called when this activity is brought back by an ID screen. A returned "personID" sets
		// the card used in later requests and the name that check compares with the contact.
		super.onNewIntent(intent);
		Bundle b = intent.getExtras();
		if (b != null) {
			if (b.containsKey("personID")) {
				newPsersonID = (PersonIDInfo) b.getSerializable("personID");
				PERSON_CARD_NAME = newPsersonID.getRealName();
				HAS_PERSON_LIST = true;
			}
		}
	}

	/*************************************** 事件监听 *************************************/
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 取消区域选择
		case R.id.screen_mine_add_address_select_cancel_btn:
			UIUtils.dismissConfirmDialog();
			break;

		// 选择当前
		case R.id.screen_mine_add_address_select_ok_btn:
			// Copies the picker's region text and codes, and overwrites whatever the user typed in
			// the postal code field with the picker's code.
			String str = cityPicker.getCity_string();
			provinceCode = cityPicker.getProvinceCode();
			cityCode = cityPicker.getCityCode();
			countoryCode = cityPicker.getCountoryCode();
			postCode = cityPicker.getPostCode();
			mPostalCode.setText(postCode);
			mAreaSelection.setText(str);
			UIUtils.dismissConfirmDialog();
			break;
		// In MY_ADDRESS mode a pending change is saved through check(true) instead of leaving;
		// other modes return to the screen that opened this one.
		case R.id.layout_search_title_return_btn:
			if (DATA_TYPE == MY_ADDRESS) {
				if (HAS_CHANGE) {
					check(true);
				} else {
					mScreenManager.showReturn(MineHomeAddressManagerScreen.class);
				}
			} else if (DATA_TYPE == SHOP_CAR_CONFIRM_ADDRESS) {
				mScreenManager.showReturn(ShopCarConfirmScreen.class);
			} else if (DATA_TYPE == DEFAULT_SHOP_CAR_CONFIRM_ADDRESS) {
				mScreenManager.showReturn(ShippingAddressScreen.class);
			} else if (DATA_TYPE == ADD_ADDRESS || DATA_TYPE == FIRST_COMMINT_ADDRESS) {
				mScreenManager.showReturn(MineHomeAddressManagerScreen.class);
			} else {
				finish();
			}
			break;
		// In MY_ADDRESS mode the first press switches to edit mode and relabels the button, and
		// the second saves through check(true); all other modes add a new address.
		case R.id.layout_search_title_right_btn:
			if (DATA_TYPE == MY_ADDRESS) {
				if (IS_EDIT) {
					check(true);
				} else {
					mTitleLayout.setRightBtnText("完成");
					CanEdit();
					IS_EDIT = true;
				}
			} else {
				check(false);
			}
			break;
		// 区域选择
		case R.id.screen_mine_add_address_area_selection:
			UIUtils.hideKeyBoard(MineAddAddressScreen.this);
			showWheel();
			break;
		// 绑定实名认证
		case R.id.screen_mine_add_address_bingding_person_id_layout:
			// HAS_PERSON_LIST is true once loadData finds at least one card or an ID comes back
			// through onNewIntent; it picks the list screen or the add-ID screen.
			if (HAS_PERSON_LIST) {
				mScreenManager.show(MinePersonIDHomeScreen.class, true);
			} else {
				mScreenManager.show(MinePersonAddIdScreen.class, 2);
			}
			break;
		// HAS_CHANGE is set only when the status is toggled outside edit mode, so leaving
		// afterwards saves the new status. STATUS always follows the checkbox.
		case R.id.screen_mine_add_address_settings_address_status:
			if (DATA_TYPE == MY_ADDRESS && !IS_EDIT) {
				HAS_CHANGE = true;
			}
			if (mSettingsAddressStatus.isChecked()) {
				STATUS = 1;
			} else {
				STATUS = 0;
			}
			break;
		// 删除地址
		case R.id.screen_mine_add_address_delelte_btn:
			// The delete request runs only after the user confirms in the dialog.
			UIUtils.showConfirm(MineAddAddressScreen.this, "确认删除该地址", new OnClickListener() {
				@Override
				public void onClick(View v) {
					deleteAddress(updateAddress.getId());
					UIUtils.dismissConfirmDialog();
				}
			});
			break;
		default:
			break;
		}
	}

	/** 弹出国家，省份，城市选择框 */
	private void showWheel() {
		// A new wheel layout is inflated on every call, so no picker state carries over between
		// openings.
		LinearLayout v = null;
		if (v == null) {
			getLayoutInflater();
			v = (LinearLayout) LayoutInflater.from(MineAddAddressScreen.this).inflate(R.layout.layout_mine_add_address_wheel, null);
		}
		// Replacing the field lets the OK button read the picker the user just used.
		cityPicker = (CityPicker) v.findViewById(R.id.citypicker);
		Button okBtn = (Button) v.findViewById(R.id.screen_mine_add_address_select_ok_btn);
		Button cancelBtn = (Button) v.findViewById(R.id.screen_mine_add_address_select_cancel_btn);
		okBtn.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);
		// The picker's OK and cancel buttons are routed back to onClick, where the confirm dialog
		// is dismissed.
		UIUtils.showAddcar(MineAddAddressScreen.this, v);
	}

	/** 检测数据的合法性 */
	private void check(boolean update) {
		// Fields are checked in form order, and only the first failure shows a toast. For example,
		// an empty contact name shows the name toast and no request is sent.
		String name = mContacts.getText().toString();
		if (name == null | "".equals(name)) {
			UIUtils.toastLong(this, "请输入联系人姓名");
		} else {
			String tel = mContactNumber.getText().toString();
			if ("".equals(tel) || tel == null) {
				UIUtils.toastLong(this, "请输入手机号码");
			} else {
				// 验证输入的手机号码是否正确
				if (!CheckUtil.isMobileNo(tel)) {
					UIUtils.toastLong(this, "请输入正确的手机号码");
				} else {
					String area = mAreaSelection.getText().toString();
					if (area == null | "".equals(area)) {
						UIUtils.toastLong(this, "请选择所在地区");
					} else {
						String address = mDetailedAddress.getText().toString();
						if (address == null | "".equals(address)) {
							UIUtils.toastLong(this, "请输入详细地址");
						} else {
							String postalCode = mPostalCode.getText().toString();
							boolean z;
							// z records a null postal code, so either null or empty shows the
							// postal code toast.
							if (postalCode != null) {
								z = false;
							} else {
								z = true;
							}
							if ("".equals(postalCode) | z) {
								UIUtils.toastLong(this, "请输入邮政编码");
							} else {
								// Passes when no ID name has been set or the contact name equals
								// the ID's real name. For example, with an ID named "A" and
								// contact "B", the mismatch toast is shown and nothing is sent.
								if ("".equals(PERSON_CARD_NAME) || name == null || PERSON_CARD_NAME.equals(name)) {
									// Fields are locked and the change flags cleared before the
									// request is sent, whatever its result.
									noCanEdit();
									IS_EDIT = false;
									HAS_CHANGE = false;
									// Stays empty unless an ID was returned through onNewIntent.
									String cardId = "";
									if (newPsersonID != null) {
										cardId = newPsersonID.getId();
									}
									if (update) {
										updateAddressInfo(name, tel, area, address, postalCode, cardId);
									} else {
										addAddressToService(name, tel, area, address, postalCode, cardId);
									}
								} else {
									UIUtils.toastLong(MineAddAddressScreen.this, "请绑定与收件人姓名一致的身份信息");
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * 功能描述: 添加地址
	 * 
	 * @param name
	 *            联系人名字
	 * @param tel
	 *            联系人手机
	 * @param area
	 *            区域
	 * @param address
	 *            地址信息
	 * @param postalCode
	 *            邮政编码
	 * @param personCardId
	 *            身份证id
	 * */
	private void addAddressToService(final String name, final String tel, final String area, final String address,
			final String postalCode, final String personCardId) {
		// The parser call is made in doInBackground, and its result is handled in onPostExecute.
		new LoadTask(this) {
			@Override
			protected Object doInBackground(Object... param) {
				// STATUS is sent as the string "0" or "1".
				return mAdressParser.addAddress(USER_ID, name, tel, area, address, postalCode, String.valueOf(STATUS), provinceCode,
						cityCode, countoryCode, personCardId);
			}

			@Override
			protected void onPostExecute(Object result) {
				// A null result shows no toast; only the exact string "true" counts as success,
				// and anything else shows the failure toast.
				if (result != null) {
					if ("true".equals(result.toString())) {
						// In MY_ADDRESS mode a successful add is followed by an update request
						// with the same values.
						if (DATA_TYPE == MY_ADDRESS) {
							updateAddressInfo(name, tel, area, address, postalCode, personCardId);
						} else if (DATA_TYPE == SHOP_CAR_CONFIRM_ADDRESS) {
							AddressInfo info = new AddressInfo();
							info.setContact(name);
							info.setContactNumber(tel);
							info.setArea(area);
							info.setAddress(address);
							info.setPostalCode(postalCode);
							info.setProvinceId(provinceCode);
							info.setCityId(cityCode);
							info.setDistrictId(countoryCode);
							// The new address is handed back to the order confirmation screen
							// through ScreenManager.
							mScreenManager.showReturnAddAddressToShopCarConfirm(info);
						} else if (DATA_TYPE == DEFAULT_SHOP_CAR_CONFIRM_ADDRESS) {
							AddressInfo info = new AddressInfo();
							info.setContact(name);
							info.setContactNumber(tel);
							info.setArea(area);
							info.setAddress(address);
							info.setPostalCode(postalCode);
							info.setProvinceId(provinceCode);
							info.setCityId(cityCode);
							info.setDistrictId(countoryCode);
							// Returns to the shipping address list, passing 1.
							mScreenManager.showReturn(ShippingAddressScreen.class, 1);
						} else if (DATA_TYPE == ADD_ADDRESS || DATA_TYPE == FIRST_COMMINT_ADDRESS) {
							mScreenManager.showReturn(MineHomeAddressManagerScreen.class, 1);
						} else if (DATA_TYPE == GROUP_BUY_ADDRESS) {
							AddressInfo info = new AddressInfo();
							info.setContact(name);
							info.setContactNumber(tel);
							info.setArea(area);
							info.setAddress(address);
							info.setPostalCode(postalCode);
							info.setProvinceId(provinceCode);
							info.setCityId(cityCode);
							info.setDistrictId(countoryCode);
							mScreenManager.showReturnAddAddressToGroupConfirm(info);
						}
						// Finishes after any success, including a DATA_TYPE that matched none of
						// the branches above.
						finish();
					} else {
						UIUtils.toastShort(MineAddAddressScreen.this, "添加失败");
					}
				}
				// The loading dialog is dismissed whether or not a result came back.
				UIUtils.dismissLoadingDialog();
			}
		}.execute();
	}

	/**
	 * 功能描述: 修改地址信息
	 * 
	 * @param name
	 *            联系人名字
	 * @param tel
	 *            联系人手机
	 * @param area
	 *            区域
	 * @param address
	 *            地址信息
	 * @param postalCode
	 *            邮政编码
	 * @param personCardId
	 *            身份证id
	 * */
	private void updateAddressInfo(final String name, final String tel, final String area, final String address,
			final String postalCode, final String personCardId) {
		new LoadTask(this) {
			@Override
			protected Object doInBackground(Object... arg0) {
				// Uses updateAddress's id. Every check(true) call sits on a MY_ADDRESS path, so
				// updateAddress is set whenever this runs.
				return mAdressParser.updateAddress(updateAddress.getId(), USER_ID, name, tel, area, address, postalCode,
						String.valueOf(STATUS), provinceCode, cityCode, countoryCode, personCardId);
			}

			@Override
			protected void onPostExecute(Object result) {
				// An empty result is ignored like null, with no toast.
				if (result != null && !"".equals(result)) {
					if ("true".equals(result.toString())) {
						UIUtils.toastShort(MineAddAddressScreen.this, "修改成功");
						// On success it returns to the address manager, passing 1, and then closes
						// this screen.
						mScreenManager.showReturn(MineHomeAddressManagerScreen.class, 1);
						finish();
					} else {
						UIUtils.toastShort(MineAddAddressScreen.this, "修改失败");
					}
				}
				UIUtils.dismissLoadingDialog();
			}
		}.execute();
	}

	/** 删除地址 */
	private void deleteAddress(final String id) {
		new LoadTask(this) {
			@Override
			protected Object doInBackground(Object... params) {
				// Deletes by the existing address id for the current user.
				return mAdressParser.deleteAddress(id, USER_ID);
			}

			@Override
			protected void onPostExecute(Object result) {
				if (result != null) {
					if ("true".equals(result.toString())) {
						UIUtils.toastShort(MineAddAddressScreen.this, "删除成功");
						mScreenManager.showReturn(MineHomeAddressManagerScreen.class, 1);
						finish();
					} else {
						UIUtils.toastShort(MineAddAddressScreen.this, "删除失败");
					}
				}
				UIUtils.dismissLoadingDialog();
			}
		}.execute();
	}

	/** 获取实名认证数据 */
	private void loadData() {
		new LoadTask(this) {

			@Override
			protected Object doInBackground(Object... arg0) {
				// Only whether the returned list is non-empty matters here.
				return mAdressParser.getPersonCard(Config.getUserId(MineAddAddressScreen.this), 1, 1);
			}

			@Override
			protected void onPostExecute(Object result) {
				if (result != null) {
					// The result is cast to a list of PersonIDInfo without checking its type.
					personList = (List<PersonIDInfo>) result;
					if (personList.size() > 0) {
						HAS_PERSON_LIST = true;
					}
				}
				UIUtils.dismissLoadingDialog();
			}
		}.execute();
	}

	/** 设置页面状态选择是否显示 */
	private void showSettingAddressStatus(boolean show) {
		// hasDefaultAddressTopLine is also toggled by showDefaultAddress, so the later call wins.
		// In FIRST_COMMINT_ADDRESS mode showDefaultAddress(true) runs first and this call then
		// hides that line.
		if (show) {
			statusLayout.setVisibility(View.VISIBLE);
			statusTopLine.setVisibility(View.VISIBLE);
			hasDefaultAddressTopLine.setVisibility(View.VISIBLE);
		} else {
			statusLayout.setVisibility(View.GONE);
			statusTopLine.setVisibility(View.GONE);
			hasDefaultAddressTopLine.setVisibility(View.GONE);
		}
	}

	/** 设置绑定实名认证选择是否显示 */
	private void showBindingPerson(boolean show) {
		// Shows or hides the binding row together with its two divider lines and hint text.
		if (show) {
			mBindingPersonIdLayout.setVisibility(View.VISIBLE);
			mBindingPersonIdTopLine.setVisibility(View.VISIBLE);
			mBindingPersonIdButtomLine.setVisibility(View.VISIBLE);
			mBindingPersonIdHintText.setVisibility(View.VISIBLE);
		} else {
			mBindingPersonIdLayout.setVisibility(View.GONE);
			mBindingPersonIdTopLine.setVisibility(View.GONE);
			mBindingPersonIdButtomLine.setVisibility(View.GONE);
			mBindingPersonIdHintText.setVisibility(View.GONE);
		}
	}

	/** 显示默认地址 */
	private void showDefaultAddress(boolean show) {
		// Toggles the label that marks this address as the default, together with the shared
		// divider line.
		if (show) {
			hasDefaultAddressTopLine.setVisibility(View.VISIBLE);
			addressText.setVisibility(View.VISIBLE);
		} else {
			hasDefaultAddressTopLine.setVisibility(View.GONE);
			addressText.setVisibility(View.GONE);
		}
	}

	// setFocusable(false) also clears focusable-in-touch-mode, which is why CanEdit must restore
	// both.
	private void noCanEdit() {
		mDeleteBtn.setVisibility(View.GONE);
		mDeleteBtn.setClickable(false);
		mContacts.setFocusable(false);
		mContactNumber.setFocusable(false);
		// The area field is a TextView opened by click, so it is locked by clickability rather
		// than focus.
		mAreaSelection.setClickable(false);
		mDetailedAddress.setFocusable(false);
		mPostalCode.setFocusable(false);
	}

	// Shows the delete button and makes each field editable again after noCanEdit.
	private void CanEdit() {
		mDeleteBtn.setVisibility(View.VISIBLE);
		mDeleteBtn.setClickable(true);
		mContacts.setFocusable(true);
		mContacts.setFocusableInTouchMode(true);
		mContactNumber.setFocusable(true);
		mContactNumber.setFocusableInTouchMode(true);
		mAreaSelection.setClickable(true);
		mDetailedAddress.setFocusable(true);
		mDetailedAddress.setFocusableInTouchMode(true);
		mPostalCode.setFocusable(true);
		mPostalCode.setFocusableInTouchMode(true);
	}

	/**
	 * 功能描述：返回键重写方法
	 * 
	 * @param keyCode
	 *            num
	 * @param event
	 *            event
	 * */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Handles only the first back press, ignoring key repeats, and returns true so the default
		// back handling does not run.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (DATA_TYPE == MY_ADDRESS) {
				if (HAS_CHANGE) {
					// As with the title back button, a pending status change is saved instead of
					// leaving.
					check(true);
				} else {
					mScreenManager.showReturn(MineHomeAddressManagerScreen.class);
					finish();
				}
			} else {

				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** 友盟数据分析方法 */
	@Override
	public void onResume() {
		super.onResume();
		// The page name must match the one passed to onPageEnd in onPause so the two calls pair
		// up.
		MobclickAgent.onPageStart("添加/修改/查看地址");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Ends the page timing begun in onResume, using the same page name.
		MobclickAgent.onPageEnd("添加/修改/查看地址");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		System.gc();
		super.onDestroy();
	}

}
