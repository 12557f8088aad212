/*
 * Lets a user subscribe to SMS alerts about a container's DCTL gate-in time, running until a
 * chosen end date. onCreate loads the saved order phone number, check code and order date from the
 * "DaLianPortnet" preferences. If any of them is empty it opens MyOrderQueryActivity, and
 * onActivityResult takes the values that page returns. An order date older than 14 days brings up
 * a timeout dialog instead of the form. The end-date field opens a date picker limited to today
 * through today plus 30 days, and the order button sends the phone, code, end date and container
 * number through a CommonTask, whose reply in onTaskSucess leads to either the success dialog or
 * an error hint.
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

/**
 * 集装箱进口DCTL进门时间短信提醒订制
 */
public class ContainerInDCTLOrderDetailActivity extends PortDynamicBaseActivity {
	/**
	 * Created at the end of onCreate; the order button reads it only when clicked, by which time
	 * it has been set.
	 */
	private CommonTask commonTask;
	private SharedPreferences publicSp;
	private Button changeOrderIdButton;
	private Button orderButton; 
	private String orderPhoneNum; 
	private String orderCheckNum; 
	private String orderDate;
	private String cntrN;
	private LinearLayout linearLayout; 
	private TextView titleView; 
	private TextView orderId; 
	private TextView endDate;
	/**
	 * Produces yyyy-MM-dd text, which java.sql.Date.valueOf parses, so every date comparison in
	 * this class goes through this format.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Current picker selection; mMonth is zero-based like Calendar.MONTH, which is the form
	 * DatePickerDialog expects.
	 */
	private int mYear; 
	private int mMonth; 
	private int mDay; 
	/**
	 * Holds the previous selection so it can be restored when a picked date is rejected.
	 */
	private int saveYear;
	private int saveMonth;
	private int saveDay;
	/**
	 * Today plus 31 days; a picked date must be strictly before it, so the last allowed day is
	 * today plus 30.
	 */
	private String checkTimeString;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initCommonParam(2, R.layout.dynamic_order_detail, "集 装 箱 进 口", null, null);
		initBottomMeu(2);
		publicSp = getSharedPreferences("DaLianPortnet", MODE_PRIVATE);
		orderPhoneNum = publicSp.getString("orderPhoneNum", "");
		orderCheckNum = publicSp.getString("orderCheckNum", "");
		orderDate = publicSp.getString("orderDate", "");
		//上一步页面传递的集装箱号参数
		cntrN = getIntent().getStringExtra("results");
		Calendar checkTime = Calendar.getInstance(); 
		checkTime.setTime(new java.util.Date()); 
		checkTime.add(Calendar.DATE, 31); 
		checkTimeString = sdf.format(checkTime.getTime());		
        // 初始化结束日期为当日+7天
		Calendar rightNow = Calendar.getInstance(); 
		rightNow.setTime(new java.util.Date()); 
		rightNow.add(Calendar.DATE, 7); 
		mYear = rightNow.get(Calendar.YEAR);
        mMonth = rightNow.get(Calendar.MONTH);
        mDay = rightNow.get(Calendar.DAY_OF_MONTH);
		endDate = (TextView)findViewById(R.dynamicorder.endDate);
		endDate.setText(sdf.format(rightNow.getTime()));
		endDate.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onDateDialog();
					}
				});
		linearLayout = (LinearLayout)findViewById(R.dynamicorder.totalOrder);
		titleView = (TextView)findViewById(R.dynamicorder.title);
		titleView.setText("DCTL进门时间短信提醒");
		orderId = (TextView)findViewById(R.dynamicorder.orderId);
		orderId.setText(orderPhoneNum);
		orderButton = (Button)findViewById(R.dynamicorder.orderButton);
		orderButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sends type "1" together with the end date and container number to the
				// ordercntrimpdynamic service; the reply arrives in onTaskSucess.
				Map<String,String> paramMap = new HashMap<String,String>();
				paramMap.put("phoneNo", orderPhoneNum);
				paramMap.put("valiCode", orderCheckNum);
				// The alert lasts until the end date picked above, as in ShipOrderDetailActivity.
				paramMap.put("validDt", endDate.getText().toString());
				paramMap.put("cntrN", cntrN);
				paramMap.put("type", "1");
				commonTask.setModelName("/smg/ordercntrimpdynamic");
				commonTask.setParamMap(paramMap);
				commonTask.execute();
			}
		});
		changeOrderIdButton = (Button)findViewById(R.dynamicorder.changeOrderIdButton);
		changeOrderIdButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				jumpToForResult(MyOrderQueryActivity.class, "dctl,update", 1);
			}
		});
        // Any missing saved value means there is no usable order, so the form is hidden and
        // request code 2 asks the query page for a new one.
        if("".equals(orderPhoneNum)||"".equals(orderCheckNum)||"".equals(orderDate)) {
        	linearLayout.setVisibility(View.INVISIBLE);
        	//跳转到订单页面，第二个参数用于通知订单页面来自哪块功能
        	jumpToForResult(MyOrderQueryActivity.class, "dctl,new", 2);
        } else {
        	Calendar todayCal = Calendar.getInstance();
        	todayCal.setTime(new java.util.Date());
    		// An order dated before today minus 14 days counts as expired: an order saved 15 days
    		// ago is before the cutoff, and one saved 14 days ago is not.
    		todayCal.add(Calendar.DATE, -14);
    		if((Date.valueOf(orderDate)).before(Date.valueOf(sdf.format(todayCal.getTime())))) {
    			// Two of the three buttons reopen the order query page before closing; the middle
    			// one only closes this screen.
    			MyOrderTimeOutDialog dialog = new MyOrderTimeOutDialog(this, R.style.myOrderDialog);
    			dialog.show();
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
    		} else {
    			linearLayout.setVisibility(View.VISIBLE);
    		}
        }
		commonTask = new CommonTask(this, true);
		setWaitingString("请等待...");
	}

	/**
	 * Shows the picker directly, starting at the current selection, and always returns null.
	 */
	protected Dialog onDateDialog() {
    	new DatePickerDialog(ContainerInDCTLOrderDetailActivity.this,
                mDateSetListener,
                mYear, mMonth, mDay).show();
    	return null;
    }
	
    private DatePickerDialog.OnDateSetListener mDateSetListener =
        new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                    int dayOfMonth) {
            	    // Saves the selection first, because the fields below are overwritten before
            	    // the date is validated.
            	    saveYear = mYear;
            	    saveMonth = mMonth;
            	    saveDay = mDay;
            	    mYear = year;
                    String mm="";
                    // Builds a two-digit, one-based month. For example, monthOfYear 8 gives mMonth
                    // 9 and "09", monthOfYear 9 gives 10 and "10", and monthOfYear 11 gives 12 and
                    // "12".
                    if (monthOfYear <= 9) {
                    	mMonth = monthOfYear+1;
                    	if(mMonth==10) {
                    		mm =mMonth+"";
                    	} else {
                    		mm ="0" + mMonth;
                    	}
                    } else {
                    	mMonth = monthOfYear+1;
                    	mm =mMonth+"";
                    }
                    String dd;
                    if (dayOfMonth <=9) {
                    	mDay = dayOfMonth;
                    	dd = "0" + mDay;
                    } else {
                    	mDay = dayOfMonth;
                    	dd = mDay + "";
                    }
                    mDay = dayOfMonth; 
                    String showTime = String.valueOf(mYear) + "-" + mm + "-" + dd;
                    // Accepts dates from today through today plus 30 days. Today passes because
                    // "not after" includes equality, and today plus 31 fails the strict before
                    // check against checkTimeString.
                    if ((Date.valueOf(showTime)).before(Date.valueOf(checkTimeString)) && 
                    		(!(Date.valueOf(sdf.format(new java.util.Date()))).after(Date.valueOf(showTime)))) {
                    	endDate.setText(showTime);
                    	// Returns mMonth to zero-based so the next picker opens on the accepted
                    	// month.
                    	mMonth = mMonth-1;
                    } else {
                    	// Restores the last accepted selection, so the picker reopens there and
                    	// the shown end date stays unchanged.
                    	mYear = saveYear;
                	    mMonth = saveMonth;
                	    mDay = saveDay;
                    	showHintDialog("提示", "选择日期不得小于当日或大于当日后30天!", "关闭");
                    }
            }
    };    

	@Override
	public void onTaskSucess(String tag, String result) {
		// The reply must carry "status" and "results"; any status other than "OK" shows the
		// results text as the message.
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
	 protected void onActivityResult(int requestCode, int resultCode,Intent data) {
		 // Both request codes arrive here. Any result other than cancelled must carry the three
		 // extras, which replace the fields and show the form.
		 if(resultCode!=RESULT_CANCELED) {
			 orderPhoneNum = data.getExtras().getString("orderPhoneNum");
			 orderCheckNum = data.getExtras().getString("orderCheckNum");
			 orderDate = data.getExtras().getString("orderDate");
			 orderId.setText(orderPhoneNum);
			 linearLayout.setVisibility(View.VISIBLE);
		 } else {
			 // A cancel closes the screen only when there is still no phone number, for example
			 // when the first query page opened from onCreate was backed out of.
			 if("".equals(orderPhoneNum)) {
				finish();
			 }
		 }
	}
	
	/**
	 * 订单对话框
	 */
	protected void orderDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage("短信订制成功！\n您可以在“我的订单”功能中查看详情。");
		builder.setPositiveButton("查看", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				jumpTo(MyOrderDetailActivity.class);
				finish();
				dialog.dismiss();
			}
		});
		builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent();
				// Returns result code 1 with an empty intent to the caller before closing.
				setResult(1,intent);
				finish();
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
}
