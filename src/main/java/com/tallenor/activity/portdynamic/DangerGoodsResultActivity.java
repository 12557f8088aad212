/*
 * Shows the dangerous-goods query results and loads the detail of a tapped row from the server.
 * The JSON array text from the intent extra "results" becomes one map per element, with ten keys
 * bound to the ten views of dangergoods_list. Tapping a row reads the form number back from its
 * row view and sends it through CommonTask to "/cargo/querydcdcargodetail". The response comes
 * back through onTaskSucess. That method opens DangerGoodsInfoActivity on status "OK" and
 * otherwise shows the returned text in a dialog.
 */
package com.tallenor.activity.portdynamic;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.tallenor.R;
import com.tallenor.adapter.DangerGoodsListAdapter;
import com.tallenor.common.Lib;
import com.tallenor.common.PortDynamicBaseActivity;
import com.tallenor.task.CommonTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * 危险品查询结果页面
 */
public class DangerGoodsResultActivity extends PortDynamicBaseActivity {
	private CommonTask commonTask;			// 异步访问网络
	private ListView listView;				// 控件ListView
	private String returnResult;			// 从后台传回的字符串
	private JSONArray jsonArray;			// 从查询页面传过来的json数组
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initCommonParam(2, R.layout.dangergoods_result, "查 询 结 果", null, null);
		initBottomMeu(5);	
		
		// A single task instance is created here and reconfigured on every row tap, just before
		// execute.
		commonTask = new CommonTask(DangerGoodsResultActivity.this, true);	// 异步访问网络
		setWaitingString("请等待...");
		
		listView = (ListView) findViewById(R.dangergoodsresult.listview);
		
		// 获取从查询页面传过来的字符串
		returnResult = getIntent().getStringExtra("results");
		
		jsonArray = JSONArray.fromObject(returnResult); 	// 字符串转json数组			
		
		/* ***********************
		 * 给列表赋值 
		 * ***********************/
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();		// 生成动态数组，加入数据
		
		for (int i = 0; i < jsonArray.size(); i++) {
			// 通过key值获取值
			JSONObject mapObj = jsonArray.getJSONObject(i);
			
			// 给列表赋值
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("item1", i+1);
			map.put("item2", Lib.transferNullToString(mapObj.optString("shipNameEn", ""), null));	// 英文船名
			map.put("item3", Lib.transferNullToString(mapObj.optString("shipNameCn", ""), null));			// 中文船名
			map.put("item4", Lib.transferNullToString(mapObj.optString("voyage", ""), null));							// 航次
			
			// 状态（进港、出港）
			String flowString = Lib.transferNullToString(mapObj.optString("goodsFlow", ""), null);
			if(!"".equals(flowString)){
				if(flowString.length() <= 4){
					// 插入空格
					StringBuilder sb = new StringBuilder(flowString);
					sb.insert(1, "　");
					flowString =  sb.toString();
				}
			}
			map.put("item5", flowString);
			
			map.put("item6", Lib.transferNullToString(mapObj.optString("operTerminal", ""), null));		// 去向
			
			map.put("item7", Lib.transferNullToString(mapObj.optString("billN", ""), null));	// 提单号：
			
			map.put("item8", Lib.transferNullToString(mapObj.optString("submitDt", ""), "—"));		// 时间
			
			// 状态按钮
			if("审核通过".equals(Lib.transferNullToString(mapObj.optString("auditStatus", ""), null))){
				map.put("item9", "审核通过");
			}else{
				map.put("item9", Lib.transferNullToString(mapObj.optString("auditStatus", ""), null));
			}
			
			// The form number is stored under item10, which the adapter binds to the view with id
			// unNo. The item click handler reads it back from that view as "formNo".
			map.put("item10", Lib.transferNullToString(mapObj.optString("formNo", ""), null));	/// 申请记录编号：
			
			listItem.add(map);
		}
		
		// 生成适配器的Item和动态数组对应的元素
		DangerGoodsListAdapter listItemAdapter = new DangerGoodsListAdapter( 
				DangerGoodsResultActivity.this, 
				listItem, 									
				R.layout.dangergoods_list, 	
				new String[] {"item1", "item2", "item3", "item4", "item5", "item6", "item7", "item8", "item9", "item10"}, 		
				new int[] {R.dangergoodslist.index, R.dangergoodslist.eName, R.dangergoodslist.cName, R.dangergoodslist.voyage,
				R.dangergoodslist.target, R.dangergoodslist.operTerminal, R.dangergoodslist.billN, R.dangergoodslist.submitDt, 
				R.dangergoodslist.auditStatus, R.dangergoodslist.unNo}		
			);
		
		listView.setAdapter(listItemAdapter);	// 添加并且显示
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int arg2, long arg3) {
				// 抓取文本值
				TextView unNo = (TextView)view.findViewById(R.dangergoodslist.unNo);	// item10的文本值
				
				Map<String, String> paramMap = new HashMap<String, String>();
				// The value is whatever text the row's unNo view currently shows, so the adapter
				// must leave item10 unchanged for the detail request to work.
				paramMap.put("formNo", unNo.getText().toString());
				// The model name and parameters are set just before execute on the shared task.
				commonTask.setModelName("/cargo/querydcdcargodetail");
				commonTask.setParamMap(paramMap);
				commonTask.execute();
			}
		});
	}

	/**
	 * Unlike the optString reads in onCreate, getString has no default here. A response lacking
	 * "status" or "results" fails at this point, before any dialog or page change.
	 */
	@Override
	public void onTaskSucess(String tag, String result) {
		// 字符串转成json对象
		JSONObject jsonObject = JSONObject.fromObject(result);

		// 获得返回、转向的页面状态
		String returnStatus = jsonObject.getString("status");
		String returnResult = jsonObject.getString("results");

		// On "OK", results is the detail object's JSON text, which DangerGoodsInfoActivity parses.
		// Any other status is treated as an error, and results is shown as the message.
		if ("OK".equals(returnStatus)) {
			// 跳转到下一页面
			jumpTo(DangerGoodsInfoActivity.class, returnResult);
		} else {
			// 弹出框提示错误信息			
			showHintDialog("提示", returnResult, "关闭");
		}
	}

}
