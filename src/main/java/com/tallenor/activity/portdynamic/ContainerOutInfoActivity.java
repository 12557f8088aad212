/*
 * Lists the containers from the JSON array string in the intent's "results" extra and shows their
 * count in the title. Each array element becomes one row map. The adapter binds the row map's
 * keys, by position, to view IDs in containerout_list.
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

public class ContainerOutInfoActivity extends PortDynamicBaseActivity {
	private TextView titleName;
	private ListView listView;
	private String returnResult;
	private int cntrsNum = 0;
	private JSONArray cntrsArray;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initCommonParam(2,
				R.layout.containerout_info, "集 装 箱 详 情", null, null);
		initBottomMeu(3);

		listView = (ListView) findViewById(R.boxoutinfo.listView);
		returnResult = getIntent().getStringExtra("results");
		// The extra must hold a JSON array; its size sets both the title count and the number of
		// rows.
		cntrsArray = JSONArray.fromObject(returnResult);
		cntrsNum = cntrsArray.size();
		titleName = (TextView) findViewById(R.boxoutinfo.titleName);
		titleName.setText("集装箱详情（" + cntrsNum + "个集装箱）");

		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < cntrsNum; i++) {
			JSONObject mapObj = cntrsArray.getJSONObject(i);
			HashMap<String, Object> map = new HashMap<String, Object>();
			// item1 is a 1-based row number, so the first container shows 1.
			map.put("item1", i + 1);
			map.put("item2", Lib.transferNullToString(
					mapObj.optString("cntrN", ""), null));
			map.put("item3", Lib.transferNullToString(
					mapObj.optString("hasEnterList", ""), null));
			// The exit time passes "—" as the fallback argument where every other field passes
			// null.
			map.put("item4", Lib.transferNullToString(
					mapObj.optString("exitTerminalDt", ""), "—"));
			String cntrSize = Lib.transferNullToString(
					mapObj.optString("cntrSize", ""), null);
			String cntrType = Lib.transferNullToString(
					mapObj.optString("cntrType", ""), null);
			String cntrStatus = Lib.transferNullToString(
					mapObj.optString("cntrStatus", ""), null);
			map.put("cntrSize", cntrSize);
			map.put("cntrType", cntrType);
			map.put("cntrStatus", cntrStatus);
			listItem.add(map);
		}

		// The key array and the view-ID array are matched by index, so both must keep the same
		// order and length, seven entries each.
		ContainerOutListAdapter listItemAdapter = new ContainerOutListAdapter(
				this, listItem,
				R.layout.containerout_list,
				new String[] { "item1", "item2", "item3", "item4", "cntrSize",
						"cntrType", "cntrStatus" },
				new int[] { R.containeroutlist.item1,
						R.containeroutlist.item2, R.containeroutlist.item3,
						R.containeroutlist.item4, R.containeroutlist.cntrSize,
						R.containeroutlist.cntrType,
						R.containeroutlist.cntrStatus });

		listView.setAdapter(listItemAdapter);
	}
}
