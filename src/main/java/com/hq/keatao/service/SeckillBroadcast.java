/*
 * Turns a flash-sale alarm into a notification: it looks up the stored reminder for the goods id
 * in the alarm, consumes that row, and posts a notification whose tap opens the goods detail
 * screen. On Android 8.0 and later the notification goes through its own channel.
 */
package com.hq.keatao.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.hq.keatao.common.Config;
import com.hq.keatao.lib.model.choiceness.seckill.SeckillRemind;
import com.hq.keatao.ui.screen.choiceness.GoodsDetailsScreen;

/**
 * 类描述：秒杀提醒
 * <p>
 * ChoicenessHomeAdapter.setRemind stores a reminder row for the goods and sets an alarm 5
 * minutes before the flash sale starts; the alarm sends this broadcast with the goods id in the
 * "goodsId" extra. The reminder becomes a notification that opens the goods detail, and its row
 * is removed, so the home page offers 提醒我 again instead of 取消提醒 for a reminder that is no
 * longer pending. A reminder cancelled in the meantime has no row, and nothing is shown.
 */
public class SeckillBroadcast extends BroadcastReceiver {

	/** 通知渠道（Android 8.0 起需要） */
	private static final String CHANNEL_ID = "seckill_remind";

	@Override
	public void onReceive(Context context, Intent intent) {
		String goodsId = intent.getExtras().getString("goodsId");
		SeckillRemind remind = Config.categoryDao.findRemindById(goodsId);
		if (remind.getId() == null) {
			return;
		}
		// The row goes before anything is posted, so a repeated broadcast for the same goods finds
		// no row and shows nothing twice.
		Config.categoryDao.deleteSeckillRemind(goodsId);

		// Opens the goods detail the way ScreenManager.showGoodsDetail(data, stockId) does; the
		// alarm carries no stock id, so none is put.
		Intent detail = new Intent(context, GoodsDetailsScreen.class);
		Bundle bundle = new Bundle();
		bundle.putString("data", goodsId);
		detail.putExtras(bundle);
		detail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// FLAG_UPDATE_CURRENT lets a later reminder for the same goods refresh the extras.
		// FLAG_IMMUTABLE exists from API 23 on and is required for PendingIntents on Android 12.
		int flags = PendingIntent.FLAG_UPDATE_CURRENT;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			flags |= PendingIntent.FLAG_IMMUTABLE;
		}
		// One number serves as both the PendingIntent request code and the notification id, so a
		// second reminder for the same goods replaces the first instead of adding a notification.
		int notifyId = goodsId.hashCode();
		PendingIntent contentIntent = PendingIntent.getActivity(context, notifyId, detail, flags);

		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// Creating a channel that already exists does nothing, so calling this on every
			// broadcast is harmless.
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "秒杀提醒",
					NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(context);
		}
		builder.setSmallIcon(android.R.drawable.ic_popup_reminder)
				.setContentTitle("秒杀提醒")
				.setContentText(remind.getName() + " 的秒杀5分钟后开始")
				.setTicker("秒杀即将开始")
				.setContentIntent(contentIntent)
				.setAutoCancel(true);
		// With setAutoCancel, tapping the notification both opens the detail and removes it.
		manager.notify(notifyId, builder.build());
	}
}
