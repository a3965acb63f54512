/*
 * Extends Address with a cityId string, which links to a City, and a postCode held as text, which
 * keeps any leading zeros.
 */
package com.hq.keatao.lib.model.city;

public class District extends Address {

	private String cityId;
	private String postCode;

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getPostCode() {
		return postCode;
	}

	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}

}
