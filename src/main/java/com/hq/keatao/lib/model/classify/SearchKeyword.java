/*
 * Holds an id plus two strings named ch and en, each stored and returned unchanged, with no link
 * between them.
 */
package com.hq.keatao.lib.model.classify;

public class SearchKeyword {

	private String id;
	private String ch;
	private String en;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCh() {
		return ch;
	}

	public void setCh(String ch) {
		this.ch = ch;
	}

	public String getEn() {
		return en;
	}

	public void setEn(String en) {
		this.en = en;
	}

}
