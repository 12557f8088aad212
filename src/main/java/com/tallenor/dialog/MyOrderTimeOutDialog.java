/*
 * Inflates order_timeout_view when the dialog is first shown and exposes its three buttons so the
 * caller can attach listeners. All three fields stay null until onCreate runs.
 */
package com.tallenor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;

import com.tallenor.R;

/**
 * 订制验证过期对话框：重新验证本号码（button1）、关闭（button2）、更换号码（button3），
 * 按钮事件由调用者设置
 */
public class MyOrderTimeOutDialog extends Dialog {

	private Button button1;
	private Button button2;
	private Button button3;

	/**
	 * themeResId is passed to Dialog unchanged and picks the dialog's style.
	 */
	public MyOrderTimeOutDialog(Context context, int themeResId) {
		super(context, themeResId);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// The content must be set before the findViewById calls, or they return null.
		this.setContentView(R.layout.order_timeout_view);

		button1 = (Button) findViewById(R.myordertimeoutdialog.button1);
		button2 = (Button) findViewById(R.myordertimeoutdialog.button2);
		button3 = (Button) findViewById(R.myordertimeoutdialog.button3);
	}

	/**
	 * 重新验证按钮。onCreate 之后才有值，所以要在 show() 之后调用。
	 */
	public Button getButton1() {
		return button1;
	}

	/**
	 * 关闭按钮。onCreate 之后才有值，所以要在 show() 之后调用。
	 */
	public Button getButton2() {
		return button2;
	}

	/**
	 * 更换号码按钮。onCreate 之后才有值，所以要在 show() 之后调用。
	 */
	public Button getButton3() {
		return button3;
	}
}
