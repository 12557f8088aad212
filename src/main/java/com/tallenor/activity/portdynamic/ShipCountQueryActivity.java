/*
 * Looks up the voyages of one ship and lets the user pick one, returning that row's import and
 * export voyage numbers to the caller. onCreate shows the name from the "others" extra and sends
 * the "results" extra as fullvslm to /ship/queryshipcount through CommonTask. onTaskSucess turns
 * the JSON reply into list rows. Picking a row reads the incount and outcount texts back from that
 * row's views, puts them in the result intent with RESULT_OK and finishes.
 */
package com.tallenor.activity.portdynamic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.tallenor.R;
import com.tallenor.common.Lib;
import com.tallenor.common.PortDynamicBaseActivity;
import com.tallenor.task.CommonTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class ShipCountQueryActivity extends PortDynamicBaseActivity {

	private TextView enshipname;
	private String fullvslm;
	private String cnvslm;
	private String returnResult;
	private CommonTask commonTask;
	private JSONArray returnJsonArray;
	private ListView listView;
	
	private EditText queryEdit;
	private ImageView queryButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initCommonParam(2, R.layout.activity_ship_count, "航次查询", null, null);
		initBottomMeu(1);

		enshipname = (TextView) findViewById(R.shipcount.enshipname);

		Intent returnIntent = getIntent();
		fullvslm = returnIntent.getStringExtra("results");
		cnvslm = returnIntent.getStringExtra("others");
		enshipname.setText(cnvslm);

		listView = (ListView) findViewById(R.shipcount.listView);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Reads the text bound into the tapped row's views, which hold item5 and item6,
				// the import and export voyage numbers.
				TextView incount = (TextView) view.findViewById(R.shipcountitem.incount);
				TextView outcount = (TextView) view.findViewById(R.shipcountitem.outcount);

				Intent intent = new Intent();
				intent.putExtra("incount", incount.getText().toString().trim());
				intent.putExtra("outcount", outcount.getText().toString().trim());
				setResult(RESULT_OK, intent);
				finish();
			}

		});

		commonTask = new CommonTask(this, true);
		setWaitingString("请等待...");
		// The only request parameter is the full ship name taken from the "results" extra.
		Map paramMap = new HashMap();
		paramMap.put("fullvslm", fullvslm);
		commonTask.setModelName("/ship/queryshipcount");
		commonTask.setParamMap(paramMap);
		commonTask.execute();

	}

	@SuppressWarnings("unchecked")
	@Override
	public void onTaskSucess(String tag, String result) {
		// The reply must be a JSON object with both a status key and a results key; json-lib's
		// getString throws if either one is missing.
		JSONObject jsonObject = JSONObject.fromObject(result);
		String returnStatus = jsonObject.getString("status");
		String returnResult = jsonObject.getString("results");
		// Any status other than OK shows the no-records hint and leaves the list without an
		// adapter.
		if ("OK".equals(returnStatus)) {
			JSONArray returnJsonArray = JSONArray.fromObject(returnResult);
			List<Map<String, Object>> listViewData = new ArrayList<Map<String, Object>>();
			// An OK reply with an empty array still sets an adapter, which gives an empty list and
			// no hint.
			if(returnJsonArray != null && returnJsonArray.size() > 0){
				int returnJsonArraylen = returnJsonArray.size();
				for(int i=0; i<returnJsonArraylen;i++){
					JSONObject mapObj = returnJsonArray.getJSONObject(i);
					// Null elements are skipped, but item7 still uses i, so the numbering keeps a
					// gap where a null element was.
					if(mapObj != null){
						HashMap<String, Object> map = new HashMap<String, Object>();
						//form_key 项目编码
						map.put("item1",Lib.transferNullToString(mapObj.optString("form_key", ""),""));
						//dec_master_id 申报编号
						map.put("item2",Lib.transferNullToString(mapObj.optString("dec_master_id", ""),""));
						//full_vsl_m 全船名称
						map.put("item3",Lib.transferNullToString(mapObj.optString("full_vsl_m", ""),""));
						//cn_vsl_m 中文船名
						map.put("item4",Lib.transferNullToString(mapObj.optString("cn_vsl_m", ""),""));
						//imp_voyage_no 进口航次号
						map.put("item5",Lib.transferNullToString(mapObj.optString("imp_voyage_no", ""),""));
						//exp_voyage_no 出口航次号
						map.put("item6",Lib.transferNullToString(mapObj.optString("exp_voyage_no", ""),""));
						//序号
						map.put("item7",String.valueOf(i+1));
						listViewData.add(map);
					}
				}
			}
			// Only item5, item6 and item7 are bound, to incount, outcount and shipcount. item7 is
			// the 1-based row number as text, so the first row shows "1".
			SimpleAdapter listItemAdapter = new SimpleAdapter(this,
					listViewData, 
					R.layout.shipcount_item, 
					new String[] { "item5","item6","item7"},
					new int[] {R.shipcountitem.incount,R.shipcountitem.outcount,R.shipcountitem.shipcount});
			listView.setAdapter(listItemAdapter);
		} else {
			showHintDialog("提示", "未找到相关记录", "关闭");
		}
	}

}
