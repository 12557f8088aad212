/*
 * Lets the user query dangerous-goods cargo by one of three keys (bill number, container number or
 * receipt number), picked with three toggle buttons that set chooseType. Each key keeps its own
 * search history as JSON in the "DaLianPortnet" shared preferences. The strip under the input
 * shows one history entry at a time: a fling moves between entries and a tap copies the shown
 * entry into the input. A query sends the trimmed, upper-cased value through CommonTask to
 * "/cargo/querydcdcargo", and onTaskSucess either opens DangerGoodsResultActivity or shows a
 * dialog. An advert gallery is filled from a cached XML file, or from a download when the file is
 * missing; a Timer task advances it every five seconds, and it is paused in onPause and woken by a
 * polling thread after onResume.
 */
package com.tallenor.activity.portdynamic;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.tallenor.R;
import com.tallenor.activity.MainActivity;
import com.tallenor.common.Lib;
import com.tallenor.common.PortDynamicBaseActivity;
import com.tallenor.common.ader.AderHelp;
import com.tallenor.common.ader.GuideDangerGallery;
import com.tallenor.common.ader.ImageDangerGalleryAdapter;
import com.tallenor.common.ader.ParseAderXmlService;
import com.tallenor.common.adernew.ImageCallBack;
import com.tallenor.common.adernew.MyAsynctask;
import com.tallenor.common.adernew.XmlTools;
import com.tallenor.task.CommonTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import net.sf.json.JSONObject;

/**
 * Acts as its own gesture listener for the history strip and as the download listener for the
 * advert XML, so onFling, onSingleTapUp and onDownloaded all run against this activity's fields.
 */
public class DangerGoodsQueryActivity extends PortDynamicBaseActivity implements GestureDetector.OnGestureListener,MyAsynctask.HttpDownloadedListener{
	private LinearLayout linearLayout;
	private Button queryButton;
	private Button leftChooseButton;
	private Button midChooseButton;
	private Button rightChooseButton;
	private TextView queryTitle;
	private EditText boxNum;
	/**
	 * Selects the active query mode: "list" is bill number and "box" is container number. Any
	 * other value, including the "back" set by the right button, is handled as receipt number. It
	 * starts at "list" to match the initial bill mode.
	 */
	private String chooseType="list";
	
	private SharedPreferences publicSp;
	/**
	 * Raw JSON history strings read from preferences; an empty string means that mode has no saved
	 * history yet.
	 */
	private String dangerBillHistory;
	private String dangerBoxHistory;
	private String dangerBackHistory;
	
	/**
	 * The history value currently shown in the switcher for each mode; onSingleTapUp copies the
	 * value for the active mode into the input box.
	 */
	private String currentBillValue;
	private String currentBoxValue;
	private String currentBackValue;
	
	/**
	 * Full history lists per mode, saved back to preferences as JSON after each query. The show
	 * lists are derived from these with Lib.getShowHistoryList and are the lists indexed by
	 * billIndex, boxIndex and backIndex.
	 */
	private List<Map<String,String>> billHistoryList;
	private List<Map<String,String>> boxHistoryList;
	private List<Map<String,String>> backHistoryList;
	private List<Map<String,String>> showBillHistoryList;
	private List<Map<String,String>> showBoxHistoryList;
	private List<Map<String,String>> showBackHistoryList;
	
	private ImageView leftArrow;
	private ImageView rightArrow;
	
	public GuideDangerGallery images_ga;
	
	private TextSwitcher textSwitcher;
	private CommonTask commonTask;
	
	GestureDetector mGesture = null;  
	/**
	 * Serves as both the minimum horizontal fling distance in pixels and the minimum fling
	 * velocity. For example, a 1080-pixel-wide screen gives 108.
	 */
	private int slipDistance=0;
	private int widthPixels;
	/**
	 * Position of the shown entry in each mode's show list. It is reset to 0 whenever a query runs
	 * or a mode button reloads the history.
	 */
	private int billIndex=0;
	private int boxIndex=0;
	private int backIndex=0;
	
	private AderHelp mAderHelp;
	    
	/**
	 * Image addresses for the three gallery slots, taken from the advert XML; adverUrl1 being null
	 * hides the gallery.
	 */
	private String adverUrl1;
	private String adverUrl2;
	private String adverUrl3;
	 
    /**
     * Link targets opened when the matching gallery slot is clicked; an empty string disables the
     * click for that slot.
     */
    private String adverText1;
	private String adverText2;
	private String adverText3;
	 
	/**
	 * Holds the decoded app icon under "background_non_load", put there by init before the adapter
	 * is created.
	 */
	public HashMap<String, Bitmap> imagesCache = new HashMap<String, Bitmap>();
	public List<String> urls;
	private int positon = 0;
	 
	private  Thread timeThread=null;
	/**
	 * onResume sets this to false; the polling thread then wakes the gallery task and sets it back
	 * to true, so the wake happens once per resume.
	 */
	public boolean timeFlag=true;
    /**
     * Volatile because it is written on the main thread in onDestroy and read by the polling
     * thread, which leaves its loop once it sees true.
     */
    private volatile boolean isExit = false;
    
    public ImageTimerTask timeTaks=null;
    Intent intent;
    Uri uri;
    /**
     * Next gallery position computed on the Timer thread and passed to the UI handler in a Bundle.
     */
    int gallerypisition=0;
    FileInputStream mFileInputStream = null;
    /**
     * Parsed advert XML; the keys adverUrl1 to adverUrl3 and adverText1 to adverText3 are read
     * from it.
     */
    HashMap<String, String> mHashMap;
    /**
     * Network state sampled once in onCreate; initData reads it to decide between downloading the
     * XML and showing a "no network" hint.
     */
    private boolean isConnect;
    /**
     * Spinner shown only while the advert XML downloads; onDownloaded dismisses it.
     */
    private ProgressDialog mProgressDialog;
	/**
	 * Builds the screen in a fixed order: the base layout first, then the network check and advert
	 * data, then the widgets, gestures and query task, and finally the gallery timer and its
	 * wake-up thread.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before any findViewById call, because it supplies the layout that the lookups
		// below and init() depend on.
		initCommonParam(1,R.layout.dangergoods_query,"危 险 货 物",backButtonOnClickListener,null);
		initBottomMeu(5);
		// Has to be set before initData, which reads isConnect when the XML file is absent.
		isConnect = XmlTools.isNetworkConnected(this);
		initData();
		publicSp = this.getSharedPreferences("DaLianPortnet",MODE_PRIVATE);
		// History strip; its touches are routed to the gesture detector further down.
		linearLayout=(LinearLayout)findViewById(R.dangergoodsquery.historyRect);
        queryButton=(Button)findViewById(R.dangergoodsquery.searchButton);
        queryButton.setOnClickListener(queryButtonOnClickListener);
        leftArrow=(ImageView)findViewById(R.dangergoodsquery.leftarrow);
        rightArrow=(ImageView)findViewById(R.dangergoodsquery.rightarrow);
        leftChooseButton=(Button)findViewById(R.dangergoodsquery.leftChooseButton);
        leftChooseButton.setOnClickListener(leftButtonOnClickListener);
        midChooseButton=(Button)findViewById(R.dangergoodsquery.midChooseButton);
        midChooseButton.setOnClickListener(midButtonOnClickListener);
        rightChooseButton=(Button)findViewById(R.dangergoodsquery.rightChooseButton);
        rightChooseButton.setOnClickListener(rightButtonOnClickListener);
        queryTitle=(TextView)findViewById(R.dangergoodsquery.queryTitle);
        boxNum=(EditText)findViewById(R.dangergoodsquery.boxNum);
        textSwitcher = (TextSwitcher) this.findViewById(R.dangergoodsquery.historyText);
        
        // The activity itself receives the detected gestures through the OnGestureListener methods
        // below.
        mGesture= new GestureDetector(this);
		
		widthPixels = getResources().getDisplayMetrics().widthPixels;
		// a fling must travel a tenth of the screen width to switch history entries
		slipDistance=widthPixels/10;
		
        // Every view the switcher alternates between is a single-line, ellipsized 13sp label, so
        // long history values are cut at the end instead of wrapping.
        textSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
			@Override
			public View makeView() {
				TextView tv = new TextView(DangerGoodsQueryActivity.this);
				tv.setLayoutParams(new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
				tv.setTextSize(13);
				tv.setTextColor(Color.rgb(49,49,51));
				tv.setSingleLine(true);
				tv.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
				tv.setGravity(Gravity.LEFT);
				tv.setGravity(Gravity.CENTER_VERTICAL);
				// Pads 8dp on the left and 8dp at the bottom, with dip2px converting dp to pixels
				// for this screen.
				tv.setPadding(Lib.dip2px(DangerGoodsQueryActivity.this,8), 0, 0, Lib.dip2px(DangerGoodsQueryActivity.this,8));
				return tv;
			}
		});
        
        linearLayout.setOnTouchListener(new View.OnTouchListener(){

			@Override
			public boolean onTouch(View arg0, MotionEvent event) {
    			// The detector's return value is passed back, and onDown returns true, so the
    			// strip keeps receiving the move and up events a fling needs.
    			return mGesture.onTouchEvent(event);
			}
        	
        });
        // Query results for this task are handled in onTaskSucess; the waiting text set next is
        // what the task displays while it runs.
        commonTask=new CommonTask(this,true);
		setWaitingString("请等待...");
		timeTaks= new ImageTimerTask();
		// The first run comes after 5 seconds and later runs follow every 5 seconds on the Timer's
		// own thread, not on the UI thread.
		autoGallery.scheduleAtFixedRate(timeTaks, 5000, 5000);
		// wakes the paused gallery task again once the activity has resumed
		timeThread = new Thread(){
    		@Override
    		public void run() {
    			// Polls every 1.5 seconds, so the gallery resumes at most about 1.5 seconds after
    			// onResume clears timeFlag.
    			while (!isExit) { 
		    			    try { 
		    			    Thread.sleep(1500); 
		    			   
		    			    } catch (InterruptedException e) { 
		    			     e.printStackTrace(); 
		    			    } 
		    			    // Locks the task's own monitor, the same one the task waits on;
		    			    // calling notifyAll without holding that lock would throw
		    			    // IllegalMonitorStateException.
		    			    synchronized (timeTaks) { 
		    			     if (!timeFlag) { 
		    			     timeTaks.timeCondition = true; 
		    			     timeTaks.notifyAll(); 
		    			     }  
                         } 
		    		     timeFlag = true; 
		    			}
    			 
    		}
    };
    timeThread.start();
	}
	@Override
	 protected void onStart() {
	       super.onStart();
	       
	    }
	    /**
	     * Fills the advert gallery from the three URLs. The gallery is hidden when adverUrl1 is
	     * null, which happens when the XML could not be parsed. It also wires slot clicks to open
	     * the matching link.
	     */
	    private void init() {
		    Bitmap image = BitmapFactory.decodeResource(getResources(),
		    R.drawable.icon);
		    imagesCache.put("background_non_load", image);
			images_ga = (GuideDangerGallery) findViewById(R.id.image_wall_gallery);
			images_ga.setImageActivity(this);

			urls = new ArrayList<String>();
			urls.add(adverUrl1);
			urls.add(adverUrl2);
			urls.add(adverUrl3);
            if(adverUrl1==null){
            	images_ga.setVisibility(View.INVISIBLE);
            }
			ImageDangerGalleryAdapter ia = new ImageDangerGalleryAdapter(urls,
					this);
			images_ga.setAdapter(ia);

			// Positions above 2 wrap onto the three adverts; for example, position 7 becomes 7 % 3
			// = 1 and opens adverText2.
			images_ga.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					System.out.println(position+"arg2");
					if(position>2){
						position%=3;
					}
					switch (position) {
					case 0:
						if(!"".equals(adverText1)){
							uri=Uri.parse(adverText1);
							intent=new Intent(Intent.ACTION_VIEW,uri);
							startActivity(intent);
						}
						break;
					case 1:
						if(!"".equals(adverText2)){
							uri=Uri.parse(adverText2);
							intent=new Intent(Intent.ACTION_VIEW,uri);
							startActivity(intent);
						}
						break;
					case 2:
						if(!"".equals(adverText3)){
							uri=Uri.parse(adverText3);
							intent=new Intent(Intent.ACTION_VIEW,uri);
							startActivity(intent);
						}
						break;
					}
				}
			});

		}
	/**
	 * Stops the advert runnable before going home and finishing, so nothing keeps running for the
	 * closed screen.
	 */
	View.OnClickListener backButtonOnClickListener=new View.OnClickListener(){

		@Override
		public void onClick(View v) {
			closeAdvertRunnable();
			jumpToHome(MainActivity.class);
			DangerGoodsQueryActivity.this.finish();
		}
		
	};  
	/**
	 * Does the same as the back action: it stops the advert runnable, goes to MainActivity and
	 * finishes.
	 */
	View.OnClickListener homeButtonOnClickListener=new View.OnClickListener(){

		@Override
		public void onClick(View v) {
			closeAdvertRunnable();
			jumpToHome(MainActivity.class);
			DangerGoodsQueryActivity.this.finish();
		}
		
	};
	/**
	 * Validates the input, then for the active mode resets the history index, sends the query,
	 * records the value in that mode's history and saves the history. The value is always trimmed
	 * and upper-cased, so " abc123 " is both sent and stored as "ABC123".
	 */
	View.OnClickListener queryButtonOnClickListener=new View.OnClickListener(){
		
		@Override
		public void onClick(View v) {
			hideKeyboard();
			// Blank input only shows a mode-specific hint; no request is sent and no history
			// changes.
			if("".equals(boxNum.getText().toString().trim())){
				if("list".equals(chooseType)){
					showHintDialog("提示", "提单号不能为空", "关闭");
				}else if("box".equals(chooseType)){
					showHintDialog("提示", "箱号不能为空", "关闭");
				}else{
					showHintDialog("提示", "回执号不能为空", "关闭");
				}
			}else{
				if("list".equals(chooseType)){
					billIndex=0;
					Map<String, String> paramMap=new HashMap<String, String>();
					// The request parameter name depends on the mode: "billN" here, "cntrN" for
					// container and "rtrnRcptCd" for receipt.
					paramMap.put("billN", boxNum.getText().toString().trim().toUpperCase());
					commonTask.setModelName("/cargo/querydcdcargo");
					commonTask.setParamMap(paramMap);
					commonTask.execute();
					
					Map<String,String> vo=new HashMap<String, String>();
					vo.put("titleName", "提单号");
					vo.put("value", boxNum.getText().toString().trim().toUpperCase());
					// A null result is treated as "value not yet in history". In that case the
					// value is added, the first show entry is displayed, and the left arrow is
					// hidden because the index is 0. The right arrow appears only when more than
					// one entry exists.
					List<Map<String,String>> isHaveHistory=Lib.mapIsExistInList(billHistoryList, vo);
					if(isHaveHistory==null){
						billHistoryList=Lib.addHistoryList(billHistoryList, vo);
						showBillHistoryList=Lib.getShowHistoryList(billHistoryList);
						Map<String,String> tempVO=showBillHistoryList.get(0);
						textSwitcher.setText(tempVO.get("value"));
						if(billHistoryList.size()==1){
							leftArrow.setVisibility(View.INVISIBLE);
							rightArrow.setVisibility(View.INVISIBLE);
						}else{
							leftArrow.setVisibility(View.INVISIBLE);
							rightArrow.setVisibility(View.VISIBLE);
						}
						currentBillValue=tempVO.get("value");
					}else{
						// For a value already in history, the list returned by the lookup replaces
						// the current one and the value is added through addHistoryList again. The
						// switcher text is left unchanged.
						billHistoryList=isHaveHistory;
						billHistoryList=Lib.addHistoryList(billHistoryList, vo);
						showBillHistoryList=Lib.getShowHistoryList(billHistoryList);
					}
					linearLayout.setVisibility(View.VISIBLE);
					// commit writes synchronously, so the saved history is already current when
					// onResume or a mode button rereads it.
					SharedPreferences.Editor editor = publicSp.edit();
  		    		editor.putString("dangerBillHistory",Lib.listToJson(billHistoryList));
  		    		editor.commit();
				}else if("box".equals(chooseType)){
					boxIndex=0;
					Map<String, String> paramMap=new HashMap<String, String>();
					paramMap.put("cntrN", boxNum.getText().toString().trim().toUpperCase());
					commonTask.setModelName("/cargo/querydcdcargo");
					commonTask.setParamMap(paramMap);
					commonTask.execute();
					
					Map<String,String> vo=new HashMap<String, String>();
					vo.put("titleName", "箱 号");
					vo.put("value", boxNum.getText().toString().trim().toUpperCase());
					// Same flow as the bill branch but for container numbers, stored under
					// "dangerBoxHistory".
					List<Map<String,String>> isHaveHistory=Lib.mapIsExistInList(boxHistoryList, vo);
					boxHistoryList=Lib.addHistoryList(boxHistoryList, vo);
					showBoxHistoryList=Lib.getShowHistoryList(boxHistoryList);
					if(isHaveHistory==null){
						boxHistoryList=Lib.addHistoryList(boxHistoryList, vo);
						showBoxHistoryList=Lib.getShowHistoryList(boxHistoryList);
						Map<String,String> tempVO=showBoxHistoryList.get(0);
						textSwitcher.setText(tempVO.get("value"));
						if(boxHistoryList.size()==1){
							leftArrow.setVisibility(View.INVISIBLE);
							rightArrow.setVisibility(View.INVISIBLE);
						}else{
							leftArrow.setVisibility(View.INVISIBLE);
							rightArrow.setVisibility(View.VISIBLE);
						}
						currentBoxValue=tempVO.get("value");
					}else{
						boxHistoryList=isHaveHistory;
						boxHistoryList=Lib.addHistoryList(boxHistoryList, vo);
						showBoxHistoryList=Lib.getShowHistoryList(boxHistoryList);
					}
					linearLayout.setVisibility(View.VISIBLE);
					SharedPreferences.Editor editor = publicSp.edit();
  		    		editor.putString("dangerBoxHistory",Lib.listToJson(boxHistoryList));
  		    		editor.commit();
				}else{
					backIndex=0;
					Map<String, String> paramMap=new HashMap<String, String>();
					// Receipt-number query, reached for any chooseType other than "list" or "box".
					paramMap.put("rtrnRcptCd", boxNum.getText().toString().trim().toUpperCase());
					commonTask.setModelName("/cargo/querydcdcargo");
					commonTask.setParamMap(paramMap);
					commonTask.execute();
					
					Map<String,String> vo=new HashMap<String, String>();
					vo.put("titleName", "回执号");
					vo.put("value", boxNum.getText().toString().trim().toUpperCase());
					List<Map<String,String>> isHaveHistory=Lib.mapIsExistInList(backHistoryList, vo);
					if(isHaveHistory==null){
						backHistoryList=Lib.addHistoryList(backHistoryList, vo);
						showBackHistoryList=Lib.getShowHistoryList(backHistoryList);
						Map<String,String> tempVO=showBackHistoryList.get(0);
						textSwitcher.setText(tempVO.get("value"));
						if(backHistoryList.size()==1){
							leftArrow.setVisibility(View.INVISIBLE);
							rightArrow.setVisibility(View.INVISIBLE);
						}else{
							leftArrow.setVisibility(View.INVISIBLE);
							rightArrow.setVisibility(View.VISIBLE);
						}
						currentBackValue=tempVO.get("value");
					}else{
						backHistoryList=isHaveHistory;
						backHistoryList=Lib.addHistoryList(backHistoryList, vo);
						showBackHistoryList=Lib.getShowHistoryList(backHistoryList);
					}
					linearLayout.setVisibility(View.VISIBLE);
					SharedPreferences.Editor editor = publicSp.edit();
  		    		editor.putString("dangerBackHistory",Lib.listToJson(backHistoryList));
  		    		editor.commit();
				}
			}
		}
	};
	/**
	 * Switches to bill mode by highlighting the left button, resetting the input and hint, and
	 * reloading the bill history from preferences. When no history is saved, the strip and arrows
	 * are hidden and an empty list is created, so a later query has a list to add to.
	 */
	View.OnClickListener leftButtonOnClickListener=new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			leftChooseButton.setBackgroundResource(R.drawable.commonleftchoosebutton2);
			leftChooseButton.setTextColor(Color.rgb(255, 255, 255));
			
			midChooseButton.setBackgroundResource(R.drawable.commonmidchoosebutton);
			midChooseButton.setTextColor(Color.rgb(0, 0, 0));
			
			rightChooseButton.setBackgroundResource(R.drawable.commonrightchoosebutton);
			rightChooseButton.setTextColor(Color.rgb(0, 0, 0));
			queryTitle.setText("提单号");
			boxNum.setText("");
			boxNum.setHint("请输入提单号");
			chooseType="list";
			dangerBillHistory =publicSp.getString("dangerBillHistory","");
			billIndex=0;
			if(!"".equals(dangerBillHistory)){
				billHistoryList=Lib.jsonToList(dangerBillHistory);
				showBillHistoryList=Lib.getShowHistoryList(billHistoryList);
				Map<String,String> tempVO=showBillHistoryList.get(0);
				textSwitcher.setText(tempVO.get("value"));
				currentBillValue=tempVO.get("value");
				linearLayout.setVisibility(View.VISIBLE);
				if(billHistoryList.size()==1){
					leftArrow.setVisibility(View.INVISIBLE);
					rightArrow.setVisibility(View.INVISIBLE);
				}else{
					leftArrow.setVisibility(View.INVISIBLE);
					rightArrow.setVisibility(View.VISIBLE);
				}
			}else{
				linearLayout.setVisibility(View.INVISIBLE);
				leftArrow.setVisibility(View.INVISIBLE);
				rightArrow.setVisibility(View.INVISIBLE);
				billHistoryList=new ArrayList<Map<String,String>> ();
			}
		}
	};
	/**
	 * Switches to container mode; this mirrors the bill button but reads "dangerBoxHistory".
	 */
	View.OnClickListener midButtonOnClickListener=new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			leftChooseButton.setBackgroundResource(R.drawable.commonleftchoosebutton);
			leftChooseButton.setTextColor(Color.rgb(0, 0, 0));
			
			midChooseButton.setBackgroundResource(R.drawable.commonmidchoosebutton2);
			midChooseButton.setTextColor(Color.rgb(255, 255, 255));
			
			rightChooseButton.setBackgroundResource(R.drawable.commonrightchoosebutton);
			rightChooseButton.setTextColor(Color.rgb(0, 0, 0));
			queryTitle.setText("箱 号");
			boxNum.setText("");
			boxNum.setHint("请输入箱号");
			chooseType="box";
			dangerBoxHistory =publicSp.getString("dangerBoxHistory","");
			boxIndex=0;
			if(!"".equals(dangerBoxHistory)){
				boxHistoryList=Lib.jsonToList(dangerBoxHistory);
				showBoxHistoryList=Lib.getShowHistoryList(boxHistoryList);
				Map<String,String> tempVO=showBoxHistoryList.get(0);
				textSwitcher.setText(tempVO.get("value"));
				currentBoxValue=tempVO.get("value");
				linearLayout.setVisibility(View.VISIBLE);
				if(boxHistoryList.size()==1){
					leftArrow.setVisibility(View.INVISIBLE);
					rightArrow.setVisibility(View.INVISIBLE);
				}else{
					leftArrow.setVisibility(View.INVISIBLE);
					rightArrow.setVisibility(View.VISIBLE);
				}
			}else{
				linearLayout.setVisibility(View.INVISIBLE);
				leftArrow.setVisibility(View.INVISIBLE);
				rightArrow.setVisibility(View.INVISIBLE);
				boxHistoryList=new ArrayList<Map<String,String>> ();
			}
		}
	};
	/**
	 * Switches to receipt mode and sets chooseType to "back", which the other handlers treat
	 * through their final else branch.
	 */
	View.OnClickListener rightButtonOnClickListener=new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			leftChooseButton.setBackgroundResource(R.drawable.commonleftchoosebutton);
			leftChooseButton.setTextColor(Color.rgb(0, 0, 0));
			
			midChooseButton.setBackgroundResource(R.drawable.commonmidchoosebutton);
			midChooseButton.setTextColor(Color.rgb(0, 0, 0));
			
			rightChooseButton.setBackgroundResource(R.drawable.commonrightchoosebutton2);
			rightChooseButton.setTextColor(Color.rgb(255, 255, 255));
			queryTitle.setText("回执号");
			boxNum.setText("");
			boxNum.setHint("请输入回执号");
			chooseType="back";
			dangerBackHistory =publicSp.getString("dangerBackHistory","");
			backIndex=0;
			if(!"".equals(dangerBackHistory)){
				backHistoryList=Lib.jsonToList(dangerBackHistory);
				showBackHistoryList=Lib.getShowHistoryList(backHistoryList);
				Map<String,String> tempVO=showBackHistoryList.get(0);
				textSwitcher.setText(tempVO.get("value"));
				currentBackValue=tempVO.get("value");
				linearLayout.setVisibility(View.VISIBLE);
				if(backHistoryList.size()==1){
					leftArrow.setVisibility(View.INVISIBLE);
					rightArrow.setVisibility(View.INVISIBLE);
				}else{
					leftArrow.setVisibility(View.INVISIBLE);
					rightArrow.setVisibility(View.VISIBLE);
				}
			}else{
				linearLayout.setVisibility(View.INVISIBLE);
				leftArrow.setVisibility(View.INVISIBLE);
				rightArrow.setVisibility(View.INVISIBLE);
				backHistoryList=new ArrayList<Map<String,String>> ();
			}
		}
	};

	/**
	 * Expects a JSON object with "status" and "results". On "OK", the advert runnable is stopped
	 * and the results string is passed to DangerGoodsResultActivity. On "FAIL", the server's
	 * message is shown, and any other status shows a generic error.
	 */
	@Override
	public void onTaskSucess(String tag, String result) {
		JSONObject jsonObject=JSONObject.fromObject(result);
		String returnStatus=jsonObject.getString("status");
		String returnResult=jsonObject.getString("results");
		if("OK".equals(returnStatus)){
				closeAdvertRunnable();
				jumpTo(DangerGoodsResultActivity.class,returnResult);
		}else if("FAIL".equals(returnStatus)){
			showHintDialog("提示",returnResult, "关闭");
		}else{
			showHintDialog("提示","程序错误，请联系客服!", "关闭");
		}
		
	}

	/**
	 * Closing any hint also clears the input box, including the blank-input warnings and the "no
	 * network" notice.
	 */
	@Override
	public void showHintDialog(String title, String message, String buttonString) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setNegativeButton(buttonString, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				boxNum.setText("");
			}
		});
		builder.create().show();
	}

	/**
	 * Returning true claims the touch sequence; without it the detector would not report the fling
	 * that follows.
	 */
	@Override
	public boolean onDown(MotionEvent arg0) {
		return true;
	}

	/**
	 * A leftward fling moves to the next history entry and a rightward fling moves to the previous
	 * one. The active mode picks the list, and the arrows show whether more entries lie in each
	 * direction. Any exception is printed and swallowed, and the method always returns true.
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		
		try{
    		// The finger must move left by more than slipDistance with horizontal speed above the
    		// same number. For example, with slipDistance 108, a fling from x=600 to x=450 covers
    		// 150 pixels and counts.
    		if(e1.getX() - e2.getX()>slipDistance && Math.abs(velocityX)>slipDistance){
    			textSwitcher.setInAnimation(AnimationUtils.loadAnimation(getApplicationContext(),R.anim.right_in));  
    	        textSwitcher.setOutAnimation(AnimationUtils.loadAnimation(getApplicationContext(),R.anim.left_out)); 	
    			if("list".equals(chooseType)){
	    			billIndex++;
	    			// Going past the last entry clamps the index back and keeps the current text,
	    			// so repeated flings at the end change nothing but the arrow.
	    			if(billIndex>billHistoryList.size()-1){
	    				billIndex=billHistoryList.size()-1;
	    				rightArrow.setVisibility(View.INVISIBLE);
	    			}else if(billIndex==billHistoryList.size()-1){
	    				rightArrow.setVisibility(View.INVISIBLE);
	    				leftArrow.setVisibility(View.VISIBLE);
	    				Map<String,String> tempVO=showBillHistoryList.get(billIndex);
	    				textSwitcher.setText(tempVO.get("value"));
	    				currentBillValue=tempVO.get("value");
	    			}else{
	    				rightArrow.setVisibility(View.VISIBLE);
	    				leftArrow.setVisibility(View.VISIBLE);
	    				Map<String,String> tempVO=showBillHistoryList.get(billIndex);
	    				textSwitcher.setText(tempVO.get("value"));
	    				currentBillValue=tempVO.get("value");
	    			}
    			}else if("box".equals(chooseType)){
    				boxIndex++;
    				if(boxIndex>boxHistoryList.size()-1){
    					boxIndex=boxHistoryList.size()-1;
	    				rightArrow.setVisibility(View.INVISIBLE);
	    			}else if(boxIndex==boxHistoryList.size()-1){
	    				rightArrow.setVisibility(View.INVISIBLE);
	    				leftArrow.setVisibility(View.VISIBLE);
	    				Map<String,String> tempVO=showBoxHistoryList.get(boxIndex);
	    				textSwitcher.setText(tempVO.get("value"));
	    				currentBoxValue=tempVO.get("value");
	    			}else{
	    				rightArrow.setVisibility(View.VISIBLE);
	    				leftArrow.setVisibility(View.VISIBLE);
	    				Map<String,String> tempVO=showBoxHistoryList.get(boxIndex);
	    				textSwitcher.setText(tempVO.get("value"));
	    				currentBoxValue=tempVO.get("value");
	    			}
    				
    			}else{
    				backIndex++;
    				if(backIndex>backHistoryList.size()-1){
    					backIndex=backHistoryList.size()-1;
	    				rightArrow.setVisibility(View.INVISIBLE);
	    			}else if(backIndex==backHistoryList.size()-1){
	    				rightArrow.setVisibility(View.INVISIBLE);
	    				leftArrow.setVisibility(View.VISIBLE);
	    				Map<String,String> tempVO=showBackHistoryList.get(backIndex);
	    				textSwitcher.setText(tempVO.get("value"));
	    				currentBackValue=tempVO.get("value");
	    			}else{
	    				rightArrow.setVisibility(View.VISIBLE);
	    				leftArrow.setVisibility(View.VISIBLE);
	    				Map<String,String> tempVO=showBackHistoryList.get(backIndex);
	    				textSwitcher.setText(tempVO.get("value"));
	    				currentBackValue=tempVO.get("value");
	    			}
    			}
    		} else if (e2.getX() - e1.getX() > slipDistance && Math.abs(velocityX)>slipDistance) { 
    			textSwitcher.setInAnimation(AnimationUtils.loadAnimation(getApplicationContext(),R.anim.left_in));  
                textSwitcher.setOutAnimation(AnimationUtils.loadAnimation(getApplicationContext(),R.anim.right_out));
               
    	        if("list".equals(chooseType)){
	    			billIndex--;
	    			// Stepping before the first entry restores 0 and leaves the displayed value as
	    			// it was.
	    			if(billIndex<0){
	    				billIndex=0;
	    				leftArrow.setVisibility(View.INVISIBLE);
	    			}else if(billIndex==0){
	    				leftArrow.setVisibility(View.INVISIBLE);
	    				rightArrow.setVisibility(View.VISIBLE);
	    				Map<String,String> tempVO=showBillHistoryList.get(billIndex);
	    				textSwitcher.setText(tempVO.get("value"));
	    				currentBillValue=tempVO.get("value");
	    			}else{
	    				rightArrow.setVisibility(View.VISIBLE);
	    				leftArrow.setVisibility(View.VISIBLE);
	    				Map<String,String> tempVO=showBillHistoryList.get(billIndex);
	    				textSwitcher.setText(tempVO.get("value"));
	    				currentBillValue=tempVO.get("value");
	    			}
    			}else if("box".equals(chooseType)){
    				boxIndex--;
    				if(boxIndex<0){
    					boxIndex=0;
	    				leftArrow.setVisibility(View.INVISIBLE);
	    			}else if(boxIndex==0){
	    				leftArrow.setVisibility(View.INVISIBLE);
	    				rightArrow.setVisibility(View.VISIBLE);
	    				Map<String,String> tempVO=showBoxHistoryList.get(boxIndex);
	    				textSwitcher.setText(tempVO.get("value"));
	    				currentBoxValue=tempVO.get("value");
	    			}else{
	    				rightArrow.setVisibility(View.VISIBLE);
	    				leftArrow.setVisibility(View.VISIBLE);
	    				Map<String,String> tempVO=showBoxHistoryList.get(boxIndex);
	    				textSwitcher.setText(tempVO.get("value"));
	    				currentBoxValue=tempVO.get("value");
	    			}
    				
    			}else{
    				backIndex--;
    				if(backIndex<0){
    					backIndex=0;
	    				leftArrow.setVisibility(View.INVISIBLE);
	    			}else if(backIndex==0){
	    				leftArrow.setVisibility(View.INVISIBLE);
	    				rightArrow.setVisibility(View.VISIBLE);
	    				Map<String,String> tempVO=showBackHistoryList.get(backIndex);
	    				textSwitcher.setText(tempVO.get("value"));
	    				currentBackValue=tempVO.get("value");
	    			}else{
	    				rightArrow.setVisibility(View.VISIBLE);
	    				leftArrow.setVisibility(View.VISIBLE);
	    				Map<String,String> tempVO=showBackHistoryList.get(backIndex);
	    				textSwitcher.setText(tempVO.get("value"));
	    				currentBackValue=tempVO.get("value");
	    			}
    			}
    		 
			}
    	}catch(Exception e){
    		e.printStackTrace();
    	}
		return true;
	}

	@Override
	public void onLongPress(MotionEvent arg0) {
		
	}

	@Override
	public boolean onScroll(MotionEvent arg0, MotionEvent arg1, float arg2,
			float arg3) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent arg0) {
	}

	/**
	 * A tap on the strip copies the entry shown for the active mode into the input, so it can be
	 * queried again.
	 */
	@Override
	public boolean onSingleTapUp(MotionEvent arg0) {
		if("list".equals(chooseType)){
			boxNum.setText(currentBillValue);
		}else if("box".equals(chooseType)){
			boxNum.setText(currentBoxValue);
		}else{
			boxNum.setText(currentBackValue);
		}
		return false;
	}

	/**
	 * Clearing timeFlag lets the polling thread wake the gallery task. The input is cleared and
	 * all three history strings are reread, but only the active mode's list is rebuilt and
	 * displayed, starting from its first entry.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		timeFlag = false; 
		boxNum.setText("");
		dangerBillHistory =publicSp.getString("dangerBillHistory","");
		dangerBoxHistory =publicSp.getString("dangerBoxHistory","");
		dangerBackHistory =publicSp.getString("dangerBackHistory","");
		if("list".equals(chooseType)){
			if(!"".equals(dangerBillHistory)){
				billHistoryList=Lib.jsonToList(dangerBillHistory);
				showBillHistoryList=Lib.getShowHistoryList(billHistoryList);
				Map<String,String> tempVO=showBillHistoryList.get(0);
				textSwitcher.setText(tempVO.get("value"));
				currentBillValue=tempVO.get("value");
				linearLayout.setVisibility(View.VISIBLE);
				if(billHistoryList.size()==1){
					leftArrow.setVisibility(View.INVISIBLE);
					rightArrow.setVisibility(View.INVISIBLE);
				}else{
					leftArrow.setVisibility(View.INVISIBLE);
					rightArrow.setVisibility(View.VISIBLE);
				}
			}else{
				linearLayout.setVisibility(View.INVISIBLE);
				leftArrow.setVisibility(View.INVISIBLE);
				rightArrow.setVisibility(View.INVISIBLE);
				billHistoryList=new ArrayList<Map<String,String>> ();
			}
		}else if("box".equals(chooseType)){
			if(!"".equals(dangerBoxHistory)){
				boxHistoryList=Lib.jsonToList(dangerBoxHistory);
				showBoxHistoryList=Lib.getShowHistoryList(boxHistoryList);
				Map<String,String> tempVO=showBoxHistoryList.get(0);
				textSwitcher.setText(tempVO.get("value"));
				currentBoxValue=tempVO.get("value");
				linearLayout.setVisibility(View.VISIBLE);
				if(boxHistoryList.size()==1){
					leftArrow.setVisibility(View.INVISIBLE);
					rightArrow.setVisibility(View.INVISIBLE);
				}else{
					leftArrow.setVisibility(View.INVISIBLE);
					rightArrow.setVisibility(View.VISIBLE);
				}
			}else{
				linearLayout.setVisibility(View.INVISIBLE);
				leftArrow.setVisibility(View.INVISIBLE);
				rightArrow.setVisibility(View.INVISIBLE);
				boxHistoryList=new ArrayList<Map<String,String>> ();
			}
		}else{
			if(!"".equals(dangerBackHistory)){
				backHistoryList=Lib.jsonToList(dangerBackHistory);
				showBackHistoryList=Lib.getShowHistoryList(backHistoryList);
				Map<String,String> tempVO=showBackHistoryList.get(0);
				textSwitcher.setText(tempVO.get("value"));
				currentBackValue=tempVO.get("value");
				linearLayout.setVisibility(View.VISIBLE);
				if(backHistoryList.size()==1){
					leftArrow.setVisibility(View.INVISIBLE);
					rightArrow.setVisibility(View.INVISIBLE);
				}else{
					leftArrow.setVisibility(View.INVISIBLE);
					rightArrow.setVisibility(View.VISIBLE);
				}
			}else{
				linearLayout.setVisibility(View.INVISIBLE);
				leftArrow.setVisibility(View.INVISIBLE);
				rightArrow.setVisibility(View.INVISIBLE);
				backHistoryList=new ArrayList<Map<String,String>> ();
			}
		}
		
	}

	@Override
    protected void onPause() { 
          super.onPause(); 
          
           // With timeCondition false, the next timer run blocks in its wait loop until onResume
           // or onDestroy releases it.
           timeTaks.timeCondition = false;
            
          }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// ends the loop thread and the gallery timer, and wakes a task left waiting by onPause
		isExit = true;
		// cancel stops future runs only; the notifyAll below is what releases a run that is
		// already blocked.
		autoGallery.cancel();
		synchronized (timeTaks) {
			timeTaks.timeCondition = true;
			timeTaks.notifyAll();
		}
	}
	/**
	 * Runs on the Timer thread. It blocks while timeCondition is false, then asks the UI handler
	 * to select the item after the current one.
	 */
	public class ImageTimerTask extends TimerTask{
		public volatile  boolean  timeCondition=true;
		@Override
		public void run() {
			// blocks while the activity is paused
			synchronized(this){
                  // The condition is checked again after every wake, so a wake-up while the screen
                  // is still paused sends the task back to waiting.
                  while (!timeCondition) { 
                  try { 
                	  Thread.sleep(100);
                  wait(); 
                  } catch (InterruptedException e) {
                   Thread.interrupted(); 
                   } 
                  }
             }
			try{
				// Reads the current selection and adds one; for example, with item 4 selected, the
				// handler is asked to select 5.
				gallerypisition=images_ga.getSelectedItemPosition() + 1;
				System.out.println(gallerypisition+"");
				Message msg = new Message();
				Bundle date = new Bundle();
				date.putInt("pos",gallerypisition);
				msg.setData(date);
				msg.what=1;
				autoGalleryHandler.sendMessage(msg);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Created as a field initializer, so it already exists when onCreate schedules the task;
	 * onDestroy cancels it.
	 */
	Timer autoGallery = new Timer();
	
	/**
	 * Built when the activity is constructed on the main thread, so handleMessage runs there and
	 * may touch the gallery. Only message 1, carrying "pos", is acted on.
	 */
	final Handler autoGalleryHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			
			case 1:
				images_ga.setSelection(msg.getData().getInt("pos"));
				break;
			
			default:
				break;
			}
		}
	};
	 /**
	  * Loads advert data from the cached "/XMLFiles/xmlfile.xml" under external storage. If the
	  * file is missing, it starts a download when the network was up, or shows a hint when it was
	  * not. When the file exists, init runs at once; after a download it runs later from
	  * onDownloaded.
	  */
	 public void initData() {
	    	File xFile = new File(Environment.getExternalStorageDirectory().getPath()+"/XMLFiles"
					+"/xmlfile.xml");
		 if (xFile.exists()) {
			 try {
					mFileInputStream = new FileInputStream(xFile);
					ParseAderXmlService service = new ParseAderXmlService();
					try {
						mHashMap = service.parseXml(mFileInputStream);
					} catch (Exception e) {
						e.printStackTrace();
					}
					if(mHashMap != null){
						// Each of the six keys is read and trimmed, and together they feed init's
						// URL list and the click targets.
						adverUrl1 = mHashMap.get("adverUrl1").trim();
						adverUrl2= mHashMap.get("adverUrl2").trim();
						adverUrl3 = mHashMap.get("adverUrl3").trim();
						adverText1 = mHashMap.get("adverText1").trim();
						adverText2= mHashMap.get("adverText2").trim();
						adverText3 = mHashMap.get("adverText3").trim();
					}
					// Runs even when parsing failed; adverUrl1 then stays null and init hides the
					// gallery.
					init();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}else {
			if(isConnect){
				mProgressDialog = new ProgressDialog(this);
				mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				mProgressDialog.show();
			// Request id 2 and type 1 go to MyAsynctask with no image view or callback, and the
			// finished result comes back through onDownloaded.
			downloadData(this,"http://downloads.harborapp.example/app/ader.xml",2,null,null,1);
			}else{
				showHintDialog("提示", "无网络链接！", "确定");
			}
			}
	    }
	    /**
	     * Creates one MyAsynctask per call, registers the listener for its completion and starts
	     * it with the URL and type id.
	     */
	    public static void downloadData(MyAsynctask.HttpDownloadedListener mDownloadedListener,
				String url, int requestId,ImageView mImageView,ImageCallBack mImageCallBack,int typeId) {

			MyAsynctask mAsynctask = new MyAsynctask(mImageView,mImageCallBack,requestId);
			mAsynctask.setOnHttpDownloadedListener(mDownloadedListener);
			mAsynctask.execute(url,typeId);
		}
	    /**
	     * Treats result as the path of the downloaded file and parses it the same way initData
	     * parses the cached file. It then builds the gallery and closes the spinner that initData
	     * opened.
	     */
	    @Override
		public void onDownloaded(String result,int requestId) {
	    	try {
	    		mFileInputStream = new FileInputStream(new File(result));

			} catch (FileNotFoundException e) {

				e.printStackTrace();
			}
			ParseAderXmlService service = new ParseAderXmlService();
			try {
				mHashMap = service.parseXml(mFileInputStream);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			if(mHashMap != null){
				adverUrl1 = mHashMap.get("adverUrl1").trim();
				adverUrl2= mHashMap.get("adverUrl2").trim();
				adverUrl3 = mHashMap.get("adverUrl3").trim();
				adverText1= mHashMap.get("adverText1").trim();
				adverText2= mHashMap.get("adverText2").trim();
				adverText3 = mHashMap.get("adverText3").trim();
			}
			init();
			if(mProgressDialog.isShowing()){
				mProgressDialog.dismiss();
			}
		}

	
	
}
