/*
 * Pairs one YaoPrize with a list of YaoPrizeHistory entries. Both are plain references that stay
 * null until set, and the list is stored and returned as given.
 */
package com.hq.keatao.lib.model.choiceness;

import java.util.List;

public class YaoInfo {

	private YaoPrize prize;
	private List<YaoPrizeHistory> historyList;

	@Override
	public String toString() {
		return "YaoInfo [prize=" + prize + ", historyList=" + historyList + "]";
	}

	public YaoPrize getPrize() {
		return prize;
	}

	public void setPrize(YaoPrize prize) {
		this.prize = prize;
	}

	public List<YaoPrizeHistory> getHistoryList() {
		return historyList;
	}

	public void setHistoryList(List<YaoPrizeHistory> historyList) {
		this.historyList = historyList;
	}

}
