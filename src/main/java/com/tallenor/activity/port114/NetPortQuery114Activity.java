/*
 * Shows a category list built from the JSON array in the "results" intent extra, together with a
 * keyword box. Both a keyword search and a category tap send the same "/other/querycompany"
 * request through commonTask, differing only in the parameter key (keyword or catId), and any OK
 * reply opens NetPortNew114Activity with the returned company list. The back button calls
 * jumpToHome with MainActivity and closes this screen; a rightward fling on the outer layout
 * closes it too.
 */
package com.tallenor.activity.port114;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.tallenor.R;
import com.tallenor.activity.MainActivity;
import com.tallenor.common.BaseActivity;
import com.tallenor.common.Lib;
import com.tallenor.common.RoundListView;
import com.tallenor.task.CommonTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class NetPortQuery114Activity extends BaseActivity{
	
	/**
	 * 外面包的 layout
	 */
	private ViewGroup commonback;
	
	/**
	 * 查询方式列表
	 */
	private RoundListView listView;
	
	/**
	 * 滑动距离
	 */
	private int slipDistance = 0;
	
	private int widthPixels;
	/**
	 * Categories from the intent extra, each expected to carry catId and catName.
	 */
	private JSONArray catArray;
	private String returnResult;
	
	/**
	 * 关键字
	 */
	private EditText queryEdit;
	
	/**
	 * 查询按钮
	 */
	private ImageView queryButton;
	
	/**
	 * 客户端请求服务器数据的工具类
	 */
	private CommonTask commonTask;
	   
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
				// Closes only for a left-to-right fling whose travel and horizontal speed both
				// exceed slipDistance, a tenth of the screen width.
				if ((ArgX > slipDistance && Math.abs(velocityX) > slipDistance)) {
					NetPortQuery114Activity.this.finish();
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
			
	View.OnClickListener backButtonOnClickListener = new View.OnClickListener(){
		
		@Override
		public void onClick(View v) {
			// Unlike a fling, which only finishes, the back button also calls jumpToHome with
			// MainActivity first.
			NetPortQuery114Activity.this.jumpToHome(MainActivity.class);
			NetPortQuery114Activity.this.finish();
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		initCommonParam(1, R.layout.netport_query_114, "港 航 114", backButtonOnClickListener, null);
		
		returnResult = getIntent().getStringExtra("results");
		catArray = JSONArray.fromObject(returnResult);

		widthPixels=this.getResources().getDisplayMetrics().widthPixels;
		slipDistance = widthPixels / 10;
		
		commonback = (ViewGroup)findViewById(R.netport114.commonback);
		commonback.setOnTouchListener(viewOnTouchListener);
		
		queryEdit = (EditText)findViewById(R.netportquery114.queryEdit);
		queryButton = (ImageView)findViewById(R.netportquery114.queryButton);
		queryButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				hideKeyboard();
				
				String keyWord = queryEdit.getText().toString().trim();
				// A blank or all-space keyword shows a hint instead of sending a request.
				if(!"".equals(keyWord)) {
					Map<String,String> paramMap = new HashMap<String,String>();
					
					paramMap.put("keyword", keyWord);
					
					commonTask.setModelName("/other/querycompany");
					commonTask.setParamMap(paramMap);
					commonTask.execute();
				}
				else {
					showHintDialog("提示", "请输入搜索关键字", "关闭");
				}
			}
		});
		
		listView = (RoundListView)findViewById(R.netportquery114.listView);
		
        //生成动态数组，并且转载数据
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		
        //生成数据源
		for(int i = 0; i < catArray.size(); i++) {
			JSONObject mapObj = catArray.getJSONObject(i);
			HashMap<String, Object> map = new HashMap<String, Object>();
			// catId goes in the row's item0 view because the click handler below reads it back
			// from that view to build its request.
			map.put("item0", Lib.transferNullToString(mapObj.optString("catId", ""), null));
			map.put("item1", Lib.transferNullToString(mapObj.optString("catName", ""), null));
			// SimpleAdapter binds an Integer value as an image resource when the target view is an
			// ImageView.
			map.put("item2", R.drawable.rightcellarrow);
			listItem.add(map);
		}
        //生成适配器的 Item和 动态数组对应的元素
        SimpleAdapter listItemAdapter = new SimpleAdapter(
        	this,listItem,// 数据源 
            R.layout.netport114_query_list,//列表横向布局文件
            //动态数组中对应的键
            new String[] {"item0", "item1", "item2"}, 
            //列表项布局中对应的控件ID
            new int[] {R.netport114querylist.item0, R.netport114querylist.item1, R.netport114querylist.item2}
        );
        //添加并显示
        listView.setAdapter(listItemAdapter);
		// Called after setAdapter, so the list already holds its rows when this runs.
		Lib.setListViewHeightBasedOnChildren(listView);
		//添加点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent,//The AdapterView where the click happened
            		View view,//The view within the AdapterView that was clicked
            		int position,//The position of the view in the adapter
            		long id//The row id of the item that was clicked
                    ){
                // The category id comes from the tapped row's item0 text, which SimpleAdapter set
                // from the catId string.
                TextView idTextView = (TextView) view.findViewById(R.netport114querylist.item0);

				Map<String,String> paramMap = new HashMap<String,String>();
				paramMap.put("catId", idTextView.getText().toString());
				
				// Same endpoint as the keyword search, sent with catId instead of keyword.
				commonTask.setModelName("/other/querycompany");
				commonTask.setParamMap(paramMap);
				commonTask.execute();
            }
        });
        
		// Created last in onCreate; both click handlers only reach it after onCreate has returned.
		commonTask = new CommonTask(this, true);
		setWaitingString("请等待...");
	}
	
	@Override
	public void onTaskSucess(String tag, String result) {
		// No per-request flag is needed here: every OK reply carries a company list and goes to
		// the same screen.
		JSONObject jsonObject = JSONObject.fromObject(result);
		String returnStatus = jsonObject.getString("status");
		String returnResult = jsonObject.getString("results");
		if("OK".equals(returnStatus)) {
			jumpTo(NetPortNew114Activity.class, returnResult);
		}
		else {
			// Otherwise the results field is shown as the message of a hint dialog.
			showHintDialog("提示", returnResult, "关闭");
		}
	}
}
