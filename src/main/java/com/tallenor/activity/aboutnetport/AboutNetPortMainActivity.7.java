package com.tallenor.activity.aboutnetport;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tallenor.R;
import com.tallenor.common.BaseActivity;
import com.tallenor.dialog.ShowDetailMapDialog;

import net.sf.json.JSONObject;

public class AboutNetPortMainActivity extends BaseActivity{
	//电子地图dialog
	private ShowDetailMapDialog dialog;
	
	private FrameLayout frameLayout1;
	private FrameLayout frameLayout2;
	private FrameLayout frameLayout3;
	private FrameLayout frameLayout4;
	private FrameLayout frameLayout5;
	/**
	 * 切换底部菜单的选中状态
	 * @param itemNum 选中的菜单序号(1-5)
	 */
	public void changeSelectedTab(int itemNum){
		//清理所有选中状态
		clearAllSelectedTab();
		Bitmap tabBack = BitmapFactory.decodeResource(getResources(),  
		        R.drawable.tabselect);
		switch (itemNum) {
		case 1:
			ImageView imageView1=(ImageView)findViewById(R.aboutport.backMeuItem1);
			imageView1.setImageBitmap(tabBack);
			break;
		case 2:
			ImageView imageView2=(ImageView)findViewById(R.aboutport.backMeuItem2);
			imageView2.setImageBitmap(tabBack);				
			 break;
		case 3:
			ImageView imageView3=(ImageView)findViewById(R.aboutport.backMeuItem3);
			imageView3.setImageBitmap(tabBack);	
			break;
		case 4:
			ImageView imageView4=(ImageView)findViewById(R.aboutport.backMeuItem4);
			imageView4.setImageBitmap(tabBack);
			break;
			
		case 5:
			ImageView imageView5=(ImageView)findViewById(R.aboutport.backMeuItem5);
			imageView5.setImageBitmap(tabBack);
			break;	
		}		
	}
	/**
	 * 全部tab清空状态
	 */
	public void clearAllSelectedTab(){
		ImageView imageView1=(ImageView)findViewById(R.aboutport.backMeuItem1);
		imageView1.setImageBitmap(null);
		ImageView imageView2=(ImageView)findViewById(R.aboutport.backMeuItem2);
		imageView2.setImageBitmap(null);	
		ImageView imageView3=(ImageView)findViewById(R.aboutport.backMeuItem3);
		imageView3.setImageBitmap(null);
		ImageView imageView4=(ImageView)findViewById(R.aboutport.backMeuItem4);
		imageView4.setImageBitmap(null);	
		ImageView imageView5=(ImageView)findViewById(R.aboutport.backMeuItem5);
		imageView5.setImageBitmap(null);
	}
	/**
	 * 设置小部件底部按钮事件
	 */
	public void initBottomMeu(int defaultItemNum){
		
		frameLayout1 = (FrameLayout) findViewById(R.aboutport.bottomMeuItem1);
		frameLayout1.setOnClickListener(frameLayout1ClickListener);
		
		frameLayout2 = (FrameLayout) findViewById(R.aboutport.bottomMeuItem2);
		frameLayout2.setOnClickListener(frameLayout2ClickListener);
		
		frameLayout3 = (FrameLayout) findViewById(R.aboutport.bottomMeuItem3);
		frameLayout3.setOnClickListener(frameLayout3ClickListener);
		
		frameLayout4 = (FrameLayout) findViewById(R.aboutport.bottomMeuItem4);
		frameLayout4.setOnClickListener(frameLayout4ClickListener);
		
		frameLayout5 = (FrameLayout) findViewById(R.aboutport.bottomMeuItem5);
		frameLayout5.setOnClickListener(frameLayout5ClickListener);
		//设置默认选中的按钮
		changeSelectedTab(defaultItemNum);
		
	}
	@Override
	public void onTaskSucess(String tag, String result) {
		// Both "status" and "results" are read before the status is checked, so the response must
		// carry both keys.
		JSONObject jsonObject = JSONObject.fromObject(result);
		String returnStatus = jsonObject.getString("status");
		String returnResult  = jsonObject.getString("results");
		// Only status "OK" treats results as a URL; any other status shows results as the message
		// text.
		if ("OK".equals(returnStatus)) {
			try {
				Intent intent = new Intent();         
	            intent .setAction("android.intent.action.VIEW");  
	            Uri content_url = Uri.parse(returnResult);
	            intent.setData(content_url);
	            startActivity(intent);
			} catch (Exception e) {
				showHintDialog("提示", "启动系统浏览器失败！请手动访问"+returnResult,
						"关闭");
			}
		} else {
			showHintDialog("提示",returnResult,
					"关闭");
		}
		
	}
	
	protected void dialog(String[] phoneArray) {  
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom));
        builder.setTitle("拨打电话");  
        builder.setItems(phoneArray, new DialogInterface.OnClickListener() {
 				public void onClick(DialogInterface dialog, int which) {
 					// 条目格式为"名称：号码"时只取号码部分
 					String temp = phoneArray[which];
            		String phoneNumber;
 					// The separator is the full-width colon, so "总机：12345" dials "12345". An entry
 					// with no colon, or with more than one, yields other than two parts and is
 					// dialled whole.
 					String[] phoneNumbers = temp.split("：");
            		if(2 == phoneNumbers.length){
            			phoneNumber = temp.split("：")[1];
            		}
            		else{
            			phoneNumber = temp;
            		}
            		// ACTION_CALL places the call straight away, with no dialler screen for the
            		// user to confirm.
            		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
 					startActivity(intent);
 				}
 			});

         builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {  
             @Override  
             public void onClick(DialogInterface dialog, int which) {   
                 dialog.dismiss();  
             }  
         });  
         // This local dialog is separate from the map dialog field, which it leaves unchanged.
         AlertDialog dialog = builder.create();  
         dialog.show();  
  
     }  
}
