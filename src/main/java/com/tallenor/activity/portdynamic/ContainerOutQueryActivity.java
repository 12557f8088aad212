/*
 * Lets the user look up container export records by bill number or by container number, and keeps
 * a saved history of the numbers queried. The two mode buttons flip isList and reload that mode's
 * history from shared preferences into a swipeable strip under the input; tapping the strip copies
 * the shown value into the input. The query button sends the trimmed, upper-cased input through
 * CommonTask to one of two endpoints and saves the history, and onTaskSucess opens one of two
 * result activities or shows the returned message. A three-image ad gallery is built from an XML
 * file, read from external storage or downloaded first, and is stepped every five seconds by a
 * Timer task that onPause parks and a polling thread wakes again after onResume.
 */
package com.tallenor.activity.portdynamic;

import android.app.AlertDialog;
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
import android.widget.EditText;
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
import com.tallenor.common.ader.GuideOutGallery;
import com.tallenor.common.ader.ImageOutGalleryAdapter;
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

public class ContainerOutQueryActivity extends PortDynamicBaseActivity
		implements GestureDetector.OnGestureListener, MyAsynctask.HttpDownloadedListener {
	// 提单历史记录集合
	private List<Map<String, String>> billHistoryList;
	// 箱号历史记录集合
	private List<Map<String, String>> boxHistoryList;
	// 用于显示底部推荐提单历史
	private List<Map<String, String>> showBillHistoryList;
	// 用于显示底部推荐箱号历史
	private List<Map<String, String>> showBoxHistoryList;
	/**
	 * Single input shared by both modes; it is cleared on every mode switch, on every onResume and
	 * when a hint dialog is dismissed.
	 */
	private EditText boxNum;
	// 标识是查的提单还是箱号
	private boolean isList = true;
	// 记录查询数据时的提单历史记录索引
	private int billIndex = 0;
	// 记录查询数据时的箱号历史记录索引
	private int boxIndex = 0;
	// 底部提示历史记录块
	private LinearLayout linearLayout;
	// 左箭头
	private ImageView leftArrow;
	// 右箭头
	private ImageView rightArrow;
	// 左选择按钮
	private Button leftChooseButton;
	// 右选择按钮
	private Button rightChooseButton;
	// 查询按钮
	private Button queryButton;
	// 共有文件
	private SharedPreferences publicSp;
	// 提单历史json串
	private String containerOutBillHistory;
	//　箱号历史json串
	private String containerOutBoxHistory;
	// 查询框标题
	private TextView queryTitle;
	// 底部提示历史记录文本域
	private TextSwitcher textSwitcher;
	// 底部提示历史记录，当前显示提单历史
	private String currentBillValue;
	// 底部提示历史记录，当前显示箱号历史
	private String currentBoxValue;
	// 手势
	GestureDetector mGesture = null;
	// 屏幕宽度
	private int widthPixels;
	// 滑动距离
	private int slipDistance = 0;
	/**
	 * Sampled once in onCreate, before initData reads it, to decide between downloading a missing
	 * ad XML and showing a no-network dialog.
	 */
	private boolean isConnect;
	/** commontask任务 */
	private CommonTask commonTask;
	/**
	 * The three adverText values are parsed as URIs and opened when the matching gallery item is
	 * clicked; they stay null when no ad XML could be parsed.
	 */
	private String adverText1;
	private String adverText2;
	private String adverText3;
	/**
	 * The three adverUrl values are handed in order to the gallery adapter; a null adverUrl1 makes
	 * init hide the gallery.
	 */
	private String adverUrl1;
	private String adverUrl2;
	private String adverUrl3;
	/**
	 * Built in init with exactly three entries, in the order adverUrl1, adverUrl2, adverUrl3.
	 */
	public List<String> urls;
	public GuideOutGallery images_ga;
	/**
	 * init stores the app icon here under the key "background_non_load".
	 */
	public HashMap<String, Bitmap> imagesCache = new HashMap<String, Bitmap>();
	private int positon = 0;
	private Thread timeThread = null;
	/**
	 * onResume sets this false to ask timeThread to wake the ad task; the thread acts on it within
	 * about 1.5 s and sets it back to true, so one wake happens per resume.
	 */
	public boolean timeFlag = true;
	/**
	 * Volatile because onDestroy writes it on the UI thread while timeThread reads it in its loop
	 * condition.
	 */
	private volatile boolean isExit = false;
	/**
	 * Scheduled on autoGallery; its instance is also the monitor that timeThread and onDestroy
	 * lock to wake it.
	 */
	public ImageTimerTask timeTaks = null;
	int gallerypisition = 0;
	Intent intent;
	Uri uri;
	private AderHelp mAderHelp;
	private boolean isexist;
	/**
	 * Created only on the download path of initData and dismissed in onDownloaded once the gallery
	 * is built.
	 */
	private ProgressDialog mProgressDialog;
	HashMap<String, String> mHashMap;

	/**
	 * Runs on the autoGallery thread. While timeCondition is false it blocks on its own monitor
	 * until a notifyAll; it then reads the gallery selection, adds one, and posts message 1 with
	 * key "pos" so the selection change happens on the UI thread. For example, selection 4 posts
	 * pos 5. Because the task is scheduled at a fixed rate, runs missed while it was blocked are
	 * executed in quick succession once it resumes.
	 */
	public class ImageTimerTask extends java.util.TimerTask {

		/**
		 * Volatile because onPause, onDestroy and timeThread write it on other threads while the
		 * timer thread reads it.
		 */
		public volatile boolean timeCondition = true;

		@Override
		public void run() {
			// wait() must hold the same monitor that timeThread and onDestroy lock for notifyAll,
			// and the while loop checks the flag again after every wake-up.
			synchronized (this) {
				while (!timeCondition) {
					try {
						Thread.sleep(100);
						// The 100 ms sleep runs while the monitor is held; wait() then releases it
						// until a notifyAll arrives.
						this.wait();
					} catch (InterruptedException e) {
						// Clears the interrupt status; the loop then checks timeCondition again,
						// so an interrupt alone does not resume the task.
						Thread.interrupted();
					}
				}
			}
			try {
				gallerypisition = images_ga.getSelectedItemPosition();
				gallerypisition = gallerypisition + 1;
				System.out.println(gallerypisition + "");
				// A fresh Message carries the next position; autoGalleryHandler applies it with
				// setSelection.
				Message msg = new Message();
				Bundle data = new Bundle();
				data.putInt("pos", gallerypisition);
				msg.setData(data);
				msg.what = 1;
				autoGalleryHandler.sendMessage(msg);

			} catch (Exception e) {
				// Any failure here is only printed, and the Timer keeps scheduling later runs.
				e.printStackTrace();
			}
		}
	}

	/**
	 * 返回按钮监听器
	 */
	View.OnClickListener backButtonOnClickListener = new View.OnClickListener() {
		// Stops the ads first, then goes to MainActivity and finishes, so this screen is not left
		// on the back stack; the home listener does the same thing.
		public void onClick(View v) {
			// 页面跳转
			closeAdvertRunnable();
			jumpToHome(MainActivity.class);
			finish();
		}
	};

	/**
	 * 主页按钮监听器
	 */
	View.OnClickListener homeButtonOnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			// 页面跳转
			closeAdvertRunnable();
			jumpToHome(MainActivity.class);
			finish();
		}
	};
	/**
	 * 查询按钮按监听器
	 */
	View.OnClickListener queryButtonOnClickListener = new View.OnClickListener() {
		// Nothing is queried for blank input: the mode decides which dialog is shown. Otherwise
		// the value is trimmed and upper-cased both for the request and for history, so ' ab12 '
		// is sent and stored as 'AB12'.
		public void onClick(View v) {
			// 关闭键盘
			hideKeyboard();
			// 判断输入框是否为空
			if (!"".equals(boxNum.getText().toString().trim())) {
				// Bill mode: billIndex goes back to 0 so the strip starts from its first entry
				// again; the request is sent with key "billN".
				if (isList) {
					// 设置用于显示底部推荐提单历史
					billIndex = 0;
					// 调用查询接口
					Map<String, String> paramMap = new HashMap<String, String>();
					paramMap.put("billN", boxNum.getText().toString().trim()
							.toUpperCase());
					commonTask.setModelName("/cntr/queryexpbybilln");
					commonTask.setParamMap(paramMap);
					// The response is handled in onTaskSucess, and the history update below runs
					// without waiting for it.
					commonTask.execute();

					Map<String, String> vo = new HashMap<String, String>();
					vo.put("titleName", "提单号");
					vo.put("value", boxNum.getText().toString().trim()
							.toUpperCase());
					// A non-null result means the value is already in the history. That branch
					// re-adds it to the returned list but leaves the strip text and arrows
					// unchanged, so the strip keeps showing its previous value.
					List<Map<String, String>> isHaveHistory = Lib
							.mapIsExistInList(billHistoryList, vo);
					// 判断当前提单号是否已经存在
					if (isHaveHistory == null) {
						// 添加新项到提单历史记录集合
						billHistoryList = Lib.addHistoryList(billHistoryList,
								vo);
						// 获取要显示推荐的提单历史集合
						showBillHistoryList = Lib
								.getShowHistoryList(billHistoryList);
						// 设置显示文本
						Map<String, String> tempVO = showBillHistoryList.get(0);
						textSwitcher.setText(tempVO.get("value"));

						// Entry 0 is shown, so the left arrow is always hidden; the right arrow
						// appears only when there is a second entry to swipe to.
						if (billHistoryList.size() == 1) {
							leftArrow.setVisibility(View.INVISIBLE);
							rightArrow.setVisibility(View.INVISIBLE);
						} else {
							leftArrow.setVisibility(View.INVISIBLE);
							rightArrow.setVisibility(View.VISIBLE);
						}
						// 设置当前显示提单号
						currentBillValue = tempVO.get("value");
					} else {
						// 获取以前存在提单并改变其位置及属性
						billHistoryList = isHaveHistory;
						// 添加新项到提单历史记录集合
						billHistoryList = Lib.addHistoryList(billHistoryList,
								vo);
						// 获取要显示推荐的提单历史集合
						showBillHistoryList = Lib
								.getShowHistoryList(billHistoryList);
					}
					// 设置底部提示块可见
					linearLayout.setVisibility(View.VISIBLE);

					// 保存到共有文件里
					SharedPreferences.Editor editor = publicSp.edit();
					// The whole list is saved as JSON under the bill key that the mode buttons and
					// onResume read back; commit writes synchronously.
					editor.putString("containerOutBillHistory",
							Lib.listToJson(billHistoryList));
					editor.commit();
				} else {
					// 设置用于显示底部推荐箱号历史
					boxIndex = 0;
					// 调用查询接口
					Map<String, String> paramMap = new HashMap<String, String>();
					paramMap.put("cntrN", boxNum.getText().toString().trim()
							.toUpperCase());
					commonTask.setModelName("/cntr/queryexpbycntrn");
					commonTask.setParamMap(paramMap);
					commonTask.execute();

					Map<String, String> vo = new HashMap<String, String>();
					vo.put("titleName", "箱 号");
					vo.put("value", boxNum.getText().toString().trim()
							.toUpperCase());
					List<Map<String, String>> isHaveHistory = Lib
							.mapIsExistInList(boxHistoryList, vo);
					// 判断当前箱号是否已经存在
					if (isHaveHistory == null) {
						// 添加新项到箱号历史记录集合
						boxHistoryList = Lib.addHistoryList(boxHistoryList,
								vo);
						// 获取要显示推荐的箱号历史集合
						showBoxHistoryList = Lib.getShowHistoryList(boxHistoryList);
						// 设置显示文本
						Map<String, String> tempVO = showBoxHistoryList.get(0);
						textSwitcher.setText(tempVO.get("value"));

						if (boxHistoryList.size() == 1) {
							leftArrow.setVisibility(View.INVISIBLE);
							rightArrow.setVisibility(View.INVISIBLE);
						} else {
							leftArrow.setVisibility(View.INVISIBLE);
							rightArrow.setVisibility(View.VISIBLE);
						}
						// 设置当前显示箱号
						currentBoxValue = tempVO.get("value");
					} else {
						// 获取以前存在箱号并改变其位置及属性
						boxHistoryList = isHaveHistory;
						// 添加新项到箱号历史记录集合
						boxHistoryList = Lib.addHistoryList(boxHistoryList,
								vo);
						// 获取要显示推荐的箱号历史集合
						showBoxHistoryList = Lib.getShowHistoryList(boxHistoryList);
					}
					// 设置底部提示块可见
					linearLayout.setVisibility(View.VISIBLE);

					// 保存到共有文件里
					SharedPreferences.Editor editor = publicSp.edit();
					editor.putString("containerOutBoxHistory",
							Lib.listToJson(boxHistoryList));
					editor.commit();
				}
			} else {
				// The hint dialog's button also clears the input.
				if (isList) {
					showHintDialog("提示", "提单号不能为空", "关闭");
				} else {
					showHintDialog("提示", "箱号不能为空", "关闭");
				}
			}
		}
	};

	/**
	 * 左按钮监听器-单击获取焦点
	 */
	View.OnClickListener leftButtonOnClickListener = new View.OnClickListener() {
		// Switches to bill mode: swaps the button styles, clears the input and reloads the bill
		// history from preferences rather than from memory. An empty stored string hides the strip
		// and arrows and starts a new empty list.
		public void onClick(View v) {
			// 两个选择按钮的显示样式及查询框文本
			leftChooseButton
					.setBackgroundResource(R.drawable.commonleftchoosebutton2);
			leftChooseButton.setTextColor(Color.rgb(255, 255, 255));
			rightChooseButton
					.setBackgroundResource(R.drawable.commonrightchoosebutton);
			rightChooseButton.setTextColor(Color.rgb(0, 0, 0));
			queryTitle.setText("提单号");
			boxNum.setText("");
			boxNum.setHint("请输入提单号");

			// 设置标记为提单查询
			isList = true;
			// 获取共享文件的提单历史记录
			containerOutBillHistory = publicSp.getString(
					"containerOutBillHistory", "");
			// 设置用于显示底部推荐提单历史
			billIndex = 0;
			if (!"".equals(containerOutBillHistory)) {
				// 把json串转换为list对象
				billHistoryList = Lib.jsonToList(containerOutBillHistory);
				// 获取要显示推荐的提单历史集合
				showBillHistoryList = Lib.getShowHistoryList(billHistoryList);

				// 设置显示文本
				Map<String, String> tempVO = showBillHistoryList.get(0);
				textSwitcher.setText(tempVO.get("value"));

				// 设置当前显示提单号
				currentBillValue = tempVO.get("value");
				// 设置底部提示块可见
				linearLayout.setVisibility(View.VISIBLE);
				// Same arrow rule as after a query: the left arrow is hidden at entry 0, and the
				// right arrow is shown only when more than one entry exists.
				if (billHistoryList.size() == 1) {
					leftArrow.setVisibility(View.INVISIBLE);
					rightArrow.setVisibility(View.INVISIBLE);
				} else {
					leftArrow.setVisibility(View.INVISIBLE);
					rightArrow.setVisibility(View.VISIBLE);
				}

			} else {
				// 初始化提单集合对象
				linearLayout.setVisibility(View.INVISIBLE);
				leftArrow.setVisibility(View.INVISIBLE);
				rightArrow.setVisibility(View.INVISIBLE);
				billHistoryList = new ArrayList<Map<String, String>>();
			}
		}
	};
	/**
	 * 右按钮监听器-单击获取焦点
	 */
	View.OnClickListener rightButtonOnClickListener = new View.OnClickListener() {
		// Switches to box mode, mirroring the left button with the box history key, boxIndex and
		// boxHistoryList.
		public void onClick(View v) {
			// 两个选择按钮的显示样式及查询框文本
			leftChooseButton
					.setBackgroundResource(R.drawable.commonleftchoosebutton);
			leftChooseButton.setTextColor(Color.rgb(0, 0, 0));
			rightChooseButton
					.setBackgroundResource(R.drawable.commonrightchoosebutton2);
			rightChooseButton.setTextColor(Color.rgb(255, 255, 255));
			queryTitle.setText("箱 号");
			boxNum.setText("");
			boxNum.setHint("请输入箱号");

			// 设置标记为箱号查询
			isList = false;
			// 获取共享文件的箱号历史
			containerOutBoxHistory = publicSp.getString(
					"containerOutBoxHistory", "");
			// 设置用于显示底部推荐箱号历史
			boxIndex = 0;
			if (!"".equals(containerOutBoxHistory)) {
				// 把json串转换为list对象
				boxHistoryList = Lib.jsonToList(containerOutBoxHistory);
				// 获取要显示推荐的箱号历史集合
				showBoxHistoryList = Lib.getShowHistoryList(boxHistoryList);

				// 设置显示文本
				Map<String, String> tempVO = showBoxHistoryList.get(0);
				textSwitcher.setText(tempVO.get("value"));

				// 设置当前显示箱号
				currentBoxValue = tempVO.get("value");
				// 设置底部提示块可见
				linearLayout.setVisibility(View.VISIBLE);
				if (boxHistoryList.size() == 1) {
					leftArrow.setVisibility(View.INVISIBLE);
					rightArrow.setVisibility(View.INVISIBLE);
				} else {
					leftArrow.setVisibility(View.INVISIBLE);
					rightArrow.setVisibility(View.VISIBLE);
				}
			} else {
				// 初始化箱号集合对象
				linearLayout.setVisibility(View.INVISIBLE);
				leftArrow.setVisibility(View.INVISIBLE);
				rightArrow.setVisibility(View.INVISIBLE);
				boxHistoryList = new ArrayList<Map<String, String>>();
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order matters: isConnect must be set before initData reads it, and initData (through
		// init) needs the layout from initCommonParam to find the gallery. publicSp, the widgets
		// and commonTask are only assigned after it.
		super.onCreate(savedInstanceState);
		initCommonParam(1, R.layout.containerout_query, "集 装 箱 出 口",
				backButtonOnClickListener, null);
		// 初始化底部菜单
		initBottomMeu(3);
		isConnect = XmlTools.isNetworkConnected(this);
		initData();
		// 底部历史记录
		linearLayout = (LinearLayout) findViewById(R.boxoutquery.historyRect);
		// 共有文件
		publicSp = getSharedPreferences("DaLianPortnet",
				MODE_PRIVATE);

		// 查询按钮
		queryButton = (Button) findViewById(R.boxoutquery.searchButton);
		queryButton.setOnClickListener(queryButtonOnClickListener);
		// 左箭头
		leftArrow = (ImageView) findViewById(R.boxoutquery.leftarrow);
		// 右箭头
		rightArrow = (ImageView) findViewById(R.boxoutquery.rightarrow);
		// 左选择按钮
		leftChooseButton = (Button) findViewById(R.boxoutquery.leftChooseButton);
		leftChooseButton.setOnClickListener(leftButtonOnClickListener);
		// 右选择按钮
		rightChooseButton = (Button) findViewById(R.boxoutquery.rightChooseButton);
		rightChooseButton.setOnClickListener(rightButtonOnClickListener);
		// 查询框标题
		queryTitle = (TextView) findViewById(R.boxoutquery.queryTitle);
		// 箱号文本框
		boxNum = (EditText) findViewById(R.boxoutquery.boxNum);
		// 底部提示历史记录
		textSwitcher = (TextSwitcher) findViewById(R.boxoutquery.historyText);

		// 生成左右滑动手势
		mGesture = new GestureDetector(this);

		// 获取屏幕宽度
		widthPixels = getResources().getDisplayMetrics().widthPixels;
		// 设置滑动距离
		slipDistance = widthPixels / 10;

		// 设置文本域的工厂属性
		textSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
			// TextSwitcher calls this factory for each of the two views it alternates between, so
			// both get the same single-line, end-ellipsized style.
			public View makeView() {
				TextView tv = new TextView(ContainerOutQueryActivity.this);
				tv.setLayoutParams(new TextSwitcher.LayoutParams(
						TextSwitcher.LayoutParams.FILL_PARENT, TextSwitcher.LayoutParams.FILL_PARENT));
				tv.setTextSize(13);
				tv.setTextColor(Color.rgb(49, 49, 51));
				tv.setSingleLine(true);
				tv.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
				tv.setGravity(Gravity.LEFT);
				tv.setGravity(Gravity.CENTER_VERTICAL);

				// Adds 8 dp of padding on the left and bottom, converted to pixels by Lib.dip2px.
				tv.setPadding(Lib.dip2px(ContainerOutQueryActivity.this, 8f), 0,
						0, Lib.dip2px(ContainerOutQueryActivity.this, 8f));
				return tv;
			}
		});

		// 底部历史记录的触摸事件
		linearLayout.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return mGesture.onTouchEvent(event);
			}
		});
		// One CommonTask is reused for every query; its model name and parameter map are replaced
		// before each execute.
		commonTask = new CommonTask(this, true);
		// 设置加载查询时显示等待的消息
		setWaitingString("请等待...");
		/******************** 广告 *********************/

		timeTaks = new ImageTimerTask();
		// First run after five seconds, then every five seconds until onDestroy cancels the timer.
		autoGallery.scheduleAtFixedRate(timeTaks, 5000, 5000);
		// Polls every 1.5 s until isExit. When onResume has cleared timeFlag, the thread sets
		// timeCondition and notifies under timeTaks's monitor to release a task parked by onPause,
		// then sets the flag back so this happens once per resume.
		timeThread = new Thread() {
			public void run() {
				while (!isExit) {
					try {
						Thread.sleep(1500);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					synchronized (timeTaks) {

						if (!timeFlag) {
							timeTaks.timeCondition = true;
							timeTaks.notifyAll();
						}

					}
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
	 * Builds the ad gallery from the parsed URLs; it is called only once the ad data has been
	 * parsed, from initData or from onDownloaded.
	 */
	private void init() {
		Bitmap image = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.icon);
		imagesCache.put("background_non_load", image);
		images_ga = (GuideOutGallery) findViewById(R.id.image_wall_gallery);
		images_ga.setImageActivity(this);
		urls = new ArrayList<String>();
		urls.add(adverUrl1);
		urls.add(adverUrl2);
		urls.add(adverUrl3);
		// adverUrl1 stays null when no XML map was parsed, and in that case the gallery is hidden.
		if (adverUrl1 == null) {
			images_ga.setVisibility(View.INVISIBLE);
		}

		ImageOutGalleryAdapter imageAdapter = new ImageOutGalleryAdapter(
				urls, this);
		images_ga.setAdapter(imageAdapter);
		images_ga.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				System.out.println(arg2 + "arg2");
				// Gallery positions past 2 are mapped back onto the three ads, so position 7 opens
				// ad 1 (7 % 3).
				if (arg2 > 2) {
					arg2 %= 3;
				}
				switch (arg2) {
				case 0:
					// An empty adverText means there is no link, and the click does nothing.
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
	 * Expects a JSON object with "status" and "results". For "OK" the ads are stopped and the raw
	 * results string goes to the bill or container result screen, chosen by isList at the moment
	 * the callback runs. Any other status shows the results text in a hint dialog, whose dismissal
	 * clears the input.
	 */
	public void onTaskSucess(String tag, String result) {
		// 获取查询结果
		JSONObject jsonObject = JSONObject.fromObject(result);
		String returnStatus = jsonObject.getString("status");
		String returnResult = jsonObject.getString("results");

		if ("OK".equals(returnStatus)) {
			// 传递信息到第二个页面
			closeAdvertRunnable();
			if (isList) {
				jumpTo(ContainerOutResultActivity.class, returnResult);
			} else {
				jumpTo(ContainerOutResult2Activity.class, returnResult);
			}
		} else {
			// 弹出提示框
			showHintDialog("提示", returnResult, "关闭");
		}
	}

	/**
	 * Returning true claims the touch so that GestureDetector goes on to report the fling or tap.
	 */
	public boolean onDown(MotionEvent e) {

		return true;
	}

	/**
	 * 向左滑动向右滑动的方法
	 */
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		try {
			// 根据滑动前后的坐标及滑动速度判断滑动方向
			
			if ((e1.getX() - e2.getX()) > slipDistance
					&& Math.abs(velocityX) > slipDistance) {

				// Leftward swipe: the new text slides in from the right and the old text slides
				// out to the left.
				textSwitcher.setInAnimation(AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.right_in));
				textSwitcher.setOutAnimation(AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.left_out));

				if (isList) {
					++billIndex;
					if (billIndex > billHistoryList.size() - 1) {
						billIndex = billHistoryList.size() - 1;
						rightArrow.setVisibility(View.INVISIBLE);
					} else if (billIndex == billHistoryList.size() - 1) {
						rightArrow.setVisibility(View.INVISIBLE);
						leftArrow.setVisibility(View.VISIBLE);
						// 获取当前显示推荐提单，并为下面快速单击赋值
						Map<String, String> tempVO = showBillHistoryList
								.get(billIndex);
						textSwitcher.setText(tempVO.get("value"));
						currentBillValue = tempVO.get("value");
					} else {
						rightArrow.setVisibility(View.VISIBLE);
						leftArrow.setVisibility(View.VISIBLE);
						// 获取当前显示推荐提单，并为下面快速单击赋值
						Map<String, String> tempVO = showBillHistoryList
								.get(billIndex);
						textSwitcher.setText(tempVO.get("value"));
						currentBillValue = tempVO.get("value");
					}
				} else {
					++boxIndex;
					if (boxIndex > boxHistoryList.size() - 1) {
						boxIndex = boxHistoryList.size() - 1;
						rightArrow.setVisibility(View.INVISIBLE);
					} else if (boxIndex == boxHistoryList.size() - 1) {
						rightArrow.setVisibility(View.INVISIBLE);
						leftArrow.setVisibility(View.VISIBLE);
						// 获取当前显示推荐箱号，并为下面快速单击赋值
						Map<String, String> tempVO = showBoxHistoryList
								.get(boxIndex);
						textSwitcher.setText(tempVO.get("value"));
						currentBoxValue = tempVO.get("value");
					} else {
						rightArrow.setVisibility(View.VISIBLE);
						leftArrow.setVisibility(View.VISIBLE);
						// 获取当前显示推荐箱号，并为下面快速单击赋值
						Map<String, String> tempVO = showBoxHistoryList
								.get(boxIndex);
						textSwitcher.setText(tempVO.get("value"));
						currentBoxValue = tempVO.get("value");
					}
				}
			} else if ((e2.getX() - e1.getX()) > slipDistance
					&& Math.abs(velocityX) > slipDistance) {
				
				// Rightward swipe: the animations run in the opposite direction.
				textSwitcher.setInAnimation(AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.left_in));
				textSwitcher.setOutAnimation(AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.right_out));

				if (isList) {
					--billIndex;
					if (billIndex < 0) {
						billIndex = 0;
						leftArrow.setVisibility(View.INVISIBLE);
					} else if (billIndex == 0) {
						leftArrow.setVisibility(View.INVISIBLE);
						rightArrow.setVisibility(View.VISIBLE);
						// 获取当前显示推荐提单，并为下面快速单击赋值
						Map<String, String> tempVO = showBillHistoryList
								.get(billIndex);
						textSwitcher.setText(tempVO.get("value"));
						currentBillValue = tempVO.get("value");
					} else {
						rightArrow.setVisibility(View.VISIBLE);
						leftArrow.setVisibility(View.VISIBLE);
						// 获取当前显示推荐提单，并为下面快速单击赋值
						Map<String, String> tempVO = showBillHistoryList
								.get(billIndex);
						textSwitcher.setText(tempVO.get("value"));
						currentBillValue = tempVO.get("value");
					}
				} else {
					--boxIndex;
					if (boxIndex < 0) {
						boxIndex = 0;
						leftArrow.setVisibility(View.INVISIBLE);
					} else if (boxIndex == 0) {
						leftArrow.setVisibility(View.INVISIBLE);
						rightArrow.setVisibility(View.VISIBLE);
						// 获取当前显示推荐箱号，并为下面快速单击赋值
						Map<String, String> tempVO = showBoxHistoryList
								.get(boxIndex);
						textSwitcher.setText(tempVO.get("value"));
						currentBoxValue = tempVO.get("value");
					} else {
						rightArrow.setVisibility(View.VISIBLE);
						leftArrow.setVisibility(View.VISIBLE);
						// 获取当前显示推荐箱号，并为下面快速单击赋值
						Map<String, String> tempVO = showBoxHistoryList
								.get(boxIndex);
						textSwitcher.setText(tempVO.get("value"));
						currentBoxValue = tempVO.get("value");
					}
				}
			}
		} catch (Exception e) {
			// Any exception is printed, and the fling is still reported as handled.
			e.printStackTrace();
		}
		return true;
	}

	public void onLongPress(MotionEvent e) {
	}

	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	public void onShowPress(MotionEvent e) {
	}

	/**
	 * 单击事件
	 */
	public boolean onSingleTapUp(MotionEvent e) {
		// Copies the value currently shown in the strip into the input, which is kept current
		// wherever the strip text is set.
		if (isList) {
			// 设置文本显示
			boxNum.setText(currentBillValue);
		} else {
			boxNum.setText(currentBoxValue);
		}

		return false;
	}

	@Override
	protected void onResume() {
		// Runs after onCreate and on every return from a result screen. It asks timeThread to
		// release the ad task, clears the input, and rebuilds the strip from the saved history of
		// the current mode only, with the same arrow rule as the mode buttons.
		super.onResume();
		timeFlag = false;

		boxNum.setText("");
		// 获取共享文件的提单历史记录
		containerOutBillHistory = publicSp.getString("containerOutBillHistory",
				"");
		// 获取共享文件的箱号历史记录
		containerOutBoxHistory = publicSp.getString("containerOutBoxHistory",
				"");

		if (isList) {
			if (!"".equals(containerOutBillHistory)) {
				// 把json串转换为list对象
				billHistoryList = Lib.jsonToList(containerOutBillHistory);
				// 获取要显示推荐的提单历史集合
				showBillHistoryList = Lib.getShowHistoryList(billHistoryList);

				// 设置显示文本
				Map<String, String> tempVO = showBillHistoryList.get(0);
				textSwitcher.setText(tempVO.get("value"));

				// 设置当前显示提单号
				currentBillValue = tempVO.get("value");
				// 设置底部提示块可见
				linearLayout.setVisibility(View.VISIBLE);
				if (billHistoryList.size() == 1) {
					leftArrow.setVisibility(View.INVISIBLE);
					rightArrow.setVisibility(View.INVISIBLE);
				} else {
					leftArrow.setVisibility(View.INVISIBLE);
					rightArrow.setVisibility(View.VISIBLE);
				}
			} else {
				// 初始化提单集合对象
				linearLayout.setVisibility(View.INVISIBLE);
				leftArrow.setVisibility(View.INVISIBLE);
				rightArrow.setVisibility(View.INVISIBLE);
				billHistoryList = new ArrayList<Map<String, String>>();
			}
		} else {
			if (!"".equals(containerOutBoxHistory)) {
				// 把json串转换为list对象
				boxHistoryList = Lib.jsonToList(containerOutBoxHistory);
				// 获取要显示推荐的箱号历史集合
				showBoxHistoryList = Lib.getShowHistoryList(boxHistoryList);

				// 设置显示文本
				Map<String, String> tempVO = showBoxHistoryList.get(0);
				textSwitcher.setText(tempVO.get("value"));

				// 设置当前显示箱号
				currentBoxValue = tempVO.get("value");
				// 设置底部提示块可见
				linearLayout.setVisibility(View.VISIBLE);
				if (boxHistoryList.size() == 1) {
					leftArrow.setVisibility(View.INVISIBLE);
					rightArrow.setVisibility(View.INVISIBLE);
				} else {
					leftArrow.setVisibility(View.INVISIBLE);
					rightArrow.setVisibility(View.VISIBLE);
				}
			} else {
				// 初始化箱号集合对象
				linearLayout.setVisibility(View.INVISIBLE);
				leftArrow.setVisibility(View.INVISIBLE);
				rightArrow.setVisibility(View.INVISIBLE);
				boxHistoryList = new ArrayList<Map<String, String>>();
			}
		}
	}

	/**
	 * Every dialog built here closes through DialogDownloadOnClickListener, so closing one always
	 * clears the input, including for server error messages.
	 */
	public void showHintDialog(String title, String message,
			String buttonString) {
		// 弹出提示框
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setNegativeButton(buttonString,
				new DialogDownloadOnClickListener());
		builder.create().show();
	}

	// 对话框监听器类
	class DialogDownloadOnClickListener implements
			DialogInterface.OnClickListener {

		public void onClick(DialogInterface dialog, int arg1) {
			// 关闭对话框
			dialog.dismiss();
			boxNum.setText("");
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// On its next run the ad task blocks in wait() until onResume's flag lets timeThread wake
		// it, or until onDestroy wakes it.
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
 * Created along with the activity so that onCreate can schedule on it; its thread keeps running
 * until onDestroy cancels it.
 */
Timer autoGallery = new Timer();
	
	/**
	 * 广告图片自动切换
	 */
	final Handler autoGalleryHandler = new Handler() {
		public void handleMessage(Message message) {
			super.handleMessage(message);
			switch (message.what) {
			case 1:
				images_ga.setSelection(message.getData().getInt("pos"));
				break;
			}
		}
	};
	FileInputStream mFileInputStream = null;
	/**
	 * Uses a cached ad XML under external storage when one exists: it parses it and calls init
	 * right away. Otherwise it downloads the file when a connection is present, showing a spinner,
	 * and init then runs in onDownloaded. With no connection it shows a dialog and init is not
	 * called on this path. If parsing fails, mHashMap stays null and init hides the gallery.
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
				if (null != mHashMap) {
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
			if (isConnect) {
				mProgressDialog = new ProgressDialog(this);
				mProgressDialog
						.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				mProgressDialog.show();
				// Request id 2 and type id 1 are passed through to MyAsynctask, and the finished
				// download comes back through onDownloaded.
				downloadData(this,
						"http://adserver.example/app/ader.xml", 2, null,
						null, 1);
			} else {
				showHintDialog("提示", "无网络链接！", "确定");
			}
		}
	}

	/**
	 * Static helper: builds a MyAsynctask with the given image view, callback and request id,
	 * registers the listener for completion, and executes it with the URL and the boxed type id.
	 */
	public static void downloadData(MyAsynctask.HttpDownloadedListener mDownloadedListener,
			String url, int requestId, ImageView mImageView,
			ImageCallBack mImageCallBack, int typeId) {
		MyAsynctask mAsynctask = new MyAsynctask(mImageView, mImageCallBack,
				requestId);
		mAsynctask.setOnHttpDownloadedListener(mDownloadedListener);
		mAsynctask.execute(url, Integer.valueOf(typeId));
	}

	/**
	 * Treats result as a local file path and parses it the same way initData parses the cached
	 * file, then builds the gallery and closes the spinner that initData opened.
	 */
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
		if (null != mHashMap) {
			adverUrl1 = mHashMap.get("adverUrl1").trim();
			adverUrl2 = mHashMap.get("adverUrl2").trim();
			adverUrl3 = mHashMap.get("adverUrl3").trim();
			adverText1 = mHashMap.get("adverText1").trim();
			adverText2 = mHashMap.get("adverText2").trim();
			adverText3 = mHashMap.get("adverText3").trim();
		}
		init();
		if (mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

}
