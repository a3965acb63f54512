/*
 * Summarises one order for listing: id, total, payments, status, receipt, createTime and its
 * OrderGoods lines. Because OrderGoods is Serializable too, a whole OrderInfo, lines included, can
 * be serialized as long as the list object is Serializable.
 */
package com.hq.keatao.lib.model.order;

import java.io.Serializable;
import java.util.List;

public class OrderInfo implements Serializable {

	private String id;
	private String total;
	/**
	 * Payments is kept apart from total; the class does not compare or reconcile the two.
	 */
	private String payments;
	private String status;
	private String receipt;
	private String createTime;
	private List<OrderGoods> orderGoodsList;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getPayments() {
		return payments;
	}

	public void setPayments(String payments) {
		this.payments = payments;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getReceipt() {
		return receipt;
	}

	public void setReceipt(String receipt) {
		this.receipt = receipt;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public List<OrderGoods> getOrderGoodsList() {
		return orderGoodsList;
	}

	public void setOrderGoodsList(List<OrderGoods> orderGoodsList) {
		this.orderGoodsList = orderGoodsList;
	}

}
