/*
 * Adds no behaviour to ListView. The three constructors only forward their arguments, which lets
 * the class be created in code or inflated from layouts.
 */
package com.tallenor.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 圆角列表，在布局文件中使用，行为与 ListView 相同
 */
public class RoundListView extends ListView {

	public RoundListView(Context context) {
		super(context);
	}

	public RoundListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RoundListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
