/*
 * Opens app screens by building an explicit Intent for a target Activity class, packing arguments
 * into a Bundle under fixed string keys, and starting it from the Context given at construction.
 * Every method follows the same three steps (new Intent, Bundle puts, startActivity) and keeps no
 * state besides that Context, so the methods can be called in any order and any number of times.
 * The keys are the only contract with the receiving screens, which must read each key with the
 * getter matching the put used here. Many overloads share a name, so the static types of the
 * arguments at the call site decide which keys are written.
 */
package com.hq.keatao.manager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.hq.keatao.lib.model.LogisticsListInfo;
import com.hq.keatao.lib.model.cart.CarSettle;
import com.hq.keatao.lib.model.choiceness.Goods;
import com.hq.keatao.lib.model.choiceness.LocalBrandInfo;
import com.hq.keatao.lib.model.classify.GoodsCategoryInfo;
import com.hq.keatao.lib.model.groupon.GrouponHomeInfo;
import com.hq.keatao.lib.model.mine.AddressInfo;
import com.hq.keatao.lib.model.mine.Coupon;
import com.hq.keatao.lib.model.mine.PersonIDInfo;
import com.hq.keatao.lib.model.order.OrderInfo;
import com.hq.keatao.lib.model.shopcar.ShopCarList;
import com.hq.keatao.lib.model.subject.SubjectInfo;
import com.hq.keatao.ui.screen.choiceness.DesenoSnapUpScreen;
import com.hq.keatao.ui.screen.choiceness.GoodsDetailsScreen;
import com.hq.keatao.ui.screen.choiceness.WebviewScreen;
import com.hq.keatao.ui.screen.classify.SearchFilterScreen;
import com.hq.keatao.ui.screen.classify.SearchGoodsListScreen;
import com.hq.keatao.ui.screen.groupon.GrouponConfirmScreen;
import com.hq.keatao.ui.screen.mine.MineAddAddressScreen;
import com.hq.keatao.ui.screen.mine.MineHomeAddressManagerScreen;
import com.hq.keatao.ui.screen.mine.MineHomeCouponScreen;
import com.hq.keatao.ui.screen.mine.MinePersonIDHomeScreen;
import com.hq.keatao.ui.screen.order.OrderApplyRefund;
import com.hq.keatao.ui.screen.order.OrderCommentScreen;
import com.hq.keatao.ui.screen.order.OrderDetailScreen;
import com.hq.keatao.ui.screen.order.OrderNegotiateRefundScreen;
import com.hq.keatao.ui.screen.shopcar.ShopCarConfirmScreen;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *<p>
 * 功能描述：
 * 界面跳转管理类
 *</p>
 */
@SuppressLint("NewApi")
public class ScreenManager {

	/** 上下文*/
	private Context mContext;
	
	/**
	 * The context is kept for the manager's whole lifetime and used both to build every Intent and
	 * to start it, so an Activity passed here stays reachable as long as this manager is.
	 */
	public ScreenManager(Context context){
		this.mContext = context;
	}
	
	
	/**
	 * <p>
	 * 描述：
	 * 界面跳转
	 * @param cls-要跳转的activity
	 */
    public void show(Class<? extends Activity> cls){
    	// Starts cls with an empty intent, so any extra the target reads comes back as its
    	// getter's default, for example 0 from getInt or null from getString.
    	Intent intent = new Intent(mContext, cls);		
    	mContext.startActivity(intent);
    }
    
    /**
	 * <p>
	 * 描述：
	 * 界面跳转
	 * @param cls-要跳转的activity
	 */
    public void showReturn(Class<? extends Activity> cls){
    	// Builds the same extra-free intent as show(Class), so both calls start the target
    	// identically.
    	Intent intent = new Intent(mContext, cls);		
    	mContext.startActivity(intent);
    }
    
	/**
	 * <p>
	 * 描述：
	 * 界面跳转
	 * @param cls-要跳转的activity
	 * @param info-传递值
	 */
    public void show(Class<? extends Activity> cls, LocalBrandInfo info){
    	// LocalBrandInfo is Serializable, and Java picks this more specific overload over
    	// show(Class, Serializable), so a LocalBrandInfo argument is stored under "info" rather
    	// than "data".
    	Intent intent = new Intent(mContext, cls);
    	Bundle bundle = new Bundle();
    	bundle.putSerializable("info", info);
    	intent.putExtras(bundle);
    	mContext.startActivity(intent);
    }
    
	/**
	 * <p>
	 * 描述：
	 * 物流跳转
	 * @param cls-要跳转的activity
	 * @param info-传递值
	 */
    public void show(Class<? extends Activity> cls, LogisticsListInfo info){
    	// Same overload choice as the LocalBrandInfo variant: a LogisticsListInfo argument lands
    	// under "logistics", and the receiver must read that key.
    	Intent intent = new Intent(mContext, cls);
    	Bundle bundle = new Bundle();
    	bundle.putSerializable("logistics", info);
    	intent.putExtras(bundle);
    	mContext.startActivity(intent);
    }

	/**
	 * <p>
	 * 描述：
	 * 界面跳转
	 * @param cls-要跳转的activity
	 * @param data-传递值
	 */
    public void show(Class<? extends Activity> cls, int data){
    	// The key "data" is shared by many overloads with different value types (int, boolean,
    	// String, Serializable, double, string list), so a screen reached through more than one of
    	// them must use the getter that matches the caller; for example, getInt on a value stored
    	// by putString yields the default 0.
    	Intent intent = new Intent(mContext, cls);
    	Bundle bundle = new Bundle();
    	bundle.putInt("data", data);
    	intent.putExtras(bundle);
    	mContext.startActivity(intent);
    }
    

	/**
	 * <p>
	 * 描述：
	 * 界面跳转,商品标签跳到列表搜索
	 * @param cls-要跳转的activity
	 * @param data-传递值
	 */
    public void show(Class<? extends Activity> cls, int data, int returnType){
    	// Adds "returnType" beside "data"; a receiver that is also started through show(Class,
    	// int) finds no "returnType" and gets 0 from getInt.
    	Intent intent = new Intent(mContext, cls);
    	Bundle bundle = new Bundle();
    	bundle.putInt("data", data);
    	bundle.putInt("returnType", returnType);
    	intent.putExtras(bundle);
    	mContext.startActivity(intent);
    }
    
	/**
	 * <p>
	 * 描述：
	 * 界面跳转,
	 * @param cls-要跳转的activity
	 * @param data-传递值
	 */
    public void show(Class<? extends Activity> cls, boolean data){
    	// show(cls, true) picks this overload, so the flag is stored with putBoolean and must be
    	// read with getBoolean("data").
    	Intent intent = new Intent(mContext, cls);
    	Bundle bundle = new Bundle();
    	bundle.putBoolean("data", data);
    	intent.putExtras(bundle);
    	mContext.startActivity(intent);
    }
    
    
	/**
	 * <p>
	 * 描述：
	 * 界面跳转
	 * @param cls-要跳转的activity
	 * @param data-传递值
	 */
    public void showReturn(Class<? extends Activity> cls, boolean data){
    	// Writes the same single boolean "data" extra as show(Class, boolean).
    	Intent intent = new Intent(mContext, cls);
    	Bundle bundle = new Bundle();
    	bundle.putBoolean("data", data);
    	intent.putExtras(bundle);
    	mContext.startActivity(intent);
    }
    
    
	/**
	 * <p>
	 * 描述：
	 * 界面跳转
	 * @param cls-要跳转的activity
	 * @param data-传递值
	 */
    public void showReturn(Class<? extends Activity> cls, int data){
    	// Writes "data" as an int, the same extra show(Class, int) writes.
    	Intent intent = new Intent(mContext, cls);
    	Bundle bundle = new Bundle();
    	bundle.putInt("data", data);
    	intent.putExtras(bundle);
    	mContext.startActivity(intent);
    }
    
    
    /**
	 * <p>
	 * 描述：
	 * 传递goodsnumber,goodsid
	 * @param cls-要跳转的activity
	 * @param goodsNumber-传递值
	 * @param goodsId-传递值
	 */
    public void showReturn(Class<? extends Activity> cls, String goodsNumber, String goodsId){
    	// Both identifiers are carried as strings under separate keys; a null argument is still
    	// written, so the key is present with a null value.
    	Intent intent = new Intent(mContext, cls);
    	Bundle bundle = new Bundle();
    	bundle.putString("goodsNumber", goodsNumber);
    	bundle.putString("goodsId", goodsId);
    	intent.putExtras(bundle);
    	mContext.startActivity(intent);
    }

    
	/**
	 * <p>
	 * 描述：
	 * 界面跳转
	 * @param cls-要跳转的activity
	 * @param data-传递值
	 * @param type-传递值
	 */
    public void showReturn(Class<? extends Activity> cls, int data, int type){
    	// Carries two ints under "data" and "type"; the second key is "type" here, whereas
    	// show(Class, int, int) uses "returnType".
    	Intent intent = new Intent(mContext, cls);
    	Bundle bundle = new Bundle();
    	bundle.putInt("data", data);
    	bundle.putInt("type", type);
    	intent.putExtras(bundle);
    	mContext.startActivity(intent);
    }
    
	/**
	 * <p>
	 * 描述：
	 * 界面跳转
	 * @param cls-要跳转的activity
	 * @param data-传递值
	 */
    public void showReturn(Class<? extends Activity> cls, String data){
    	// A String argument always resolves to a String overload before the Serializable one, so
    	// the value is stored with putString and read with getString.
    	Intent intent = new Intent(mContext, cls);
    	Bundle bundle = new Bundle();
    	bundle.putString("data", data);
    	intent.putExtras(bundle);
    	mContext.startActivity(intent);
    }
    
	/**
	 * <p>
	 * 描述：
	 * 界面跳转
	 * @param cls-要跳转的activity
	 * @param data-传递值
	 */
    public void showReturn(Class<? extends Activity> cls, String data,int type){
    	// Same keys as show(Class, String, int); here the int is not widened because an exact int
    	// parameter exists.
    	Intent intent = new Intent(mContext, cls);
    	Bundle bundle = new Bundle();
    	bundle.putString("data", data);
    	bundle.putInt("type", type);
    	intent.putExtras(bundle);
    	mContext.startActivity(intent);
    }

    
	/**
	 * <p>
	 * 描述：
	 * 界面跳转
	 * @param cls-要跳转的activity
	 * @param data-传递值
	 */
    public void show(Class<? extends Activity> cls, String data){
    	// Chosen for any String argument even though show(Class, Serializable) also applies,
    	// because String is the more specific type; show(cls, "42") therefore stores a string, not
    	// a serialized object.
    	Intent intent = new Intent(mContext, cls);
    	Bundle bundle = new Bundle();
    	bundle.putString("data", data);
    	intent.putExtras(bundle);
		mContext.startActivity(intent);
    }


	/**
	 * <p>
	 * 描述：
	 * 界面跳转
	 * @param cls-要跳转的activity
	 * @param data-传递值
	 */
    public void show(Class<? extends Activity> cls, String data, String price){
    	// A call with two Strings matches three overloads, (String,String), (String,Serializable)
    	// and (Serializable,String); this one is most specific, so the second String goes under
    	// "price".
    	Intent intent = new Intent(mContext, cls);
    	Bundle bundle = new Bundle();
    	bundle.putString("data", data);
    	bundle.putString("price", price);
    	intent.putExtras(bundle);
		mContext.startActivity(intent);
    }
        
	/**
	 * <p>
	 * 描述：
	 * 跳到webview界面
	 * @param url-网页地址
	 * @param viewType-传递值
	 */
    public void showWebView(String url, int viewType){
    	// Of the three launchers that target WebviewScreen, this one writes "url" and "viewType",
    	// showPayZhaoHang writes only "orderId", and showWebGoodsDetail writes only "goodsDetail".
    	Intent intent = new Intent(mContext, WebviewScreen.class);
    	Bundle bundle = new Bundle();
    	bundle.putString("url", url);
    	bundle.putInt("viewType", viewType);
    	intent.putExtras(bundle);
		mContext.startActivity(intent);
    }
    
    
	/**
	 * <p>
	 * 描述：
	 * 界面跳转
	 * @param cls-要跳转的activity
	 * @param data-传递值
	 */
    public void show(Class<? extends Activity> cls, String data, int type){
    	// The String goes under "data" and the int under "type"; an Integer object argument does
    	// not pick this overload first, since Java prefers the Serializable overload that needs no
    	// unboxing.
    	Intent intent = new Intent(mContext, cls);
    	Bundle bundle = new Bundle();
    	bundle.putString("data", data);
    	bundle.putInt("type", type);
    	intent.putExtras(bundle);
		mContext.startActivity(intent);
    }
      
    
	/**
	 * <p>
	 * 描述：
	 * 退货/退款界面
	 * @param itemId
	 * @param type
	 */
    public void showRefund(String itemId,int type,int view){
    	// The third parameter is stored under "returnView", not under its parameter name, so the
    	// receiver must read that key.
    	Intent intent = new Intent(mContext, OrderNegotiateRefundScreen.class);
    	Bundle bundle = new Bundle();
    	bundle.putString("itemId", itemId);
    	bundle.putInt("type", type);
    	bundle.putInt("returnView", view);
    	intent.putExtras(bundle);
		mContext.startActivity(intent);
    }

	/**
	 * 方法：
	 * 拼团跳入下一页
	 * @param cls 下一个Activity
	 * @param grouponHomeInfo 商品信息
	 * @param attrivutte 属性数组
	 * @param num 数量
	 * @param defaultAddress 地址
	 */
    public void show(Class<? extends Activity> cls, GrouponHomeInfo grouponHomeInfo, ArrayList<String> attrivutte,int num, AddressInfo defaultAddress){
    	// The Serializable objects are written into the intent, so the started screen works on its
    	// own copies and changes there do not reach the caller's grouponHomeInfo or
    	// defaultAddress.
    	Intent intent = new Intent(mContext, cls);
    	Bundle bundle = new Bundle();
    	bundle.putSerializable("grouponHomeInfo", grouponHomeInfo);
    	bundle.putStringArrayList("attrivutte", attrivutte);
    	bundle.putInt("num", num);
		bundle.putSerializable("defaultAddress", defaultAddress);
		intent.putExtras(bundle);
    	mContext.startActivity(intent);
    }
            
	/**
	 * <p>
	 * 描述：
	 * 界面跳转
	 * @param data-传递值
	 * @param stockId-传递值
	 */
    public void showGoodsDetail(int returnType,String data, String stockId){
    	// The three-argument overload also writes "returnType"; when the screen is opened through
    	// showGoodsDetail(String, String), getInt("returnType") yields 0.
    	Intent intent = new Intent(mContext, GoodsDetailsScreen.class);
    	Bundle bundle = new Bundle();
		bundle.putInt("returnType", returnType);
    	bundle.putString("data", data);
    	bundle.putString("stockId", stockId);
    	intent.putExtras(bundle);
		mContext.startActivity(intent);
    }
            

	/**
	 * <p>
	 * 描述：
	 * 界面跳转
	 * @param cls-要跳转的activity
	 * @param name-传递值的key
	 * @param data-传递值
	 */
    public void showWithName(Class<? extends Activity> cls,String name, String data){
    	// The key comes from the caller: showWithName(cls, "goodsId", "5") stores "5" under
    	// "goodsId", so any key the receiver expects can be supplied.
    	Intent intent = new Intent(mContext, cls);
    	Bundle bundle = new Bundle();
    	bundle.putString(name, data);
    	intent.putExtras(bundle);
		mContext.startActivity(intent);
    }
    
	/**
	 * <p>
	 * 描述：
	 * 界面跳转
	 * @param cls-要跳转的activity
	 * @param name-传递值的key
	 * @param data-传递值
	 */
    public void showReturnWithName(Class<? extends Activity> cls,String name, String data){
    	// Builds the same intent as showWithName, with the caller-given key.
    	Intent intent = new Intent(mContext, cls);
    	Bundle bundle = new Bundle();
    	bundle.putString(name, data);
    	intent.putExtras(bundle);
		mContext.startActivity(intent);
    }
    
    
    /**
	 * <p>
	 * 描述：
	 * 跳转到添加/编辑地址界面
	 * @param addressinfo-地址信息
	 * @param data-传递值
	 */
    public void showMineEditAddressToAdd(AddressInfo addressinfo,int data){
    	// MineAddAddressScreen is also started by showAddAddress, which writes only "personID";
    	// this call writes "addressinfo" and "data" instead.
    	Intent intent = new Intent(mContext, MineAddAddressScreen.class);
    	Bundle bundle = new Bundle();
    	bundle.putSerializable("addressinfo", addressinfo);
    	bundle.putInt("data", data);
    	intent.putExtras(bundle);
		mContext.startActivity(intent);
    }
    

	/**
	 * <p>
	 * 描述：
	 * 购物车跳转到订单确认
	 * @param orderType-订单类型
	 * @param carSettle-信息对象
	 * @param shopCarList-信息对象
	 */
    public void showShopCarFirm(int orderType,CarSettle carSettle,List<ShopCarList> shopCarList, String ids, String carts){
    	Intent intent = new Intent(mContext, ShopCarConfirmScreen.class);
    	Bundle bundle = new Bundle();
    	// The key is spelled "oderType", and the receiving screen must read that exact string.
    	bundle.putInt("oderType", orderType);
    	bundle.putSerializable("carSettle", carSettle);
    	// The cast requires a Serializable list implementation such as ArrayList; any other list
    	// throws ClassCastException here, before any screen is started.
    	bundle.putSerializable("ShopCarList", (Serializable) shopCarList);
    	bundle.putString("ids", ids);
    	bundle.putString("carts", carts);
    	intent.putExtras(bundle);
		mContext.startActivity(intent);
    }
    
	/**
	 * <p>
	 * 描述：
	 * 商品跳转到订单确认
	 * @param orderType
	 * @param carSettle
	 * @param shopCarList
	 */
    public void showShopCarFirm(int orderType,int data,CarSettle carSettle,List<ShopCarList> shopCarList, String stockId){
    	// Unlike the cart overload, this one carries "data" and "stockId" and omits "ids" and
    	// "carts", so the receiver gets null for those two strings.
    	Intent intent = new Intent(mContext, ShopCarConfirmScreen.class);
    	Bundle bundle = new Bundle();
    	bundle.putInt("oderType", orderType);
    	bundle.putInt("data", data);
    	bundle.putSerializable("carSettle", carSettle);
    	bundle.putSerializable("ShopCarList", (Serializable) shopCarList);
    	bundle.putString("stockId", stockId);
    	intent.putExtras(bundle);
		mContext.startActivity(intent);
    }

	/**
	 * <p>
	 * 描述：
	 * 跳转到网页支付界面
	 * @param orderId
	 */
    public void showPayZhaoHang(String orderId){
    	// Only "orderId" is set, so "url" and the other WebviewScreen keys read back as null or 0
    	// in the started screen.
    	Intent intent = new Intent(mContext, WebviewScreen.class);
    	Bundle bundle = new Bundle();
    	bundle.putString("orderId", orderId);
    	intent.putExtras(bundle);
		mContext.startActivity(intent);
    }
    
    
	/**
	 * <p>
	 * 返回优惠券的详情
	 * @param resultOrderConfirm
	 */
    public void showResultOrderConfirm(Coupon resultOrderConfirm){
    	// The intent carries only "coupon"; none of the cart data that showShopCarFirm writes is
    	// repeated in this launch.
    	Intent intent = new Intent(mContext, ShopCarConfirmScreen.class);
    	Bundle bundle = new Bundle();
    	bundle.putSerializable("coupon", resultOrderConfirm);
    	intent.putExtras(bundle);
		mContext.startActivity(intent);
    }
    
	/**
	 * <p>
	 * 选择收货地址
	 * @param info
	 */
    public void showShopCarConfirmToShipping(AddressInfo info){
    	// Only "address" is written, so the one-argument form leaves "data" absent and
    	// getInt("data") yields 0, which is how it differs from the two-argument overload.
    	Intent intent = new Intent(mContext, MineHomeAddressManagerScreen.class);
    	Bundle bundle = new Bundle();
    	bundle.putSerializable("address", info);
    	intent.putExtras(bundle);
		mContext.startActivity(intent);
    }
    
    
	/**
	 * <p>
	 * 描述：
	 * 显示订单详情界面
	 * @param orderId
	 */
    public void showOrderDetail(String orderId,int type){
    	// Writes "type" before "orderId"; the order of puts does not matter because Bundle extras
    	// are looked up by key.
    	Intent intent = new Intent(mContext, OrderDetailScreen.class);
    	Bundle bundle = new Bundle();
    	bundle.putInt("type", type);
    	bundle.putString("orderId", orderId);
    	intent.putExtras(bundle);
		mContext.startActivity(intent);
    }
    
	/**
	 * <p>
	 * 描述：
	 * 显示订单详情界面
	 * @param orderId
	 */
    public void showOrderDetail(OrderInfo orderInfo,String orderId,int type){
    	Intent intent = new Intent(mContext, OrderDetailScreen.class);
    	Bundle bundle = new Bundle();
    	bundle.putInt("type", type);
    	bundle.putString("orderId", orderId);
    	intent.putExtras(bundle);
		mContext.startActivity(intent);
    }
    
	/**
	 * <p>
	 * 描述：
	 * 网页显示商品详情
	 * @param goodsDetail
	 */
    public void showWebGoodsDetail(String goodsDetail){
    	// The goods detail string is the only extra for this WebviewScreen launch.
    	Intent intent = new Intent(mContext, WebviewScreen.class);
    	Bundle bundle = new Bundle();
    	bundle.putString("goodsDetail", goodsDetail);
    	intent.putExtras(bundle);
		mContext.startActivity(intent);
    }

    
	/**
	 * <p>
	 * 描述：
	 * 选择地址
	 * @param info-传递值
	 * @param data-传递值
	 */
    public void showShopCarConfirmToShipping(AddressInfo info, int data){
    	// Same target and "address" key as the one-argument form, plus an int under "data".
    	Intent intent = new Intent(mContext, MineHomeAddressManagerScreen.class);
    	Bundle bundle = new Bundle();
    	bundle.putSerializable("address", info);
    	bundle.putInt("data", data);
    	intent.putExtras(bundle);
		mContext.startActivity(intent);
    }
    
    
	/**
	 * <p>
	 * 描述：
	 * 选择地址 添加地址之后返回到地址确认
	 * @param addressinfo-地址信息
	 */
    public void showReturnAddAddressToShopCarConfirm(AddressInfo addressinfo){
    	// Starts ShopCarConfirmScreen with only the "address" extra, in the same form that
    	// showReturnAddAddressToGroupConfirm sends to GrouponConfirmScreen.
    	Intent intent = new Intent(mContext, ShopCarConfirmScreen.class);
    	Bundle bundle = new Bundle();
    	bundle.putSerializable("address", addressinfo);
    	intent.putExtras(bundle);
		mContext.startActivity(intent);
    }
    
    
	/**
	 * <p>
	 * 描述：
	 * 选择地址 添加地址之后返回到地址确认
	 * @param addressinfo-地址信息
	 */
    public void showReturnAddAddressToGroupConfirm(AddressInfo addressinfo){
    	// Builds the same intent as showReturnGrouponAddAddressToShopCarConfirm:
    	// GrouponConfirmScreen with only "address".
    	Intent intent = new Intent(mContext, GrouponConfirmScreen.class);
    	Bundle bundle = new Bundle();
    	bundle.putSerializable("address", addressinfo);
    	intent.putExtras(bundle);
		mContext.startActivity(intent);
    }
    
    
	/**
	 * <p>
	 * 猜你想拼——地址
	 * @param info
	 */
    public void showReturnGrouponAddAddressToShopCarConfirm(AddressInfo info){
    	// Despite the ShopCarConfirm wording in the name, the target is GrouponConfirmScreen, not
    	// ShopCarConfirmScreen.
    	Intent intent = new Intent(mContext, GrouponConfirmScreen.class);
    	Bundle bundle = new Bundle();
    	bundle.putSerializable("address", info);
    	intent.putExtras(bundle);
		mContext.startActivity(intent);
    }
    
	/**
	 * <p>
	 * 描述：
	 * 选择支付方式
	 * @param payType
	 */
    public void showReturnPayWayToConfirm(int payType){
    	// The pay type is the only extra, so ShopCarConfirmScreen started this way has no
    	// "carSettle" or "ShopCarList" in its intent.
    	Intent intent = new Intent(mContext, ShopCarConfirmScreen.class);
    	Bundle bundle = new Bundle();
    	bundle.putInt("payType", payType);
    	intent.putExtras(bundle);
		mContext.startActivity(intent);
    }
    
	/**
	 * <p>
	 * 描述：
	 * 申请退款
	 * @param good
	 */
    public void showApplyRefund(Goods good){
    	// The Goods object is serialized under "goods"; OrderApplyRefund receives a copy.
    	Intent intent = new Intent(mContext, OrderApplyRefund.class);
    	Bundle bundle = new Bundle();
    	bundle.putSerializable("goods", good);
    	intent.putExtras(bundle);
		mContext.startActivity(intent);
    }
    
	/**
	 * <p>
	 * 描述：
	 * 评价
	 */
    public void showOrderComment(String orderId){
    	Intent intent = new Intent(mContext, OrderCommentScreen.class);
    	Bundle bundle = new Bundle();
    	// The order id is stored under "order", not "orderId" as in showOrderDetail.
    	bundle.putString("order", orderId);
    	intent.putExtras(bundle);
		mContext.startActivity(intent);
    }

	/**
	 * <p>
	 * 描述：
	 * 搜索商品
	 * @param data
	 * @param type
	 */
    public void showFindGoods(String data, int type){
    	// SearchGoodsListScreen can be started three ways: a text query under "data", a category
    	// object under "searchInfo", or a promotion under "promotionId"; each also sets "type".
    	Intent intent = new Intent(mContext, SearchGoodsListScreen.class);
    	Bundle bundle = new Bundle();
    	bundle.putString("data", data);
    	bundle.putInt("type", type);
    	intent.putExtras(bundle);
		mContext.startActivity(intent);
    }
    
	/**
	 * <p>
	 * 描述：
	 * 搜索商品
	 * @param info
	 * @param type
	 */
    public void showFindGoods(GoodsCategoryInfo info, int type){
    	// The category info is serialized under "searchInfo", and "data" is left absent.
    	Intent intent = new Intent(mContext, SearchGoodsListScreen.class);
    	Bundle bundle = new Bundle();
    	bundle.putSerializable("searchInfo", info);
    	bundle.putInt("type", type);
    	intent.putExtras(bundle);
		mContext.startActivity(intent);
    }
    
	/**
	 * <p>
	 * 描述：
	 * 界面跳转
	 * @param cls-要跳转的activity
	 * @param data-传递值
	 */
    public void show(Class<? extends Activity> cls, Serializable data){
    	// Reached only when no more specific overload fits; show(cls, Integer.valueOf(5)) lands
    	// here, because Java matches without unboxing first, so 5 is stored with putSerializable
    	// and must be read with getSerializable, not getInt.
    	Intent intent = new Intent(mContext, cls);
    	Bundle bundle = new Bundle();
    	bundle.putSerializable("data", data);
    	intent.putExtras(bundle);
    	mContext.startActivity(intent);
    }

	/**
	 * <p>
	 * 描述：
	 * 界面跳转
	 * @param cls-要跳转的activity
	 * @param data-传递值
	 * @param type-传递值
	 */
    public void show(Class<? extends Activity> cls, Serializable data,String type){
    	// With a non-String Serializable first argument and a String second, this is the only
    	// applicable overload, so the String goes under "type".
    	Intent intent = new Intent(mContext, cls);
    	Bundle bundle = new Bundle();
    	bundle.putSerializable("data", data);
    	bundle.putString("type", type);
    	intent.putExtras(bundle);
    	mContext.startActivity(intent);
    }
 
        
	/**
	 * <p>
	 * 描述：
	 * 界面跳转，值固定以"key"为键传递
	 * @param cls-要跳转的activity
	 * @param key-未使用
	 * @param info-传递值
	 */
    public void show(Class<? extends Activity> cls,String key, Serializable info){
    	Intent intent = new Intent(mContext, cls);
    	Bundle bundle = new Bundle();
    	// The value always goes under the literal key "key": show(cls, "goodsId", someInfo) stores
    	// someInfo under "key", and the same call with an Integer second argument also comes here
    	// rather than to show(Class, String, int).
    	bundle.putSerializable("key", info);
    	intent.putExtras(bundle);
    	mContext.startActivity(intent);
    }
      
 
    /**
     *<p>
     * 功能描述：
     * 跳到图文详情界面
     *</p>
     * @param cls
     * @param imageList
     * @param description
     */
	public void showGoodsDetails(Class<? extends Activity> cls,  ArrayList<String> imageList,String description) {
		Intent intent = new Intent(mContext, cls);
    	Bundle bundle = new Bundle();
    	// The image URLs go under "data" as a string list, so the receiver must use
    	// getStringArrayList, not getString.
    	bundle.putStringArrayList("data", imageList);
    	bundle.putString("description", description);
    	intent.putExtras(bundle);
    	mContext.startActivity(intent);
	}

	
	/**
	 * <p>
	 * 描述：
	 * 界面跳转
	 * @param cls-要跳转的activity
	 * @param data-传递值
	 * @param orderId-订单编号
	 */
    public void show(Class<? extends Activity> cls, double data, String orderId){
    	// An int argument widens to double here without boxing, so show(cls, 5, "A1") stores 5.0
    	// under "data" and the receiver must use getDouble.
    	Intent intent = new Intent(mContext, cls);
    	Bundle bundle = new Bundle();
    	bundle.putDouble("data", data);
    	bundle.putString("orderId", orderId);
    	intent.putExtras(bundle);
    	mContext.startActivity(intent);
    }
    
    
	/**
	 * <p>
	 * 描述：
	 * 界面跳转
	 * @param data-传递值
	 * @param stockId-传递值
	 */
    public void showGoodsDetail(String data, String stockId){
    	// No "returnType" is written; see the three-argument overload.
    	Intent intent = new Intent(mContext, GoodsDetailsScreen.class);
    	Bundle bundle = new Bundle();
    	bundle.putString("data", data);
    	bundle.putString("stockId", stockId);
    	intent.putExtras(bundle);
		mContext.startActivity(intent);
    }
    
    /**
     *方法说明：拼团确认单界面跳转
     *@param grouponHomeInfo,attrivutte,num,stockId,total
     */
    public void showGrouponConfirm(GrouponHomeInfo grouponHomeInfo, ArrayList<String> attrivutte,int num, String stockId, String total){
    	// Shares "grouponHomeInfo", "attrivutte" and "num" with the show overload that takes a
    	// GrouponHomeInfo, but adds "stockId" and "total" instead of "defaultAddress".
    	Intent intent = new Intent(mContext, GrouponConfirmScreen.class);
    	Bundle bundle = new Bundle();
    	bundle.putSerializable("grouponHomeInfo", grouponHomeInfo);
    	bundle.putStringArrayList("attrivutte", attrivutte);
    	bundle.putInt("num", num);
    	bundle.putString("stockId", stockId);
    	bundle.putString("total", total);
    	intent.putExtras(bundle);
    	mContext.startActivity(intent);
    }
    
    /**
     *<p>
     * 功能描述：
     * 添加身份证
     *</p>
     * @param mInfo
     */
	public void showAddAddress(PersonIDInfo mInfo) {
		// Writes only "personID", so "addressinfo" and "data" are absent when MineAddAddressScreen
		// is opened this way.
		Intent intent = new Intent(mContext, MineAddAddressScreen.class);
    	Bundle bundle = new Bundle();
    	bundle.putSerializable("personID", mInfo);
    	intent.putExtras(bundle);
    	mContext.startActivity(intent);
	}
	
	/**
     *<p>
     * 功能描述：
     * 显示身份证列表
     *</p>
     * @param list
     */
	public void showPersonIDHome(List<PersonIDInfo> list) {
		
		Intent intent = new Intent(mContext, MinePersonIDHomeScreen.class);
    	Bundle bundle = new Bundle();
    	// The same cast rule as the cart list applies: the list must itself be Serializable or the
    	// cast throws ClassCastException.
    	bundle.putSerializable("personIDList", (Serializable)list);
    	intent.putExtras(bundle);
    	mContext.startActivity(intent);
	}
	
	
	/**
	 * 方法说明:商品详情跳入优惠券界面
	 * @param coupon
	 * @param type
	 */
    public void showCouponHome(Coupon coupon,int type, String cartIds, String stockId, String amount, AddressInfo address){
    	Intent intent = new Intent(mContext, MineHomeCouponScreen.class);
    	Bundle bundle = new Bundle();
    	// Unlike most launchers here, this one skips absent values, so the receiver should test
    	// containsKey or null rather than expect each key.
    	if(coupon!=null){
    		bundle.putSerializable("coupon", coupon);
    	}
    	bundle.putInt("data", type);
    	// "".equals is called on the literal, so a null cartIds never throws: "" is skipped, null
    	// fails the second test and is skipped, and "12" is stored.
    	if(!"".equals(cartIds)&&cartIds!=null){
    		bundle.putString("cartIds", cartIds);
    	}
    	if(!"".equals(stockId)&&stockId!=null){
    		bundle.putString("stockId", stockId);
    	}
    	if(!"".equals(amount)&&amount!=null){
    		bundle.putString("amount", amount);
    	}
    	// The address is added only when it is non-null; otherwise the "address" key is absent.
    	if(!"".equals(address)&&address!=null){
    		bundle.putSerializable("address", address);
    	}
    	intent.putExtras(bundle);
    	mContext.startActivity(intent);
    }
    
    /**
     * 跳转到专题详情
     * @param cls-要跳转的activity
     * @param subjectInfo-专题信息
     */
    public void showSubjectDetail(Class<? extends Activity> cls, SubjectInfo subjectInfo) {
 		// Stores the subject under "data" with putSerializable, the same key and getter used by
 		// show(Class, Serializable).
 		Intent intent = new Intent(mContext, cls);
     	Bundle bundle = new Bundle();
     	bundle.putSerializable("data", subjectInfo);
     	intent.putExtras(bundle);
     	mContext.startActivity(intent);
     }
    
   
    /**
     * <p>广告跳转方法<p>
     * @param promotionId 特权编号
     * @param type 值
     */
    public void showSearchGoods(String promotionId, int type) {
		// Carries "promotionId" where showFindGoods carries "data" or "searchInfo", with the same
		// "type" key beside it.
		Intent intent = new Intent(mContext, SearchGoodsListScreen.class);
    	Bundle bundle = new Bundle();
    	bundle.putString("promotionId", promotionId);
    	bundle.putInt("type", type);
    	intent.putExtras(bundle);
		mContext.startActivity(intent);
	}
    
    
    /**
	 * 方法说明： 商品筛选页面跳转
	 * @param type 类型
	 */
    public void showGoodsFilter(int type,String goodsClassId,String promotionId,String brandId,String countryId
    		,String priceMin,String priceMax ,String parameter,String priceId){
    	// All nine values are written on every call whatever their content, so the filter screen
    	// always finds each key, possibly with a null value.
    	Intent intent = new Intent(mContext, SearchFilterScreen.class);
    	Bundle bundle = new Bundle();
    	bundle.putInt("type", type);
    	bundle.putString("goodsClassId", goodsClassId);
    	bundle.putString("promotionId", promotionId);
    	bundle.putString("brandId", brandId);
    	bundle.putString("countryId", countryId);
    	bundle.putString("priceMin", priceMin);
    	bundle.putString("priceMax", priceMax);
    	bundle.putString("parameter", parameter);
    	bundle.putString("priceId", priceId);
    	
    	intent.putExtras(bundle);
		mContext.startActivity(intent);
    }
    
	/**
	 * 方法说明： 大牌抢购、新款上市传递id
	 * @param type 类型
	 */
    public void showBigBrandDetail(String data, boolean type){
    	// The boolean goes under "type" with putBoolean, so getInt("type") in DesenoSnapUpScreen
    	// would not read it.
    	Intent intent = new Intent(mContext, DesenoSnapUpScreen.class);
    	Bundle bundle = new Bundle();
    	bundle.putString("data", data);
    	bundle.putBoolean("type", type);
    	
    	intent.putExtras(bundle);
		mContext.startActivity(intent);
    }
}
