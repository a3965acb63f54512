/*
 * Holds one stored-up entry, with its id, createTime, userId, stockId, goodsId and a
 * MyFavoriteGoods object for display. The goodsId string and the nested goods are set separately,
 * and nothing keeps them in step.
 */
package com.hq.keatao.lib.model.storeup;

import com.hq.keatao.lib.model.goods.MyFavoriteGoods;

public class ShopUpInfo {

	private String id;
	private String createTime;
	private String userId;
	private String stockId;
	private String goodsId;
	/**
	 * The goods object is null until set; callers reading its fields must handle that.
	 */
	private MyFavoriteGoods goods;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getStockId() {
		return stockId;
	}

	public void setStockId(String stockId) {
		this.stockId = stockId;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public MyFavoriteGoods getGoods() {
		return goods;
	}

	public void setGoods(MyFavoriteGoods goods) {
		this.goods = goods;
	}

}
