/*
 * Holds an id and areaName with a list of HomeAreaAds entries for that area. The getters return
 * the stored values directly.
 */
package com.hq.keatao.lib.model.choiceness;

import java.util.List;

public class GoodsSubjectDetail {

	private String id;
	private String areaName;
	/**
	 * goodsList is the caller's own list reference and stays null until setGoodsList is called.
	 */
	private List<HomeAreaAds> goodsList;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public List<HomeAreaAds> getGoodsList() {
		return goodsList;
	}

	public void setGoodsList(List<HomeAreaAds> goodsList) {
		this.goodsList = goodsList;
	}

}
