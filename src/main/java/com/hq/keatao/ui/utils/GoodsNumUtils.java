/*
 * Refreshes the shopping-cart item count from the server and passes it to local storage and to up
 * to two listening handlers. Construction only fills static fields shared by every caller, so
 * updateShopCarNum uses whatever activity and handlers the most recent construction stored.
 */
package com.hq.keatao.ui.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.hq.keatao.common.Config;
import com.hq.keatao.dao.Settings;
import com.hq.keatao.lib.parser.ShopCarParser;
import com.hq.keatao.logic.LoadTask;

/**
 * 购物车商品数量
 * <p>
 * The constructor only remembers the activity and the handlers to tell (each construction
 * replaces the previous ones); updateShopCarNum then asks the server for the cart count in the
 * background, stores it in Settings "shop_car_goods_count" (read by the tab badge on resume) and
 * sends it to each handler as what = 0 with the count String in obj. A failed request changes
 * nothing.
 */
public class GoodsNumUtils {

	/** 购物车数量消息 */
	private static final int UPDATE_SHOP_CAR_NUM = 0;

	/**
	 * Static, so building another GoodsNumUtils overwrites these for every later call of
	 * updateShopCarNum; a null handler is skipped when the count is sent.
	 */
	private static Activity mActivity;
	private static Handler mMainHandler;
	private static Handler mUpdateHandler;

	public GoodsNumUtils(Activity activity) {
		this(activity, null, null);
	}

	public GoodsNumUtils(Activity activity, Handler mainHandler) {
		this(activity, mainHandler, null);
	}

	public GoodsNumUtils(Activity activity, Handler mainHandler, Handler updateHandler) {
		mActivity = activity;
		mMainHandler = mainHandler;
		mUpdateHandler = updateHandler;
	}

	/** 更新购物车数量 */
	public static void updateShopCarNum() {
		// Copied into finals now, so the background work and onPostExecute keep the activity and
		// handlers current at call time even if a new construction replaces them before the reply
		// arrives.
		final Activity activity = mActivity;
		final Handler[] handlers = { mMainHandler, mUpdateHandler };
		// Built here, on the calling thread: its error Handler needs that thread's Looper.
		final ShopCarParser parser = new ShopCarParser(activity);
		new LoadTask() {
			@Override
			protected Object doInBackground(Object... params) {
				// Runs off the calling thread; a null result is treated as a failed request in
				// onPostExecute.
				return parser.getAmount(Config.getUserId(activity));
			}

			@Override
			protected void onPostExecute(Object result) {
				super.onPostExecute(result);
				if (result != null) {
					String count = (String) result;
					// Text that is not a number is stored as 0 by StringToInt, while the handlers
					// still receive the raw string.
					Settings.setInt(activity, Settings.SHOP_CAR_GOODS_COUNT, UIUtils.StringToInt(count));
					for (Handler handler : handlers) {
						if (handler != null) {
							Message msg = handler.obtainMessage(UPDATE_SHOP_CAR_NUM, count);
							handler.sendMessage(msg);
						}
					}
				}
			}
		}.execute();
	}
}
