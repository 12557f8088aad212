/*
 * Runs a screen that verifies a phone number with an SMS code and then submits it for an SMS
 * subscription. The get button checks the number, asks the server for a code through commonTask,
 * greys itself out and starts a background countdown. The countdown posts to handler once a second
 * until the button is usable again. The order button asks for confirmation, then submits the phone
 * and code, adding the stored pair when modelOperFlag is "update". onTaskSucess saves the verified
 * pair and either opens the detail screen or returns the pair to the caller. A right swipe on the
 * background closes the screen.
 */
package com.tallenor.activity.myorder;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.tallenor.R;
import com.tallenor.common.BaseActivity;
import com.tallenor.common.DataDictionary;
import com.tallenor.common.Lib;
import com.tallenor.dialog.MyOrderTipDialog;
import com.tallenor.task.CommonTask;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import net.sf.json.JSONObject;

public class MyOrderQueryActivity extends BaseActivity {

	private ViewGroup commonback;
	private EditText telNum;
	private EditText checkNum;
	private Button orderButton;
	private Button getButton;

	/**
	 * False while a countdown runs. The get listener then ignores taps, and handler draws the
	 * countdown label instead of the ready label. The countdown thread writes it as well as the UI
	 * thread.
	 */
	private boolean getButtonIsEnable = true;
	private boolean timeFlag = true;
	/**
	 * Seconds left in the countdown. It is decremented by the countdown thread and reset to
	 * DataDictionary.myOrderGetTime when the countdown ends.
	 */
	private int closingTime = DataDictionary.myOrderGetTime;
	private Handler handler;
	private CommonTask commonTask;
	/**
	 * Records which request commonTask last sent ("checkNum" or "order"); onTaskSucess only saves
	 * and navigates for "order".
	 */
	private String operFlag = "";
	private SharedPreferences publicSp;
	/**
	 * Code captured at submission time, so the value saved on success is the one actually sent.
	 */
	private String currentCheckNum = "";

	/**
	 * Pair last saved by a successful order, loaded in onCreate; empty strings when nothing has
	 * been saved.
	 */
	private String orderPhoneNum;
	private String orderCheckNum;
	private String orderDate;
	
	/**
	 * First comma-separated field of the "results" extra; it selects where a successful order
	 * leads.
	 */
	private String modelFlag;
	/**
	 * Second field of "results"; "update" makes the submission also send the stored old pair.
	 */
	private String modelOperFlag;
	private String otherReturnString;
	private String initPhoneNum;

	private int widthPixels;

	// 起始滑动距离
	private int slipDistance = 0;

	/**
	 * Closes the screen on a fling whose rightward travel and horizontal speed both exceed
	 * slipDistance. With a 1080 px wide screen, slipDistance is 108, so a fling from x=100 to
	 * x=300 at 500 px/s closes it.
	 */
	GestureDetector mGesture = new GestureDetector(
			new GestureDetector.OnGestureListener() {
				// Returning true on down keeps the gesture stream coming, which onFling depends
				// on.
				public boolean onDown(MotionEvent e) {
					return true;
				}

				public boolean onFling(MotionEvent e1, MotionEvent e2,
						float velocityX, float velocityY) {
					try {
						System.out.println(e1.getX());
						System.out.println(e2.getX());
						System.out.println(slipDistance);
						if (e2.getX() - e1.getX() > slipDistance
								&& Math.abs(velocityX) > slipDistance) {
							MyOrderQueryActivity.this.finish();
						}
					} catch (Exception e) {
					}
					return true;
				}

				public void onLongPress(MotionEvent e) {
				}

				public boolean onScroll(MotionEvent e1, MotionEvent e2,
						float distanceX, float distanceY) {
					return false;
				}

				public void onShowPress(MotionEvent e) {
				}

				public boolean onSingleTapUp(MotionEvent e) {
					return false;
				}
			});

	// 返回按钮响应
	OnClickListener backButtonOnClickListener = new OnClickListener() {
		public void onClick(View v) {
			MyOrderQueryActivity.this.finish();
		}
	};
	
	// 短信提示确定按钮响应
	OnClickListener orderButtonOnClickListener = new OnClickListener() {
		// Opens a yes/no dialog. Yes validates and submits the order, and no closes the whole
		// screen rather than only the dialog.
		public void onClick(View v) {
			final MyOrderTipDialog dialog = new MyOrderTipDialog(
					MyOrderQueryActivity.this, R.style.myOrderDialog,
					"是否订制短信？");
			dialog.show();
			Button yesButton = dialog.getYesButton();
			yesButton.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					dialog.dismiss();
					// The phone format is checked first. The code is only checked for being
					// non-empty here, so a wrong code is reported by the server through the non-OK
					// branch of onTaskSucess.
					if (!Lib.isMobileNO(telNum.getText().toString().trim())) {
						showHintDialog("提示", "手机号码格式不正确！","关闭");
					} else if (!"".equals(checkNum.getText().toString())) {
						currentCheckNum = checkNum.getText().toString();
						operFlag = "order";
						Map paramMap = new HashMap();
						if("new".equals(modelOperFlag)){
							paramMap.put("phoneNo", telNum.getText().toString()
									.trim());
							paramMap.put("valiCode", currentCheckNum);
						}else if("update".equals(modelOperFlag)){
							// The old pair is sent only when both stored values are non-empty;
							// otherwise "update" sends the same fields as "new".
							if(!"".equals(orderPhoneNum)&&!"".equals(orderCheckNum)){
								paramMap.put("oldPhoneNo", orderPhoneNum);
								paramMap.put("oldValiCode", orderCheckNum);
							}
							paramMap.put("phoneNo", telNum.getText().toString().trim());
							paramMap.put("valiCode", currentCheckNum);
						}else{
							paramMap.put("phoneNo", telNum.getText().toString()
									.trim());
							paramMap.put("valiCode", currentCheckNum);
						}
						commonTask.setModelName("/smg/submitphoneno");
						commonTask.setParamMap(paramMap);
						commonTask.execute();
					} else {
						showHintDialog("提示", "验证码不正确！","关闭");
					}

				}
			});

			Button noButton = dialog.getNoButton();
			noButton.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					dialog.dismiss();
					MyOrderQueryActivity.this.finish();
				}
			});
		}
	};
	
	// 点击获取按钮
	OnClickListener getButtonOnClickListener = new OnClickListener() {
		public void onClick(View v) {
			// Taps during a countdown do nothing, so only one countdown thread runs at a time.
			if (getButtonIsEnable) {
				if (Lib.isMobileNO(telNum.getText().toString().trim())) {
					checkNum.setFocusable(true);
					checkNum.requestFocus();
					checkNum.setFocusableInTouchMode(true);
					getButton.setBackgroundResource(R.drawable.commongraybutton);
					orderButton.setBackgroundResource(R.drawable.commongraybutton);
					// The order button stays disabled until the code field changes and the text
					// watcher enables it again.
					orderButton.setEnabled(false);
					getButtonIsEnable = false;

					operFlag = "checkNum";
					Map paramMap = new HashMap();
					paramMap.put("phoneNo", telNum.getText().toString().trim());
					commonTask.setModelName("/smg/genvalidatecode");
					commonTask.setParamMap(paramMap);
					commonTask.execute();

					// Counts down on a background thread and posts an empty message each second so
					// handler redraws the label from closingTime. If myOrderGetTime were 60, the
					// label would show 59 down to 1. The thread then resets closingTime and
					// re-enables the button.
					new Thread(new Runnable() {
						public void run() {
							timeFlag = true;
							while (timeFlag) {
								closingTime--;
								if (closingTime > 1) {
									handler.sendMessage(new Message());
								} else {
									timeFlag = false;
									handler.sendMessage(new Message());
								}
								try {
									Thread.sleep(1000);
								} catch (InterruptedException e) {
								}
							}
							// Reset comes before getButtonIsEnable becomes true, so the final
							// message shows the ready label and the next tap starts from the full
							// time.
							closingTime = DataDictionary.myOrderGetTime;
							getButtonIsEnable = true;
							handler.sendMessage(new Message());
						}
					}).start();
				} else {
					showHintDialog("提示", "手机号码格式不正确！","关闭");
				}
			}
		}
	};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initCommonParam(1, R.layout.myorder_query, "私 人 订 制", backButtonOnClickListener, null);
		publicSp = getSharedPreferences("DaLianPortnet",MODE_PRIVATE);
		orderPhoneNum = publicSp.getString("orderPhoneNum", "");
		orderCheckNum = publicSp.getString("orderCheckNum", "");
		orderDate = publicSp.getString("orderDate", "");
		
		Intent returnIntent=this.getIntent();
		String returnString = returnIntent.getStringExtra("results");
		// The "results" extra must be present and contain a comma; otherwise these splits throw
		// and the screen fails to open.
		modelFlag = returnString.split(",")[0];
		modelOperFlag = returnString.split(",")[1];
		otherReturnString = returnIntent.getStringExtra("others");
		initPhoneNum = Lib.transferNullToString(returnIntent.getStringExtra("phoneNum"), null);

		widthPixels = this.getResources().getDisplayMetrics().widthPixels;
		// The swipe threshold is a tenth of the screen width, used for both distance and speed in
		// onFling.
		slipDistance = widthPixels / 10;
		commonback = (ViewGroup) findViewById(R.myorder.commonback);
		commonback.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return mGesture.onTouchEvent(event);
			}
		});
		
		orderButton = (Button) findViewById(R.myorderquery.orderButton);
		orderButton.setOnClickListener(orderButtonOnClickListener);
		
		getButton = (Button) findViewById(R.myorderquery.getButton);
		getButton.setOnClickListener(getButtonOnClickListener);

		telNum = (EditText) findViewById(R.myorderquery.telnum);
		telNum.setInputType(InputType.TYPE_CLASS_PHONE);
		// When the caller supplies a number, it is shown and locked so that only that number can
		// be verified.
		if(!"".equals(initPhoneNum)){
			telNum.setText(initPhoneNum);
			telNum.setEnabled(false);
		}

		checkNum = (EditText) findViewById(R.myorderquery.checkNum);
		checkNum.setInputType(InputType.TYPE_CLASS_PHONE);
		// Keeps the order button enabled exactly while the code field is non-empty.
		checkNum.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (!"".equals(s.toString())) {
					orderButton.setBackgroundResource(R.drawable.commonbuttonselector);
					orderButton.setEnabled(true);
				}else{
					orderButton.setBackgroundResource(R.drawable.commongraybutton);
					orderButton.setEnabled(false);
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});

		// Created on the UI thread so the countdown thread can update the button through it; the
		// message contents are ignored and only the shared fields are read.
		handler = new Handler() {
			@Override
			public void handleMessage(android.os.Message msg) {
				if (!getButtonIsEnable) {
					getButton.setTextSize(13);
					getButton.setText("获取验证码("
							+ closingTime + "秒)");
					getButton.setEnabled(false);
				} else {
					getButton.setTextSize(15);
					getButton.setText("获取验证码");
					getButton.setEnabled(true);
					getButton.setBackgroundResource(R.drawable.commonbuttonselector);
				}
			}
		};
		
		showHintDialog("提示",
				" 1. 本功能免费提供短信推送订制及查询的服务，需要进行手机号验证。\n"
				+"2. 验证状态有效期14天，过期后如变更订制内容需重新验证。",
				"关闭");

		// Shared by both buttons; each use sets the model name and parameters just before execute.
		commonTask = new CommonTask(this,true);
		setWaitingString("请等待...");
	}

	/**
	 * Expects JSON with "status" and "results". Any non-OK status shows "results" in a dialog,
	 * while an OK reply to the code request changes nothing.
	 */
	public void onTaskSucess(String tag, String result) {
		JSONObject jsonObject = JSONObject.fromObject(result);
		String returnStatus = jsonObject.getString("status");
		String returnResult = jsonObject.getString("results");

		if ("OK".equals(returnStatus)) {
			if ("order".equals(operFlag)) {
				// Saves the verified pair with today's date in yyyy-MM-dd form, which onCreate
				// reads back as orderDate.
				Editor editor = publicSp.edit();
				editor.putString("orderPhoneNum", telNum.getText().toString().trim());
				editor.putString("orderCheckNum", currentCheckNum);
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				String nowDate = sdf.format(new Date());
				editor.putString("orderDate", nowDate);
				editor.commit();
				
				Toast.makeText(this, returnResult,
						Toast.LENGTH_LONG).show();
				
				// "myOrder" opens the detail screen with CLEAR_TOP; "ship", "dctl" and "yidu"
				// return result code 1 with the three values; any other flag just closes.
				if("myOrder".equals(modelFlag)){
					Intent intent = new Intent(MyOrderQueryActivity.this,MyOrderDetailActivity.class);
			  		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			  		startActivity(intent);
					MyOrderQueryActivity.this.finish();
				}else if("ship".equals(modelFlag)){
					Intent intent = new Intent();
					intent.putExtra("orderPhoneNum", telNum.getText().toString().trim());
					intent.putExtra("orderCheckNum", currentCheckNum);
					intent.putExtra("orderDate", nowDate);
					MyOrderQueryActivity.this.setResult(1, intent);
					MyOrderQueryActivity.this.finish();
				}else if("dctl".equals(modelFlag)){
					Intent intent = new Intent();
					intent.putExtra("orderPhoneNum", telNum.getText().toString().trim());
					intent.putExtra("orderCheckNum", currentCheckNum);
					intent.putExtra("orderDate", nowDate);
					MyOrderQueryActivity.this.setResult(1, intent);
					MyOrderQueryActivity.this.finish();
				}else if("yidu".equals(modelFlag)){
					Intent intent = new Intent();
					intent.putExtra("orderPhoneNum", telNum.getText().toString().trim());
					intent.putExtra("orderCheckNum", currentCheckNum);
					intent.putExtra("orderDate", nowDate);
					MyOrderQueryActivity.this.setResult(1, intent);
					MyOrderQueryActivity.this.finish();
				}else{
					MyOrderQueryActivity.this.finish();
				}
			}
		}else{
			showHintDialog("提示",returnResult,"关闭");
		}
	}

}
