/*
 * Holds one stored address: ids for the user, province, city and district, contact name and
 * number, area and address text, postal code, status, createTime, cardId and a haschecked flag.
 * Location links are id strings only, so resolving them to Province, City or District objects
 * happens elsewhere. It is Serializable with no declared serialVersionUID, so adding a field
 * changes the derived id and older serialized copies stop loading. toString lists every field by
 * hand, so it must be edited whenever a field is added.
 */
package com.hq.keatao.lib.model.mine;

import java.io.Serializable;

public class AddressInfo implements Serializable {

	private String id;
	private String userid;
	private String contact;
	private String contactNumber;
	private String area;
	private String address;
	private String postalCode;
	private String status;
	private String createTime;
	private String cardId;
	private String provinceId;
	private String cityId;
	private String districtId;
	/**
	 * A primitive boolean, so it starts false and getHaschecked never returns null.
	 */
	private boolean haschecked;

	@Override
	public String toString() {
		// String concatenation prints unset fields as the word null: a fresh object yields text
		// starting "AddressInfo [id=null, userid=null" and ending "haschecked=false]".
		return "AddressInfo [id=" + id + ", userid=" + userid + ", contact=" + contact
				+ ", contactNumber=" + contactNumber + ", area=" + area + ", address=" + address
				+ ", postalCode=" + postalCode + ", status=" + status + ", createTime=" + createTime
				+ ", cardId=" + cardId + ", provinceId=" + provinceId + ", cityId=" + cityId
				+ ", districtId=" + districtId + ", haschecked=" + haschecked + "]";
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getContactNumber() {
		return contactNumber;
	}

	public void setContactNumber(String contactNumber) {
		this.contactNumber = contactNumber;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPostalCode() {
		return postalCode;
	}

	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getCardId() {
		return cardId;
	}

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}

	public String getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getDistrictId() {
		return districtId;
	}

	public void setDistrictId(String districtId) {
		this.districtId = districtId;
	}

	public boolean getHaschecked() {
		return haschecked;
	}

	public void setHaschecked(boolean haschecked) {
		this.haschecked = haschecked;
	}

}
