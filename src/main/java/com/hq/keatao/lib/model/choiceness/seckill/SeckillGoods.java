/*
 * Carries the goods fields shown alongside a Seckill entry: identity, name, image, two counts, two
 * prices and several ids. Every value, numeric or not, is a String, so this class never validates
 * or converts anything; callers parse at the point of use, and a malformed value fails there
 * rather than here.
 */
package com.hq.keatao.lib.model.choiceness.seckill;

public class SeckillGoods {

	private String id;
	private String name;
	private String bigImage;
	/**
	 * fromSaleNumber and purchaseNumber are counts held as text, and string comparison orders "10"
	 * before "9", so parse them with Integer.parseInt before comparing.
	 */
	private String fromSaleNumber;
	private String purchaseNumber;
	/**
	 * Convert presentPrice and refPrice before computing with them: new
	 * BigDecimal("19.90").subtract(new BigDecimal("25.00")) gives -5.10.
	 */
	private String presentPrice;
	private String refPrice;
	private String stockId;
	private String countryId;
	private String repoType;
	private String amount;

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

	public String getBigImage() {
		return bigImage;
	}

	public void setBigImage(String bigImage) {
		this.bigImage = bigImage;
	}

	public String getFromSaleNumber() {
		return fromSaleNumber;
	}

	public void setFromSaleNumber(String fromSaleNumber) {
		this.fromSaleNumber = fromSaleNumber;
	}

	public String getPurchaseNumber() {
		return purchaseNumber;
	}

	public void setPurchaseNumber(String purchaseNumber) {
		this.purchaseNumber = purchaseNumber;
	}

	public String getPresentPrice() {
		return presentPrice;
	}

	public void setPresentPrice(String presentPrice) {
		this.presentPrice = presentPrice;
	}

	public String getRefPrice() {
		return refPrice;
	}

	public void setRefPrice(String refPrice) {
		this.refPrice = refPrice;
	}

	public String getStockId() {
		return stockId;
	}

	public void setStockId(String stockId) {
		this.stockId = stockId;
	}

	public String getCountryId() {
		return countryId;
	}

	public void setCountryId(String countryId) {
		this.countryId = countryId;
	}

	public String getRepoType() {
		return repoType;
	}

	public void setRepoType(String repoType) {
		this.repoType = repoType;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

}
