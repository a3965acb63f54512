// Stand-in for the UMeng social SDK (not served by any registry): only the members keatao calls.
// The image of a share, given by URL or drawable resource, with the share's title and link.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

	private String url;
	private int resId;
	private String title;
	private String targetUrl;

	/**
	 * The context is ignored here; UMeng's UMImage uses it to load the image.
	 */
	public UMImage(Context context, String url) {
		this.url = url;
	}

	public UMImage(Context context, int resId) {
		this.resId = resId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}
}
