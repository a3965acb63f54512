/*
 * Holds one identity-verification record for a user: a record id, the owning userId, realName,
 * idNumber, front and back image strings and a status. Every field is a String that starts null
 * and changes only through its setter. Nothing here checks formats or ties the fields to each
 * other. The class is Serializable, so a whole record can go through Java object serialization.
 */
package com.hq.keatao.lib.model.mine;

import java.io.Serializable;

public class PersonIDInfo implements Serializable {

	private String id;
	private String userId;
	private String realName;
	private String idNumber;
	private String frontImage;
	private String backImage;
	/**
	 * Status is free text here; no allowed values are defined or checked in this class.
	 */
	private String status;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getIdNumber() {
		return idNumber;
	}

	public void setIdNumber(String idNumber) {
		this.idNumber = idNumber;
	}

	public String getFrontImage() {
		return frontImage;
	}

	public void setFrontImage(String frontImage) {
		this.frontImage = frontImage;
	}

	public String getBackImage() {
		return backImage;
	}

	public void setBackImage(String backImage) {
		this.backImage = backImage;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
