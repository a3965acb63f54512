/*
 * Holds the address part of a refund record as four plain strings: contact, contactNumber, address
 * and postalCode. RefundEntity keeps one of these; nothing here checks formats.
 */
package com.hq.keatao.lib.model.order;

public class RefundEntityAddress {

	private String contact;
	private String contactNumber;
	private String address;
	private String postalCode;

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getContactNumber() {
		return contactNumber;
	}

	public void setContactNumber(String contactNumber) {
		this.contactNumber = contactNumber;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPostalCode() {
		return postalCode;
	}

	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}

}
