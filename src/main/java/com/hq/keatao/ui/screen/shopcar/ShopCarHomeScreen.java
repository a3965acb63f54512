/*
 * Android activity that shows the user's shopping cart. It loads cart entries in the background
 * and splits them into in-stock groups, keyed by promotion id, plus a list of out-of-stock
 * entries, and hands both to a list adapter. The adapter and the buttons post to mHandler or call
 * checkoutAll, which recomputes the checked entries, picks the full-reduction activity each group
 * meets and fills checkMap. settleCart then sends checkMap, serialised by getCarsId, to the server
 * and shows the total and freight hint. The settlement button reads checkMap and the last settle
 * result to open the confirmation screen. An empty cart shows the empty layout and a paged strip
 * of recommended goods instead.
 */
package com.hq.keatao.ui.screen.shopcar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hq.keatao.KeataoApplication;
import com.hq.keatao.R;
import com.hq.keatao.adapter.shopcar.ShopCarActivityAdapter;
import com.hq.keatao.adapter.shopcar.ShopCarItemAdapter;
import com.hq.keatao.common.Config;
import com.hq.keatao.dao.Settings;
import com.hq.keatao.lib.model.cart.CarSettle;
import com.hq.keatao.lib.model.cart.RecommendGoods;
import com.hq.keatao.lib.model.choiceness.CountryInfo;
import com.hq.keatao.lib.model.shopcar.ShopCarActivity;
import com.hq.keatao.lib.model.shopcar.ShopCarGoods;
import com.hq.keatao.lib.model.shopcar.ShopCarItem;
import com.hq.keatao.lib.model.shopcar.ShopCarList;
import com.hq.keatao.lib.parser.ShopCarParser;
import com.hq.keatao.logic.LoadTask;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.ui.ContaierActivity;
import com.hq.keatao.ui.ContaierActivity.BackListener;
import com.hq.keatao.ui.layout.common.NoDataLayout;
import com.hq.keatao.ui.layout.common.NoNetworkLayout;
import com.hq.keatao.ui.screen.mine.MineUserLoginScreen;
import com.hq.keatao.ui.utils.GoodsNumUtils;
import com.hq.keatao.ui.utils.UIUtils;
import com.hq.keatao.ui.widgets.DateUtil;
import com.hq.keatao.ui.widgets.PageView;
import com.hq.keatao.ui.widgets.MySearchTitle;
import com.hq.keatao.ui.widgets.PullToRefreshView;
import com.hq.keatao.ui.widgets.SlideView;
import com.hq.keatao.ui.widgets.SlideView.OnSlideListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * 购物页面首页
 */
@SuppressLint({ "InflateParams", "HandlerLeak", "ResourceAsColor",
		"UseSparseArrays" })
public class ShopCarHomeScreen extends Activity implements
		PullToRefreshView.OnHeaderRefreshListener, OnScrollListener,
		BackListener, OnSlideListener {
	// Navigation helper that opens the goods detail, login, container and order confirmation
	// screens.
	private ScreenManager mScreenManager;
	
	// Handler supplied from outside through setMainHandler; it is passed to the adapter in
	// initView and to GoodsNumUtils on every resume.
	private Handler mMainHander;

	// Always this activity, assigned in onCreate; used wherever a Context is needed.
	private ShopCarHomeScreen mContext;

	// Codes handled by mHandler. For UPDATE_SHOP_CAR_NUM, msg.obj carries the goods count as a
	// String.
	public final static int UPDATE_SHOP_CAR_NUM = 0;

	// Makes mHandler re-run checkoutAll so the selection, totals and checkMap are rebuilt.
	public final static int CLEAR_DATA = 22222222;

	// Makes mHandler fetch the page currently held in PAGE; sent when the list is scrolled near
	// its end.
	public final static int LOAD_MORE = 444444444;

	// Makes mHandler prune emptied groups and either redraw the list or show the empty layout.
	public final static int UPDATE_LIST = 555555555;

	// msg.obj is a String[] of {activity id, comma-separated cart ids}; used to re-key a group's
	// selection in checkMap.
	public final static int UPDATE_ACTIVITY = 666666666;

	/** 全选标记 */
	private boolean CLICK_ALL = true;
	/** 刷新标记 */
	public boolean REFRESH = false;

	/** 页面加载数据标识 */
	private int PAGE = 1;

	// Title bar; its right button toggles between browsing and edit mode.
	private MySearchTitle mTitle;

	/** 数据和无数据加载 */
	private LinearLayout mDataParentLayout;
	// Shown when the cart has no entries; it carries a button that leads back to shopping.
	private NoDataLayout noDataLayout;
	// Shown when the cart request returns null; tapping its text retries the load.
	private NoNetworkLayout noNetworkLayout;

	/** 下拉刷新上拉加载 */
	private PullToRefreshView mPullToRefreshView;

	/** 查询购物车数据解析器 */
	private ShopCarParser shopcarParser;

	// Cart list backed by mGoodsAdatper, which receives okList and cancelList.
	private ListView mListView;

	/** 清单列表 */
	private List<ShopCarItem> okList = new ArrayList<ShopCarItem>();
	// Each item here is a TYPE_CANCEL ShopCarItem wrapping one ShopCarList, whereas each okList
	// item wraps a List<ShopCarList> holding one promotion group.
	private List<ShopCarItem> cancelList = new ArrayList<ShopCarItem>();
	// Adapter for both lists; it receives mHandler, so item actions can post UPDATE_LIST,
	// UPDATE_ACTIVITY or CLEAR_DATA back to this screen.
	private ShopCarItemAdapter mGoodsAdatper;

	/** 浏览状态和编辑状态标记位 */
	private boolean VIEW_STATE = false;

	// The slide row currently opened; onSlide shrinks it when a different row opens.
	private SlideView mLastSlideViewWithStatusOn;

	// Bottom bar holding check-all, the total and the settlement button; it is hidden in edit
	// mode.
	private LinearLayout mSubmintLayout;
	private LinearLayout mSubFreightLayout;
	private Button mCheckAllBtn;
	private TextView mPriceAllText;
	private RadioButton mSettlementBtn;
	private RelativeLayout mCheckAllLayout;
	private TextView mSubFreightText;

	// Checked in-stock entries collected by checkoutAll and passed unchanged to the confirmation
	// screen.
	private List<ShopCarList> checkedGoodsList = new ArrayList<ShopCarList>();
	/**
	 * 外层key为分组下标（无活动分组为Integer.MAX_VALUE），
	 * 内层key为活动id（未满足活动时为"0"），value为选中的购物车id
	 */
	private Map<Integer, Map<String, List<String>>> checkMap = new HashMap<Integer, Map<String, List<String>>>();

	// The adapter takes this handler only in initView, so it reaches the adapter only if set
	// before onCreate runs; onResume reads the field again each time.
	public void setMainHandler(Handler MainHandler) {
		this.mMainHander = MainHandler;
	}

	// Runs on the main thread, so adapter callbacks and deferred work can touch views and the
	// shared lists directly.
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case UPDATE_SHOP_CAR_NUM:
				// A null, "0" or empty count shows the empty layout and hides the edit button.
				String GoodsNum = (String) msg.obj;

				if ("0".equals(GoodsNum) || GoodsNum == null
						| "".equals(GoodsNum)) {
					noDataLayout.setVisibility(View.VISIBLE);
					noDataLayout.showMoreBtn();
					mTitle.setShowOrHideRightBtn(false);
				} else {
					// Restores the list only when the empty layout is currently showing, so the
					// no-network state is left alone.
					if (noDataLayout.getVisibility() == View.VISIBLE) {
						noDataLayout.setVisibility(View.GONE);
						mTitle.setShowOrHideRightBtn(true);
					}
				}
				break;
			case CLEAR_DATA:
				checkoutAll();
				break;
			case LOAD_MORE:
				downShopCarData();
				break;
			case UPDATE_LIST:
				// A group whose last goods left the cart is dropped; emptiness is judged from the
				// groups left and the invalid list.
				for (int i = okList.size() - 1; i >= 0; i--) {
					// Each okList item wraps a list of entries that share one promotion id.
					if (((List<ShopCarList>) okList.get(i).getObject()).isEmpty()) {
						okList.remove(i);
					}
				}
				// Cancelled entries count too, so a cart holding only out-of-stock goods keeps the
				// list visible.
				int okSize = okList.size();
				int size = okSize + cancelList.size();
				if (size == 0) {
					showNoLayout(true);
					recommendGoods();
				} else {
					mGoodsAdatper.setOkList(okList);
					mGoodsAdatper.setCancalList(cancelList);
					mGoodsAdatper.notifyDataSetChanged();
				}
				break;
			case UPDATE_ACTIVITY:
				// Example: {"7","3,4"} builds newMap {"7": ["3","4"]}.
				String[] str = (String[]) msg.obj;
				String ids = str[1].toString();
				String[] idsList = ids.split(",");
				Map<String, List<String>> newMap = new HashMap<String, List<String>>();
				List<String> list = new ArrayList<String>();
				for (int i = 0; i < idsList.length; i++) {
					list.add(idsList[i].toString());
				}
				newMap.put(str[0].toString(), list);

				// A group whose stored id list prints the same as the new list gets its whole
				// inner map replaced by newMap. The match needs the same ids in the same order, so
				// ["3","4"] does not match ["4","3"].
				for (Map.Entry<Integer, Map<String, List<String>>> entry : checkMap
						.entrySet()) {
					int bigKey = entry.getKey();
					Map<String, List<String>> map = entry.getValue();
					Iterator<Entry<String, List<String>>> iterator = map
							.entrySet().iterator();
					while (iterator.hasNext()) {
						Entry<String, List<String>> next = iterator.next();
						List<String> value = next.getValue();
						if (list.toString().equals(value.toString())) {
							checkMap.put(bigKey, newMap);
						}
					}
				}
				// Re-prices the cart with the updated activity mapping.
				settleCart();
				break;
			}
		}
	};
	
	/** 更新购物车数量的广播接收者 */
	private BroadcastReceiver UpdateBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only sets the flag, so the next download clears okList and cancelList instead of
			// appending to them.
			String action = intent.getAction();
			if ("com.hq.keatao.updateShopCar".equals(action)) {
				REFRESH = true;
			}
		}
	};
	
	/** 刷新购物车编辑状态的广播接收者 */
	private BroadcastReceiver RefrshBcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("com.hq.keatao.refreshShopCarEdit".equals(action)) {
				// Reruns the whole resume path: it leaves edit mode, resets the selection and
				// reloads the cart.
				onResume();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Adds this activity to the application's activity registry.
		KeataoApplication.getInstance().addActivity(this);
		setContentView(R.layout.screen_shop_car_home);
		mContext = this;
		// Must be assigned before initView passes it to the adapter.
		onSlideListener = this;
		this.mScreenManager = new ScreenManager(mContext);
		this.shopcarParser = new ShopCarParser(mContext);
		// Both receivers stay registered for the activity's whole life and are unregistered in
		// onDestroy.
		mContext.registerReceiver(UpdateBroadcastReceiver, new IntentFilter("com.hq.keatao.updateShopCar"));
		mContext.registerReceiver(RefrshBcastReceiver, new IntentFilter("com.hq.keatao.refreshShopCarEdit"));
		initTtile();
		initView();
	}

	/** 初始化头部 */
	private void initTtile() {
		mTitle = (MySearchTitle) findViewById(R.id.screen_shopcar_home_title);
		mTitle.setSingleTextTtile("购物车");
		mTitle.setRightBtnText("编辑");
		mTitle.setShowOrHideRightBtn(true);
		// A single listener class serves the back and edit buttons by switching on the view id.
		mTitle.setLeftListener(new MyListener());
		mTitle.setRightListener(new MyListener());
	}

	/** 初始化视图 */
	private void initView() {
		mDataParentLayout = (LinearLayout) findViewById(R.id.screen_shopcar_home_data_parent_layout);
		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.screen_shop_car_home_pullToRefreshView);
		// The refresh callback is registered, but pull-to-refresh and pull-to-load are both
		// switched off just below.
		mPullToRefreshView.setOnHeaderRefreshListener(this);

		mPullToRefreshView.setEnablePullTorefresh(false);
		mPullToRefreshView.setEnablePullLoadMoreDataStatus(false);
		mPullToRefreshView.onFooterRefreshComplete(0);

		// The adapter takes the current value of mMainHander and the inner mHandler, which it uses
		// to report changes back.
		mGoodsAdatper = new ShopCarItemAdapter(mContext);
		mGoodsAdatper.setOnSlideListener(onSlideListener);
		mGoodsAdatper.setMainHandler(mMainHander);
		mGoodsAdatper.setUpdateHandler(mHandler);
		
		noDataLayout = (NoDataLayout) findViewById(R.id.screen_shopcar_home_no_data_layout);
		noNetworkLayout = (NoNetworkLayout) findViewById(R.id.screen_shopcar_home_no_network_layout);
		// Image taps only animate; text taps reload (see MyListener).
		noNetworkLayout.setTextListener(new MyListener());
		noNetworkLayout.setImgListener(new MyListener());
		mListView = (ListView) findViewById(R.id.screen_shop_car_home_listview);
		mListView.setAdapter(mGoodsAdatper);

		mSubmintLayout = (LinearLayout) findViewById(R.id.screen_shop_car_home_all_parent_layout);
		mCheckAllBtn = (Button) findViewById(R.id.screen_shop_car_home_all_btn);
		mPriceAllText = (TextView) findViewById(R.id.screen_shop_car_home_all_price_text);
		mSettlementBtn = (RadioButton) findViewById(R.id.screen_shop_car_home_all_settlement_btn);
		mCheckAllLayout = (RelativeLayout) findViewById(R.id.screen_shop_car_home_all_layout);

		mSubFreightLayout = (LinearLayout) findViewById(R.id.screen_shop_car_home_freight_sub_hint_layout);
		mSubFreightText = (TextView) findViewById(R.id.screen_shop_car_home_freight_sub_hint_text);
		
		mRecommendContainer = (LinearLayout) findViewById(R.id.layout_shop_car_home_recommend_container);
		mRecommendPageview = (PageView) findViewById(R.id.layout_shop_car_home_recommend_viewpager);

		mCheckAllBtn.setOnClickListener(new MyListener());
		mSettlementBtn.setOnClickListener(new MyListener());

		// Settlement starts disabled with the no-stock background until checkoutAll finds a
		// checked entry.
		mSettlementBtn.setChecked(false);
		mSettlementBtn.setClickable(false);
		mSettlementBtn.setBackgroundResource(R.drawable.add_shop_car_no_stock_bg);
	}

	@Override
	public void onResume() {
		// REFRESH makes the coming download replace the lists rather than append to them.
		REFRESH = true;
		refreshStatus();
		VIEW_STATE = false;
		mTitle.setRightBtnText("编辑");
		// Sets every entry back to state 0, which also clears any checks made before the screen
		// left.
		editGoods(false);
		mCheckAllBtn.setBackgroundResource(R.drawable.icon_circle_null);
		mCheckAllLayout.setVisibility(View.VISIBLE);
		mSubmintLayout.setVisibility(View.VISIBLE);
		// Hides the freight hint and writes a total of 0.
		showSubFreightLayout(false, "", 0d, 0d);
		new GoodsNumUtils(mContext, mMainHander);
		GoodsNumUtils.updateShopCarNum();
		// The cached count decides the path. With a positive count the cart is downloaded and
		// recommendations are hidden; otherwise no cart request is made and the empty layout and
		// recommendations appear.
		int shopCarGoodsCount = Settings.getInt(mContext, "shop_car_goods_count");
		if(shopCarGoodsCount > 0){
			downShopCarData();
			showRecommend(false);
		}else{
			showNoLayout(true);
			recommendGoods();
		}
		super.onResume();
		// Starts analytics page tracking, paired with onPageEnd in onPause.
		MobclickAgent.onPageStart("购物车");
		MobclickAgent.onResume(this);
	}

	/** 获取用户购物车信息 */
	private void downShopCarData() {
		// LoadTask runs doInBackground off the main thread and onPostExecute on it, so only the
		// post step touches views and lists.
		new LoadTask(mContext) {
			@Override
			protected Object doInBackground(Object... params) {
				// Requests the page number in PAGE for the current user id.
				return shopcarParser.getCart(Config.getUserId(mContext),
						String.valueOf(PAGE));
			}

			@SuppressWarnings("unchecked")
			@Override
			protected void onPostExecute(Object result) {
				// A null result is treated as a network failure. An empty list means an empty cart
				// and shows the recommendations.
				if (null != result) {
					List<ShopCarList> list = (List<ShopCarList>) result;

					if (list.size() > 0) {
						showNoLayout(false);
						
						// Clears the lists only on a refresh. For a later page the new entries are
						// appended to what is shown.
						if (REFRESH) {
							if (okList.size() >0) {
								okList.clear();
							}
							if (cancelList.size() > 0) {
								cancelList.clear();
							}
							REFRESH = false;
						}
						
						boolean hasCancle = false;

						// 将商品分为有库存和失效两类
						List<ShopCarList> nomalList = new ArrayList<ShopCarList>();
						for (ShopCarList shopCarList : list) {
							// Stock amount decides the bucket: an entry with amount "3" goes to
							// the normal list, and one with "0" becomes a cancelled row.
							int amount = UIUtils.StringToInt(shopCarList
									.getGood().getAmount());
							if (amount > 0) {
								nomalList.add(shopCarList);
							} else {
								hasCancle = true;
								cancelList.add(new ShopCarItem(
										ShopCarItem.TYPE_CANCEL,
										shopCarList));
							}
						}
						// 分出活动和商品
						checkActivity(nomalList);
						// 重新赋值后 更新数据
						mGoodsAdatper.setOkList(okList);
						// The adapter gets null for the cancelled list when this response held no
						// out-of-stock entries.
						if (hasCancle) {
							mGoodsAdatper.setCancalList(cancelList);
						} else {
							mGoodsAdatper.setCancalList(null);
						}
						// 提醒页面刷新数据
						mListView.requestLayout();
						mGoodsAdatper.notifyDataSetChanged();
						mListView.invalidate();
					} else {
						showNoLayout(true);
						recommendGoods();
					}
				} else {
					showNoNetworkLayout(true);
				}
				// Runs on every path, including empty and failed results.
				UIUtils.dismissLoadingDialog();

			}
		}.execute();
	}
	
	/******************************************************************** 商品推荐 ********************************************************************/
	
	private int totalRecord = 0;
	// Each recommendation page holds three goods; totalRecord is set from the last response.
	private int pageRecord = 3;
	private LinearLayout mRecommendContainer;
	private PageView mRecommendPageview;
	// Fetches recommended goods, inflates one page layout per three goods, fills it through
	// RecommendHolder and hands all pages to the PageView.
	private void recommendGoods(){
		new LoadTask(){
			@SuppressWarnings("unchecked")
			@Override
			protected void onPostExecute(Object result) {
				// On a failed request the section keeps whatever it showed before.
				if(result == null) return;
				List<RecommendGoods> recommendGoodList = (List<RecommendGoods> )result;
				totalRecord = recommendGoodList.size();
				// getMaxPageNumber returns 1 even for zero goods, so the totalRecord check below
				// is what keeps get(0) from running on an empty list.
				int page = getMaxPageNumber();
				if(totalRecord > 0){
					showRecommend(true);
					ArrayList<View> mViewList = new ArrayList<View>();
					for (int i = 0; i < page; i++) {
						LinearLayout  layout = (LinearLayout)mContext.getLayoutInflater().inflate(R.layout.layout_shop_car_home_recommend_goods, null);
						RecommendHolder holder = new RecommendHolder(layout);
						
						// Page i covers indexes 3i, 3i+1 and 3i+2. With 7 goods there are 3 pages,
						// and page 2 holds only index 6.
						int index_1 = i * pageRecord;
						int index_2 = index_1 + 1;
						int index_3 = index_1 + 2;
						
						RecommendGoods goods_1 = recommendGoodList.get(index_1);
						Config.configImageLoader.DisplayImage(goods_1.getSmallImage(), holder.img_1);
						holder.price_1.setText("￥" + goods_1.getPresentPrice());
						String countryId = goods_1.getCountryId();
						// A flag is shown only for a non-empty country id whose stored image name
						// is non-empty; that name is resolved to a drawable resource.
						if(!"".equals(countryId) && countryId != null){
							CountryInfo countryInfo = Config.categoryDao.findCountryById(countryId);
							String img = countryInfo.getImage();
							if(!"".equals(img) && img != null){
								int ImgFromRes = UIUtils.getImgFromRes(mContext, img);
								holder.country_1.setBackgroundResource(ImgFromRes);
							}
						}
						holder.goodsLayout_1.setOnClickListener(new RecommendListener(goods_1.getId(), goods_1.getStockId()));
						holder.img_1.setOnClickListener(new RecommendListener(goods_1.getId(), goods_1.getStockId()));
						
						// When the slot index passes the last item, the slot is made invisible
						// rather than gone, so the page keeps its three-column spacing.
						if(index_2 <= totalRecord - 1){
							RecommendGoods goods_2 = recommendGoodList.get(index_2);
							Config.configImageLoader.DisplayImage(goods_2.getSmallImage(), holder.img_2);
							holder.price_2.setText("￥" + goods_2.getPresentPrice());
							String countryId_2 = goods_2.getCountryId();
							if(!"".equals(countryId_2) && countryId_2 != null){
								CountryInfo countryInfo = Config.categoryDao.findCountryById(countryId_2);
								String img_2 = countryInfo.getImage();
								if(!"".equals(img_2) && img_2 != null){
									int ImgFromRes = UIUtils.getImgFromRes(mContext, img_2);
									holder.country_2.setBackgroundResource(ImgFromRes);
								}
							}
							holder.goodsLayout_2.setOnClickListener(new RecommendListener(goods_2.getId(), goods_2.getStockId()));
							holder.img_2.setOnClickListener(new RecommendListener(goods_2.getId(), goods_2.getStockId()));
						}else{
							holder.goodsLayout_2.setVisibility(View.INVISIBLE);
						}
						
						if(index_3 <= totalRecord - 1){
							RecommendGoods goods_3 = recommendGoodList.get(index_3);
							Config.configImageLoader.DisplayImage(goods_3.getSmallImage(), holder.img_3);
							holder.price_3.setText("￥" + goods_3.getPresentPrice());
							String countryId_3 = goods_3.getCountryId();
							if(!"".equals(countryId_3) && countryId_3 != null){
								CountryInfo countryInfo = Config.categoryDao.findCountryById(countryId_3);
								String img_3 = countryInfo.getImage();
								if(!"".equals(img_3) && img_3 != null){
									int ImgFromRes = UIUtils.getImgFromRes(mContext, img_3);
									holder.country_3.setBackgroundResource(ImgFromRes);
								}
							}
							holder.goodsLayout_3.setOnClickListener(new RecommendListener(goods_3.getId(), goods_3.getStockId()));
							holder.img_3.setOnClickListener(new RecommendListener(goods_3.getId(), goods_3.getStockId()));
						}else{
							holder.goodsLayout_3.setVisibility(View.INVISIBLE);
						}

						
						mViewList.add(layout);
						
					}
					// Replaces the pager's pages with the newly built ones.
					mRecommendPageview.initViews(mViewList);
				}
			}

			@Override
			protected Object doInBackground(Object... params) {
				return shopcarParser.getRecommendGoods();
			}
		}.execute();
	}
	
	// Toggles the recommendation container between visible and gone.
	private void showRecommend(boolean show){
		if(show){
			mRecommendContainer.setVisibility(View.VISIBLE);
		}else{
			mRecommendContainer.setVisibility(View.GONE);
		}
	}
	
	// Opens the goods detail for the id and stock id captured when the listener was built.
	private class RecommendListener implements OnClickListener{
		String id;
		String stockId;
		
		RecommendListener(String id, String stockId){
			this.id = id;
			this.stockId = stockId;
		}

		@Override
		public void onClick(View v) {
			mScreenManager.showGoodsDetail(id, stockId);
		}
		
	}
	
	// Looks up the image, price, country flag and container views for the three slots of one
	// inflated page.
	private class RecommendHolder{
		ImageView img_1;
		ImageView img_2;
		ImageView img_3;
		TextView price_1;
		TextView price_2;
		TextView price_3;
		ImageView country_1;
		ImageView country_2;
		ImageView country_3;
		LinearLayout goodsLayout_1;
		LinearLayout goodsLayout_2;
		LinearLayout goodsLayout_3;
		
		RecommendHolder(View v){
			img_1 = (ImageView) v.findViewById(R.id.item_shop_car_home_recommend_goods_img_1);
			img_2 = (ImageView) v.findViewById(R.id.item_shop_car_home_recommend_goods_img_2);
			img_3 = (ImageView) v.findViewById(R.id.item_shop_car_home_recommend_goods_img_3);
			
			price_1 = (TextView) v.findViewById(R.id.item_shop_car_home_recommend_goods_price_1);
			price_2 = (TextView) v.findViewById(R.id.item_shop_car_home_recommend_goods_price_2);
			price_3 = (TextView) v.findViewById(R.id.item_shop_car_home_recommend_goods_price_3);
			
			country_1 = (ImageView) v.findViewById(R.id.item_shop_car_home_recommend_goods_country_1);
			country_2 = (ImageView) v.findViewById(R.id.item_shop_car_home_recommend_goods_country_2);
			country_3 = (ImageView) v.findViewById(R.id.item_shop_car_home_recommend_goods_country_3);
			
			goodsLayout_1 = (LinearLayout) v.findViewById(R.id.item_shop_car_home_recommend_goods_layout_1);
			goodsLayout_2 = (LinearLayout) v.findViewById(R.id.item_shop_car_home_recommend_goods_layout_2);
			goodsLayout_3 = (LinearLayout) v.findViewById(R.id.item_shop_car_home_recommend_goods_layout_3);
		}
	}

	/** 计算推荐商品的总页数 */
	public int getMaxPageNumber() {
		// Ceiling division with a minimum of 1: 7 goods give 3 pages, 6 give 2, and 0 gives 1.
		int maxPageNumber = 1;
		if (totalRecord > pageRecord) {
			if (totalRecord % pageRecord == 0) {
				maxPageNumber = totalRecord / pageRecord;
			} else {
				maxPageNumber = totalRecord / pageRecord + 1;
			}
		} else {
			maxPageNumber = 1;
		}
		return maxPageNumber;
	}
	
	/** 活动分类 */
	private void checkActivity(List<ShopCarList> nomalList) {
		// Groups entries by promotion id and keeps server order within a group. Groups are then
		// added to okList in HashMap order, not in server order.
		Map<String, List<ShopCarList>> activityMap = new HashMap<String, List<ShopCarList>>();
		for (ShopCarList shopCarList : nomalList) {
			String pid = shopCarList.getPromotionId();

			if (activityMap.get(pid) == null) {
				List<ShopCarList> list = new ArrayList<ShopCarList>();
				list.add(shopCarList);
				activityMap.put(pid, list);
				continue;
			}

			List<ShopCarList> list = activityMap.get(pid);
			list.add(shopCarList);
		}

		for (Map.Entry<String, List<ShopCarList>> entry : activityMap.entrySet()) {
			// Groups are appended, which is why a refresh must clear okList before this runs.
			okList.add(new ShopCarItem(ShopCarItem.TYPE_OK, entry
					.getValue()));
		}
	}

	/******************************************************************** 视图操作 ********************************************************************/

	/**
	 * 编辑所有商品
	 */
	private void editGoods(boolean isEdit) {
		// State 2 marks edit mode and 0 plain browsing; state 1, checked, is set by
		// editAllCheckBtn. Switching modes therefore drops any check.
		for (int i = 0; i < okList.size(); i++) {
			@SuppressWarnings("unchecked")
			List<ShopCarList> list = (List<ShopCarList>) okList.get(i).getObject();
			for (ShopCarList goods : list) {
				if (isEdit) {
					goods.setState(2);
				} else {
					goods.setState(0);
				}
			}
		}

		// Cancelled entries follow the same mode, so they can be handled in edit mode too.
		for (int i = 0; i < cancelList.size(); i++) {
			ShopCarList goods = (ShopCarList) cancelList.get(i).getObject();
			if (isEdit) {
				goods.setState(2);
			} else {
				goods.setState(0);
			}
		}

		// The bottom bar is hidden in edit mode, so the list loses its 50 dp bottom padding.
		if (isEdit) {
			mSubmintLayout.setVisibility(View.GONE);
			mPullToRefreshView.setPadding(0, 0, 0, 0);
		} else {
			mSubmintLayout.setVisibility(View.VISIBLE);
			mPullToRefreshView.setPadding(0, 0, 0, UIUtils.dipToPixels(mContext, 50));
		}

		mGoodsAdatper.notifyDataSetChanged();

	}

	// Select-all sets state 1 on in-stock entries whose amount is positive and state 0 on the
	// rest. Deselect clears them all; cancelled entries are never touched. CLICK_ALL flips so the
	// next tap does the opposite, and stays unchanged when okList is empty.
	public void editAllCheckBtn(boolean isSelcetAll) {
		for (int i = 0; i < okList.size(); i++) {
			@SuppressWarnings("unchecked")
			List<ShopCarList> list = (List<ShopCarList>) okList.get(i).getObject();
			for (ShopCarList goods : list) {
				int count = UIUtils.StringToInt(goods.getAmount());
				if (isSelcetAll) {
					if (count > 0) {
						goods.setState(1);
						CLICK_ALL = false;
					} else {
						goods.setState(0);
					}
				} else {
					goods.setState(0);
					CLICK_ALL = true;
				}
			}
		}
		mGoodsAdatper.setOkList(okList);
		mGoodsAdatper.setCancalList(cancelList);
		mGoodsAdatper.notifyDataSetChanged();
	}

	// Rebuilds checkMap and checkedGoodsList from scratch out of the entry states, then updates
	// the total and the buttons.
	public void checkoutAll() {
		int checkNum = 0;
		int okNum = 0;
		checkMap.clear();
		checkedGoodsList.clear();
		for (ShopCarItem item : okList) {
			@SuppressWarnings("unchecked")
			List<ShopCarList> list = (List<ShopCarList>) item.getObject();
			for (int j = 0; j < list.size(); j++) {
				// okNum counts every in-stock entry; it is later compared with the number checked.
				okNum = okNum + 1;
			}
		}
		for (int i = 0; i < okList.size(); i++) {
			@SuppressWarnings("unchecked")
			List<ShopCarList> list = (List<ShopCarList>) okList.get(i).getObject();

			// The group's promotion id is read from its first entry, which relies on groups never
			// being empty; checkActivity and UPDATE_LIST keep that true. "0" marks goods with no
			// promotion.
			String promotionId = list.get(0).getPromotionId();

			Map<String, List<String>> map = new HashMap<String, List<String>>();
			List<String> ids = new ArrayList<String>();

			if (!"0".equals(promotionId)) {
				// The subtotal is the sum of price times amount over checked entries: 30×2 plus
				// 50×1 gives 110.
				double price = 0;
				for (int j = 0; j < list.size(); j++) {
					ShopCarList shopCarList = list.get(j);
					if (shopCarList.getState() == 1) {
						double amount = UIUtils.StringToDouble(shopCarList.getAmount());
						checkedGoodsList.add(shopCarList);
						ShopCarGoods goods = shopCarList.getGood();
						ids.add(shopCarList.getId());
						price = price + UIUtils.StringToDouble(goods.getPrice()) * amount;
						checkNum++;
					}
				}

				List<ShopCarActivity> activityList = list.get(0).getActivityList();
				// An activity qualifies only when the subtotal is strictly above its threshold. At
				// 110, thresholds 100 and 200 leave only 100 qualifying, and a threshold of
				// exactly 110 would not qualify.
				if (price > 0) {
					int hasFuellCount = 0;
					for (ShopCarActivity shopCarActivity : activityList) {
						double fullMoney = UIUtils.StringToDouble(shopCarActivity.getFullMoney());
						if (price > fullMoney) {
							shopCarActivity.setHasCheck(true);
							hasFuellCount++;
						} else {
							shopCarActivity.setHasCheck(false);
						}
					}

					// Among qualifying activities, the one with the largest threshold keeps
					// hasCheck and every other is cleared. The checked ids are then stored under
					// its id at key i, the group's index in okList.
					if (hasFuellCount > 0) {
						ShopCarActivity fullActivity = null;
						double max = 0;
						for (ShopCarActivity shopCarActivity : activityList) {
							double fullMoney = UIUtils.StringToDouble(shopCarActivity.getFullMoney());
							if (fullMoney > max && shopCarActivity.getHasCheck()) {
								fullActivity = shopCarActivity;
								max = fullMoney;
								shopCarActivity.setHasCheck(true);
							} else {
								shopCarActivity.setHasCheck(false);
							}
						}

						if (fullActivity != null) {
							for (ShopCarActivity shopCarActivity : activityList) {
								if (!fullActivity.getId().equals(shopCarActivity.getId())) {
									shopCarActivity.setHasCheck(false);
								}
							}
							map.put(fullActivity.getId(), ids);
							checkMap.put(i, map);
						}
					} else {
						// When no activity is met, the checked ids are stored under "0" for this
						// group index.
						List<String> noActivityList = map.get("0");
						if (noActivityList == null) {
							noActivityList = new ArrayList<String>();
							map.put("0", noActivityList);
						}
						for (int j = 0; j < list.size(); j++) {
							ShopCarList shopCarList = list.get(j);
							if (shopCarList.getState() == 1) {
								noActivityList.add(shopCarList.getId());
							}
						}
						checkMap.put(i, map);
					}
				} else {
					// With nothing checked, every activity flag is cleared and the group gets no
					// checkMap entry.
					for (ShopCarActivity shopCarActivity : activityList) {
						shopCarActivity.setHasCheck(false);
					}
				}
				// Builds a fresh row for group i and takes child 1 as a ListView whose tag is its
				// ShopCarActivityAdapter. This depends on the adapter's row layout keeping that
				// order and tag.
				LinearLayout layout = (LinearLayout) mGoodsAdatper.getView(i, null, mListView);
				ListView activityListview = (ListView) layout.getChildAt(1);
				ShopCarActivityAdapter activityAdapter = (ShopCarActivityAdapter) activityListview.getTag();
				activityAdapter.notifyDataSetChanged();
				mGoodsAdatper.notifyDataSetChanged();
			} else {
				// All no-promotion entries share the key Integer.MAX_VALUE, which is added only
				// when at least one of them is checked.
				int checkNoActivityNum = 0;
				List<String> noActivityList = map.get("0");
				if (noActivityList == null) {
					noActivityList = new ArrayList<String>();
					map.put("0", noActivityList);
				}
				for (ShopCarList shopCarList : list) {
					if (shopCarList.getState() == 1) {
						noActivityList.add(shopCarList.getId());
						checkedGoodsList.add(shopCarList);
						checkNum++;
						checkNoActivityNum++;
					}
				}
				if (checkNoActivityNum > 0) {
					checkMap.put(Integer.MAX_VALUE, map);
				}
			}
		}

		// Any checked entry enables settlement and starts a settle request. The check-all icon is
		// filled only when every in-stock entry is checked, for example 3 of 3.
		if (checkNum > 0) {
			settleCart();
			mSettlementBtn.setBackgroundResource(R.drawable.yao_prize_to_buy_selector);
			mSettlementBtn.setClickable(true);
			if (checkNum == okNum) {
				mCheckAllBtn.setBackgroundResource(R.drawable.icon_circle_right);
			} else {
				mCheckAllBtn.setBackgroundResource(R.drawable.icon_circle_null);
			}
		} else {
			showSubFreightLayout(false, "", 0d, 0d);
			// With nothing checked, the check-all icon is reset only while CLICK_ALL is true.
			if (CLICK_ALL) {
				mCheckAllBtn.setBackgroundResource(R.drawable.icon_circle_null);
			}
			mSettlementBtn.setBackgroundResource(R.drawable.add_shop_car_no_stock_bg);
			mSettlementBtn.setClickable(false);
		}
	}

	private CarSettle carSettle;

	// Posts the getCarsId payload for the current user. The result is kept in carSettle and passed
	// on when settlement is tapped.
	private void settleCart() {
		new LoadTask(mContext) {

			@Override
			protected Object doInBackground(Object... params) {
				String cards = getCarsId();
				return shopcarParser.settleCar(Config.getUserId(mContext),
						cards);
			}

			@Override
			protected void onPostExecute(Object result) {
				if (null != result) {
					carSettle = (CarSettle) result;
					String freightName = carSettle.getFreightName();
					// A non-empty freight name shows the hint with the freight price; otherwise
					// the hint is hidden and only the total is updated.
					if (!"".equals(freightName)) {
						showSubFreightLayout(
								true,
								carSettle.getFreightName(),
								UIUtils.StringToDouble(carSettle.getMoney()),
								UIUtils.StringToDouble(carSettle.getPrice()));
					} else {
						showSubFreightLayout(false,
								"",
								UIUtils.StringToDouble(carSettle.getMoney()),
								0d);
					}
				}
				UIUtils.dismissLoadingDialog();
			}
		}.execute();
	}

	// The list's bottom padding is 80 dp while the freight hint is shown and 50 dp without it, so
	// the bars don't cover the last row.
	private void showSubFreightLayout(boolean show, String freightName,
			double money, double price) {
		if (show) {
			mPullToRefreshView.setPadding(0, 0, 0,
					UIUtils.dipToPixels(mContext, 80));
			if (mSubFreightLayout.getVisibility() == View.GONE) {
				mSubFreightLayout.setVisibility(View.VISIBLE);
			}
			UIUtils.colorTextView(
					mSubFreightText,
					freightName,
					"￥"
							+ UIUtils.cutZero(UIUtils.roundDouble(price, 2).doubleValue()),
					R.color.title_color);
		} else {
			mPullToRefreshView.setPadding(0, 0, 0,
					UIUtils.dipToPixels(mContext, 50));
			if (mSubFreightLayout.getVisibility() == View.VISIBLE) {
				mSubFreightLayout.setVisibility(View.GONE);
			}
		}

		// The total is always rewritten, rounded to two decimals through UIUtils.
		UIUtils.colorTextView(
				mPriceAllText,
				getResources().getString(
						R.string.screen_shop_car_home_goods_count_price_string_text),
				"￥" + UIUtils.cutZero(UIUtils.roundDouble(money, 2).doubleValue()),
				R.color.title_color);
	}

	/******************************************************************** 共通事件方法 ********************************************************************/

	/** 点击事件的监听器 */
	private class MyListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			// One class is attached to many views and dispatches on the clicked view's id.
			switch (v.getId()) {
			case R.id.screen_shop_car_home_all_btn:
				// Toggles between select-all and deselect-all, then recomputes the totals and
				// checkMap.
				if (CLICK_ALL) {
					editAllCheckBtn(true);
				} else {
					editAllCheckBtn(false);
				}
				checkoutAll();
				break;
			case R.id.screen_shop_car_home_all_settlement_btn:
				// The login flag comes from Settings; a user who is not logged in gets a toast and
				// is sent to the login screen instead.
				boolean loginState = Settings.getBoolean(mContext, "is_login", false);
				if (loginState) {
					List<String> checkedIds = new ArrayList<String>();
					for (Map.Entry<Integer, Map<String, List<String>>> entry : checkMap.entrySet()) {
						Map<String, List<String>> map = entry.getValue();
						Iterator<Entry<String, List<String>>> iterator = map.entrySet().iterator();
						while (iterator.hasNext()) {
							Entry<String, List<String>> next = iterator.next();
							checkedIds.addAll(next.getValue());
						}
					}
					// Flattens every id in checkMap into a plain list: ["1", "2"] printed as "[1,
					// 2]" becomes "1,2".
					String ids = checkedIds.toString().replace("[", "").replace("]", "").replace(" ", "").toString();
					// Passes the last settle result, the checked entries, the flat ids and the
					// grouped JSON payload.
					mScreenManager.showShopCarFirm(ShopCarConfirmScreen.ORDER_TYPE_SHOPCAR, carSettle, checkedGoodsList, ids, getCarsId());
				} else {
					UIUtils.toastShort(mContext, "您需要先登录");
					mScreenManager.show(MineUserLoginScreen.class, MineUserLoginScreen.LOGIN_RETURN_TYPE_GOODS_DETAIL);
				}
				break;
			case R.id.no_network_img:
				noNetworkLayout.startImgAnimation();
				break;
			case R.id.no_network_text:
				// Retry from the no-network layout repeats the resume reset, but with 80 dp
				// padding, and always downloads without checking the cached count.
				REFRESH = true;
				refreshStatus();
				VIEW_STATE = false;
				mTitle.setRightBtnText("编辑");
				editGoods(false);
				mCheckAllBtn.setBackgroundResource(R.drawable.icon_circle_null);
				mCheckAllLayout.setVisibility(View.VISIBLE);
				mSubmintLayout.setVisibility(View.VISIBLE);
				mPullToRefreshView.setPadding(0, 0, 0, UIUtils.dipToPixels(mContext, 80));
				new GoodsNumUtils(mContext, mMainHander);
				GoodsNumUtils.updateShopCarNum();
				downShopCarData();
				break;
			case R.id.layout_no_data_btn:
				// Opens the container activity with argument 1.
				mScreenManager.show(ContaierActivity.class, 1);
				break;
			case R.id.layout_search_title_return_btn:
				finish();
				break;
			case R.id.layout_search_title_right_btn:
				// Entering edit mode hides check-all and the freight hint. Leaving it re-runs
				// checkoutAll on the reset states, so nothing stays checked.
				if (!VIEW_STATE) {
					VIEW_STATE = true;
					editGoods(true);
					mTitle.setRightBtnText("完成");
					mCheckAllLayout.setVisibility(View.GONE);
					mSubFreightLayout.setVisibility(View.GONE);
				} else {
					if (VIEW_STATE) {
						VIEW_STATE = false;
						editGoods(false);
						checkoutAll();
						mCheckAllBtn.setBackgroundResource(R.drawable.icon_circle_null);
						mTitle.setRightBtnText("编辑");
						mCheckAllLayout.setVisibility(View.VISIBLE);
					}
				}
				break;
			}
		}
	}

	/** 下拉刷新 */
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		mPullToRefreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				// After a 200 ms delay: back to page 1 with REFRESH set, so the download replaces
				// the lists. CLEAR_DATA is queued right after the download starts, so checkoutAll
				// may run on the old lists.
				PAGE = 1;
				REFRESH = true;
				downShopCarData();
				mHandler.sendEmptyMessage(CLEAR_DATA);
				// The label uses element 1 of the array returned by DateUtil.getDateAndTime.
				mPullToRefreshView.onHeaderRefreshComplete("最近更新:"
						+ new DateUtil().getDateAndTime()[1]);
				mPullToRefreshView.onHeaderRefreshComplete();
			}
		}, 200);
	}

	/** 无数据 */
	private void showNoLayout(boolean show) {
		// The empty state hides the data area and the no-network layout and sets up the empty
		// layout's image, text, button and padding. The title's right button is hidden so edit
		// mode can't be entered.
		if (show) {
			mDataParentLayout.setVisibility(View.GONE);

			noDataLayout.setCenterImg(R.drawable.no_data_shopcar);
			noDataLayout.setButtonListener(new MyListener());
			noDataLayout.setContainerPadding(0, 0, 0, 150);
			noDataLayout.setCenterText("购物车空空的");
			noDataLayout.setButtonText("去逛逛");

			noDataLayout.setVisibility(View.VISIBLE);
			noNetworkLayout.setVisibility(View.GONE);

			mTitle.setHideRight();

		} else {
			mDataParentLayout.setVisibility(View.VISIBLE);

			noDataLayout.setVisibility(View.GONE);
			noNetworkLayout.setVisibility(View.GONE);

			mTitle.setShowOrHideRightBtn(true);
		}
	}

	/** 无网络连接网络 */
	private void showNoNetworkLayout(boolean show) {
		// The no-network state hides both the data area and the empty layout, as well as the edit
		// button.
		if (show) {
			noNetworkLayout.setVisibility(View.VISIBLE);
			noNetworkLayout.noNetwork();

			mDataParentLayout.setVisibility(View.GONE);
			noDataLayout.setVisibility(View.GONE);

			mTitle.setHideRight();
		} else {
			noNetworkLayout.setVisibility(View.GONE);
			noNetworkLayout.stopImgAnimation();

			mDataParentLayout.setVisibility(View.VISIBLE);
			noDataLayout.setVisibility(View.GONE);

			mTitle.setShowOrHideRightBtn(true);
		}
	}

	/** 重新刷新页面 */
	public void refresh() {
		// Reload entry point that can be called from outside; it keeps the current page number,
		// unlike pull-to-refresh.
		REFRESH = true;
		mTitle.setRightBtnText("编辑");
		refreshStatus();
		downShopCarData();
		mHandler.sendEmptyMessage(CLEAR_DATA);
	}

	// Disables settlement and writes a total of "￥0" without touching checkMap.
	private void refreshStatus() {
		mSettlementBtn.setChecked(false);
		mSettlementBtn.setClickable(false);
		mSettlementBtn.setBackgroundResource(R.drawable.add_shop_car_no_stock_bg);
		mCheckAllBtn.setBackgroundResource(R.drawable.icon_circle_null);
		UIUtils.colorTextView(
				mPriceAllText,
				getResources().getString(
						R.string.screen_shop_car_home_goods_count_price_string_text),
				"￥0", R.color.title_color);
	}

	/** 滑动事件 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Loading triggers when the list stops within about two rows of its end: with 10 rows and
		// last visible position 8, 9 >= 9 fires. PAGE goes up and REFRESH is cleared so the new
		// page is appended.
		if (scrollState == SCROLL_STATE_IDLE) {
			if (mListView.getLastVisiblePosition() + 1 >= mListView.getCount() - 1) {
				PAGE += 1;
				REFRESH = false;
				mHandler.sendEmptyMessage(LOAD_MORE);
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public boolean backListener() {
		// 编辑状态下返回时退出编辑并消费该事件
		boolean exit = false;
		// In edit mode, back leaves edit mode and returns true to consume the event; otherwise it
		// returns false and the caller handles back.
		if (VIEW_STATE) {
			editGoods(false);
			checkoutAll();
			VIEW_STATE = false;
			mCheckAllBtn.setBackgroundResource(R.drawable.icon_circle_null);
			mTitle.setRightBtnText("编辑");
			mCheckAllLayout.setVisibility(View.VISIBLE);
			exit = true;
		}
		return exit;
	}

	/** 横滑监听事件 */
	public OnSlideListener onSlideListener;

	@Override
	public void onSlide(View view, int status) {
		// Keeps at most one row slid open: a different row's slide shrinks the last one, and
		// status 2 records the new row as open.
		if (mLastSlideViewWithStatusOn != null
				&& mLastSlideViewWithStatusOn != view) {
			mLastSlideViewWithStatusOn.shrink();
		}

		if (status == 2) {
			mLastSlideViewWithStatusOn = (SlideView) view;
		}
	}

	/**
	 * 获取购物车列表 返回json格式：
	 * [{cartIds:1,2,3,promotionId:1},{cartIds:8,9,10,promotionId:2}] 其中cartIds
	 * [1,2,3]表示满足条件的购物车商品，对应的promotionId表示活动分类id
	 */
	private String getCarsId() {
		// Builds the settle payload from checkMap. Example: {0: {"5": ["1","2"]}} gives
		// [{"cartIds":"1,2","promotionId":"5"}]. Groups appear in HashMap order. With no entry the
		// carts are "[]".
		StringBuffer sb = new StringBuffer();
		for (Map.Entry<Integer, Map<String, List<String>>> entry : checkMap
				.entrySet()) {
			Map<String, List<String>> map = entry.getValue();
			Iterator<Entry<String, List<String>>> iterator = map.entrySet()
					.iterator();
			while (iterator.hasNext()) {
				Entry<String, List<String>> next = iterator.next();
				List<String> value = next.getValue();
				sb.append(",{"
						+ "\"cartIds\":\""
						+ value.toString().replace("[", "").replace("]", "").replace(" ", "").toString()
						+ "\"").append(",\"promotionId\":\"" + next.getKey() + "\"}");
			}
		}
		// substring(1) drops the leading comma that every appended group starts with.
		String cards = "[" + (sb.length() > 0 ? sb.substring(1) : "") + "]";
		return cards;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isDown = false;
		// Only the first back event is handled here: it leaves edit mode or finishes. Repeats and
		// other keys go to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			if (!backListener()) {
				finish();
			}
			isDown = true;
		} else {
			isDown = super.onKeyDown(keyCode, event);
		}
		return isDown;
	}

	@Override
	public void onPause() {
		// Ends the analytics page and session started in onResume.
		MobclickAgent.onPageEnd("购物车");
		MobclickAgent.onPause(mContext);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Releases the empty layout's images and unregisters the two receivers registered in
		// onCreate.
		noDataLayout.destoryImg();
		mContext.unregisterReceiver(UpdateBroadcastReceiver);
		mContext.unregisterReceiver(RefrshBcastReceiver);
		super.onDestroy();
	}

}
