/*
 * Shows a notice whose title, date, issuer and body arrive as intent extras, and closes the screen
 * on a rightward fling across the content. A popup menu offers two entries: return to the main
 * screen, or open a bottom share sheet. The sheet lists installed activities that accept
 * ACTION_SEND for plain text, then adds image handlers whose cleaned label is not already listed.
 * Tapping an entry sends the notice text, or a bundled asset image plus text, straight to that
 * activity. The image is first copied into a ShareFile folder chosen by getFilePath.
 */
package com.tallenor.activity.notice;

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
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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
import com.tallenor.common.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class NoticeWorkMainInfoActivity extends BaseActivity {

	/**
	 * Each click builds a fresh popup through makePopupWindow and replaces myPopupWindow; it is
	 * placed against the window's top-right corner with no horizontal offset.
	 */
	protected OnClickListener fenButtonOnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {// 弹出右上角自定义Popwindow
			myPopupWindow = makePopupWindow(NoticeWorkMainInfoActivity.this);
			final int[] location = new int[2];
			v.getLocationOnScreen(location);
			// 96代表 偏移量（px）
			myPopupWindow.showAtLocation(v, Gravity.TOP | Gravity.RIGHT, 0,
					96);
		}
	};
	/**
	 * First popup entry: opens MainActivity through jumpToHome and finishes this screen so it does
	 * not stay under the main screen.
	 */
	protected OnClickListener lay1OnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			jumpToHome(MainActivity.class);
			finish();
		}

	};
	/**
	 * Second popup entry: builds and shows the share sheet using the dialog style.
	 */
	protected OnClickListener lay2OnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			createDialog(NoticeWorkMainInfoActivity.this,
					R.style.common_dialog_style);
		}

	};
	private ViewGroup commonback;
	private PopupWindow myPopupWindow;
	private String title;
	private String date;
	private String issued;
	private String content;
	private int widthPixels;//手机屏幕像素宽度
	/**
	 * Reset in onCreate to a tenth of the screen width before any fling can reach the gesture
	 * detector.
	 */
	private int slipDistance = 0;//手指滑动距离

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initCommonParam(3, R.layout.notice_work_info, "公 告 详 细",
				null, fenButtonOnClickListener);

		// A missing extra yields null; the content line would then read as the two indent spaces
		// followed by the word null, because of string concatenation.
		Intent returnIntent = getIntent();
		title = returnIntent.getStringExtra("title");
		date = returnIntent.getStringExtra("date");
		issued = returnIntent.getStringExtra("issued");
		content = returnIntent.getStringExtra("content");
		
		DisplayMetrics dm = getResources().getDisplayMetrics();
		widthPixels = dm.widthPixels;
		
		// Example: a 1080 px wide screen gives 108, used both as a distance in px and as a speed
		// in px per second.
		slipDistance = widthPixels/10;
		
		commonback = (ViewGroup) this.findViewById(R.noticework.commonback);
		// Touches anywhere on the page container go to mGesture, which is how the swipe-to-close
		// works.
		commonback.setOnTouchListener(viewOnTouchListener);
		
		((TextView) this.findViewById(R.noticeworkinfo.title)).setText(title);
		((TextView) this.findViewById(R.noticeworkinfo.date)).setText(date);
		((TextView) this.findViewById(R.noticeworkinfo.issued)).setText(issued);
		((TextView) this.findViewById(R.noticeworkinfo.content)).setText("　　"+content);
	}

	OnTouchListener viewOnTouchListener = new OnTouchListener(){  
        
        @Override  
        public boolean onTouch(View v, MotionEvent event) {  
            // Returns the detector's answer; a true from onDown keeps the rest of the gesture
            // coming to this listener.
            return mGesture.onTouchEvent(event);
        }};

	/**
	 * Created during field initialisation, before onCreate, but only reads slipDistance when a
	 * fling happens.
	 */
	GestureDetector mGesture = new GestureDetector(new GestureDetector.OnGestureListener() {

		@Override
		public boolean onDown(MotionEvent e) {
			// Claiming the down event is required, otherwise the move and up events that form a
			// fling are never delivered.
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			// With a threshold of 108, a fling from x 100 to x 300 at 500 px/s closes the page;
			// leftward flings give a negative distance and never close it. Vertical speed is
			// ignored, and any exception is swallowed while the fling still counts as consumed.
			try {
				// 向右滑动超过阈值时关闭页面
				if (e2.getX() - e1.getX() > slipDistance
						&& Math.abs(velocityX) > slipDistance) {
					finish();
				}
			} catch (Exception e) {
			}
			return true;
		}

		@Override
		public void onLongPress(MotionEvent e) {
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			// Scrolls and taps are left unconsumed so they fall through to the view.
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}
	});
	
 /**
  * Inflates the popup layout and wires its two entries to lay1OnClickListener and
  * lay2OnClickListener. The width comes from a dimension resource, and the height is twice the
  * popup_height dimension. The window is focusable and touchable, with outside touches enabled.
  */
 private PopupWindow makePopupWindow(Context cx) {

 	PopupWindow window = new PopupWindow(cx);

 	View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow, null);

 	LinearLayout lay1 = (LinearLayout) contentView
 			.findViewById(R.pop.pop_layout1);
 	lay1.setOnClickListener(lay1OnClickListener);
 	LinearLayout lay2 = (LinearLayout) contentView
 			.findViewById(R.pop.pop_layout2);
 	lay2.setOnClickListener(lay2OnClickListener);

 	window.setContentView(contentView);

	 	window.setWidth((int)getResources().getDimension(R.dimen.popup_width));

 	window.setHeight((int)getResources().getDimension(R.dimen.popup_height) * 2);

 	window.setFocusable(true);

 	window.setTouchable(true);

 	window.setOutsideTouchable(true);
     
 	return window;

 } 
    
 
    /** 
     * 创建自定义对话框 
     */  
    private void createDialog(Context context , int type){  
        // 将布局文件转化为View对象  
        RelativeLayout dialogView = (RelativeLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.fenpopwindow, null);  
        // 实例化Dialog对象  
        final Dialog customDialog = new Dialog(context,type) {
			// Only delegates to the default, so Back cancels the sheet as an ordinary dialog
			// would.
			@Override  
			 public void onBackPressed() {  
			  super.onBackPressed();  
			 }  
		};
		
        // Sizing follows setContentView: height is 60% of the screen height, for example 1920 px
        // gives 1152, and the width is the full screen width.
        customDialog.setContentView(dialogView);
        Window window = customDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 设置窗口高度  
        lp.height = (int)(getResources().getDisplayMetrics().heightPixels*.6);
        // 设置窗口宽度
        lp.width =getResources().getDisplayMetrics().widthPixels; 
        // 设置窗口位置  
        window.setGravity(Gravity.BOTTOM);
        // The edited attributes only take effect once they are written back here.
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.AnimBottom);
        customDialog.setCanceledOnTouchOutside(true);
        // The sheet is shown before its grid is filled; the adapter below populates it while
        // visible.
        customDialog.show();  
        
        GridView gv = (GridView)dialogView.findViewById(R.id.share_grid);
        
        // Queries the package manager afresh each time the sheet opens.
        final List<AppInfo> shareAppInfos  =  getShareAppList();
        
        GridAdapter adapter = new GridAdapter(this, shareAppInfos);
        gv.setAdapter(adapter);
        
        gv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
				// The sheet is closed before the target app is launched.
				if (customDialog.isShowing()) {
					customDialog.dismiss();
				}
				
				// The entry's share mode, set in getShareAppList, picks the branch.
				int shareTextOrImage = ((AppInfo)parent.getAdapter().getItem(position)).getShareTextOrImage();
				switch (shareTextOrImage) {
				case SHARE_TEXT:
					// An explicit component bypasses the system chooser; the body joins the title,
					// a full-width colon, the content, a publish-time label and the date.
					Intent intent = new Intent(Intent.ACTION_SEND);
					ComponentName comp = new ComponentName(((AppInfo)parent.getAdapter().getItem(position)).getAppPkgName(), ((AppInfo)parent.getAdapter().getItem(position)).getAppLauncherClassName());
					intent.setComponent(comp);
					intent.setType("text/plain");
					intent.putExtra(Intent.EXTRA_TEXT, title+"："+content+"发布时间:"+ date);
					intent.putExtra(Intent.EXTRA_SUBJECT, "subject");
					// Text shares start the target in a new task.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
					break;

				// Image branch: the asset is copied on first use, then the same folder path is
				// rebuilt to locate the copy.
				case SHARE_IMAGE:
					intent = new Intent(Intent.ACTION_SEND);
					comp = new ComponentName(((AppInfo)parent.getAdapter().getItem(position)).getAppPkgName(), ((AppInfo)parent.getAdapter().getItem(position)).getAppLauncherClassName());
					intent.setComponent(comp);
					
					String fileName = "pda.png";
			    	 
			    	 getAssetFile(fileName);
			    	 
			    	 File fileFolder = new File(getFilePath());
						if (!fileFolder.exists()) {
							fileFolder.mkdirs();
						}
						File localFile = new File(fileFolder, fileName);
					
					intent.setType("image/*");
					
					// If the copy failed, the intent still goes out with text only; the extra
					// named Kdescription is added only when the image is attached.
					if (localFile != null && localFile.exists()) {
						intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(localFile));
						intent.putExtra("Kdescription", title+"："+content+"发布时间:"+ date);
					}
					intent.putExtra(Intent.EXTRA_TEXT, title+"："+content+"发布时间:"+ date);
					// Unlike the text branch, no new-task flag is set here.
					startActivity(intent);
					
					
					break;
				}
			}
        	
        });
        
        // Cancel only dismisses; nothing is shared.
        Button cancel = (Button)dialogView.findViewById(R.id.cancel);
        
        cancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				customDialog.dismiss();
			}
		});
    }
    
    /** 
	     *  获取可以分享文字 的app
     */  
    public List<ResolveInfo> getShareApps(Context context) {
        // The empty list is replaced by the query result: every activity that matches ACTION_SEND
        // with text/plain in the default category.
        List<ResolveInfo> mApps = new ArrayList<ResolveInfo>();
        Intent intent = new Intent(Intent.ACTION_SEND, null);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setType("text/plain");
        PackageManager pManager = context.getPackageManager();
        mApps = pManager.queryIntentActivities(intent, 0);
        return mApps;
    }

    /**
     * Same query as getShareApps, but for any image type.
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
     * Text handlers come first, each tagged SHARE_TEXT. Image handlers are then appended, tagged
     * SHARE_IMAGE, only when no entry already has the same cleaned label. Because matching is by
     * label, not package, an app with both handlers appears once, as a text share. Returns null if
     * either query returned null.
     */
    private List<AppInfo> getShareAppList() {//取出手机中安装的可以支持分享的app的信息
    	List<AppInfo> shareAppInfos = new ArrayList<AppInfo>();
    	
		PackageManager packageManager = getPackageManager();
		
		List<ResolveInfo> textInfos = getShareApps(this);
		if (textInfos != null) {
			
			for (ResolveInfo resolveInfo : textInfos) {
				
				AppInfo appInfo = new AppInfo();
				appInfo.setAppPkgName(resolveInfo.activityInfo.packageName);
				appInfo.setAppLauncherClassName(resolveInfo.activityInfo.name);
				
				String appName = resolveInfo.loadLabel(packageManager).toString();
				appInfo.setAppName(modifyAppName(appName));
				appInfo.setAppIcon(resolveInfo.loadIcon(packageManager));
				appInfo.setShareTextOrImage(SHARE_TEXT);
				
				shareAppInfos.add(appInfo);
		}
			
			List<ResolveInfo> imageInfos = getImageShareApps(this);
			
			if (imageInfos == null) {
				return null;
			}
			
			for (ResolveInfo resolveInfo : imageInfos) {

				boolean hasFindInfo = false;
				// The candidate's label is reloaded and cleaned on every comparison.
				for (AppInfo appInfo : shareAppInfos) {
					String appName = resolveInfo.loadLabel(packageManager).toString();
					if (appInfo.getAppName().equals(modifyAppName(appName))) {
						hasFindInfo = true;
						break;
					}
				}
				
				if (!hasFindInfo) {
				AppInfo appInfo = new AppInfo();
				appInfo.setAppPkgName(resolveInfo.activityInfo.packageName);
				appInfo.setAppLauncherClassName(resolveInfo.activityInfo.name);
				
				String appName = resolveInfo.loadLabel(packageManager).toString();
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

    
  //设置手机里安装的app名称
    private String modifyAppName(String appName) {
    	// Each known action prefix is checked in a fixed order, and everything up to and including
    	// it is cut off; every prefix is three characters. For example, 分享到邮件 becomes 邮件, and any
    	// text before the prefix is also dropped, as in 快速分享给好友 becoming 好友.
    	String modifyAppName = appName;
    	if (modifyAppName.contains("分享到")) {
    		modifyAppName = modifyAppName.substring((modifyAppName.indexOf("分享到")+3));
    	}
    	if (modifyAppName.contains("分享给")) {
    		modifyAppName = modifyAppName.substring((modifyAppName.indexOf("分享给")+3));
    	}
    	if (modifyAppName.contains("发送到")) {
    		modifyAppName = modifyAppName.substring((modifyAppName.indexOf("发送到")+3));
    	}
    	if (modifyAppName.contains("保存到")) {
    		modifyAppName = modifyAppName.substring((modifyAppName.indexOf("保存到")+3));
    	}
    	if (modifyAppName.contains("发送给")) {
    		modifyAppName = modifyAppName.substring((modifyAppName.indexOf("发送给")+3));
    	}
		return modifyAppName;
	}

    /**
     * Holds what the sheet needs per entry: the package and activity class for an explicit intent,
     * the cleaned label, the icon, and the share mode.
     */
    private class AppInfo {
    	String appPkgName;
    	String appLauncherClassName;
    	String appName;
    	int    shareTextOrImage;
    	Drawable appIcon;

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
     * Binds each AppInfo to a grid cell; an item's id is simply its position.
     */
    public class GridAdapter extends BaseAdapter {
        private Context mContext;
        List<AppInfo> mShareAppInfos;
        
        public GridAdapter(Context context,List<AppInfo> shareAppInfos) {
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
        	LayoutInflater layoutinflater=(LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if(convertView==null){
            	// Recycled cells are reused, so only new cells are inflated.
            	convertView = layoutinflater.inflate(R.layout.share_item, parent,false);
            }
            ImageView imB=(ImageView) convertView.findViewById(R.id.guidance_icon);
            TextView tv=(TextView) convertView.findViewById(R.id.guidance_title);

            // The icon is set as the background of the image view, not as its source image.
            imB.setBackgroundDrawable(mShareAppInfos.get(position).getAppIcon());
            
            tv.setText(mShareAppInfos.get(position).getAppName());  
          
            return convertView;
        }
    }
    
    /**
     * Instance finals with constant initialisers are constant variables in Java, which lets them
     * serve as switch case labels.
     */
    private final int SHARE_TEXT = 0;
    private final int SHARE_IMAGE = 1;
    
	/**
	 * Copies the named asset into the share folder in 1 KB chunks, only if no file with that name
	 * exists yet. An existing copy is kept as-is, and any IOException is printed and swallowed, so
	 * the caller's existence check decides whether an image is attached.
	 */
	private void getAssetFile(String fileName) {
		AssetManager assetManager = getAssets();
		InputStream inputStream;
		try {
			inputStream = assetManager.open(fileName);
			
			File fileFolder = new File(getFilePath());
			if (!fileFolder.exists()) {
				fileFolder.mkdirs();
			}
			File localFile = new File(new File(getFilePath()), fileName);
			if (!localFile.exists()) {
				localFile.createNewFile();
				FileOutputStream fos = new FileOutputStream(localFile);
				int read = 0;
				byte[] buffer = new byte[1024];
				// read returns -1 at end of stream, which ends the loop.
				while ((read = inputStream.read(buffer)) > 0) {
					fos.write(buffer, 0, read);
				}
				fos.close();
			}
			inputStream.close();
			
			
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
    
	 /**
	  * Fixed path inside the app's package data directory, used when external storage is not
	  * mounted.
	  */
	 public final static String PHONE_PATH = "/data/data/com.tallenor";
	 public final static String SHARE_FILE_PATH = "/ShareFile/";
	 
	 /**
	  * Picks the external storage root plus ShareFile when storage is mounted, otherwise the
	  * data-directory path; an exception during the check keeps the data-directory path.
	  */
	 private String getFilePath() {
			String reSDCard = PHONE_PATH + SHARE_FILE_PATH;
			try {
				if (checkSDCard()) {
					reSDCard = Environment.getExternalStorageDirectory() + SHARE_FILE_PATH;
				} else {
					reSDCard = PHONE_PATH + SHARE_FILE_PATH;
				}
			} catch (Exception e) {
			}
			
			return reSDCard;
		}
	 
	 public static boolean checkSDCard() {
			// True only when the state is exactly MEDIA_MOUNTED; read-only media counts as not
			// mounted.
			return android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
		} 

}
