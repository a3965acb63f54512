/*
 * Groups the filter options for a search: country and brand names as plain strings, parameter
 * groups as SearchFilterParaments, and price ranges as SearchFilterPricerange.
 */
package com.hq.keatao.lib.model.choiceness;

import java.util.List;

public class SearchFilter {

	/**
	 * All four lists start null rather than empty, and each getter returns the exact list
	 * reference that was set.
	 */
	private List<String> countryList;
	private List<String> brandList;
	private List<SearchFilterParaments> paramentList;
	private List<SearchFilterPricerange> priceList;

	public List<String> getCountryList() {
		return countryList;
	}

	public void setCountryList(List<String> countryList) {
		this.countryList = countryList;
	}

	public List<String> getBrandList() {
		return brandList;
	}

	public void setBrandList(List<String> brandList) {
		this.brandList = brandList;
	}

	public List<SearchFilterParaments> getParamentList() {
		return paramentList;
	}

	public void setParamentList(List<SearchFilterParaments> paramentList) {
		this.paramentList = paramentList;
	}

	public List<SearchFilterPricerange> getPriceList() {
		return priceList;
	}

	public void setPriceList(List<SearchFilterPricerange> priceList) {
		this.priceList = priceList;
	}

}
