/*
 * Comparator that orders items ascending by getType, used for the list's initial order.
 */
package com.tallenor.common.carouseltab;

import java.util.Comparator;

// 排序用，按type升序排列

public class ComparatorItem implements Comparator<TabItem> {
	public int compare(TabItem item1, TabItem item2) {

		return item1.getType() - item2.getType();
	}

}
