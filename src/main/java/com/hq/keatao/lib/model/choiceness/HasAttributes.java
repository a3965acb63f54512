/*
 * Serializable name/value string pair. Values can be set either through the two-argument
 * constructor or afterwards through the setters.
 */
package com.hq.keatao.lib.model.choiceness;

import java.io.Serializable;

public class HasAttributes implements Serializable {

	private String name;
	private String value;

	/**
	 * The no-argument form leaves name and value null until a setter runs.
	 */
	public HasAttributes() {
	}

	public HasAttributes(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
