// Stand-in for ShareSDK's WeChat platform (not served by any registry): only the members keatao uses.
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat {

	public static final String NAME = "Wechat";

	private Wechat() {
	}

	public static class ShareParams extends Platform.ShareParams {
	}
}
