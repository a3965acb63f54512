/*
 * Holds the one application object for the process. onCreate stores it for getInstance and builds
 * the shared database helper and image loader in Config, which screens and adapters read
 * afterwards. Activities registered with addActivity stay in a list until exit finishes them all
 * and kills the process. getVersionName reads the installed package's version.
 */
package com.hq.keatao;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;

import com.hq.keatao.common.Config;
import com.hq.keatao.dao.SearchCategoryDao;
import com.hq.keatao.ui.utils.img.ImageLoader;

import java.util.LinkedList;
import java.util.List;

/**
 * 应用入口：创建全局对象，记录打开过的页面以便一起结束
 */
public class KeataoApplication extends Application {

	/**
	 * Assigned only in onCreate, so getInstance returns null until the application object has been
	 * created.
	 */
	private static KeataoApplication instance;

	/** 结束全部activity栈 */
	private List<Activity> activityList = new LinkedList<Activity>();

	public static KeataoApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// Both Config fields must be set here, before any screen or adapter reads them.
		Config.categoryDao = new SearchCategoryDao(this);
		Config.configImageLoader = new ImageLoader(this);
	}

	/** 加入结束全部activity栈 */
	public void addActivity(Activity activity) {
		activityList.add(activity);
	}

	/**
	 * 退出：结束所有加入的activity，再结束进程。The process is ended with killProcess, not
	 * System.exit, which would also end a test JVM that hosts the app.
	 */
	public void exit() {
		for (Activity activity : activityList) {
			if (activity != null && !activity.isFinishing()) {
				activity.finish();
			}
		}
		activityList.clear();
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/** 版本名 */
	public String getVersionName() {
		try {
			return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// An unknown package name gives an empty version instead of an exception.
			return "";
		}
	}
}
