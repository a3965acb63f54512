/*
 * Describes one entry of a goods category list: id, name, pid and level, three image strings, two
 * tag strings and a hasChecked flag. It implements Serializable with no declared serialVersionUID,
 * so the runtime derives one from the class shape; adding or removing a field changes that id and
 * stops older serialized copies from loading.
 */
package com.hq.keatao.lib.model.classify;

import java.io.Serializable;

public class GoodsCategoryInfo implements Serializable {

	private String id;
	private String name;
	private String pid;
	private String level;
	private String icon;
	private String selectedIcon;
	private String sizeImage;
	private String tag;
	private String englishTag;
	/**
	 * Starts false for every new object, and only setHasChecked changes it; no other field affects
	 * it.
	 */
	private boolean hasChecked;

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

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getSelectedIcon() {
		return selectedIcon;
	}

	public void setSelectedIcon(String selectedIcon) {
		this.selectedIcon = selectedIcon;
	}

	public String getSizeImage() {
		return sizeImage;
	}

	public void setSizeImage(String sizeImage) {
		this.sizeImage = sizeImage;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getEnglishTag() {
		return englishTag;
	}

	public void setEnglishTag(String englishTag) {
		this.englishTag = englishTag;
	}

	/**
	 * Reads the flag through a get-prefixed accessor, so the bean property name is hasChecked.
	 */
	public boolean getHasChecked() {
		return hasChecked;
	}

	public void setHasChecked(boolean hasChecked) {
		this.hasChecked = hasChecked;
	}

}
