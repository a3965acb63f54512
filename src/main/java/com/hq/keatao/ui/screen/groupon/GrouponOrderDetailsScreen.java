/*
 * Shows one group-buy order fetched by the id passed in the launching intent, and lets the user
 * pay for it or confirm delivery depending on its status. onCreate registers a payment-result
 * receiver, binds views and starts getData, whose background load fills the screen through setData
 * and showGoods. Paying first reports the chosen method to the server in payOrder, then starts the
 * Alipay or WeChat client flow. Results come back through mHandler (Alipay) or mWeiXinPayReceiver
 * (WeChat) into updateOrderStatus, which reloads the order on success. The status parsed in
 * setData (STATE) and the selected method (PAY_TYPE) are fields shared by these callbacks.
 */
package com.hq.keatao.ui.screen.groupon;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hq.keatao.KeataoApplication;
import com.hq.keatao.R;
import com.hq.keatao.adapter.groupon.GrouponGoodsAdapter;
import com.hq.keatao.common.Config;
import com.hq.keatao.lib.model.groupon.GrouponOrderInfo;
import com.hq.keatao.lib.parser.OrderParser;
import com.hq.keatao.lib.parser.mine.GrouponParser;
import com.hq.keatao.logic.LoadTask;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.ui.screen.mine.MineGrouponScreen;
import com.hq.keatao.ui.utils.UIUtils;
import com.hq.keatao.ui.utils.pay.AliPayUtil;
import com.hq.keatao.ui.utils.pay.WeixinPay;
import com.hq.keatao.ui.widgets.MySearchTitle;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 团购订单详情
 */
@SuppressLint({ "InflateParams", "HandlerLeak" })
public class GrouponOrderDetailsScreen extends Activity implements
        View.OnClickListener {
    // The what value of the message mHandler treats as an Alipay result.
    private static final int PAY = 1;
    private MySearchTitle mTitle;
    private LinearLayout mTypeLayout;
    private TextView mTypeTv;
    private TextView mCreateTime;
    private TextView mPaymentType;
    private TextView mReturnMoney;
    private RelativeLayout mAddressLayout;
    private TextView mAddressName;
    private TextView mAddressPhone;
    private TextView mAddressText;
    private TextView mGrouponIf;
    private TextView mGrouponEndTime;
    private TextView mTotal;
    private RelativeLayout mDetailsLayout;
    private TextView mDetailsText;
    private TextView mGrouponNumber;
    private LinearLayout mPaymentLayout;
    private RadioButton mPaymentBtn;
    private RadioButton mWeixinBtn;
    private Button mCUPBtn;
    private Button mPayButton;
    private ImageView mGoodsImg;
    private TextView mGoodsName;
    private TextView mGoodsPrice;
    private TextView mGoodsNum;
    private LinearLayout mGoodsSpecsLayout;
    private GrouponParser mParser;
    private String orderId;
    private GrouponGoodsAdapter adapter;
    private GrouponOrderInfo info;
    private ScreenManager mManager;
    // Order statuses as returned by the server, compared against STATE after setData parses the
    // status string.
    private static final int STATE_LOSE = 0;
    private static final int STATE_WAIT = 1;
    private static final int STATE_OK = 2;
    private static final int STATE_FINISH = 3;
    // Set only by setData, so until the first load completes it keeps its default 0 and the pay
    // button is treated as a payment, not a delivery confirmation.
    private int STATE;
    private static final int PAY_TYPE_NONE = 0;
    private static final int PAY_TYPE_ALPLAY = 1;
    private static final int PAY_TYPE_WEIXIN = 2;
    // Chosen payment method: stays PAY_TYPE_NONE until a radio button is tapped, which blocks
    // payment in onClick; its value (1 or 2) is sent to the server as a string.
    private int PAY_TYPE;
    private int payType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KeataoApplication.getInstance().addActivity(this);
        setContentView(R.layout.screen_groupon_order_details);
        mParser = new GrouponParser(this);
        adapter = new GrouponGoodsAdapter(this);
        mManager = new ScreenManager(this);
        // Registers the app with the WeChat SDK before any payment can be started through msgApi.
        msgApi.registerApp("YOUR_WEIXIN_APP_ID");
        // Only broadcasts from senders holding Config.PAY_RESULT_PERMISSION are delivered; the
        // matching unregister is in onDestroy.
        registerReceiver(mWeiXinPayReceiver, new IntentFilter("com.hq.keatao.weixinPay"), Config.PAY_RESULT_PERMISSION, null);
        // initData must run before getData because the load uses orderId, and initView must run
        // first so setData finds its views.
        initData();
        initTitle();
        initView();
        getData();
    }

    /**
     * 刷新订单
     */
    public Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case PAY:
                if (msg.obj != null) {
                    String result = (String) msg.obj;
                    // Takes the first ';'-separated field, drops its first 14 characters and its
                    // last one, and treats the rest as the status code; for example a 20-character
                    // field yields characters 14 to 18. The field must be at least 15 characters
                    // long.
                    String status = result.split(";")[0].substring(14, result.split(";")[0].length() - 1);
                    updateOrderStatus(status);
                }
                break;
            default:
                break;
            }
        }
    };

    private BroadcastReceiver mWeiXinPayReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.hq.keatao.weixinPay".equals(action)) {
                // A missing extra defaults to 2, which updateOrderStatus(int) handles as a failure
                // since only 0 counts as success.
                int errCode = intent.getExtras().getInt("weixinPay", 2);
                updateOrderStatus(errCode);
            }
        }
    };
    /**
     * 接入的微信appId
     */
    public final IWXAPI msgApi = WXAPIFactory
            .createWXAPI(this, "YOUR_WEIXIN_APP_ID");

    private void initData() {
        Bundle b = getIntent().getExtras();
        // If the key is absent, orderId stays null and is still passed to every server call.
        if (b.containsKey("data")) {
            orderId = b.getString("data");
        }
    }

    private void initTitle() {
        mTitle = (MySearchTitle) findViewById(R.id.screen_groupon_roder_details_title);
        mTitle.setSingleTextTtile("团购详情");
        mTitle.setLeftListener(this);
    }

    private void initView() {
        mTypeLayout = (LinearLayout) findViewById(R.id.screen_groupon_oroder_details_layout);
        mTypeTv = (TextView) findViewById(R.id.screen_groupon_oroder_details_type);
        mCreateTime = (TextView) findViewById(R.id.screen_groupon_oroder_details_ordertime_text);
        mPaymentType = (TextView) findViewById(R.id.screen_groupon_oroder_details_return);
        mReturnMoney = (TextView) findViewById(R.id.screen_groupon_oroder_details_money);
        mAddressLayout = (RelativeLayout) findViewById(R.id.screen_groupon_oroder_details_address_layout);
        mAddressName = (TextView) findViewById(R.id.screen_groupon_oroder_details_address_name);
        mAddressPhone = (TextView) findViewById(R.id.screen_groupon_oroder_details_address_phone);
        mAddressText = (TextView) findViewById(R.id.screen_groupon_oroder_details_address_addresstext);
        mGrouponIf = (TextView) findViewById(R.id.screen_groupon_oroder_details_groupon_if);
        mGrouponEndTime = (TextView) findViewById(R.id.screen_groupon_oroder_details_end_time);
        mTotal = (TextView) findViewById(R.id.screen_groupon_oroder_details_total);
        mDetailsLayout = (RelativeLayout) findViewById(R.id.screen_groupon_oroder_details_details_layout);
        mDetailsText = (TextView) findViewById(R.id.screen_groupon_oroder_details_details_text);
        mGrouponNumber = (TextView) findViewById(R.id.screen_groupon_oroder_details_number);
        mGoodsImg = (ImageView) findViewById(R.id.item_shop_car_order_img);
        mGoodsName = (TextView) findViewById(R.id.item_shop_car_order_title);
        mGoodsPrice = (TextView) findViewById(R.id.item_shop_car_order_price);
        mGoodsNum = (TextView) findViewById(R.id.item_shop_car_order_count);
        mGoodsSpecsLayout = (LinearLayout) findViewById(R.id.item_shop_car_order_spece_layout);
        mPaymentLayout = (LinearLayout) findViewById(R.id.screen_groupon_oroder_details_payment_layout);
        mPaymentBtn = (RadioButton) findViewById(R.id.layout_payment_payment_alpalay_btn);
        mWeixinBtn = (RadioButton) findViewById(R.id.layou_payment_weixin);
        mCUPBtn = (Button) findViewById(R.id.layou_payment_cup);
        mPayButton = (Button) findViewById(R.id.screen_groupon_oroder_details_pay_btn);
        mPayButton.setOnClickListener(this);
        mDetailsLayout.setOnClickListener(this);
        mPaymentBtn.setOnClickListener(this);
        mWeixinBtn.setOnClickListener(this);
        mCUPBtn.setOnClickListener(this);
    }

    /**
     * 拿到团购订单
     */
    private void getData() {
        new LoadTask(this) {

            @Override
            protected Object doInBackground(Object... params) {
                // Runs off the UI thread; a null result leaves the screen unfilled but still
                // closes the loading dialog.
                return mParser.getGrouponOrder(
                        Config.getUserId(GrouponOrderDetailsScreen.this),
                        orderId);
            }

            @Override
            protected void onPostExecute(Object result) {
                super.onPostExecute(result);
                if (result != null) {
                    info = (GrouponOrderInfo) result;
                    setData();
                    showGoods();
                }
                UIUtils.dismissLoadingDialog();
            }
        }.execute();
    }

    private void setData() {
        mAddressName.setText(info.getAddress().getContact());
        mAddressPhone.setText(info.getAddress().getContactNumber());
        mAddressText.setText(info.getAddress().getArea() + info.getAddress().getAddress());
        List<GrouponOrderInfo> list = new ArrayList<GrouponOrderInfo>();
        list.add(info);
        // The status text is parsed here and kept in STATE so later clicks can tell whether the
        // pay button means pay or confirm receipt.
        STATE = UIUtils.StringToInt(info.getStatus());
        // Closed order: only the refund details link is left, so both the pay button and the
        // method chooser are hidden.
        if (STATE == STATE_LOSE) {
            mTypeTv.setText("团购已关闭");
            mPaymentType.setText("实付款：");
            mDetailsText.setText("退款详情");
            mPayButton.setVisibility(View.GONE);
            mPaymentLayout.setVisibility(View.GONE);
        } else if (STATE == STATE_WAIT) {
            mTypeTv.setText("团购待支付");
            mPaymentType.setText("应付款：");
            mDetailsLayout.setVisibility(View.GONE);
            mPaymentLayout.setVisibility(View.VISIBLE);
            mPayButton.setVisibility(View.VISIBLE);
            mPayButton.setText("支付订单");
        } else if (STATE == STATE_OK) {
            mTypeTv.setText("团购已成功");
            mPaymentType.setText("实付款：");
            mDetailsText.setText("发货详情");
            mPayButton.setText("确认到货");
            mPaymentLayout.setVisibility(View.GONE);
            mPayButton.setVisibility(View.VISIBLE);
        } else {
            mTypeTv.setText("团购已成功");
            mPaymentType.setText("实付款：");
            mDetailsText.setText("发货详情");
            mPayButton.setVisibility(View.GONE);
            mPaymentLayout.setVisibility(View.GONE);
        }
        String createTime = UIUtils.LongToStringBaseTime(info.getCreateTime());
        mCreateTime.setText(createTime);
        mReturnMoney.setText("￥" + info.getTotak());
        adapter.setList(list);
        mGrouponIf.setText("满" + info.getInfo().getAmount() + "件");
        String endTime = UIUtils.LongToStringBaseTime(info.getInfo().getEndTime());
        mGrouponEndTime.setText(endTime);
        mTotal.setText("￥" + info.getTotak());
        mGrouponNumber.setText(info.getId());
    }

    /**
     * 显示商品内容
     */
    private void showGoods() {
        Config.configImageLoader.displayImage(5, info.getSmallImage(), mGoodsImg);
        mGoodsName.setText(info.getName());
        UIUtils.colorTextView(
                mGoodsPrice,
                getResources().getString(
                        R.string.screen_shop_car_home_goods_count_price_string_text),
                "￥" + info.getPrice(), R.color.title_color);
        mGoodsNum.setText("x" + info.getAmount());
        List<String> attributes = info.getAttributes();
        LayoutInflater inflater = getLayoutInflater();
        // A fresh TextView is built on each call, holding at most the first two attributes joined
        // by "|"; for ["Red", "XL", "Cotton"] it shows "Red|XL", and an empty or null list gives
        // an empty label.
        TextView text = (TextView) inflater.from(this).inflate(R.layout.textview, null);
        StringBuffer sb = new StringBuffer();
        if (attributes != null && attributes.size() > 0) {
            for (int i = 0; i < attributes.size(); i++) {
                if (i == 0) {
                    sb.append(attributes.get(i).toString());
                } else if(i == 1){
                    sb.append("|" + attributes.get(i).toString());
                    break;
                }
            }
        }
        text.setText(sb.toString());
        // Clearing old children keeps a reload through getData from stacking a second attribute
        // label.
        if (mGoodsSpecsLayout.getChildCount() > 0) {
            mGoodsSpecsLayout.removeAllViews();
        }
        mGoodsSpecsLayout.addView(text);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.layout_search_title_return_btn:// 返回
        	mManager.show(MineGrouponScreen.class);
            break;
        case R.id.screen_groupon_oroder_details_details_layout:// 跳转到退款或发货详情
            if (info == null) {
                break;
            }
            // Status "0" (closed) opens the retreat screen in mode 1 for refund details; every
            // other status opens it in mode 2 for shipping details.
            if ("0".equals(info.getStatus())) {
                mManager.show(GrouponRetreatScreen.class, info.getId(), 1);
            } else {
                mManager.show(GrouponRetreatScreen.class, info.getId(), 2);
            }
            break;
        case R.id.layout_payment_payment_alpalay_btn:// 切换为支付宝支付
            // The two payment buttons are made mutually exclusive by hand: both are cleared, then
            // only the tapped one is checked.
            clearAllPayBtn();
            mPaymentBtn.setChecked(true);
            PAY_TYPE = PAY_TYPE_ALPLAY;
            break;
        case R.id.layou_payment_weixin:// 切换为微信支付
            clearAllPayBtn();
            mWeixinBtn.setChecked(true);
            PAY_TYPE = PAY_TYPE_WEIXIN;
            break;
        case R.id.screen_groupon_oroder_details_pay_btn:// 支付订单
            // In the success state the button confirms receipt after a warning dialog; in every
            // other state it starts payment.
            if(STATE == STATE_OK){
                UIUtils.showConfirm(this, "", "在还未收到包裹前，请谨慎操作，切勿确认到货。", "确认到货", new View.OnClickListener() {
                    
                    @Override
                    public void onClick(View v) {
                        confirmReceipt();
                        UIUtils.dismissConfirmDialog();
                    }
                }, "取消", new View.OnClickListener() {
                    
                    @Override
                    public void onClick(View v) {
                        UIUtils.dismissConfirmDialog();
                    }
                });
            }else{
                if(PAY_TYPE == PAY_TYPE_NONE){
                    UIUtils.toastShort(this, "请选择支付方式");
                    return;
                }
                // The method code is sent as its number, for example "1" for Alipay.
                payOrder(String.valueOf(PAY_TYPE));
            }
            break;
        default:

            break;
        }
    }

    /**
     * 确认到货
     */
    private void confirmReceipt() {
        new LoadTask(this) {

            @Override
            protected Object doInBackground(Object... params) {
                return mParser.confirmReceipt(
                        Config.getUserId(GrouponOrderDetailsScreen.this),
                        orderId);
            }

            @Override
            protected void onPostExecute(Object result) {
                // Only a result whose text is exactly "true" counts as confirmed, and then the
                // order is reloaded to show its new status.
                if (result != null && "true".equals(result.toString())) {
                    getData();// 刷新订单
                }
                UIUtils.dismissLoadingDialog();
            }
        }.execute();

    }

    /**
     * 订单支付,点击支付时判断是阿里支付还是微信支付
     */
    private void payOrder(final String payType) {
        new LoadTask() {

            @Override
            protected Object doInBackground(Object... params) {
                // Records the chosen method with the server before any client-side payment starts.
                return mParser.paymentGroupon(
                        Config.getUserId(GrouponOrderDetailsScreen.this),
                        orderId, payType);
            }

            @Override
            protected void onPostExecute(Object result) {
                // The client flow starts only when the server answered "true"; the branch reads
                // the PAY_TYPE field as it is when the task finishes.
                if (result != null && "true".equals(result.toString())) {
                    if(PAY_TYPE == PAY_TYPE_ALPLAY){
                        aliPay();
                    }else if(PAY_TYPE == PAY_TYPE_WEIXIN){
                        new WeixinPay(GrouponOrderDetailsScreen.this, msgApi).weixinPay(orderId);
                    }
                }
            }
        }.execute();
    }

    /**
     * 调用阿里支付
     */
    private void aliPay() {
        final OrderParser parser = new OrderParser(this);
        new LoadTask(this) {

            @Override
            protected Object doInBackground(Object... params) {
                // Asks the server for the order string that AliPayUtil needs; the goods name from
                // the loaded order is sent along, so info must already be loaded.
                return parser.alipay(Config.getUserId(GrouponOrderDetailsScreen.this), orderId, info.getName());
            }

            @Override
            protected void onPostExecute(Object result) {
                super.onPostExecute(result);
                String orderInfo = (String) result;
                // A null or empty order string stops here without starting Alipay; the single |
                // evaluates both sides, which is harmless because "".equals(null) is false.
                if (orderInfo == null | "".equals(orderInfo)) {
                    // 支付宝支付不可用
                    return;
                }
                // mHandler is passed in so the result can come back to its PAY case, which
                // extracts a status code and calls updateOrderStatus(String).
                AliPayUtil.payBill(GrouponOrderDetailsScreen.this, mHandler, orderInfo);
            }
        }.execute();
    }

    private void updateOrderStatus(String str) {
        // Only the exact code "9000" counts as success; anything else offers a retry.
        if (!"9000".equals(str)) {
            UIUtils.showConfirm(this, null, "您的订单尚未支付成功", "重新支付", new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    // Retrying clicks the pay button again, which repeats payOrder with the
                    // currently selected method, including the server call.
                    mPayButton.performClick();
                    UIUtils.dismissConfirmDialog();
                }
            }, "稍后再试", new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    UIUtils.dismissConfirmDialog();
                }
            });
        } else {
            UIUtils.toastShort(this, "支付成功");
            // The order is reloaded so setData switches the screen out of the awaiting-payment
            // state.
            getData();
        }
    }

    // WeChat counterpart of updateOrderStatus(String): 0 is success and every other code,
    // including the receiver's default 2, shows the same retry dialog.
    private void updateOrderStatus(int resultCode) {
        switch (resultCode) {
        case 0:
            UIUtils.toastShort(this, "支付成功");
            getData();
            break;
        default:
            UIUtils.showConfirm(this, null, "您的订单尚未支付成功", "重新支付", new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    mPayButton.performClick();
                    UIUtils.dismissConfirmDialog();
                }
            }, "稍后再试", new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    UIUtils.dismissConfirmDialog();
                }
            });
            break;
        }
    }
    
    @Override
    protected void onDestroy() {
        // Balances the registerReceiver call in onCreate so the receiver does not outlive the
        // activity.
        unregisterReceiver(mWeiXinPayReceiver);
        super.onDestroy();
    }

    private void clearAllPayBtn() {
        mPaymentBtn.setChecked(false);
        mWeixinBtn.setChecked(false);
    }
}
