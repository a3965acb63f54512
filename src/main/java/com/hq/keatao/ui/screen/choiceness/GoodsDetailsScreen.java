/*
 * Shows one product's detail page. onCreate reads the goods id, stock id and return type from the
 * intent extras, wires the views and the embedded WebView, then starts background loads for the
 * collection status and the goods details. When details arrive, setData fills the price, brand,
 * country, evaluation, promotion and attribute views, and the WebView loads a page for that goods
 * id. Tapping add-to-cart fetches stock and builds a dialog with one RadioGroup per attribute;
 * choices kept in checkStockMap grey out values with no stock, and once every attribute matches an
 * item, CAN_SUBMINT lets OK add that stock id to the cart and reload the details. Collect and
 * cancel share the collect flag and the COLLECTION_MOVE guard.
 */
package com.hq.keatao.ui.screen.choiceness;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hq.keatao.KeataoApplication;
import com.hq.keatao.R;
import com.hq.keatao.adapter.choiceness.GoodsEvaluateAdapter;
import com.hq.keatao.common.Config;
import com.hq.keatao.dao.SearchCategoryDao;
import com.hq.keatao.dao.Settings;
import com.hq.keatao.lib.model.choiceness.AddShopCarGroupData;
import com.hq.keatao.lib.model.choiceness.CountryInfo;
import com.hq.keatao.lib.model.choiceness.GoodsEvaluateInfo;
import com.hq.keatao.lib.model.choiceness.HasAttributes;
import com.hq.keatao.lib.model.choiceness.LocalBrandInfo;
import com.hq.keatao.lib.model.goods.DetailActivities;
import com.hq.keatao.lib.model.goods.DetailSeckill;
import com.hq.keatao.lib.model.goods.GoodsDetailsInfo;
import com.hq.keatao.lib.model.goods.Promotions;
import com.hq.keatao.lib.model.shopcar.GoodsAttributes;
import com.hq.keatao.lib.model.shopcar.GoodsItems;
import com.hq.keatao.lib.model.shopcar.GoodsStock;
import com.hq.keatao.lib.model.shopcar.StockAttr;
import com.hq.keatao.lib.parser.ShopCarParser;
import com.hq.keatao.lib.parser.mine.CollectionParser;
import com.hq.keatao.lib.parser.mine.GoodsParser;
import com.hq.keatao.lib.parser.mine.MineParser;
import com.hq.keatao.logic.LoadTask;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.ui.ContaierActivity;
import com.hq.keatao.ui.screen.mine.MineHomeMyFavoriteScreen;
import com.hq.keatao.ui.screen.mine.MineSettingAgreementScreen;
import com.hq.keatao.ui.screen.mine.MineUserLoginScreen;
import com.hq.keatao.ui.screen.shopcar.ShopCarHomeScreen;
import com.hq.keatao.ui.utils.DialogUtil;
import com.hq.keatao.ui.utils.GoodsNumUtils;
import com.hq.keatao.ui.utils.NoNetworkUtil;
import com.hq.keatao.ui.utils.UIUtils;
import com.hq.keatao.ui.widgets.FlowLayout;
import com.hq.keatao.ui.widgets.ObservableScrollView;
import com.hq.keatao.ui.widgets.PageView;
import com.nineoldandroids.animation.ObjectAnimator;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品详细页
 */
@SuppressLint({ "HandlerLeak", "InflateParams", "UseSparseArrays", "ClickableViewAccessibility", "SetJavaScriptEnabled" })
public class GoodsDetailsScreen extends Activity implements View.OnClickListener{
	
	// Return-type code passed in the "returnType" extra. When it equals RETURN_MY_FAVORITE and the
	// collection state changed, leaving this screen reopens the favorites screen so it can
	// refresh.
	public static final int RETURN_MY_FAVORITE = 6;
	// Return-type code for lucky goods. It makes the detail and stock requests send the user id,
	// labels the price as a lucky price, sends cart type 1, and blocks add-to-cart while
	// YAO_STATUS is above zero.
	public static final int RETURN_VIEW_LUCKY_GOODS = 100;
	// Stays -1 unless the intent carries "returnType", so neither special return path applies by
	// default.
	private int RETURN_VIEW = -1;
	
	// Goods type codes compared against info.getGoodsType(). They choose the banner, the countdown
	// and the price label, and TYPE_GROUP changes how the quantity limit is checked.
	public static final int TYPE_NOMAL = 1;
	public static final int TYPE_TIME = 2;
	public static final int TYPE_GROUP = 3;
	public static final int TYPE_BARGAIN = 4;
	public static final int TYPE_SECKILL = 5;
	
	private ObservableScrollView mScrollView;
	private PageView mPageView;
	private GoodsParser mParser;
	private GoodsDetailsInfo info;
	private LinearLayout mGoodsTypeLayout;
	private View mGoodsTypeLine;
	private ImageView mGoodsTypeBgImg;
	private ImageView mCountryImg;
	private TextView mSalesText;
	private TextView mGoodsNameText;
	private TextView mGoodsShortName;
	private ImageView mRevenueImg;
	private TextView mGoodsPriceText;
	private TextView mGoodsGetPriceText;
	private TextView mGoodsFewText;
	private TextView mGoodsCutDownTv;
	private TextView mGoodsLinkText;
	private LinearLayout mBrandLayout;
	private RelativeLayout mBrandUpLayout;
	private TextView mBrandNameText;
	private ImageView mBrandImg;
	private TextView mBrandSearchMoreTv;
	private TextView mBrandDesText;
	private TextView mGoodReputtationText;
	private TextView mGoodsCommentText;
	private TextView mNegativeCommentText;
	private ListView mCommentListView;
	private ImageView mReturnBtn;
	private ImageView mShareBtn;
	private LinearLayout mAddCartLayout;
	private ImageView mAddCarImg;
	private TextView mAddCarText;
	private TextView mCountryNameText;
	private ImageView mLinkImg;
	private TextView mTitleNumText;
	private ImageView mCartBtn;
	private ImageView mCollectBtn;
	private TextView mCollectText;
	private CollectionParser mCollectionParser;
	private RelativeLayout mCommentDetailsLayout;
	private TextView mCommnetNoneText;
	private Bitmap inlandBitmap;
	private Bitmap overseasBtimap;
	private ImageView mAddCarImageView;
	private Animation mAddCarAnimation;
	private GoodsEvaluateAdapter adapter;
	private RelativeLayout mPromotionContainer;
	private LinearLayout mPromotionsLayout;
	private View mPromotionsTopLine;
	private RelativeLayout mAttributesContainer;
	private LinearLayout mAttributesLayout;
	private TextView mAttributesNumTv;
	
	// Parsed from info.getGoodsType() on every details load, so it is only meaningful after the
	// first load returns.
	private int TYPE;
	private AnimationDrawable collectAnimition;
	
	private WebView mWebView;
	private String mUrl;

	private ArrayList<View> mViewList = new ArrayList<View>();
	private String goodsId;
	
	// Set once a collect or cancel request succeeds; read on exit to decide whether the favorites
	// screen must be reopened.
	private boolean COLLECTION_HAS_CHANGE = false;
	// Guard against repeat collect taps: false while a request or its frame animation is running,
	// true otherwise.
	private boolean COLLECTION_MOVE = true;

	private FlowLayout mFlowLayout;

	// The order matters: setMyFlowLayoutData reads these by index 0 to 4 (quality, warehouse,
	// mail, returns, free postage).
	private int[] mFlowLayoutList=new int[]{
			R.layout.layout_goods_details_quality_goods,
			R.layout.layout_goods_details_warehouse,
			R.layout.layout_goods_details_emil,
			R.layout.layout_goods_details_returned,
			R.layout.layout_goods_details_free_email
	};

	// Collection state from the server, compared with "0" and "1"; it stays null until isCollect
	// returns, and any value other than "0" makes a tap cancel.
	private String collect;
	private ScreenManager mScreenManager;
	private SocializeListeners.SnsPostListener mSnsPostListener;
	private MineParser mMineParser;
	private TextView mGoodsTypeTimeText;

	private ShopCarParser shopcarParser;

	// Stock amount as text. It starts as the goods amount and is replaced by the chosen item's
	// amount, and the add button caps the quantity with it.
	private String goodsAmount;
	// Purchase limit; 0 means no limit. startNumber is the minimum sale quantity; 0 means one
	// piece may be bought.
	private int purchaseNumber;
	private int startNumber;
	private List<GoodsAttributes> attributesList;
	private ArrayList<GoodsItems> itemList;
	private String stockId;
	// True only when every attribute group has a choice and a matching item was found; the
	// quantity buttons and OK refuse to act while it is false.
	private boolean CAN_SUBMINT = false; // 是否可以提交
	// Current attribute choices keyed by the RadioGroup index in the dialog. An entry is a name
	// and value pair, and entries for later groups are dropped when an earlier group changes.
	private Map<Integer, HasAttributes> checkStockMap = new HashMap<Integer, HasAttributes>();
	// Unit price as text, first from the goods details and then from the chosen item when that
	// item has a price; countMoney multiplies it.
	private String PRICE;
	// One entry per attribute group in the open dialog, in display order; cleared when the dialog
	// closes or an add succeeds.
	private List<AddShopCarGroupData> groupList = new ArrayList<AddShopCarGroupData>();
	private GoodsStock goodsStock;
	private double refprice;
	// Copy of itemList holding only items that match every current choice. The copy is shallow, so
	// count changes on its items also show in itemList.
	private ArrayList<GoodsItems> tempItemList;
	private SearchCategoryDao searchCategoryDao;
	private LocalBrandInfo brand;
	private Timer timer;
	// Stock id sent with detail and collection requests. After a successful add it becomes the
	// added stockId, so the reload shows that item.
	private String goodsStockId;

	// Defaults to 1 and is replaced by the server status only when the source value is above zero,
	// so lucky goods with no source stay blocked from add-to-cart.
	private int YAO_STATUS = 1;
	private int YAO_SOURCE;
	// Message codes for scrollHandler. UPDATE_CAR_NUM is 0, which is also what msg.what is for a
	// plain empty message.
	private static final int SCROLL_TO_TOP = 2222222;
	// Quantity added by the last successful add-to-cart; when above zero, showDefaultAttribute
	// shows it in place of the default quantity.
	private int HAS_CHECK_NUM = 0;
	private static final int UPDATE_CAR_NUM = 0; // 更新购物车数量

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered with the application, which keeps its own list of open activities.
		KeataoApplication.getInstance().addActivity(this);
		setContentView(R.layout.screen_goods_details_container);
		mParser = new GoodsParser(this);
		mScreenManager = new ScreenManager(this);
		adapter = new GoodsEvaluateAdapter(this);
		shopcarParser = new ShopCarParser(this);
		mCollectionParser = new CollectionParser(this);
		searchCategoryDao = new SearchCategoryDao(this);
		mMineParser = new MineParser(this);
		// The order is required: initData sets goodsId and goodsStockId before the two loads use
		// them, and initView finds mWebView before the WebView is configured.
		initData();
		initView();
		settingWebview();
		initWebview();
		isCollect();
		getGoodsDetails();
	}
	
	private void initData(){
		// Each extra is read only when its key is present, so a missing key leaves the field at
		// its default (null or -1).
		Bundle b = getIntent().getExtras();
		if (b != null && b.containsKey("data")) {
			goodsId = b.getString("data");
		}
		if (b != null && b.containsKey("stockId")) {
			goodsStockId = b.getString("stockId");
		}
		if (b != null && b.containsKey("returnType")) {
			RETURN_VIEW = b.getInt("returnType");
		}
	}

	private void initView(){
		mScrollView			  = (ObservableScrollView) findViewById(R.id.screen_goods_details_scrollview);
		mWebView			  = (WebView) findViewById(R.id.screen_goods_details_webview);
		mPageView			  = (PageView) findViewById(R.id.screen_goods_details_view_pager);
		mGoodsTypeLine		  = findViewById(R.id.screen_goods_details_goodsType_tag_line_view);
		mGoodsTypeLayout	  = (LinearLayout) findViewById(R.id.screen_goods_details_goodsType_tag_layout);
		mGoodsTypeBgImg		  = (ImageView) findViewById(R.id.screen_goods_details_goodsType_tag_bg_img);
		mGoodsTypeTimeText	  = (TextView) findViewById(R.id.screen_goods_details_goodsType_tag_time_text);
		mCountryImg			  = (ImageView) findViewById(R.id.screen_goods_details_country);
		mSalesText			  = (TextView) findViewById(R.id.screen_goods_details_sales);
		mGoodsNameText		  = (TextView) findViewById(R.id.screen_goods_details_goods_name);
		mGoodsShortName 	  = (TextView) findViewById(R.id.screen_goods_details_goods_shortName_text);
		mRevenueImg			  = (ImageView) findViewById(R.id.screen_goods_details_revenue_type_img);
		mGoodsPriceText		  = (TextView) findViewById(R.id.screen_goods_details_goods_price);
		mGoodsGetPriceText	  = (TextView) findViewById(R.id.screen_goods_details_goods_getprice);
		mGoodsFewText		  = (TextView) findViewById(R.id.screen_goods_details_goods_few);
		mGoodsCutDownTv 	  = (TextView) findViewById(R.id.screen_goods_details_goods_postage_text);
		mGoodsLinkText		  = (TextView) findViewById(R.id.screen_goods_details_goods_link);
		mBrandLayout          = (LinearLayout) findViewById(R.id.screen_goods_details_brand_layout);
		mBrandUpLayout        = (RelativeLayout) findViewById(R.id.screen_goods_details_brand_up_layout);
		mBrandNameText        = (TextView) findViewById(R.id.screen_goods_details_brand_name_text);
		mBrandImg			  = (ImageView) findViewById(R.id.screen_goods_details_brand_img);
		mBrandSearchMoreTv    = (TextView) findViewById(R.id.screen_goods_details_brand_search_more_text);
		mBrandDesText         = (TextView) findViewById(R.id.screen_goods_details_brand_description_text);
		mGoodReputtationText  = (TextView) findViewById(R.id.screen_goods_details_good_reputation);
		mGoodsCommentText	  = (TextView) findViewById(R.id.screen_goods_details_reputation);
		mNegativeCommentText  = (TextView) findViewById(R.id.screen_goods_details_negative_comment);	
		mCommentListView	  = (ListView) findViewById(R.id.screen_goods_details_comment_listview);
		mReturnBtn			  = (ImageView) findViewById(R.id.screen_goods_details_return_btn);
		mShareBtn			  = (ImageView) findViewById(R.id.screen_goods_details_share_btn);
		mAddCartLayout		  = (LinearLayout) findViewById(R.id.screen_goods_details_add_car_layout);
		mAddCarImg			  = (ImageView) findViewById(R.id.screen_goods_details_add_car_layout_img);
		mAddCarText			  = (TextView) findViewById(R.id.screen_goods_details_add_car_layout_text);
		mCountryNameText	  = (TextView) findViewById(R.id.screen_goods_details_country_name_text);
		mLinkImg			  = (ImageView) findViewById(R.id.screen_goods_details_goods_link_img);
		mTitleNumText		  = (TextView) findViewById(R.id.screen_goods_details_car_num_text);
		mCartBtn			  = (ImageView) findViewById(R.id.screen_goods_details_cart_btn);
		mCollectBtn		      = (ImageView) findViewById(R.id.screen_goods_details_collect_btn);
		mCollectText		  = (TextView) findViewById(R.id.screen_goods_details_collect_text);
		mCollectText.setOnClickListener(this);
		mFlowLayout           = (FlowLayout) findViewById(R.id.screen_goods_details_goods_flowlayout);
		mCommentDetailsLayout = (RelativeLayout) findViewById(R.id.screen_goods_comment_details_layout);
		mCommnetNoneText 	  = (TextView) findViewById(R.id.screen_goods_details_comment_none_text);
		mAddCarImageView      = (ImageView) findViewById(R.id.screen_goods_details_cart_anim_icon);
		mAddCarAnimation 	  = AnimationUtils.loadAnimation(this, R.anim.cart_anim);
		mAddCarAnimation.setAnimationListener(new AddCarAnimitonListener());
		mPromotionsTopLine = findViewById(R.id.screen_goods_details_promotions_container_top_line);
		mPromotionContainer = (RelativeLayout) findViewById(R.id.screen_goods_details_promotions_container);
		mPromotionsLayout = (LinearLayout) findViewById(R.id.screen_goods_details_promotions_layout);
		mAttributesContainer = (RelativeLayout) findViewById(R.id.screen_goods_details_stock_default_container);
		mAttributesLayout = (LinearLayout) findViewById(R.id.screen_goods_details_stock_default_layout);
		mAttributesNumTv = (TextView) findViewById(R.id.screen_goods_details_stock_amount_tv);
		// Shows the cart badge from the locally stored count right away, before any network
		// result.
		int num = Settings.getInt(this, "shop_car_goods_count");
		showShopCarNum(num);
		// Makes the image pager square, as wide and as tall as the screen.
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(UIUtils.screenW, UIUtils.screenW);
		mPageView.setLayoutParams(p);
		mAttributesContainer.setOnClickListener(this);
		mGoodsLinkText.setOnClickListener(this);
		mBrandLayout.setOnClickListener(this);
		mBrandUpLayout.setOnClickListener(this);
		mBrandNameText.setOnClickListener(this);
		mBrandImg.setOnClickListener(this);
		mBrandSearchMoreTv.setOnClickListener(this);
		mBrandDesText.setOnClickListener(this);
		mCommentDetailsLayout.setOnClickListener(this);
		mReturnBtn.setOnClickListener(this);
		mShareBtn.setOnClickListener(this);
		mCollectBtn.setOnClickListener(this);
		mAddCartLayout.setOnClickListener(this);
		mLinkImg.setOnClickListener(this);
		mCartBtn.setOnClickListener(this);
	}


	private void settingWebview() {
		mWebView.requestFocus();
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setBuiltInZoomControls(false);
		mWebView.getSettings().setSupportZoom(true);
		mWebView.getSettings().setDomStorageEnabled(true);
		// Allows 8 MB (1024*1024*8 = 8388608 bytes) of app cache, stored under this app's cache
		// directory.
		mWebView.getSettings().setAppCacheMaxSize(1024*1024*8);
		String appCacheDir = this.getCacheDir().getAbsolutePath();
		mWebView.getSettings().setAppCachePath(appCacheDir);
		mWebView.getSettings().setAppCacheEnabled(true);
		// Wide viewport together with overview mode fits the web page to the screen width.
		mWebView.getSettings().setUseWideViewPort(true);
		mWebView.getSettings().setLoadWithOverviewMode(true);
	}

	@Override
	protected void onResume() {
		// Read again on every resume, since the cart count may have changed on another screen;
		// zero or less hides the badge.
		int num = Settings.getInt(this, "shop_car_goods_count");
		if (num > 0) {
			mTitleNumText.setVisibility(View.VISIBLE);
			mTitleNumText.setText(String.valueOf(num));
		}else{
			mTitleNumText.setVisibility(View.GONE);
		}
		MobclickAgent.onPageStart("商品详情");
		MobclickAgent.onResume(this);
		super.onResume();
	}

	private void getGoodsDetails() {
		new LoadTask(this) {

			@Override
			protected Object doInBackground(Object... params) {
				String uid = "";
				// The user id is sent only for lucky goods; otherwise an empty uid is sent.
				if (RETURN_VIEW == RETURN_VIEW_LUCKY_GOODS) {
					uid = Config.getUserId(GoodsDetailsScreen.this);
				}
				return mParser.getGoodsDetails(goodsId, uid, goodsStockId);
			}

			// On success the type must be parsed before showGoodsTypeTag and setData, since both
			// branch on TYPE. A null result shows a network toast and the no-network helper; the
			// loading dialog is dismissed in both cases.
			protected void onPostExecute(Object result) {

				if (result != null) {
					info = (GoodsDetailsInfo) result;
					TYPE = UIUtils.StringToInt(info.getGoodsType());
					showGoodsTypeTag();
					setData();
					// The current time is added as the query, so each load uses a new URL for the
					// web detail section.
					mUrl = "http://wap.shop.example/goods/goodsdetail/" + info.getId() + ".shtml?"+System.currentTimeMillis();
					loadDatas();
				}else{
					UIUtils.toastShort(GoodsDetailsScreen.this, "请检查网络");
					new NoNetworkUtil(GoodsDetailsScreen.this);
				}
				UIUtils.dismissLoadingDialog();
			};

		}.execute();
	}
	
	private void setData(){
		List<String> list = info.getImages();
		// Views are rebuilt only when there are images; a null or empty list leaves the pager as
		// it was.
		if (list != null && list.size() > 0) {
			mViewList.clear();
			for (int j = 0; j < list.size(); j++) {
				ImageView img = new ImageView(this);
				Config.configImageLoader.DisplayImage(list.get(j), img);
				mViewList.add(img);
			}
			mPageView.initViews(mViewList);
			// Fades the pager in from 10% to full opacity over one second.
			ObjectAnimator.ofFloat(mPageView, "alpha", 0.1f,1f).setDuration(1000).start();
		}
		
		PRICE = info.getPresentPrice();
		mGoodsNameText.setText(info.getName());
		String shortName = info.getShortName();
		// An empty or null short name hides its view instead of showing a blank line.
		if (!"".equals(shortName) && shortName != null) {
			mGoodsShortName.setText(info.getShortName());
		}else{
			mGoodsShortName.setVisibility(View.GONE);
		}
		int sales = UIUtils.StringToInt(info.getSales());
		if (sales > 0) {
			mSalesText.setText(sales + "人已购买");
		}else{
			mSalesText.setVisibility(View.GONE);
		}
		refprice = UIUtils.StringToDouble(info.getRefPrice());
		// The reference price is shown struck through; normal goods show it bare, other types add
		// the "original price" label. A value of 0 or less hides it.
		if (refprice > 0) {
			if (TYPE == TYPE_NOMAL) {
				mGoodsPriceText.setText("￥"+UIUtils.cutZero(refprice));
			}else{
				mGoodsPriceText.setText("原价：￥"+UIUtils.cutZero(refprice));
			}
			mGoodsPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);	
		}else{
			mGoodsPriceText.setVisibility(View.GONE);
		}
		showCountry(info.getCountry());
		purchaseNumber = UIUtils.StringToInt(info.getPurchaseNumber());
		startNumber = UIUtils.StringToInt(info.getFromSaleNumber());
		if (TYPE == TYPE_NOMAL && RETURN_VIEW == GoodsDetailsScreen.RETURN_VIEW_LUCKY_GOODS) {
			mGoodsGetPriceText.setText("幸运价￥" + info.getPresentPrice());
		}else{
			mGoodsGetPriceText.setText("￥" + info.getPresentPrice());
		}
		
		goodsAmount = info.getAmount();
		 
		// A stock amount of 0 turns the add-to-cart button into a sold-out state.
		checkAmount(UIUtils.StringToInt(goodsAmount));
		
        double few = UIUtils.StringToDouble(info.getFew());
        // The discount label is hidden at 8 or more; below that it is shown as, for example, 7.5
        // followed by 折.
        if (few >= 8.0) {
        	mGoodsFewText.setVisibility(View.GONE);
		}else{
			mGoodsFewText.setText(UIUtils.cutZero(few) + "折");
		}
        
        // Savings are cut to whole yuan: a reference price of 99 and a present price of 79.5 give
        // 19.5, shown as 19.
        double cutDownPrice = refprice - UIUtils.StringToDouble(PRICE);
        if (cutDownPrice > 0) {
        	mGoodsCutDownTv.setVisibility(View.VISIBLE);
        	mGoodsCutDownTv.setText("节省了" + (int) cutDownPrice + "元");
		}else{
			mGoodsCutDownTv.setVisibility(View.GONE);
		}
		
		showBrand(info.getBrandId());
		showRevenueType(UIUtils.StringToInt(info.getType()),UIUtils.StringToInt(info.getRepoType()));
		setType(info.getType());
		setMyFlowLayoutData();
		setEvaluateData(info.getEvaluateList());
		setPromotion(info.getPromotionList());
		showDefaultAttribute(info.getAttributeList());
		// Status is read only when the source is above zero; otherwise YAO_STATUS keeps its last
		// value.
		YAO_SOURCE = UIUtils.StringToInt(info.getSource());
		if (YAO_SOURCE > 0) {
			YAO_STATUS = UIUtils.StringToInt(info.getStatus());
		}
	}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// Refreshes the cart through a broadcast, opens the container activity with argument
			// 3, then closes this screen.
			case R.id.floating_shop_car_layout:  
				sendBroadcast(new Intent("com.hq.keatao.updateShopCar"));
				mScreenManager.show(ContaierActivity.class,3);
				finish();
				break;  
			case R.id.screen_goods_details_stock_default_container:
			case R.id.screen_goods_details_add_car_layout:
				// For lucky goods whose status is still above zero, taps do nothing.
				if (RETURN_VIEW == RETURN_VIEW_LUCKY_GOODS && YAO_STATUS > 0) {
					break;
				}
				checkStock();
				break;
			case R.id.screen_goods_details_goods_link:
			case R.id.screen_goods_details_goods_link_img:
				String link = info.getLink();
				// Only a non-empty link opens the agreement screen with mode 2.
				if(!"".equals(link) && link != null){
					mScreenManager.show(MineSettingAgreementScreen.class, link, 2);
				}
				break;
			case R.id.screen_goods_details_brand_layout:
			case R.id.screen_goods_details_brand_up_layout:
			case R.id.screen_goods_details_brand_img:
			case R.id.screen_goods_details_brand_name_text:
			case R.id.screen_goods_details_brand_search_more_text:
			case R.id.screen_goods_details_brand_description_text:
				// brand is set by showBrand during setData, so these taps do nothing until details
				// have loaded.
				if (brand != null) {
					mScreenManager.show(ChoicenessBrandByGoodsScreen.class, brand);
				}
				break;
			case R.id.screen_goods_comment_details_layout:
				mScreenManager.show(WebviewScreen.class, "http://h5.shop.example/goods/msg/" + info.getId() + ".shtml?app=1");
				break;
			case R.id.screen_goods_details_collect_btn:
			case R.id.screen_goods_details_collect_text:
				// Collecting needs a login; without one the user is sent to login with the
				// goods-detail return type.
				if (Settings.getBoolean(GoodsDetailsScreen.this, "is_login", false)) {
					// COLLECTION_MOVE blocks repeat taps while a collect or cancel request is
					// running. It is set back to true when the success animation ends, or at once
					// when the request fails.
					if (COLLECTION_MOVE) {
						if (("0").equals(collect)) {
							COLLECTION_MOVE = false;
							addCollect();
						}else{
							COLLECTION_MOVE = false;
							cancelCollect();
						}
					}
				}else{
					UIUtils.toastShort(GoodsDetailsScreen.this, "您需要先登录");
					mScreenManager.show(MineUserLoginScreen.class, MineUserLoginScreen.LOGIN_RETURN_TYPE_GOODS_DETAIL);
				}
				break;
			case R.id.screen_goods_details_return_btn:
				// Same exit path as the hardware back key in onKeyDown.
				if (COLLECTION_HAS_CHANGE && RETURN_VIEW == RETURN_MY_FAVORITE) {
					mScreenManager.showReturn(MineHomeMyFavoriteScreen.class, true);
				}
				finish();
				break;
			case R.id.screen_goods_details_share_btn:
				if(info!=null){
					shareApp();
				}
				break;
			case R.id.screen_goods_details_cart_btn:
				sendBroadcast(new Intent("com.hq.keatao.updateShopCar"));
				mScreenManager.show(ShopCarHomeScreen.class);
				break;
			default:
				break;
			}
		}
		
		private void shareApp(){
			//初始化回调事件
			mSnsPostListener = new  SocializeListeners.SnsPostListener() {

				@Override
				public void onStart() {}

				@Override
				public void onComplete(SHARE_MEDIA platform, int eCode,
						SocializeEntity entity) {
					if (eCode == 200) {
						share();
					}
				}
			};
			DialogUtil.showShareDialog(GoodsDetailsScreen.this, info.getName(), info.getPresentPrice(), info.getSmallImage(),info.getId(), mSnsPostListener);
		}
		
		private void share(){
			new LoadTask(){

				@Override
				protected Object doInBackground(Object... params) {
					return mMineParser.shareApp(Config.getUserId(GoodsDetailsScreen.this));
				}
				
				@Override
				protected void onPostExecute(Object result) {
					if (result != null) {
						String shareResult = (String) result;
					}
				}
			}.execute();
		}
		
		private void isCollect(){
			new LoadTask(){

				@Override
				protected Object doInBackground(Object... params) {
					return mCollectionParser.checkCollection(Config.getUserId(GoodsDetailsScreen.this),goodsId,goodsStockId);
				}
				
				@Override
				protected void onPostExecute(Object result) {
					super.onPostExecute(result);
					if (result != null) {
						collect = (String) result;
						// The filled icon needs both a "1" result and a logged-in user; any other
						// case shows the empty icon.
						if (("1").equals(collect) && Settings.getBoolean(GoodsDetailsScreen.this, "is_login", false)) {
							mCollectBtn.setBackgroundResource(R.drawable.add_collect_4);
							mCollectText.setTextColor(getResources().getColor(R.color.title_color));
						}else{
							mCollectBtn.setBackgroundResource(R.drawable.sub_collect_4);
							mCollectText.setTextColor(getResources().getColor(R.color.gray));
						}
					}
				}
			}.execute();
		}
		
		private void addCollect(){
			new LoadTask(){

				@Override
				protected Object doInBackground(Object... params) {
					return mCollectionParser.addCollection(Config.getUserId(GoodsDetailsScreen.this),goodsId,goodsStockId);
				}
				protected void onPostExecute(Object result) {
					// On success COLLECTION_MOVE stays false until the collect animation ends; on
					// failure or null it is true again at once so the user can retry.
					COLLECTION_MOVE = !(result != null && "true".equals(result.toString()));
					if (result != null) {
						if ("true".equals(result.toString())) {
							collect = "1";
							addCollectAnimition();
							UIUtils.toastLong(GoodsDetailsScreen.this, "收藏成功");
							mCollectText.setTextColor(getResources().getColor(R.color.title_color));
							COLLECTION_HAS_CHANGE = true;
						}
					}
				};
			}.execute();
		}
		
		private void cancelCollect(){
			new LoadTask(){

				@Override
				protected Object doInBackground(Object... params) {
					return mCollectionParser.cancelCollection(Config.getUserId(GoodsDetailsScreen.this),goodsId,goodsStockId);
				}
				protected void onPostExecute(Object result) {
					// Same guard rule as addCollect: only a failed cancel turns it back on here.
					COLLECTION_MOVE = !(result != null && "true".equals(result.toString()));
					if (result != null) {
						if("true".equals(result.toString())){
							collect = "0";
							subCollectAnimition();
							UIUtils.toastLong(GoodsDetailsScreen.this, "取消成功");
							mCollectText.setTextColor(getResources().getColor(R.color.gray));
							COLLECTION_HAS_CHANGE = true;
						}
					}
				};
			}.execute();
		}
		
		private void setEvaluateData(List<GoodsEvaluateInfo> list){
			// Only a non-null empty list shows the no-comment text with all three counts at 0;
			// otherwise the list is shown with the praise, middle and bad counts from info.
			if (list != null && list.size() == 0) {
				mCommentListView.setVisibility(View.GONE);
				mCommnetNoneText.setVisibility(View.VISIBLE);
				mGoodReputtationText.setText("(0)");
				mGoodsCommentText.setText("(0)");
				mNegativeCommentText.setText("(0)");
			}else{
				adapter.setList(list);
				mCommentListView.setAdapter(adapter);
				UIUtils.setListViewHeightBasedOnChildren(mCommentListView);
				mGoodReputtationText.setText("(" + UIUtils.StringToInt(info.getPraise()) + ")");
				mGoodsCommentText.setText("(" + UIUtils.StringToInt(info.getCentre()) + ")");
				mNegativeCommentText.setText("(" + UIUtils.StringToInt(info.getBad()) + ")");
			}
			// Scrolls back to the top once the list is filled, through the handler so it runs
			// after the current layout pass.
			scrollHandler.sendEmptyMessage(SCROLL_TO_TOP);
		}
		
		private void checkStock(){
			// Unlike the other background tasks here, this one is given the activity, and
			// onPostExecute dismisses the loading dialog whether or not stock came back.
			new LoadTask(this){

				@Override
				protected Object doInBackground(Object... params) {
					String uid = "";
					if (RETURN_VIEW == RETURN_VIEW_LUCKY_GOODS) {
						uid = Config.getUserId(GoodsDetailsScreen.this);
					}
					return mParser.getGoodsStock(goodsId,uid);
				}
				
				protected void onPostExecute(Object result) {
					if (result != null) {
						goodsStock = (GoodsStock) result;
						showStock();
					}
					UIUtils.dismissLoadingDialog();
				};
				
			}.execute();
		}
		
		private void showStock(){
			// Builds the add-to-cart dialog: the price for the default quantity, the quantity
			// controls, and one RadioGroup per attribute, each filled by checkRadioBtn while no
			// choice is made yet, so every item counts toward stock.
			attributesList = goodsStock.getAttributesList();
			itemList = goodsStock.getItemList();
			getLayoutInflater();
			RelativeLayout layout = (RelativeLayout) LayoutInflater.from(GoodsDetailsScreen.this).inflate(R.layout.layout_add_shopping_cat, null);

			TextView privce = (TextView) layout.findViewById(R.id.add_shopping_cat_price);
			privce.setText("￥"+PRICE);
			
			TextView stockNum = (TextView) layout.findViewById(R.id.layout_add_shopping_cat_stock_count_text);
			Button okBtn = (Button) layout.findViewById(R.id.add_shopping_cat_ok);
			ImageView colseBtn = (ImageView) layout.findViewById(R.id.add_shopping_cat_close_img);
			
			LinearLayout container = (LinearLayout) layout.findViewById(R.id.layout_add_shopping_cat_stock_container);

			Button subBtn = (Button) layout.findViewById(R.id.layout_add_shopping_cat_num_sub_btn);
			TextView num = (TextView) layout.findViewById(R.id.layout_add_shopping_cat_num_edit);
			Button addBtn = (Button) layout.findViewById(R.id.layout_add_shopping_cat_num_add_btn);
			TextView purchase = (TextView) layout.findViewById(R.id.layout_add_shopping_cat_purchase_text);
			TextView startText = (TextView) layout.findViewById(R.id.layout_add_shopping_cat_num_count_text);
			ImageView goodsImg = (ImageView) layout.findViewById(R.id.add_shopping_cat_goods_img);
			Config.configImageLoader.DisplayImage(info.getSmallImage(), goodsImg);
			
			// The quantity starts at the minimum sale number when there is one, else 1, and the
			// price shown is for that quantity.
			if (startNumber > 0) {
				UIUtils.colorTextView(startText, "起售%1$s件", String.valueOf(startNumber),R.color.title_color);
				num.setText(String.valueOf(startNumber));
				countMoney(startNumber,privce);
			}else{
				num.setText("1");
				startText.setVisibility(View.GONE);
				countMoney(1,privce);
			}
			if (purchaseNumber > 0) {
				purchase.setVisibility(View.VISIBLE);
				UIUtils.colorTextView(purchase, "（限购%1$s件）", String.valueOf(purchaseNumber),R.color.title_color);
			}
			// A single listener class handles minus, plus, OK and close; it tells them apart by
			// view id.
			subBtn.setOnClickListener(new MyClickListener(num, privce));
			addBtn.setOnClickListener(new MyClickListener(num, privce));

			okBtn.setOnClickListener(new MyClickListener(num, privce));
			colseBtn.setOnClickListener(new MyClickListener(num, privce));
			
			for (int i = 0; i < attributesList.size(); i++) {
				GoodsAttributes attr = attributesList.get(i);
				getLayoutInflater();
				LinearLayout stockLayout = (LinearLayout) LayoutInflater.from(GoodsDetailsScreen.this).inflate(R.layout.item_one_line_gridview, null);
				TextView stockName = (TextView) stockLayout.findViewById(R.id.item_one_line_gridview_stock_title);
				RadioGroup radioGroup = (RadioGroup) stockLayout.findViewById(R.id.fragment_choiceness_berserk_gridview);
				stockName.setText(attr.getName());
				// The group index i is the key into checkStockMap and the order used by
				// refreshRadioGroup.
				AddShopCarGroupData data  = new AddShopCarGroupData(i,radioGroup,attr);
				radioGroup.setOnCheckedChangeListener(new MyClickChangeListener(i, num, attr, stockNum, goodsImg,privce));
				groupList.add(data);
				checkRadioBtn(data,false);
				// Groups after the first get a 10 px top margin.
				if (i > 0) {
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(UIUtils.screenW, LinearLayout.LayoutParams.WRAP_CONTENT);
					params.setMargins(0, 10, 0, 0);
					stockLayout.setLayoutParams(params);
				}
				container.addView(stockLayout, i);
			}
			// Any confirm dialog still open is dismissed before the new one is shown.
			UIUtils.dismissConfirmDialog();
			UIUtils.showAddcar(GoodsDetailsScreen.this, layout);
		}
		
		
		// Finds the group that holds the value just chosen; the outer loop keeps going, so if
		// several groups share that value the last one wins. Every group after it is rebuilt
		// against the new choices; choosing in the last group rebuilds nothing.
		private void refreshRadioGroup(String checkName){
			int index = -1;
			int size = groupList.size();
			for (int i = 0; i < size; i++) {
				AddShopCarGroupData data = groupList.get(i);
				List<StockAttr> valueList = data.getAttr().getValues();
				for (int j = 0; j < valueList.size(); j++) {
					String value = valueList.get(j).getValue();
					if (checkName.equals(value)) {
						index = i;
						break;
					}
				}
			}
			if (index != -1 && index < size - 1) {
				for (int i = index + 1; i < size; i++) {
					AddShopCarGroupData data = groupList.get(i);
					checkRadioBtn(data,true);
				}
			}
		}
		
		// Updates one group's buttons from stock. First it keeps only items whose attributes match
		// every entry in checkStockMap, then for each value of this group it sums the stock of the
		// remaining items that have it. Example: with color=red chosen and items (red,S,5),
		// (red,M,0), (blue,S,3), size S sums to 5 and M to 0, so M is greyed out.
		private void checkRadioBtn(AddShopCarGroupData data, boolean first){

			GoodsAttributes attr = data.getAttr();
			RadioGroup radioGroup = data.getRadioGroup();
			tempItemList = (ArrayList<GoodsItems>) itemList.clone();
			GoodsItems item;
			ArrayList<GoodsItems> deleList = new ArrayList<GoodsItems>();
			for (int j = 0; j < tempItemList.size(); j++) {
				item = tempItemList.get(j);
				int hasCount = 0;
				List<GoodsAttributes> itemAttrList = item.getAttributesList();
				for (int k = 0; k < itemAttrList.size(); k++) {
					GoodsAttributes itemAttr = itemAttrList.get(k);
					String itemAttrName = itemAttr.getName();
					String itemAttrValue = itemAttr.getValues().get(0).getValue();
					for (HasAttributes hasAttributes : checkStockMap.values()) {
						String hasName = hasAttributes.getName();
						String hasValue = hasAttributes.getValue();
						if (itemAttrName.equals(hasName) && itemAttrValue.equals(hasValue)) {
							hasCount++;
						}
					}
				}
				// An item stays only if it matched as many pairs as there are choices; with no
				// choices every item has 0 matches and stays.
				if (hasCount != checkStockMap.size()) {
					deleList.add(item);
				}
			}
			tempItemList.removeAll(deleList);
			List<StockAttr> attrValuesList = attr.getValues();
			for (int i = 0; i < attrValuesList.size(); i++) {
				int count = 0;
				StockAttr stockAttr = attrValuesList.get(i);
				String values = stockAttr.getValue();
				for (int j = 0; j < tempItemList.size(); j++) {
					item = tempItemList.get(j);
					List<GoodsAttributes> itemAttrList = item.getAttributesList();
					for (int k = 0; k < itemAttrList.size(); k++) {
						GoodsAttributes itemAttr = itemAttrList.get(k);
						String itemAttrName = itemAttr.getName();
						String itemAttrValue = itemAttr.getValues().get(0).getValue();
						if (itemAttrName.equals(attr.getName()) && values.equals(itemAttrValue)) {
							count += UIUtils.StringToInt(item.getAmount());
						}
					}
				}
				// Buttons are reused by position. A missing child is created with id i, which
				// onCheckedChanged relies on when it calls findViewById(checkedId).
				RadioButton btn = (RadioButton) radioGroup.getChildAt(i);
				RadioGroup.LayoutParams radipParams = null;
				boolean isNew = false;  //用来判断radiobtn是不是新增的
				if (btn == null) {
					getLayoutInflater();
					btn = (RadioButton) LayoutInflater.from(GoodsDetailsScreen.this).inflate(R.layout.item_goods_stock_radio_btn, null);
					radipParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
					radipParams.setMargins(0, 0, UIUtils.dipToPixels(GoodsDetailsScreen.this, 10), 0);
					btn.setId(i);
					isNew = true;
				}
				// Status 3 means out of stock and the button cannot be clicked; status 2 means it
				// can.
				if (count == 0) {
					stockAttr.setStatus(3); //3，无货状态；2可以点击状态
					btn.setTextColor(getResources().getColor(R.color.light_gray));
					btn.setBackgroundResource(R.drawable.stock_no_check);
					btn.setClickable(false);
				}else{
					stockAttr.setStatus(2);
					btn.setTextColor(getResources().getColor(R.color.black));
					btn.setChecked(false);
					btn.setClickable(true);
				}
				if (isNew) {
					//只针对第一次新增的按钮去设置文字和添加
					btn.setText(values);
					radioGroup.addView(btn, i, radipParams);
				}
				
				if (btn.isClickable()) {
					// A value is picked automatically when only one matching item is left or the
					// group has just one value; else it is left unchecked.
					if (tempItemList.size() == 1 | attrValuesList.size() == 1) {
						btn.setChecked(true);
					}else{
						btn.setChecked(false);
						btn.setTextColor(getResources().getColor(R.color.black));
					}
				}
			}
		}

		
		private void countMoney(int number,TextView price){
			// Price times quantity, for example 19.9 times 3 gives 59.7, shown through cutZero.
			double money = UIUtils.StringToDouble(PRICE) * number;
			price.setText("￥"+UIUtils.cutZero(money));
		}
		private class MyClickListener implements View.OnClickListener{
			TextView num;
			TextView price;
			
			MyClickListener(TextView num , TextView price){
				this.num = num;
				this.price = price;
			}
			@Override
			public void onClick(View v) {
				int count = UIUtils.StringToInt(num.getText().toString());
				switch (v.getId()) {
				case R.id.layout_add_shopping_cat_num_sub_btn:
					// Minus stops at 1 when there is no minimum, or at startNumber when there is,
					// and then shows a toast with the minimum.
					if (CAN_SUBMINT) {
						if (startNumber == 0) {
							if (count > 1) {
								int number = count - 1;
								num.setText(String.valueOf(number));
								countMoney(number, price);
							}
						}else{
							if (count > startNumber) {
								int number = count - 1;
								num.setText(String.valueOf(number));
								countMoney(number, price);
							}else{
								UIUtils.toastShort(GoodsDetailsScreen.this, "该商品"+ startNumber + "件起售");
							}
						}
					}else{
						UIUtils.toastShort(GoodsDetailsScreen.this, "请选择商品信息");
					}
					break;
				case R.id.layout_add_shopping_cat_num_add_btn:
					if (CAN_SUBMINT) {
						int amount = UIUtils.StringToInt(goodsAmount);
						// Group goods are limited only by the purchase limit; other goods are
						// limited by the stock amount and, when set, the purchase limit too.
						// Example: with stock 3 and a limit of 2, a count of 2 cannot grow.
						if (TYPE == TYPE_GROUP ) {
							if (purchaseNumber != 0 && count < purchaseNumber) {
								count += 1;
								num.setText(String.valueOf(count));
								countMoney(count, price);
							}
							else if(purchaseNumber == 0 ){
								count += 1;
								num.setText(String.valueOf(count));
								countMoney(count, price);
							}
						}else{
							if (purchaseNumber != 0 ) {
								if (count < amount & purchaseNumber > count) {
									count += 1;
									num.setText(String.valueOf(count));
									countMoney(count, price);
								}
							}else {
								if (count < amount) {
									count += 1;
									num.setText(String.valueOf(count));
									countMoney(count, price);
								}
							}
						}
					}else{
						UIUtils.toastShort(GoodsDetailsScreen.this, "请选择商品类型");
					}
					break;
				case R.id.add_shopping_cat_ok:
					if (CAN_SUBMINT) {
						if (count > 0) {
							addShopCar(String.valueOf(count));
						}else{
							UIUtils.toastShort(GoodsDetailsScreen.this, "请添加数量");
						}
					}else{
						UIUtils.toastShort(GoodsDetailsScreen.this, "请选择商品属性");
					}
					break;
				case R.id.add_shopping_cat_close_img:
					// Closing drops every choice so the next dialog starts empty.
					clearCheckData();
					UIUtils.dismissConfirmDialog();
					break;
				default:
					break;
				}
			}
			
		}
		private void clearCheckData(){
			groupList.clear();
			checkStockMap.clear();
			CAN_SUBMINT = false;
			HAS_CHECK_NUM = 0;
		}
		// On success: clear the choices, close the dialog, refresh the cart by broadcast, play the
		// fly-to-cart animation, update the stored count, then reload details for the added stock
		// id with the added quantity as HAS_CHECK_NUM.
		private void addShopCar(final String amount){
			new LoadTask(){

				@Override
				protected Object doInBackground(Object... params) {
					int type = 0;
					if (RETURN_VIEW == RETURN_VIEW_LUCKY_GOODS) {
						// Lucky goods go to the cart with type 1, all others with type 0.
						type = 1;
					}
					return shopcarParser.addCart(Config.getUserId(GoodsDetailsScreen.this), goodsId, stockId,amount, type);
				}
				
				protected void onPostExecute(Object result) {
					if (result != null) {
						if("true".equals(result.toString())){
							clearCheckData();
							clearData();
							UIUtils.dismissConfirmDialog();
							UIUtils.toastShort(GoodsDetailsScreen.this, "添加成功");
							
							sendBroadcast(new Intent("com.hq.keatao.updateShopCar"));
							
							mAddCarImageView.setVisibility(View.VISIBLE);  
							mAddCarImageView.startAnimation(mAddCarAnimation);
							new GoodsNumUtils(GoodsDetailsScreen.this);
							GoodsNumUtils.updateShopCarNum();
							//刷新之前的库存
							goodsStockId = stockId;
							HAS_CHECK_NUM = UIUtils.StringToInt(amount);
							getGoodsDetailsNoDialog();
						}
					}
				}
			}.execute();
		}
		
		private void clearData(){
			if (groupList.size()>0) {
				groupList.clear();
			}
			if (checkStockMap.size()>0) {
				checkStockMap.clear();
			}
		}
		
		
		private class MyClickChangeListener implements RadioGroup.OnCheckedChangeListener{
			int index;
			GoodsAttributes attr;
			TextView editNum;
			TextView stockNumText;
			ImageView goodsImg;
			TextView privceText;
			
			public MyClickChangeListener(int index, TextView num, GoodsAttributes attr, TextView stockNum,ImageView goodsImg,TextView privceText) {
				this.index = index;
				this.editNum = num;
				this.stockNumText = stockNum;
				this.attr = attr;
				this.goodsImg = goodsImg;
				this.privceText = privceText;
			}

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				Log.i("groupId", String.valueOf(group.getId()));
				for (int i = 0; i < group.getChildCount(); i++) {
					RadioButton btn = (RadioButton) group.getChildAt(i);
					if (btn.isClickable()) {
						btn.setTextColor(getResources().getColor(R.color.black));
					}
				}
				RadioButton checkBtn = (RadioButton) group.findViewById(checkedId);
				// The listener can run for a button that ended up unchecked; only a checked button
				// goes on.
				if (!checkBtn.isChecked()) {
					return;
				}
				checkBtn.setTextColor(getResources().getColor(R.color.title_color));
				String checkName = checkBtn.getText().toString();
				
				if (checkBtn.isClickable()) {
					checkStockMap.put(index, new HasAttributes(attr.getName(), checkName));
					// Removes choices of the groups after this one. Example: with choices for 0, 1
					// and 2, a tap in group 0 removes 1 then 2 as the size shrinks.
					for (int i = index +1 ; i < checkStockMap.size() +1 ; i++) {
						HasAttributes attributes = checkStockMap.get(i);
						if (attributes != null) {
							checkStockMap.remove(i);
						}
					}
					refreshRadioGroup(checkName);
					// Each item gets one count per chosen value it holds (at most one per value),
					// so an item matching every choice ends with a count equal to the number of
					// choices. tempItemList is whatever the latest checkRadioBtn call left.
					for (HasAttributes attributes : checkStockMap.values()) {
						String name = attributes.getValue();
						for (int i = 0; i < tempItemList.size(); i++) {
							GoodsItems item = tempItemList.get(i);
							List<GoodsAttributes> goodsAttList = item.getAttributesList();
							for (int j = 0; j < goodsAttList.size(); j++) {
								GoodsAttributes goodsAtt = goodsAttList.get(j);
								String value = goodsAtt.getValues().get(0).getValue();
								if (name.equals(value)) {
									item.setCount(item.getCount() + 1);
									break;
								}
							}
						}
					}
					GoodsItems checkItem = null;
					// The last item whose count equals the number of choices is taken as the
					// match.
					for (int i = 0; i < itemList.size(); i++) {
						GoodsItems item = itemList.get(i);
						if (item.getCount() == checkStockMap.size()) {
							checkItem = item;
						}
					}
					if (checkItem != null) {
						String price = checkItem.getPrice();
						if (!"".equals(price) && price != null) {
							PRICE = checkItem.getPrice();
						}
						int payNum = UIUtils.StringToInt(editNum.getText().toString().trim());
						countMoney(payNum, privceText);
						goodsAmount = checkItem.getAmount();
						// Group goods do not show the stock amount.
						if (TYPE != TYPE_GROUP) {
							UIUtils.colorTextView(stockNumText, "库存%1$s件",goodsAmount,R.color.title_color);
						}
						
						String img = checkItem.getImag();
						if (!"".equals(img) && img != null) {
							goodsImg.setVisibility(View.VISIBLE);
							Config.configImageLoader.DisplayImage(checkItem.getImag(), goodsImg);
						}
					}
					
					// Submission needs a choice for every attribute group and a matching item,
					// whose id becomes stockId.
					if (attributesList.size() == checkStockMap.size()) {
						if (checkItem != null) {
							stockId = checkItem.getId();
							CAN_SUBMINT = true;
						}else{
							CAN_SUBMINT = false;
						}
					}else{
						CAN_SUBMINT = false;
					}
					
					// Counts are reset on every item so the next choice starts counting from zero.
					for (GoodsItems goodsItem : itemList) {
						goodsItem.setCount(0);
					}
				}
			}
		}
		
		private void showShopCarNum(int num){
			if (num > 0) {
				mTitleNumText.setVisibility(View.VISIBLE);
				mTitleNumText.setText(String.valueOf(num));
			}else{
				mTitleNumText.setVisibility(View.GONE);
			}
		}
		
		private void showGoodsTypeTag(){
			// Timed and seckill goods start a countdown from the end time minus the server's
			// present time, ticking every second; bargain goods show the banner without time, and
			// other types hide the banner.
			if (TYPE == TYPE_TIME) {
				mGoodsTypeLayout.setBackgroundResource(R.drawable.goods_detail_goodstype_time_bg);
				mGoodsTypeLine.setBackgroundResource(R.color.goods_type_time_line_color);
				mGoodsTypeBgImg.setImageBitmap(UIUtils.drawbleToBitmap(this, R.drawable.goods_detail_goodstype_time_text_img));
				DetailActivities activities = info.getActivities();
				long presentTime = UIUtils.StringToLong(activities.getPresentTime());
				long endTime = UIUtils.StringToLong(activities.getEndTime());
				timer = new Timer(endTime - presentTime, 1000, mGoodsTypeTimeText);
				timer.start();
			}else if (TYPE == TYPE_BARGAIN) {
				mGoodsTypeLayout.setBackgroundResource(R.drawable.goods_detail_goodstype_bargain_bg);
				mGoodsTypeLine.setBackgroundResource(R.color.goods_type_bargain_line_color);
				mGoodsTypeBgImg.setImageBitmap(UIUtils.drawbleToBitmap(this, R.drawable.goods_detail_goodstype_bargain_text_img));
				mGoodsTypeTimeText.setVisibility(View.GONE);
			}else if (TYPE == TYPE_SECKILL) {
				mGoodsTypeLayout.setBackgroundResource(R.drawable.goods_detail_goodstype_seckill_bg);
				mGoodsTypeLine.setBackgroundResource(R.color.goods_type_seckill_line_color);
				mGoodsTypeBgImg.setImageBitmap(UIUtils.drawbleToBitmap(this, R.drawable.goods_detail_goodstype_seckill_text_img));
				DetailSeckill seckill = info.getSeckill();
				long presentTime = UIUtils.StringToLong(seckill.getPresentTime());
				long endTime = UIUtils.StringToLong(seckill.getEndTime());
				timer = new Timer(endTime - presentTime, 1000, mGoodsTypeTimeText);
				timer.start();
			}else{
				mGoodsTypeLine.setBackgroundResource(R.color.title_color);
				mGoodsTypeLayout.setVisibility(View.GONE);
			}
		}
		
		private void checkAmount(int number){
			if (number == 0) {
				mAddCartLayout.setClickable(false);
				mAttributesContainer.setClickable(false);
				mAddCartLayout.setBackgroundResource(R.drawable.add_shop_car_no_stock_bg);
				mAddCarImg.setVisibility(View.GONE);
				mAddCarText.setText("已抢光");
			}
		}
		
		private void showCountry(String country){
			mCountryNameText.setText(country);
			// The flag is looked up only for a named country other than China, and set only when
			// the lookup returns an image name.
			if (!"".equals(country) && country != null) {
				//这里只是判断是否为中国的
				if (!"中国".equals(country)) {
					CountryInfo countryInfo = Config.categoryDao.findCountryByName(country);
					String img = countryInfo.getImage();
					if (!"".equals(img) && img != null) {
						mCountryImg.setBackgroundResource(UIUtils.getImgFromRes(this, img));
					}
				}
			}
		}
		
		private void showRevenueType(int type, int repoType){
	        // Type 1 shows the official icon; type 2 shows free-duty for repo type 1 and
	        // direct-mail for repo type 2; any other pair leaves the icon unchanged.
	        if (type == 1) {
	        	mRevenueImg.setImageBitmap(UIUtils.drawbleToBitmap(this, R.drawable.icon_detail_officials));
	        }else if (type == 2 && repoType == 1) {
	        	mRevenueImg.setImageBitmap(UIUtils.drawbleToBitmap(this, R.drawable.icon_detail_free_duty));
			}else if (type == 2 && repoType == 2) {
				mRevenueImg.setImageBitmap(UIUtils.drawbleToBitmap(this, R.drawable.icon_detail_direct_mail));
			}
		}
		
		@SuppressLint("ResourceAsColor")
		class Timer extends CountDownTimer {
			TextView textview;
			public Timer(long millisInFuture, long countDownInterval, TextView textview) {
				super(millisInFuture, countDownInterval);
				this.textview = textview;
			}
			@SuppressLint("ResourceAsColor")
			@Override
			public void onTick(long millisUntilFinished) {
				// CountDownTimer gives milliseconds; they are turned into whole seconds before
				// formatting.
				long secondsLeft = millisUntilFinished / 1000;
				textview.setText("还剩 " + UIUtils.goodsDetailTime(GoodsDetailsScreen.this, secondsLeft, R.color.title_color));
			}
			@Override
			public void onFinish() {
				textview.setVisibility(View.GONE);
				
			}
		}
		
		private void showBrand(String brandId){
			brand = searchCategoryDao.findBrandById(brandId);
			// Example: name "Acme" with Chinese name "阿克米" gives "Acme / 阿克米"; when only one is
			// present, only that one is shown. Nothing is filled when the found brand has no id.
			if (brand.getId() != null && !"".equals(brand.getId())) {
				StringBuffer sb = new StringBuffer();
				String name = brand.getName();
				String chineseName = brand.getChineseName();
				if(!"".equals(name) && name != null){
					sb.append(name);
				}
				if(!"".equals(name) && name != null && !"".equals(chineseName) && chineseName != null){
					sb.append(" / " + chineseName);
				}else if (!"".equals(chineseName) && chineseName != null) {
					sb.append(chineseName);
				}
				Config.configImageLoader.DisplayImage("http://image.shop.example/" + brand.getSmallIcon(), mBrandImg);
				mBrandNameText.setText(sb.toString());
				mBrandDesText.setText(brand.getDescription());
			}
		}
		
		private void setMyFlowLayoutData(){
	        // Old tags are removed first, since a reload after add-to-cart runs this again.
	        if (mFlowLayout.getChildCount() > 0) {
	        	mFlowLayout.removeAllViews();
			}
	    	LayoutInflater inflater=LayoutInflater.from(this);
	    	List<TextView> textList = new ArrayList<TextView>();
	    	TextView text;
	    	for (int i = 0; i < mFlowLayoutList.length; i++) {
	    		text = (TextView) inflater.inflate(mFlowLayoutList[i], mFlowLayout, false);
	    		textList.add(text);
	    	}
	    	// The quality tag is always shown; warehouse or mail depends on repo type 1 or 2,
	    	// returns only when the day count is not "0", and free postage only when its text is
	    	// not empty.
	    	mFlowLayout.addView(textList.get(0));
	    	if ("1".equals(info.getRepoType())) {
	    		mFlowLayout.addView(textList.get(1));
	    	}else if ("2".equals(info.getRepoType())) {
	    		mFlowLayout.addView(textList.get(2));
	    	}
	    	if(!"0".equals(info.getNumberDays())){
		    	textList.get(3).setText(info.getNumberDays()+"天退货");
		    	mFlowLayout.addView(textList.get(3));
	    	}
	    	String free = info.getFree();
	    	if (!"".equals(free) && free != null) {
				textList.get(4).setText(free);
				mFlowLayout.addView(textList.get(4));
			}
		}
		
		private void setType(String type){
			// Type "2" shows fixed service text that cannot be clicked and hides the link arrow;
			// type "1" makes the link visible.
			if ("2".equals(type)) {
				mGoodsLinkText.setText("由示例商城提供服务");
				mGoodsLinkText.setTextColor(getResources().getColor(R.color.gray));
				mGoodsLinkText.setClickable(false);
				mLinkImg.setVisibility(View.GONE);
			}else if("1".equals(type)){
				mGoodsLinkText.setVisibility(View.VISIBLE);
			}
		}
		
		private void setPromotion(List<Promotions> promotionList){
			if (mPromotionsLayout.getChildCount() > 0) {
				mPromotionsLayout.removeAllViews();
			}
			int size = promotionList.size();
			// An empty list hides the whole promotion section; otherwise each name gets a row,
			// with a 5 px top margin after the first.
			if (size > 0) {
				LinearLayout layout;
				TextView text;
				for (int i = 0; i < size; i++) {
					layout = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_goods_detail_promotions_item, null);
					text = (TextView) layout.findViewById(R.id.layout_goods_detail_promotion_name_text);
					text.setText(promotionList.get(i).getName());
					if (i > 0) {
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						params.setMargins(0, 5, 0, 0);
						layout.setLayoutParams(params);
					}
					mPromotionsLayout.addView(layout,i);
				}
			}else{
				mPromotionsTopLine.setVisibility(View.GONE);
				mPromotionContainer.setVisibility(View.GONE);
			}
		}
		
		private void showDefaultAttribute(List<HasAttributes> attributeList){
			if (mAttributesLayout.getChildCount() > 0) {
				mAttributesLayout.removeAllViews();
			}
			int size = attributeList.size();
			for (int i = 0; i < size; i++) {
				HasAttributes att = attributeList.get(i);
				TextView text;
				text = (TextView) getLayoutInflater().inflate(R.layout.textview_goods_detail_default_attribute, null);
				String value = att.getValue();
				// Stops at the first value 默认 (default), so that value and every later one are
				// left out.
				if ("默认".equals(value)) {
					break;
				}
				text.setText(value);
				if (i > 0) {
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					params.setMargins(20, 0, 0, 0);
					text.setLayoutParams(params);
				}
				mAttributesLayout.addView(text);
			}
			// Shows the last added quantity if there is one, else the minimum sale number when it
			// is 2 or more, else 1 piece.
			if (HAS_CHECK_NUM == 0 && startNumber < 2) {
				mAttributesNumTv.setText("1件");
			}else if (HAS_CHECK_NUM == 0 && startNumber >= 2) {
				mAttributesNumTv.setText(startNumber + "件");
			}else if (HAS_CHECK_NUM > 0) {
				mAttributesNumTv.setText(HAS_CHECK_NUM + "件");
			}
		}
		@Override
		protected void onDestroy() {
			if (overseasBtimap != null && !overseasBtimap.isRecycled()) {
				overseasBtimap.recycle();
			}
			if (inlandBitmap != null && !inlandBitmap.isRecycled()) {
				inlandBitmap.recycle();
			}
			mGoodsTypeLayout.setBackgroundResource(0);
			mGoodsTypeLine.setBackgroundResource(0);
			mGoodsTypeBgImg.setImageBitmap(null);
			mRevenueImg.setImageBitmap(null);
			mCollectBtn.setImageBitmap(null);
			// The countdown is cancelled so it stops updating a view on a finished screen.
			if (timer != null) {
				timer.cancel();
			}
			System.gc();
			super.onDestroy();
		}
		
		private class AddCarAnimitonListener implements Animation.AnimationListener {
			@Override
			public void onAnimationEnd(Animation animation) {
				// When the fly-to-cart animation ends, the badge is refreshed from the stored
				// count.
				mAddCarImageView.setVisibility(View.GONE);
				scrollHandler.sendEmptyMessage(UPDATE_CAR_NUM);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {}

			@Override
			public void onAnimationStart(Animation animation) {}

		}

		@SuppressLint("JavascriptInterface")
		private void initWebview() {
			WebViewClient webViewClient = new WebViewClient() {
				@Override
				public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
					Log.e("GoodsDetailScreen","没有网络");
				};
				
				@Override
				public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
					// Any SSL error cancels the page load.
					handler.cancel();
				}
			};
			mWebView.setWebViewClient(webViewClient);

			mWebView.setOnKeyListener(new View.OnKeyListener() {

				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					boolean b = false;
					// Back moves through the page's own history first; only when there is no
					// history does the key go on to the activity.
					if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
						if (mWebView.canGoBack()) {
							mWebView.goBack();
							b = true;
						}
					}
					return b;
				}
			});

			WebChromeClient wvcc = new WebChromeClient() {
				@Override
				public void onConsoleMessage(String message, int lineNumber, String sourceID) {
					Log.e("GoodsDetailScreen", message + "," + lineNumber + "," + sourceID);
				}

				@Override
				public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
					// Each quota request is met by granting twice the size the page asked for.
					quotaUpdater.updateQuota(requiredStorage * 2);
				}

				@Override
				public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
					quotaUpdater.updateQuota(estimatedDatabaseSize * 2);
				}

				@Override
				public void onProgressChanged(WebView view, int newProgress) {
				}
			};
			mWebView.setWebChromeClient(wvcc);
		}

		public void loadDatas() {
			if (!TextUtils.isEmpty(mUrl)) {
				mWebView.loadUrl(mUrl);
			}
		}
		
		private void addCollectAnimition(){
			collectAnimition = new AnimationDrawable();   
		    // Builds four 200 ms frames, so the loop below sums to 800 ms; after that the frame
		    // animation is swapped for the last still image and repeat taps are allowed again.
		    for (int i = 1; i <= 4; i++) {   
		    	try {
		    		int id = this.getResources().getIdentifier("add_collect_"+i, "drawable", getPackageName());
			    	Bitmap bm = UIUtils.drawbleToBitmap(this, id);
			    	Drawable drawable = UIUtils.setBitmapToDrawble(bm);
			    	collectAnimition.addFrame(drawable, 200); 
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		    collectAnimition.setOneShot(false);
		    mCollectBtn.setBackgroundDrawable(collectAnimition);
		    mCollectBtn.setImageBitmap(null);
		    collectAnimition.start();
		    int duration = 0;
			for (int i = 0; i < collectAnimition.getNumberOfFrames(); i++) {
				duration += collectAnimition.getDuration(i);
			}
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					UIUtils.removeFrameAnimation(mCollectBtn);
	    			mCollectBtn.setBackgroundResource(R.drawable.add_collect_4);
	    			COLLECTION_MOVE = true;
				}
			}, duration);
		}
		
		private void subCollectAnimition(){
			collectAnimition = new AnimationDrawable();   
		    // Same steps as addCollectAnimition, using the sub_collect frames and ending on the
		    // empty icon.
		    for (int i = 1; i <= 4; i++) {   
		    	try {
		    		int id = this.getResources().getIdentifier("sub_collect_"+i, "drawable", getPackageName());
			    	Bitmap bm = UIUtils.drawbleToBitmap(this, id);
			    	Drawable drawable = UIUtils.setBitmapToDrawble(bm);
			    	collectAnimition.addFrame(drawable, 200); 
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		    collectAnimition.setOneShot(false);
		    mCollectBtn.setBackgroundDrawable(collectAnimition);
		    mCollectBtn.setImageBitmap(null);
		    collectAnimition.start();
		    int duration = 0;
			for (int i = 0; i < collectAnimition.getNumberOfFrames(); i++) {
				duration += collectAnimition.getDuration(i);
			}
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					UIUtils.removeFrameAnimation(mCollectBtn);
	    			mCollectBtn.setBackgroundResource(R.drawable.sub_collect_4);
	    			COLLECTION_MOVE = true;
				}
			}, duration);
		}
		
		private Handler scrollHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				// Only a count above zero is shown here; the badge is not hidden at zero.
				case UPDATE_CAR_NUM:
					int num = Settings.getInt(GoodsDetailsScreen.this, "shop_car_goods_count");
					if (num > 0) {
						mTitleNumText.setVisibility(View.VISIBLE);
						mTitleNumText.setText(String.valueOf(num));
					}
					break;
				case SCROLL_TO_TOP:
					mScrollView.scrollTo(0, 0);
					break;
				default:
					break;
				}
			};
		};
		
		// Same as getGoodsDetails but without a loading dialog; used after add-to-cart so the page
		// refreshes in place.
		private void getGoodsDetailsNoDialog(){
			new LoadTask(){

				@Override
				protected Object doInBackground(Object... params) {
					String uid = "";
					if (RETURN_VIEW == RETURN_VIEW_LUCKY_GOODS) {
						uid = Config.getUserId(GoodsDetailsScreen.this);
					}
					return mParser.getGoodsDetails(goodsId, uid, goodsStockId);
				}

				protected void onPostExecute(Object result) {

					if (result != null) {
						info = (GoodsDetailsInfo) result;
						TYPE = UIUtils.StringToInt(info.getGoodsType());
						showGoodsTypeTag();
						setData();
						mUrl = "http://wap.shop.example/goods/goodsdetail/" + info.getId() + ".shtml?"+System.currentTimeMillis();
						loadDatas();
					}else{
						UIUtils.toastShort(GoodsDetailsScreen.this, "请检查网络");
						new NoNetworkUtil(GoodsDetailsScreen.this);
					}
				};

			}.execute();
		}
		
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			boolean b = true;
			// The first back press leaves the screen, reopening favorites if the collection state
			// changed there; other keys and repeats go to the default handling.
			if ((KeyEvent.KEYCODE_BACK == keyCode) && (event.getRepeatCount() == 0)) {// 表示按返回键时的操作
				if (COLLECTION_HAS_CHANGE && RETURN_VIEW == RETURN_MY_FAVORITE) {
					mScreenManager.showReturn(MineHomeMyFavoriteScreen.class, true);
				}
				finish();
			}else{
				b = super.onKeyDown(keyCode, event);
			}
			return b;
		}
		
		@Override
		public void onPause() {
			super.onPause();
			// Ends the analytics page and session that onResume started.
			MobclickAgent.onPageEnd("商品详情");
			MobclickAgent.onPause(this);
		}
}
