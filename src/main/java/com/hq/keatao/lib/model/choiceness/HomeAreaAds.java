/*
 * Holds link, stockId, image and type strings for one area entry, with plain getters and setters
 * and no checks.
 */
package com.hq.keatao.lib.model.choiceness;

public class HomeAreaAds {

	private String link;
	private String stockId;
	private String image;
	private String type;

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getStockId() {
		return stockId;
	}

	public void setStockId(String stockId) {
		this.stockId = stockId;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
