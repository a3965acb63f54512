/*
 * Shows a paged, sortable list of goods found by keyword, by goods category or by promotion,
 * chosen by the "type" extra read at start. onCreate reads the extras, builds the title and views,
 * then requests page 1. updateData picks downGoods or activitySearch from FROM_TYPE, and each runs
 * a LoadTask whose onPostExecute replaces or extends goodsList. Sort buttons, pull-down refresh,
 * the filter broadcast and keyboard search reset PAGE to 1 and set IS_REFRESH before calling
 * updateData, while stopping the scroll near the end increments PAGE and posts LOAD_MORE. SORT and
 * PAGE are read in the background step when the task runs, not when it is created.
 */
package com.hq.keatao.ui.screen.classify;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hq.keatao.KeataoApplication;
import com.hq.keatao.R;
import com.hq.keatao.adapter.classify.SearchGoodsListHomeAdapter;
import com.hq.keatao.dao.Settings;
import com.hq.keatao.lib.model.classify.ActivityFindGoods;
import com.hq.keatao.lib.model.classify.FindGoods;
import com.hq.keatao.lib.model.classify.GoodsCategoryInfo;
import com.hq.keatao.lib.parser.mine.GoodsParser;
import com.hq.keatao.logic.LoadTask;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.ui.layout.common.NoDataLayout;
import com.hq.keatao.ui.layout.common.NoNetworkLayout;
import com.hq.keatao.ui.utils.UIUtils;
import com.hq.keatao.ui.widgets.DateUtil;
import com.hq.keatao.ui.widgets.MySearchTitle;
import com.hq.keatao.ui.widgets.PullToRefreshView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索商品列表界面 1、从搜索按钮点击的搜索结果跳转过来
 * 2、从商品分类界面跳转过来
 * 3、从推广商品点击过来的
 */
@SuppressLint({ "InflateParams", "HandlerLeak", "RtlHardcoded" })
public class SearchGoodsListScreen extends Activity implements TextView.OnEditorActionListener, AbsListView.OnScrollListener, PullToRefreshView.OnHeaderRefreshListener, View.OnClickListener {

	// Values of the "type" extra: FROM_KEY_WORD searches by KEY_WORD, FROM_SEARCH by the id of
	// searchInfo, and FROM_SHOP_CAR by PROMOTION_ID through activitySearch.
	public static final int FROM_KEY_WORD = 1;

	public static final int FROM_SEARCH = 2;

	public static final int FROM_SHOP_CAR = 3;

	// Static, so one value is shared by every instance of this screen. It stays 0 unless an extra
	// or search() sets it, and with 0 no branch of updateData matches, so no request is made.
	private static int FROM_TYPE = 0;

	/** 滚动到列表顶部 */
	private static final int SCROLL_TO_TOP = 11111111;

	/** 加载更多 */
	private static final int LOAD_MORE = 22222222;

	/** 系统默认排序 */
	private static final int SORT_SYS = 1;

	/** 按销量排序 */
	private static final int SORT_SALES = 2;

	/** 按价格排序 */
	private static final int SORT_PIRCE_DOWN = 3;

	/** 按价格排序 */
	private static final int SORT_PIRCE_UP = 4;

	private static final int SORT_NONE = 1;

	private static final int PRICE_STATE_NONE = 0;

	// These equal SORT_PIRCE_DOWN and SORT_PIRCE_UP, so the same number can be passed to
	// priceImgState and used as a sort value.
	private static final int PRICE_STATE_DOWN = 3;

	private static final int PRICE_STATE_UP = 4;

	// Holds the direction the next tap on the price layout will use, not the one shown. A tap
	// while it is PRICE_STATE_UP sorts with SORT_PIRCE_UP and flips it to PRICE_STATE_DOWN.
	private int PRICE_STATE;

	// Read when a request starts, it tells that request's onPostExecute whether the result
	// replaces the list (true) or is appended to it (false).
	private static boolean IS_REFRESH = false;

	// Sent as the name argument of getFindGoods in keyword mode. search() replaces it with the
	// text in the title's edit box.
	private String KEY_WORD;

	// Its id and name are read whenever FROM_TYPE is FROM_SEARCH, so it must be present in that
	// case.
	private GoodsCategoryInfo searchInfo;

	private String PROMOTION_ID;

	// The "img_size" setting. It is read again in onResume so the list follows a change made on
	// another screen; true selects the 1-pixel divider layout.
	private boolean IMAG_SIZE;

	private ScreenManager mScreenManager;

	private PullToRefreshView mPullToRefreshView;

	private ListView mListView;

	private TextView mActivityNameTv;

	private LinearLayout mSortLayout;

	private NoNetworkLayout noNetworkLayout;

	private NoDataLayout noDataLayout;

	private Button mSynthesizeBtn;

	private Button mSalesBtn;

	private LinearLayout mPriceLayout;

	private TextView mPriceText;

	private ImageView mPriceImg;

	private MySearchTitle mSearchTitle;

	private SearchGoodsListHomeAdapter mAdapter;

	private GoodsParser mGoodsParser;

	// Sent as the sort argument of every request and read by setSortColor to colour the buttons.
	private int SORT = SORT_SYS;

	// Page number sent with each request, starting at 1. Because doInBackground reads it when it
	// runs, a change made before that moment alters the page fetched.
	private int PAGE = 1;

	// The rows given to the adapter. It grows on each load-more and is cleared only by search() or
	// by a refresh that returns rows.
	private List<FindGoods> goodsList = new ArrayList<FindGoods>();

	// 来自搜索过滤条件的属性
	private String brandId;// 品牌id

	private String countryId;// 国家id

	// Only passed back to the filter screen, never sent with a request. clearFilter does not reset
	// it, so it keeps its last value until a broadcast carries a new one.
	private String priceId;// 价格id

	private String priceMax;// 价格范围其中之一

	private String priceMin;// 价格范围其中之一

	private String parameter;// 参数

	// Created on the main thread, so both messages run there. SCROLL_TO_TOP follows a refresh that
	// brought rows, and LOAD_MORE fetches the page already stored in PAGE.
	private Handler mLoadHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SCROLL_TO_TOP:
				mListView.setSelection(0);
				break;
			case LOAD_MORE:
				updateData();
				break;
			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 确保键盘为不可见的状态，解决键盘默认弹出的问题
		UIUtils.hideKeyBoardForce(this);
		// The order below matters: initData must run before initTitle, which reads FROM_TYPE,
		// searchInfo and KEY_WORD, and initView must run before the first request, whose result
		// touches the views.
		KeataoApplication.getInstance().addActivity(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_search_goods_list);
		mScreenManager = new ScreenManager(this);
		mGoodsParser = new GoodsParser(this);

		mAdapter = new SearchGoodsListHomeAdapter(this);
		IMAG_SIZE = Settings.getBoolean(this, "img_size", false);
		mAdapter.setImagSizeType(IMAG_SIZE);
		registerReceiver(mGoodFilterReceiver, new IntentFilter("com.hq.keatao.goodsFilter"));
		initData(getIntent());
		initTitle();
		initView();
		// Loads the first page with SORT_SYS and PAGE 1, as a refresh, so an empty first page
		// shows the no-data view.
		IS_REFRESH = true;
		updateData();
	}

	/**
	 * 获得传递过来的数据
	 * 
	 * @param intent
	 */
	private void initData(Intent intent) {
		// With no extras, or a missing key, the matching field keeps its old value; for the static
		// FROM_TYPE that may be a value left by an earlier instance.
		Bundle bundle = intent.getExtras();
		/**
		 * intent 中携带的数据【 type:根据type来区分数据类型】
		 * 1、从搜索按钮点击的搜索结果跳转过来 【data:搜索关键字;KEY_WORD】
		 * 2、从商品分类界面跳转过来 【searchInfo:商品分类数据实体】
		 * 3、从推广商品点击过来的 【promotionId:活动id - PROMOTION_ID】
		 */
		if (bundle != null && bundle.containsKey("type")) {
			FROM_TYPE = bundle.getInt("type", 0);
		}
		if (bundle != null && bundle.containsKey("data")) {
			KEY_WORD = bundle.getString("data");
		}
		if (bundle != null && bundle.containsKey("searchInfo")) {
			searchInfo = (GoodsCategoryInfo) bundle.getSerializable("searchInfo");
		}
		if (bundle != null && bundle.containsKey("promotionId")) {
			PROMOTION_ID = bundle.getString("promotionId");
		}
	}

	/**
	 * 根据启动类型不同，设置标题栏
	 */
	private void initTitle() {
		mSearchTitle = (MySearchTitle) findViewById(R.id.screen_search_goods_list_title);
		mSearchTitle.setLeftListener(this);
		mSearchTitle.setHideRight();
		mSearchTitle.setRightListener(this);
		mSearchTitle.setEditTextOnEditorActionListener(this);
		mSearchTitle.setShowRightImgBtn(true);
		mSearchTitle.setRightBtnImg(R.drawable.search_filter_white_icon);
		// With a FROM_TYPE outside these three values the title keeps only the settings made
		// above.
		if (FROM_TYPE == FROM_SEARCH) {
			mSearchTitle.setSingleTextTtile(searchInfo.getName());
		} else if (FROM_TYPE == FROM_KEY_WORD) {
			mSearchTitle.setEditLayout(KEY_WORD);
		} else if (FROM_TYPE == FROM_SHOP_CAR) {
			mSearchTitle.setSingleTextTtile("促销活动");
		}
	}

	private void initView() {
		mActivityNameTv = (TextView) findViewById(R.id.screen_search_goods_list_activity_text);

		mSortLayout = (LinearLayout) findViewById(R.id.screen_search_goods_list_sort_layout);
		noNetworkLayout = (NoNetworkLayout) findViewById(R.id.screen_search_goods_list_no_network_layout);
		noNetworkLayout.setTextListener(this);
		noNetworkLayout.setImgListener(this);
		noDataLayout = (NoDataLayout) findViewById(R.id.screen_search_goods_list_nodatalayout);

		mSynthesizeBtn = (Button) findViewById(R.id.screen_search_goods_list_synthesize_btn);
		mSalesBtn = (Button) findViewById(R.id.screen_search_goods_list_sales_btn);
		mPriceLayout = (LinearLayout) findViewById(R.id.screen_search_goods_list_price_layout);
		mPriceText = (TextView) findViewById(R.id.screen_search_goods_list_price_layout_text);
		mPriceImg = (ImageView) findViewById(R.id.screen_search_goods_list_price_layout_img);

		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.screen_search_goods_list_pullToRefreshView);
		mListView = (ListView) findViewById(R.id.screen_search_goods_data_listview);
		mListView.setAdapter(mAdapter);
		mListView.setOnScrollListener(this);
		noDataLayout.setCenterImg(R.drawable.no_data_search);
		noDataLayout.setCenterText("没有搜索到相关结果哦~");
		noDataLayout.setButtonListener(this);
		noDataLayout.setButtonText("回首页");
		noDataLayout.hideMoreBtn();

		mSynthesizeBtn.setOnClickListener(this);
		mSalesBtn.setOnClickListener(this);
		mPriceLayout.setOnClickListener(this);
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		// Pull-up loading is turned off, so paging comes only from onScrollStateChanged.
		mPullToRefreshView.setEnablePullLoadMoreDataStatus(false);
		mPullToRefreshView.onFooterRefreshComplete(0);

		// SORT starts as SORT_SYS, so the general-sort button shows red, and PRICE_STATE starts at
		// UP, so the first price tap uses SORT_PIRCE_UP.
		setSortColor();
		PRICE_STATE = PRICE_STATE_UP;
	}

	@Override
	protected void onResume() {
		super.onResume();
		IMAG_SIZE = Settings.getBoolean(this, "img_size", false);
		mAdapter.setImagSizeType(IMAG_SIZE);
		mAdapter.notifyDataSetChanged();
		// 设置ListView的参数
		if (IMAG_SIZE) {
			// 大图模式
			mListView.setDividerHeight(1);
		} else {
			// 小图模式
			mListView.setDivider(new ColorDrawable(Color.TRANSPARENT));
			mListView.setDividerHeight(UIUtils.dipToPixels(this, 8));
		}
		// The activity name label appears only in promotion mode, where activitySearch fills it
		// from the response.
		if (FROM_TYPE == FROM_SEARCH | FROM_TYPE == FROM_KEY_WORD) {
			mActivityNameTv.setVisibility(View.GONE);
		} else if (FROM_TYPE == FROM_SHOP_CAR) {
			mActivityNameTv.setVisibility(View.VISIBLE);
		}
		MobclickAgent.onPageStart("搜索结果");
		MobclickAgent.onResume(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first event of a held back key closes the screen; repeats go to the default
		// handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// Keyword mode sends only the price range, matching the filter receiver, which stores only
	// priceMin and priceMax in that mode.
	private void updateData() {
		if (FROM_TYPE == FROM_SEARCH) { // 从按分类搜索跳转到该界面
			downGoods(null, searchInfo.getId(), brandId, countryId, parameter, priceMin, priceMax);
		} else if (FROM_TYPE == FROM_KEY_WORD) {
			downGoods(KEY_WORD, null, null, null, null, priceMin, priceMax);
		} else if (FROM_TYPE == FROM_SHOP_CAR) {
			activitySearch(PROMOTION_ID, brandId, countryId, parameter, priceMin, priceMax);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_no_data_btn: // 无数据按钮
			finish();
			break;
		case R.id.no_network_img: // 无网络时刷新
			noNetworkLayout.startImgAnimation();
			break;
		case R.id.no_network_text: // 无网络时刷新
			updateData();
			break;
		case R.id.layout_search_title_return_btn: // 关闭键
			finish();
			break;

		case R.id.layout_search_title_right_btn: // 搜索键
			search();
			break;
		case R.id.layout_search_title_right_btn_img:
		case R.id.screen_search_goods_list_search_fliter_layout:
		case R.id.screen_search_goods_list_search_fliter_line:
		case R.id.screen_search_goods_list_search_fliter_img:
			if (FROM_TYPE == FROM_SEARCH) { // 从按分类搜索跳转到该界面
				// The first argument, 2, 1 or 3, tells the filter screen the mode, and the current
				// selections, including priceId, are passed along with it.
				mScreenManager.showGoodsFilter(2, searchInfo.getId(), null, brandId, countryId, priceMin, priceMax, parameter, priceId);
			} else if (FROM_TYPE == FROM_KEY_WORD) {
				mScreenManager.showGoodsFilter(1, null, null, null, null, priceMin, priceMax, null, priceId);
			} else if (FROM_TYPE == FROM_SHOP_CAR) {
				mScreenManager.showGoodsFilter(3, null, PROMOTION_ID, brandId, countryId, priceMin, priceMax, parameter, priceId);
			}
			break;

		case R.id.screen_search_goods_list_synthesize_btn:
			SORT = SORT_SYS;
			setSortColor();
			priceImgState(PRICE_STATE_NONE);
			PAGE = 1;
			IS_REFRESH = true;
			updateData();
			break;

		// This does not change PRICE_STATE. After a price tap sets it to DOWN, choosing sales and
		// then price again sorts with SORT_PIRCE_DOWN.
		case R.id.screen_search_goods_list_sales_btn:
			SORT = SORT_SALES;
			setSortColor();
			priceImgState(PRICE_STATE_NONE);
			PAGE = 1;
			IS_REFRESH = true;
			updateData();
			break;

		// Trace: from PRICE_STATE_UP, a first tap sets SORT to 4 with the up icon and stores DOWN.
		// A second tap sets SORT to 3 with the down icon and stores UP.
		case R.id.screen_search_goods_list_price_layout:
			if (PRICE_STATE == PRICE_STATE_UP) {
				SORT = SORT_PIRCE_UP;
				priceImgState(PRICE_STATE_UP);
				setSortColor();
				PRICE_STATE = PRICE_STATE_DOWN;
			} else if (PRICE_STATE == PRICE_STATE_DOWN) {
				SORT = SORT_PIRCE_DOWN;
				priceImgState(PRICE_STATE_DOWN);
				setSortColor();
				PRICE_STATE = PRICE_STATE_UP;
			}
			PAGE = 1;
			IS_REFRESH = true;
			updateData();
			break;
		default:
			break;
		}
	}

	/**
	 * 普通搜索的请求
	 * 
	 * @param name
	 * @param goodsClassId
	 * @param brandId
	 * @param country
	 * @param parameter
	 * @param priceMin
	 * @param priceMax
	 */
	private void downGoods(final String name, final String goodsClassId, final String brandId, final String country, final String parameter, final String priceMin, final String priceMax) {
		// IS_REFRESH is static and later calls overwrite it, so it is copied here and
		// onPostExecute acts on the value in force when this request began.
		final boolean refresh = IS_REFRESH;
		new LoadTask() {

			@Override
			protected Object doInBackground(Object... param) {
				return mGoodsParser.getFindGoods(name, // 搜索关键字
						goodsClassId, // 分类id
						brandId, // 品牌id
						country, // 国家id
						parameter, // 参数
						priceMin, // 价格最小值
						priceMax, // 价格最大值
						String.valueOf(SORT), // 排序
						String.valueOf(PAGE)); // 页面
			}

			@SuppressWarnings("unchecked")
			@Override
			protected void onPostExecute(Object result) {
				// A null result counts as a failed request and shows the no-network layout in
				// place of the list.
				if (result != null) { // 服务器正常返回
					showNoNetworkLayout(false);
					List<FindGoods> list = (List<FindGoods>) result;
					if (list.size() > 0) { // 有数据
						showNoData(false);
						// A refresh replaces the rows; otherwise they are appended. For example,
						// 20 rows plus a page-2 result of 10 gives 30 rows.
						if (refresh && goodsList.size() > 0) {
							goodsList.clear();
						}
						goodsList.addAll(list);
						mAdapter.setList(goodsList);
						mAdapter.notifyDataSetChanged();
						if (refresh) {
							mLoadHandler.sendEmptyMessage(SCROLL_TO_TOP);
						}
					} else {
						// An empty page during load-more changes nothing on screen, and PAGE keeps
						// the value it was raised to.
						if (refresh) {
							// 第一页就没有数据，一定是没数据
							showNoData(true);
						}
					}
				} else {
					// 请求失败
					showNoNetworkLayout(true);
				}
				super.onPostExecute(result);
			}
		}.execute();
	}

	/**
	 * 活动请求
	 * 
	 * @param promotionId
	 * @param brandId
	 * @param countryId
	 * @param parameter
	 * @param priceMin
	 * @param priceMax
	 */
	private void activitySearch(final String promotionId, final String brandId, final String countryId, final String parameter, final String priceMin, final String priceMax) {
		final boolean refresh = IS_REFRESH;
		new LoadTask() {

			@Override
			protected Object doInBackground(Object... params) {
				return mGoodsParser.getActivityGoods(promotionId, brandId, countryId, parameter, priceMin, priceMax, String.valueOf(SORT), String.valueOf(PAGE));
			}

			@Override
			protected void onPostExecute(Object result) {
				if (result != null) { // 服务器正常返回
					showNoNetworkLayout(false);
					// The promotion name is set from every successful response, even when its
					// goods list is empty.
					ActivityFindGoods activityGoods = (ActivityFindGoods) result;
					mActivityNameTv.setText(activityGoods.getName());
					List<FindGoods> list = activityGoods.getGoodsList();
					if (list.size() > 0) { // 有数据
						showNoData(false);
						if (refresh && goodsList.size() > 0) {
							goodsList.clear();
						}
						goodsList.addAll(list);
						mAdapter.setList(goodsList);
						mAdapter.notifyDataSetChanged();
						if (refresh) {
							mLoadHandler.sendEmptyMessage(SCROLL_TO_TOP);
						}
					} else {
						if (refresh) {
							// 第一页就没有数据，一定是没数据
							showNoData(true);
						}
					}
				} else {
					showNoNetworkLayout(true);
				}
			}
		}.execute();
	}

	// The delayed block starts the request and marks the header refresh complete at once, before
	// the result arrives.
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		mPullToRefreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				System.out.println("下拉更新");
				PAGE = 1;// 下拉将页编号清空
				IS_REFRESH = true;
				updateData();
				mPullToRefreshView.onHeaderRefreshComplete("最近更新:" + new DateUtil().getDateAndTime()[1]);
				mPullToRefreshView.onHeaderRefreshComplete();
			}
		}, 200);
	}

	/**
	 * 输入法软键盘搜索功能
	 */
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			search();
			return true;
		}
		return false;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Fires each time scrolling stops with the last visible position at least one less than
		// the last index. With 20 rows, a last visible position of 18 gives 19 >= 19, so page 2 is
		// requested.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && mListView.getLastVisiblePosition() + 1 >= mListView.getCount() - 1) {
			PAGE++;
			IS_REFRESH = false;
			mLoadHandler.sendEmptyMessage(LOAD_MORE);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	// Switches the screen to keyword mode however it was opened. SORT and the stored filter fields
	// are kept, but only the price range is sent.
	private void search() {
		String text = mSearchTitle.getEditText();
		UIUtils.hideKeyBoardForce(this);
		PAGE = 1;
		IS_REFRESH = true;
		FROM_TYPE = FROM_KEY_WORD;
		KEY_WORD = text;
		if (goodsList.size() > 0) {
			goodsList.clear();
		}
		// The stored priceMin and priceMax are sent here, as later pages do through updateData.
		downGoods(KEY_WORD, null, null, null, null, priceMin, priceMax);
	}

	// Values other than the three states leave the icon unchanged.
	private void priceImgState(int state) {
		if (state == PRICE_STATE_NONE) {
			mPriceImg.setBackgroundResource(R.drawable.search_condition_price_none);
		} else if (state == PRICE_STATE_UP) {
			mPriceImg.setBackgroundResource(R.drawable.search_condition_price_up);
		} else if (state == PRICE_STATE_DOWN) {
			mPriceImg.setBackgroundResource(R.drawable.search_condition_price_down);
		}
	}

	/**
	 * 根据SORT设置排序按钮颜色
	 */
	private void setSortColor() {
		if (SORT == SORT_SYS) {
			mSynthesizeBtn.setTextColor(getResources().getColor(R.color.red_text));
			mSalesBtn.setTextColor(getResources().getColor(R.color.black));
			mPriceText.setTextColor(getResources().getColor(R.color.black));
			mPriceImg.setBackgroundResource(R.drawable.search_condition_price_none);
		} else if (SORT == SORT_NONE) {
			mSynthesizeBtn.setTextColor(getResources().getColor(R.color.red_text));
			mSalesBtn.setTextColor(getResources().getColor(R.color.black));
			mPriceText.setTextColor(getResources().getColor(R.color.black));
			mPriceImg.setBackgroundResource(R.drawable.search_condition_price_none);
		} else if (SORT == SORT_SALES) {
			mSynthesizeBtn.setTextColor(getResources().getColor(R.color.black));
			mSalesBtn.setTextColor(getResources().getColor(R.color.red_text));
			mPriceText.setTextColor(getResources().getColor(R.color.black));
			mPriceImg.setBackgroundResource(R.drawable.search_condition_price_none);
		} else if (SORT == SORT_PIRCE_DOWN | SORT == SORT_PIRCE_UP) {
			mSynthesizeBtn.setTextColor(getResources().getColor(R.color.black));
			mSalesBtn.setTextColor(getResources().getColor(R.color.black));
			mPriceText.setTextColor(getResources().getColor(R.color.red_text));
		}
	}

	// Toggles only the list and the no-data view; the no-network layout is left as it is.
	private void showNoData(boolean isShow) {
		if (isShow) {
			mPullToRefreshView.setVisibility(View.GONE);
			noDataLayout.setVisibility(View.VISIBLE);
		} else {
			mPullToRefreshView.setVisibility(View.VISIBLE);
			noDataLayout.setVisibility(View.GONE);
		}
	}

	// Showing the no-network layout also hides the no-data view, so only one of the three is
	// visible.
	private void showNoNetworkLayout(boolean isShow) {
		if (isShow) {
			noNetworkLayout.setVisibility(View.VISIBLE);
			noNetworkLayout.noNetwork();
			mPullToRefreshView.setVisibility(View.GONE);
			noDataLayout.setVisibility(View.GONE);
		} else {
			noNetworkLayout.setVisibility(View.GONE);
			noNetworkLayout.stopImgAnimation();
			noDataLayout.setVisibility(View.GONE);
			mPullToRefreshView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 清空过滤器一些属性
	 */
	private void clearFilter() {
		brandId = "";
		countryId = "";
		priceMin = "";
		priceMax = "";
		parameter = "";
	}

	// Receives the filter screen's choices. index counts the keys found for the current mode, and
	// priceId is stored but not counted. Afterwards the list reloads from page 1 as a refresh with
	// the current SORT.
	private BroadcastReceiver mGoodFilterReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if ("com.hq.keatao.goodsFilter".equals(intent.getAction())) {
				Bundle bundle = intent.getExtras();
				if (bundle != null) {
					clearFilter();
					int index = 0;
					// Category and promotion modes take every filter field. Keyword mode reads
					// only the price range and ignores brand, country and parameter.
					if (FROM_TYPE == FROM_SEARCH | FROM_TYPE == FROM_SHOP_CAR) {
						if (bundle.containsKey("brandId")) {
							brandId = bundle.getString("brandId");
							index++;
						}
						if (bundle.containsKey("countryId")) {
							countryId = bundle.getString("countryId");
							index++;
						}
						if (bundle.containsKey("priceId")) {
							priceId = bundle.getString("priceId");
						}
						if (bundle.containsKey("priceMin")) {
							priceMin = bundle.getString("priceMin");
							index++;
						}
						if (bundle.containsKey("priceMax")) {
							priceMax = bundle.getString("priceMax");
							index++;
						}
						if (bundle.containsKey("parameter")) {
							parameter = bundle.getString("parameter");
							index++;
						}
					} else if (FROM_TYPE == FROM_KEY_WORD) {
						if (bundle.containsKey("priceMin")) {
							priceMin = bundle.getString("priceMin");
							index++;
						}
						if (bundle.containsKey("priceMax")) {
							priceMax = bundle.getString("priceMax");
							index++;
						}
					}
					if (index == 0) { // 说明用户过滤器没有选择任何值，应该初始化为一开始的原始请求
						brandId = "";
						countryId = "";
						priceMin = "";
						priceMax = "";
						parameter = "";
					}
					setSortColor();
					// The next price tap uses SORT_PIRCE_UP again, whatever direction was last
					// applied.
					PRICE_STATE = PRICE_STATE_UP;
					IS_REFRESH = true;
					PAGE = 1;
					updateData();
				}
			}
		}
	};

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with onPageStart in onResume under the same page name, so the analytics page time
		// covers each visible period.
		MobclickAgent.onPageEnd("搜索结果");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		noDataLayout.destoryImg();
		// Pairs with the registration in onCreate, so the receiver lives as long as this screen.
		unregisterReceiver(mGoodFilterReceiver);
		super.onDestroy();
	}

}
