/*
 * Binds rows through SimpleAdapter, then shows or hides each row's letter header by comparing its
 * "item0" value with the previous row's.
 */
package com.tallenor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import com.tallenor.R;

import java.util.List;
import java.util.Map;

/**
 * 港航114公司列表的adapter。列表已按首字母排好序，"item0" 是该行的首字母，
 * 只在每组字母的第一行显示，作为分组标题。
 */
public class NetportNew114ListAdapter extends SimpleAdapter {

	/**
	 * This is the same list handed to the superclass; getView keeps it so it can read the previous
	 * row's letter.
	 */
	private List<? extends Map<String, ?>> data;

	public NetportNew114ListAdapter(Context context,
			List<? extends Map<String, ?>> data, int resource, String[] from,
			int[] to) {
		super(context, data, resource, from, to);
		this.data = data;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		// 与上一行字母相同时隐藏字母标题；回收的行也要重新设置可见性
		View letterView = view.findViewById(R.netport114newlist.item0);
		Object letter = data.get(position).get("item0");
		Object previousLetter = position > 0 ? data.get(position - 1).get("item0") : null;
		// Example: the letters A, A, B show the header on rows 0 and 2 and hide it on row 1. A
		// null letter always shows it.
		if (position == 0 || letter == null || !letter.equals(previousLetter)) {
			letterView.setVisibility(View.VISIBLE);
		} else {
			letterView.setVisibility(View.GONE);
		}
		return view;
	}
}
