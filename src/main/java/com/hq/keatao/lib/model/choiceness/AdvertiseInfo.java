/*
 * Holds one advertisement entry's display and targeting strings: title, image, link, city, type
 * and stockId, plus a start and end time. Fields are set and read one at a time, with no checks.
 */
package com.hq.keatao.lib.model.choiceness;

public class AdvertiseInfo {

	private String id;
	private String title;
	private String image;
	private String link;
	private String city;
	/**
	 * type is free text. No set of allowed values is enforced here, and any string or null is
	 * accepted.
	 */
	private String type;
	private String stockId;
	/**
	 * endTime and startTime are never compared or parsed, so a window whose end comes before its
	 * start is stored without complaint.
	 */
	private String endTime;
	private String startTime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getStockId() {
		return stockId;
	}

	public void setStockId(String stockId) {
		this.stockId = stockId;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

}
