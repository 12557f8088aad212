/*
 * Binds container rows through SimpleAdapter, then tints alternate rows and fills a nested time
 * slot. Each getView call reads the dctl and yidu texts that SimpleAdapter has just bound and
 * empties the item4 container. It then inflates a fresh containerin_list_item4 layout into that
 * container and shows one of the two texts there.
 */
package com.tallenor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.tallenor.R;

import java.util.List;
import java.util.Map;

public class ContainerInListAdapter extends SimpleAdapter {
	private Context context;

	public ContainerInListAdapter(Context context,
			List<? extends Map<String, ?>> data, int resource, String[] from,
			int[] to) {
		super(context, data, resource, from, to);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		// Odd positions (1, 3, 5…) get one fixed color and even positions another, so a recycled
		// view is always recolored for its new row.
		if (position % 2 == 1) {
			view.setBackgroundColor(Color.argb(255, 224, 243, 250));
		} else {
			view.setBackgroundColor(Color.argb(250, 255, 255, 255));
		}
		TextView dctlView = (TextView) view.findViewById(R.containeroutlist.dctl);
		TextView yiduView = (TextView) view.findViewById(R.containeroutlist.yidu);
		TextView item2View = (TextView) view.findViewById(R.containeroutlist.item2);
		String dctl = dctlView.getText().toString();
		String yidu = yiduView.getText().toString();
		LinearLayout item4Layout = (LinearLayout) view.findViewById(R.containeroutlist.item4);
		// A recycled row still holds the time view added on an earlier bind, and clearing first
		// keeps exactly one child in item4.
		item4Layout.removeAllViews();
		View item4View =  LayoutInflater.from(context).inflate(R.layout.containerin_list_item4, null);
		TextView timeItemView = (TextView) item4View.findViewById(R.containerinlistitem4.time);
		// 优先显示yidu,为空时显示dctl
		if(!"".equals(yidu)){
			timeItemView.setText(yidu);
		}else{
			timeItemView.setText(dctl);
		}
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		item4Layout.addView(item4View, params);
		return view;
	}
}
