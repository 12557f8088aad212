/*
 * Shows port notices fetched from the server in a list and opens the tapped notice with a view
 * intent. onCreate sets up the page and a shared CommonTask, initView wires the list and the query
 * button, and initData starts an unfiltered query. Both query methods reuse that one CommonTask
 * with a different model name and parameter map. The reply comes back through onTaskSucess, which
 * rebuilds mPortPublicData from the JSON, numbers each row, builds its link and hands the list to
 * the adapter. A tap reads the prebuilt link from that row's data object.
 */
package com.tallenor.activity.notice;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.tallenor.R;
import com.tallenor.adapter.PortPublicNoticeListAdapter;
import com.tallenor.common.Lib;
import com.tallenor.common.NoticeBaseActivity;
import com.tallenor.common.RoundListView;
import com.tallenor.task.CommonTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * 口岸公告
 */
public class PortPublicNoticeActivity extends NoticeBaseActivity implements View.OnClickListener {

    private EditText mQueryEdit;
    private ImageView mQueryButton;
    private RoundListView mListView;

	private PortPublicNoticeListAdapter mAdapter;
    /**
     * Shared row list. It is cleared and refilled on each OK reply, and the same instance is
     * passed to the adapter.
     */
    private ArrayList<PortPublicListData> mPortPublicData = new ArrayList<PortPublicNoticeActivity.PortPublicListData>();
    
    private CommonTask commonTask;

	/**
	 * Overwritten on every row tap; it only carries the link from the click to the intent.
	 */
	Uri uri;
	
	Intent intent;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	initCommonParam(1, R.layout.port_public, "口岸公告", null, null);
    	
    	// Created before initData runs, because queryDataNoParam calls straight into this task.
    	commonTask = new CommonTask(this, true);
    	setWaitingString("请等待...");
    	
    	initView();
    	initData();
	}

	private void initView() {
		mQueryEdit = (EditText) findViewById(R.publicnotice.queryEdit);
		mQueryButton = (ImageView) findViewById(R.publicnotice.queryButton);
		mListView = (RoundListView) findViewById(R.publicnotice.listView);
		
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				// The adapter item is cast to PortPublicListData, and its newsurl is the link
				// assembled in onTaskSucess.
				uri = Uri.parse(((PortPublicListData)parent.getAdapter().getItem(position)).getNewsurl());
				
				intent = new Intent(Intent.ACTION_VIEW, uri);
				
				startActivity(intent);
			}
		});
		
		mQueryButton.setOnClickListener(this);
	}

	private void initData() {
		queryDataNoParam();
		mAdapter = new PortPublicNoticeListAdapter(this);
	}

	/**
	 * 获取口岸公告【无条件查询】.
	 */
	private void queryDataNoParam() {
		// The map is left empty, so the request carries no filter and asks for the full list.
		Map<String, String> paramMap = new HashMap<String, String>();
		commonTask.setModelName("/other/querycms");
		commonTask.setParamMap(paramMap);
		commonTask.execute();
	}
	
	/**
	 * 获取口岸公告【条件查询】
	 */
	private void queryDataHasParam(String newstitle) {
		Map<String, String> paramMap = new HashMap<String, String>();
		// The keyword comes from onClick already trimmed and never empty.
		paramMap.put("newstitle", newstitle);
		commonTask.setModelName("/other/querycmsby");
		commonTask.setParamMap(paramMap);
		commonTask.execute();
	}


    @Override
    public void onTaskSucess(String tag, String result) {
    	// The reply must be a JSON object with both status and results; json-lib's getString
    	// throws if either key is absent.
    	JSONObject jsonObject = JSONObject.fromObject(result);
    	String returnStatus = jsonObject.getString("status");    
    	String returnResult = jsonObject.getString("results");

    	if ("OK".equals(returnStatus)) {
    		// results holds the notice array as a JSON text, so it is parsed a second time.
    		JSONArray jsonArray = JSONArray.fromObject(returnResult);
    		// Cleared first so a keyword search replaces the earlier rows instead of adding to
    		// them.
    		mPortPublicData.clear();
    		
    		for (int i = 0; i < jsonArray.size(); i++) {
					PortPublicListData data = new PortPublicListData();
					JSONObject obj = jsonArray.getJSONObject(i);
					
					// Each field is set only when its key is present, otherwise it stays null on
					// the data object.
					if (obj.has("newsTitle")) {
						data.setNewsTitle(Lib.transferNullToString(obj.optString("newsTitle", ""), null));
					}

					if (obj.has("addtime")) {
						data.setAddtime(Lib.transferNullToString(obj.optString("addtime", ""), null));
					}
					
					if (obj.has("saveNewsPath")) {
						data.setSaveNewsPath(Lib.transferNullToString(obj.optString("saveNewsPath", ""), null));
					}
					
					if (obj.has("fileName")) {
						data.setFileName(Lib.transferNullToString(obj.optString("fileName", ""), null));
					}					
					
					if (obj.has("fileExtName")) {
						data.setFileExtName(Lib.transferNullToString(obj.optString("fileExtName", ""), null));
					}					
					
					if (obj.has("popId")) {
						data.setPopId(Lib.transferNullToString(obj.optString("popId", ""), null));
					}					
					
					// Row number is 1-based from the array index, so the first notice gets "1".
					data.setTitlenum(String.valueOf(i + 1));
					
					// The link parts are read again with an empty-string fallback, separately from
					// the has() checks above; for example saveNewsPath "a", fileName "b" and
					// fileExtName "pdf" give the fixed base followed by "a/b.pdf".
					String saveNewsPath = Lib.transferNullToString(obj.optString("saveNewsPath", ""), "");
					String fileName = Lib.transferNullToString(obj.optString("fileName", ""),"");
					String fileExtName = Lib.transferNullToString(obj.optString("fileExtName", ""), "");
					String newsurl = "http://news.harbor.example/news/kagg/" + saveNewsPath + "/" + fileName + "." + fileExtName;
					data.setNewsurl(newsurl);
					
					mPortPublicData.add(data);
			}
    		
    		// The adapter is given the list and set on the view after every OK reply, so the list
    		// shows the new rows.
    		mAdapter.setData(mPortPublicData);
        	mListView.setAdapter(mAdapter);
		} else {
			// Any status other than OK keeps the rows already shown and only shows the hint.
			showHintDialog("提示", "暂无公告信息", "关闭");
		}
    }
    
    @Override
    public void onClick(View v) {
    	switch(v.getId()){
            //查询按钮
			case R.publicnotice.queryButton:
			// Trimming first means a keyword of only spaces counts as empty and is rejected.
			if (!"".equals(mQueryEdit.getText().toString().trim())) {
				//带条件查询
				queryDataHasParam(mQueryEdit.getText().toString().trim());
			}else{
				showHintDialog("提示", "关键字不能为空", "关闭");
			}
			break;
    	}
    }

	private void showToast(CharSequence msg){
		Toast toast = Toast.makeText(PortPublicNoticeActivity.this, msg, Toast.LENGTH_LONG);
		toast.show();
	}
	
	/**
	 * Holds one notice row as strings; filled in onTaskSucess and read by the adapter and the
	 * click handler.
	 */
	public class PortPublicListData{
		private String titlenum;
		private String newsTitle;
		private String addtime;
		private String saveNewsPath;
		private String fileName;
		private String fileExtName;
		private String popId;
		private String newsurl;
		
		public String getNewsurl() {
			return newsurl;
		}

		public void setNewsurl(String newsurl) {
			this.newsurl = newsurl;
		}
		
		public String getTitlenum() {
			return titlenum;
		}

		public void setTitlenum(String titlenum) {
			this.titlenum = titlenum;
		}

		public String getNewsTitle() {
			return newsTitle;
		}

		public void setNewsTitle(String newsTitle) {
			this.newsTitle = newsTitle;
		}

		public String getAddtime() {
			return addtime;
		}

		public void setAddtime(String addtime) {
			this.addtime = addtime;
		}

		public String getSaveNewsPath() {
			return saveNewsPath;
		}

		public void setSaveNewsPath(String saveNewsPath) {
			this.saveNewsPath = saveNewsPath;
		}

		public String getFileName() {
			return fileName;
		}

		public void setFileName(String fileName) {
			this.fileName = fileName;
		}

		public String getFileExtName() {
			return fileExtName;
		}

		public void setFileExtName(String fileExtName) {
			this.fileExtName = fileExtName;
		}

		public String getPopId() {
			return popId;
		}

		public void setPopId(String popId) {
			this.popId = popId;
		}
	}

}
