/*
 * Holds one prize entry: goodsId, stockId, name, money, presentPrice, image and status strings
 * with plain accessors.
 */
package com.hq.keatao.lib.model.choiceness;

public class YaoMyPrize {

	private String goodsId;
	private String stockId;
	private String name;
	/**
	 * money and presentPrice are separate strings. Neither is derived from the other or parsed
	 * here.
	 */
	private String money;
	private String presentPrice;
	private String image;
	private String status;

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public String getStockId() {
		return stockId;
	}

	public void setStockId(String stockId) {
		this.stockId = stockId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getPresentPrice() {
		return presentPrice;
	}

	public void setPresentPrice(String presentPrice) {
		this.presentPrice = presentPrice;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
