/*
 * Shows a three-page introduction in a ViewFlipper and leaves for the main screen from its last
 * page. onCreate adds the pages and sends every touch on the flipper to a gesture detector. The
 * detector's fling callback turns horizontal swipes into page changes, using slipDistance from
 * onCreate as its threshold. startMain is the only way forward.
 */
package com.tallenor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ViewFlipper;

import com.tallenor.activity.MainActivity;

/**
 * 新手指南：三页介绍（whats1、whats2、whats6），左右滑动翻页，
 * 最后一页的按钮进入主界面
 */
public class GuidenActivity extends Activity {

	private ViewFlipper viewFlipper;
	private int slipDistance = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_guiden);
		// 滑动阈值为屏幕宽度的十分之一
		slipDistance = getResources().getDisplayMetrics().widthPixels / 10;

		viewFlipper = (ViewFlipper) findViewById(R.id.viewpager);
		LayoutInflater inflater = getLayoutInflater();
		// The pages are added in this order, so child 0 is the first page and getChildCount() - 1
		// the last; the fling bounds rely on both.
		viewFlipper.addView(inflater.inflate(R.layout.whats1, viewFlipper, false));
		viewFlipper.addView(inflater.inflate(R.layout.whats2, viewFlipper, false));
		viewFlipper.addView(inflater.inflate(R.layout.whats6, viewFlipper, false));
		viewFlipper.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return mGesture.onTouchEvent(event);
			}
		});
	}

	/**
	 * 最后一页"立即体验"按钮（whats6 中 android:onClick），进入主界面
	 */
	public void startMain(View v) {
		// Called from the last page's layout. Finishing here means Back from the main screen does
		// not return to the guide.
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}

	// 左滑下一页，右滑上一页，首尾不循环
	GestureDetector mGesture = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
		@Override
		public boolean onDown(MotionEvent e) {
			// Returning true from onDown is what lets the detector go on to report the fling.
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			// Velocity in pixels per second is compared with the same pixel threshold. For
			// example, a 720-pixel-wide screen gives 72 for both checks.
			if (e1 == null || e2 == null || Math.abs(velocityX) <= slipDistance) {
				return false;
			}
			float distance = e2.getX() - e1.getX();
			int current = viewFlipper.getDisplayedChild();
			// Example: a fling from x=500 to x=300 gives -200 < -72 and moves forward unless the
			// last page is shown. At either end the fling is still consumed, but no page changes.
			if (distance < -slipDistance && current < viewFlipper.getChildCount() - 1) {
				viewFlipper.showNext();
			} else if (distance > slipDistance && current > 0) {
				viewFlipper.showPrevious();
			}
			return true;
		}
	});
}
