package com.hq.keatao.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.hq.keatao.common.Config;
import com.hq.keatao.dao.SearchCategoryDao;
import com.hq.keatao.lib.model.LogisticsListInfo;
import com.hq.keatao.lib.parser.mine.GoodsParser;
import com.hq.keatao.logic.LoadTask;

import java.util.List;

/**
 * 类描述：更新本地物流商表
 * <p>
 * Started by SplashScreen when the server's logistics time is newer than the stored one. The
 * list replaces the whole logistics table; a failed request (null) leaves the table as it was.
 * The service stops itself when the table is written.
 */
public class LogisticsService extends Service {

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
				List<LogisticsListInfo> list = mGoodsParser.getLogisticsList();
				if (list != null) {
					Config.categoryDao.deleteCategory(SearchCategoryDao.TABLE_NAME_LOGISTICS);
					for (LogisticsListInfo info : list) {
						Config.categoryDao.insertLogistics(info.getId(), info.getName(), info.getImage());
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
