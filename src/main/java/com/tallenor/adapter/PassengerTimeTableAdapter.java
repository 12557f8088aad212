/*
 * Shows timetable rows whose views open details on tap. A long route text is shortened, and
 * tapping it opens a dialog with the full text. A button opens a popup listing seat levels and
 * prices parsed from a JSON array held in another view of the same row. The constructor builds
 * that single popup and its list once; every button click replaces the list's adapter and shows
 * the popup centered over the parent recorded by the latest getView call.
 */
package com.tallenor.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.tallenor.R;
import com.tallenor.common.Lib;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class PassengerTimeTableAdapter extends SimpleAdapter {
	private Context context;
	private ListView priceListView;
	private ViewGroup popupView;
	private PopupWindow popupWindow;
	/**
	 * Screen size in pixels, read once in the constructor and used only to size the popup content.
	 */
	private int widthPixels;
	private int heightPixels;
	private ViewGroup myParent;

	public PassengerTimeTableAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from,
			int[] to) {
		super(context, data, resource, from, to);
		this.context = context;

		widthPixels = context.getResources().getDisplayMetrics().widthPixels;
		heightPixels = context.getResources().getDisplayMetrics().heightPixels;

		popupView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.passengertime_popup, null);
		FrameLayout popupContent = (FrameLayout) popupView.findViewById(R.id.gnm);
		// The content frame is the screen width minus Lib.dip2px(context, 50.0F) wide and the
		// screen height minus Lib.dip2px(context, 250.0F) tall.
		LinearLayout.LayoutParams params =
				new LinearLayout.LayoutParams(widthPixels - Lib.dip2px(context, 50.0F), heightPixels - Lib.dip2px(context, 250.0F));
		popupContent.setLayoutParams(params);
		// The window is focusable and fills the screen, and the close image set up below dismisses
		// it.
		popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		ImageView closeButton = (ImageView) popupView.findViewById(R.passengertimepopup.closeButton);
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		priceListView = (ListView) popupView.findViewById(R.passengertimepopup.listView);
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		// The parent is kept so that click handlers, which run later, have a view to anchor the
		// popup to.
		myParent = parent;
		final View view = super.getView(position, convertView, parent);

		TextView tv = (TextView) view.findViewById(R.passengertimelist.item1);
		final String arrivalTerminal = tv.getText().toString();
		// Texts longer than three characters are cut to two characters plus two dots: "ABCDE"
		// becomes "AB...CDE" after the insert, and substring(0, 4) then gives "AB..". Only those
		// rows get a click that shows the full text in a dialog.
		if (arrivalTerminal.length() > 3) {
			StringBuilder sb = new StringBuilder(arrivalTerminal);
			sb.insert(2, "...");
			tv.setText(sb.substring(0, 4));
			tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showHintDialog("航线", arrivalTerminal, "好");
				}
			});
		} else {
			// A recycled view may still carry the listener set for a longer text, so short rows
			// clear it.
			tv.setOnClickListener(null);
		}

		Button button = (Button) view.findViewById(R.passengertimelist.item6);
		final TextView price = (TextView) view.findViewById(R.passengertimelist.item0);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// item0 holds a JSON array text. Each element becomes a numbered row ("1、", "2、",
				// …) with its seatLevel and price, and optString supplies an empty string for an
				// absent key.
				JSONArray resultArray = JSONArray.fromObject(price.getText().toString());
				ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
				for (int i = 0; i < resultArray.size(); i++) {
					JSONObject mapObj = resultArray.getJSONObject(i);
					HashMap<String, Object> map = new HashMap<String, Object>();
					map.put("item1", (i + 1) + "、");
					map.put("item2", Lib.transferNullToString(mapObj.optString("seatLevel", ""), null));
					map.put("item3", Lib.transferNullToString(mapObj.optString("price", ""), null));
					listItem.add(map);
				}
				SimpleAdapter listItemAdapter = new SimpleAdapter(view.getContext(), listItem,
						R.layout.passenger_price_list, new String[] { "item1", "item2", "item3" }, new int[] {
								R.passengerpricelist.item1, R.passengerpricelist.item2, R.passengerpricelist.item3 });
				priceListView.setAdapter(listItemAdapter);
				popupWindow.showAtLocation(myParent, Gravity.CENTER, 0, 0);
			}
		});

		return view;
	}

	public void showHintDialog(String title, String message, String buttonString) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setNegativeButton(buttonString, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int which) {
				dialogInterface.dismiss();
			}
		});
		builder.create().show();

	}

}
