/*
 * Bundles three count-like strings (bad, praise and centre) with the list of individual
 * GoodsEvaluateInfo entries. Nothing here checks the counts against the list size.
 */
package com.hq.keatao.lib.model.choiceness;

import java.util.List;

public class GoodsEvaluateDetailsInfo {

	private String bad;
	private String praise;
	private String centre;
	/**
	 * list is null until set. An empty or short list does not alter bad, praise or centre.
	 */
	private List<GoodsEvaluateInfo> list;

	public String getBad() {
		return bad;
	}

	public void setBad(String bad) {
		this.bad = bad;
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

	public List<GoodsEvaluateInfo> getList() {
		return list;
	}

	public void setList(List<GoodsEvaluateInfo> list) {
		this.list = list;
	}

}
