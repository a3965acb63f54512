/*
 * Shows the user's shopping cart: it downloads cart pages, sorts goods into promotion groups that
 * can be bought and single entries that cannot, and shows recommended goods when the cart is
 * empty. onResume and refresh start downShopCarData, which fills okList and cancelList through
 * checkActivity and hands them to the item adapter. Check changes come back as messages on
 * mHandler, and CLEAR_DATA runs checkoutAll, which rebuilds checkMap and checkedGoodsList and
 * calls settleCart to fetch totals and freight. The settlement button passes those ids and the
 * JSON from getCarsId to the order confirmation screen.
 */
package com.hq.keatao.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.hq.keatao.ui.layout.common.NoDataLayout;
import com.hq.keatao.ui.layout.common.NoNetworkLayout;
import com.hq.keatao.ui.screen.mine.MineUserLoginScreen;
import com.hq.keatao.ui.screen.shopcar.ShopCarConfirmScreen;
import com.hq.keatao.ui.utils.GoodsNumUtils;
import com.hq.keatao.ui.utils.UIUtils;
import com.hq.keatao.ui.widgets.DateUtil;
import com.hq.keatao.ui.widgets.PageView;
import com.hq.keatao.ui.widgets.MySearchTitle;
import com.hq.keatao.ui.widgets.PullToRefreshView;
import com.hq.keatao.ui.widgets.SlideView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fragment is its own pull-to-refresh, scroll, back-press and slide listener.
 * onActivityCreated stores it in onSlideListener, and initView hands it to the item adapter.
 */
@SuppressLint({ "HandlerLeak", "UseSparseArrays", "InflateParams" })
public class ShopCarFragment extends Fragment implements PullToRefreshView.OnHeaderRefreshListener,
        AbsListView.OnScrollListener, ContaierActivity.BackListener, SlideView.OnSlideListener {

    // Host activity, set in onActivityCreated. Receivers, settings, tasks and inflation all use
    // it, so none of them can run before that callback.
    private Activity mContext;
    // Root view from getView; every findViewById in initTtile and initView goes through it.
    private View v;
    // Handler supplied by the host through setMainHandler. It goes to the item adapter in initView
    // and to GoodsNumUtils on every resume and on every no-network retry.
    private Handler mMainHander;

    private MySearchTitle mTitle;
    private RelativeLayout mCheckAllLayout;
    private PullToRefreshView mPullToRefreshView;
    private LinearLayout mSubmintLayout;
    private LinearLayout mSubFreightLayout;
    private TextView mSubFreightText;
    private ListView mListView;
    private ShopCarItemAdapter mGoodsAdatper;
    private Button mCheckAllBtn;
    private TextView mPriceAllText;

    private NoNetworkLayout noNetworkLayout;
    private NoDataLayout noDataLayout;

    // Message code for mHandler whose obj is the cart goods count as a string.
    public static final int UPDATE_SHOP_CAR_NUM = 0;

    /** 是否刷新状态 */
    public boolean REFRESH = false;
    /** 页码 */
    private int PAGE = 1;

    // Makes the cart network calls (getCart, getRecommendGoods, settleCar). Every call to it here
    // runs inside doInBackground.
    private ShopCarParser shopcarParser;
    // Result of the last successful settleCart. It stays null until one succeeds, and the
    // settlement button passes it on unchanged.
    private CarSettle carSettle;
    // Buyable groups: each TYPE_OK item wraps a List<ShopCarList> holding every goods entry of one
    // promotion id. Pages are appended unless REFRESH clears it first.
    private List<ShopCarItem> okList = new ArrayList<ShopCarItem>();
    // Unbuyable entries: each TYPE_CANCEL item wraps a single ShopCarList whose goods amount is 0
    // or less.
    private List<ShopCarItem> cancelList = new ArrayList<ShopCarItem>();
    /** false = 编辑状态;true = 完成状态 */
    private boolean VIEW_STATE = false;

    /** true 点击选中 */
    private boolean CLICK_ALL = true;
    // Settlement button. It starts unclickable, and only checkoutAll makes it clickable, and only
    // when at least one goods entry is checked.
    private RadioButton mSettlementBtn;

    private ScreenManager mScreenManager;

    // The ShopCarList entries found checked by the last checkoutAll, in group order. They are
    // passed to the confirmation screen.
    private List<ShopCarList> checkedGoodsList = new ArrayList<ShopCarList>();
    // Key is the index of the group in okList, or Integer.MAX_VALUE for the promotion "0" group.
    // The value maps an activity id, or "0" when no activity applies, to the checked cart ids.
    // checkoutAll rebuilds it, and UPDATE_ACTIVITY rewrites entries in it.
    private Map<Integer, Map<String, List<String>>> checkMap = new HashMap<Integer, Map<String, List<String>>>();

    // These message codes only need to differ from each other and from UPDATE_SHOP_CAR_NUM (0),
    // because mHandler switches on all of them.
    public static final int CLEAR_DATA = 22222222;
    public static final int LOAD_MORE = 444444444;
    public static final int UPDATE_LIST = 555555555;
    public static final int UPDATE_ACTIVITY = 666666666;

    // Holds the cart list and bottom bars. showNoLayout and showNoNetworkLayout toggle it against
    // the two empty-state layouts.
    private LinearLayout mDataParentLayout;

    // Set to this fragment in onActivityCreated, before initView reads it for the adapter.
    public SlideView.OnSlideListener onSlideListener;
    // The one row slide view left open, so that onSlide can collapse it when a different row is
    // slid.
    private SlideView mLastSlideViewWithStatusOn;

    // Runs on the main thread. The adapter posts to it through setUpdateHandler, and this class
    // posts to it itself, so list and checkout work never runs on a task thread.
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case UPDATE_LIST:
                // A group whose last goods left the cart is dropped. When no group and no invalid
                // goods are left, the empty layout and recommendations replace the list.
                for (int i = okList.size() - 1; i >= 0; i--) {
                    if (((List<ShopCarList>) okList.get(i).getObject()).isEmpty()) {
                        okList.remove(i);
                    }
                }
                int okSize = okList.size();
                int cancelSize = cancelList.size();
                if (okSize + cancelSize == 0) {
                    showNoLayout(true);
                    recommendGoods();
                } else {
                    mGoodsAdatper.setOkList(okList);
                    mGoodsAdatper.setCancalList(cancelList);
                    mGoodsAdatper.notifyDataSetChanged();
                }
                break;
            // The count string comes in msg.obj. "0", null or empty shows the empty layout with
            // its more button and hides the title's right button.
            case UPDATE_SHOP_CAR_NUM:
                String goodsCount = (String) msg.obj;
                if ("0".equals(goodsCount)
                        | goodsCount == null | "".equals(goodsCount)) {
                    noDataLayout.setVisibility(View.VISIBLE);
                    noDataLayout.showMoreBtn();
                    mTitle.setShowOrHideRightBtn(false);
                } else {
                    // The layout is only hidden, and the right button restored, when it was
                    // showing, so a count change does nothing while data is on screen.
                    if (noDataLayout.getVisibility() == View.VISIBLE) {
                        noDataLayout.setVisibility(View.GONE);
                        mTitle.setShowOrHideRightBtn(true);
                    }
                }
                break;
            // Recomputes checks, totals and the settlement button from the current item states.
            case CLEAR_DATA:
                checkoutAll();
                break;
            // Fetches the page PAGE is on now. The scroll handler has already incremented it and
            // set REFRESH false, so the result is appended.
            case LOAD_MORE:
                downShopCarData();
                break;
            // obj is a String[] of an activity id and comma-separated cart ids. For {"7", "5,6"},
            // newMap becomes {"7": [5, 6]}, and any checkMap entry whose id list is also [5, 6] is
            // replaced by it.
            case UPDATE_ACTIVITY:
                String[] mapArray = (String[]) msg.obj;
                String ids = mapArray[1].toString();
                String[] idsArray = ids.split(",");
                Map<String, List<String>> newMap = new HashMap<String, List<String>>();
                List<String> listStr = new ArrayList<String>();
                for (int i = 0; i < idsArray.length; i++) {
                    listStr.add(idsArray[i].toString());
                }
                newMap.put(mapArray[0].toString(), listStr);
                for (Map.Entry<Integer, Map<String, List<String>>> mapEntry : checkMap.entrySet()) {
                    int index = mapEntry.getKey();
                    Map<String, List<String>> mp = mapEntry.getValue();
                    for (Map.Entry<String, List<String>> mEntry : mp.entrySet()) {
                        List<String> ls = mEntry.getValue();
                        // Compares the list string forms, so the ids must match in the same order
                        // as well as the same values.
                        if (listStr.toString().equals(ls.toString())) {
                            checkMap.put(index, newMap);
                        }
                    }
                }
                // Fetches totals again so the new activity choice shows up in the price and
                // freight hint.
                settleCart();
                break;
            default:
                break;
            }
        }
    };

    /** 购物车更新广播 */
    private BroadcastReceiver UpdateBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only sets the flag, so the next successful download replaces the lists instead of
            // appending to them.
            if ("com.hq.keatao.updateShopCar".equals(action)) {
                REFRESH = true;
            }
        }
    };

    private BroadcastReceiver RefrshBcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Calls onResume directly, so the full reset and reload runs, including the analytics
            // resume call.
            if ("com.hq.keatao.refreshShopCarEdit".equals(action)) {
                onResume();
            }
        }
    };

    // Must be called before onActivityCreated. initView passes the field's value to the adapter at
    // that moment, and later changes do not reach the adapter.
    public void setMainHandler(Handler mHander) {
        this.mMainHander = mHander;
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Only inflates; view lookups wait for onActivityCreated, where getView returns this
        // layout.
        return inflater.inflate(R.layout.screen_shop_car_home, container, false);
    }

    @Override
    public void onActivityCreated(Bundle b) {
        super.onActivityCreated(b);
        mContext = getActivity();
        v = getView();

        // Must come before initView, which passes onSlideListener to the adapter.
        onSlideListener = this;
        mScreenManager = new ScreenManager(mContext);
        shopcarParser = new ShopCarParser(mContext);
        // Both receivers are registered here and unregistered in onDestroy. The two calls must
        // stay paired with the same instances.
        mContext.registerReceiver(UpdateBroadcastReceiver, new IntentFilter(
                "com.hq.keatao.updateShopCar"));
        mContext.registerReceiver(RefrshBcastReceiver, new IntentFilter(
                "com.hq.keatao.refreshShopCarEdit"));

        initTtile();
        initView();
    }

    /** 初始化title */
    private void initTtile() {
        mTitle = (MySearchTitle) v.findViewById(R.id.screen_shopcar_home_title);
        // The right button starts with the edit label. MyListener switches it between edit and
        // done as VIEW_STATE flips.
        mTitle.setSingleTextTtile("购物车");
        mTitle.setRightBtnText("编辑");
        mTitle.setShowOrHideRightBtn(true);
        mTitle.setShowOrHideLeftBtn(false);
        mTitle.setRightListener(new MyListener());
    }

    /** 初始化View */
    private void initView() {
        mDataParentLayout = (LinearLayout) v
                .findViewById(R.id.screen_shopcar_home_data_parent_layout);
        mPullToRefreshView = (PullToRefreshView) v
                .findViewById(R.id.screen_shop_car_home_pullToRefreshView);
        mPullToRefreshView.setOnHeaderRefreshListener(this);
        // Pull to refresh and pull to load more are both turned off on this view.
        mPullToRefreshView.setEnablePullTorefresh(false);
        mPullToRefreshView.setEnablePullLoadMoreDataStatus(false);
        mPullToRefreshView.onFooterRefreshComplete(View.VISIBLE);
        mGoodsAdatper = new ShopCarItemAdapter(mContext);
        mGoodsAdatper.setOnSlideListener(onSlideListener);
        mGoodsAdatper.setMainHandler(mMainHander);
        // The adapter reports check and quantity changes to mHandler, which drives checkoutAll and
        // the list updates.
        mGoodsAdatper.setUpdateHandler(mHandler);
        noDataLayout = (NoDataLayout) v
                .findViewById(R.id.screen_shopcar_home_no_data_layout);
        noNetworkLayout = (NoNetworkLayout) v
                .findViewById(R.id.screen_shopcar_home_no_network_layout);
        // Each MyListener instance routes clicks by view id, so one class serves every button in
        // this screen.
        noNetworkLayout.setTextListener(new MyListener());
        noNetworkLayout.setImgListener(new MyListener());
        mListView = (ListView) v
                .findViewById(R.id.screen_shop_car_home_listview);
        mListView.setAdapter(mGoodsAdatper);
        mSubmintLayout = (LinearLayout) v
                .findViewById(R.id.screen_shop_car_home_all_parent_layout);
        mCheckAllBtn = (Button) v
                .findViewById(R.id.screen_shop_car_home_all_btn);
        mPriceAllText = (TextView) v
                .findViewById(R.id.screen_shop_car_home_all_price_text);
        mSettlementBtn = (RadioButton) v
                .findViewById(R.id.screen_shop_car_home_all_settlement_btn);
        mCheckAllLayout = (RelativeLayout) v
                .findViewById(R.id.screen_shop_car_home_all_layout);
        mSubFreightLayout = (LinearLayout) v
                .findViewById(R.id.screen_shop_car_home_freight_sub_hint_layout);
        mSubFreightText = (TextView) v
                .findViewById(R.id.screen_shop_car_home_freight_sub_hint_text);
        // The recommendation views are looked up here, although their fields are declared further
        // down, next to recommendGoods.
        mRecommendContainer = (LinearLayout) v
                .findViewById(R.id.layout_shop_car_home_recommend_container);
        mRecommendPageview = (PageView) v
                .findViewById(R.id.layout_shop_car_home_recommend_viewpager);

        mCheckAllBtn.setOnClickListener(new MyListener());
        mSettlementBtn.setOnClickListener(new MyListener());
        // The settlement button stays disabled and greyed until checkoutAll finds a checked entry.
        mSettlementBtn.setChecked(false);
        mSettlementBtn.setClickable(false);
        mSettlementBtn
                .setBackgroundResource(R.drawable.add_shop_car_no_stock_bg);
    }

    @Override
    public void onResume() {
        // Setting REFRESH makes the coming download replace okList and cancelList instead of
        // appending to them.
        REFRESH = true;
        refreshStatus();
        VIEW_STATE = false;
        mTitle.setRightBtnText("编辑");
        // Leaves edit mode and sets every entry's state to 0, so any checks from before the resume
        // are dropped.
        editGoods(false);
        mCheckAllBtn.setBackgroundResource(R.drawable.icon_circle_null);
        mCheckAllLayout.setVisibility(View.VISIBLE);
        mSubmintLayout.setVisibility(View.VISIBLE);
        // Hides the freight hint, restores the 50dp bottom padding and shows a total of zero.
        showSubFreightLayout(false, "", 0, 0);
        new GoodsNumUtils(mContext, mMainHander);
        GoodsNumUtils.updateShopCarNum();

        // The locally stored goods count decides whether to download. A value of 0 or less goes
        // straight to the empty layout and recommendations.
        int shopCarGoodsCount = Settings.getInt(mContext,
                "shop_car_goods_count");
        if (shopCarGoodsCount > 0) {
            downShopCarData();
            showRecommend(false);
        } else {
            showNoLayout(true);
            recommendGoods();
        }
        // Analytics page tracking, paired with the calls in onPause under the same page name.
        MobclickAgent.onPageStart("购物车");
        MobclickAgent.onResume(mContext);
        super.onResume();
    }

    /**
     * 下拉购物车数据
     */
    private void downShopCarData() {
        // Downloads cart page PAGE for the current user. The result is handled on the main thread
        // in onPostExecute.
        new LoadTask(mContext) {

            @Override
            protected Object doInBackground(Object... param) {
                return shopcarParser.getCart(Config.getUserId(mContext),
                        String.valueOf(PAGE));
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void onPostExecute(Object result) {
                // Null shows the no-network layout, an empty list shows the empty cart with
                // recommendations, and anything else is split into the two lists.
                if (result != null) {
                    List<ShopCarList> list = (List<ShopCarList>) result;
                    if (list.size() > 0) {
                        showNoLayout(false);
                        // Clearing happens only when a result is present and non-empty, so a
                        // failed refresh leaves the old lists in place with REFRESH still set.
                        if (REFRESH) {
                            if (okList.size() > 0) {
                                okList.clear();
                            }
                            if (cancelList.size() > 0) {
                                cancelList.clear();
                            }
                            REFRESH = false;
                        }
                        // 分为可用和不可用两类购物车集合
                        boolean hasCancle = false;
                        // Collects this page's buyable entries so that checkActivity can group
                        // them by promotion.
                        List<ShopCarList> nomalList = new ArrayList<ShopCarList>();
                        for (ShopCarList shopCarList : list) {
                            int amount = UIUtils.StringToInt(shopCarList
                                    .getGood().getAmount());
                            // Items with amount 0 or less go to cancelList as TYPE_CANCEL. The rest are
                            // grouped by promotion into okList as TYPE_OK.
                            if (amount > 0) {
                                nomalList.add(shopCarList);
                            } else {
                                hasCancle = true;
                                cancelList.add(new ShopCarItem(
                                        ShopCarItem.TYPE_CANCEL,
                                        shopCarList));
                            }
                        }
                        // 可用购物车集合分类
                        checkActivity(nomalList);

                        // The adapter gets the same list objects, so later changes to okList reach
                        // it after notifyDataSetChanged.
                        mGoodsAdatper.setOkList(okList);
                        // Decided by this page alone: a page without unbuyable entries gives the
                        // adapter null, even if cancelList kept entries from earlier pages.
                        if (hasCancle) {
                            mGoodsAdatper.setCancalList(cancelList);
                        } else {
                            mGoodsAdatper.setCancalList(null);
                        }
                        // The list is re-laid out, notified and redrawn so that rows of different
                        // heights are measured again.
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
                // The loading dialog is dismissed after all three outcomes.
                UIUtils.dismissLoadingDialog();
            }
        }.execute();
    }

    private PageView mRecommendPageview;
    private LinearLayout mRecommendContainer;
    // Written by recommendGoods before getMaxPageNumber reads it, so that call order matters.
    private int totalRecord = 0;
    // Recommended goods per page. The layout has three slots, and recommendGoods also uses the
    // literal 3 for its indices.
    private int pageRecord = 3;

    /**
     * 推荐商品
     */
    private void recommendGoods() {
        // Fetches recommended goods and builds one three-slot page view for every three goods.
        new LoadTask() {

            @Override
            protected Object doInBackground(Object... params) {
                return shopcarParser.getRecommendGoods();
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void onPostExecute(Object result) {
                if (result != null) {
                    List<RecommendGoods> recommendGoodList = (List<RecommendGoods>) result;
                    // totalRecord must be set before getMaxPageNumber, which derives the page
                    // count from it.
                    totalRecord = recommendGoodList.size();
                    int page = getMaxPageNumber();
                    if (totalRecord > 0) {
                        showRecommend(true);
                        ArrayList<View> mViewList = new ArrayList<View>();
                        // With 7 goods there are 3 pages, and page 2 starts at index 6.
                        for (int i = 0; i < page; i++) {
                            LinearLayout layout = (LinearLayout) mContext
                                    .getLayoutInflater()
                                    .inflate(
                                            R.layout.layout_shop_car_home_recommend_goods,
                                            null);
                            RecommendHolder holder = new RecommendHolder(layout);
                            // The slot indices are i*3, i*3+1 and i*3+2. On a short last page, the
                            // missing second and third slots are made invisible below.
                            final int startIndex = i * 3;
                            final int secondIndex = startIndex + 1;
                            final int thirdIndex = startIndex + 2;

                            // first
                            RecommendGoods goods_1 = recommendGoodList
                                    .get(startIndex);
                            Config.configImageLoader.DisplayImage(
                                    goods_1.getSmallImage(), holder.img_1);
                            holder.price_1
                                    .setText("￥" + goods_1.getPresentPrice());
                            String countryId = goods_1.getCountryId();
                            // The country flag is set only when the goods has a country id and the
                            // matching CountryInfo has an image name. That name is resolved to a
                            // drawable resource.
                            if (!("".equals(countryId))
                                    && countryId != null) {
                                CountryInfo countryInfo = Config.categoryDao
                                        .findCountryById(countryId);
                                String img = countryInfo.getImage();
                                if (!""
                                        .equals(img) && img != null) {
                                    holder.country_1
                                            .setBackgroundResource(UIUtils
                                                    .getImgFromRes(mContext,
                                                            img));
                                }
                            }
                            // The whole slot and its image both open the goods detail with this
                            // goods' id and stock id.
                            holder.goodsLayout_1
                                    .setOnClickListener(new RecommendListener(
                                            goods_1.getId(), goods_1
                                                    .getStockId()));
                            holder.img_1
                                    .setOnClickListener(new RecommendListener(
                                            goods_1.getId(), goods_1
                                                    .getStockId()));

                            // second
                            if (secondIndex <= totalRecord - 1) {
                                RecommendGoods goods_2 = recommendGoodList
                                        .get(secondIndex);
                                Config.configImageLoader.DisplayImage(
                                        goods_2.getSmallImage(), holder.img_2);
                                holder.price_2.setText("￥"
                                        + goods_2.getPresentPrice());

                                String countryId_2 = goods_2.getCountryId();
                                if (!("".equals(countryId_2))
                                        && countryId_2 != null) {
                                    CountryInfo countryInfo = Config.categoryDao
                                            .findCountryById(countryId_2);
                                    String img_2 = countryInfo.getImage();
                                    if (!""
                                            .equals(img_2) && img_2 != null) {
                                        holder.country_2
                                                .setBackgroundResource(UIUtils
                                                        .getImgFromRes(
                                                                mContext, img_2));
                                    }
                                }
                                holder.goodsLayout_2
                                        .setOnClickListener(new RecommendListener(
                                                goods_2.getId(), goods_2
                                                        .getStockId()));
                                holder.img_2
                                        .setOnClickListener(new RecommendListener(
                                                goods_2.getId(), goods_2
                                                        .getStockId()));
                            } else {
                                // INVISIBLE rather than GONE, so the remaining slots keep their
                                // positions.
                                holder.goodsLayout_2
                                        .setVisibility(View.INVISIBLE);
                            }

                            // third
                            if (thirdIndex <= totalRecord - 1) {
                                RecommendGoods goods_3 = recommendGoodList
                                        .get(thirdIndex);
                                Config.configImageLoader.DisplayImage(
                                        goods_3.getSmallImage(), holder.img_3);
                                holder.price_3.setText("￥"
                                        + goods_3.getPresentPrice());

                                String countryId_3 = goods_3.getCountryId();
                                if (!("".equals(countryId_3))
                                        && countryId_3 != null) {
                                    CountryInfo countryInfo = Config.categoryDao
                                            .findCountryById(countryId_3);
                                    String img_3 = countryInfo.getImage();
                                    if (!""
                                            .equals(img_3) && img_3 != null) {
                                        holder.country_3
                                                .setBackgroundResource(UIUtils
                                                        .getImgFromRes(
                                                                mContext, img_3));
                                    }
                                }
                                holder.goodsLayout_3
                                        .setOnClickListener(new RecommendListener(
                                                goods_3.getId(), goods_3
                                                        .getStockId()));
                                holder.img_3
                                        .setOnClickListener(new RecommendListener(
                                                goods_3.getId(), goods_3
                                                        .getStockId()));
                            } else {
                                holder.goodsLayout_3
                                        .setVisibility(View.INVISIBLE);
                            }
                            // Pages are added in order, so the pager shows the goods in the order
                            // the server returned them.
                            mViewList.add(layout);
                        }
                        // Replaces the pager's pages with the ones just built.
                        mRecommendPageview.initViews(mViewList);
                    }
                }
            }
        }.execute();
    }

    // Looks up the three slots of one recommendation page once, so the filling code can refer to
    // them by number.
    private class RecommendHolder {
        ImageView img_1, img_2, img_3;
        TextView price_1, price_2, price_3;
        ImageView country_1, country_2, country_3;
        LinearLayout goodsLayout_1, goodsLayout_2, goodsLayout_3;

        RecommendHolder(View v) {
            img_1 = (ImageView) v
                    .findViewById(R.id.item_shop_car_home_recommend_goods_img_1);
            img_2 = (ImageView) v
                    .findViewById(R.id.item_shop_car_home_recommend_goods_img_2);
            img_3 = (ImageView) v
                    .findViewById(R.id.item_shop_car_home_recommend_goods_img_3);
            price_1 = (TextView) v
                    .findViewById(R.id.item_shop_car_home_recommend_goods_price_1);
            price_2 = (TextView) v
                    .findViewById(R.id.item_shop_car_home_recommend_goods_price_2);
            price_3 = (TextView) v
                    .findViewById(R.id.item_shop_car_home_recommend_goods_price_3);
            country_1 = (ImageView) v
                    .findViewById(R.id.item_shop_car_home_recommend_goods_country_1);
            country_2 = (ImageView) v
                    .findViewById(R.id.item_shop_car_home_recommend_goods_country_2);
            country_3 = (ImageView) v
                    .findViewById(R.id.item_shop_car_home_recommend_goods_country_3);
            goodsLayout_1 = (LinearLayout) v
                    .findViewById(R.id.item_shop_car_home_recommend_goods_layout_1);
            goodsLayout_2 = (LinearLayout) v
                    .findViewById(R.id.item_shop_car_home_recommend_goods_layout_2);
            goodsLayout_3 = (LinearLayout) v
                    .findViewById(R.id.item_shop_car_home_recommend_goods_layout_3);
        }
    }

    // Each instance captures one goods id and stock id. Clicking opens that goods' detail screen.
    private class RecommendListener implements View.OnClickListener {
        String id;
        String stockId;

        RecommendListener(String id, String stockId) {
            this.id = id;
            this.stockId = stockId;
        }

        @Override
        public void onClick(View v) {
            mScreenManager.showGoodsDetail(id, stockId);
        }
    }

    // Shown only when recommendations loaded with at least one goods, and hidden when cart data is
    // shown.
    private void showRecommend(boolean show) {
        if (show) {
            mRecommendContainer.setVisibility(View.VISIBLE);
        } else {
            mRecommendContainer.setVisibility(View.GONE);
        }
    }

    // Rounds up, with a minimum of 1. For example, 7 goods: 7 % 3 = 1, so 7 / 3 + 1 = 3 pages; 6
    // goods give 2 pages; 0 to 3 goods give 1 page.
    public int getMaxPageNumber() {
        int maxPageNumber = 1;
        if (totalRecord > pageRecord) {
            if (totalRecord % pageRecord == 0) {
                maxPageNumber = (totalRecord / pageRecord);
            } else {
                maxPageNumber = (totalRecord / pageRecord) + 1;
            }
        }
        return maxPageNumber;
    }

    /**
     * 对正常可用的购物车进行拆分
     * 
     * @param nomalList
     */
    private void checkActivity(List<ShopCarList> nomalList) {
        // Groups entries by promotion id and appends one TYPE_OK item per group to okList. Every
        // group created here holds at least one entry.
        Map<String, List<ShopCarList>> activityMap = new HashMap<String, List<ShopCarList>>();
        for (ShopCarList shopCarList : nomalList) {
            String pid = shopCarList.getPromotionId();
            if (activityMap.get(pid) == null) {
                List<ShopCarList> list = new ArrayList<ShopCarList>();
                list.add(shopCarList);
                activityMap.put(pid, list);
            } else {
                List<ShopCarList> list = activityMap.get(pid);
                list.add(shopCarList);
            }
        }
        // Groups are added in HashMap iteration order, not in the order the server returned them.
        for (Map.Entry<String, List<ShopCarList>> entry : activityMap.entrySet()) {
            okList.add(new ShopCarItem(ShopCarItem.TYPE_OK, entry
                    .getValue()));
        }

    }

    /**
     * 编辑按钮
     */
    private void editGoods(boolean isEdit) {
        // In edit mode every entry, buyable or not, gets state 2; otherwise it gets 0. Either way,
        // earlier checks (state 1) are lost.
        for (int i = 0; i < okList.size(); i++) {
            List<ShopCarList> list = (List<ShopCarList>) okList.get(i)
                    .getObject();
            for (ShopCarList goods : list) {
                if (isEdit) {
                    goods.setState(2);
                } else {
                    goods.setState(0);
                }
            }
        }
        for (int i = 0; i < cancelList.size(); i++) {
            ShopCarList goods = (ShopCarList) cancelList.get(i).getObject();
            if (isEdit) {
                goods.setState(2);
            } else {
                goods.setState(0);
            }
        }
        // In edit mode the submit bar is hidden and the list loses its bottom padding; otherwise
        // the 50dp padding leaves room for the bar.
        if (isEdit) {
            mSubmintLayout.setVisibility(View.GONE);
            mPullToRefreshView.setPadding(0, 0, 0, 0);
        } else {
            mSubmintLayout.setVisibility(View.VISIBLE);
            mPullToRefreshView.setPadding(0, 0, 0,
                    UIUtils.dipToPixels(mContext, 50));
        }
        mGoodsAdatper.notifyDataSetChanged();
    }

    /**
     * 全选按钮
     * 
     * @param checked
     */
    public void editAllCheckBtn(boolean checked) {
        // Checking sets state 1 only on entries whose amount is above 0; the others get 0.
        // Unchecking sets every buyable entry to 0.
        for (int i = 0; i < okList.size(); i++) {
            List<ShopCarList> list = (List<ShopCarList>) okList.get(i)
                    .getObject();
            for (ShopCarList goods : list) {
                int count = UIUtils.StringToInt(goods.getAmount());
                if (checked) {
                    if (count > 0) {
                        goods.setState(1);
                        // CLICK_ALL turns false only if at least one entry was checked, so the
                        // next tap unchecks. With okList empty it keeps its value.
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
        // Only the adapter is refreshed here. Totals and the settlement button change only after
        // the caller runs checkoutAll.
        mGoodsAdatper.setOkList(okList);
        mGoodsAdatper.setCancalList(cancelList);
        mGoodsAdatper.notifyDataSetChanged();
    }

    /**
     * 校对购物车主动拆分后集合是否全选
     */
    @SuppressWarnings("unchecked")
    public void checkoutAll() {
        // Counts buyable entries as okNum and state-1 entries as checkNum. It also rebuilds
        // checkMap and checkedGoodsList, and for promoted groups picks the activity whose
        // threshold the checked total passes.
        int checkNum = 0;
        int okNum = 0;
        checkMap.clear();
        checkedGoodsList.clear();
        // okNum is the number of buyable entries over all groups, used later to decide whether
        // everything is checked.
        for (ShopCarItem obj : okList) {
            List<ShopCarList> list = (List<ShopCarList>) obj.getObject();
            for (int i = 0; i < list.size(); i++) {
                okNum = okNum + 1;
            }
        }
        for (int i = 0; i < okList.size(); i++) {
            List<ShopCarList> list = (List<ShopCarList>) okList.get(i)
                    .getObject();
            // Reads the first entry, which works because checkActivity never creates empty groups
            // and UPDATE_LIST drops groups that become empty.
            String promotionId = list.get(0).getPromotionId();
            Map<String, List<String>> map = new HashMap<String, List<String>>();
            List<String> ids = new ArrayList<String>();
            if (!("0".equals(promotionId))) {
                double price = 0;
                for (int j = 0; j < list.size(); j++) {
                    ShopCarList shopCarList = list.get(j);
                    if (shopCarList.getState() == 1) {
                        double amount = UIUtils.StringToDouble(shopCarList
                                .getAmount());
                        checkedGoodsList.add(shopCarList);
                        ShopCarGoods goods = shopCarList.getGood();
                        ids.add(shopCarList.getId());
                        // The checked total is unit price times amount over the checked entries.
                        // For example, 2 × 30 + 1 × 50 = 110.
                        price = price
                                + UIUtils.StringToDouble(goods.getPrice())
                                * amount;
                        checkNum++;
                    }
                }

                List<ShopCarActivity> activityList = list.get(0)
                        .getActivityList();
                if (price > 0) {
                    int hasFuellCount = 0;
                    for (ShopCarActivity shopCarActivity : activityList) {
                        double fullMoney = UIUtils.StringToDouble(shopCarActivity.getFullMoney());
                        // Strictly greater: a total of 100 does not pass an activity whose full
                        // money is 100.
                        if (price > fullMoney) {
                            shopCarActivity.setHasCheck(true);
                            hasFuellCount++;
                        } else {
                            shopCarActivity.setHasCheck(false);
                        }
                    }

                    if (hasFuellCount > 0) {
                        // 选中
                        double maxFull = 0;
                        ShopCarActivity fullActivity = null;
                        for (ShopCarActivity shopCarActivity : activityList) {
                            double fullMoney = UIUtils.StringToDouble(shopCarActivity.getFullMoney());
                            if (fullMoney > maxFull && shopCarActivity.getHasCheck()) {
                                maxFull = fullMoney;
                                fullActivity = shopCarActivity;
                                shopCarActivity.setHasCheck(true);
                            } else {
                                shopCarActivity.setHasCheck(false);
                            }
                        }
                        // Only the chosen activity keeps hasCheck, and the checked ids are stored
                        // under its id at group index i.
                        if (fullActivity != null) {
                            for (ShopCarActivity shopCarActivity : activityList) {
                                if (!(fullActivity.getId().equals(shopCarActivity.getId()))) {
                                    shopCarActivity.setHasCheck(false);
                                }

                            }
                            map.put(fullActivity.getId(), ids);
                            checkMap.put(i, map);
                        }

                    } else {
                        // 未满足优惠条件，勾选商品ID存入"0"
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
                    // 不选中
                    for (ShopCarActivity shopCarActivity : activityList) {
                        shopCarActivity.setHasCheck(false);
                    }
                }
                // Builds a fresh row for group i to reach its activity list. This relies on the
                // row's second child being a ListView whose tag is its ShopCarActivityAdapter.
                LinearLayout layout = (LinearLayout)mGoodsAdatper.getView(i, null, mListView);
                ListView activityListview = (ListView)layout.getChildAt(1);
                ShopCarActivityAdapter activityAdapter = (ShopCarActivityAdapter) activityListview.getTag();
                activityAdapter.notifyDataSetChanged();
                mGoodsAdatper.notifyDataSetChanged();
            } else {
                // Promotion "0" entries have no activity. Their checked ids are stored under key
                // "0".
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
                    // Stored only when something in this group is checked. It uses
                    // Integer.MAX_VALUE as its key, so it cannot clash with a group index.
                    checkMap.put(Integer.MAX_VALUE, map);
                }
            }
        }
        // With a checked entry, totals are fetched again and settlement is enabled. The select-all
        // icon shows full only when every buyable entry is checked.
        if (checkNum > 0) {
            settleCart();
            mSettlementBtn
                    .setBackgroundResource(R.drawable.yao_prize_to_buy_selector);
            mSettlementBtn.setClickable(true);
            if (checkNum == okNum) {
                mCheckAllBtn.setBackgroundResource(R.drawable.icon_circle_right);
            } else {
                mCheckAllBtn.setBackgroundResource(R.drawable.icon_circle_null);
            }
        } else {
            showSubFreightLayout(false, "", 0, 0);
            // When nothing is checked, the select-all icon is reset only if the next tap would
            // select all.
            if (CLICK_ALL) {
                mCheckAllBtn.setBackgroundResource(R.drawable.icon_circle_null);
            }
            mSettlementBtn
                    .setBackgroundResource(R.drawable.add_shop_car_no_stock_bg);
            mSettlementBtn.setClickable(false);
        }
    }

    /** 根据勾选取得勾选商品ID，用于结算购物车获取总金额 */
    private void settleCart() {
        // Sends the JSON from getCarsId to the settle call and stores the result in carSettle for
        // the settlement button.
        new LoadTask(mContext) {

            @Override
            protected Object doInBackground(Object... params) {
                String cards = getCarsId();
                return shopcarParser.settleCar(Config.getUserId(mContext),
                        cards);
            }

            @Override
            protected void onPostExecute(Object result) {
                if (result != null) {
                    carSettle = (CarSettle) result;
                    String freightName = carSettle.getFreightName();
                    // A non-empty freight name shows the hint with the freight price and the total
                    // money. Otherwise only the total is updated.
                    if (!(""
                            .equals(freightName))) {
                        showSubFreightLayout(true,
                                carSettle.getFreightName(),
                                UIUtils.StringToDouble(carSettle.getMoney()),
                                UIUtils.StringToDouble(carSettle.getPrice()));
                    } else {
                        showSubFreightLayout(false, "",
                                UIUtils.StringToDouble(carSettle.getMoney()), 0);
                    }
                }
                UIUtils.dismissLoadingDialog();
            }
        }.execute();
    }

    // Shows or hides the freight hint and always rewrites the total with money rounded to two
    // decimals.
    private void showSubFreightLayout(boolean show, String freightName,
            double money, double price) {
        if (show) {
            // 80dp of bottom padding leaves room for the hint above the submit bar; without the
            // hint it is 50dp.
            mPullToRefreshView.setPadding(0, 0, 0,
                    UIUtils.dipToPixels(mContext, 80));
            if (mSubFreightLayout.getVisibility() == View.GONE) {
                mSubFreightLayout.setVisibility(View.VISIBLE);
            }
            UIUtils.colorTextView(
                    mSubFreightText,
                    freightName,
                    UIUtils.cutZero(UIUtils.roundDouble(price, 2).doubleValue()),
                    R.color.title_color);
        } else {
            mPullToRefreshView.setPadding(0, 0, 0,
                    UIUtils.dipToPixels(mContext, 50));
            if (mSubFreightLayout.getVisibility() == View.VISIBLE) {
                mSubFreightLayout.setVisibility(View.GONE);
            }
        }
        // The total text is updated in both branches, so hiding the hint with money 0 also shows a
        // total of zero.
        UIUtils.colorTextView(
                mPriceAllText,
                getResources().getString(
                        R.string.screen_shop_car_home_goods_count_price_string_text),
                "￥"
                        + UIUtils.cutZero(UIUtils.roundDouble(money, 2)
                                .doubleValue()), R.color.title_color);
    }

    /** pull to refresh view */
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // After 200 ms, resets to page 1, downloads again, recomputes checkout and marks the
        // header refresh complete with the current time.
        mPullToRefreshView.postDelayed(new Runnable() {
            @Override
            public void run() {
                PAGE = 1;
                REFRESH = true;
                downShopCarData();
                // CLEAR_DATA is queued on mHandler, while the download runs as a task, so
                // checkoutAll may run against the lists as they were before.
                mHandler.sendEmptyMessage(CLEAR_DATA);
                DateUtil dateUtil = new DateUtil();
                mPullToRefreshView.onHeaderRefreshComplete("最近更新:"
                        + dateUtil.getDateAndTime()[1]);
                mPullToRefreshView.onHeaderRefreshComplete();
            }
        }, 200);
    }

    /** show no data layout */
    private void showNoLayout(boolean show) {
        // The three layouts are kept exclusive: showing empty hides data and no-network, and
        // showing data hides both empty layouts.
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

    // Shown when getCart returns null. The no-network text then acts as a retry through
    // MyListener.
    private void showNoNetworkLayout(boolean show) {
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

    /**
     * 刷新购物车
     */
    public void refresh() {
        // Public reload for callers: it resets the totals and the settlement button, downloads
        // with REFRESH set, then queues a checkout recompute.
        REFRESH = true;
        mTitle.setRightBtnText("编辑");
        refreshStatus();
        downShopCarData();
        mHandler.sendEmptyMessage(CLEAR_DATA);
    }

    /**
     * 刷新恢复状态
     */
    private void refreshStatus() {
        // Puts the settlement button, select-all icon and total back to their state with nothing
        // checked.
        mSettlementBtn.setChecked(false);
        mSettlementBtn.setClickable(false);
        mSettlementBtn
                .setBackgroundResource(R.drawable.add_shop_car_no_stock_bg);
        mCheckAllBtn.setBackgroundResource(R.drawable.icon_circle_null);
        UIUtils.colorTextView(
                mPriceAllText,
                getResources().getString(
                        R.string.screen_shop_car_home_goods_count_price_string_text),
                "￥0", R.color.title_color);
    }

    /**
     * 滚动方法
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
        case SCROLL_STATE_IDLE:
            // Loads the next page once the list stops with the last rows in view. For example,
            // with 10 rows and the last visible position 8, 8 + 1 >= 9 triggers it.
            if (mListView.getLastVisiblePosition() + 1 >= mListView.getCount() - 1) {
                PAGE++;
                REFRESH = false;
                mHandler.sendEmptyMessage(LOAD_MORE);
            }
            break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
    }

    /**
     * back listener
     */
    @Override
    public boolean backListener() {
        // Returns true, and so consumes the back press, only when leaving edit mode. Otherwise the
        // host handles back.
        boolean result = false;
        if (VIEW_STATE) {
            editGoods(false);
            // Runs after editGoods(false) has set every state to 0, so checkMap ends up empty and
            // settlement is disabled.
            checkoutAll();
            VIEW_STATE = false;
            mCheckAllBtn.setBackgroundResource(R.drawable.icon_circle_null);
            mTitle.setRightBtnText("编辑");
            mCheckAllLayout.setVisibility(View.VISIBLE);
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public void onPause() {
        // Ends the analytics page begun in onResume under the same name.
        MobclickAgent.onPageEnd("购物车");
        MobclickAgent.onPause(mContext);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Unregisters both receivers registered in onActivityCreated. Unregistering one that is
        // not registered would throw, so the pairing must hold.
        noDataLayout.destoryImg();
        mContext.unregisterReceiver(UpdateBroadcastReceiver);
        mContext.unregisterReceiver(RefrshBcastReceiver);
        super.onDestroy();
    }

    /**
     * MyListener
     */
    private class MyListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.layout_search_title_right_btn:
                // The first tap enters edit mode and hides select-all and the freight hint. The
                // next tap leaves it, clearing all checks and recomputing checkout.
                if (!VIEW_STATE) {
                    VIEW_STATE = true;
                    editGoods(true);
                    mTitle.setRightBtnText("完成");
                    mCheckAllLayout.setVisibility(View.GONE);
                    mSubFreightLayout.setVisibility(View.GONE);
                } else if (VIEW_STATE) {
                    VIEW_STATE = false;
                    editGoods(false);
                    checkoutAll();
                    mCheckAllBtn
                            .setBackgroundResource(R.drawable.icon_circle_null);
                    mTitle.setRightBtnText("编辑");
                    mCheckAllLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.screen_shop_car_home_all_btn:
                // CLICK_ALL decides whether this tap selects or clears, and checkoutAll then
                // brings totals and buttons up to date.
                if (CLICK_ALL) {
                    editAllCheckBtn(true);
                } else {
                    editAllCheckBtn(false);
                }
                checkoutAll();
                break;
            case R.id.screen_shop_car_home_all_settlement_btn:
                // Users not logged in get a toast and the login screen instead of settlement.
                if (Settings.getBoolean(mContext, "is_login", false)) {
                    List<String> checkedIds = new ArrayList<String>();
                    for (Map.Entry<Integer, Map<String, List<String>>> mapEntry : checkMap
                            .entrySet()) {
                        Map<String, List<String>> mp = mapEntry.getValue();
                        for (Map.Entry<String, List<String>> mEntry : mp.entrySet()) {
                            checkedIds.addAll(mEntry.getValue());
                        }
                    }
                    // Flattens every id list in checkMap into one string. For example, [5, 6] and
                    // [9] give "5,6,9" once brackets and spaces are stripped.
                    String ids = checkedIds.toString().replace("[", "")
                            .replace("]", "").replace(" ", "").toString();
                    // Passes carSettle from the last settleCart, the checked entries, the flat id
                    // string and the per-activity JSON.
                    mScreenManager.showShopCarFirm(ShopCarConfirmScreen.ORDER_TYPE_SHOPCAR,
                            carSettle, checkedGoodsList, ids, getCarsId());
                } else {
                    UIUtils.toastShort(mContext, "您需要先登录");
                    mScreenManager.show(MineUserLoginScreen.class,
                            MineUserLoginScreen.LOGIN_RETURN_TYPE_GOODS_DETAIL);
                }
                break;
            case R.id.layout_no_data_btn:
                // Opens the container activity with the value 1, from the empty cart's button.
                mScreenManager.show(ContaierActivity.class,
                        1);
                break;
            case R.id.no_network_img:
                noNetworkLayout.startImgAnimation();
                break;
            case R.id.no_network_text:
                // The retry mirrors onResume, but it always downloads without checking the stored
                // count and sets 80dp padding.
                REFRESH = true;
                refreshStatus();
                VIEW_STATE = false;
                mTitle.setRightBtnText("编辑");
                editGoods(false);
                mCheckAllBtn.setBackgroundResource(R.drawable.icon_circle_null);
                mCheckAllLayout.setVisibility(View.VISIBLE);
                mSubmintLayout.setVisibility(View.VISIBLE);
                mPullToRefreshView.setPadding(0, 0, 0,
                        UIUtils.dipToPixels(mContext, 80));
                new GoodsNumUtils(mContext, mMainHander);
                GoodsNumUtils.updateShopCarNum();
                downShopCarData();
                break;
            default:
                break;
            }

        }
    }

    /**
     * SlideView Listener
     */
    @Override
    public void onSlide(View view, int status) {
        // Collapses the previously open row when a different row slides, so at most one row stays
        // open.
        if (mLastSlideViewWithStatusOn != null
                && mLastSlideViewWithStatusOn != view) {
            mLastSlideViewWithStatusOn.shrink();
        }
        // Only status 2 records the view as the open one.
        if (status == 2) {
            mLastSlideViewWithStatusOn = (SlideView) view;
        }
    }

    /** 取得勾选的购物车商品id */
    private String getCarsId() {
        // Builds a JSON array with one object per activity entry. For example, {0: {"12": [5, 6]}}
        // gives [{"cartIds":"5,6","promotionId":"12"}], and an empty checkMap gives "[]".
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<Integer, Map<String, List<String>>> mapEntry : checkMap
                .entrySet()) {
            Map<String, List<String>> mp = mapEntry.getValue();
            for (Map.Entry<String, List<String>> mEntry : mp.entrySet()) {
                sb.append(",{"
                        + "\"cartIds\":"
                        + "\""
                        + mEntry.getValue().toString().replace("[", "")
                                .replace("]", "").replace(" ", "").toString()
                                + "\"");

                sb.append(",\"promotionId\":" + "\"" + mEntry.getKey() + "\"}");
            }
        }
        // Every object is written with a leading comma, so substring(1) drops the first one before
        // the brackets are added.
        String cards = "["
                + (sb.length() > 0 ? sb.substring(1) : "") + "]";
        return cards;
    }
}
