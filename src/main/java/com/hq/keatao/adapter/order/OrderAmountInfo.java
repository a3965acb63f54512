/*
 * Plain holder for five amount values kept as strings, with a getter and setter for each and a
 * toString that prints all five.
 */
package com.hq.keatao.adapter.order;

public class OrderAmountInfo {

	/**
	 * All five stay null until set; nothing here parses or checks them, so their format is
	 * whatever the caller stores.
	 */
	private String amount;
	private String amount1;
	private String amount2;
	private String amount3;
	private String amount4;

	@Override
	public String toString() {
		// Fields that are still null print as "null".
		return "OrderAmountInfo [amount=" + amount + ", amount1=" + amount1 + ", amount2=" + amount2
				+ ", amount3=" + amount3 + ", amount4=" + amount4 + "]";
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getAmount1() {
		return amount1;
	}

	public void setAmount1(String amount1) {
		this.amount1 = amount1;
	}

	public String getAmount2() {
		return amount2;
	}

	public void setAmount2(String amount2) {
		this.amount2 = amount2;
	}

	public String getAmount3() {
		return amount3;
	}

	public void setAmount3(String amount3) {
		this.amount3 = amount3;
	}

	public String getAmount4() {
		return amount4;
	}

	public void setAmount4(String amount4) {
		this.amount4 = amount4;
	}

}
