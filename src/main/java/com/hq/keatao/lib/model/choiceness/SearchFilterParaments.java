/*
 * Holds one filter parameter group: an id, a name and a list of type strings.
 */
package com.hq.keatao.lib.model.choiceness;

import java.util.List;

public class SearchFilterParaments {

	private String id;
	private String name;
	/**
	 * typeList is null until set and is returned without copying.
	 */
	private List<String> typeList;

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

	public List<String> getTypeList() {
		return typeList;
	}

	public void setTypeList(List<String> typeList) {
		this.typeList = typeList;
	}

}
