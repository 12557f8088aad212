/*
 * Builds notice rows from a list of PortPublicListData held by reference. For popId "4" or "5",
 * getView shows the spin icon and a red title; for "0" it shows a black title and hides the icon.
 * Each row shows the title, the serial number and the add time without its fractional part. The
 * new icon appears when the notice is at most seven days old.
 */
package com.tallenor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallenor.R;
import com.tallenor.activity.notice.PortPublicNoticeActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
* 港口通告listview的adapter  
*/
public class PortPublicNoticeListAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<PortPublicNoticeActivity.PortPublicListData> mData;
	private long daysBetween;
	
	/**
	 * Leaves mData null, so setData must run before the list calls getCount.
	 */
	public PortPublicNoticeListAdapter(Context context){
		mContext = context;
	}
	public PortPublicNoticeListAdapter(Context context,
			ArrayList<PortPublicNoticeActivity.PortPublicListData> portPublicData){
		mContext = context;
		mData = portPublicData;
	}
	
	/**
	 * 设置列表数据
	 * @param portPublicData
	 */
	public void setData(ArrayList<PortPublicNoticeActivity.PortPublicListData> portPublicData){
		// Only swaps the reference; the caller has to call notifyDataSetChanged for the list to
		// redraw.
		mData = portPublicData;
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.port_public_notice_list_item, null);
		}
		TextView number = (TextView) convertView.findViewById(R.portpublicnotice.number);
		ImageView newIcon = (ImageView) convertView.findViewById(R.portpublicnotice.newIcon);
		ImageView spinIcon = (ImageView) convertView.findViewById(R.portpublicnotice.spinIcon);
		TextView newsTitle = (TextView) convertView.findViewById(R.portpublicnotice.newsTitle);
		TextView addtime = (TextView) convertView.findViewById(R.portpublicnotice.addtime);
		if("4".equals(mData.get(position).getPopId()) || "5".equals(mData.get(position).getPopId())){
			spinIcon.setVisibility(View.VISIBLE);
			newsTitle.setTextColor(Color.RED);
		}else if("0".equals(mData.get(position).getPopId())){
			newsTitle.setTextColor(Color.BLACK);
			spinIcon.setVisibility(View.INVISIBLE);
		}
		
		//根据发布日期判断是否显示新消息图标
		String birthtime = mData.get(position).getAddtime().toString().substring(0, mData.get(position).getAddtime().toString().lastIndexOf("."));
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
		// The current time is formatted and reparsed so that both instants are compared at
		// whole-second precision.
		String nowdate = sDateFormat.format(new Date());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
       try {
           Date d1 = sdf.parse(birthtime);
           Date d2 = sdf.parse(nowdate);                                    
           // This is integer division by one day in milliseconds. A notice 7.5 days old gives
           // (648,000,000 + 1,000,000) / 86,400,000 = 7, so its icon still shows, while 8 days
           // gives 8 and hides it.
           daysBetween = (d2.getTime() - d1.getTime() + 1000000) / (24 * 60 * 60 * 1000);//毫秒做单位
       } catch (ParseException e) {
           e.printStackTrace();
       }
       
       if(daysBetween > 7){
    	   newIcon.setVisibility(View.INVISIBLE);
       }else{
    	   newIcon.setVisibility(View.VISIBLE);
       }
		
		newsTitle.setText(mData.get(position).getNewsTitle());
		addtime.setText(mData.get(position).getAddtime().toString().substring(0, mData.get(position).getAddtime().toString().lastIndexOf(".")));
		number.setText(mData.get(position).getTitlenum());
		return convertView;
	}
}
