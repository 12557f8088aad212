/*
 * Base activity for screens with a two-tab bottom bar, a right-swipe back gesture and an advert
 * banner fed by one of two runnable types. On its first call, initAdvertView fixes whether the
 * banner uses an AdvertRunnable or an AdvertBackRunnable, and the shared handler reads the bitmap
 * from the matching field. Unlike PortDynamicBaseActivity, initBottomMeu here does not enable the
 * gesture, so subclasses must call initBackGesture themselves. Tab clicks stop both runnables
 * before jumping and finishing.
 */
package com.tallenor.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import com.tallenor.R;
import com.tallenor.activity.shiptime.ContainerBookingMainActivity;
import com.tallenor.activity.shiptime.PassengerMainActivity;

/**
 * 船期类基类
 */
public class ShipTimeBaseActivity extends BaseActivity {
    private ImageSwitcher advert;
    private AdvertRunnable advertTimeRunnable;
    private AdvertBackRunnable advertBackRunnable;
    private Handler handler;
	private ViewGroup commonback;
    private FrameLayout frameLayout1;
    private FrameLayout frameLayout2;
    private int widthPixels;
    private boolean isCreated = false;
    /**
     * Set only on the first initAdvertView call; it decides both which runnable later calls start
     * and which one the handler reads.
     */
    private boolean isMyChangeTime;

    public void initAdvertView(int advertId, boolean isChangeTime) {
    	if (!isCreated) {
    		// A different isChangeTime on a later call is ignored, because this assignment sits
    		// inside the one-time block.
    		isMyChangeTime = isChangeTime;
    		// 绑定广告控件
 			advert = (ImageSwitcher) findViewById(advertId);
 			advert.setFactory(new ViewSwitcher.ViewFactory() {
 				@Override
 				public View makeView() {
 					ImageView i = new ImageView(ShipTimeBaseActivity.this);
 					i.setScaleType(ImageView.ScaleType.FIT_XY);
 					i.setLayoutParams(new ImageSwitcher.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
 					return i;
 				}
 			});

 			// 绑定动画效果
 			advert.setInAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
 			advert.setOutAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));

 			// 接收广告刷新数据
 			handler = new Handler() {
 				@Override
 				public void handleMessage(Message msg) {
 					advert.setVisibility(View.VISIBLE);
 					// The flag selects the field that the started runnable was stored in; the
 					// other field can still be null.
 					if (isMyChangeTime) {
 						advert.setImageDrawable(new BitmapDrawable(advertTimeRunnable.getCurrentBitmap())); // 设置图片
 					} else {
 						advert.setImageDrawable(new BitmapDrawable(advertBackRunnable.getCurrentBitmap())); // 设置图片
 					}
 				}
 			};
 			
 			// 标识已创建
 			isCreated = true;
    	}
    	// 启动线程
    	if (isMyChangeTime) {
    		advertTimeRunnable = new AdvertRunnable(this, "cntrorder", handler);
    		new Thread(advertTimeRunnable).start();
    	} else {
    		advertBackRunnable = new AdvertBackRunnable(this, "advertBack", handler);
    		new Thread(advertBackRunnable).start();
    	}
    }
    
    /**
     * 底部导航栏
     */
    public void initBottomMeu(int defaultItemNum) {
    	// 绑定底部TabItem控件
    	frameLayout1 = (FrameLayout) findViewById(R.shiptime.bottomMeuItem1);
    	// Both listeners are instance fields set at construction, so they exist before this
    	// binding; the layout must contain both items and both back images.
    	frameLayout1.setOnClickListener(frameLayout1ClickListener);
    	frameLayout2 = (FrameLayout) findViewById(R.shiptime.bottomMeuItem2);
    	frameLayout2.setOnClickListener(frameLayout2ClickListener);
    	
    	// 选中TabItem
    	Bitmap tabBack = BitmapFactory.decodeResource(getResources(), R.drawable.shiptimetabblue);
    	// A defaultItemNum of 1 or 2 highlights that tab; any other value highlights none.
    	switch (defaultItemNum){
    	case 1:
    		ImageView imageView1 = (ImageView) findViewById(R.shiptime.backMeuItem1);
    		imageView1.setImageBitmap(tabBack);
    		break;
    	case 2:
			ImageView imageView2 = (ImageView) findViewById(R.shiptime.backMeuItem2);
			imageView2.setImageBitmap(tabBack);
    		break;
    	default:
    		break;
    	}
    }
    // 后退手势识别
    GestureDetector mGesture = null;
    private int slipDistance = 0;

    public void initBackGesture() {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		widthPixels = dm.widthPixels;
		// A swipe must move rightward by more than a tenth of the screen width, with horizontal
		// speed above the same number: on a 1080-pixel screen, that is 108.
		slipDistance = widthPixels/10;
		
		mGesture = new GestureDetector(new GestureDetector.OnGestureListener() {
			public boolean onDown(MotionEvent e) {
				// Claiming the down event keeps move and up events flowing to the detector, so
				// that flings reach onFling.
				return true;
			}

			public boolean onFling(MotionEvent e1, MotionEvent e2,
					float velocityX, float velocityY) {
				try {
					if (e2.getX() - e1.getX() > slipDistance && Math.abs(velocityX) > slipDistance) { //right
						finish();
					}
				} catch (Exception e) {
				}
				return true;
			}

			public void onLongPress(MotionEvent e) {
			}

			public boolean onScroll(MotionEvent e1, MotionEvent e2,
					float distanceX, float distanceY) {
				return false;
			}

			public void onShowPress(MotionEvent e) {
			}

			public boolean onSingleTapUp(MotionEvent e) {
				return false;
			}
		});
		
		commonback = (ViewGroup) findViewById(R.shipcommon.commonback);
		commonback.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The view consumes a touch exactly when the detector reports it handled.
				return mGesture.onTouchEvent(event);
			}
		});
	}
    
    /* 广告工具类方法start */
 	public void closeAdvertRunnable() {
 		// Both fields are checked because either type may have been started; a field that was
 		// never started is null and is skipped.
 		if (advertTimeRunnable != null) {
 			advertTimeRunnable.setRunFlag(false);
 		}
 		if (advertBackRunnable != null) {
 			advertBackRunnable.setRunFlag(false);
 		}
 	}
 	/* 广告工具类方法end */
 	
 	View.OnClickListener frameLayout1ClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Stops whichever advert runnable is active, opens the target screen, then finishes so
			// that this one leaves the back stack.
			closeAdvertRunnable();
			jumpTo(ContainerBookingMainActivity.class);
			finish();
		}
	};
	
	View.OnClickListener frameLayout2ClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			closeAdvertRunnable();
			jumpTo(PassengerMainActivity.class);
			finish();
		}
	};

	// 关闭隐藏软键盘
	@Override
	protected void hideKeyboard() {
		// Nothing is hidden when no view has focus, since there is then no window token to pass.
		View v = this.getCurrentFocus();
	    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
	    if (imm != null && v != null) {
	        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	    }
	}
}
