/*
 * Displays one query result that arrives as a JSON string in the "results" intent extra and fills
 * the result screen's text views from its fields. It also builds a single summary string,
 * shareString, which every share path reuses. Tapping the sender-organisation field starts a
 * CommonTask lookup, and the reply comes back through onTaskSucess. The share button opens a
 * two-entry popup: the first entry goes home, and the second opens a bottom dialog listing
 * text-share apps plus image-share apps not already listed. Choosing an app sends either
 * shareString as plain text or a copied asset image together with that text.
 */
package com.tallenor.activity.portdynamic;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tallenor.R;
import com.tallenor.R.boxoutresult;
import com.tallenor.R.pop;
import com.tallenor.activity.MainActivity;
import com.tallenor.common.Lib;
import com.tallenor.common.PortDynamicBaseActivity;
import com.tallenor.task.CommonTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONObject;

/**
 * Methods such as initCommonParam, initBottomMeu, jumpTo, showHintDialog and setWaitingString are
 * not declared here, so they are inherited from PortDynamicBaseActivity or its ancestors.
 */
public class ContainerOutResultActivity extends PortDynamicBaseActivity {
	
	public static final String PHONE_PATH = "/data/data/com.tallenor";
	public static final String SHARE_FILE_PATH = "/ShareFile/";
	
	/**
	 * Raw JSON text from the launching intent; returnJsonObject is parsed from it once in
	 * onCreate.
	 */
	private String returnResult;
	private JSONObject returnJsonObject;
	/**
	 * Holds the customs sentence used only in shareString; the on-screen label uses its own
	 * three-way branch further down.
	 */
	private String haiguan;
	private String cntrs;
	private Button queryButton;
	private PopupWindow myPopupWindow;
	/**
	 * Becomes true after the first lookup that succeeds, and from then on taps on the sender field
	 * start no further lookups.
	 */
	private boolean isFullName = false;
	private TextView sendOrgView;
	/**
	 * Created at the end of onCreate. The click listener only reads it when a tap happens, which
	 * is after onCreate returns, so it is already set by then.
	 */
	private CommonTask commonTask;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// fenButtonOnClickListener is an instance field initialised when the object is
		// constructed, so it is already non-null when onCreate passes it here.
		initCommonParam(3, R.layout.containerout_result,
				"查 询 结 果", null, fenButtonOnClickListener);
		// 初始化底部菜单
		initBottomMeu(3);
		returnResult = getIntent().getStringExtra("results");
		// Every later read uses optString with a "" default, so a missing key yields an empty
		// string rather than an exception.
		returnJsonObject = JSONObject.fromObject(returnResult);
		if ("有".equals(returnJsonObject.optString("releaseFlag1", ""))) {
			haiguan = "有海关允许装船指令";
		} else {
			haiguan = "暂无海关允许装船指令";
		}
		// Built once from the same fields the screen shows, each passed through
		// Lib.transferNullToString with "无" as its fallback; both the text and the image share
		// send this value.
		shareString="提单号："+Lib.transferNullToString(returnJsonObject.optString("billN", ""), "无")
				+",码头："+Lib.transferNullToString(returnJsonObject.optString("terminal", ""), "无")
				+",舱单发送单位："+Lib.transferNullToString(returnJsonObject.optString("sendOrg", ""), "无")
				+",海关："+haiguan
				+",集港时间："+Lib.transferNullToString(returnJsonObject.optString("setInTime", ""), "无")
				+",码头船名："+Lib.transferNullToString(returnJsonObject.optString("terminalShipName", ""), "无")
				+",码头航次："+Lib.transferNullToString(returnJsonObject.optString("terminalVoyage", ""), "无")
				+",舱单船名："+Lib.transferNullToString(returnJsonObject.optString("mnftShipName", ""), "无")
				+",舱单航次："+Lib.transferNullToString(returnJsonObject.optString("mnftVoyage", ""), "无")
				+ "——来自大连口岸通，仅供参考，以实际业务为准";
		((TextView) findViewById(boxoutresult.billN)).setText(Lib
				.transferNullToString(
						returnJsonObject.optString("billN", ""), null));
		((TextView) findViewById(boxoutresult.terminal)).setText(Lib
				.transferNullToString(returnJsonObject.optString("terminal", ""),
						null));
		sendOrgView=((TextView) findViewById(boxoutresult.sendOrg));
		sendOrgView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
		FrameLayout sendOrgFrameLayout=(FrameLayout) findViewById(boxoutresult.sendOrgFrameLayout);
		// The listener sits on the enclosing FrameLayout, so the whole frame around the text is
		// the tap target.
		sendOrgFrameLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A failed lookup leaves isFullName false, so the user can tap again to retry.
				if (!isFullName) {
					Map<String, String> paramMap=new HashMap<String, String>();
					// Sends whatever the view currently shows, which is the sendOrg value set a
					// few lines below, as the lookup code.
					paramMap.put("code", sendOrgView.getText().toString());
					commonTask.setModelName("/other/querymnftsendername");
					commonTask.setParamMap(paramMap);
					commonTask.execute();
				}
			}
		});
		sendOrgView.setText(Lib
				.transferNullToString(returnJsonObject.optString("sendOrg", ""),
						null));
		((TextView) findViewById(boxoutresult.sendDt)).setText(Lib
				.transferNullToString(returnJsonObject.optString("sendDt", ""),
						null));
		((TextView) findViewById(boxoutresult.setInTime))
				.setText(Lib.transferNullToString(
						returnJsonObject.optString("setInTime", ""), "—"));
		// Three outcomes: "有" gives green backgrounds and the allowed text, "无" gives red
		// backgrounds and the not-yet text, and any other value shows "—" with the layout's
		// default backgrounds.
		String releaseFlagResult1 = Lib.transferNullToString(
				returnJsonObject.optString("releaseFlag1", ""), null);
		TextView releaseFlagView1 = (TextView) findViewById(boxoutresult.releaseFlag1);
		if ("有".equals(releaseFlagResult1)) {
			((LinearLayout) findViewById(boxoutresult.l2))
					.setBackgroundResource(R.drawable.leftgreentitleinfo);
			releaseFlagView1.setBackgroundResource(R.drawable.darkgreeninfo);
			releaseFlagView1.setText("有海关允许装船指令");
		} else if ("无".equals(releaseFlagResult1)) {
			((LinearLayout) findViewById(boxoutresult.l2))
					.setBackgroundResource(R.drawable.rightredtitleinfo);
			releaseFlagView1.setBackgroundResource(R.drawable.darkredinfo);
			releaseFlagView1.setText("暂无海关允许装船指令");
		} else {
			releaseFlagView1.setText("—");
		}
		((TextView) findViewById(boxoutresult.terminalShipName)).setText(Lib
				.transferNullToString(
						returnJsonObject.optString("terminalShipName", ""), null));
		((TextView) findViewById(boxoutresult.terminalVoyage)).setText(Lib
				.transferNullToString(
						returnJsonObject.optString("terminalVoyage", ""), null));
		((TextView) findViewById(boxoutresult.mnftShipName)).setText(Lib
				.transferNullToString(
						returnJsonObject.optString("mnftShipName", ""), null));
		((TextView) findViewById(boxoutresult.mnftVoyage)).setText(Lib
				.transferNullToString(
						returnJsonObject.optString("mnftVoyage", ""), null));
		// Kept in a field for queryButtonOnClickListener, which navigates only when this value is
		// not "".
		cntrs = Lib.transferNullToString(
				returnJsonObject.optString("cntrs", ""), null);
		queryButton = (Button) findViewById(boxoutresult.searchButton);
		queryButton.setOnClickListener(queryButtonOnClickListener);
		commonTask=new CommonTask(ContainerOutResultActivity.this, true);
		setWaitingString("请等待...");
	}
	
	//查询结果中的箱号查询按钮响应事件
	View.OnClickListener queryButtonOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// For example, if cntrs is "" the user gets a hint dialog; any other value is handed
			// to ContainerOutInfoActivity through jumpTo.
			if (!"".equals(cntrs)) {
				jumpTo(ContainerOutInfoActivity.class, cntrs);
			} else {
				showHintDialog("提示", "暂无集装箱详情！",
						"关闭");
			}
		}
	};
	
	/**
	 * The only task started here is the sender-name lookup, so tag is not checked. Unlike
	 * optString, getString from net.sf.json throws when "status" or "results" is absent.
	 */
	@Override
	public void onTaskSucess(String tag, String result) {
		JSONObject jsonObject = JSONObject.fromObject(result);
		String returnStatus = jsonObject.getString("status");
		String returnResult = jsonObject.getString("results");
		// On "OK" the full name is shown in a dialog, but sendOrgView keeps its original code
		// text.
		if ("OK".equals(returnStatus)) {
			isFullName=true;
			showHintDialog("舱单发送单位", returnResult, "好");
		} else {
			showHintDialog("提示", returnResult,
					"关闭");
		}
	}
	
	/**
	 * 点击分享弹出的菜单
	 */
	protected OnClickListener fenButtonOnClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// A new PopupWindow is built on every tap. It is placed at the window's top-right
			// corner, 96 pixels down; the location read from the view is not used for placement.
			myPopupWindow = makePopupWindow(ContainerOutResultActivity.this);
			int[] location = new int[2];
			v.getLocationOnScreen(location);
			myPopupWindow.showAtLocation(v, Gravity.RIGHT | Gravity.TOP, 0, 96);
		}
	};
	
	/**
	 * 弹出框
	 */
	private PopupWindow makePopupWindow(Context cx) {
		PopupWindow window = new PopupWindow(cx);
		View view = LayoutInflater.from(this).inflate(R.layout.popwindow, null);
		LinearLayout lay1 = (LinearLayout) view.findViewById(pop.pop_layout1);
		lay1.setOnClickListener(lay1OnClickListener);
		LinearLayout lay2 = (LinearLayout) view.findViewById(pop.pop_layout2);
		lay2.setOnClickListener(lay2OnClickListener);
		window.setContentView(view);
		window.setWidth((int) (getResources().getDimension(R.dimen.popup_width)));
		// Twice the popup_height dimension, so the two entries fit.
		window.setHeight((int) (getResources().getDimension(R.dimen.popup_height)) * 2);
		window.setFocusable(true);
		window.setTouchable(true);
		// Focusable together with outside-touchable lets a tap outside the popup close it.
		window.setOutsideTouchable(true);
		return window;
	}
	
	protected OnClickListener lay1OnClickListener = new OnClickListener() {

		public void onClick(View v) {
			jumpToHome(MainActivity.class);
			finish();
		}

	};

	protected OnClickListener lay2OnClickListener = new OnClickListener() {

		public void onClick(View v) {
			createDialog(ContainerOutResultActivity.this,
					R.style.common_dialog_style);

		}
	};

	/**
	 * Shows a bottom sheet that fills the full screen width and 60% of the screen height, for
	 * example 1152 pixels on a 1920-pixel-tall display, with a grid of share targets and a cancel
	 * button.
	 */
	private void createDialog(Context context, int theme) {
		// 用于填充视图
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		RelativeLayout popwindowView = (RelativeLayout) inflater.inflate(
				R.layout.fenpopwindow, null);

		final Dialog customDialog = new Dialog(context, theme) {
			public void onBackPressed() {
				super.onBackPressed();

			}
		};
		customDialog.setContentView(popwindowView);
		Window popwindow = customDialog.getWindow();

		WindowManager.LayoutParams lp = popwindow.getAttributes();
		lp.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.6);
		lp.width = getResources().getDisplayMetrics().widthPixels;
		popwindow.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
		popwindow.setAttributes(lp);
		popwindow.setWindowAnimations(R.style.AnimBottom); // 添加动画
		customDialog.setCanceledOnTouchOutside(true);
		customDialog.show();

		GridView gv = (GridView) popwindowView.findViewById(R.id.share_grid);

		// The list is rebuilt from the package manager each time the dialog opens, so newly
		// installed apps appear.
		final List<AppInfo> shareAppInfos = getShareAppList();

		GridAdapter adapter = new GridAdapter(this, shareAppInfos);
		gv.setAdapter(adapter);
		gv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int postion, long id) {
				if (customDialog.isShowing()) {
					customDialog.dismiss();

				}
				// The SHARE_TEXT or SHARE_IMAGE tag stored by getShareAppList picks the branch;
				// the dialog is dismissed first in both cases.
				int currentShareType =((AppInfo) adapterView.getAdapter().getItem(postion)).getShareTextOrImage();
				switch (currentShareType) {
				case SHARE_TEXT:
					Intent intent = new Intent(Intent.ACTION_SEND);
					// An explicit component sends the intent straight to the chosen activity
					// without the system chooser.
					ComponentName comp = new ComponentName(
							((AppInfo) adapterView.getAdapter().getItem(postion)).getAppPkgName(),
							((AppInfo) adapterView.getAdapter().getItem(postion)).getAppLauncherClassName());
					intent.setComponent(comp);
					intent.setType("text/plain");
					intent.putExtra(Intent.EXTRA_TEXT, shareString);
					intent.putExtra(Intent.EXTRA_SUBJECT, "subject");
					// NEW_TASK starts the target app in its own task.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
					break;
				case SHARE_IMAGE:
					Intent sendImgIntent = new Intent(Intent.ACTION_SEND);
					ComponentName comp2 = new ComponentName(
							((AppInfo) adapterView.getAdapter().getItem(postion)).getAppPkgName(),
							((AppInfo) adapterView.getAdapter().getItem(postion)).getAppLauncherClassName());
					sendImgIntent.setComponent(comp2);
					String pic = "pda.png";
					// Copies the asset into the share folder. If the file is already there,
					// getAssetFile leaves it untouched.
					getAssetFile(pic);
					File fileFolder = new File(getFilePath());
					if (!fileFolder.exists()) {
						fileFolder.mkdirs();
					}
					File localFile = new File(fileFolder, pic);//以asset目录下文件名称保存
					sendImgIntent.setType("image/*");
					if (localFile != null && localFile.exists()) {
						sendImgIntent.putExtra(Intent.EXTRA_STREAM,Uri.fromFile(localFile));
						sendImgIntent.putExtra("Kdescription", shareString );
					}
                      
					sendImgIntent.putExtra(Intent.EXTRA_TEXT, shareString); 

					startActivity(sendImgIntent);
					break;
				default:
					break;
				}
			}
		});
		Button cancel = (Button) popwindowView.findViewById(R.id.cancel);
		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				customDialog.dismiss();
			}
		});

	}
	
	// 得到当前系统所有支持分享的app List
	public List<ResolveInfo> getShareApps(Context context) {

		// Returns every activity that accepts ACTION_SEND with text/plain in the default category;
		// the list created above is replaced by the query result.
		List<ResolveInfo> mApps = new ArrayList<ResolveInfo>();
		Intent intent = new Intent(Intent.ACTION_SEND, null);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setType("text/plain");

		PackageManager pManager = context.getPackageManager();

		mApps = pManager.queryIntentActivities(intent, 0);

		return mApps;
	}
	
	// 得到当前系统所有支持图片分享的app List
	@SuppressLint("NewApi")
	public List<ResolveInfo> getImageShareApps(Context context) {
		List<ResolveInfo> mApps = new ArrayList<ResolveInfo>();
		Intent intent = new Intent(Intent.ACTION_SEND, null);
		/*
		 * intent.setType("image/*");表示查找一个action=android.intent.action.SEND
		 * 的，数据类型为image/*的Activity
		 */
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setType("image/*");

		PackageManager pManager = context.getPackageManager();

		mApps = pManager.queryIntentActivities(intent, 0);

		return mApps;
	}
	
	/**
	 * Tags stored in AppInfo.shareTextOrImage. They are constant variables, so they can serve as
	 * switch case labels.
	 */
	private final int SHARE_TEXT = 0;
	private final int SHARE_IMAGE = 1;
	
	/**
	 * Assigned in onCreate before any share can be chosen.
	 */
	private String shareString;
	
	// grid view adapter class
	public class GridAdapter extends BaseAdapter {

		private Context mContext;
		List<AppInfo> mShareAppInfos;

		public GridAdapter(Context ctx, List<AppInfo> shareAppInfos) {
			mContext = ctx;
			mShareAppInfos = shareAppInfos;
		}

		@Override
		public int getCount() {
			return mShareAppInfos.size();
		}

		@Override
		public Object getItem(int position) {
			return mShareAppInfos.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater layoutinflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			View view;
			// Reuses a recycled row when the grid offers one, and inflates share_item only when
			// there is none.
			if (convertView == null) {
				view = layoutinflater
						.inflate(R.layout.share_item, parent, false);
			} else {
				view = convertView;
			}

			ImageView imB = (ImageView) view
					.findViewById(R.id.guidance_icon);
			TextView tv = (TextView) view
					.findViewById(R.id.guidance_title);
			imB.setBackgroundDrawable(mShareAppInfos.get(position).getAppIcon());
			tv.setText(mShareAppInfos.get(position).getAppName());
			return view;
		}
	}
	
	// 得到要显示在底部dialog里的所有app数据即图标、标题、类名
	private List<AppInfo> getShareAppList() {
		// All text-share activities are added first, and image-share activities are appended after
		// them. An image target is skipped when its cleaned label equals a label already in the
		// list; for example, an app whose text and image activities both clean to the same name
		// appears once, as a text share.
		List<AppInfo> shareAppInfos = new ArrayList<AppInfo>();
		PackageManager pm = getPackageManager();

		List<ResolveInfo> shareTextApps = getShareApps(this);
		if (shareTextApps == null) {
			return null;
		}
		for (ResolveInfo temp : shareTextApps) {
			AppInfo appInfo = new AppInfo();
			appInfo.setAppPkgName(temp.activityInfo.packageName);
			appInfo.setAppLauncherClassName(temp.activityInfo.name);
			String appName = temp.loadLabel(pm).toString();
			appInfo.setAppName(modifyAppName(appName));
			appInfo.setAppIcon(temp.loadIcon(pm));
			appInfo.setShareTextOrImage(SHARE_TEXT);
			shareAppInfos.add(appInfo);
		}

		List<ResolveInfo> shareImageApps =  getImageShareApps(this) ;
		if (shareImageApps == null) {
			return null;
		}
		
		// 只添加尚未出现在文本分享列表中的应用
		for (ResolveInfo temp : shareImageApps) {
			boolean hasFindInfo = false;
			for (AppInfo app : shareAppInfos) {
				// The label is loaded again for each existing entry compared; the comparison uses
				// names, not package names.
				String appName = temp.loadLabel(pm).toString();
				if (app.getAppName().equals(modifyAppName((appName)))) {
					hasFindInfo = true;
					break;
				}

			}
			if (!hasFindInfo) {
				AppInfo appInfo = new AppInfo();
				appInfo.setAppPkgName(temp.activityInfo.packageName);
				appInfo.setAppLauncherClassName(temp.activityInfo.name);
				String appName = temp.loadLabel(pm).toString();
				appInfo.setAppName(modifyAppName(appName));
				appInfo.setAppIcon(temp.loadIcon(pm));
				appInfo.setShareTextOrImage(SHARE_IMAGE);
				shareAppInfos.add(appInfo);
			}
		}
		return shareAppInfos;
	}
	
	/**
	 * Removes everything up to and including each marker, checked in order on the string already
	 * trimmed. For example, "分享到朋友圈" becomes "朋友圈", and a label without any marker is returned
	 * unchanged.
	 */
	private String modifyAppName(String appName) {
		if (appName.contains("分享到")) {
			appName = appName.substring(appName.indexOf("分享到")
					+ "分享到".length());
		}
		if (appName.contains("分享给")) {
			appName = appName.substring(appName.indexOf("分享给")
					+ "分享给".length());
		}
		if (appName.contains("发送到")) {
			appName = appName.substring(appName.indexOf("发送到")
					+ "发送到".length());
		}
		if (appName.contains("保存到")) {
			appName = appName.substring(appName.indexOf("保存到")
					+ "保存到".length());
		}
		if (appName.contains("发送给")) {
			appName = appName.substring(appName.indexOf("发送给")
					+ "发送给".length());
		}
		return appName;
	}
	
	/**
	 * 获取asset中的文件，并保存在手机上
	 */
	private void getAssetFile(String filename) {
		// Copies the asset into getFilePath() only if no file with that name exists there yet, so
		// a changed asset is not copied over an older copy.
		AssetManager assetManager = getAssets();
		InputStream inputStream = null;
		FileOutputStream fileOutputStream = null;
		try {
			inputStream = assetManager.open(filename);

			File fileFolder = new File(getFilePath());
			if (!fileFolder.exists()) {
				fileFolder.mkdirs();
			}

			File file = new File(new File(getFilePath()), filename);// 这个filename就是assets目录下的文件名称
			if (!file.exists()) {
				file.createNewFile();
				fileOutputStream = new FileOutputStream(file);
				// Copies in 1 KB chunks. read returns -1 at end of stream, and the loop stops on
				// any value that is not positive.
				byte[] temp = new byte[1024];
				int i = 0;
				while ((i = inputStream.read(temp)) > 0) {
					fileOutputStream.write(temp, 0, i);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Both streams are closed also when the file already exists or the copy fails.
			try {
				if (fileOutputStream != null) fileOutputStream.close();
				if (inputStream != null) inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns the shared folder on external storage when it is mounted, and otherwise the fixed
	 * internal path; the result always ends with "/".
	 */
	private String getFilePath() {
		String designFilePaths = "/data/data/com.tallenor" + "/ShareFile"
				+ "/";
		try {
			if (checkSDCard()) {// 判断SD卡是否存在
				Log.e("ContainerOutResultActivity", "checkSDCard ok");
				designFilePaths = Environment.getExternalStorageDirectory()
						+ "/ShareFile" + "/";
			} else {
				designFilePaths = "/data/data/com.tallenor"
						+ "/ShareFile" + "/";
			}
		} catch (Exception e) {
		}
		return designFilePaths;
	}

	/**
	 * True only when external storage reports MEDIA_MOUNTED, meaning it can be read and written.
	 */
	public static boolean checkSDCard() {
		return android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
	}


	// 应用信息类
	private class AppInfo {
		String appPkgName;
		String appLauncherClassName;
		String appName;
		Drawable appIcon;
		int shareTextOrImage;

		public int getShareTextOrImage() {
			return shareTextOrImage;
		}

		public void setShareTextOrImage(int shareTextOrImage) {
			this.shareTextOrImage = shareTextOrImage;
		}

		public String getAppPkgName() {
			return appPkgName;
		}

		public void setAppPkgName(String appPkgName) {
			this.appPkgName = appPkgName;
		}

		public String getAppLauncherClassName() {
			return appLauncherClassName;
		}

		public void setAppLauncherClassName(String appLauncherClassName) {
			this.appLauncherClassName = appLauncherClassName;
		}

		public String getAppName() {
			return appName;
		}

		public void setAppName(String appName) {
			this.appName = appName;
		}

		public Drawable getAppIcon() {
			return appIcon;
		}

		public void setAppIcon(Drawable appIcon) {
			this.appIcon = appIcon;
		}
	}

}
