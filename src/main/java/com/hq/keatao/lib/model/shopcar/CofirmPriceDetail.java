/*
 * Price breakdown for confirming an order: total, name, freight with freightName, money, discount
 * and a list of Preferential entries. Accessors only store and return values, so nothing ties
 * total to money, freight, discount or the preferential list.
 */
package com.hq.keatao.lib.model.shopcar;

import java.util.List;

public class CofirmPriceDetail {

	/**
	 * Amounts are strings with no parsing or format checks, so any value, including null, is kept
	 * as given.
	 */
	private String total;
	private String name;
	private String freight;
	private String money;
	private String freightName;
	private String discount;
	/**
	 * Stored by reference; callers share the list passed to the setter.
	 */
	private List<Preferential> preferentialList;

	/**
	 * Lists every field, including each Preferential through its own toString.
	 */
	@Override
	public String toString() {
		return "CofirmPriceDetail [total=" + total + ", name=" + name
				+ ", freight=" + freight + ", money=" + money
				+ ", freightName=" + freightName + ", discount=" + discount
				+ ", preferentialList=" + preferentialList + "]";
	}

	public List<Preferential> getPreferentialList() {
		return preferentialList;
	}

	public void setPreferentialList(List<Preferential> preferentialList) {
		this.preferentialList = preferentialList;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getFreight() {
		return freight;
	}

	public void setFreight(String freight) {
		this.freight = freight;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getFreightName() {
		return freightName;
	}

	public void setFreightName(String freightName) {
		this.freightName = freightName;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

}
