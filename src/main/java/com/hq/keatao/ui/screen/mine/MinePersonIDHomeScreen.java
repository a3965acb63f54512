/*
 * Lists the user's identity-card records from AddressParser in PersonIDHomeAdapter, with an
 * empty-state layout and deletion by long press. A "data" boolean extra sets CHECK. CHECK is sent
 * to the parser as tag 1 or 0, and it makes a row tap pass that record to showAddAddress; without
 * it, taps do nothing. A broadcast receiver registered in onCreate and unregistered in onDestroy
 * sets IS_REFRESH and reloads, so the next result replaces personList instead of being appended.
 * PAGE is never changed, so every load asks for page 1.
 */
package com.hq.keatao.ui.screen.mine;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.hq.keatao.KeataoApplication;
import com.hq.keatao.R;
import com.hq.keatao.adapter.mine.PersonIDHomeAdapter;
import com.hq.keatao.common.Config;
import com.hq.keatao.lib.model.mine.PersonIDInfo;
import com.hq.keatao.lib.parser.mine.AddressParser;
import com.hq.keatao.logic.LoadTask;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.ui.layout.common.NoDataLayout;
import com.hq.keatao.ui.utils.NoNetworkUtil;
import com.hq.keatao.ui.utils.UIUtils;
import com.hq.keatao.ui.widgets.MySearchTitle;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 身份认证列表
 */
public class MinePersonIDHomeScreen extends Activity implements
		View.OnClickListener, AdapterView.OnItemLongClickListener,
		AdapterView.OnItemClickListener {

	private ScreenManager mScreenManager;
	private PersonIDHomeAdapter mAdapter;
	private AddressParser mParser;

	private MySearchTitle mTitle;
	private ListView mListView;
	private NoDataLayout noDataLayout;// 数据为空
	/**
	 * The same list object is handed to the adapter by setList, so deleting from it changes what
	 * the adapter shows.
	 */
	private List<PersonIDInfo> personList = new ArrayList<PersonIDInfo>();

	private int PAGE = 1;
	/**
	 * IS_REFRESH starts false, so the first load appends to the empty list. CHECK stays false
	 * unless the launching intent sets it.
	 */
	private boolean IS_REFRESH, CHECK;

	@Override
	protected void onCreate(Bundle savedInfoState) {
		super.onCreate(savedInfoState);
		KeataoApplication.getInstance().addActivity(this);
		setContentView(R.layout.screen_mine_person_id_list);
		mAdapter = new PersonIDHomeAdapter(this);
		mScreenManager = new ScreenManager(this);
		mParser = new AddressParser(this);

		// 注册身份证更新通知
		IntentFilter fileter = new IntentFilter();
		// This action must match the check in mUpdateReceiver; the registration is undone in
		// onDestroy.
		fileter.addAction("com.hq.keatao.personCardUpdate");
		registerReceiver(mUpdateReceiver, fileter);

		initTitle();
		// initData must run before loadData because the background task reads CHECK.
		initData();
		initView();
		loadData();
	}

	/**
	 * @describe 初始化标题
	 * @return void
	 */
	private void initTitle() {
		mTitle = (MySearchTitle) findViewById(R.id.screen_mine_person_id_list_title);
		mTitle.setSingleTextTtile("身份认证");
		mTitle.setLeftListener(this);
		mTitle.setRightListener(this);
		mTitle.setRightBtnImg(R.drawable.nav_add);
	}

	/**
	 * @describe 初始化bundle数据
	 * @return void
	 */
	private void initData() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null && bundle.containsKey("data")) {
			CHECK = bundle.getBoolean("data", false);
		}
	}

	/**
	 * @describe 初始化视图
	 * @return void
	 */
	private void initView() {
		noDataLayout = (NoDataLayout) findViewById(R.id.screen_mine_person_id_list_nodatalayout);
		mListView = (ListView) findViewById(R.id.screen_mine_person_id_list_listview);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemLongClickListener(this);
		mListView.setOnItemClickListener(this);
		noDataLayout.setButtonListener(this);
	}

	/**
	 * @describe 获取数据
	 * @return void
	 */
	private void loadData() {
		new LoadTask(this) {
			@Override
			protected Object doInBackground(Object... params) {
				int tag = CHECK ? 1 : 0;
				return mParser.getPersonCard(
						Config.getUserId(MinePersonIDHomeScreen.this),
						PAGE, tag);
			}

			@Override
			protected void onPostExecute(Object result) {
				if (null != result) {
					List<PersonIDInfo> tempList = (List<PersonIDInfo>) result;
					// On refresh, the list is cleared and the adapter notified before new rows are
					// added. IS_REFRESH is then reset so later loads append.
					if (IS_REFRESH) {
						personList.clear();
						mAdapter.notifyDataSetChanged();
						IS_REFRESH = false;
					}
					if (tempList.size() > 0) {
						showData(false);
						personList.addAll(tempList);
						mAdapter.setList(personList);
						mAdapter.notifyDataSetChanged();
					} else {
						// An empty result shows the empty state; after a refresh this leaves the
						// cleared list empty.
						showData(true);
					}
				} else {
					// A null result is treated as a failure. The list is not cleared, even on
					// refresh.
					new NoNetworkUtil(MinePersonIDHomeScreen.this);
				}
				UIUtils.dismissLoadingDialog();
			}
		}.execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_no_data_btn:// 去添加
		// Both the empty-state button and the title's add button open the add screen.
		case R.id.layout_search_title_right_btn_img:// 添加
			mScreenManager.show(MinePersonAddIdScreen.class, 1);
			break;
		case R.id.layout_search_title_return_btn:// 返回
			finish();
			break;
		}
	}

	/**
	 * @describe 点击事件
	 * @return void
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		// A tap only acts when the screen was opened with CHECK set.
		if (CHECK) {
			PersonIDInfo info = (PersonIDInfo) mListView
					.getItemAtPosition(position);
			mScreenManager.showAddAddress(info);
		}
	}

	/**
	 * @describe 长点击事件
	 * @return boolean
	 */
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		boolean deal = false;
		final PersonIDInfo info = (PersonIDInfo) mListView
				.getItemAtPosition(position);
		if (null != info) {
			UIUtils.showConfirm(MinePersonIDHomeScreen.this, "", "确定删除该身份信息？",
					"确定删除", new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							UIUtils.dismissConfirmDialog();
							deteleID(info);
						}
					}, "取消", new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							UIUtils.dismissConfirmDialog();
						}
					});
			// Returns true only when the row has an item, consuming the long press so onItemClick
			// does not also fire.
			deal = true;
		}
		return deal;
	}

	/**
	 * @describe 删除
	 * @param info
	 * @return void
	 */
	private void deteleID(final PersonIDInfo info) {
		new LoadTask(this) {
			@Override
			protected Object doInBackground(Object... params) {
				return mParser.deletePersonCard(info.getId(),
						Config.getUserId(MinePersonIDHomeScreen.this));
			}

			@Override
			protected void onPostExecute(Object result) {
				// Only the string "true" removes the row and shows the toast; any other result
				// just dismisses the loading dialog.
				if (null != result && "true".equals(result.toString())) {
					personList.remove(info);
					mAdapter.notifyDataSetChanged();
					if (personList.size() == 0) {
						showData(true);
					}
					UIUtils.toastShort(MinePersonIDHomeScreen.this, "删除成功");
				}
				UIUtils.dismissLoadingDialog();
			}
		}.execute();
	}

	private void showData(boolean isShow) {
		if (isShow) {
			// The visibility check keeps repeated calls from resetting the image and text. The
			// list view itself is never hidden here.
			if (noDataLayout.getVisibility() == View.GONE) {
				noDataLayout.setCenterImg(R.drawable.no_data_person_id_img);
				noDataLayout.setCenterText("还没有进行身份认证哦~");
				noDataLayout.setButtonText("去添加");
				noDataLayout.setVisibility(View.VISIBLE);
			}
		} else {
			if (noDataLayout.getVisibility() == View.VISIBLE) {
				noDataLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * @describe 刷新
	 */
	private BroadcastReceiver mUpdateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Any matching broadcast reloads page 1 with replacement, whatever its extras.
			if ("com.hq.keatao.personCardUpdate".equals(action)) {
				IS_REFRESH = true;
				loadData();
			}
		}
	};

	@Override
	public void onResume() {
		super.onResume();
		// 友盟
		MobclickAgent.onPageStart("身份认证");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		// 友盟
		MobclickAgent.onPageEnd("身份认证");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		noDataLayout.destoryImg();
		// Unregistering pairs with the registration in onCreate, so the receiver does not outlive
		// the activity.
		unregisterReceiver(mUpdateReceiver);
		super.onDestroy();
	}



}
