/*
 * Gives every background request a common base: onPreExecute and onPostExecute bracket the
 * subclass's doInBackground, with the loading dialog tied to whether an Activity was supplied.
 */
package com.hq.keatao.logic;

import android.app.Activity;
import android.os.AsyncTask;

import com.hq.keatao.ui.utils.UIUtils;

/**
 * 异步加载任务
 * <p>
 * Subclasses do the request in doInBackground and show the result in onPostExecute. A task
 * built with an Activity shows the loading dialog when it is executed; the base onPostExecute
 * closes that dialog again, so subclasses that call super and those that call
 * UIUtils.dismissLoadingDialog() themselves both end with it closed. A task built without an
 * Activity shows no dialog and closes none.
 */
public abstract class LoadTask extends AsyncTask<Object, Object, Object> {

	private Activity mActivity;

	/** 不显示加载框 */
	public LoadTask() {
	}

	/** 显示加载框 */
	public LoadTask(Activity activity) {
		mActivity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// AsyncTask runs onPreExecute on the main thread before doInBackground, so the dialog is
		// up before any request starts.
		if (mActivity != null) {
			UIUtils.showLoadingDialog(mActivity);
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		// AsyncTask calls this only for a task that was not cancelled; a cancelled task goes to
		// onCancelled, which this class does not override.
		super.onPostExecute(result);
		if (mActivity != null) {
			UIUtils.dismissLoadingDialog();
		}
	}
}
