/*
 * Holds an id, a title, a list of image strings and a list of GoodsSubjectDetail entries. Each
 * detail in turn carries its own HomeAreaAds list, giving a three-level nesting.
 */
package com.hq.keatao.lib.model.choiceness;

import java.util.List;

public class GoodsSubjectList {

	private String id;
	private String title;
	private List<String> images;
	/**
	 * Both lists start null and are returned as the same references passed in, with no copying.
	 */
	private List<GoodsSubjectDetail> goodsImgList;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public List<String> getImages() {
		return images;
	}

	public void setImages(List<String> images) {
		this.images = images;
	}

	public List<GoodsSubjectDetail> getGoodsImgList() {
		return goodsImgList;
	}

	public void setGoodsImgList(List<GoodsSubjectDetail> goodsImgList) {
		this.goodsImgList = goodsImgList;
	}

}
