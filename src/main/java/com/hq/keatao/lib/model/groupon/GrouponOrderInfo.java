/*
 * Describes one group-buy order: goods name, image and attribute strings, price, amount, totak, an
 * AddressInfo, status, payType, createTime and a nested GrouponInfo. Price, amount and totak are
 * separate strings, and nothing recomputes one from the others. Unlike the AddressInfo it holds,
 * this class is not Serializable, so ObjectOutputStream cannot write it as it stands.
 */
package com.hq.keatao.lib.model.groupon;

import java.util.List;

import com.hq.keatao.lib.model.mine.AddressInfo;

public class GrouponOrderInfo {

	private String id;
	private String name;
	/**
	 * A plain list of strings, stored by reference and null until set.
	 */
	private List<String> attributes;
	private String smallImage;
	private String price;
	private String amount;
	/**
	 * To check totak against price times amount, parse all three, e.g. 19.90 × 2 gives 39.80; this
	 * class does no such check.
	 */
	private String totak;
	private AddressInfo address;
	private String status;
	private String payType;
	private String createTime;
	private GrouponInfo info;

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

	public List<String> getAttributes() {
		return attributes;
	}

	public void setAttributes(List<String> attributes) {
		this.attributes = attributes;
	}

	public String getSmallImage() {
		return smallImage;
	}

	public void setSmallImage(String smallImage) {
		this.smallImage = smallImage;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getTotak() {
		return totak;
	}

	public void setTotak(String totak) {
		this.totak = totak;
	}

	public AddressInfo getAddress() {
		return address;
	}

	public void setAddress(AddressInfo address) {
		this.address = address;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public GrouponInfo getInfo() {
		return info;
	}

	public void setInfo(GrouponInfo info) {
		this.info = info;
	}

}
