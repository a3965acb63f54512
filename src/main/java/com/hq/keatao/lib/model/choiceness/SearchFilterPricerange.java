/*
 * Holds one price range with an id and priceMin and priceMax strings.
 */
package com.hq.keatao.lib.model.choiceness;

public class SearchFilterPricerange {

	private String id;
	/**
	 * Nothing checks that priceMin is at most priceMax or that either value is numeric.
	 */
	private String priceMin;
	private String priceMax;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPriceMin() {
		return priceMin;
	}

	public void setPriceMin(String priceMin) {
		this.priceMin = priceMin;
	}

	public String getPriceMax() {
		return priceMax;
	}

	public void setPriceMax(String priceMax) {
		this.priceMax = priceMax;
	}

}
