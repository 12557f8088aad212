/*
 * Base activity for screens with a five-tab bottom bar, a right-swipe back gesture and a rotating
 * advert banner. Subclasses call initBottomMeu, which also enables the gesture, and initAdvertView
 * with ids from their own layout. An AdvertRunnable runs on its own thread and is handed the
 * handler; each message the handler receives shows that runnable's current bitmap. Every exit
 * path, whether a tab click or a swipe, calls closeAdvertRunnable before finishing, so the
 * runnable's run flag is cleared.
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
import com.tallenor.activity.portdynamic.ContainerInQueryActivity;
import com.tallenor.activity.portdynamic.ContainerOutQueryActivity;
import com.tallenor.activity.portdynamic.DangerGoodsQueryActivity;
import com.tallenor.activity.portdynamic.RailwayQueryActivity;
import com.tallenor.activity.portdynamic.ShipQueryActivity;

/**
 * 口岸动态类基类
 */
public class PortDynamicBaseActivity extends BaseActivity {
    private ImageSwitcher advert;
    /**
     * The handler reads this field when a message arrives, so it always shows the bitmap of the
     * most recently started runnable.
     */
    private AdvertRunnable advertRunnable;
    private Handler handler;
	private ViewGroup commonback;
    private FrameLayout frameLayout1;
    private FrameLayout frameLayout2;
    private FrameLayout frameLayout3;
    private FrameLayout frameLayout4;
    private FrameLayout frameLayout5;
    private int widthPixels;
    /**
     * Guards the one-time binding of the switcher and handler; later initAdvertView calls only
     * start a new runnable.
     */
    private boolean isCreated = false;

    /**
     * The layout must contain the five bottom items, their back images and the commonback view,
     * because each findViewById result is used directly.
     */
    public void initBottomMeu(int defaultItemNum) {
    	// 绑定底部TabItem控件
    	frameLayout1 = (FrameLayout) findViewById(R.common.bottomMeuItem1);
    	// The listener fields are initialised when the activity is constructed, so they are
    	// already set when this binding runs.
    	frameLayout1.setOnClickListener(frameLayout1ClickListener);
    	frameLayout2 = (FrameLayout) findViewById(R.common.bottomMeuItem2);
    	frameLayout2.setOnClickListener(frameLayout2ClickListener);
    	frameLayout3 = (FrameLayout) findViewById(R.common.bottomMeuItem3);
    	frameLayout3.setOnClickListener(frameLayout3ClickListener);
    	frameLayout4 = (FrameLayout) findViewById(R.common.bottomMeuItem4);
    	frameLayout4.setOnClickListener(frameLayout4ClickListener);
    	frameLayout5 = (FrameLayout) findViewById(R.common.bottomMeuItem5);
    	frameLayout5.setOnClickListener(frameLayout5ClickListener);
    	
    	// 选中TabItem
    	Bitmap tabBack = BitmapFactory.decodeResource(getResources(), R.drawable.tabselect);
    	// A defaultItemNum from 1 to 5 highlights that tab; any other value highlights none.
    	switch (defaultItemNum){
    	case 1:
    		ImageView imageView1 = (ImageView) findViewById(R.common.backMeuItem1);
    		imageView1.setImageBitmap(tabBack);
    		break;
    	case 2:
			ImageView imageView2 = (ImageView) findViewById(R.common.backMeuItem2);
			imageView2.setImageBitmap(tabBack);
    		break;
    	case 3:
			ImageView imageView3 = (ImageView) findViewById(R.common.backMeuItem3);
			imageView3.setImageBitmap(tabBack);
    		break;
    	case 4:
			ImageView imageView4 = (ImageView) findViewById(R.common.backMeuItem4);
			imageView4.setImageBitmap(tabBack);
    		break;
    	case 5:
			ImageView imageView5 = (ImageView) findViewById(R.common.backMeuItem5);
			imageView5.setImageBitmap(tabBack);
    		break;
    	default:
    		break;
    	}
    	
    	// 开启后退功能
    	initBackGesture();
    }
    
    // 后退手势识别
    GestureDetector mGesture = null;
    private int slipDistance = 0;
    
    public void initBackGesture() {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		widthPixels = dm.widthPixels;
		// A fling counts only past a tenth of the screen width: on a 720-pixel screen, both the
		// rightward distance and the horizontal speed must exceed 72.
		slipDistance = widthPixels/10;
		
		mGesture = new GestureDetector(new GestureDetector.OnGestureListener() {
			// Returning true claims the down event, which keeps the following move and up events
			// coming so that a fling can be detected.
			public boolean onDown(MotionEvent e) {
				return true;
			}

			public boolean onFling(MotionEvent e1, MotionEvent e2,
					float velocityX, float velocityY) {
				try {
					// Only a fast rightward swipe backs out; leftward or slow flings are consumed
					// with no effect, and any exception is swallowed.
					if (e2.getX() - e1.getX() > slipDistance && Math.abs(velocityX) > slipDistance) { //right
						closeAdvertRunnable();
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
				// The gesture result becomes the touch result, so the view consumes a touch
				// exactly when the detector does.
				return mGesture.onTouchEvent(event);
			}
		});
	}
    
    // 初始化Tab广告
 	public void initAdvertView(int advertId, String cmd) {
 		// Runs once per activity; the no-argument Handler below binds to the calling thread's
 		// Looper, so this must be called on the UI thread for it to update the switcher.
 		if (!isCreated) {
 			// 绑定广告控件
 			advert = (ImageSwitcher) findViewById(advertId);
 			advert.setFactory(new ViewSwitcher.ViewFactory() {
 				@Override
 				public View makeView() {
 					ImageView i = new ImageView(PortDynamicBaseActivity.this);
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
 					// The message content is ignored; each message just displays the bitmap the
 					// current runnable holds.
 					advert.setVisibility(View.VISIBLE);
 					advert.setImageDrawable(new BitmapDrawable(advertRunnable.getCurrentBitmap())); // 设置图片
 				}
 			};
 			
 			// 标识已创建
 			isCreated = true;
 		}
 		// 启动线程
 		advertRunnable = new AdvertRunnable(this, cmd, handler);
 		new Thread(advertRunnable).start();
 	}

 	/* 广告工具类方法start */
 	public void closeAdvertRunnable() {
 		// Only the run flag is cleared and the thread is not joined or interrupted here; if
 		// initAdvertView was never called, the null runnable is skipped.
 		if (advertRunnable != null) {
 			advertRunnable.setRunFlag(false);
 		}
 	}
 	/* 广告工具类方法end */
 	
 	View.OnClickListener frameLayout1ClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Stops the advert runnable, opens the target screen, then finishes so that this
			// screen does not stay beneath it.
			closeAdvertRunnable();
			jumpTo(ShipQueryActivity.class);
			finish();
		}
	};
	
	View.OnClickListener frameLayout2ClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			closeAdvertRunnable();
			jumpTo(ContainerInQueryActivity.class);
			finish();
		}
	};

	View.OnClickListener frameLayout3ClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			closeAdvertRunnable();
			jumpTo(ContainerOutQueryActivity.class);
			finish();
		}
	};
	
	View.OnClickListener frameLayout4ClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			closeAdvertRunnable();
			jumpTo(RailwayQueryActivity.class);
			finish();
		}
	};
	
	View.OnClickListener frameLayout5ClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			closeAdvertRunnable();
			jumpTo(DangerGoodsQueryActivity.class);
			finish();
		}
	};
	
	// 关闭隐藏软键盘
	@Override
	protected void hideKeyboard() {
		// With no focused view there is no window token to pass, so the keyboard is left alone.
		View v = this.getCurrentFocus();
	    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
	    if (imm != null && v != null) {
	        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	    }
	}
}
