/*
 * Shows ship query results in alternately colored rows, filling four text views per row with the
 * item's CnName, DockCode, DockingDate and UnberthingDate. The data list is fixed at construction
 * and read by reference, so its current size drives getCount directly.
 */
package com.tallenor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tallenor.R;
import com.tallenor.activity.portdynamic.ShipQueryNoDpnResultActivity;

import java.util.ArrayList;

/**
* 船舶查询结果列表的adapter  
*/
public class ShipQueryNoDpnResultListAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<ShipQueryNoDpnResultActivity.ShipQueryNoDpnData> mData;

	/**
	 * shipData must be non-null, since getCount reads its size with no check.
	 */
	public ShipQueryNoDpnResultListAdapter(Context context,
			ArrayList<ShipQueryNoDpnResultActivity.ShipQueryNoDpnData> shipData){
		mContext = context;
		mData = shipData;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when no recycled view is offered. Otherwise every field is
		// overwritten below, so no stale text survives.
		if(convertView == null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.no_dpn_item, null);
		}
		
		LinearLayout rowLayout = (LinearLayout) convertView.findViewById(R.nodpnitem.relative);
		TextView t1 = (TextView) convertView.findViewById(R.nodpnitem.t1);
		TextView t3 = (TextView) convertView.findViewById(R.nodpnitem.t3);
		TextView t5 = (TextView) convertView.findViewById(R.nodpnitem.t5);
		TextView t7 = (TextView) convertView.findViewById(R.nodpnitem.t7);
	
		t1.setText(mData.get(position).getCnName());
		t3.setText(mData.get(position).getDockCode());
		t7.setText("");
		t5.setText("");
		t5.setText(mData.get(position).getDockingDate());
		t7.setText(mData.get(position).getUnberthingDate());
		
		// Odd positions (1, 3, …) get one color and even positions the other, set on the inner row
		// layout rather than on the root view.
		if (position % 2 == 1) {
			rowLayout.setBackgroundColor(Color.argb(255, 224, 243, 250));
		} else {
			rowLayout.setBackgroundColor(Color.argb(250, 255, 255, 255));
		}
		return convertView;
	}
	private void showToast(CharSequence msg) {
		Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
	}
}
