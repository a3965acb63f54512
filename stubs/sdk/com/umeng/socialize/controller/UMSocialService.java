// Stand-in for the UMeng social SDK (not served by any registry): only the members keatao calls.
// No real sign-in service is contacted: a sign-in completes at once for the chosen platform, with
// an identity derived from the platform name (e.g. "qq-user"), so the app's own follow-up code runs.
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class UMSocialService {

	private static final int STATUS_OK = 200;

	UMSocialService() {
	}

	public void doOauthVerify(Context context, SHARE_MEDIA platform, SocializeListeners.UMAuthListener listener) {
		listener.onStart(platform);
		Bundle value = new Bundle();
		value.putString("uid", userId(platform));
		listener.onComplete(value, platform);
	}

	public void getPlatformInfo(Context context, SHARE_MEDIA platform, SocializeListeners.UMDataListener listener) {
		listener.onStart();
		String id = userId(platform);
		Map<String, Object> info = new HashMap<String, Object>();
		// Sina and QQ style keys.
		info.put("uid", id);
		info.put("screen_name", id);
		info.put("profile_image_url", "");
		info.put("description", "");
		// WeChat style keys.
		info.put("openid", id);
		info.put("nickname", id);
		info.put("headimgurl", "");
		listener.onComplete(STATUS_OK, info);
	}

	private static String userId(SHARE_MEDIA platform) {
		return platform.name().toLowerCase(Locale.US) + "-user";
	}
}
