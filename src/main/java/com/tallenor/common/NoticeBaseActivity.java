/*
 * Base activity for the notice screens, giving them a shared two-tab bottom menu and a swipe-right
 * gesture that closes the screen. A subclass calls initBottomMeu after setting a layout that holds
 * the tab and commonback views, because every view lookup goes through findViewById. Tapping a tab
 * opens its notice activity and finishes the current one. initBottomMeu ends by calling
 * initBackGesture, which routes touches on commonback into a GestureDetector.
 */
package com.tallenor.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tallenor.R;
import com.tallenor.activity.notice.NoticeWorkMainActivity;
import com.tallenor.activity.notice.PortPublicNoticeActivity;

/**
 * 公告页面基类
 *
 * 提供底部菜单切换和右滑返回手势
 */

public class NoticeBaseActivity extends BaseActivity {
	
	GestureDetector mGesture = null; //外部滑动控制
	private int widthPixels;
	/**
	 * Minimum rightward travel in pixels for the closing swipe, also used as the minimum
	 * horizontal fling speed.
	 */
	private int slipDistance = 0;// 滑动切换界面距离，默认为：屏幕宽度的1/10
	private ViewGroup commonback;
	
	private FrameLayout frameLayout1;
	private FrameLayout frameLayout2;
		
	/**
	 * 初始化页面底部菜单
	 * 
	 * @param defaultItemNum(1-2:默认选中项)
	 */
	public void initBottomMeu(int defaultItemNum) {
		
		frameLayout1 = (FrameLayout) findViewById(R.notice.bottomMeuItem1);
		frameLayout1.setOnClickListener(frameLayout1ClickListener);
		
		frameLayout2 = (FrameLayout) findViewById(R.notice.bottomMeuItem2);
		frameLayout2.setOnClickListener(frameLayout2ClickListener);
	
		Bitmap tabBack = BitmapFactory.decodeResource(getResources(),R.drawable.shiptimetabblue);		
		
		// Only 1 or 2 gives a tab the blue background; any other value leaves both tabs unchanged.
		switch (defaultItemNum) {
		
		case 1:
			ImageView imageView1 = (ImageView) findViewById(R.notice.backMeuItem1);
			imageView1.setImageBitmap(tabBack);
			break;
		case 2:
			ImageView imageView2 = (ImageView) findViewById(R.notice.backMeuItem2);
			imageView2.setImageBitmap(tabBack);
			break;
		default:
			break;
		}
		
		initBackGesture();
	}
	
	View.OnClickListener frameLayout1ClickListener = new android.view.View.OnClickListener() {
		public void onClick(View v) {
			jumpTo(PortPublicNoticeActivity.class);
			// Finishing after the jump replaces this screen instead of leaving it underneath the
			// new one.
			NoticeBaseActivity.this.finish();
		}
	};
	
	View.OnClickListener frameLayout2ClickListener = new android.view.View.OnClickListener() {
		public void onClick(View v) {
			jumpTo(NoticeWorkMainActivity.class);
			NoticeBaseActivity.this.finish();
		}
	};						
		
	/**
	 * 右滑返回控制
	 */
	public void initBackGesture() {
		
		widthPixels = getResources().getDisplayMetrics().widthPixels;
		// One tenth of the screen width, e.g. 72 px on a 720 px wide screen.
		slipDistance = widthPixels / 10;
		
		mGesture = new GestureDetector(new GestureDetector.OnGestureListener() {
			
			public boolean onSingleTapUp(MotionEvent e) {
				return false;
			}
			
			public void onShowPress(MotionEvent e) {			
			}
			
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,float distanceY) {
				return false;
			}
			
			public void onLongPress(MotionEvent e) {			
			}
			
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,float velocityY) {
			
				// A fling counts only when it moves right by more than slipDistance pixels and its
				// horizontal speed, in pixels per second, also exceeds slipDistance. Any exception
				// is ignored and the fling is still reported as handled.
				try {
					// 向右滑动
					if (e2.getX() - e1.getX() > slipDistance
							&& Math.abs(velocityX) > slipDistance) {
						NoticeBaseActivity.this.finish();
				
					}
				} catch (Exception e) {
				}
				
				return true;
			}
			
			public boolean onDown(MotionEvent e) {
				// Returning true for the down event lets the touch listener keep receiving the
				// rest of the gesture, without which onFling would not be reached.
				return true;
			}
		});
		
		commonback = (ViewGroup) findViewById(R.noticework.commonback);
		commonback.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View arg0, MotionEvent event) {
				return NoticeBaseActivity.this.mGesture.onTouchEvent(event);
			}
		});
	}
}
