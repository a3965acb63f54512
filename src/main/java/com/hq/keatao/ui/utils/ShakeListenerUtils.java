/*
 * Watches accelerometer events and, once setCanYao(true) has been called, treats a reading whose
 * magnitude exceeds 17 on any axis as a shake. A shake vibrates for 200 ms and sends a broadcast
 * with a fixed action. CAN_YAO starts false, so nothing fires until it is enabled.
 */
package com.hq.keatao.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Vibrator;

public class ShakeListenerUtils implements SensorEventListener{

	private static final double SHAKE_SHRESHOLD = 7000;
	private float last_x;
	private float last_y;
	private float last_z;
	private long lastTime;
	private boolean CAN_YAO;
	
	private Activity context;
	private Vibrator vibrator;
	public ShakeListenerUtils(Activity context){
		this.context = context;
		vibrator = (Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE);
	}
	
	public void setCanYao(boolean canYao)
	{
		CAN_YAO = canYao;
	}
	public boolean getCanYao()
	{
		return CAN_YAO;
	}
	
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	public void onSensorChanged(SensorEvent event) {
		if(CAN_YAO){
			int sensorType = event.sensor.getType();
			float[] values = event.values;
			long currentTime = System.currentTimeMillis();
			if (sensorType == Sensor.TYPE_ACCELEROMETER) {
				// lastTime moves forward on every sampled reading, including ones that are not
				// shakes. After a reading at t=1000, the next one checked is the first after
				// t=1500.
				if ((currentTime - lastTime) > 500) {
					lastTime = currentTime;
					if ((Math.abs(values[0]) > 17) || (Math.abs(values[1]) > 17)
							|| (Math.abs(values[2]) > 17)) {
						vibrator.vibrate(200);
						context.sendBroadcast( new Intent("com.hq.keatao.yao"));
					}
				}
			}
		}
	}
	
	
}
