/*
 * Shows the login form, restores remembered credentials, and sends the trimmed user name and
 * password as a "/user/login" request through a CommonTask. onTaskSucess receives the JSON reply.
 * On status "OK" it saves the credentials if the remember box is ticked, then opens
 * LoginAfterActivity with the "results" string. The shared preferences file holds ISCHECK,
 * USER_NAME and PASSWORD. The checkbox listener and the success handler write these keys, and
 * onCreate reads them back. Each field's clear button is shown only while that field has text, and
 * the hotline image opens a dialog whose entries start a phone call.
 */
package com.tallenor.activity.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.tallenor.R;
import com.tallenor.common.BaseActivity;
import com.tallenor.task.CommonTask;

import java.util.HashMap;
import java.util.Map;

import net.sf.json.JSONObject;

public class LoginActivity extends BaseActivity {
	
	/**
	 * Values are captured at click time, so onTaskSucess saves exactly what was sent rather than
	 * whatever the fields hold when the reply arrives.
	 */
	private String userNameValue;
	private String passwordValue;
	
    //定义按钮
	private Button loginButton;
	private ImageButton deleteName;
	private ImageButton deletePwd;
	private ImageView freeCall;
	//定义复选框
	private CheckBox repwd;
	//存放账号密码
	private SharedPreferences publicSp;    
	 //定义部控件
	private EditText username;
	private EditText pwd;
	
	/**
	 * One task instance serves every login click; its model name and parameter map are set again
	 * before each execute.
	 */
	private CommonTask commonTask;

 
	
	View.OnClickListener loginButtonOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			//获取输入的用户名和密码
			userNameValue = username.getText().toString().trim();
			// Trimming means input such as "  " becomes "" and is rejected by the empty check
			// below without sending a request.
			passwordValue = pwd.getText().toString().trim();
			//验证空值
			if("".equals(userNameValue)||"".equals(passwordValue)){					
				Toast.makeText(LoginActivity.this, "用户名或密码不能为空！", Toast.LENGTH_SHORT).show();	
			}else{
				//发送登录请求
			Map<String,String> paramMap = new HashMap<String, String>();
			// The entered user name is sent under the key "userId".
			paramMap.put("userId",userNameValue);
			paramMap.put("password",passwordValue);
			
			commonTask.setModelName("/user/login");
			commonTask.setParamMap(paramMap);
			commonTask.execute();  
			}
		}
  
	};
	 
	//点击返回按钮
	View.OnClickListener backButtonOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			jumpToHome(LoginBeforeActivity.class);
		}
	};
			
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initCommonParam(2, R.layout.activity_login,"办公登录",backButtonOnClickListener, null);	 
		//用于存储用户名密码的实例，存于本地
		publicSp = getSharedPreferences("DaLianPortnet",MODE_PRIVATE);  
		//找到布局中的控件
		username = (EditText)findViewById(R.logining.username);
		pwd = (EditText)findViewById(R.logining.pwd);		
		repwd = (CheckBox)findViewById(R.logining.repwd);
		loginButton = (Button)findViewById(R.logining.loginButton);
		loginButton.setOnClickListener(loginButtonOnClickListener);
		 
		//判断记住密码多选框的状态    
		if(publicSp.getBoolean("ISCHECK", false))    
		{   
		//设置默认是记录密码状态    
		repwd.setChecked(true);    
		// Restores only when ISCHECK is true; PASSWORD falls back to "" because unticking the box
		// removes it.
		username.setText(publicSp.getString("USER_NAME", ""));    
		pwd.setText(publicSp.getString("PASSWORD", ""));    
		} 
		//设置免费热线电话的功能
		freeCall = (ImageView)findViewById(R.logining.freeCall);		
		freeCall.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 获取到所有的电话号码
				String [] param={"热线电话：400-000-0000"};
				// Each entry must read "label：number" with the full-width colon, because the
				// dialog splits on that character to build the tel: URI.
				dialog(param);
				
			}
		});
		
		//监听记住密码多选框按钮事件    
		repwd.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener(){   
		                @Override    
		                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		                    // Ticking only sets the flag; credentials are written later, on a
		                    // successful login. Unticking clears the flag and removes PASSWORD but
		                    // keeps USER_NAME, and onCreate then restores neither.
		                    if (repwd.isChecked()) {     
		                        System.out.println("记住密码已选中");     
		                        publicSp.edit().putBoolean("ISCHECK", true).commit();      
		                       } else {     
		                        System.out.println("记住密码没有选中");     
		                        publicSp.edit().putBoolean("ISCHECK", false).remove("PASSWORD").commit();     
		                       }   
		                  }
		             });  

		 
         //设置账号密码输入框的监听方法
    	 //定义清空按钮
    	 deleteName = (ImageButton)findViewById(R.logining.deleteName);
    	 deletePwd = (ImageButton)findViewById(R.logining.deletePwd);
    	// Initial visibility is set by hand because the restored text was set before the
    	// TextWatchers are attached, so they never saw it.
    	if("".equals(username.getText().toString())){
    		deleteName.setVisibility(View.GONE);
    	}else{
    		deleteName.setVisibility(View.VISIBLE);		
		}
    	if("".equals(pwd.getText().toString())){
    			deletePwd.setVisibility(View.GONE);
    		}else{
    			deletePwd.setVisibility(View.VISIBLE);		
		}
 
		username.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {	
			}
			@Override
			public void afterTextChanged(Editable s) {
				 
				// Same rule as at startup, applied after every edit: the clear button shows only
				// while the field is non-empty.
				if("".equals(username.getText().toString())){
					deleteName.setVisibility(View.GONE);
				}else{
					deleteName.setVisibility(View.VISIBLE);		
				}
				
			}
		});
				
		pwd.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			@Override
			public void afterTextChanged(Editable s) {
				
				if("".equals(pwd.getText().toString())){
					deletePwd.setVisibility(View.GONE);
				}else{
					deletePwd.setVisibility(View.VISIBLE);		
				}
				
			}
		});
		deleteName.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Setting "" fires afterTextChanged, which hides this button again.
				username.setText("");
			}
		});
		deletePwd.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				pwd.setText("");
			}
		});
		
		commonTask = new CommonTask(this , true);
		setWaitingString("请等待...");
	}
	
	@Override
	public void onTaskSucess(String modelName, String result) {
		// The reply is expected to carry "status" and "results"; "results" is passed on unparsed
		// to the next screen.
		JSONObject jsonObject = JSONObject.fromObject(result);
		//获取到返回值
		String returnStatus = jsonObject.getString("status");
		String returnResult = jsonObject.getString("results");
    	if("OK".equals(returnStatus)){    		 
    		//勾选记住密码后，将用户名密码插入手机		 
			if(repwd.isChecked()){
				  SharedPreferences.Editor editor = publicSp.edit();             
	                editor.putString("USER_NAME", userNameValue);    
	                editor.putString("PASSWORD", passwordValue);    
	                editor.commit(); 
			}
		
			//登陆成功后跳转到第二个页面
			jumpTo(LoginAfterActivity.class,returnResult);
    	}else{
    		//返回账号异常,
    		 showHintDialog("提示", "用户名或密码错误，请重新输入！", "关闭");
    	}
	}
	
	//弹出一个list，显示所有的电话号码
	protected void dialog(final String[] phoneArray) {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this,
                R.style.AlertDialogCustom));
        builder.setTitle("拨打电话");
        builder.setItems(phoneArray, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the index of the tapped entry in phoneArray.
                String numberString = phoneArray[which];

            	// Takes the text after the first "：", so "label：number" dials "tel:number". An
            	// entry without that colon has no index 1 and throws here.
            	Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
						+ numberString.split("：")[1]));
                startActivity(intent);
            }
        });

        builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

        builder.create().show();
    }

}
