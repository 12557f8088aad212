/*
 * Gallery that ignores setSelection while a finger is down or once its owning activity is
 * finishing, and turns each fling into a single-item move. onTouchEvent keeps the touching flag
 * that setSelection checks. setImageActivity must be called for the finishing check to apply.
 */
package com.tallenor.common.ader;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * 广告轮播 Gallery 的公共部分（各 Guide*Gallery 只继承它）。
 * 界面的定时器每 5 秒调用 setSelection(当前位置 + 1)；手指按在广告上时、
 * 或所属界面已经关闭时不再自动切换。一次滑动只移动一张广告。
 */
public class BaseGuideGallery extends Gallery {

	private Activity imageActivity;
	private boolean touching = false;

	public BaseGuideGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 设置显示该广告的界面
	 */
	public void setImageActivity(Activity activity) {
		this.imageActivity = activity;
	}

	@Override
	public void setSelection(int position) {
		if (touching || (imageActivity != null && imageActivity.isFinishing())) {
			return;
		}
		super.setSelection(position);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction() & MotionEvent.ACTION_MASK;
		// The flag stays true from the down event until up or cancel, so a timer tick during a
		// drag is ignored.
		touching = action != MotionEvent.ACTION_UP
				&& action != MotionEvent.ACTION_CANCEL;
		return super.onTouchEvent(event);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// Sending a directional key instead of the fling moves exactly one item. A rightward fling
		// (positive velocity) goes to the previous item.
		onKeyDown(velocityX > 0 ? KeyEvent.KEYCODE_DPAD_LEFT
				: KeyEvent.KEYCODE_DPAD_RIGHT, null);
		return true;
	}
}
