/*
 * Shows the basic details of one ship from a JSON object passed in the "results" extra, filling
 * one text view per field. Missing keys display as an empty string through optString's "" default.
 * The nation view joins the CN and EN values with three spaces between them. Tapping the bottom
 * line image closes the screen with an in-from-bottom, out-to-up animation.
 */
package com.tallenor.activity.portdynamic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallenor.R;
import com.tallenor.common.Lib;
import com.tallenor.common.PortDynamicBaseActivity;

import net.sf.json.JSONObject;

public class ShipBaseInfoActivity extends PortDynamicBaseActivity {

	private String returnResult;
	/**
	 * Parsed in onCreate with JSONObject.fromObject, so the "results" extra must be JSON object
	 * text.
	 */
	private JSONObject returnJsonObject;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		initCommonParam(3, R.layout.ship_baseinfo, "船 舶 基 本 信 息", null, null);
		initBackGesture();
		
		Intent returnIntent = getIntent();
		returnResult = returnIntent.getStringExtra("results");
		
		returnJsonObject = JSONObject.fromObject(returnResult);
		
		// Works as the close control for this screen through the click listener below.
		ImageView bottomLine = (ImageView) this.findViewById(R.shipBaseInfo.shipbottomline);
		
		bottomLine.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// finish comes first; overridePendingTransition then replaces the default exit
				// animation for this close.
				finish();
				overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_up);
			}
		});
		
		((TextView)findViewById(R.shipBaseInfo.shipNameEn)).setText(Lib.transferNullToString(returnJsonObject.optString("shipNameEn", ""), null));
		((TextView)findViewById(R.shipBaseInfo.shipNameCn)).setText(Lib.transferNullToString(returnJsonObject.optString("shipNameCn", ""), null));
		((TextView)findViewById(R.shipBaseInfo.impVoyageNo)).setText(Lib.transferNullToString(returnJsonObject.optString("impVoyageNo", ""), null));
		((TextView)findViewById(R.shipBaseInfo.expVoyageNo)).setText(Lib.transferNullToString(returnJsonObject.optString("expVoyageNo", ""), null));
		((TextView)findViewById(R.shipBaseInfo.vslCd)).setText(Lib.transferNullToString(returnJsonObject.optString("vslCd", ""), null));
		((TextView)findViewById(R.shipBaseInfo.shipCallSign)).setText(Lib.transferNullToString(returnJsonObject.optString("shipCallSign", ""), null));
		((TextView)findViewById(R.shipBaseInfo.mmsi)).setText(Lib.transferNullToString(returnJsonObject.optString("mmsi", ""), null));
		((TextView)findViewById(R.shipBaseInfo.shipNation)).setText(Lib.transferNullToString(returnJsonObject.optString("shipNationCN", ""), null)+"   "+Lib.transferNullToString(returnJsonObject.optString("shipNationEN", ""), null));
		((TextView)findViewById(R.shipBaseInfo.shipLoa)).setText(Lib.transferNullToString(returnJsonObject.optString("shipLoa", ""), null));
		((TextView)findViewById(R.shipBaseInfo.shipBeam)).setText(Lib.transferNullToString(returnJsonObject.optString("shipBeam", ""), null));
		((TextView)findViewById(R.shipBaseInfo.shipType)).setText(Lib.transferNullToString(returnJsonObject.optString("shipType", ""), null));
		((TextView)findViewById(R.shipBaseInfo.shipDwt)).setText(Lib.transferNullToString(returnJsonObject.optString("shipDwt", ""), null));
		((TextView)findViewById(R.shipBaseInfo.shipGrt)).setText(Lib.transferNullToString(returnJsonObject.optString("shipGrt", ""), null));
		((TextView)findViewById(R.shipBaseInfo.shipNrt)).setText(Lib.transferNullToString(returnJsonObject.optString("shipNrt", ""), null));
		((TextView)findViewById(R.shipBaseInfo.buildDt)).setText(Lib.transferNullToString(returnJsonObject.optString("buildDt", ""), null));
	}
	
}
