/*
 * Holds one event's display strings (image, title, attachTitle and description), its start, end
 * and present times, and the list of TimeSpecialGoods offered in it.
 */
package com.hq.keatao.lib.model.choiceness;

import java.util.List;

import com.hq.keatao.lib.model.goods.TimeSpecialGoods;

public class SnapUpEvent {

	private String image;
	private String title;
	/**
	 * The three time fields are plain strings. Nothing here compares them or decides whether the
	 * event is running.
	 */
	private String endTime;
	private String startTime;
	private String attachTitle;
	private String presentTime;
	private String description;
	/**
	 * list is null until set and is returned as the same reference, so edits through it affect
	 * this object.
	 */
	private List<TimeSpecialGoods> list;

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public List<TimeSpecialGoods> getList() {
		return list;
	}

	public void setList(List<TimeSpecialGoods> list) {
		this.list = list;
	}

}
