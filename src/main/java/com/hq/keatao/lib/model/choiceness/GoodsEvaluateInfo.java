/*
 * Serializable record of one evaluation: content, createTime, id and score strings plus the User
 * who wrote it. Setters store values as given.
 */
package com.hq.keatao.lib.model.choiceness;

import java.io.Serializable;

import com.hq.keatao.lib.model.mine.User;

public class GoodsEvaluateInfo implements Serializable {

	private String content;
	private String createTime;
	private String id;
	/**
	 * score is text, so any numeric range is not enforced here.
	 */
	private String score;
	/**
	 * Serializing this object also serializes user, which succeeds only if the User class and its
	 * contents are serializable.
	 */
	private User user;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

}
