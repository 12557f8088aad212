/*
 * Works like ComparatorRailWayVO but negates the scaled result, which reverses the order.
 */
package com.tallenor.vo;

import com.tallenor.common.Lib;

import java.util.Comparator;

public class ComparatorRailWayVO1 implements Comparator<RailWayVO> {

	@Override
	public int compare(RailWayVO lhs, RailWayVO rhs) {
		// For example, a result of 0.5 becomes -5000 here.
		return (int) (Lib.nDaysBetweenTwoDate(lhs.getAlphaIndex() + ":00",
				rhs.getAlphaIndex() + ":00") * -10000.0);
	}

}
