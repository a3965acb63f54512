/*
 * Groups one brand's display data (id, title, image, name, description and two time strings) with
 * the list of BigBrandDetail entries under it. Callers fill it through setters and read it back
 * through getters.
 */
package com.hq.keatao.lib.model.choiceness;

import java.util.List;

import com.hq.keatao.lib.model.goods.BigBrandDetail;

public class BigBrand {

	private String brandId;
	private String title;
	private String image;
	/**
	 * presentTime and endTime are plain strings. Nothing here parses them or checks that one
	 * precedes the other.
	 */
	private String presentTime;
	private String endTime;
	private String name;
	private String description;
	/**
	 * goodsList starts null, not empty, so callers iterating it must check for null first.
	 */
	private List<BigBrandDetail> goodsList;

	public String getBrandId() {
		return brandId;
	}

	public void setBrandId(String brandId) {
		this.brandId = brandId;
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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Returns the stored list itself, not a copy. Edits made through the returned reference change
	 * this object's list too.
	 */
	public List<BigBrandDetail> getGoodsList() {
		return goodsList;
	}

	public void setGoodsList(List<BigBrandDetail> goodsList) {
		this.goodsList = goodsList;
	}

}
