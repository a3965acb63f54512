/*
 * Holds one subject entry: id, icon, description, goodsIds, image and name, all Strings. It is
 * Serializable, so a whole entry can be written with Java object serialization.
 */
package com.hq.keatao.lib.model.subject;

import java.io.Serializable;

public class SubjectInfo implements Serializable {

	private String id;
	private String icon;
	private String description;
	/**
	 * GoodsIds is one String, not a list; splitting it into separate ids is not done in this
	 * class.
	 */
	private String goodsIds;
	private String image;
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getGoodsIds() {
		return goodsIds;
	}

	public void setGoodsIds(String goodsIds) {
		this.goodsIds = goodsIds;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
