/*
 * Pairs amount and status strings with one YaoMyPrize entry.
 */
package com.hq.keatao.lib.model.choiceness;

public class YaoPrize {

	private String amount;
	private String status;
	/**
	 * myPrize is null until setMyPrize is called.
	 */
	private YaoMyPrize myPrize;

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public YaoMyPrize getMyPrize() {
		return myPrize;
	}

	public void setMyPrize(YaoMyPrize myPrize) {
		this.myPrize = myPrize;
	}

}
