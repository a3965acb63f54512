package com.hq.keatao.common;

import android.content.Context;

import com.hq.keatao.dao.SearchCategoryDao;
import com.hq.keatao.dao.Settings;
import com.hq.keatao.ui.utils.address.CityPicker;
import com.hq.keatao.ui.utils.img.ImageLoader;

/**
 * 全局配置
 * <p>
 * categoryDao and configImageLoader are created by KeataoApplication.onCreate. cityPicker is
 * never assigned: MineAddAddressScreen only reads it as the start value of its own field.
 */
public final class Config {

	private Config() {
	}

	/** 本地数据库 */
	public static SearchCategoryDao categoryDao;

	/** 图片加载 */
	public static ImageLoader configImageLoader;

	/** 省市区选择 */
	public static CityPicker cityPicker;

	/** 客户端IP，微信支付下单时传给服务端 */
	public static final String APP_IP = "127.0.0.1";

	/** 按名称查找商品，后接 "/" + 商品名 */
	public static final String FIND_GOODS_BY_NAME = "http://api.mall-service.example/keatao/goods/findGoodsByName";

	/** 按分类查找商品，后接 "/" + 分类id */
	public static final String FIND_GOODS_BY_GOODCLASS_ID = "http://api.mall-service.example/keatao/goods/findGoodsByGoodClassId";

	/** 支付结果广播的签名权限：只有本应用能发送和接收 */
	public static final String PAY_RESULT_PERMISSION = "com.hq.keatao.permission.PAY_RESULT";

	/** 淘品牌 H5 页面 */
	public static final String JS_WEB_PATH = "http://h5.shop.example/brands/index.shtml";

	/** 用户id，未保存时为 "" */
	public static String getUserId(Context context) {
		return Settings.getString(context, Settings.USER_ID, "");
	}

	public static void setUserId(Context context, String userId) {
		Settings.setString(context, Settings.USER_ID, userId);
	}

	public static void setUserToken(Context context, String userToken) {
		Settings.setString(context, Settings.USER_TOKEN, userToken);
	}
}
