/*
 * Adds a provinceId string to Address, linking this city to a Province by id only.
 */
package com.hq.keatao.lib.model.city;

public class City extends Address {

	private String provinceId;

	public String getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

}
