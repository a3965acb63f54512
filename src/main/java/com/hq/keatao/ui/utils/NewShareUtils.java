/*
 * Wraps one social-service controller obtained under a fixed descriptor. Set the listener with
 * setCallBack first, then call a share method, which loads content and media onto the controller
 * and posts straight to one platform.
 */
package com.hq.keatao.ui.utils;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;

/**
 * 友盟分享：直接分享到一个平台，结果告诉setCallBack设置的监听（200为成功）
 */
public class NewShareUtils {

	private static final String DESCRIPTOR = "com.umeng.share";

	private Activity mActivity;
	private UMSocialService mController;
	private SocializeListeners.SnsPostListener mCallBack;

	public NewShareUtils(Activity activity) {
		mActivity = activity;
		mController = UMServiceFactory.getUMSocialService(DESCRIPTOR);
	}

	/** 分享结果监听，分享前设置 */
	public void setCallBack(SocializeListeners.SnsPostListener callBack) {
		mCallBack = callBack;
	}

	/**
	 * 分享到微信朋友圈
	 * <p>
	 * The image is imageUrl when one is given, otherwise the drawable imageRes. Moments shows the
	 * title with the image, linking to targetUrl.
	 */
	public void shareWeiXinCircle(String title, String content, int imageRes, String imageUrl,
			String targetUrl) {
		UMImage image;
		// Both a null and an empty URL fall back to the drawable resource image.
		if (!"".equals(imageUrl) && imageUrl != null) {
			image = new UMImage(mActivity, imageUrl);
		} else {
			image = new UMImage(mActivity, imageRes);
		}
		image.setTitle(title);
		image.setTargetUrl(targetUrl);
		// Content and media live on the controller, so each share replaces whatever the previous
		// share set there.
		mController.setShareContent(content);
		mController.setShareMedia(image);
		// The result goes to the listener stored by setCallBack, which is null if it was never
		// called.
		mController.postShare(mActivity, SHARE_MEDIA.WEIXIN_CIRCLE, mCallBack);
	}
}
