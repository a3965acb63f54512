/*
 * Holds one local entry with id, name, type and number, all kept as strings exactly as set.
 */
package com.hq.keatao.lib.model.classify;

public class SearchLocalItem {

	private String id;
	private String name;
	/**
	 * No enum or check limits type, so any branching on it must use equals on the exact string.
	 */
	private String type;
	private String number;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

}
