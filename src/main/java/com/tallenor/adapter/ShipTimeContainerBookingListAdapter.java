package com.tallenor.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.tallenor.R;

import java.util.List;
import java.util.Map;

/**
 * 集装箱订舱查询结果列表的adapter：奇偶行不同底色，点击电话号码打开拨号界面。
 */
public class ShipTimeContainerBookingListAdapter extends SimpleAdapter {
	private Context context;

	public ShipTimeContainerBookingListAdapter(Context context,
			List<? extends Map<String, ?>> data, int resource, String[] from,
			int[] to) {
		super(context, data, resource, from, to);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		// Odd rows are light blue and even rows near-opaque white, set on every bind because views
		// are reused.
		if (position % 2 == 1) {
			view.setBackgroundColor(Color.argb(255, 224, 243, 250));
		} else {
			view.setBackgroundColor(Color.argb(250, 255, 255, 255));
		}
		final TextView phoneView = (TextView) view.findViewById(R.shiptimeboxlist.phoneValue);
		// The number is read from the view when tapped, so a recycled row always dials its own
		// current text. ACTION_DIAL only opens the dialer and needs no permission.
		phoneView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String phone = phoneView.getText().toString().trim();
				if (!"".equals(phone)) {
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
					context.startActivity(intent);
				}
			}
		});
		return view;
	}
}
