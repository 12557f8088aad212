/*
 * Shows the details of one company from the JSON object passed in the "results" intent extra,
 * filling six text views with name, category, address, phone, main business and description. A tap
 * on the outer layout closes the screen. The call button offers each space-separated phone number
 * in a dialog and dials the one chosen.
 */
package com.tallenor.activity.port114;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallenor.R;
import com.tallenor.common.BaseActivity;
import com.tallenor.common.Lib;

import net.sf.json.JSONObject;

public class NetPort114InfoActivity extends BaseActivity{

	/**
	 * 外面包的 layout
	 */
	private ViewGroup commonback;
		
	/**
	 * 滑动距离
	 */
	private int slipDistance = 0;
	private int widthPixels;
	/**
	 * 返回的结果
	 */
	private String returnResult;
	
	private JSONObject returnJsonObject;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		initCommonParam(2, R.layout.netport_info_114, "港 航 114", null, null);
		
		returnResult = getIntent().getStringExtra("results");
		// The whole screen is built from this object; each field below is read with optString, so
		// a missing key yields an empty string instead of an exception.
		returnJsonObject = JSONObject.fromObject(returnResult);

		widthPixels=this.getResources().getDisplayMetrics().widthPixels;
		slipDistance = widthPixels / 10;
		
		commonback = (ViewGroup)findViewById(R.netport114.commonback);
		commonback.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		TextView nameTextView = (TextView)findViewById(R.netportinfo114.name);
		nameTextView.setText(Lib.transferNullToString(returnJsonObject.optString("companyName", ""), "暂无所需信息"));
		TextView catNameTextView = (TextView)findViewById(R.netportinfo114.catName);
		catNameTextView.setText(Lib.transferNullToString(returnJsonObject.optString("catName", ""), "暂无所需信息"));
		TextView addressTextView = (TextView)findViewById(R.netportinfo114.address);
		addressTextView.setText(Lib.transferNullToString(returnJsonObject.optString("address", ""), "暂无所需信息"));
		// Kept final so the click handler below can compare it with the same fallback text passed
		// here, and skip the dialog when that fallback is what was shown.
		final String phoneNum = Lib.transferNullToString(returnJsonObject.optString("phone", ""), "暂无所需信息");
		TextView telNumTextView = (TextView)findViewById(R.netportinfo114.telNum);
		telNumTextView.setText(phoneNum);
		TextView bussinessTextView = (TextView)findViewById(R.netportinfo114.bussiness);
		bussinessTextView.setText(Lib.transferNullToString(returnJsonObject.optString("mainBusiness", ""), "暂无所需信息"));
		TextView infoTextView = (TextView)findViewById(R.netportinfo114.info);
		infoTextView.setText(Lib.transferNullToString(returnJsonObject.optString("departDesc", ""), "暂无所需信息"));
		
		LinearLayout doTelButton = (LinearLayout)findViewById(R.netportinfo114.doTel);
		doTelButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (!"暂无所需信息".equals(phoneNum)) {
					// Splits on single spaces: "0571-1 0571-2" gives two dialog entries, while two
					// spaces in a row would add an empty entry.
					String[] phoneArray = phoneNum.split(" ");
					dialog(phoneArray);
				}
			}
		});
	}
	
		protected void dialog(final String[] phoneArray) {
		    AlertDialog.Builder builder = new AlertDialog.Builder(NetPort114InfoActivity.this);
		    builder.setTitle("拨打电话\n联系我们时，请说是在'壹港通'上看到的，谢谢！");

		   builder.setItems(phoneArray, new DialogInterface.OnClickListener() {

		        @Override
		        public void onClick(DialogInterface dialog, int which) {
		            String number = phoneArray[which];
		            // ACTION_CALL places the call at once instead of opening the dialer with the
		            // number filled in.
		            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
		                    + number));
		            startActivity(intent);
		        }
		   });
		   
		   // Cancel only dismisses the dialog; the screen stays open.
		   builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

		       @Override
		       public void onClick(DialogInterface dialog, int which) {
		           dialog.dismiss();
		       }
		   });
		   AlertDialog dialog = builder.create();
		   dialog.show();
	}
}
