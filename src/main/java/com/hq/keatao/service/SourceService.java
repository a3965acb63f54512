package com.hq.keatao.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.hq.keatao.common.Config;
import com.hq.keatao.dao.SearchCategoryDao;
import com.hq.keatao.lib.model.SourceInfo;
import com.hq.keatao.lib.parser.mine.GoodsParser;
import com.hq.keatao.logic.LoadTask;

import java.util.List;

/**
 * 类描述：更新本地货源表
 * <p>
 * SplashScreen has a message for it but never sends it (it only stores the sources time). The
 * list replaces the whole source table; a failed request (null) leaves the table as it was. The
 * service stops itself when the table is written.
 */
public class SourceService extends Service {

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
				List<SourceInfo> list = mGoodsParser.getSources();
				if (list != null) {
					Config.categoryDao.deleteCategory(SearchCategoryDao.TABLE_NAME_SOURCE);
					for (SourceInfo info : list) {
						Config.categoryDao.insertSource(info.getId(), info.getName(), info.getIcon());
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
