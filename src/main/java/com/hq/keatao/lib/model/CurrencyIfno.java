/*
 * Holds a currency's code, name and symbol as strings. Each setter stores its argument unchecked,
 * and each field stays null until set.
 */
package com.hq.keatao.lib.model;

public class CurrencyIfno {

	private String code;
	private String name;
	private String symbol;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSymbol() {
		return symbol;
	}

	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}

}
