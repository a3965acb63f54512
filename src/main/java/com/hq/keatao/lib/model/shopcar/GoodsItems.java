/*
 * Holds one stock entry of a goods item: id, price, fees, an image string, amount, the attribute
 * groups it offers and an int count. Prices and fees are Strings, while count is a primitive int.
 */
package com.hq.keatao.lib.model.shopcar;

import java.util.List;

public class GoodsItems {

	private String id;
	private String price;
	private String freightFee;
	private String imag;
	private String domesticFee;
	private String amount;
	private List<GoodsAttributes> attributesList;
	/**
	 * Count starts at 0, never null; it is separate from the String amount, and neither is derived
	 * from the other here.
	 */
	private int count;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getFreightFee() {
		return freightFee;
	}

	public void setFreightFee(String freightFee) {
		this.freightFee = freightFee;
	}

	public String getImag() {
		return imag;
	}

	public void setImag(String imag) {
		this.imag = imag;
	}

	public String getDomesticFee() {
		return domesticFee;
	}

	public void setDomesticFee(String domesticFee) {
		this.domesticFee = domesticFee;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public List<GoodsAttributes> getAttributesList() {
		return attributesList;
	}

	public void setAttributesList(List<GoodsAttributes> attributesList) {
		this.attributesList = attributesList;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

}
