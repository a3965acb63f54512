/*
 * Serializable holder for one brand record: id, two names, two icon references, a description and
 * createdAt. Each value is set and read independently.
 */
package com.hq.keatao.lib.model.choiceness;

import java.io.Serializable;

public class LocalBrandInfo implements Serializable {

	private String id;
	private String name;
	/**
	 * name and chineseName are separate fields, and neither is filled in from the other when null.
	 */
	private String chineseName;
	/**
	 * smallIcon and icon are independent references, so setting one leaves the other unchanged.
	 */
	private String smallIcon;
	private String icon;
	private String description;
	/**
	 * createdAt is text and is never parsed into a date here.
	 */
	private String createdAt;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getChineseName() {
		return chineseName;
	}

	public void setChineseName(String chineseName) {
		this.chineseName = chineseName;
	}

	public String getSmallIcon() {
		return smallIcon;
	}

	public void setSmallIcon(String smallIcon) {
		this.smallIcon = smallIcon;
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

	public String getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}

}
