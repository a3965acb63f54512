/*
 * Holds one refund or return request: id, type, remark, status, message, its create, process and
 * finish times, total, locationTime, a list of image strings and a RefundEntityAddress. All
 * scalars are Strings stored as given. The class does not enforce any order between the three
 * times or any link between status and the times that are set.
 */
package com.hq.keatao.lib.model.order;

import java.util.List;

public class RefundEntity {

	private String id;
	private String type;
	private String remark;
	private String status;
	private String message;
	private String createTime;
	private String processTime;
	/**
	 * ProcessTime and finishTime may be null while createTime is set; the class leaves any time
	 * unset until its setter is called.
	 */
	private String finishTime;
	private String total;
	private String locationTime;
	/**
	 * The list is kept by reference; changes made through the getter's result show up in this
	 * object.
	 */
	private List<String> imageList;
	/**
	 * The address is a separate object, replaced whole by the setter; it is null until set.
	 */
	private RefundEntityAddress address;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getProcessTime() {
		return processTime;
	}

	public void setProcessTime(String processTime) {
		this.processTime = processTime;
	}

	public String getFinishTime() {
		return finishTime;
	}

	public void setFinishTime(String finishTime) {
		this.finishTime = finishTime;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getLocationTime() {
		return locationTime;
	}

	public void setLocationTime(String locationTime) {
		this.locationTime = locationTime;
	}

	public List<String> getImageList() {
		return imageList;
	}

	public void setImageList(List<String> imageList) {
		this.imageList = imageList;
	}

	public RefundEntityAddress getAddress() {
		return address;
	}

	public void setAddress(RefundEntityAddress address) {
		this.address = address;
	}

}
