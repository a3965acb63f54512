/*
 * Holds one time-limited entry with id, title, image, attachTitle and three time strings. Each is
 * stored and returned unchanged.
 */
package com.hq.keatao.lib.model.choiceness;

public class TimeLimitList {

	private String id;
	private String title;
	private String image;
	private String attachTitle;
	private String presentTime;
	/**
	 * startTime and endTime are independent strings. An end earlier than the start is accepted
	 * without any check.
	 */
	private String startTime;
	private String endTime;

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

	public String getAttachTitle() {
		return attachTitle;
	}

	public void setAttachTitle(String attachTitle) {
		this.attachTitle = attachTitle;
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

}
