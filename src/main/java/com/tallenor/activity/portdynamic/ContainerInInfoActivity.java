/*
 * Shows a list of inbound containers that another screen passes in as JSON array text under the
 * "results" intent extra. onCreate parses that text, puts the container count in the header, turns
 * each array element into a map of display strings, and binds the maps to the ListView through
 * ContainerInListAdapter. Parsing has to come before both the header count and the loop, because
 * both read the parsed array.
 */
package com.tallenor.activity.portdynamic;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.TextView;

import com.tallenor.R;
import com.tallenor.adapter.ContainerInListAdapter;
import com.tallenor.common.Lib;
import com.tallenor.common.PortDynamicBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * 进港集装箱信息
 */
public class ContainerInInfoActivity extends PortDynamicBaseActivity {
	private TextView titleName;
	private ListView listView;
	private String returnResult;
	/**
	 * Starts at 0 and is set from the size of the parsed array, which then bounds the loop.
	 */
	private int cntrsNum=0;
	private JSONArray cntrsArray;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);   
        initCommonParam(2, R.layout.containerin_info,"集 装 箱 详 情",null,null);
        initBottomMeu(2);
        listView=(ListView)findViewById(R.boxininfo.listView);
        returnResult = getIntent().getStringExtra("results");
        // The extra must hold JSON array text, since each element is later read as an object.
        cntrsArray = JSONArray.fromObject(returnResult);
        cntrsNum=cntrsArray.size();
        titleName=(TextView)findViewById(R.boxininfo.titleName);
        // The header shows the element count, so three array elements display as 3 containers.
        titleName.setText("集装箱详情（"+cntrsNum+"个集装箱）");
        //生成动态数组，加入数据
        ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
        for(int i=0;i<cntrsNum;i++){
        	JSONObject mapObj = cntrsArray.getJSONObject(i);
        	HashMap<String, Object> map = new HashMap<String, Object>();
        	// The sequence number is 1-based, so the element at index 0 shows as 1.
        	map.put("item1", i+1);		//序号
        	// optString gives "" when a key is absent, so a missing field reaches the Lib call as
        	// an empty string.
        	map.put("item2", Lib.transferNullToString(mapObj.optString("cntrN", ""),null));	//集装箱号
        	map.put("item3", Lib.transferNullToString(mapObj.optString("exitTerminalDt", ""),null));	//离泊时间
        	String dctl=Lib.transferNullToString(mapObj.optString("dctlInDt", ""),null);	//大畅通类进港时间
        	String yidu=Lib.transferNullToString(mapObj.optString("yiduInDt", ""),null);	//忆都类进港时间
        	map.put("dctl", dctl);
        	map.put("yidu", yidu);
        	String cntrSize=Lib.transferNullToString(mapObj.optString("cntrSize", ""),null); //集装箱尺寸
        	String cntrType=Lib.transferNullToString(mapObj.optString("cntrType", ""),null); //集装箱类型
        	String cntrStatus=Lib.transferNullToString(mapObj.optString("cntrStatus", ""),null);	//集装箱状态
        	map.put("cntrSize", cntrSize);
        	map.put("cntrType", cntrType);
        	map.put("cntrStatus", cntrStatus);
        	listItem.add(map);
        }
       
        // Keys and view ids pair up by position, so the eighth key "cntrStatus" fills the eighth
        // id. A new field needs an entry in both arrays at the same slot.
        ContainerInListAdapter listItemAdapter = new ContainerInListAdapter(this,
            listItem,//这是一个Map集合
            R.layout.containerin_list,//这个元素是一个layout,这里是自定义的
            new String[] {"item1","item2","item3","dctl","yidu","cntrSize","cntrType","cntrStatus"},
            new int[] {R.containeroutlist.item1,R.containeroutlist.item2, R.containeroutlist.item3,R.containeroutlist.dctl,R.containeroutlist.yidu,R.containeroutlist.cntrSize,R.containeroutlist.cntrType,R.containeroutlist.cntrStatus}
        );
        listView.setAdapter(listItemAdapter);   
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only logs the result code under the tag "test" and does not read the returned intent.
		Log.i("test", String.valueOf(resultCode));
	}

}
