/*
 * Shows a numbered list of the containers belonging to one dangerous-goods declaration, with their
 * total in the title. The JSON array text arrives in the intent extra "results". onCreate parses
 * it once, turns each element into a map keyed item1 to item4, and hands the maps to
 * ContainerOutListAdapter. The adapter binds those four keys, in order, to the four view ids of
 * dangergoods_list_info.
 */
package com.tallenor.activity.portdynamic;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.tallenor.R;
import com.tallenor.adapter.ContainerOutListAdapter;
import com.tallenor.common.Lib;
import com.tallenor.common.PortDynamicBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class DangerGoodsBoxListActivity extends PortDynamicBaseActivity {
	private ListView listView;
	private String returnResult;					// 从上一页面传过来的字符串
	private TextView titleName;						// 标题（集装箱/罐柜总数）
	private JSONArray cntrsArray;					// 从详细页面传过来的json数组
	/**
	 * Set from the parsed array's size, so it drives both the title count and the loop bound
	 * below.
	 */
	private int cntrsNum = 0;						// 集装箱/罐柜的总数
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initCommonParam(2, R.layout.dangergoods_boxlist, "集 装 箱 详 情", null, null);
		initBottomMeu(5);	
		
		// 获取从上一页面传过来的字符串
		returnResult = getIntent().getStringExtra("results");
		
		// 字符串转json数组
		cntrsArray = JSONArray.fromObject(returnResult);
		
		// 初始化
		cntrsNum = cntrsArray.size();	// 最大值
		titleName =(TextView) findViewById(R.dangergoodsboxlist.titleName);
		// For an array of three elements this reads "集装箱/罐柜（3个）".
		titleName.setText("集装箱/罐柜（" + cntrsNum + "个）");
		
		/* ************* 给列表赋值 ************** */
		listView = (ListView) findViewById(R.dangergoodsboxlist.listview);
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();		// 生成动态数组，加入数据
		
		for (int i = 0; i < cntrsNum; i++) {
			// 通过key值获取值
			JSONObject mapObj = cntrsArray.getJSONObject(i);
			
			// 给列表赋值
			HashMap<String, Object> map = new HashMap<String, Object>();
			// The row number comes from the loop index, not from the JSON, so element 0 shows as
			// 1.
			map.put("item1", i+1);	// 序号，从1开始
			map.put("item2", Lib.transferNullToString(mapObj.optString("cntrN", ""), null));	// 集装箱号
			// Only the container type passes "—" as the second argument; the other three fields
			// pass null.
			map.put("item3", Lib.transferNullToString(mapObj.optString("cntrType", ""), "—"));	// 集装箱类型
			map.put("item4", Lib.transferNullToString(mapObj.optString("isOpen", ""), null));		// 状态
			
			listItem.add(map);
		}
		// 生成适配器的数组项与动态数组中的元素相对应
		ContainerOutListAdapter listItemAdapter = new ContainerOutListAdapter( DangerGoodsBoxListActivity.this, 
                	listItem,			
                	R.layout.dangergoods_list_info, 	
                	new String[] {"item1", "item2", "item3", "item4"}, 		
                	new int[] {R.dangergoodslistinfo.item1, R.dangergoodslistinfo.item2, R.dangergoodslistinfo.item3, R.dangergoodslistinfo.item4}		
                );
		// The keys item1 to item4 line up by position with the four view ids given to the adapter.
		listView.setAdapter(listItemAdapter);
	}

}
