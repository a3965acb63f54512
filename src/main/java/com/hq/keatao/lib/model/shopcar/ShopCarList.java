/*
 * Represents one shopping-cart entry: its id, goodsId, stockId, amount, status, promotionId and
 * source, with the promotions that apply and the goods details. It extends BaseModel typed on
 * itself and is Serializable, and both nested types it holds are Serializable too.
 */
package com.hq.keatao.lib.model.shopcar;

import java.io.Serializable;
import java.util.List;

import com.hq.keatao.lib.model.BaseModel;

public class ShopCarList extends BaseModel<ShopCarList> implements Serializable {

	/**
	 * State is a primitive int, 0 until set, and is separate from the String status field below.
	 */
	private int state;
	private String id;
	private String goodsId;
	private String stockId;
	private String amount;
	private String status;
	private String promotionId;
	private String source;
	/**
	 * The activity list is kept by reference; the getter returns the same list the setter
	 * received.
	 */
	private List<ShopCarActivity> activityList;
	/**
	 * The single goods object for this entry, accessed through getGood and setGood; it is null
	 * until set.
	 */
	private ShopCarGoods good;

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public String getStockId() {
		return stockId;
	}

	public void setStockId(String stockId) {
		this.stockId = stockId;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getPromotionId() {
		return promotionId;
	}

	public void setPromotionId(String promotionId) {
		this.promotionId = promotionId;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public List<ShopCarActivity> getActivityList() {
		return activityList;
	}

	public void setActivityList(List<ShopCarActivity> activityList) {
		this.activityList = activityList;
	}

	public ShopCarGoods getGood() {
		return good;
	}

	public void setGood(ShopCarGoods good) {
		this.good = good;
	}

}
