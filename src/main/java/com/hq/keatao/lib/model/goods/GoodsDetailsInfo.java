/*
 * Gathers what a goods detail reads: scalar fields as Strings, a list of image strings, attribute
 * and evaluation lists, promotions, and three nested objects for activities, seckill and
 * group-buy. Setters store the given reference, so lists and nested objects are shared with the
 * caller, not copied. Serialization walks the whole graph, so every nested object and list element
 * must itself be Serializable. With no declared serialVersionUID, any field change alters the
 * derived id. Fields left unset stay null, lists included, so callers check for null before
 * iterating.
 */
package com.hq.keatao.lib.model.goods;

import java.io.Serializable;
import java.util.List;

import com.hq.keatao.lib.model.choiceness.GoodsEvaluateInfo;
import com.hq.keatao.lib.model.choiceness.HasAttributes;

public class GoodsDetailsInfo implements Serializable {

	private String id;
	private String few;
	/**
	 * few, bad and praise are raw strings with no relation enforced here; any total or ratio built
	 * from them is computed after parsing, e.g. 8 and 2 parsed and added give 10.
	 */
	private String bad;
	private String name;
	private String free;
	private String amount;
	private String link;
	private String type;
	private String sales;
	private String brandId;
	private String praise;
	private String centre;
	private String country;
	private String repoType;
	private String refPrice;
	private String shortName;
	private String goodsType;
	private String smallImage;
	private String numberDays;
	/**
	 * presentPrice and refPrice are independent strings that nothing keeps consistent; to show a
	 * difference, parse both, e.g. new BigDecimal("99.00").subtract(new BigDecimal("129.00"))
	 * gives -30.00.
	 */
	private String presentPrice;
	private String fromSaleNumber;
	private String purchaseNumber;
	private String source;
	private String status;
	/**
	 * Stored as given, and getImages returns that same list object, so adding to it changes this
	 * object's state.
	 */
	private List<String> images;
	/**
	 * attributeList, evaluateList and promotionList all start null rather than empty, so iterate
	 * only after a null check.
	 */
	private List<HasAttributes> attributeList;
	/**
	 * activities, seckill and groupBuy are independent slots: any may be null, and nothing here
	 * stops more than one from being set.
	 */
	private DetailActivities activities;
	private DetailSeckill seckill;
	private DetailGroupBuy groupBuy;
	private List<GoodsEvaluateInfo> evaluateList;
	private List<Promotions> promotionList;
	private String originalPrice;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFew() {
		return few;
	}

	public void setFew(String few) {
		this.few = few;
	}

	public String getBad() {
		return bad;
	}

	public void setBad(String bad) {
		this.bad = bad;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFree() {
		return free;
	}

	public void setFree(String free) {
		this.free = free;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSales() {
		return sales;
	}

	public void setSales(String sales) {
		this.sales = sales;
	}

	public String getBrandId() {
		return brandId;
	}

	public void setBrandId(String brandId) {
		this.brandId = brandId;
	}

	public String getPraise() {
		return praise;
	}

	public void setPraise(String praise) {
		this.praise = praise;
	}

	public String getCentre() {
		return centre;
	}

	public void setCentre(String centre) {
		this.centre = centre;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getRepoType() {
		return repoType;
	}

	public void setRepoType(String repoType) {
		this.repoType = repoType;
	}

	public String getRefPrice() {
		return refPrice;
	}

	public void setRefPrice(String refPrice) {
		this.refPrice = refPrice;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public String getGoodsType() {
		return goodsType;
	}

	public void setGoodsType(String goodsType) {
		this.goodsType = goodsType;
	}

	public String getSmallImage() {
		return smallImage;
	}

	public void setSmallImage(String smallImage) {
		this.smallImage = smallImage;
	}

	public String getNumberDays() {
		return numberDays;
	}

	public void setNumberDays(String numberDays) {
		this.numberDays = numberDays;
	}

	public String getPresentPrice() {
		return presentPrice;
	}

	public void setPresentPrice(String presentPrice) {
		this.presentPrice = presentPrice;
	}

	public String getFromSaleNumber() {
		return fromSaleNumber;
	}

	public void setFromSaleNumber(String fromSaleNumber) {
		this.fromSaleNumber = fromSaleNumber;
	}

	public String getPurchaseNumber() {
		return purchaseNumber;
	}

	public void setPurchaseNumber(String purchaseNumber) {
		this.purchaseNumber = purchaseNumber;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public List<String> getImages() {
		return images;
	}

	/**
	 * Keeps the caller's list reference, so a later clear() on that list empties this object's
	 * images too.
	 */
	public void setImages(List<String> images) {
		this.images = images;
	}

	public List<HasAttributes> getAttributeList() {
		return attributeList;
	}

	public void setAttributeList(List<HasAttributes> attributeList) {
		this.attributeList = attributeList;
	}

	public DetailActivities getActivities() {
		return activities;
	}

	public void setActivities(DetailActivities activities) {
		this.activities = activities;
	}

	public DetailSeckill getSeckill() {
		return seckill;
	}

	public void setSeckill(DetailSeckill seckill) {
		this.seckill = seckill;
	}

	public DetailGroupBuy getGroupBuy() {
		return groupBuy;
	}

	public void setGroupBuy(DetailGroupBuy groupBuy) {
		this.groupBuy = groupBuy;
	}

	public List<GoodsEvaluateInfo> getEvaluateList() {
		return evaluateList;
	}

	public void setEvaluateList(List<GoodsEvaluateInfo> evaluateList) {
		this.evaluateList = evaluateList;
	}

	public List<Promotions> getPromotionList() {
		return promotionList;
	}

	/**
	 * Follows the same reference rule as setImages: the list is shared, not copied.
	 */
	public void setPromotionList(List<Promotions> promotionList) {
		this.promotionList = promotionList;
	}

	public String getOriginalPrice() {
		return originalPrice;
	}

}
