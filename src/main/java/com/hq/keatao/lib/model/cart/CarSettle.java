/*
 * Serializable holder for a cart settlement's figures: price, money, freight with its name,
 * domesticFess and total. It only stores and returns values, with no calculation linking them, so
 * total is whatever was set and is not derived from the other fields.
 */
package com.hq.keatao.lib.model.cart;

import java.io.Serializable;

public class CarSettle implements Serializable {

	/**
	 * All amounts are strings that nothing here parses or checks, so null, empty or non-numeric
	 * values pass through unchanged.
	 */
	private String price;
	private String money;
	private String freight;
	private String freightName;
	private String domesticFess;
	private String total;

	/**
	 * Prints fields in a different order from their declaration; price comes last.
	 */
	@Override
	public String toString() {
		return "CarSettle [money=" + money + ", freight=" + freight
				+ ", domesticFess=" + domesticFess + ", total=" + total
				+ ", freightName=" + freightName + ", price=" + price + "]";
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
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

	public String getFreight() {
		return freight;
	}

	public void setFreight(String freight) {
		this.freight = freight;
	}

	public String getDomesticFess() {
		return domesticFess;
	}

	public void setDomesticFess(String domesticFess) {
		this.domesticFess = domesticFess;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

}
