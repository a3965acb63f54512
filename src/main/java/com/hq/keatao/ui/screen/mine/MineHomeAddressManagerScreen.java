/*
 * Manages the user's delivery addresses. It loads them in the background, shows them in a list, or
 * shows an empty-state layout when the list is empty. The "data" extra sets FROM_TYPE, which
 * decides whether tapping an address returns it to a shopping-cart or group-buy confirmation, or
 * opens it for editing. An "address" extra marks the caller's current address as checked. A long
 * press asks for confirmation and then deletes the address on the server and locally. The add
 * screen can be opened from the title button or from the empty-state button.
 */
package com.hq.keatao.ui.screen.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.hq.keatao.KeataoApplication;
import com.hq.keatao.R;
import com.hq.keatao.adapter.mine.ManagerAddressAdapter;
import com.hq.keatao.common.Config;
import com.hq.keatao.lib.model.mine.AddressInfo;
import com.hq.keatao.lib.parser.mine.AddressParser;
import com.hq.keatao.logic.LoadTask;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.ui.layout.common.NoDataLayout;
import com.hq.keatao.ui.utils.UIUtils;
import com.hq.keatao.ui.widgets.MySearchTitle;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * @info 管理收货地址
 */
@SuppressLint("HandlerLeak")
public class MineHomeAddressManagerScreen extends Activity implements
		AdapterView.OnItemClickListener, View.OnClickListener,AdapterView.OnItemLongClickListener {

	private MySearchTitle mTitleLayout;
	private ListView mAddressListView;
	private ScreenManager mScreenManager;
	private NoDataLayout noDataLayout;
	/**
	 * The caller's current address. Its area, address and contact text decide which row
	 * getAddressList marks as checked.
	 */
	private AddressInfo address;

	private String USER_ID;
	private AddressParser mAdressParser;

	private ManagerAddressAdapter mAddressAdapter;
	private List<AddressInfo> addressList = new ArrayList<AddressInfo>();
	public static final int FROM_TYPE_SHOP_CONFIRM = 1;
	public static final int FROM_TYPE_GROUPON = 111111;
	public static final int FROM_TYPE_MINE = 222222;
	/**
	 * Stays 0 when the intent has no "data" extra, and then a row tap matches none of the
	 * FROM_TYPE constants and does nothing.
	 */
	private int FROM_TYPE;
	public static final int REFRESH_VIEW = 11111;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		KeataoApplication.getInstance().addActivity(this);
		setContentView(R.layout.screen_mine_manager_address);

		mScreenManager = new ScreenManager(this);
		// Read once here and reused for every list load.
		USER_ID = Config.getUserId(this);
		mAdressParser = new AddressParser(this);
		mAddressAdapter = new ManagerAddressAdapter(this);
		initTitle();
		// initData must run before getAddressList so that address and FROM_TYPE are set when the
		// result is marked and dispatched.
		initData();
		initView();
		getAddressList();

	}

	private void initTitle() {
		mTitleLayout = (MySearchTitle) findViewById(R.id.screen_manager_receving_address_title);
		mTitleLayout.setSingleTextTtile("管理收货地址");
		mTitleLayout.setLeftListener(this);
		mTitleLayout.setRightBtnImg(R.drawable.nav_add);
		mTitleLayout.setRightListener(this);
	}

	private void initData() {
		Bundle b = getIntent().getExtras();
		if (b != null && b.containsKey("data")) {
			// getInt with default 0, so a non-int "data" extra also leaves FROM_TYPE at 0.
			FROM_TYPE = getIntent().getExtras().getInt("data", 0);
			mAddressAdapter.setType(FROM_TYPE);
		}
		if (b != null && b.containsKey("address")) {
			address = (AddressInfo) b.getSerializable("address");
		}
	}

	private void initView() {
		noDataLayout = (NoDataLayout) findViewById(R.id.screen_manager_receving_address_nodatalayout);
		mAddressListView = (ListView) findViewById(R.id.screen_manager_receving_address_listView);
		mAddressListView.setOnItemClickListener(this);
		mAddressListView.setOnItemLongClickListener(this);
		noDataLayout.setCenterImg(R.drawable.no_data_address);
		noDataLayout.setCenterText("还没有填写收货地址哦~");
		noDataLayout.setButtonListener(this);
		noDataLayout.setButtonText("马上填写");
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Only a new intent whose "data" extra is 1 reloads the list; any other value leaves the
		// screen as it is.
		if (intent.getExtras() != null && intent.getExtras().containsKey("data")) {
			if (intent.getExtras().getInt("data", 0) == 1) {
				getAddressList();
			}
		}

	}
	/**
	 * 获取用户的地址列表
	 */
	private void getAddressList() {
		new LoadTask(this) {
			@Override
			protected Object doInBackground(Object... params) {
				return mAdressParser.getAddressInfo(USER_ID);
			}

			@Override
			protected void onPostExecute(Object result) {
				if (result != null) {
					addressList = (List<AddressInfo>) result;
					// An empty list switches to the no-data layout. A null result changes nothing
					// except dismissing the loading dialog.
					if (addressList.size() > 0) {
						for (AddressInfo ai : addressList) {
							// A row is checked only when area, address and contact all equal the
							// caller's address. Every other row is explicitly unchecked, so
							// repeated loads never keep a stale mark.
							if (address != null && ai.getArea().equals(address.getArea())&&ai.getAddress().equals(address.getAddress())&&ai.getContact().equals(address.getContact())) {
								ai.setHaschecked(true);
							}else{
								ai.setHaschecked(false);
							}
						}
						mAddressAdapter.setList(addressList);
						// The adapter is attached only once data exists, so the list has no
						// adapter until the first non-empty load.
						mAddressListView.setAdapter(mAddressAdapter);
						showNoDataLayout(false);
					} else {
						showNoDataLayout(true);
					}
				}
				UIUtils.dismissLoadingDialog();
			}
		}.execute();
	}

	/**
	 * When the no-data layout is shown, the title's add button is hidden, since the empty state
	 * has its own add button.
	 */
	private void showNoDataLayout(boolean show) {
		if (show) {
			mAddressListView.setVisibility(View.GONE);
			noDataLayout.setVisibility(View.VISIBLE);
			noDataLayout.showMoreBtn();
			mTitleLayout.setShowRightImgBtn(false);
		} else {
			mAddressListView.setVisibility(View.VISIBLE);
			noDataLayout.setVisibility(View.GONE);
			mTitleLayout.setShowRightImgBtn(true);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		AddressInfo address = (AddressInfo) mAddressListView
				.getItemAtPosition(position);
		// The same tap returns the address to a group-buy or shopping-cart confirmation, or opens
		// it for editing, depending on FROM_TYPE.
		if (FROM_TYPE == FROM_TYPE_GROUPON) {
			mScreenManager.showReturnGrouponAddAddressToShopCarConfirm(address);
		} else if (FROM_TYPE == FROM_TYPE_SHOP_CONFIRM) {
			mScreenManager.showReturnAddAddressToShopCarConfirm(address);
		}else if(FROM_TYPE == FROM_TYPE_MINE){
			mScreenManager.showMineEditAddressToAdd(address,1);
			System.gc();
		}

	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		final AddressInfo info = (AddressInfo) mAddressListView
		.getItemAtPosition(position);
		
		// Returning true consumes the long press so no item click fires as well. A null item
		// returns false and shows nothing.
		if(info!=null){
			UIUtils.showConfirm(MineHomeAddressManagerScreen.this, "",
					"确定删除该地址信息？",
					"确定删除", new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// The dialog closes before the delete task starts, in both the confirm
							// and cancel paths.
							UIUtils.dismissConfirmDialog();
							deleteAddress(info);
						}
					},
					"取消", new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							UIUtils.dismissConfirmDialog();
							
						}
					});
			return true;
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_search_title_return_btn:
			finish();
			break;
		case R.id.layout_search_title_right_btn_img:
			// 添加收货地址
			mScreenManager.show(MineAddAddressScreen.class, 4);
			break;
		case R.id.layout_no_data_btn:
			// 添加收货地址
			mScreenManager.show(MineAddAddressScreen.class, 6);
			break;
		default:
			break;
		}
	}

	/**
	 * 删除地址
	 * @param info
	 */
	private void deleteAddress(final AddressInfo info){
		new LoadTask(this) {
			@Override
			protected Object doInBackground(Object... params) {
				return mAdressParser.deleteAddress(info.getId(),
						Config.getUserId(MineHomeAddressManagerScreen.this));
			}

			@Override
			protected void onPostExecute(Object result) {
				if (result != null) {
					// The reply is compared as the string "true". On success the address is
					// removed from the local list and the adapter refreshed without reloading from
					// the server.
					if ("true".equals(result.toString())) {
						addressList.remove(info);
						mAddressAdapter.notifyDataSetChanged();
						//地址为空，显示出没有地址的布局
						if(addressList.size() == 0){
							showNoDataLayout(true);
						}
						UIUtils.toastShort(MineHomeAddressManagerScreen.this, "删除成功");
					}else{
						UIUtils.toastShort(MineHomeAddressManagerScreen.this, "删除失败");
					}
				}
				UIUtils.dismissLoadingDialog();
			}
		}.execute();
	}
	@Override
	public void onResume() {
		super.onResume();
		
		MobclickAgent.onPageStart("地址管理");
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();

		MobclickAgent.onPageEnd("地址管理");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// Releases the no-data layout's image before the activity is torn down.
		noDataLayout.destoryImg();
		super.onDestroy();
	}

}
