/*
 * Shows a fixed HTML page of transit directions in a WebView above a three-slide advert gallery
 * that advances itself every five seconds. initData loads the advert image URLs and click targets
 * from a cached XML file on external storage. When that file is missing, or getWeek returns "二",
 * it downloads a fresh copy instead, and the file's path arrives later in onDownloaded. Both
 * routes fill the same adverUrl/adverText fields and then call init to build the gallery. A Timer
 * runs ImageTimerTask, which posts the next position to autoGalleryHandler so the selection
 * changes on the UI thread, while timeThread and the lifecycle methods open and close the gate the
 * task waits on.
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
import com.tallenor.common.ader.GuidePassengerBusLineGallery;
import com.tallenor.common.ader.ImagePassengerBusLineGalleryAdapter;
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

public class PassengerBusLineActivity extends ShipTimeBaseActivity implements MyAsynctask.HttpDownloadedListener {

	private StringBuffer content;
	
	public GuidePassengerBusLineGallery images_ga;//轮播图
	public List<String> urls;				//轮播图需要下载的图片
	/**
	 * init puts the default icon here under the key background_non_load.
	 */
	public HashMap<String, Bitmap> imagesCache = new HashMap<String, Bitmap>();//用于缓存轮播图
	/**
	 * Filled from the parsed XML; a null adverUrl4 makes init hide the gallery.
	 */
	private String adverUrl4,adverUrl5,adverUrl6;//网络获取图片
	/**
	 * Link opened when the matching slide is tapped; an empty string makes the tap do nothing.
	 */
	private String adverText4,adverText5,adverText6;//网络获取图片跳转uri
	/**
	 * Result of XmlTools.getWeek for today's date; the value "二" makes initData delete the cached
	 * XML and download it again.
	 */
	private String upadvertime;
	Uri uri;
	Intent intent;
	private WebView showDetail;
	private boolean isConnect ;	
	private AderHelp mAderHelp;
	HashMap<String, String> mHashMap;
	private ProgressDialog mProgressDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initCommonParam(2, R.layout.shiptime_passenger_busline, "客 运 船 期", backButtonOnClickListener, homeButtonOnClickListener);
		initBottomMeu(2);
		SimpleDateFormat sDateFormat=new SimpleDateFormat("yyyy-MM-dd");     
		String nowdate = sDateFormat.format(new Date());
		upadvertime = XmlTools.getWeek(nowdate);
		// Network state is read once here; initData uses it to decide whether a download can
		// start.
		isConnect = XmlTools.isNetworkConnected(this);
		// The gallery is built inside this call when the cached file is used, otherwise only later
		// in onDownloaded.
		initData();
	
		//关于本页中显示的文件内容
		content = new StringBuffer();
		content.append("<html><head><meta http-equiv='content-type' content='text/html;charset=utf-8'></head>" +
				"<body style='word-wrap:break-word; line-height:22px;word-break:break-all;color:#313131;font-weight:normal;'>");
		content.append("<font color=\"#000000\"><B>大连港客运码头附近的公交站点及线路：</B></font>" +
				"<br>" +
				"1）码头站：11路、13路、708路" +
				"<br>" +
				"2）港湾广场站：27路" +
				"<br>" +
				"3）长江东路站：16路" +
				"<br>" +
				"4）港湾桥站：7路、30路、703路、710路、712路" +
				"<br>" +
				"<br>" );
		content.append("<font color=\"#000000\"><B>大连市主要交通枢纽至大连港、大连湾及旅顺新港客运码头的方式：</B></font><br>" +
				"1） 大连火车站——大连港客运码头：可乘坐13路公交车，大连火车站上车，码头下车。<br>2） 大连北站——大连港客运码头：步行至民悦广场站，乘坐1路公交车，于青泥洼桥站下车，步行至13路大连火车站始发站，乘坐13路车码头站下车。<br>3） 大连国际机场——大连港客运码头：可乘坐710路公交车，机场站上车，港湾桥站下车，步行730米至候船厅。<br>" +
				"4） 大连港客运码头——大连湾客运码头：有免费班车，可以凭票乘坐，开船前1小时发车。<br>" +
				"5） 大连港客运码头——旅顺新港客运码头：有免费送站车，末班车为当日16:30。<br>" +
				"<br>");
		content.append("<font color=\"#000000\"><B>以上信息仅供参考，请以实际为准！</B></font><br>" + "</body></html>");
			
		showDetail = (WebView) findViewById(R.shiptimebusline.showDetail);
		//设置字体大小
		showDetail.getSettings().setDefaultFontSize(14);
		// The HTML is passed as a string with an explicit UTF-8 charset so the Chinese text
		// renders correctly; the null base URL means no remote page is loaded.
		showDetail.loadDataWithBaseURL(null, content.toString(), "text/html; charset=UTF-8", null, null);
		timeTaks = new ImageTimerTask();
		// The first slide change comes 5 s after creation and then every 5 s; each run blocks
		// while timeCondition is false.
		autoGallery.scheduleAtFixedRate(timeTaks, 5000, 5000);
		// Every 1.5 s, if onResume has cleared timeFlag, this reopens the task's gate and wakes
		// it, then sets timeFlag back to true so the gate is reopened once per resume. It locks
		// timeTaks because notifyAll needs the same monitor that run waits on.
		timeThread = new Thread() {
			public void run() {					
				while (!isExit) {
					try {
						sleep(1500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					synchronized (timeTaks) {
						if (!timeFlag){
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
	 * 首先初始化背景图,初始化gallery.
	 */
	private void init() {
		// 默认加载的背景图片.
		Bitmap image = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
		imagesCache.put("background_non_load", image);

		images_ga = (GuidePassengerBusLineGallery) findViewById(R.id.image_wall_gallery);
		images_ga.setImageActivity(this);
		urls = new ArrayList<String>();
		urls.add(adverUrl4);
		urls.add(adverUrl5);
		urls.add(adverUrl6);
		// Only the first URL is checked: if parsing failed and the fields stayed null, the gallery
		// is hidden but the adapter is still attached.
		if(adverUrl4 == null){
		images_ga.setVisibility(View.INVISIBLE);
		}
		ImagePassengerBusLineGalleryAdapter imageAdapter = new ImagePassengerBusLineGalleryAdapter(urls, this);
		images_ga.setAdapter(imageAdapter);	

		images_ga.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
				System.out.println(arg2 + "arg2");
				// Reducing the position modulo 3 maps any index onto the three slots; for example,
				// position 7 gives 1 and opens adverText5.
				arg2 = arg2 % 3;
				switch (arg2) {
				case 0:	
					if(!"".equals(adverText4)){
						uri = Uri.parse(adverText4);
						intent = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(intent);
					}
					break;
				case 1:	
					if(!"".equals(adverText5)){
						uri = Uri.parse(adverText5);
						intent = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(intent);
					}
					break;
				case 2:	
					if(!"".equals(adverText6)){
						uri = Uri.parse(adverText6);
						intent = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(intent);
					}
					break;
				}		
			}
		});	
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Clearing the flag makes timeThread reopen the task's gate on its next tick, at most 1.5
		// s later.
		timeFlag = false;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Closing the gate makes the next timer run wait inside ImageTimerTask instead of moving
		// the gallery while the activity is paused.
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


	private int positon = 0;
	private Thread timeThread = null;
	/**
	 * Starts true so timeThread does nothing until onResume clears it.
	 */
	public boolean timeFlag = true;
	/**
	 * Volatile so timeThread's loop sees the value onDestroy writes on the UI thread.
	 */
	private volatile boolean isExit = false;
	public ImageTimerTask timeTaks = null;
	/**
	 * Written on the timer thread by ImageTimerTask.run.
	 */
	int gallerypisition = 0;
	/**
	 * Shared by initData and onDownloaded; each one replaces the stream.
	 */
	FileInputStream mFileInputStream = null;
	/**
	 * Has three outcomes. If the cached file exists and getWeek did not return "二", the file is
	 * parsed and the gallery is built now. If the file exists and the value is "二", the file is
	 * deleted and a download starts. With no file, a download starts. Either download is attempted
	 * only when the network is up; otherwise a no-network dialog is shown and the gallery stays
	 * unbuilt.
	 */
	public void initData() {
		File xFile = new File( Environment.getExternalStorageDirectory()
				.getPath()+"/XMLFiles" + "/xmlfile.xml");
		if (xFile.exists()&&!upadvertime.equals("二")) {
			try {
				mFileInputStream = new FileInputStream(xFile);
				ParseAderXmlService service = new ParseAderXmlService();
				try {
					 mHashMap = service.parseXml(mFileInputStream);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// If parsing throws, mHashMap stays null, so init runs with null URLs.
				if (mHashMap != null) {
					adverUrl4 = mHashMap.get("adverUrl4").trim();
					adverUrl5 = mHashMap.get("adverUrl5").trim();
					adverUrl6 = mHashMap.get("adverUrl6").trim();
					adverText4 = mHashMap.get("adverText4").trim();
					adverText5 = mHashMap.get("adverText5").trim();
					adverText6 = mHashMap.get("adverText6").trim();	
				}
				init();

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		} else if(xFile.exists()&&upadvertime.equals("二")){
			xFile.delete();
			if (isConnect) {
				mProgressDialog = new ProgressDialog(this);
				mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				mProgressDialog.show();
				// Request id 2 and type id 1 are passed through to MyAsynctask, and the result
				// comes back to onDownloaded because this activity is the listener.
				downloadData(this, "http://ads.example/app/ader.xml", 2,null,null, 1);
			} else {
				showHintDialog("提示", "无网络链接！", "确定");
			}	
		}
		else if(isConnect){
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.show();
			downloadData(this, "http://ads.example/app/ader.xml", 2,null,null, 1);
		}else {
			showHintDialog("提示", "无网络链接！", "确定");
		}
	}
	
	/**
	 * Creates a new MyAsynctask on every call, since an AsyncTask can be executed only once, then
	 * registers the listener and passes the URL and typeId as the execute arguments.
	 */
	public static void downloadData(MyAsynctask.HttpDownloadedListener mDownloadedListener,String url, int requestId,ImageView mImageView,
			ImageCallBack mImageCallBack, int typeId) {
		MyAsynctask mAsynctask = new MyAsynctask(mImageView,mImageCallBack, requestId);
		mAsynctask.setOnHttpDownloadedListener(mDownloadedListener);
		mAsynctask.execute(url, typeId);
	}

	@Override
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
		if (mHashMap != null) {
			adverUrl4 = mHashMap.get("adverUrl4").trim();
			adverUrl5 = mHashMap.get("adverUrl5").trim();
			adverUrl6 = mHashMap.get("adverUrl6").trim();
			adverText4 = mHashMap.get("adverText4").trim();
			adverText5 = mHashMap.get("adverText5").trim();
			adverText6 = mHashMap.get("adverText6").trim();
		}
		init();
		// initData creates the spinner on both download paths before it calls downloadData.
		if(mProgressDialog.isShowing()){
			mProgressDialog.dismiss();
		}
		}

	/**
	 * 内部类，轮播图
	 */
	public class ImageTimerTask extends TimerTask {
		public volatile boolean timeCondition = true;
		public void run() {
			synchronized (this) {
				// The loop rechecks the flag after each wake-up; onDestroy sets the flag to true
				// and notifies so that a blocked run can finish.
				while(!timeCondition){
					try {
						Thread.sleep(100);
						wait();
					} catch (InterruptedException e) {
						Thread.interrupted();
					}
				}
			}
			try {
				// 切换到下一张图片
				gallerypisition = images_ga.getSelectedItemPosition();
				// For example, selection 4 becomes 5 and is sent under the key "pos" in a message
				// with what set to 1.
				gallerypisition++;
				System.out.println(gallerypisition + "");
				Message msg = new Message();
				Bundle date = new Bundle();
				date.putInt("pos", gallerypisition);
				msg.setData(date);
				msg.what = 1;
				autoGalleryHandler.sendMessage(msg);
			} catch (Exception err) {
				err.printStackTrace();
			}
		}
	}

	View.OnClickListener backButtonOnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			closeAdvertRunnable();
			jumpTo(PassengerMainActivity.class);
			// Finishing leads to onDestroy, which stops the timer and the loop thread.
			finish();
		}
	};

	View.OnClickListener homeButtonOnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			closeAdvertRunnable();
			jumpTo(MainActivity.class);
			finish();
		}
	};
	  /**
	   * One background thread runs all scheduled tasks; onDestroy cancels it, and no further runs
	   * are scheduled after that.
	   */
	  Timer autoGallery = new Timer();	 
	 /**
	  * Created with the activity on the UI thread, so handleMessage runs there; only what == 1 is
	  * acted on.
	  */
	 final Handler autoGalleryHandler = new Handler() {
			
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 1:
					images_ga.setSelection(msg
							.getData().getInt("pos"));
					break;
				}
			}
		};

}
