/*
 * Shows the passenger ship schedule page: a fixed HTML list of routes in a WebView above a gallery
 * of three advert images that advances by itself. initData reads the advert URLs and click links
 * from a cached XML file on external storage. When no cache exists, or on the weekday that
 * XmlTools.getWeek reports as "二", it downloads the XML instead, and onDownloaded parses it. Both
 * paths end in init, which builds the gallery. A Timer runs ImageTimerTask every 5 s and posts the
 * next position to a Handler; a helper thread re-enables the task after each resume, and onDestroy
 * stops both.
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
import com.tallenor.common.ader.GuidePassengerIntroGallery;
import com.tallenor.common.ader.ImagePassengerIntroGalleryAdapter;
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

//客运船期的页面设置
public class PassengerIntroActivity extends ShipTimeBaseActivity  implements
		MyAsynctask.HttpDownloadedListener {

	/**
	 * init stores the app icon here under the key "background_non_load"; other entries are keyed
	 * by string.
	 */
	public HashMap<String, Bitmap> imagesCache = new HashMap<String, Bitmap>();// 首先创建一个图片HashMap来存放下载好的图片
	private int positon = 0;
	
	/**
	 * The three URL fields stay null until a parsed map supplies them, always trimmed; init hides
	 * the gallery when adverUrl4 is null.
	 */
	private String adverUrl4;//广告图片的地址
	private String adverUrl5;//广告图片的地址
	private String adverUrl6;//广告图片的地址
	/**
	 * A gallery click reduces its position mod 3 to pick adverText4, 5 or 6; an empty value opens
	 * nothing.
	 */
	private String adverText4;//点击广告图片后打开的链接
	private String adverText5;//点击广告图片后打开的链接
	private String adverText6;//点击广告图片后打开的链接
	private StringBuffer content;
	private WebView showDetail;
    /**
     * Holds the weekday string from XmlTools.getWeek; initData compares it with "二" to decide
     * whether the cached XML is discarded.
     */
    private String upadvertime;
    public GuidePassengerIntroGallery images_ga;
    public List<String> urls;
    
    /**
     * Created and shown only right before a download; onDownloaded dismisses it once parsing and
     * init are done.
     */
    private ProgressDialog mProgressDialog;
	 private boolean isConnect;
	 private AderHelp mAderHelp;
     
    HashMap<String, String> mHashMap;
    Intent intent;
    Uri uri;

    
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			
			this.initCommonParam(
					2,
					R.layout.shiptime_passenger_intro,
					"客 运 船 期",
					backButtonOnClickListener, homeButtonOnClickListener);
			
			this.initBottomMeu(2);
			
			 // The weekday and the network state must be set before initData, which reads both to
			 // choose between cache, download or a no-network hint.
			 SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");    
			 String nowdate = sDateFormat.format(new Date());///获取系统的日期
			 upadvertime = XmlTools.getWeek(nowdate);///获取当前日期是星期几
		     isConnect = XmlTools.isNetworkConnected(PassengerIntroActivity.this);//判定网络是否连接
			 initData();
		   
			// Fixed schedule text with no network input; it is built after initData, so it shows
			// even if the advert download is still running.
			content = new StringBuffer();
			content.append("<html><head><meta http-equiv='content-type' content='text/html;charset=utf-8'>"
					+ "</head><body style='word-wrap:break-word; line-height:22px;word-break:break-all;color:#313131;font-weight:normal;'>");
			content.append("<font color=\"#000000\"><B>1）大连——烟台</B></font><br>每日5～7班，为客运滚装航线。大连至烟台之间海上距离  89  海里（165公里），乘船大约需6.5小时。登船地点为大连港及大连湾客运码头。<br><br>");
			content.append("<font color=\"#000000\"><B>2）大连——威海 </B></font><br>每日2～3班，为客运滚装航线。 现有运力3艘，分别是“生生1”轮、“生生2”轮和“棒棰岛”轮。登船地点为大连港客运码头。<br><br>");
			content.append("<font color=\"#000000\"><B>3）大连——大长山獐子岛海洋岛</B></font><br>每日1班，为高速客轮航线。每日8:00发船，途经大长山、獐子岛、海洋岛。登船地点为大连港客运码头。<br><br>");
			content.append("<font color=\"#000000\"><B>4）大连——仁川（韩国）</B></font><br>大连到韩国仁川航线每周一、三、五17:00发船，14:30检票，15:30海关闭关停止检票。登船地点为大连港客运码头。<br><br>");
			content.append("<font color=\"#000000\"><B>5）旅顺——天津 </B></font><br>旅顺单日19:00发船，天津双日19:00发船。旅顺新港客运站登船，天津新港客运站下船。航行时间约10小时，航程165海里。运营船舶为‘海洋岛’轮。<br><br>");
			content.append("<font color=\"#000000\"><B>6）旅顺--东营 </B></font><br>旅顺每日22:00开船，东营每日11:00开船，旅顺新港客运站登船，东营港客运站下船，航行时间约7小时，航程122海里。运营船舶为‘长山岛’轮。<br><br>");
			content.append("<font color=\"#000000\"><B>7）旅顺—蓬莱  </B></font><br>一日两班，旅顺每日14:30、22:30开船，蓬莱每日15:00、22:30；旅顺新港客运站登船，东营港客运站下船，航行时间约5小时，航程66海里。运营船舶为‘渤海明珠’、‘渤海银珠’轮。<br><br>");
			content.append("可在百度输入“大连港客运总公司”，了解更多船票信息及网上购票优惠活动！<br>"+
					"  <font color=\"#000000\"><B>发布日期：2014年7月。以上信息仅供参考，请以实际为准！</B></font><br> ");// 展示其他信息
			content.append("</body></html>");
			showDetail = (WebView) findViewById(R.shiptimeintro.showDetail);
			showDetail.getSettings().setDefaultFontSize(14);
			showDetail.loadDataWithBaseURL(null, content.toString(), "text/html; charset=UTF-8",
					null, null);

			// The first gallery step comes 5 s after creation, then every 5 s at a fixed rate on
			// the Timer's own thread.
			timeTaks = new ImageTimerTask();
			// 5秒播放图片
			autoGallery.scheduleAtFixedRate(timeTaks, 5000, 5000);
			// Every 1.5 s this thread checks timeFlag and wakes the task if a resume is pending;
			// it ends once onDestroy sets isExit.
			timeThread = new Thread() {
				public void run() {
					while (!isExit) {
						try {
							Thread.sleep(1500);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						synchronized (timeTaks) {
							// timeFlag is false only after onResume, so each resume produces one
							// wake-up, after which the flag is set back to true.
							if (timeFlag == false) {
								// 把条件改变为true
								timeTaks.timeCondition = true;
								// 唤醒
								timeTaks.notifyAll();
							}
						}
						// 用于判断休眠后timer线程是否已经执行了这段时间
						timeFlag =true;  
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
		 * Called only after advert data is known, from initData's cache branch or from
		 * onDownloaded. Without it images_ga stays null.
		 */
		private void init() {
			// 初始化广告图片画廊
			Bitmap image = BitmapFactory.decodeResource(getResources(),
					R.drawable.icon);
			imagesCache.put("background_non_load", image);
			images_ga = (GuidePassengerIntroGallery) findViewById(R.id.image_wall_gallery);
			images_ga.setImageActivity(this);
			urls = new ArrayList<String>();
			urls.add(adverUrl4);
			urls.add(adverUrl5);
			urls.add(adverUrl6);
			
			// urls always has three entries, some possibly null; only the first is checked to
			// decide visibility.
			if(null==urls.get(0)){
				images_ga.setVisibility(View.INVISIBLE);
			}
			
			ImagePassengerIntroGalleryAdapter imageAdapter = new ImagePassengerIntroGalleryAdapter(
					urls, this);
			images_ga.setAdapter(imageAdapter);

			images_ga
					.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int arg2, long arg3) {
							System.out.println(arg2 + "arg2");
							// Example: a click at position 7 gives 7 % 3 = 1 and opens adverText5.
							arg2 = arg2 % 3;

							switch (arg2) {
							case 0:
								if (!"".equals(adverText4)) {
									uri = Uri.parse(adverText4);
									intent = new Intent(Intent.ACTION_VIEW,
											uri);
									startActivity(intent);
								}
								break;
							case 1:
								if (!"".equals(adverText5)) {
									uri = Uri.parse(adverText5);
									intent = new Intent(Intent.ACTION_VIEW,
											uri);
									startActivity(intent);
								}
								break;
							case 2:
								if (!"".equals(adverText6)) {
									uri = Uri.parse(adverText6);
									intent = new Intent(Intent.ACTION_VIEW,
											uri);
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
			// Lets the helper thread set timeCondition back to true within about 1.5 s, resuming
			// the gallery steps.
			timeFlag =false;  
	    }

		@Override
		protected void onPause() {
			super.onPause();
			// Makes the next ImageTimerTask run block in its wait loop until woken, pausing
			// auto-scrolling while the page is hidden.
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
		

		/**
		 * Chooses one of three paths. With a cache and a weekday other than "二", it parses the
		 * file and calls init at once. On "二", it deletes the cache and then downloads like the
		 * no-cache case. Without a network, only a hint dialog is shown, and init never runs.
		 */
		public void initData() {

			File xFile = new File(Environment.getExternalStorageDirectory()
					.getPath() + "/XMLFiles" + "/xmlfile.xml");

			if (xFile.exists() && !upadvertime.equals("二")) {
				try {// 本地已有文件，直接解析
					mFileInputStream = new FileInputStream(xFile);
					ParseAderXmlService service = new ParseAderXmlService();
					try {
						// If parsing throws, mHashMap stays null, the fields stay null, and init
						// then hides the gallery.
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
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			} 
			
			else if(xFile.exists() && upadvertime.equals("二")){
				// The deletion happens before the connectivity check, so without a network the
				// cache is gone and no adverts load.
				xFile.delete();///删除上次下载的文件
				if (isConnect) {
					mProgressDialog = new ProgressDialog(
							PassengerIntroActivity.this);
			        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			        mProgressDialog.show();
					downloadData(this, 
							"http://portinfo.example/app/ader.xml", 2,null,null,1);
				} else {
					this.showHintDialog("提示",
							"无网络链接！",
							"确定");
				}
			}
			else {
				if (isConnect) {
					mProgressDialog = new ProgressDialog(
							PassengerIntroActivity.this);
			        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			        mProgressDialog.show();
					downloadData(this, 
							"http://portinfo.example/app/ader.xml", 2,null,null,1);
				} else {
					this.showHintDialog("提示",
							"无网络链接！",
							"确定");
				}
			}
		}
		
		/**
		 * 开始下载
		 */
		public static void downloadData(MyAsynctask.HttpDownloadedListener mDownloadedListener,
				String url, int requestId, ImageView mImageView,
				ImageCallBack mImageCallBack,int typeId) {
			// Creates a new task per call and registers the listener, which receives the result
			// and request id. Here it is called with requestId 2, no image view or callback, and
			// typeId 1.
			MyAsynctask mAsynctask = new MyAsynctask(mImageView,
					mImageCallBack, requestId);
			mAsynctask.setOnHttpDownloadedListener(mDownloadedListener);
			mAsynctask.execute(url,typeId);
		}

		/**
		 * Runs with the downloaded file's path as result, then follows the same parse-and-fill
		 * steps as initData's cache branch.
		 */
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
			// When parsing fails, the advert fields keep whatever values they already held.
			if (mHashMap != null) {
				adverUrl4 = mHashMap.get("adverUrl4").trim();
				adverUrl5 = mHashMap.get("adverUrl5").trim();
				adverUrl6 = mHashMap.get("adverUrl6").trim();
				adverText4 = mHashMap.get("adverText4").trim();
				adverText5 = mHashMap.get("adverText5").trim();
				adverText6 = mHashMap.get("adverText6").trim();

			}

			init();
			
			 // The dialog always exists here, because initData creates it before every download
			 // that leads to this callback.
			 if(mProgressDialog.isShowing()){
					mProgressDialog.dismiss();
				}
		}

		FileInputStream mFileInputStream = null;

		/**
		 * Calls the base class's closeAdvertRunnable before navigating, and finish removes this
		 * page from the back stack.
		 */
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
		
	    /**
	     * A single Timer thread runs ImageTimerTask, so a task blocked in its wait loop holds back
	     * every later run.
	     */
	    Timer autoGallery=new Timer();  
	    
	    
	    /**
	     * Created on the UI thread with the activity, so setSelection runs there and not on the
	     * Timer thread; only what == 1 is handled.
	     */
	    final Handler autoGalleryHandler=new Handler(){
		     @Override
		        public void handleMessage(Message msg){
		    	 super.handleMessage(msg);  
		            switch(msg.what){
			            case 1:  
			            	images_ga.setSelection(msg.getData().getInt("pos"));
			               break;  
		            }
		    	 }
	    };
	    
	    private Thread timeThread=null;  
	    /**
	     * Starts true so the helper thread wakes nothing until the first onResume clears it.
	     */
	    public boolean timeFlag=true;  
	    private volatile boolean isExit=false;  
	    public ImageTimerTask timeTaks=null;  

	    int gallerypisition = 0;
	     /**
	      * Each run first blocks while timeCondition is false, then asks the handler to move the
	      * gallery one position forward.
	      */
	     public class ImageTimerTask extends TimerTask{ 
	          
	        public volatile boolean timeCondition=true;  
	          
	        @Override  
	         public void run() {  
	               synchronized(this){  
	                  // Waiting on its own monitor, the task is woken by notifyAll from the helper
	                  // thread or onDestroy after timeCondition turns true.
	                  while(!timeCondition){  
	                     try {  
	                         Thread.sleep(100);  
	                         wait();  
	                     } catch (InterruptedException e) {  
	                         Thread.interrupted();  
	                     }  
	                  }  
	               }  
	                try{
	                	// The target is the current position plus one with no upper bound; for
	                	// example, position 4 leads to 5.
	                	gallerypisition = images_ga.getSelectedItemPosition()+1;
	                	System.out.println(gallerypisition+"");
	                	Message msg=new Message();
	                	Bundle date=new Bundle();
	                	date.putInt("pos", gallerypisition);
		            	msg.setData(date);
		            	msg.what=1;
		            	autoGalleryHandler.sendMessage(msg);
	                }catch(Exception ex){
	                	ex.printStackTrace();
	                }
	            }  
	         }  

}
