/*
 * Shows a contact page that can be closed with a rightward swipe. A long press on the phone entry
 * opens a dialog listing hotline labels, and picking one starts a call to the number after the
 * full-width colon. A long press on the copy text offers a single copy action that puts the
 * trimmed text on the clipboard. Touches on the commonback view go through viewOnTouchListener to
 * mGesture, whose onFling finishes the activity.
 */
package com.tallenor.activity.others;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.ContextThemeWrapper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tallenor.R;
import com.tallenor.common.BaseActivity;

public class CommunicationActivity extends BaseActivity{
	private ViewGroup commonback;
	private FrameLayout phoneView;
	private TextView tv;
	private int slipDistance = 0;
	private int widthPixels;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initCommonParam(1, R.layout.others_communication, "口岸交流互动", null, null);
		widthPixels = getResources().getDisplayMetrics().widthPixels;
		// The swipe threshold scales with screen width; on a 1080-pixel-wide screen it is 108,
		// used both as the minimum distance in pixels and as the minimum horizontal velocity.
		slipDistance = widthPixels / 10;
		commonback = (ViewGroup) findViewById(R.otherscommunication.commonback);
		commonback.setOnTouchListener(viewOnTouchListener);
		phoneView = (FrameLayout) findViewById(R.otherscommunication.phone);
		phoneView.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View view) {
				String[] phoneNo = { "热线电话：400-000-0000" };
				dialog(phoneNo);
				return false;
			}
		});
		tv = (TextView) findViewById(R.otherscommunication.copytext);
		tv.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View arg0) {
				test();
				return false;
			}
		});
	}
	
	/**
	 * Each entry must contain a full-width colon, and the text after it becomes the tel: URI, e.g.
	 * 400-000-0000 from the hotline label. An entry without the colon throws
	 * ArrayIndexOutOfBoundsException. ACTION_CALL dials directly and needs the CALL_PHONE
	 * permission.
	 */
	protected void dialog(final String[] phoneArray) {
		AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom));
		builder.setTitle("拨打电话");
		builder.setItems(phoneArray, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				String numberString = phoneArray[whichButton];
				Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + numberString.split("：")[1]));
				startActivity(intent);
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	public Dialog test() {
		Dialog dialog = new AlertDialog.Builder(this).setTitle("提示").setNegativeButton("取消", null).setItems(new String[] { "复制" }, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						String string = tv.getText().toString();
						copy(string, getBaseContext());

						Toast.makeText(getBaseContext(), "文本已复制到粘贴板", 2000).show();
					}

				}).create();
		// Touching outside the dialog does not close it; only the cancel button or Back does.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		return dialog;
	}

	/**
	 * Uses the older android.text.ClipboardManager setText and stores the content with surrounding
	 * whitespace trimmed.
	 */
	public static void copy(String content, Context context) {
		ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		cmb.setText(content.trim());
	}
	//设置触摸事件，以滑动手势返回页面
		View.OnTouchListener viewOnTouchListener = new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// mGesture is declared below, but it is read only when a touch arrives, which is
				// after construction has set both fields.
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
					// A fling counts only if it moved right by more than slipDistance pixels and
					// its horizontal speed, in either direction, exceeds the same number.
					if (e2.getX() - e1.getX() > slipDistance && Math.abs(velocityX) > slipDistance) {
						finish();
					} 
				} catch (Exception e) {
				}
				return true;
			}
			
			@Override
			public boolean onDown(MotionEvent e) {
				// Returning true from onDown claims the gesture, so the detector keeps receiving
				// the moves that lead to onFling.
				return true;
			}
		});
}
