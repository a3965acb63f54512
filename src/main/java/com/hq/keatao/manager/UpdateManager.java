/*
 * Runs one version check per syncServerVersion call. A LoadTask fetches the version JSON in the
 * background. On the main thread it then compares the server's versionCode with the installed one
 * from PackageManager and either opens the update dialog or, for a manual check only, shows a
 * toast. mIsAutoCheck is the one switch between the quiet and the talkative behaviour.
 */
package com.hq.keatao.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.hq.keatao.logic.LoadTask;
import com.hq.keatao.ui.utils.UIUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *<p>
 * 功能描述：
 * 版本更新管理类
 *</p>
 * Asks the server for the newest version and compares its versionCode with the installed one.
 * When the server's is larger, a dialog shows the release notes, and 立即更新 opens the download
 * address in the browser. The automatic check (ContaierActivity at start-up) says nothing else;
 * the check the user asks for (MineSettingAboutScreen) also says when the app is up to date or
 * the server cannot be reached. The dialog needs an Activity, which both callers are.
 */
public class UpdateManager {

	/** 最新版本信息 */
	private static final String VERSION_URL = "http://api.mall-service.example/keatao/app/?type=version";

	private Context mContext;

	/** true: 启动时自动检查，只在有新版本时提示 */
	private boolean mIsAutoCheck;

	/** Built here, on the caller's (main) thread, for RemoteManager's error toast Handler. */
	private RemoteManager mRemoteManager;

	public UpdateManager(Context context, boolean isAutoCheck) {
		mContext = context;
		mIsAutoCheck = isAutoCheck;
		mRemoteManager = new RemoteManager(context);
	}

	/**
	 * 检查服务器版本
	 */
	public void syncServerVersion() {
		// Built with no Activity, so the base LoadTask shows and closes no loading dialog for this
		// check.
		new LoadTask() {
			@Override
			protected Object doInBackground(Object... params) {
				return mRemoteManager.getResponseForGet(VERSION_URL);
			}

			@Override
			protected void onPostExecute(Object result) {
				super.onPostExecute(result);
				// A null result is treated as no response: a manual check tells the user to check
				// the network, and an automatic one stays silent.
				if (result == null) {
					if (!mIsAutoCheck) {
						UIUtils.toastShort(mContext, "请检查网络");
					}
					return;
				}
				try {
					// The result is cast to String, so the background call must hand back the
					// response body as a String.
					JSONObject jo = new JSONObject((String) result);
					int serverCode = UIUtils.StringToInt(jo.getString("versionCode"));
					// For example, a server versionCode of 12 against an installed 11 opens the
					// dialog. An installed 12 gives no dialog, and only a manual check shows
					// 已是最新版本.
					if (serverCode > getVersionCode()) {
						showUpdateDialog(jo.getString("versionName"), jo.getString("description"),
								jo.getString("url"));
					} else if (!mIsAutoCheck) {
						UIUtils.toastShort(mContext, "已是最新版本");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}.execute();
	}

	/** 当前安装的版本号 */
	private int getVersionCode() {
		try {
			return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// Returning 0 means any server versionCode above 0 counts as newer, so the dialog is
			// offered.
			return 0;
		}
	}

	/** 新版本提示：确定后用浏览器打开下载地址 */
	private void showUpdateDialog(String versionName, String description, final String url) {
		// The cast needs mContext to be an Activity, or it throws ClassCastException.
		UIUtils.showConfirm((Activity) mContext, "发现新版本 " + versionName, description, "立即更新",
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The dialog is closed before the browser opens, so it does not stay up
						// behind the new Activity.
						UIUtils.dismissConfirmDialog();
						mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					}
				}, "以后再说", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						UIUtils.dismissConfirmDialog();
					}
				});
	}
}
