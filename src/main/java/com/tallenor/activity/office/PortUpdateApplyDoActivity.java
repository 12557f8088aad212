/*
 * An edit screen for one record whose id, car number and old container number arrive as intent
 * extras. Its two buttons send either a cancel request or an update carrying a new container
 * number, both through one shared CommonTask. Both requests append a session id read from the
 * shared preferences key "loginId", not from the loginId extra. The reply to either request is
 * handled in onTaskSucess, which sets RESULT_OK and finishes on success.
 */
package com.tallenor.activity.office;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tallenor.R;
import com.tallenor.activity.login.LoginActivity;
import com.tallenor.common.BaseActivity;
import com.tallenor.task.CommonTask;

import java.util.HashMap;
import java.util.Map;

import net.sf.json.JSONObject;

public class PortUpdateApplyDoActivity extends BaseActivity implements
		OnClickListener {

	private TextView mBoxNumOldTextView;
	private TextView mCarNumTextView;
	private EditText mBoxNumNew;
	private Button mDelete;
	private Button mSure;

	private String mDecid;
	private String mLoginId;
	private String mCarNum;
	private String mBoxNumOld;
	private CommonTask commonTask;
	private SharedPreferences publicSp;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initCommonParam(2, R.layout.port_update_apply_do, "编辑", null, null);
		publicSp = getSharedPreferences("DaLianPortnet", Context.MODE_PRIVATE);
		// initData must run before initView, which copies the car number and old container number
		// into the text views.
		initData();
		initView();

		commonTask = new CommonTask(this, true);
		setWaitingString("请等待...");
	}

	private void initView() {
		mBoxNumOldTextView = (TextView) this
				.findViewById(R.updateapplydo.boxNumOld);
		mCarNumTextView = (TextView) this.findViewById(R.updateapplydo.carNum);
		mBoxNumNew = (EditText) this.findViewById(R.updateapplydo.boxNumNew);
		mDelete = (Button) this.findViewById(R.updateapplydo.delete);
		mSure = (Button) this.findViewById(R.updateapplydo.sure);

		mDelete.setOnClickListener(this);
		mSure.setOnClickListener(this);

		mCarNumTextView.setText(mCarNum);
		mBoxNumOldTextView.setText(mBoxNumOld);

	}

	private void initData() {
		mDecid = getIntent().getStringExtra("decid");
		mCarNum = getIntent().getStringExtra("pm_pn");
		mBoxNumOld = getIntent().getStringExtra("cntrn");
		mLoginId = getIntent().getStringExtra("loginId");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.updateapplydo.delete:
			Map<String, String> paramMap = new HashMap<String, String>();
			paramMap.put("decid", mDecid);
			// Only the record id is sent with the cancel request.
			commonTask.setModelName("/ship/cancelexcntrpm;jsessionid="+publicSp.getString("loginId", ""));
			commonTask.setParamMap(paramMap);
			commonTask.execute();

			break;
		case R.updateapplydo.sure:
			// An empty field gives a toast and sends nothing; the new number is upper-cased, so
			// "abcu123" is sent as "ABCU123".
			if (!mBoxNumNew.getText().toString().equals("")) {
				Map<String, String> paramMap1 = new HashMap<String, String>();
				paramMap1.put("decid", mDecid);
				paramMap1.put("cntrn", mBoxNumNew.getText().toString()
						.toUpperCase());
				commonTask.setModelName("/ship/updateexcntr;jsessionid="+publicSp.getString("loginId", ""));
				commonTask.setParamMap(paramMap1);
				commonTask.execute();
			} else {
				showToast("请填写新箱号");
			}
			break;
		}
	}
	
	@Override
	public void onTaskSucess(String tag, String result) {
		// The tag is not read, so cancel and update replies go through the same branches, and the
		// reply must be JSON with "status" and "results" strings.
		JSONObject jsonObject = JSONObject.fromObject(result);
		final String returnStatus = jsonObject.getString("status");
		final String returnResult = jsonObject.getString("results");
		if ("OK".equals(returnStatus)) {
			showHintDialog("提示", returnResult, "关闭");
			setResult(RESULT_OK);
			finish();
		} else if ("FAIL".equals(returnStatus)) {
			// On FAIL, only the one results text matched here is shown in place; any other failure
			// text sends the user to the login screen.
			if("箱号已存在。".equals(returnResult))
			{
				showHintDialog("提示", returnResult, "关闭");
			}else
				jumpTo(LoginActivity.class);
		} else {
			// Any status other than OK or FAIL only shows the results text and leaves the screen
			// open.
			showHintDialog("提示", returnResult, "关闭");
		}
	}

	private void showToast(CharSequence msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}
}
