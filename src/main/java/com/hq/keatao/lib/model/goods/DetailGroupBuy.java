/*
 * Describes a group-buy attached to a goods detail: id, decription, number and a
 * presentTime/endTime pair. It implements Serializable so that a GoodsDetailsInfo holding it can
 * be serialized; adding a field whose type is not serializable would make that fail with
 * NotSerializableException.
 */
package com.hq.keatao.lib.model.goods;

import java.io.Serializable;

public class DetailGroupBuy implements Serializable {

	private String id;
	private String decription;
	private String number;
	private String presentTime;
	private String endTime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDecription() {
		return decription;
	}

	public void setDecription(String decription) {
		this.decription = decription;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getPresentTime() {
		return presentTime;
	}

	public void setPresentTime(String presentTime) {
		this.presentTime = presentTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

}
