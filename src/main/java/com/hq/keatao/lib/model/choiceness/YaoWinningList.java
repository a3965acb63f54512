/*
 * Holds one list row of three strings (name, nickName and time) through plain getters and setters
 * that store whatever they receive, null included.
 */
package com.hq.keatao.lib.model.choiceness;

public class YaoWinningList {

	private String name;
	private String nickName;
	private String time;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

}
