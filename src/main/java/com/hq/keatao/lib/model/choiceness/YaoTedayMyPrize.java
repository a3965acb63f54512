/*
 * Holds a money string together with a list of YaoMyPrize entries. Nothing here computes money
 * from the list, so the two are set independently and may disagree.
 */
package com.hq.keatao.lib.model.choiceness;

import java.util.List;

public class YaoTedayMyPrize {

	private String money;
	private List<YaoMyPrize> myPrizeList;

	@Override
	public String toString() {
		return "YaoTedayMyPrize [money=" + money + ", myPrizeList="
				+ myPrizeList + "]";
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public List<YaoMyPrize> getMyPrizeList() {
		return myPrizeList;
	}

	public void setMyPrizeList(List<YaoMyPrize> myPrizeList) {
		this.myPrizeList = myPrizeList;
	}

}
