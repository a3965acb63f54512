/*
 * Holds one cart promotion: id, name, checkName, type and the fullMoney and money strings, plus a
 * boolean selection flag. It is Serializable, so ShopCarList can serialize its activity list.
 */
package com.hq.keatao.lib.model.shopcar;

import java.io.Serializable;

public class ShopCarActivity implements Serializable {

	/**
	 * A primitive flag, false until set; the getter is named getHasCheck, not isHasCheck.
	 */
	private boolean hasCheck;
	private String id;
	private String name;
	private String checkName;
	private String type;
	/**
	 * FullMoney and money are Strings; any threshold comparison against a cart total needs parsing
	 * elsewhere.
	 */
	private String fullMoney;
	private String money;

	public boolean getHasCheck() {
		return hasCheck;
	}

	public void setHasCheck(boolean hasCheck) {
		this.hasCheck = hasCheck;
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

	public String getCheckName() {
		return checkName;
	}

	public void setCheckName(String checkName) {
		this.checkName = checkName;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getFullMoney() {
		return fullMoney;
	}

	public void setFullMoney(String fullMoney) {
		this.fullMoney = fullMoney;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

}
