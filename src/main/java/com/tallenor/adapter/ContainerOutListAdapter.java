/*
 * Reuses SimpleAdapter's binding and only recolours each returned row by its position, so any row
 * layout and key set can use it.
 */
package com.tallenor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/**
 * SimpleAdapter that gives alternate rows different colours. Unlike ContainerInListAdapter it binds
 * only the given keys, so it serves any row layout (container, railway, notice, 114 lists).
 */
public class ContainerOutListAdapter extends SimpleAdapter {

	public ContainerOutListAdapter(Context context,
			List<? extends Map<String, ?>> data, int resource, String[] from,
			int[] to) {
		super(context, data, resource, from, to);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The row comes back already bound and possibly recycled from another position, which is
		// why the colour is chosen afterwards.
		View view = super.getView(position, convertView, parent);
		// Odd rows are light blue and even rows near-opaque white (alpha 250), so every bind must
		// set the colour again.
		if (position % 2 == 1) {
			view.setBackgroundColor(Color.argb(255, 224, 243, 250));
		} else {
			view.setBackgroundColor(Color.argb(250, 255, 255, 255));
		}
		return view;
	}
}
