/*
 * Holds a subject's detail: a name, image, description and the SubjectDetailGoods entries in it.
 * The goods list is kept by reference and is null until set.
 */
package com.hq.keatao.lib.model.subject;

import java.util.List;

public class SubjectDetailsInfoNew {

	private String name;
	private String image;
	private String description;
	private List<SubjectDetailGoods> goods;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public List<SubjectDetailGoods> getGoods() {
		return goods;
	}

	public void setGoods(List<SubjectDetailGoods> goods) {
		this.goods = goods;
	}

}
