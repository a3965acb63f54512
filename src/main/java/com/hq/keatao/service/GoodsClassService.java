package com.hq.keatao.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.hq.keatao.common.Config;
import com.hq.keatao.dao.SearchCategoryDao;
import com.hq.keatao.lib.model.classify.GoodsCategoryInfo;
import com.hq.keatao.lib.parser.mine.GoodsParser;
import com.hq.keatao.logic.LoadTask;

import java.util.List;

/**
 * 类描述：更新本地商品分类表
 * <p>
 * Started by SplashScreen when the server's goodsClass time is newer than the stored one. The
 * list (both levels) replaces the whole category table; a failed request (null) leaves the table
 * as it was. The service stops itself when the table is written.
 */
public class GoodsClassService extends Service {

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
				List<GoodsCategoryInfo> list = mGoodsParser.goodsCategoryInfoList();
				if (list != null) {
					Config.categoryDao.deleteCategory(SearchCategoryDao.TABLE_NAME);
					for (GoodsCategoryInfo info : list) {
						Config.categoryDao.insertCategory(info.getId(), info.getName(), info.getPid(),
								info.getLevel(), info.getIcon(), info.getSelectedIcon(), info.getSizeImage(),
								info.getTag(), info.getEnglishTag());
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
