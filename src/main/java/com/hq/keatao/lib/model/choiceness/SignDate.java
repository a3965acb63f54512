/*
 * Holds one dated entry with name, score, type, status and createTime strings. All are stored as
 * given, with no parsing or allowed-value checks.
 */
package com.hq.keatao.lib.model.choiceness;

public class SignDate {

	private String name;
	private String score;
	private String type;
	private String status;
	private String createTime;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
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

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

}
