/*
 * Holds one home-screen activity entry: id, homeImage, type and three time strings. Values are
 * stored and returned unchanged.
 */
package com.hq.keatao.lib.model.choiceness;

public class HomeActivitiesGoods {

	private String id;
	private String homeImage;
	/**
	 * presentTime, startTime and endTime are plain strings. Nothing here parses, orders or
	 * compares them, so inconsistent times are accepted.
	 */
	private String presentTime;
	private String startTime;
	private String endTime;
	private String type;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getHomeImage() {
		return homeImage;
	}

	public void setHomeImage(String homeImage) {
		this.homeImage = homeImage;
	}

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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
