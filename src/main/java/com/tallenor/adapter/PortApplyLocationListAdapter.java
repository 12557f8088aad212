/*
 * Lists the CityData entries it is given and renders each entry's display text as HTML in a
 * recycled list_item row. The activity swaps the list with setData, and a null list counts as
 * empty.
 */
package com.tallenor.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallenor.R;
import com.tallenor.activity.office.PortApplyLocationActivity;

import java.util.ArrayList;

/**
* 货源地选择列表的adapter  
*/
public class PortApplyLocationListAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<PortApplyLocationActivity.CityData> mData;

	public PortApplyLocationListAdapter(Context context,
			ArrayList<PortApplyLocationActivity.CityData> cityData){
		mContext = context;
		mData = cityData;
	}
	
	/**
	 * 设置列表数据（过滤结果或历史记录）
	 * @param cityData
	 */
	public void setData(ArrayList<PortApplyLocationActivity.CityData> cityData){
		// Only the reference is replaced. The list view redraws only after the caller calls
		// notifyDataSetChanged.
		mData = cityData;
	}

	@Override
	public int getCount() {
		return mData == null ? 0 : mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change whenever setData replaces the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item, null);
		}
		TextView city = (TextView) convertView.findViewById(R.portapplylocation.city);
		// displayContent may hold <font color="red"> markup from the keyword filter, so it is
		// rendered as HTML.
		city.setText(Html.fromHtml(mData.get(position).getDisplayContent()));
		return convertView;
	}
}
