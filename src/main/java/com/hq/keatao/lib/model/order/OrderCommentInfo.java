/*
 * Groups the Goods list of one order with the userId and orderId strings. The setter keeps the
 * caller's list object, and the getter hands back that same list.
 */
package com.hq.keatao.lib.model.order;

import java.util.List;

import com.hq.keatao.lib.model.choiceness.Goods;

public class OrderCommentInfo {

	private List<Goods> goods;
	private String userId;
	private String orderId;

	public List<Goods> getGoods() {
		return goods;
	}

	public void setGoods(List<Goods> goods) {
		this.goods = goods;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

}
