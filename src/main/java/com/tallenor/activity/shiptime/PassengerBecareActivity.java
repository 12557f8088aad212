/*
 * Shows passenger boarding notes as an HTML page in a WebView, above which a three-slot advert
 * gallery takes its image URLs and click targets from an XML config on external storage. initData
 * parses a cached copy of that config, or, when the file is missing or upadvertime equals "二",
 * fetches a fresh one through MyAsynctask. The onDownloaded callback parses the fresh copy the
 * same way, and both paths end in init, which builds the gallery. A Timer-driven ImageTimerTask
 * advances the gallery selection every five seconds through autoGalleryHandler. A polling thread
 * and the lifecycle callbacks pause and resume that task through timeFlag and timeCondition, using
 * timeTaks as the shared monitor.
 */
package com.tallenor.activity.shiptime;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.tallenor.R;
import com.tallenor.activity.MainActivity;
import com.tallenor.common.ShipTimeBaseActivity;
import com.tallenor.common.ader.AderHelp;
import com.tallenor.common.ader.GuidePassengerBecareGallery;
import com.tallenor.common.ader.ImagePassengerBecareGalleryAdapter;
import com.tallenor.common.ader.ParseAderXmlService;
import com.tallenor.common.adernew.ImageCallBack;
import com.tallenor.common.adernew.MyAsynctask;
import com.tallenor.common.adernew.XmlTools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 旅客船期-备注
 */
public class PassengerBecareActivity extends ShipTimeBaseActivity implements MyAsynctask.HttpDownloadedListener {		
	/**全局变量定义*/
	private WebView showDetail;                             //显示乘船须知
	private boolean isConnect;
	private String adverText4;
	private String adverText5;
	private String adverText6;
	private String adverUrl4;
	private String adverUrl5;
	private String adverUrl6;
	/**
	 * Holds the HTML source of the notes, built once in onCreate and passed to the WebView as a
	 * string.
	 */
	private StringBuffer content;
	//Gallery控件
	public GuidePassengerBecareGallery images_ga;
	Intent intent;
	private String upadvertime;           //升级时间
	private AderHelp mAderHelp;	
	HashMap<String, String> mHashMap;
	private ProgressDialog mProgressDialog;
	
	/**
	 * Always three entries in slot order 4, 5, 6; an entry is null when its field was never filled
	 * from the config.
	 */
	public List<String> urls ;// 图片的地址	
    /**
     * Seeded in init with the icon bitmap under the key "background_non_load".
     */
    public HashMap<String, Bitmap> imagesCache = new HashMap<String, Bitmap> ();

    private int positon = 0;
	private Thread timeThread = null ;
	/**
	 * onResume sets this to false; the polling thread sees that within about 1.5 s, wakes the
	 * timer task and sets it back to true, so each resume wakes the task once.
	 */
	public boolean timeFlag = true;
	/**
	 * volatile so the polling thread's loop sees the write made by onDestroy on the main thread.
	 */
	private volatile boolean isExit = false ;
    public ImageTimerTask timeTaks = null;
	Uri uri;
	FileInputStream  mFileInputStream = null;
	View.OnClickListener backButtonOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			closeAdvertRunnable();
			jumpTo(PassengerMainActivity.class);
			finish();
		}
	};
	View.OnClickListener homeButtonOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			closeAdvertRunnable();
			jumpTo(MainActivity.class);
			finish();
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initCommonParam(2,R.layout.shiptime_passenger_becare,"客 运 船 期",backButtonOnClickListener,homeButtonOnClickListener);
		initBottomMeu(2);				
		// Today's date as yyyy-MM-dd goes to XmlTools.getWeek, and the result decides in initData
		// whether the cached config is discarded.
		SimpleDateFormat sDateFormat=new    SimpleDateFormat("yyyy-MM-dd");       
		String nowdate=sDateFormat.format(new java.util.Date());    
		upadvertime = XmlTools.getWeek(nowdate);		
		// Connectivity is checked only here; initData uses this snapshot to choose between
		// downloading and showing the no-network dialog.
		isConnect=XmlTools.isNetworkConnected(PassengerBecareActivity.this);
		// Runs before the WebView is set up, so on the cached path the gallery is already built
		// when the notes load.
		initData();	
		//须知显示源码
		content = new StringBuffer();
		content.append("<html><head><meta http-equiv='content-type' content='text/html;charset=utf-8'></head>" +
				"<body style='word-wrap:break-word; line-height:22px;word-break:break-all;color:#313131;font-weight:normal;'>"+ "1）旅客购买船票时，须持本人有效身份证件。"+"<br>");
		content.append("2）开船前40～60分钟开始检票，开船前3分钟停止检票。"+"<br>");
		content.append("3）在办理车辆运输手续时，司机须出示有效的车辆行驶证和驾驶证。"+"<br>");
		content.append("4）在售票前，司机须填写“滚装船舶车辆安全装载记录”，其中：轿车面包车一式三份，两份交给船方，一份交给托运人随车同行；货车一式二份交给船方，作为进入港区待装停车场停放车辆和上船的凭证。"+"<br>");
		content.append("5）乘船车辆需进行安检，开船前2小时开始滚装车辆装船作业。"+"<br>");
		content.append("6）客票、车票一般提前2～3天预售。"+"<br>");
		content.append("7）大连—烟台航线有大连港和大连湾两处登船地点，大连港客运站与大连湾客运站之间有免费班车，可以凭票乘坐，开船前1小时发车。"+"<br>");
		content.append("8）寒暑假期间出售学生票。"+"<br>");
		content.append("<font color=\"#000000\"><B>"+ "以上信息仅供参考，请以实际为准！" +"</B></font><br></body></html>");
		showDetail = (WebView)findViewById(R.shiptimebecare.showDetail);
		showDetail.getSettings().setDefaultFontSize(14);
		showDetail.loadDataWithBaseURL(null, content.toString(), "text/html; charset=UTF-8", null, null);
		//画廊换图线程
		timeTaks = new ImageTimerTask();
		// First run after 5 s, then every 5 s at a fixed rate on the Timer's single background
		// thread.
		autoGallery.scheduleAtFixedRate(timeTaks,5000,5000);
		// Every 1.5 s it checks whether onResume has cleared timeFlag and, if so, re-enables and
		// wakes the paused timer task.
		timeThread = new Thread(){
			public void run(){
				while(!isExit){
					try {
						sleep(1500);
					} catch (InterruptedException e) {						
						e.printStackTrace();
					}
					// notifyAll must be called while holding timeTaks' monitor, which is also what
					// the task waits on.
					synchronized (timeTaks) {
						if(!timeFlag){
							timeTaks.timeCondition = true;
							timeTaks.notifyAll();
						}
					}
					timeFlag = true;
				}
			}
		};	
		timeThread.start() ;	
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * Reads the adverUrl and adverText fields, so it must run only after initData or onDownloaded
	 * has filled them.
	 */
	private void init() {				
		//初始化图片缓存
		Bitmap image =BitmapFactory.decodeResource(getResources(), R.drawable.icon); 
        this.imagesCache.put("background_non_load", image);  
        images_ga = (GuidePassengerBecareGallery) findViewById(R.id.image_wall_gallery);  
        images_ga.setImageActivity(this);
        urls=new ArrayList<String>();
        urls.add(adverUrl4);
        urls.add(adverUrl5);
        urls.add(adverUrl6);       
		// Only the first URL is checked; the adapter is still attached when the gallery is hidden.
		if (adverUrl4 == null) {

			images_ga.setVisibility(View.INVISIBLE);
		}
		ImagePassengerBecareGalleryAdapter imageAdapter = new ImagePassengerBecareGalleryAdapter(urls, this);        
        images_ga.setAdapter(imageAdapter);
        images_ga.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				System.out.println(arg2+"arg2");
				// Positions beyond 2 are folded onto the three slots, e.g. position 7 becomes 7 %
				// 3 = 1 and opens adverText5.
				if(arg2 > 2){
					arg2 %= 3;
				}
				switch (arg2) {
				case 0:
					// An empty text means the slot has no link, so no browser intent is started.
					if(!"".equals(adverText4)){
						uri=Uri.parse(adverText4);
						intent=new Intent(Intent.ACTION_VIEW,uri);
						startActivity(intent);
					}
					break;
				case 1:
					if(!"".equals(adverText5)){
						uri=Uri.parse(adverText5);
						intent=new Intent(Intent.ACTION_VIEW,uri);
						startActivity(intent);
					}
					break;
				case 2:
					if(!"".equals(adverText6)){
						uri=Uri.parse(adverText6);
						intent=new Intent(Intent.ACTION_VIEW,uri);
						startActivity(intent);
					}
					break;

				default:
					break;
				}
			}				         	
         });		 
	}
	///////////////////////////////begin-自动播放相关/////////////////////////
	int gallerypisition = 0;
	Timer autoGallery = new Timer();
	/**
	 * Created on the main thread, so setSelection runs there; the timer thread only posts the
	 * target position in a message.
	 */
	final Handler autoGalleryHandler = new Handler() {
    	@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch(msg.what){
			case 1:
				images_ga.setSelection(msg.getData().getInt("pos"));
				break;
			}
		}
    };	
	// 功能：自动播放图片的Timer任务
 	public class ImageTimerTask extends TimerTask {
 		public volatile boolean timeCondition = true;
 		@Override
 		public void run() {
 			synchronized (this) {
 				// While timeCondition is false the timer thread blocks in wait() and further
 				// fixed-rate runs queue behind it; the polling thread or onDestroy wakes it.
 				while (!timeCondition) {
 					try {
						Thread.sleep(100);												
 						wait();
 					} catch (InterruptedException e) {
 						Thread.interrupted();
 					}
 				}
 			}
 			try {
 				// The next position is the current selection plus one, e.g. selected 2 gives 3; no
 				// wrap is applied here.
 				gallerypisition = images_ga.getSelectedItemPosition() + 1;
 				System.out.println(gallerypisition+"");
				Message msg = new Message();
				Bundle date = new Bundle();
				date.putInt("pos", gallerypisition);
				msg.setData(date);
				msg.what = 1;
				autoGalleryHandler.sendMessage(msg);
				
			} catch (Exception e) {
				e.printStackTrace();
			} 
 		}

 	}
    ///////////////////////////////end-自动播放相关/////////////////////////

	@Override
	protected void onResume() {
		super.onResume();
		 // The polling thread turns this into timeCondition = true plus notifyAll, restarting
		 // auto-advance.
		 timeFlag = false;
	}

	@Override
	protected void onPause() {
		super.onPause();
	    // Written without the lock; the next timer run sees false and blocks until resumed.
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
	
	public void initData() {
		File xFile = new File(Environment.getExternalStorageDirectory().getPath()
				+ "/XMLFiles"+"/xmlfile.xml");//广告配置文件地址
	//判断xml文件是否存在，如果存在，获取日期，如果不存在，直接去获取。		
		if (xFile.exists()&&!upadvertime.equals("二")) {
			try {
				mFileInputStream = new FileInputStream(xFile);
				ParseAderXmlService service= new ParseAderXmlService();
				try {
					mHashMap = service.parseXml(mFileInputStream);
				} catch (Exception e) {					
					e.printStackTrace();
				}
				// When parsing throws, mHashMap keeps its earlier value and the advert fields stay
				// null, so init hides the gallery.
				if (mHashMap != null){
					adverUrl4= mHashMap.get("adverUrl4").trim();
					adverUrl5= mHashMap.get("adverUrl5").trim();
					adverUrl6= mHashMap.get("adverUrl6").trim();
					adverText4 = mHashMap.get("adverText4").trim();
					adverText5 = mHashMap.get("adverText5").trim();
					adverText6 = mHashMap.get("adverText6").trim();
					}				
				// Called even when parsing failed, so the gallery widget is always set up on this
				// path.
				init();					
							
			} catch (FileNotFoundException e) {			
				e.printStackTrace();
			}		
		} else if (xFile.exists()&&upadvertime.equals("二")) {
			// The stale copy is deleted before any download, so a later launch without network
			// takes the last branch.
			xFile.delete();			
			if(isConnect){
				mProgressDialog = new ProgressDialog(this);
				mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				mProgressDialog.show();	
				// The result arrives in onDownloaded, which parses it, calls init and closes this
				// dialog.
				downloadData(this,"http://portal.example/app/ader.xml",2,null,null,1);				
			}else{
				// init is not called on this path, so the gallery is never configured.
				showHintDialog("提示", "无网络链接！", "确定");				
			}
    		}else if(isConnect){
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);				
			mProgressDialog.show();
			downloadData(this,"http://portal.example/app/ader.xml",2,null,null,1);	
		}else{
			showHintDialog("提示", "无网络链接！", "确定");	
		}		
	}
	  /**
     * request data
     * @param mDownloadedListener  listener who want to get result
     * @param requestcode url to download
     */
    public static void downloadData(MyAsynctask.HttpDownloadedListener mDownloadedListener,String requestcode,int requestId,ImageView mImageView,ImageCallBack  mImageCallBack,int typeId) {
    	// A new MyAsynctask is built for each call, with the listener registered before execute so
    	// the callback is attached when the result arrives.
    	MyAsynctask mAsynctask= new MyAsynctask(mImageView,mImageCallBack,requestId);
		mAsynctask.setOnHttpDownloadedListener(mDownloadedListener);
		mAsynctask.execute(requestcode, typeId);
    }
	/* 获取广告URL网址
	 */
	
	@Override
	public void onDownloaded(String result,int requestId) {
		try {
			mFileInputStream = new FileInputStream(new File(result));
		} catch (FileNotFoundException e1) {	
			e1.printStackTrace();
		}	
		ParseAderXmlService service= new ParseAderXmlService();
		try {
			mHashMap = service.parseXml(mFileInputStream);
		} catch (Exception e) {	
			e.printStackTrace();
		}
		if (mHashMap != null){
			adverUrl4= mHashMap.get("adverUrl4").trim();
			adverUrl5= mHashMap.get("adverUrl5").trim();
			adverUrl6= mHashMap.get("adverUrl6").trim();
			adverText4 = mHashMap.get("adverText4").trim();
			adverText5 = mHashMap.get("adverText5").trim();
			adverText6 = mHashMap.get("adverText6").trim();
			}		
		init();
		// The dialog was shown in both download branches of initData before downloadData was
		// called.
		if(mProgressDialog.isShowing()){
			mProgressDialog.dismiss();
		}
	}
}
