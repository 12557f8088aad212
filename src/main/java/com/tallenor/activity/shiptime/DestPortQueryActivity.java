/*
 * Lets the user search destination ports by typed text and pick one, handing the choice back to
 * the calling screen. A tap on the search icon upper-cases the text, sends it under the key
 * destPort to the /other/querydestport model through the one CommonTask, and onTaskSucess turns
 * the JSON reply into list rows. Tapping a row returns the port id and Chinese name with result
 * code 1 and closes the screen, while onStop sets the task's cancel flag.
 */
package com.tallenor.activity.shiptime;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.tallenor.R;
import com.tallenor.common.Lib;
import com.tallenor.common.RoundListView;
import com.tallenor.common.ShipTimeBaseActivity;
import com.tallenor.task.CommonTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class DestPortQueryActivity extends ShipTimeBaseActivity {

	private ImageView queryButton;
	private RoundListView listView;
	private EditText queryEdit;
	private CommonTask commonTask;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 初始化自定义部分内容
		initCommonParam(2, R.layout.shiptime_destportquery, "选择目的港",null,null);
		//初始化底部菜单项
		initBottomMeu(1);
		initBackGesture();
		listView = (RoundListView)findViewById(R.shiptimedestquery.listView);
		queryEdit = (EditText)findViewById(R.shiptimedestquery.queryEdit);
		
		queryButton = (ImageView)findViewById(R.shiptimedestquery.queryButton);
		queryButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				hideKeyboard();
				Map<String,String> paramMap = new HashMap<String,String>();
				// The text is upper-cased before sending, so "sha" is queried as "SHA".
				paramMap.put("destPort", queryEdit.getText().toString().toUpperCase());
				commonTask.setModelName("/other/querydestport");
				commonTask.setParamMap(paramMap);
				commonTask.execute();
			}	
		});
		// Created after the click listener is attached, which works because onClick can only run
		// once onCreate has returned and this field is set; the same instance is reused for every
		// search.
		commonTask = new CommonTask(this,false);	
	}
	
	@Override
	public void onTaskSucess(String tag, String result) {
		JSONObject jsonObject = JSONObject.fromObject(result);
		// Both keys are read with getString before the status check, so the reply has to carry
		// status and results even when the status is not OK.
		String returnStatus = jsonObject.getString("status");
		String returnResult = jsonObject.getString("results");
		Log.i("test", result);
		// Any status other than exactly "OK" falls to the else branch and is shown as no matching
		// port.
		if("OK".equals(returnStatus)) {
			JSONArray destPortArray = JSONArray.fromObject(returnResult);
			ArrayList<HashMap<String,Object>> listItem = new ArrayList<HashMap<String,Object>>();
			for(int i=0;i<destPortArray.size();i++) {
				JSONObject mapObj = destPortArray.getJSONObject(i);
				HashMap<String,Object> map = new HashMap<String,Object>();
				map.put("item0", Lib.transferNullToString(mapObj.optString("destPortId", ""), null));
				map.put("item1", Lib.transferNullToString(mapObj.optString("destPortNameCN", ""), null));
				// The English name is wrapped in brackets for display, so "ABC" is shown as
				// "(ABC)".
				map.put("item3", "(" + Lib.transferNullToString(mapObj.optString("destPortNameEN", ""), null) + ")");
				map.put("item2", Lib.transferNullToString(mapObj.optString("nation", ""), null));
				listItem.add(map);
			}
			// 声明一个针对ListView的适配器
			SimpleAdapter listItemAdapter = new SimpleAdapter(this,listItem,R.layout.destport_list,
					new String[] {"item0","item1","item3","item2"},
					new int[]{R.destportlist.item0,R.destportlist.item1,R.destportlist.item3,R.destportlist.item2}
					);	
			// The adapter pairs its key array and view-id array by position, so item3 fills the
			// item3 view even though it is listed before item2.
			listView.setVisibility(View.VISIBLE);
			listView.setAdapter(listItemAdapter);// 添加并且显示
			Lib.setListViewHeightBasedOnChildren(listView);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id)
				{
					// Values are read back from the tapped row's views, not from listItem, so the
					// result carries exactly what was displayed.
					TextView destPortIdView = (TextView)view.findViewById(R.destportlist.item0);
					TextView destPortView = (TextView)view.findViewById(R.destportlist.item1);
					Intent intent = new Intent();
					intent.putExtra("destPortId", destPortIdView.getText().toString());
					intent.putExtra("destPort", destPortView.getText().toString());
					// Result code 1, with the extras destPortId and destPort.
					setResult(1,intent);
					finish();
				}
			});
		} else {
			listView.setVisibility(View.INVISIBLE);
			// Clearing the adapter removes rows left by an earlier successful search, so they
			// can't be tapped after a failed one.
			listView.setAdapter(null);	
			showHintDialog("提示","没有相关目的港","确定");
		}	
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Sets the cancel flag on the shared task when the screen leaves view.
		commonTask.setCancelFlag(true);
	}
}
