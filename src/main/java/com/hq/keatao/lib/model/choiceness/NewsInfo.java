/*
 * Holds one news entry: an isAll flag plus id, content, type, status, link and createTime strings.
 * All are exposed through plain accessors.
 */
package com.hq.keatao.lib.model.choiceness;

public class NewsInfo {

	/**
	 * isAll is a primitive boolean, so it reads false until setIsAll(true) is called and can never
	 * be null.
	 */
	private boolean isAll;
	private String id;
	private String content;
	private String type;
	private String status;
	private String link;
	private String createTime;

	/**
	 * The getter is named getIsAll rather than isIsAll. Together with setIsAll, bean introspection
	 * therefore sees one property named isAll.
	 */
	public boolean getIsAll() {
		return isAll;
	}

	public void setIsAll(boolean isAll) {
		this.isAll = isAll;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

}
