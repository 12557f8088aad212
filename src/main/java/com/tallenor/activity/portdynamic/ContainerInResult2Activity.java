/*
 * Shows the result of a container query, taken as a JSON string from the Intent extra "results",
 * fills the screen's text views, colours the transfer and in-port badges, and offers a share menu.
 * The share button opens a popup with two rows: one returns to the main screen, the other opens a
 * bottom dialog whose grid lists the installed apps that accept text or image sends. Picking an
 * app sends shareString, which onCreate builds, straight to that app's activity. For image senders
 * it first copies a bundled asset into the directory that getFilePath picks, then attaches that
 * file.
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
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tallenor.R;
import com.tallenor.common.Lib;
import com.tallenor.common.PortDynamicBaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONObject;

/**
 * 箱查询结果界面<br>
 * 不启动进度条
 */
@SuppressWarnings("static-access")
public class ContainerInResult2Activity extends PortDynamicBaseActivity {
	
	/**
	 * Rebuilt on every share-button click, so each click shows a fresh popup instead of reusing
	 * the previous one.
	 */
	private PopupWindow myPopupWindow;
	/**
	 * Mode values stored in AppInfo; the switch in the grid click handler can use them as case
	 * labels because they are final ints with constant initialisers.
	 */
	private final int SHARE_TEXT = 0;
	private final int SHARE_IMAGE = 1;
	/**
	 * Fallback base directory used by getFilePath when external storage is not mounted.
	 */
	public final static String PHONE_PATH = "/data/data/com.tallenor";
	public static final String SHARE_FILE_PATH = "/ShareFile/";
	/**
	 * Summary text built once in onCreate and read later by every share path, both text and image.
	 */
	private String shareString;
	private String cntrN;
	private String returnResult;
	/**
	 * Parsed query result; every view in onCreate is filled from keys of this object, with
	 * optString yielding "" for a missing key.
	 */
	private JSONObject returnJsonObject;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// （1）初始化公共面板（通用）
		initCommonParam(3, R.layout.containerin_result2, "查 询 结 果", 
		    null, fenButtonOnClickListener);
		// （2）初始化底部菜单栏
		initBottomMeu(2);
		// （3）初始化业务功能
		returnResult = getIntent().getStringExtra("results");
		
		// Parses the raw extra with json-lib; the keys read below must match the ones the querying
		// screen put into the result.
		returnJsonObject = JSONObject.fromObject(returnResult);
		
		// Joins the main fields in a fixed order, with labels and brackets, and ends with a fixed
		// attribution and disclaimer. Each field goes through Lib.transferNullToString with "无" as
		// its second argument.
		shareString = "箱号："+Lib.transferNullToString(returnJsonObject.optString("cntrN",""), "无")+",提单号："+Lib.transferNullToString(returnJsonObject.optString("billN",""), "无")+",【"+
		Lib.transferNullToString(returnJsonObject.optString("cntrSize",""), "无")+Lib.transferNullToString(returnJsonObject.optString("cntrType",""), "无")+"】,【"+
		Lib.transferNullToString(returnJsonObject.optString("cntrStatus",""), "无")+"】,箱持有人："+Lib.transferNullToString(returnJsonObject.optString("cntrOperator",""), "无")+",船名："+
		Lib.transferNullToString(returnJsonObject.optString("terminalShipName",""), "无")+",航次："+Lib.transferNullToString(returnJsonObject.optString("terminalVoyage",""), "无")+",码头："+
		Lib.transferNullToString(returnJsonObject.optString("terminal",""), "无")+"【"+
		Lib.transferNullToString(returnJsonObject.optString("cntrSwt",""), "无")+"】"+";出码头时间："+
		Lib.transferNullToString(returnJsonObject.optString("exitTerminalDt",""), "无")+"——来自大连港壹港通，仅供参考，以实际业务为准。";
		
		((TextView) findViewById(R.boxinresult2.billN)).setText(Lib.transferNullToString(returnJsonObject.optString("billN",""), null));
		// Kept in a field as well as being shown on screen.
		cntrN = Lib.transferNullToString(returnJsonObject.optString("cntrN",""), null);
		((TextView) findViewById(R.boxinresult2.cntrN)).setText(cntrN);
		((TextView) findViewById(R.boxinresult2.cntrOperator)).setText(Lib.transferNullToString(returnJsonObject.optString("cntrOperator",""), null));
		((TextView) findViewById(R.boxinresult2.cntrSize)).setText(Lib.transferNullToString(returnJsonObject.optString("cntrSize",""), null));
		((TextView) findViewById(R.boxinresult2.cntrType)).setText(Lib.transferNullToString(returnJsonObject.optString("cntrType",""), null));
		((TextView) findViewById(R.boxinresult2.cntrStatus)).setText(Lib.transferNullToString(returnJsonObject.optString("cntrStatus",""), null));
		((TextView) findViewById(R.boxinresult2.terminalShipName)).setText(Lib.transferNullToString(returnJsonObject.optString("terminalShipName",""), null));
		((TextView) findViewById(R.boxinresult2.terminalVoyage)).setText(Lib.transferNullToString(returnJsonObject.optString("terminalVoyage",""), null));
		((TextView) findViewById(R.boxinresult2.loadingPort)).setText(Lib.transferNullToString(returnJsonObject.optString("loadingPort",""), null));
		
		((TextView) findViewById(R.boxinresult2.cntrSwt)).setText(Lib.transferNullToString(returnJsonObject.optString("cntrSwt",""), null));
		// Only the exact value "中转" gives the red title and badge backgrounds; any other value,
		// including empty, gives the green pair.
		if("中转".equals(Lib.transferNullToString(returnJsonObject.optString("cntrSwt",""), null))){
			((LinearLayout) findViewById(R.boxinresult2.swt)).setBackgroundResource(R.drawable.rightredtitleinfo);
			((TextView) findViewById(R.boxinresult2.cntrSwt)).setBackgroundResource(R.drawable.darkredinfo);
		}else{
			((LinearLayout) findViewById(R.boxinresult2.swt)).setBackgroundResource(R.drawable.leftgreentitleinfo);
			((TextView) findViewById(R.boxinresult2.cntrSwt)).setBackgroundResource(R.drawable.darkgreeninfo);
		}
		
		// An empty exit time is read as still in port, shown as "在港" in green; any non-empty time
		// shows "已出码头" in red.
		if("".equals(Lib.transferNullToString(returnJsonObject.optString("exitTerminalDt",""), null))){
			((LinearLayout) findViewById(R.boxinresult2.exitTerminal)).setBackgroundResource(R.drawable.leftgreentitleinfo);
			((TextView) findViewById(R.boxinresult2.isExitTerminal)).setBackgroundResource(R.drawable.darkgreeninfo);
			((TextView) findViewById(R.boxinresult2.isExitTerminal)).setText("在港");
		}else{
			((LinearLayout) findViewById(R.boxinresult2.exitTerminal)).setBackgroundResource(R.drawable.rightredtitleinfo);
			((TextView) findViewById(R.boxinresult2.isExitTerminal)).setBackgroundResource(R.drawable.darkredinfo);
			((TextView) findViewById(R.boxinresult2.isExitTerminal)).setText("已出码头");
		}
		
		((TextView) findViewById(R.boxinresult2.terminal)).setText(Lib.transferNullToString(returnJsonObject.optString("terminal",""), null));
		((TextView) findViewById(R.boxinresult2.exitTerminalDt)).setText(Lib.transferNullToString(returnJsonObject.optString("exitTerminalDt",""), null));
		((TextView) findViewById(R.boxinresult2.haulierName)).setText(Lib.transferNullToString(returnJsonObject.optString("haulierName",""), null));
		((TextView) findViewById(R.boxinresult2.carNo)).setText(Lib.transferNullToString(returnJsonObject.optString("carNo",""), null));
		
		
		// Two candidate entry times; only one of them is shown, chosen below.
		String dctl = Lib.transferNullToString(returnJsonObject.optString("dctlInDt",""), null);
		String yidu = Lib.transferNullToString(returnJsonObject.optString("yiduInDt",""), null);
		
		// The container is cleared first, so repeated inflation never stacks rows and it holds
		// exactly one time row.
		LinearLayout itemLayout = (LinearLayout) findViewById(R.boxinresult2.item);
		itemLayout.removeAllViews();
		View item1 = LayoutInflater.from(this).inflate(R.layout.containerin_list_item4,
				null);
		TextView timeItemView = (TextView) item1
				.findViewById(R.containerinlistitem4.time);
		
		timeItemView.setTextSize(14);
		// The yidu time wins whenever it is not the empty string; the dctl time is shown only when
		// yidu is empty, and it may be empty too.
		if(!"".equals(yidu)){
			timeItemView.setText(yidu);
		}else{
			timeItemView.setText(dctl);
		}
		
		 // The single row fills the container in both directions.
		 LinearLayout.LayoutParams params =new LinearLayout.LayoutParams(
                 LinearLayout.LayoutParams.FILL_PARENT,
                 LinearLayout.LayoutParams.FILL_PARENT);
		itemLayout.addView(item1, params);
		
	}

	/**
	 * Only logs the result code under the tag "test"; no result is otherwise acted on.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("test", String.valueOf(resultCode));
	}
	
	/**
	 * 分享button监听器
	 */
	protected View.OnClickListener fenButtonOnClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			// Builds a new popup whose two rows are wired to lay1OnClickListener and
			// lay2OnClickListener.
			myPopupWindow = makePopupWindow(ContainerInResult2Activity.this);
			
			int [] xy=new int [2];
    	    v.getLocationOnScreen(xy);
    	    
    	    // Anchored to the window's top-right corner and pushed 96 pixels down, independent of
    	    // where the button sits.
    	    myPopupWindow.showAtLocation(v, Gravity.RIGHT | Gravity.TOP, 0, 96);
		}
	};
	
	/** 创建popupWindow */
	private PopupWindow makePopupWindow(Context cx) {
		PopupWindow window = null;
		// 初始化window
		window = new PopupWindow(cx);
		// The popup content is inflated without a parent, so the width and height below come from
		// setWidth and setHeight, not from the layout's root parameters.
		View contentView = LayoutInflater.from(ContainerInResult2Activity.this).inflate(
				R.layout.popwindow, null);
		// 添加监听、根据不同布局初始化监听间接口
		// 有几个布局就设置几个监听
		LinearLayout lay1 = (LinearLayout) contentView
				.findViewById(R.pop.pop_layout1);
		lay1.setOnClickListener(lay1OnClickListener);
		LinearLayout lay2 = (LinearLayout) contentView
				.findViewById(R.pop.pop_layout2);
		lay2.setOnClickListener(lay2OnClickListener);
		window.setContentView(contentView);

		window.setWidth((int) getResources().getDimension(
				R.dimen.popup_width));
		// Height is twice the popup_height dimension, for example a 48px dimension gives a 96px
		// popup.
		window.setHeight((int) getResources().getDimension(
				R.dimen.popup_height)*2);

		// Focusable lets the popup take key events; outside touch is enabled so taps beyond it
		// reach the popup rather than the screen below.
		window.setFocusable(true);
		window.setTouchable(true);
		window.setOutsideTouchable(true);

		return window;
	}
	
	/**
	 * 布局点击监听
	 */
	protected View.OnClickListener lay1OnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			// Goes to the main activity and then finishes this result screen, so Back does not
			// return here.
			jumpToHome(com.tallenor.activity.MainActivity.class);
			finish();
		}
	};
	protected View.OnClickListener lay2OnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Opens the share dialog themed with common_dialog_style.
			createDialog(ContainerInResult2Activity.this, R.style.common_dialog_style);
		}
	};
	
	private void createDialog(Context context, int theme) {

		LayoutInflater fatherInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RelativeLayout dialogContent = (RelativeLayout) fatherInflater
				.inflate(R.layout.fenpopwindow, null);

		final Dialog dialog = new Dialog(context, theme) {
			@Override
			public void onBackPressed() {
				super.onBackPressed();
			}
		};
		dialog.setContentView(dialogContent);
		Window win = dialog.getWindow();
		WindowManager.LayoutParams params = win.getAttributes();
		// Dialog height is 60% of the screen height, truncated to an int (a 1920px screen gives
		// 1152px), with full screen width, docked to the bottom and animated with AnimBottom.
		params.height=(int)((getResources().getDisplayMetrics().heightPixels)*0.6);
		params.width = getResources().getDisplayMetrics().widthPixels;
		win.setGravity(Gravity.BOTTOM);
		win.setAttributes(params);
		win.setWindowAnimations(R.style.AnimBottom);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		GridView gv = (GridView) dialogContent.findViewById(R.id.share_grid);
		
		List<AppInfo> shareAppInfos;

		// Builds text senders first, then image senders whose names differ; the list may be null
		// when either package query returns null.
		shareAppInfos = getShareAppList();

		GridAdapter adapter = new GridAdapter(this, shareAppInfos);
		gv.setAdapter(adapter);

		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The dialog is closed before the chosen app is launched.
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
				// The mode stored when the list was built decides whether text alone or an image
				// plus text is sent.
				final int shareTextOrImage = ((AppInfo) parent.getAdapter().getItem(position))
						.getShareTextOrImage();
				Intent intent;
				ComponentName comp;

				switch (shareTextOrImage) {
				case SHARE_TEXT: // 分享文字
					intent = new Intent(Intent.ACTION_SEND);
					// An explicit component sends the intent directly to the chosen activity, so
					// no system chooser appears.
					comp = new ComponentName(((AppInfo) parent.getAdapter()
							.getItem(position)).getAppPkgName(),
							((AppInfo) parent.getAdapter().getItem(position))
							.getAppLauncherClassName());
					intent.setComponent(comp);
					intent.setType("text/plain");					
					intent.putExtra(Intent.EXTRA_TEXT, shareString);
					intent.putExtra(Intent.EXTRA_SUBJECT, "subject");					
					// New-task flag makes the target start in its own task.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
					break;
				case SHARE_IMAGE: // 分享图片
					intent = new Intent(Intent.ACTION_SEND);
					comp = new ComponentName(((AppInfo) parent.getAdapter()
							.getItem(position)).getAppPkgName(),
							((AppInfo) parent.getAdapter().getItem(position))
							.getAppLauncherClassName());
					intent.setComponent(comp);
					String filestr = "pda.png";

					
					// The asset must be copied before localFile is checked below; otherwise the
					// exists test fails on first use and no image is attached.
					getAssetFile(filestr);

					File fileFolder = new File(getFilePath());
					if (!fileFolder.exists()) {
						fileFolder.mkdirs();
					}

					File localFile = new File(fileFolder, filestr);
					intent.setType("image/*");
				
					// If the copy failed the stream extra is left out and the intent goes out with
					// only the text.
					if (localFile != null && localFile.exists()) {
						intent.putExtra(Intent.EXTRA_STREAM,
								Uri.fromFile(localFile));
						// The summary is also put under the extra key "Kdescription", next to the
						// standard EXTRA_TEXT set below.
						intent.putExtra("Kdescription",shareString);
					}
					intent.putExtra(Intent.EXTRA_TEXT, shareString);
					startActivity(intent);
					break;
				}
			}
		});

		// 取消按钮
		Button cancel = (Button) dialogContent.findViewById(R.id.cancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				
			}
		});
	}
	
	/**
	 * 获取分享文字的所有app
	 * @param context
	 * @return
	 */
	public List<ResolveInfo> getShareApps(Context context) {
		List<ResolveInfo> mApps = new ArrayList<ResolveInfo>();
		// Resolves every activity that answers ACTION_SEND with type text/plain in the default
		// category; flag 0 applies no extra filtering.
		Intent intent = new Intent(Intent.ACTION_SEND, null);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setType("text/plain");
		PackageManager pManager = context.getPackageManager();
		mApps = pManager.queryIntentActivities(intent, 0);
		return mApps;
	}

	/**
	 * 获取分享图片的所有app
	 * @param context
	 * @return
	 */
	@SuppressLint("NewApi")
	public List<ResolveInfo> getImageShareApps(Context context) {
		List<ResolveInfo> mApps = new ArrayList<ResolveInfo>();
		Intent intent = new Intent(Intent.ACTION_SEND, null);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setType("image/*");
		PackageManager pManager = context.getPackageManager();
		mApps = pManager.queryIntentActivities(intent, 0);
		return mApps;
	}
	
	/**
	 * 组合分享app列表
	 * @return
	 */
	private List<AppInfo> getShareAppList() {
		// Every text-capable activity is added and tagged SHARE_TEXT; image-capable ones are added
		// only when no entry already has the same trimmed label. Matching is by label, not
		// package, so an app whose text and image activities share a name appears once, as a text
		// sender.
		List<AppInfo> shareAppInfos = new ArrayList<AppInfo>();

		PackageManager packageManager = this.getPackageManager();
		List<ResolveInfo> textInfos = getShareApps(this);
		if (textInfos != null) {
			for (ResolveInfo resolveInfo : textInfos) {
				AppInfo appInfo = new AppInfo();
				appInfo.setAppPkgName(resolveInfo.activityInfo.packageName);
				appInfo.setAppLauncherClassName(resolveInfo.activityInfo.name);
				String appName = resolveInfo.loadLabel(packageManager)
						.toString();
				appInfo.setAppName(modifyAppName(appName));
				appInfo.setAppIcon(resolveInfo.loadIcon(packageManager));
				appInfo.setShareTextOrImage(SHARE_TEXT);
				shareAppInfos.add(appInfo);
			}
			List<ResolveInfo> imageInfos = getImageShareApps(this);
			// A null image query discards the text entries already collected and returns null.
			if (imageInfos == null) {
				return null;
			}
			for (ResolveInfo resolveInfo : imageInfos) {
				boolean hasFindInfo = false;
				for (AppInfo info : shareAppInfos) {
					// The label is reloaded and trimmed once per existing entry it is compared
					// with.
					String appName = resolveInfo.loadLabel(packageManager)
							.toString();
					if (info.getAppName().equals(modifyAppName(appName))) {
						hasFindInfo = true;
						break;
					}
				}
				if (!hasFindInfo) {
					AppInfo appInfo = new AppInfo();
					appInfo.setAppPkgName(resolveInfo.activityInfo.packageName);
					appInfo.setAppLauncherClassName(resolveInfo.activityInfo.name);
					String appName = resolveInfo.loadLabel(packageManager)
							.toString();
					appInfo.setAppName(modifyAppName(appName));
					appInfo.setAppIcon(resolveInfo.loadIcon(packageManager));
					appInfo.setShareTextOrImage(SHARE_IMAGE);
					shareAppInfos.add(appInfo);
				}
			}
			return shareAppInfos;
		}
		return null;
	}
	
	/**
	 * 修改app名称
	 * @param appName
	 * @return
	 */
	private String modifyAppName(String appName) {
		// Each marker is three characters, so cutting at its index plus 3 keeps only what follows
		// it, for example "分享到朋友圈" becomes "朋友圈". The markers are tried in order, each on the
		// result of the previous cut, and a label with none of them is returned unchanged.
		if (appName.contains("分享到")) {
			appName = appName.substring(appName.indexOf("分享到") + 3/*截取的起始位置*/);
		}
		if (appName.contains("分享给")) {
			appName = appName.substring(appName.indexOf("分享给") + 3);
		}
		if (appName.contains("发送到")) {
			appName = appName.substring(appName.indexOf("发送到") + 3);
		}
		if (appName.contains("保存到")) {
			appName = appName.substring(appName.indexOf("保存到") + 3);
		}
		if (appName.contains("发送给")) {
			appName = appName.substring(appName.indexOf("发送给") + 3);
		}
		return appName;
	}

	/**
	 * Copies the named asset into the share directory from getFilePath, so the shared file and the
	 * file the click handler later looks for are at the same path.
	 */
	private void getAssetFile(String fileName){			
		AssetManager assetManager = getAssets();
		InputStream inputStream = null;
		FileOutputStream fos = null;
		try {
			inputStream = assetManager.open(fileName);

			File dirFile = new File(getFilePath());
			if (!dirFile.exists()) {
				dirFile.mkdirs();
			}
			
			File file = new File(new File(getFilePath()), fileName);// 分享图片的路径 
			
			// Copies only when the target is missing, so a file already there is kept as it is and
			// the asset is not read into it.
			if (!file.exists()) {
				file.createNewFile();
				fos = new FileOutputStream(file);
				byte[] temp = new byte[1024];
				int i = 0;
				// Reads in 1024-byte chunks until read returns 0 or -1 at end of stream, writing
				// only the bytes actually read each time.
				while ((i = inputStream.read(temp)) > 0) {
					fos.write(temp, 0, i);
				}
			}
		} catch (IOException e) {
			// A failed open or copy is only printed; the caller goes on and decides from the
			// file's existence.
			e.printStackTrace();
		} finally {
			// Both streams are closed also when the file already exists or the copy fails.
			try {
				if (fos != null) fos.close();
				if (inputStream != null) inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	
	/**
	 * Picks external storage plus "/ShareFile/" when it is mounted, otherwise the fixed internal
	 * path; any exception keeps the internal default. Both results end with a slash.
	 */
	private String getFilePath() {
		String file = PHONE_PATH + SHARE_FILE_PATH;
		try {
			if (checkSDCard()) {
				file = Environment.getExternalStorageDirectory()
						+ SHARE_FILE_PATH;
			} else {
				file = PHONE_PATH + SHARE_FILE_PATH;
			}
		} catch (Exception e) {

		}
		return file;
	}
	
	/**
	 * 分享app实体
	 * @ClassName: AppInfo
	 *
	 */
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
	
	/**
	 * Adapter backed directly by the list passed in; positions map one to one onto list indexes,
	 * and the item id is the position itself.
	 */
	public class GridAdapter extends BaseAdapter {

		private Context mContext;
		List<AppInfo> mShareAppInfos;

		public GridAdapter(Context context, List<AppInfo> shareAppInfos) {
			mContext = context;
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
			// Reuses the recycled view when there is one and inflates share_item only when none is
			// given.
			if (convertView == null) {
				convertView = layoutinflater.inflate(R.layout.share_item,
						parent, false);
			}
			ImageView imB = (ImageView) convertView
					.findViewById(R.id.guidance_icon);
			TextView tv = (TextView) convertView
					.findViewById(R.id.guidance_title);
			// The icon is set as the image view's background, and the trimmed name as the title.
			imB.setBackgroundDrawable(mShareAppInfos.get(position).getAppIcon());
			tv.setText(mShareAppInfos.get(position).getAppName());
			return convertView;
		}
	}
	
	/**
	 * True only when the storage state equals MEDIA_MOUNTED; a read-only mount or any other state
	 * gives false.
	 */
	public static boolean checkSDCard() {

		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);

	}
}
