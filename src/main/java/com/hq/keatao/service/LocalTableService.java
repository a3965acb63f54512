/*
 * Base for the services that each refresh one local table. onCreate builds one GoodsParser per
 * service instance. Each onStartCommand then runs the subclass's refresh with that parser in a
 * LoadTask's background step, and onPostExecute stops the service for that start.
 */
package com.hq.keatao.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.hq.keatao.lib.parser.mine.GoodsParser;
import com.hq.keatao.logic.LoadTask;

/**
 * 类描述：更新一张本地配置表的服务
 * <p>
 * Each start fetches one list off the main thread and writes it into its local table (see
 * {@link #refresh}), then the service stops itself. A failed request (null) leaves the table as it
 * was.
 */
abstract class LocalTableService extends Service {

	/**
	 * Created once in onCreate and shared by every start of this instance, including overlapping
	 * background tasks.
	 */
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

	/** Fetches the list with the parser and writes it into the table; runs off the main thread. */
	abstract void refresh(GoodsParser parser);

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		// A new task per start, so two quick starts run two refreshes that both use the same
		// parser.
		new LoadTask() {
			@Override
			protected Object doInBackground(Object... params) {
				refresh(mGoodsParser);
				return null;
			}

			@Override
			protected void onPostExecute(Object result) {
				super.onPostExecute(result);
				// stopSelf with this start's id stops the service only if no later start has
				// arrived since; a newer start keeps it alive for its own task.
				stopSelf(startId);
			}
		}.execute();
		// If the process dies mid-refresh the service is not recreated; the table waits for the
		// next explicit start.
		return START_NOT_STICKY;
	}
}
