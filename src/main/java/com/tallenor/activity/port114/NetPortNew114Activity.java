/*
 * Lists the companies from the JSON array passed in the "results" intent extra, sorted by
 * Comparator114VO and numbered from 1 after sorting, with a letter index bar that scrolls to the
 * first company under the touched letter. A keyword search or a row tap sends a request through
 * commonTask; selectedFlag records which one started it, and onTaskSucess reads that flag to open
 * either the detail screen or a fresh copy of this screen holding the search results. A rightward
 * fling on the outer layout closes the screen.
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
import android.widget.ListView;
import android.widget.TextView;

import com.tallenor.R;
import com.tallenor.adapter.NetportNew114ListAdapter;
import com.tallenor.common.BaseActivity;
import com.tallenor.common.CnToSpell;
import com.tallenor.common.Lib;
import com.tallenor.common.ListIndexView;
import com.tallenor.task.CommonTask;
import com.tallenor.vo.Comparator114VO;
import com.tallenor.vo.NetPort114VO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class NetPortNew114Activity extends BaseActivity{
	
	/**
	 * 定义点击后的动作
	 */
	private String selectedFlag = "";
	
	/**
	 * 外面包的 layout
	 */
	private ViewGroup commonback;
	
	/**
	 * 公司列表
	 */
	private ListView listView;
	
	/**
	 * 字母索引
	 */
	private ListIndexView listIndexView;
	
	/**
	 * 滑动距离
	 */
	private int slipDistance = 0;
	
	private int widthPixels;
	/**
	 * Parsed once in onCreate and read only while building dataList.
	 */
	private JSONArray returnJsonArray;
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
	
	/**
	 * Companies in sorted order; after the second loop in onCreate each element's orderId equals
	 * its list position, which the index bar relies on.
	 */
	private List<NetPort114VO> dataList;

	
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
				// Both the rightward travel and the horizontal speed must exceed slipDistance; a
				// 720-pixel-wide screen gives 72, so a 60-pixel flick is ignored however fast it
				// is.
				if ((ArgX > slipDistance && Math.abs(velocityX) > slipDistance)) {
					NetPortNew114Activity.this.finish();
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
		initCommonParam(2, R.layout.netport_new_114, "港 航 114", null, null);
		
		returnResult = getIntent().getStringExtra("results");
		returnJsonArray = JSONArray.fromObject(returnResult);

		widthPixels=this.getResources().getDisplayMetrics().widthPixels;
		slipDistance = widthPixels / 10;
		
		commonback = (ViewGroup)findViewById(R.netport114.commonback);
		commonback.setOnTouchListener(viewOnTouchListener);
		
		queryEdit = (EditText)findViewById(R.netportnew114.queryEdit);
		queryButton = (ImageView)findViewById(R.netportnew114.queryButton);
		queryButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				hideKeyboard();
				
				String keyWord = queryEdit.getText().toString().trim();
				// An empty or all-space keyword never reaches the server, because trim() turns "
				// " into "".
				if(!"".equals(keyWord)) {
					// Set before execute so onTaskSucess, which runs when the request returns,
					// knows to reopen this screen with the results.
					selectedFlag = "keyWord";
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
		
		listView = (ListView)findViewById(R.netportnew114.listView);
		listIndexView = (ListIndexView)findViewById(R.netportnew114.listIndexView);
		
		dataList = new ArrayList<NetPort114VO>();
		
		for(int i = 0; i < returnJsonArray.size(); i++) {
			JSONObject mapObj = returnJsonArray.getJSONObject(i);
			
			NetPort114VO tempVO = new NetPort114VO();
			
			tempVO.setCompanyName(Lib.transferNullToString(mapObj.optString("companyName", ""), null));
			tempVO.setMainBusiness(Lib.transferNullToString(mapObj.optString("mainBusiness", ""), null));
			tempVO.setAddress(Lib.transferNullToString(mapObj.optString("address", ""), null));
			tempVO.setPhone(Lib.transferNullToString(mapObj.optString("phone", ""), null));
			tempVO.setDepartDesc(Lib.transferNullToString(mapObj.optString("departDesc", ""), null));
			tempVO.setCatName(Lib.transferNullToString(mapObj.optString("catName", ""), null));
			// The index letter comes from the company name and is what the index bar matches
			// against.
			tempVO.setAlphaIndex(CnToSpell.getFirstSpell(tempVO.getCompanyName()));
			
			dataList.add(tempVO);
		}
		
        // 排序
        Collections.sort(dataList, new Comparator114VO());

		//生成动态数组，并且转载数据
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		
		//生成数据源，并记录每项在列表中的位置
		for(int i = 0; i < dataList.size(); i++) {
			NetPort114VO tempVO = dataList.get(i);
			
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("item0", tempVO.getAlphaIndex());
			map.put("item1", String.valueOf(i+1));		
			// Recorded after sorting, so orderId is the adapter position of this row; the number
			// shown in item1 is orderId + 1.
			tempVO.setOrderId(i);
			map.put("item2", tempVO.getCompanyName());
			map.put("item3", tempVO.getCatName());
			map.put("item6", tempVO.getPhone());
			listItem.add(map);
		}
		//生成适配器的 Item和 动态数组对应的元素
		NetportNew114ListAdapter listItemAdapter = new NetportNew114ListAdapter(
				this,listItem,// 数据源 
			R.layout.netport114_new_list,//列表横向布局文件
			//动态数组中对应的键
			new String[] {"item0", "item1", "item2", "item3", "item6"}, 
			//列表项布局中对应的控件ID
			new int[] {R.netport114newlist.item0, R.netport114newlist.item1, 
				R.netport114newlist.item2, R.netport114newlist.item3, R.netport114newlist.item6}
		);
		//添加并显示
		listView.setAdapter(listItemAdapter);
		//添加点击事件
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
	        @Override
	        public void onItemClick(AdapterView<?> parent,//The AdapterView where the click happened
	        		View view,//The view within the AdapterView that was clicked
	        		int position,//The position of the view in the adapter
	        		long id//The row id of the item that was clicked
	                ){
	    		selectedFlag = "detail";
	            // The company name for the request is read back from the tapped row's name view,
	            // not from dataList.
	            TextView companyNameText = (TextView) view.findViewById(R.netport114newlist.item2);

				Map<String,String> paramMap = new HashMap<String,String>();
				
				paramMap.put("companyName", companyNameText.getText().toString());
				
				commonTask.setModelName("/other/querycompanydetail");
				commonTask.setParamMap(paramMap);
				commonTask.execute();
	        }
	    });
		
		// 增加索引事件
		listIndexView.setOnTouchingLetterChangedListener(
				new ListIndexView.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				// Linear scan over the sorted list stops at the first match, so with companies A,
				// B1, B2 touching B selects position 1; a letter with no company leaves the list
				// where it is.
				for(int i = 0; i < dataList.size(); i++) {
					if(s.equals(dataList.get(i).getAlphaIndex())) {
						listView.setSelection(dataList.get(i).getOrderId());
						break;
					}
				}
			}});
				
		// Created last in onCreate; the click listeners above only use it when tapped, after
		// onCreate has returned.
		commonTask = new CommonTask(this, true);
		setWaitingString("请等待...");
	}
	
	@Override
	public void onTaskSucess(String tag, String result) {
		// The tag argument is not consulted; the branch depends only on the status field and
		// selectedFlag.
		JSONObject jsonObject = JSONObject.fromObject(result);
		String returnStatus = jsonObject.getString("status");
		String returnResult = jsonObject.getString("results");
		if("OK".equals(returnStatus)) {
			if("detail".equals(selectedFlag)) {
				jumpTo(NetPort114InfoActivity.class, returnResult);
			}
			else if("keyWord".equals(selectedFlag)) {
				// A keyword search opens a new instance of this activity built from the search
				// results.
				jumpTo(NetPortNew114Activity.class, returnResult);
			}
		}
		else {
			// On any status other than OK, the results field is shown as the message.
			showHintDialog("提示", returnResult, "关闭");
		}
	}
}
