/*
 * Holds the createTime, finishTime, status and total strings of one refund, all stored as given;
 * finishTime stays null until set, and no method orders or compares the two times.
 */
package com.hq.keatao.lib.model.groupon;

public class GrouponRefundDetailsInfo {

	private String createTime;
	private String finishTime;
	private String status;
	private String total;

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getFinishTime() {
		return finishTime;
	}

	public void setFinishTime(String finishTime) {
		this.finishTime = finishTime;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

}
