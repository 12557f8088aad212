/*
 * Shows and changes one phone number's SMS subscriptions for terminal stop/resume notices and
 * grain price notices, and lists its ship berthing reminders. onCreate reads the bound phone
 * number, verification code and order date from shared preferences and, when all three are
 * present, sends a status query. onTaskSucess then sets both switch images and builds one row per
 * ship entry. Each switch tap may first check whether the order has expired, then confirms an
 * unsubscribe, offers binding or confirms a subscribe, and sends the request through commonTask.
 * Most requests share that one task and callback, so operFlag is set before each execute to tell
 * the callback which response has arrived.
 */
package com.tallenor.activity.myorder;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallenor.R;
import com.tallenor.activity.MainActivity;
import com.tallenor.common.BaseActivity;
import com.tallenor.common.DataDictionary;
import com.tallenor.common.Lib;
import com.tallenor.dialog.MyOrderDetailDialog;
import com.tallenor.dialog.MyOrderTimeOutDialog;
import com.tallenor.dialog.MyOrderTipDialog;
import com.tallenor.task.CommonTask;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class MyOrderDetailActivity extends BaseActivity {

	private ViewGroup commonback;
	private SharedPreferences publicSp;
	private String orderPhoneNum;
	private String orderCheckNum;
	private String orderDate;

	private LinearLayout totalOrder;
	private LinearLayout shipLinear;
	private TextView shipsmsNodata;

	private Button workSmsDetail;
	private Button foodSmsDetail;
	private Button boxDetail;
	private Button shipDetail;

	private ImageView workSmsSwitch;
	private ImageView foodSmsSwitch;

	/**
	 * Mirrors the subscription shown by the switch image: true means subscribed, so a tap offers
	 * to unsubscribe. Only server responses in onTaskSucess change it, never the tap itself.
	 */
	private boolean workSmsSwitchFlag = false;
	private boolean foodSmsSwitchFlag = false;

	private Button changeOrderIdButton;
	private TextView orderIdView;

	/**
	 * Set once all three preference values are non-empty at startup, and cleared again if the
	 * status query fails, which sends later switch taps to the bind prompt.
	 */
	private boolean isUsed = false;
	/**
	 * Names the request now in flight. onTaskSucess branches on this value, not on its tag
	 * argument, so it must be assigned before every execute or the response is handled as the
	 * wrong request.
	 */
	private String operFlag = "";

	private CommonTask commonTask;
	private CommonTask refreshTask;

	/**
	 * Used only to cut the shifted date down to day precision as yyyy-MM-dd text, so it can pass
	 * through java.sql.Date.valueOf and be compared with orderDate by whole days.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	// 是否已经过期
	private boolean isOverTime = false;

	private int widthPixels;// 屏幕宽度
	/**
	 * One tenth of the screen width. It is the minimum rightward travel in pixels and also the
	 * minimum horizontal speed in pixels per second that a fling needs to close the screen.
	 */
	private int slipDistance = 0;

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		initCommonParam(1, R.layout.myorder_detail, "私 人 订 制",
				backButtonOnClickListener, null);

		widthPixels = getResources().getDisplayMetrics().widthPixels;
		// For example, a screen 1080 pixels wide gives 1080 / 10 = 108.
		slipDistance = widthPixels / 10;

		commonback = (ViewGroup) findViewById(R.myorder.commonback);
		// The root view gets the swipe listener so a fling over any empty part of the screen
		// reaches the gesture detector.
		commonback.setOnTouchListener(viewOnTouchListener);

		// All three values must be non-empty for the screen to count as bound, and orderDate must
		// be yyyy-m-d text, because java.sql.Date.valueOf parses it later.
		publicSp = getSharedPreferences("DaLianPortnet", MODE_PRIVATE);
		// 读取已绑定的手机号码、验证码和订制日期
		orderPhoneNum = publicSp.getString("orderPhoneNum", "");
		orderCheckNum = publicSp.getString("orderCheckNum", "");
		orderDate = publicSp.getString("orderDate", "");

		totalOrder = (LinearLayout) this
				.findViewById(R.myorderdetail.totalOrder);

		shipLinear = (LinearLayout) findViewById(R.myorderdetail.shipsmsLinear);
		shipsmsNodata = (TextView) findViewById(R.myorderdetail.shipsmsNodata);

		// The four detail buttons only open a dialog with a fixed description and title. They read
		// and change no state.
		workSmsDetail = (Button) findViewById(R.myorderdetail.workSmsDetail);
		workSmsDetail.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				MyOrderDetailDialog dialog = new MyOrderDetailDialog(
						MyOrderDetailActivity.this, R.style.myOrderDialog,
						"本服务提供大连集装箱码头(DCT)，大连港湾集装箱码头(DPCM)和大连国际集装箱码头(DICT)停复工即时短信。",
						"码头停复工短信");
				dialog.show();
			}
		});

		foodSmsDetail = (Button) findViewById(R.myorderdetail.foodSmsDetail);
		foodSmsDetail.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				MyOrderDetailDialog dialog = new MyOrderDetailDialog(
						MyOrderDetailActivity.this, R.style.myOrderDialog,
						"本服务提供大连港玉米平仓价格短信,信息更新频率为10天 (每月4日，14日，24日)。", "粮食价格信息短信");
				dialog.show();
			}
		});

		shipDetail = (Button) findViewById(R.myorderdetail.shipDetail);
		shipDetail.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				MyOrderDetailDialog dialog = new MyOrderDetailDialog(
						MyOrderDetailActivity.this,
						R.style.myOrderDialog,
						"本服务提供大连港码头船舶作业动态即时短信 （暂时只提供“船舶实际靠泊提醒”短信服务）。"
								+ "您可以根据船名、航次查询船舶实时动态，并根据需要订制船舶实际靠泊提醒短信，订制有效期可任意设定。",
						"船舶作业动态短信");
				dialog.show();
			}
		});

		boxDetail = (Button) findViewById(R.myorderdetail.boxDetail);
		boxDetail.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				MyOrderDetailDialog dialog = new MyOrderDetailDialog(
						MyOrderDetailActivity.this,
						R.style.myOrderDialog,
						"本服务提供大连港集装箱场站集装箱进出动态即时短信 "
								+ "（暂时只提供DCTL场站和毅都集发冷藏箱场地集装箱进场提醒短信服务）。"
								+ "您可以根据箱号或提单号查询集装箱实时动态，并根据需要订制集装箱进场提醒短信，"
								+ "订制有效期可任意设定。", "集装箱进出场动态短信");
				dialog.show();
			}
		});

		workSmsSwitch = (ImageView) findViewById(R.myorderdetail.workSmsSwitch);
		workSmsSwitch.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// The expiry check runs only for a bound number, because only then are the three
				// preference values known to be non-empty.
				if (isUsed) {
					Calendar dateOne = Calendar.getInstance();
					dateOne.setTime(new Date());
					// The order counts as expired when its date falls before today moved forward
					// by DataDictionary.myOrderOverTime days. With an offset of 3, an order date 2
					// days away is expired and one 4 days away is not. Both sides are compared as
					// plain dates, so the time of day has no effect.
					dateOne.add(Calendar.DAY_OF_MONTH, DataDictionary.myOrderOverTime);
					if (java.sql.Date.valueOf(orderDate).before(
							java.sql.Date.valueOf(sdf.format(dateOne.getTime())))) {
						// Nothing in this activity sets this back to false. From here on, taps on
						// either switch only show the timeout dialog again and skip the subscribe
						// and unsubscribe prompts.
						isOverTime = true;
						final MyOrderTimeOutDialog dialog = new MyOrderTimeOutDialog(
								MyOrderDetailActivity.this,
								R.style.myOrderDialog);
						dialog.show();
						// The first button opens the query screen with "myOrder,other" and the
						// phone number. The third opens it with "myOrder,update" and no number.
						// The second only closes the dialog.
						Button button1 = dialog.getButton1();
						button1.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();

								Intent jumpToOrderIntent = new Intent(
										MyOrderDetailActivity.this,
										MyOrderQueryActivity.class);
								jumpToOrderIntent.putExtra("results",
										"myOrder,other");
								jumpToOrderIntent.putExtra("phoneNum",
										orderPhoneNum);
								startActivity(jumpToOrderIntent);

							}
						});
						Button button2 = dialog.getButton2();
						button2.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
						Button button3 = dialog.getButton3();
						button3.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();

								Intent jumpToOrderIntent = new Intent(
										MyOrderDetailActivity.this,
										MyOrderQueryActivity.class);
								jumpToOrderIntent.putExtra("results",
										"myOrder,update");
								startActivity(jumpToOrderIntent);
							}
						});
					}
				}

				// The choice follows the current state. A subscribed service offers an
				// unsubscribe. An unbound screen offers binding. A bound but unsubscribed service
				// offers a subscribe.
				if (!isOverTime) {

					if (workSmsSwitchFlag) {
						final MyOrderTipDialog dialog = new MyOrderTipDialog(
								MyOrderDetailActivity.this,
								R.style.myOrderDialog, "您确定要退订码头停复工短信吗？");
						dialog.show();
						Button yesButton = dialog.getYesButton();
						yesButton.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								// operFlag is set before execute so the shared callback updates
								// the work switch, not the food one, when the reply arrives.
								operFlag = "cancelWork";

								Map paramMap = new HashMap();
								paramMap.put("phoneNo", orderPhoneNum);
								paramMap.put("valiCode", orderCheckNum);
								// type "1" tells /smg/cancelorder that the terminal notices are
								// meant. The grain switch sends "2" to the same endpoint.
								paramMap.put("type", "1");
								commonTask.setModelName("/smg/cancelorder");
								commonTask.setParamMap(paramMap);
								commonTask.execute();
								dialog.dismiss();
							}
						});
						Button noButton = dialog.getNoButton();
						noButton.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
					} else if (!isUsed) {
						final MyOrderTipDialog dialog = new MyOrderTipDialog(
								MyOrderDetailActivity.this,
								R.style.myOrderDialog, "您还未绑定手机号码，是否现在绑定？");
						dialog.show();
						Button yesButton = dialog.getYesButton();
						yesButton.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								// No request is sent here. Binding happens on the query screen,
								// which opens in "myOrder,new" mode.
								jumpTo(MyOrderQueryActivity.class, "myOrder,new");
								dialog.dismiss();
							}
						});
						Button noButton = dialog.getNoButton();
						noButton.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
					} else {
						final MyOrderTipDialog dialog = new MyOrderTipDialog(
								MyOrderDetailActivity.this,
								R.style.myOrderDialog, "您确定要订制码头停复工短信吗？");
						dialog.show();
						Button yesButton = dialog.getYesButton();
						yesButton.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								operFlag = "orderWork";

								Map paramMap = new HashMap();
								paramMap.put("phoneNo", orderPhoneNum);
								paramMap.put("valiCode", orderCheckNum);
								// Subscribing uses its own endpoint and sends no type field,
								// unlike cancelling.
								commonTask.setModelName("/smg/ordertwm");
								commonTask.setParamMap(paramMap);
								commonTask.execute();
								dialog.dismiss();
							}

						});
						Button noButton = dialog.getNoButton();
						noButton.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
					}
				}
			}
		});

		foodSmsSwitch = (ImageView) findViewById(R.myorderdetail.foodSmsSwitch);
		foodSmsSwitch.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// Same expiry check and three-way choice as the terminal switch, but for grain
				// price notices.
				if (isUsed) {
					Calendar dateOne = Calendar.getInstance();
					dateOne.setTime(new Date());
					dateOne.add(Calendar.DAY_OF_MONTH, DataDictionary.myOrderOverTime);
					if (java.sql.Date.valueOf(orderDate).before(
							java.sql.Date.valueOf(sdf.format(dateOne.getTime())))) {
						isOverTime = true;
						final MyOrderTimeOutDialog dialog = new MyOrderTimeOutDialog(
								MyOrderDetailActivity.this,
								R.style.myOrderDialog);
						dialog.show();
						Button button1 = dialog.getButton1();
						button1.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();

								Intent jumpToOrderIntent = new Intent(
										MyOrderDetailActivity.this,
										MyOrderQueryActivity.class);
								jumpToOrderIntent.putExtra("results",
										"myOrder,other");
								jumpToOrderIntent.putExtra("phoneNum",
										orderPhoneNum);
								startActivity(jumpToOrderIntent);
							}
						});
						Button button2 = dialog.getButton2();
						button2.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
						Button button3 = dialog.getButton3();
						button3.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
								Intent jumpToOrderIntent = new Intent(
										MyOrderDetailActivity.this,
										MyOrderQueryActivity.class);
								jumpToOrderIntent.putExtra("results",
										"myOrder,update");
								startActivity(jumpToOrderIntent);
							}
						});
					}
				}

				if (!isOverTime) {

					if (foodSmsSwitchFlag) {
						final MyOrderTipDialog dialog = new MyOrderTipDialog(
								MyOrderDetailActivity.this,
								R.style.myOrderDialog, "您确定要退订粮食价格短信吗？");
						dialog.show();
						Button yesButton = dialog.getYesButton();
						yesButton.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								operFlag = "cancelFood";

								Map paramMap = new HashMap();
								paramMap.put("phoneNo", orderPhoneNum);
								paramMap.put("valiCode", orderCheckNum);
								// type "2" picks the grain subscription at /smg/cancelorder.
								paramMap.put("type", "2");
								commonTask.setModelName("/smg/cancelorder");
								commonTask.setParamMap(paramMap);
								commonTask.execute();
								dialog.dismiss();
							}
						});
						Button noButton = dialog.getNoButton();
						noButton.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
					} else if (!isUsed) {
						final MyOrderTipDialog dialog = new MyOrderTipDialog(
								MyOrderDetailActivity.this,
								R.style.myOrderDialog, "您还未绑定手机号码，是否现在绑定？");
						dialog.show();
						Button yesButton = dialog.getYesButton();
						yesButton.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								jumpTo(MyOrderQueryActivity.class, "myOrder,new");
								dialog.dismiss();
							}
						});
						Button noButton = dialog.getNoButton();
						noButton.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
					} else {
						final MyOrderTipDialog dialog = new MyOrderTipDialog(
								MyOrderDetailActivity.this,
								R.style.myOrderDialog, "您确定要订制粮食价格短信吗？");
						dialog.show();
						Button yesButton = dialog.getYesButton();
						yesButton.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								operFlag = "orderFood";

								Map paramMap = new HashMap();
								paramMap.put("phoneNo", orderPhoneNum);
								paramMap.put("valiCode", orderCheckNum);
								// On success, the "orderFood" flag makes onTaskSucess turn the
								// grain switch on.
								commonTask.setModelName("/smg/orderfoodprice");
								commonTask.setParamMap(paramMap);
								commonTask.execute();
								dialog.dismiss();
							}
						});
						Button noButton = dialog.getNoButton();
						noButton.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
					}
				}
			}
		});

		// It must be created here, before the startup query below calls it. The switch listeners
		// reach it only on a tap, which comes after onCreate has returned.
		commonTask = new CommonTask(MyOrderDetailActivity.this, true);
		// Used only for the status re-query in the "cancelShip" branch of onTaskSucess.
		refreshTask = new CommonTask(MyOrderDetailActivity.this, false);
		this.setWaitingString("请等待...");

		orderIdView = (TextView) this.findViewById(R.myorderdetail.orderId);
		changeOrderIdButton = (Button) this
				.findViewById(R.myorderdetail.changeOrderIdButton);
		changeOrderIdButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				jumpTo(MyOrderQueryActivity.class, "myOrder,update");
			}
		});

		// If any one value is missing, for example a saved phone number with an empty code, no
		// query is sent, isUsed stays false and the empty container is shown at once.
		if ("".equals(orderPhoneNum) || "".equals(orderCheckNum)
				|| "".equals(orderDate)) {
			totalOrder.setVisibility(LinearLayout.VISIBLE);
		} else {

			isUsed = true;
			orderIdView.setText(orderPhoneNum);

			// The status reply both sets the switches and builds the ship list. The container only
			// becomes visible when that reply succeeds.
			operFlag = "queryStatus";

			Map paramMap = new HashMap();
			paramMap.put("phoneNo", orderPhoneNum);
			paramMap.put("valiCode", orderCheckNum);

			commonTask.setModelName("/smg/queryallstatusnew");
			commonTask.setParamMap(paramMap);
			commonTask.execute();
		}
	}

	@Override
	public void onTaskSucess(String tag, String result) {
		// The reply must be JSON with string fields "status" and "results". For the status query,
		// "results" is itself JSON object text; for the other requests it is a message shown to
		// the user.
		JSONObject jsonObject = JSONObject.fromObject(result);
		String returnStatus = jsonObject.getString("status");
		String returnResult = jsonObject.getString("results");

		if ("OK".equals(returnStatus)) {

			if ("queryStatus".equals(operFlag)) {
				JSONObject returnJsonObject = JSONObject
						.fromObject(returnResult);

				// A missing field becomes "". Any value other than "0" or "1" leaves the switch
				// flag and image as they were.
				String terminalWork = Lib.transferNullToString(
						returnJsonObject.optString("terminalWork", ""), null);
				// "1":订制 "0":未订制
				if ("0".equals(terminalWork)) {
					workSmsSwitchFlag = false;
					workSmsSwitch.setImageResource(R.drawable.closebutton);
				} else if ("1".equals(terminalWork)) {
					workSmsSwitchFlag = true;
					workSmsSwitch.setImageResource(R.drawable.openbutton);
				}

				String foodPrice = Lib.transferNullToString(
						returnJsonObject.optString("foodPrice", ""), null);
				// "1":订制 "0":未订制
				if ("0".equals(foodPrice)) {
					foodSmsSwitchFlag = false;
					foodSmsSwitch.setImageResource(R.drawable.closebutton);
				} else if ("1".equals(foodPrice)) {
					foodSmsSwitchFlag = true;
					foodSmsSwitch.setImageResource(R.drawable.openbutton);
				}

				// 船舶作业动态短信
				String shipDynamic = Lib.transferNullToString(
						returnJsonObject.optString("shipDynamic", ""), null);

				// 集装箱进出场通知
				Lib.transferNullToString(
						returnJsonObject.optString("cntrImport", ""), null);

				Log.i("test", "----" + shipDynamic);

				// Old rows are removed first so a repeated status query does not add the same
				// ships twice.
				shipLinear.removeAllViews();
				if (!"".equals(shipDynamic)) {
					shipsmsNodata.setVisibility(TextView.GONE);

					// shipDynamic holds JSON array text with one object per ship reminder. Each
					// object gives one inflated row.
					JSONArray shipArray = JSONArray.fromObject(shipDynamic);
					for (int i = 0; i < shipArray.size(); i++) {

						JSONObject mapObj = shipArray.getJSONObject(i);

						LayoutInflater inflater = LayoutInflater
								.from(MyOrderDetailActivity.this);
						View view = inflater
								.inflate(R.layout.myorder_sms_item, null);
						// Rows get the same swipe listener so a fling that starts on a row still
						// closes the screen.
						view.setOnTouchListener(viewOnTouchListener);
						view.setLongClickable(true);

						Lib.transferNullToString(
								mapObj.optString("baId", ""), null);

						TextView item1 = (TextView) view
								.findViewById(R.myordersms.item1);
						item1.setText(Lib.transferNullToString(
								mapObj.optString("shipName", ""), null));

						TextView item2 = (TextView) view
								.findViewById(R.myordersms.item2);
						item2.setText(Lib.transferNullToString(
								mapObj.optString("voyage", ""), null));

						String validDay = Lib.transferNullToString(
								mapObj.optString("validDay", ""), null);
						if (!"".equals(validDay)) {

							// The day count comes from Lib.getDaySub, given the current moment and
							// validDay.
							long days = Lib.getDaySub(new Date(), validDay);

							TextView item3 = (TextView) view
									.findViewById(R.myordersms.item3);
							TextView item4 = (TextView) view
									.findViewById(R.myordersms.item4);
							// VESSEL_ATU shows 离泊 and VESSEL_ATB shows 靠泊. Any other event type
							// leaves item4 with its layout text.
							if ("VESSEL_ATU".equals(Lib.transferNullToString(
									mapObj.optString("eventtype", ""), ""))) {
								item4.setText("离泊");
							} else if ("VESSEL_ATB"
									.equals(Lib.transferNullToString(
											mapObj.optString("eventtype", ""),
											""))) {
								item4.setText("靠泊");
							}

							// Negative counts are shown as zero. For example, 5 shows "5天", while
							// 0 and -3 both show "0天". Rows without a validDay leave item3 and
							// item4 unset.
							if (days > 0) {
								item3.setText(String.valueOf(days) + "天");
							} else if (days == 0) {
								item3.setText("0天");
							} else {
								item3.setText("0天");
							}
						}

						shipLinear.addView(view);
					}
				} else {
					shipsmsNodata.setVisibility(TextView.VISIBLE);
				}

				// Only a successful status query enables the change button and reveals the
				// container.
				changeOrderIdButton.setEnabled(true);
				totalOrder.setVisibility(LinearLayout.VISIBLE);
			} else if ("cancelWork".equals(operFlag)) {
				workSmsSwitchFlag = false;
				workSmsSwitch.setImageResource(R.drawable.closebutton);
				showHintDialog("提示", returnResult, "关闭");
			} else if ("orderWork".equals(operFlag)) {
				workSmsSwitchFlag = true;
				workSmsSwitch.setImageResource(R.drawable.openbutton);
				showHintDialog("提示", returnResult, "关闭");
			} else if ("cancelFood".equals(operFlag)) {
				foodSmsSwitchFlag = false;
				foodSmsSwitch.setImageResource(R.drawable.closebutton);
				showHintDialog("提示", returnResult, "关闭");
			} else if ("orderFood".equals(operFlag)) {
				foodSmsSwitchFlag = true;
				foodSmsSwitch.setImageResource(R.drawable.openbutton);
				showHintDialog("提示", returnResult, "关闭");
			} else if ("cancelShip".equals(operFlag)) {
				// operFlag is reset before the re-query so its reply is handled by the status
				// branch, which rebuilds the switches and the ship list.
				operFlag = "queryStatus";

				Map paramMap = new HashMap();
				paramMap.put("phoneNo", orderPhoneNum);
				paramMap.put("valiCode", orderCheckNum);

				refreshTask.setModelName("/smg/queryallstatus");
				refreshTask.setParamMap(paramMap);
				refreshTask.execute();

				showHintDialog("提示", returnResult, "关闭");
			}
		} else {

			// A failed status query is treated as unbound. The number is cleared and isUsed reset,
			// so later switch taps offer binding instead of sending requests.
			if ("queryStatus".equals(operFlag)) {
				showHintDialog("提示", "获取短信订制状态错误", "关闭");
				changeOrderIdButton.setEnabled(true);
				orderIdView.setText("");
				isUsed = false;
				totalOrder.setVisibility(LinearLayout.VISIBLE);
			} else {
				// For any other request, a failure leaves the switch flags and images unchanged
				// and only shows the server's message.
				showHintDialog("提示", returnResult, "关闭");
			}
		}
	}

	/**
	 * 返回按钮
	 */
	OnClickListener backButtonOnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Opens the home screen before finishing, so the back button does not return to
			// whatever screen came before this one.
			jumpToHome(MainActivity.class);
			finish();
		}
	};

	OnTouchListener viewOnTouchListener = new OnTouchListener() {
		@Override
		public boolean onTouch(final View v, MotionEvent event) {
			// Returns the detector's result. Because onDown returns true, the view keeps getting
			// the rest of the gesture, which the detector needs to see a fling.
			return mGesture.onTouchEvent(event);
		}
	};

	/**
	 * As a field initializer, this runs before onCreate. viewOnTouchListener, declared above it,
	 * reads mGesture only when a touch happens, so the declaration order does not matter.
	 */
	GestureDetector mGesture = new GestureDetector(
			new GestureDetector.OnGestureListener() {
				@Override
				public boolean onDown(MotionEvent e) {
					// Claiming the down event is what lets the later move and up events arrive
					// here.
					return true;
				}

				@Override
				public boolean onFling(MotionEvent e1, MotionEvent e2,
						float velocityX, float velocityY) {
					try {
						System.out.println(e1.getX());
						System.out.println(e2.getX());
						System.out.println(slipDistance);
						// Only a rightward swipe counts. With slipDistance 108, going from x=100
						// to x=300 (200 > 108) at 500 px/s closes the screen. A leftward swipe
						// gives a negative difference and never does.
						if ((e2.getX() - e1.getX()) > slipDistance
								&& Math.abs(velocityX) > slipDistance) {
							finish();
						}

					} catch (Exception e) {
					}
					// Reports the fling as handled whether or not the screen closes.
					return true;
				}

				@Override
				public void onLongPress(MotionEvent e) {
				}

				@Override
				public boolean onScroll(MotionEvent e1, MotionEvent e2,
						float distanceX, float distanceY) {
					// Scrolls are reported as unhandled; they only matter as part of a fling.
					return false;
				}

				@Override
				public void onShowPress(MotionEvent e) {
				}

				@Override
				public boolean onSingleTapUp(MotionEvent e) {
					// Taps are reported as unhandled, so touching a row triggers nothing here.
					return false;
				}
			});

}
