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

/***
 * 
 * 集装箱在场动态查询返回结果
 */
public class ContainerInResultActivity extends PortDynamicBaseActivity {
	/**
	 * Raw JSON text from the "results" extra; onTaskSucess declares a local with the same name, so
	 * this field is only read in onCreate.
	 */
	private String returnResult;
	/**
	 * Parsed once in onCreate before any view is filled; every later read uses optString with a ""
	 * default, so an absent key does not throw here.
	 */
	private JSONObject returnJsonObject;
	
	//底部按钮"集装箱在场动态查询"
	private Button queryButton;
	/**
	 * Container numbers from the "cntrs" key, handed unchanged to ContainerInInfoActivity by the
	 * query button.
	 */
	private String cntrs;
	/**
	 * Wording for the share text only; it is set from the flags before shareString is assembled,
	 * while the on-screen badges use their own three-way mapping further down.
	 */
	private String haiguan;
	private String janyan;
	
	/**
	 * Turns true only after a lookup replies with status "OK", after which taps on the sender area
	 * send no request; a failed lookup leaves it false so the user can tap again.
	 */
	private boolean isFullName = false;
	/**
	 * Comma-joined summary of the result, sent as EXTRA_TEXT by both share branches and, for image
	 * shares, also as the "Kdescription" extra.
	 */
	private String shareString;
	
	private TextView sendOrgView;
	/**
	 * Reused for every sender-name lookup; its model name and parameters are set again on each tap
	 * before execute.
	 */
	private CommonTask commonTask;

	//定义两种类型，一种是分享文字，一种是分享图片
    private final int SHARE_TEXT = 0;
    /**
     * Stored in AppInfo.shareTextOrImage and switched on in the grid click handler to choose
     * between a text send and an image send.
     */
    private final int SHARE_IMAGE = 1;
    /**
     * Rebuilt on every tap of the 分 button, so each tap inflates a new popup.
     */
    private PopupWindow myPopupWindow;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		initCommonParam(3, R.layout.containerin_result, "查 询 结 果", null, fenButtonOnClickListener);
		initBottomMeu(2);
		
		returnResult = getIntent().getStringExtra("results");
		returnJsonObject = JSONObject.fromObject(returnResult);
		
		// The share text reads only "有" as released, as ContainerOutResultActivity does.
		if (!"有".equals(returnJsonObject.optString("releaseFlag1", "")))
			haiguan = "暂无海关允许装船指令";
		else
			haiguan = "有海关允许装船指令";
		
		if (!"有".equals(returnJsonObject.optString("releaseFlag2", "")))
			janyan = "未放行";
		else
			janyan = "已放行";
		
		//集装箱在场动态分享信息
		shareString = "提单号：" + Lib.transferNullToString(returnJsonObject.optString("billN", ""), "无")
					  + ",码头：" + Lib.transferNullToString(returnJsonObject.optString("terminal", ""), "无")
					  + ",船单发送单位：" + Lib.transferNullToString(returnJsonObject.optString("sendOrg", ""), "无")
					  + ",海关：" + haiguan
					  + ",检验检疫：" + janyan
					  + ",码头船名：" + Lib.transferNullToString(returnJsonObject.optString("terminalShipName", ""), "无")
					  + ",码头航次：" + Lib.transferNullToString(returnJsonObject.optString("terminalVoyage", ""), "无")
					  + ",船单船名：" + Lib.transferNullToString(returnJsonObject.optString("mnftShipName", ""), "无")
					  + ",船单航次：" + Lib.transferNullToString(returnJsonObject.optString("mnftVoyage", ""), "无")
					  + "——来自大连港壹港通，仅供参考，以实际业务为准.";
		
		TextView billNView = (TextView) findViewById(R.boxinresult.billN);
		billNView.setText(Lib.transferNullToString(returnJsonObject.optString("billN", ""), null));
		
		TextView terminalView = (TextView) findViewById(R.boxinresult.terminal);
		terminalView.setText(Lib.transferNullToString(returnJsonObject.optString("terminal", ""), null));
		
		//船单发送单位 扩展
		sendOrgView = (TextView) findViewById(R.boxinresult.sendOrg);
		// setFlags replaces the paint's whole flag set with the underline flag rather than adding
		// to the existing flags.
		sendOrgView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线 
		FrameLayout sendOrgFrameLayout = (FrameLayout) findViewById(R.boxinresult.sendOrgFrameLayout);
		// The listener sits on the surrounding frame, not on the TextView itself.
		sendOrgFrameLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!isFullName){
					//提交服务器获取船单发送单位全称  /other/querymnftsendername?code=''
					Map<String, String> paramMap = new HashMap<String, String>();
					// The code sent is whatever the TextView shows at tap time, which is the
					// sendOrg value set a few steps below, before any tap can be delivered.
					paramMap.put("code", sendOrgView.getText().toString());
					
					// onTaskSucess later reads the reply's "status" and "results" keys and shows
					// the full name in a dialog.
					commonTask.setModelName("/other/querymnftsendername");
					commonTask.setParamMap(paramMap);
					commonTask.execute();
				}
			}
		});
		
		sendOrgView.setText(Lib.transferNullToString(returnJsonObject.optString("sendOrg", ""), null));
		
		TextView sendDtView  = (TextView) findViewById(R.boxinresult.sendDt);
		sendDtView.setText(Lib.transferNullToString(returnJsonObject.optString("sendDt", ""), null));
		
		//海关放行，每个动态查询结果可能要程序中用代码控制背景图标或文字。 
		String releaseFlagResult1 = Lib.transferNullToString(returnJsonObject.optString("releaseFlag1", ""), null);
		// Each badge maps its flag three ways: "有" gives a green frame and "已放行", "无" a red frame
		// and "未放行", and any other value, an absent key included, a red frame and "-". For
		// example, releaseFlag1 "无" shows red "未放行" while the share text says "暂无海关允许装船指令".
		TextView releaseFlagView1 = (TextView) findViewById(R.boxinresult.releaseFlag1);
		if ("有".equals(releaseFlagResult1)) {
			LinearLayout linearLayout = (LinearLayout)findViewById(R.boxinresult.releaseFlag1LinearLayout);
			linearLayout.setBackgroundResource(R.drawable.leftgreentitleinfo);
			
			releaseFlagView1.setBackgroundResource(R.drawable.darkgreeninfo);
			releaseFlagView1.setText("已放行");
		} else if ("无".equals(releaseFlagResult1)) {
			LinearLayout linearLayout = (LinearLayout)findViewById(R.boxinresult.releaseFlag1LinearLayout);
			linearLayout.setBackgroundResource(R.drawable.rightredtitleinfo);
			
			releaseFlagView1.setBackgroundResource(R.drawable.darkredinfo);
			releaseFlagView1.setText("未放行");
		} else {
			LinearLayout linearLayout = (LinearLayout)findViewById(R.boxinresult.releaseFlag1LinearLayout);
			linearLayout.setBackgroundResource(R.drawable.rightredtitleinfo);
			
			releaseFlagView1.setBackgroundResource(R.drawable.darkredinfo);
			releaseFlagView1.setText("-");
		}
		
		//检验检疫放行，每个动态查询结果可能要程序中用代码控制背景图标或文字。
		String releaseFlagResult2 = Lib.transferNullToString(returnJsonObject.optString("releaseFlag2", ""), null);
		TextView releaseFlagView2 = (TextView) findViewById(R.boxinresult.releaseFlag2);
		// Same three-way mapping as the customs badge, applied to the inspection flag with its own
		// layout and text views.
		if ("有".equals(releaseFlagResult2)){
			LinearLayout linearLayout = (LinearLayout)findViewById(R.boxinresult.releaseFlag2LinearLayout);
			linearLayout.setBackgroundResource(R.drawable.leftgreentitleinfo);
			
			releaseFlagView2.setBackgroundResource(R.drawable.darkgreeninfo);
			releaseFlagView2.setText("已放行");
		} else if ("无".equals(releaseFlagResult2)) {
			LinearLayout linearLayout = (LinearLayout)findViewById(R.boxinresult.releaseFlag2LinearLayout);
			linearLayout.setBackgroundResource(R.drawable.rightredtitleinfo);
			
			releaseFlagView2.setBackgroundResource(R.drawable.darkredinfo);
			releaseFlagView2.setText("未放行");
		} else {
			LinearLayout linearLayout = (LinearLayout)findViewById(R.boxinresult.releaseFlag2LinearLayout);
			linearLayout.setBackgroundResource(R.drawable.rightredtitleinfo);
			
			releaseFlagView2.setBackgroundResource(R.drawable.darkredinfo);
			releaseFlagView2.setText("-");
		}
		
		
		TextView terminalShipNameView = (TextView) findViewById(R.boxinresult.terminalShipName);
		terminalShipNameView.setText(Lib.transferNullToString(returnJsonObject.optString("terminalShipName", ""), null));
		
		TextView terminalVoyageView = (TextView) findViewById(R.boxinresult.terminalVoyage);
		terminalVoyageView.setText(Lib.transferNullToString(returnJsonObject.optString("terminalVoyage", ""), null));
		
		TextView mnftShipNameView = (TextView) findViewById(R.boxinresult.mnftShipName);
		mnftShipNameView.setText(Lib.transferNullToString(returnJsonObject.optString("mnftShipName", ""), null));
		
		TextView mnftVoyageView = (TextView) findViewById(R.boxinresult.mnftVoyage);
		mnftVoyageView.setText(Lib.transferNullToString(returnJsonObject.optString("mnftVoyage", ""), null));
		
		//底部按钮“集装箱在场动态查询” 事件
		cntrs	= Lib.transferNullToString(returnJsonObject.optString("cntrs", ""), null);
		
		//有集装箱箱号时传到集装箱在场动态信息，否则提示暂无详情。
		queryButton = (Button) findViewById(R.boxinresult.searchButton);
		queryButton.setOnClickListener(queryButtonOnClickListener);
		
		//初始化查询任务
		commonTask = new CommonTask(this, true);
		// commonTask, assigned just above, exists before any sender tap arrives, because clicks
		// are only delivered after onCreate returns.
		setWaitingString("请等待...");
	}

	/**
	 * 查询集装箱在场动态信息
	 */
	View.OnClickListener queryButtonOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Only a non-empty cntrs opens the detail screen; an empty one shows a hint dialog
			// with a close button instead.
			if(!"".equals(cntrs)){
				jumpTo(ContainerInInfoActivity.class, cntrs);
			}else{
				showHintDialog("提示", "暂无集装箱详情！", "关闭");
			}
		}
	};
	
	/**
	 * 任务执行成功后执行此方法 /other/querymnftsendername?code=
	 */
	@Override
	public void onTaskSucess(String tag, String result) {
		// Only the sender-name lookup runs through commonTask here, so the tag is not checked; a
		// non-"OK" status shows the returned text as a hint instead.
		JSONObject jsonObject = JSONObject.fromObject(result);
		String returnStatus = jsonObject.getString("status");
		String returnResult = jsonObject.getString("results");
		if("OK".equals(returnStatus)){
			isFullName = true;
			showHintDialog("船单发送单位", returnResult, "好");
		}else{
			showHintDialog("提示", returnResult, "关闭");
		}
	}
	
	//“分”按钮
	protected OnClickListener fenButtonOnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			//弹出分享窗口
			myPopupWindow = makePopupWindow(ContainerInResultActivity.this);
			int[] xy = new int[2];
			v.getLocationOnScreen(xy);
			// Placed at the top-right of the anchor's window, 96 px down, with no horizontal
			// offset.
			myPopupWindow.showAtLocation(v, Gravity.TOP | Gravity.RIGHT,	0, 96);
		}
	};
	
	//pop点击事件
	protected OnClickListener lay1OnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// First popup row returns to MainActivity and finishes this screen, so back does not
			// return here.
			jumpToHome(MainActivity.class);
			finish();
		}
	};
	
	protected OnClickListener lay2OnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Second popup row opens the bottom share dialog built by createDialog.
			createDialog(	ContainerInResultActivity.this,R.style.common_dialog_style);
		}
	};
	
	//定义pop
	private PopupWindow makePopupWindow(final Context cx) {
		// Each call inflates R.layout.popwindow, wires its two rows to lay1OnClickListener and
		// lay2OnClickListener, and sizes the window from dimension resources. Focusable plus
		// outside-touchable lets a tap outside close it.
		final PopupWindow window = new PopupWindow(cx);
		final View contentView = LayoutInflater.from(this).inflate(
				R.layout.popwindow, null);

		final LinearLayout lay1 = (LinearLayout) contentView
				.findViewById(R.pop.pop_layout1);
		lay1.setOnClickListener(lay1OnClickListener);
		final LinearLayout lay2 = (LinearLayout) contentView
				.findViewById(R.pop.pop_layout2);
		lay2.setOnClickListener(lay2OnClickListener);

		window.setContentView(contentView);

		int mWidth = (int) getResources().getDimension(
				R.dimen.popup_width);
		int mHight = (int) getResources().getDimension(
				R.dimen.popup_height);
		
		window.setWidth(mWidth);
		// Height is twice the popup_height dimension; for example, 48 px gives 96 px.
		window.setHeight(mHight * 2);

		window.setFocusable(true);
		window.setTouchable(true);
		window.setOutsideTouchable(true);
		
		return window;
	}

	
    /**
     * Inflates fenpopwindow into a themed dialog that slides in at the bottom. Its grid is filled
     * from getShareAppList. A grid tap dismisses the dialog and starts the chosen app through an
     * explicit component.
     */
    private void createDialog(Context context,int theme) {    
        // 此处可以修改dialog布局
        final RelativeLayout moreApps = (RelativeLayout) ((LayoutInflater) context    
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))    
                .inflate(R.layout.fenpopwindow, null);
        
        //设置使用自定义布局的自定义Dialog
        final Dialog customDialog = new Dialog(context, theme){
        	@Override  
            public void onBackPressed () {  
                super. onBackPressed() ;  
            }  
        };    
        //设置布局
        customDialog.setContentView(moreApps);
        
        Window window = customDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        
        // 设置dialog宽高，从底部弹出
        lp.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.6);
        // The height set above is 60% of the screen height, truncated by the cast; for example,
        // 1920 px gives 1152 px. The width is the full screen width.
        lp.width = getResources().getDisplayMetrics().widthPixels;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);
    	window.setWindowAnimations(R.style.AnimBottom);
        customDialog.setCanceledOnTouchOutside(true);
        customDialog.show();
        
        GridView gv = (GridView) moreApps.findViewById(R.id.share_grid);
        //获取数据
        List<AppInfo> shareAppInfos = getShareAppList();
        
        // The adapter is attached after show(), so the list is built while the dialog is already
        // on screen.
        GridAdapter adapter = new GridAdapter(this, shareAppInfos);
        gv.setAdapter(adapter);
        gv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, 
					View view, int position, long id) {
				// The dialog closes before the send intent starts, so coming back from the target
				// app shows this screen without it.
				if (customDialog.isShowing()) 
                    customDialog.dismiss();
				
				// The entry's type chooses the payload: text entries send plain text only, and
				// image entries send an image stream plus the same text.
				int shareTextOrImage = ((AppInfo) adapterView.getAdapter().getItem(position)).getShareTextOrImage();
				switch (shareTextOrImage) {
					case SHARE_TEXT:
						Intent intent = new Intent(Intent.ACTION_SEND);
				
		                // An explicit component skips the system chooser and opens exactly the
		                // activity that was listed in the grid.
		                ComponentName comp = new ComponentName(((AppInfo) adapterView.getAdapter().getItem(position)).getAppPkgName(),
		                					((AppInfo) adapterView.getAdapter().getItem(position)).getAppLauncherClassName());
		                intent.setComponent(comp);
		
		                intent.setType("text/plain");
		                intent.putExtra(Intent.EXTRA_TEXT, /*输入要分享的文字*/shareString);
		                intent.putExtra(Intent.EXTRA_SUBJECT, "subject");
		                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		                startActivity(intent);
						break;
					case SHARE_IMAGE:
						Intent imageIntent = new Intent(Intent.ACTION_SEND);
		                ComponentName comp2 = new ComponentName(((AppInfo) adapterView.getAdapter().getItem(position)).getAppPkgName(),
		                					((AppInfo) adapterView.getAdapter().getItem(position)).getAppLauncherClassName());
		                imageIntent.setComponent(comp2);
		                // The image must exist on disk before its Uri can be attached, so the
		                // asset is copied out first; the copy and the lookup below both resolve
		                // the folder through getFilePath.
		                String fileName = "pda.png";
		                getAssetFile(fileName);
						File fileFolder = new File(getFilePath());  
						if (!fileFolder.exists()) { // 如果目录不存在，则创建一个目录   
						    fileFolder.mkdirs();  
						}  
						File localFile = new File(fileFolder, fileName);
						
		                imageIntent.setType("image/*");
		                // If the copy did not produce the file, the intent still goes out,
		                // carrying only the text extra.
		                if (localFile != null && localFile.exists()){
		                	//contentUri,图片的在本地所处的Uri路径
		                	imageIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(localFile));
		                	//contentText,分享后填充正文
		                	imageIntent.putExtra("Kdescription", shareString);
		                }
		                imageIntent.putExtra(Intent.EXTRA_TEXT, shareString);
		                startActivity(imageIntent);
						break;
				}
			}
        });
        
        Button cancel = (Button) moreApps.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	customDialog.dismiss();
            }
        });
    } 
    
    /**
     * Lists activities that handle ACTION_SEND for text/plain in the default category; flag 0
     * applies no extra filtering.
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
     * Backs the share grid with the AppInfo list in the order getShareAppList built it, text
     * entries first; the item id is the position.
     */
    public class GridAdapter extends BaseAdapter {
    	private Context mContext;
    	List<AppInfo> mShareAppInfos;
    	
    	public GridAdapter(Context context, List<AppInfo> shareAppInfos){
    		mContext  = context;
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
			LayoutInflater layoutinflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
            // A view is inflated only when no recycled one is passed in; icon and title are set on
            // every call, so a reused view never keeps an earlier app.
            if(convertView == null){    
                convertView = layoutinflater.inflate(R.layout.share_item, parent, false);    
            }
			
            ImageView imB = (ImageView) convertView.findViewById(R.id.guidance_icon);    
            TextView tv = (TextView) convertView.findViewById(R.id.guidance_title);
            
            imB.setBackgroundDrawable(mShareAppInfos.get(position).getAppIcon());
            tv.setText(mShareAppInfos.get(position).getAppName());
            return convertView;
		}
    }
    
    /**
     * One grid entry: package and activity class form the explicit ComponentName, the trimmed
     * label and icon are displayed, and shareTextOrImage chooses the send branch.
     */
    private class AppInfo {
    	String appPkgName;
		String appLauncherClassName;
    	String appName;         //应用程序名称
    	Drawable appIcon;        //应用程序图像
    	int shareTextOrImage;    //定义两种类型，一种是分享文字，一种是分享图片
    	
    	public AppInfo() {
    		super();
    	}
    	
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
     * Text handlers are added first, each tagged SHARE_TEXT. Image handlers are appended as
     * SHARE_IMAGE only when no entry with the same trimmed label exists yet. An app found by both
     * queries therefore yields one SHARE_TEXT entry.
     */
    private List<AppInfo> getShareAppList() {
    	List<AppInfo> shareAppInfos = new ArrayList<AppInfo>();
		PackageManager packageManager = this.getPackageManager();
    	//获取分享文字
		List<ResolveInfo> textInfos = getShareApps(ContainerInResultActivity.this);
    	// A null query result makes the method return null instead of a list.
    	if (textInfos == null)
    		return null;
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
    	
    	//获取分享图片,排除分享文字中重复的项
    	List<ResolveInfo> imageInfos = getImageShareApps(ContainerInResultActivity.this);
    	if (imageInfos == null)
    		return null;
    	for (ResolveInfo resolveInfo : imageInfos) {
    		boolean hasFindInfo = false; 
    		// Duplicates are judged only by the trimmed label, not by package or class, so two
    		// activities showing the same label count as one.
    		for (AppInfo info : shareAppInfos) {
    			String appName = resolveInfo.loadLabel(packageManager).toString();
    			if(info.getAppName().equals(modifyAppName(appName))){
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
    
    //修改分享到应用名
    private String modifyAppName(String appName){
    	// Each prefix is three characters, so +3 keeps the text after its first occurrence, and
    	// each later check runs on the already-trimmed string. For example, "发送到蓝牙" becomes "蓝牙",
    	// and a label with none of the prefixes comes back unchanged.
    	if (appName.contains("分享到")) {
			appName = appName.substring(appName.indexOf("分享到") + 3);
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
     * 将Asset目录中的文件读出来，并写到sd卡指定路径（path）上  
     * @param filename    
     */    
	public static final String PHONE_PATH = "/data/data/com.tallenor";
	/**
	 * Appended to whichever root getFilePath chooses; for example, an external directory of
	 * /sdcard would give "/sdcard/ShareFile/".
	 */
	public static final String SHARE_FILE_PATH = "/ShareFile/";
	
    /**
     * The copy runs only when the target file is missing, so a file already in the share folder is
     * kept as it is and never refreshed from the asset.
     */
    private void getAssetFile(String filename){    
        AssetManager assetManager = this.getAssets();    
        InputStream inputStream = null;
        FileOutputStream fos = null;
        try {    
            inputStream = assetManager.open(filename);    
            File dirFile = new File(getFilePath());  
			if (!dirFile.exists()) { // 如果目录不存在，则创建一个目录   
			    dirFile.mkdirs();  
			}  
            File file = new File(new File(getFilePath()), filename);    
            if(!file.exists()) {    
            	file.createNewFile();   
            	fos = new FileOutputStream(file);    
            	byte[] temp = new byte[1024];           
            	// Reads in 1024-byte chunks and writes exactly the count read; the loop ends when
            	// read returns 0 or -1 at end of stream.
            	for(int i=0; (i=inputStream.read(temp))>0;){    
               		fos.write(temp, 0, i);    
            	}    
            }    
        } catch (IOException e) {    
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
	 * 获取文件存储根目录(有SD卡且外存可用：返回SDCard目录，否则返回PHONE_PATH下的目录)
	 * @return 
	 */
	private String getFilePath() {
		// External storage is used when it is mounted. Otherwise, and if the check throws, the
		// path under PHONE_PATH is kept, giving "/data/data/com.tallenor/ShareFile/".
		String root = PHONE_PATH+SHARE_FILE_PATH;
		try {
			if (checkSDCard()) {
				root = Environment.getExternalStorageDirectory()
						+ SHARE_FILE_PATH;
			} else {
				root = PHONE_PATH+SHARE_FILE_PATH;
			}
		} catch (Exception e) {
		}
		return root;
	}
	    
	/**
	 * 检查是否有SDCard
	 */
	public static boolean checkSDCard() {
		// True only for MEDIA_MOUNTED, so read-only or removed storage makes getFilePath fall back
		// to the path under PHONE_PATH.
		return android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
	}
}
