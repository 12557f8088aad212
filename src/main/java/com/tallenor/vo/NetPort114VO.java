/*
 * Holds one company entry of the directory as plain strings, plus an alphabetical key and a list
 * position. Setters store values as given, with no trimming or null checks.
 */
package com.tallenor.vo;

/**
 * 港航114公司信息
 */
public class NetPort114VO {

	private String companyName;
	private String mainBusiness;
	private String address;
	private String phone;
	private String departDesc;
	private String catName;
	/**
	 * 公司名称的首字母，Comparator114VO 按它的第一个字符排序，字母索引按整串比较，所以不能为空。
	 */
	private String alphaIndex;
	/**
	 * 排序后在列表中的位置（从0开始），字母索引跳转时传给 setSelection。
	 */
	private int orderId;

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getMainBusiness() {
		return mainBusiness;
	}

	public void setMainBusiness(String mainBusiness) {
		this.mainBusiness = mainBusiness;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getDepartDesc() {
		return departDesc;
	}

	public void setDepartDesc(String departDesc) {
		this.departDesc = departDesc;
	}

	public String getCatName() {
		return catName;
	}

	public void setCatName(String catName) {
		this.catName = catName;
	}

	public String getAlphaIndex() {
		return alphaIndex;
	}

	public void setAlphaIndex(String alphaIndex) {
		this.alphaIndex = alphaIndex;
	}

	/**
	 * Returns the last value set; it is 0 until setOrderId is called, which is the same as the
	 * first list position, so an unsorted entry jumps to the top.
	 */
	public int getOrderId() {
		return orderId;
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}
}
