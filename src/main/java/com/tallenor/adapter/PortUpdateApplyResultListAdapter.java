/*
 * Lists query results on alternately colored rows, showing each item's Cntr_n and Pm_pn values.
 * Each row's operate image opens PortUpdateApplyDoActivity for that row and asks for a result with
 * request code 10. The launch passes the row's decid, cntrn, pm_pn and loginId extras.
 */
package com.tallenor.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tallenor.R;
import com.tallenor.activity.office.PortUpdateApplyDoActivity;
import com.tallenor.activity.office.PortUpdateApplyResultActivity;

import java.util.ArrayList;

/**
* 更改申请查询结果的adapter  
*/
public class PortUpdateApplyResultListAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<PortUpdateApplyResultActivity.ApplyQueryData> mData;

	/**
	 * Leaves mData null, so setData must be called before the list asks for its count.
	 */
	public PortUpdateApplyResultListAdapter(Context context){
		mContext = context;
	}
	public PortUpdateApplyResultListAdapter(Context context,
			ArrayList<PortUpdateApplyResultActivity.ApplyQueryData> applyData){
		mContext = context;
		mData = applyData;
	}

	/**
	 * 设置列表数据
	 * @param applyData
	 */
	public void setData(ArrayList<PortUpdateApplyResultActivity.ApplyQueryData> applyData){
		// Replaces the reference only; notifyDataSetChanged is still needed to redraw.
		mData = applyData;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.updata_apply_result_list_item, null);
		}
		LinearLayout queryResultListItemLinear = (LinearLayout) convertView.findViewById(R.updateapplyresult.queryResultListItemLinear);
		TextView boxNum = (TextView) convertView.findViewById(R.updateapplyresult.boxNum);
		TextView carNum = (TextView) convertView.findViewById(R.updateapplyresult.carNum);
		ImageView operate = (ImageView) convertView.findViewById(R.updateapplyresult.operate);
		// A new listener is set on every bind, so a recycled view always launches with the row it
		// now shows. The row's data is read at click time from whatever mData holds then.
		operate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// mContext must be an Activity, because the launch casts it in order to start for
				// a result.
				Intent intent=new Intent(mContext, PortUpdateApplyDoActivity.class);
				intent.putExtra("decid",mData.get(position).getDec_id());
				intent.putExtra("cntrn",mData.get(position).getCntr_n());
				intent.putExtra("pm_pn",mData.get(position).getPm_pn());
				intent.putExtra("loginId",mData.get(position).getLoginId());
				((Activity)mContext).startActivityForResult(intent, 10);
			}
		});

		boxNum.setText(mData.get(position).getCntr_n());
		carNum.setText(mData.get(position).getPm_pn());
		// Odd positions take one color and even positions another, applied to the inner layout.
		if (position % 2 == 1) {
			queryResultListItemLinear.setBackgroundColor(Color.argb(255, 224, 243, 250));
		} else {
			queryResultListItemLinear.setBackgroundColor(Color.argb(250, 255, 255, 255));
		}
		return convertView;
	}
	private void showToast(CharSequence msg) {
		Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
	}
}
