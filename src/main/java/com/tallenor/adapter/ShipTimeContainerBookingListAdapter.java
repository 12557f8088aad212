/*
 * Adds nothing of its own. Every row gets ContainerOutListAdapter's alternating colours over
 * ordinary SimpleAdapter binding.
 */
package com.tallenor.adapter;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * 集装箱订舱查询结果列表的adapter：奇偶行不同底色（同ContainerOutListAdapter）。
 */
public class ShipTimeContainerBookingListAdapter extends ContainerOutListAdapter {

	public ShipTimeContainerBookingListAdapter(Context context,
			List<? extends Map<String, ?>> data, int resource, String[] from,
			int[] to) {
		super(context, data, resource, from, to);
	}
}
