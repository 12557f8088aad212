/*
 * Runs the app's home screen. onCreate builds a six-entry function grid and a row of image
 * shortcuts that open other screens, and checks an update descriptor XML to show or hide a red-dot
 * indicator. That XML is read from external storage if a cached copy exists; otherwise it is
 * downloaded through UpdateAsynctask, and onDownloaded repeats the same parse-and-compare. One
 * shortcut instead sends a request through CommonTask, whose reply reaches onTaskSucess; the
 * selectTab field tells that callback which screen to open. Back-key presses and an "outApp" flag
 * on the launch intent both end the whole process with System.exit.
 */
package com.tallenor.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.tallenor.R;
import com.tallenor.activity.aboutnetport.AboutNetPortMainActivity;
import com.tallenor.activity.myorder.MyOrderDetailActivity;
import com.tallenor.activity.notice.NoticeWorkMainActivity;
import com.tallenor.activity.others.AboutUsActivity;
import com.tallenor.activity.others.CommunicationActivity;
import com.tallenor.activity.others.FeedBackActivity;
import com.tallenor.activity.others.SetActivity;
import com.tallenor.activity.port114.NetPortQuery114Activity;
import com.tallenor.activity.portdynamic.ShipQueryActivity;
import com.tallenor.activity.shiptime.ContainerBookingMainActivity;
import com.tallenor.adapter.GridAdapter;
import com.tallenor.common.BaseActivity;
import com.tallenor.common.DataDictionary;
import com.tallenor.common.Lib;
import com.tallenor.common.ParseXmlService;
import com.tallenor.common.UpdateManager;
import com.tallenor.common.UpdateManagerNew;
import com.tallenor.common.adernew.ImageCallBack;
import com.tallenor.common.adernew.UpdateAsynctask;
import com.tallenor.common.adernew.XmlTools;
import com.tallenor.task.CommonTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONObject;

/**
 * Implements HttpDownloadedListener so that initData can pass this activity to downloadData and
 * receive the downloaded update XML in onDownloaded.
 */
public class MainActivity extends BaseActivity implements
		UpdateAsynctask.HttpDownloadedListener {

	private static final int NO_SHOW = 1000;
	/** 显示某个Dialog */
	private static final int SHOW_D = 1001;
	private static final long SPLASH_DELAY_MILLIS = 3000L;

	/** 此Activity的SharedPreference */
	private SharedPreferences publicSp;
	/** 是否进行自动升级更新 */
	private boolean updateboolean;
	/** 获取版本信息 */
	private int versionCode;
	/** 获取服务器版本信息 */
	private int serviceCode, msgserviceCode, msgversionCode;
	private String msgserviceName, msgversionName;
	/** 是否进行更新 */
	private boolean isupdate;
	/**
	 * Parsed key/value content of the update XML, shared by initData and onDownloaded; only the
	 * "codeversion" entry is read here.
	 */
	HashMap<String, String> mHashMap;
	private ProgressDialog mProgressDialog;
	private LinearLayout freeCall;
	private InputStream inStream;

	/**
	 * Mirrors the stored "isFirstDailog" preference; while it is true, every onCreate shows the
	 * update prompt.
	 */
	boolean isFirstDailog = false;

	/**
	 * Stays "none" until the third shortcut is tapped; onTaskSucess opens the 114 query screen
	 * only when this equals "NetPortQuery114Activity".
	 */
	private String selectTab = "none";
	/**
	 * Screen width in pixels, read once in onCreate and used to derive the left margins of the
	 * title and the grid.
	 */
	private int widthPixels;

	/**
	 * Order matters here: setContentView must run before any findViewById, and isConnect must be
	 * set before initData, which uses it to decide whether to download the update XML.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_viewpage);
		widthPixels = this.getResources().getDisplayMetrics().widthPixels;

		title = (ImageView) findViewById(R.mainPage.title);
		// Private preference store that persists the isFirstDailog flag between launches.
		publicSp = getSharedPreferences("DaLianPortnet", MODE_PRIVATE);
		updatem = new UpdateManager(MainActivity.this);

		// Defaults to false, and showDialog's cancel button writes false, so the prompt only
		// appears while some other code leaves true stored.
		isFirstDailog = publicSp.getBoolean("isFirstDailog", false);
		if (isFirstDailog) {
			showDialog();
		}

		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String nowdate = sDateFormat.format(new Date());
		upadvertime = XmlTools.getWeek(nowdate);
		isConnect = XmlTools.isNetworkConnected(MainActivity.this);	
		// Runs before newpoint is first assigned below, which is why initData looks up the red-dot
		// view itself.
		initData();
		UpdateManagerNew.getUpdateManager().getApkSize(this);
		// Passes the current network label (possibly null when offline) to the shared update
		// manager.
		UpdateManagerNew.getUpdateManager().setNettype(getType());

		date1ImageOne = (ImageView) findViewById(R.mainPage.date1ImageOne);
		date1ImageOne.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				jumpTo(CommunicationActivity.class);
			}
		});

		date2ImageOne = (ImageView) findViewById(R.mainPage.date2ImageOne);
		date2ImageOne.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 进入通用设置界面
				jumpTo(SetActivity.class);
			}
		});

		date3ImageOne = (ImageView) findViewById(R.mainPage.date3ImageOne);
		date3ImageOne.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Map<String, String> paramMap = new HashMap<String, String>();
				// The request body is an empty map; the reply is handled in onTaskSucess, which
				// relies on selectTab as set just below.
				commonTask.setModelName("/other/querycompanycategory");
				commonTask.setParamMap(paramMap);
				commonTask.execute();
				selectTab = "NetPortQuery114Activity";
			}
		});

		date4ImageOne = (ImageView) findViewById(R.mainPage.date4ImageOne);
		date4ImageOne.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// 进入关于我们界面
				jumpTo(AboutUsActivity.class);
			}
		});

		date5ImageOne = (ImageView) findViewById(R.mainPage.date5ImageOne);
		date5ImageOne.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				jumpTo(FeedBackActivity.class);
			}
		});

		LinearLayout.LayoutParams titleLp = new LinearLayout.LayoutParams(
				Lib.dip2px(this, 200), Lib.dip2px(this, 40));
		// Integer division of the pixel width is then treated as dp: on a 1080-pixel-wide screen,
		// 1080 / 20 = 54 dp of left margin.
		titleLp.setMargins(Lib.dip2px(this, widthPixels / 20), 0, 0, 0);
		titleLp.gravity = Gravity.CENTER_VERTICAL;
		title.setLayoutParams(titleLp);

		gridview = (GridView) findViewById(R.mainPage.gridview);

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				Lib.dip2px(this, 220), LinearLayout.LayoutParams.WRAP_CONTENT);
		// 参数1：左；参数2：上；参数3：右；参数4：下
		lp.setMargins(Lib.dip2px(this, widthPixels / 20), 0, 0, 0);
		gridview.setLayoutParams(lp);
		drawItemViewPage();

		freeCall = (LinearLayout) findViewById(R.mainPage.freeCall);
		freeCall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The entry text must hold a full-width colon, because the click handler in dialog
				// dials whatever follows it.
				final String[] param = { "热线电话：400-000-0000" };
				dialog(param);
			}
		});

		newpoint = (LinearLayout) findViewById(R.mainPage.redpoint);

		// Created with this activity before any shortcut can be tapped, so the third shortcut's
		// click handler always finds it set.
		commonTask = new CommonTask(this, true);
		setWaitingString("请等待...");

	}

	/**
	 * Shows each string as a selectable item; picking one starts a direct call to the part after
	 * the full-width colon, so an item without that colon makes index 1 throw
	 * ArrayIndexOutOfBoundsException.
	 */
	protected void dialog(final String[] phoneArray) {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				new ContextThemeWrapper(this,
						R.style.AlertDialogCustom));
		builder.setTitle("拨打电话");
		builder.setItems(phoneArray, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				String numberString = phoneArray[which];
				Intent intent = new Intent(Intent.ACTION_CALL, Uri
						.parse("tel:" + numberString.split("：")[1]));
				startActivity(intent);
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();

	}

	/**
	 * Handles launches from an external link: a data URI whose "flag" query parameter equals
	 * "outApp" closes the activity and ends the process instead of showing the home screen.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		Intent intent = getIntent();
		Uri data = intent.getData();
		if (data != null) {
			// 通过外部链接进入, 并判断是否关闭应用程序
			String flag = data.getQueryParameter("flag");
			if (flag != null && "outApp".equals(flag)) {
				// 关闭整个应用程序
				finish();
				// 进程结束
				System.exit(0);
				// Reached only if System.exit returns, which it does not when the process
				// terminates normally.
				return;
			}
		}
	}

	private GridView gridview;

	/**
	 * 初始化存储数据
	 */
	private void drawItemViewPage() {
		// Builds six entries in a fixed order, using indices 0 to 5 of
		// DataDictionary.mainPageButtonImg; this order must match the position cases in
		// gridviewOnItemClickListener, so reordering one requires reordering the other.
		List<Map<String, Object>> functions = new ArrayList<Map<String, Object>>();

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("funcImage", DataDictionary.mainPageButtonImg[0]);
		map.put("textView", "口岸动态");
		functions.add(map);

		Map<String, Object> map1 = new HashMap<String, Object>();
		map1.put("funcImage", DataDictionary.mainPageButtonImg[1]);
		map1.put("textView", "订舱指南");
		functions.add(map1);

		Map<String, Object> map2 = new HashMap<String, Object>();
		map2.put("funcImage", DataDictionary.mainPageButtonImg[2]);
		map2.put("textView", "通知公告");
		functions.add(map2);

		Map<String, Object> map3 = new HashMap<String, Object>();
		map3.put("funcImage", DataDictionary.mainPageButtonImg[3]);
		map3.put("textView", "手机办公");
		functions.add(map3);

		Map<String, Object> map4 = new HashMap<String, Object>();
		map4.put("funcImage", DataDictionary.mainPageButtonImg[4]);
		map4.put("textView", "私人订制");
		functions.add(map4);

		Map<String, Object> map5 = new HashMap<String, Object>();
		map5.put("funcImage", DataDictionary.mainPageButtonImg[5]);
		map5.put("textView", "港口介绍");
		functions.add(map5);

		// Each key in the String array is bound to the view ID at the same index in the int array,
		// so "funcImage" fills the image view and "textView" the label of grid_item.
		GridAdapter adapter = new GridAdapter(this, functions,
				R.layout.grid_item, new String[] { "funcImage", "textView" },
				new int[] { R.gridItem.funcImage, R.gridItem.textView });
		gridview.setAdapter(adapter);
		gridview.setOnItemClickListener(gridviewOnItemClickListener);

	}

	private ImageView title;
	private ImageView date1ImageOne;
	private ImageView date2ImageOne;
	private ImageView date3ImageOne;
	private ImageView date4ImageOne;
	private ImageView date5ImageOne;
	private UpdateManager updatem;

	/**
	 * Maps grid positions 0 to 5 to their screens in the same order the entries were added in
	 * drawItemViewPage; any other position does nothing.
	 */
	AdapterView.OnItemClickListener gridviewOnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int pos,
				long row) {
			switch (pos) {
			// 口岸动态
			case 0:
				jumpTo(ShipQueryActivity.class);
				break;

			// 订舱指南
			case 1:
				jumpTo(ContainerBookingMainActivity.class);
				break;

			// 通知公告
			case 2:
				jumpTo(NoticeWorkMainActivity.class);
				break;

			// 手机办公
			case 3:
				jumpTo(com.tallenor.activity.login.LoginBeforeActivity.class);
				break;

			// 私人订制
			case 4:
				jumpTo(MyOrderDetailActivity.class);
				break;

			// 港口介绍
			case 5:
				jumpTo(AboutNetPortMainActivity.class);
				break;
			default:
				break;
			}
		}
	};
	private CommonTask commonTask;

	/**
	 * Expects a JSON reply with "status" and "results" strings; on "OK" the results text is handed
	 * to the chosen screen, and any other status shows that text in a hint dialog.
	 */
	@Override
	public void onTaskSucess(String tag, String result) {
		// 得到结果进行解析, 并更新UI
		JSONObject jsonObject = JSONObject.fromObject(result);
		String returnStatus = jsonObject.getString("status");
		String returnResult = jsonObject.getString("results");
		if ("OK".equals(returnStatus)) {
			if ("NetPortQuery114Activity".equals(selectTab)) {
				jumpTo(NetPortQuery114Activity.class, returnResult);
			}
		} else {
			showHintDialog("提示", returnResult, "关闭");
		}
	}

	/**
	 * Confirming finishes the activity and then ends the whole process with System.exit(0), so no
	 * other activity of the app stays on the back stack.
	 */
	protected void exitDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("确定要退出吗?");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				dialog.dismiss();
				finish();
				System.exit(0);

			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first event of a key press (repeat count 0) opens the exit prompt, so holding
		// the back key does not stack several dialogs.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			exitDialog();

		}
		// The superclass is never called, and every key, back included, is reported as not
		// handled.
		return false;
	}

	@Override
	protected void onResume() {

		super.onResume();
	}

	private void showToast(CharSequence msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Confirming asks the shared update manager to check for an update, catching anything it
	 * throws; cancelling stores false so the prompt no longer appears on later launches.
	 */
	protected void showDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("应用更新是否需要查看?");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				try {

					UpdateManagerNew.getUpdateManager().checkAppUpdate(
							MainActivity.this, true);
				} catch (Exception e) {

					e.printStackTrace();
				}

			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				SharedPreferences.Editor editor = publicSp.edit();
				editor.putBoolean("isFirstDailog", false);
				editor.commit();
			}
		});
		builder.create().show();
	}

	private String baseVersion;
	private LinearLayout newpoint;
	/**
	 * Holds the last label computed by getType; when there is no active network, or its type is
	 * neither Wi-Fi nor mobile, it keeps its earlier value, which starts as null.
	 */
	private String nettype;
	private boolean isConnect;
	private String upadvertime;

	/** 获取网络接入类型 */
	private String getType() {

		ConnectivityManager cManager = (ConnectivityManager) getSystemService(this.CONNECTIVITY_SERVICE);
		NetworkInfo netWorkInfo = cManager.getActiveNetworkInfo();

		// A null NetworkInfo means no active connection, so the switch is skipped entirely.
		if (netWorkInfo != null) {
			switch (netWorkInfo.getType()) {
				case ConnectivityManager.TYPE_WIFI:
					nettype = "WIFI网络";
					break;
				case ConnectivityManager.TYPE_MOBILE:
					switch (netWorkInfo.getSubtype()) {
						// Mobile subtypes 1 and 2, 3 and 8, and 4 each get their own label; every
						// other subtype falls to the default label.
						case 1:// 2G
						case 2:
							nettype = "移动或联通2G网络";
							
							break;
						case 3: // 3G
						case 8:
							nettype = "联通3G网络";
							
							break;
						case 4:// 电信2g
							nettype = "电信2G网络";
							
							break;
						default:
							nettype = "其他网络";
							
					}
					break;
			}
		}
		return nettype;

	}

	// 接受本地xml文件
	FileInputStream mFileInputStream = null;

	/** 获取服务器xml文件的升级版本数 **/
	public void initData() {

		// A cached copy of the update XML at this path on external storage takes priority over
		// downloading it.
		File xFile = new File(Environment.getExternalStorageDirectory()
				.getPath() + "/XMLFiles" + "/updatefile.xml");
		if (xFile.exists()) {
			try {

				mFileInputStream = new FileInputStream(xFile);
				ParseXmlService service = new ParseXmlService();
				try {
					mHashMap = service.parseXml(mFileInputStream);
				} catch (Exception e) {
					e.printStackTrace();
				}

				if (mHashMap != null) {
					// A missing "codeversion" entry makes this throw NullPointerException, and a
					// non-numeric value throws NumberFormatException; neither is caught here.
					Integer.valueOf(mHashMap.get("codeversion").toString()
							.trim()).intValue();
					msgserviceCode = Integer.valueOf(mHashMap
							.get("codeversion").toString().trim());

					try {

						// If the package lookup fails, msgversionCode keeps its previous value, 0
						// on first use, so any positive server code turns the dot on.
						msgversionCode = getPackageManager().getPackageInfo(
								"com.tallenor", 0).versionCode;
					} catch (PackageManager.NameNotFoundException e) {
						e.printStackTrace();
					}

					// Strictly greater means newer: a server code of 12 against an installed 11
					// shows the dot, while 11 against 11 hides it.
					if (msgserviceCode > msgversionCode) {

						isupdate = true;

					} else {

						isupdate = false;
					}

					// Looked up here because initData runs in onCreate before newpoint is assigned
					// there.
					newpoint = (LinearLayout) findViewById(R.mainPage.redpoint);
					if (isupdate) {
						newpoint.setVisibility(View.VISIBLE);
					} else {
						newpoint.setVisibility(View.INVISIBLE);
					}

				}
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			}

		} else {

			// Without a cached file, the XML is downloaded only when a network was found at
			// startup; otherwise a hint dialog reports that there is no network.
			if (isConnect) {
				String updateXmlUrl = "http://updates.example/pispapp/DalianPortnet.xml";

				// Request ID 2 and type ID 1 with no image view or callback; the result comes back
				// through onDownloaded on this activity.
				downloadData(this, updateXmlUrl, 2, null, null, 1);
			} else {
				showHintDialog("提示", "无网络链接！", "确定");
			}
		}

	}

	/**
	 * Creates a fresh UpdateAsynctask for each call, gives it the request ID, and registers the
	 * listener that will get the result along with that same ID.
	 */
	public static void downloadData(UpdateAsynctask.HttpDownloadedListener mDownloadedListener,
			String url, int requestId, ImageView mImageView,
			ImageCallBack mImageCallBack, int typeId) {
		UpdateAsynctask mAsynctask = new UpdateAsynctask(mImageView,
				mImageCallBack, requestId);
		mAsynctask.setOnHttpDownloadedListener(mDownloadedListener);
		mAsynctask.execute(url, typeId);
	}

	@Override
	public void onDownloaded(String result, int requestId) {

		try {

			// If opening fails, mFileInputStream keeps whatever stream it held before (null on
			// first use), and parsing is still attempted with it.
			mFileInputStream = new FileInputStream(new File(result));

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		ParseXmlService service = new ParseXmlService();
		try {
			mHashMap = service.parseXml(mFileInputStream);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// A failed parse leaves mHashMap unchanged, so a map from an earlier parse can still drive
		// the comparison below.
		if (mHashMap != null) {

			msgserviceCode = Integer.valueOf(mHashMap.get("codeversion")
					.toString().trim());

			try {
				
				msgversionCode = getPackageManager().getPackageInfo("com.tallenor",
						0).versionCode;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}

			if (msgserviceCode > msgversionCode) {
				isupdate = true;
			} else {
				isupdate = false;
			}

			newpoint = (LinearLayout) findViewById(R.mainPage.redpoint);
			if (isupdate) {

				newpoint.setVisibility(View.VISIBLE);
			} else {
				newpoint.setVisibility(View.INVISIBLE);
			}
		}
		// Dismisses the progress dialog only if one exists and is currently showing.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

	/**
	 * 获取本地客户端应用版本信息
	 * 
	 * @param context
	 * @return
	 */
	private int getVersionCode(Context context) {
		// Returns 0 when the package lookup fails, so callers get 0 instead of an exception.
		int versionCode = 0;
		try {
			versionCode = context.getPackageManager().getPackageInfo(
					"com.tallenor", 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

}
