/*
 * Plain holder of six string fields, each with a getter and setter and no checks or parsing; every
 * field is null until set.
 */
package com.hq.keatao.lib.model;

public class ConfigTime {

	/**
	 * Values are stored exactly as given, so callers compare or parse them themselves.
	 */
	private String ads;
	private String rates;
	private String goodClass;
	private String currency;
	private String sources;
	private String logistics;

	public String getAds() {
		return ads;
	}

	public void setAds(String ads) {
		this.ads = ads;
	}

	public String getRates() {
		return rates;
	}

	public void setRates(String rates) {
		this.rates = rates;
	}

	public String getGoodClass() {
		return goodClass;
	}

	public void setGoodClass(String goodClass) {
		this.goodClass = goodClass;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getSources() {
		return sources;
	}

	public void setSources(String sources) {
		this.sources = sources;
	}

	public String getLogistics() {
		return logistics;
	}

	public void setLogistics(String logistics) {
		this.logistics = logistics;
	}

}
