// Stand-in for ShareSDK's QQ platform (not served by any registry): only the member keatao uses.
package cn.sharesdk.tencent.qq;

public class QQ {

	public static final String NAME = "QQ";

	private QQ() {
	}
}
