/*
 * Drives one checkout screen from confirming goods to paying for them. The screen reads the goods
 * list, price summary and ids from the launching intent, then loads the default address and, after
 * that, the coupon count. It recomputes the price through the server when an address or coupon
 * comes back via onNewIntent. Submitting creates the order through one of four server calls chosen
 * by VIEW_TYPE; on success VIEW_TYPE becomes 2 and the layout switches to payment mode. Paying
 * first reports the chosen channel to the server, then hands off to Alipay, WeChat or the bank
 * screen, whose results come back through mHandler or two broadcast receivers.
 */
package com.hq.keatao.ui.screen.shopcar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.json.JSONObject;

import com.hq.keatao.KeataoApplication;
import com.hq.keatao.R;
import com.hq.keatao.adapter.shopcar.ConfirmOrderGoodsAdapter;
import com.hq.keatao.adapter.shopcar.ConfirmOrderPriceDetailAdapter;
import com.hq.keatao.common.Config;
import com.hq.keatao.lib.model.cart.CarSettle;
import com.hq.keatao.lib.model.mine.AddressInfo;
import com.hq.keatao.lib.model.mine.Coupon;
import com.hq.keatao.lib.model.shopcar.CofirmPriceDetail;
import com.hq.keatao.lib.model.shopcar.Preferential;
import com.hq.keatao.lib.model.shopcar.ShopCarGoods;
import com.hq.keatao.lib.model.shopcar.ShopCarList;
import com.hq.keatao.lib.parser.OrderParser;
import com.hq.keatao.lib.parser.SeckillParser;
import com.hq.keatao.lib.parser.mine.AddressParser;
import com.hq.keatao.lib.parser.mine.CouponCodeParser;
import com.hq.keatao.logic.LoadTask;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.ui.screen.mine.MineAddAddressScreen;
import com.hq.keatao.ui.screen.mine.MineHomeCouponScreen;
import com.hq.keatao.ui.screen.order.OrderHomeScreen;
import com.hq.keatao.ui.utils.GoodsNumUtils;
import com.hq.keatao.ui.utils.UIUtils;
import com.hq.keatao.ui.utils.pay.AliPayUtil;
import com.hq.keatao.ui.utils.pay.WeixinPay;
import com.hq.keatao.ui.widgets.MySearchTitle;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * ClassName: ShopCarConfirmScreen
 *
 * @description 确认商品信息界面
 */
@SuppressLint({"HandlerLeak", "ClickableViewAccessibility", "InflateParams"})
public class ShopCarConfirmScreen extends Activity implements OnTouchListener {

    // 常规订单
    public static final int ORDER_TYPE_SHOPCAR = 1;
    // 商品详情立即购买
    public static final int ORDER_TYPE_GOODS_DETAIL = 2;
    // 秒杀
    public static final int ORDER_TYPE_SECKILL = 3;

    // 摇到底
    public static final int ORDER_TYPE_YAO = 4;
    // 甩到底
    public static final int DESENO_SNAP = 4;
    // 秒杀
    public static final int SECKILL = 5;
    // VIEW_TYPE values for the buy-now and shake flows; subMoney, createBuyOrder and the submit
    // branch compare VIEW_TYPE against them, and GOODS_YAO alone turns on the isSnap flag.
    public static final int GOODS_BUY = 6;
    public static final int GOODS_YAO = 7;
    // 支付订单
    public static final int RQF_PAY = 1;
    // Price summary from the intent's "carSettle" extra; it must be present because onCreate reads
    // it in initPriceList, and each successful price recomputation replaces it.
    private CarSettle carSettle;
    // Filled by priceList just before showPriceDetailLayout reads it, so it only holds the
    // breakdown most recently fetched.
    private CofirmPriceDetail priceDetail;
    // 创建订单
    private static final int CREATE_ORDER = 0x01;
    // 付钱
    private static final int PAY_ORDER = 0x02;
    // 没有选择支付方式
    private static final int HAS_NO_PAY_WAY = 1111111;
    // 没有选择地址
    private static final int HAS_NO_ADDRESS = 2222222;
    // 滑到顶端
    private static final int SCROLL_TO_TOP = 5555555;
    // 没有填写备注
    private static final int HAS_NO_REMARK = 4444444;

    // 添加地址显示
    private static final int ADD_LAYOUT = 3333333;
    // PAY_TYPE takes one of these values; payOrder sends it to the server as a decimal string, so
    // Alipay goes as "1", WeChat as "2" and the bank as "4", while PAY_TYPE_NONE blocks payment.
    private static final int PAY_TYPE_NONE = 0x00;
    private static final int PAY_TYPE_ALPLAY = 0x01;
    private static final int PAY_TYPE_WEIXIN = 0x02;
    private static final int PAY_TYPE_ZHAOSHANG = 0x04;
    // 支付方式 1=支付宝支付 2=微信支付 4=招行支付 0=未选择

    private int PAY_TYPE = 0x00;
    // 界面类型 1-购物车下单过来 ;2-创建完订单
    private int VIEW_TYPE = 1;
    // 订单类型 1-购物车下单 ;2-商品详情立即购买 ; 3-秒杀
    private int ORDER_TYPE;

    // Set once any order is created; back navigation then broadcasts "com.hq.keatao.updateShopCar"
    // so other screens can refresh the cart.
    private boolean SHOP_CAR_HAS_CHANGE = false;
    // Toggled by taps on the total-price bar: false means the next tap fetches and shows the
    // breakdown popup, true means the next tap dismisses it.
    private boolean SHOW_DETAIL_PRICE = false;
    // True once a default address is known, either from loadAddress (status "1") or from the first
    // address delivered to onNewIntent; later addresses then go to newAddress instead.
    private boolean hasDefault = false;

    private CouponCodeParser mCouponParser;
    private AddressParser mAdressParser;
    private OrderParser mOrderParser;
    private SeckillParser seckillParser;
    private ScrollView mParentLayout;
    private ListView mDetailGoodsListview;
    private TextView mOrderPriceText, mQuckText, mOrderpayStatusText, mSubFreightText, mDetailGoodsTotalTv, mDetailFreightTv,
            mOrderTimeText, mCommenOrderPriceText, mCommenOrderDomesticText, mDetailGouponTv, mDetailGouponTitleTv, mDetailSubFreightNameTv,
            mCommenOrderFreightText, mCommenOrderAllPrcieText, mSubmitPayablesText, mDetailSubmitPayablesText, mCouponText, mConsigneeNameText,
            mConsigneeTelText, mConsigneeAddressText, mDetailSubmintBtn;
    private LinearLayout mTwoLineLayout, mDetailAllPriceLayout, mGoodsDetailLayout, mOrderStatusLayout, mOrderTimeLayout,
            mCommenOrderDetailParentText, mDetailGouponNameLayout,mSubFreightLayout, mPaymentLayout, mCouonTitleLayout,
            mSubmitLayout, mRemarksText, mAllPriceLayout, mGoMyOrderLayout, mGoodsLayout;
    private RelativeLayout mAddressHasLayout, mAddressNoneLayout,mCouponLayout, mWeixinLayout, mAddressLayout, mAlipayLayout, mZhaoShangLayout;
    private ListView mListView;
    private ImageView mAddressMoreImg, mCouponMoreImg;
    private EditText mRemarksEdit;
    private RadioButton mPaymentBtn, mWeixinBtn,  mZhaoShangBtn;
    private Button mSubmintBtn, mGoMyOrderBtn;
    // couponNum keeps the last count from getCouponCount so the coupon label can be restored after
    // a coupon is cleared; orderId is set by whichever create call succeeds and is used by every
    // payment step.
    private String couponNum, orderId; // 优惠券数量,订单id
    private ScreenManager mScreenManager;

    // Replaced by the intent's list in initData; the adapters, checkoutAll and getAlipay (which
    // reads entry 0) all read it.
    private List<ShopCarList> goodsList = new ArrayList<ShopCarList>();
    private ConfirmOrderGoodsAdapter goodsAdatper;
    private MySearchTitle mTitle;
    // Started only in createOrderIsOk, counting down the payment window shown in mOrderTimeText.
    private MyCount mCount;
    private LinearLayout detailLayout;
    private ConfirmOrderPriceDetailAdapter mPriceDetailAdapter;

    // Request parameters shared by the background tasks: couponCodeIdStr and remarkStr are
    // refreshed by checkCreateOrder or checkDesenoOrder just before each call, and the three
    // region ids come from settingProvinceId.
    private String couponCodeIdStr = null, cartIdsStr = null, remarkStr = null, stockId = null, carts, desenodNum, provinceId, cityId, districtId;
    // The address sent with an order is newAddress if the user picked one, otherwise
    // defaultAddress; getAddressMap and the click handlers keep that preference.
    private AddressInfo defaultAddress, newAddress;
    // Coupon chosen on the coupon screen and delivered through onNewIntent; null means none, and
    // then the request carries an empty coupon id.
    private Coupon coupon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registers the activity with the application, builds the parsers and adapter, then fills
        // the views; the order below matters, since initView must run before showGoods and
        // initPriceList touch views, and initData must run first so carSettle and goodsList exist.
        super.onCreate(savedInstanceState);
        KeataoApplication.getInstance().addActivity(this);
        setContentView(R.layout.screen_shop_car_confirm_order);
        mScreenManager = new ScreenManager(this);
        mAdressParser = new AddressParser(this);
        mCouponParser = new CouponCodeParser(this);
        mOrderParser = new OrderParser(this);
        seckillParser = new SeckillParser(this);
        mPriceDetailAdapter = new ConfirmOrderPriceDetailAdapter(this);
        // The two receivers are registered with Config.PAY_RESULT_PERMISSION as the broadcaster
        // permission, so only senders holding it reach them; onDestroy unregisters both.
        msgApi.registerApp("YOUR_WEIXIN_APP_ID");
        registerReceiver(mWeiXinPayReceiver, new IntentFilter("com.hq.keatao.weixinPay"), Config.PAY_RESULT_PERMISSION, null);
        registerReceiver(mZhaoshangPayReceiver, new IntentFilter("com.hq.keatao.zhaoshangPay"), Config.PAY_RESULT_PERMISSION, null);
        initTitle();
        initData();
        initView();
        showGoods();
        // Shows the intent's carSettle figures as they arrive; later recomputations overwrite the
        // total fields.
        initPriceList();
        // Starts the address load; its completion chains getCouponCount so the coupon query sees
        // the region ids set from the default address.
        loadAddress();
        // Computes the free-shipping hint from local goods prices, independent of the server
        // totals.
        checkoutAll();
    }

    /** 标题 Title */
    private void initTitle() {
        // 初始化标题
        mTitle = (MySearchTitle) findViewById(R.id.screen_shop_car_confirm_order_title_layout);
        mTitle.setSingleTextTtile("确认订单");
        mTitle.setLeftListener(new MyListener());
    }

    /**  获取数据 */
    @SuppressWarnings("unchecked")
    private void initData() {
        Bundle bundle = getIntent().getExtras();
        // "data" sets VIEW_TYPE, the submit-flow value (1, 4, 5, 6 or 7 before an order exists; 2
        // after), while "oderType" sets ORDER_TYPE, which only picks the coupon-screen arguments
        // and the coupon-count isSnap flag.
        if (bundle != null && bundle.containsKey("data")) {
            VIEW_TYPE = bundle.getInt("data", 1);
        }
        if (bundle != null && bundle.containsKey("oderType")) {
            ORDER_TYPE = bundle.getInt("oderType", 1);
        }

        if (bundle != null && bundle.containsKey("ShopCarList")) {
            // The field starts as an empty list, so clearing it only matters if initData runs
            // again; the list is then replaced, not merged.
            if (goodsList.size() > 0) {
                goodsList.clear();
            }
            goodsList = (List<ShopCarList>) bundle.getSerializable("ShopCarList");
            // Takes the quantity from the first entry as the buy count for single-item flows; a
            // "ShopCarList" extra must hold at least one entry.
            desenodNum = goodsList.get(0).getAmount();
        }
        if (bundle != null && bundle.containsKey("carSettle")) {
            carSettle = (CarSettle) bundle.getSerializable("carSettle");
        }
        // "ids" feeds the coupon count and coupon screen for cart orders, "stockId" the
        // single-item flows, and "carts" the cart create, price and breakdown calls.
        if (bundle != null && bundle.containsKey("ids")) {
            cartIdsStr = bundle.getString("ids");
        }

        if (bundle != null && bundle.containsKey("stockId")) {
            stockId = bundle.getString("stockId");
        }
        if (bundle != null && bundle.containsKey("carts")) {
            carts = bundle.getString("carts");
        }
    }

    /** findViews */
    private void initView() {
        mParentLayout = (ScrollView) findViewById(R.id.screen_shop_car_confirm_order_parent_layout);
        // Touching the scroll container moves focus onto it (see onTouch), which takes focus away
        // from the remarks field.
        mParentLayout.setOnTouchListener(this);
        goodsAdatper = new ConfirmOrderGoodsAdapter(this);
        mAlipayLayout = (RelativeLayout) findViewById(R.id.layout_payment_payment_alpalay_layout);
        mWeixinLayout = (RelativeLayout) findViewById(R.id.layou_payment_weixin_layout);
        mZhaoShangLayout = (RelativeLayout) findViewById(R.id.layou_payment_zhaohang_layout);
        // Each payment row and its radio button share one click branch, so tapping either selects
        // the same channel.
        mAlipayLayout.setOnClickListener(new MyListener());
        mWeixinLayout.setOnClickListener(new MyListener());
        mZhaoShangLayout.setOnClickListener(new MyListener());

        mPaymentLayout = (LinearLayout) findViewById(R.id.screen_shop_car_confirm_pay_layout);
        mPaymentBtn = (RadioButton) findViewById(R.id.layout_payment_payment_alpalay_btn);
        mWeixinBtn = (RadioButton) findViewById(R.id.layou_payment_weixin);
        mZhaoShangBtn = (RadioButton) findViewById(R.id.layou_payment_zhaohang);
        mCommenOrderDetailParentText = (LinearLayout) findViewById(R.id.layout_order_price_confirm_parent_container);
        mCommenOrderPriceText = (TextView) findViewById(R.id.layout_order_price_confirm_order_goods_price_text);
        mCommenOrderFreightText = (TextView) findViewById(R.id.layout_order_price_confirm_order_freight_fee_text);
        mCommenOrderDomesticText = (TextView) findViewById(R.id.layout_order_price_confirm_order_domestic_fee_text);
        mCommenOrderAllPrcieText = (TextView) findViewById(R.id.layout_order_price_confirm_order_payables_text);
        mGoodsDetailLayout = (LinearLayout) findViewById(R.id.screen_shop_car_confirm_order_detail_layout);
        mOrderStatusLayout = (LinearLayout) findViewById(R.id.layout_shop_car_order_status_layout);
        mOrderpayStatusText = (TextView) findViewById(R.id.layout_shop_car_order_status_layout_status_title);
        mOrderPriceText = (TextView) findViewById(R.id.layout_shop_car_order_status_layout_order_money);
        mOrderTimeLayout = (LinearLayout) findViewById(R.id.layout_shop_car_order_status_layout_time_layout);
        mOrderTimeText = (TextView) findViewById(R.id.layout_shop_car_order_status_layout_time_text);
        mGoMyOrderLayout = (LinearLayout) findViewById(R.id.ayout_shop_car_submint_goto_my_order_layout);
        mGoMyOrderBtn = (Button) findViewById(R.id.ayout_shop_car_submint_goto_my_order_btn);

        mListView = (ListView) findViewById(R.id.screen_shop_car_confirm_order_container);
        mCouonTitleLayout = (LinearLayout) findViewById(R.id.screen_shop_car_confirm_order_coupon_title_layout);
        mCouponLayout = (RelativeLayout) findViewById(R.id.screen_shop_car_confirm_order_coupon_layout);
        mTwoLineLayout = (LinearLayout) findViewById(R.id.screen_shop_car_confirm_order_coupon_buttom_two_line);
        mCouponText = (TextView) findViewById(R.id.screen_shop_car_confirm_order_coupon_status);
        mCouponMoreImg = (ImageView) findViewById(R.id.screen_shop_car_confirm_order_coupon_img_right);
        // 收货地址
        mAddressLayout = (RelativeLayout) findViewById(R.id.screen_shop_car_confirm_order_address_layout);
        mAddressHasLayout = (RelativeLayout) findViewById(R.id.screen_shop_car_confirm_order_has_address_layout);
        mAddressNoneLayout = (RelativeLayout) findViewById(R.id.screen_shop_car_confirm_order_none_address_layout);
        mAddressMoreImg = (ImageView) findViewById(R.id.screen_shop_car_confirm_order_has_address_more_img);

        mConsigneeNameText = (TextView) findViewById(R.id.screen_shop_car_confirm_order_has_address_name);
        mConsigneeTelText = (TextView) findViewById(R.id.screen_shop_car_confirm_order_has_address_phone);
        mConsigneeAddressText = (TextView) findViewById(R.id.screen_shop_car_confirm_order_has_address_addresstext);
        // 留言，备注
        mRemarksEdit = (EditText) findViewById(R.id.screen_shop_car_confirm_order_remarks_edit);
        mQuckText = (TextView) findViewById(R.id.screen_shop_car_confirm_order_quck_text);
        mRemarksText = (LinearLayout) findViewById(R.id.screen_shop_car_confirm_order_remarks_text);
        // 提交订单
        mSubmitLayout = (LinearLayout) findViewById(R.id.screen_shop_car_confirm_order_buttom_layout);
        mAllPriceLayout = (LinearLayout) findViewById(R.id.screen_shop_car_confirm_order_pay_price_all_layout);
        mSubmitPayablesText = (TextView) findViewById(R.id.screen_shop_car_confirm_order_pay_price_all_text);
        mSubmintBtn = (Button) findViewById(R.id.screen_shop_car_confirm_order_submint_btn);

        mGoodsLayout = (LinearLayout) findViewById(R.id.screen_shop_car_confirm_order_goods_layout);
        /** 购物车下单 显示订单商品信息 */

        mSubFreightLayout = (LinearLayout) findViewById(R.id.screen_shop_car_confirm_freight_sub_hint_layout);
        mSubFreightText = (TextView) findViewById(R.id.screen_shop_car_confirm_freight_sub_hint_text);

        /** 3、购物车视图显示：全局显示 */
        mSubmintBtn.setText("提交订单");
        // Both mSubmintBtn registrations attach a listener; the later one is the one kept, and all
        // listeners are separate MyListener instances dispatching on view id.
        mListView.setAdapter(goodsAdatper);
        mSubmintBtn.setOnClickListener(new MyListener());
        mAddressLayout.setOnClickListener(new MyListener());
        mCouponLayout.setOnClickListener(new MyListener());
        mSubmintBtn.setOnClickListener(new MyListener());
        mGoMyOrderBtn.setOnClickListener(new MyListener());
        mPaymentBtn.setOnClickListener(new MyListener());
        mWeixinBtn.setOnClickListener(new MyListener());
        mZhaoShangBtn.setOnClickListener(new MyListener());
        // Tapping the total-price bar toggles the price breakdown popup through SHOW_DETAIL_PRICE.
        mAllPriceLayout.setOnClickListener(new MyListener());
    }

    /** 显示订单列表 */
    private void showGoods() {
        // notifyDataSetInvalidated makes the list rebuild from the newly set data.
        goodsAdatper.setList(goodsList);
        goodsAdatper.notifyDataSetInvalidated();
        // Fixes the list height to the sum of its rows so every item is laid out at once.
        UIUtils.setListViewHeightBasedOnChildren(mListView);
        // The post waits until the list has been laid out, so the scroll-to-top message runs after
        // the height change above and the view does not stay scrolled down to the list.
        mListView.post(new Runnable() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(SCROLL_TO_TOP);
            }
        });
    }

    /** 显示总价格 */
    private void showPrice() {
        // The status header and bottom bar show carSettle's total with trailing zeros cut by
        // UIUtils.cutZero, while initPriceList prints raw values.
        mOrderPriceText.setText("￥" + UIUtils.cutZero(carSettle.getTotal()));
        mSubmitPayablesText.setText("￥" + UIUtils.cutZero(carSettle.getTotal()));
    }

    /** 显示其他费用列表 */
    private void initPriceList() {
        mCommenOrderPriceText.setText("￥" + carSettle.getMoney());
        mCommenOrderFreightText.setText("￥" + carSettle.getFreight());
        mCommenOrderDomesticText.setText("￥" + carSettle.getDomesticFess());
        mCommenOrderAllPrcieText.setText("￥" + carSettle.getTotal());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Results from the address and coupon screens come back here, which suggests the activity
        // is reused rather than recreated; each extra is handled independently, so one intent can
        // carry both.
        Bundle bundle = intent.getExtras();
        if (bundle != null && bundle.containsKey("address")) {
            AddressInfo address = (AddressInfo) bundle.getSerializable("address");
            // The first address received without a loaded default becomes the default, so
            // hasDefault turns true and later taps open the shipping picker instead of the
            // add-address screen.
            if (!hasDefault) {
                defaultAddress = address;
                hasDefault = true;
            } else {
                newAddress = address;
            }
            showOrHideAdrress(true);
            // Region ids must be updated before subMoney, because the price requests send
            // provinceId, cityId and districtId.
            settingProvinceId(address);
            mConsigneeNameText.setText(address.getContact());
            mConsigneeTelText.setText(address.getContactNumber());
            mConsigneeAddressText.setText(address.getArea()+address.getAddress());
            // Recomputes the total because freight depends on the delivery region.
            subMoney();
        }
        if (bundle != null && bundle.containsKey("coupon")) {
            coupon = (Coupon) bundle.getSerializable("coupon");
            // Both branches recompute the price; when the coupon was cleared, the label is also
            // reset to the stored count, or to "请选择" when the count is "0" or empty.
            if (coupon != null) {
                subMoney();
            } else {
                subMoney();
                if (!"0".equals(couponNum) && !"".equals(couponNum)) {
                    UIUtils.colorTextView(mCouponText, getResources().getString(R.string.screen_shop_car_confirm_coupon_amount), couponNum, R.color.title_color);
                } else {
                    mCouponText.setText("请选择");
                }
            }
        }
    }

    private void subMoney() {
        // Refreshes couponCodeIdStr and remarkStr from the current coupon and remarks field before
        // any price request is built.
        checkCreateOrder();
        // VIEW_TYPE 4, 6 or 7 uses the single-item price call, 5 uses the seckill call, and
        // anything else, including 1 and 2, uses the cart call.
        if ((VIEW_TYPE == ORDER_TYPE_YAO) | (VIEW_TYPE == GOODS_BUY) | (VIEW_TYPE == GOODS_YAO)) {
            // 立即购买 - 减价格
            subSnapCouponPrice();
        } else if (VIEW_TYPE == SECKILL) {
            // 秒杀 - 减价格
            subSeckillPrice();
        } else {
            // 购物车下单 - 减价格
            subCouponPrice();
        }
    }

    /** 确认付钱 */
    private void payOder() {
        // Reached only when VIEW_TYPE is 2; with no channel chosen a toast is shown and nothing is
        // sent.
        if (PAY_TYPE == PAY_TYPE_NONE) {
            UIUtils.toastShort(this, "请选择支付方式！");
        } else {
            payOrder(String.valueOf(PAY_TYPE));
        }
    }

    /** 加载订单地址 */
    private void loadAddress() {
        new LoadTask() {
            @Override
            protected Object doInBackground(Object... params) {
                // Runs off the main thread; the result is either null or a list of AddressInfo for
                // the current user id.
                return mAdressParser.getAddressInfo(Config.getUserId(ShopCarConfirmScreen.this));
            }

            @Override
            protected void onPostExecute(Object result) {
                // Both a null result and a list with no entry of status "1" show the no-address
                // layout; an empty list leaves the address layouts untouched.
                if (null != result) {
                    @SuppressWarnings("unchecked")
                    List<AddressInfo> addressList = (List<AddressInfo>) result;
                    if (null != addressList && addressList.size() > 0) {
                        // Starts as an empty AddressInfo so the field is never null after a
                        // non-empty list arrives; if several entries have status "1", the last one
                        // wins.
                        defaultAddress = new AddressInfo();
                        for (AddressInfo info : addressList) {
                            // 1-默认地址
                            if ("1".equals(info.getStatus())) {
                                defaultAddress = info;
                                hasDefault = true;
                            }
                        }
                        // Fills the address card and region ids only when a default was found; the
                        // region ids are what getCouponCount and the price calls send.
                        if (hasDefault) {
                            showOrHideAdrress(true);
                            settingProvinceId(defaultAddress);
                            mConsigneeNameText.setText(defaultAddress.getContact());
                            mConsigneeTelText.setText(defaultAddress.getContactNumber());
                            mConsigneeAddressText.setText(defaultAddress.getArea() + defaultAddress.getAddress());
                        }else{
                            showOrHideAdrress(false);
                        }
                    }
                }else{
                    showOrHideAdrress(false);
                }
                // Runs whether or not an address loaded, so the coupon count query goes out with
                // null region ids when none was found.
                getCouponCount();
                showPrice();
            }
        }.execute();
    }

    /** 加载优惠券数量 */
    private void getCouponCount() {
        new LoadTask() {
            @Override
            protected Object doInBackground(Object... params) {
                // isSnap is 1 only for ORDER_TYPE 4; the amount request sends cart ids for cart
                // orders and stock id plus count for single items, with the current region ids.
                int isSnap = 0;
                if (ORDER_TYPE == ORDER_TYPE_YAO) {
                    isSnap = 1;
                }
                return mCouponParser.getAmount(Config.getUserId(ShopCarConfirmScreen.this), cartIdsStr,
                        stockId, desenodNum, provinceId, cityId, districtId, isSnap);
            }
            @Override
            protected void onPostExecute(Object result) {
                // A null result leaves both couponNum and the label unchanged; any other result is
                // stored as text, and only "0" or empty shows "请选择".
                if (result != null) {
                    String amount = result.toString();
                    couponNum = amount;
                    if (!"0".equals(amount) && !"".equals(amount)) {
                        UIUtils.colorTextView(mCouponText, getResources().getString(R.string.screen_shop_car_confirm_coupon_amount),amount, R.color.title_color);
                    } else {
                        mCouponText.setText("请选择");
                    }
                }
            }
        }.execute();
    }


    /** 创建甩到底，摇到底 */
    private void createDesenoOrder() {
        // Used when VIEW_TYPE is 4; unlike the other create calls it sends the coupon object
        // itself, and no coupon id string, together with the address JSON and remark.
        new LoadTask(this) {
            @Override
            protected Object doInBackground(Object... params) {
                return mOrderParser.createDesenoSnap(Config.getUserId(ShopCarConfirmScreen.this),
                        stockId, desenodNum, mapToJsonArray(getAddressMap()), remarkStr, coupon);
            }

            @Override
            protected void onPostExecute(Object result) {
                // Only a non-null result counts as success: it stores the order id, moves
                // VIEW_TYPE to 2 so the next submit tap pays, marks the cart changed and refreshes
                // the cart badge count.
                if (result != null) {
                    orderId = result.toString();
                    VIEW_TYPE = 2;
                    SHOP_CAR_HAS_CHANGE = true;
                    // GoodsNumUtils is constructed with this activity right before its static
                    // update call, the same pairing every create path uses.
                    new GoodsNumUtils(ShopCarConfirmScreen.this);
                    GoodsNumUtils.updateShopCarNum();
                    createOrderIsOk();
                }
                // Runs on success and failure alike, so the dialog closes even when creation fails
                // and the screen stays in submit mode for a retry.
                UIUtils.dismissLoadingDialog();
            }

        }.execute();
    }


    /** 立即购买 */
    private void createBuyOrder() {
        new LoadTask(this) {

            @Override
            protected Object doInBackground(Object... params) {
                // Shared by VIEW_TYPE 6 and 7; isSnap becomes 1 only for 7, and the order is built
                // from stock id and count rather than cart entries.
                int isSnap = 0;
                if (VIEW_TYPE == GOODS_YAO) {
                    isSnap = 1;
                }
                return mOrderParser.createBuyOrder(Config.getUserId(ShopCarConfirmScreen.this),
                        couponCodeIdStr, stockId, desenodNum, mapToJsonArray(getAddressMap()), remarkStr,
                        isSnap);
            }

            @Override
            protected void onPostExecute(Object result) {
                if (result != null) {
                    orderId = result.toString();
                    VIEW_TYPE = 2;
                    SHOP_CAR_HAS_CHANGE = true;
                    // After creation the goods list gets a 10 dp top margin; the margin change
                    // casts to LinearLayout.LayoutParams, so the list must sit inside a
                    // LinearLayout.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mListView.getLayoutParams();
                    params.setMargins(0, UIUtils.dipToPixels(ShopCarConfirmScreen.this, 10), 0, 0);
                    mListView.setLayoutParams(params);
                    new GoodsNumUtils(ShopCarConfirmScreen.this);
                    GoodsNumUtils.updateShopCarNum();
                    createOrderIsOk();
                }
                UIUtils.dismissLoadingDialog();
            }
        }.execute();
    }

    /** 加载购物车下单 */
    private void createOrder() {
        // Cart checkout: sends the "carts" string from the intent together with the coupon id,
        // address JSON and remark; success handling matches the other create paths.
        new LoadTask(this) {
            @Override
            protected Object doInBackground(Object... params) {
                return mOrderParser.createOrder(Config.getUserId(ShopCarConfirmScreen.this),
                        couponCodeIdStr, carts, mapToJsonArray(getAddressMap()), remarkStr);
            }

            @Override
            protected void onPostExecute(Object result) {
                if (result != null) {
                    orderId = result.toString();
                    VIEW_TYPE = 2;
                    SHOP_CAR_HAS_CHANGE = true;
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mListView.getLayoutParams();
                    params.setMargins(0, UIUtils.dipToPixels(ShopCarConfirmScreen.this, 10), 0, 0);
                    mListView.setLayoutParams(params);
                    new GoodsNumUtils(ShopCarConfirmScreen.this);
                    GoodsNumUtils.updateShopCarNum();
                    createOrderIsOk();
                }
                UIUtils.dismissLoadingDialog();
            }
        }.execute();
    }


    /**  秒杀 */
    private void createSeckillOrder() {
        // Used when VIEW_TYPE is 5; on success it also broadcasts "com.hq.keatao.seckillUpdate"
        // before switching to payment mode.
        new LoadTask(this) {
            @Override
            protected Object doInBackground(Object... params) {
                return seckillParser.createOrder(Config.getUserId(ShopCarConfirmScreen.this),
                        couponCodeIdStr, stockId, desenodNum, mapToJsonArray(getAddressMap()), remarkStr);
            }

            @Override
            protected void onPostExecute(Object result) {
                if (result != null) {
                    orderId = result.toString();
                    VIEW_TYPE = 2;
                    SHOP_CAR_HAS_CHANGE = true;
                    sendBroadcast(new Intent("com.hq.keatao.seckillUpdate"));
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mListView.getLayoutParams();
                    params.setMargins(0, UIUtils.dipToPixels(ShopCarConfirmScreen.this, 10), 0, 0);
                    mListView.setLayoutParams(params);
                    new GoodsNumUtils(ShopCarConfirmScreen.this);
                    GoodsNumUtils.updateShopCarNum();
                    createOrderIsOk();
                }
                UIUtils.dismissLoadingDialog();
            }
        }.execute();
    }


    /** 减去优惠券价格 */
    private void subCouponPrice() {
        // Cart price recomputation: the server returns a fresh CarSettle for the current coupon
        // and region, which replaces the field.
        new LoadTask(this) {
            @Override
            protected Object doInBackground(Object... params) {
                return mOrderParser.subCouponPrice(Config.getUserId(ShopCarConfirmScreen.this),
                        couponCodeIdStr, carts, provinceId, cityId, districtId);
            }

            @Override
            protected void onPostExecute(Object result) {
                if (result != null) {
                    carSettle = (CarSettle) result;
                    mSubmitPayablesText.setText("￥"+ carSettle.getTotal());
                    mOrderPriceText.setText("￥"+ carSettle.getTotal());
                    mCommenOrderAllPrcieText.setText("￥"+ carSettle.getTotal());
                    // The coupon label switches to the coupon name only when a coupon is set; with
                    // none, the count text from getCouponCount or onNewIntent stays.
                    if (coupon != null) {
                        mCouponText.setText(coupon.getName());
                    }
                    // showPrice writes the same two total fields again, this time through cutZero,
                    // so its formatting is what ends up displayed.
                    showPrice();
                }
                UIUtils.dismissLoadingDialog();
            }
        }.execute();
    }

    /** 减去优惠券价格 */
    private void subSnapCouponPrice() {
        // Single-item counterpart of subCouponPrice for VIEW_TYPE 4, 6 and 7, sending stock id and
        // count instead of cart ids; isSnap is 1 only for GOODS_YAO.
        new LoadTask(this) {
            @Override
            protected Object doInBackground(Object... params) {
                int isSnap = 0;
                if (VIEW_TYPE == GOODS_YAO) {
                    isSnap = 1;
                }
                return mOrderParser.subSnapCouponPrice(Config.getUserId(ShopCarConfirmScreen.this), couponCodeIdStr,
                        stockId, desenodNum, provinceId, cityId, districtId, isSnap);
            }
            @Override
            protected void onPostExecute(Object result) {
                if (result != null) {
                    carSettle = (CarSettle) result;
                    mSubmitPayablesText.setText("￥"+ carSettle.getTotal());
                    mOrderPriceText.setText("￥"+ carSettle.getTotal());
                    mCommenOrderAllPrcieText.setText("￥"+ carSettle.getTotal());
                    if (coupon != null) {
                        mCouponText.setText(coupon.getName());
                    }
                    showPrice();
                }
                UIUtils.dismissLoadingDialog();
            }
        }.execute();
    }

    /** 减去优惠券价格 */
    private void subSeckillPrice() {
        // Seckill counterpart of subCouponPrice; it posts the same fields and updates the views in
        // the same way.
        new LoadTask(this) {
            @Override
            protected Object doInBackground(Object... params) {
                return seckillParser.useCouponCar(Config.getUserId(ShopCarConfirmScreen.this),
                        couponCodeIdStr, stockId, desenodNum,provinceId, cityId, districtId);
            }

            @Override
            protected void onPostExecute(Object result) {
                if (result != null) {
                    carSettle = (CarSettle) result;
                    mSubmitPayablesText.setText("￥"	+ carSettle.getTotal());
                    mOrderPriceText.setText("￥"	+ carSettle.getTotal());
                    mCommenOrderAllPrcieText.setText("￥"+ carSettle.getTotal());
                    if (coupon != null) {
                        mCouponText.setText(coupon.getName());
                    }
                    showPrice();
                }
                UIUtils.dismissLoadingDialog();
            }
        }.execute();
    }


    /**  显示运费问题 */
    public void checkoutAll() {
        // Adds up price times quantity from the local list and counts items whose repoType is 1 or
        // 2; other repoType values count as neither.
        int inNum = 0, outNum = 0;
        double amount = 0;
        double allPrice = 0;
        for (int i = 0; i < goodsList.size(); i++) {
            ShopCarList shopCarGoods = goodsList.get(i);
            // Non-numeric amounts or prices are turned into doubles by UIUtils helpers, so the
            // totals depend on how those helpers treat bad text.
            amount = UIUtils.StringToDouble(shopCarGoods.getAmount());
            ShopCarGoods goods = shopCarGoods.getGood();
            allPrice += UIUtils.StringToDouble(goods.getPrice()) * amount;
            int repoType = UIUtils.StringToInt(goods.getRepoType());
            if (repoType == 1) {
                inNum += 1;
            } else if (repoType == 2) {
                outNum += 1;
            }
        }
        // 优惠前
        if (allPrice < 299) {
            // Under 299 with only repoType 1 items, the 79 threshold applies: one item at 30 with
            // amount 2 gives allPrice 60, so the hint shows type 1 with 19 missing.
            if (inNum > 0 && outNum == 0) {
                if (allPrice < 79) {
                    showSubFreightLayout(true, 1, (79 - allPrice));
                } else {
                    showSubFreightLayout(false, 0, 0);
                }
            } else if (outNum > 0) {
                // Any repoType 2 item under 299 uses the 299 threshold, even when repoType 1 items
                // are mixed in: a single item at 100 gives the type 2 hint with 199.
                showSubFreightLayout(true, 2, (299 - allPrice));
            } else {
                // Under 299 with no item of repoType 1 or 2, the hint is hidden, as it is for 299
                // and above.
                showSubFreightLayout(false, 0, 0);
            }
        } else {
            showSubFreightLayout(false, 0, 0);
        }
    }


    /** 创建订单成功更改界面 */
    private void createOrderIsOk() {
        // Switches the layout to payment mode: the coupon rows stay visible only if a coupon was
        // used, the goods sections hide, and address and coupon rows stop reacting to taps.
        if (coupon == null) {
            mCouonTitleLayout.setVisibility(View.GONE);
            mCouponLayout.setVisibility(View.GONE);
            mTwoLineLayout.setVisibility(View.GONE);
        }
        mGoodsLayout.setVisibility(View.GONE);
        mGoodsDetailLayout.setVisibility(View.GONE);
        mPaymentLayout.setVisibility(View.VISIBLE);
         setCommentOrderParentMargin(true);
        mOrderStatusLayout.setVisibility(View.VISIBLE);
        mAddressLayout.setClickable(false);
        mCouponLayout.setClickable(false);
        // Shows the typed remark as read-only text, since the edit field is hidden from here on.
        checkRemark();
        mSubmintBtn.setText("立即支付");
        mTitle.setSingleTextTtile("提交订单");
        mCouponMoreImg.setVisibility(View.INVISIBLE);
        mAddressMoreImg.setVisibility(View.GONE);
        // 2 * 24 * 60 * 60 * 1000 is 172,800,000 ms, a 48-hour countdown ticking each second,
        // which still fits in an int before widening to long.
        mCount = new MyCount(2 * 24 * 60 * 60 * 1000, 1000);
        mCount.start();
        // Shows the unpaid status text and countdown row and hides the go-to-orders button.
        noPay(true);
        // Sent directly rather than posted, so it may run before the visibility changes above have
        // been laid out.
        mHandler.sendEmptyMessage(SCROLL_TO_TOP);
    }

    /** 付钱成功后改变 */
    private void payOkLayout() {
        // Final paid state: the submit bar and back button are hidden, so the go-to-orders button
        // is the way forward, and the goods and price sections come back into view.
        mSubmitLayout.setVisibility(View.GONE);
        mTitle.setSingleTextTtile("支付结果");
        mTitle.setShowOrHideLeftBtn(false);
        mOrderpayStatusText.setText("您的订单已支付成功");
        mOrderTimeLayout.setVisibility(View.GONE);
        mOrderTimeText.setVisibility(View.GONE);
        mGoMyOrderLayout.setVisibility(View.VISIBLE);
        mGoMyOrderBtn.setVisibility(View.VISIBLE);

        mCouonTitleLayout.setVisibility(View.GONE);
        mCouponLayout.setVisibility(View.GONE);
        mGoodsDetailLayout.setVisibility(View.VISIBLE);
        checkRemark();
        mGoodsLayout.setVisibility(View.VISIBLE);
        mCommenOrderDetailParentText.setVisibility(View.VISIBLE);

        mPaymentLayout.setVisibility(View.GONE);
        setCommentOrderParentMargin(false);
    }

    /** 设置支付布局的上边距 */
    private void setCommentOrderParentMargin(boolean payWay) {
        // Builds fresh MATCH_PARENT by WRAP_CONTENT params each call, so any other layout settings
        // on the payment section are replaced, not kept.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (payWay) {
            params.setMargins(0, UIUtils.dipToPixels(this, 10), 0, 0);
            mPaymentLayout.setLayoutParams(params);
        } else {
            params.setMargins(0, 0, 0, 0);
            mPaymentLayout.setLayoutParams(params);
        }
    }


    /** 显示备注信息 */
    private void checkRemark() {
        // The typed remark is copied into mQuckText only when it is non-empty; the edit container
        // is hidden in either case.
        String remark = mRemarksEdit.getText().toString();
        if (!"".equals(remark) && remark != null) {
            mQuckText.setVisibility(View.VISIBLE);
            mQuckText.setText(mRemarksEdit.getText().toString());
        }
        mRemarksText.setVisibility(View.GONE);
    }

    // true gives the unpaid state with the countdown row; false gives the paid state with the
    // go-to-orders button, the same texts payOkLayout sets.
    public void noPay(boolean nopay) {
        if (nopay) {	// 没付钱
            mOrderpayStatusText.setText("您的订单已提交，请尽快支付");
            mOrderTimeLayout.setVisibility(View.VISIBLE);
            mGoMyOrderLayout.setVisibility(View.GONE);
            mGoMyOrderBtn.setVisibility(View.GONE);
        } else {		// 付钱之后
            mOrderpayStatusText.setText("您的订单已支付成功");
            mOrderTimeLayout.setVisibility(View.GONE);
            mGoMyOrderLayout.setVisibility(View.VISIBLE);
            mGoMyOrderBtn.setVisibility(View.VISIBLE);
        }
    }

    /** 点击付钱 */
    private void payOrder(final String payType) {
        // Tells the server which channel pays for orderId; only the exact reply "true" moves on to
        // the channel, and any other reply does nothing visible.
        new LoadTask() {
            @Override
            protected Object doInBackground(Object... params) {
                return mOrderParser.payment(Config.getUserId(ShopCarConfirmScreen.this), orderId, payType);
            }

            @Override
            protected void onPostExecute(Object result) {
                // PAY_TYPE is read when the reply arrives, so a channel picked while the request
                // was in flight is the one used.
                if (result != null && "true".equals(result.toString())) {
                    if (PAY_TYPE == PAY_TYPE_ALPLAY) {
                        // 支付宝支付
                        getAlipay();
                    } else if (PAY_TYPE == PAY_TYPE_WEIXIN) {
                        new WeixinPay(ShopCarConfirmScreen.this, msgApi).weixinPay(orderId);
                    } else if (PAY_TYPE == PAY_TYPE_ZHAOSHANG) {
                        mScreenManager.showPayZhaoHang(orderId);
                    }
                }
            }
        }.execute();
    }


    /** 选择优惠券的价格列表 */
    private void priceList() {
        // Fetches the itemised breakdown for the current coupon and region; the request always
        // sends the "carts" string, whatever the order type.
        new LoadTask(this) {
            @Override
            protected Object doInBackground(Object... params) {
                return mOrderParser.getPriceList(Config.getUserId(ShopCarConfirmScreen.this),
                        carts, couponCodeIdStr, provinceId, cityId, districtId);
            }

            @Override
            protected void onPostExecute(Object result) {
                if (result != null) {
                    priceDetail = (CofirmPriceDetail) result;
                    showPriceDetailLayout();
                }
                UIUtils.dismissLoadingDialog();
            }
        }.execute();
    }


    /** 显示优惠券的价格列表 */
    private void showPriceDetailLayout() {
        getLayoutInflater();
        // Inflates a new popup view on every call, so the view fields below point at the latest
        // popup only.
        detailLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_order_confirm_price_detail, null);
        // find view
        mDetailGoodsTotalTv = (TextView) detailLayout.findViewById(R.id.layout_order_confirm_price_detail_goods_total_text);
        mDetailGoodsListview = (ListView) detailLayout.findViewById(R.id.layout_order_confirm_price_detail_goods_detail_text);
        mDetailSubFreightNameTv = (TextView) detailLayout.findViewById(R.id.layout_order_confirm_price_detail_goods_sub_freight_name);
        mDetailFreightTv = (TextView) detailLayout.findViewById(R.id.layout_order_confirm_price_detail_goods_freight_total_text);
        mDetailGouponTitleTv = (TextView) detailLayout.findViewById(R.id.layout_order_confirm_price_detail_coupon_title);
        mDetailGouponTv = (TextView) detailLayout.findViewById(R.id.layout_order_confirm_price_detail_coupon_total_text);
        mDetailGouponNameLayout = (LinearLayout) detailLayout.findViewById(R.id.layout_order_confirm_price_detail_coupon_total_name);
        mDetailAllPriceLayout = (LinearLayout) detailLayout.findViewById(R.id.screen_shop_car_confirm_order_pay_price_all_layout);
        mDetailSubmitPayablesText = (TextView) detailLayout.findViewById(R.id.screen_shop_car_confirm_order_pay_price_all_text);
        mDetailSubmintBtn = (Button) detailLayout.findViewById(R.id.screen_shop_car_confirm_order_submint_btn);
        // setOnCLickListener
        mDetailAllPriceLayout.setOnClickListener(new MyListener());
        mDetailSubmintBtn.setOnClickListener(new MyListener());

        // The popup reuses the ids of the main bottom bar, so its total bar and submit button
        // reach the same MyListener branches as the main ones.
        mDetailSubmitPayablesText.setText("￥"+ UIUtils.cutZero(carSettle.getTotal()));
        mDetailGoodsListview.setAdapter(mPriceDetailAdapter);
        // The breakdown adapter lists the local goods, while the money figures below come from the
        // server's priceDetail.
        mPriceDetailAdapter.setList(goodsList);
        UIUtils.setListViewHeightBasedOnChildren(mDetailGoodsListview);
        mDetailGoodsTotalTv.setText("￥"+ UIUtils.cutZero(priceDetail.getMoney()));
        String freightName = priceDetail.getFreightName();
        // The freight-discount name row shows only for non-empty text.
        if (!"".equals(freightName) && freightName != null) {
            mDetailSubFreightNameTv.setVisibility(View.VISIBLE);
            mDetailSubFreightNameTv.setText(freightName);
        } else {
            mDetailSubFreightNameTv.setVisibility(View.GONE);
        }
        mDetailFreightTv.setText("￥"+ UIUtils.cutZero(priceDetail.getFreight()));
        // Discount is parsed as a number; the coupon section is built only when it is above zero.
        double discount = UIUtils.StringToDouble(priceDetail.getDiscount());
        if (discount > 0) {		// 有优惠券
            List<Preferential> preferentialList = priceDetail.getPreferentialList();
            if (preferentialList.size() > 0) {
                for (int i = 0; i < preferentialList.size(); i++) {
                    Preferential pre = preferentialList.get(i);
                    LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.item_confirm_coupon_text, null);
                    ImageView img = (ImageView) layout.findViewById(R.id.item_confirm_coupon_text_img);
                    TextView couponName = (TextView) layout.findViewById(R.id.item_confirm_coupon_text_name);
                    // Type "券" gets the ticket icon and "促" the promotion icon; any other type
                    // leaves the row's icon as inflated.
                    if ("券".equals(pre.getType())) {
                        img.setImageBitmap(UIUtils.drawbleToBitmap(this, R.drawable.icon_circle_ticket));
                    } else if ("促".equals(pre.getType())) {
                        img.setImageBitmap(UIUtils.drawbleToBitmap(this, R.drawable.icon_circle_urge));
                    }
                    couponName.setText(pre.getName());
                    // Rows after the first get a 10-pixel left margin (raw pixels, not dp); the
                    // inserts go in at index i so they come before anything already in the
                    // container.
                    if (i > 0) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(10, 0, 0, 0);
                        layout.setLayoutParams(params);
                    }
                    mDetailGouponNameLayout.addView(layout, i);
                }
            }
            // The discount shows as a negative amount with trailing zeros cut, for example a
            // discount of 10.0 showing as "-￥10" if cutZero drops ".0".
            mDetailGouponTv.setText("-￥"+ UIUtils.cutZero(discount));
        } else {								// 没优惠券
            // With no discount, the coupon title, names and amount are all hidden.
            mDetailGouponTitleTv.setVisibility(View.GONE);
            mDetailGouponNameLayout.setVisibility(View.GONE);
            mDetailGouponTv.setVisibility(View.GONE);
        }

        UIUtils.showConfirmOrderDetail(this, detailLayout);
    }

    /** 是否显示商品运费提示 减的运费
     * @param show true/ false
     * @param type 1:国内仓库 2:国外仓库
     * @param money 金额
     */
    private void showSubFreightLayout(boolean show, int type, double money) {
        // Shows or hides the hint only when its visibility differs; type 1 uses the
        // domestic-warehouse text and any other type the overseas one.
        if (show) {
            if (mSubFreightLayout.getVisibility() == View.GONE) {
                mSubFreightLayout.setVisibility(View.VISIBLE);
            }
            // The missing amount is rounded to two decimals before cutZero, so 79 - 60.333 shows
            // as "￥18.67".
            if (type == 1) {
                UIUtils.colorTextView(mSubFreightText, getResources().getString(R.string.screen_shop_car_home_sub_freight_hint_in),
                        "￥"+ UIUtils.cutZero(UIUtils.roundDouble(money,2).doubleValue()), R.color.title_color);
            } else {
                UIUtils.colorTextView(mSubFreightText, getResources().getString(R.string.screen_shop_car_home_sub_freight_hint_out),
                        "￥"+ UIUtils.cutZero(UIUtils.roundDouble(money,2).doubleValue()), R.color.title_color);
            }
        } else {
            if (mSubFreightLayout.getVisibility() == View.VISIBLE) {
                mSubFreightLayout.setVisibility(View.GONE);
            }
        }
    }


    // Handles messages sent from this screen, and mHandler is also passed to AliPayUtil.payBill;
    // payment results arrive as CREATE_ORDER, the rest are toasts or the scroll reset.
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CREATE_ORDER:
                    // Non-String objects would fail the cast; a null obj is ignored.
                    if (msg.obj != null) {
                        String result = (String) msg.obj;
                        // Takes the first ";"-separated segment, drops its first 14 characters and
                        // its last one; a 20-character segment yields its characters 14 to 18, and
                        // a segment shorter than 15 throws.
                        String status = result.split(";")[0].substring(14, result.split(";")[0].length() - 1);
                        updateOrderStatus(status);
                    }
                    break;
                case HAS_NO_PAY_WAY:
                    UIUtils.toastShort(ShopCarConfirmScreen.this, "请选择支付方式");
                    break;
                case HAS_NO_ADDRESS:
                    UIUtils.toastShort(ShopCarConfirmScreen.this, "请选择收货地址");
                    break;
                case HAS_NO_REMARK:
                    UIUtils.toastShort(ShopCarConfirmScreen.this, "请填写商品参数信息");
                    break;
                case SCROLL_TO_TOP:
                    // Scrolling to a negative y puts the scroll view back at its top edge.
                    mParentLayout.scrollTo(0, -15);
                    break;
            }
        }

    };

    /** 支付结果 */
    private void updateOrderStatus(String status) {
        // Any status other than "9000" counts as unpaid and offers a retry, which re-runs the
        // submit button; since VIEW_TYPE is 2 by then, that pays again instead of creating a new
        // order.
        if (!"9000".equals(status)) {
            UIUtils.showConfirm(this, null, "您的订单尚未支付成功", "重新支付", new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSubmintBtn.performClick();
                    UIUtils.dismissConfirmDialog();
                }
            }, "稍后再试", new OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIUtils.dismissConfirmDialog();
                    // "稍后再试" opens the order detail for orderId, and this screen stays open on
                    // this path.
                    mScreenManager.showOrderDetail(orderId, 1);
                }
            });

        } else {
            payOkLayout();
        }
    }

    /** 支付宝 支付 */
    private void getAlipay() {
        new LoadTask(this) {
            @Override
            protected Object doInBackground(Object... params) {
                // Uses the first item's name as the payment subject, falling back to "可爱淘" when it
                // is null or empty; goodsList must not be empty here.
                String name = goodsList.get(0).getGood().getName();
                if (name == null | "".equals(name)) {
                    name = "可爱淘";
                }
                return mOrderParser.alipay(Config.getUserId(ShopCarConfirmScreen.this), orderId, name);
            }

            @Override
            protected void onPostExecute(Object result) {
                if (result != null) {
                    String orderStr = (String) result;
                    // The signed order string goes to AliPayUtil together with mHandler, whose
                    // CREATE_ORDER branch parses a payment result string.
                    AliPayUtil.payBill(ShopCarConfirmScreen.this, mHandler, orderStr);
                }
                UIUtils.dismissLoadingDialog();
            }
        }.execute();
    }

    // Shows exactly one of the address card and the no-address prompt; the submit branch reads
    // mAddressHasLayout's visibility to decide whether an address exists.
    private void showOrHideAdrress(boolean show){
        if(show){
            mAddressHasLayout.setVisibility(View.VISIBLE);
            mAddressNoneLayout.setVisibility(View.GONE);
        }else{
            mAddressHasLayout.setVisibility(View.GONE);
            mAddressNoneLayout.setVisibility(View.VISIBLE);
        }
    }

    // A missing coupon becomes an empty id string, not null, so requests always carry the field.
    private void checkCreateOrder() {
        if (coupon != null) {
            couponCodeIdStr = coupon.getId();
        } else {
            couponCodeIdStr = "";
        }
        // The remark is trimmed, and a blank remark becomes an empty string.
        String remark = mRemarksEdit.getText().toString().trim();
        if (!"".equals(remark) && remark != null) {
            remarkStr = remark;
        } else {
            remarkStr = "";
        }
    }

    // Same remark handling as checkCreateOrder but leaves couponCodeIdStr alone, because the
    // VIEW_TYPE 4 create call sends the coupon object instead.
    private void checkDesenoOrder() {
        String remark = mRemarksEdit.getText().toString().trim();
        if (!"".equals(remark) && remark != null) {
            remarkStr = remark;
        } else {
            remarkStr = "";
        }
    }

    // The address must be non-null; its three ids become the region parameters for the coupon,
    // price and breakdown requests.
    private void settingProvinceId(AddressInfo addressBean) {
        provinceId = addressBean.getProvinceId();
        cityId = addressBean.getCityId();
        districtId = addressBean.getDistrictId();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        // Only the first back press event is handled; repeats while the key is held are consumed
        // without action, since result stays true.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            // Unlike the title back button, the hardware back key closes the screen at once, even
            // when an unpaid order exists.
            if (SHOP_CAR_HAS_CHANGE) {
                sendBroadcast(new Intent("com.hq.keatao.updateShopCar"));
            }
            finish();
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    /* 倒计时 */
    class MyCount extends CountDownTimer {
        /**
         * Created with the total time and the tick interval in milliseconds.
         */
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left are passed to UIUtils.dealEndTime for display, for example
            // 172,799,500 ms giving 172,799 seconds.
            long seconds = millisUntilFinished / 1000;
            mOrderTimeText.setText(UIUtils.dealEndTime(ShopCarConfirmScreen.this, seconds, R.color.title_color));
        }

        @Override
        public void onFinish() {
            mOrderTimeText.setText("结束");
        }
    }

    /**
     * 得到地址，返回参数数组
     *
     * @return addressmap 键—值对组成的数组
     */
    private Map<String, String> getAddressMap() {
        /***** 处理地址问题 *****/
        String[] addressList;
        // Depends on AddressInfo.toString producing "AddressInfo [key=value, key=value]";
        // defaultAddress must be set when newAddress is null, which the submit branch keeps true
        // by requiring a visible address card.
        if (newAddress == null) {	// 使用默认地址
            String address = defaultAddress.toString();
            address = address.replace("AddressInfo [", "");
            address = address.replace("]", "");
            address = address.replace("=", ":");
            // The lookahead splits only at ", " followed by word characters and a colon, so commas
            // inside a value such as a street stay in that value.
            addressList = address.split(", (?=\\w+:)");
        } else {					// 使用新选地址
            String address = newAddress.toString();
            address = address.replace("AddressInfo [", "");
            address = address.replace("]", "");
            address = address.replace("=", ":");
            addressList = address.split(", (?=\\w+:)");
        }
        Map<String, String> map = new HashMap<String, String>();
        for (int i = 0; i < addressList.length; i++) {
            // Splitting with limit 2 keeps any later colons inside the value; pieces without a
            // colon are dropped.
            String[] addr = addressList[i].split(":", 2);
            if (addr.length > 1) {
                String name = addr[0];
                String value = addr[1];
                map.put(name, value);
            }

        }
        // "AddressInfo [contact=Li, cityId=7]" yields contact to "Li" and cityId to "7".
        return map;
    }

    /**
     * 把一个Map对象转换为JSON字符串
     *
     * @param map
     * @return JSON字符串
     */
    private String mapToJsonArray(final Map map) {
        // Builds a JSON object string with JSONObject.quote escaping each key and value, for
        // example {"contact":"Li","cityId":"7"}; the entry order follows the map's iteration.
        StringBuffer sb = new StringBuffer();
        sb.append("{");
        for (Iterator<String> iter = map.keySet().iterator(); iter.hasNext();) {
            String key = iter.next();
            String value = (String) map.get(key);
            sb.append(JSONObject.quote(key)).append(":").append(JSONObject.quote(value)).append(",");
        }
        // 删除最后一个逗号
        if (sb.length() > 1) {
            // The trailing comma is removed only when at least one entry was written, so an empty
            // map gives "{}".
            sb.deleteCharAt(sb.length() - 1);
        }
        sb.append("}");
        return sb.toString();
    }

    // Unchecks all three radio buttons before one is checked, so exactly one channel appears
    // selected and matches PAY_TYPE.
    private void clearAllPayBtn(){
        mPaymentBtn.setChecked(false);
        mWeixinBtn.setChecked(false);
        mZhaoShangBtn.setChecked(false);
    }


    /* Muster Listener */
    private class MyListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // With a known default, opens the shipping picker seeded with the current address
                // (new over default); without one, opens the add-address screen.
                case R.id.screen_shop_car_confirm_order_address_layout:		// 地址
                    if (hasDefault) {
                        if (newAddress == null) {
                            mScreenManager.showShopCarConfirmToShipping(defaultAddress, 1);
                        } else {
                            mScreenManager.showShopCarConfirmToShipping(newAddress, 1);
                        }
                    } else {
                        mScreenManager.show(MineAddAddressScreen.class, 2);
                    }
                    break;
                case R.id.screen_shop_car_confirm_order_coupon_layout:		// 优惠券
                    AddressInfo address;
                    // The address passed to the coupon screen follows the same preference as
                    // getAddressMap.
                    if (newAddress == null) {
                        address = defaultAddress;
                    } else {
                        address = newAddress;
                    }
                    // Only ORDER_TYPE 1, 2 and 4 open the coupon screen; cart orders send cart
                    // ids, single-item flows send stock id and count, and the two calls in each
                    // branch differ only in the current coupon passed.
                    if (ORDER_TYPE == ORDER_TYPE_SHOPCAR) {
                        if (coupon == null) {
                            mScreenManager.showCouponHome(null, MineHomeCouponScreen.VIEW_TYPE_CONFIRM, cartIdsStr, null,null, address);
                        } else {
                            mScreenManager.showCouponHome(coupon, MineHomeCouponScreen.VIEW_TYPE_CONFIRM, cartIdsStr, null,null, address);
                        }
                    } else if (ORDER_TYPE == ORDER_TYPE_GOODS_DETAIL) {
                        if (coupon == null) {
                            mScreenManager.showCouponHome(null, MineHomeCouponScreen.VIEW_TYPE_CONFIRM, null, stockId, desenodNum, address);
                        } else {
                            mScreenManager.showCouponHome(coupon, MineHomeCouponScreen.VIEW_TYPE_CONFIRM, null, stockId, desenodNum, address);
                        }
                    } else if (ORDER_TYPE == ORDER_TYPE_YAO) {
                        if (coupon == null) {
                            mScreenManager.showCouponHome(null, MineHomeCouponScreen.VIEW_TYPE_YAO, null, stockId,desenodNum, address);
                        } else {
                            mScreenManager.showCouponHome(coupon, MineHomeCouponScreen.VIEW_TYPE_YAO, null, stockId,desenodNum, address);
                        }
                    }
                    break;
                case R.id.screen_shop_car_confirm_order_submint_btn:	// 提交订单
                    // Closes any confirm dialog first, because the breakdown popup's submit button
                    // has this same id and lands here.
                    UIUtils.dismissConfirmDialog();
                    if ((VIEW_TYPE == 1) | (VIEW_TYPE == ORDER_TYPE_YAO) | (VIEW_TYPE == SECKILL)| (VIEW_TYPE == GOODS_BUY) | (VIEW_TYPE == GOODS_YAO) ) {
                        // An order is created only when the address card is visible; otherwise the
                        // HAS_NO_ADDRESS toast is sent through the handler.
                        if (mAddressHasLayout.getVisibility() == View.GONE) {
                            mHandler.sendEmptyMessage(HAS_NO_ADDRESS);
                        } else {
                            // VIEW_TYPE picks the create call: 4 the snap order, 5 seckill, 6 or 7
                            // buy-now, and 1 the cart order.
                            if (VIEW_TYPE == ORDER_TYPE_YAO) {
                                checkDesenoOrder();
                                createDesenoOrder();	// 甩到底，摇到底
                            } else if (VIEW_TYPE == SECKILL) {
                                checkCreateOrder();
                                createSeckillOrder();	// 秒杀
                            }else if (VIEW_TYPE == GOODS_BUY | VIEW_TYPE == GOODS_YAO) {
                                checkCreateOrder();
                                createBuyOrder();
                            } else {
                                checkCreateOrder();
                                createOrder();
                            }
                        }
                    } else if (VIEW_TYPE == 2) {
                        // After creation the same button pays instead of creating.
                        payOder();
                    }
                    break;
                case R.id.layout_payment_payment_alpalay_layout:			// 支付宝支付
                case R.id.layout_payment_payment_alpalay_btn:
                    clearAllPayBtn();
                    mPaymentBtn.setChecked(true);
                    PAY_TYPE = PAY_TYPE_ALPLAY;
                    break;
                case R.id.layou_payment_weixin_layout:					// 微信支付
                case R.id.layou_payment_weixin:
                    clearAllPayBtn();
                    mWeixinBtn.setChecked(true);
                    PAY_TYPE = PAY_TYPE_WEIXIN;
                    break;
                case R.id.layou_payment_zhaohang_layout:				// 招商支付
                case R.id.layou_payment_zhaohang:
                    clearAllPayBtn();
                    mZhaoShangBtn.setChecked(true);
                    PAY_TYPE = PAY_TYPE_ZHAOSHANG;
                    break;
                // Once an order exists, back shows a dialog whose confirm opens the order list;
                // otherwise the screen simply finishes.
                case R.id.layout_search_title_return_btn:				// 返回
                    if (SHOP_CAR_HAS_CHANGE) {
                        sendBroadcast(new Intent("com.hq.keatao.updateShopCar"));
                    }
                    if (VIEW_TYPE == 2) {
                        UIUtils.showConfirm(ShopCarConfirmScreen.this, null,"您的订单已提交成功，若暂不支付，可在我的订单中支付。",
                                "确认", new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mScreenManager.show(OrderHomeScreen.class, 1);
                                        UIUtils.dismissConfirmDialog();
                                    }
                                }, "取消", new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        UIUtils.dismissConfirmDialog();
                                    }
                                });
                    } else {
                        finish();
                    }
                    break;
                case R.id.ayout_shop_car_submint_goto_my_order_btn:
                    // 去我的订单
                    mScreenManager.show(OrderHomeScreen.class, 2);
                    // Opens the order list and closes this screen.
                    finish();
                    break;
                case R.id.screen_shop_car_confirm_order_pay_price_all_layout:	// 优惠券价格显示
                    // The breakdown is fetched anew on each opening tap; a second tap closes it
                    // and resets the toggle.
                    if (!SHOW_DETAIL_PRICE) {
                        priceList();
                        SHOW_DETAIL_PRICE = true;
                    } else {
                        SHOW_DETAIL_PRICE = false;
                        UIUtils.dismissConfirmDialog();
                    }
                    break;
            }
        }
    }

    // The result arrives in the "weixinPay" extra: 0 means paid; anything else, including the
    // default 2 when the extra is missing, offers a retry.
    private BroadcastReceiver mWeiXinPayReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if ("com.hq.keatao.weixinPay".equals(action)) {
                int result = intent.getExtras().getInt("weixinPay", 2);
                if (result == 0) {
                    payOkLayout();
                } else {
                    UIUtils.showConfirm(ShopCarConfirmScreen.this, null, "您的订单尚未支付成功", "重新支付", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UIUtils.dismissConfirmDialog();
                            // The dialog is dismissed before re-clicking submit, which pays again
                            // because VIEW_TYPE is already 2.
                            mSubmintBtn.performClick();
                        }
                    }, "稍后再试", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UIUtils.dismissConfirmDialog();
                            mScreenManager.showOrderDetail(orderId, 1);
                            // Unlike the Alipay path, "稍后再试" here also finishes this screen after
                            // opening the order detail.
                            finish();
                        }
                    });
                }
            }
        }
    };

    // Same flow as the WeChat receiver, but success is the value 200 in "zhaoshangPay", and a
    // missing extra reads as 0, which counts as unpaid.
    private BroadcastReceiver mZhaoshangPayReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.hq.keatao.zhaoshangPay".equals(action)) {
                int result = intent.getExtras().getInt("zhaoshangPay", 0);
                if (result == 200) {
                    payOkLayout();
                } else {
                    UIUtils.showConfirm(ShopCarConfirmScreen.this, null, "您的订单尚未支付成功", "重新支付", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UIUtils.dismissConfirmDialog();
                            mSubmintBtn.performClick();
                        }
                    }, "稍后再试", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UIUtils.dismissConfirmDialog();
                            mScreenManager.showOrderDetail(orderId, 1);
                            finish();
                        }
                    });
                }
            }
        }
    };
    /*****************IWX微信支付start*****************/
    public final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID");
    /*****************IWX微信支付end******************/


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Moving focus onto the scroll container takes it from the remarks field; returning false
        // lets the touch still scroll.
        mParentLayout.setFocusable(true);
        mParentLayout.setFocusableInTouchMode(true);
        mParentLayout.requestFocus();
        return false;
    }

    @Override
    protected void onDestroy() {
        // Matches the two registrations in onCreate so the receivers do not outlive the activity.
        unregisterReceiver(mWeiXinPayReceiver);
        unregisterReceiver(mZhaoshangPayReceiver);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume, including return from a picker screen, brings the page back to its top.
        mHandler.sendEmptyMessage(SCROLL_TO_TOP);
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        // Pairs with MobclickAgent.onResume so the analytics session is closed whenever the screen
        // leaves the foreground.
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
