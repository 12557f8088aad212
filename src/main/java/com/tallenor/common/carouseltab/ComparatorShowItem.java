/*
 * Comparator that orders items ascending by getShowType, which sets the order in which onDraw
 * paints them.
 */
package com.tallenor.common.carouseltab;

import java.util.Comparator;

// 显示排序用，按showType升序排列
public class ComparatorShowItem implements Comparator<TabItem> {
	public int compare(TabItem item1, TabItem item2) {
		return item1.getShowType() - item2.getShowType();
	}

}
