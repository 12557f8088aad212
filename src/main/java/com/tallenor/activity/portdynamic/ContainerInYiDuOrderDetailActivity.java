/*
 * Sets up an SMS reminder order for an imported container by sending the stored phone number,
 * check code, chosen end date and the container number from the intent's "results" extra to
 * "/smg/ordercntrimpdynamic" through CommonTask. The order credentials come from shared
 * preferences, or from MyOrderQueryActivity's result when they are missing, which updates the same
 * fields. A stored order date more than 14 days old brings up a timeout dialog instead of the
 * form. onTaskSucess then shows either a success dialog or the server's message.
 */
package com.tallenor.activity.portdynamic;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallenor.R;
import com.tallenor.activity.myorder.MyOrderDetailActivity;
import com.tallenor.activity.myorder.MyOrderQueryActivity;
import com.tallenor.common.PortDynamicBaseActivity;
import com.tallenor.dialog.MyOrderTimeOutDialog;
import com.tallenor.task.CommonTask;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import net.sf.json.JSONObject;

public class ContainerInYiDuOrderDetailActivity extends PortDynamicBaseActivity {
	private TextView titleView, orderId, endDate;
	private Button orderButton, changeOrderIdButton;
	private LinearLayout linearLayout;
	/**
	 * orderPhoneNum, orderCheckNum and orderDate start from preferences and are replaced by
	 * onActivityResult; cntrN is fixed for the screen's life.
	 */
	private String orderPhoneNum, orderCheckNum, orderDate, cntrN;
	/**
	 * Exclusive upper bound for a picked end date: today plus 31 days, formatted yyyy-MM-dd like
	 * every date string here.
	 */
	private String checkTimeString;
	private CommonTask commonTask;
	private SharedPreferences publicSp;
	/**
	 * Between picks mMonth is zero-based like Calendar.MONTH; the save fields keep the last
	 * accepted date so a rejected pick can be rolled back.
	 */
	private int mYear, mMonth, mDay, saveYear, saveMonth, saveDay;
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initCommonParam(2,
				R.layout.dynamic_order_detail, "集 装 箱 进 口", null, null);
		initBottomMeu(2);
		publicSp = getSharedPreferences("DaLianPortnet", Context.MODE_PRIVATE);
		orderPhoneNum = publicSp.getString("orderPhoneNum", "");
		orderCheckNum = publicSp.getString("orderCheckNum", "");
		orderDate = publicSp.getString("orderDate", "");
		cntrN = getIntent().getStringExtra("results");
		Calendar checkTime = Calendar.getInstance();
		checkTime.setTime(new java.util.Date());
		// Adding 31 and testing with before() lets the picker accept up to today plus 30.
		checkTime.add(Calendar.DAY_OF_MONTH, 31);
		checkTimeString = sdf.format(checkTime.getTime());
		Calendar rightNow = Calendar.getInstance();
		rightNow.setTime(new java.util.Date());
		// The default end date is a week ahead, e.g. on the 1st of a month it shows the 8th.
		rightNow.add(Calendar.DAY_OF_MONTH, 7);

		mYear = rightNow.get(Calendar.YEAR);
		mMonth = rightNow.get(Calendar.MONTH);
		mDay = rightNow.get(Calendar.DAY_OF_MONTH);
		endDate = (TextView) findViewById(R.dynamicorder.endDate);
		endDate.setText(sdf.format(rightNow.getTime()));
		endDate.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				onDateDialog();
			}
		});
		linearLayout = (LinearLayout) findViewById(R.dynamicorder.totalOrder);
		titleView = (TextView) findViewById(R.dynamicorder.title);
		titleView.setText("毅都进门时间短信提醒");
		orderId = (TextView) findViewById(R.dynamicorder.orderId);
		orderId.setText(orderPhoneNum);
		orderButton = (Button) findViewById(R.dynamicorder.orderButton);
		orderButton.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				Map paramMap = new HashMap();
				paramMap.put("phoneNo", orderPhoneNum);
				paramMap.put("valiCode", orderCheckNum);
				// The alert lasts until the end date picked above, as in ShipOrderDetailActivity.
				paramMap.put("validDt", endDate.getText().toString());
				paramMap.put("cntrN", cntrN);
				paramMap.put("type", "2");

				// commonTask is only created at the end of onCreate; it is reached here on a
				// click, after onCreate has returned.
				commonTask.setModelName("/smg/ordercntrimpdynamic");
				commonTask.setParamMap(paramMap);
				commonTask.execute();
			}
		});
		changeOrderIdButton = (Button) findViewById(R.dynamicorder.changeOrderIdButton);
		changeOrderIdButton.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				jumpToForResult(MyOrderQueryActivity.class, "yidu,update", 1);
			}
		});
		// All three stored values must be non-empty to reuse the earlier order; otherwise the form
		// is hidden and the query screen opens with request code 2.
		if (!"".equals(orderPhoneNum) && !"".equals(orderCheckNum)
				&& !"".equals(orderDate)) {
			Calendar todayCal = Calendar.getInstance();
			todayCal.setTime(new java.util.Date());
			// An order date before today minus 14 days counts as expired; if today is the 20th,
			// any date before the 6th triggers the dialog.
			todayCal.add(Calendar.DAY_OF_MONTH, -14);
			if (Date.valueOf(orderDate).before(
					Date.valueOf(sdf.format(todayCal.getTime())))) {
				MyOrderTimeOutDialog dialog = new MyOrderTimeOutDialog(this,
						R.style.myOrderDialog);
				dialog.show();
				// Every button in the timeout dialog closes this screen; buttons 1 and 3 first
				// open MyOrderQueryActivity with "other,other".
				Button button1 = dialog.getButton1();
				button1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						jumpTo(MyOrderQueryActivity.class, "other,other");
						finish();
					}
				});
				Button button2 = dialog.getButton2();
				button2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
				Button button3 = dialog.getButton3();
				button3.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						jumpTo(MyOrderQueryActivity.class, "other,other");
						finish();
					}
				});
			} else
				linearLayout.setVisibility(View.VISIBLE);
		} else {
			linearLayout.setVisibility(View.INVISIBLE);
			jumpToForResult(MyOrderQueryActivity.class, "yidu,new", 2);
		}
		commonTask = new CommonTask(this, true);
		setWaitingString("请等待...");
	}

	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		// Builds a yyyy-MM-dd string from the picked date, checks it against the allowed range,
		// and either shows it or restores the saved fields.
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			saveYear = mYear;
			saveMonth = mMonth;
			saveDay = mDay;
			mYear = year;
			String mm;
			String dd;
			// monthOfYear is zero-based; it becomes a 1-based two-digit month, e.g. 9 gives mMonth
			// 10 and "10", while 2 gives "03".
			if (monthOfYear <= 9) {
				mMonth = monthOfYear + 1;
				if (mMonth == 10)
					mm = mMonth + "";
				else
					mm = "0" + mMonth;
			} else {
				mMonth = monthOfYear + 1;
				mm = String.valueOf(mMonth);
			}
			if (dayOfMonth <= 9) {
				mDay = dayOfMonth;
				dd = "0" + mDay;
			} else {
				mDay = dayOfMonth;
				dd = String.valueOf(mDay);
			}
			mDay = dayOfMonth;
			String showTime = String.valueOf(mYear) + "-" + mm + "-" + dd;
			// Rejects dates on or after checkTimeString and dates before today, so with today as
			// day D only D to D+30 passes.
			if (!Date.valueOf(showTime).before(Date.valueOf(checkTimeString))
					|| Date.valueOf(sdf.format(new java.util.Date())).after(
							Date.valueOf(showTime))) {
				mYear = saveYear;
				mMonth = saveMonth;
				mDay = saveDay;
				showHintDialog("提示", "选择日期不得小于当日或大于当日后30天!", "关闭");
			} else {
				endDate.setText(showTime);
				// Returns mMonth to zero-based so the next picker opens on the accepted month.
				mMonth = mMonth - 1;
			}
		}
	};

	/**
	 * Opens the picker on the current mYear, mMonth and mDay; the returned Dialog is always null.
	 */
	protected Dialog onDateDialog() {
		new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay)
				.show();
		return null;
	}

	@Override
	public void onTaskSucess(String type, String result) {
		// The reply is JSON with status and results keys; on a status other than OK, results holds
		// the text shown to the user.
		JSONObject jsonObject = JSONObject.fromObject(result);
		String returnStatus = jsonObject.getString("status");
		String returnResult = jsonObject.getString("results");
		if ("OK".equals(returnStatus)) {
			orderDialog();
		} else {
			showHintDialog("提示", returnResult, "关闭");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results under both request codes are handled alike: any non-cancelled result carries
		// fresh order data and shows the form. A cancel closes the screen only when no phone
		// number is stored, which leaves nothing to submit.
		if (resultCode != RESULT_CANCELED) {
			orderPhoneNum = data.getExtras().getString("orderPhoneNum");
			orderCheckNum = data.getExtras().getString("orderCheckNum");
			orderDate = data.getExtras().getString("orderDate");
			orderId.setText(orderPhoneNum);
			linearLayout.setVisibility(View.VISIBLE);
		} else if ("".equals(orderPhoneNum))
			finish();

	}

	protected void orderDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage("短信订制成功！\n" + "您可以在“我的订单”功能中查看详情。");
		// The view button opens MyOrderDetailActivity; the other button returns result code 2 to
		// the caller; both close this screen.
		builder.setPositiveButton("查看", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				jumpTo(MyOrderDetailActivity.class);
				finish();
				dialog.dismiss();
			}

		});
		builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent();
				setResult(2, intent);
				finish();
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

}
