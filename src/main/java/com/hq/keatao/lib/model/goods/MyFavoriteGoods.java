/*
 * Describes one saved goods row: a state flag plus goodsId, brandId, name, image, source,
 * countryId, two price strings, goodsType, and the few, sales, amount and number values. Every
 * value except state is a String stored without checks, so numbers must be parsed where they are
 * used. The identifier field is goodsId, unlike the id of the other goods types, so code copying
 * from them has to map that field by hand.
 */
package com.hq.keatao.lib.model.goods;

public class MyFavoriteGoods {

	/**
	 * A primitive boolean, so it starts false and getState never returns null.
	 */
	private boolean state;
	private String goodsId;
	private String brandId;
	private String name;
	private String smallImage;
	private String source;
	private String countryId;
	/**
	 * price and presentPrice are kept apart, and nothing keeps them in step; a view that shows
	 * both must parse each.
	 */
	private String price;
	private String goodsType;
	private String few;
	private String sales;
	private String amount;
	private String number;
	private String presentPrice;

	public boolean getState() {
		return state;
	}

	public void setState(boolean state) {
		this.state = state;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public String getBrandId() {
		return brandId;
	}

	public void setBrandId(String brandId) {
		this.brandId = brandId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSmallImage() {
		return smallImage;
	}

	public void setSmallImage(String smallImage) {
		this.smallImage = smallImage;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getCountryId() {
		return countryId;
	}

	public void setCountryId(String countryId) {
		this.countryId = countryId;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getGoodsType() {
		return goodsType;
	}

	public void setGoodsType(String goodsType) {
		this.goodsType = goodsType;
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

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getPresentPrice() {
		return presentPrice;
	}

	public void setPresentPrice(String presentPrice) {
		this.presentPrice = presentPrice;
	}

}
