// Stand-in for the WeChat open SDK (not served by any registry): only the members keatao calls.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {
	boolean registerApp(String appId);

	/** Hands a request to WeChat; true means it was accepted. */
	boolean sendReq(PayReq req);
}
