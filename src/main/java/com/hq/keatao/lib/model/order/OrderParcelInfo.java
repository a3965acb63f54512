/*
 * Describes one parcel within an order: its own id, the orderId it belongs to, status, supplierId,
 * userId, a tariff string and the goods it contains. It is not Serializable, so anything that
 * serializes an object holding these parcels would fail on them.
 */
package com.hq.keatao.lib.model.order;

import java.util.List;

import com.hq.keatao.lib.model.choiceness.Goods;

public class OrderParcelInfo {

	private String id;
	private String orderId;
	private String status;
	private String supplierId;
	private String userId;
	private String tariff;
	/**
	 * Holds choiceness.Goods, unlike OrderInfo's field of the same name, which holds OrderGoods.
	 */
	private List<Goods> orderGoodsList;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getSupplierId() {
		return supplierId;
	}

	public void setSupplierId(String supplierId) {
		this.supplierId = supplierId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getTariff() {
		return tariff;
	}

	public void setTariff(String tariff) {
		this.tariff = tariff;
	}

	public List<Goods> getOrderGoodsList() {
		return orderGoodsList;
	}

	public void setOrderGoodsList(List<Goods> orderGoodsList) {
		this.orderGoodsList = orderGoodsList;
	}

}
