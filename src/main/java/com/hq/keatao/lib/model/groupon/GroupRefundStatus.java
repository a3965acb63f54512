/*
 * Holds one refund status step as a time string and a des string.
 */
package com.hq.keatao.lib.model.groupon;

public class GroupRefundStatus {

	private String time;
	private String des;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = des;
	}

}
