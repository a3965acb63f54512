/*
 * Links one refund to an item and its Goods, with the refund's own id, itemId, status, tital and
 * createdTime strings. Unlike RefundEntity, it carries the goods object itself rather than an
 * address or images.
 */
package com.hq.keatao.lib.model.order;

import com.hq.keatao.lib.model.choiceness.Goods;

public class RefundInfo {

	private String id;
	private String itemId;
	private String status;
	/**
	 * The field and its accessors share this spelling, so name-based binding must use tital
	 * exactly.
	 */
	private String tital;
	private String createdTime;
	private Goods goods;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTital() {
		return tital;
	}

	public void setTital(String tital) {
		this.tital = tital;
	}

	public String getCreatedTime() {
		return createdTime;
	}

	public void setCreatedTime(String createdTime) {
		this.createdTime = createdTime;
	}

	public Goods getGoods() {
		return goods;
	}

	public void setGoods(Goods goods) {
		this.goods = goods;
	}

}
