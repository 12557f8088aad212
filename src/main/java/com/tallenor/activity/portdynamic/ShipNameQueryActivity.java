/*
 * Lets the user pick a vessel by name and hands the chosen names back to the screen that opened
 * it. Each of four category fields sends a request for today's ship names: three send a fixed port
 * code and the fourth sends none. The search icon sends the typed key to a different endpoint.
 * Both kinds of request go through the one shared CommonTask, and onTaskSucess turns the JSON
 * reply into rows showing the English name, Chinese name and IMO number. Tapping a row returns the
 * English and Chinese names as the activity result and closes the screen.
 */
package com.tallenor.activity.portdynamic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.tallenor.R;
import com.tallenor.common.Lib;
import com.tallenor.common.PortDynamicBaseActivity;
import com.tallenor.common.RoundListView;
import com.tallenor.task.CommonTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * 船名查询界面
 */
public class ShipNameQueryActivity extends PortDynamicBaseActivity {

	private CommonTask commonTask;

	private RoundListView listView;

	private EditText queryEdit;

	private ImageView queryButton;

	private String returnResult;

	private JSONArray returnJsonArray;

	private LinearLayout queryfenlei;

	private EditText leione;

	private EditText leitwo;

	private EditText leithree;

	private EditText leifour;

	private String currentTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initCommonParam(2, R.layout.activity_ship_name, "船名查询", null, null);
		initBottomMeu(1);

		// 初始化异步请求
		commonTask = new CommonTask(this, true);
		setWaitingString("请等待...");

		listView = (RoundListView) findViewById(R.shipname.listView);

		queryEdit = (EditText) findViewById(R.shipname.queryEdit);

		queryfenlei = (LinearLayout) findViewById(R.shipname.queryfenlei);
		// The category row shows on open. Every query hides it again.
		queryfenlei.setVisibility(View.VISIBLE);
		leione = (EditText) findViewById(R.shipname.leione);
		leione.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				queryfenlei.setVisibility(View.INVISIBLE);
				// querytime is today's date in the device's default time zone, as a four-digit
				// year, two-digit month and two-digit day joined by hyphens; every category field
				// computes it the same way.
				SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");// 设置日期格式

				currentTime = df.format(new Date()).toString();

				Map<String, String> paramMap = new HashMap<String, String>();
				// The category fields differ only in the portcode sent; the endpoint and querytime
				// are identical for all of them.
				paramMap.put("portcode", "DCT");
				paramMap.put("querytime", currentTime);

				commonTask.setModelName("/ship/queryshipnamequikby");
				commonTask.setParamMap(paramMap);
				commonTask.execute();
			}
		});
		leitwo = (EditText) findViewById(R.shipname.leitwo);
		leitwo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				queryfenlei.setVisibility(View.INVISIBLE);
				SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");// 设置日期格式

				currentTime = df.format(new Date()).toString();

				Map<String, String> paramMap = new HashMap<String, String>();
				paramMap.put("portcode", "DPCM");
				paramMap.put("querytime", currentTime);

				commonTask.setModelName("/ship/queryshipnamequikby");
				commonTask.setParamMap(paramMap);
				commonTask.execute();

			}
		});
		leithree = (EditText) findViewById(R.shipname.leithree);
		leithree.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				queryfenlei.setVisibility(View.INVISIBLE);
				SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");// 设置日期格式

				currentTime = df.format(new Date()).toString();

				Map<String, String> paramMap = new HashMap<String, String>();
				paramMap.put("portcode", "DICT");
				paramMap.put("querytime", currentTime);

				commonTask.setModelName("/ship/queryshipnamequikby");
				commonTask.setParamMap(paramMap);
				commonTask.execute();
			}
		});
		leifour = (EditText) findViewById(R.shipname.leifour);
		leifour.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				queryfenlei.setVisibility(View.INVISIBLE);
				SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");// 设置日期格式

				currentTime = df.format(new Date()).toString();

				Map<String, String> paramMap = new HashMap<String, String>();
				// This category sends querytime alone, with no portcode key at all.
				paramMap.put("querytime", currentTime);

				commonTask.setModelName("/ship/queryshipnamequikby");
				commonTask.setParamMap(paramMap);
				commonTask.execute();
			}
		});

		queryButton = (ImageView) findViewById(R.shipname.queryButton);
		queryButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				queryfenlei.setVisibility(View.INVISIBLE);
				// Blank or whitespace-only input shows a hint and sends nothing; otherwise the key
				// is trimmed and upper-cased, so "  abc " is sent as "ABC".
				if (!"".equals(queryEdit.getText().toString().trim())) {
					Map<String, String> paramMap = new HashMap<String, String>();
					paramMap.put(
							"queryKey",
							queryEdit.getText().toString().trim()
									.toUpperCase());

					// Name search uses its own endpoint, but its reply lands in the same
					// onTaskSucess as the category queries, so both share one result format.
					commonTask.setModelName("/ship/queryshipallnameby");
					commonTask.setParamMap(paramMap);
					commonTask.execute();
				} else {
					showHintDialog("提示", "船名不能为空", "关闭");
				}
			}
		});
	}

	@Override
	public void onTaskSucess(String tag, String result) {
		JSONObject jsonObject = JSONObject.fromObject(result);
		String returnStatus = jsonObject.getString("status");
		String returnResult = jsonObject.getString("results");
		// Any status other than "OK" shows the not-found hint and leaves the list holding whatever
		// adapter it had before.
		if ("OK".equals(returnStatus)) {
			// 解析返回回来的船名信息
			JSONArray returnJsonArray = JSONArray.fromObject(returnResult);
			List<Map<String, Object>> listViewData = new ArrayList<Map<String, Object>>();
			// An empty array still builds an adapter with zero rows, so the list is cleared
			// instead of showing the not-found hint.
			if (returnJsonArray != null && returnJsonArray.size() > 0) {
				// 遍历，解析数据
				int returnJsonArraylen = returnJsonArray.size();
				for (int i = 0; i < returnJsonArraylen; i++) {
					JSONObject mapObj = returnJsonArray.getJSONObject(i);
					// Null entries are skipped, and missing fields become "", so a row never holds
					// null text.
					if (mapObj != null) {
						HashMap<String, Object> map = new HashMap<String, Object>();
						// All five keys are filled, but only item4, item5 and item3 are bound to
						// row views, in that order: English name, Chinese name, IMO number.
						map.put("item1", Lib.transferNullToString(
								mapObj.optString("vsl_guid", ""), ""));
						map.put("item2", Lib.transferNullToString(
								mapObj.optString("vsl_callsign", ""), ""));
						map.put("item3", Lib.transferNullToString(
								mapObj.optString("imo_num", ""), ""));
						map.put("item4", Lib.transferNullToString(
								mapObj.optString("full_vsl_m", ""), ""));
						map.put("item5", Lib.transferNullToString(
								mapObj.optString("cn_vsl_m", ""), ""));
						listViewData.add(map);
					}
				}
			}

			// 创建适配器
			SimpleAdapter listItemAdapter = new SimpleAdapter(this,
					listViewData, R.layout.queryshipname_item,
					new String[] { "item4", "item5", "item3" }, new int[] {
							R.queryshipname.enshipname,
							R.queryshipname.cnshipname,
							R.queryshipname.imoshipname });
			listView.setAdapter(listItemAdapter);

			// This runs after setAdapter so that the height is worked out from the new rows.
			Lib.setListViewHeightBasedOnChildren(listView);

			// 添加事件
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View view,
						int arg2, long arg3) {
					// The names are read back from the tapped row's TextViews rather than from
					// listViewData, so the result carries exactly the displayed text, trimmed.
					TextView fullvslm = (TextView) view
							.findViewById(R.queryshipname.enshipname);
					TextView cnvslm = (TextView) view
							.findViewById(R.queryshipname.cnshipname);
					Intent intent = new Intent();
					intent.putExtra("enshipname", fullvslm.getText().toString()
							.trim());
					intent.putExtra("cnshipname", cnvslm.getText().toString()
							.trim());
					// The caller gets RESULT_OK with extras "enshipname" and "cnshipname"; this
					// only reaches it if it started this screen for a result.
					setResult(RESULT_OK, intent);
					finish();
				}
			});
		} else {
			showHintDialog("提示", "未找到相关记录", "关闭");
		}
	}
}
