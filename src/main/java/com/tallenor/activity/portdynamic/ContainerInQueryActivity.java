/*
 * Runs the import container query screen. The user picks bill-number or container-number mode with
 * two toggle buttons, types a value and starts either a dynamic query or a "fenBo" query through
 * one shared CommonTask, and onTaskSucess routes the JSON reply to a result screen. Each mode
 * keeps a search history, stored as JSON in shared preferences and shown one entry at a time in a
 * TextSwitcher that the user flings through and taps to copy into the input. An advert gallery is
 * filled from a local XML file, or from a downloaded one when that file is missing and the network
 * is up. The gallery advances every five seconds on a Timer whose task is paused in onPause and
 * woken by a background loop after onResume.
 */
package com.tallenor.activity.portdynamic;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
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
import android.view.View.OnClickListener;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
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
import com.tallenor.common.ader.GuideInGallery;
import com.tallenor.common.ader.ImageInGalleryAdapter;
import com.tallenor.common.ader.ParseAderXmlService;
import com.tallenor.common.adernew.ImageCallBack;
import com.tallenor.common.adernew.MyAsynctask;
import com.tallenor.common.adernew.XmlTools;
import com.tallenor.task.CommonTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import net.sf.json.JSONObject;

public class ContainerInQueryActivity extends PortDynamicBaseActivity implements
		GestureDetector.OnGestureListener, MyAsynctask.HttpDownloadedListener {

	/**
	 * Holds the history switcher and its arrows. It is hidden when the current mode has no saved
	 * history, and its touch events are the only ones fed to the gesture detector.
	 */
	private LinearLayout linearLayout;
	/**
	 * True for bill-number mode and false for container-number mode. The toggle buttons set it,
	 * and onTaskSucess reads it when a reply arrives to choose the result screen.
	 */
	private boolean isList = true;

	private Button queryButton, fenBoButton, leftChooseButton, rightChooseButton;
	private ImageView leftArrow, rightArrow;
	private EditText boxNum;
	private TextView queryTitle;
	private SharedPreferences publicSp;
	/**
	 * Raw JSON read from the preference key of the same name, or the empty string when nothing has
	 * been saved yet.
	 */
	private String containerInBillHistory;
	/**
	 * The full list is what gets persisted. The show list is derived from it by
	 * Lib.getShowHistoryList and indexed by billIndex for display, while size checks for the
	 * arrows use the full list.
	 */
	private List<Map<String, String>> billHistoryList;
	private List<Map<String, String>> showBillHistoryList;
	private List<Map<String, String>> boxHistoryList;
	private List<Map<String, String>> showBoxHistoryList;
	private String containerInBoxHistory;
	private CommonTask commonTask;
	private TextSwitcher textSwitcher;
	/**
	 * The history value the switcher currently shows in bill mode. A single tap copies it into the
	 * input.
	 */
	private String currentBillValue;
	private String currentBoxValue;

	/**
	 * Sampled once in onCreate so that initData can decide whether to download the advert XML.
	 */
	private boolean isConnect;

	GestureDetector mGesture = null;
	/**
	 * Minimum horizontal travel and speed for a fling, set in onCreate to a tenth of the screen
	 * width, for example 1080 px gives 108.
	 */
	private int slipDistance = 0;
	private int widthPixels;

	/**
	 * Positions in the show lists. They are reset to 0 when a query records a value and when a
	 * mode toggle reloads the list.
	 */
	private int billIndex = 0;
	private int boxIndex = 0;

	/**
	 * Set by the pressed button before the request is sent. While it is still empty, onTaskSucess
	 * jumps nowhere even on an OK reply.
	 */
	private String selectedFlag = ""; // dongTai fenBo
	
	private AderHelp mAderHelp;
	public List<String> urls;
	public GuideInGallery images_ga;
	Intent intent;
	Uri uri;
	/**
	 * init stores a default bitmap under "background_non_load" here.
	 */
	public HashMap<String, Bitmap> imagesCache = new HashMap<String, Bitmap>();
	private int positon = 0;
	private Thread timeThread = null;
	/**
	 * Cleared by onResume and set back to true by the loop thread after each 1.5 s check, so each
	 * resume wakes the gallery task once.
	 */
	public boolean timeFlag = true;
	/**
	 * Volatile so the loop thread sees the value that onDestroy writes.
	 */
	private volatile boolean isExit = false;
	public ImageTimerTask timeTaks = null;
	/**
	 * Advert image addresses and their click targets, parsed from the XML. They stay null when no
	 * XML has been parsed.
	 */
	private String adverUrl1, adverUrl2, adverUrl3;
	private String adverText1, adverText2, adverText3;
	/**
	 * The next gallery position, computed on the timer thread.
	 */
	int gallerypisition = 0;
	FileInputStream mFileInputStream = null;
	HashMap<String, String> mHashMap;
	private ProgressDialog mProgressDialog;
	/**
	 * Back and home behave the same: the advert is stopped, MainActivity is opened and this screen
	 * is finished.
	 */
	OnClickListener backButtonOnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			closeAdvertRunnable();
			jumpToHome(MainActivity.class);
			ContainerInQueryActivity.this.finish();
		}
	};

	OnClickListener homeButtonOnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			closeAdvertRunnable();
			jumpToHome(MainActivity.class);
			ContainerInQueryActivity.this.finish();
		}
	};

	/**
	 * Starts the "dongTai" query for the current mode and records the typed value in that mode's
	 * history.
	 */
	OnClickListener queryButtonOnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			hideKeyboard();
			selectedFlag = "dongTai";
			// The input is checked after trimming. The dialog names the field of the current mode,
			// and closing it also clears the input.
			if ("".equals(boxNum.getText().toString().trim())) {
				if (isList) {
					showHintDialog("提示", "提单号不能为空", "关闭");
				} else {
					showHintDialog("提示", "箱号不能为空", "关闭");
				}
			} else {
				// In bill mode the upper-cased value is sent as billN. The reply comes back
				// through onTaskSucess.
				if (isList) {
					billIndex = 0;
					Map<String, String> paramMap = new HashMap<String, String>();
					paramMap.put("billN", boxNum.getText().toString().trim()
							.toUpperCase());
					commonTask.setModelName("/cntr/queryimpbybilln");
					commonTask.setParamMap(paramMap);
					commonTask.execute();

					// The history entry pairs a display title with the same upper-cased value that
					// was sent.
					Map<String, String> vo = new HashMap<String, String>();
					vo.put("titleName", "提单号");
					vo.put("value", boxNum.getText().toString().trim()
							.toUpperCase());
					List<Map<String, String>> isHaveHistory = Lib
							.mapIsExistInList(billHistoryList, vo);
					// A null result means the value is new. After adding it, the switcher shows
					// the first show entry with the left arrow hidden, because the index is 0. The
					// right arrow appears only with more than one entry, for example 3 entries
					// gives a visible right arrow.
					if (isHaveHistory == null) {
						billHistoryList = Lib
								.addHistoryList(billHistoryList, vo);
						showBillHistoryList = Lib
								.getShowHistoryList(billHistoryList);
						Map<String, String> tempVO = showBillHistoryList.get(0);
						textSwitcher.setText(tempVO.get("value"));
						if (billHistoryList.size() == 1) {
							leftArrow.setVisibility(View.INVISIBLE);
							rightArrow.setVisibility(View.INVISIBLE);
						} else {
							leftArrow.setVisibility(View.INVISIBLE);
							rightArrow.setVisibility(View.VISIBLE);
						}
						currentBillValue = tempVO.get("value");
					} else {
						// For a value already in history, the returned list replaces the current
						// one before the value is added again. The switcher text and
						// currentBillValue are left unchanged in this branch.
						billHistoryList = isHaveHistory;
						billHistoryList = Lib.addHistoryList(billHistoryList,
								vo);
						showBillHistoryList = Lib
								.getShowHistoryList(billHistoryList);
					}
					// The list now holds at least one entry, so the panel is shown.
					linearLayout.setVisibility(View.VISIBLE);
					// Written with commit right away so that onResume and the mode toggles, which
					// reload from preferences, see the new entry.
					Editor editor = publicSp.edit();
					editor.putString("containerInBillHistory",
							Lib.listToJson(billHistoryList));
					editor.commit();
				} else {
					boxIndex = 0;
					Map<String, String> paramMap = new HashMap<String, String>();
					paramMap.put("cntrN", boxNum.getText().toString().trim()
							.toUpperCase());
					commonTask.setModelName("/cntr/queryimpbycntrn");
					commonTask.setParamMap(paramMap);
					commonTask.execute();

					Map<String, String> vo = new HashMap<String, String>();
					vo.put("titleName", "箱 号");
					vo.put("value", boxNum.getText().toString().trim()
							.toUpperCase());
					List<Map<String, String>> isHaveHistory = Lib
							.mapIsExistInList(boxHistoryList, vo);
					if (isHaveHistory == null) {
						boxHistoryList = Lib.addHistoryList(boxHistoryList, vo);
						showBoxHistoryList = Lib
								.getShowHistoryList(boxHistoryList);
						Map<String, String> tempVO = showBoxHistoryList.get(0);
						textSwitcher.setText(tempVO.get("value"));
						if (boxHistoryList.size() == 1) {
							leftArrow.setVisibility(View.INVISIBLE);
							rightArrow.setVisibility(View.INVISIBLE);
						} else {
							leftArrow.setVisibility(View.INVISIBLE);
							rightArrow.setVisibility(View.VISIBLE);
						}
						currentBoxValue = tempVO.get("value");
					} else {
						boxHistoryList = isHaveHistory;
						boxHistoryList = Lib
								.addHistoryList(boxHistoryList, vo);
						showBoxHistoryList = Lib
								.getShowHistoryList(boxHistoryList);
					}
					linearLayout.setVisibility(View.VISIBLE);
					Editor editor = publicSp.edit();
					editor.putString("containerInBoxHistory",
							Lib.listToJson(boxHistoryList));
					editor.commit();
				}
			}
		}
	};

	/**
	 * Same validation and history handling as the query button, but it marks the request as
	 * "fenBo". In both modes it sends the value as billcontano to /ship/querynewbill, and only the
	 * history list that records it differs.
	 */
	OnClickListener fenBoButtonOnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			hideKeyboard();
			selectedFlag = "fenBo";
			if ("".equals(boxNum.getText().toString().trim())) {
				if (isList) {
					showHintDialog("提示", "提单号不能为空", "关闭");
				} else {
					showHintDialog("提示", "箱号不能为空", "关闭");
				}
			} else {
				if (isList) {
					billIndex = 0;
					Map<String, String> paramMap = new HashMap<String, String>();
					paramMap.put("billcontano", boxNum.getText().toString()
							.trim().toUpperCase());
					commonTask.setModelName("/ship/querynewbill");
					commonTask.setParamMap(paramMap);
					commonTask.execute();

					Map<String, String> vo = new HashMap<String, String>();
					vo.put("titleName", "提单号");
					vo.put("value", boxNum.getText().toString().trim()
							.toUpperCase());
					List<Map<String, String>> isHaveHistory = Lib
							.mapIsExistInList(billHistoryList, vo);
					if (isHaveHistory == null) {
						billHistoryList = Lib
								.addHistoryList(billHistoryList, vo);
						showBillHistoryList = Lib
								.getShowHistoryList(billHistoryList);
						Map<String, String> tempVO = showBillHistoryList.get(0);
						textSwitcher.setText(tempVO.get("value"));
						if (billHistoryList.size() == 1) {
							leftArrow.setVisibility(View.INVISIBLE);
							rightArrow.setVisibility(View.INVISIBLE);
						} else {
							leftArrow.setVisibility(View.INVISIBLE);
							rightArrow.setVisibility(View.VISIBLE);
						}
						currentBillValue = tempVO.get("value");
					} else {
						billHistoryList = isHaveHistory;
						billHistoryList = Lib.addHistoryList(billHistoryList,
								vo);
						showBillHistoryList = Lib
								.getShowHistoryList(billHistoryList);
					}
					linearLayout.setVisibility(View.VISIBLE);
					Editor editor = publicSp.edit();
					editor.putString("containerInBillHistory",
							Lib.listToJson(billHistoryList));
					editor.commit();
				} else {
					boxIndex = 0;
					Map<String, String> paramMap = new HashMap<String, String>();
					paramMap.put("billcontano", boxNum.getText().toString()
							.trim().toUpperCase());
					commonTask.setModelName("/ship/querynewbill");
					commonTask.setParamMap(paramMap);
					commonTask.execute();

					Map<String, String> vo = new HashMap<String, String>();
					vo.put("titleName", "箱 号");
					vo.put("value", boxNum.getText().toString().trim()
							.toUpperCase());
					List<Map<String, String>> isHaveHistory = Lib
							.mapIsExistInList(boxHistoryList, vo);
					if (isHaveHistory == null) {
						boxHistoryList = Lib.addHistoryList(boxHistoryList, vo);
						showBoxHistoryList = Lib
								.getShowHistoryList(boxHistoryList);
						Map<String, String> tempVO = showBoxHistoryList.get(0);
						textSwitcher.setText(tempVO.get("value"));
						if (boxHistoryList.size() == 1) {
							leftArrow.setVisibility(View.INVISIBLE);
							rightArrow.setVisibility(View.INVISIBLE);
						} else {
							leftArrow.setVisibility(View.INVISIBLE);
							rightArrow.setVisibility(View.VISIBLE);
						}
						currentBoxValue = tempVO.get("value");
					} else {
						boxHistoryList = isHaveHistory;
						boxHistoryList = Lib
								.addHistoryList(boxHistoryList, vo);
						showBoxHistoryList = Lib
								.getShowHistoryList(boxHistoryList);
					}
					linearLayout.setVisibility(View.VISIBLE);
					Editor editor = publicSp.edit();
					editor.putString("containerInBoxHistory",
							Lib.listToJson(boxHistoryList));
					editor.commit();
				}
			}
		}
	};

	/**
	 * Switches to bill mode. The selected button gets the second drawable and white text, the
	 * other turns black, the input is cleared, and bill history is reloaded from preferences
	 * rather than kept in memory.
	 */
	OnClickListener leftButtonOnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			leftChooseButton
					.setBackgroundResource(R.drawable.commonleftchoosebutton2);
			leftChooseButton.setTextColor(Color.rgb(255, 255, 255));
			rightChooseButton
					.setBackgroundResource(R.drawable.commonrightchoosebutton);
			rightChooseButton.setTextColor(Color.rgb(0, 0, 0));
			queryTitle.setText("提单号");
			boxNum.setText("");
			boxNum.setHint("请输入提单号");
			isList = true;
			containerInBillHistory = publicSp.getString(
					"containerInBillHistory", "");
			billIndex = 0;
			// Non-empty JSON is parsed and its first show entry is displayed. Empty JSON hides the
			// panel and arrows and starts a new empty list, so a later query can add to it.
			if (!"".equals(containerInBillHistory)) {
				billHistoryList = Lib.jsonToList(containerInBillHistory);
				showBillHistoryList = Lib.getShowHistoryList(billHistoryList);
				Map<String, String> tempVO = showBillHistoryList.get(0);
				textSwitcher.setText(tempVO.get("value"));
				currentBillValue = tempVO.get("value");
				linearLayout.setVisibility(View.VISIBLE);
				if (billHistoryList.size() == 1) {
					leftArrow.setVisibility(View.INVISIBLE);
					rightArrow.setVisibility(View.INVISIBLE);
				} else {
					leftArrow.setVisibility(View.INVISIBLE);
					rightArrow.setVisibility(View.VISIBLE);
				}
			} else {
				linearLayout.setVisibility(View.INVISIBLE);
				leftArrow.setVisibility(View.INVISIBLE);
				rightArrow.setVisibility(View.INVISIBLE);
				billHistoryList = new ArrayList<Map<String, String>>();
			}
		}
	};

	/**
	 * Mirror of the left toggle for container-number mode, reading the containerInBoxHistory key.
	 */
	OnClickListener rightButtonOnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			leftChooseButton
					.setBackgroundResource(R.drawable.commonleftchoosebutton);
			leftChooseButton.setTextColor(Color.rgb(0, 0, 0));
			rightChooseButton
					.setBackgroundResource(R.drawable.commonrightchoosebutton2);
			rightChooseButton.setTextColor(Color.rgb(255, 255, 255));
			queryTitle.setText("箱 号");
			boxNum.setText("");
			boxNum.setHint("请输入箱号");
			isList = false;
			containerInBoxHistory = publicSp.getString(
					"containerInBoxHistory", "");
			boxIndex = 0;
			if (!"".equals(containerInBoxHistory)) {
				boxHistoryList = Lib.jsonToList(containerInBoxHistory);
				showBoxHistoryList = Lib.getShowHistoryList(boxHistoryList);
				Map<String, String> tempVO = showBoxHistoryList.get(0);
				textSwitcher.setText(tempVO.get("value"));
				currentBoxValue = tempVO.get("value");
				linearLayout.setVisibility(View.VISIBLE);
				if (boxHistoryList.size() == 1) {
					leftArrow.setVisibility(View.INVISIBLE);
					rightArrow.setVisibility(View.INVISIBLE);
				} else {
					leftArrow.setVisibility(View.INVISIBLE);
					rightArrow.setVisibility(View.VISIBLE);
				}
			} else {
				linearLayout.setVisibility(View.INVISIBLE);
				leftArrow.setVisibility(View.INVISIBLE);
				rightArrow.setVisibility(View.INVISIBLE);
				boxHistoryList = new ArrayList<Map<String, String>>();
			}
		}
	};

	/**
	 * Runs on the Timer thread every 5 s. While timeCondition is false it blocks. Otherwise it
	 * reads the gallery's selected position, adds one and posts it as "pos" with what 1, so the
	 * selection change happens on the main thread.
	 */
	public class ImageTimerTask extends TimerTask {
		public volatile boolean timeCondition = true;

		public ImageTimerTask() {

		}

		public void run() {
			// paused while timeCondition is false, until notified
			synchronized (this) {
				// wait releases the monitor, and the loop checks the flag again after every wake,
				// so a wake while still paused goes back to waiting. An interrupt only clears the
				// thread's interrupt status and the loop continues.
				while (!timeCondition) {
					try {
						Thread.sleep(100);
						this.wait();
					} catch (InterruptedException e) {
						Thread.interrupted();
					}
				}
			}

			try {
				// For example, a selected position of 4 posts 5. No upper bound is applied here.
				gallerypisition = images_ga.getSelectedItemPosition();
				gallerypisition = gallerypisition + 1;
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

	/**
	 * Its thread runs ImageTimerTask, and onDestroy cancels it.
	 */
	Timer autoGallery = new Timer();
	/**
	 * Created while the activity is constructed on the main thread, so handleMessage runs there.
	 * Only what 1 is handled, and it moves the gallery to the posted position.
	 */
	final Handler autoGalleryHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				images_ga.setSelection(msg.getData().getInt("pos"));
				break;
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initCommonParam(1, R.layout.containerin_query, "集 装 箱 进 口",
				backButtonOnClickListener, null);
		initBottomMeu(2);
		// Must be read before initData, which uses it to choose between downloading and the
		// no-network dialog.
		isConnect = XmlTools.isNetworkConnected(ContainerInQueryActivity.this);
		initData();

		// One preference file holds both history keys.
		publicSp = getSharedPreferences("DaLianPortnet",
				Context.MODE_PRIVATE);
		linearLayout = (LinearLayout) findViewById(R.boxinquery.historyRect);
		queryButton = (Button) findViewById(R.boxinquery.searchButton);
		queryButton.setOnClickListener(queryButtonOnClickListener);
		fenBoButton = (Button) findViewById(R.boxinquery.searchButtonFenBo);
		fenBoButton.setOnClickListener(fenBoButtonOnClickListener);
		leftArrow = (ImageView) findViewById(R.boxinquery.leftarrow);
		rightArrow = (ImageView) findViewById(R.boxinquery.rightarrow);
		leftChooseButton = (Button) findViewById(R.boxinquery.leftChooseButton);
		leftChooseButton.setOnClickListener(leftButtonOnClickListener);
		rightChooseButton = (Button) findViewById(R.boxinquery.rightChooseButton);
		rightChooseButton.setOnClickListener(rightButtonOnClickListener);
		queryTitle = (TextView) findViewById(R.boxinquery.queryTitle);
		boxNum = (EditText) findViewById(R.boxinquery.boxNum);

		textSwitcher = (TextSwitcher) findViewById(R.boxinquery.historyText);
		// The activity itself is the gesture listener. Only touches on the history panel reach it.
		mGesture = new GestureDetector(this);

		widthPixels = getResources().getDisplayMetrics().widthPixels;
		slipDistance = widthPixels / 10;

		// Builds the switcher's two TextViews: one line, ending in an ellipsis when too long, 13sp
		// text, with 8dp of padding on the left and bottom.
		textSwitcher.setFactory(new ViewSwitcher.ViewFactory() {

			@Override
			public View makeView() {
				TextView tv = new TextView(ContainerInQueryActivity.this);
				tv.setLayoutParams(new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.FILL_PARENT,
						FrameLayout.LayoutParams.FILL_PARENT));
				tv.setTextSize(13);
				tv.setTextColor(Color.rgb(49, 49, 51));
				tv.setSingleLine();
				tv.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
				tv.setGravity(Gravity.LEFT);
				tv.setGravity(Gravity.CENTER_VERTICAL);
				tv.setPadding(Lib.dip2px(ContainerInQueryActivity.this, 8), 0,
						0, Lib.dip2px(ContainerInQueryActivity.this, 8));
				return tv;
			}
		});

		// onDown returns true, so the detector keeps receiving the rest of each gesture, which
		// fling and tap detection need.
		linearLayout.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent event) {
				return mGesture.onTouchEvent(event);
			}
		});

		// The one CommonTask is reused. Each button sets its model name and parameters before
		// calling execute.
		commonTask = new CommonTask(ContainerInQueryActivity.this, true);
		setWaitingString("请等待...");

		// First run 5 s after onCreate, then every 5 s at a fixed rate.
		timeTaks = new ImageTimerTask();
		autoGallery.scheduleAtFixedRate(timeTaks, 5000L, 5000L);
		// wakes the paused gallery timer task once timeFlag has been cleared
		timeThread = new Thread() {

			public void run() {
				// Checks every 1.5 s until onDestroy sets isExit, so a resumed gallery restarts
				// within about 1.5 s.
				while (!isExit) {

					try {
						Thread.sleep(1500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					// notifyAll needs the task's monitor, the same one its run method waits on.
					synchronized (timeTaks) {
						if (!timeFlag) {
							timeTaks.timeCondition = true;
							timeTaks.notifyAll();
						}
					}
					// Set back outside the lock, so the wake happens once per onResume.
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
	 * Builds the advert gallery from the three URLs in fixed order, hides it when the first one is
	 * null, and maps item clicks to the matching advert text.
	 */
	private void init() {

		Bitmap image = BitmapFactory.decodeResource(getResources(),
				R.drawable.icon);
		imagesCache.put("background_non_load", image);
		images_ga = (GuideInGallery) findViewById(R.id.image_wall_gallery);
		images_ga.setImageActivity(this);
		urls = new ArrayList<String>();
		urls.add(adverUrl1);
		urls.add(adverUrl2);
		urls.add(adverUrl3);
		if (adverUrl1 == null) {
			images_ga.setVisibility(View.INVISIBLE);
		}
		ImageInGalleryAdapter imageAdapter = new ImageInGalleryAdapter(urls,
				this);
		images_ga.setAdapter(imageAdapter);
		images_ga.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				System.out.println(arg2 + "arg2");
				// Positions above 2 fold back with modulo 3, for example 7 becomes 1 and opens
				// adverText2.
				if (arg2 > 2) {
					arg2 %= 3;
				}
				switch (arg2) {
				case 0:
					// An empty text means there is no link. Otherwise ACTION_VIEW hands the parsed
					// URI to whichever app handles it.
					if (!"".equals(adverText1)) {
						uri = Uri.parse(adverText1);
						intent = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(intent);
					}
					break;
				case 1:
					if (!"".equals(adverText2)) {
						uri = Uri.parse(adverText2);
						intent = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(intent);
					}
					break;
				case 2:
					if (!"".equals(adverText3)) {
						uri = Uri.parse(adverText3);
						intent = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(intent);
					}
					break;
				default:
					break;
				}
			}
		});
	}

	@Override
	public void onTaskSucess(String tag, String result) {

		JSONObject jsonObject = JSONObject.fromObject(result);
		String returnStatus = jsonObject.getString("status");
		String returnResult = jsonObject.getString("results");
		if ("OK".equals(returnStatus)) {
			closeAdvertRunnable();
			// A fenBo reply goes to its own screen along with the current input. A dongTai reply
			// goes to the bill or container result screen, depending on isList when the reply
			// arrives.
			if ("fenBo".equals(selectedFlag)) {
				jumpTo(ContainerInFenBoResultActivity.class, returnResult,
						boxNum.getText().toString().trim().toUpperCase());
			} else if ("dongTai".equals(selectedFlag)) {
				if (isList) {
					jumpTo(ContainerInResultActivity.class, returnResult);
				} else {
					jumpTo(ContainerInResult2Activity.class, returnResult);
				}
			}
		} else {
			showHintDialog("提示", returnResult, "关闭");
		}
	}

	@Override
	public void showHintDialog(String title, String message, String buttonString) {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				ContainerInQueryActivity.this);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setNegativeButton(buttonString,

		new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				boxNum.setText("");
			}
		});
		builder.create().show();
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		try {
			if ((e1.getX() - e2.getX()) > slipDistance
					&& Math.abs(velocityX) > slipDistance) { // 往左滑动：显示下一条历史记录
				textSwitcher.setInAnimation(AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.right_in));
				textSwitcher.setOutAnimation(AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.left_out));

				if (isList) {
					billIndex++;
					// Past the end, the index is clamped and only the right arrow is hidden. No
					// new text is set.
					if (billIndex > billHistoryList.size() - 1) {
						billIndex = billHistoryList.size() - 1;
						rightArrow.setVisibility(View.INVISIBLE);
					} else if (billIndex == billHistoryList.size() - 1) {
						rightArrow.setVisibility(View.INVISIBLE);
						leftArrow.setVisibility(View.VISIBLE);
						Map<String, String> tempVO = showBillHistoryList
								.get(billIndex);
						textSwitcher.setText(tempVO.get("value"));
						currentBillValue = tempVO.get("value");
					} else {
						rightArrow.setVisibility(View.VISIBLE);
						leftArrow.setVisibility(View.VISIBLE);
						Map<String, String> tempVO = showBillHistoryList
								.get(billIndex);
						textSwitcher.setText(tempVO.get("value"));
						currentBillValue = tempVO.get("value");
					}
				} else {
					boxIndex++;
					if (boxIndex > boxHistoryList.size() - 1) {
						boxIndex = boxHistoryList.size() - 1;
						rightArrow.setVisibility(View.INVISIBLE);
					} else if (boxIndex == boxHistoryList.size() - 1) {
						rightArrow.setVisibility(View.INVISIBLE);
						leftArrow.setVisibility(View.VISIBLE);
						Map<String, String> tempVO = showBoxHistoryList
								.get(boxIndex);
						textSwitcher.setText(tempVO.get("value"));
						currentBoxValue = tempVO.get("value");
					} else {
						rightArrow.setVisibility(View.VISIBLE);
						leftArrow.setVisibility(View.VISIBLE);
						Map<String, String> tempVO = showBoxHistoryList
								.get(boxIndex);
						textSwitcher.setText(tempVO.get("value"));
						currentBoxValue = tempVO.get("value");
					}
				}
			} else if ((e2.getX() - e1.getX()) > slipDistance
					&& Math.abs(velocityX) > slipDistance) { // 往右滑动：显示上一条历史记录
				textSwitcher.setInAnimation(AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.left_in));
				textSwitcher.setOutAnimation(AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.right_out));
				if (isList) {
					billIndex--;
					// Before the start, the index is clamped to 0 and only the left arrow is
					// hidden.
					if (billIndex < 0) {
						billIndex = 0;
						leftArrow.setVisibility(View.INVISIBLE);
					} else if (billIndex == 0) {
						leftArrow.setVisibility(View.INVISIBLE);
						rightArrow.setVisibility(View.VISIBLE);
						Map<String, String> tempVO = showBillHistoryList
								.get(billIndex);
						textSwitcher.setText(tempVO.get("value"));
						currentBillValue = tempVO.get("value");
					} else {
						rightArrow.setVisibility(View.VISIBLE);
						leftArrow.setVisibility(View.VISIBLE);
						Map<String, String> tempVO = showBillHistoryList
								.get(billIndex);
						textSwitcher.setText(tempVO.get("value"));
						currentBillValue = tempVO.get("value");
					}
				} else {
					boxIndex--;
					if (boxIndex < 0) {
						boxIndex = 0;
						leftArrow.setVisibility(View.INVISIBLE);
					} else if (boxIndex == 0) {
						leftArrow.setVisibility(View.INVISIBLE);
						rightArrow.setVisibility(View.VISIBLE);
						Map<String, String> tempVO = showBoxHistoryList
								.get(boxIndex);
						textSwitcher.setText(tempVO.get("value"));
						currentBoxValue = tempVO.get("value");
					} else {
						rightArrow.setVisibility(View.VISIBLE);
						leftArrow.setVisibility(View.VISIBLE);
						Map<String, String> tempVO = showBoxHistoryList
								.get(boxIndex);
						textSwitcher.setText(tempVO.get("value"));
						currentBoxValue = tempVO.get("value");
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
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
		if (isList) {
			boxNum.setText(currentBillValue);
		} else {
			boxNum.setText(currentBoxValue);
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		timeFlag = false;
		boxNum.setText("");
		containerInBillHistory = publicSp.getString("containerInBillHistory",
				"");
		containerInBoxHistory = publicSp.getString("containerInBoxHistory", "");

		if (isList) {
			if (!"".equals(containerInBillHistory)) {
				billHistoryList = Lib.jsonToList(containerInBillHistory);
				showBillHistoryList = Lib.getShowHistoryList(billHistoryList);
				Map<String, String> tempVO = showBillHistoryList.get(0);
				textSwitcher.setText(tempVO.get("value"));
				currentBillValue = tempVO.get("value");
				linearLayout.setVisibility(View.VISIBLE);
				if (billHistoryList.size() == 1) {
					leftArrow.setVisibility(View.INVISIBLE);
					rightArrow.setVisibility(View.INVISIBLE);
				} else {
					leftArrow.setVisibility(View.INVISIBLE);
					rightArrow.setVisibility(View.VISIBLE);
				}
			} else {
				linearLayout.setVisibility(View.INVISIBLE);
				leftArrow.setVisibility(View.INVISIBLE);
				rightArrow.setVisibility(View.INVISIBLE);
				billHistoryList = new ArrayList<Map<String, String>>();
			}
		} else {
			if (!"".equals(containerInBoxHistory)) {
				boxHistoryList = Lib.jsonToList(containerInBoxHistory);
				showBoxHistoryList = Lib.getShowHistoryList(boxHistoryList);
				Map<String, String> tempVO = showBoxHistoryList.get(0);
				textSwitcher.setText(tempVO.get("value"));
				currentBoxValue = tempVO.get("value");
				linearLayout.setVisibility(View.VISIBLE);
				if (boxHistoryList.size() == 1) {
					leftArrow.setVisibility(View.INVISIBLE);
					rightArrow.setVisibility(View.INVISIBLE);
				} else {
					leftArrow.setVisibility(View.INVISIBLE);
					rightArrow.setVisibility(View.VISIBLE);
				}
			} else {
				linearLayout.setVisibility(View.INVISIBLE);
				leftArrow.setVisibility(View.INVISIBLE);
				rightArrow.setVisibility(View.INVISIBLE);
				boxHistoryList = new ArrayList<Map<String, String>>();
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		timeTaks.timeCondition = false;

	}

	@Override
	protected void onDestroy() {
		// cancel stops future timer runs. The loop thread leaves at its next check, within about
		// 1.5 s.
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
	 * Uses the cached XMLFiles/xmlfile.xml on external storage if it exists, parsing it and
	 * building the gallery right away. Otherwise, with a network, it shows a spinner and downloads
	 * with request id 2 and type id 1, and onDownloaded finishes the work. With no network it only
	 * shows a dialog, and the gallery is never built.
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
				// mHashMap stays null when parsing throws. The advert fields then stay null, and
				// init hides the gallery because adverUrl1 is null.
				if (mHashMap != null) {
					adverUrl1 = mHashMap.get("adverUrl1").trim();
					adverUrl2 = mHashMap.get("adverUrl2").trim();
					adverUrl3 = mHashMap.get("adverUrl3").trim();
					adverText1 = mHashMap.get("adverText1").trim();
					adverText2 = mHashMap.get("adverText2").trim();
					adverText3 = mHashMap.get("adverText3").trim();
				}
				init();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}else if(isConnect){
			mProgressDialog = new ProgressDialog(ContainerInQueryActivity.this);
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.show();
			downloadData(ContainerInQueryActivity.this,
					"http://ads.example/pispapp/ader.xml",2,null,null,1);
		} else {
			showHintDialog("提示", "无网络链接！", "确定");
		}
	}

	/**
	 * Starts a new MyAsynctask for each call, carrying the given image view, callback and request
	 * id, and reports completion to the listener. This screen passes null for the image view and
	 * callback.
	 */
	public static void downloadData(MyAsynctask.HttpDownloadedListener mDownloadedListener,
			String url, int requestId, ImageView mImageView,
			ImageCallBack mImageCallBack, int typeId) {

		MyAsynctask mAsynctask = new MyAsynctask(mImageView, mImageCallBack,
				requestId);
		mAsynctask.setOnHttpDownloadedListener(mDownloadedListener);
		mAsynctask.execute(url, typeId);
	}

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
		// The spinner was created and shown in initData's download branch before this callback
		// could run.
		if (mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}
}
