/*
 * Holds one container liner row as plain strings, plus an alphabetical key and a list position.
 * Every setter stores its value as given, so nulls and unformatted text pass through untouched.
 */
package com.tallenor.vo;

/**
 * 集装箱订舱（班轮）信息
 */
public class ContainerBookingVO {

	private String route;
	private String nation;
	private String destPort;
	private String carrier;
	private String contact;
	private String schedule;
	private String transit;
	/**
	 * Kept as text, so a caller must convert it before any arithmetic.
	 */
	private String days;
	private String phone;
	/**
	 * 承运人或目的港的首字母，ComparatorContainerBookingVO 按它的第一个字符排序，所以不能为空。
	 */
	private String alphaIndex;
	/**
	 * 排序后在列表中的位置（从0开始）。
	 */
	private int orderId;

	public String getRoute() {
		return route;
	}

	public void setRoute(String route) {
		this.route = route;
	}

	public String getNation() {
		return nation;
	}

	public void setNation(String nation) {
		this.nation = nation;
	}

	public String getDestPort() {
		return destPort;
	}

	public void setDestPort(String destPort) {
		this.destPort = destPort;
	}

	public String getCarrier() {
		return carrier;
	}

	public void setCarrier(String carrier) {
		this.carrier = carrier;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getSchedule() {
		return schedule;
	}

	public void setSchedule(String schedule) {
		this.schedule = schedule;
	}

	public String getTransit() {
		return transit;
	}

	public void setTransit(String transit) {
		this.transit = transit;
	}

	public String getDays() {
		return days;
	}

	public void setDays(String days) {
		this.days = days;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getAlphaIndex() {
		return alphaIndex;
	}

	public void setAlphaIndex(String alphaIndex) {
		this.alphaIndex = alphaIndex;
	}

	/**
	 * Returns the last value set; it is 0 until setOrderId is called, which is the same as the
	 * first list position.
	 */
	public int getOrderId() {
		return orderId;
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}
}
