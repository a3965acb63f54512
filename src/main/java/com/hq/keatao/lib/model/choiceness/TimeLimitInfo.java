/*
 * Holds presentTime, startTime, endTime and icon strings. No time is parsed or compared here.
 */
package com.hq.keatao.lib.model.choiceness;

public class TimeLimitInfo {

	private String presentTime;
	private String startTime;
	private String endTime;
	private String icon;

	public String getPresentTime() {
		return presentTime;
	}

	public void setPresentTime(String presentTime) {
		this.presentTime = presentTime;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

}
