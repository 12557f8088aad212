/*
 * Lets the user pick a source city from a built-in list, either by searching with a keyword or by
 * choosing from cities picked before. onCreate sets the layout, then initView wires up the list,
 * the search field and two tab buttons, and initData parses the inline city JSON into mCityArray,
 * binds the adapter and reads the history keys from the "HISTORY_LOCATION" preferences. Typing
 * filters mCityArray and marks the match in red markup, while the right button shows only cities
 * whose ids are stored as history keys. Tapping a row returns cityName, province and cityId with
 * RESULT_OK, records the id in history and closes the screen.
 */
package com.tallenor.activity.office;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.tallenor.R;
import com.tallenor.adapter.PortApplyLocationListAdapter;
import com.tallenor.common.BaseActivity;

import java.util.ArrayList;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * 货源地选择Activity
 * @ClassName: PortApplyLocationActivity
 */
public class PortApplyLocationActivity extends BaseActivity implements View.OnClickListener {

	private ListView mListView;
	private EditText mEditText;
	private PortApplyLocationListAdapter mListAdapter;
	private Button mLeftButton;
	private Button mRightButton;// 历史
	private String portApplyLocChoosed;
	private ArrayList<CityData> mCityArray;
	private SharedPreferences historySharedPreference;
	private SharedPreferences.Editor editor;
	/**
	 * Snapshot of the history keys taken once in initData, so ids written through editor later
	 * only appear after the activity is created again.
	 */
	private String[] allHistoryIds;
	/**
	 * As written by this class, every value is an empty string, because the key alone carries the
	 * city id.
	 */
	private Map<String, String> historyMap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initCommonParam(1, R.layout.port_apply_location, "货源地选择", null, null);
		// initView must run first because initData sets the adapter on mListView, and the search
		// listener needs mListAdapter and mCityArray, which exist only after initData.
		initView();
		initData();
	}

	private void initView() {
		mListView = (ListView) findViewById(R.shipname.listView);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// The item is taken from the adapter's current data, so position refers to the
				// filtered or history list rather than to mCityArray.
				Intent it = new Intent();
				it.putExtra("cityName", ((CityData) parent.getAdapter()
						.getItem(position)).getCityName());
				it.putExtra("province", ((CityData) parent.getAdapter()
						.getItem(position)).getProvince());
				it.putExtra("cityId", ((CityData) parent.getAdapter()
						.getItem(position)).getCityNum());
				// The id is stored as a key with an empty value, so picking the same city again
				// keeps a single entry, and commit writes it synchronously before finish.
				setResult(RESULT_OK, it);
				// 将选中的城市记入历史
				editor.putString(((CityData) parent.getAdapter()
						.getItem(position)).getCityNum(), "");
				editor.commit();
				finish();
			}
		});

		mEditText = (EditText) findViewById(R.id.key_word);

		mEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String edit = s.toString();
				// Runs after every edit, so the list is rebuilt on each keystroke.
				notifyListDataChange(edit);
			}

		});
		mLeftButton = (Button) findViewById(R.id.left_button);
		mRightButton = (Button) findViewById(R.id.right_button);

		mLeftButton.setOnClickListener(this);
		mRightButton.setOnClickListener(this);
	}

	/**
	 * 按关键字过滤城市列表，并将匹配部分标红
	 */
	private void notifyListDataChange(String edit) {
		// Only the first occurrence is wrapped, because indexOf is used. For example, "大" in
		// "辽宁--大连" becomes "辽宁--<font color=\"red\">大</font>连". An empty keyword matches every
		// city and adds an empty font tag at the front. This changes displayContent on the shared
		// CityData objects themselves.
		ArrayList<CityData> datas = new ArrayList<CityData>();
		for (CityData cityData : mCityArray) {
			String displayContent = cityData.getProvince() + "--"
					+ cityData.getCityName();
			if (displayContent.contains(edit)) {
				String newString = displayContent.substring(0,
						displayContent.indexOf(edit))
						+ "<font color=\"red\">" + edit + "</font>"
						+ displayContent.substring(displayContent.indexOf(edit)
								+ edit.length());
				cityData.setDisplayContent(newString);
				datas.add(cityData);
			}
		}
		// The adapter gets a new list each time, and mCityArray stays the complete source for
		// later filters.
		mListAdapter.setData(datas);
		mListAdapter.notifyDataSetChanged();
	}

	/**
	 * 解析内置的城市列表
	 */
	private ArrayList<CityData> parseData() {

		mCityArray = new ArrayList<CityData>();
		String data = "[{'province':'辽宁','city_id':'21019','city_name':'沈阳'},{'province':'辽宁','city_id':'21029','city_name':'大连'},{'province':'辽宁','city_id':'21039','city_name':'鞍山'},{'province':'吉林','city_id':'22019','city_name':'长春'},{'province':'其他','city_id':'99999','city_name':'其他'},{'province':'黑龙江','city_id':'23019','city_name':'哈尔滨'},{'province':'内蒙古','city_id':'15019','city_name':'呼和浩特'},{'province':'辽宁','city_id':'21059','city_name':'本溪'},{'province':'辽宁','city_id':'21049','city_name':'抚顺'},{'province':'辽宁','city_id':'21099','city_name':'阜新'},{'province':'辽宁','city_id':'21089','city_name':'营口'},{'province':'辽宁','city_id':'21079','city_name':'锦州'},{'province':'辽宁','city_id':'21089','city_name':'营口'},{'province':'辽宁','city_id':'21069','city_name':'丹东'},{'province':'吉林','city_id':'22099','city_name':'白城'},{'province':'吉林','city_id':'22069','city_name':'白山'},{'province':'吉林','city_id':'22059','city_name':'通化'},{'province':'吉林','city_id':'22049','city_name':'辽源'},{'province':'吉林','city_id':'22039','city_name':'四平'},{'province':'吉林','city_id':'22089','city_name':'图们'},{'province':'吉林','city_id':'22079','city_name':'珲春'},{'province':'内蒙古','city_id':'15069','city_name':'满洲里'},{'province':'内蒙古','city_id':'15059','city_name':'二连'},{'province':'内蒙古','city_id':'15049','city_name':'赤峰'},{'province':'内蒙古','city_id':'15039','city_name':'乌海'},{'province':'内蒙古','city_id':'15029','city_name':'包头'},{'province':'内蒙古','city_id':'15079','city_name':'呼伦贝尔盟'},{'province':'内蒙古','city_id':'15099','city_name':'兴安盟'},{'province':'内蒙古','city_id':'15109','city_name':'乌兰察布盟'},{'province':'内蒙古','city_id':'15119','city_name':'巴彦淖尔'},{'province':'内蒙古','city_id':'15139','city_name':'阿拉善盟'},{'province':'内蒙古','city_id':'15149','city_name':'锡林郭勒盟'},{'province':'内蒙古','city_id':'15050','city_name':'通辽'},{'province':'内蒙古','city_id':'15060','city_name':'鄂尔多斯'},{'province':'黑龙江','city_id':'23099','city_name':'七台河'},{'province':'黑龙江','city_id':'23089','city_name':'佳木斯'},{'province':'黑龙江','city_id':'23079','city_name':'伊春'},{'province':'黑龙江','city_id':'23069','city_name':'大庆'},{'province':'黑龙江','city_id':'23059','city_name':'双鸭山'},{'province':'黑龙江','city_id':'23049','city_name':'鹤岗'},{'province':'黑龙江','city_id':'23039','city_name':'鸡西'},{'province':'黑龙江','city_id':'23029','city_name':'齐齐哈尔'},{'province':'辽宁','city_id':'21149','city_name':'葫芦岛'},{'province':'辽宁','city_id':'21139','city_name':'朝阳'},{'province':'辽宁','city_id':'21129','city_name':'铁岭'},{'province':'辽宁','city_id':'21119','city_name':'盘锦'},{'province':'辽宁','city_id':'21109','city_name':'辽阳'},{'province':'吉林','city_id':'22179','city_name':'松原'},{'province':'吉林','city_id':'22109','city_name':'延边'},{'province':'吉林','city_id':'22189','city_name':'延吉'},{'province':'黑龙江','city_id':'23159','city_name':'大兴安岭'},{'province':'黑龙江','city_id':'23149','city_name':'绥化'},{'province':'黑龙江','city_id':'23109','city_name':'牡丹江'},{'province':'黑龙江','city_id':'23119','city_name':'黑河'}]";
		// The literal is an array of objects with the keys province, city_id and city_name.
		JSONArray jsonArray = JSONArray.fromObject(data);

		for (int i = 0, len = jsonArray.size(); i < len; i++) {
			CityData city = new CityData();
			JSONObject obj = jsonArray.getJSONObject(i);
			// A missing key leaves its field null, and string concatenation then prints "null" in
			// the display text.
			if (obj.has("province")) {
				city.setProvince(obj.getString("province"));
			}
			if (obj.has("city_id")) {
				city.setCityId(obj.getString("city_id"));
			}
			if (obj.has("city_name")) {
				city.setCityName(obj.getString("city_name"));
			}
			city.setDisplayContent(city.getProvince() + "--"
					+ city.getCityName());

			mCityArray.add(city);
		}

		// The same list object is kept in mCityArray and handed to the adapter, so both refer to
		// the same CityData instances.
		return mCityArray;
	}

	private void initData() {
		ArrayList<CityData> cityData = parseData();
		mListAdapter = new PortApplyLocationListAdapter(this, cityData);
		mListView.setAdapter(mListAdapter);

		historySharedPreference = getSharedPreferences("HISTORY_LOCATION",
				Context.MODE_PRIVATE);
		editor = historySharedPreference.edit();
		// The unchecked cast works here only because this class stores nothing but string values
		// in this preference file.
		historyMap = (Map<String, String>) historySharedPreference.getAll();
		// History order follows the map's key iteration, not the order in which cities were
		// picked.
		allHistoryIds = historyMap
				.keySet().toArray(new String[historyMap.size()]);
	}

	/**
	 * A non-static inner class, so each instance holds a reference to the activity. getCityNum is
	 * the getter that pairs with setCityId.
	 */
	public class CityData {
		private String province;
		private String cityId;
		private String cityName;
		private String displayContent;

		public String getDisplayContent() {
			return displayContent;
		}

		public void setDisplayContent(String displayContent) {
			this.displayContent = displayContent;
		}

		public String getProvince() {
			return province;
		}

		public void setProvince(String province) {
			this.province = province;
		}

		public String getCityNum() {
			return cityId;
		}

		public void setCityId(String cityId) {
			this.cityId = cityId;
		}

		public String getCityName() {
			return cityName;
		}

		public void setCityName(String cityName) {
			this.cityName = cityName;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Switches back to search mode and reapplies the current keyword, which restores the
		// filtered view and its red markup.
		case R.id.left_button:
			mLeftButton
					.setBackgroundResource(R.drawable.commonleftchoosebutton2);
			mRightButton
					.setBackgroundResource(R.drawable.commonmidchoosebutton);
			// ARGB values: opaque white text on the selected tab and opaque black on the other.
			mLeftButton.setTextColor(0xffffffff);
			mRightButton.setTextColor(0xff000000);
			mEditText.setVisibility(View.VISIBLE);
			notifyListDataChange(mEditText.getText().toString());
			break;

		case R.id.right_button:
			mLeftButton.setBackgroundResource(R.drawable.commonmidchoosebutton);
			mRightButton
					.setBackgroundResource(R.drawable.commonleftchoosebutton2);
			mLeftButton.setTextColor(0xff000000);
			mRightButton.setTextColor(0xffffffff);
			// INVISIBLE hides the search field but keeps its layout space, so the list does not
			// shift.
			mEditText.setVisibility(View.INVISIBLE);

			// 只显示历史记录中的城市
			ArrayList<CityData> cityArray = new ArrayList<CityData>();

			// For each history id, the first city with an equal id is added. Ids that are not in
			// the built-in list are skipped, and the list is shown in history-key order.
			for (String cityid : allHistoryIds) {
				for (CityData data : mCityArray) {
					if (data.getCityNum().equals(cityid)) {
						// Resets the plain text to remove any red markup left over from an earlier
						// search.
						data.setDisplayContent(data.getProvince() + "--"
								+ data.getCityName());
						cityArray.add(data);
						break;
					}
				}

			}

			mListAdapter.setData(cityArray);
			mListAdapter.notifyDataSetChanged();
			break;

		}

	}
}
