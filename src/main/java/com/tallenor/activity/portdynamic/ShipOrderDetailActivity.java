/*
 * Sets up an SMS berthing-reminder subscription for the vessel whose id arrives as the "results"
 * extra. Phone number, verification code and verification date are read from the "DaLianPortnet"
 * preferences. If any of them is blank, the screen opens MyOrderQueryActivity to verify first. If
 * the date is more than 14 days old, the verification is flagged expired and a timeout dialog
 * offers to renew it. Otherwise the form is shown. The form sends an end date and the vessel types
 * chosen with the two checkboxes through CommonTask. onTaskSucess shows a success dialog or the
 * server's message, and results from MyOrderQueryActivity replace the stored credentials and clear
 * the expired flag.
 */
package com.tallenor.activity.portdynamic;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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

public class ShipOrderDetailActivity extends PortDynamicBaseActivity {

	private String orderPhoneNum;
	private String orderCheckNum;
	private String orderDate;
	private String atb;
	private String atu;
	private String checkTimeString;
	private String ordershiptype = "";

	/**
	 * Every date string here goes through this format and then into java.sql.Date.valueOf, which
	 * only parses year-month-day with hyphens, so the pattern must stay as it is.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

	private TextView orderId;

	private Button changeOrderIdButton;

	private CheckBox ATBbutton;

	private CheckBox ATUbutton;

	private TextView endDate;

	private SharedPreferences publicSp;

	/**
	 * mYear, mMonth and mDay are the picker's starting date, with a zero-based month as Calendar
	 * uses. The save fields back them up during onDateSet so that a rejected pick can restore
	 * them.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	private int saveYear;
	private int saveMonth;
	private int saveDay;

	private CommonTask commonTask;

	private LinearLayout linearLayout;

	private TextView titleView;

	private Button orderButton;

	/**
	 * Set when the stored verification is older than 14 days, and it blocks the order button. Only
	 * a non-cancelled result in onActivityResult clears it.
	 */
	private boolean isOverTime = false;

	private String baId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initCommonParam(2, R.layout.ship_dynamic_order_detail, "船 舶 动 态",
				null, null);
		initBottomMeu(1);

		// Missing keys read as "", which sends the screen down the not-yet-verified branch further
		// on.
		publicSp = getSharedPreferences("DaLianPortnet", MODE_PRIVATE);
		orderPhoneNum = publicSp.getString("orderPhoneNum", "");
		orderCheckNum = publicSp.getString("orderCheckNum", "");
		orderDate = publicSp.getString("orderDate", "");

		ATBbutton = (CheckBox) findViewById(R.shipqueryorder.ATB);
		// Both box listeners rebuild ordershiptype from the current state of the two boxes. Both
		// checked gives "VESSEL_ATU,VESSEL_ATB" in either order; neither gives "". Until a box is
		// toggled it is "", as for none. ATUbutton is assigned just below, and it is read only on taps,
		// after onCreate has returned.
		ATBbutton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {

				if (ATBbutton.isChecked()) {
					atb = "1";
					ordershiptype = "VESSEL_ATB";
					if (ATUbutton.isChecked()) {
						ordershiptype = "VESSEL_ATU,VESSEL_ATB";
					}
				} else {
					ordershiptype = ATUbutton.isChecked() ? "VESSEL_ATU" : "";
				}
			}
		});
		ATUbutton = (CheckBox) findViewById(R.shipqueryorder.ATU);
		ATUbutton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {

				if (ATUbutton.isChecked()) {
					atu = "2";
					ordershiptype = "VESSEL_ATU";
					if (ATBbutton.isChecked()) {
						ordershiptype = "VESSEL_ATU,VESSEL_ATB";
					}
				} else {

					ordershiptype = ATBbutton.isChecked() ? "VESSEL_ATB" : "";
				}
			}
		});

		// The vessel id comes from the "results" extra and is sent unchanged as baId with the
		// order.
		baId = getIntent().getStringExtra("results");

		Calendar checkTime = Calendar.getInstance();
		checkTime.setTime(new java.util.Date());
		// checkTimeString is today plus 31 days. onDateSet accepts only dates strictly before it,
		// so the latest end date is today plus 30.
		checkTime.add(Calendar.DAY_OF_MONTH, 31);
		checkTimeString = sdf.format(checkTime.getTime());

		Calendar rightNow = Calendar.getInstance();
		rightNow.setTime(new java.util.Date());
		// The default end date is one week ahead. Calendar's zero-based month is stored as is,
		// which is what DatePickerDialog expects.
		rightNow.add(Calendar.DAY_OF_MONTH, 7);
		mYear = rightNow.get(Calendar.YEAR);
		mMonth = rightNow.get(Calendar.MONTH);
		mDay = rightNow.get(Calendar.DAY_OF_MONTH);
		endDate = (TextView) findViewById(R.dynamicorder.endDate);
		endDate.setText(sdf.format(rightNow.getTime()));
		endDate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onDateDialog();
			}
		});

		linearLayout = (LinearLayout) findViewById(R.dynamicorder.totalOrder);

		titleView = (TextView) findViewById(R.dynamicorder.title);

		titleView.setText("船舶靠泊提醒短信");

		orderId = (TextView) findViewById(R.dynamicorder.orderId);

		orderId.setText(orderPhoneNum);

		orderButton = (Button) findViewById(R.dynamicorder.orderButton);
		orderButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// An order can still be sent with ordershiptype "" if neither box has been
				// toggled. The end date is sent as the text shown in endDate.
				if (!isOverTime) {
					Map<String, String> paramMap = new HashMap<String, String>();
					paramMap.put("phoneNo", orderPhoneNum);
					paramMap.put("valiCode", orderCheckNum);
					paramMap.put("validDt", endDate.getText().toString());
					paramMap.put("baId", baId);
					paramMap.put("ordershiptype", ordershiptype);
					commonTask.setModelName("/smg/ordershipdynamicnew");
					commonTask.setParamMap(paramMap);
					commonTask.execute();
				} else {
					showHintDialog("提示", "验证状态过期，请重新验证！", "关闭");
				}
			}
		});

		changeOrderIdButton = (Button) findViewById(R.dynamicorder.changeOrderIdButton);
		changeOrderIdButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Request code 1 with "ship,update"; any non-cancelled reply replaces the
				// credentials in onActivityResult.
				jumpToForResult(MyOrderQueryActivity.class, "ship,update", 1);
			}
		});
		// 判断是否已经订制过的
		if (!"".equals(orderPhoneNum) && !"".equals(orderCheckNum)
				&& !"".equals(orderDate)) {
			Calendar todayCal = Calendar.getInstance();
			todayCal.setTime(new java.util.Date());
			// Expiry test: an orderDate strictly before today minus 14 days counts as expired. So
			// a date 15 days old expires, and one exactly 14 days old does not. If orderDate is
			// not in year-month-day form, Date.valueOf throws IllegalArgumentException.
			todayCal.add(Calendar.DAY_OF_MONTH, -14);
			if(Date.valueOf(orderDate).before(
					Date.valueOf(sdf.format(todayCal.getTime())))){
				// In this branch linearLayout's visibility is left alone. onActivityResult makes
				// the form visible once the user renews.
				isOverTime = true;
				final MyOrderTimeOutDialog dialog = new MyOrderTimeOutDialog(this, R.style.myOrderDialog);
				dialog.show();
				Button button1 = dialog.getButton1();
				button1.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
						Intent jumpToOrderIntent = new Intent(
								ShipOrderDetailActivity.this,
								MyOrderQueryActivity.class);
						jumpToOrderIntent.putExtra("results",
								"ship,other");
						jumpToOrderIntent.putExtra("phoneNum",
								orderPhoneNum);
						// Renewing passes the stored phone number with "ship,other" under request
						// 3. Button3 further down starts a fresh verification with "ship,update"
						// under request 4, and button2 just closes the screen.
						startActivityForResult(jumpToOrderIntent, 3);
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
						dialog.dismiss();
						Intent jumpToOrderIntent = new Intent(
								ShipOrderDetailActivity.this,
								MyOrderQueryActivity.class);
						jumpToOrderIntent.putExtra("results",
								"ship,update");
						startActivityForResult(jumpToOrderIntent, 4);
					}
				});
			}else{
				linearLayout.setVisibility(View.VISIBLE);
			}
		} else {
			// With no stored credentials the form is hidden and verification opens with "ship,new"
			// as request 2. Cancelling it while orderPhoneNum is still "" closes this screen in
			// onActivityResult.
			linearLayout.setVisibility(View.INVISIBLE);
			jumpToForResult(MyOrderQueryActivity.class, "ship,new", 2);
		}

		// Created after the listeners that use it; they only read it when tapped, once onCreate
		// has returned.
		commonTask = new CommonTask(this, true);
		setWaitingString("请等待...");
	}

	/**
	 * The dialog is built and shown directly, so the returned value is always null.
	 */
	protected Dialog onDateDialog() {
		new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay)
				.show();
		return null;
	}

	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {

			saveYear = mYear;
			saveMonth = mMonth;
			saveDay = mDay;
			String mm = null;
			String dd = null;
			mYear = year;
			// The picker's month is zero-based. mMonth is made one-based and zero-padded for the
			// string: monthOfYear 8 gives "09", 9 gives "10" and 11 gives "12". Likewise day 5
			// gives "05".
			if (monthOfYear <= 9) {
				mMonth = monthOfYear + 1;
				if (mMonth == 10) {
					mm = "" + mMonth;
				} else {
					mm = "0" + mMonth;
				}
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
			String showTime = (new StringBuilder().append(String
					.valueOf(mYear))
					+ "-" + mm + "-" + dd).toString();
			// A pick is accepted when today <= pick < today + 31. Today itself is allowed, and a
			// date 31 days ahead is refused.
			if (Date.valueOf(showTime).before(Date.valueOf(checkTimeString))
					&& (!Date.valueOf(sdf.format(new java.util.Date())).after(Date
							.valueOf(showTime)))) {
				endDate.setText(showTime);
				// The month goes back to zero-based so the next picker opens on the accepted date.
				// On rejection the saved fields are restored and endDate keeps its previous text.
				mMonth = mMonth - 1;
			} else {
				mYear = saveYear;
				mMonth = saveMonth;
				mDay = saveDay;
				showHintDialog("提示", "选择日期不得小于当日或大于当日后30天!", "关闭");
			}
		}

	};

	@Override
	public void onTaskSucess(String tag, String result) {
		JSONObject jsonObject = JSONObject.fromObject(result);

		String returnStatus = jsonObject.getString("status");
		String returnResult = jsonObject.getString("results");
		// On failure, the server's results string is shown word for word as the hint message.
		if ("OK".equals(returnStatus)) {
			orderDialog();
		} else {
			showHintDialog("提示", returnResult, "关闭");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result code other than RESULT_CANCELED is read as a finished verification, and data
		// must carry orderPhoneNum, orderCheckNum and orderDate. A cancel with credentials already
		// stored keeps the current state.
		if (resultCode != RESULT_CANCELED) {
			// 订制成功后从新进行判断
			orderPhoneNum = data.getExtras().getString("orderPhoneNum");
			orderCheckNum = data.getExtras().getString("orderCheckNum");
			orderDate = data.getExtras().getString("orderDate");
			orderId.setText(orderPhoneNum);
			linearLayout.setVisibility(View.VISIBLE);
			isOverTime = false;
		} else if ("".equals(orderPhoneNum)) {
			finish();
		}
	}

	protected void orderDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage("短信订制成功！\n您可以在“我的订单”功能中查看详情。");
		// "查看" opens MyOrderDetailActivity and closes this screen. "确定" returns result code 1 with
		// an empty intent and closes it.
		builder.setPositiveButton("查看",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						jumpTo(MyOrderDetailActivity.class);
						finish();
						dialog.dismiss();
					}
				});
		builder.setNegativeButton("确定",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent();
						setResult(1, intent);
						finish();
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

	private void showToast(CharSequence msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}
}
