/*
 * Pairs one location string with its locationTime string; no parsing happens, and the class is not
 * Serializable.
 */
package com.hq.keatao.lib.model.order;

public class LogisticsInfo {

	private String location;
	private String locationTime;

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getLocationTime() {
		return locationTime;
	}

	public void setLocationTime(String locationTime) {
		this.locationTime = locationTime;
	}

}
