/*
 * Carries a user's profile as plain String fields: nickname, image, introduction, sex, userId,
 * email, status, score and city. Each getter returns exactly what its setter last stored, or null
 * before any set. Being Serializable, a User can be written and read back with Java object
 * serialization, since all its fields are Strings.
 */
package com.hq.keatao.lib.model.mine;

import java.io.Serializable;

public class User implements Serializable {

	private String nickName;
	private String image;
	private String introduce;
	private String sex;
	private String userId;
	private String email;
	private String status;
	/**
	 * Score is a String, so any arithmetic or comparison needs a parse first, and that parse must
	 * cope with null or non-numeric text.
	 */
	private String score;
	private String city;

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getIntroduce() {
		return introduce;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

}
