/*
 * Page display callbacks for visibility changes, start and stop.
 */
package com.hq.keatao.callback;

public interface OnViewPageListener {
	/**
	 * 可见状态改变
	 */
	void onVisibleChange(boolean preVisible);

	/**
	 * 页面开始显示
	 */
	void onStart();

	/**
	 * 页面停止显示
	 */
	void onStop();

}
