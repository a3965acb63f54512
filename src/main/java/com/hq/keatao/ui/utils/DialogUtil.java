/*
 * Builds share sheets for the app, goods, brands, sales, web pages and shake prizes. Each public
 * method builds three Content pairs from ShareConfig texts: 微信, 朋友圈 and 新浪微博. QQ reuses the WeChat
 * pair. They all pass through showShare, which lays out the bottom sheet and gives each platform
 * button a PlatformListener carrying that platform's content, the shared image and the link.
 */
package com.hq.keatao.ui.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.hq.keatao.R;
import com.hq.keatao.common.ShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.media.UMImage;

/**
 * 分享对话框
 * <p>
 * Every dialog is the layout_share sheet at the bottom of the screen: 微信, 朋友圈, QQ, 新浪微博 and
 * 取消. Picking a platform closes the sheet and shares through the UMeng social service; the
 * caller's listener (when there is one) hears onStart and then onComplete with the platform and
 * the status code (200 is success). The texts come from ShareConfig, one title and one text per
 * platform: Moments shows only the title, so its title is the whole message, and the Weibo text
 * carries its own link.
 */
public class DialogUtil {

	/**
	 * Every PlatformListener gets its service through this one key, so all shares work on the same
	 * controller. That is why each click sets the content again.
	 */
	private static final String DESCRIPTOR = "com.umeng.share";

	/** 分享APP时的图片 */
	private static final String LOGO_URL = "http://www.shop.example/images/logo.png";

	/** 分享APP */
	public static void showShareDialog(Activity activity, SnsPostListener listener) {
		// For the app share, WeChat and QQ use one pair: the app title with the QQ text.
		Content weixin = new Content(ShareConfig.SHARE_APP_TITLE, ShareConfig.SHARE_APP_QQ_CONTENT);
		Content circle = new Content(ShareConfig.SHARE_APP_CIRCLE_CONTENT, ShareConfig.SHARE_APP_CIRCLE_CONTENT);
		Content sina = new Content(ShareConfig.SHARE_APP_TITLE, ShareConfig.SHARE_APP_CIRCLE_CONTENT);
		// The same weixin object is passed for both the WeChat and QQ slots.
		showShare(activity, weixin, circle, weixin, sina, new UMImage(activity, LOGO_URL),
				ShareConfig.SHARE_APP, listener);
	}

	/** 分享商品 */
	public static void showShareDialog(Activity activity, String name, String presentPrice,
			String smallImageUrl, String goodsId, SnsPostListener listener) {
		// The title embeds the price and name through ShareConfig; the text is a fixed string.
		Content weixin = new Content(ShareConfig.detailTitleQQ(presentPrice, name),
				ShareConfig.SHARE_DETAIL_QQ_CONTENT);
		String circleText = ShareConfig.detailContentCircle(presentPrice, name);
		Content circle = new Content(circleText, circleText);
		// Weibo gets the bare goods name as its title; its text is built from the price and name,
		// and ShareConfig supplies the link inside it.
		Content sina = new Content(name, ShareConfig.detailContentSina(presentPrice, name));
		// Only the goods share sends its own detail link and the caller's listener.
		showShare(activity, weixin, circle, weixin, sina, new UMImage(activity, smallImageUrl),
				ShareConfig.detailTargetUrl(goodsId), listener);
	}

	/** 分享品牌：名称/中文名称 */
	public static void showShareDialogBrand(Activity activity, String name, String chineseName,
			String imageUrl) {
		String brand = ShareConfig.brandTitle(name, chineseName);
		Content weixin = new Content(brand, ShareConfig.SHARE_BRAND_QQ_CONTENT);
		String circleText = ShareConfig.brandContentCircle(brand);
		Content circle = new Content(circleText, circleText);
		Content sina = new Content(brand, ShareConfig.brandContentSina(brand));
		// Brand shares send the app link and no listener, so the caller never hears the share
		// result.
		showShare(activity, weixin, circle, weixin, sina, new UMImage(activity, imageUrl),
				ShareConfig.SHARE_APP, null);
	}

	/** 分享特卖活动 */
	public static void showShareDialogDesenoSnapUp(Activity activity, String title,
			String attachTitle, String imageUrl) {
		Content weixin = new Content(ShareConfig.timeTitleQQ(attachTitle, title),
				ShareConfig.SHARE_TIME_QQ_CONTENT);
		String circleText = ShareConfig.timeTitleCircle(attachTitle);
		Content circle = new Content(circleText, circleText);
		Content sina = new Content(title, ShareConfig.timeContentSina(title));
		showShare(activity, weixin, circle, weixin, sina, new UMImage(activity, imageUrl),
				ShareConfig.SHARE_APP, null);
	}

	/** 分享网页（广告、活动页） */
	public static void showShareAds(Activity activity, String title, String url) {
		Content weixin = new Content(title, ShareConfig.SHARE_ADS_CONTENT);
		Content circle = new Content(title, title);
		// For title "X" and url "U", Weibo gets "X，" followed by SHARE_ADS_CONTENT, "猛戳查看：" and
		// "U", so the link sits in the text as well as in the target.
		Content sina = new Content(title, title + "，" + ShareConfig.SHARE_ADS_CONTENT + "猛戳查看：" + url);
		// The shared page's own url is the target, and the image is always the app logo.
		showShare(activity, weixin, circle, weixin, sina, new UMImage(activity, LOGO_URL), url, null);
	}

	/** 摇中奖品 */
	public static void showShareDialogYao(Activity activity, String prizeName, int drawableRes) {
		Content weixin = new Content(ShareConfig.SHARE_YAO_WIN_TITLE,
				ShareConfig.yaoWinContentQQ(prizeName));
		String circleText = ShareConfig.yaoWinContentCircle(prizeName);
		Content circle = new Content(circleText, circleText);
		Content sina = new Content(ShareConfig.SHARE_YAO_WIN_TITLE, ShareConfig.yaoWinContentSina(prizeName));
		// Here the image comes from a drawable resource rather than a URL.
		showShare(activity, weixin, circle, weixin, sina, new UMImage(activity, drawableRes),
				ShareConfig.SHARE_APP_NO_CHANGE, null);
	}

	/** 今天摇中的现金礼包：共多少钱 */
	public static void showShareDialogYaoHasRecord(Activity activity, String money, int drawableRes) {
		Content weixin = new Content(ShareConfig.SHARE_YAO_WIN_TITLE,
				ShareConfig.yaoHasWinContentQQ(money));
		String circleText = ShareConfig.yaoHasWinContentCircle(money);
		Content circle = new Content(circleText, circleText);
		Content sina = new Content(ShareConfig.SHARE_YAO_WIN_TITLE, ShareConfig.yaoHasWinContentSina(money));
		showShare(activity, weixin, circle, weixin, sina, new UMImage(activity, drawableRes),
				ShareConfig.SHARE_APP_NO_CHANGE, null);
	}

	/** 今天没有中奖 */
	public static void showShareDialogYaoNoRecord(Activity activity, String imageUrl) {
		// WeChat and QQ get the "more chances" title, with the has-win title used as their text.
		Content weixin = new Content(ShareConfig.SHARE_YAO_MORE_CHANGE, ShareConfig.SHARE_YAO_HAS_WIN_TITLE);
		Content circle = new Content(ShareConfig.SHARE_YAO_MORE_CHANGE, ShareConfig.SHARE_YAO_MORE_CHANGE);
		Content sina = new Content(ShareConfig.SHARE_YAO_MORE_CHANGE, ShareConfig.SHARE_YAO_MORE_CHANGE
				+ ShareConfig.SHARE_YAO_HAS_WIN_TITLE + "猛戳挑战：" + ShareConfig.SHARE_APP_NO_CHANGE);
		showShare(activity, weixin, circle, weixin, sina, new UMImage(activity, imageUrl),
				ShareConfig.SHARE_APP_NO_CHANGE, null);
	}

	/**
	 * Shows the sheet; each platform button shares that platform's title and text with the image
	 * and the link.
	 */
	private static void showShare(Activity activity, Content weixin, Content circle, Content qq,
			Content sina, UMImage image, String targetUrl, SnsPostListener listener) {
		// A new dialog is built on each call. No field holds it, so each one lives only as long as
		// it is showing.
		final Dialog dialog = new Dialog(activity, android.R.style.Theme_Dialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = LayoutInflater.from(activity).inflate(R.layout.layout_share, null);
		dialog.setContentView(view);
		Window window = dialog.getWindow();
		// The transparent window background lets the sheet's own layout drawing show. With bottom
		// gravity and a width that matches the parent, it sits full-width at the screen's bottom
		// edge.
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		// Each listener is built with its own Content but the same UMImage object, which is why
		// onClick resets the image's title and target before posting.
		view.findViewById(R.id.layout_share_weixin).setOnClickListener(
				new PlatformListener(activity, dialog, SHARE_MEDIA.WEIXIN, weixin, image, targetUrl, listener));
		view.findViewById(R.id.layout_share_circle_of_friends).setOnClickListener(
				new PlatformListener(activity, dialog, SHARE_MEDIA.WEIXIN_CIRCLE, circle, image, targetUrl, listener));
		view.findViewById(R.id.layout_share_qq).setOnClickListener(
				new PlatformListener(activity, dialog, SHARE_MEDIA.QQ, qq, image, targetUrl, listener));
		view.findViewById(R.id.layout_share_sina).setOnClickListener(
				new PlatformListener(activity, dialog, SHARE_MEDIA.SINA, sina, image, targetUrl, listener));
		// Cancel only closes the sheet; the caller's listener is not called.
		view.findViewById(R.id.layout_dialog_share_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/** 点击一个平台：关闭对话框并分享 */
	private static final class PlatformListener implements View.OnClickListener {
		private final Activity activity;
		private final Dialog dialog;
		private final SHARE_MEDIA platform;
		private final Content content;
		private final UMImage image;
		private final String targetUrl;
		private final SnsPostListener listener;

		PlatformListener(Activity activity, Dialog dialog, SHARE_MEDIA platform, Content content,
				UMImage image, String targetUrl, SnsPostListener listener) {
			this.activity = activity;
			this.dialog = dialog;
			this.platform = platform;
			this.content = content;
			this.image = image;
			this.targetUrl = targetUrl;
			this.listener = listener;
		}

		@Override
		public void onClick(View v) {
			// The sheet closes before the share starts, so it is already gone when the platform's
			// screen opens.
			dialog.dismiss();
			UMSocialService controller = UMServiceFactory.getUMSocialService(DESCRIPTOR);
			// The shared controller and image are overwritten on each click, so what a platform
			// posts is always set by the button just pressed.
			controller.setShareContent(content.text);
			image.setTitle(content.title);
			image.setTargetUrl(targetUrl);
			controller.setShareMedia(image);
			// A null listener is passed through as is for the shares that give none.
			controller.postShare(activity, platform, listener);
		}
	}

	/** 一个平台的标题和内容 */
	private static final class Content {
		final String title;
		final String text;

		Content(String title, String text) {
			this.title = title;
			this.text = text;
		}
	}
}
