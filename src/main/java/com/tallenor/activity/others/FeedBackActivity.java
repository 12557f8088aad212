/*
 * Collects suggestion text plus an optional name and contact, and posts them to /smg/feedbacksmg
 * through the CommonTask created in onCreate. The click listener checks that the suggestion is
 * non-empty before starting the task. onTaskSucess then turns the reply's status into a success or
 * failure dialog.
 */
package com.tallenor.activity.others;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.tallenor.R;
import com.tallenor.common.BaseActivity;
import com.tallenor.task.CommonTask;

import java.util.HashMap;
import java.util.Map;

import net.sf.json.JSONObject;

/**
 * 建议与意见
 */
public class FeedBackActivity extends BaseActivity{
	private EditText content;
	private EditText sourcename;
	private EditText sourcecontact;
	private Button subButton;
	private String contentparam;
	private String sourcenameparam;
	private String sourcecontactparam;
	private CommonTask commonTask;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initCommonParam(1, R.layout.activity_feed_back, "建议与意见", null, null);
		content = (EditText) findViewById(R.feedback.content);
		sourcename = (EditText) findViewById(R.feedback.sourcename);
		sourcecontact = (EditText) findViewById(R.feedback.sourcecontact);
		subButton = (Button) findViewById(R.feedback.subButton);
		subButton.setOnClickListener(subButtonOnClickListener);
		commonTask = new CommonTask(this, true);
		setWaitingString("请等待...");
	}
	
	/**
	 * 按钮事件
	 */
	View.OnClickListener subButtonOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			contentparam = content.getText().toString().trim();
			sourcenameparam = sourcename.getText().toString().trim();
			sourcecontactparam = sourcecontact.getText().toString().trim();
			// Only the suggestion is required: name and contact are sent even when empty, and
			// sourcetype is always 0.
			if(!"".equals(contentparam)){
				Map paramMap = new HashMap();
				paramMap.put("sourcename", sourcenameparam);
				paramMap.put("sourcecontact", sourcecontactparam);
				paramMap.put("content", contentparam);
				paramMap.put("sourcetype","0");
				commonTask.setModelName("/smg/feedbacksmg");
				commonTask.setParamMap(paramMap);
				commonTask.execute();
			} else {
				showHintDialog("提示", "请填写建议与意见！", "关闭");
			}
		}
	};
	/***
	 * 后台方法执行完成之后调用
	 */
	@Override
	public void onTaskSucess(String tag, String result) {
		// Any status other than OK, including FAIL, shows the failure message. The results key
		// must still be present, because getString throws on a missing key.
		JSONObject jsonObject = JSONObject.fromObject(result);
		String returnStatus = jsonObject.getString("status");
		String returnresult = jsonObject.getString("results");
		/* 接受服务器返回结果为OK */
		if ("OK".equals(returnStatus)) {
			showHintDialog("提示","提交成功！","关闭");
		}else{
			showHintDialog("提示","提交失败，请稍后再试！","关闭");
		}
	}
	
	/** 弹出提示信息 */
	private void showToast(CharSequence msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}
}
