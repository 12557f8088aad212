/*
 * Runs the splash screen: it reads launch flags from the "DaLianPortnet" preferences, checks for
 * an app update, then after a delay opens either the guide or the main screen and finishes itself.
 * The update check parses a cached update XML from external storage or, when the weekday from
 * XmlTools.getWeek is "二" or no cache exists, downloads a new one through UpdateAsynctask, whose
 * result comes back in onDownloaded. Both paths compare the XML's codeversion with the installed
 * versionCode and store the result under isFirstDailog. Navigation is driven by delayed messages
 * to handler and does not wait for the download.
 */
package com.tallenor.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.tallenor.GuidenActivity;
import com.tallenor.R;
import com.tallenor.common.BaseActivity;
import com.tallenor.common.ParseXmlService;
import com.tallenor.common.UpdateManager;
import com.tallenor.common.adernew.ImageCallBack;
import com.tallenor.common.adernew.UpdateAsynctask;
import com.tallenor.common.adernew.XmlTools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class WelcomeNewActivity extends BaseActivity implements
		UpdateAsynctask.HttpDownloadedListener {
	/**
	 * Message codes that handler maps to goHome and goGuide.
	 */
	private static final int GO_HOME = 1000;
	// 跳转到引导界面的Handler消息
	private static final int GO_GUIDE = 1001;
	// 延迟3秒
	private static final long SPLASH_DELAY_MILLIS = 3000;
	private static final String SHAREDPREFERENCES_NAME = "first_pref";
	private int msgserviceCode;// 服务器上版本
	private int msgversionCode;// 本机型上版本
	private boolean isupdate;// 本机型的版本与服务器版本对比
	private UpdateManager updatem;
	boolean isFirstIn = false;// 第一次进入，跳转引导页
	HashMap<String, String> mHashMap;
	boolean isFirstDailog = true;
	boolean updateboolean1 = false;
	private String baseVersion;
	private SharedPreferences publicSp;
	private String upadvertime;
	FileInputStream mFileInputStream = null;
	private boolean isConnect;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.welcome_new);
		// Holds isFirstIn, isFirstDailog and baseVersion for this screen.
		publicSp = this.getSharedPreferences("DaLianPortnet",
				Context.MODE_PRIVATE);
		updatem = new UpdateManager(this);
		isFirstIn = publicSp.getBoolean("isFirstIn", true);// 引导页
		isFirstDailog = publicSp.getBoolean("isFirstDailog", true);// 更新判断
		// The formatted date only feeds XmlTools.getWeek, whose result decides in initData whether
		// the cached XML is reused.
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String nowdate = sDateFormat.format(new Date());
		upadvertime = XmlTools.getWeek(nowdate);
		isConnect = XmlTools.isNetworkConnected(WelcomeNewActivity.this);// 判断有无网络链接
		// Must run after upadvertime and isConnect are set, since initData reads both.
		initData();
		try {
			updateboolean1 = isupdate;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// "-1" marks a missing value. The first time, it builds
		// "platform=android&version=<release>&brand=<brand>" and also forces isFirstIn to true
		// before init reads it, so such a launch goes to the guide.
		baseVersion = publicSp.getString("baseVersion", "-1");
		if ("-1".equals(baseVersion)) {
			baseVersion = "platform=android" + "&version="
					+ Build.VERSION.RELEASE + "&brand="
					+ Build.BRAND;
			SharedPreferences.Editor editor = publicSp.edit();
			editor.putString("baseVersion", baseVersion);
			editor.putBoolean("isFirstIn", true);
			editor.commit();
		}
		// 延时2秒
		new Thread() {
			public void run() {
				try {
					// Sends message 0 after two seconds; handler has no case for 0, so it only
					// reaches super.handleMessage and navigation still comes from init.
					Thread.sleep(2000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				handler.sendEmptyMessage(0);
			}
		}.start();
		init();
	}

	private void init() {
		// Re-read from preferences instead of the field, so it sees the value onCreate may have
		// just written.
		boolean isFirstIn = publicSp.getBoolean("isFirstIn", true);
		// 判断程序与第几次运行，如果是第一次运行则跳转到引导界面，否则跳转到主界面
		if (isFirstIn) {
			// 3秒后跳转到引导界面
			SharedPreferences.Editor editor1 = publicSp.edit();
			// Cleared before the guide opens, so the next launch goes home even if the guide is
			// left early.
			editor1.putBoolean("isFirstIn", false);
			editor1.commit();
			handler.sendEmptyMessageDelayed(GO_GUIDE, SPLASH_DELAY_MILLIS);
		} else {
			handler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
		}
	}

	/**
	 * Handler:跳转到不同界面
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// GO_HOME (1000) opens MainActivity, GO_GUIDE (1001) opens GuidenActivity; other codes
			// fall through.
			switch (msg.what) {
			case GO_HOME:
				goHome();
				break;
			case GO_GUIDE:
				goGuide();
				break;
			}
			super.handleMessage(msg);
		}
	};

	private void goHome() {
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		// Finishing removes the splash from the back stack, so Back does not return here.
		finish();
	}

	private void goGuide() {
		Intent intent = new Intent(this, GuidenActivity.class);
		startActivity(intent);
		finish();
	}

	private void showToast(CharSequence msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	@SuppressLint("SdCardPath")
	// 判断是否存在升级文件并解析
	public void initData() {

		String sdpath = Environment.getExternalStorageDirectory().getPath(); // 获取SD卡路径
		// The cached file lives at <external storage>/XMLFiles/updatefile.xml.
		File xFile = new File(sdpath + "/XMLFiles" + "/updatefile.xml");
		// The cache is parsed only when it exists and the weekday is not "二"; otherwise it is
		// deleted or missing and is downloaded again, and with no network only a dialog is shown.
		if (xFile.exists() && !upadvertime.equals("二")) {// 存在本地文件且不是星期二
			try {
				mFileInputStream = new FileInputStream(xFile);
				ParseXmlService service = new ParseXmlService();
				try {
					mHashMap = service.parseXml(mFileInputStream);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// 版本更新版本号不为空的情况
				if (mHashMap != null) {
					// A missing codeversion key throws NullPointerException and non-numeric text
					// throws NumberFormatException; the catch below only handles
					// FileNotFoundException, so these leave initData and onCreate.
					int serviceCode = Integer.valueOf(mHashMap.get(
							"codeversion").toString().trim());
					msgserviceCode = Integer.valueOf(mHashMap
							.get("codeversion").toString().trim());// 服务器上版本
					try {
						// If the package lookup fails, msgversionCode keeps its last value (0 at
						// first), so any positive server code counts as an update.
						msgversionCode = this.getPackageManager()
								.getPackageInfo(
										"com.tallenor", 0).versionCode;// 本机型上版本
					} catch (PackageManager.NameNotFoundException e) {
						e.printStackTrace();
					}
					// For example, server code 5 against installed code 4 sets isupdate to true;
					// equal codes give false.
					if (msgserviceCode > msgversionCode) {
						isupdate = true;
					} else {
						isupdate = false;
					}
					// Persisting the comparison means the next launch reads it back into
					// isFirstDailog.
					SharedPreferences.Editor editor1 = publicSp.edit();
					editor1.putBoolean("isFirstDailog", isupdate);
					editor1.commit();
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
		// 存在xFile文件但星期为二，需要删除原来的文件，重新下载
		else if (xFile.exists() && upadvertime.equals("二")) {
			xFile.delete();
			if (isConnect) {
				// Request id 2 with no image view or callback and type id 1; the saved file path
				// comes back in onDownloaded.
				downloadData(WelcomeNewActivity.this,
						"http://updates.example/pispapp/version.xml", 2,
						null, null, 1);
			} else {
				showHintDialog("提示", "无网络链接！", "确定");
			}
		}
		// 其他情况，文件不存在,需要网络下载
		else {
			if (isConnect) {
				downloadData(WelcomeNewActivity.this,
						"http://updates.example/pispapp/version.xml", 2,
						null, null, 1);
			} else {
				showHintDialog("提示", "无网络链接！", "确定");
			}
		}
	}

	// 网络下载异步请求接口
	public static void downloadData(UpdateAsynctask.HttpDownloadedListener mDownloadedListener,
			String url, int requestId, ImageView mImageView,
			ImageCallBack mImageCallBack, int typeId) {
		// A new task is built on every call because an AsyncTask can be executed only once.
		UpdateAsynctask mAsynctask = new UpdateAsynctask(mImageView,
				mImageCallBack, requestId);
		mAsynctask.setOnHttpDownloadedListener(mDownloadedListener);
		mAsynctask.execute(url, typeId);
	}

	// 接口实现
	@Override
	public void onDownloaded(String result, int requestId) {
		// result is taken as the path of the downloaded XML file; requestId is not used here.
		try {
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
		// 版本更新版本号不为空的情况
		if (mHashMap != null) {
			int serviceCode = Integer.valueOf(mHashMap.get("codeversion")
					.toString().trim());
			msgserviceCode = Integer.valueOf(mHashMap.get("codeversion")
					.toString().trim());// 服务器上版本
			try {
				msgversionCode = this.getPackageManager().getPackageInfo(
						"com.tallenor", 0).versionCode;// 本机型上版本
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			// Same comparison as in initData, using the local serviceCode.
			if (serviceCode > msgversionCode) {
				isupdate = true;
			} else {
				isupdate = false;
			}
			SharedPreferences.Editor editor1 = publicSp.edit();
			editor1.putBoolean("isFirstDailog", isupdate);
			editor1.commit();
		}

	}

	/**
	 * 获取当前版本
	 * */
	private int getVersionCode(Context context) {
		// Stays 0 if the package lookup fails.
		int versionCode = 0;
		try {
			// 获取软件版本号，对应AndroidManifest.xml下android:versionCode
			versionCode = context.getPackageManager().getPackageInfo(
					"com.tallenor", 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

}
