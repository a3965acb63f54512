/*
 * Keeps seven string values together so they can be passed as one object: sign, appId, packag,
 * noncestr, prepayId, timestamp and partnerid. Nothing here computes or checks sign; it is stored
 * exactly as given to setSign.
 */
package com.hq.keatao.lib.model;

public class WeixinRespons {

	private String sign;
	private String appId;
	private String packag;
	private String noncestr;
	private String prepayId;
	/**
	 * timestamp is kept as a String, so no numeric range, unit or format is enforced here.
	 */
	private String timestamp;
	private String partnerid;

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getPackag() {
		return packag;
	}

	public void setPackag(String packag) {
		this.packag = packag;
	}

	public String getNoncestr() {
		return noncestr;
	}

	public void setNoncestr(String noncestr) {
		this.noncestr = noncestr;
	}

	public String getPrepayId() {
		return prepayId;
	}

	public void setPrepayId(String prepayId) {
		this.prepayId = prepayId;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getPartnerid() {
		return partnerid;
	}

	public void setPartnerid(String partnerid) {
		this.partnerid = partnerid;
	}

}
