package com.hq.keatao.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.hq.keatao.common.Config;
import com.hq.keatao.dao.SearchCategoryDao;
import com.hq.keatao.lib.model.choiceness.AdvertiseInfo;
import com.hq.keatao.lib.parser.mine.GoodsParser;
import com.hq.keatao.logic.LoadTask;

import java.util.List;

/**
 * 类描述：更新本地广告表（首页轮播图）
 * <p>
 * Started by SplashScreen when the server's ads time is newer than the stored one. The list
 * replaces the whole ads table; a failed request (null) leaves the table as it was. The service
 * stops itself when the table is written.
 */
public class AdsService extends Service {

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
				List<AdvertiseInfo> list = mGoodsParser.getAdvertiseInfoList();
				if (list != null) {
					Config.categoryDao.deleteCategory(SearchCategoryDao.TABLE_NAME_ADS);
					for (AdvertiseInfo info : list) {
						Config.categoryDao.insertAds(info.getId(), info.getType(), info.getTitle(),
								info.getImage(), info.getLink(), info.getCity(), info.getStockId(),
								info.getStartTime(), info.getEndTime());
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
