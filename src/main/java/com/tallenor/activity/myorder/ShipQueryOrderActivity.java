/*
 * Shows the ship-movement layout titled 船舶动态 through initCommonParam, with no back listener or
 * other logic.
 */
package com.tallenor.activity.myorder;

import android.os.Bundle;

import com.tallenor.R;
import com.tallenor.common.BaseActivity;

public class ShipQueryOrderActivity extends BaseActivity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initCommonParam(1, R.layout.ship_query_order, "船舶动态", null, null);
	}
}
