/*
 * Shows a payment-result summary for a group-buy purchase, built only from intent extras with no
 * server call. initData reads the group-buy info, chosen attributes, quantity and default address.
 * showGoods then works out the total as unit price times quantity and fills the goods row, and
 * setData writes that total, the group condition, the end time and the address. showGoods must run
 * before setData, because setData prints the price that showGoods computes.
 */
package com.hq.keatao.ui.screen.groupon;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hq.keatao.KeataoApplication;
import com.hq.keatao.R;
import com.hq.keatao.lib.model.goods.GoodsDetailsInfo;
import com.hq.keatao.lib.model.groupon.GrouponHomeInfo;
import com.hq.keatao.lib.model.mine.AddressInfo;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.ui.screen.mine.MineGrouponScreen;
import com.hq.keatao.ui.utils.UIUtils;
import com.hq.keatao.ui.widgets.MySearchTitle;

import java.util.ArrayList;

/**
 * 支付完成
 */
public class GrouponPayFruitScreen extends Activity implements View.OnClickListener{
    private MySearchTitle mTitle;
    private TextView fruitMoney;
    private Button mGrouponBtn;
    private TextView mFruitIfText;
    private TextView mEndTime;
    private Button inviteBtn;
    private TextView totalText;
    private TextView addressName;
    private TextView addressPhnoe;
    private TextView addressText;
    private ImageView mGoodsImg;
    private TextView mGoodsName;
    private TextView mGoodsPrice;
    private TextView mGoodsNum;
    private LinearLayout mGoodsSpecsLayout;
    private GrouponHomeInfo grouponHomeInfo;
    /**
     * Quantity from the "num" extra; it stays 0 when the extra is missing, which makes price 0.
     */
    private int num;
    private AddressInfo defaultAddress;
    private double goodsPrice;
    /**
     * Attribute labels from the intent; only the first two are shown.
     */
    private ArrayList<String> attrivutte;
    /**
     * Unit price times num, set in showGoods and shown twice by setData.
     */
    private double price;
    // 界面管理器
    private ScreenManager mManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KeataoApplication.getInstance().addActivity(this);
        setContentView(R.layout.screen_groupon_pay_fruit);
        mManager = new ScreenManager(this);
        // Order matters: initData fills the fields, initView binds the views, and showGoods sets
        // price before setData reads it.
        initData();
        initTitle();
        initView();
        showGoods();
        setData();
    }
    
    private void initData(){
        Bundle b = getIntent().getExtras();
        // Each extra is optional; a missing key leaves its field null or 0.
        if(b != null){
            if(b.containsKey("grouponHomeInfo")){
               grouponHomeInfo = (GrouponHomeInfo) b.getSerializable("grouponHomeInfo");
            }
            if(b.containsKey("attrivutte")){
               attrivutte = b.getStringArrayList("attrivutte");
            }
            if(b.containsKey("num")){
                num = b.getInt("num", 0);
             }
            if(b.containsKey("defaultAddress")){
               defaultAddress = (AddressInfo) b.getSerializable("defaultAddress");
            }
        }
    }
    
    private void initTitle(){
        mTitle = (MySearchTitle) this.findViewById(R.id.screen_groupon_pay_fruit_title);
        mTitle.setLeftListener(this);
        mTitle.setSingleTextTtile("支付结果");
    }
    private void initView(){
        fruitMoney = (TextView)findViewById(R.id.screen_groupon_pay_fruit_money);
        mGrouponBtn = (Button) findViewById(R.id.screen_groupon_pay_fruit_my_groupon);
        mFruitIfText = (TextView) findViewById(R.id.screen_groupon_pay_fruit_if);
        mEndTime = (TextView) findViewById(R.id.screen_groupon_pay_fruit_end_time);
        inviteBtn = (Button) findViewById(R.id.screen_groupon_pay_fruit_invite);
        totalText = (TextView) findViewById(R.id.screen_groupon_pay_fruit_total);
        addressName = (TextView) findViewById(R.id.screen_groupon_pay_fruit_address_name);
        addressPhnoe = (TextView) findViewById(R.id.screen_groupon_pay_fruit_address_phone);
        addressText = (TextView) findViewById(R.id.screen_groupon_oroder_details_address_addresstext);
        mGoodsImg = (ImageView) findViewById(R.id.item_shop_car_order_img);
        mGoodsName = (TextView) findViewById(R.id.item_shop_car_order_title);
        mGoodsPrice = (TextView) findViewById(R.id.item_shop_car_order_price);
        mGoodsNum = (TextView) findViewById(R.id.item_shop_car_order_count);
        mGoodsSpecsLayout = (LinearLayout) findViewById(R.id.item_shop_car_order_spece_layout);
        mGrouponBtn.setOnClickListener(this);
        inviteBtn.setOnClickListener(this);
    }
    
    /**
     * 显示商品内容
     */
    @SuppressLint("InflateParams")
    private void showGoods() {
        GoodsDetailsInfo goods = grouponHomeInfo.getGoods();
        // For example, a present price of "12.5" with num 3 gives price 37.5.
        goodsPrice = UIUtils.StringToDouble(goods.getPresentPrice());
        price = goodsPrice * num;
        mGoodsName.setText(goods.getName());
        mGoodsNum.setText("x" + String.valueOf(num)); 
        if (attrivutte != null && attrivutte.size() > 0) {
            // Adds one label per attribute, up to two, at positions 0 and 1, ahead of any children
            // already in the layout; the second gets a "|" prefix, so ["red","XL","cotton"] shows
            // "red" and "|XL".
            for (int i = 0; i < 2; i++) {
                if(attrivutte.size() > i){
                    String spec = attrivutte.get(i).toString();
                    LayoutInflater inflater = getLayoutInflater();
                    TextView text = (TextView) inflater.from(this).inflate(R.layout.textview, null);
                    if(i != 0){
                        text.setText("|" + spec);
                    }else{
                        text.setText(spec);
                    }
                    mGoodsSpecsLayout.addView(text,i);
                }
               
            }
        }
    }
    
    private void setData() {
        // Appending a double prints Java's default text with no currency sign: 37.5 shows "37.5"
        // and 40 shows "40.0".
        fruitMoney.setText(new StringBuilder().append(price).toString());
        mFruitIfText.setText("满" + grouponHomeInfo.getAmount()+"件");
        mEndTime.setText(UIUtils.LongToStringBaseTime(grouponHomeInfo.getEndTime()));
        totalText.setText(new StringBuilder().append(price).toString());
        addressName.setText(defaultAddress.getContact());
        addressPhnoe.setText(defaultAddress.getContactNumber());
        // Only getAddress is shown here; the order details screen puts the area in front of it.
        addressText.setText(defaultAddress.getAddress());
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.layout_search_title_return_btn:
            // Back just closes this screen, while the my-group-buy button opens the list through
            // the screen manager.
            finish();
            break;
        case R.id.screen_groupon_pay_fruit_my_groupon:
        	mManager.show(MineGrouponScreen.class);
            break;
        default:
            break;
        }
    }
}
