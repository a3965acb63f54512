/*
 * Data holder for a home goods area: id, title, attachTitle, homeImage, a type string and a list
 * of HomeAreaAds. It has the same fields as HomeActivities apart from its list, and its accessors
 * only store and return values, so every field stays null until set.
 */
package com.hq.keatao.lib.model.choiceness;

import java.util.List;

public class HomeGoodsArea {

	private String id;
	private String title;
	private String attachTitle;
	private String homeImage;
	/**
	 * Free text, not checked against any set of values.
	 */
	private String type;
	/**
	 * Stored by reference; the getter returns the same list the setter received.
	 */
	private List<HomeAreaAds> adsList;

	@Override
	public String toString() {
		return "HomeGoodsArea [id=" + id + ", title=" + title
				+ ", attachTitle=" + attachTitle + ", homeImage=" + homeImage
				+ ", type=" + type + ", adsList=" + adsList + "]";
	}

	public List<HomeAreaAds> getAdsList() {
		return adsList;
	}

	public void setAdsList(List<HomeAreaAds> adsList) {
		this.adsList = adsList;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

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

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAttachTitle() {
		return attachTitle;
	}

	public void setAttachTitle(String attachTitle) {
		this.attachTitle = attachTitle;
	}
}
