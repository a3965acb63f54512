/*
 * Describes one goods entry under a brand: id, brandId, goodsType, name, two images, stockId,
 * presentPrice, countryId, few, sales and amount. It has the same shape as FindGoods except that
 * countryId stands in place of country, yet the two are unrelated types. Passing one where the
 * other is expected therefore means copying field by field. All values are Strings, stored without
 * checks.
 */
package com.hq.keatao.lib.model.goods;

public class BigBrandDetail {

	private String id;
	private String brandId;
	private String goodsType;
	private String name;
	private String bigImage;
	private String stockId;
	private String smallImage;
	private String presentPrice;
	private String countryId;
	/**
	 * few, sales and amount pass through as text, so parse them before arithmetic:
	 * Integer.parseInt("3") + 1 gives 4, while "3" + 1 gives "31".
	 */
	private String few;
	private String sales;
	private String amount;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getBrandId() {
		return brandId;
	}

	public void setBrandId(String brandId) {
		this.brandId = brandId;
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

	public String getStockId() {
		return stockId;
	}

	public void setStockId(String stockId) {
		this.stockId = stockId;
	}

	public String getSmallImage() {
		return smallImage;
	}

	public void setSmallImage(String smallImage) {
		this.smallImage = smallImage;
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

	public String getFew() {
		return few;
	}

	public void setFew(String few) {
		this.few = few;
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
