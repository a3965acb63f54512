/*
 * Holds a full order record with identifiers, times, coupon, remark, status, payment figures and
 * type, fee strings, the delivery AddressInfo and the order's parcels. Every scalar is a String,
 * and none is derived from another here. The parcels are OrderParcelInfo objects, each carrying
 * its own goods list, so the goods sit two levels down: order, then parcel, then goods.
 */
package com.hq.keatao.lib.model.order;

import java.util.List;

import com.hq.keatao.lib.model.mine.AddressInfo;

public class OrderWinDetailInfo {

	private String id;
	private String total;
	private String createTime;
	private String couponCodeId;
	/**
	 * UpdateTime and createTime are independent strings; no ordering between them is enforced.
	 */
	private String updateTime;
	private String userId;
	private String remark;
	private String status;
	/**
	 * Payments, total, disount and the two fees are separate stored values; nothing here checks
	 * that they add up.
	 */
	private String payments;
	private String payType;
	private String name;
	/**
	 * The field name and its accessors getDisount and setDisount share this exact spelling, so
	 * anything that binds by field or accessor name must use it as written.
	 */
	private String disount;
	private String domesticFee;
	private String foreignFee;
	private AddressInfo address;
	/**
	 * Each parcel may have its own status, separate from the order status above.
	 */
	private List<OrderParcelInfo> parcelList;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getCouponCodeId() {
		return couponCodeId;
	}

	public void setCouponCodeId(String couponCodeId) {
		this.couponCodeId = couponCodeId;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getPayments() {
		return payments;
	}

	public void setPayments(String payments) {
		this.payments = payments;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDisount() {
		return disount;
	}

	public void setDisount(String disount) {
		this.disount = disount;
	}

	public String getDomesticFee() {
		return domesticFee;
	}

	public void setDomesticFee(String domesticFee) {
		this.domesticFee = domesticFee;
	}

	public String getForeignFee() {
		return foreignFee;
	}

	public void setForeignFee(String foreignFee) {
		this.foreignFee = foreignFee;
	}

	public AddressInfo getAddress() {
		return address;
	}

	public void setAddress(AddressInfo address) {
		this.address = address;
	}

	public List<OrderParcelInfo> getParcelList() {
		return parcelList;
	}

	public void setParcelList(List<OrderParcelInfo> parcelList) {
		this.parcelList = parcelList;
	}

}
