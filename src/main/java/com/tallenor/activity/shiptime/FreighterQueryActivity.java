/*
 * Lets the user search carriers by text and pick one, returning the choice to the calling screen.
 * A query goes to the /other/querycarrier model under the key carrier on every edit of the text
 * field and on each tap of the search icon, both paths reusing the single CommonTask. onTaskSucess
 * parses the JSON reply into two-column rows, and tapping one returns the carrier id and name with
 * result code 2 and finishes the screen. onStop sets the task's cancel flag, and hideKeyboard is
 * overridden to close the soft keyboard of the focused view.
 */
package com.tallenor.activity.shiptime;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.tallenor.R;
import com.tallenor.common.Lib;
import com.tallenor.common.RoundListView;
import com.tallenor.common.ShipTimeBaseActivity;
import com.tallenor.task.CommonTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class FreighterQueryActivity extends ShipTimeBaseActivity {

	private ImageView queryButton;
	private RoundListView listView;
	private EditText queryEdit;
	private CommonTask commonTask;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 初始化自定义部分内容
		initCommonParam(2, R.layout.shiptime_freighter, "选择承运人",null,null);
		//初始化底部菜单项
		initBottomMeu(1);
		initBackGesture();
		listView = (RoundListView)findViewById(R.shiptimefreighter.listView);
		queryEdit = (EditText)findViewById(R.shiptimefreighter.queryEdit);
		// Every keystroke, paste or deletion fires a new query with the whole current text, so
		// typing "ab" sends "a" and then "ab"; unlike the destination port screen, the text is not
		// upper-cased.
		queryEdit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				Map<String,String> paramMap = new HashMap<String,String>();
				paramMap.put("carrier", s.toString());
				commonTask.setModelName("/other/querycarrier");
				commonTask.setParamMap(paramMap);
				commonTask.execute();
			}
			
			// Only onTextChanged does work; the other two callbacks are required by TextWatcher
			// and left empty.
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		
		queryButton = (ImageView)findViewById(R.shiptimefreighter.queryButton);
		queryButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The button path hides the keyboard first, then sends the same query as the
				// watcher using the field's current text.
				hideKeyboard();// 隐藏虚拟键盘
				Map<String,String> paramMap = new HashMap<String,String>();
				paramMap.put("carrier", queryEdit.getText().toString());
				commonTask.setModelName("/other/querycarrier");
				commonTask.setParamMap(paramMap);
				commonTask.execute();
			}	
		});
		// Assigned after both listeners are attached; they fire only on user input after onCreate
		// returns, by which time this field is set.
		commonTask = new CommonTask(this,false);	
	}
	
	@Override
	public void onTaskSucess(String tag, String result) {
		JSONObject jsonObject = JSONObject.fromObject(result);
		String returnStatus = jsonObject.getString("status");
		String returnResult = jsonObject.getString("results");
		// Any status other than exactly "OK" goes to the else branch and is reported as no
		// matching carrier.
		if("OK".equals(returnStatus)) {
			JSONArray carrierArray = JSONArray.fromObject(returnResult);
			ArrayList<HashMap<String,Object>> listItem = new ArrayList<HashMap<String,Object>>();
			for(int i=0;i<carrierArray.size();i++) {
				JSONObject mapObj = carrierArray.getJSONObject(i);
				HashMap<String,Object> map = new HashMap<String,Object>();
				// The id and name are stored under item1 and item2, which the adapter binds by
				// position to the freightlist views of the same names.
				map.put("item1", Lib.transferNullToString(mapObj.optString("carrierId", ""), null));
				map.put("item2", Lib.transferNullToString(mapObj.optString("carrierName", ""), null));
				listItem.add(map);
			}
			SimpleAdapter listItemAdapter = new SimpleAdapter(this,listItem,R.layout.freighter_list,
					new String[] {"item1","item2"},
					new int[]{R.freightlist.item1,R.freightlist.item2}
					);	
			listView.setVisibility(View.VISIBLE);
			listView.setAdapter(listItemAdapter);// 添加并且显示
			Lib.setListViewHeightBasedOnChildren(listView);// 动态设置listview高度
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id)
				{
					TextView carrierIdView = (TextView)view.findViewById(R.freightlist.item1);
					// This reads the view filled from carrierName, and its text is returned under
					// the extra key personName.
					TextView personNameView = (TextView)view.findViewById(R.freightlist.item2);
					Intent intent = new Intent();
					intent.putExtra("carrierId", carrierIdView.getText().toString());
					intent.putExtra("personName", personNameView.getText().toString());
					// Result code 2, with the extras carrierId and personName.
					setResult(2,intent);
					finish();
				}
			});
		} else {
			listView.setVisibility(View.INVISIBLE);
			// Clearing the adapter stops rows from an earlier search staying tappable after a
			// failed one.
			listView.setAdapter(null);	
			showHintDialog("提示","没有相关承运人!","确定");
		}	
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Sets the cancel flag on the shared task when the screen leaves view.
		commonTask.setCancelFlag(true);
	}
	
	@Override
	protected void hideKeyboard() {
      // Uses the focused view's window token; if nothing has focus or the input manager is
      // unavailable, the call is skipped instead of failing.
      View v = getCurrentFocus();
      InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
      if (imm != null && v != null) {
          // HIDE_NOT_ALWAYS leaves the keyboard up if it had been forced open explicitly.
          imm.hideSoftInputFromWindow(v.getWindowToken(),
          InputMethodManager.HIDE_NOT_ALWAYS);
      }
  }
}
