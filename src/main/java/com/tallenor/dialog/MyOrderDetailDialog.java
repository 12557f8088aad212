/*
 * Shows a dialog with a title and a body text, and closes it when its close image is touched. The
 * layout is set in onCreate. The text views are then filled from the fields, and the touch
 * listener is attached.
 */
package com.tallenor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallenor.R;

/**
 * 订单详情对话框
 */
public class MyOrderDetailDialog extends Dialog {

	public MyOrderDetailDialog(Context context) {
		super(context);
	}

	public MyOrderDetailDialog(Context context, int themeResId) {
		super(context, themeResId);
	}

	/**
	 * Only this constructor sets title and content. With the other two constructors, both fields
	 * are still null when onCreate runs.
	 */
	public MyOrderDetailDialog(Context context, int themeResId,
			String content, String title) {
		super(context, themeResId);
		this.content = content;
		this.title = title;
	}

	private String content;
	private String title;
	private TextView contentView;
	private ImageView closeButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// This must run before any findViewById call, because every view is looked up in this
		// layout.
		this.setContentView(R.layout.order_detail_view);

		((TextView) findViewById(R.orderdetailview.title)).setText(title);
		contentView = (TextView) findViewById(R.orderdetailview.content);
		// Two full-width spaces are put before the body to indent its first line. A null content
		// is shown as the text null after them.
		contentView.setText("　　" + content);

		closeButton = (ImageView) findViewById(R.orderdetailview.closeButton);
		closeButton.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Any touch event dismisses the dialog, including the first press. Returning false
				// leaves the event unconsumed.
				MyOrderDetailDialog.this.dismiss();

				return false;
			}
		});

	}
}
