/*
 * Shows the about page and closes it when the user flings right across its root view. The touch
 * listener hands every event to the gesture detector. Only onFling acts; the other callbacks leave
 * events unhandled.
 */
package com.tallenor.activity.others;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tallenor.R;
import com.tallenor.common.BaseActivity;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity {
	private ViewGroup commonback;
	private int slipDistance = 0;
	private int widthPixels;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initCommonParam(1, R.layout.others_aboutus, "关于我们", null, null);
		widthPixels = getResources().getDisplayMetrics().widthPixels;
		// 滑动阈值为屏幕宽度的十分之一，同时用作距离和速度的阈值
		slipDistance = widthPixels / 10;
		commonback = (ViewGroup) findViewById(R.otherabout.commonback);
		commonback.setOnTouchListener(viewOnTouchListener);
	}

	//设置触摸事件，以滑动手势返回页面
	View.OnTouchListener viewOnTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			return mGesture.onTouchEvent(event);
		}
	};
	//设置滑动手势
	GestureDetector mGesture = new GestureDetector(new GestureDetector.OnGestureListener() {
		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {
		}

		//向右滑动足够距离和速度时关闭页面
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			try {
				// Example: a width of 720 gives 72, so a fling from x=100 to x=200 at more than 72
				// px/s closes the page; a leftward or slow fling does nothing. Any exception here,
				// such as from a null start event, is swallowed and the fling is still reported as
				// handled.
				if (e2.getX() - e1.getX() > slipDistance && Math.abs(velocityX) > slipDistance) {
					finish();
				}
			} catch (Exception e) {
			}
			return true;
		}

		@Override
		public boolean onDown(MotionEvent e) {
			// 必须返回 true，否则收不到后续的滑动事件
			return true;
		}
	});
}
