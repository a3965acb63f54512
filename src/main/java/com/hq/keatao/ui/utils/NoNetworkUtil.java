/*
 * Constructing it starts a background thread that waits one second and then finishes the given
 * activity.
 */
package com.hq.keatao.ui.utils;

import android.app.Activity;

public class NoNetworkUtil {
	public NoNetworkUtil(final Activity activity) {
		new Thread(new Runnable() {
			public void run() {
				try {
					Thread.sleep(1000);
					activity.finish();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
}
