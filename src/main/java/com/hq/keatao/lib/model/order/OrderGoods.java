/*
 * Describes one line of an order: which goods and stock entry it is, its name and small image, its
 * price, amount, freight and domestic fees, its total and status, and its chosen attribute
 * strings. It is Serializable, so OrderInfo can serialize its orderGoodsList of these.
 */
package com.hq.keatao.lib.model.order;

import java.io.Serializable;
import java.util.List;

public class OrderGoods implements Serializable {

	private String id;
	private String goodsId;
	private String name;
	private String smallImage;
	private String stockId;
	private String price;
	private String amount;
	private String freightFee;
	private String domesticFee;
	/**
	 * Total is stored, not derived; the class never multiplies price by amount or adds the fees.
	 */
	private String total;
	private String status;
	/**
	 * For Java serialization to succeed, the List stored here must itself be a Serializable
	 * implementation such as ArrayList.
	 */
	private List<String> attributeList;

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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSmallImage() {
		return smallImage;
	}

	public void setSmallImage(String smallImage) {
		this.smallImage = smallImage;
	}

	public String getStockId() {
		return stockId;
	}

	public void setStockId(String stockId) {
		this.stockId = stockId;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getFreightFee() {
		return freightFee;
	}

	public void setFreightFee(String freightFee) {
		this.freightFee = freightFee;
	}

	public String getDomesticFee() {
		return domesticFee;
	}

	public void setDomesticFee(String domesticFee) {
		this.domesticFee = domesticFee;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public List<String> getAttributeList() {
		return attributeList;
	}

	public void setAttributeList(List<String> attributeList) {
		this.attributeList = attributeList;
	}

}
