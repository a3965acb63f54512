/*
 * Holds the same two time strings as DetailActivities, in a separate Serializable type that fills
 * the seckill slot of GoodsDetailsInfo.
 */
package com.hq.keatao.lib.model.goods;

import java.io.Serializable;

public class DetailSeckill implements Serializable {

	private String presentTime;
	private String endTime;

	public String getPresentTime() {
		return presentTime;
	}

	public void setPresentTime(String presentTime) {
		this.presentTime = presentTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

}
