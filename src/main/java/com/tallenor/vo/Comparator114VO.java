/*
 * Orders NetPort114VO entries ascending by the char code of the first character of alphaIndex.
 */
package com.tallenor.vo;

import java.util.Comparator;

public class Comparator114VO implements Comparator<NetPort114VO> {

	@Override
	public int compare(NetPort114VO lhs, NetPort114VO rhs) {

		return lhs.getAlphaIndex().toCharArray()[0]
				- rhs.getAlphaIndex().toCharArray()[0];
	}

}
