/*
 * Holds four string fields, operPlace, operDt, operStatus and alphaIndex, each with a plain getter
 * and setter. No value is checked or converted.
 */
package com.tallenor.vo;

public class RailWayVO {

	private String operPlace;
	private String operDt;
	private String operStatus;
	/**
	 * Both RailWayVO comparators append ":00" to this value before passing it to
	 * Lib.nDaysBetweenTwoDate, so the sort order depends on its format.
	 */
	private String alphaIndex;

	public String getOperPlace() {
		return operPlace;
	}

	public void setOperPlace(String operPlace) {
		this.operPlace = operPlace;
	}

	public String getOperDt() {
		return operDt;
	}

	public void setOperDt(String operDt) {
		this.operDt = operDt;
	}

	public String getOperStatus() {
		return operStatus;
	}

	public void setOperStatus(String operStatus) {
		this.operStatus = operStatus;
	}

	public String getAlphaIndex() {
		return alphaIndex;
	}

	public void setAlphaIndex(String alphaIndex) {
		this.alphaIndex = alphaIndex;
	}
}
