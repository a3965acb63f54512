/*
 * Carries two lists: TimeSpecialGoods under upEventList and BigBrandDetail under brandList. They
 * are independent references, each null until set, and the getters return the same lists the
 * setters received.
 */
package com.hq.keatao.lib.model.goods;

import java.util.List;

public class TimeGoods {

	private List<TimeSpecialGoods> upEventList;
	private List<BigBrandDetail> brandList;

	@Override
	public String toString() {
		return "TimeGoods [upEventList=" + upEventList + ", brandList="
				+ brandList + "]";
	}

	public List<TimeSpecialGoods> getUpEventList() {
		return upEventList;
	}

	public void setUpEventList(List<TimeSpecialGoods> upEventList) {
		this.upEventList = upEventList;
	}

	public List<BigBrandDetail> getBrandList() {
		return brandList;
	}

	public void setBrandList(List<BigBrandDetail> brandList) {
		this.brandList = brandList;
	}

}
