/*
 * Shows the detail of one dangerous-goods declaration, parsed from the JSON object text in the
 * intent extra "results". onCreate fills the text fields and colours the audit block by its
 * status. It also reflows the cargo name to fit and keeps the raw "cntrs" text in a field. The
 * show button's listener later reads that field to open DangerGoodsBoxListActivity with it, or to
 * warn that there are no containers. The remind button only opens a dialog.
 */
package com.tallenor.activity.portdynamic;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallenor.R;
import com.tallenor.common.Lib;
import com.tallenor.common.PortDynamicBaseActivity;

import net.sf.json.JSONObject;

public class DangerGoodsInfoActivity extends PortDynamicBaseActivity {
	private String returnResult;					// 从后台传回的字符串
	private JSONObject returnJsonObject;			// 从后台传回的json对象
	/**
	 * Holds the container list as JSON text, taken as-is from the "cntrs" key. An empty string
	 * means there are no containers; showButtonOnClickListener checks for this.
	 */
	private String cntrs;
	private Button remindButton;					// 按钮		
	private Button showButton;						// 按钮
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initCommonParam(2, R.layout.dangergoods_info, "详 细", null, null);
		initBottomMeu(5);	
		
		// 获取从上一页面传过来的字符串
		returnResult = getIntent().getStringExtra("results");
		
		// 字符串转json对象
		returnJsonObject = JSONObject.fromObject(returnResult);
		
		// 英文船名
		((TextView) findViewById(R.dangergoodsinfo.shipNameEn)).setText(Lib.transferNullToString(returnJsonObject.optString("shipNameEn", ""), null));
		
		// 中文船名
		((TextView) findViewById(R.dangergoodsinfo.shipNameCn)).setText(Lib.transferNullToString(returnJsonObject.optString("shipNameCn", ""), null));
		
		// 航次
		((TextView) findViewById(R.dangergoodsinfo.voyage)).setText(Lib.transferNullToString(returnJsonObject.optString("voyage", ""), null));
		
		// 提单号
		((TextView) findViewById(R.dangergoodsinfo.billN)).setText(Lib.transferNullToString(returnJsonObject.optString("billN", ""), null));
		
		// 状态（进港、出港）
		String flowString = Lib.transferNullToString(returnJsonObject.optString("goodsFlow", ""), null);
		// The empty check keeps insert(1) from running on an empty string, where it would throw
		// StringIndexOutOfBoundsException.
		if(!"".equals(flowString)){
			if(flowString.length() <= 4){
				// 插入空格
				StringBuilder sb = new StringBuilder(flowString);
				sb.insert(1, "　");
				flowString =  sb.toString();
			}
		}
		((TextView) findViewById(R.dangergoodsinfo.goodsFlow)).setText(flowString);	
		
		// 去向
		((TextView) findViewById(R.dangergoodsinfo.operTerminal)).setText(Lib.transferNullToString(returnJsonObject.optString("operTerminal", ""), null));
		
		// 状态按钮
		TextView auditStatus = (TextView) findViewById(R.dangergoodsinfo.auditStatus);
		LinearLayout audit = (LinearLayout) findViewById(R.dangergoodsinfo.audit);
		
		// 判断状态来改变背景色
		if("审核通过".equals(Lib.transferNullToString(returnJsonObject.optString("auditStatus", ""), null))){
			audit.setBackgroundResource(R.drawable.commongreentitleinfo);
			auditStatus.setBackgroundResource(R.drawable.darkgreeninfo);
			auditStatus.setText("通过");
		}else if("未通过".equals(Lib.transferNullToString(returnJsonObject.optString("auditStatus", ""), null))){
			audit.setBackgroundResource(R.drawable.commonredtitleinfo);
			auditStatus.setBackgroundResource(R.drawable.darkredinfo);
			auditStatus.setText(Lib.transferNullToString(returnJsonObject.optString("auditStatus", ""), null));
		}else if("待审核".equals(Lib.transferNullToString(returnJsonObject.optString("auditStatus", ""), null))){
			audit.setBackgroundResource(R.drawable.commongraytitleinfo);
			auditStatus.setBackgroundResource(R.drawable.graybutton);
			auditStatus.setText(Lib.transferNullToString(returnJsonObject.optString("auditStatus", ""), null));
		}

		// UN号
		((TextView) findViewById(R.dangergoodsinfo.unNo)).setText(Lib.transferNullToString(returnJsonObject.optString("unNo", ""), "—"));
		
		// 运输名称
		String cargo = Lib.transferNullToString(returnJsonObject.optString("cargoName", ""), null);
		// Names of up to 10 characters are shown unchanged. Names of 11 to 20 characters are split
		// into two lines. Longer names are cut to 23 characters and become clickable to show the
		// full text.
		if(cargo.length() <= 10){
			// 10个字不插入换行
			((TextView) findViewById(R.dangergoodsinfo.cargoName)).setText(cargo);
		}else if(cargo.length() > 10 && cargo.length() <= 20){
			// 20个字大于10个字要插入换行
			StringBuilder sb = new StringBuilder(cargo);
			// A 15-character name becomes its first 10 characters, a newline, then the last 5.
			sb.insert(10, "\n");
			cargo = sb.toString();
			((TextView) findViewById(R.dangergoodsinfo.cargoName)).setText(cargo);
		}else if(cargo.length() > 20){
			// 大于20个字要插入换行，截取前23个字显示
			StringBuilder sb = new StringBuilder(cargo);
			sb.insert(10, "\n");
			// Index 20 counts the newline already inserted at 10. For a 25-character name the
			// second line therefore holds original characters 10 to 18, followed by "...".
			sb.insert(20, "...");
			// The first line has 10 characters, then a newline, 9 characters and "..." (10+1+9+3 =
			// 23). Everything after that is dropped.
			cargo = sb.substring(0, 23);
			((TextView) findViewById(R.dangergoodsinfo.cargoName)).setText(cargo);
			
			// 给名称赋值截取后的字符串，点击运输名称弹框显示全部名称
			((TextView) findViewById(R.dangergoodsinfo.cargoName)).setOnClickListener(new Button.OnClickListener() {
				// 重写onClick方法与创建OnClickListener对象
				public void onClick(View v) {	
					// 截取全部运输名称时不要换行
					StringBuilder sb = new StringBuilder(Lib.transferNullToString(returnJsonObject.optString("cargoName", ""), null));
					// The name is read again from the JSON instead of from the TextView, so the
					// dialog shows the full name without the inserted newline or "...".
					String result =  sb.toString();
					
					// 显示弹框
					showHintDialog("运输名称", result, "好");
				}
			});
		}	
		
		// 类别
		((TextView) findViewById(R.dangergoodsinfo.category)).setText(Lib.transferNullToString(returnJsonObject.optString("category", ""), "—"));
		
		// 提交时间
		((TextView) findViewById(R.dangergoodsinfo.submitDt)).setText(Lib.transferNullToString(returnJsonObject.optString("submitDt", ""), "—"));
		
		// 获取集装箱值，没有集装箱时点击查看集装箱按钮给出提示
		cntrs = Lib.transferNullToString(returnJsonObject.optString("cntrs", ""), null);	
		
		// 提醒审核按钮
		remindButton = (Button) findViewById(R.dangergoodsinfo.remindButton);					
		// This button has no request behind it; it only opens an "in construction" notice.
		remindButton.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {	
				// 提示弹框
				showHintDialog("提示", "功能建设中，请稍后再试！", "关闭");
			}
		});
		
		// 查看集装箱按钮
		showButton = (Button) findViewById(R.dangergoodsinfo.showButton);					
		showButton.setOnClickListener(showButtonOnClickListener);	// 点击查看集装箱按钮操作
	}
	
	/**
	 * 查看集装箱按钮操作
	 */
	View.OnClickListener showButtonOnClickListener = new Button.OnClickListener() {
		// Runs only after onCreate has set cntrs. The string is passed on untouched, and
		// DangerGoodsBoxListActivity parses it as a JSON array.
		public void onClick(View v) {	
			// 有集装箱详情情况下可以进入下一接面
			if(!"".equals(cntrs)){
				// 页面跳转
				jumpTo(DangerGoodsBoxListActivity.class, cntrs);
			} else {
				// 没有集装箱详情时的提示
				showHintDialog("提示", "暂无集装箱详情！", "关闭");
			}
		}
	};
	
}
