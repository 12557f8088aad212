/*
 * Settings page with a version-check entry, a guide entry and swipe-to-close. onCreate measures
 * the swipe threshold, calls UpdateManagerNew's getApkSize and setNettype, and asks UpdateManager
 * whether an update exists to decide whether the red dot is shown. Clicking the version entry runs
 * UpdateManagerNew's checkAppUpdate, and the guide entry jumps to GuidenActivity. Touches on
 * commonback reach mGesture, whose onFling finishes the page on a rightward swipe.
 */
package com.tallenor.activity.others;

import android.app.ProgressDialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tallenor.GuidenActivity;
import com.tallenor.R;
import com.tallenor.common.BaseActivity;
import com.tallenor.common.UpdateManager;
import com.tallenor.common.UpdateManagerNew;
import com.tallenor.task.CommonTask;

public class SetActivity extends BaseActivity {
	private int widthPixels;
	private int slipDistance = 0;
	private int index = 0;
	private ViewGroup commonback;
	private ImageView newnoite;
	private String version;
	private String verjson;
	/**
	 * Last label computed by getType; it stays null until a WIFI or mobile network has been seen.
	 */
	private String nettype;
	private int newVerCode;
    private String newVerName;
    private CommonTask commonTask;
	/** 加载更新 */
	ProgressDialog currentProgress;
	ProgressDialog pBar;
	ProgressDialog pBar0;
	Handler handler;
	private UpdateManager updatem; 
	/** 版本升级 */
	FrameLayout checkversion;
	/** 新手指南 */
	FrameLayout guidenpage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initCommonParam(1, R.layout.others_set, "设置", null, null);
		widthPixels = getResources().getDisplayMetrics().widthPixels;
		// One tenth of the screen width, e.g. 72 on a 720-pixel screen, used as both the minimum
		// swipe distance and the minimum velocity.
		slipDistance = widthPixels / 10;
		commonback = (ViewGroup) findViewById(R.otherset.commonback);
		commonback.setOnTouchListener(viewOnTouchListener);

		updatem = new UpdateManager(this);
		UpdateManagerNew.getUpdateManager().getApkSize(this);
		// The network type is read once here and handed to the update manager. This page does
		// not read it again.
		UpdateManagerNew.getUpdateManager().setNettype(getType());
		// 版本信息提示-小红点
		newnoite = (ImageView) findViewById(R.otherset.newnoite);
		// 检查是否有最新版本
		boolean updateboolean = false;
		// An exception from isUpdate leaves updateboolean false, so the red dot stays hidden.
		try {
			updateboolean = updatem.isUpdate();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (updateboolean) {
			newnoite.setVisibility(View.VISIBLE);
		} else {
			newnoite.setVisibility(View.INVISIBLE);
		}
		checkversion = (FrameLayout) findViewById(R.otherset.checkbutton);
		checkversion.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Exceptions from the check are printed and otherwise ignored, so a failing check
				// does not end the page.
				try {
				UpdateManagerNew.getUpdateManager().checkAppUpdate(SetActivity.this, true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		// 新手指南按钮
		guidenpage = (FrameLayout) findViewById(R.otherset.guidenpage);
		guidenpage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					jumpTo(GuidenActivity.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	@Override
	protected void onResume() {
		super.onResume();
		try {
			updatem.isUpdate();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	// 获取网络状态
    private String getType(){
		ConnectivityManager cManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		//通过ConnectivityManager来获取网络信息，这个网络信息包括移动、wifi等等的
		NetworkInfo info = cManager.getActiveNetworkInfo();
		//得到网络状态（有网和没网）
		if(info != null){
			//获得网络的类型
			int type = info.getType();

			switch (type) {
			case ConnectivityManager.TYPE_WIFI:			
				nettype = "WIFI网络";
				break;
			case ConnectivityManager.TYPE_MOBILE:
				//如果是移动网络，就继续获取子网络类型
				int subType = info.getSubtype();
				switch (subType) {
				case TelephonyManager.NETWORK_TYPE_GPRS:
				case TelephonyManager.NETWORK_TYPE_EDGE:
					nettype = "移动或联通2G网络";
					break;
				case TelephonyManager.NETWORK_TYPE_UMTS:					
				case TelephonyManager.NETWORK_TYPE_HSDPA:
					nettype = "联通3G网络";
					break;
				case TelephonyManager.NETWORK_TYPE_CDMA:
					nettype = "电信2G网络";
					break;
				default:
					nettype = "其他网络";					
					break;
				}
				
			default:
				
				break;
			}
		}
		return nettype;
		
	}
	
	// 设置触摸事件，以滑动手势返回页面
	View.OnTouchListener viewOnTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// mGesture is initialised after this field, but it is only read once a touch arrives.
			return mGesture.onTouchEvent(event);
		}
	};

	// 设置滑动手势
	GestureDetector mGesture = new GestureDetector(new GestureDetector.OnGestureListener() {
		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {
		}

		// 向右滑动足够距离和速度时关闭页面
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			try {
				// A fling counts only if it moved right by more than slipDistance pixels and its
				// horizontal speed, in either direction, exceeds the same number.
				if (e2.getX() - e1.getX() > slipDistance
						&& Math.abs(velocityX) > slipDistance) {
					finish();
				}
			} catch (Exception e) {
			}
			return true;
		}

		@Override
		public boolean onDown(MotionEvent e) {
			// Returning true from onDown claims the gesture, so the detector keeps receiving
			// events up to onFling.
			return true;
		}
	});
}
