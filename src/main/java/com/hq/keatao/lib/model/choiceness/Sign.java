/*
 * Holds sign-in summary strings (total, amount, score, name, name1 and presentTime) with the list
 * of SignDate entries. Every value is set and read independently.
 */
package com.hq.keatao.lib.model.choiceness;

import java.util.List;

public class Sign {

	private String total;
	private String amount;
	private String score;
	private String name;
	/**
	 * name1 is a separate field from name, and setting one does not affect the other.
	 */
	private String name1;
	private String presentTime;
	/**
	 * signDateList starts null. Its size is not checked against total or amount.
	 */
	private List<SignDate> signDateList;

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName1() {
		return name1;
	}

	public void setName1(String name1) {
		this.name1 = name1;
	}

	public String getPresentTime() {
		return presentTime;
	}

	public void setPresentTime(String presentTime) {
		this.presentTime = presentTime;
	}

	public List<SignDate> getSignDateList() {
		return signDateList;
	}

	public void setSignDateList(List<SignDate> signDateList) {
		this.signDateList = signDateList;
	}

}
