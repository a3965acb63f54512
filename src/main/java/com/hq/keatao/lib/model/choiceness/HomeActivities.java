/*
 * Data holder for a home activity block: id, title, attachTitle, homeImage, a type string and a
 * list of HomeActivitiesGoods. Getters and setters only store and return values, with no
 * validation or defaults, so every field stays null until set.
 */
package com.hq.keatao.lib.model.choiceness;

import java.util.List;

public class HomeActivities {

	private String id;
	private String title;
	private String attachTitle;
	private String homeImage;
	/**
	 * Kept as free text; nothing restricts it to particular values.
	 */
	private String type;
	/**
	 * The setter stores the given list itself and the getter returns that same list, so changes
	 * made through either are visible to both.
	 */
	private List<HomeActivitiesGoods> goodsList;

	/**
	 * Includes goodsList, so each element's own toString is called too.
	 */
	@Override
	public String toString() {
		return "HomeActivities [id=" + id + ", title=" + title
				+ ", attachTitle=" + attachTitle + ", homeImage=" + homeImage
				+ ", type=" + type + ", goodsList=" + goodsList + "]";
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

	public List<HomeActivitiesGoods> getGoodsList() {
		return goodsList;
	}

	public void setGoodsList(List<HomeActivitiesGoods> goodsList) {
		this.goodsList = goodsList;
	}

}
