/*
 * Shows the result list of change applications for a search made on an earlier screen. initData
 * reads the search criteria from the launching Intent and, if a loginId was passed, hands them to
 * queryData; otherwise it jumps to LoginActivity. queryData builds the request parameters
 * according to the search tag and runs the shared CommonTask. The reply arrives in onTaskSucess,
 * which parses each JSON row into an ApplyQueryData and binds the list to the adapter. When a
 * child screen returns RESULT_OK for REQUEST_APPLY_DO, the same query runs again with the stored
 * criteria.
 */
package com.tallenor.activity.office;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import com.tallenor.R;
import com.tallenor.activity.login.LoginActivity;
import com.tallenor.adapter.PortUpdateApplyResultListAdapter;
import com.tallenor.common.BaseActivity;
import com.tallenor.common.Lib;
import com.tallenor.task.CommonTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * 变更申请结果列表
 */
public class PortUpdateApplyResultActivity extends BaseActivity{
	
	/** ListView */
    private ListView mListView;
    
    /** 请求码 */
    public final static int REQUEST_APPLY_DO = 10;
    /**
     * Login id from the launching Intent. It must be non-empty before any query runs, and it is
     * copied into every result row.
     */
    private String loginId;
    private String mUserId ;
    /**
     * Selects the search criterion and is compared against the tag constants of
     * PortUpdateApplyActivity; it is 0 when the Intent lacks it.
     */
    private int mTagIndex;
	/**
	 * Holds the Intent's cntrn_pmpn value, which is sent either as a container number or as a
	 * plate number depending on mTagIndex.
	 */
	private String mBoxNum;
	private String mStartTime;
	private String mEndTime;
	/**
	 * Preferences file whose stored loginId becomes the jsessionid in the request path.
	 */
	private SharedPreferences publicSp;
	private CommonTask commonTask;
    /** 查询数据实体类集合 */
    private ArrayList<ApplyQueryData> mQureyData = new ArrayList<ApplyQueryData>();
    
    /** 适配器 */
    private PortUpdateApplyResultListAdapter mAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initCommonParam(2, R.layout.port_update_apply_result, "查询结果", null, null);
		publicSp = getSharedPreferences("DaLianPortnet", MODE_PRIVATE);
		commonTask = new CommonTask(this, true);
		setWaitingString("请等待...");
		// initView runs before initData because a query started there ends in onTaskSucess, which
		// sets the adapter on mListView.
		initView();
		initData();
		
	}
	
	/**
     * 初始化数据
     */
    private void initData() {
    	mAdapter = new PortUpdateApplyResultListAdapter(this);
    	Intent returnIntent = getIntent();
    	 mUserId = returnIntent.getStringExtra("userId");
    	 // Passed through Lib.transferNullToString with an empty-string fallback before it is sent
    	 // as decuser.
    	 mUserId=	Lib.transferNullToString(mUserId, "");
         mTagIndex = returnIntent.getIntExtra("mTagIndex", 0);
         mBoxNum = returnIntent.getStringExtra("cntrn_pmpn");
         mStartTime = returnIntent.getStringExtra("strDate");
         mEndTime = returnIntent.getStringExtra("endDate");
         loginId=returnIntent.getStringExtra("loginId");
         // Only a present, non-empty loginId starts the query; a null or empty one sends the user
         // to LoginActivity instead.
         if (!"".equals(loginId) && loginId != null) {
        	 queryData(mTagIndex,mBoxNum,mStartTime,mEndTime);
         }else{
        	 jumpTo(LoginActivity.class);
         }
        
	}
    
    /**
     * 初始化控件
     */
    private void initView() {
        mListView = (ListView) findViewById(R.updateapplyresult.listView);
        
	}
    
    /**
     * Only the fields for the chosen criterion go into the map: TIME_TAG sends strDate and
     * endDate, BOX_NUM_TAG sends boxNum as cntrn, and CAR_NUM_TAG sends the same value as pmpn.
     * Any other tag sends no criterion, while decuser is added in every case.
     */
    private void queryData(int tagIndex,String boxNum,String startTime,String endTime){
    	Map paramMap = new HashMap();
		switch (tagIndex) {
		case PortUpdateApplyActivity.TIME_TAG:
			paramMap.put("strDate", startTime);
			paramMap.put("endDate", endTime);
			break;
		case PortUpdateApplyActivity.BOX_NUM_TAG:
			paramMap.put("cntrn", boxNum);
			break;
		case PortUpdateApplyActivity.CAR_NUM_TAG:
			paramMap.put("pmpn", boxNum);
			break;
		default:
			break;
		}
		paramMap.put("decuser", mUserId);
		Log.e("PortUpdateApplyResultActivity", paramMap.toString());
		// The session id comes from the stored preferences, not from the loginId extra checked in
		// initData; if there is no stored entry, the jsessionid is empty.
		commonTask.setModelName("/ship/queryexportpm;jsessionid=" + publicSp.getString("loginId", ""));
		commonTask.setParamMap(paramMap);
		commonTask.execute();
    }
    /***
	 * Activity回调方法
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case REQUEST_APPLY_DO:
				// Passing RESULT_OK on to this screen's own caller and then re-running the query
				// with the saved criteria refreshes the list after the child screen has changed
				// data.
				if (resultCode == RESULT_OK) {
					setResult(RESULT_OK);
					queryData(mTagIndex,mBoxNum,mStartTime,mEndTime);
				}
				break;
	
			default:
				break;
			}
	}
	/***
	 * 后台方法执行完成之后调用
	 */
	@Override
	public void onTaskSucess(String tag, String result) {
		// Both status and results must be present in the reply, because net.sf.json's getString
		// throws when a key is missing.
		JSONObject jsonObject = JSONObject.fromObject(result);
		String returnStatus = jsonObject.getString("status");
		String returnResult = jsonObject.getString("results");
		// Clearing first makes a repeated query replace the rows instead of appending to them.
		mQureyData.clear();
		/* 接受服务器返回结果为OK */
		if ("OK".equals(returnStatus)) {
			JSONArray jsonArray = JSONArray.fromObject(jsonObject
					.getString("results"));
			for (int i = 0; i < jsonArray.size(); i++) {
				ApplyQueryData queryData = new ApplyQueryData();
				JSONObject obj = jsonArray.getJSONObject(i);
				// Each field is copied only when its key is present, so a missing key leaves that
				// field null.
				if (obj.has("crt_dt"))
					queryData.setCrt_dt(obj.getString("crt_dt"));
				if (obj.has("dec_org"))
					queryData.setDec_org(obj.getString("dec_org"));
				if (obj.has("dec_id"))
					queryData.setDec_id(obj.getString("dec_id"));
				if (obj.has("pass_flag"))
					queryData.setPass_flag(obj.getString("pass_flag"));
				if (obj.has("out_event_time"))
					queryData.setOut_event_time(obj.getString("out_event_time"));
				if (obj.has("cntr_n"))
					queryData.setCntr_n(obj.getString("cntr_n"));
				if (obj.has("dec_user"))
					queryData.setDec_user(obj.getString("dec_user"));
				if (obj.has("pm_pn"))
					queryData.setPm_pn(obj.getString("pm_pn"));
				if (obj.has("city_id"))
					queryData.setCity_id(obj.getString("city_id"));
				queryData.setLoginId(loginId);
				mQureyData.add(queryData);
			}
			mAdapter.setData(mQureyData);
			mListView.setAdapter(mAdapter);
			
			/* 接受服务器返回结果为FAIL */
		} else if ("FAIL".equals(returnStatus)) {
			showHintDialog("提示", "无符合条件的查询结果！", "关闭");
			/* 接受服务器返回其他结果 */
		} else {
			returnResult = jsonObject.getString("results");
			// When the status is neither OK nor FAIL, a results text of 处理失败 sends the user to
			// LoginActivity; any other text is shown as it is in a dialog.
			if("处理失败".equals(returnResult)){
				jumpTo(LoginActivity.class);
			}else{
				showHintDialog("提示", returnResult, "关闭");
			}
		}
	}
	/** 弹出提示信息 */
	private void showToast(CharSequence msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}
	
	/**实体类*/
	public class ApplyQueryData {
		/** 登录ID */
		private String loginId;

		/** 申请日期 */
		private String crt_dt;

		/** 申请org */
		private String dec_org;

		/** 申请id */
		private String dec_id;

		/** 通过标识 */
		private String pass_flag;

		private String out_event_time;
		
		private String cntr_n;
		
		private String dec_user;
		
		private String pm_pn;
		
		private String city_id;

		public String getLoginId() {
			return loginId;
		}

		public void setLoginId(String loginId) {
			this.loginId = loginId;
		}

		public String getCrt_dt() {
			return crt_dt;
		}

		public void setCrt_dt(String crt_dt) {
			this.crt_dt = crt_dt;
		}

		public String getDec_org() {
			return dec_org;
		}

		public void setDec_org(String dec_org) {
			this.dec_org = dec_org;
		}

		public String getDec_id() {
			return dec_id;
		}

		public void setDec_id(String dec_id) {
			this.dec_id = dec_id;
		}

		public String getPass_flag() {
			return pass_flag;
		}

		public void setPass_flag(String pass_flag) {
			this.pass_flag = pass_flag;
		}

		public String getOut_event_time() {
			return out_event_time;
		}

		public void setOut_event_time(String out_event_time) {
			this.out_event_time = out_event_time;
		}

		public String getCntr_n() {
			return cntr_n;
		}

		public void setCntr_n(String cntr_n) {
			this.cntr_n = cntr_n;
		}

		public String getDec_user() {
			return dec_user;
		}

		public void setDec_user(String dec_user) {
			this.dec_user = dec_user;
		}

		public String getPm_pn() {
			return pm_pn;
		}

		public void setPm_pn(String pm_pn) {
			this.pm_pn = pm_pn;
		}

		public String getCity_id() {
			return city_id;
		}

		public void setCity_id(String city_id) {
			this.city_id = city_id;
		}
		
		
	}
}
