/*
 * Describes one goods entry for a timed list: id, few, name, sales, amount, stockId, country,
 * brandId, two images and presentPrice. It matches FindGoods field for field except goodsType, but
 * the types are unrelated, so moving data between them is a manual copy. All values are Strings
 * kept as given, with no parsing or checks.
 */
package com.hq.keatao.lib.model.goods;

public class TimeSpecialGoods {

	private String id;
	private String few;
	private String name;
	private String sales;
	/**
	 * A check such as Integer.parseInt(amount) > 0 throws NumberFormatException when amount is
	 * null or empty, so guard it first.
	 */
	private String amount;
	private String stockId;
	private String country;
	private String brandId;
	private String bigImage;
	private String smallImage;
	private String presentPrice;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFew() {
		return few;
	}

	public void setFew(String few) {
		this.few = few;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	public String getStockId() {
		return stockId;
	}

	public void setStockId(String stockId) {
		this.stockId = stockId;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getBrandId() {
		return brandId;
	}

	public void setBrandId(String brandId) {
		this.brandId = brandId;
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

	public String getPresentPrice() {
		return presentPrice;
	}

	public void setPresentPrice(String presentPrice) {
		this.presentPrice = presentPrice;
	}

}
