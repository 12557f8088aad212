/*
 * Draws a vertical strip of 27 index letters, each in an equal slot, and reports which letter a
 * finger is on. onTouchEvent maps the touch's y position to a slot, stores it in choose and calls
 * the listener. onDraw reads choose to shade the strip and highlight that letter, and an up or
 * cancel event clears it.
 */
package com.tallenor.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 列表右侧的字母索引条（# A-Z），手指按下或滑过某个字母时通知监听器
 */
public class ListIndexView extends View {

	/**
	 * 索引字母。"#" 与 CnToSpell 对非字母的返回值相同，并排在最前，
	 * 和按首字符排序后的列表顺序一致。
	 */
	private static final String[] LETTERS = { CnToSpell.OTHER_SPELL, "A", "B",
			"C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O",
			"P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

	private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
	private Paint paint = new Paint();
	/** 当前按下的字母下标，-1 表示没有按下 */
	private int choose = -1;

	public ListIndexView(Context context) {
		super(context);
	}

	public ListIndexView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListIndexView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (choose != -1) {
			canvas.drawColor(Color.argb(64, 0, 0, 0));
		}
		int width = getWidth();
		int height = getHeight();
		// Each letter gets an equal slice; for example, a 540-pixel-tall view gives 20 pixels per
		// letter.
		float singleHeight = (float) height / LETTERS.length;
		// 字体大小随控件高度变化，最大 14dip
		float density = getResources().getDisplayMetrics().density;
		// With 20-pixel slots the text is 16 pixels, unless 14dip is smaller on this screen.
		float textSize = Math.min(singleHeight * 0.8f, 14 * density);
		paint.setAntiAlias(true);
		paint.setTextSize(textSize);
		for (int i = 0; i < LETTERS.length; i++) {
			if (i == choose) {
				paint.setColor(Color.rgb(51, 153, 255));
				paint.setTypeface(Typeface.DEFAULT_BOLD);
			} else {
				paint.setColor(Color.rgb(51, 51, 51));
				paint.setTypeface(Typeface.DEFAULT);
			}
			float x = (width - paint.measureText(LETTERS[i])) / 2;
			// The baseline sits half the slot plus half the text size into the slot. For example,
			// slot 3 of 20 pixels with 16-pixel text draws at y = 60 + 18 = 78.
			float y = singleHeight * i + (singleHeight + textSize) / 2;
			canvas.drawText(LETTERS[i], x, y, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int height = getHeight();
		// A view that has not been laid out has no slots to map to, so the event is consumed and
		// ignored.
		if (height <= 0) {
			return true;
		}
		// Example: height 540 and y = 100 give 100 / 540 * 27 = 5, which is "E".
		int index = (int) (event.getY() / height * LETTERS.length);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			// 只有滑到另一个字母上才再次通知
			if (index != choose && index >= 0 && index < LETTERS.length) {
				choose = index;
				if (onTouchingLetterChangedListener != null) {
					onTouchingLetterChangedListener
							.onTouchingLetterChanged(LETTERS[index]);
				}
				invalidate();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			choose = -1;
			invalidate();
			break;
		}
		// Always consumes the event, so the strip keeps receiving the rest of the gesture.
		return true;
	}

	public void setOnTouchingLetterChangedListener(
			OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
		this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
	}

	/**
	 * 字母变化监听
	 */
	public interface OnTouchingLetterChangedListener {
		/**
		 * @param s 按下的字母，"#" 或 "A"-"Z"
		 */
		void onTouchingLetterChanged(String s);
	}
}
