/*
 * Pairs a cityName with a nameSort string; nothing here sorts, so any ordering by nameSort happens
 * in the caller.
 */
package com.hq.keatao.lib.model.city;

public class CitySeekInfo {

	private String cityName;
	private String nameSort;

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getNameSort() {
		return nameSort;
	}

	public void setNameSort(String nameSort) {
		this.nameSort = nameSort;
	}

}
