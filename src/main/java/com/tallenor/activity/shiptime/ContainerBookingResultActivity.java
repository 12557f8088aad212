/*
 * Shows container-booking query results passed in the launching Intent and lets the user query
 * again for the other container type. onCreate splits the "others" extra into cntrType, destPortId
 * and carrierId, highlights the matching toggle button, and turns the "results" JSON array into
 * ContainerBookingVO objects. It sorts them and binds them to the list as numbered rows. Each
 * button resends the query to "/other/querybipinfo" through the shared commonTask with a new
 * cntrType and clears the list, and onTaskSucess rebuilds the rows from the response. One test
 * runs at each build: destPortId set while carrierId is empty. It picks both the field each row's
 * alpha index comes from and the row layout.
 */
package com.tallenor.activity.shiptime;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.tallenor.R;
import com.tallenor.adapter.ShipTimeContainerBookingListAdapter;
import com.tallenor.common.CnToSpell;
import com.tallenor.common.Lib;
import com.tallenor.common.ShipTimeBaseActivity;
import com.tallenor.task.CommonTask;
import com.tallenor.vo.ComparatorContainerBookingVO;
import com.tallenor.vo.ContainerBookingVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class ContainerBookingResultActivity extends ShipTimeBaseActivity {
	private CommonTask commonTask;// 服务器请求对象
	/**
	 * Raw JSON text of the first page. onTaskSucess declares a local of the same name instead of
	 * using this field.
	 */
	private String returnResult;
	private JSONArray returnJsonArray;
	private ListView listView;
	private List<ContainerBookingVO> dataList;
	/**
	 * Set to "left" or "right" in step with whichever toggle button is highlighted.
	 */
	private String selectedFlag = "";
	private Button leftButton;
	private Button rightButton;
	private String queryParams;
	/**
	 * Overwritten from the "others" extra, then normalized to "1" or "2" before any request is
	 * sent.
	 */
	private String cntrType = "1";
	/**
	 * After onCreate's split this and carrierId are never null: every branch assigns both, and ""
	 * means the value was not given.
	 */
	private String destPortId;
	private String carrierId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initCommonParam(2,R.layout.shiptime_containerbooking_result, "查 询 结 果",null,null);
		initBackGesture();

		Intent intent = getIntent();
		returnResult = intent.getStringExtra("results");
		queryParams = intent.getStringExtra("others");
		// "2,a" gives two parts and carrierId "", while "2,a,b" gives three. "2,a," also gives two
		// parts, because String.split drops trailing empty strings. Any other count clears all
		// three values, which later falls into destination-port mode.
		String[] splitResults = queryParams.split(",");
		if (splitResults.length == 2) {
			cntrType = splitResults[0];
			destPortId = splitResults[1];
			carrierId = "";
		} else if (splitResults.length == 3) {
			cntrType = splitResults[0];
			destPortId = splitResults[1];
			carrierId = splitResults[2];
		}else{
			cntrType = "";
			destPortId = "";
			carrierId = "";
		}

		// Parsed once here and throws if the extra is not JSON array text.
		returnJsonArray = JSONArray.fromObject(returnResult);

		listView = (ListView) findViewById(R.shiptimeboxresult.listView);

		leftButton = (Button) findViewById(R.shiptimeboxresult.leftChooseButton);
		// Selects container type "1" and re-requests with the original destPortId and carrierId,
		// so only the type changes. Clearing the adapter hides the old rows until onTaskSucess
		// binds new ones. commonTask is assigned at the end of onCreate, and clicks can only be
		// handled after onCreate returns.
		leftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				leftButton
						.setBackgroundResource(R.drawable.commonleftchoosebutton2);
				leftButton.setTextColor(Color.rgb(255, 255, 255));
				rightButton
						.setBackgroundResource(R.drawable.commonrightchoosebutton);
				rightButton.setTextColor(Color.rgb(0, 0, 0));

				selectedFlag = "left";
				cntrType = "1";
				Map map = new HashMap();
				map.put("cntrType",cntrType);
				map.put("destPortId",destPortId);
				map.put("carrierId",carrierId);
				commonTask.setModelName("/other/querybipinfo");
				commonTask.setParamMap(map);
				commonTask.execute();
				
				listView.setAdapter(null);
			}
		});
		rightButton = (Button) findViewById(R.shiptimeboxresult.rightChooseButton);
		// Mirrors the left button with container type "2".
		rightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				leftButton
						.setBackgroundResource(R.drawable.commonleftchoosebutton);
				leftButton.setTextColor(Color.rgb(0, 0, 0));
				rightButton
						.setBackgroundResource(R.drawable.commonrightchoosebutton2);
				rightButton.setTextColor(Color.rgb(255, 255, 255));

				selectedFlag = "right";
				cntrType = "2";
				
				Map map = new HashMap();
				map.put("cntrType",cntrType);
				map.put("destPortId",destPortId);
				map.put("carrierId",carrierId);
				commonTask.setModelName("/other/querybipinfo");
				commonTask.setParamMap(map);
				commonTask.execute();
				
				listView.setAdapter(null);
			}
		});

		// Only "2" highlights the right button. Any other value, including "" from an unrecognized
		// "others", becomes "1" with the left button, so later requests always send "1" or "2".
		if ("2".equals(cntrType)) {
			leftButton.setBackgroundResource(R.drawable.commonleftchoosebutton);
			leftButton.setTextColor(Color.rgb(0, 0, 0));
			rightButton
					.setBackgroundResource(R.drawable.commonrightchoosebutton2);
			rightButton.setTextColor(Color.rgb(255, 255, 255));

			selectedFlag = "right";
			cntrType = "2";
		} else {
			leftButton.setBackgroundResource(R.drawable.commonleftchoosebutton2);
			leftButton.setTextColor(Color.rgb(255, 255, 255));
			rightButton
					.setBackgroundResource(R.drawable.commonrightchoosebutton);
			rightButton.setTextColor(Color.rgb(0, 0, 0));

			selectedFlag = "left";
			cntrType = "1";
		}

		dataList = new ArrayList<ContainerBookingVO>();
		// Destination-port-only query, for example "1,a," giving destPortId "a" and carrierId "":
		// rows are indexed by carrier. "1,a,b" or an empty destPortId indexes rows by destination
		// port instead.
		if (!"".equals(destPortId) && "".equals(carrierId)) {
			for (int i = 0; i < returnJsonArray.size(); i++) {
				JSONObject mapObj = returnJsonArray.getJSONObject(i);
				ContainerBookingVO tempVO = new ContainerBookingVO();
				// optString turns a missing key into "" rather than throwing.
				tempVO.setRoute(Lib.transferNullToString(mapObj.optString("route", ""), null));
				tempVO.setNation(Lib.transferNullToString(mapObj.optString("nation", ""), null));
				tempVO.setDestPort(Lib.transferNullToString(mapObj.optString("destPort", ""), null));
				tempVO.setCarrier(Lib.transferNullToString(mapObj.optString("carrier", ""), null));
				tempVO.setContact(Lib.transferNullToString(mapObj.optString("contact", ""), null));
				tempVO.setSchedule(Lib.transferNullToString(mapObj.optString("schedule", ""), null));
				tempVO.setTransit(Lib.transferNullToString(mapObj.optString("transit", ""), null));
				tempVO.setDays(Lib.transferNullToString(mapObj.optString("days", ""), null));
				tempVO.setPhone(Lib.transferNullToString(mapObj.optString("phone", ""), null));

				// The alpha index is set before the list is sorted below with
				// ComparatorContainerBookingVO.
				tempVO.setAlphaIndex(CnToSpell.getFirstSpell(tempVO.getCarrier()));
				dataList.add(tempVO);
			}// end for

			Collections.sort(dataList, new ComparatorContainerBookingVO());
		} else {
			for (int i = 0; i < returnJsonArray.size(); i++) {
				JSONObject mapObj = returnJsonArray.getJSONObject(i);
				ContainerBookingVO tempVO = new ContainerBookingVO();
				tempVO.setRoute(Lib.transferNullToString(mapObj.optString("route", ""), null));
				tempVO.setNation(Lib.transferNullToString(mapObj.optString("nation", ""), null));
				tempVO.setDestPort(Lib.transferNullToString(mapObj.optString("destPort", ""), null));
				tempVO.setCarrier(Lib.transferNullToString(mapObj.optString("carrier", ""), null));
				tempVO.setContact(Lib.transferNullToString(mapObj.optString("contact", ""), null));
				tempVO.setSchedule(Lib.transferNullToString(mapObj.optString("schedule", ""), null));
				tempVO.setTransit(Lib.transferNullToString(mapObj.optString("transit", ""), null));
				tempVO.setDays(Lib.transferNullToString(mapObj.optString("days", ""), null));
				tempVO.setPhone(Lib.transferNullToString(mapObj.optString("phone", ""), null));

				tempVO.setAlphaIndex(CnToSpell.getFirstSpell(tempVO.getDestPort()));
				dataList.add(tempVO);
			}// end for

			Collections.sort(dataList, new ComparatorContainerBookingVO());
		}

		// Map keys must match the from-array given to the adapter. "index" is the 1-based position
		// after sorting and orderId the 0-based one: the third sorted row shows "3" and has
		// orderId 2.
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < dataList.size(); i++) {
			ContainerBookingVO tempVO = dataList.get(i);
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("route", tempVO.getRoute());
			map.put("nation", tempVO.getNation());
			map.put("destPort", tempVO.getDestPort());
			map.put("index", String.valueOf(i + 1));
			map.put("carrier", tempVO.getCarrier());
			map.put("contact", tempVO.getContact());
			map.put("schedule", tempVO.getSchedule());
			map.put("transit", tempVO.getTransit());
			map.put("days", tempVO.getDays());
			map.put("phoneValue", tempVO.getPhone());
			tempVO.setOrderId(i);

			listItem.add(map);
		}

		ShipTimeContainerBookingListAdapter listItemAdapter;
		// Uses the same test as the alpha index, so the shiptime_container_list1 layout always
		// pairs with carrier-indexed rows.
		if (!"".equals(destPortId) && "".equals(carrierId)) {
			listItemAdapter = new ShipTimeContainerBookingListAdapter(
					this,
					listItem,
					R.layout.shiptime_container_list1,
					new String[] { "route", "nation", "destPort", "index","carrier", "contact",
							"schedule", "transit", "days", "phoneValue" },
					new int[] {
							R.shiptimeboxlist.route, R.shiptimeboxlist.nation,R.shiptimeboxlist.destPort, R.shiptimeboxlist.index,R.shiptimeboxlist.carrier,
							R.shiptimeboxlist.contact, R.shiptimeboxlist.schedule, R.shiptimeboxlist.transit, R.shiptimeboxlist.days, R.shiptimeboxlist.phoneValue});
		} else {
			listItemAdapter = new ShipTimeContainerBookingListAdapter(
					this,
					listItem,
					R.layout.shiptime_container_list,
					new String[] { "route", "nation", "destPort", "index","carrier", "contact",
							"schedule", "transit", "days", "phoneValue" },
					new int[] {
							R.shiptimeboxlist.route, R.shiptimeboxlist.nation, R.shiptimeboxlist.destPort, R.shiptimeboxlist.index,R.shiptimeboxlist.carrier,
							R.shiptimeboxlist.contact, R.shiptimeboxlist.schedule, R.shiptimeboxlist.transit,R.shiptimeboxlist.days, R.shiptimeboxlist.phoneValue });
		}

		listView.setAdapter(listItemAdapter);

		// Created last, but before any click can reach the button listeners that use it.
		commonTask = new CommonTask(this, true);
		// Message the base class shows while commonTask runs.
		setWaitingString("请等待...");
	}// end onCreate

	@Override
	public void onTaskSucess(String tag, String result) {
		// The response must carry both "status" and "results", since getString throws on a missing
		// key.
		JSONObject jsonObject = JSONObject.fromObject(result);
		String returnStatus = jsonObject.getString("status");
		String returnResult = jsonObject.getString("results");
		// Any status other than "OK" shows the "results" text in a hint dialog and leaves the list
		// as the click left it, with no adapter.
		if ("OK".equals(returnStatus)) {
			JSONArray newArray = JSONArray.fromObject(returnResult);
			// Replaces the previous rows rather than adding to them.
			dataList = new ArrayList<ContainerBookingVO>();
			for (int i = 0; i < newArray.size(); i++) {
				JSONObject mapObj = newArray.getJSONObject(i);
				ContainerBookingVO tempVO = new ContainerBookingVO();
				tempVO.setRoute(Lib.transferNullToString(mapObj.optString("route", ""), null));
				tempVO.setNation(Lib.transferNullToString(mapObj.optString("nation", ""), null));
				tempVO.setDestPort(Lib.transferNullToString(mapObj.optString("destPort", ""), null));
				tempVO.setCarrier(Lib.transferNullToString(mapObj.optString("carrier", ""), null));
				tempVO.setContact(Lib.transferNullToString(mapObj.optString("contact", ""), null));
				tempVO.setSchedule(Lib.transferNullToString(mapObj.optString("schedule", ""), null));
				tempVO.setTransit(Lib.transferNullToString(mapObj.optString("transit", ""), null));
				tempVO.setDays(Lib.transferNullToString(mapObj.optString("days", ""), null));
				tempVO.setPhone(Lib.transferNullToString(mapObj.optString("phone", ""), null));

				// Refreshed rows are indexed and laid out as on the first page: by carrier for a
				// destination without a carrier, else by destination port.
				tempVO.setAlphaIndex(CnToSpell.getFirstSpell(!"".equals(destPortId) && "".equals(carrierId) ? tempVO.getCarrier() : tempVO.getDestPort()));
				dataList.add(tempVO);
			}// end for

			// Rows are sorted, numbered and given an orderId the same way as in onCreate.
			Collections.sort(dataList, new ComparatorContainerBookingVO());

			ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
			for (int i = 0; i < dataList.size(); i++) {
				ContainerBookingVO tempVO = dataList.get(i);
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("route", tempVO.getRoute());
				map.put("nation", tempVO.getNation());
				map.put("destPort", tempVO.getDestPort());
				map.put("index",String.valueOf(i + 1));
				map.put("carrier", tempVO.getCarrier());
				map.put("contact", tempVO.getContact());
				map.put("schedule", tempVO.getSchedule());
				map.put("transit", tempVO.getTransit());
				map.put("days", tempVO.getDays());
				map.put("phoneValue", tempVO.getPhone());
				tempVO.setOrderId(i);

				listItem.add(map);
			}

			// Same key and view arrays as in onCreate, with the layout chosen by the same
			// destPortId and carrierId test.
			ShipTimeContainerBookingListAdapter listItemAdapter = new ShipTimeContainerBookingListAdapter(
					this,
					listItem,
					!"".equals(destPortId) && "".equals(carrierId) ? R.layout.shiptime_container_list1 : R.layout.shiptime_container_list,
					new String[] { "route", "nation", "destPort", "index","carrier", "contact",
							"schedule", "transit", "days", "phoneValue" },
					new int[] {
							R.shiptimeboxlist.route, R.shiptimeboxlist.nation,R.shiptimeboxlist.destPort, R.shiptimeboxlist.index,R.shiptimeboxlist.carrier,
							R.shiptimeboxlist.contact, R.shiptimeboxlist.schedule, R.shiptimeboxlist.transit, R.shiptimeboxlist.days, R.shiptimeboxlist.phoneValue});

			listView.setAdapter(listItemAdapter);
		} else {
			showHintDialog("提示", returnResult, "关闭");
		}
	}
}
