/*
 * Shows a list screen of two fixed rows, each with a row number and address and phone labels,
 * bound through ContainerOutListAdapter, beside a letter index bar. The back button opens
 * MainActivity and closes this screen, and a rightward fling on the outer layout also closes it.
 * The gesture detector is built at field initialisation while slipDistance is still 0; onCreate
 * sets the real threshold before attaching the touch listener, so no fling is judged against 0.
 */
package com.tallenor.activity.port114;

import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.tallenor.R;
import com.tallenor.activity.MainActivity;
import com.tallenor.adapter.ContainerOutListAdapter;
import com.tallenor.common.BaseActivity;
import com.tallenor.common.ListIndexView;

import java.util.ArrayList;
import java.util.HashMap;

public class NetPort114Activity extends BaseActivity{
	
	private ViewGroup commonback;
	
	/**
	 * 列表
	 */
	private ListView listView;
	
	/**
	 * 字母索引
	 */
	private ListIndexView listIndexView;
	
	/**
	 * Minimum rightward travel in pixels, and minimum horizontal fling speed in pixels per second,
	 * for a fling to close the screen; set to a tenth of the screen width in onCreate.
	 */
	private int slipDistance = 0;
	private int widthPixels;
	
	View.OnClickListener backButtonOnClickListener = new View.OnClickListener(){
		
		@Override
		public void onClick(View v) {
			// Opens MainActivity explicitly before finishing, rather than only returning to
			// whatever screen lies below.
			Intent intent = new Intent(NetPort114Activity.this, MainActivity.class);
			startActivity(intent);
			NetPort114Activity.this.finish();
		}
	};
		
	// 手势左滑右滑
	View.OnTouchListener viewOnTouchListener = new View.OnTouchListener() {
	
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			return mGesture.onTouchEvent(event);
		}
	};
	
	/**
	 * 实现左滑右滑的辅助类
	 */
	GestureDetector mGesture = new GestureDetector(new GestureDetector.OnGestureListener(){
		
		@Override
		public boolean onDown(MotionEvent e) {
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			try {
				float ArgX = e2.getX() - e1.getX();
				// Only a left-to-right swipe can pass, since ArgX is negative for a leftward one.
				// On a 1080-pixel-wide screen the threshold is 108, so a fling from x=100 to x=300
				// at 500 px/s closes the screen.
				if ((ArgX > slipDistance && Math.abs(velocityX) > slipDistance)) {
					NetPort114Activity.this.finish();
				}
			} catch (Exception e) {
				
			}
			return true;
		}

		@Override
		public void onLongPress(MotionEvent e) {
			
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
				float distanceY) {
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {
			
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}
		
	});
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		initCommonParam(1, R.layout.netport_114, "港 航 114", backButtonOnClickListener, null);
		widthPixels=this.getResources().getDisplayMetrics().widthPixels;
		slipDistance = widthPixels / 10;
		
		commonback = (ViewGroup)findViewById(R.netport114.commonback);
		commonback.setOnTouchListener(viewOnTouchListener);
		listView = (ListView)findViewById(R.netport114.listView);
		listIndexView = (ListIndexView)findViewById(R.netport114.listIndexView);
		
        //生成动态数组，并且转载数据
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		   
		//生成数据源
		for(int i = 0; i < 2; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			// The row number is stored as an Integer, 1 or 2.
			map.put("item1", i+1);		
			map.put("item2", "站场A：\n地址：");				
			map.put("item3", "电话");
			listItem.add(map);
		}
		
        //生成适配器的 Item和 动态数组对应的元素
        ContainerOutListAdapter listItemAdapter = new ContainerOutListAdapter(this, listItem,// 数据源 
            R.layout.netport114_list,//列表横向布局文件
            //动态数组中对应的键
            new String[] {"item1", "item2","item3"}, 
            //列表项布局中对应的控件ID
            new int[] {R.netport114list.item1, R.netport114list.item2, R.netport114list.item3}
        );
		listView.setAdapter(listItemAdapter);
		
		// 增加索引事件
		listIndexView.setOnTouchingLetterChangedListener(
				new ListIndexView.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				listView.setSelection(20);
			}
		});
	}
}
