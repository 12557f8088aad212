/*
 * Entry screen before login: its button opens LoginActivity, and back opens MainActivity and
 * finishes this screen.
 */
package com.tallenor.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.tallenor.R;
import com.tallenor.activity.MainActivity;
import com.tallenor.common.BaseActivity;

public class LoginBeforeActivity extends BaseActivity{
	private Button loginbeforeButton;
 
	//点击返回按钮
	 View.OnClickListener backButtonOnClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			 jumpToHome(MainActivity.class);
			 // Finishing keeps this screen from remaining on the stack beneath MainActivity.
			 finish();	
		}
	};
	 


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initCommonParam(1, R.layout.login_before, "手机办公",backButtonOnClickListener, null); 
		loginbeforeButton = (Button)findViewById(R.loginbefore.loginbeforeButton);
	 
		loginbeforeButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			 jumpTo(LoginActivity.class);	
			}
		});
	}
}
