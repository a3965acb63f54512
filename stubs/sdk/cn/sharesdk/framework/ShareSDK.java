// Stand-in for ShareSDK (not served by any registry): only the members keatao calls.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	private ShareSDK() {
	}

	public static Platform getPlatform(Context context, String name) {
		return new Platform(name);
	}
}
