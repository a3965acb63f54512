// Stand-in for ShareSDK's Sina Weibo platform (not served by any registry): only the members keatao uses.
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo {

	public static final String NAME = "SinaWeibo";

	private SinaWeibo() {
	}

	public static class ShareParams extends Platform.ShareParams {
	}
}
