/*
 * Shows a list of ship-at-dock records that arrive as JSON array text in the launching Intent's
 * "results" extra. onCreate sets up the base screen and finds the list, then initData passes the
 * extra to parseQueryData and binds the returned rows to a ShipQueryNoDpnResultListAdapter.
 * parseQueryData turns each JSON object into a ShipQueryNoDpnData. It merges records that share
 * the same cnname and dock code into one row, keeping the latest docking date and the latest
 * unberthing date seen for that pair.
 */
package com.tallenor.activity.portdynamic;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.tallenor.R;
import com.tallenor.adapter.ShipQueryNoDpnResultListAdapter;
import com.tallenor.common.Lib;
import com.tallenor.common.PortDynamicBaseActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class ShipQueryNoDpnResultActivity extends PortDynamicBaseActivity {

	private ListView mListView;
	private ShipQueryNoDpnResultListAdapter mAdapter;
	/**
	 * parseQueryData appends to this field and returns it rather than a new list, so a second call
	 * would add onto the rows from the first.
	 */
	private ArrayList<ShipQueryNoDpnData> mQureyData = new ArrayList<ShipQueryNoDpnData>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 initCommonParam(1, R.layout.ship_query_no_dpn_result, "船 舶 动 态",backButtonOnClickListener,null);       
		 initBottomMeu(1);
		 // The list must be found before initData, because initData calls setAdapter on it.
		 mListView = (ListView) findViewById(R.nodpnresult.listView);
		 initData();
	}

	private void initData() {
		Intent intent = getIntent();
		// The extra must be JSON array text, since parseQueryData hands it straight to
		// JSONArray.fromObject.
		String queryResult = intent.getStringExtra("results");
		mAdapter = new ShipQueryNoDpnResultListAdapter(this,parseQueryData(queryResult));
		mListView.setAdapter(mAdapter);
		
	}

	private ArrayList<ShipQueryNoDpnData> parseQueryData(String result) {
		JSONArray jsonArray = JSONArray.fromObject(result);
		for(int i = 0 ; i< jsonArray.size(); i++){
			ShipQueryNoDpnData data = new ShipQueryNoDpnData();
			JSONObject obj = jsonArray.getJSONObject(i);
			// A missing key leaves that field null. Objects.equals below treats two nulls as
			// equal, so records missing cnname or dock_code still group together.
			if(obj.has("cnname")){
				data.setCnName(obj.getString("cnname").trim());
			}
			if(obj.has("dock_code")){
				data.setDockCode(Lib.transferNullToString(obj.getString("dock_code").trim(), ""));
			}
			if(obj.has("oper_date")){
				data.setOperDate(obj.getString("oper_date").trim());
			}
			// The event text decides which date oper_date feeds: one value fills the unberthing
			// date, another the docking date, and any other event leaves both null.
			if(obj.has("event")){
				data.setEvent(obj.getString("event").trim());
				if(data.getEvent().equals("离泊")){
					data.setUnberthingDate(data.getOperDate());
				}else if(data.getEvent().equals("靠好")){
					data.setDockingDate(data.getOperDate());
				}
			}
            boolean findData = false;
			// Each new record is compared with every merged row so far, so n records cost up to
			// n²/2 comparisons.
			for(ShipQueryNoDpnData item : mQureyData){
				if(Objects.equals(item.getCnName(), data.getCnName()) && Objects.equals(item.getDockCode(), data.getDockCode())){
					// If the merged row has no docking date yet, it takes the new one even when
					// that is also null. Otherwise only a non-null date from a later day replaces
					// it.
					if(item.getDockingDate() == null){
						item.setDockingDate(data.getDockingDate());
					}else{
						if(data.getDockingDate() != null){
							Calendar calendar1 = Calendar.getInstance();
							// The text must look like "yyyy-MM-dd ..." with a space after the day.
							// The year is the first four characters, the month lies between the
							// first and last '-', and the day between the last '-' and the first
							// space. A month of "05" becomes 5 and is set as 4, because Calendar
							// months start at 0. A value without the space or dashes makes
							// substring throw.
							int year = Integer.parseInt(item.getDockingDate().substring(0,4));
							int month = Integer.parseInt(item.getDockingDate().substring(item.getDockingDate().indexOf('-')+1,item.getDockingDate().lastIndexOf('-')));
							int day = Integer.parseInt(item.getDockingDate().substring(item.getDockingDate().lastIndexOf('-')+1,item.getDockingDate().indexOf(' ')));
							calendar1.set(year, month-1, day);
							
							Calendar calendar2 = Calendar.getInstance();
							year = Integer.parseInt(data.getDockingDate().substring(0,4));
							month = Integer.parseInt(data.getDockingDate().substring(data.getDockingDate().indexOf('-')+1,data.getDockingDate().lastIndexOf('-')));
							day = Integer.parseInt(data.getDockingDate().substring(data.getDockingDate().lastIndexOf('-')+1,data.getDockingDate().indexOf(' ')));
							calendar2.set(year, month-1, day);
							
							// Keeps the later of the two dates.
							if(calendar1.before(calendar2)){
								item.setDockingDate(data.getDockingDate());
							}
						}
					}
					// Unberthing dates merge by the same rule as docking dates.
					if(item.getUnberthingDate() == null){
						item.setUnberthingDate(data.getUnberthingDate());
					}else{
						if(data.getUnberthingDate() != null){
							Calendar calendar1 = Calendar.getInstance();
							int year = Integer.parseInt(item.getUnberthingDate().substring(0,4));
							int month = Integer.parseInt(item.getUnberthingDate().substring(item.getUnberthingDate().indexOf('-')+1,item.getUnberthingDate().lastIndexOf('-')));
							int day = Integer.parseInt(item.getUnberthingDate().substring(item.getUnberthingDate().lastIndexOf('-')+1,item.getUnberthingDate().indexOf(' ')));
							calendar1.set(year, month-1, day);
							
							Calendar calendar2 = Calendar.getInstance();
							year = Integer.parseInt(data.getUnberthingDate().substring(0,4));
							month = Integer.parseInt(data.getUnberthingDate().substring(data.getUnberthingDate().indexOf('-')+1,data.getUnberthingDate().lastIndexOf('-')));
							day = Integer.parseInt(data.getUnberthingDate().substring(data.getUnberthingDate().lastIndexOf('-')+1,data.getUnberthingDate().indexOf(' ')));
							calendar2.set(year, month-1, day);
							
							if(calendar1.before(calendar2)){
								item.setUnberthingDate(data.getUnberthingDate());
							}
						}
					}
					findData = true;
					break;
				}
			}
			// No row matched this cnname and dock code, so the record starts a new row.
			if(!findData){
				mQureyData.add(data);
			}
		}
		
		
		return mQureyData;
	}

	/**
	 * One merged row per cnname and dock-code pair. As a non-static inner class, each instance
	 * holds a reference to the activity.
	 */
	public class ShipQueryNoDpnData{
		String cnName;
		String dockCode;
		String operDate;
		String event;
		String dockingDate;
		String unberthingDate;
		public String getUnberthingDate() {
			return unberthingDate;
		}
		public void setUnberthingDate(String unberthingDate) {
			this.unberthingDate = unberthingDate;
		}
		public String getDockingDate() {
			return dockingDate;
		}
		public void setDockingDate(String dockingDate) {
			this.dockingDate = dockingDate;
		}
		public String getCnName() {
			return cnName;
		}
		public void setCnName(String cnName) {
			this.cnName = cnName;
		}
		public String getDockCode() {
			return dockCode;
		}
		public void setDockCode(String dockCode) {
			this.dockCode = dockCode;
		}
		public String getOperDate() {
			return operDate;
		}
		public void setOperDate(String operDate) {
			this.operDate = operDate;
		}
		public String getEvent() {
			return event;
		}
		public void setEvent(String event) {
			this.event = event;
		}
		
	}
	
	
}
