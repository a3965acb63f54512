/*
 * Declares a Service with no behaviour of its own; onBind returning null means no client can bind
 * to it.
 */
package com.hq.keatao.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 类描述：地址服务
 * <p>
 * Nothing starts it; ContaierActivity only stops it when it is destroyed, so it does no work.
 */
public class AddressService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
