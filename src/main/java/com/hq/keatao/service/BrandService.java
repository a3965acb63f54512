package com.hq.keatao.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.hq.keatao.common.Config;
import com.hq.keatao.lib.model.choiceness.LocalBrandInfo;
import com.hq.keatao.lib.parser.mine.GoodsParser;
import com.hq.keatao.logic.LoadTask;

import java.util.List;

/**
 * 类描述：更新本地品牌表
 * <p>
 * Started by SplashScreen on every launch. The request sends the largest brand id stored
 * locally (null on an empty table), and the brands that come back are added to the brands table;
 * the rows already there stay. The service stops itself when the table is written.
 */
public class BrandService extends Service {

	private GoodsParser mGoodsParser;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Built on the main thread: RemoteManager's error toast Handler needs its Looper.
		mGoodsParser = new GoodsParser(this);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		new LoadTask() {
			@Override
			protected Object doInBackground(Object... params) {
				List<LocalBrandInfo> list = mGoodsParser.getBrandList(Config.categoryDao.findMaxBrandId());
				if (list != null) {
					for (LocalBrandInfo info : list) {
						Config.categoryDao.insertNewBrand(info.getId(), info.getName(), info.getChineseName(),
								info.getSmallIcon(), info.getIcon(), info.getDescription());
					}
				}
				return list;
			}

			@Override
			protected void onPostExecute(Object result) {
				super.onPostExecute(result);
				stopSelf(startId);
			}
		}.execute();
		return START_NOT_STICKY;
	}
}
