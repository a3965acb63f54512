/*
 * Plain data holder that pairs a YaoPrize with an amount kept as a String; the accessors do no
 * checks or parsing.
 */
package com.hq.keatao.lib.model.choiceness;

/**
 * 摇儿米
 */
public class YaoErnie {
	private YaoPrize prize; //奖品信息
	private String amount; //儿米数

	@Override
	public String toString() {
		return "YaoErnie [prize=" + prize + ", amount=" + amount + "]";
	}

	public YaoPrize getPrize() {
		return prize;
	}

	public void setPrize(YaoPrize prize) {
		this.prize = prize;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

}
