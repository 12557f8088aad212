/*
 * Renders list rows with SimpleAdapter and then restyles them from the bound values. Rows
 * alternate between two background selectors, the audit-status text picks its badge drawable, and
 * position 0 carries a newest-flag image.
 */
package com.tallenor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.tallenor.R;

import java.util.List;
import java.util.Map;

/**
 * 危险品列表的adapter
 */
public class DangerGoodsListAdapter extends SimpleAdapter {

	public DangerGoodsListAdapter(Context context,
			List<? extends Map<String, ?>> data, int resource, String[] from,
			int[] to) {
		super(context, data, resource, from, to);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		// Every row sets one of the two selectors, so a recycled view never keeps the background
		// of its previous position.
		if (position % 2 == 1) {
			view.setBackgroundResource(R.drawable.dangerlistbluebackselector);
		} else {
			view.setBackgroundResource(R.drawable.dangerlistwhitebackselector);
		}

		// The status is read back from the TextView after super.getView has bound it, so the badge
		// always follows the row's own data.
		TextView auditStatus = (TextView) view.findViewById(R.dangergoodslist.auditStatus);
		// The match is exact; any other status text gets the layout's gray background back.
		if ("未通过".equals(auditStatus.getText().toString())) {
			auditStatus.setBackgroundResource(R.drawable.darkredinfo);
		} else if ("审核通过".equals(auditStatus.getText().toString())) {
			auditStatus.setBackgroundResource(R.drawable.darkgreeninfo);
		} else if ("待审核".equals(auditStatus.getText().toString())) {
			auditStatus.setBackgroundResource(R.drawable.graybutton);
		} else {
			auditStatus.setBackgroundResource(R.drawable.commongraytitleinfo);
		}

		// Only the first row shows the newest-flag image; other rows clear it, as views are reused.
		ImageView newFlag = (ImageView) view.findViewById(R.dangergoodslist.newflag);
		if (position == 0) {
			//最新图片
			newFlag.setBackgroundResource(R.drawable.newestpic);
		} else {
			newFlag.setBackgroundResource(0);
		}

		return view;
	}

}
