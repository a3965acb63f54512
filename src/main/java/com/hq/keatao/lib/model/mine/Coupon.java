/*
 * Describes one coupon: id, name, remark, money, endTime, status, description, code and a selector
 * flag. The values are Strings stored as given, so money must be parsed before any arithmetic and
 * endTime before any expiry check. It is Serializable with no declared serialVersionUID, so field
 * changes alter the derived id.
 */
package com.hq.keatao.lib.model.mine;

import java.io.Serializable;

public class Coupon implements Serializable {

	/**
	 * A primitive boolean read through isSelector; it starts false and is changed only by
	 * setSelector.
	 */
	private boolean selector;
	private String id;
	private String name;
	private String remark;
	private String money;
	private String endTime;
	private String status;
	private String description;
	private String code;

	public boolean isSelector() {
		return selector;
	}

	public void setSelector(boolean selector) {
		this.selector = selector;
	}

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

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getCode() {
		return code;
	}

}
