/*
 * Describes a group-buy entry with id, amount, number, decripyion, two time strings and the goods
 * it concerns. The goods appear twice, as goodsId and as a full GoodsDetailsInfo, and nothing
 * keeps the two in agreement. Because this class is Serializable and holds a GoodsDetailsInfo,
 * serializing it also writes that whole nested goods graph.
 */
package com.hq.keatao.lib.model.groupon;

import java.io.Serializable;

import com.hq.keatao.lib.model.goods.GoodsDetailsInfo;

public class GrouponHomeInfo implements Serializable {

	private String id;
	private String amount;
	private String endTime;
	private String number;
	private String decripyion;
	private String goodsId;
	/**
	 * Stays null until setGoods runs, even when goodsId is already set.
	 */
	private GoodsDetailsInfo goods;
	private String presentTime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getDecripyion() {
		return decripyion;
	}

	public void setDecripyion(String decripyion) {
		this.decripyion = decripyion;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public GoodsDetailsInfo getGoods() {
		return goods;
	}

	public void setGoods(GoodsDetailsInfo goods) {
		this.goods = goods;
	}

	public String getPresentTime() {
		return presentTime;
	}

	public void setPresentTime(String presentTime) {
		this.presentTime = presentTime;
	}

}
