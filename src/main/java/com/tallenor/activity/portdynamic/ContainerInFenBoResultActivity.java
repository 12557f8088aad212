/*
 * Shows a list of receipt records that arrive as a JSON array string in the launching intent. Each
 * record's function and message type codes become Chinese labels. onCreate also joins all records
 * into one text, kept in shareString. A top-bar button opens a popup with a home entry and a
 * forward entry. Forward opens a bottom dialog listing installed apps that accept text or image
 * sends, and the chosen app is started with shareString. Image shares first copy a bundled asset
 * into the share folder that getAssetFile and getFilePath resolve.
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
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.tallenor.R;
import com.tallenor.activity.MainActivity;
import com.tallenor.common.Lib;
import com.tallenor.common.PortDynamicBaseActivity;
import com.tallenor.common.RoundListView;
import com.tallenor.task.CommonTask;
import com.tallenor.vo.NetPort114VO;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * 分拨分流回执列表
 * 
 */
public class ContainerInFenBoResultActivity extends PortDynamicBaseActivity{
	private int widthPixels;
	private TextView billcount;
	/**
	 * Holds the parsed intent results. onCreate reads it once, and only there.
	 */
	private JSONArray returnJsonArray;
	private String billText;
    private CommonTask commonTask;
	private RoundListView listView;
	private List<NetPort114VO> dataList;
	private String returnResult;
	private String functioncode;
	private String messagetype;
	/**
	 * Threshold for both the rightward fling distance and the horizontal speed in onFling. At 0,
	 * any rightward fling with nonzero horizontal speed closes the page.
	 */
	private int slipDistance=0;
	/**
	 * Tags stored in AppInfo.shareTextOrImage, which the grid click handler switches on to build
	 * either a text or an image send.
	 */
	private final int SHARE_TEXT = 0;
	private final int SHARE_IMAGE = 1;
    /**
     * Joined with SHARE_FILE_PATH to give the fallback share folder when external storage is not
     * mounted.
     */
    public static final String PHONE_PATH = "/data/data/com.tallenor";
	public static final String SHARE_FILE_PATH = "/ShareFile/";
	/**
	 * Share text for every record, built in onCreate and read when a share target is picked. It
	 * stays null if the results array is empty.
	 */
	private String shareString;
	/**
	 * Replaced by a new window on every click of the top-bar button.
	 */
	private PopupWindow myPopupWindow;

	/**
	 * 将触摸事件交给手势检测器处理
	 */
	View.OnTouchListener viewOnTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// The detector's return value becomes the listener's result. When it is true, the view
			// consumes the touch stream.
			return mGesture.onTouchEvent(event);
		}
	};
	/**
	 * 向右滑动时关闭页面
	 */
	GestureDetector mGesture = new GestureDetector(new GestureDetector.OnGestureListener() {
		@Override
		public boolean onDown(MotionEvent e) {
			// Returning true for the down event lets the detector keep receiving the rest of the
			// gesture, so onFling can fire.
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			try {
				// Only rightward flings count, because e2.getX() - e1.getX() must be positive and
				// above the threshold. Leftward flings are ignored.
				if (e2.getX() - e1.getX() > slipDistance && Math.abs(velocityX) > slipDistance) {
					ContainerInFenBoResultActivity.this.finish();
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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initCommonParam(3 ,R.layout.activity_fen_bo, "分流分拨/理货", null, fenButtonOnClickListener);
		initBottomMeu(2);
		listView = (RoundListView) findViewById(R.fenbo.listView);
		billcount=(TextView) findViewById(R.fenbo.billcount);
	    Intent returnIntent=getIntent();
	    // "results" must hold a JSON array string. "others" is shown as is in the count label
	    // above the list.
	    returnResult=returnIntent.getStringExtra("results");
	    returnJsonArray=JSONArray.fromObject(returnResult);//Json格式的查询结果
	    billText=returnIntent.getStringExtra("others");
	    billcount.setText(billText);
        List<Map<String,Object>> listViewData= new ArrayList<Map<String,Object>>();
        // A null or empty array leaves listViewData empty, so the list shows no rows and
        // shareString stays null.
        if (returnJsonArray!=null&& returnJsonArray.size()>0) {
        	int returnJsonArrayLength = returnJsonArray.size();
        	for(int i=0;i<returnJsonArrayLength;i++){
        	JSONObject mapObj = returnJsonArray.getJSONObject(i);
        	if (mapObj!=null) {
            	// Each record starts without labels, so an unknown code does not show the previous record's.
            	functioncode=null;
            	messagetype=null;
            	// Function code "2" maps to the declare label and "3" to the delete label. Any
            	// other value leaves functioncode null for this record.
            	if ("2".equals(Lib.transferNullToString(mapObj.optString("function_code", ""),""))) {
        	        functioncode="申报";
        		}else if ("3".equals(Lib.transferNullToString(mapObj.optString("function_code", ""),""))) {
        			functioncode="删除";
        		}
            	// Message types are matched against a fixed set of codes. An unmatched code leaves
            	// messagetype null, so the row's type cell gets no text and the share text reads
            	// "null".
            	if ("MT1101".equals(Lib.transferNullToString(mapObj.optString("message_type", ""),""))) {
            		messagetype="原始舱单";
            	}else if ("MT2101".equals(Lib.transferNullToString(mapObj.optString("message_type", ""),""))) {
            		messagetype="预配仓单";
            	}else if ("MT3101".equals(Lib.transferNullToString(mapObj.optString("message_type", ""),""))) {
            		messagetype="出口运抵报告";
            	}else if ("MT3102".equals(Lib.transferNullToString(mapObj.optString("message_type", ""),""))) {
            		messagetype="分流分拨运抵";

            	}else if ("MT4101".equals(Lib.transferNullToString(mapObj.optString("message_type", ""),""))) {
            		messagetype="装载舱单";
            	}else if ("MT5101".equals(Lib.transferNullToString(mapObj.optString("message_type", ""),""))) {
            		messagetype="进口理货报告";
            	}else if ("MT5102".equals(Lib.transferNullToString(mapObj.optString("message_type", ""),""))) {
            		messagetype="出口理货报告";
            	}else if ("MT6101".equals(Lib.transferNullToString(mapObj.optString("message_type", ""),""))) {
            		messagetype="进口分流申请";
            	}else if ("MT6102".equals(Lib.transferNullToString(mapObj.optString("message_type", ""),""))) {
            		messagetype="进口分拨申请";         		
            	}
        	// Each record becomes one row map keyed item1 to item11. The adapter below chooses
        	// which keys are shown.
        	HashMap<String, Object> map = new HashMap<String, Object>();
        	map.put("item1", Lib.transferNullToString(mapObj.optString("journey_id", ""),""));
        	map.put("item2", Lib.transferNullToString(mapObj.optString("ack_content", ""),""));   
    	    map.put("item3",messagetype);
    	    map.put("item6",Lib.transferNullToString(mapObj.optString("bill_conta_no", ""),""));
    	    map.put("item7", functioncode);
    	    map.put("item8", Lib.transferNullToString(mapObj.optString("bill_conta_flag", ""),""));
    	    map.put("item9", Lib.transferNullToString(mapObj.optString("associated_bill_no", ""),""));
    	    map.put("item10",Lib.transferNullToString(mapObj.optString("transport_means_code", ""),""));
    	    map.put("item11", Lib.transferNullToString(mapObj.optString("ack_create_time", ""),""));
    	    // In the share text, the second argument to transferNullToString is "无", while the
    	    // list rows above use an empty string.
    	    String shareContent ="箱号/提单号："+Lib.transferNullToString(mapObj.optString("bill_conta_no", ""),"无")+"运输工具代码："+Lib.transferNullToString(mapObj.optString("transport_means_code", ""),"无")+"航次："+
    	    Lib.transferNullToString(mapObj.optString("journey_id", ""),"无")+"报文类型："+messagetype+"操作类型："+functioncode+"回执内容："+Lib.transferNullToString(mapObj.optString("ack_content", ""),"无")+
    	    "回执时间："+Lib.transferNullToString(mapObj.optString("ack_create_time", ""),"无")+"——来自大连港壹港通";
    	    listViewData.add(map);
    	    // Each new record is prepended, so the final text lists records in reverse order.
    	    // After records A and B, it reads "B\nA".
    	    shareString = shareContent+(shareString==null?"":"\n"+shareString);
    	}
        	}
        }
    	// Binds by position: item10 to shipcode, item1 to shipcount, item3 to txttype, item7 to
    	// dotype, item2 to returncontext and item11 to returntime.
    	SimpleAdapter listItemAdapter = new SimpleAdapter(this, listViewData, R.layout.fenbo_item, new String[]{"item10","item1","item3","item7","item2","item11"},
    			  new int[] { R.fenbo.shipcode,R.fenbo.shipcount,R.fenbo.txttype,R.fenbo.dotype,R.fenbo.returncontext,R.fenbo.returntime });// 适配器
        
    	listView.setAdapter(listItemAdapter);
    	// Runs after setAdapter, so the adapter and its rows are in place when the list height is
    	// set.
    	Lib.setListViewHeightBasedOnChildren(listView);

	}
	/**
	 * 弹出菜单按钮监听器
	 */
	protected View.OnClickListener fenButtonOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Each click builds a fresh popup, then shows it anchored to the top-right of the
			// screen.
			myPopupWindow = makePopupWindow(ContainerInFenBoResultActivity.this);
			int[] xy = new int[2];
			v.getLocationOnScreen(xy);
			myPopupWindow.showAtLocation(v, Gravity.RIGHT | Gravity.TOP, 0, 96);
	};
	};
	/**
	 * Inflates the two-entry menu, first the home entry and then the forward entry, and wires each
	 * to its listener. Focusable and outside-touchable let a tap outside dismiss it.
	 */
	private PopupWindow makePopupWindow(final Context context) {
		PopupWindow window = new PopupWindow(context);
		
		View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow, null);
		//监听顶部导航栏弹出菜单第一个Layout（首页）
		LinearLayout lay1 = (LinearLayout) contentView.findViewById(R.pop.pop_layout1);
		lay1.setOnClickListener(lay1OnClickListener);
		//监听顶部导航栏弹出菜单第二个Layout（转发）
		LinearLayout lay2 = (LinearLayout) contentView.findViewById(R.pop.pop_layout2);
		lay2.setOnClickListener(lay2OnClickListener);
		window.setContentView(contentView);
		// 设置大小
		window.setWidth((int)getResources().getDimension(R.dimen.popup_width));
		// Height is twice the popup_height dimension, while width uses popup_width once.
		window.setHeight((int)getResources().getDimension(R.dimen.popup_height)*2);
		// 设置可以获取焦点
		window.setFocusable(true);
		//设置可触摸
		window.setTouchable(true);
		//设置可以点击外面
		window.setOutsideTouchable(true);
		return window;
	}
	/**
	 * 导航栏中第一个弹出菜单按钮监听器
	 */
	protected View.OnClickListener lay1OnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Finishes this page after starting the home screen, so the receipt list is not left
			// on the back stack.
			jumpToHome(MainActivity.class);
			ContainerInFenBoResultActivity.this.finish();//销毁该页面
		};
	};
	/**
	 * 导航栏中第二个弹出菜单按钮监听器
	 */
	protected View.OnClickListener lay2OnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Opens the share-target dialog. The dialog reads shareString, so it relies on
			// onCreate having run.
			createDialog(ContainerInFenBoResultActivity.this,R.style.common_dialog_style);
		};
	};
        /**
         * Builds a bottom sheet at 60% of screen height and full width, holding a grid of share
         * targets and a cancel button. On a 1920-pixel-tall screen the sheet is 1152 pixels high.
         */
        private void createDialog(Context context, int theme) {
         	LayoutInflater popupInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
         	RelativeLayout dialogView = (RelativeLayout)popupInflater.inflate(R.layout.fenpopwindow, null);
            final Dialog customDialog = new Dialog(context,theme) {
                    public void onBackPressed() {
                            super.onBackPressed();
                    }
            };
            customDialog.setContentView(dialogView);    
            Window dialogWindow = customDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.height =(int) (getResources().getDisplayMetrics().heightPixels*0.6);
            lp.width = getResources().getDisplayMetrics().widthPixels;
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setAttributes(lp);
            dialogWindow.setWindowAnimations(R.style.AnimBottom);
            // A tap outside the sheet cancels it, as does the cancel button below.
            customDialog.setCanceledOnTouchOutside(true);
            customDialog.show();
            GridView gv =(GridView) dialogView.findViewById(R.id.share_grid);
            // The grid is filled after show(). If getShareAppList returns null, the adapter's
            // getCount would throw once it is called.
            List<AppInfo> shareAppInfos = getShareAppList();
            final GridAdapter adapter = new GridAdapter(this,shareAppInfos);
            gv.setAdapter(adapter);
            gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view, int position,
						long id) {
					// Dismisses the sheet before starting the target app, so it is not still
					// showing when the user returns.
					if (customDialog.isShowing()) {
						customDialog.dismiss();
					}
					// The tag set in getShareAppList decides which kind of send is built for this
					// app.
					int shareTextOrImage = ((AppInfo) adapterView.getAdapter().getItem(position)).getShareTextOrImage();
					switch (shareTextOrImage) {
					case SHARE_TEXT:
						Intent intent = new Intent(Intent.ACTION_SEND);
						//启动分享APP应用程序
						ComponentName comp = new ComponentName(((AppInfo) adapterView.getAdapter().getItem(position)).getAppPkgName(), ((AppInfo) adapterView.getAdapter().getItem(position)).getAppLauncherClassName());    
						// Targets the chosen activity directly, by package and class name, instead
						// of showing the system chooser.
						intent.setComponent(comp);    
						intent.setType("text/plain");    
						intent.putExtra(Intent.EXTRA_TEXT, shareString);
						intent.putExtra(Intent.EXTRA_SUBJECT, "subject");  
						// The new-task flag is set only for text shares. Image shares start
						// without it.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						break;
					case SHARE_IMAGE:
						intent = new Intent(Intent.ACTION_SEND);  
						//启动分享APP应用程序
						comp = new ComponentName(((AppInfo) adapterView.getAdapter().getItem(position)).getAppPkgName(), ((AppInfo) adapterView.getAdapter().getItem(position)).getAppLauncherClassName());    
						intent.setComponent(comp);     
						String shareFileName = "pda.png";
						// Copies the asset into the share folder if it is not there yet, so the
						// file exists before the Uri is built.
						getAssetFile(shareFileName);
						//分享的内容的图片路径
			        	File fileFolder = new File(getFilePath());
			        	if(!fileFolder.exists()){fileFolder.mkdirs();}
			            File localFile = new File(fileFolder,shareFileName);
						intent.setType("image/*");  
						// The image and the "Kdescription" extra are attached only if the file
						// exists. EXTRA_TEXT is added in either case, so the target still gets the
						// text if the copy failed.
						if (localFile!=null&&localFile.exists()) {
							intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(localFile));
							intent.putExtra("Kdescription",shareString);  
						}
						intent.putExtra(Intent.EXTRA_TEXT, shareString);
						startActivity(intent);  
						break;
					}
				}
			});
          //监听取消按钮
            Button cancel = (Button)dialogView.findViewById(R.id.cancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    	customDialog.dismiss();
                    }
            });
    }
        /**
         *   获取可文本分享的activitiy列表
         * @param mContext
         * @return
         */
        public List<ResolveInfo> getShareApps(Context mContext) {
        	// Asks PackageManager for every activity that handles ACTION_SEND with text/plain in
        	// the default category. The empty list made first is replaced by the query result.
        	List<ResolveInfo> mApps = new ArrayList<ResolveInfo>();
        	Intent intent = new Intent(Intent.ACTION_SEND, null);
        	intent.addCategory(Intent.CATEGORY_DEFAULT);
        	intent.setType("text/plain"); 
        	PackageManager pManager = mContext.getPackageManager();
        	mApps = pManager.queryIntentActivities(intent,0); 
        	return mApps;
        	}
        /**
         * 获取可图片分享的activity列表
         * @param mContext
         * @return
         */
        @SuppressLint("NewApi")
		public List<ResolveInfo> getImageShareApps(Context mContext) {
        	List<ResolveInfo> mApps = new ArrayList<ResolveInfo>();
        	Intent intent = new Intent(Intent.ACTION_SEND, null);
        	intent.addCategory(Intent.CATEGORY_DEFAULT);
        	intent.setType("image/*");  
        	PackageManager pManager = mContext.getPackageManager();
        	mApps = pManager.queryIntentActivities(intent,0); 
        	return mApps;
        	}
        /**
         * Lists text-capable apps first, each tagged SHARE_TEXT. It then adds image-only apps,
         * tagged SHARE_IMAGE. Returns null if either query result is null.
         */
        private List<AppInfo> getShareAppList(){
        	List<AppInfo> shareAppInfos = new ArrayList<AppInfo>();
        	PackageManager packageManager = getPackageManager();
        	List<ResolveInfo> textInfos = getShareApps(this);
        	
        	if (textInfos!=null) {
        		for (ResolveInfo resolveInfo : textInfos) {
    				AppInfo appInfo = new AppInfo();
    				appInfo.setAppPkgName(resolveInfo.activityInfo.packageName);
    				appInfo.setAppLauncherClassName(resolveInfo.activityInfo.name);
    				appInfo.setAppName(modifyAppName(resolveInfo.loadLabel(packageManager).toString()));
    				appInfo.setAppIcon(resolveInfo.loadIcon(packageManager));
    				appInfo.setShareTextOrImage(SHARE_TEXT);
    				shareAppInfos.add(appInfo);
    			}
        		List<ResolveInfo> imageInfos = getImageShareApps(this);
        		if (imageInfos==null) {
        			return null;
    			}
        		for (ResolveInfo resolveInfo : imageInfos) {
        			// Duplicates are found by cleaned display label, not by package. An app with
        			// the same label in both lists appears once, as a text target.
        			boolean hasFindInfo = false;
        			for (AppInfo appInfo : shareAppInfos) {
                    	if (appInfo.getAppName().equals(modifyAppName(resolveInfo.loadLabel(packageManager).toString()))) {
                    		hasFindInfo = true;
                    		break;
                    	}
    				}
        			if (!hasFindInfo) {
        				AppInfo appInfo = new AppInfo();
        				appInfo.setAppPkgName(resolveInfo.activityInfo.packageName);
        				appInfo.setAppLauncherClassName(resolveInfo.activityInfo.name);
        				appInfo.setAppName(modifyAppName(resolveInfo.loadLabel(packageManager).toString()));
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
		 * Cuts each marker and everything before it. The +3 is the marker's three-character
		 * length, so "分享到朋友圈" becomes "朋友圈". The checks run in order on the already trimmed name,
		 * so later markers can trim again.
		 */
		private String modifyAppName(String loadLabel) {
			String appName="";
			appName = loadLabel;
			if (appName.contains("分享到")) {
	        	appName = appName.substring(appName.indexOf("分享到")+3);
			}
			if (appName.contains("分享给")) {
	        	appName = appName.substring(appName.indexOf("分享给")+3);
			}
			if (appName.contains("发送到")) {
	        	appName = appName.substring(appName.indexOf("发送到")+3);
			}
			if (appName.contains("保存到")) {
	        	appName = appName.substring(appName.indexOf("保存到")+3);
			}
			if (appName.contains("发送给")) {
	        	appName = appName.substring(appName.indexOf("发送给")+3);
			}
			return appName;
		}
        /**
         * Holds one share target: the component to launch, the label and icon shown in the grid,
         * and whether it is sent as text or as an image.
         */
        private class AppInfo{
        	/** 应用程序的包名*/
        	String appPkgName;
        	/** 应用程序的启动类名，完整名字*/
        	String appLauncherClassName;
        	/** 应用程序的名*/
        	String appName;
        	/** 应用程序的图标*/
        	Drawable appIcon;
        	/**分享文本还是分享图片*/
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
        };
        /**
         * Grid adapter over the AppInfo list. getItem returns the AppInfo, which the click handler
         * casts back to read the component and tag.
         */
        public class GridAdapter extends BaseAdapter{
        	List<AppInfo> mShareAppInfos;
        	private Context mContext;

			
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
        		LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        		// Reuses a recycled cell when one is given and inflates only when convertView is
        		// null. Icon and label are set again every time, so a recycled cell never keeps
        		// old values.
        		if(convertView == null) {
        			//加载布局
        			convertView = inflater.inflate(R.layout.share_item, parent, false);
        		}
        		ImageView imB = (ImageView)convertView.findViewById(R.id.guidance_icon);
        		TextView tv = (TextView)convertView.findViewById(R.id.guidance_title);
        		//加载数据
        		imB.setBackgroundDrawable(mShareAppInfos.get(position).getAppIcon());
        		tv.setText(mShareAppInfos.get(position).getAppName());
        		return convertView;
        	}
        	
        	
        	/*
        	 *构造方法进行初始化数据
        	 */
        	public GridAdapter(Context context,List<AppInfo> shareAppInfos) {
        		mContext = context;
        		mShareAppInfos =  shareAppInfos;
        	 }
        }

        /**
	     * 将assets目录中的文件复制到分享文件目录（文件已存在时不复制）
	     * @param  filname  String  assets中的文件名
	     */
        private void getAssetFile(String filname) {
           // The asset is opened before the folder and file checks. A missing asset throws
           // IOException, which is caught and printed, and nothing is written.
           AssetManager assetManager = getAssets();
           InputStream input = null;
           FileOutputStream fos = null;
           int buffersize = 1024;
           try {
         	  input = assetManager.open(filname);
         	  File dirFile=new File(getFilePath());
         	  if(!dirFile.exists()){
         		  dirFile.mkdirs();
         	  }
         	  File file=new File(new File(getFilePath()), filname);
         	  // An existing file is never overwritten. If an earlier copy left a partial file, it
         	  // stays as it is.
         	  if(!file.exists()){
         		  file.createNewFile();
         		  fos=new FileOutputStream(file);
         		  byte[] temp=new byte[buffersize];
         		  int i = 0;
         		  // Copies in 1024-byte chunks until read returns -1 at end of stream.
         		  while ((i = input.read(temp)) > 0) {
         			  fos.write(temp, 0, i);
         		  }
         	  }
           } catch (IOException e) {
         	  e.printStackTrace();
           } finally {
         	  // Both streams are closed also when the file already exists or the copy fails.
         	  try {
         		  if (fos != null) fos.close();
         		  if (input != null) input.close();
         	  } catch (IOException e) {
         		  e.printStackTrace();
         	  }
           }
        }
        /**
         * 获取存取文件路径
         */
        private String getFilePath(){
            // Uses external storage when it is mounted and otherwise the fixed app path. For
            // example, it falls back to "/data/data/com.tallenor/ShareFile/", and any
            // exception also leads to that fallback.
            String targeatDirPath =PHONE_PATH+ SHARE_FILE_PATH;
        	try {
				 if(checkSDCard()){
					 // The external storage directory's path gets "/ShareFile/" appended, matching
					 // the fallback layout under PHONE_PATH.
					 targeatDirPath=Environment.getExternalStorageDirectory()+SHARE_FILE_PATH;
				 }else{
					 targeatDirPath=PHONE_PATH + SHARE_FILE_PATH;
				 }
			} catch (Exception e) {
				targeatDirPath=PHONE_PATH + SHARE_FILE_PATH;
			}

        	return targeatDirPath;
        }
        

    	/** Check if the stored is presented.
    	 * @return True if it is presented.
    	 */
    	public static boolean checkSDCard() {
    			// Only the fully mounted state counts. A read-only mount returns a different state
    			// string, so this gives false and the app path is used.
    			return android.os.Environment.getExternalStorageState().equals(
    					android.os.Environment.MEDIA_MOUNTED);
    	}
}
