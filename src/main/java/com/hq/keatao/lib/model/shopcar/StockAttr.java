/*
 * Holds one attribute value string and an int status, which is 0 until set.
 */
package com.hq.keatao.lib.model.shopcar;

public class StockAttr {

	private String value;
	private int status;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
