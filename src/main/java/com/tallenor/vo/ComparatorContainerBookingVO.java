/*
 * Orders ContainerBookingVO entries ascending by the char code of the first character of
 * alphaIndex.
 */
package com.tallenor.vo;

import java.util.Comparator;

public class ComparatorContainerBookingVO implements
		Comparator<ContainerBookingVO> {
	@Override
	public int compare(ContainerBookingVO lhs, ContainerBookingVO rhs) {

		return lhs.getAlphaIndex().toCharArray()[0]
				- rhs.getAlphaIndex().toCharArray()[0];
	}
}
