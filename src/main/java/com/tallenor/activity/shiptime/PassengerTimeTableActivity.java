/*
 * Shows a passenger ship departure timetable for today, tomorrow or the day after, with one tab
 * button per day. At creation it derives, from a single Date, a month-day label and a yyyy-MM-dd
 * request value for each of the three days, then queries "/other/queryshipservice" for today. Each
 * tab restyles all three buttons, retitles the screen, hides and clears the table, and re-executes
 * the one shared CommonTask with that day's leaveDt. The onTaskSucess override turns the JSON
 * reply into rows for the list. A phone icon opens a dialog that dials the chosen number.
 */
package com.tallenor.activity.shiptime;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tallenor.R;
import com.tallenor.adapter.PassengerTimeTableAdapter;
import com.tallenor.common.Lib;
import com.tallenor.common.ShipTimeBaseActivity;
import com.tallenor.task.CommonTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class PassengerTimeTableActivity extends ShipTimeBaseActivity {

	private CommonTask commonTask;
	private ListView listView;
	private int widthPixels;
	private int heightPixels;
	private PopupWindow popupWindow;
	private ViewGroup popupView;
	private LinearLayout linearTable;
	private ImageView telView;
	private String todayString;
	private String tomorrowString;
	private String tAftertString;
	/**
	 * Set to "left", "mid" or "right" by the tab listeners to record the last chosen day; starts
	 * as "left" to match the today query made in onCreate.
	 */
	private String selectTab = "left";
	private Button leftButton;
	private Button midButton;
	private Button rightButton;
	private TextView titleName;
	/**
	 * The param* strings use yyyy-MM-dd and are sent as leaveDt; the matching non-param strings
	 * are only for the title.
	 */
	private String paramTodayString;
	private String paramTomorrowString;
	private String paramTAftertString;
	/**
	 * Captured once when the activity is constructed, so all three days stay fixed even if the
	 * screen is left open past midnight.
	 */
	Date date=new Date();
    Date newDate=new Date();
    Calendar calendar = new GregorianCalendar();
    /**
     * Formats dates as month-day labels for the title; both formatters use the default locale and
     * time zone.
     */
    SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
    SimpleDateFormat paramFormat = new SimpleDateFormat("yyyy-MM-dd");
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Screen size in pixels, used only to size the popup below.
		widthPixels = this.getResources().getDisplayMetrics().widthPixels;
		heightPixels = this.getResources().getDisplayMetrics().heightPixels;
		
		initCommonParam(2, R.layout.shiptime_passenger_timetable, "客 运 船 期", backButtonOnClickListener, null);
		initBottomMeu(2);
		
		// The popup is sized to the screen minus 50 dp in width and 250 dp in height, converted by
		// Lib.dip2px; its close button only dismisses it.
		popupView = (ViewGroup)LayoutInflater.from(this).inflate(R.layout.passengertime_tel_popup, null);
		Button popupCloseButton = (Button) popupView	.findViewById(R.passengertelpopup.searchButton);
		popupCloseButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				popupWindow.dismiss();
			}
		});
		popupWindow = new PopupWindow(popupView,widthPixels-Lib.dip2px(this, 50.0F),heightPixels-Lib.dip2px(this, 250.0F));
		// A background drawable is set so the outside-touch setting can dismiss the window.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true); 
		
		todayString = format.format(date);
		paramTodayString = paramFormat.format(date);
		// Calendar.add rolls across month and year ends, e.g. 31 Dec plus one gives 1 Jan of the
		// next year.
		calendar.setTime(date);
		calendar.add(Calendar.DAY_OF_MONTH, 1);
        newDate=calendar.getTime();
        tomorrowString = format.format(newDate);
        paramTomorrowString = paramFormat.format(newDate);
        // Reset to the base date before adding 2, otherwise the third day would be base plus 3.
        calendar.setTime(date);
		calendar.add(Calendar.DAY_OF_MONTH, 2);
        newDate=calendar.getTime();
        tAftertString = format.format(newDate);
        paramTAftertString = paramFormat.format(newDate);
        
	
		telView = (ImageView)findViewById(R.passengertimetable.telView);
		telView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Each entry must contain the full-width colon "：", because dialog() dials the
				// text after it.
				final String[] param = new String[]{"订票电话：0000-00000001","订票电话：0000-00000002","售票营销：0000-00000003","车辆安检售票：0000-00000004","行李托运办理：0000-00000005"};
            	dialog(param);
			}
		});
        
		leftButton = (Button)findViewById(R.passengertimetable.leftButton);
        leftButton.setOnClickListener(leftButtonOnClickListener);
        
        midButton = (Button)findViewById(R.passengertimetable.midButton);
        midButton.setOnClickListener(midButtonOnClickListener);
        
        rightButton = (Button)findViewById(R.passengertimetable.rightButton);
        rightButton.setOnClickListener(rightButtonOnClickListener);
        
        titleName = (TextView)findViewById(R.passengertimetable.titleName);
        // Title starts on today to match the left tab and the first query below.
        titleName.setText("出港时刻表（"+todayString+"）");
        
        linearTable = (LinearLayout)findViewById(R.passengertimetable.dataTable);
        // Kept invisible until a successful response makes it visible again.
        linearTable.setVisibility(View.INVISIBLE);
        listView = (ListView)findViewById(R.passengertimetable.listView);
        
        // One task instance is reconfigured and re-executed by onCreate and every tab listener.
        commonTask = new CommonTask(this, true);
		setWaitingString("请等待...");
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("leaveDt", paramTodayString);
		commonTask.setModelName("/other/queryshipservice");
		commonTask.setParamMap(paramMap);
		commonTask.execute();
	}

View.OnClickListener backButtonOnClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Goes back to the passenger main screen and finishes this one so it is not left on
			// the back stack.
			jumpTo(PassengerMainActivity.class);
			PassengerTimeTableActivity.this.finish();
		}
	};
	
	
	View.OnClickListener leftButtonOnClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Selected tab uses the commonmidchoosebutton2 background with white text, the other
			// two the plain background with black text; the mid and right listeners below follow
			// the same pattern for tomorrow and the day after.
			leftButton.setBackgroundResource(R.drawable.commonmidchoosebutton2);
			leftButton.setTextColor(Color.rgb(255, 255, 255));
			midButton.setBackgroundResource(R.drawable.commonmidchoosebutton);
			midButton.setTextColor(Color.rgb(0, 0, 0));
			rightButton.setBackgroundResource(R.drawable.commonmidchoosebutton);
			rightButton.setTextColor(Color.rgb(0, 0, 0));
			selectTab = "left";
			titleName.setText("出港时刻表（"+todayString+"）");
			linearTable.setVisibility(View.INVISIBLE);
			// Clears the previous day's rows so they are not shown while the new query runs or
			// after it fails.
			listView.setAdapter(null);
			Map<String, Object> paramMap = new HashMap<String, Object>();
			paramMap.put("leaveDt", paramTodayString);
			commonTask.setModelName("/other/queryshipservice");
			commonTask.setParamMap(paramMap);
			commonTask.execute();
		}
	};
	
	View.OnClickListener midButtonOnClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			leftButton.setBackgroundResource(R.drawable.commonmidchoosebutton);
			leftButton.setTextColor(Color.rgb(0, 0, 0));
			midButton.setBackgroundResource(R.drawable.commonmidchoosebutton2);
			midButton.setTextColor(Color.rgb(255, 255, 255));
			rightButton.setBackgroundResource(R.drawable.commonmidchoosebutton);
			rightButton.setTextColor(Color.rgb(0, 0, 0));
			selectTab = "mid";
			titleName.setText("出港时刻表（"+tomorrowString+"）");	
			linearTable.setVisibility(View.INVISIBLE);
			listView.setAdapter(null);
			Map<String, Object> paramMap = new HashMap<String, Object>();
			paramMap.put("leaveDt", paramTomorrowString);
			commonTask.setModelName("/other/queryshipservice");
			commonTask.setParamMap(paramMap);
			commonTask.execute();
		}
	};
	
	View.OnClickListener rightButtonOnClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			leftButton.setBackgroundResource(R.drawable.commonmidchoosebutton);
			leftButton.setTextColor(Color.rgb(0, 0, 0));
			midButton.setBackgroundResource(R.drawable.commonmidchoosebutton);
			midButton.setTextColor(Color.rgb(0, 0, 0));
			rightButton.setBackgroundResource(R.drawable.commonmidchoosebutton2);
			rightButton.setTextColor(Color.rgb(255, 255, 255));
			selectTab = "right";
			titleName.setText("出港时刻表（"+tAftertString+"）");	
			linearTable.setVisibility(View.INVISIBLE);
			listView.setAdapter(null);
			Map<String, Object> paramMap = new HashMap<String, Object>();
			paramMap.put("leaveDt", paramTAftertString);
			commonTask.setModelName("/other/queryshipservice");
			commonTask.setParamMap(paramMap);
			commonTask.execute();
		}
	};
	
	@Override
	public void onTaskSucess(String tag, String result) {
		// The reply must hold "status" and "results" keys; json-lib's getString throws if either
		// is missing.
		JSONObject jsonObject = JSONObject.fromObject(result);
		String returnStatus = jsonObject.getString("status");
		String returnResult = jsonObject.getString("results");
		// Any status other than "OK" only shows a no-data hint, leaving the table hidden and the
		// list empty as the tab listener left them.
		if("OK".equals(returnStatus)){
			linearTable.setVisibility(View.VISIBLE);
			JSONArray resultArray = JSONArray.fromObject(returnResult);
			JSONObject mapObj;
			ArrayList<HashMap<String, Object>> dataListItem = new ArrayList<HashMap<String, Object>>();
			for (int i = 0; i < resultArray.size(); i++) {
				mapObj = resultArray.getJSONObject(i);
				HashMap<String, Object> map = new HashMap<String, Object>();

				// Each field falls back to "" when absent, then passes through
				// Lib.transferNullToString; the departure and arrival times in item3 and item5 are
				// also reduced by Lib.getDateMinFromFullDate.
				map.put("item0", Lib.transferNullToString(mapObj.optString("ticketPrice", ""), null));
				map.put("item1", Lib.transferNullToString(mapObj.optString("arrivalTerminal", ""), null));
				map.put("item2", Lib.transferNullToString(mapObj.optString("shipName", ""), null));
				map.put("item3", Lib.getDateMinFromFullDate(Lib.transferNullToString(mapObj.optString("leaveDt", ""), null)));
				map.put("item4", Lib.transferNullToString(mapObj.optString("costTime", ""), null));
				map.put("item5", Lib.getDateMinFromFullDate(Lib.transferNullToString(mapObj.optString("arrivalDt", ""), null)));
				dataListItem.add(map);
			}
	
				// The key array and the view-id array pair up by position, so item0 fills
				// R.passengertimelist.item0 and so on; both must keep the same order.
				PassengerTimeTableAdapter listItemAdapter = new PassengerTimeTableAdapter(this,
						dataListItem,
						R.layout.passenger_timetable_list,
						new String[] { "item0", "item1", "item2", "item3","item4","item5" },
						new int[] { R.passengertimelist.item0,R.passengertimelist.item1,R.passengertimelist.item2,
								R.passengertimelist.item3,R.passengertimelist.item4,R.passengertimelist.item5 });
				listView.setAdapter(listItemAdapter);
		}else{
			showHintDialog("提示", "暂无数据！", "关闭");
		}

	}
	/**
     * 打开拨号对话框
     */
    protected void dialog(final String[] param) {
    	// Wraps the activity in the AlertDialogCustom style so the builder's dialog takes that
    	// theme.
    	ContextThemeWrapper ctw = new ContextThemeWrapper(this,R.style.AlertDialogCustom);
        AlertDialog.Builder builder = new AlertDialog.Builder(ctw);
        builder.setTitle("订票电话");
        builder.setItems(param, new DialogInterface.OnClickListener() {
            
            @Override
            public void onClick(DialogInterface dialog, int which) {
            	// For "订票电话：0000-00000001", splitting on "：" gives "0000-00000001" at index 1, so
            	// the URI becomes tel:0000-00000001; an entry without that colon would throw
            	// ArrayIndexOutOfBoundsException.
            	String numberString = param[which];
            	// ACTION_CALL starts the call straight away instead of opening the dialer, which
            	// needs the CALL_PHONE permission.
            	Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + numberString.split("：")[1]));
                startActivity(intent);
            }
        });
        // Cancel only closes the dialog without dialing.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
	
}
