/*
 * Holds an amount and an endTime as raw text, and is nested inside GrouponOrderInfo as info.
 */
package com.hq.keatao.lib.model.groupon;

public class GrouponInfo {

	private String amount;
	private String endTime;

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

}
