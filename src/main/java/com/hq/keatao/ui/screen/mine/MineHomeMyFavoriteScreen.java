/*
 * Shows the signed-in user's favorited goods in a paged list and switches between the list, an
 * empty-state layout and a no-network layout. Pages are fetched by LoadTask through
 * CollectionParser. The fetch task, pull-to-refresh, the scroll listener and onNewIntent all share
 * page, OLD_PAGE, IS_REFRESH and HAS_DOWN. Refresh paths reset page to 1 and set IS_REFRESH so the
 * next result replaces allList. Reaching the end of the list increments page, clears IS_REFRESH
 * and posts LOAD_MORE so the next result is appended. A long press asks for confirmation, deletes
 * the record remotely, removes it locally and posts REFRESH_VIEW once the list is empty.
 */
package com.hq.keatao.ui.screen.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.hq.keatao.KeataoApplication;
import com.hq.keatao.R;
import com.hq.keatao.adapter.favorite.MyfavoriteAdapter;
import com.hq.keatao.common.Config;
import com.hq.keatao.lib.model.storeup.ShopUpInfo;
import com.hq.keatao.lib.parser.mine.CollectionParser;
import com.hq.keatao.logic.LoadTask;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.ui.ContaierActivity;
import com.hq.keatao.ui.layout.common.NoDataLayout;
import com.hq.keatao.ui.layout.common.NoNetworkLayout;
import com.hq.keatao.ui.screen.choiceness.GoodsDetailsScreen;
import com.hq.keatao.ui.utils.UIUtils;
import com.hq.keatao.ui.widgets.DateUtil;
import com.hq.keatao.ui.widgets.MySearchTitle;
import com.hq.keatao.ui.widgets.PullToRefreshView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 我的收藏的商品列表
 */
@SuppressLint({ "InflateParams", "HandlerLeak" })
public class MineHomeMyFavoriteScreen extends Activity implements
		View.OnClickListener, AdapterView.OnItemClickListener,
		PullToRefreshView.OnHeaderRefreshListener, AbsListView.OnScrollListener,
		AdapterView.OnItemLongClickListener {

	// Posted by deleteFavorite when the last row is removed; mHandler then shows the empty state.
	public static final int REFRESH_VIEW = 11111;// 刷新界面（暂无数据）
	// Message code posted by onScrollStateChanged; mHandler answers it by running the fetch for
	// the already-incremented page.
	private static final int LOAD_MORE = 444444444;
	private ScreenManager mScreenManager;
	private CollectionParser parser;
	private MyfavoriteAdapter adapter;
	// Page number sent with the next fetch; it starts at 1.
	private int page = 1;
	// Last page that returned at least one item. Loading stops once page runs 2 ahead of it: with
	// OLD_PAGE 1, pages 2 and 3 may be requested, but if both are empty no further load starts.
	private int OLD_PAGE;
	// True makes the next non-empty result replace allList; false makes it append.
	private boolean IS_REFRESH = true;
	// Cleared when a load-more starts and set again in every onPostExecute, so only one
	// scroll-triggered load runs at a time, and a failed one does not block the next.
	private boolean HAS_DOWN = true;// 是否可以加载
	private List<ShopUpInfo> allList = new ArrayList<ShopUpInfo>();

	private MySearchTitle mTitleLayout;
	private PullToRefreshView mPullToRefreshView;
	private ListView mListView;
	private NoDataLayout noDataLayout;
	private NoNetworkLayout noNetWorkLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		KeataoApplication.getInstance().addActivity(this);
		setContentView(R.layout.screen_my_favorite);
		mScreenManager = new ScreenManager(this);
		parser = new CollectionParser(this);
		adapter = new MyfavoriteAdapter(this);
		initTitle();
		initView();
		// 加载数据
		getDiscountGoods();
	}

	/**
	 * @describe 初始化标题
	 */
	private void initTitle() {
		mTitleLayout = (MySearchTitle) findViewById(R.id.screen_my_favorite_title);
		mTitleLayout.setSingleTextTtile(R.string.screen_my_favorite_middle);
		mTitleLayout.setLeftListener(this);
	}

	/**
	 * @describe 初始化视图
	 */
	private void initView() {
		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.screen_my_favorite_pullToRefreshView);
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		// The footer pull is disabled; further pages are loaded by onScrollStateChanged instead.
		mPullToRefreshView.setEnablePullLoadMoreDataStatus(false);
		mPullToRefreshView.onFooterRefreshComplete(0);

		noDataLayout = (NoDataLayout) findViewById(R.id.screen_my_favorite_nodatalayout);// 无数据布局
		noNetWorkLayout = (NoNetworkLayout) findViewById(R.id.screen_my_favorite_nonetworklayout);// 无网络布局

		mListView = (ListView) findViewById(R.id.screen_my_favorite_list);
		mListView.setAdapter(adapter);
		mListView.setOnItemLongClickListener(this);
		mListView.setOnItemClickListener(this);
		mListView.setOnScrollListener(this);

		noDataLayout.setButtonListener(this);
		noNetWorkLayout.setTextListener(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A boolean extra "data" that is true reloads from page 1 and replaces the list. A missing
		// or false extra leaves the list as it is.
		if (intent.getExtras() != null
				&& intent.getExtras().containsKey("data")) {
			boolean hasChange = intent.getExtras().getBoolean("data", false);
			if (hasChange) {
				page = 1;
				IS_REFRESH = true;
				getDiscountGoods();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_search_title_return_btn:// 返回
			mScreenManager.showReturn(ContaierActivity.class, 4);
			break;
		case R.id.no_network_text:// 无网络时，重新加载
			// A retry reuses the current page and IS_REFRESH values, so it repeats whichever fetch
			// last failed.
			noNetWorkLayout.startImgAnimation();
			getDiscountGoods();
			break;
		case R.id.layout_no_data_btn:// 去逛逛
			mScreenManager.show(ContaierActivity.class, 1);
			break;
		}
	}

	/**
	 * @describe 获取收藏列表
	 * @return void
	 */
	private void getDiscountGoods() {
		new LoadTask(this) {
			@Override
			protected Object doInBackground(Object... params) {
				// Fetches page `page` for the current user. A null result is treated as a network
				// or server failure, and a list of any size as success.
				return parser.getCollectionList(Config.getUserId(
						MineHomeMyFavoriteScreen.this),
						String.valueOf(page));
			}

			@Override
			protected void onPostExecute(Object result) {
				HAS_DOWN = true;
				if (result != null) {
					showNoNetworkLayout(false);
					List<ShopUpInfo> list = (List<ShopUpInfo>) result;
					if (list.size() > 0) {
						// OLD_PAGE advances only when a page actually contains items.
						OLD_PAGE = page;
						showNoData(false);
						if (IS_REFRESH) {
							// The old list is emptied before allList is pointed at the new result
							// object, which setList then hands to the adapter.
							if (allList.size() > 0) {
								allList.clear();
							}
							allList = list;
						} else {
							for (ShopUpInfo shopUpInfo : list) {
								allList.add(shopUpInfo);
							}
						}
						adapter.setList(allList);
						adapter.notifyDataSetChanged();
					} else {
						// An empty page during load-more keeps the current rows and leaves page
						// advanced, which counts against the two-page limit.
						if (IS_REFRESH) {
							showNoData(true);
						}
					}
				} else {
					showNoNetworkLayout(true);
				}
				UIUtils.dismissLoadingDialog();
			}
		}.execute();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// After 200 ms, the list reloads from page 1. The header is marked complete straight after
		// the fetch starts, not when its result arrives.
		mPullToRefreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				page = 1;
				IS_REFRESH = true;
				getDiscountGoods();
				mPullToRefreshView.onHeaderRefreshComplete("最近更新:"
						+ new DateUtil().getDateAndTime()[1]);
				mPullToRefreshView.onHeaderRefreshComplete();
			}
		}, 200);
	}

	/**
	 * @describe 滑动改变正在滑动
	 * @return void
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// This fires only when scrolling stops near the end. With 20 rows and last visible
		// position 18, 18+1 >= 20-1, so it fires. It also needs no load in flight and the page-gap
		// limit not reached.
		if (scrollState == SCROLL_STATE_IDLE
				&& mListView.getLastVisiblePosition() + 1 >= mListView
						.getCount() - 1 && HAS_DOWN && (page - OLD_PAGE) < 2) {
			HAS_DOWN = false;
			page++;
			IS_REFRESH = false;
			// The fetch is posted through mHandler rather than called directly, so it runs on a
			// later turn of the main message loop.
			mHandler.sendEmptyMessage(LOAD_MORE);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ShopUpInfo info = (ShopUpInfo) mListView.getItemAtPosition(position);
		mScreenManager.showGoodsDetail(GoodsDetailsScreen.RETURN_MY_FAVORITE, info.getGoodsId(),
				info.getStockId());
	}

	/**
	 * @describe 长按提示删除
	 * @return boolean
	 */
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Returns true only when the row has an item, which consumes the long press so onItemClick
		// does not also fire.
		boolean deal = false;
		final ShopUpInfo info = (ShopUpInfo) mListView
				.getItemAtPosition(position);

		if (null != info) {
			UIUtils.showConfirm(MineHomeMyFavoriteScreen.this, "", "确定删除该收藏信息？",
					"确定删除", new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							UIUtils.dismissConfirmDialog();
							deleteFavorite(info);
						}
					}, "取消", new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							UIUtils.dismissConfirmDialog();
						}
					});

			deal = true;
		}
		return deal;
	}

	/**
	 * @describe 删除收藏信息
	 * @return void
	 */
	private void deleteFavorite(final ShopUpInfo info) {

		new LoadTask() {
			@Override
			protected Object doInBackground(Object... params) {
				// Uses the record id from getId, not the goods id. A null or empty id skips the
				// remote call, and the row stays.
				String goodID = info.getId();
				if (goodID == null || "".equals(goodID)) {
					return null;
				}
				return parser.deleteCollection(goodID,
						Config.getUserId(MineHomeMyFavoriteScreen.this));
			}

			@Override
			protected void onPostExecute(Object result) {
				// Only the string "true" counts as success; any other result leaves the row in
				// place.
				if (result != null && "true".equals(result.toString())) {
					allList.remove(info);
					adapter.notifyDataSetChanged();
					if (allList.size() == 0) {
						// Emptying the list by deletion shows the empty state with its button and
						// hides the title's right button.
						mHandler.sendEmptyMessage(REFRESH_VIEW);
					}
				}
				UIUtils.dismissLoadingDialog();
			}
		}.execute();

	}

	/**
	 * @describe Handler
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case LOAD_MORE:
				getDiscountGoods();
				break;
			case REFRESH_VIEW:
				showNoData(true);
				noDataLayout.showMoreBtn();
				mTitleLayout.setShowOrHideRightBtn(false);
				break;
			}
		};
	};

	/**
	 * @describe 显示暂无数据布局
	 * @param isShow
	 * @return void
	 */
	private void showNoData(boolean isShow) {
		// true hides the list and shows the favorite-specific empty image, text and button; false
		// does the reverse.
		if (isShow) {
			mPullToRefreshView.setVisibility(View.GONE);
			noDataLayout.setCenterImg(R.drawable.no_data_favorite);
			noDataLayout.setCenterText("还没有喜欢过任何商品哦~");
			noDataLayout.setButtonText("去逛逛");
			noDataLayout.setVisibility(View.VISIBLE);
		} else {
			mPullToRefreshView.setVisibility(View.VISIBLE);
			noDataLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * @describe 显示错误提示
	 * @return void
	 */
	private void showNoNetworkLayout(boolean isShow) {
		// 1.提示无网络。2.服务器返回异常
		if (isShow) {
			// Covers both no network and a failed server call; the list and the empty-state layout
			// are hidden.
			noNetWorkLayout.setVisibility(View.VISIBLE);
			noNetWorkLayout.noNetwork();
			mPullToRefreshView.setVisibility(View.GONE);
			noDataLayout.setVisibility(View.GONE);
		} else {
			noNetWorkLayout.setVisibility(View.GONE);// 无网络布局
			// Stops the animation that the retry in onClick starts.
			noNetWorkLayout.stopImgAnimation();
			noDataLayout.setVisibility(View.GONE);// 无数据布局
			mPullToRefreshView.setVisibility(View.VISIBLE);// 列表
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// 友盟
		MobclickAgent.onPageStart("收藏列表");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		// 友盟
		MobclickAgent.onPageEnd("收藏列表");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// Calls destoryImg on the empty-state layout before the activity is torn down.
		noDataLayout.destoryImg();
		super.onDestroy();
	}

}
