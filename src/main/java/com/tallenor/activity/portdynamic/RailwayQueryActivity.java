/*
 * Queries a container's sea-rail transport status by box number and an optional date range, keeps
 * a swipeable strip of past box numbers, and shows an auto-advancing ad gallery. onCreate loads
 * the ad settings from a local XML file or downloads them, binds the form, and starts a timer task
 * and a helper thread that pause and resume gallery scrolling across onPause and onResume. The
 * query button checks the fields, sends cntrN, startDt and endDt through CommonTask to the
 * /cntr/querympcdynamic model, and records the box number in a history list saved as JSON in
 * shared preferences. onTaskSucess forwards an OK result to RailwayResultActivity, and closing any
 * hint dialog clears the form.
 */
package com.tallenor.activity.portdynamic;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.tallenor.R;
import com.tallenor.activity.MainActivity;
import com.tallenor.common.Lib;
import com.tallenor.common.PortDynamicBaseActivity;
import com.tallenor.common.ader.AderHelp;
import com.tallenor.common.ader.GuideRailGallery;
import com.tallenor.common.ader.ImageRailGalleryAdapter;
import com.tallenor.common.ader.ParseAderXmlService;
import com.tallenor.common.adernew.ImageCallBack;
import com.tallenor.common.adernew.MyAsynctask;
import com.tallenor.common.adernew.XmlTools;
import com.tallenor.task.CommonTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import net.sf.json.JSONObject;

/**
 * 铁路联运查询
 *
 */
public class RailwayQueryActivity extends PortDynamicBaseActivity implements
		GestureDetector.OnGestureListener, MyAsynctask.HttpDownloadedListener {
	/**
	 * Box-number input. Its trimmed, upper-cased text is both the cntrN request parameter and the
	 * value1 of each history entry.
	 */
	private EditText boxNum;
	/**
	 * Default range labels: starttimetext holds textTime() (ten days back) and endtimetext holds
	 * textTimeEnd() (today). Their text is sent whenever the user leaves the matching picker field
	 * empty.
	 */
	private TextView starttimetext;
	private TextView endtimetext;
	/**
	 * Title rows stay visible until a date is picked. Picking a date hides the row and shows
	 * sellStartTime or sellEndTime in its place.
	 */
	private LinearLayout sellStartTimeLinearLayout;
	private LinearLayout sellEndTimeLinearLayout;
	private Button queryButton;
	private SharedPreferences publicSp;
	/**
	 * Raw JSON read from the railwayQueryHistory preference in onResume. An empty string means
	 * there is no saved history.
	 */
	private String railwayQueryHistory;
	/**
	 * The full history is what gets written back to preferences. showRailwayQueryHistoryList is
	 * derived from it by Lib.getShowHistoryList, and the strip reads its entries from that derived
	 * list.
	 */
	private List<Map<String, String>> railwayQueryHistoryList;
	private List<Map<String, String>> showRailwayQueryHistoryList;
	private LinearLayout linearLayout;
	private TextSwitcher textSwitcher;
	private ImageView leftArrow;
	private ImageView rightArrow;
	/**
	 * Minimum fling distance in pixels and minimum horizontal speed in pixels per second. It is
	 * set to a tenth of the screen width, e.g. 108 on a 1080-pixel-wide screen.
	 */
	private int slipDistance = 0;
	/**
	 * History entry currently shown in the strip. A single tap copies its value1 into the box
	 * field.
	 */
	private Map<String, String> currentHistoryMap = new HashMap<String, String>();
	GestureDetector mGesture = null;
	/**
	 * Position in the history strip. Every query resets it to 0, and onFling clamps it to the list
	 * bounds.
	 */
	private int index = 0;
	public GuideRailGallery images_ga;
	private AderHelp mAderHelp;
	/**
	 * init seeds this bitmap cache with the icon bitmap under the key background_non_load.
	 */
	public HashMap<String, Bitmap> imagesCache = new HashMap<String, Bitmap>();
	private int positon = 0;
	private boolean isConnect;
	private Thread timeThread = null;
	/**
	 * Resume signal. onResume clears it, and the helper thread then wakes the gallery task and
	 * sets it back to true.
	 */
	public boolean timeFlag = true;
	/**
	 * Ends the helper thread's loop. It is volatile so that the write in onDestroy is seen by that
	 * thread.
	 */
	private volatile boolean isExit = false;
	/**
	 * Gallery tick task. Its monitor is used for waiting and waking, so both the helper thread and
	 * onDestroy lock it before calling notifyAll.
	 */
	public ImageTimerTask timeTaks = null;
	int gallerypisition = 0;
	private CommonTask commonTask;
	private int widthPixels;
	Intent intent;
	Uri uri;
	/**
	 * Gallery image addresses in fixed order, adverUrl1 to adverUrl3. A clicked position taken
	 * modulo 3 maps back to adverText1 to adverText3.
	 */
	public List<String> urls;
	/**
	 * Ad image addresses and click-through links, filled from the parsed ad XML by initData or
	 * onDownloaded.
	 */
	private String adverUrl1, adverUrl2, adverUrl3, adverText1, adverText2,
			adverText3;
	HashMap<String, String> mHashMap;
	FileInputStream mFileInputStream = null;
	/**
	 * Spinner shown only while the ad XML downloads. onDownloaded dismisses it.
	 */
	private ProgressDialog mProgressDialog;
	// 返回按钮
	View.OnClickListener backButtonOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Calls closeAdvertRunnable, opens MainActivity, then finishes this screen so it is
			// removed from the back stack.
			closeAdvertRunnable();
			jumpToHome(MainActivity.class);
			finish();
		}
	};
	// 移动门户按钮
	View.OnClickListener homeButtonOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			closeAdvertRunnable();
			jumpToHome(MainActivity.class);
			finish();
		}
	};
	private TextView sellStartTime, sellEndTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Hands the railway_query layout, the screen title and the back listener to the base class
		// before any of the view lookups below. No home listener is passed here.
		initCommonParam(1, R.layout.railway_query, "海 铁 联 运",
				backButtonOnClickListener, null);
		initBottomMeu(4);
		// Network state is sampled once, here. initData uses it to decide whether the ad XML can
		// be downloaded when there is no local copy.
		isConnect = XmlTools.isNetworkConnected(RailwayQueryActivity.this);
		initData();
		publicSp = getSharedPreferences("DaLianPortnet", MODE_PRIVATE);
		boxNum = (EditText) findViewById(R.railwayquery.boxNum);
		sellStartTimeLinearLayout = (LinearLayout) findViewById(R.railwayquery.setStartTimeTitleLinearLayout);
		sellEndTimeLinearLayout = (LinearLayout) findViewById(R.railwayquery.setEndTimeTitleLinearLayout);
		sellStartTime = (TextView) findViewById(R.railwayquery.startTime);
		sellEndTime = (TextView) findViewById(R.railwayquery.endTime);
		// Both title rows start visible. onResume hides the chosen-date TextViews again until a
		// date is picked.
		sellStartTimeLinearLayout.setVisibility(View.VISIBLE);
		sellEndTimeLinearLayout.setVisibility(View.VISIBLE);
		starttimetext = (TextView) findViewById(R.railwayquery.starttimetext);
		// Default range labels are unpadded, so a month index of 2 is written as 3 with no leading
		// zero.
		starttimetext.setText(textTime());
		endtimetext = (TextView) findViewById(R.railwayquery.endtimetext);
		endtimetext.setText(textTimeEnd());
		queryButton = (Button) findViewById(R.railwayquery.queryButton);
		queryButton.setOnClickListener(queryButtonOnClickListener);
		sellStartTimeLinearLayout
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Seeds the start picker ten days back, matching textTime's default. The
						// values are recomputed on every click, so an earlier pick is never reused
						// as the dialog's starting date.
						Calendar cal = Calendar.getInstance();
						cal.add(cal.DATE, -10);
						mYear0 = cal.get(Calendar.YEAR);
						mMonth0 = cal.get(Calendar.MONTH);
						mDay0 = cal.get(Calendar.DAY_OF_MONTH);
						onDateDialog(0);
					}
				});
		sellEndTimeLinearLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Seeds the end picker at today. Calendar.MONTH is zero-based, which is what
				// DatePickerDialog expects.
				Calendar cal = Calendar.getInstance();
				mYear1 = cal.get(Calendar.YEAR);
				mMonth1 = cal.get(Calendar.MONTH);// 获取当前月份
				mDay1 = cal.get(Calendar.DAY_OF_MONTH);
				onDateDialog(1);
			}
		});
		// Tapping the shown start date reopens the same picker as its title row does.
		sellStartTime.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Calendar cal = Calendar.getInstance();
				cal.add(cal.DATE, -10);
				mYear0 = cal.get(Calendar.YEAR);
				mMonth0 = cal.get(Calendar.MONTH);
				mDay0 = cal.get(Calendar.DAY_OF_MONTH);
				onDateDialog(0);
			}
		});
		sellEndTime.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Calendar cal = Calendar.getInstance();
				mYear1 = cal.get(Calendar.YEAR);
				mMonth1 = cal.get(Calendar.MONTH);// 获取当前月份
				mDay1 = cal.get(Calendar.DAY_OF_MONTH);
				onDateDialog(1);
			}
		});
		linearLayout = (LinearLayout) findViewById(R.railwayquery.historyRect);
		// The activity itself is the gesture listener. The history row forwards every touch to
		// this detector, so flings and taps drive the history strip.
		mGesture = new GestureDetector(this);
		textSwitcher = (TextSwitcher) findViewById(R.railwayquery.historyText);
		leftArrow = (ImageView) findViewById(R.railwayquery.leftarrow);
		rightArrow = (ImageView) findViewById(R.railwayquery.rightarrow);
		widthPixels = getResources().getDisplayMetrics().widthPixels;
		slipDistance = widthPixels / 10;
		linearLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent event) {
				// For ACTION_DOWN the detector returns true, because onDown returns true.
				// Returning that result keeps the row receiving the rest of the gesture.
				return mGesture.onTouchEvent(event);
			}
		});
		textSwitcher.setFactory(new ViewSwitcher.ViewFactory() {

			@Override
			public View makeView() {
				// The switcher calls this factory once for each of its two child views. Each view
				// is single-line with an end ellipsis, so a long box number never wraps.
				TextView tv = new TextView(RailwayQueryActivity.this);
				tv.setLayoutParams(new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT,
						FrameLayout.LayoutParams.MATCH_PARENT));
				tv.setTextSize(13);
				tv.setTextColor(Color.rgb(49, 49, 51));
				tv.setSingleLine(true);
				tv.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
				tv.setGravity(Gravity.LEFT);
				tv.setGravity(Gravity.CENTER_VERTICAL);
				// Adds 8dp of left and bottom padding, converted to pixels by Lib.dip2px.
				tv.setPadding(Lib.dip2px(RailwayQueryActivity.this, 8), 0, 0,
						Lib.dip2px(RailwayQueryActivity.this, 8));

				return tv;
			}

		});
		// One CommonTask serves every query. A new model name and parameter map are set on it
		// before each execute.
		commonTask = new CommonTask(this, true);
		setWaitingString("请等待...");
		timeTaks = new ImageTimerTask();
		// First tick comes after 5 seconds, then one every 5 seconds. autoGallery is a field
		// initialised at construction, so it already exists when this runs.
		autoGallery.scheduleAtFixedRate(timeTaks, 5000, 5000);
		// 每 1.5 秒恢复一次被暂停的自动轮播任务
		timeThread = new Thread() {
			// Acts only when onResume has cleared timeFlag. For example, after a pause and resume,
			// the blocked task is released within about 1.5 seconds and the gallery starts moving
			// again on its next tick.
			public void run() {
				while (!isExit) {
					try {
						Thread.sleep(1500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					// notifyAll needs the task's monitor, which is the same monitor the task waits
					// on in run.
					synchronized (timeTaks) {
						if (!timeFlag) {
							timeTaks.timeCondition = true;
							timeTaks.notifyAll();
						}

					}
					// Resetting the flag to true on every pass means one onResume produces exactly
					// one wake-up, not one per loop.
					timeFlag = true;
				}
			}
		};
		timeThread.start();
	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	/**
	 * Builds the ad gallery from the three ad addresses. It runs only after the ad XML has been
	 * handled, from either initData or onDownloaded.
	 */
	private void init() {
		Bitmap image;
		image = BitmapFactory.decodeResource(getResources(),
				R.drawable.icon);// 加载替换的图片
		// Stores a placeholder bitmap under background_non_load in the cache.
		imagesCache.put("background_non_load", image);

		images_ga = (GuideRailGallery) findViewById(R.id.image_wall_gallery);
		images_ga.setImageActivity(this);
		urls = new ArrayList<String>();
		
		urls.add(adverUrl1);
		urls.add(adverUrl2);
		urls.add(adverUrl3);
		// With no first ad address the gallery is hidden, but it still gets its adapter and click
		// handler.
		if (adverUrl1 == null) {
			images_ga.setVisibility(View.INVISIBLE);
		}
		ImageRailGalleryAdapter imageAdapter = new ImageRailGalleryAdapter(
				urls, RailwayQueryActivity.this);
		images_ga.setAdapter(imageAdapter);
		images_ga.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						int i = position;
						System.out.println(position + "arg2");
						// Folds repeating positions back onto the three ads, e.g. position 4
						// becomes 1 and opens adverText2.
						if (i > 2) {
							i %= 3;
						}
						switch (i) {

						case 0:
							// An empty link means the ad has no target, so no viewer is started.
							if(!"".equals(adverText1)){
							uri = Uri.parse(adverText1);
							intent = new Intent(Intent.ACTION_VIEW, uri);
							startActivity(intent);
							}
							break;
						case 1:
							if(!"".equals(adverText2)){
							uri = Uri.parse(adverText2);
							intent = new Intent(Intent.ACTION_VIEW, uri);

							startActivity(intent);
							}
							break;
						case 2:
							if(!"".equals(adverText3)){
							uri = Uri.parse(adverText3);
							intent = new Intent(Intent.ACTION_VIEW, uri);

							startActivity(intent);
							}
							break;

						}
					}
				});
	}
	
	/**
	 * Dates the pickers open on: suffix 0 for the start, 1 for the end. Months are zero-based
	 * whenever a dialog reads them.
	 */
	private int mYear0;
	private int mMonth0;
	private int mDay0;
	private int mYear1;
	private int mMonth1;
	private int mDay1;
	
	private DatePickerDialog.OnDateSetListener mDateSetListener0 =
	    new DatePickerDialog.OnDateSetListener() {

	        public void onDateSet(DatePicker view, int year, 
	                              int monthOfYear, int dayOfMonth) {
	            // Builds a yyyy-MM-dd label. monthOfYear is zero-based, so 8 becomes 09 and 10
	            // becomes 11. Days below 10 get a leading zero, e.g. 5 becomes 05.
	            mYear0 = year;
	            String mm;
				if (monthOfYear <= 9) {
					mMonth0 = monthOfYear + 1;
					// monthOfYear 9 becomes 10, which needs no padding.
					if (mMonth0 == 10) {
						mm = mMonth0 + "";
					} else {
						mm = "0" + mMonth0;
					}
				} else {
					mMonth0 = monthOfYear + 1;
					mm = String.valueOf(mMonth0);
				}
				String dd;
				if (dayOfMonth <= 9) {
					mDay0 = dayOfMonth;
					dd = "0" + mDay0;
				} else {
					mDay0 = dayOfMonth;
					dd = String.valueOf(mDay0);
				}
	            mDay0 = dayOfMonth;
	            // Swaps the title row for the chosen date. That text becomes the start date the
	            // query checks and sends.
	            sellStartTimeLinearLayout.setVisibility(View.GONE);
				sellStartTime.setVisibility(View.VISIBLE);
				sellStartTime.setText(new StringBuilder().append(mYear0).append("-")
						.append(mm).append("-").append(dd));
				// Returns mMonth0 to zero-based form for the picker.
				mMonth0 = mMonth0 - 1;
	        }
	    };
	
	/**
	 * Same formatting as mDateSetListener0, but it writes to the end-date fields and to
	 * sellEndTime.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener1 =
		    new DatePickerDialog.OnDateSetListener() {

		        public void onDateSet(DatePicker view, int year, 
		                              int monthOfYear, int dayOfMonth) {
		            mYear1 = year;
		            String mm;
					if (monthOfYear <= 9) {
						mMonth1 = monthOfYear + 1;
						if (mMonth1 == 10) {
							mm = mMonth1 + "";
						} else {
							mm = "0" + mMonth1;
						}
					} else {
						mMonth1 = monthOfYear + 1;
						mm = String.valueOf(mMonth1);
					}
					String dd;
					if (dayOfMonth <= 9) {
						mDay1 = dayOfMonth;
						dd = "0" + mDay1;
					} else {
						mDay1 = dayOfMonth;
						dd = String.valueOf(mDay1);
					}
		            mDay1 = dayOfMonth;
		            sellEndTimeLinearLayout.setVisibility(View.GONE);
					sellEndTime.setVisibility(View.VISIBLE);
					sellEndTime.setText(new StringBuilder().append(mYear1).append("-")
							.append(mm).append("-").append(dd));
					mMonth1 = mMonth1 - 1;
		        }
		    };
	
	/**
	 * Shows the start picker for id 0 and the end picker for any other id. The dialog is shown
	 * directly, so the method always returns null.
	 */
	protected Dialog onDateDialog(int id) {
		
	    if (id == 0) {
	        	new DatePickerDialog(this,
		                mDateSetListener0,
		                mYear0, mMonth0, mDay0).show();
	    } else {
	        	new DatePickerDialog(this,
		                mDateSetListener1,
		                mYear1, mMonth1, mDay1).show();
	    }
	    return null;
	}
	
	/**
	 * Branches on which fields are filled. A missing box number only shows a hint, and any empty
	 * date falls back to its default label. Every branch with at least one picked date checks the
	 * range first.
	 */
	View.OnClickListener queryButtonOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			hideKeyboard();
			// All three fields set: the picked dates are compared and sent as they are.
			if (!"".equals(boxNum.getText().toString().trim())
					&& !"".equals(sellStartTime.getText().toString().trim())
					&& !"".equals(sellEndTime.getText().toString().trim())) {
				index=0;
				// A positive day count is treated as the end date falling before the start date.
				// It stops the request and shows a hint.
				double startend = Lib.nDaysBetweenTwoDate(sellStartTime
						.getText().toString().trim(), sellEndTime.getText()
						.toString().trim());
				if(startend>0){
					RailwayQueryActivity.super.showHintDialog("提示", "截止日期必须大于等于起始日期", "关闭"); 
				}else{

				Map<String, String> paramMap = new HashMap<String, String>();
				// Upper-casing gives the request and the history the same spelling, e.g. abc1
				// becomes ABC1.
				paramMap.put("cntrN", boxNum.getText().toString().trim()
						.toUpperCase());
				paramMap.put("startDt", sellStartTime.getText().toString()
						.trim());
				paramMap.put("endDt", sellEndTime.getText().toString().trim());
				// The request starts before the history is updated, so a box number already in
				// history still triggers a query.
				commonTask.setModelName("/cntr/querympcdynamic");
				commonTask.setParamMap(paramMap);
				commonTask.execute();
				Map<String, String> vo = new HashMap<String, String>();
				vo.put("titleName1", "箱号");
				vo.put("value1", boxNum.getText().toString().trim()
						.toUpperCase());
				// A null result means the box number is not yet in history. Any other result
				// replaces the list, and the entry is then added again.
				List<Map<String, String>> isHaveHistory = Lib
						.mapIsExistInList(railwayQueryHistoryList, vo);
				if (isHaveHistory == null) {
					railwayQueryHistoryList = Lib.addHistoryList(
							railwayQueryHistoryList, vo);
					showRailwayQueryHistoryList = Lib
							.getShowHistoryList(railwayQueryHistoryList);
					// For a new entry the strip shows its first item. The left arrow stays hidden,
					// and the right arrow appears only when there is more than one item.
					Map<String, String> tempVO = showRailwayQueryHistoryList
							.get(0);
					textSwitcher.setText(tempVO.get("value1"));
					if (showRailwayQueryHistoryList.size() == 1) {
						leftArrow.setVisibility(Button.INVISIBLE);
						rightArrow.setVisibility(Button.INVISIBLE);
					} else {
						leftArrow.setVisibility(Button.INVISIBLE);
						rightArrow.setVisibility(Button.VISIBLE);
					}
					currentHistoryMap = tempVO;
				} else {
					railwayQueryHistoryList = isHaveHistory;
					railwayQueryHistoryList = Lib.addHistoryList(
							railwayQueryHistoryList, vo);
					showRailwayQueryHistoryList = Lib
							.getShowHistoryList(railwayQueryHistoryList);
				}
				linearLayout.setVisibility(View.VISIBLE);
				// commit writes the history synchronously, so onResume reads the updated JSON.
				SharedPreferences.Editor editor = publicSp.edit();
				editor.putString("railwayQueryHistory",
						Lib.listToJson(railwayQueryHistoryList));
				editor.commit();
			}}else if ("".equals(boxNum.getText().toString().trim())) {
				showHintDialog("提示", "箱号不能为空", "关闭");
			} else if ("".equals(sellStartTime.getText().toString().trim())
					&& !"".equals(sellEndTime.getText().toString().trim())) {
				// Start empty, end picked: the default start label from textTime is checked
				// against the picked end and sent with it.
				index=0;
				double startend = Lib.nDaysBetweenTwoDate(starttimetext
						.getText().toString().trim(), sellEndTime.getText()
						.toString().trim());
				if(startend>0){
					RailwayQueryActivity.super.showHintDialog("提示", "截止日期必须大于等于起始日期", "关闭"); 
				}else{
				Map<String, String> paramMap = new HashMap<String, String>();
				paramMap.put("cntrN", boxNum.getText().toString().trim()
						.toUpperCase());
				paramMap.put("startDt", starttimetext.getText().toString()
						.trim());
				paramMap.put("endDt", sellEndTime.getText().toString().trim());
				commonTask.setModelName("/cntr/querympcdynamic");
				commonTask.setParamMap(paramMap);
				commonTask.execute();
				Map<String, String> vo = new HashMap<String, String>();
				vo.put("titleName1", "箱号");
				vo.put("value1", boxNum.getText().toString().trim()
						.toUpperCase());
				List<Map<String, String>> isHaveHistory = Lib
						.mapIsExistInList(railwayQueryHistoryList, vo);
				if (isHaveHistory == null) {
					railwayQueryHistoryList = Lib.addHistoryList(
							railwayQueryHistoryList, vo);
					showRailwayQueryHistoryList = Lib
							.getShowHistoryList(railwayQueryHistoryList);
					Map<String, String> tempVO = showRailwayQueryHistoryList
							.get(0);
					textSwitcher.setText(tempVO.get("value1"));
					if (showRailwayQueryHistoryList.size() == 1) {
						leftArrow.setVisibility(Button.INVISIBLE);
						rightArrow.setVisibility(Button.INVISIBLE);
					} else {
						leftArrow.setVisibility(Button.INVISIBLE);
						rightArrow.setVisibility(Button.VISIBLE);
					}
					currentHistoryMap = tempVO;
				} else {
					railwayQueryHistoryList = isHaveHistory;
					railwayQueryHistoryList = Lib.addHistoryList(
							railwayQueryHistoryList, vo);
					showRailwayQueryHistoryList = Lib
							.getShowHistoryList(railwayQueryHistoryList);
				}
				linearLayout.setVisibility(View.VISIBLE);
				SharedPreferences.Editor editor = publicSp.edit();
				editor.putString("railwayQueryHistory",
						Lib.listToJson(railwayQueryHistoryList));
				editor.commit();
			}}
			else if ("".equals(sellStartTime.getText().toString().trim())
					&& "".equals(sellEndTime.getText().toString().trim())) {
				// Both dates empty: the default start and end labels are sent without a range
				// check.
				index=0;
				Map<String, String> paramMap = new HashMap<String, String>();
				paramMap.put("cntrN", boxNum.getText().toString().trim()
						.toUpperCase());
				paramMap.put("startDt", starttimetext.getText().toString()
						.trim());
				paramMap.put("endDt", endtimetext.getText().toString().trim());
				commonTask.setModelName("/cntr/querympcdynamic");
				commonTask.setParamMap(paramMap);
				commonTask.execute();
				Map<String, String> vo = new HashMap<String, String>();
				vo.put("titleName1", "箱号");
				vo.put("value1", boxNum.getText().toString().trim()
						.toUpperCase());
				List<Map<String, String>> isHaveHistory = Lib
						.mapIsExistInList(railwayQueryHistoryList, vo);
				if (isHaveHistory == null) {
					railwayQueryHistoryList = Lib.addHistoryList(
							railwayQueryHistoryList, vo);
					showRailwayQueryHistoryList = Lib
							.getShowHistoryList(railwayQueryHistoryList);
					Map<String, String> tempVO = showRailwayQueryHistoryList
							.get(0);
					textSwitcher.setText(tempVO.get("value1"));
					if (showRailwayQueryHistoryList.size() == 1) {
						leftArrow.setVisibility(Button.INVISIBLE);
						rightArrow.setVisibility(Button.INVISIBLE);
					} else {
						leftArrow.setVisibility(Button.INVISIBLE);
						rightArrow.setVisibility(Button.VISIBLE);
					}
					currentHistoryMap = tempVO;
				} else {
					railwayQueryHistoryList = isHaveHistory;
					railwayQueryHistoryList = Lib.addHistoryList(
							railwayQueryHistoryList, vo);
					showRailwayQueryHistoryList = Lib
							.getShowHistoryList(railwayQueryHistoryList);
				}
				linearLayout.setVisibility(View.VISIBLE);
				SharedPreferences.Editor editor = publicSp.edit();
				editor.putString("railwayQueryHistory",
						Lib.listToJson(railwayQueryHistoryList));
				editor.commit();
			}else if (!"".equals(sellStartTime.getText().toString().trim())
					&& "".equals(sellEndTime.getText().toString().trim())) {
				// Start picked, end empty: the picked start is checked against today's default end
				// label and sent with it.
				index=0;
				double startend = Lib.nDaysBetweenTwoDate(sellStartTime.getText().toString().trim(),
						endtimetext.getText().toString().trim());
				
				if(startend>0){
					RailwayQueryActivity.super.showHintDialog("提示", "截止日期必须大于等于起始日期", "关闭"); 
				}else{
				Map<String, String> paramMap = new HashMap<String, String>();
				paramMap.put("cntrN", boxNum.getText().toString().trim()
						.toUpperCase());
				paramMap.put("startDt", sellStartTime.getText().toString()
						.trim());
				paramMap.put("endDt", endtimetext.getText().toString().trim());
				commonTask.setModelName("/cntr/querympcdynamic");
				commonTask.setParamMap(paramMap);
				commonTask.execute();
				Map<String, String> vo = new HashMap<String, String>();
				vo.put("titleName1", "箱号");
				vo.put("value1", boxNum.getText().toString().trim()
						.toUpperCase());
				List<Map<String, String>> isHaveHistory = Lib
						.mapIsExistInList(railwayQueryHistoryList, vo);
				if (isHaveHistory == null) {
					railwayQueryHistoryList = Lib.addHistoryList(
							railwayQueryHistoryList, vo);
					showRailwayQueryHistoryList = Lib
							.getShowHistoryList(railwayQueryHistoryList);
					Map<String, String> tempVO = showRailwayQueryHistoryList
							.get(0);
					textSwitcher.setText(tempVO.get("value1"));
					if (showRailwayQueryHistoryList.size() == 1) {
						leftArrow.setVisibility(Button.INVISIBLE);
						rightArrow.setVisibility(Button.INVISIBLE);
					} else {
						leftArrow.setVisibility(Button.INVISIBLE);
						rightArrow.setVisibility(Button.VISIBLE);
					}
					currentHistoryMap = tempVO;
				} else {
					railwayQueryHistoryList = isHaveHistory;
					railwayQueryHistoryList = Lib.addHistoryList(
							railwayQueryHistoryList, vo);
					showRailwayQueryHistoryList = Lib
							.getShowHistoryList(railwayQueryHistoryList);
				}
				linearLayout.setVisibility(View.VISIBLE);
				SharedPreferences.Editor editor = publicSp.edit();
				editor.putString("railwayQueryHistory",
						Lib.listToJson(railwayQueryHistoryList));
				editor.commit();
			}}
		}
	};

	@Override
	public void onTaskSucess(String tag, String result) {
		// The reply must be JSON with status and results. results is passed on as a string only
		// when status is OK.
		JSONObject jsonObject = JSONObject.fromObject(result);
		String returnStatus = jsonObject.getString("status");
		String returnResult = jsonObject.getString("results");
		if ("OK".equals(returnStatus)) {
			// The forwarded dates use the same fallback to the default labels as the query
			// branches.
			closeAdvertRunnable();
			jumpTo(
					RailwayResultActivity.class,
					returnResult,
					boxNum.getText().toString().trim().toUpperCase(),
					"".equals(sellStartTime.getText().toString().trim()) ? starttimetext.getText().toString().trim() : sellStartTime.getText().toString().trim(),
					"".equals(sellEndTime.getText().toString().trim()) ? endtimetext.getText().toString().trim() : sellEndTime.getText().toString().trim());
		} else {
			// Any other status shows a hint, and closing the hint clears the form.
			showHintDialog("提示", "无查询结果", "关闭");
		}
	}

	@Override
	public void showHintDialog(String title, String message,
			String buttonString) {
		// Dismissing any hint, including the range error and the no-result message, clears the box
		// number and restores the title rows. The chosen-date views are hidden but keep their
		// text.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setNegativeButton(buttonString,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						boxNum.setText("");
						sellStartTimeLinearLayout.setVisibility(View.VISIBLE);
						sellEndTimeLinearLayout.setVisibility(View.VISIBLE);
						sellStartTime.setVisibility(View.GONE);
						sellEndTime.setVisibility(View.GONE);
					}
				});
		builder.create().show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clears timeFlag so the helper thread wakes the gallery task that onPause blocked.
		timeFlag = false;
		// Every return to the screen resets the form and reloads history from preferences, so the
		// strip shows its first entry again.
		boxNum.setText("");
		sellStartTime.setText("");
		sellEndTime.setText("");
		sellStartTimeLinearLayout.setVisibility(View.VISIBLE);
		sellEndTimeLinearLayout.setVisibility(View.VISIBLE);
		sellStartTime.setVisibility(View.GONE);
		sellEndTime.setVisibility(View.GONE);
		railwayQueryHistory = publicSp.getString("railwayQueryHistory", "");
		showRailwayQueryHistoryList = new ArrayList<Map<String, String>>();
		if (!"".equals(railwayQueryHistory)) {
			railwayQueryHistoryList = Lib.jsonToList(railwayQueryHistory);
			showRailwayQueryHistoryList = Lib
					.getShowHistoryList(railwayQueryHistoryList);
			// Shows the first entry and hides the left arrow. The right arrow appears only when
			// there are two or more entries.
			Map<String, String> tempVO = showRailwayQueryHistoryList.get(0);
			textSwitcher.setText(tempVO.get("value1"));
			currentHistoryMap = tempVO;
			linearLayout.setVisibility(View.VISIBLE);
			if (showRailwayQueryHistoryList.size() == 1) {
				leftArrow.setVisibility(Button.INVISIBLE);
				rightArrow.setVisibility(Button.INVISIBLE);
			} else {
				leftArrow.setVisibility(Button.INVISIBLE);
				rightArrow.setVisibility(Button.VISIBLE);
			}
		} else {
			// With no saved history the strip is hidden. An empty list is kept so later queries
			// can add to it.
			linearLayout.setVisibility(View.INVISIBLE);
			leftArrow.setVisibility(Button.INVISIBLE);
			rightArrow.setVisibility(Button.INVISIBLE);
			railwayQueryHistoryList = new ArrayList<Map<String, String>>();
		}
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Returning true claims the down event, so the detector goes on to report the fling.
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		try {
			// A leftward swipe longer than slipDistance and faster than slipDistance pixels per
			// second moves to the next entry. E.g. with slipDistance 108, a 150-pixel left fling
			// at 500 px/s moves index from 0 to 1.
			if ((e1.getX() - e2.getX()) > slipDistance
					&& Math.abs(velocityX) > slipDistance) {
				textSwitcher.setInAnimation(AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.right_in));
				textSwitcher.setOutAnimation(AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.left_out));
				index++;
				// Past the last entry, index is pulled back and only the right arrow is hidden.
				// Landing exactly on the last entry shows it and leaves only the left arrow
				// visible.
				if (index > railwayQueryHistoryList.size() - 1) {
					index = railwayQueryHistoryList.size() - 1;
					rightArrow.setVisibility(Button.INVISIBLE);
				} else if (index == railwayQueryHistoryList.size() - 1) {
					rightArrow.setVisibility(Button.INVISIBLE);
					leftArrow.setVisibility(Button.VISIBLE);
					Map<String, String> tempVO = showRailwayQueryHistoryList
							.get(index);
					textSwitcher.setText(tempVO.get("value1"));
					currentHistoryMap = tempVO;
				} else {
					rightArrow.setVisibility(Button.VISIBLE);
					leftArrow.setVisibility(Button.VISIBLE);
					Map<String, String> tempVO = showRailwayQueryHistoryList
							.get(index);
					textSwitcher.setText(tempVO.get("value1"));
					currentHistoryMap = tempVO;
				}
			} else if ((e2.getX() - e1.getX()) > slipDistance
					&& Math.abs(velocityX) > slipDistance) {
				// A rightward swipe of the same size steps back. At 0 it clamps and hides the left
				// arrow.
				textSwitcher.setInAnimation(AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.left_in));
				textSwitcher.setOutAnimation(AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.right_out));
				index--;
				if (index < 0) {
					index = 0;
					leftArrow.setVisibility(Button.INVISIBLE);
				} else if (index == 0) {
					leftArrow.setVisibility(Button.INVISIBLE);
					rightArrow.setVisibility(Button.VISIBLE);
					Map<String, String> tempVO = showRailwayQueryHistoryList
							.get(index);
					textSwitcher.setText(tempVO.get("value1"));
					currentHistoryMap = tempVO;
				} else {
					rightArrow.setVisibility(Button.VISIBLE);
					leftArrow.setVisibility(Button.VISIBLE);
					Map<String, String> tempVO = showRailwayQueryHistoryList
							.get(index);
					textSwitcher.setText(tempVO.get("value1"));
					currentHistoryMap = tempVO;
				}
			}
		} catch (Exception e) {
			// Any exception during the swap is printed, and the fling is still reported as
			// handled.
			e.printStackTrace();
		}
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		// A tap loads the shown history box number into the form. Both date fields get their
		// default texts but stay hidden behind the title rows.
		boxNum.setText(currentHistoryMap.get("value1"));
		sellStartTimeLinearLayout.setVisibility(View.VISIBLE);
		sellEndTimeLinearLayout.setVisibility(View.VISIBLE);
		sellStartTime.setVisibility(View.GONE);
		sellEndTime.setVisibility(View.GONE);
		sellStartTime.setText(textTime());
		sellEndTime.setText(textTimeEnd());
		return false;
	}

	/**
	 * The handler is created during construction on the main thread, so setSelection runs there
	 * even though the timer posts from its own thread.
	 */
	final Handler autoGalleryHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {// 获取消息
			case 1:
				// pos is the next gallery position computed by ImageTimerTask.
				images_ga.setSelection(msg.getData().getInt("pos"));

				break;

			}
		}
	};

	/**
	 * Timer tick that moves the gallery on by one item. Before moving, it blocks while
	 * timeCondition is false.
	 */
	public class ImageTimerTask extends TimerTask {
		/**
		 * onPause clears it; the helper thread or onDestroy sets it again. It is volatile because
		 * several threads read and write it.
		 */
		volatile public boolean timeCondition = true;

		public void run() {
			synchronized (this) {
				// Waiting in a loop means a wake-up proceeds only once timeCondition is true. An
				// interrupt is cleared and the condition is checked again.
				while (!timeCondition) {
					try {
						Thread.sleep(100);
						wait();
					} catch (InterruptedException e) {
						Thread.interrupted();
					}
				}

			}
			try {

				// Reads the current position on the timer thread and asks for the next one, e.g. 2
				// becomes 3. If init has not run yet, images_ga is null; the exception is caught
				// and that tick does nothing.
				gallerypisition = images_ga.getSelectedItemPosition() + 1;
				System.out.println(gallerypisition + "");
				Message msg = new Message();
				Bundle date = new Bundle();
				date.putInt("pos", gallerypisition);
				msg.setData(date);
				msg.what = 1;
				autoGalleryHandler.sendMessage(msg);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Makes the next timer tick block instead of moving the gallery while the screen is
		// hidden.
		timeTaks.timeCondition = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// ends the loop thread and the gallery timer, and wakes a task left waiting by onPause
		isExit = true;
		autoGallery.cancel();
		synchronized (timeTaks) {
			timeTaks.timeCondition = true;
			timeTaks.notifyAll();
		}
	}

	/**
	 * Created with the activity, so onCreate can schedule on it. onDestroy cancels it.
	 */
	Timer autoGallery = new Timer();

	private String nYear, nMonth, nDay;

	/**
	 * Start default: ten days before now in GMT+8, as year-month-day with no zero padding. It
	 * overwrites the shared nYear, nMonth and nDay fields.
	 */
	public String textTime() {
		Calendar c1 = Calendar.getInstance();
		c1.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
		c1.add(c1.DATE, -10);
		nYear = String.valueOf(c1.get(Calendar.YEAR));
		nMonth = String.valueOf(c1.get(Calendar.MONTH) + 1);
		nDay = String.valueOf(c1.get(Calendar.DAY_OF_MONTH));
		return new StringBuilder().append(nYear).append("-").append(nMonth)
				.append("-").append(nDay).toString();
	}

	/**
	 * End default: today in the device's default time zone, in the same unpadded form and using
	 * the same shared fields.
	 */
	public String textTimeEnd() {
		Calendar c2 = Calendar.getInstance();
		nYear = String.valueOf(c2.get(Calendar.YEAR));
		nMonth = String.valueOf(c2.get(Calendar.MONTH) + 1);// 获取当前月份
		nDay = String.valueOf(c2.get(Calendar.DAY_OF_MONTH));
		return new StringBuilder().append(nYear).append("-").append(nMonth)
				.append("-").append(nDay).toString();
	}

	/**
	 * Loads the ad settings. A local XMLFiles/xmlfile.xml on external storage is parsed directly.
	 * Otherwise the file is downloaded if the network was up at start; with no network only a hint
	 * appears.
	 */
	public void initData() {
		File xFile = new File(Environment.getExternalStorageDirectory()
				.getPath() + "/XMLFiles" + "/xmlfile.xml");
		if (xFile.exists()) {
			try {
				mFileInputStream = new FileInputStream(xFile);

				ParseAderXmlService service = new ParseAderXmlService();
				try {
					mHashMap = service.parseXml(mFileInputStream);

				} catch (Exception e) {
					e.printStackTrace();
				}
				// Each of the six ad keys is read and trimmed, so the parsed map is expected to
				// contain all of them.
				if (mHashMap != null) {

					adverUrl1 = mHashMap.get("adverUrl1").trim();
					adverUrl2 = mHashMap.get("adverUrl2").trim();
					adverUrl3 = mHashMap.get("adverUrl3").trim();
					adverText1 = mHashMap.get("adverText1").trim();
					adverText2 = mHashMap.get("adverText2").trim();
					adverText3 = mHashMap.get("adverText3").trim();

				}
				// init runs even if parsing failed and the ad fields are null; in that case the
				// gallery is hidden.
				init();

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}

		} else {
			if (isConnect) {
				mProgressDialog = new ProgressDialog(this);
				mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				mProgressDialog.show();
				// Passes request id 2 and type id 1 to MyAsynctask. The finished download comes
				// back through onDownloaded.
				downloadData(this, "http://ads.portal.example/app/ader.xml",
						2, null, null, 1);
			} else {
				showHintDialog("提示", "无网络链接！", "确定");
			}
		}
	}

	/**
	 * Creates a MyAsynctask for the given image view, callback and request id, registers the
	 * listener, then starts it with the address and type id.
	 */
	public static void downloadData(MyAsynctask.HttpDownloadedListener mDownloadedListener,
			String url, int requestId, ImageView mImageView,
			ImageCallBack mImageCallBack, int typeId) {
		MyAsynctask mAsynctask = new MyAsynctask(mImageView, mImageCallBack,
				requestId);
		mAsynctask.setOnHttpDownloadedListener(mDownloadedListener);
		mAsynctask.execute(url, typeId);
	}

	/**
	 * result is used as the path of the downloaded file. It is parsed like the local copy, then
	 * the gallery is built and the spinner dismissed.
	 */
	@Override
	public void onDownloaded(String result, int requestId) {
		try {
			mFileInputStream = new FileInputStream(new File(result));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		ParseAderXmlService service = new ParseAderXmlService();
		try {
			mHashMap = service.parseXml(mFileInputStream);

		} catch (Exception e) {
			e.printStackTrace();
		}
		if (mHashMap != null) {

			adverUrl1 = mHashMap.get("adverUrl1").trim();
			adverUrl2 = mHashMap.get("adverUrl2").trim();
			adverUrl3 = mHashMap.get("adverUrl3").trim();
			adverText1 = mHashMap.get("adverText1").trim();
			adverText2 = mHashMap.get("adverText2").trim();
			adverText3 = mHashMap.get("adverText3").trim();

		}
		init();
		// mProgressDialog is set only on the download path in initData, which is the path that
		// leads here.
		if (mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

}
