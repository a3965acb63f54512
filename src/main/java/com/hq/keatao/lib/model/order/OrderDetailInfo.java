/*
 * Holds the detail of one order: its id, name, status, remark and createTime, the money figures, a
 * coupon id, restTime, the delivery AddressInfo and the list of Goods in it. Every scalar is a
 * String, so totals and fees arrive and leave as text. No arithmetic links them here, and nothing
 * recomputes one from the others. The nested address and list are kept by reference.
 */
package com.hq.keatao.lib.model.order;

import java.util.List;

import com.hq.keatao.lib.model.choiceness.Goods;
import com.hq.keatao.lib.model.mine.AddressInfo;

public class OrderDetailInfo {

	private String couponCodeId;
	private String createTime;
	private String id;
	private String remark;
	private String status;
	/**
	 * Total, discount and both fees are independent Strings; the class never checks that total
	 * matches the other figures.
	 */
	private String total;
	private String name;
	private String discount;
	private String domesticFee;
	private String foreignFee;
	private String userId;
	/**
	 * RestTime is stored as given; nothing in this class counts it down or compares it with
	 * createTime.
	 */
	private String restTime;
	private AddressInfo address;
	/**
	 * These are choiceness.Goods entries, not OrderGoods. Code that also reads OrderInfo must not
	 * treat the two list types as the same.
	 */
	private List<Goods> list;

	public String getCouponCodeId() {
		return couponCodeId;
	}

	public void setCouponCodeId(String couponCodeId) {
		this.couponCodeId = couponCodeId;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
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

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getRestTime() {
		return restTime;
	}

	public void setRestTime(String restTime) {
		this.restTime = restTime;
	}

	public AddressInfo getAddress() {
		return address;
	}

	public void setAddress(AddressInfo address) {
		this.address = address;
	}

	public List<Goods> getList() {
		return list;
	}

	public void setList(List<Goods> list) {
		this.list = list;
	}

}
