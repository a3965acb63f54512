/*
 * Holds a preferential entry as a type string and a display name, with no checks.
 */
package com.hq.keatao.lib.model.shopcar;

public class Preferential {

	private String type;
	private String name;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
