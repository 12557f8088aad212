/*
 * Forwards all arguments to SimpleAdapter unchanged and overrides nothing, so the home grid binds
 * exactly as a plain SimpleAdapter would.
 */
package com.tallenor.adapter;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/**
 * 首页功能九宫格的adapter：Integer 类型的值作为图片资源设置到 ImageView，
 * String 类型的值设置到 TextView（SimpleAdapter 的绑定规则）。
 */
public class GridAdapter extends SimpleAdapter {

	public GridAdapter(Context context, List<? extends Map<String, ?>> data,
			int resource, String[] from, int[] to) {
		super(context, data, resource, from, to);
	}
}
