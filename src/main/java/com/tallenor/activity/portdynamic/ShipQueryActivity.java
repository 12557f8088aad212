/*
 * Runs a ship-movement query screen with two modes, chosen by the left and right buttons through
 * isDpn: an English ship name plus voyage, or a Chinese ship name alone. The query button sends
 * the inputs through CommonTask to a mode-specific endpoint and saves the entry in a per-mode
 * history list, stored as JSON in shared preferences. onTaskSucess then opens the matching result
 * screen. The history is shown one entry at a time in a TextSwitcher: horizontal flings step
 * through the entries and a tap copies the shown entry back into the inputs. An advert gallery is
 * filled from an XML file on external storage, or downloaded when needed, and is advanced every
 * five seconds by a Timer task that onPause blocks and a helper thread releases after onResume.
 */
package com.tallenor.activity.portdynamic;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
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
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.tallenor.R;
import com.tallenor.activity.MainActivity;
import com.tallenor.common.Lib;
import com.tallenor.common.PortDynamicBaseActivity;
import com.tallenor.common.ader.AderHelp;
import com.tallenor.common.ader.GuideGallery;
import com.tallenor.common.ader.ImageGalleryAdapter;
import com.tallenor.common.ader.ParseAderXmlService;
import com.tallenor.common.adernew.ImageCallBack;
import com.tallenor.common.adernew.MyAsynctask;
import com.tallenor.common.adernew.XmlTools;
import com.tallenor.task.CommonTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import net.sf.json.JSONObject;

/**
 * Also acts as its own gesture listener for the history strip and as the download listener for the
 * advert XML.
 */
public class ShipQueryActivity extends PortDynamicBaseActivity implements
		GestureDetector.OnGestureListener, MyAsynctask.HttpDownloadedListener {

	/**
	 * Opens the ship-name picker, the same as tapping the name field.
	 */
	private Button quickButton;

	/**
	 * Selects name-and-voyage mode; restyles both buttons and reloads that mode's history.
	 */
	private Button leftChooseButton;
	/**
	 * Selects Chinese-name mode; restyles both buttons and reloads that mode's history.
	 */
	private Button rightChooseButton;
	/**
	 * Shown in place of the voyage field while Chinese-name mode is active.
	 */
	private TextView shipNumNotice;
	private RelativeLayout shipNumrelativelayout;
	/**
	 * Visible together with the voyage field, so only in name-and-voyage mode.
	 */
	private TextView t2;
	private Button queryButton;

	/**
	 * Not typed into; tapping it opens ShipNameQueryActivity, and the chosen English name is
	 * written back in onActivityResult.
	 */
	private EditText shipNameObj;
	/**
	 * Tapping it opens ShipCountQueryActivity, but only once a name is chosen; the returned
	 * "incount" value is written here.
	 */
	private EditText shipNumObj;
	/**
	 * Free-text Chinese ship name, used only when isDpn is false.
	 */
	private EditText noshipName;
	/**
	 * Shows the current history entry; its TextViews come from the factory set in onCreate.
	 */
	private TextSwitcher textSwitcher;
	private ImageView leftArrow;
	private ImageView rightArrow;
	/**
	 * True for name-and-voyage mode. It selects the endpoint, history lists, index and result
	 * activity, and onTaskSucess reads it when the response arrives, not when the query was sent.
	 */
	private boolean isDpn = true;
	GestureDetector mGesture = null;

	/**
	 * Raw JSON read from preferences under "shipQueryHistory"; an empty string means there is no
	 * history yet.
	 */
	private String shipQueryHistory;
	/**
	 * Raw JSON read from preferences under "shipQuerynoDpnHistory"; an empty string means there is
	 * no history yet.
	 */
	private String shipQuerynoDpnHistory;
	private LinearLayout linearLayout;
	private int widthPixels;
	/**
	 * Minimum fling travel in pixels, and minimum fling speed, set to a tenth of the screen width
	 * in onCreate.
	 */
	private int slipDistance = 0;
	private SharedPreferences publicSp;
	/**
	 * The stored name-and-voyage history, written back to preferences as JSON after each query.
	 */
	private List<Map<String, String>> shipQueryHistoryList;
	private List<Map<String, String>> shipQueryNoDpnHistoryList;
	/**
	 * Display form of the stored list, built by Lib.getShowHistoryList; the switcher and flings
	 * read entries from it.
	 */
	private List<Map<String, String>> showShipQueryHistoryList;
	private List<Map<String, String>> showShipQueryNoDpnHistoryList;
	/**
	 * One task object kept for the screen; each query sets its endpoint and parameters before
	 * execute().
	 */
	private CommonTask commonTask;
	/**
	 * Request code for the ship-name picker.
	 */
	private static final int QUERY_NAME = 1;
	/**
	 * Request code for the voyage picker.
	 */
	private static final int QUERY_COUNT = 2;

	private LinearLayout noshipNamelayout;
	/**
	 * The entry now shown in name-and-voyage mode; a tap copies its "value1" and "value2" into the
	 * name and voyage fields.
	 */
	private Map<String, String> currentHistoryMap = new HashMap<String, String>();
	/**
	 * Position in showShipQueryHistoryList; reset to 0 whenever the list is reloaded or a query is
	 * sent.
	 */
	private int index = 0;
	private String selectedFlag = "";
	/**
	 * Position in the Chinese-name display list, kept the same way as index.
	 */
	private int nodpndex = 0;
	/**
	 * The Chinese-name value now shown; a tap copies it into noshipName.
	 */
	private String currentNoDpnValue;
	private AderHelp mAderHelp;
	/**
	 * Holds the placeholder icon bitmap under "background_non_load", put there by init.
	 */
	public HashMap<String, Bitmap> imagesCache = new HashMap<String, Bitmap>();
	/**
	 * The three advert image URLs, in order; a click maps the gallery position to the link text
	 * with the same slot.
	 */
	public List<String> urls;
	public GuideGallery images_ga;
	private int positon = 0;

	private Thread timeThread = null;
	/**
	 * Cleared by onResume. The helper thread reads false, releases a paused timer task and sets
	 * the flag back to true.
	 */
	public boolean timeFlag = true;
    /**
     * Volatile so the helper thread's loop sees onDestroy's write and stops.
     */
    private volatile boolean isExit = false;
    /**
     * The single gallery timer task. Its monitor is the lock that onPause, the helper thread and
     * onDestroy use to pause and wake it.
     */
    public ImageTimerTask timeTaks = null;
    int gallerypisition = 0;
    private String fullvslm;
    
	/**
	 * Spinner shown while the advert XML downloads and dismissed in onDownloaded.
	 */
	private ProgressDialog mProgressDialog;
	/**
	 * Weekday string for today, from XmlTools.getWeek; initData compares it to decide whether to
	 * refresh the cached advert file.
	 */
	private String upadvertime;
	/**
	 * Network state taken once in onCreate; initData only downloads when it is true.
	 */
	private boolean isConnect;

	/**
	 * Advert image URL and link fields, filled from the parsed XML map by initData or onDownloaded
	 * before init reads them.
	 */
	private String adverUrl1;
	private String adverUrl2;
	private String adverUrl3;
	/**
	 * Link opened with ACTION_VIEW when the first gallery slot is clicked; an empty string means
	 * no link.
	 */
	private String adverText1;
	private String adverText2;
	private String adverText3;
	/**
	 * Chinese name returned by the name picker, passed to the voyage picker as the "others" extra.
	 */
	private String cnshipname;
	Intent intent;
	Uri uri;
	/**
	 * Key-value map parsed from the advert XML; it stays null if parsing throws.
	 */
	HashMap<String, String> mHashMap;

	FileInputStream mFileInputStream = null;

	/**
	 * Calls closeAdvertRunnable, then goes to MainActivity and finishes this screen; it is passed
	 * as the back handler in onCreate.
	 */
	View.OnClickListener backButtonOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			closeAdvertRunnable();
			jumpToHome(MainActivity.class);
			finish();
		}
	};

	View.OnClickListener homeButtonOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			closeAdvertRunnable();
			jumpToHome(MainActivity.class);
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The layout passed here holds every view looked up below, so this call comes before any
		// findViewById.
		initCommonParam(1, R.layout.ship_query, "船 舶 动 态",
				backButtonOnClickListener, null);
		initBottomMeu(1);
		// Formats today as yyyy-MM-dd and converts it to a weekday string. This must happen before
		// initData, which compares that string.
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String nowdate = sDateFormat.format(new Date());
		upadvertime = XmlTools.getWeek(nowdate);

		// Taken before initData, which reads it to decide whether a download is possible.
		isConnect = XmlTools.isNetworkConnected(this);
		fullvslm = getIntent().getStringExtra("fullvslm");
		
		// May call init right away, which looks up the gallery view, so it relies on the layout
		// having been set above.
		initData();

		// Set here, before onResume runs, because onResume reads both history keys from it.
		publicSp = this.getSharedPreferences("DaLianPortnet",
				Context.MODE_PRIVATE);
		linearLayout = (LinearLayout) findViewById(R.shipquery.historyRect);
		noshipName = (EditText) findViewById(R.shipquery.noshipName);


		leftChooseButton = (Button) findViewById(R.shipquery.leftChooseButton);
		leftChooseButton.setOnClickListener(leftChooseButtonOnClickListener);

		rightChooseButton = (Button) findViewById(R.shipquery.rightChooseButton);
		rightChooseButton
				.setOnClickListener(rightChooseButtonOnClickListener);

		quickButton = (Button) findViewById(R.shipquery.quickButton);
		quickButton.setOnClickListener(quickButtonOnClickListener);
		shipNumrelativelayout = (RelativeLayout) findViewById(R.shipquery.shipNumLayout);
		

		t2 = (TextView) findViewById(R.shipquery.t2);
		shipNumNotice = (TextView) findViewById(R.shipquery.shipNumNotice);

		queryButton = (Button) findViewById(R.shipquery.searchButton);
		queryButton.setOnClickListener(queryButtonOnClickListener);

		shipNameObj = (EditText) findViewById(R.shipquery.shipName);
		shipNumObj = (EditText) findViewById(R.shipquery.shipNum);


		// Name selection goes through a picker screen, and the result arrives in onActivityResult
		// under QUERY_NAME.
		shipNameObj.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ShipQueryActivity.this,
						ShipNameQueryActivity.class);
				startActivityForResult(intent, QUERY_NAME);

			}
		});

		shipNumObj.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The name counts as missing when it is blank or equals the field's hint text;
				// then only a prompt to pick a name first is shown.
				if ("".equals(shipNameObj.getText().toString().trim())
						|| shipNameObj.getHint().toString().trim()
								.equals(shipNameObj.getText().toString().trim())) {
					ShipQueryActivity.this.shipcountDialog();
				} else {
					Intent intent = new Intent(ShipQueryActivity.this,
							ShipCountQueryActivity.class);
					intent.putExtra("results", shipNameObj.getText().toString()
							.trim());
					// Passes the Chinese name from the last name pick together with the English
					// name, so the voyage picker can look up that ship.
					intent.putExtra("others", cnshipname);
					startActivityForResult(intent, QUERY_COUNT);
				}
			}
		});

		textSwitcher = (TextSwitcher) findViewById(R.shipquery.historyText);
		leftArrow = (ImageView) findViewById(R.shipquery.leftarrow);

		rightArrow = (ImageView) findViewById(R.shipquery.rightarrow);

		// The activity itself receives the gesture callbacks: onDown, onFling and onSingleTapUp.
		mGesture = new GestureDetector(this);
		widthPixels = this.getResources().getDisplayMetrics().widthPixels;
		// For example, a 720-pixel-wide screen gives 72: a fling must travel over 72 px and move
		// faster than 72 px/s to change entries.
		slipDistance = widthPixels / 10;

		// Both views the TextSwitcher swaps between come from this factory, so they share this
		// single-line, ellipsized style.
		textSwitcher.setFactory(new ViewSwitcher.ViewFactory() {

			@Override
			public View makeView() {
				TextView tv = new TextView(ShipQueryActivity.this);
				tv.setLayoutParams(new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
				tv.setTextSize(13);
				tv.setTextColor(Color.rgb(49, 49, 51));
				tv.setSingleLine(true);
				tv.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
				tv.setGravity(Gravity.LEFT);
				tv.setGravity(Gravity.CENTER_VERTICAL);
				tv.setPadding(Lib.dip2px(ShipQueryActivity.this, 8), 0, 0,
						Lib.dip2px(ShipQueryActivity.this, 8));
				return tv;
			}
		});
		// Touches on the history strip go to the gesture detector; returning its result lets the
		// fling and tap callbacks fire.
		linearLayout.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return mGesture.onTouchEvent(event);
			}
		});

		commonTask = new CommonTask(ShipQueryActivity.this, true);
		this.setWaitingString("请等待...");


		// Waits 5 s, then runs every 5 s on the Timer's own thread; each run asks the handler to
		// move the gallery one slot forward.
		timeTaks = new ImageTimerTask();
		autoGallery.scheduleAtFixedRate(timeTaks, 5000, 5000);
		// Releases the paused gallery timer task again once timeFlag was cleared in onResume
		timeThread = new Thread() {		
				@Override
				public void run() {
				
					while (!isExit) {
						try 
						{
							Thread.sleep(1500);
				        } 
						catch (InterruptedException e) 
						  {
							
							e.printStackTrace();
				          }
				        // Holding the task's monitor is required for notifyAll; the task waits on
				        // that same object in its run loop.
				        synchronized (timeTaks)
				        {
				          if (timeFlag == false) 
				          {
				        	  timeTaks.timeCondition = true;
				        	  timeTaks.notifyAll();
				          }
				        }
				        // Reset every pass, so a single onResume releases the task once, within
				        // about 1.5 s.
				        timeFlag = true;
						
					}
				}
			};
			timeThread.start();
			
		
		
	}

	/**
	 * Results are only handled on RESULT_OK; a cancelled picker leaves the fields unchanged.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (resultCode == RESULT_OK) {
			String enshipname;
			switch (requestCode) {
			case QUERY_NAME:
				enshipname = data.getStringExtra("enshipname");
				cnshipname = data.getStringExtra("cnshipname");
				Log.e("ShipQueryActivity", "onActivityResult");
				shipNameObj.setText(enshipname);
				// Chains straight into the voyage picker: the name is now non-empty, so the click
				// opens ShipCountQueryActivity under QUERY_COUNT.
				shipNumObj.performClick();
				break;
			case QUERY_COUNT:
				String incount = data.getStringExtra("incount");
				data.getStringExtra("outcount");
				shipNumObj.setText(incount);
				break;
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * Builds the advert gallery from the three URLs. It runs only after the advert fields are
	 * filled, either from the cached file in initData or from onDownloaded.
	 */
	private void init() {
		Bitmap image = BitmapFactory.decodeResource(getResources(),
				R.drawable.icon);
		imagesCache.put("background_non_load", image);
		images_ga = (GuideGallery) findViewById(R.id.image_wall_gallery);
		images_ga.setImageActivity(this);
		urls = new ArrayList<String>();
		urls.add(adverUrl1);
		urls.add(adverUrl2);
		urls.add(adverUrl3);
		// adverUrl1 is still null when no map was parsed, so the gallery is hidden in that case.
		if (adverUrl1 == null) {
			images_ga.setVisibility(View.INVISIBLE);
		}
		ImageGalleryAdapter imageAdapter = new ImageGalleryAdapter(urls, this);
		images_ga.setAdapter(imageAdapter);
		images_ga.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				System.out.println(position + "arg2");
				// Gallery positions can exceed 2 because the timer keeps incrementing the
				// selection. For example, position 7 gives 7 % 3 = 1, which opens adverText2.
				position = position % 3;
				
				switch (position) {
				case 0:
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
				}
			}
		});
	}

	/**
	 * The response must be JSON with "status" and "results". "OK" hands the raw results string to
	 * the result screen for the current mode; any other status shows the no-record hint.
	 */
	@Override
	public void onTaskSucess(String tag, String result) {

		JSONObject jsonObject = JSONObject.fromObject(result);

		String returnStatus = jsonObject.getString("status");
		String returnResult = jsonObject.getString("results");
		if ("OK".equals(returnStatus)) {

			if (isDpn) {
				jumpTo(ShipQueryResultActivity.class, returnResult);
			} else {
				jumpTo(ShipQueryNoDpnResultActivity.class, returnResult);
			}

		} else {
			// showHintDialog here also clears the name and voyage fields when it is closed.
			showHintDialog("提示", "未找到相关记录", "关闭");
		}
	}

	View.OnClickListener quickButtonOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(ShipQueryActivity.this,
					ShipNameQueryActivity.class);
			startActivityForResult(intent, QUERY_NAME);
		}
	};

	View.OnClickListener leftChooseButtonOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Highlights the left button and un-highlights the right, then shows the name and
			// voyage inputs.
			leftChooseButton
					.setBackgroundResource(R.drawable.commonleftchoosebutton2);
			leftChooseButton.setTextColor(Color.rgb(255, 255, 255));
			rightChooseButton
					.setBackgroundResource(R.drawable.commonrightchoosebutton);
			rightChooseButton.setTextColor(Color.rgb(0, 0, 0));
			isDpn = true;
			noshipName.setVisibility(View.INVISIBLE);
			shipNameObj.setVisibility(View.VISIBLE);
			shipNameObj.setHint("请选择中文/英文船名/IMO号");
			shipNumrelativelayout.setVisibility(View.VISIBLE);

			t2.setVisibility(View.VISIBLE);
			shipNumObj.setVisibility(View.VISIBLE);
			shipNumNotice.setVisibility(View.INVISIBLE);

			// Reloads this mode's history from preferences and shows the first display entry. The
			// right arrow is visible only when more than one entry exists.
			shipQueryHistory = publicSp.getString("shipQueryHistory", "");
			index = 0;
			if (!"".equals(shipQueryHistory)) {
				shipQueryHistoryList = Lib.jsonToList(shipQueryHistory);
				showShipQueryHistoryList = Lib
						.getShowHistoryList(shipQueryHistoryList);
				Map<String, String> tempVO = showShipQueryHistoryList.get(0);

				String tempString = Lib.getHistoryShowTwoString("",
						tempVO.get("value1"), "", tempVO.get("value2"));
				textSwitcher.setText(tempString);
				currentHistoryMap = tempVO;
				linearLayout.setVisibility(View.VISIBLE);
				if (showShipQueryHistoryList.size() == 1) {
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
				// With no saved history, an empty list is kept so a later query can add to it.
				shipQueryHistoryList = new ArrayList<Map<String, String>>();
			}
		}
	};

	View.OnClickListener rightChooseButtonOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Mirror of the left handler for Chinese-name mode: hides the name and voyage fields
			// and shows the free-text field and notice.
			leftChooseButton
					.setBackgroundResource(R.drawable.commonleftchoosebutton);
			leftChooseButton.setTextColor(Color.rgb(0, 0, 0));
			rightChooseButton
					.setBackgroundResource(R.drawable.commonrightchoosebutton2);
			rightChooseButton.setTextColor(Color.rgb(255, 255, 255));
			isDpn = false;
			noshipName.setVisibility(View.VISIBLE);
			shipNameObj.setVisibility(View.INVISIBLE);

			shipNumrelativelayout.setVisibility(View.VISIBLE);

			t2.setVisibility(View.INVISIBLE);
			shipNumObj.setVisibility(View.INVISIBLE);
			shipNumNotice.setVisibility(View.VISIBLE);

			shipQuerynoDpnHistory = publicSp.getString(
					"shipQuerynoDpnHistory", "");
			nodpndex = 0;
			if (!"".equals(shipQuerynoDpnHistory)) {
				shipQueryNoDpnHistoryList = Lib.jsonToList(shipQuerynoDpnHistory);
				showShipQueryNoDpnHistoryList = Lib.getShowHistoryList(shipQueryNoDpnHistoryList);
				Map<String, String> tempVO = showShipQueryNoDpnHistoryList.get(0);

				textSwitcher.setText(tempVO.get("value"));
				currentNoDpnValue = tempVO.get("value");
				linearLayout.setVisibility(View.VISIBLE);
				if (shipQueryNoDpnHistoryList.size() == 1) {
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
				shipQueryNoDpnHistoryList = new ArrayList<Map<String, String>>();
			}
		}
	};

	/**
	 * Validates the inputs for the current mode, sends the request, then records the entry in
	 * history and saves it. The request is sent before the history is updated, so the saved
	 * history does not depend on the server reply.
	 */
	View.OnClickListener queryButtonOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			hideKeyboard();
			if (isDpn) {
				if (!"".equals(shipNameObj.getText().toString().trim())
						&& !"".equals(shipNumObj.getText().toString().trim())) {

					index = 0;
					Map<String, String> paramMap = new HashMap<String, String>();
					// Both values are trimmed and upper-cased, and the same values are used as the
					// history entry, so "abc" and "ABC" count as one entry.
					paramMap.put("shipNameEn", shipNameObj.getText().toString()
							.trim().toUpperCase());
					paramMap.put("voyage", shipNumObj.getText().toString()
							.trim().toUpperCase());
					// Endpoint for the name-and-voyage query; the reply comes back through
					// onTaskSucess.
					commonTask.setModelName("/ship/querydynamic");
					commonTask.setParamMap(paramMap);
					commonTask.execute();

					Map<String, String> vo = new HashMap<String, String>();
					vo.put("titleName1", "船名");
					vo.put("value1",
							shipNameObj.getText().toString().trim()
									.toUpperCase());
					vo.put("titleName2", "航次");
					vo.put("value2", shipNumObj.getText().toString().trim()
							.toUpperCase());
					// A null result means the entry is new. Otherwise the returned list replaces
					// the stored list before the entry is added again.
					List<Map<String, String>> isHaveHistory = Lib
							.mapIsExistInList(shipQueryHistoryList, vo);
					if (isHaveHistory == null) {

						shipQueryHistoryList = Lib.addHistoryList(
								shipQueryHistoryList, vo);
						showShipQueryHistoryList = Lib
								.getShowHistoryList(shipQueryHistoryList);
						Map<String, String> tempVO = showShipQueryHistoryList
								.get(0);

						// Only a new entry refreshes the switcher to the first display entry and
						// resets the arrows; a repeated entry leaves the shown text as it was.
						String tempString = Lib.getHistoryShowTwoString("",
								tempVO.get("value1"), "", tempVO.get("value2"));
						textSwitcher.setText(tempString);
						if (showShipQueryHistoryList.size() == 1) {
							leftArrow.setVisibility(View.INVISIBLE);
							rightArrow.setVisibility(View.INVISIBLE);
						} else {
							leftArrow.setVisibility(View.INVISIBLE);
							rightArrow.setVisibility(View.VISIBLE);

						}
						currentHistoryMap = tempVO;

					} else {

						shipQueryHistoryList = isHaveHistory;
						shipQueryHistoryList = Lib.addHistoryList(
								shipQueryHistoryList, vo);
						showShipQueryHistoryList = Lib
								.getShowHistoryList(shipQueryHistoryList);

					}

					linearLayout.setVisibility(View.VISIBLE);
					// The whole list is saved as JSON under "shipQueryHistory". commit writes
					// synchronously, so onResume after the result screen reads the new list.
					SharedPreferences.Editor editor = publicSp.edit();
					editor.putString("shipQueryHistory",
							Lib.listToJson(shipQueryHistoryList));
					editor.commit();
				} else {
					// The name is checked first, so when both fields are empty the missing-name
					// message is the one shown.
					if ("".equals(shipNameObj.getText().toString().trim())) {
						showHintDialog("提示", "船名不能为空", "关闭");
					} else if ("".equals(shipNumObj.getText().toString().trim())) {
						showHintDialog("提示", "航次不能为空", "关闭");
					} else {
						showHintDialog("提示", "船名和航次不能为空！", "关闭");
					}
				}

			} else {
				if (!"".equals(noshipName.getText().toString().trim())) {

					nodpndex = 0;
					Map<String, String> paramMap = new HashMap<String, String>();
					paramMap.put("cnname", noshipName.getText().toString()
							.trim().toUpperCase());
					// Chinese-name endpoint, with the name sent under "cnname".
					commonTask.setModelName("/ship/querynodpn");
					commonTask.setParamMap(paramMap);

					commonTask.execute();

					Map<String, String> vo = new HashMap<String, String>();
					vo.put("titleName", "中文船名");
					vo.put("value",
							noshipName.getText().toString().trim()
									.toUpperCase());
					List<Map<String, String>> isHaveHistory = Lib
							.mapIsExistInList(shipQueryNoDpnHistoryList, vo);
					if (isHaveHistory == null) {

						shipQueryNoDpnHistoryList = Lib.addHistoryList(
								shipQueryNoDpnHistoryList, vo);
						showShipQueryNoDpnHistoryList = Lib
								.getShowHistoryList(shipQueryNoDpnHistoryList);
						Map<String, String> tempVO = showShipQueryNoDpnHistoryList
								.get(0);
						textSwitcher.setText(tempVO.get("value"));
						// The arrow check here uses the stored list's size, while the text comes
						// from the display list.
						if (shipQueryNoDpnHistoryList.size() == 1) {
							leftArrow.setVisibility(View.INVISIBLE);
							rightArrow.setVisibility(View.INVISIBLE);
						} else {
							leftArrow.setVisibility(View.INVISIBLE);
							rightArrow.setVisibility(View.VISIBLE);

						}
						currentNoDpnValue = tempVO.get("value");
					} else {
						shipQueryNoDpnHistoryList = isHaveHistory;
						shipQueryNoDpnHistoryList = Lib.addHistoryList(
								shipQueryNoDpnHistoryList, vo);
						showShipQueryNoDpnHistoryList = Lib
								.getShowHistoryList(shipQueryNoDpnHistoryList);

					}
					linearLayout.setVisibility(View.VISIBLE);
					SharedPreferences.Editor editor = publicSp.edit();
					// Saved under the separate key "shipQuerynoDpnHistory", so each mode keeps its
					// own history.
					editor.putString("shipQuerynoDpnHistory",
							Lib.listToJson(shipQueryNoDpnHistoryList));
					editor.commit();

				} else {
					if ("".equals(noshipName.getText().toString().trim())) {
						showHintDialog("提示", "中文船名不能为空", "关闭");
					}
				}
			}
		}

	};

	/**
	 * Every hint dialog on this screen, including no-network and no-record, clears both the name
	 * and voyage fields when it is closed.
	 */
	@Override
	public void showHintDialog(String title, String message, String buttonString) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle(title);
		builder.setMessage(message);
		builder.setNegativeButton(buttonString, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				shipNameObj.setText("");
				shipNumObj.setText("");
			}
		});
		builder.create().show();
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}

	/**
	 * A leftward fling (start x minus end x over slipDistance, speed over slipDistance) moves to
	 * the next entry, and a rightward fling moves to the previous one. The index is clamped at
	 * either end. For example, with 3 entries at index 1, a left fling gives index 2 = size - 1,
	 * which hides the right arrow and shows the left one.
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		try {
			if (e1.getX() - e2.getX() > slipDistance
					&& Math.abs(velocityX) > slipDistance) {
				textSwitcher.setInAnimation(AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.right_in));
				textSwitcher.setOutAnimation(AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.left_out));
				if (isDpn) {
					index = index + 1;
					// Past the last entry, the index goes back to the last one and the text is
					// left unchanged.
					if (index > shipQueryHistoryList.size() - 1) {
						index = shipQueryHistoryList.size() - 1;
						rightArrow.setVisibility(View.INVISIBLE);
					} else if (index == shipQueryHistoryList.size() - 1) {
						rightArrow.setVisibility(View.INVISIBLE);
						leftArrow.setVisibility(View.VISIBLE);
						Map<String, String> tempVO = showShipQueryHistoryList
								.get(index);
						String tempString = Lib.getHistoryShowTwoString("",
								tempVO.get("value1"), "", tempVO.get("value2"));
						textSwitcher.setText(tempString);
						currentHistoryMap = tempVO;
					} else {
						rightArrow.setVisibility(View.VISIBLE);
						leftArrow.setVisibility(View.VISIBLE);
						Map<String, String> tempVO = showShipQueryHistoryList
								.get(index);
						String tempString = Lib.getHistoryShowTwoString("",
								tempVO.get("value1"), "", tempVO.get("value2"));
						textSwitcher.setText(tempString);
						currentHistoryMap = tempVO;
					}
				} else {
					nodpndex = nodpndex + 1;
					if (nodpndex > shipQueryNoDpnHistoryList.size() - 1) {
						nodpndex = shipQueryNoDpnHistoryList.size() - 1;
						rightArrow.setVisibility(View.INVISIBLE);
					} else if (nodpndex == shipQueryNoDpnHistoryList.size() - 1) {
						rightArrow.setVisibility(View.INVISIBLE);
						leftArrow.setVisibility(View.VISIBLE);
						Map<String, String> tempVO = showShipQueryNoDpnHistoryList
								.get(nodpndex);
						textSwitcher.setText(tempVO.get("value"));
						currentNoDpnValue = tempVO.get("value");
					} else {
						rightArrow.setVisibility(View.VISIBLE);
						leftArrow.setVisibility(View.VISIBLE);
						Map<String, String> tempVO = showShipQueryNoDpnHistoryList
								.get(nodpndex);
						textSwitcher.setText(tempVO.get("value"));

						currentNoDpnValue = tempVO.get("value");
					}
				}
			} else if (e2.getX() - e1.getX() > slipDistance
					&& Math.abs(velocityX) > slipDistance) {
				textSwitcher.setInAnimation(AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.left_in));
				textSwitcher.setOutAnimation(AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.right_out));
				if (isDpn) {
					index = index - 1;
					// Below zero, the index is pinned at 0 and only the left arrow is hidden.
					if (index < 0) {
						index = 0;
						leftArrow.setVisibility(View.INVISIBLE);
					} else if (index == 0) {
						leftArrow.setVisibility(View.INVISIBLE);
						rightArrow.setVisibility(View.VISIBLE);
						Map<String, String> tempVO = showShipQueryHistoryList
								.get(index);
						String tempString = Lib.getHistoryShowTwoString("",
								tempVO.get("value1"), "", tempVO.get("value2"));
						textSwitcher.setText(tempString);
						currentHistoryMap = tempVO;
					} else {
						rightArrow.setVisibility(View.VISIBLE);
						leftArrow.setVisibility(View.VISIBLE);
						Map<String, String> tempVO = showShipQueryHistoryList
								.get(index);
						String tempString = Lib.getHistoryShowTwoString("",
								tempVO.get("value1"), "", tempVO.get("value2"));
						textSwitcher.setText(tempString);
						currentHistoryMap = tempVO;
					}
				} else {
					nodpndex = nodpndex - 1;
					if (nodpndex < 0) {
						nodpndex = 0;
						leftArrow.setVisibility(View.INVISIBLE);
					} else if (nodpndex == 0) {
						leftArrow.setVisibility(View.INVISIBLE);
						rightArrow.setVisibility(View.VISIBLE);
						Map<String, String> tempVO = showShipQueryNoDpnHistoryList
								.get(nodpndex);
						textSwitcher.setText(tempVO.get("value"));
						currentNoDpnValue = tempVO.get("value");
					} else {
						rightArrow.setVisibility(View.VISIBLE);
						leftArrow.setVisibility(View.VISIBLE);
						Map<String, String> tempVO = showShipQueryNoDpnHistoryList
								.get(nodpndex);
						textSwitcher.setText(tempVO.get("value"));
						currentNoDpnValue = tempVO.get("value");
					}
				}
			}
		} catch (Exception e) {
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

	/**
	 * A tap fills the inputs from the shown entry, so the user can re-run a past query with one
	 * more press of the query button.
	 */
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		if (isDpn) {
			shipNameObj.setText(currentHistoryMap.get("value1"));
			shipNumObj.setText(currentHistoryMap.get("value2"));
		} else {
			noshipName.setText(currentNoDpnValue);
		}
		return false;
	}

	/**
	 * Clearing timeFlag lets the helper thread resume a gallery task paused by onPause. The
	 * history for the current mode is then reloaded, which also picks up entries saved by the last
	 * query.
	 */
	@Override
	protected void onResume() {
		
		super.onResume();
		timeFlag = false;
		Log.e("ShipQueryActivity", "onResume");
		if (isDpn) {
			shipQueryHistory = publicSp.getString("shipQueryHistory", "");
			if (!"".equals(shipQueryHistory)) {
				shipQueryHistoryList = Lib.jsonToList(shipQueryHistory);
				showShipQueryHistoryList = Lib
						.getShowHistoryList(shipQueryHistoryList);
				Map<String, String> tempVO = showShipQueryHistoryList.get(0);

				String tempString = Lib.getHistoryShowTwoString("",
						tempVO.get("value1"), "", tempVO.get("value2"));
				textSwitcher.setText(tempString);
				currentHistoryMap = tempVO;

				linearLayout.setVisibility(View.VISIBLE);
				if (showShipQueryHistoryList.size() == 1) {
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
				shipQueryHistoryList = new ArrayList<Map<String, String>>();
			}
		} else {
			shipQuerynoDpnHistory = publicSp.getString(
					"shipQuerynoDpnHistory", "");
			if (!"".equals(shipQuerynoDpnHistory)) {
				shipQueryNoDpnHistoryList = Lib.jsonToList(shipQuerynoDpnHistory);
				showShipQueryNoDpnHistoryList = Lib.getShowHistoryList(shipQueryNoDpnHistoryList);
				Map<String, String> tempVO = showShipQueryNoDpnHistoryList.get(0);

				textSwitcher.setText(tempVO.get("value"));
				currentNoDpnValue = tempVO.get("value");
				linearLayout.setVisibility(View.VISIBLE);
				if (shipQueryNoDpnHistoryList.size() == 1) {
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
				shipQueryNoDpnHistoryList = new ArrayList<Map<String, String>>();

			}
		}

	}

	/**
	 * With timeCondition false, the next timer run blocks in wait, so the gallery stops advancing
	 * while the screen is hidden.
	 */
	@Override
	protected void onPause() {
		
		super.onPause();
		timeTaks.timeCondition = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// ends the loop thread and the gallery timer, and wakes a task left waiting by onPause
		isExit = true;
		autoGallery.cancel();
		// The monitor is held so notifyAll is legal and the blocked run loop sees timeCondition
		// true.
		synchronized (timeTaks) {
			timeTaks.timeCondition = true;
			timeTaks.notifyAll();
		}
	}

	private void showToast(CharSequence msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Shown when the voyage field is tapped before a ship name is chosen.
	 */
	protected void shipcountDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("请先选择船名再选择航次!");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).create().show();
	}

	/**
	 * Created as a field initializer, so it exists before onCreate schedules the task on it.
	 */
	Timer autoGallery = new Timer();
	/**
	 * The timer task runs off the main thread, so the selection change is posted here to run on
	 * the thread that created the handler. Message what 1 carries the target position under "pos".
	 */
	final Handler autoGalleryHandler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			super.handleMessage(message);
			switch (message.what) {
			case 1:
				images_ga.setSelection(message.getData().getInt("pos"));
				break;
			}
		}

	};

	// The cached advert file is dropped and fetched again when the weekday is "二"
	public void initData() {
		File xFile = new File(Environment.getExternalStorageDirectory()
				.getPath()
				+ "/XMLFiles"  + "/xmlfile.xml");
		if (xFile.exists() && !upadvertime.equals("二")) {

			try {
				mFileInputStream = new FileInputStream(xFile);

				ParseAderXmlService service = new ParseAderXmlService();
				try {
					mHashMap = service.parseXml(mFileInputStream);
				} catch (Exception e) {
					
					e.printStackTrace();
				}
				if (mHashMap != null) {
					// Each of the six keys is trimmed; parsing failures leave mHashMap null and
					// the fields unset.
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
		} else {
			if (xFile.exists() && upadvertime.equals("二")) {
				xFile.delete();
				if (isConnect) {
					mProgressDialog = new ProgressDialog(this);
					mProgressDialog
							.setProgressStyle(ProgressDialog.STYLE_SPINNER);

					mProgressDialog.show();
					// Request id 2 and type id 1 with no image view or callback, so MyAsynctask
					// returns only a result string to onDownloaded.
					downloadData(
							this,
							"http://ads.example/app/ader.xml",
							2,
							null,
							null, 1);
				} else
					showHintDialog("提示", "无网络链接！", "确定");
			} else if (isConnect) {
				mProgressDialog = new ProgressDialog(this);
				mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

				mProgressDialog.show();
				downloadData(
						this,
						"http://ads.example/app/ader.xml",
						2,
						null,
						null, 1);

			} else
				showHintDialog("提示", "无网络链接！", "确定");
		}
	}

	/**
	 * Wraps MyAsynctask: the listener is registered before execute, so it is in place when the
	 * download finishes and reports through onDownloaded.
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
	 * The result string is opened as a file path to the downloaded XML. It is parsed the same way
	 * as the cached file in initData, then init builds the gallery and the spinner is dismissed.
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
		if (mProgressDialog.isShowing())
			mProgressDialog.dismiss();

	}
	/**
	 * Timer task that advances the gallery by one. It blocks on its own monitor while
	 * timeCondition is false; the helper thread and onDestroy set the flag and call notifyAll to
	 * release it.
	 */
	public class ImageTimerTask extends TimerTask {
	    /**
	     * Volatile so writes from the main thread and the helper thread are seen by the Timer
	     * thread.
	     */
	    public volatile boolean timeCondition = true;
	    int gallerypisition = 0;
		@Override
		public void run() 
		{
			synchronized (this) 
			{
		        // The loop re-checks the flag after each wake-up, so a notify that arrives while
		        // the flag is still false puts the task back to waiting.
		        while (!timeCondition) 
		        {
					try
					{
						Thread.sleep(100);
						// wait releases this monitor, which is the same object the helper thread
						// and onDestroy lock on as timeTaks, so they can enter and notify.
						this.wait();
					}
					catch (InterruptedException e)
					{
						 // Clears the interrupt flag, and the loop then checks timeCondition
						 // again.
						 Thread.interrupted();
					}
		        }
			}
			try 
			{
				// Asks for the slot after the current one. For example, selection 2 gives 3, which
				// a click would map to 3 % 3 = 0. Exceptions here, such as when no gallery was
				// ever set up, are printed and the tick is skipped.
				gallerypisition = images_ga.getSelectedItemPosition() + 1;
				System.out.println(gallerypisition + "");
				Message msg = new Message();
				Bundle date = new Bundle();
				date.putInt("pos", gallerypisition);
				msg.setData(date);
				msg.what = 1;
				autoGalleryHandler.sendMessage(msg);

			}
			catch (Exception e) {
				e.printStackTrace();
			}
		
			
		}
		
		
	}

}
