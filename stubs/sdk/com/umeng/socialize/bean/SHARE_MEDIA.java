// Stand-in for the UMeng social SDK (not served by any registry): only the platforms keatao names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	WEIXIN,
	WEIXIN_CIRCLE,
	QQ,
	SINA
}
