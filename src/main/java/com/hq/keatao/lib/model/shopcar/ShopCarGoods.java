/*
 * Describes the goods shown for one cart entry: name, price, amount, goodsId, repoType, currency,
 * fee strings, small image, start and purchase numbers, and the chosen attribute strings. All
 * values are stored as given, with no parsing or derived totals. It is Serializable, so
 * ShopCarList can serialize its good field.
 */
package com.hq.keatao.lib.model.shopcar;

import java.io.Serializable;
import java.util.List;

public class ShopCarGoods implements Serializable {

	private String name;
	private String price;
	private String amount;
	private String goodsId;
	private String repoType;
	/**
	 * Currency is kept alongside price; the class does not convert or validate either.
	 */
	private String currency;
	private String serviceFee;
	private String foreignPee;
	/**
	 * The field and its accessors getForeignPee and setForeignPee share this spelling, so
	 * name-based binding must match it.
	 */
	private String smallImage;
	/**
	 * Same rule as above: the field, getDomensticFee and setDomensticFee all use this spelling.
	 */
	private String domensticFee;
	/**
	 * StartNumber and purchaseNumber are Strings, so any minimum or limit check against amount
	 * must parse them first.
	 */
	private String startNumber;
	private String purchaseNumber;
	/**
	 * As with other Serializable holders, the list object must itself be Serializable for
	 * serialization to succeed.
	 */
	private List<String> attributeList;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public String getRepoType() {
		return repoType;
	}

	public void setRepoType(String repoType) {
		this.repoType = repoType;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getServiceFee() {
		return serviceFee;
	}

	public void setServiceFee(String serviceFee) {
		this.serviceFee = serviceFee;
	}

	public String getForeignPee() {
		return foreignPee;
	}

	public void setForeignPee(String foreignPee) {
		this.foreignPee = foreignPee;
	}

	public String getSmallImage() {
		return smallImage;
	}

	public void setSmallImage(String smallImage) {
		this.smallImage = smallImage;
	}

	public String getDomensticFee() {
		return domensticFee;
	}

	public void setDomensticFee(String domensticFee) {
		this.domensticFee = domensticFee;
	}

	public String getStartNumber() {
		return startNumber;
	}

	public void setStartNumber(String startNumber) {
		this.startNumber = startNumber;
	}

	public String getPurchaseNumber() {
		return purchaseNumber;
	}

	public void setPurchaseNumber(String purchaseNumber) {
		this.purchaseNumber = purchaseNumber;
	}

	public List<String> getAttributeList() {
		return attributeList;
	}

	public void setAttributeList(List<String> attributeList) {
		this.attributeList = attributeList;
	}

}
