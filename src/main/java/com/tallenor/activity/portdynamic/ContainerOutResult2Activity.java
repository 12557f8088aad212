/*
 * Shows one container query result received as a JSON string and lets the user share a text
 * summary of it through other installed apps. onCreate parses the "results" extra once into
 * returnJsonObject, fills the result views and builds shareString. The top-bar button opens a
 * popup whose two rows either go home or open a bottom share dialog. That dialog lists targets
 * from getShareAppList, which merges text and image send targets tagged SHARE_TEXT or SHARE_IMAGE,
 * and a tap sends an explicit ACTION_SEND intent; image shares first copy a bundled asset into the
 * directory from getFilePath so it can be attached as a file URI.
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
import com.tallenor.activity.MainActivity;
import com.tallenor.common.Lib;
import com.tallenor.common.PortDynamicBaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONObject;

public class ContainerOutResult2Activity extends PortDynamicBaseActivity{

	/**
	 * Appended to the storage root in getFilePath; the leading and trailing slashes let plain
	 * concatenation form a directory path.
	 */
	public static final String SHARE_FILE_PATH = "/ShareFile/";
	
	public static final String PHONE_PATH = "/data/data/com.tallenor";
	
    /**
     * Raw JSON text from the "results" intent extra, kept only so onCreate can parse it.
     */
    private String returnResult;
	
	private JSONObject returnJsonObject;
	
	/**
	 * Tag values stored in AppInfo.shareTextOrImage and used as case labels in the grid click
	 * handler, so the two must stay distinct.
	 */
	private final int SHARE_TEXT = 0;
	
	private final int SHARE_IMAGE = 1;
	
	/**
	 * Built once in onCreate and sent as EXTRA_TEXT by both share kinds, so it reflects the data
	 * as it was when the screen was created.
	 */
	private String shareString;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// fenButtonOnClickListener is a field initialised at construction, so it is already
		// non-null when passed here.
		initCommonParam(3, R.layout.containerout_result2,
				"查 询 结 果",null, fenButtonOnClickListener);
		initBottomMeu(3);
		returnResult = this.getIntent().getStringExtra("results");
		// Each field below is read with optString and an empty default, so a missing key yields ""
		// instead of throwing before it reaches Lib.transferNullToString.
		returnJsonObject = JSONObject.fromObject(returnResult);
		
		// Labels and values are concatenated in a fixed order; size and type share one bracket, so
		// cntrSize "40" with cntrType "HC" yields "【40HC】".
		shareString = "箱号："+Lib.transferNullToString(returnJsonObject.optString("cntrN", ""),"无")+
				",提单号："+Lib.transferNullToString(returnJsonObject.optString("billN", ""),"无")+
				",【"+Lib.transferNullToString(returnJsonObject.optString("cntrSize", ""), "无")+
				Lib.transferNullToString(returnJsonObject.optString("cntrType", ""), "无")+"】,【"+
				Lib.transferNullToString(returnJsonObject.optString("cntrStatus", ""), "无")+"】"+
				",箱持有人："+Lib.transferNullToString(returnJsonObject.optString("cntrOperator", ""),"无")+
				",船名："+Lib.transferNullToString(returnJsonObject.optString("terminalShipName",""),"无")+
				",航次："+Lib.transferNullToString(returnJsonObject.optString("terminalVoyage",""),"无")+
				",码头："+Lib.transferNullToString(returnJsonObject.optString("terminal",""),"无")+
				",入港清单："+Lib.transferNullToString(returnJsonObject.optString("hasEnterList",""),"无")+";"+
				"集港时间："+Lib.transferNullToString(returnJsonObject.optString("setInTime",""),"无")+
				",入港/装船时间："+Lib.transferNullToString(returnJsonObject.optString("exitTerminalDt",""),"无")+
				"——来自海运助手，仅供参考，以实际业务为准";
		
		((TextView)findViewById(R.boxoutresult2.cntrN)).setText(
				Lib.transferNullToString(returnJsonObject.optString("cntrN", ""),null));
		
		((TextView)findViewById(R.boxoutresult2.billN)).setText(
				Lib.transferNullToString(returnJsonObject.optString("billN", ""),null));
		
		((TextView)findViewById(R.boxoutresult2.cntrOperator)).setText(
				Lib.transferNullToString(returnJsonObject.optString("cntrOperator", ""),null));
		
		((TextView)findViewById(R.boxoutresult2.cntrSize)).setText(
				Lib.transferNullToString(returnJsonObject.optString("cntrSize", ""),null));
		
		((TextView)findViewById(R.boxoutresult2.cntrType)).setText(
				Lib.transferNullToString(returnJsonObject.optString("cntrType", ""),null));
		
		((TextView)findViewById(R.boxoutresult2.cntrStatus)).setText(
				Lib.transferNullToString(returnJsonObject.optString("cntrStatus", ""),null));
		
		((TextView)findViewById(R.boxoutresult2.terminalShipName)).setText(
				Lib.transferNullToString(returnJsonObject.optString("terminalShipName", ""),null));
		
		((TextView)findViewById(R.boxoutresult2.terminalVoyage)).setText(
				Lib.transferNullToString(returnJsonObject.optString("terminalVoyage", ""),null));
		
		((TextView)findViewById(R.boxoutresult2.discPort)).setText(
				Lib.transferNullToString(returnJsonObject.optString("discPort", ""),null));
		
		((TextView)findViewById(R.boxoutresult2.terminal)).setText(
				Lib.transferNullToString(returnJsonObject.optString("terminal", ""),null));
		
		// This value drives the colouring: one of the two known markers picks green backgrounds,
		// the other red, for the terminal row, both title layouts and the flag itself; any other
		// value, including empty, only shows a dash and keeps the layout's own backgrounds.
		String hasEnterListResult = Lib.transferNullToString(returnJsonObject.optString("hasEnterList", ""),null);
		
		TextView hasEnterListView = ((TextView)findViewById(R.boxoutresult2.hasEnterList)); 
				
		if("有".equals(hasEnterListResult)){
			
			((TextView)findViewById(R.boxoutresult2.terminal)).setBackgroundResource(R.drawable.darkgreeninfo);
			((LinearLayout)findViewById(R.boxoutresult2.l1)).setBackgroundResource(R.drawable.leftgreentitleinfo);
			((LinearLayout)findViewById(R.boxoutresult2.l2)).setBackgroundResource(R.drawable.leftgreentitleinfo);
			hasEnterListView.setBackgroundResource(R.drawable.darkgreeninfo);
			hasEnterListView.setText("有");
			
		}else if("无".equals(hasEnterListResult)){
			
			((TextView)findViewById(R.boxoutresult2.terminal)).setBackgroundResource(R.drawable.darkredinfo);
			((LinearLayout)findViewById(R.boxoutresult2.l1)).setBackgroundResource(R.drawable.rightredtitleinfo);
			((LinearLayout)findViewById(R.boxoutresult2.l2)).setBackgroundResource(R.drawable.rightredtitleinfo);
			hasEnterListView.setBackgroundResource(R.drawable.darkredinfo);
			hasEnterListView.setText("无");
			
		}else{
			hasEnterListView.setText("—");
		}
		
		((TextView)findViewById(R.boxoutresult2.setInTime)).setText(
				Lib.transferNullToString(returnJsonObject.optString("setInTime", ""),"—"));
		
		((TextView)findViewById(R.boxoutresult2.exitTerminalDt)).setText(
				Lib.transferNullToString(returnJsonObject.optString("exitTerminalDt", ""),"—"));
	}
	
	/**
	 * Each click builds a fresh PopupWindow rather than reusing the previous one.
	 */
	protected View.OnClickListener fenButtonOnClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			myPopupWindow = makePopupWindow(ContainerOutResult2Activity.this);
			int[] xy = new int[2];
			v.getLocationOnScreen(xy);
			// Offsets are in pixels and measured from the top-right of the window holding v, so
			// the 96 downward shift does not scale with screen density.
			myPopupWindow.showAtLocation(v, Gravity.TOP | Gravity.RIGHT, 0, 96);  
		}
	};
	
	/**
	 * Holds the popup made by the latest click; each click replaces it.
	 */
	private PopupWindow myPopupWindow;
	
	/**
	 * Inflates the two-row popup content and wires the first row to go home and the second to open
	 * the share dialog. The height is twice the popup_height dimension, so a 48px dimension gives
	 * a 96px window.
	 */
	private PopupWindow makePopupWindow(Context cx) {
		PopupWindow window = new PopupWindow(cx);
		View contentView = LayoutInflater.from(this).inflate(
				R.layout.popwindow, null);
		LinearLayout lay1 = (LinearLayout)contentView.findViewById(R.pop.pop_layout1);
		lay1.setOnClickListener(lay1OnClickListener);
		LinearLayout lay2 = (LinearLayout)contentView.findViewById(R.pop.pop_layout2);
		lay2.setOnClickListener(lay2OnClickListener);
		window.setContentView(contentView);
		window.setWidth((int) getResources().getDimension(R.dimen.popup_width));
		window.setHeight((int) getResources().getDimension(R.dimen.popup_height)*2);
		window.setFocusable(true);
		window.setTouchable(true);
		window.setOutsideTouchable(true);
		return window;
	}
	
	protected View.OnClickListener lay1OnClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Finishing after the jump removes this result screen from the back stack.
			jumpToHome(MainActivity.class);
			finish();
		}
	};
	
	protected View.OnClickListener lay2OnClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// A new dialog is built on every tap of this row.
			createDialog(ContainerOutResult2Activity.this, R.style.common_dialog_style);
		}
	};
	
    /**
     * Builds and shows a full-width share dialog anchored to the bottom of the screen, then fills
     * its grid with share targets and wires item taps and the cancel button.
     */
    private void createDialog(Context context, int theme) {
        final RelativeLayout dialogView = (RelativeLayout)((LayoutInflater)context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.fenpopwindow, null);
        // 定义Dialog布局和参数
        final Dialog customDialog = new Dialog(context, theme) {
            @Override
            public void onBackPressed() {
                super.onBackPressed();
            }
        };
        customDialog.setContentView(dialogView);
        // 获得dialog的window窗口
        Window window = customDialog.getWindow();
        // 设置window的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        // Height is 60% of the display, truncated: on a 1280-pixel-tall screen (int)(1280 * 0.6)
        // gives 768.
        lp.height = (int)(getResources().getDisplayMetrics().heightPixels * 0.6);
        lp.width = getResources().getDisplayMetrics().widthPixels;
        // 设置window的重心
        window.setGravity(Gravity.BOTTOM);
        // 将属性设置给window
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.AnimBottom);
        // 设置Dialog点击屏幕外关闭，这里选择关闭
        customDialog.setCanceledOnTouchOutside(true);
        customDialog.show();
        GridView gv = (GridView) dialogView.findViewById(R.id.share_grid);
        // The package manager is queried each time the dialog opens, so the list reflects the apps
        // installed at that moment.
        List<AppInfo> shareAppInfos = getShareAppList();
        GridAdapter adapter = new GridAdapter(this, shareAppInfos);
        gv.setAdapter(adapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position,
					long id) {
				// The dialog is dismissed before the target activity starts.
				if (customDialog.isShowing()) {
                    customDialog.dismiss();
                }
				// The tag picks the intent type; a value matching neither case sends nothing.
				int shareTextOrImage = ((AppInfo) adapterView.getAdapter().getItem(position)).getShareTextOrImage();
				
				switch(shareTextOrImage){
				case SHARE_TEXT  : {
					Intent intent = new Intent(Intent.ACTION_SEND);

					ComponentName comp = new ComponentName(
							((AppInfo) adapterView.getAdapter().getItem(position)).getAppPkgName(),
							((AppInfo) adapterView.getAdapter().getItem(position)).getAppLauncherClassName());
					// The explicit component sends straight to the activity picked in the grid
					// instead of showing a system chooser.
					intent.setComponent(comp);

					intent.setType("text/plain");

					intent.putExtra(Intent.EXTRA_TEXT, shareString);
					intent.putExtra(Intent.EXTRA_SUBJECT, "subject");

					// NEW_TASK is set only in the text branch; the image branch starts with
					// default flags.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
					break;
				}
				case SHARE_IMAGE : {
					Intent intent = new Intent(Intent.ACTION_SEND);
					ComponentName comp = new ComponentName(
							((AppInfo) adapterView.getAdapter().getItem(position)).getAppPkgName(),
							((AppInfo) adapterView.getAdapter().getItem(position)).getAppLauncherClassName());
					intent.setComponent(comp);

					String shareFileName = "pda.png";

					// The asset is copied only when no file of that name exists yet; the localFile
					// check below decides whether anything is attached.
					getAssetFile(shareFileName);
					File fileFolder = new File(getFilePath());
					if (!fileFolder.exists()) {
						fileFolder.mkdirs();
					}
					File localFile = new File(fileFolder, shareFileName);

					intent.setType("image/*");

					// When the copy failed or the file is absent, the intent still goes out
					// carrying only the text extra.
					if (localFile != null && localFile.exists()) {
						intent.putExtra(Intent.EXTRA_STREAM,
								Uri.fromFile(localFile));

						intent.putExtra("Kdescription", shareString);
					}

					intent.putExtra(Intent.EXTRA_TEXT, shareString);

					startActivity(intent);
					break;		
				}
				
				}
			}
        });
        
        Button cancel = (Button) dialogView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
	}
    
    /**
     * Binds each AppInfo to a share_item cell; a recycled convertView is reused but its icon and
     * name are rebound on every call, so a reused cell shows the app at its new position.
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
			// The position doubles as the item id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater layoutinflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			if (convertView == null) {
				convertView = layoutinflater.inflate(R.layout.share_item, parent, false);
			}

			ImageView imB = (ImageView) convertView
					.findViewById(R.id.guidance_icon);
			TextView tv = (TextView) convertView.findViewById(R.id.guidance_title);

			imB.setBackgroundDrawable(mShareAppInfos.get(position).getAppIcon());
			tv.setText(mShareAppInfos.get(position).getAppName());

			return convertView;
		}
    }
    
    /**
     * Lists activities that accept ACTION_SEND of plain text in the default category, as resolved
     * by the package manager.
     */
    public List<ResolveInfo> getShareApps(Context context) {
		List<ResolveInfo> mApps = new ArrayList<ResolveInfo>();
		Intent intent = new Intent(Intent.ACTION_SEND, null);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setType("text/plain");
		PackageManager pManager = context.getPackageManager();
		mApps = pManager.queryIntentActivities(intent, 0);
		return mApps;
	}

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
	 * Text targets are added first, each tagged SHARE_TEXT; an image target is added, tagged
	 * SHARE_IMAGE, only when no entry yet has the same cleaned label. An app offering both kinds
	 * under one label therefore appears once, as a text share. Returns null when either query
	 * returns null.
	 */
	private List<AppInfo> getShareAppList() {
		List<AppInfo> shareAppInfos = new ArrayList<AppInfo>();
		PackageManager packageManager = getPackageManager();

		List<ResolveInfo> textInfos = getShareApps(ContainerOutResult2Activity.this);
		if (null == textInfos)
			return null;
		for (ResolveInfo resolveInfo : textInfos) {
			AppInfo appInfo = new AppInfo();

			appInfo.setAppPkgName(resolveInfo.activityInfo.packageName);
			appInfo.setAppLauncherClassName(resolveInfo.activityInfo.name);
			appInfo.setAppName(modifyAppName(resolveInfo.loadLabel(
					packageManager).toString()));
			appInfo.setAppIcon(resolveInfo.loadIcon(packageManager));
			appInfo.setShareTextOrImage(SHARE_TEXT);
			shareAppInfos.add(appInfo);
		}
		
		List<ResolveInfo> imageInfos = getImageShareApps(ContainerOutResult2Activity.this);
		if(null == imageInfos)
			return null;
		for(ResolveInfo resolveInfo : imageInfos){
			boolean hasFindInfo = false;
			// Matching is by display name after modifyAppName, not by package, so two apps whose
			// cleaned labels are equal collapse into one entry.
			for(AppInfo info : shareAppInfos){
				if(info.getAppName().equals(modifyAppName(resolveInfo.loadLabel(
						packageManager).toString()))){
					hasFindInfo = true;
					break;
				}
			}
			if(!hasFindInfo){
				AppInfo appInfo = new AppInfo();

				appInfo.setAppPkgName(resolveInfo.activityInfo.packageName);
				appInfo.setAppLauncherClassName(resolveInfo.activityInfo.name);
				appInfo.setAppName(modifyAppName(resolveInfo.loadLabel(
						packageManager).toString()));
				appInfo.setAppIcon(resolveInfo.loadIcon(packageManager));
				appInfo.setShareTextOrImage(SHARE_IMAGE);
				shareAppInfos.add(appInfo);
			}
			
		}

		return shareAppInfos;
	}
    
	/**
	 * Cuts away everything up to and including each known prefix phrase, checked in a fixed order,
	 * each step working on the result of the previous one; for example "A分享到B" becomes "B". A
	 * label without any of the phrases is returned unchanged.
	 */
	private String modifyAppName(String appName) {
		if (appName.contains("分享到")) {
			appName = appName
					.substring(appName.indexOf("分享到") + "分享到".length());
		}
		if (appName.contains("分享给")) {
			appName = appName
					.substring(appName.indexOf("分享给") + "分享给".length());
		}
		if (appName.contains("发送到")) {
			appName = appName
					.substring(appName.indexOf("发送到") + "发送到".length());
		}
		if (appName.contains("保存到")) {
			appName = appName
					.substring(appName.indexOf("保存到") + "保存到".length());
		}
		if(appName.contains("发送给")){
			appName = appName
					.substring(appName.indexOf("发送给") + "发送给".length());
		}

		return appName;
	}
	
	/**
	 * Uses external storage when it is mounted, otherwise PHONE_PATH; for example the fallback is
	 * "/data/data/com.tallenor/ShareFile/".
	 */
	private String getFilePath() {
		String directoryPath = "";
		// Any exception while probing external storage falls back to the internal path.
		try {
			if (checkSDCard()) {
				directoryPath = Environment.getExternalStorageDirectory() + SHARE_FILE_PATH;
			} else {
				directoryPath = PHONE_PATH + SHARE_FILE_PATH;
			}
		} catch (Exception e) {
			directoryPath = PHONE_PATH + SHARE_FILE_PATH;
		}
		return directoryPath;
	}
	
	/**
	 * True only when the state equals MEDIA_MOUNTED, so a read-only mount counts as unavailable.
	 */
	public static boolean checkSDCard() {
		return Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
	}
	
	/**
	 * Copies an asset into the share directory in 1024-byte chunks. When a file of that name
	 * already exists nothing is copied, so an existing file, including one left by an interrupted
	 * copy, is reused as it is.
	 */
	private void getAssetFile(String filename) {
		AssetManager assetManager = getAssets();
		InputStream inputStream = null;
		FileOutputStream fos = null;
		try {
			inputStream = assetManager.open(filename);

			File fileFolder = new File(this.getFilePath());
			if (!fileFolder.exists()) {
				fileFolder.mkdirs();
			}
			File file = new File(new File(this.getFilePath()), filename);
			if (!file.exists()) {
				file.createNewFile();
				fos = new FileOutputStream(file);
				byte[] temp = new byte[1024];
				int i = 0;
				// read returns -1 at end of stream; the > 0 test also stops on 0, which read only
				// returns for a zero-length buffer.
				while ((i = inputStream.read(temp)) > 0) {
					fos.write(temp, 0, i);
				}
			}

		} catch (IOException e) {
			// Errors are only logged; callers learn the outcome by checking whether the file
			// exists.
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
	 * One cell of the share grid: the component to launch, its cleaned label and icon, and which
	 * intent type to send.
	 */
	private class AppInfo {
		private String appPkgName;
		private String appLauncherClassName;
		private String appName;
		private Drawable appIcon;
		
		private int shareTextOrImage;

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
