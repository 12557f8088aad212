/*
 * Shows a passenger contact screen: four panels each open a list of phone entries and dial the
 * chosen one, and a gallery shows three ads loaded from an XML file. onCreate finds the weekday
 * and the network state, then initData either parses the XML file cached on external storage or
 * downloads a new one. Both paths fill the adverUrl and adverText fields and then call init to
 * build the gallery. A Timer runs ImageTimerTask every 5 s to advance the gallery through
 * autoGalleryHandler on the main thread. A helper thread and the lifecycle methods pause and
 * release that task through timeCondition, timeFlag and isExit.
 */
package com.tallenor.activity.shiptime;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tallenor.R;
import com.tallenor.activity.MainActivity;
import com.tallenor.common.ShipTimeBaseActivity;
import com.tallenor.common.ader.AderHelp;
import com.tallenor.common.ader.GuidePassengerTelGallery;
import com.tallenor.common.ader.ImagePassengerTelGalleryAdapter;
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
 * Implements HttpDownloadedListener so that onDownloaded receives the downloaded file's path when
 * downloadData is called with this activity.
 */
public class PassengerTelActivity extends ShipTimeBaseActivity implements MyAsynctask.HttpDownloadedListener {

	private FrameLayout tel1,tel2,tel3,tel4;
	private AderHelp mAderHelp;

	/**
	 * The adverUrl fields go to the gallery adapter in the order 4, 5, 6; the adverText fields
	 * with the same suffix are the links opened when that image is tapped.
	 */
	private String adverText4,adverText5,adverText6;
	private String adverUrl4,adverUrl5,adverUrl6;
	private boolean isConnect;
	/**
	 * Weekday string from XmlTools.getWeek; initData compares it with "二" to choose between
	 * reading the cached file and deleting it to download again.
	 */
	private String upadvertime;
	private ProgressDialog mProgressDialog;
	//画廊组件
	public GuidePassengerTelGallery images_ga ;
	public HashMap <String, Bitmap> imagesCache = new HashMap <String, Bitmap>();
	public List<String> urls ;
	private int positon = 0;
	//图片自动滚动
	private Thread timeThread = null;
	/**
	 * onResume sets this false; the helper thread then releases the timer task once and sets it
	 * back to true.
	 */
	public boolean timeFlag = true;
	/**
	 * Volatile so the helper thread's loop sees the write made in onDestroy.
	 */
	private volatile boolean isExit = false;
	public ImageTimerTask timeTaks = null;	//图片切换定时器
	int gallerypisition = 0;
	FileInputStream mFileInputStream = null;
	//广告信息
	HashMap<String, String> mHashMap;
	Uri uri;
	Intent intent;
	
	View.OnClickListener backButtonOnClickListener = new View.OnClickListener() 
	{
		@Override
		public void onClick(View v) 
		{
			closeAdvertRunnable();
			jumpTo(PassengerMainActivity.class);
			finish();
		}
	};
	
	View.OnClickListener homeButtonOnClickListener = new View.OnClickListener() 
	{
		@Override
		public void onClick(View v) 
		{
			closeAdvertRunnable();
			jumpTo(MainActivity.class);
			finish();
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		initCommonParam(2, R.layout.shiptime_passenger_tel, "客 运 船 期", backButtonOnClickListener, homeButtonOnClickListener);
		initBottomMeu(2);
		
		// 获取当前广告更新时间
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String nowdate = sDateFormat.format(new Date());
		upadvertime = XmlTools.getWeek(nowdate);
		
		// Read once here; initData uses it to choose between downloading and showing the
		// no-network hint.
		isConnect = XmlTools.isNetworkConnected(this);
		
		// Runs before the panels are wired; on the cache path init builds the gallery right away,
		// and otherwise it is built later in onDownloaded.
		initData();
		
		tel1 = (FrameLayout) findViewById(R.shiptimetel.tel1);
		tel1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Each entry must keep the "label：number" form with a full-width colon, because
				// dialog dials only the text after that colon.
				String[] param = { "候船问讯：0411-55500001",
						"候船问讯：0411-55500002", "候船问讯：0411-55500003",
						"候船问讯：0411-55500004" };
				dialog(param);
				
			}
		});
		
		tel2 = (FrameLayout) findViewById(R.shiptimetel.tel2);
		tel2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String [] param = {"售票营销：0411-55500005"};
				dialog(param);
				
			}
		});
		
		tel3 = (FrameLayout) findViewById(R.shiptimetel.tel3);
		tel3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String [] param = {"车辆安检售票：0411-55500006"};
				dialog(param);
				
			}
		});
		
		tel4 = (FrameLayout) findViewById(R.shiptimetel.tel4);
		tel4.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String [] param = {"行李托运办理：0411-55500007"};
				dialog(param);
				
			}
		});
		// 启动定时器，设置5秒后自动切换图片
				timeTaks = new ImageTimerTask();
				// First run after 5 s, then every 5 s, on the Timer's own thread; for that reason
				// the task posts to a Handler and never touches the gallery itself.
				autoGallery.scheduleAtFixedRate(timeTaks, 5 * 1000, 5 * 1000);
				// 启动线程，每1.5秒钟向定时器发出通知
				timeThread = new Thread() {
					@Override
					public void run() {
						while (!isExit) {
							try {
								Thread.sleep(1500);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							// notifyAll needs timeTaks' monitor to be held; the task's wait() uses
							// the same lock.
							synchronized (timeTaks) {
								if (timeFlag == false )
								{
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
	 * 初始化画廊
	 */
	private void init(){
		
		//定义一个缺省的图片
		Bitmap image = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
		// Default bitmap under the key background_non_load, added before the adapter is created.
		imagesCache.put("background_non_load", image);
		
		//定义画廊
		images_ga = (GuidePassengerTelGallery) findViewById(R.id.image_wall_gallery);
		images_ga.setImageActivity(this);
		//为画廊设置adapter
		urls = new ArrayList<String>();
		urls.add(adverUrl4);
		urls.add(adverUrl5);
		urls.add(adverUrl6);
		
		// adverUrl4 stays null when no map was parsed, and the gallery is then hidden; the list
		// still holds three entries.
		if(adverUrl4 == null)
		{
			images_ga.setVisibility(View.INVISIBLE);
		}
		
		
		
		ImagePassengerTelGalleryAdapter imageAdapter = new ImagePassengerTelGalleryAdapter(urls, this);
		
		images_ga.setAdapter(imageAdapter);
		
		images_ga.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				
				System.out.println(arg2+"arg2");
				
				// Positions above 2 wrap modulo 3, so position 7 becomes 1 and opens adverText5.
				int num = arg2;
				if(arg2 > 2)
				{
					num %= 3;
				}
				
				switch(num)
				{
				case 0:
					// An empty link text means the image has no target, and nothing is started.
					if(!"".equals(adverText4))
					{
						uri = Uri.parse(adverText4);
						intent = new Intent(Intent.ACTION_VIEW,uri);
						startActivity(intent);
					}
					break;
				case 1:
					if(!"".equals(adverText5))
					{
						uri = Uri.parse(adverText5);
						intent = new Intent(Intent.ACTION_VIEW,uri);
						startActivity(intent);
					}
					break;
				case 2:
					if(!"".equals(adverText6))
					{
						uri = Uri.parse(adverText6);
						intent = new Intent(Intent.ACTION_VIEW,uri);
						startActivity(intent);
					}
					break;
				}
				
			}
			
		});
		
	}
	
	// 在此定义一个定时器定时切换画廊中的图片
	Timer autoGallery = new Timer();

	// 定义一个Handler处理图片切换消息
	final Handler autoGalleryHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// What 1 comes only from ImageTimerTask and carries the target index under "pos";
			// setSelection runs here on the main thread.
			switch (msg.what) {
			case 1:
				images_ga.setSelection(msg.getData().getInt("pos"));
				break;
			default:
				break;
			}
		}
	};
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// On the helper thread's next 1.5 s tick this releases a task that onPause left waiting.
		timeFlag = false;
		
	}
	
	/**
	 * Builds a themed list dialog from phoneArray; choosing an item dials at once with
	 * ACTION_CALL, and Cancel only dismisses the dialog.
	 */
	protected void dialog(final String[] phoneArray) {
		// 创建对话框构建器
		AlertDialog.Builder builder = new AlertDialog.Builder(
				new ContextThemeWrapper(this, R.style.AlertDialogCustom));
		// 设置对话框的标题
		builder.setTitle("订票电话");
		builder.setItems(phoneArray, new DialogInterface.OnClickListener() {
			// 设置一个单击侦听器
			public void onClick(DialogInterface dialog, int which) {
				// For an entry "label：digits", the split at the full-width colon takes index 1, so
				// the intent's URI becomes "tel:digits".
				String numberString = phoneArray[which];
				// 创建拨打电话的意图
				Intent intent = new Intent("android.intent.action.CALL", Uri
						.parse("tel:" + numberString.split("：")[1]));
				// 开始拨打电话
				startActivity(intent);
			}
		});
		// 设置取消按钮的名称
		builder.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		// 创建对话框
		AlertDialog dialog = builder.create();
		// 显示对话框
		dialog.show();
	}
	
	/**
	 * 暂停时将timeCondition设置为false,不切换图片
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// The task's next run blocks in wait() and holds the Timer thread. Because the Timer uses
		// a fixed rate, runs missed while it is blocked fire back to back after release.
		timeTaks.timeCondition = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// ends the loop thread and the gallery timer, and wakes a task left waiting by onPause
		isExit = true;
		// After cancel no new runs are scheduled, and the notify below lets a blocked run finish.
		autoGallery.cancel();
		synchronized (timeTaks) {
			timeTaks.timeCondition = true;
			timeTaks.notifyAll();
		}
	}
	
	/**
	 * Runs on the Timer thread; while timeCondition is false it waits on its own monitor, and
	 * otherwise it asks the gallery to move one item forward.
	 */
	public class ImageTimerTask extends TimerTask {
		public volatile boolean timeCondition = true;

		@Override
		public void run() {
			synchronized (this) {
				// The condition is checked again after every wake, so a spurious wakeup or an
				// interrupt, which is cleared and ignored, only causes another wait.
				while (timeCondition != true) {
					try {
						Thread.sleep(100);
						wait();
					} catch (InterruptedException e) {
						Thread.interrupted();
					}
				}
			}
			try {

				// The current selection plus one, so 2 becomes 3; no wrapping is done here, and
				// the gallery decides what that index shows.
				gallerypisition = images_ga.getSelectedItemPosition() + 1;
				System.out.println(gallerypisition+"");
				Message msg = new Message();
				// 将第几个图片返回给画廊组件。
				Bundle date = new Bundle();
				date.putInt("pos", gallerypisition);
				msg.setData(date);
				msg.what = 1;
				// 发送消息
				autoGalleryHandler.sendMessage(msg);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 获取广告信息对象并显示图片
	 */
	public void initData(){
		
		
		// Cached ad XML file on external storage; the download path below deletes it and fetches a
		// fresh one.
		File xFile = new File(Environment.getExternalStorageDirectory().getPath()+ "/XMLFiles" + "/xmlfile.xml");
		 
		 //文件存在，今天不是周二，则读取文件内容
		 if(xFile.exists() && !upadvertime.equals("二")){
			 try {
				//获取本地XML文件
				mFileInputStream = new FileInputStream(xFile);
				
				//将XML解析成HashMap
				ParseAderXmlService service = new ParseAderXmlService();
				
				try {
					// If parsing throws, mHashMap keeps its earlier value, null on first creation,
					// and the field block is skipped.
					mHashMap = service.parseXml(mFileInputStream);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				if(mHashMap != null)
				{
					adverUrl4 = mHashMap.get("adverUrl4");
					adverUrl5 = mHashMap.get("adverUrl5");
					adverUrl6 = mHashMap.get("adverUrl6");
					adverText4 = mHashMap.get("adverText4");
					adverText5 = mHashMap.get("adverText5");
					adverText6 = mHashMap.get("adverText6");
					
					adverUrl4 = adverUrl4.trim();
					adverUrl5 = adverUrl5.trim();
					adverUrl6 = adverUrl6.trim();
					adverText4 = adverText4.trim();
					adverText5 = adverText5.trim();
					adverText6 = adverText6.trim();
				}
				
				// Runs even when nothing was parsed, so the gallery is built with null URLs and
				// hidden.
				init();
			 } catch (FileNotFoundException e) {
				e.printStackTrace();
			 }
			} 
		 //文件存在，今天是周二，对文件执行删除动作，并下载最新的xml文件
		 else if(xFile.exists() && upadvertime.equals("二")){
			 // Once the file is deleted and the device is offline, init is not called in this
			 // activity instance and the gallery is not built.
			 xFile.delete();
			 
			 if(isConnect){
				
					mProgressDialog = new ProgressDialog(PassengerTelActivity.this);
					mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					mProgressDialog.show();
					// Request id 2 and type id 1, with no image view and no callback; the result
					// arrives in onDownloaded as a file path.
					PassengerTelActivity.downloadData(this,
							"http://ads.example/app/ader.xml", 2,
							null, null, 1);
				}
				else{
					showHintDialog("提示","无网络链接！","确定");
				}
				} 
		 //文件不存在，有网下载，无网就提示
		 else {
			 if(isConnect){
					
					mProgressDialog = new ProgressDialog(PassengerTelActivity.this);
					mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					mProgressDialog.show();
					PassengerTelActivity.downloadData(this,
							"http://ads.example/app/ader.xml", 2,
							null, null, 1);
				}
				else{
					showHintDialog("提示","无网络链接！","确定");
				}
		 
		 }
			
		}
	
	/**
	 * Creates a MyAsynctask for the given view, callback and request id, sets the listener, and
	 * starts it with url and typeId.
	 */
	public static void downloadData(MyAsynctask.HttpDownloadedListener mDownloadedListener,String url,int requestId,ImageView mImageView,ImageCallBack mImageCallBack,int typeId){
    	MyAsynctask mAsynctask=new MyAsynctask(mImageView,mImageCallBack,requestId);
    	mAsynctask.setOnHttpDownloadedListener(mDownloadedListener);//回调接口设置
    	mAsynctask.execute(url,typeId);

    }
	
	/**
	 * result is taken as a local file path and parsed the same way as the cache in initData. init
	 * then builds the gallery, and the spinner shown before the download is closed.
	 */
	@Override
	public void onDownloaded(String result,int requestId) {
		
		
		try {
			//获取本地XML文件
			mFileInputStream = new FileInputStream(new File(result));
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}
		
		
		//将XML解析成HashMap
		ParseAderXmlService service = new ParseAderXmlService();
		
		try {
			mHashMap = service.parseXml(mFileInputStream);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		if(mHashMap != null)
		{
			adverUrl4 = mHashMap.get("adverUrl4");
			adverUrl5 = mHashMap.get("adverUrl5");
			adverUrl6 = mHashMap.get("adverUrl6");
			adverText4 = mHashMap.get("adverText4");
			adverText5 = mHashMap.get("adverText5");
			adverText6 = mHashMap.get("adverText6");
			
			
			
			adverUrl4 = adverUrl4.trim();
			adverUrl5 = adverUrl5.trim();
			adverUrl6 = adverUrl6.trim();
			adverText4 = adverText4.trim();
			adverText5 = adverText5.trim();
			adverText6 = adverText6.trim();
		}
		
		init();
		
		// Closed only after init, so the spinner stays up while the gallery is being built.
		if(mProgressDialog.isShowing()){
			mProgressDialog.dismiss();

		}
		
	}
}
