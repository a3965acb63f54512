/*
 * Describes one row of a group-buy order list with id, createTime, discount, name, price,
 * smallImage, status and number. Everything is a String, so discount and price must be parsed
 * before any calculation. It shares no type with GrouponOrderInfo, so converting between the two
 * means copying fields.
 */
package com.hq.keatao.lib.model.groupon;

public class MyGrouponOrderInfo {

	private String id;
	private String createTime;
	private String discount;
	private String name;
	private String price;
	private String smallImage;
	/**
	 * status is free text, so branch on it with equals, not ==.
	 */
	private String status;
	private String number;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getSmallImage() {
		return smallImage;
	}

	public void setSmallImage(String smallImage) {
		this.smallImage = smallImage;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

}
