/*
 * Shows a list of railway operation records passed in as JSON text, and lets the user switch
 * between two sort orders with a pair of toggle buttons. onCreate parses the "results" extra once
 * into jsonArray. onCreate and the left button each rebuild RailWayVO objects from that array,
 * sort them with ComparatorRailWayVO1 and mark the first row with the newestpic drawable. The
 * right button sorts with ComparatorRailWayVO and marks the last row instead. Both listeners read
 * jsonArray, num, startD and endD, which onCreate sets, so they rely on onCreate having run first.
 */
package com.tallenor.activity.portdynamic;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.tallenor.R;
import com.tallenor.adapter.ContainerOutListAdapter;
import com.tallenor.common.Lib;
import com.tallenor.common.PortDynamicBaseActivity;
import com.tallenor.vo.ComparatorRailWayVO;
import com.tallenor.vo.ComparatorRailWayVO1;
import com.tallenor.vo.RailWayVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class RailwayResultActivity extends PortDynamicBaseActivity {

	/**
	 * Parsed once in onCreate; each button click rebuilds dataList from this array rather than
	 * re-sorting the list already shown.
	 */
	private JSONArray jsonArray;
	private String returnResult;
	private List<RailWayVO> dataList;
	
	private ListView listView;
	private ContainerOutListAdapter listItemAdapter;
	
	private Button leftChooseButton;
	private Button rightChooseButton;
	/**
	 * Header values from the others1, others2 and others3 extras. The header reads endD ~ startD
	 * on first display and after a left click, and startD ~ endD after a right click.
	 */
	private String num;
	private String startD;
	private String endD;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initCommonParam(2, R.layout.railway_result, "查 询 结 果", null, null);
		initBottomMeu(4);

		listView = (ListView) findViewById(R.railwayresult.listView);
		
		Intent returnIntent = getIntent();
		// Must be JSON array text, because it is parsed with JSONArray.fromObject below.
		returnResult = returnIntent.getStringExtra("results");
		num = returnIntent.getStringExtra("others1");
		startD = returnIntent.getStringExtra("others2");
		endD = returnIntent.getStringExtra("others3");
		
		((TextView)findViewById(R.railwayresult.titleBoxNum)).setText(num);
		((TextView)findViewById(R.railwayresult.titleTime)).setText(endD+" ~ "+startD);
				
		jsonArray = JSONArray.fromObject(returnResult);
		dataList = new ArrayList<RailWayVO>();
		// Each element becomes one RailWayVO. optString gives "" for a missing key, and alphaIndex
		// gets the same operDt value as operDt.
		for(int i=0;i<jsonArray.size();i++){
			JSONObject mapObj = jsonArray.getJSONObject(i);
			RailWayVO tempVO = new RailWayVO();
			tempVO.setOperPlace(Lib.transferNullToString(mapObj.optString("operPlace", ""), null));
			tempVO.setOperDt(Lib.transferNullToString(mapObj.optString("operDt", ""), null));
			tempVO.setOperStatus(Lib.transferNullToString(mapObj.optString("operStatus", ""), null));
			tempVO.setAlphaIndex(Lib.transferNullToString(mapObj.optString("operDt", ""), null));
			dataList.add(tempVO);
		}
		// Sorts in place before numbering, so the row numbers and the marker follow this order and
		// not the JSON order.
		Collections.sort(dataList, new ComparatorRailWayVO1());
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();  
		for(int i=0;i<dataList.size();i++){
			RailWayVO tempVO = dataList.get(i);
			HashMap<String, Object> map = new HashMap<String, Object>();  
	        // 1-based position after sorting, stored as an Integer: the third sorted record shows
	        // 3.
	        map.put("item1",(i+1));  
	        map.put("item2", tempVO.getOperPlace());
	        map.put("item3", tempVO.getOperDt());
	        map.put("item4", tempVO.getOperStatus());
	        // Only index 0 gets newestpic. An empty array produces no rows, so no marker appears.
	        if(i==0)
	        	map.put("item5", R.drawable.newestpic);
	        else
	        	map.put("item5", R.drawable.blank);
	        listItem.add(map);
		}
		// The five keys pair in order with the five view ids of railway_list, so item1 lands in
		// R.railwaylist.item1, item2 in R.railwaylist.item2, and so on.
		listItemAdapter = new ContainerOutListAdapter(this, listItem, 
				R.layout.railway_list,
				new String[]{"item1","item2","item3", "item4", "item5"},
				new int[]{R.railwaylist.item1,  R.railwaylist.item2, R.railwaylist.item3, R.railwaylist.item4,R.railwaylist.item5});
		listView.setAdapter(listItemAdapter);
		
		leftChooseButton = (Button) this.findViewById(R.railwayresult.leftChooseButton);
		leftChooseButton.setOnClickListener(leftButtonOnClickListener);
		
		rightChooseButton = (Button) this.findViewById(R.railwayresult.rightChooseButton);
		rightChooseButton.setOnClickListener(rightButtonOnClickListener);
	}
	
	/**
	 * Selects the left button (commonleftchoosebutton2 background, white text), resets the right
	 * one, and rebuilds the list exactly as onCreate does.
	 */
	View.OnClickListener leftButtonOnClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			leftChooseButton.setBackgroundResource(R.drawable.commonleftchoosebutton2);
			leftChooseButton.setTextColor(Color.rgb(255, 255, 255));
			
			rightChooseButton.setBackgroundResource(R.drawable.commonrightchoosebutton);
			rightChooseButton.setTextColor(Color.rgb(0, 0, 0));
			
			// Detaches the current adapter; a new one is then built from fresh row maps and
			// attached at the end of the handler.
			listView.setAdapter(null);
			
			((TextView)findViewById(R.railwayresult.titleBoxNum)).setText(num);
			((TextView)findViewById(R.railwayresult.titleTime)).setText(endD+" ~ "+startD);
					
			dataList = new ArrayList<RailWayVO>();
			for(int i=0;i<jsonArray.size();i++){
				JSONObject mapObj = jsonArray.getJSONObject(i);
				RailWayVO tempVO = new RailWayVO();
				tempVO.setOperPlace(Lib.transferNullToString(mapObj.optString("operPlace", ""), null));
				tempVO.setOperDt(Lib.transferNullToString(mapObj.optString("operDt", ""), null));
				tempVO.setOperStatus(Lib.transferNullToString(mapObj.optString("operStatus", ""), null));
				tempVO.setAlphaIndex(Lib.transferNullToString(mapObj.optString("operDt", ""), null));
				dataList.add(tempVO);
			}
			Collections.sort(dataList, new ComparatorRailWayVO1());
			ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();  
			for(int i=0;i<dataList.size();i++){
				RailWayVO tempVO = dataList.get(i);
				HashMap<String, Object> map = new HashMap<String, Object>();  
		        map.put("item1",(i+1));  
		        map.put("item2", tempVO.getOperPlace());
		        map.put("item3", tempVO.getOperDt());
		        map.put("item4", tempVO.getOperStatus());
		        if(i==0)
		        	map.put("item5", R.drawable.newestpic);
		        else
		        	map.put("item5", R.drawable.blank);
		        listItem.add(map);
			}
			listItemAdapter = new ContainerOutListAdapter(RailwayResultActivity.this, listItem, 
					R.layout.railway_list,
					new String[]{"item1","item2","item3", "item4", "item5"},
					new int[]{R.railwaylist.item1,  R.railwaylist.item2, R.railwaylist.item3, R.railwaylist.item4,R.railwaylist.item5});
			listView.setAdapter(listItemAdapter);			
		}
		
	};
	
	/**
	 * Selects the right button and rebuilds the list from jsonArray, but sorts with
	 * ComparatorRailWayVO, writes the date range as startD ~ endD and marks the last row instead
	 * of the first.
	 */
	View.OnClickListener rightButtonOnClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			leftChooseButton.setBackgroundResource(R.drawable.commonleftchoosebutton);
			leftChooseButton.setTextColor(Color.rgb(0, 0, 0));
			
			rightChooseButton.setBackgroundResource(R.drawable.commonrightchoosebutton2);
			rightChooseButton.setTextColor(Color.rgb(255, 255, 255));
			
			listView.setAdapter(null);
			((TextView)findViewById(R.railwayresult.titleBoxNum)).setText(num);
			((TextView)findViewById(R.railwayresult.titleTime)).setText(startD+" ~ "+endD);
					
			dataList = new ArrayList<RailWayVO>();
			for(int i=0;i<jsonArray.size();i++){
				JSONObject mapObj = jsonArray.getJSONObject(i);
				RailWayVO tempVO = new RailWayVO();
				tempVO.setOperPlace(Lib.transferNullToString(mapObj.optString("operPlace", ""), null));
				tempVO.setOperDt(Lib.transferNullToString(mapObj.optString("operDt", ""), null));
				tempVO.setOperStatus(Lib.transferNullToString(mapObj.optString("operStatus", ""), null));
				tempVO.setAlphaIndex(Lib.transferNullToString(mapObj.optString("operDt", ""), null));
				dataList.add(tempVO);
			}
			Collections.sort(dataList, new ComparatorRailWayVO());
			ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();  
			for(int i=0;i<dataList.size();i++){
				RailWayVO tempVO = dataList.get(i);
				HashMap<String, Object> map = new HashMap<String, Object>();  
		        map.put("item1",(i+1));  
		        map.put("item2", tempVO.getOperPlace());
		        map.put("item3", tempVO.getOperDt());
		        map.put("item4", tempVO.getOperStatus());
		        // Marks the final row. With four records only index 3, numbered 4, gets newestpic;
		        // an empty list skips the loop entirely.
		        if(i==(dataList.size()-1))
		        	map.put("item5", R.drawable.newestpic);
		        else
		        	map.put("item5", R.drawable.blank);
		        listItem.add(map);
			}
			listItemAdapter = new ContainerOutListAdapter(RailwayResultActivity.this, listItem, 
					R.layout.railway_list,
					new String[]{"item1","item2","item3", "item4", "item5"},
					new int[]{R.railwaylist.item1,  R.railwaylist.item2, R.railwaylist.item3, R.railwaylist.item4,R.railwaylist.item5});
			listView.setAdapter(listItemAdapter);			
		}
		
	};

}
