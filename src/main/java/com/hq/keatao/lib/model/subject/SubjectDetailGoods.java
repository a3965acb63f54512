/*
 * Describes one goods item inside a subject, with id, name, shortName, presentPrice, image,
 * goodsType and info, all kept as Strings. It is not Serializable, and the class enforces no
 * relationships between its fields.
 */
package com.hq.keatao.lib.model.subject;

public class SubjectDetailGoods {

	private String id;
	private String name;
	/**
	 * PresentPrice is text, so any sorting or arithmetic on it needs parsing elsewhere.
	 */
	private String presentPrice;
	private String image;
	private String goodsType;
	private String info;
	private String shortName;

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

	public String getPresentPrice() {
		return presentPrice;
	}

	public void setPresentPrice(String presentPrice) {
		this.presentPrice = presentPrice;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getGoodsType() {
		return goodsType;
	}

	public void setGoodsType(String goodsType) {
		this.goodsType = goodsType;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

}
