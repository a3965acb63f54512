/*
 * Holds one ranked goods entry with ids, type, name, two images, two prices, country id, sales and
 * amount. All of these are strings with plain getters and setters.
 */
package com.hq.keatao.lib.model.choiceness;

public class Rank {

	private String id;
	private String goodsType;
	private String name;
	private String bigImage;
	private String smallImage;
	/**
	 * refPrice and presentPrice are separate strings. No difference or discount is computed from
	 * them here.
	 */
	private String refPrice;
	private String presentPrice;
	/**
	 * countryId is stored as an identifier string, not a resolved country object.
	 */
	private String countryId;
	private String stockId;
	/**
	 * sales and amount are text. Sorting or ranking by them needs parsing by the caller.
	 */
	private String sales;
	private String amount;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getGoodsType() {
		return goodsType;
	}

	public void setGoodsType(String goodsType) {
		this.goodsType = goodsType;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBigImage() {
		return bigImage;
	}

	public void setBigImage(String bigImage) {
		this.bigImage = bigImage;
	}

	public String getSmallImage() {
		return smallImage;
	}

	public void setSmallImage(String smallImage) {
		this.smallImage = smallImage;
	}

	public String getRefPrice() {
		return refPrice;
	}

	public void setRefPrice(String refPrice) {
		this.refPrice = refPrice;
	}

	public String getPresentPrice() {
		return presentPrice;
	}

	public void setPresentPrice(String presentPrice) {
		this.presentPrice = presentPrice;
	}

	public String getCountryId() {
		return countryId;
	}

	public void setCountryId(String countryId) {
		this.countryId = countryId;
	}

	public String getStockId() {
		return stockId;
	}

	public void setStockId(String stockId) {
		this.stockId = stockId;
	}

	public String getSales() {
		return sales;
	}

	public void setSales(String sales) {
		this.sales = sales;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

}
