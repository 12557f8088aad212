/*
 * Callback that receives the TabItem a click landed on.
 */
package com.tallenor.common.carouseltab;

/**
 * item的点击监听器
 *
 */
public interface TabItemOnClickListener {
    void itemOnclick(TabItem currentTabItem);
}
