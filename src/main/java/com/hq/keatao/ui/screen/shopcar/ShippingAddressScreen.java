/*
 * An Activity that lists the user's shipping addresses so one can be picked and returned to an
 * order confirmation screen. initData reads the caller type and the currently selected address
 * from the intent extras. getAddressList loads the list for the stored user ID in a LoadTask,
 * flags the entry that matches the selected address, sorts the list and shows it, or shows the
 * no-data layout when the list is empty. fromType decides whether back and item selection go to
 * the groupon confirmation or the shopping-car confirmation. onNewIntent reloads the list when the
 * new intent carries data equal to 1.
 */
package com.hq.keatao.ui.screen.shopcar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ScrollView;

import com.hq.keatao.KeataoApplication;
import com.hq.keatao.R;
import com.hq.keatao.adapter.shopcar.ShippingAddressAdapter;
import com.hq.keatao.common.Config;
import com.hq.keatao.lib.model.mine.AddressInfo;
import com.hq.keatao.lib.parser.mine.AddressParser;
import com.hq.keatao.logic.LoadTask;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.ui.layout.common.NoDataLayout;
import com.hq.keatao.ui.screen.groupon.GrouponConfirmScreen;
import com.hq.keatao.ui.screen.mine.MineAddAddressScreen;
import com.hq.keatao.ui.screen.mine.MineHomeAddressManagerScreen;
import com.hq.keatao.ui.utils.SortUtils;
import com.hq.keatao.ui.utils.UIUtils;
import com.hq.keatao.ui.widgets.MySearchTitle;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class ShippingAddressScreen extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener {
	private ScreenManager mScreenManager;
	private ListView mListView;
	private ShippingAddressAdapter mAddressAdapter;
	private String USER_ID;
	private MySearchTitle mTitle;
	private Button mAddBtn;
	private AddressParser mAdressParser;
	private ScrollView mScrollView;
	private NoDataLayout noDataLayout;
	/**
	 * Address passed in by the caller; when null, every loaded entry is left unchecked.
	 */
	private AddressInfo address;
	/**
	 * Stays -1 unless the intent has a "data" extra; only TYPE_GROUPON changes routing, and every
	 * other value goes to ShopCarConfirmScreen.
	 */
	private int fromType = -1;
	public final static int TYPE_GROUPON = 111111;//从团购过来

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		KeataoApplication.getInstance().addActivity(this);
		
		setContentView(R.layout.screen_shop_car_shipping_address);
		mScreenManager = new ScreenManager(this);
		
		USER_ID = Config.getUserId(this);
		mAdressParser = new AddressParser(this);
		initTitle();
		// initData must run before getAddressList so the selected address is known when entries
		// are flagged, and initView must run before it so the views exist when onPostExecute uses
		// them.
		initData();
		initView();
		getAddressList();
	}
	
	
	/** 标题栏所显示的数据 */
	private void initTitle() {
		mTitle = (MySearchTitle)findViewById(R.id.screen_shop_car_shipping_address_title);
		mTitle.setSingleTextTtile("收货地址");
		mTitle.setLeftListener(this);
		mTitle.setRightBtnText("管理");
		mTitle.setRightListener(this);
	}
	
	/** 接收的数据 */
	private void initData() {
		Intent localIntent = getIntent();
		Bundle localBundle = localIntent.getExtras();
		
		if (localBundle!= null && localBundle.containsKey("data")) {
			fromType = localBundle.getInt("data");
		}
		
		/* 当选择完了地址要返回时要判断是否选中地址 */
		if(localBundle!= null && localBundle.containsKey("address")){
			address = (AddressInfo) localBundle.getSerializable("address");
		}
	}

	/** 处理界面中的元素 */
	private void initView() {
		mAddressAdapter = new ShippingAddressAdapter(this);
		noDataLayout = (NoDataLayout)findViewById(R.id.screen_shop_car_shipping_address_nodatalayout);
		mScrollView = (ScrollView)findViewById(R.id.screen_shop_car_shipping_address_scrollview);
		mListView = (ListView) findViewById(R.id.screen_shop_car_shipping_address_listview);
		mListView.setOnItemClickListener(this);
		mAddBtn = (Button) findViewById(R.id.screen_shop_car_shipping_address_add_layout);
		mAddBtn.setOnClickListener(this);
		noDataLayout.setCenterImg(R.drawable.no_data_address);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if(intent.getExtras() != null){
			// A missing value defaults to 0 and skips the reload; the stored selected address is
			// not updated here, so flags are recomputed against the original one.
			if(intent.getExtras().containsKey("data") && intent.getExtras().getInt("data", 0)==1){
				getAddressList();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		/* 返回 */
		case R.id.layout_search_title_return_btn:
			
			// Back goes to the groupon confirmation only for TYPE_GROUPON; a caller that passed no
			// "data" extra (-1) returns to ShopCarConfirmScreen.
			if (fromType == TYPE_GROUPON) {
				mScreenManager.showReturn(GrouponConfirmScreen.class);
			}else {
				mScreenManager.showReturn(ShopCarConfirmScreen.class);
			}
			break;
			
		/* 进入地址管理页面 */
		case R.id.layout_search_title_right_btn:
			mScreenManager.show(MineHomeAddressManagerScreen.class, 2);
			break;
			
		/* 添加地址 */
		case R.id.screen_shop_car_shipping_address_add_layout:
			mScreenManager.show(MineAddAddressScreen.class,3);
			break;

		default:
			break;
		}
	}
	
	/** 
	 * 获取收货地址列表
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
					List<AddressInfo> list = (List<AddressInfo>) result;
					// An empty list swaps in the no-data layout, while a null result changes
					// neither view and only dismisses the loading dialog below.
					if (list.size()>0) {
						for (AddressInfo addressInfo : list) {
							// All three fields must be equal: an entry with the same area and
							// address but a different contact is unchecked, and two entries equal
							// in all three are both checked.
							if (address != null && addressInfo.getArea().equals(address.getArea())&&addressInfo.getAddress().equals(address.getAddress())&&addressInfo.getContact().equals(address.getContact())) {
								addressInfo.setHaschecked(true);
							} else {
								addressInfo.setHaschecked(false);
							}
						}
						noDataLayout.setVisibility(View.GONE);
						mScrollView.setVisibility(View.VISIBLE);
						// The adapter receives the sorted list, so list positions in onItemClick
						// follow the sorted order.
						mAddressAdapter.setList(SortUtils.sortAddress(list));
						mListView.setAdapter(mAddressAdapter);
						UIUtils.setListViewHeightBasedOnChildren(mListView);
						mListView.invalidate();
					}else {
						noDataLayout.setVisibility(View.VISIBLE);
						mScrollView.setVisibility(View.GONE);
					}
				}
				// Runs for every result, null and empty included.
				UIUtils.dismissLoadingDialog();
			}
		}.execute();
	}

	/** 选中地址返回确认订单界面重新获取收货人信息 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// The item comes from the adapter's sorted list, so the tapped row's AddressInfo is what
		// is handed back.
		AddressInfo addressInfo = (AddressInfo) mListView.getItemAtPosition(position);
		
		if (fromType == TYPE_GROUPON) {
			mScreenManager.showReturnGrouponAddAddressToShopCarConfirm(addressInfo);
		}else {
			mScreenManager.showReturnAddAddressToShopCarConfirm(addressInfo);
		}
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("收货地址");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("收货地址"); 
		MobclickAgent.onPause(this);
	}


	@Override
	protected void onDestroy() {
		
		// The no-data image is released before the Activity's own teardown.
		noDataLayout.destoryImg();
		super.onDestroy();
	}
	
	
}
