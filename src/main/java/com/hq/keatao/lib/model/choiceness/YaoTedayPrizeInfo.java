/*
 * Holds amount, money and image strings with plain getters and setters.
 */
package com.hq.keatao.lib.model.choiceness;

public class YaoTedayPrizeInfo {

	private String amount;
	private String money;
	private String image;

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

}
