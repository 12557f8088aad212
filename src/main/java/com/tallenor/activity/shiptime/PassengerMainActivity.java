/*
 * Passenger ferry home screen: it wires the menu buttons to the other passenger screens and shows
 * a three-slide advert gallery that advances by itself. Advert image URLs and click targets come
 * from an XML file on external storage, parsed into a map. When the file is missing, or today's
 * week value equals a set marker, the file is dropped and a fresh copy is downloaded; onDownloaded
 * then parses it and builds the gallery. Auto-advance runs through three threads: the Timer runs
 * ImageTimerTask, which posts the next position to autoGalleryHandler on the main thread, while a
 * loop thread wakes the task after onPause has paused it.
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
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.tallenor.R;
import com.tallenor.activity.MainActivity;
import com.tallenor.common.ShipTimeBaseActivity;
import com.tallenor.common.ader.AderHelp;
import com.tallenor.common.ader.GuidePassengerMainGallery;
import com.tallenor.common.ader.ImagePassengerMainGalleryAdapter;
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
 * Implements the download listener so that the advert XML fetched by downloadData comes back to
 * onDownloaded.
 */
public class PassengerMainActivity extends ShipTimeBaseActivity implements
		MyAsynctask.HttpDownloadedListener {
	private Button introButton;

	private Button timetableButton;

	private Button becareButton;

	private Button buslineButton;

	private Button telButton;

	private Button ticket;
	private ProgressDialog mProgressDialog;

	private AderHelp mAderHelp;
	/**
	 * adverText4–6 are the click-through targets for gallery slots 0–2, and adverUrl4–6 are the
	 * matching image URLs; an empty text disables that slot's click.
	 */
	private String adverText4;
	private String adverText5;
	private String adverText6;
	private String adverUrl4;
	private String adverUrl5;
	private String adverUrl6;
	/**
	 * Holds XmlTools.getWeek for today's date; initData compares it with a marker to decide
	 * whether to refresh the cached XML.
	 */
	private String upadvertime;

	public GuidePassengerMainGallery images_ga;
	/**
	 * init seeds this with the app icon under the key "background_non_load"; it is public so that
	 * other classes can reach it.
	 */
	public HashMap<String, Bitmap> imagesCache = new HashMap<String, Bitmap>();
	public List<String> urls;

	private int positon = 0;

	private Thread timeThread = null;
	/**
	 * onResume sets this to false; the loop thread sees false, wakes the timer task and then sets
	 * it back to true.
	 */
	public boolean timeFlag = true;
	/**
	 * Volatile because the main thread writes it in onDestroy and the loop thread reads it.
	 */
	private volatile boolean isExit = false;
	public ImageTimerTask timeTaks = null;
	int gallerypisition = 0;
	private boolean isConnect;

	FileInputStream mFileInputStream = null;
	HashMap<String,String> mHashMap;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initCommonParam(1,
				R.layout.shiptime_passenger_main, "\u5ba2 \u8fd0 \u8239 \u671f",
				backButtonOnClickListener, homeButtonOnClickListener);
		initBottomMeu(2);

		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String nowdate = sDateFormat.format(new Date());
		upadvertime = XmlTools.getWeek(nowdate);
		// The network state is captured before initData, which uses it to choose between
		// downloading and showing the no-network hint.
		isConnect = XmlTools.isNetworkConnected(PassengerMainActivity.this);

		// initData may call init right away, and init looks up the gallery view, so this must come
		// after the layout is passed to initCommonParam.
		initData();
		introButton = (Button) findViewById(R.shiptimePassenger.intro);
		timetableButton = (Button) findViewById(R.shiptimePassenger.timetable);
		becareButton = (Button) findViewById(R.shiptimePassenger.becare);
		buslineButton = (Button) findViewById(R.shiptimePassenger.busline);
		telButton = (Button) findViewById(R.shiptimePassenger.tel);

		introButton.setOnClickListener(introButtonOnClickListener);
		timetableButton.setOnClickListener(timetableButtonOnClickListener);
		becareButton.setOnClickListener(becareButtonOnClickListener);
		buslineButton.setOnClickListener(buslineButtonOnClickListener);
		telButton.setOnClickListener(telButtonOnClickListener);

		ticket = (Button) findViewById(R.shiptimePassenger.ticket);

		ticket.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The app counts as installed when its data directory exists; otherwise the user
				// is offered the download page.
				if (isInstallByread("com.pda.mobileticket")) {
					launchApp("com.pda.mobileticket");
				} else {
					showDialogtiket();
				}
			}
		});
		// Advance the gallery image every 5 seconds
		timeTaks = new ImageTimerTask();
		// timeTaks must exist before timeThread starts, because the thread synchronizes on it.
		autoGallery.scheduleAtFixedRate(timeTaks, 5000, 5000);
		// Periodically wakes the paused timer task once the activity has resumed
		timeThread = new Thread() {
			public void run() {
				while (!isExit) {
					try {
						Thread.sleep(5000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					// notifyAll needs the task's monitor (without it Java throws
					// IllegalMonitorStateException), and ImageTimerTask waits on that same
					// monitor.
					synchronized (timeTaks) {
						if (timeFlag == false) {
							timeTaks.timeCondition = true;
							timeTaks.notifyAll();
						}
					}
					// Because the flag is reset every pass, a wake happens only once per onResume,
					// within about 5 seconds of it.
					timeFlag = true;
				}
			}
		};
		timeThread.start();
	}
	protected void showDialogtiket() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("\u5e94\u7528\u7a0b\u5e8f\u672a\u5b89\u88c5\uff0c\u662f\u5426\u8df3\u8f6c\u5230\u4e0b\u8f7d\u9875\u9762\uff1f");
		builder.setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				 uri = Uri.parse("http://ticket.example/app/m_ticket.html");
				intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);

			}
		});
		builder.setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();

	}
	Intent intent;
	Uri uri;
	/** Checks whether the package is installed */
	private boolean isInstallByread(String packageName) {
		// Returns true only when the directory /data/data/<packageName> exists.
		return new File("/data/data/" + packageName).exists();
	}

	/** Launches the app with the given package name */
	private void launchApp(String packageName) {

		if (isInstallByread(packageName)) {
			Intent intent = getPackageManager().getLaunchIntentForPackage(
					packageName);
			startActivity(intent);
		}
	}

	// Shows a toast message
	private void showToast(CharSequence msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	private void init() {
		Bitmap image = BitmapFactory.decodeResource(getResources(),
				R.drawable.icon);
		imagesCache.put("background_non_load", image);

		images_ga = (GuidePassengerMainGallery) findViewById(R.id.image_wall_gallery);
		images_ga.setImageActivity(this);
		// List order sets the gallery positions: 0 maps to slot 4, 1 to slot 5 and 2 to slot 6.
		// Null URLs are added as they are.
		urls = new ArrayList<String>();
		urls.add(adverUrl4);
		urls.add(adverUrl5);
		urls.add(adverUrl6);
		// If the first URL is missing, for example because parsing failed, the gallery is hidden.
		if(adverUrl4==null){
			images_ga.setVisibility(View.INVISIBLE);
		}
		ImagePassengerMainGalleryAdapter imageAdapter = new ImagePassengerMainGalleryAdapter(
				urls, this);
		images_ga.setAdapter(imageAdapter);

		images_ga.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				System.out.println(arg2 + "arg2");
				// Positions above 2 are folded into 0–2, so the gallery can report positions past
				// three. For example, 7 % 3 = 1 opens adverText5.
				if (arg2 > 2) {
					arg2 %= 3;
				}
				switch (arg2) {
				case 0:
					// An empty target means the slot has no link, so no intent is started.
					if (!"".equals(adverText4)) {
						uri = Uri.parse(adverText4);
						intent = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(intent);
					}
					break;
				case 1:
					if (!"".equals(adverText5)) {
						uri = Uri.parse(adverText5);
						intent = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(intent);
					}
					break;
				case 2:
					if (!"".equals(adverText6)) {
						uri = Uri.parse(adverText6);
						intent = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(intent);
					}

					break;
				default:
					break;
				}
			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Lets the loop thread release the paused timer task on its next 5-second tick.
		timeFlag = false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The task's next run will block in wait() until the loop thread or onDestroy wakes it.
		timeTaks.timeCondition = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// ends the loop thread and the gallery timer, and wakes a task left waiting by onPause
		isExit = true;
		// cancel stops later runs; the notify below releases a run that is already blocked, so the
		// Timer thread can end.
		autoGallery.cancel();
		synchronized (timeTaks) {
			timeTaks.timeCondition = true;
			timeTaks.notifyAll();
		}
	}

	View.OnClickListener backButtonOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Every navigation listener finishes this activity, which leads to onDestroy stopping
			// both gallery threads.
			closeAdvertRunnable();
			jumpToHome(MainActivity.class);
			finish();
		}
	};

	View.OnClickListener homeButtonOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			closeAdvertRunnable();
			jumpToHome(MainActivity.class);
			finish();
		}
	};

	View.OnClickListener introButtonOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			closeAdvertRunnable();
			jumpTo(PassengerIntroActivity.class);
			finish();
		}
	};

	View.OnClickListener timetableButtonOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			closeAdvertRunnable();
			jumpTo(PassengerTimeTableActivity.class);
			finish();
		}
	};

	View.OnClickListener becareButtonOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			closeAdvertRunnable();
			jumpTo(PassengerBecareActivity.class);
			finish();
		}
	};

	View.OnClickListener buslineButtonOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			closeAdvertRunnable();
			jumpTo(PassengerBusLineActivity.class);
			finish();
		}
	};

	View.OnClickListener telButtonOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			closeAdvertRunnable();
			jumpTo(PassengerTelActivity.class);
			finish();
		}
	};

	/**
	 * Runs on the Timer's thread. It blocks while timeCondition is false, then reads the selected
	 * position, adds 1 and passes it to the handler, because setSelection must run on the main
	 * thread.
	 */
	public class ImageTimerTask extends TimerTask {
		public volatile boolean timeCondition = true;

		@Override
		public void run() {
			synchronized (this) {
				while (timeCondition == false) {
					try {

						Thread.sleep(100);

						this.wait();
					} catch (InterruptedException ie) {
						// Clears the interrupt status and loops to recheck timeCondition.
						Thread.interrupted();
					}
				}
			}
			try {

				// For example, if item 2 is selected, position 3 is sent; wrapping is left to the
				// gallery and adapter.
				gallerypisition = images_ga.getSelectedItemPosition() + 1;
				System.out.println(gallerypisition + "");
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

	Timer autoGallery = new Timer();
	/**
	 * Created during construction on the main thread, so its messages run there; only what == 1 is
	 * acted on.
	 */
	final Handler autoGalleryHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				images_ga.setSelection(msg.getData().getInt("pos"));
			default:
				break;
			}
		}
	};
	
	public void initData() {

		File xFile = new File(Environment.getExternalStorageDirectory()
				.getPath() + "/XMLFiles" + "/xmlfile.xml");

		// Branches: the file exists and the week is not the marker, so it is parsed locally; the
		// file exists and the week is the marker, so it is deleted and downloaded again; there is
		// no file but a network, so it is downloaded; otherwise a no-network hint is shown.
		if (xFile.exists() && (!upadvertime.equals("\u4e8c"))) {
			try {
				mFileInputStream = new FileInputStream(xFile);
				ParseAderXmlService service = new ParseAderXmlService();
				
				try {
					// If parsing fails, mHashMap stays null, and init still runs with null URLs,
					// which hides the gallery.
					mHashMap = service.parseXml(mFileInputStream);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (mHashMap!=null) {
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
		} else if (xFile.exists() && upadvertime.equals("\u4e8c")) {
			xFile.delete();
			if (isConnect) {
				mProgressDialog = new ProgressDialog(PassengerMainActivity.this);
				mProgressDialog
						.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				mProgressDialog.show();
				// Request id 2 and type id 1 go to MyAsynctask; the result arrives in onDownloaded
				// while the spinner is showing.
				PassengerMainActivity.downloadData(PassengerMainActivity.this,"http://ads.example/app/ader.xml", 2,null,null,1);
			} else {
				showHintDialog("\u63d0\u793a", "\u65e0\u7f51\u7edc\u94fe\u63a5\uff01", "\u786e\u5b9a");
			}
		} else if (isConnect) {
			mProgressDialog = new ProgressDialog(PassengerMainActivity.this);
			mProgressDialog
					.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.show();
			PassengerMainActivity.downloadData(PassengerMainActivity.this,"http://ads.example/app/ader.xml", 2,null,null,1);
		} else {
			showHintDialog("\u63d0\u793a", "\u65e0\u7f51\u7edc\u94fe\u63a5\uff01", "\u786e\u5b9a");

		}
	}

	/**
	 * Builds a MyAsynctask with an optional image view and callback, registers the listener, and
	 * then runs the task with the URL and type id.
	 */
	public static void downloadData(
			MyAsynctask.HttpDownloadedListener mDownloadedListener, String url,
			int requestId,ImageView mImageView, ImageCallBack mImageCallBack,int typeId) {
		MyAsynctask mAsynctask = new MyAsynctask(mImageView,mImageCallBack,requestId);
		mAsynctask.setOnHttpDownloadedListener(mDownloadedListener);
		// Start the download task
		mAsynctask.execute(url,typeId);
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
		if (mHashMap!=null) {
		adverUrl4 = mHashMap.get("adverUrl4").trim();
		adverUrl5 = mHashMap.get("adverUrl5").trim();
		adverUrl6 = mHashMap.get("adverUrl6").trim();

		adverText4 = mHashMap.get("adverText4").trim();
		adverText5 = mHashMap.get("adverText5").trim();
		adverText6 = mHashMap.get("adverText6").trim();

		}
		init();
		
		// Closes the spinner that initData opened before starting the download.
		if (mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}

	}

	
}
