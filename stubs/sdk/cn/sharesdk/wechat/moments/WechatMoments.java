// Stand-in for ShareSDK's WeChat Moments platform (not served by any registry): only the members keatao uses.
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments {

	public static final String NAME = "WechatMoments";

	private WechatMoments() {
	}

	public static class ShareParams extends Platform.ShareParams {
	}
}
