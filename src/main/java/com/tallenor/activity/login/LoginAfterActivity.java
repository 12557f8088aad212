/*
 * Post-login screen that takes the login "results" JSON from the intent extra. When there is no
 * extra, it uses the values saved in shared preferences; when there is one, it saves them so a
 * later return without an extra can restore them. Each office button records which page was
 * requested in pagevalue, then sends "/ship/checkauthority" with the stored loginId as jsessionid.
 * onTaskSucess uses that marker to open PortApplyActivity or PortUpdateApplyActivity. Quitting
 * removes loginId and returns to the login screen.
 */
package com.tallenor.activity.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.tallenor.R;
import com.tallenor.activity.MainActivity;
import com.tallenor.activity.office.PortApplyActivity;
import com.tallenor.activity.office.PortUpdateApplyActivity;
import com.tallenor.common.BaseActivity;
import com.tallenor.common.Lib;
import com.tallenor.task.CommonTask;

import java.util.HashMap;
import java.util.Map;

import net.sf.json.JSONObject;

public class LoginAfterActivity extends BaseActivity{

private Button portapply;
private Button portapplyupdate;
private Button quitButton;
private TextView username;
private TextView cnNametextView;
//保存用户信息的实例
private SharedPreferences  publicSp;
private JSONObject returnJsonObject;
private String returnResult;

private CommonTask commonTask;

// value
private String userIdvalue;
/**
 * Holds the loginId, not a display name, and is forwarded under the "loginId" extra.
 */
private String usernamevalue;
private String codevalue;	
private String cnNamevalue;
/**
 * Set only when an extra arrived; it is used just to persist "loginId".
 */
private String loginIdvalue;
/**
 * "1" or "2" marks which button started the shared request. It stays null until a button is
 * clicked, and an OK reply then opens nothing.
 */
private String pagevalue;
 
//点击返回按钮
View.OnClickListener backButtonOnClickListener = new View.OnClickListener() {
	
	@Override
	public void onClick(View v) {
		jumpToHome(MainActivity.class);
	}
};
//点击跳转到第三个页面
View.OnClickListener portapplyOnClickListener = new View.OnClickListener() {
	
	@Override
	public void onClick(View v) {
		pagevalue ="1";
		Map<String,String> paramMap = new HashMap<String, String>();
		//传递userId
		paramMap.put("userId",userIdvalue);
		paramMap.put("prodId", "EHC");
        // The session id is appended as a ";jsessionid=" path parameter read from preferences. It
        // is "" after quitting, because the quit handler removes "loginId".
        commonTask.setModelName("/ship/checkauthority;jsessionid="+publicSp.getString("loginId",""));
		commonTask.setParamMap(paramMap);
		commonTask.execute();   
	}
};
View.OnClickListener portapplyupdateOnClickListener = new View.OnClickListener() {
	
	@Override
	public void onClick(View v) {
		pagevalue ="2";
		Map<String,String> paramMap = new HashMap<String, String>();
		//传递userId
		paramMap.put("userId",userIdvalue);
		paramMap.put("prodId", "EHC");
		commonTask.setModelName("/ship/checkauthority;jsessionid="+publicSp.getString("loginId",""));
		commonTask.setParamMap(paramMap);
		commonTask.execute();   		
	}
} ;
//退出登录
View.OnClickListener quitButtonOnClickListener = new View.OnClickListener() {
	
	@Override
	public void onClick(View v) {
		// The login screen is started before "loginId" is cleared and this screen is finished, so
		// the old session id is not reused by later authority checks.
		jumpTo(LoginActivity.class);
        //清空保存数据
		SharedPreferences.Editor editor = publicSp.edit();
		editor.remove("loginId");
		editor.commit();
		
		finish();
	}
};

	
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	initCommonParam(1, R.layout.login_after, "手机办公",
			backButtonOnClickListener, null);
	//存储值
	publicSp = getSharedPreferences("DaLianPortnet",MODE_PRIVATE); 
	//获取到跳转值
	 Intent intent = getIntent();
	 returnResult = intent.getStringExtra("results");  
	 //转换为jsonobject对象
	 returnJsonObject = JSONObject.fromObject(returnResult); 
	//取对应的值
	 //没有传入返回值时，取存储地的值
	 if(returnResult == null){
	// Fallback when started without "results", for example from the back button elsewhere.
	// usernamevalue comes from the "loginId" key and loginIdvalue stays null.
	userIdvalue = publicSp.getString("userId","");
	 usernamevalue = publicSp.getString("loginId","");
	 codevalue = publicSp.getString("codevalue","");
	 cnNamevalue = publicSp.getString("cnNamevalue","");
	 }else{
		  
	 userIdvalue = Lib.transferNullToString(returnJsonObject.optString("userId",""),"");
	 usernamevalue = Lib.transferNullToString(returnJsonObject.optString("loginId",""),"");
	 // Response keys "code" and "cnName" are stored under "codevalue" and "cnNamevalue", which the
	 // fallback branch reads.
	 codevalue = Lib.transferNullToString(returnJsonObject.optString("code",""),"");
	 cnNamevalue = Lib.transferNullToString(returnJsonObject.optString("cnName",""),"");
	 loginIdvalue = Lib.transferNullToString(returnJsonObject.optString("loginId",""),"");
	
	 //把获取到的值存储
	SharedPreferences.Editor editor = publicSp.edit(); 
	editor.putString("loginId",loginIdvalue);
	editor.putString("userId",userIdvalue);
	editor.putString("codevalue",codevalue);
	editor.putString("cnNamevalue",cnNamevalue);
	editor.commit();
	 }

	 //设置码头申报和港口变更按钮事件
	 portapply = (Button)findViewById(R.loginafter.portapply);
	 portapply.setOnClickListener(portapplyOnClickListener);
	 portapplyupdate = (Button)findViewById(R.loginafter.portapplyupdate);
	 portapplyupdate.setOnClickListener(portapplyupdateOnClickListener);
	//设置退出按钮
	 quitButton = (Button)findViewById(R.loginafter.quitButton);
	 quitButton.setOnClickListener(quitButtonOnClickListener);
	 
	//动态获取到返回进来的信息，并显示到界面上
    cnNametextView = (TextView)findViewById(R.loginafter.cnNamevalue);
    cnNametextView.setText(cnNamevalue);
    username = (TextView)findViewById(R.loginafter.username);
 	// The username label shows userId, not loginId.
 	username.setText(userIdvalue);
	commonTask = new CommonTask(this , true);
	setWaitingString("请等待...");
}
 
@Override
public void onTaskSucess(String modelName, String result) {
	JSONObject jsonObject = JSONObject.fromObject(result);
	String returnStatus = jsonObject.getString("status");
	String returnResult = jsonObject.getString("results");
	 // Only "OK" and "FAIL" are handled; any other status does nothing. On FAIL, only the exact
	 // not-subscribed message is shown in a dialog, and every other failure sends the user back to
	 // LoginActivity.
	 if("OK".equals(returnStatus)){
		 if("1".equals(pagevalue))
		 {
			 Intent intent = new Intent(LoginAfterActivity.this, PortApplyActivity.class);
				//传递相关参数 ，用于后续功能
				intent.putExtra("userId", userIdvalue);
				intent.putExtra("loginId", usernamevalue);
				intent.putExtra("code", codevalue);
				startActivity(intent);
		 }else if("2".equals(pagevalue)){
			 Intent intent = new Intent(LoginAfterActivity.this, PortUpdateApplyActivity.class);
				//传递相关参数 ，用于后续功能
				intent.putExtra("userId", userIdvalue);
				intent.putExtra("loginId", usernamevalue);
				intent.putExtra("code", codevalue);
				startActivity(intent);
		 }
	 }else if ("FAIL".equals(returnStatus)){
		 //未订购系统时提示，其他失败时返回登录页面
		  if(returnResult.equals("您未订购系统，请致电客服热线咨询！")){
			 showHintDialog("提示", returnResult, "关闭");
		 }else{
		 jumpTo(LoginActivity.class);	
		 }
		 
	 }
	 
}

private void showToast(CharSequence msg) {
	Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
}



}
