/*
 * Wraps a single list of SignDate entries; it stays null until setSignList is called.
 */
package com.hq.keatao.lib.model.choiceness;

import java.util.List;

public class SignDateItem {

	private List<SignDate> signList;

	@Override
	public String toString() {
		return "SignDateItem [signList=" + signList + "]";
	}

	public List<SignDate> getSignList() {
		return signList;
	}

	public void setSignList(List<SignDate> signList) {
		this.signList = signList;
	}

}
