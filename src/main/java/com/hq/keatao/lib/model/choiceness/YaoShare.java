/*
 * Holds amount, status and statusEgg strings, each set and read independently with no checks.
 */
package com.hq.keatao.lib.model.choiceness;

public class YaoShare {

	private String amount;
	private String status;
	private String statusEgg;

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

	public String getStatusEgg() {
		return statusEgg;
	}

	public void setStatusEgg(String statusEgg) {
		this.statusEgg = statusEgg;
	}

}
