// Stand-in for the UMeng social SDK (not served by any registry): only the members keatao calls.
// No real sign-in service is contacted: a sign-in completes at once for the chosen platform, with
// an identity derived from the platform name (e.g. "qq-user"), so the app's own follow-up code runs.
// No platform receives a share either: postShare keeps the content it was given and reports the
// share as done (onStart, then onComplete with status 200) for the chosen platform at once.
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class UMSocialService {

	private static final int STATUS_OK = 200;

	private String shareContent;
	private UMImage shareMedia;

	UMSocialService() {
	}

	public void setShareContent(String content) {
		shareContent = content;
	}

	public void setShareMedia(UMImage media) {
		shareMedia = media;
	}

	public void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
		if (listener != null) {
			listener.onStart();
			listener.onComplete(platform, STATUS_OK, new SocializeEntity());
		}
	}

	public void doOauthVerify(Context context, SHARE_MEDIA platform, SocializeListeners.UMAuthListener listener) {
		listener.onStart(platform);
		Bundle value = new Bundle();
		// Only uid goes in the bundle. After a real sign-in, the SDK's bundle also carries the
		// access token.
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
