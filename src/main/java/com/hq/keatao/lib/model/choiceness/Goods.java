/*
 * Serializable holder for one goods record, with its stock, price, fee and image fields, read and
 * written through plain getters and setters that do no checks or conversion. Every field except
 * attributeList is a String, so prices, fees, amounts and status codes stay as text and callers do
 * any parsing. A field that was never set reads as null. Being Serializable, a Goods can travel in
 * an Intent extra or a Bundle.
 */
package com.hq.keatao.lib.model.choiceness;

import java.io.Serializable;
import java.util.List;

public class Goods implements Serializable {

	private String total;
	private String amount;
	private String id;
	private String goodsId;
	/**
	 * Held as text, and nothing here checks that it is a number, so "199", "" and null are all
	 * accepted alike.
	 */
	private String domesticFee;
	private String price;
	private String status;
	private String name;
	private String foreignFee;
	private String stockId;
	private String smallImage;
	private String images;
	/**
	 * The only field that is not a String. The getter and setter pass the list reference through,
	 * so a caller's later changes to that list show here. Java serialization of a Goods also
	 * writes this list, and it fails if the list's class is not Serializable.
	 */
	private List<String> attributeList;
	private String numberDays;
	private String description;
	private String link;
	private String discount;
	private String source;
	private String currency;
	private String presentPrice;
	private String content;
	/**
	 * Kept apart from source: each has its own getter and setter, and neither value is ever copied
	 * into the other.
	 */
	private String sorce;

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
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

	public String getDomesticFee() {
		return domesticFee;
	}

	public void setDomesticFee(String domesticFee) {
		this.domesticFee = domesticFee;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getForeignFee() {
		return foreignFee;
	}

	public void setForeignFee(String foreignFee) {
		this.foreignFee = foreignFee;
	}

	public String getStockId() {
		return stockId;
	}

	public void setStockId(String stockId) {
		this.stockId = stockId;
	}

	public String getSmallImage() {
		return smallImage;
	}

	public void setSmallImage(String smallImage) {
		this.smallImage = smallImage;
	}

	public String getImages() {
		return images;
	}

	public void setImages(String images) {
		this.images = images;
	}

	public List<String> getAttributeList() {
		return attributeList;
	}

	public void setAttributeList(List<String> attributeList) {
		this.attributeList = attributeList;
	}

	public String getNumberDays() {
		return numberDays;
	}

	public void setNumberDays(String numberDays) {
		this.numberDays = numberDays;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getPresentPrice() {
		return presentPrice;
	}

	public void setPresentPrice(String presentPrice) {
		this.presentPrice = presentPrice;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getSorce() {
		return sorce;
	}

	public void setSorce(String sorce) {
		this.sorce = sorce;
	}

}
