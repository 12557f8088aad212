/*
 * Orders RailWayVO entries by Lib.nDaysBetweenTwoDate, called on each alphaIndex with ":00"
 * appended.
 */
package com.tallenor.vo;

import com.tallenor.common.Lib;

import java.util.Comparator;

public class ComparatorRailWayVO implements Comparator<RailWayVO> {

	@Override
	public int compare(RailWayVO lhs, RailWayVO rhs) {
		// The result is multiplied by 10000 and truncated to int, so 0.5 becomes 5000.
		return (int) (Lib.nDaysBetweenTwoDate(lhs.getAlphaIndex() + ":00",
				rhs.getAlphaIndex() + ":00") * 10000.0);
	}

}
