// Stand-in for ShareSDK (not served by any registry): only the members keatao calls; a share reports
// onComplete to the platform's listener straight away.
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {

	private static final int ACTION_SHARE = 9;

	private final String name;
	private PlatformActionListener listener;

	Platform(String name) {
		this.name = name;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public void share(ShareParams params) {
		if (listener != null) {
			// The params are ignored and nothing is sent. ShareSDK posts to the platform and
			// reports later; here onComplete comes at once with an empty map.
			listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
		}
	}

	@Override
	public String toString() {
		return name;
	}

	/** What to share; the platform-specific ShareParams classes extend this. */
	public static class ShareParams {
		private String title;
		private String titleUrl;
		private String text;
		private String imageUrl;
		private String url;
		private int shareType;

		public void setTitle(String title) {
			this.title = title;
		}

		public void setTitleUrl(String titleUrl) {
			this.titleUrl = titleUrl;
		}

		public void setText(String text) {
			this.text = text;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public void setShareType(int shareType) {
			this.shareType = shareType;
		}
	}
}
