// Stand-in for the UMeng social SDK (not served by any registry): keatao only receives this type in UMAuthListener.onError.
package com.umeng.socialize.exception;

public class SocializeException extends RuntimeException {

	private static final long serialVersionUID = 1L;
}
