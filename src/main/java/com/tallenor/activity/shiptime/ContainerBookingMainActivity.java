/*
 * Drives the container booking screen. The user picks a domestic or international type and fills a
 * destination port, a carrier or both by launching picker activities. Search runs through
 * CommonTask, whose reply onTaskSucess forwards to the result screen. Each search is stored as a
 * "name@id" history entry in shared preferences; onResume reloads it, flings on the history strip
 * page through it, and a single tap copies the shown entry back into the fields. An advert gallery
 * is fed from a cached or downloaded XML file and advanced by a Timer task that blocks while the
 * screen is paused. Order matters: onActivityResult sets flag before onResume so picked values
 * survive, and onDestroy stops the helper thread and the timer.
 */
package com.tallenor.activity.shiptime;

import android.app.ProgressDialog;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.tallenor.R;
import com.tallenor.activity.MainActivity;
import com.tallenor.common.Lib;
import com.tallenor.common.ShipTimeBaseActivity;
import com.tallenor.common.ader.AderHelp;
import com.tallenor.common.ader.GuideBoxGallery;
import com.tallenor.common.ader.ImageBoxGalleryAdapter;
import com.tallenor.common.ader.ParseAderXmlService;
import com.tallenor.common.adernew.ImageCallBack;
import com.tallenor.common.adernew.MyAsynctask;
import com.tallenor.common.adernew.XmlTools;
import com.tallenor.task.CommonTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import net.sf.json.JSONObject;

/**
 *  1、此类作为集装箱订舱的主界面，功能集装箱订舱的目的港查询、承运人查询，显示最近搜索目的港和承运人
 *  2、主要用到的控件：目的港、承运人的选择框
 *                   搜索Button（搜索功能，跳转到查询结果界面，并显示结果）
 *  3、顶部显示广告轮播图
 */
public class ContainerBookingMainActivity extends ShipTimeBaseActivity implements
		GestureDetector.OnGestureListener,MyAsynctask.HttpDownloadedListener {


	/**
	 * Created once in onCreate and given a new module name and parameters before each search; its
	 * reply comes back through onTaskSucess.
	 */
	private CommonTask commonTask;		//结果的提交
	private String cntrType = "1";		//表明是国内(1)或者国际(2)
	GestureDetector mGesture = null;	//这是声明手势操作的东西，即手势探测器，使用onTouchEvent对编辑器订舱历史
										//滑出的东西进行移动
	private int slipDistance = 0;		//滑动的距离
	private String pulicString = "搜索历史：";
	/**
	 * The entry last put on the switcher; onSingleTapUp copies it into the fields, and it starts
	 * empty.
	 */
	private Map<String, String> currentHistoryMap = new HashMap<String, String>(); //在编辑器里面显示的历史
	/**
	 * onFling keeps it between 0 and the history size minus one, and a search resets it to 0.
	 */
	private int index = 0;  //编辑历史的显示位置，和对历史记录的选择
	Intent intent;
	private String destPortId = "";       //目的港的ID
	private String carrierId =  "";       //承运人的ID
	private SharedPreferences publicSp;
	public GuideBoxGallery images_ga;                 //记载滑动的图片
	public HashMap<String, Bitmap> imagesCache = new HashMap<String, Bitmap>();  //广告图片的缓存
	private boolean isConnect;
	private int positon = 0;
	private Thread timeThread = null;
	/**
	 * onResume sets this to false; the helper thread sees false, releases the paused timer task
	 * and sets it back to true, so each resume causes one wake-up.
	 */
	public boolean timeFlag = true;			
	/**
	 * The helper thread's loop reads this without locking; volatile makes onDestroy's write
	 * visible so the loop ends.
	 */
	private volatile boolean isExit = false;
	private ProgressDialog mProgressDialog;         //刷新进度条
	/**
	 * Also the monitor for the wait and notify hand-off between the timer thread, the helper
	 * thread and onDestroy.
	 */
	public ImageTimerTask timeTaks = null;			//图片的滚动
	private AderHelp mAderHelp;
	private String upadvertime;    //当天是星期几，用于判断是否更新广告
	int gallerypisition=0;
	/****剩下的是显示的各个空间的名字，按照最上面到最下面的顺序声明*****/
	private LinearLayout linearLayout;   	//历史记录区域
	private Button leftChooseButton;      	//集装箱的按钮
	private Button rightChooseButton;		//集装箱的按钮
	private TextView target;				//搜索框上面显示的
	private TextView personName;			//搜索框下面显示的
	private Button searchButton;         	//搜索按钮
	private TextSwitcher textSwitcher;   	//一个工具类，主要是用来设置历史滑动显示的，与图形动画有关
	private ImageView leftArrow;			//左箭头
	private ImageView rightArrow;			//右箭头
	private int widthPixels;				//屏幕的宽度，用于计算滑动的距离
	/**
	 * Full search history, rebuilt from the JSON in shared preferences on each onResume; an empty
	 * preference gives an empty list rather than null.
	 */
	private List<Map<String, String>> boxBookHistoryList;
	private String boxBookingHistory;
	/**
	 * Display-order list built by Lib.getShowHistoryList; the switcher reads entries from it by
	 * index, while onFling takes its bounds from boxBookHistoryList.
	 */
	private List<Map<String, String>> showBoxBookHistoryList;
    HashMap<String, String> mHashMap;
    /**
     * Ad image URLs and their link targets from the ad XML, paired by position: gallery item 0
     * uses adverUrl4 and adverText4, item 1 the 5 pair, item 2 the 6 pair.
     */
    private String adverUrl4;
	private String adverUrl5;
	private String adverUrl6;
	private String adverText4;
	private String adverText5;
	private String adverText6;
	
	/**
	 * upadvertime and isConnect must be set before initData, which reads them to choose between
	 * the cached ad file and a download; the gallery timer is scheduled only after timeTaks
	 * exists.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//初始导入各个组件
		this.initCommonParam(1, R.layout.shiptime_containerbooking_main, "集 装 箱 订 舱", this.backButtonOnClickListener,this.homeButtonOnClickListener);  //初始化一些参数
		this.initBottomMeu(1);    	//初始化底部菜单
		this.initBackGesture();		//初始化返回手势

		// 判断广告更新时间
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String nowdate = sDateFormat.format(new java.util.Date());
		upadvertime = XmlTools.getWeek(nowdate);
		isConnect = XmlTools.isNetworkConnected(ContainerBookingMainActivity.this);		
		this.initData();
		publicSp = getSharedPreferences("DaLianPortnet", 0);
		
		/*****现在开始给各个组件赋值********/
		// 历史使用图
		linearLayout = (LinearLayout)findViewById(R.boxbookmain.historyRect);
		// 左边框按钮
		leftChooseButton = (Button)findViewById(R.boxbookmain.leftChooseButton);
		// 左边框按钮为鼠标动作添加监听器
		leftChooseButton.setOnClickListener(this.leftButtonOnClickListener);
		//右边框按钮
		rightChooseButton = (Button)findViewById(R.boxbookmain.rightChooseButton);
		//右边框按钮为鼠标动作添加监听器
		rightChooseButton.setOnClickListener(this.rightButtonOnClickListener);
		//目的港查询框（其上面）
		target = (TextView) findViewById(R.boxbookmain.target);
		//为目的港查询框添加监听器
		target.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				// onActivityResult tells the pickers apart by result code (1 for the port, 2 for
				// the carrier), not by this request code.
				closeAdvertRunnable();
				jumpToForResult(DestPortQueryActivity.class, 1);    //依旧是页面的跳转
			}
			
		});
		//承运人选择框（其下面）
		personName = (TextView) findViewById(R.boxbookmain.personName);
		personName.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				closeAdvertRunnable();
				jumpToForResult(FreighterQueryActivity.class, 2);   //依旧是页面的跳转
			}
		});
		//查询按钮
		searchButton = (Button) findViewById(R.boxbookmain.searchButton);
		//为查询按钮添加监听器
		searchButton.setOnClickListener(this.searchButtonOnClickListener);
		//主要用到历史，设定历史显示
		textSwitcher = (TextSwitcher) findViewById(R.boxbookmain.historyText);
		// 左箭头
		leftArrow = (ImageView) findViewById(R.boxbookmain.leftarrow);
		// 右箭头
		rightArrow = (ImageView) findViewById(R.boxbookmain.rightarrow);
		// 手势
		mGesture = new GestureDetector(this);
		widthPixels = getResources().getDisplayMetrics().widthPixels;
		// A fling must cover a tenth of the screen width, e.g. 1080 px wide gives 108 px; onFling
		// also uses this number as the minimum horizontal speed in px per second.
		slipDistance = widthPixels / 10;
		// The switcher asks this factory for its two TextViews and alternates between them when
		// setText animates in a new history line.
		textSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
			@Override
			public View makeView() {
				TextView tv = new TextView(ContainerBookingMainActivity.this);
				tv.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));
				tv.setTextSize(13);
				tv.setTextColor(Color.rgb(49, 49, 51));
				tv.setSingleLine(true);    //是否单行显示 
				tv.setEllipsize(TextUtils.TruncateAt.valueOf("END"));// 在尾部显示省略号 
				tv.setGravity(Gravity.LEFT);
				tv.setGravity(Gravity.CENTER_VERTICAL);
				tv.setPadding(Lib.dip2px(ContainerBookingMainActivity.this, 8), 0, 0,
						Lib.dip2px(ContainerBookingMainActivity.this, 8));
				return tv;
			}
		});

		//触摸状态监听
		linearLayout.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View arg0, MotionEvent event) {
				// Forwarding every event lets the detector call onFling and onSingleTapUp on this
				// activity.
				return mGesture.onTouchEvent(event);
			}
		});
		// 提交X信息给服务器
		commonTask = new CommonTask(this, true);
		this.setWaitingString("请等待...");
		timeTaks = new ImageTimerTask();
		// The first run comes after 5 s, then every 5 s, on the Timer's own thread; each run moves
		// the gallery on by one item through autoGalleryHandler.
		autoGallery.scheduleAtFixedRate(timeTaks, 5000, 5000);
		// Polls every 1.5 s. Once onResume has cleared timeFlag, it sets timeCondition and
		// notifies, which releases a timer run blocked in wait since onPause; it locks timeTaks,
		// the same monitor the task waits on.
		timeThread = new Thread() {
			public void run() {
				while (!isExit) {
					try {
						sleep(1500);
						
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					synchronized (timeTaks) {
						if (!timeFlag) {
							timeTaks.timeCondition = true;
							timeTaks.notifyAll();
						}
					}
					// Reset after the check, so one resume causes only one wake-up.
					timeFlag = true;

				}
			}
		};
		//开启线程安排着更新
		timeThread.start();
	}
	
    protected void onStart() {
        super.onStart();      
    }
     
    //显示广播的位置和广播的内容
    private void init() {

		//刚打开程序的时候左边应该显示的加载的图片
		Bitmap image = BitmapFactory.decodeResource(getResources(),
				R.drawable.icon);
		imagesCache.put("background_non_load", image);
		images_ga = (GuideBoxGallery)findViewById(R.id.image_wall_gallery);
		images_ga.setImageActivity(this);
		// 设置界面图片，设置更新图片
		urls = new ArrayList<String>();
		urls.add(adverUrl4);
		urls.add(adverUrl5);
		urls.add(adverUrl6);
		
		// With no first URL the gallery is hidden, but it still gets an adapter, so the timer can
		// keep moving its selection.
		if(adverUrl4==null) {
			images_ga.setVisibility(View.INVISIBLE);
		}
		// 设置图片
		ImageBoxGalleryAdapter imageAdapter = new ImageBoxGalleryAdapter(urls, this);
		// 添加适配器
		images_ga.setAdapter(imageAdapter);
			
		images_ga.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				System.out.println(arg2+"arg2");
				int element = arg2;
				// Positions above 2 fold back into 0 to 2: e.g. 4 % 3 = 1 opens adverText5. The
				// timer keeps raising the position, so later items need this to match a case.
				if(element>2) {
					element %= 3;
				}
				
				switch (element) {
				case 0:
					// An empty link makes the tap do nothing; otherwise the link opens through
					// ACTION_VIEW in whatever app handles it.
					if(!"".equals(adverText4)){
						uri = Uri.parse(adverText4);
						intent = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(intent);
					}
					break;
				case 1:
					if(!"".equals(adverText5)){
						uri = Uri.parse(adverText5);
						intent = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(intent);
					}
					break;
				case 2:
					if(!"".equals(adverText6)){
						uri = Uri.parse(adverText6);
						intent = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(intent);
					}
					break;
				default:
					break;
				}
			}
		});    
    }
    
    public List<String> urls;
	Uri uri;
	/*****为返回按钮和首页添加监听事件****/
	View.OnClickListener backButtonOnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			// Back and home both stop the ad rotation, go to MainActivity and finish this screen.
			closeAdvertRunnable();
			jumpToHome(MainActivity.class);
			finish();
		}
	};
	View.OnClickListener homeButtonOnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			closeAdvertRunnable();
			jumpToHome(MainActivity.class);
			finish();
		}
	};
	/*** 左边框按钮监听事件 **/
	View.OnClickListener leftButtonOnClickListener = new View.OnClickListener() {
		// Choosing a type clears both fields. Their IDs stay set here but are blanked at search
		// time, because the texts are then empty.
		public void onClick(View v) {
			target.setText("");
			personName.setText("");
			leftChooseButton.setBackgroundResource(R.drawable.commonleftchoosebutton2);
			leftChooseButton.setTextColor(Color.rgb(255, 255, 255));
			rightChooseButton.setBackgroundResource(R.drawable.commonrightchoosebutton);
			rightChooseButton.setTextColor(Color.rgb(0, 0, 0));
			cntrType = "1";
		}
	};
	/***右边选择监听事件*****/
	View.OnClickListener rightButtonOnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			target.setText("");
			personName.setText("");
			leftChooseButton.setBackgroundResource(R.drawable.commonleftchoosebutton);
			leftChooseButton.setTextColor(Color.rgb(0, 0, 0));
			rightChooseButton.setBackgroundResource(R.drawable.commonrightchoosebutton2);
			rightChooseButton.setTextColor(Color.rgb(255, 255, 255));
			cntrType = "2";
		}
	};
	
	//点击搜索按钮以后的监听处理
	View.OnClickListener searchButtonOnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			hideKeyboard();
			// At least one of port or carrier must be filled; if both are empty, a dialog is shown
			// and nothing is sent.
			if ("".equals(target.getText().toString().trim())&&"".equals(personName.getText().toString().trim())){
				showHintDialog("提示", "目的港或承运人不能为空！", "关闭");
			} else {
				index = 0;
				// An empty text blanks its ID, so an ID left over from an earlier pick or history
				// tap is not sent.
				if ("".equals(target.getText().toString().trim())){
					destPortId =  ""; //如果没有选择目的港,则将目的港id=""
				}
				if ("".equals(personName.getText().toString().trim())){
					carrierId =  ""; //如果没有选择承运人,则将承运人id=""
				}
				//设置参数
				Map<String,String> paramMap = new HashMap<String,String>();
				paramMap.put("cntrType", cntrType);
				paramMap.put("destPortId", destPortId);
				paramMap.put("carrierId", carrierId);
				// The reply arrives in onTaskSucess, which reads cntrType, destPortId and
				// carrierId again to build the query string.
				commonTask.setModelName("/other/querybipinfo");
				commonTask.setParamMap(paramMap);
				commonTask.execute();    //提交数据
				
				//更新历史记录
				Map<String,String> vo = new HashMap<String, String>();
				vo.put("titleName1", "目的港") ;
				// Each value is stored as name@id, e.g. port "Busan" with ID "12" gives
				// "Busan@12"; an empty side gives "@", which onSingleTapUp treats as blank.
				vo.put("value1", target.getText().toString().trim() + "@" + destPortId);
				vo.put("titleName2", "承运人");
				vo.put("value2", personName.getText().toString().trim() + "@" + carrierId);
				// A null return means this pair is new: it is added, shown as the first item and
				// becomes the tap target. Otherwise the returned list replaces the history and the
				// entry is added again, but the switcher text stays as it was.
				List<Map<String, String>> isHaveHistory = Lib.mapIsExistInList(boxBookHistoryList, vo);
				if (isHaveHistory ==  null){
					boxBookHistoryList = Lib.addHistoryList(boxBookHistoryList, vo);
					showBoxBookHistoryList = Lib.getShowHistoryList(boxBookHistoryList);
					Map<String, String> tempVO = showBoxBookHistoryList.get(0);
					String tempString = Lib.getHistoryShowTwoKeyString(tempVO.get("titleName1"), tempVO.get("value1"), tempVO.get("titleName2"), tempVO.get("value2"));
					textSwitcher.setText(tempString);
					index = 0;
					// With one entry there is nowhere to page, so both arrows hide; with more,
					// only the right arrow shows, since index 0 is the first page.
					if (boxBookHistoryList.size() ==  1){
						leftArrow.setVisibility(View.INVISIBLE);
						rightArrow.setVisibility(View.INVISIBLE);
					} else{
						leftArrow.setVisibility(View.INVISIBLE);
						rightArrow.setVisibility(View.VISIBLE);
					}
					currentHistoryMap = tempVO;
				} else {
					boxBookHistoryList = isHaveHistory;
					boxBookHistoryList = Lib.addHistoryList(boxBookHistoryList, vo);
					showBoxBookHistoryList = Lib.getShowHistoryList(boxBookHistoryList);
				}
				linearLayout.setVisibility(View.VISIBLE);
				
				// The whole history is written back as JSON under boxBookingHistory, the key
				// onResume reads.
				SharedPreferences.Editor editor = publicSp.edit();
				editor.putString("boxBookingHistory", Lib.listToJson(boxBookHistoryList));
				editor.commit();
			}
		}
	};

	//复写任务成功后的方法，解析信息
	public void onTaskSucess(String tag, String result) {
		JSONObject jsonObject = JSONObject.fromObject(result);
		String returnStatus = jsonObject.getString("status");
		String returnResult = jsonObject.getString("results");
		
		if ( "OK".equals(returnStatus) ){
			this.closeAdvertRunnable();
			String queryParams = cntrType + "," + destPortId + "," +carrierId;
			
			this.jumpTo(ContainerBookingResultActivity.class, returnResult, queryParams);
		} else {
			showHintDialog("提示", returnResult, "关闭");
		}
	}


	//当按下手指的时候系统回调该方法
	public boolean onDown(MotionEvent e) {
		// Returning true claims the gesture, so the detector keeps receiving the rest of the touch
		// and can report a fling or a tap.
		return true;
	}


	//滑动甩动手机，系统回调该方法
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		try{
			// The finger moved left far and fast enough, so the next entry slides in from the
			// right.
			if (e1.getX() - e2.getX() > slipDistance
					&& Math.abs(velocityX) > slipDistance) {
				textSwitcher.setInAnimation(AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.right_in));
				textSwitcher.setOutAnimation(AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.left_out));
				index++;
				// Example with 3 entries: from index 1, a left fling gives 2, the last one, so the
				// right arrow hides and entry 2 is shown; another fling gives 3, which is clamped
				// back to 2 and leaves the text unchanged.
				if ( index > (boxBookHistoryList.size()-1) ){
					index = boxBookHistoryList.size()-1;
					rightArrow.setVisibility(View.INVISIBLE);
				} else if (index == (boxBookHistoryList.size()-1)){
					rightArrow.setVisibility(View.INVISIBLE);
					leftArrow.setVisibility(View.VISIBLE);
					Map<String, String>  tempVO = showBoxBookHistoryList.get(index);
					String tempString = Lib.getHistoryShowTwoKeyString(tempVO.get("titleName1"), tempVO.get("value1"), tempVO.get("titleName2"), tempVO.get("value2"));
					textSwitcher.setText(tempString);
					currentHistoryMap = tempVO;
				} else {
					rightArrow.setVisibility(View.VISIBLE);
					leftArrow.setVisibility(View.VISIBLE);
					Map<String, String>  tempVO = showBoxBookHistoryList.get(index);
					String tempString = Lib.getHistoryShowTwoKeyString(tempVO.get("titleName1"), tempVO.get("value1"), tempVO.get("titleName2"), tempVO.get("value2"));
					textSwitcher.setText(tempString);
					currentHistoryMap = tempVO;
				}

			}

			else if (e2.getX() - e1.getX() > slipDistance
					&& Math.abs(velocityX) > slipDistance) {
				textSwitcher.setInAnimation(AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.left_in));
				textSwitcher.setOutAnimation(AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.right_out));
				index--;
				// Going below 0 clamps to 0 and keeps the current text; landing exactly on 0 shows
				// the first entry and hides the left arrow.
				if ( index < 0 ){
					index = 0;
					leftArrow.setVisibility(View.INVISIBLE);
				} else if (index == 0){
					leftArrow.setVisibility(View.INVISIBLE);
					rightArrow.setVisibility(View.VISIBLE);
					Map<String, String>  tempVO = showBoxBookHistoryList.get(index);
					String tempString = Lib.getHistoryShowTwoKeyString(tempVO.get("titleName1"), tempVO.get("value1"), tempVO.get("titleName2"), tempVO.get("value2"));
					textSwitcher.setText(tempString);
					currentHistoryMap = tempVO;
				} else {
					rightArrow.setVisibility(View.VISIBLE);
					leftArrow.setVisibility(View.VISIBLE);
					Map<String, String>  tempVO = showBoxBookHistoryList.get(index);
					String tempString = Lib.getHistoryShowTwoKeyString(tempVO.get("titleName1"), tempVO.get("value1"), tempVO.get("titleName2"), tempVO.get("value2"));
					textSwitcher.setText(tempString);
					currentHistoryMap = tempVO;
				}

			}
		}catch(Exception e){
			
			e.printStackTrace();
		}
		return true;
	}

	public void onLongPress(MotionEvent e) {
	}

	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	public void onShowPress(MotionEvent e) {
	}

	//当手指在屏幕上单击一下时，系统回调该方法
	public boolean onSingleTapUp(MotionEvent e) {
		// Copies the shown history entry back into the form by splitting each "name@id" at "@":
		// e.g. "Busan@12" sets the text to Busan and destPortId to 12, while a bare "@" clears
		// both the text and the ID.
		String oldValue1 = currentHistoryMap.get("value1");
		String oldValue2 = currentHistoryMap.get("value2");
		String newName1 = "";
		String newValue1 = "";
		if ( !"@".equals(oldValue1) ){
			newName1 = oldValue1.split("@")[0];
			newValue1 = oldValue1.split("@")[1];
		}
		destPortId = newValue1;
		target.setText(newName1); 
		
		String newName2 = "";
		String newValue2 = "";
		if ( !"@".equals(oldValue2) ){
			newName2 = oldValue2.split("@")[0];
			newValue2 = oldValue2.split("@")[1];
		}
		carrierId = newValue2;
		personName.setText(newName2); 

		return false;
	}

	/**
	 * onActivityResult sets this so the next onResume keeps the picked values instead of clearing
	 * the fields; onResume then resets it to 0.
	 */
	private int flag = 0;

	//从目的港数据产品和承运人数据产品页面跳转到集装箱订舱
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The pickers are told apart by result code: 1 carries destPort and destPortId, 2 carries
		// personName and carrierId. Any other code changes nothing and leaves flag at 0.
		if (resultCode == 1) {
			flag = 1;
			String result = data.getExtras().getString("destPort");
			destPortId=data.getExtras().getString("destPortId");
			target.setText(result);
		} else if (resultCode == 2) {
			flag = 1;
			String result = data.getExtras().getString("personName");
			carrierId=data.getExtras().getString("carrierId");
			this.personName.setText(result);
		} 

	}

	//复写回调的resume
	protected void onResume() {
		super.onResume();
		timeFlag = false;    //恢复广告图片轮播
		// Android calls onActivityResult before onResume, so flag is already 1 when returning from
		// a picker; any other resume clears both fields.
		if ( flag == 0 ){
			target.setText("");
			personName.setText("");
		} else{
			flag = 0;
		}
		// An empty preference means there is no history yet: the strip and arrows hide, and the
		// list starts empty so a later search can add to it.
		boxBookingHistory = publicSp.getString("boxBookingHistory", "");
		if (!"".equals(boxBookingHistory) ){
			boxBookHistoryList = Lib.jsonToList(boxBookingHistory);
			showBoxBookHistoryList = Lib.getShowHistoryList(boxBookHistoryList);
			// The first display entry is shown and becomes the tap target; paging starts at the
			// left end, so only the right arrow can be visible.
			Map<String, String>  tempVO = showBoxBookHistoryList.get(0);
			String tempString = Lib.getHistoryShowTwoKeyString(tempVO.get("titleName1"), tempVO.get("value1"), tempVO.get("titleName2"), tempVO.get("value2"));
			textSwitcher.setText(tempString);
			currentHistoryMap = tempVO;
			linearLayout.setVisibility(View.VISIBLE);
			if (boxBookHistoryList.size() ==  1){
				leftArrow.setVisibility(View.INVISIBLE);
				rightArrow.setVisibility(View.INVISIBLE);
			} else{
				leftArrow.setVisibility(View.INVISIBLE);
				rightArrow.setVisibility(View.VISIBLE);
			}
		} else {
			linearLayout.setVisibility(View.INVISIBLE);
			leftArrow.setVisibility(View.INVISIBLE);
			rightArrow.setVisibility(View.INVISIBLE);	
			boxBookHistoryList = new ArrayList<Map<String,String>>();
		}
	}

	protected void onPause() {
		super.onPause();
		// The next timer run will block in wait until the helper thread or onDestroy sets this
		// back to true.
		timeTaks.timeCondition = false;
	}

	protected void onDestroy() {
		super.onDestroy();
		// ends the loop thread and the gallery timer, and wakes a task left waiting by onPause
		isExit = true;
		autoGallery.cancel();
		synchronized (timeTaks) {
			timeTaks.timeCondition = true;
			timeTaks.notifyAll();
		}
	}

	private void showToast(CharSequence msg) {
		// 显示短时间的弹出框
		Toast.makeText(this, msg, 
		Toast.LENGTH_SHORT).show();
	}
	FileInputStream mFileInputStream = null;
	//初始化主界面显示的数据,AderHelp的初始化
	public void initData() {
		//设置广告更新
		File xFile = new File(Environment.getExternalStorageDirectory()
				.getPath() + "/XMLFiles" + "/xmlfile.xml");
		if(xFile.exists()&&(!upadvertime.equals("二"))) {
			try {
				// 得到本地文件
				mFileInputStream = new FileInputStream(xFile);
				//读取广播相关的xml信息，并拿去存储起来的url路径
				ParseAderXmlService service = new ParseAderXmlService();
				try {
					// On the first call mHashMap is still null, so a failed parse skips the field
					// assignments and init runs with no ad URLs.
					mHashMap = service.parseXml(mFileInputStream);			    
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (mHashMap != null) {
					// 解析成功之后的数据
					adverUrl4 = mHashMap.get("adverUrl4").trim();
					adverUrl5  = mHashMap.get("adverUrl5").trim();
					adverUrl6 =  mHashMap.get("adverUrl6").trim(); 
					adverText4 = mHashMap.get("adverText4").trim();
					adverText5 = mHashMap.get("adverText5").trim();
					adverText6 = mHashMap.get("adverText6").trim();
				}
				//图片下载
				this.init();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		} else if(xFile.exists()&&(upadvertime.equals("二"))) {
			xFile.delete();
			if(isConnect) {
				// 请等待...
				mProgressDialog = new ProgressDialog(this);
				mProgressDialog
						.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				mProgressDialog.show();
				// Request ID 2 and type 1 are passed through to MyAsynctask; the path of the
				// downloaded file comes back in onDownloaded.
				downloadData(this, "http://portal.example/app/ader.xml", 2,
						null, null, 1);
			} else {
				this.showHintDialog("提示", "无网络链接！", "确定");
			}
		} else{
			if(isConnect) {
				// 请等待...
				mProgressDialog = new ProgressDialog(this);
				mProgressDialog
						.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				mProgressDialog.show();
				downloadData(this, "http://portal.example/app/ader.xml", 2,
						null, null, 1);
				
			} else {
				this.showHintDialog("提示", "无网络链接！", "确定");
			}
		}
	}
	
	/*********************************以上是UI相关的东西，以下全部是有广播图片或者说广告轮播图相关的针对广播图片的操作********/
	
	// 调用实现下载数据并更新页面
public static void downloadData(MyAsynctask.HttpDownloadedListener mDownloadedListener,String url,
			int requestId, ImageView mImageView,
			ImageCallBack mImageCallBack, int typeId) {	
		// Builds a new MyAsynctask for each call; initData passes null for the image view and the
		// callback, and the listener gets the result through onDownloaded.
		MyAsynctask mAsynctask = new MyAsynctask(mImageView,
				mImageCallBack, requestId);
		mAsynctask.setOnHttpDownloadedListener(mDownloadedListener);
		mAsynctask.execute(url, typeId);
		
		
	}

	/**
	 * Treats result as the path of the downloaded XML, parses it into the six ad fields, builds
	 * the gallery and then dismisses the spinner that initData opened.
	 */
	@Override
	public void onDownloaded(String result, int requestId) {
		// 获取数据成功
		try {
			// 得到本地文件
			mFileInputStream = new FileInputStream(new File(result));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		ParseAderXmlService service = new ParseAderXmlService();
		try {
			mHashMap = service.parseXml(mFileInputStream);			    
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (mHashMap != null) {
			// 解析成功之后的数据
			adverUrl4 = mHashMap.get("adverUrl4").trim();
			adverUrl5  = mHashMap.get("adverUrl5").trim();
			adverUrl6 =  mHashMap.get("adverUrl6").trim(); 
			adverText4 = mHashMap.get("adverText4").trim();
			adverText5 = mHashMap.get("adverText5").trim();
			adverText6 = mHashMap.get("adverText6").trim();
		}
		this.init();
		if (mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}
	
	
	Timer autoGallery = new Timer();

	/**
	 * Created while the activity is being built on the main thread, so setSelection runs there
	 * even though the timer thread sends the message.
	 */
	final Handler autoGalleryHandler = new Handler() {
		public void handleMessage(Message message) {
			super.handleMessage(message);
			switch (message.what) {
			case 1:
					images_ga.setSelection(message.getData().getInt("pos"));
				break;
			}
		}
	};
	
	/**
	 * Each run first blocks while timeCondition is false, waiting on its own monitor so that
	 * notifyAll from the helper thread or onDestroy releases it; an interrupt is swallowed and the
	 * condition is checked again.
	 */
	public class ImageTimerTask extends TimerTask {
		public volatile boolean timeCondition = true;
		public void run() {
			synchronized (this) {
				while (!timeCondition) {
					try {
						// 休眠
						Thread.sleep(100);
						this.wait();
					} catch (InterruptedException e) {
						Thread.interrupted();
					}
				}
			}
			try {
				// The next position is the current selection plus one, e.g. 2 becomes 3, which the
				// click listener folds back to item 0; the value goes through the handler because
				// Android allows views to be changed only on the main thread.
				gallerypisition = images_ga.getSelectedItemPosition()+1;
				System.out.println(gallerypisition+"");
				Message msg = new Message();
				Bundle date = new Bundle();
				date.putInt("pos", gallerypisition);
				msg.setData(date);
				msg.what = 1;
				autoGalleryHandler.sendMessage(msg);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
