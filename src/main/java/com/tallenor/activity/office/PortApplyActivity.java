/*
 * Collects a car number, one or two box numbers and a usage location, and submits them to the
 * server as a declaration. The user id and code arrive as intent extras and are sent as decuser
 * and decorg; the location is picked in PortApplyLocationActivity, whose result fills the location
 * field and mCityId. Each of the three text fields has a clear button that a TextWatcher shows
 * only while the field holds text. onClick checks the input and starts the CommonTask, and
 * onTaskSucess then shows the server's message, shows a hint dialog, or sends the user to the
 * login screen.
 */
package com.tallenor.activity.office;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.tallenor.R;
import com.tallenor.activity.login.LoginActivity;
import com.tallenor.activity.login.LoginAfterActivity;
import com.tallenor.common.BaseActivity;
import com.tallenor.task.CommonTask;

import java.util.HashMap;
import java.util.Map;

import net.sf.json.JSONObject;

/**
 * 减免申报
 */
public class PortApplyActivity extends BaseActivity implements View.OnClickListener {
	private EditText mCarNum, mBoxNum1, mBoxNum2;
	private EditText mPortApplyLoc;
	private Button mSearchButton;
	private SharedPreferences publicSp;
	/**
	 * Request code for the location picker; onActivityResult only handles a result that carries
	 * this code.
	 */
	private final int PORT_APP_LOCATION = 1;
	private String usernamevalue;
	private String codevalue;
	/**
	 * Filled from the intent extras but not used for the request; the session id in the submit
	 * address comes from publicSp instead.
	 */
	private String loginIdValue;
	/**
	 * Set only from the location picker's result and sent as cityid; it stays null until a
	 * location is picked.
	 */
	private String mCityId;
	private ImageButton mDeleteCarNum, mDeleteboxnum1, mDeleteboxnum2;
	private CommonTask commonTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initCommonParam(2,
				R.layout.activity_port_apply, "减免申报", backButtonOnClickListener,
				null);

		// Preference store that supplies the loginId used as the session id on submit.
		publicSp = getSharedPreferences("DaLianPortnet",
				Context.MODE_PRIVATE);
		initView();

		// Extras are read after initView; a missing extra leaves its field null, which is then
		// sent as is.
		Intent returnIntent = getIntent();
		usernamevalue = returnIntent.getStringExtra("userId");
		loginIdValue = returnIntent.getStringExtra("loginId");
		codevalue = returnIntent.getStringExtra("code");

		commonTask = new CommonTask(this, true);
		setWaitingString("请等待...");
	}

	private void initView() {
		// 车号的EditText
		mCarNum = (EditText) findViewById(R.portapply.carNum);
		mBoxNum1 = (EditText) findViewById(R.portapply.boxnum1);
		mBoxNum2 = (EditText) findViewById(R.portapply.boxnum2);

		// 使用地点的EditText
		mPortApplyLoc = (EditText) findViewById(R.portapply.port_apply_location);
		// 提交的Button
		mSearchButton = (Button) findViewById(R.portapply.searchButton);
		// 一键删除车号（车名）的button
		mDeleteCarNum = (ImageButton) findViewById(R.portapply.deleteCarNum);
		// 一键删除第一个箱号的button
		mDeleteboxnum1 = (ImageButton) findViewById(R.portapply.deleteboxnum1);
		// 一键删除第二个箱号的button
		mDeleteboxnum2 = (ImageButton) findViewById(R.portapply.deleteboxnum2);

		// 点击使用地点打开选择页面
		mPortApplyLoc.setOnClickListener(this);

		mSearchButton.setOnClickListener(this);
		mDeleteCarNum.setOnClickListener(this);
		mDeleteboxnum1.setOnClickListener(this);
		mDeleteboxnum2.setOnClickListener(this);

		// Sets the starting visibility to match any text the field already holds, because the
		// watchers only react to later edits.
		if ("".equals(mCarNum.getText().toString())) {
			mDeleteCarNum.setVisibility(View.GONE);
		} else {
			mDeleteCarNum.setVisibility(View.VISIBLE);
		}

		if ("".equals(mBoxNum1.getText().toString())) {
			mDeleteboxnum1.setVisibility(View.GONE);
		} else {
			mDeleteboxnum1.setVisibility(View.VISIBLE);
		}

		if ("".equals(mBoxNum2.getText().toString())) {
			mDeleteboxnum2.setVisibility(View.GONE);
		} else {
			mDeleteboxnum2.setVisibility(View.VISIBLE);
		}

		mCarNum.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Runs after every edit, including setText("") from the clear buttons, so the
				// button hides as soon as the field is emptied.
				if ("".equals(mCarNum.getText().toString())) {
					mDeleteCarNum.setVisibility(View.GONE);
				} else {
					mDeleteCarNum.setVisibility(View.VISIBLE);
				}

			}
		});

		mBoxNum1.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if ("".equals(mBoxNum1.getText().toString())) {
					mDeleteboxnum1.setVisibility(View.GONE);
				} else {
					mDeleteboxnum1.setVisibility(View.VISIBLE);
				}

			}
		});

		mBoxNum2.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if ("".equals(mBoxNum2.getText().toString())) {
					mDeleteboxnum2.setVisibility(View.GONE);
				} else {
					mDeleteboxnum2.setVisibility(View.VISIBLE);
				}

			}
		});

	}

	@Override
	public void onTaskSucess(String tag, String result) {
		JSONObject jsonObject = JSONObject.fromObject(result);
		String returnStatus = jsonObject.getString("status");
		String returnResult = jsonObject.getString("results");
		// On OK, results carries a message to show rather than data.
		if ("OK".equals(returnStatus)) {
			showToast(returnResult);

			// After a successful submit, the toast shows the server's message and this screen is
			// opened again with the same extras, so the next submit still has decuser and decorg.
			startActivity(getIntent());
		} else if ("FAIL".equals(returnStatus)) {
			// Only these two FAIL messages get a dialog; any other FAIL text goes to the login
			// screen, and a status that is neither OK nor FAIL does nothing.
			if (returnResult.equals("车号不存在。")) {
				showHintDialog("提示", returnResult, "关闭");
			} else if (returnResult.equals("箱号已存在。")) {
				showHintDialog("提示", returnResult, "关闭");
			} else {
				jumpTo(LoginActivity.class);
			}

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A cancelled pick leaves the location text and mCityId unchanged.
		switch (resultCode) {

		case RESULT_OK:
			switch (requestCode) {
			case PORT_APP_LOCATION:
				String cityName = data.getStringExtra("cityName");
				String cityId = data.getStringExtra("cityId");
				String province = data.getStringExtra("province");

				mCityId = cityId;

				// The field shows province and city joined by "--", for example province P and
				// city C become "P--C".
				mPortApplyLoc.setText(province + "--" + cityName);
				mPortApplyLoc.setTextColor(Color.BLACK);

				break;
			default:
				break;
			}

			break;

		default:
			break;
		}

	}

	// 返回按钮OnClick事件
	View.OnClickListener backButtonOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// 返回到首页登录后页面
			jumpToHome(LoginAfterActivity.class);

		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 使用地点
		case R.portapply.port_apply_location:
			Intent intent = new Intent(PortApplyActivity.this,
					PortApplyLocationActivity.class);
			// Passes the current field text to the picker under the key SupplyGoods.
			intent.putExtra("SupplyGoods", mPortApplyLoc.getText().toString());
			startActivityForResult(intent, PORT_APP_LOCATION);
			break;
		// 提交申报
		case R.portapply.searchButton:
			// Exact match only: the value 辽B on its own is rejected with the not-found hint, but
			// with any extra character it passes this check.
			if (!mCarNum.getText().toString().equals("辽B")) {
				// The second box number is optional; car number, first box number and location
				// must all be non-empty.
				if (!TextUtils.isEmpty(mCarNum.getText())
						&& !TextUtils.isEmpty(mBoxNum1.getText())
						&& !TextUtils.isEmpty(mPortApplyLoc.getText())) {

					Map<String, String> paramMap = new HashMap<String, String>();
					// The car number is trimmed and uppercased, so " ab12 " becomes "AB12"; the
					// box numbers are uppercased but not trimmed.
					paramMap.put("pmpn", mCarNum.getText().toString().trim()
							.toUpperCase());
					paramMap.put("cntrn1", mBoxNum1.getText().toString()
							.toUpperCase());
					paramMap.put("cntrn2", mBoxNum2.getText().toString()
							.toUpperCase());
					paramMap.put("cityid", mCityId);
					paramMap.put("decuser", usernamevalue);
					paramMap.put("decorg", codevalue);

					// The session id is added to the model name as a ;jsessionid= suffix, and is
					// empty when no loginId is stored.
					commonTask.setModelName("/ship/orderexportdec;jsessionid="
							+ publicSp.getString("loginId", ""));
					commonTask.setParamMap(paramMap);
					commonTask.execute();
				} else {
					showToast("请确认信息是否完整");
				}
			} else {
				showHintDialog("提示", "车号不存在。", "关闭");
			}
			break;

		// 删除车号（车名）的button
		case R.portapply.deleteCarNum:
			// Clearing the text fires the watcher, which then hides this button.
			mCarNum.setText("");
			break;

		// 删除第一个箱号的button
		case R.portapply.deleteboxnum1:
			mBoxNum1.setText("");
			break;

		// 删除第二个箱号的button
		case R.portapply.deleteboxnum2:
			mBoxNum2.setText("");
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void showToast(CharSequence msg) {
		Toast toast = Toast.makeText(PortApplyActivity.this, msg,
				Toast.LENGTH_SHORT);
		toast.show();
	}

}
