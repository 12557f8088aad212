/*
 * Shows a caller-supplied message above two buttons. The text and the buttons are bound in
 * onCreate, so both take effect only once the dialog is shown.
 */
package com.tallenor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.tallenor.R;

/**
 * 短信订制确认对话框：一条提示信息和"确定"、"取消"两个按钮，按钮事件由调用者设置
 */
public class MyOrderTipDialog extends Dialog {

	/**
	 * Kept only until onCreate copies it into the title view; there is no setter, so the text is
	 * fixed for each instance.
	 */
	private String message;
	private Button yesButton;
	private Button noButton;

	/**
	 * onCreate reads the message when the dialog is first shown.
	 */
	public MyOrderTipDialog(Context context, int themeResId, String message) {
		super(context, themeResId);
		this.message = message;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.order_tip_view);

		((TextView) findViewById(R.myordertipdialog.title)).setText(message);
		// Like the title, these lookups depend on the layout set just above.
		yesButton = (Button) findViewById(R.myordertipdialog.yesButton);
		noButton = (Button) findViewById(R.myordertipdialog.noButton);
	}

	/**
	 * 确定按钮。onCreate 之后才有值，所以要在 show() 之后调用。
	 */
	public Button getYesButton() {
		return yesButton;
	}

	/**
	 * 取消按钮。onCreate 之后才有值，所以要在 show() 之后调用。
	 */
	public Button getNoButton() {
		return noButton;
	}
}
