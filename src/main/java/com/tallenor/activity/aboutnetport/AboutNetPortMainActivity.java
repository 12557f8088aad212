/*
 * Builds a port information screen whose one content area is rebuilt on every selection. A
 * carousel tab picks a topic and stores its flag in currentItemFlag. Five bottom buttons then
 * choose one of five pages for that topic. Each handler clears contentLinear, inflates a layout,
 * fills it with HTML text, and calls initBottomMeu to rewire the buttons and highlight the
 * matching one. Phone buttons open a list dialog that dials the chosen entry. Rate links send a
 * query through the shared commonTask, and onTaskSucess opens the returned address or shows the
 * server's message.
 */
package com.tallenor.activity.aboutnetport;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallenor.R;
import com.tallenor.activity.MainActivity;
import com.tallenor.common.BaseActivity;
import com.tallenor.common.Lib;
import com.tallenor.common.carouseltab.CarouselTab;
import com.tallenor.common.carouseltab.TabItem;
import com.tallenor.common.carouseltab.TabItemOnClickListener;
import com.tallenor.dialog.ShowDetailMapDialog;
import com.tallenor.task.CommonTask;

import net.sf.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 大连港网关于码头主页
 * Port introduction screen. A carousel of tabs selects a topic, and each selection replaces the
 * single child of contentLinear with a freshly inflated page. Each page can open a phone dialog
 * and request a rate link from the server.
 */
public class AboutNetPortMainActivity extends BaseActivity {

	/**
	 * frameLayout1 through frameLayout5 are reassigned by every initBottomMeu call, each time to
	 * the same bottom-menu view. No other code in the class reads them. What matters is the
	 * listener attached to each one; the fields only keep the result of the latest lookup.
	 */
	private FrameLayout frameLayout1;
	
	//码头点击按钮对象
	private FrameLayout frameLayout2;
	private FrameLayout frameLayout3;
	private FrameLayout frameLayout4;
	private FrameLayout frameLayout5;
	
	
	/**
	 * Read from the display metrics once in onCreate and used only to derive slipDistance. It is
	 * not read again later in this instance.
	 */
	private int widthPixels;					//屏幕宽度
	/**
	 * Each click listener matches this against "mainintro", "box", "goods", "stone", "food", "car", "oil"
	 * and "rollbox"; any other value makes a click leave the content unchanged.
	 * The default matches the intro page built in onCreate, so the flag agrees with what is shown
	 * before any tab is clicked.
	 */
	private String currentItemFlag = "mainintro";
	/**
	 * This is both a pixel distance and a pixels-per-second speed threshold in onFling. At 0, any
	 * rightward fling is enough.
	 * Set once, in onCreate, to a tenth of widthPixels.
	 */
	private int slipDistance = 0 ;        //滑动距离

	/**
	 * Found in onCreate and used by two paths. The tab click listener uses it to switch topics.
	 * The back button uses it to lower its run flag and, on a second thread, to clear its
	 * pictures.
	 */
	private CarouselTab carouselTab;
	/**
	 * Created at the end of onCreate, after the tab listener is installed. Rate-link handlers read
	 * it only when a link is clicked, which can only happen after onCreate has returned, so it is
	 * set by then. Every rate-link click overwrites its model name and parameter map before
	 * calling execute.
	 */
	private CommonTask commonTask ;              //访问服务器数据操作
	/**
	 * Holds exactly one page at a time. Every handler calls removeAllViews before addView, so
	 * pages never stack, and the page on screen is always the last one built.
	 */
	private LinearLayout contentLinear;
	/**
	 * At most one map dialog is referenced at a time. Each map click replaces it, and before doing
	 * so releases the bitmap held by the previous dialog.
	 */
	//电子地图dialog
	private ShowDetailMapDialog dialog;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// super.onCreate must run first. initCommonParam receives the aboutport_main layout id,
		// the title and backButtonOnClickListener. Every findViewById below relies on that layout
		// being in place by the time it runs.
		super.onCreate(savedInstanceState);
		// backButtonOnClickListener is set by an instance-field initializer, and those run before
		// onCreate. So the listener already exists when it is passed in here, even though it is
		// declared further down.
		this.initCommonParam(1, R.layout.aboutport_main, "港 口 介 绍", backButtonOnClickListener, null) ;
		// contentLinear and carouselTab are looked up only after the content layout is set.
		// Looking them up earlier would return null, and every later page swap depends on
		// contentLinear.
		contentLinear = (LinearLayout) findViewById(R.aboutmain.content) ;
		carouselTab = (CarouselTab) findViewById(R.aboutmain.carouselTab) ; 
		
		//初始化默认页面（港口简介的内容）
		contentLinear.removeAllViews() ;
				
		// The opening page is built here directly, because the carousel listener runs only on a
		// click. It repeats that listener's mainintro branch, so the screen opens on the intro in
		// the same form a later intro-tab click produces.
		View mainintro1 = LayoutInflater.from(this).inflate(R.layout.aboutport_mainintro_item1, null) ;
		// The touch listener sends every touch on this page to mGesture, so a rightward fling
		// anywhere on the page calls finish. Making the page long-clickable lets the page itself
		// consume touches that onTouch reports as unhandled, such as scroll moves.
		mainintro1.setOnTouchListener(viewOnTouchListener);
		mainintro1.setLongClickable(true) ;
		TextView textView =  (TextView)mainintro1.findViewById(R.aboutportmain1.text) ;
		// Html.fromHtml ignores the html and body tags and turns each &nbsp; into a non-breaking
		// space. That gives the paragraph a visible leading indent, where ordinary spaces would
		// collapse to one.
		String text1 = "<html><body>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;大连港地处东北亚经济圈中心，港阔水深，不淤不冻，是东北地区及内蒙古东部走向世界最近的港口。大连港集团拥有集装箱、原油、成品油、散矿、粮食、煤炭、滚装等现代化专业泊位80多个，万吨级以上泊位50多个。</body></html>" ;
		textView.setText(Html.fromHtml(text1));
				
		
		// The page was inflated with a null parent, so the layout parameters on its XML root are
		// not applied. These explicit parameters make it fill contentLinear in both directions.
		// FILL_PARENT and MATCH_PARENT are the same constant, so the pages that use either name
		// size alike.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT) ;
		this.contentLinear.addView(mainintro1, layoutParams) ;
		//设置底部菜单栏
		initBottomMeu(1) ;
		
		/*
		 * 初始化其他参数（滑动）
		 */
		 DisplayMetrics mDisplayMetrics = getResources().getDisplayMetrics();
         widthPixels = mDisplayMetrics.widthPixels ;
		// The fling threshold is a tenth of the screen width, by integer division. A width of 1080
		// gives 108 and a width of 1079 gives 107. onFling uses the same number as a pixel
		// distance and as a pixels-per-second speed.
		slipDistance = widthPixels/10 ;
		
		
		// Each tab click replaces the content with the first page of the chosen topic. That is why
		// every branch ends with initBottomMeu(1): the highlight goes back to the first bottom
		// button, whichever page was showing before.
		carouselTab.setItemOnClickListener(new TabItemOnClickListener() {
			
			@Override
			public void itemOnclick(TabItem currentItem) {
				// freshItemPic is called on the whole carousel first and useFirstItemPic on the
				// clicked item second. Whatever the first call does to all items, the clicked
				// item's own picture call comes after it.
				carouselTab.freshItemPic();
				currentItem.useFirstItemPic();
				// The flag is stored before the branches are tested, whether or not one of them
				// matches. The bottom-menu handlers branch on the same field, so they follow the
				// most recent tab even when that tab has no page of its own.
				currentItemFlag = currentItem.getFlag() ;
				
				// This rebuilds the same intro page that onCreate built, from a fresh inflation
				// rather than by reusing the earlier view. The rebuilt page again gets the fling
				// listener.
				if("mainintro".equals(currentItemFlag)){
					contentLinear.removeAllViews() ;
					
					View mainintro1 = LayoutInflater.from(AboutNetPortMainActivity.this).inflate(R.layout.aboutport_mainintro_item1, null) ;
					mainintro1.setOnTouchListener(viewOnTouchListener);
					mainintro1.setLongClickable(true) ;
					TextView textView =  (TextView)mainintro1.findViewById(R.aboutportmain1.text) ;
					String text1 = "<html><body>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;大连港地处东北亚经济圈中心，港阔水深，不淤不冻，是东北地区及内蒙古东部走向世界最近的港口。大连港集团拥有集装箱、原油、成品油、散矿、粮食、煤炭、滚装等现代化专业泊位80多个，万吨级以上泊位50多个。</body></html>" ;
					textView.setText(Html.fromHtml(text1));
							
					
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT) ;
					contentLinear.addView(mainintro1, layoutParams) ;
					//设置底部菜单栏
					initBottomMeu(1) ;
				} else if ("box".equals(currentItemFlag)){
					// Like every topic branch here, this one clears the content first and then
					// looks up widgets on the inflated page, not on the activity. The page is not
					// attached yet, so the activity's findViewById could not reach its children
					// until addView runs at the end.
					contentLinear.removeAllViews();
					View box1 = LayoutInflater.from(AboutNetPortMainActivity.this).inflate(R.layout.aboutport_box_item1, null) ;
					box1.setOnTouchListener(viewOnTouchListener);
					box1.setLongClickable(true) ;
					
					TextView title  =(TextView) box1.findViewById(R.aboutportboxitem1.title) ;
					title.setText("整体概况") ;
					
					TextView text1 = (TextView)box1.findViewById(R.aboutportboxitem1.text1) ;
					String text11 = "<html><body>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;大连港是中国东北最重要的集装箱港口，拥有国际国内集装箱航线85条，航班密度为300多班/月，东北三省90%以上的外贸集装箱均在大连港转运。<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"#000000\"><B>大连集装箱码头有限公司（DCT）</B></font>是大连港与新加坡港务集团合资组建的外贸集装箱码头公司。<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"#000000\"><B>大连港湾集装箱码头有限公司（DPCM）</B></font>是在与新加坡港务集团成功合作基础上，携手丹麦马士基集团、中远集团四方共同经营的又一座国际化集装箱码头。<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"#000000\"><B>大连国际集装箱码头有限公司（DICT）</B></font>是由大港集箱、中海码头、中海码头（香港）、日本邮船共同投资组建的集装箱码头。<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"#000000\"><B>大连大港中海集装箱码头有限公司（DDCT.CS）</B></font>主要经营内贸集装箱业务。以大连至黄埔、大连至上海为主要干线，联接珠江、长江和渤海湾三大区域性运输体系，使大连港成为中国北方重要的内贸集装箱中转港。</body></html>";
					// Lib.ToDBC is applied to the raw HTML string before Html.fromHtml parses it.
					// Whatever it changes therefore applies to tags and entities as well as to the
					// visible text.
					text11 = Lib.ToDBC(text11) ;
					text1.setText(Html.fromHtml(text11));
					
					TextView text2 = (TextView)box1.findViewById(R.aboutportboxitem1.text2) ;
					// The blue font colours only the link wording. The click listener below is
					// attached to the whole TextView, so tapping anywhere on that line sends the
					// request.
					String text22 = "<html><body>公示费率：&nbsp;&nbsp;<font color=\"blue\">点击查看</font></body></html>" ;
					text22 = Lib.ToDBC(text22) ;
					text2.setText(Html.fromHtml(text22));
					
					// Each rate link sends the same model name with a type code specific to its
					// topic; this page uses "2". Because commonTask is shared by every topic, the
					// setters must run on each click, or the previous click's type would still be
					// on the task.
					text2.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							/*
							 * 获取连接数据
							 */
							Map<String,String> paramMap = new HashMap<String,String>() ;
							// A new map is built on every click rather than reused, so each
							// request carries exactly this one entry and nothing from earlier
							// clicks.
							paramMap.put("type", "2") ;
							
							commonTask.setModelName("/other/querypublicrateurl") ;
							commonTask.setParamMap(paramMap);
							commonTask.execute() ;		
						}
					});
					
					TextView text3 = (TextView)box1.findViewById(R.aboutportboxitem1.text3) ;
					String text33 = "<html><body>联系电话：</body></html>" ;
					text33 = Lib.ToDBC(text33) ;
					text3.setText(Html.fromHtml(text33));
					
					
					// Each phone button hands dialog a one-element array, which appears as a
					// single-row list titled for calling. Picking the row dials it, and Cancel
					// closes the list.
					FrameLayout phone31  =(FrameLayout)box1.findViewById(R.aboutportboxitem1.phone31) ;
					phone31.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// When an entry has the form name, full-width colon, number, dialog
							// splits it at that colon. The name shows in the list and only the
							// part after the colon is dialed. With "AB：12345", for example, the
							// list shows the whole entry and the call goes to 12345.
							String[] params = {"DCT：0411-00000001"} ;
							dialog(params) ;			
						}
					});
					FrameLayout phone32  =(FrameLayout)box1.findViewById(R.aboutportboxitem1.phone32) ;
					phone32.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							String[] params = {"DPCM：0411-00000002"} ;
							dialog(params) ;						
						}
					});
					FrameLayout phone33  =(FrameLayout)box1.findViewById(R.aboutportboxitem1.phone33) ;
					phone33.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							String[] params = {"DICT：0411-00000003"} ;
							dialog(params) ;					
						}
					});
					FrameLayout phone34  =(FrameLayout)box1.findViewById(R.aboutportboxitem1.phone34) ;
					phone34.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							String[] params = {"DDCT：0411-00000004"} ;
							dialog(params) ;	
						}
					});
					
					
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT) ;
					contentLinear.addView(box1, layoutParams) ;
					//设置底部菜单栏
					initBottomMeu(1) ;
				} else if ("goods".equals(currentItemFlag)){
					// Same structure as the box branch. Only the layout and id group, the texts,
					// the rate type code "5" and the phone entries differ, and this topic has
					// three phone buttons instead of four.
					contentLinear.removeAllViews();
					View goods1 = LayoutInflater.from(AboutNetPortMainActivity.this).inflate(R.layout.aboutport_goods_item1, null) ;
					goods1.setOnTouchListener(viewOnTouchListener);
					goods1.setLongClickable(true) ;
					
					TextView title  =(TextView) goods1.findViewById(R.aboutportgoodsitem1.title) ;
					title.setText("整体概况") ;
					
					TextView text1 = (TextView)goods1.findViewById(R.aboutportgoodsitem1.text1) ;
					String text11 = "<html><body>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"#000000\"><B>大连港杂货码头公司</B></font>是大连港股份有限公司的分公司，是大连港集团港口物流业务的重要组成部分。公司成立于2005年9月，是由原大港、香炉礁、大连湾、黑嘴子四个港务公司整合而成的专业化、现代化的散杂货码头公司。自2004年起，大港东区、香炉礁、大港西区、黑嘴子等先后退出生产。<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;目前，公司大连湾核心港区现已发展成为东北口岸乃至东北亚区域重要的散杂货公共港区，公司支柱性货种为钢材、煤炭、大件设备，并且拥有许多久负盛名的品牌装卸货种，其装卸工艺历经几十年的不断改进和积淀，质量和效率在业界堪称一流。</body></html>";
					text11 = Lib.ToDBC(text11) ;
					text1.setText(Html.fromHtml(text11));
					
					TextView text2 = (TextView)goods1.findViewById(R.aboutportgoodsitem1.text2) ;
					String text22 = "<html><body>公示费率：&nbsp;&nbsp;<font color=\"blue\">点击查看</font></body></html>" ;
					text22 = Lib.ToDBC(text22) ;
					text2.setText(Html.fromHtml(text22));
					
					text2.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							/*
							 * 获取连接数据
							 */
							Map<String,String> paramMap = new HashMap<String,String>() ;
							paramMap.put("type", "5") ;
							
							commonTask.setModelName("/other/querypublicrateurl") ;
							commonTask.setParamMap(paramMap);
							commonTask.execute() ;		
						}
					});
					
					TextView text3 = (TextView)goods1.findViewById(R.aboutportgoodsitem1.text3) ;
					String text33 = "<html><body>联系电话：</body></html>" ;
					text33 = Lib.ToDBC(text33) ;
					text3.setText(Html.fromHtml(text33));
					
					
					FrameLayout phone31  =(FrameLayout)goods1.findViewById(R.aboutportgoodsitem1.phone31) ;
					phone31.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// These entries contain no full-width colon. dialog's split therefore
							// yields one part, and the whole string is dialed as it stands.
							String[] params = {"0411-00000005"} ;
							dialog(params) ;				
						}
					});
					FrameLayout phone32  =(FrameLayout)goods1.findViewById(R.aboutportgoodsitem1.phone32) ;
					phone32.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							String[] params = {"0411-00000006"} ;
							dialog(params) ;						
						}
					});
					FrameLayout phone33  =(FrameLayout)goods1.findViewById(R.aboutportgoodsitem1.phone33) ;
					phone33.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							String[] params = {"0411-00000007"} ;
							dialog(params) ;						
						}
					});
					
					
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT) ;
					contentLinear.addView(goods1, layoutParams) ;
					//设置底部菜单栏
					initBottomMeu(1) ;
				} else if ("stone".equals(currentItemFlag)){
					// Same shape as the other topic branches, with rate type code "4". This topic
					// has two phone buttons, and both pass dialog the same entry, so either one
					// dials the same number.
					contentLinear.removeAllViews();
					View stone1 = LayoutInflater.from(AboutNetPortMainActivity.this).inflate(R.layout.aboutport_stone_item1, null) ;
					stone1.setOnTouchListener(viewOnTouchListener);
					stone1.setLongClickable(true) ;
					
					TextView title  =(TextView) stone1.findViewById(R.aboutportstoneitem1.title) ;
					title.setText("整体概况") ;
					
					TextView text1 = (TextView)stone1.findViewById(R.aboutportstoneitem1.text1) ;
					String text11 = "<html><body>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;大连港是中国东北地区承接进口矿石的主要港口。位于大孤山半岛的大连港矿石码头公司拥有国内最大、最先进的35万吨级矿石专用卸船泊位，吃水-23.6米，可靠泊目前世界上所有适航的散矿运输船舶。其转水码头前沿水深-18.6米，接卸船型卸船为0.5~2万吨级并具备20~25万吨级船舶清仓作业能力，装船为1~7万吨级。</body></html>";
					text11 = Lib.ToDBC(text11) ;
					text1.setText(Html.fromHtml(text11));
					
					TextView text2 = (TextView)stone1.findViewById(R.aboutportstoneitem1.text2) ;
					String text22 = "<html><body>公示费率：&nbsp;&nbsp;<font color=\"blue\">点击查看</font></body></html>" ;
					text22 = Lib.ToDBC(text22) ;
					text2.setText(Html.fromHtml(text22));
					
					text2.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							/*
							 * 获取连接数据
							 */
							Map<String,String> paramMap = new HashMap<String,String>() ;
							paramMap.put("type", "4") ;
							
							commonTask.setModelName("/other/querypublicrateurl") ;
							commonTask.setParamMap(paramMap);
							commonTask.execute() ;		
						}
					});
					
					TextView text3 = (TextView)stone1.findViewById(R.aboutportstoneitem1.text3) ;
					String text33 = "<html><body>联系电话：</body></html>" ;
					text33 = Lib.ToDBC(text33) ;
					text3.setText(Html.fromHtml(text33));
					
					
					FrameLayout phone31  =(FrameLayout)stone1.findViewById(R.aboutportstoneitem1.phone31) ;
					phone31.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							String[] params = {"0411-00000008"} ;
							dialog(params) ;		
						}
					});
					FrameLayout phone32  =(FrameLayout)stone1.findViewById(R.aboutportstoneitem1.phone32) ;
					phone32.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							String[] params = {"0411-00000008"} ;
							dialog(params) ;					
						}
					});
					
					
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT) ;
					contentLinear.addView(stone1, layoutParams) ;
					//设置底部菜单栏
					initBottomMeu(1) ;
				} else if ("food".equals(currentItemFlag)){
					// Food topic first page: rate type code "6" and three phone buttons, each with
					// a plain number entry that is dialed whole.
					contentLinear.removeAllViews();
					View food1 = LayoutInflater.from(AboutNetPortMainActivity.this).inflate(R.layout.aboutport_food_item1, null) ;
					food1.setOnTouchListener(viewOnTouchListener);
					food1.setLongClickable(true) ;
					
					TextView title  =(TextView) food1.findViewById(R.aboutportfooditem1.title) ;
					title.setText("整体概况") ;
					
					TextView text1 = (TextView)food1.findViewById(R.aboutportfooditem1.text1) ;
					String text11 = "<html><body>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;大连港散粮码头公司是中国东北三省暨内蒙古地区粮食进出口的主要集散地。公司主要从事粮食码头转运及物流服务业务，同时兼顾水泥、煤炭、钢材、饲料、杂货等。</body></html>";
					text11 = Lib.ToDBC(text11) ;
					text1.setText(Html.fromHtml(text11));
					
					TextView text2 = (TextView)food1.findViewById(R.aboutportfooditem1.text2) ;
					String text22 = "<html><body>公示费率：&nbsp;&nbsp;<font color=\"blue\">点击查看</font></body></html>" ;
					text22 = Lib.ToDBC(text22) ;
					text2.setText(Html.fromHtml(text22));
					
					text2.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							/*
							 * 获取连接数据
							 */
							Map<String,String> paramMap = new HashMap<String,String>() ;
							paramMap.put("type", "6") ;
							
							commonTask.setModelName("/other/querypublicrateurl") ;
							commonTask.setParamMap(paramMap);
							commonTask.execute() ;		
						}
					});
					
					TextView text3 = (TextView)food1.findViewById(R.aboutportfooditem1.text3) ;
					String text33 = "<html><body>联系电话：</body></html>" ;
					text33 = Lib.ToDBC(text33) ;
					text3.setText(Html.fromHtml(text33));
					
					
					FrameLayout phone31  =(FrameLayout)food1.findViewById(R.aboutportfooditem1.phone31) ;
					phone31.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							String[] params = {"0411-00000009"} ;
							dialog(params) ;		
						}
					});
					FrameLayout phone32  =(FrameLayout)food1.findViewById(R.aboutportfooditem1.phone32) ;
					phone32.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							String[] params = {"0411-00000010"} ;
							dialog(params) ;				
						}
					});
					FrameLayout phone33  =(FrameLayout)food1.findViewById(R.aboutportfooditem1.phone33) ;
					phone33.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							String[] params = {"0411-00000011"} ;
							dialog(params) ;				
						}
					});
					
					
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT) ;
					contentLinear.addView(food1, layoutParams) ;
					//设置底部菜单栏
					initBottomMeu(1) ;
				}else if ("car".equals(currentItemFlag)){
					// Car topic first page: rate type code "3" and two phone buttons.
					contentLinear.removeAllViews();
					View car1 = LayoutInflater.from(AboutNetPortMainActivity.this).inflate(R.layout.aboutport_car_item1, null) ;
					car1.setOnTouchListener(viewOnTouchListener);
					car1.setLongClickable(true) ;
					
					TextView title  =(TextView) car1.findViewById(R.aboutportcaritem1.title) ;
					title.setText("整体概况") ;
					
					TextView text1 = (TextView)car1.findViewById(R.aboutportcaritem1.text1) ;
					String text11 = "<html><body>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;大连汽车码头位于大连大窑湾湾底，紧邻大连保税区的国际汽车物流园区。以内外贸商品车装卸、仓储、中转、运输、加工、维修等业务为主，同时开展商品车国际中转、二手车中转、大件设备运输、汽车贸易、展示、国际货运代理等多项港口物流服务。<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;码头还拥有商品车检测线、铁路装卸线、PDI、VPC等港口增值服务项目；并积极与广大汽车厂商、船公司、物流商开展合资合作，开展内陆分拨、海上运输等多项物流业务，逐步将大连汽车码头建设成为东北亚汽车物流分拨与转运中心。</body></html>";
					text11 = Lib.ToDBC(text11) ;
					text1.setText(Html.fromHtml(text11));
					
					TextView text2 = (TextView)car1.findViewById(R.aboutportcaritem1.text2) ;
					String text22 = "<html><body>公示费率：&nbsp;&nbsp;<font color=\"blue\">点击查看</font></body></html>" ;
					text22 = Lib.ToDBC(text22) ;
					text2.setText(Html.fromHtml(text22));
					
					text2.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							/*
							 * 获取连接数据
							 */
							Map<String,String> paramMap = new HashMap<String,String>() ;
							paramMap.put("type", "3") ;
							
							commonTask.setModelName("/other/querypublicrateurl") ;
							commonTask.setParamMap(paramMap);
							commonTask.execute() ;		
						}
					});
					
					TextView text3 = (TextView)car1.findViewById(R.aboutportcaritem1.text3) ;
					String text33 = "<html><body>联系电话：</body></html>" ;
					text33 = Lib.ToDBC(text33) ;
					text3.setText(Html.fromHtml(text33));
					
					
					FrameLayout phone31  =(FrameLayout)car1.findViewById(R.aboutportcaritem1.phone31) ;
					phone31.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// This entry has an extra hyphenated group after the number and no
							// colon. dialog passes the whole string into the tel URI unchanged.
							String[] params = {"0411-00000012-0001"} ;
							dialog(params) ;				
						}
					});
					FrameLayout phone32  =(FrameLayout)car1.findViewById(R.aboutportcaritem1.phone32) ;
					phone32.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							String[] params = {"0411-00000013"} ;
							dialog(params) ;				
						}
					});				
					
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT) ;
					contentLinear.addView(car1, layoutParams) ;
					//设置底部菜单栏
					initBottomMeu(1) ;
				}else if ("oil".equals(currentItemFlag)){
					// Oil topic first page: rate type code "1". Besides the widgets every topic
					// shares, this branch fills a fourth text view with a longer list of operators
					// further down.
					contentLinear.removeAllViews();
					View oil1 = LayoutInflater.from(AboutNetPortMainActivity.this).inflate(R.layout.aboutport_oil_item1, null) ;
					oil1.setOnTouchListener(viewOnTouchListener);
					oil1.setLongClickable(true) ;
					
					TextView title  =(TextView) oil1.findViewById(R.aboutportoiltem1.title) ;
					title.setText("整体概况") ;
					
					TextView text1 = (TextView)oil1.findViewById(R.aboutportoiltem1.text1) ;
					String text11 = "<html><body>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;大连港是亚洲最先进的散装液体化工产品转运基地。<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"#000000\"><B>大连港湾液体储罐码头有限公司</B></font>主要从事原油、成品油装、卸、仓储服务等方面业务，具备水路、管道、铁路、公路四位一体的集疏运服务优势。2012年，大连港油品码头成为中国北方地区首家同时拥有公共型原油和成品油保税仓储业务资质的港口。</html>";
					text11 = Lib.ToDBC(text11) ;
					text1.setText(Html.fromHtml(text11));
					
					TextView text2 = (TextView)oil1.findViewById(R.aboutportoiltem1.text2) ;
					String text22 = "<html><body>公示费率：&nbsp;&nbsp;<font color=\"blue\">点击查看</font></html>" ;
					text22 = Lib.ToDBC(text22) ;
					text2.setText(Html.fromHtml(text22));
					
					text2.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							/*
							 * 获取连接数据
							 */
							Map<String,String> paramMap = new HashMap<String,String>() ;
							paramMap.put("type", "1") ;
							
							commonTask.setModelName("/other/querypublicrateurl") ;
							commonTask.setParamMap(paramMap);
							commonTask.execute() ;		
						}
					});
					//联系电话
					TextView text3 = (TextView)oil1.findViewById(R.aboutportoiltem1.text3) ;
					String text33 = "<html><body>联系电话：</body></html>" ;
					text33 = Lib.ToDBC(text33) ;
					text3.setText(Html.fromHtml(text33));
					
					
					TextView totext = (TextView)oil1.findViewById(R.aboutportoiltem1.text4) ;
					// This string carries the same head and body style as the WebView pages. It
					// goes through Html.fromHtml into a TextView, though, so only the markup that
					// parser understands affects what is shown.
					String oiltext = "<html><head><meta http-equiv='content-type' content='text/html;charset=utf-8'></head><body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"#000000\"><B>大连港湾液体储罐码头有限公司</B></font>由大连港股份和挪威奥德菲尔集团公司共同投资组建，主要从事液体化工产品转运。<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"#000000\"><B>大港石化有限公司</B></font>是以石化产品的中转、储运、贸易、船舶所需保障物资供给及配套服务为主要业务的大型现代化石化品物流企业。<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"#000000\"><B>大连港长兴岛油品码头公司</B></font>隶属大连港集团，位于大连长兴岛临港工业区北港石化区内。为客户提供专业化、集约化、规范化、标准化的油品装卸、保税、储存、中转、调和等第三方仓储服务。<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"#000000\"><B>中石油大连液化天然气有限公司</B></font>是由中国石油、大连港股份有限公司和大连建设投资有限公司共同出资组建的有限责任公司，负责大连LNG项目建设和生产运营。是从事液化天然气接卸，气化外输和装运的专业化公司</body></html>";
					oiltext = Lib.ToDBC(oiltext) ;
					totext.setText(Html.fromHtml(oiltext));
	
					FrameLayout phone31 = (FrameLayout)oil1.findViewById(R.aboutportoiltem1.phone31) ;
					phone31.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							String[] params = {"0411-00000014"} ;
							dialog(params) ;			
						}
					});
					FrameLayout phone32  =(FrameLayout)oil1.findViewById(R.aboutportoiltem1.phone32) ;
					phone32.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							String[] params = {"0411-00000015"} ;
							dialog(params) ;					
						}
					});
					
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT) ;
					contentLinear.addView(oil1, layoutParams) ;
					//设置底部菜单栏
					initBottomMeu(1) ;
				}else if ("rollbox".equals(currentItemFlag)){
					// Roll-on topic first page: rate type code "7" and two phone buttons with
					// plain number entries.
					contentLinear.removeAllViews();
					View rollbox1 = LayoutInflater.from(AboutNetPortMainActivity.this).inflate(R.layout.aboutport_rollbox_item1, null) ;
					rollbox1.setOnTouchListener(viewOnTouchListener);
					rollbox1.setLongClickable(true) ;
					
					TextView title  =(TextView) rollbox1.findViewById(R.aboutportrollboxitem1.title) ;
					title.setText("整体概况") ;
					
					TextView text1 = (TextView)rollbox1.findViewById(R.aboutportrollboxitem1.text1) ;
					String text11 = "<html><body>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;大连港是目前中国最大的海上客运港之一。多年来，大连港客运总公司在全力推进国内客滚中心和国际邮轮中心建设中，本着安全、优质、高效、便捷的原则，积累了丰富的经营、管理和服务经验。曾多次荣获中国交通部颁发的 “一级文明客运站”和辽宁省、大连市颁发的“文明示范窗口”等荣誉。</body></html>";
					text11 = Lib.ToDBC(text11) ;
					text1.setText(Html.fromHtml(text11));
					
					TextView text2 = (TextView)rollbox1.findViewById(R.aboutportrollboxitem1.text2) ;
					String text22 = "<html><body>公示费率：&nbsp;&nbsp;<font color=\"blue\">点击查看</font></body></html>" ;
					text22 = Lib.ToDBC(text22) ;
					text2.setText(Html.fromHtml(text22));
					
					text2.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							/*
							 * 获取连接数据
							 */
							Map<String,String> paramMap = new HashMap<String,String>() ;
							paramMap.put("type", "7") ;
							
							commonTask.setModelName("/other/querypublicrateurl") ;
							commonTask.setParamMap(paramMap);
							commonTask.execute() ;		
						}
					});
					
					TextView text3 = (TextView)rollbox1.findViewById(R.aboutportrollboxitem1.text3) ;
					String text33 = "<html><body>联系电话：</body></html>" ;
					text33 = Lib.ToDBC(text33) ;
					text3.setText(Html.fromHtml(text33));
					
					
					FrameLayout phone31  =(FrameLayout)rollbox1.findViewById(R.aboutportrollboxitem1.phone31) ;
					phone31.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							String[] params = {"0411-00000016"} ;
							dialog(params) ;				
						}
					});
					FrameLayout phone32  =(FrameLayout)rollbox1.findViewById(R.aboutportrollboxitem1.phone32) ;
					phone32.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							String[] params = {"0411-00000017"} ;
							dialog(params) ;						
						}
					});
					
					
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT) ;
					contentLinear.addView(rollbox1, layoutParams) ;
					//设置底部菜单栏
					initBottomMeu(1) ;
				}
			}
			
		});
		
		
		
		//初始化链接（链接服务器查询费率信息）
		commonTask = new CommonTask(this,true) ;
		setWaitingString("请等待...");
		
	}
	
	
	
	//屏幕触屏监听
	// 右滑退出
	View.OnTouchListener viewOnTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Every touch goes to mGesture, and its result is returned as this listener's answer:
			// true for the down event and for flings, false for scrolls and plain taps. That
			// answer tells the view whether the listener consumed the event.
			return mGesture.onTouchEvent(event);
		}
	};
	/**
	 * Created by a field initializer, before onCreate runs. It reads slipDistance only when a
	 * fling arrives, and by then onCreate has set it. Declaring it after viewOnTouchListener does
	 * no harm, because that listener reads it only inside onTouch.
	 */
	GestureDetector mGesture = new GestureDetector(new GestureDetector.OnGestureListener() {
		// 按下
		@Override
		public boolean onDown(MotionEvent e) {
			// Returning true claims the down event for this listener. The touch sequence that
			// follows, including the lift that ends a fling, is then delivered to this page.
			return true;
		}

		// 滑屏
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			// 左右滑动的时候是正负可以根据滑动方向正负判断
			try {
				// Both tests compare against slipDistance. The finger must move right by more than
				// that many pixels, and its horizontal speed must be more than that many pixels
				// per second in either direction. With 108, a move from x 100 to x 250 at 900 px/s
				// passes. A leftward fling gives a negative difference and never passes.
				if (e2.getX() - e1.getX() > slipDistance && Math.abs(velocityX) > slipDistance) {
					//返回
					finish();
				} 
			} catch (Exception e) {
			}
			// The fling is reported as handled whether or not the screen closes. It is also
			// reported as handled when the check throws, because the empty catch swallows the
			// exception.
			return true;
		}

		// 长按
		@Override
		public void onLongPress(MotionEvent e) {
		}

		// 拖动
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			// Scrolls are not marked as handled here. The long-clickable page then takes those
			// move events through its own touch handling.
			return false;
		}

		// 触摸一下
		@Override
		public void onShowPress(MotionEvent e) {
		}

		// 抬起
		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			// A lift without a fling is not treated as handled, so the detector returns false for
			// a plain tap on these pages.
			return false;
		}
	});

	// 返回：
	View.OnClickListener backButtonOnClickListener = new View.OnClickListener() {
		public void onClick(View arg0) {
			// finish only asks for the activity to end, so the carousel shutdown below still runs
			// within this same click.
			jumpToHome(MainActivity.class);
			finish();
			//如果轮播线程还在跑,杀死他
			carouselTab.setTabRunFlag(false);
			// The clear runs on its own thread after a 100 ms pause, instead of inside the click
			// handler. If the sleep is interrupted, the pause ends early and clearAllPics still
			// runs.
			Thread t1=new Thread(new Runnable(){
			      public void run(){
			        try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
					}
			    	carouselTab.clearAllPics();
			      }
			    });
			t1.start();
		   
		}
	};
	
	//第一个子项按钮：显示当前所选码头的介绍
	View.OnClickListener frameLayout1ClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			// Rebuilds the first page of the current topic with the same texts, rate codes and
			// phone entries as the carousel's pages. Pages built here get no touch listener and
			// are not made long-clickable, so a fling on a page opened from this button does not
			// close the screen.
			if("mainintro".equals(currentItemFlag)){
				//集团简介
				contentLinear.removeAllViews();
				View scrollView = LayoutInflater.from(AboutNetPortMainActivity.this).inflate(R.layout.aboutport_mainintro_item1, null);
				TextView textView = (TextView) scrollView.findViewById(R.aboutportmain1.text);
				textView.setText(Html.fromHtml("<html><body>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;大连港地处东北亚经济圈中心，港阔水深，不淤不冻，是东北地区及内蒙古东部走向世界最近的港口。大连港集团拥有集装箱、原油、成品油、散矿、粮食、煤炭、滚装等现代化专业泊位80多个，万吨级以上泊位50多个。</body></html>"));
				// ViewGroup.LayoutParams.MATCH_PARENT is the same constant as the FILL_PARENT used
				// elsewhere, so this page fills contentLinear just like the carousel-built one.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				contentLinear.addView(scrollView, params);
				
				initBottomMeu(1);
			}else if("box".equals(currentItemFlag)){
				//箱
				contentLinear.removeAllViews();
				View box = LayoutInflater.from(AboutNetPortMainActivity.this).inflate(R.layout.aboutport_box_item1, null);
				
				TextView title = (TextView) box.findViewById(R.aboutportboxitem1.title);
				title.setText("整体概况");
				
				TextView text1 = (TextView) box.findViewById(R.aboutportboxitem1.text1);
				// Lib.ToDBC is applied inline to the whole HTML string before parsing, the same
				// order as in the carousel branch, so both paths show identical text.
				text1.setText(Html.fromHtml(Lib.ToDBC("<html><body>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;大连港是中国东北最重要的集装箱港口，拥有国际国内集装箱航线85条，航班密度为300多班/月，东北三省90%以上的外贸集装箱均在大连港转运。<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"#000000\"><B>大连集装箱码头有限公司（DCT）</B></font>是大连港与新加坡港务集团合资组建的外贸集装箱码头公司。<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"#000000\"><B>大连港湾集装箱码头有限公司（DPCM）</B></font>是在与新加坡港务集团成功合作基础上，携手丹麦马士基集团、中远集团四方共同经营的又一座国际化集装箱码头。<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"#000000\"><B>大连国际集装箱码头有限公司（DICT）</B></font>是由大港集箱、中海码头、中海码头（香港）、日本邮船共同投资组建的集装箱码头。<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"#000000\"><B>大连大港中海集装箱码头有限公司（DDCT.CS）</B></font>主要经营内贸集装箱业务。以大连至黄埔、大连至上海为主要干线，联接珠江、长江和渤海湾三大区域性运输体系，使大连港成为中国北方重要的内贸集装箱中转港。</body></html>")));
				
				TextView text2 = (TextView) box.findViewById(R.aboutportboxitem1.text2);
				text2.setText(Html.fromHtml(Lib.ToDBC("<html><body>公示费率：&nbsp;&nbsp;<font color=\"blue\">点击查看</font></body></html>")));
				// This is the same request as the carousel page's rate link: a new one-entry map
				// with type "2", then the shared commonTask is reconfigured and executed.
				text2.setOnClickListener(new View.OnClickListener() {
					public void onClick(View arg0) {
						Map<String,String> paramMap = new HashMap<String,String>();
						paramMap.put("type", "2");
						commonTask.setModelName("/other/querypublicrateurl");
						commonTask.setParamMap(paramMap);
						commonTask.execute();
					}
				});
				
				TextView text3 = (TextView) box.findViewById(R.aboutportboxitem1.text3);
				text3.setText(Html.fromHtml(Lib.ToDBC("<html><body>联系电话：</body></html>")));
				
				// Same four entries as the carousel's box page, so the dialog and the number
				// dialed are the same whichever path built the page.
				FrameLayout phone31 = (FrameLayout) box.findViewById(R.aboutportboxitem1.phone31);
				phone31.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						String[] param = {"DCT：0411-00000001"};
						dialog(param);
					}
				});
				
				FrameLayout phone32 = (FrameLayout) box.findViewById(R.aboutportboxitem1.phone32);
				phone32.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						String[] param = {"DPCM：0411-00000002"};
						dialog(param);
					}
				});
				
				FrameLayout phone33 = (FrameLayout) box.findViewById(R.aboutportboxitem1.phone33);
				phone33.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						String[] param = {"DICT：0411-00000003"};
						dialog(param);
					}
				});
				
				FrameLayout phone34 = (FrameLayout) box.findViewById(R.aboutportboxitem1.phone34);
				phone34.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						String[] param = {"DDCT：0411-00000004"};
						dialog(param);
					}
				});
				
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				contentLinear.addView(box, params);
				
				initBottomMeu(1);
			}else if("goods".equals(currentItemFlag)){
				//杂货
				contentLinear.removeAllViews();
				// Goods page, built as in the carousel branch: type code "5" and three phone
				// entries.
				View goods = LayoutInflater.from(AboutNetPortMainActivity.this).inflate(R.layout.aboutport_goods_item1, null);
				
				TextView title = (TextView) goods.findViewById(R.aboutportgoodsitem1.title);
				title.setText("整体概况");
				
				TextView text1 = (TextView) goods.findViewById(R.aboutportgoodsitem1.text1);
				text1.setText(Html.fromHtml(Lib.ToDBC("<html><body>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"#000000\"><B>大连港杂货码头公司</B></font>是大连港股份有限公司的分公司，是大连港集团港口物流业务的重要组成部分。公司成立于2005年9月，是由原大港、香炉礁、大连湾、黑嘴子四个港务公司整合而成的专业化、现代化的散杂货码头公司。自2004年起，大港东区、香炉礁、大港西区、黑嘴子等先后退出生产。<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;目前，公司大连湾核心港区现已发展成为东北口岸乃至东北亚区域重要的散杂货公共港区，公司支柱性货种为钢材、煤炭、大件设备，并且拥有许多久负盛名的品牌装卸货种，其装卸工艺历经几十年的不断改进和积淀，质量和效率在业界堪称一流。</body></html>")));
				
				TextView text2 = (TextView) goods.findViewById(R.aboutportgoodsitem1.text2);
				text2.setText(Html.fromHtml(Lib.ToDBC("<html><body>公示费率：&nbsp;&nbsp;<font color=\"blue\">点击查看</font></body></html>")));
				text2.setOnClickListener(new View.OnClickListener() {
					public void onClick(View arg0) {
						Map<String,String> paramMap = new HashMap<String,String>();
						paramMap.put("type", "5");
						commonTask.setModelName("/other/querypublicrateurl");
						commonTask.setParamMap(paramMap);
						commonTask.execute();
					}
				});
				
				TextView text3 = (TextView) goods.findViewById(R.aboutportgoodsitem1.text3);
				text3.setText(Html.fromHtml(Lib.ToDBC("<html><body>联系电话：</body></html>")));
				
				FrameLayout phone31 = (FrameLayout) goods.findViewById(R.aboutportgoodsitem1.phone31);
				phone31.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						String[] param = {"0411-00000005"};
						dialog(param);
					}
				});
				
				FrameLayout phone32 = (FrameLayout) goods.findViewById(R.aboutportgoodsitem1.phone32);
				phone32.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						String[] param = {"0411-00000006"};
						dialog(param);
					}
				});
				
				FrameLayout phone33 = (FrameLayout) goods.findViewById(R.aboutportgoodsitem1.phone33);
				phone33.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						String[] param = {"0411-00000007"};
						dialog(param);
					}
				});
				
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				contentLinear.addView(goods, params);
				
				initBottomMeu(1);
			}else if("stone".equals(currentItemFlag)){
				//矿石
				contentLinear.removeAllViews();
				// Stone page: type code "4". Its two phone buttons again pass the same entry.
				View stone = LayoutInflater.from(AboutNetPortMainActivity.this).inflate(R.layout.aboutport_stone_item1, null);
				
				TextView title = (TextView) stone.findViewById(R.aboutportstoneitem1.title);
				title.setText("整体概况");
				
				TextView text1 = (TextView) stone.findViewById(R.aboutportstoneitem1.text1);
				text1.setText(Html.fromHtml(Lib.ToDBC("<html><body>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;大连港是中国东北地区承接进口矿石的主要港口。位于大孤山半岛的大连港矿石码头公司拥有国内最大、最先进的35万吨级矿石专用卸船泊位，吃水-23.6米，可靠泊目前世界上所有适航的散矿运输船舶。其转水码头前沿水深-18.6米，接卸船型卸船为0.5~2万吨级并具备20~25万吨级船舶清仓作业能力，装船为1~7万吨级。</body></html>")));
				
				TextView text2 = (TextView) stone.findViewById(R.aboutportstoneitem1.text2);
				text2.setText(Html.fromHtml(Lib.ToDBC("<html><body>公示费率：&nbsp;&nbsp;<font color=\"blue\">点击查看</font></body></html>")));
				text2.setOnClickListener(new View.OnClickListener() {
					public void onClick(View arg0) {
						Map<String,String> paramMap = new HashMap<String,String>();
						paramMap.put("type", "4");
						commonTask.setModelName("/other/querypublicrateurl");
						commonTask.setParamMap(paramMap);
						commonTask.execute();
					}
				});
				
				TextView text3 = (TextView) stone.findViewById(R.aboutportstoneitem1.text3);
				text3.setText(Html.fromHtml(Lib.ToDBC("<html><body>联系电话：</body></html>")));
				
				FrameLayout phone31 = (FrameLayout) stone.findViewById(R.aboutportstoneitem1.phone31);
				phone31.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						String[] param = {"0411-00000008"};
						dialog(param);
					}
				});
				
				FrameLayout phone32 = (FrameLayout) stone.findViewById(R.aboutportstoneitem1.phone32);
				phone32.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						String[] param = {"0411-00000008"};
						dialog(param);
					}
				});
				
				
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				contentLinear.addView(stone, params);
				
				initBottomMeu(1);
			}else if("food".equals(currentItemFlag)){
				//散粮
				contentLinear.removeAllViews();
				// Food page: type code "6" and three plain-number phone entries.
				View food = LayoutInflater.from(AboutNetPortMainActivity.this).inflate(R.layout.aboutport_food_item1, null);
				
				TextView title = (TextView) food.findViewById(R.aboutportfooditem1.title);
				title.setText("整体概况");
				
				TextView text1 = (TextView) food.findViewById(R.aboutportfooditem1.text1);
				text1.setText(Html.fromHtml(Lib.ToDBC("<html><body>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;大连港散粮码头公司是中国东北三省暨内蒙古地区粮食进出口的主要集散地。公司主要从事粮食码头转运及物流服务业务，同时兼顾水泥、煤炭、钢材、饲料、杂货等。</body></html>")));
				
				TextView text2 = (TextView) food.findViewById(R.aboutportfooditem1.text2);
				text2.setText(Html.fromHtml(Lib.ToDBC("<html><body>公示费率：&nbsp;&nbsp;<font color=\"blue\">点击查看</font></body></html>")));
				text2.setOnClickListener(new View.OnClickListener() {
					public void onClick(View arg0) {
						Map<String,String> paramMap = new HashMap<String,String>();
						paramMap.put("type", "6");
						commonTask.setModelName("/other/querypublicrateurl");
						commonTask.setParamMap(paramMap);
						commonTask.execute();
					}
				});
				
				TextView text3 = (TextView) food.findViewById(R.aboutportfooditem1.text3);
				text3.setText(Html.fromHtml(Lib.ToDBC("<html><body>联系电话：</body></html>")));
				
				FrameLayout phone31 = (FrameLayout) food.findViewById(R.aboutportfooditem1.phone31);
				phone31.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						String[] param = {"0411-00000009"};
						dialog(param);
					}
				});
				
				FrameLayout phone32 = (FrameLayout) food.findViewById(R.aboutportfooditem1.phone32);
				phone32.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						String[] param = {"0411-00000010"};
						dialog(param);
					}
				});
				
				FrameLayout phone33 = (FrameLayout) food.findViewById(R.aboutportfooditem1.phone33);
				phone33.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						String[] param = {"0411-00000011"};
						dialog(param);
					}
				});
				
				
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				contentLinear.addView(food, params);
				
				initBottomMeu(1);
			}else if("car".equals(currentItemFlag)){
				//汽车
				contentLinear.removeAllViews();
				// Car page: type code "3". The first entry keeps its extra hyphenated group when
				// dialed, since it has no colon.
				View carItem = LayoutInflater.from(AboutNetPortMainActivity.this).inflate(R.layout.aboutport_car_item1, null);
				
				TextView title = (TextView) carItem.findViewById(R.aboutportcaritem1.title);
				title.setText("整体概况");
				
				TextView text1 = (TextView) carItem.findViewById(R.aboutportcaritem1.text1);
				text1.setText(Html.fromHtml(Lib.ToDBC("<html><body>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;大连汽车码头位于大连大窑湾湾底，紧邻大连保税区的国际汽车物流园区。以内外贸商品车装卸、仓储、中转、运输、加工、维修等业务为主，同时开展商品车国际中转、二手车中转、大件设备运输、汽车贸易、展示、国际货运代理等多项港口物流服务。<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;码头还拥有商品车检测线、铁路装卸线、PDI、VPC等港口增值服务项目；并积极与广大汽车厂商、船公司、物流商开展合资合作，开展内陆分拨、海上运输等多项物流业务，逐步将大连汽车码头建设成为东北亚汽车物流分拨与转运中心。</body></html>")));
				
				TextView text2 = (TextView) carItem.findViewById(R.aboutportcaritem1.text2);
				text2.setText(Html.fromHtml(Lib.ToDBC("<html><body>公示费率：&nbsp;&nbsp;<font color=\"blue\">点击查看</font></body></html>")));
				text2.setOnClickListener(new View.OnClickListener() {
					public void onClick(View arg0) {
						Map<String,String> paramMap = new HashMap<String,String>();
						paramMap.put("type", "3");
						commonTask.setModelName("/other/querypublicrateurl");
						commonTask.setParamMap(paramMap);
						commonTask.execute();
					}
				});
				
				TextView text3 = (TextView) carItem.findViewById(R.aboutportcaritem1.text3);
				text3.setText(Html.fromHtml(Lib.ToDBC("<html><body>联系电话：</body></html>")));
				
				FrameLayout phone31 = (FrameLayout) carItem.findViewById(R.aboutportcaritem1.phone31);
				phone31.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						String[] param = {"0411-00000012-0001"};
						dialog(param);
					}
				});
				
				FrameLayout phone32 = (FrameLayout) carItem.findViewById(R.aboutportcaritem1.phone32);
				phone32.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						String[] param = {"0411-00000013"};
						dialog(param);
					}
				});
				
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				contentLinear.addView(carItem, params);
				
				initBottomMeu(1);
			}else if("oil".equals(currentItemFlag)){
				//油
				contentLinear.removeAllViews();
				// Oil page: type code "1". Unlike the carousel's oil branch, this one does not
				// fill the fourth text view, so that view keeps whatever the layout itself
				// defines.
				View oil = LayoutInflater.from(AboutNetPortMainActivity.this).inflate(R.layout.aboutport_oil_item1, null);
				
				TextView title = (TextView) oil.findViewById(R.aboutportoiltem1.title);
				title.setText("整体概况");
				
				TextView text1 = (TextView) oil.findViewById(R.aboutportoiltem1.text1);
				text1.setText(Html.fromHtml(Lib.ToDBC("<html><body>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;大连港是亚洲最先进的散装液体化工产品转运基地。<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"#000000\"><B>大连港湾液体储罐码头有限公司</B></font>主要从事原油、成品油装、卸、仓储服务等方面业务，具备水路、管道、铁路、公路四位一体的集疏运服务优势。2012年，大连港油品码头成为中国北方地区首家同时拥有公共型原油和成品油保税仓储业务资质的港口。</html>")));
				
				TextView text2 = (TextView) oil.findViewById(R.aboutportoiltem1.text2);
				text2.setText(Html.fromHtml(Lib.ToDBC("<html><body>公示费率：&nbsp;&nbsp;<font color=\"blue\">点击查看</font></html>")));
				text2.setOnClickListener(new View.OnClickListener() {
					public void onClick(View arg0) {
						Map<String,String> paramMap = new HashMap<String,String>();
						paramMap.put("type", "1");
						commonTask.setModelName("/other/querypublicrateurl");
						commonTask.setParamMap(paramMap);
						commonTask.execute();
					}
				});
				
				TextView text3 = (TextView) oil.findViewById(R.aboutportoiltem1.text3);
				text3.setText(Html.fromHtml(Lib.ToDBC("<html><body>联系电话：</body></html>")));
				
				FrameLayout phone31 = (FrameLayout) oil.findViewById(R.aboutportoiltem1.phone31);
				phone31.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						String[] param = {"0411-00000014"};
						dialog(param);
					}
				});
				
				FrameLayout phone32 = (FrameLayout) oil.findViewById(R.aboutportoiltem1.phone32);
				phone32.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						String[] param = {"0411-00000015"};
						dialog(param);
					}
				});
				
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				contentLinear.addView(oil, params);
				
				initBottomMeu(1);
			}else if("rollbox".equals(currentItemFlag)){
				//滚装
				contentLinear.removeAllViews();
				// Roll-on page: type code "7" and two plain-number phone entries.
				View rollbox = LayoutInflater.from(AboutNetPortMainActivity.this).inflate(R.layout.aboutport_rollbox_item1, null);
				
				TextView title = (TextView) rollbox.findViewById(R.aboutportrollboxitem1.title);
				title.setText("整体概况");
				
				TextView text1 = (TextView) rollbox.findViewById(R.aboutportrollboxitem1.text1);
				text1.setText(Html.fromHtml(Lib.ToDBC("<html><body>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;大连港是目前中国最大的海上客运港之一。多年来，大连港客运总公司在全力推进国内客滚中心和国际邮轮中心建设中，本着安全、优质、高效、便捷的原则，积累了丰富的经营、管理和服务经验。曾多次荣获中国交通部颁发的 “一级文明客运站”和辽宁省、大连市颁发的“文明示范窗口”等荣誉。</body></html>")));
				
				TextView text2 = (TextView) rollbox.findViewById(R.aboutportrollboxitem1.text2);
				text2.setText(Html.fromHtml(Lib.ToDBC("<html><body>公示费率：&nbsp;&nbsp;<font color=\"blue\">点击查看</font></body></html>")));
				text2.setOnClickListener(new View.OnClickListener() {
					public void onClick(View arg0) {
						Map<String,String> paramMap = new HashMap<String,String>();
						paramMap.put("type", "7");
						commonTask.setModelName("/other/querypublicrateurl");
						commonTask.setParamMap(paramMap);
						commonTask.execute();
					}
				});
				
				TextView text3 = (TextView) rollbox.findViewById(R.aboutportrollboxitem1.text3);
				text3.setText(Html.fromHtml(Lib.ToDBC("<html><body>联系电话：</body></html>")));
				
				FrameLayout phone31 = (FrameLayout) rollbox.findViewById(R.aboutportrollboxitem1.phone31);
				phone31.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						String[] param = {"0411-00000016"};
						dialog(param);
					}
				});
				
				FrameLayout phone32 = (FrameLayout) rollbox.findViewById(R.aboutportrollboxitem1.phone32);
				phone32.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						String[] param = {"0411-00000017"};
						dialog(param);
					}
				});
				
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				contentLinear.addView(rollbox, params);
				
				// initBottomMeu(1) re-attaches all five listeners and highlights the first button,
				// the same one whose click led here.
				initBottomMeu(1);
			}
		}
	};
	

	/**
	 * 	TabItem点击事件切换内容
	 */
	View.OnClickListener frameLayout2ClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Second page of each topic. The intro uses its own item2 layout with no title. The
			// other seven topics each use their shared topic layout, give it a berth heading, and
			// load their text into its WebView.
			if("mainintro".equals(currentItemFlag)) {
				contentLinear.removeAllViews();
				View subView = LayoutInflater.from(AboutNetPortMainActivity.this).inflate(R.layout.aboutport_mainintro_item2, null);
				// The local named textView is a WebView. Its content comes from a string loaded
				// with a null base URL, so no relative reference in the page is resolved against a
				// site.
				WebView textView = (WebView)subView.findViewById(R.aboutportmain2.text);
				// The default font size applies wherever the HTML sets none. No font size appears
				// in these strings, so all their text renders at 13.
				textView.getSettings().setDefaultFontSize(13);
				textView.loadDataWithBaseURL(null, "<html><head><meta http-equiv='content-type' content='text/html;charset=utf-8'></head><body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>" +
						"<font color=\"#000000\"><B>大连港集团</B></font><br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;大连港始建于 1899 年，距今已有百余年的历史。大连港集团有限公司成立于2003年4月，是政企分开后以原大连港务局为主体而组建的国有独资公司。<br>" +
						"<font color=\"#000000\"><B>集团业务</B></font><br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;港口物流、工商贸服务、临港产业、金融、港口建设<br>" +
						"<font color=\"#000000\"><B>大连港股份有限公司</B></font><br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;由大连港集团有限公司为主要投资主体，于2005年11月16日正式成立，并于翌年4月28日在香港联合交易所主板成功上市（股票代码2880）后，于2010年12月6日又在上海证券交易所成功上市（股票代码601880），系国内首家以A+H股为双融资平台的港口类上市公司。" +
						"</body></html>","text/html; charset=UTF-8", null, null);
				LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, 
						LinearLayout.LayoutParams.FILL_PARENT);
				contentLinear.addView(subView, layoutparams);
				// The second button is highlighted because this is its page. Each of the five
				// handlers passes its own position to initBottomMeu the same way.
				initBottomMeu(2);
			}
			else if("box".equals(currentItemFlag)){
				contentLinear.removeAllViews();
				// Layouts without the item1 suffix are shared by pages two to five of a topic.
				// Between those pages only the title text and the WebView content change.
				View subView = LayoutInflater.from(AboutNetPortMainActivity.this).inflate(R.layout.aboutport_box_item, null);
				TextView textViewTitle = (TextView)subView.findViewById(R.aboutportbox.title);
				textViewTitle.setText("码头泊位");
				WebView textView = (WebView)subView.findViewById(R.aboutportbox.text);
				textView.getSettings().setDefaultFontSize(13);
				textView.loadDataWithBaseURL(null, "<html><head><meta http-equiv='content-type' content='text/html;charset=utf-8'></head><body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>" +
						"DCT、DPCM、DICT现共有泊位13个，其中10万吨级泊位6个。<br>水深：9.8米-16.0米<br>能力：505万TEU/年<br>" +
						"DCT、DPCM、DICT均可靠泊1万TEU船舶。" +
						"</body></html>","text/html; charset=UTF-8", null, null);
				LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, 
						LinearLayout.LayoutParams.FILL_PARENT);
				contentLinear.addView(subView, layoutparams);
				initBottomMeu(2);
			}
			else if("goods".equals(currentItemFlag)) {
				contentLinear.removeAllViews();
				// Goods second page. The same layout is reused by the third, fourth and fifth
				// buttons with different titles.
				View subView = LayoutInflater.from(AboutNetPortMainActivity.this).inflate(R.layout.aboutport_goods_item, null);
				TextView textViewTitle = (TextView)subView.findViewById(R.aboutportgoods.title);
				textViewTitle.setText("码头泊位");
				WebView textView = (WebView)subView.findViewById(R.aboutportgoods.text);
				textView.getSettings().setDefaultFontSize(13);
				textView.loadDataWithBaseURL(null, "<html><head><meta http-equiv='content-type' content='text/html;charset=utf-8'></head><body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>" +
						"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;公司大连湾港区港阔水深，不淤不冻，" +
						"生产泊位14个（含一个专业化煤炭码头泊位），最大泊位吨级为7万吨，泊位年通过能力为1690万吨。" +
						"</body></html>","text/html; charset=UTF-8", null, null);
				LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, 
						LinearLayout.LayoutParams.FILL_PARENT);
				contentLinear.addView(subView, layoutparams);
				initBottomMeu(2);
			}
			else if("stone".equals(currentItemFlag)) {
				contentLinear.removeAllViews();
				// Stone second page. The lettered items are indented with full-width spaces
				// written into the string.
				View subView = LayoutInflater.from(AboutNetPortMainActivity.this).inflate(R.layout.aboutport_stone_item, null);
				TextView textViewTitle = (TextView)subView.findViewById(R.aboutportstone.title);
				textViewTitle.setText("码头泊位");
				WebView textView = (WebView)subView.findViewById(R.aboutportstone.text);
				textView.getSettings().setDefaultFontSize(13);
				textView.loadDataWithBaseURL(null, "<html><head><meta http-equiv='content-type' content='text/html;charset=utf-8'></head><body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>" +
						"　　a)   35万吨级矿石专用码头：为栈桥式，引桥长465米，泊位长471.5米，前沿水深-23.6米，可停靠5~35万吨级的矿石船。<br>" +
						"　　b)   15万吨级转水码头：引桥长220米，泊位长437米，前沿水深-18.6米，可以接卸10万吨级船舶并具备15万吨级船舶清仓作业能力，装船为1~7万吨级。" +
						"</body></html>","text/html; charset=UTF-8", null, null);
				LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, 
						LinearLayout.LayoutParams.FILL_PARENT);
				contentLinear.addView(subView, layoutparams);
				initBottomMeu(2);
			}
			else if("food".equals(currentItemFlag)) {
				contentLinear.removeAllViews();
				// Food second page. The same shared food layout is reused by the later buttons.
				View subView = LayoutInflater.from(AboutNetPortMainActivity.this).inflate(R.layout.aboutport_food_item, null);
				TextView textViewTitle = (TextView)subView.findViewById(R.aboutportfood.title);
				textViewTitle.setText("码头泊位");
				WebView textView = (WebView)subView.findViewById(R.aboutportfood.text);
				textView.getSettings().setDefaultFontSize(13);
				textView.loadDataWithBaseURL(null, "<html><head><meta http-equiv='content-type' content='text/html;charset=utf-8'></head><body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>" +
						"　　a)大窑湾作业区有生产泊位4个，其中5万吨级以上泊位3个。<br>　　b) 甘井子作业区现有生产泊位3个，年通过能力300万吨。" +
						"</body></html>","text/html; charset=UTF-8", null, null);
				LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, 
						LinearLayout.LayoutParams.FILL_PARENT);
				contentLinear.addView(subView, layoutparams);
				initBottomMeu(2);
			}
			else if("car".equals(currentItemFlag)) {
				contentLinear.removeAllViews();
				// Car second page. Two lettered items separated by a line break.
				View subView = LayoutInflater.from(AboutNetPortMainActivity.this).inflate(R.layout.aboutport_car_item, null);
				TextView textViewTitle = (TextView)subView.findViewById(R.aboutportcar.title);
				textViewTitle.setText("码头泊位");
				WebView textView = (WebView)subView.findViewById(R.aboutportcar.text);
				textView.getSettings().setDefaultFontSize(13);
				textView.loadDataWithBaseURL(null, "<html><head><meta http-equiv='content-type' content='text/html;charset=utf-8'></head><body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>" +
						"　　a)一期码头于2006年7月投入运营，岸线长470米，拥有五万总吨和一万总吨泊位各一个，可满足目前所有汽车滚装船全天候靠泊作业。<br>　　b)码头二期工程建成后，泊位总长度将达到640米。" +
						"</body></html>","text/html; charset=UTF-8", null, null);
				LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, 
						LinearLayout.LayoutParams.FILL_PARENT);
				contentLinear.addView(subView, layoutparams);
				initBottomMeu(2);
			}
			else if("oil".equals(currentItemFlag)) {
				contentLinear.removeAllViews();
				// Oil second page. Operator names are bold black headings, each followed by a line
				// break and its berth text.
				View subView = LayoutInflater.from(AboutNetPortMainActivity.this).inflate(R.layout.aboutport_oil_item, null);
				TextView textViewTitle = (TextView)subView.findViewById(R.aboutportoil.title);
				textViewTitle.setText("码头泊位");
				WebView textView = (WebView)subView.findViewById(R.aboutportoil.text);
				textView.getSettings().setDefaultFontSize(13);
				textView.loadDataWithBaseURL(null, "<html><head><meta http-equiv='content-type' content='text/html;charset=utf-8'></head><body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>" +
						"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"#000000\"><B>大连港油品码头公司</B></font><br>拥有油品及液体化工品泊位共19个；其中30万吨级原油码头两个（其中一个可接卸45万吨级油轮）。<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"#000000\"><B>大港石化有限公司</B></font><br>拥有成品油泊位4个。<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"#000000\"><B>大连港长兴岛油品码头公司</B></font><br>拥有一座30万吨级原油码头；另外正在建设一座10万吨级原油码头。<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"#000000\"><B>中石油大连液化天然气有限公司</B></font><br>拥有一座10万吨级的液化天然气码头。" +
						"</body></html>","text/html; charset=UTF-8", null, null);
				LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, 
						LinearLayout.LayoutParams.FILL_PARENT);
				contentLinear.addView(subView, layoutparams);
				initBottomMeu(2);
			}
			else if("rollbox".equals(currentItemFlag)) {
				contentLinear.removeAllViews();
				// Roll-on second page. A single indented paragraph.
				View subView = LayoutInflater.from(AboutNetPortMainActivity.this).inflate(R.layout.aboutport_rollbox_item, null);
				TextView textViewTitle = (TextView)subView.findViewById(R.aboutportrollbox.title);
				textViewTitle.setText("码头泊位");
				WebView textView = (WebView)subView.findViewById(R.aboutportrollbox.text);
				textView.getSettings().setDefaultFontSize(13);
				textView.loadDataWithBaseURL(null, "<html><head><meta http-equiv='content-type' content='text/html;charset=utf-8'></head><body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>" +
						"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;客运滚装码头现拥有10个客运滚装专业化泊位，可靠泊船型有高速船、客/车滚装船、客箱船、普通船/邮轮、普通客轮，曾靠泊船舶最大吨位10万吨。" +
						"</body></html>","text/html; charset=UTF-8", null, null);
				LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, 
						LinearLayout.LayoutParams.FILL_PARENT);
				contentLinear.addView(subView, layoutparams);
				initBottomMeu(2);
			}
		}
	};

	
	/**
	 * Replaces the content area with the third page of the currently selected topic.
	 */
	View.OnClickListener frameLayout3ClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Third page of each topic. The intro shows three map thumbnails, each opening a
			// detail dialog. The others show storage text or a table in their shared topic layout.
			if ("mainintro".equals(currentItemFlag)) {
				contentLinear.removeAllViews();
				View view = LayoutInflater.from(AboutNetPortMainActivity.this).inflate(R.layout.aboutport_mainintro_item3, null);
				// The map views are looked up on the unattached page for the same reason as the
				// text views elsewhere: the activity cannot see them before addView.
				ImageView map1 = (ImageView)view.findViewById(R.aboutintromap.map1);
				map1.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// release the bitmap of the previous dialog before opening a new one
						if (dialog != null) {
							// isRecycled guards against recycling the same bitmap twice. Recycling
							// frees the old dialog's pixels at once, instead of leaving them until
							// that dialog object is collected.
							if (dialog.bm != null && !dialog.bm.isRecycled()) {
								dialog.bm.recycle();
							}
							// Clearing bm and then the field drops this screen's references to the
							// old dialog before the new one is stored. The same sequence opens all
							// three map handlers.
							dialog.bm = null;
							dialog = null;
						}
						// Each map passes its own detail drawable and a distinct int to the
						// dialog. The dialog stored here is the one whose bitmap the next map
						// click will release.
						dialog = new ShowDetailMapDialog(AboutNetPortMainActivity.this, R.style.myOrderDialog, R.drawable.map1_detail,1);
						dialog.show();
					}
				});
				
				ImageView map2 = (ImageView)view.findViewById(R.aboutintromap.map2);
				map2.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if (dialog != null) {
							if (dialog.bm != null && !dialog.bm.isRecycled()) {
								dialog.bm.recycle();
							}
							dialog.bm = null;
							dialog = null;
						}
						// Same release-then-replace sequence as the first map, with the second
						// detail drawable.
						dialog = new ShowDetailMapDialog(AboutNetPortMainActivity.this, R.style.myOrderDialog, R.drawable.map2_detail,2);
						dialog.show();
					}
				});
				
				ImageView map3 = (ImageView)view.findViewById(R.aboutintromap.map3);
				map3.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if (dialog != null) {
							if (dialog.bm != null && !dialog.bm.isRecycled()) {
								dialog.bm.recycle();
							}
							dialog.bm = null;
							dialog = null;
						}
						// Same sequence again for the third map. Whichever map was opened last,
						// only its dialog is kept in the field.
						dialog = new ShowDetailMapDialog(AboutNetPortMainActivity.this, R.style.myOrderDialog, R.drawable.map3_detail,3);
						dialog.show();
					}
				});
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
				contentLinear.addView(view, params);
				// The third button is highlighted after the map page is added.
				initBottomMeu(3);
			}else if ("box".equals(currentItemFlag)) {
				contentLinear.removeAllViews();
				View view = LayoutInflater.from(AboutNetPortMainActivity.this).inflate(R.layout.aboutport_box_item, null);
				TextView title = (TextView)view.findViewById(R.aboutportbox.title);
				title.setText("堆场仓储");
				WebView text = (WebView)view.findViewById(R.aboutportbox.text);
				text.getSettings().setDefaultFontSize(13);
				// A bordered, centred table like this needs the WebView. A TextView filled through
				// Html.fromHtml, as on the first pages, does not lay out table markup.
				text.loadDataWithBaseURL(null, "<html><head><meta http-equiv='content-type' content='text/html;charset=utf-8'></head><body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'><table style='text-align:center' border='1' cellpadding='2' align='center'><tr><td> 码头 </td><td> 堆场面积 </td><td> 一次性堆存能力 </td></tr><tr><td> DCT </td><td> 74万平米 </td><td> 4.9万TEU </td></tr><tr><td> DPCM </td><td> 25.5万平米 </td><td> 2.5万TEU </td></tr><tr><td> DICT </td><td> - </td><td> 5.0万TEU </td></tr></table></body></html>", "text/html; charset=UTF-8", null, null);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
				contentLinear.addView(view, params);
				initBottomMeu(3);
			}else if ("goods".equals(currentItemFlag)) {
				contentLinear.removeAllViews();
				View view = LayoutInflater.from(AboutNetPortMainActivity.this).inflate(R.layout.aboutport_goods_item, null);
				TextView title = (TextView)view.findViewById(R.aboutportgoods.title);
				title.setText("堆场仓储");
				WebView text = (WebView)view.findViewById(R.aboutportgoods.text);
				text.getSettings().setDefaultFontSize(13);
				// Goods storage page: one indented paragraph, no table.
				text.loadDataWithBaseURL(null, "<html><head><meta http-equiv='content-type' content='text/html;charset=utf-8'></head><body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;公司现有库场总面积在130万平米左右，年通过能力达1500—1600万吨。</body></html>", "text/html; charset=UTF-8", null, null);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
				contentLinear.addView(view, params);
				initBottomMeu(3);
			}else if ("stone".equals(currentItemFlag)) {
				contentLinear.removeAllViews();
				View view = LayoutInflater.from(AboutNetPortMainActivity.this).inflate(R.layout.aboutport_stone_item, null);
				TextView title = (TextView)view.findViewById(R.aboutportstone.title);
				title.setText("堆场仓储");
				WebView text = (WebView)view.findViewById(R.aboutportstone.text);
				text.getSettings().setDefaultFontSize(13);
				// Stone storage page: one indented paragraph.
				text.loadDataWithBaseURL(null, "<html><head><meta http-equiv='content-type' content='text/html;charset=utf-8'></head><body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;矿石码头堆场面积为51.65万平方米，一次性可堆存矿石822万吨。除二期堆场兼顾配矿功能外，两堆场之间还具备相互倒运的功能。</body></html>", "text/html; charset=UTF-8", null, null);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
				contentLinear.addView(view, params);
				initBottomMeu(3);
			}else if ("food".equals(currentItemFlag)) {
				contentLinear.removeAllViews();
				View view = LayoutInflater.from(AboutNetPortMainActivity.this).inflate(R.layout.aboutport_food_item, null);
				TextView title = (TextView)view.findViewById(R.aboutportfood.title);
				title.setText("堆场仓储");
				WebView text = (WebView)view.findViewById(R.aboutportfood.text);
				text.getSettings().setDefaultFontSize(13);
				// Paragraphs on this page are indented with ideographic spaces. Other pages use
				// runs of &nbsp; instead.
				text.loadDataWithBaseURL(null, "<html><head><meta http-equiv='content-type' content='text/html;charset=utf-8'></head><body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>\u3000\u3000a)大窑湾作业区建有72.5万立方米散粮专用储存筒仓，堆场总堆存能力12.2万吨。<br>\u3000\u3000b)   甘井子作业区建有10万吨砼筒仓，堆场总堆存能力0.2万吨。</body></html>", "text/html; charset=UTF-8", null, null);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
				contentLinear.addView(view, params);
				initBottomMeu(3);
			}else if ("car".equals(currentItemFlag)) {
				contentLinear.removeAllViews();
				View view = LayoutInflater.from(AboutNetPortMainActivity.this).inflate(R.layout.aboutport_car_item, null);
				TextView title = (TextView)view.findViewById(R.aboutportcar.title);
				title.setText("堆场仓储");
				WebView text = (WebView)view.findViewById(R.aboutportcar.text);
				text.getSettings().setDefaultFontSize(13);
				// Car storage page, indented with ideographic space escapes like the food page.
				text.loadDataWithBaseURL(null, "<html><head><meta http-equiv='content-type' content='text/html;charset=utf-8'></head><body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>\u3000\u3000a)一期码头陆域面积约24万平方米，设有交接检验区、内外贸车辆堆存区、待装卸区，最大堆存能力1万辆，年通过能力60万辆。<br>\u3000\u3000b)码头二期工程建成后，堆场面积47万平方米，设计标准车位2.5万个，码头设计年通过能力将达到100万辆。</body></html>", "text/html; charset=UTF-8", null, null);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
				contentLinear.addView(view, params);
				initBottomMeu(3);
			}else if ("oil".equals(currentItemFlag)) {
				contentLinear.removeAllViews();
				View view = LayoutInflater.from(AboutNetPortMainActivity.this).inflate(R.layout.aboutport_oil_item, null);
				TextView title = (TextView)view.findViewById(R.aboutportoil.title);
				// The oil topic gives this page a tank-capacity heading instead of the storage
				// heading the other topics use.
				title.setText("储罐容量");
				WebView text = (WebView)view.findViewById(R.aboutportoil.text);
				text.getSettings().setDefaultFontSize(13);
				text.loadDataWithBaseURL(null, "<html><head><meta http-equiv='content-type' content='text/html;charset=utf-8'></head><body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"#000000\"><B>大连港长兴岛油品码头公司</B></font><br>拥有原油储罐49座，罐容510万立方米；成品油储罐39座，罐容36.8万立方米，总罐容达546.8万立方米。<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"#000000\"><B>大连港湾液体储罐码头有限公司</B></font><br>拥有液体化工品储罐51座，总罐容11.975万立方米。<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"#000000\"><B>大港石化有限公司</B></font><br>拥有成品油储罐14座，总罐容24万立方米。<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"#000000\"><B>大连港长兴岛油品码头公司</B></font><br>拥有原油储罐12座，总罐容120万立方米；另有120万立方米储罐正在建设中。<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"#000000\"><B>中石油大连液化天然气有限公司</B></font><br>拥有液化天然气储罐3座，总罐容48万立方米。</body></html>", "text/html; charset=UTF-8", null, null);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
				contentLinear.addView(view, params);
				initBottomMeu(3);
			}else if ("rollbox".equals(currentItemFlag)) {
				contentLinear.removeAllViews();
				View view = LayoutInflater.from(AboutNetPortMainActivity.this).inflate(R.layout.aboutport_rollbox_item, null);
				TextView title = (TextView)view.findViewById(R.aboutportrollbox.title);
				title.setText("堆场仓储");
				WebView text = (WebView)view.findViewById(R.aboutportrollbox.text);
				text.getSettings().setDefaultFontSize(13);
				// Roll-on storage page: one indented paragraph in the shared roll-on layout.
				text.loadDataWithBaseURL(null, "<html><head><meta http-equiv='content-type' content='text/html;charset=utf-8'></head><body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;客运滚装码头实行全封闭客运滚装专用作业区域管理是目前国内投资规模最大、安全性能最高、设施设备最好的客运滚装码头，该区域码头的作业场地面积面积达30.9万平方米，已成为国内最大的客运滚装生产场地。</body></html>", "text/html; charset=UTF-8", null, null);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
				contentLinear.addView(view, params);
				initBottomMeu(3);
			}
		}
	};

	// Shows the detail page for the currently selected port topic and refreshes the bottom menu.
	View.OnClickListener frameLayout4ClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        	// Fourth page. The intro branch loads port conditions into the item4 layout. The seven
        	// topic branches reuse their shared topic layouts.
        	if("mainintro".equals(currentItemFlag)){
				contentLinear.removeAllViews();
				LayoutInflater inflater4 = LayoutInflater.from(AboutNetPortMainActivity.this);
				View view4 = inflater4.inflate(R.layout.aboutport_mainintro_item4, null);
				final WebView webView = (WebView) view4.findViewById(R.aboutportmain4.text);
		        webView.getSettings().setDefaultFontSize(13);
		        // The charset in the MIME type is what lets the Chinese text decode correctly. The
		        // meta tag repeats it inside the page. Nine &nbsp; entities are used for paragraph
		        // indents because HTML collapses runs of ordinary spaces.
		        webView.loadDataWithBaseURL(null, "<html><head>"+"<meta http-equiv='content-type' content='text/html;charset=utf-8'>"+
		        		"</head><body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>" +
						"<font color=\"#000000\"><B>1.    气温</B></font><br>" +
						"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;年平均气温10.4℃。七月份气温最高，月平均为23.5℃ 。一月份气温最低，月平均零下5.9℃。<br>" +
						"<font color=\"#000000\"><B>2.    风</B></font><br>" +
						"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;全年以北风及西北风最强，次数最多。春 、夏季以南风居多，冬季以北风及西北风最强。<br>" +
						"<font color=\"#000000\"><B>3.    降水</B></font><br>" +
						"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;年平均降水量为600毫米。七、八、九三个月雨量集中，可占全年的三分之二。<br>" +
						"<font color=\"#000000\"><B>4.    雾</B></font><br>" +
						"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;每年入春以后，雾逐渐增加，多发生在早晨。七月份雾略多，对船舶出入影响不大。九月份以后很少有雾。<br>" +
						"<font color=\"#000000\"><B>5.    冰</B></font><br>" +
						"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;本港每年冰冻期为一月初至三月初，港区有的年份可有部分结冰，约为六十天，结冰厚度为五至二十毫米，对船舶航行靠泊无影响。<br>" +
						"<font color=\"#000000\"><B>6.    水文</B></font><br>" +
						"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;潮汐属半日潮混合型。历年最高潮位4.6米，最低潮位0.66米，平均潮位2.14米，平均海面1.63米。<br>" +
						"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;航道：大港区航道底为淤泥，设计水深为负10米，航道宽度270米，长度2500米，吃水在10米左右的船舶可随时进出。<br><br>" +
						"　甘井子航道   　底为淤泥，设计水深负9米，宽180米。<br>　新港原油码头航道    　天然航道，水深负17.5米，宽300米。<br>　大窑湾航道   　天然航道，水深负10.7米，宽210米。<br>　大连湾码头航道 　天然航道，水深负9.5米，宽100米。<br>" +
						"<font color=\"#000000\"><B>7.    防波堤</B></font><br>" +
						"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;全港共有防波堤9座，总长7000米。其中大港区的东、西、北三面有防波堤环抱，东口门宽度360余米，外国籍船舶主要在东口门进出港口。</body></html>",
		                "text/html; charset=UTF-8", null, null);
		       
		        LinearLayout.LayoutParams pm4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		        contentLinear.addView(view4,pm4);
		        
		        // The fourth button is highlighted. Every branch of this handler ends the same way
		        // after adding its page.
		        initBottomMeu(4);
			}
        	else if ("box".equals(currentItemFlag)){
        		contentLinear.removeAllViews();
				LayoutInflater inflater4 = LayoutInflater.from(AboutNetPortMainActivity.this);
				View view4 = inflater4.inflate(R.layout.aboutport_box_item, null);
				
				TextView titlv =(TextView) view4.findViewById(R.aboutportbox.title);
				// All seven titled branches set this same title string.
				titlv.setText("设备效能");
		        final WebView webView = (WebView) view4.findViewById(R.aboutportbox.text);
		        webView.getSettings().setDefaultFontSize(13);
		        webView.loadDataWithBaseURL(null, "<html><head>"+"<meta http-equiv='content-type' content='text/html;charset=utf-8'>"+
		        		"</head><body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>" +
		        		"<table style='text-align:center' border='1' cellpadding='2' align='center'><tr><td> 码头 </td><td>  最高单机效率  </td><td> 最高单船效率 </td></tr>" +
		        				"<tr><td> DCT </td><td>  88自然箱/小时  </td><td> 294自然箱/小时 </td></tr>" +
		        				"<tr><td> DPCM </td><td>  74.43自然箱/小时  </td><td> 222自然箱/小时 </td></tr>" +
		        				"<tr><td> DICT </td><td>  57.27自然箱/小时  </td><td> 156.9自然箱/小时 </td></tr>"+
		        				"</table></body></html>",
		                "text/html; charset=UTF-8", null, null);
		       
		        LinearLayout.LayoutParams pm4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		        contentLinear.addView(view4,pm4);
		        
		        initBottomMeu(4);
			}
        	else if ("goods".equals(currentItemFlag)){
        		contentLinear.removeAllViews();
				LayoutInflater inflater4 = LayoutInflater.from(AboutNetPortMainActivity.this);
				View view4 = inflater4.inflate(R.layout.aboutport_goods_item, null);
				
				TextView titlv =(TextView) view4.findViewById(R.aboutportgoods.title);
				titlv.setText("设备效能");
		        final WebView webView = (WebView) view4.findViewById(R.aboutportgoods.text);
		        webView.getSettings().setDefaultFontSize(13);
		        // Goods equipment page: one indented paragraph.
		        webView.loadDataWithBaseURL(null, "<html><head>"+"<meta http-equiv='content-type' content='text/html;charset=utf-8'>"+
		        		"</head><body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +
		        		"公司拥有固定式、流动式装卸机械200余台，门机最大负荷50吨，流动机械最大负荷50吨，可满足20余种货物的装卸服务需求。" +
		        		"</body></html>",
		                "text/html; charset=UTF-8", null, null);
		       
		        LinearLayout.LayoutParams pm4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		        contentLinear.addView(view4,pm4);
		        
		        initBottomMeu(4);
			}
        	else if ("stone".equals(currentItemFlag)){
        		contentLinear.removeAllViews();
				LayoutInflater inflater4 = LayoutInflater.from(AboutNetPortMainActivity.this);
				View view4 = inflater4.inflate(R.layout.aboutport_stone_item, null);
				
				TextView titlv =(TextView) view4.findViewById(R.aboutportstone.title);
				titlv.setText("设备效能");
		        final WebView webView = (WebView) view4.findViewById(R.aboutportstone.text);
		        webView.getSettings().setDefaultFontSize(13);
		        // Stone equipment page: three lettered items indented with full-width spaces.
		        webView.loadDataWithBaseURL(null, "<html><head>"+"<meta http-equiv='content-type' content='text/html;charset=utf-8'>"+
		        		"</head><body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>" +
		        		"　　a)   30万吨矿石专用码头配备了4台抓斗负荷为64吨的桥式抓斗卸船机，单台平均卸船效率为2750吨/小时。<br>" +
		        		"　　b)   二期转水码头配备2台额定能力为1800吨/小时的桥式抓斗卸船机（预留1台），配备1台轨道走行式装船机，能力为4500吨/小时。<br>" +
		        		"　　c)   堆场配备的斗轮堆取料机，堆、取料效率分别为5000吨/小时和4500吨/小时；铁路单线装车能力可达4500吨/小时，装一节车皮的时间仅为48秒。" +
		        		"</body></html>",
		                "text/html; charset=UTF-8", null, null);
		       
		        LinearLayout.LayoutParams pm4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		        contentLinear.addView(view4,pm4);
		        
		        initBottomMeu(4);
			}
        	else if ("food".equals(currentItemFlag)){
        		contentLinear.removeAllViews();
				LayoutInflater inflater4 = LayoutInflater.from(AboutNetPortMainActivity.this);
				View view4 = inflater4.inflate(R.layout.aboutport_food_item, null);
				
				TextView titlv =(TextView) view4.findViewById(R.aboutportfood.title);
				titlv.setText("设备效能");
		        final WebView webView = (WebView) view4.findViewById(R.aboutportfood.text);
		        webView.getSettings().setDefaultFontSize(13);
		        // Food equipment page: record figures on separate lines, each ended by a line
		        // break.
		        webView.loadDataWithBaseURL(null, "<html><head>"+"<meta http-equiv='content-type' content='text/html;charset=utf-8'>"+
		        		"</head><body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>" +
		        		"   装卸车船最高纪录：<br>" +
		        		"   卸车：24小时350辆<br>" +
		        		"   装船：37小时5万吨<br>" +
		        		"   卸船：54小时6万吨" +
		        		"</body></html>",
		                "text/html; charset=UTF-8", null, null);
		       
		        LinearLayout.LayoutParams pm4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		        contentLinear.addView(view4,pm4);
		        
		        initBottomMeu(4);
			}
        	else if ("car".equals(currentItemFlag)){
        		contentLinear.removeAllViews();
				LayoutInflater inflater4 = LayoutInflater.from(AboutNetPortMainActivity.this);
				View view4 = inflater4.inflate(R.layout.aboutport_car_item, null);
				
				TextView titlv =(TextView) view4.findViewById(R.aboutportcar.title);
				titlv.setText("设备效能");
		        final WebView webView = (WebView) view4.findViewById(R.aboutportcar.text);
		        webView.getSettings().setDefaultFontSize(13);
		        webView.loadDataWithBaseURL(null, "<html><head>"+"<meta http-equiv='content-type' content='text/html;charset=utf-8'>"+
		        		"</head><body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>" +
		        		"　　a)专业的滚装作业队伍经过日本专家的系统培训，作业流程严谨规范，作业效率及品质达到国内先进水平。<br>" +
		        		"　　b)为客户提供方便快捷的港内检车一站式服务。" +
		        		"</body></html>",
		                "text/html; charset=UTF-8", null, null);
		       
		        LinearLayout.LayoutParams pm4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		        contentLinear.addView(view4,pm4);
		        
		        initBottomMeu(4);
			}
        	else if ("oil".equals(currentItemFlag)){
        		contentLinear.removeAllViews();
				LayoutInflater inflater4 = LayoutInflater.from(AboutNetPortMainActivity.this);
				View view4 = inflater4.inflate(R.layout.aboutport_oil_item, null);
				
				TextView titlv =(TextView) view4.findViewById(R.aboutportoil.title);
				titlv.setText("设备效能");
		        final WebView webView = (WebView) view4.findViewById(R.aboutportoil.text);
		        webView.getSettings().setDefaultFontSize(13);
		        // Oil equipment page: bold black operator headings, each followed by a line break
		        // and its paragraph.
		        webView.loadDataWithBaseURL(null, "<html><head>"+"<meta http-equiv='content-type' content='text/html;charset=utf-8'>"+
		        		"</head><body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>" +
		        		"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"#000000\"><B>大连港油品码头公司</B></font><br>"+
						"有直通中国石油大连石化分公司（DLPEC）和大连西太平洋石油化工有限公司（WEPEC）的原油管道，" +
						"并与东北输油管网相连通，未来具备向东北腹地石化企业转输进口原油的条件。" +
						"港区内还建有140万立大石化商业储备库，420万立中石油商业储备库和300万立的国家战略储备基地等其他企业库区并通过管线与公司储运设施相连。<br>" +
					    "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"#000000\"><B>大港石化有限公司</B></font><br>"+
					    "通过与大连西太平洋石油化工有限公司相连的成品油管线向下游客户转输。<br>"+
						"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"#000000\"><B>大连港长兴岛油品码头公司</B></font><br>"+
						"长兴岛规划有世界级的石化产业基地，近期规划的炼油能力为4000万吨/年，远期达到6000万吨/年。"+
						"国内石油巨头中国石油已经入驻，规划建设2800万吨炼化一体化工程，分两期建成，"+
						"一期1500万吨炼油厂预计2016年底建成。目前原油库区与石化产业基地的输油管线正在规划建设中。<br>"+
						"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"#000000\"><B>中石油大连液化天然气有限公司</B></font><br>"+
						"与辽宁省及东北腹地中石油用气企业通过管网相连。"+
						"</body></html>",
		                "text/html; charset=UTF-8", null, null);
		       
		        LinearLayout.LayoutParams pm4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		        contentLinear.addView(view4,pm4);
		        
		        initBottomMeu(4);
			}
        	else if ("rollbox".equals(currentItemFlag)){
        		contentLinear.removeAllViews();
				LayoutInflater inflater4 = LayoutInflater.from(AboutNetPortMainActivity.this);
				View view4 = inflater4.inflate(R.layout.aboutport_rollbox_item, null);
				
				TextView titlv =(TextView) view4.findViewById(R.aboutportrollbox.title);
				titlv.setText("设备效能");
		        final WebView webView = (WebView) view4.findViewById(R.aboutportrollbox.text);
		        webView.getSettings().setDefaultFontSize(13);
		        // Roll-on equipment page: two paragraphs, the first indented with &nbsp; and the
		        // second with full-width spaces.
		        webView.loadDataWithBaseURL(null, "<html><head>"+"<meta http-equiv='content-type' content='text/html;charset=utf-8'>"+
		        		"</head><body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>" +
		        		"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;车辆升降桥最大载荷重量120吨，并可以根据潮汐变化（智能化）调节至车辆装卸最佳位置。<br>" +
		        		"　　公司还先后接待过“斯特丹姆”、“寰球”、“蓝宝石公主”、“七海水手”等国际豪华邮轮，每年平均接送国际游客2.5万余人次。" +
		        		"</body></html>",
		                "text/html; charset=UTF-8", null, null);
		       
		        LinearLayout.LayoutParams pm4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		        contentLinear.addView(view4,pm4);
		        
		        initBottomMeu(4);
			}
        }
    };
    

	
	View.OnClickListener frameLayout5ClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			
			// Fifth page. The intro branch only inflates its layout and sets no text or listeners,
			// so everything shown there comes from aboutport_mainintro_item5 itself.
			if("mainintro".equals(currentItemFlag)){
				contentLinear.removeAllViews();
				View baseView = LayoutInflater.from(AboutNetPortMainActivity.this).inflate(R.layout.aboutport_mainintro_item5, null);
				LinearLayout.LayoutParams tempLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
				contentLinear.addView(baseView, tempLp);
				initBottomMeu(5);
				
			}else if("box".equals(currentItemFlag)){
				
				contentLinear.removeAllViews();
				View baseView = LayoutInflater.from(AboutNetPortMainActivity.this).inflate(R.layout.aboutport_box_item, null);
				((TextView)baseView.findViewById(R.aboutportbox.title)).setText("交通疏港");
				WebView myTextView = (WebView)baseView.findViewById(R.aboutportbox.text);
				myTextView.getSettings().setDefaultFontSize(13);
				// The charset goes inside the MIME type with a null encoding and is repeated in
				// the meta tag, so the Chinese text decodes as UTF-8. word-break:break-all lets
				// long unbroken runs wrap in the narrow view. The nine &nbsp; indent each
				// paragraph.
				myTextView.loadDataWithBaseURL(null, "<html><head><meta http-equiv='content-type' content='text/html;charset=utf-8'></head><body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'><font color=\"#000000\"><B>地理位置</B></font><br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;DCT、DPCM、DICT均座落于大连市大窑湾港区，位于辽东半岛南部、大连市金州区东南13公里，濒临北黄海，与大连湾以大孤山半岛相隔。水路距大港区15 海里，陆路距大连市50公里。<br><font color=\"#000000\"><B>海铁联运</B></font><br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;大连港共在东北地区建成6个内陆港，开通14条集装箱班列线路，覆盖东北地区主要城市，每周开行固定班列60多个班次。<br><font color=\"#000000\"><B>海运中转</B></font><br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;大连港已拥有覆盖环渤海、环黄海的成熟的支线运输网络，投入12条船舶运营秦皇岛、锦州、营口、丹东、威海、烟台、龙口、曹妃甸、潍坊等主要港口支线转运业务。</body></html>",
						"text/html; charset=UTF-8", null, null);
				LinearLayout.LayoutParams tempLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
				contentLinear.addView(baseView, tempLp);
				initBottomMeu(5);
				
			}else if("goods".equals(currentItemFlag)){
				
				contentLinear.removeAllViews();
				View baseView = LayoutInflater.from(AboutNetPortMainActivity.this).inflate(R.layout.aboutport_goods_item, null);
				((TextView)baseView.findViewById(R.aboutportgoods.title)).setText("交通疏港");
				WebView myTextView = (WebView)baseView.findViewById(R.aboutportgoods.text);
				myTextView.getSettings().setDefaultFontSize(13);
				// This is the only call in the class that passes the MIME type and the encoding as
				// separate arguments. Every other page puts the charset inside the MIME type and
				// passes a null encoding.
				myTextView.loadDataWithBaseURL(null,
						"<html><head><meta http-equiv='content-type' content='text/html;charset=utf-8'></head>"
								+"<body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>"
								+"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;公司港区内铁路四通八达，通过丹大线、哈大线、沈大线和长大线等，货物可直接进入堆场或码头装卸前沿，每天定时的钢材龙组专列，确保钢材货物的高效运转，降低了货物的综合物流成本。"
								+"<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</body></html>",
						"text/html","utf-8",null);
				LinearLayout.LayoutParams tempLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
				contentLinear.addView(baseView, tempLp);
				initBottomMeu(5);
				
			}else if("stone".equals(currentItemFlag)){

				contentLinear.removeAllViews();
				View baseView = LayoutInflater.from(AboutNetPortMainActivity.this).inflate(R.layout.aboutport_stone_item, null);
				((TextView)baseView.findViewById(R.aboutportstone.title)).setText("交通疏港");
				WebView myTextView = (WebView)baseView.findViewById(R.aboutportstone.text);
				myTextView.getSettings().setDefaultFontSize(13);
				// Stone transport page: one indented sentence in the shared stone layout.
				myTextView.loadDataWithBaseURL(null, "<html><head><meta http-equiv='content-type' content='text/html;charset=utf-8'></head>"
						+"<body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>"
						+"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;位于大孤山半岛，港区铁路与腹地的哈大线、沈大线、长大线贯通。</body></html>",
						"text/html; charset=UTF-8", null, null);
				LinearLayout.LayoutParams tempLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
				contentLinear.addView(baseView, tempLp);
				initBottomMeu(5);
				
			}else if("food".equals(currentItemFlag)){

				contentLinear.removeAllViews();
				View baseView = LayoutInflater.from(AboutNetPortMainActivity.this).inflate(R.layout.aboutport_food_item, null);
				((TextView)baseView.findViewById(R.aboutportfood.title)).setText("交通疏港");
				WebView myTextView = (WebView)baseView.findViewById(R.aboutportfood.text);
				myTextView.getSettings().setDefaultFontSize(13);
				// These paragraphs indent with full-width spaces written into the text rather than
				// with &nbsp; entities.
				myTextView.loadDataWithBaseURL(null, "<html><head><meta http-equiv='content-type' content='text/html;charset=utf-8'></head>"
						+"<body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>"
						+"　　a)大窑湾港区与经济技术开发区、保税区、出口加工区和保税物流园相邻。铁路、公路四通八达，集疏运极为便利。"
						+"<br>　　b)甘井子作业区，坐落于大连市甘井子区工兴路，与吉林省粮油运销总公司、中央储备粮大连直属库相邻，专用线与甘井子铁路站相接。"
						+"</body></html>",
						"text/html; charset=UTF-8", null, null);
				LinearLayout.LayoutParams tempLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
				contentLinear.addView(baseView, tempLp);
				initBottomMeu(5);
				
			}else if("car".equals(currentItemFlag)){
				
				contentLinear.removeAllViews();
				View baseView = LayoutInflater.from(AboutNetPortMainActivity.this).inflate(R.layout.aboutport_car_item, null);
				((TextView)baseView.findViewById(R.aboutportcar.title)).setText("交通疏港");
				WebView myTextView = (WebView)baseView.findViewById(R.aboutportcar.text);
				myTextView.getSettings().setDefaultFontSize(13);
				// Car transport page: road and rail items indented with full-width spaces.
				myTextView.loadDataWithBaseURL(null, "<html><head><meta http-equiv='content-type' content='text/html;charset=utf-8'></head>"
						+"<body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>"
						+"　　a)公路：港前疏港快速通道与沈大高速公路相连，公路交通极为便利。"
						+"<br>　　b)   铁路：码头后方铁路运输装卸站及总长2035米的港区铁路装卸线，可与国内和国际铁路线相连，商品车可通过铁路直接运输至全国各地及境外。"
						+"</body></html>",
						"text/html; charset=UTF-8", null, null);
				LinearLayout.LayoutParams tempLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
				contentLinear.addView(baseView, tempLp);
				initBottomMeu(5);
				
			}else if("oil".equals(currentItemFlag)){
				
				contentLinear.removeAllViews();
				View baseView = LayoutInflater.from(AboutNetPortMainActivity.this).inflate(R.layout.aboutport_oil_item, null);
				((TextView)baseView.findViewById(R.aboutportoil.title)).setText("交通疏港");
				WebView myTextView = (WebView)baseView.findViewById(R.aboutportoil.text);
				myTextView.getSettings().setDefaultFontSize(13);
				// Oil transport page: five operator sections, each starting a new line and an
				// &nbsp; indent before its bold heading.
				myTextView.loadDataWithBaseURL(null, "<html><head><meta http-equiv='content-type' content='text/html;charset=utf-8'></head>"
						+"<body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>"
						+"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
						+"<font color=\"#000000\"><B>大连港油品码头公司</B></font><br>目前拥有铁路线11条，年设计通过能力950万吨。建有完善的水路、公路、铁路、管道一体化集疏运网络。"
						+"<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
						+"<font color=\"#000000\"><B>大连港湾液体储罐码头有限公司</B></font><br>液体化工品装卸铁路线8条，年设计通过能力120万吨；通过水路、铁路和汽运转运。"
						+"<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
						+"<font color=\"#000000\"><B>大港石化有限公司</B></font><br>通过水运、铁路装卸车、汽运、管输等运输方式实现多种油品转运。"
						+"<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
						+"<font color=\"#000000\"><B>大连港长兴岛油品码头公司</B></font><br>通过水路进行油品中转；原油库区与长兴岛石化产业基地的输油管线正在规划建设中。"
						+"<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
						+"<font color=\"#000000\"><B>中石油大连液化天然气有限公司</B></font><br>接卸LNG轮，通过输气管网和汽运向辽宁省及东北腹地用气企业分拨。"
						+"</body></html>",
						"text/html; charset=UTF-8", null, null);
				LinearLayout.LayoutParams tempLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
				contentLinear.addView(baseView, tempLp);
				initBottomMeu(5);
				
			}else if("rollbox".equals(currentItemFlag)){
				
				contentLinear.removeAllViews();
				View baseView = LayoutInflater.from(AboutNetPortMainActivity.this).inflate(R.layout.aboutport_rollbox_item, null);
				((TextView)baseView.findViewById(R.aboutportrollbox.title)).setText("交通疏港");
				WebView myTextView = (WebView)baseView.findViewById(R.aboutportrollbox.text);
				myTextView.getSettings().setDefaultFontSize(13);
				// Roll-on transport page: one indented paragraph. Like every branch here, it ends
				// by adding the page and highlighting the fifth button.
				myTextView.loadDataWithBaseURL(null, "<html><head><meta http-equiv='content-type' content='text/html;charset=utf-8'></head>"
						+"<body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>"
						+"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;现已开辟了大连至烟台、威海及长海县诸岛，旅顺至天津4条国内航线和大连至韩国仁川的国际航线，每天进出港航班24—26个，年旅客接送能力300万人次，滚装车辆33万辆。"
						+"</body></html>",
						"text/html; charset=UTF-8", null, null);
				LinearLayout.LayoutParams tempLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
				contentLinear.addView(baseView, tempLp);
				// After this, the content holds the roll-on fifth page, and the fifth button
				// carries the highlight bitmap.
				initBottomMeu(5);
				
			}
			
		}
	};

	/**
	 * 切换底部菜单的选中状态
	 * @param itemNum 选中的菜单序号(1-5)
	 */
	public void changeSelectedTab(int itemNum){
		//清理所有选中状态
		clearAllSelectedTab();
		// A new bitmap is decoded from the resource on every call, although all five slots show
		// the same image. Only the selected slot receives it, after clearAllSelectedTab has
		// blanked all five.
		Bitmap tabBack = BitmapFactory.decodeResource(getResources(),  
		        R.drawable.tabselect);
		// Values outside 1 to 5 match no case, and every slot stays blank. For example,
		// initBottomMeu(3) blanks all five slots and then sets the image on backMeuItem3 alone.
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
		// Setting a null bitmap empties each ImageView. The previous highlight bitmap is dropped
		// from the view, not recycled.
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
		
		// The five lookups and listener assignments repeat on every page change. Setting the same
		// listener again replaces it with itself, so the repetition only costs the lookups.
		frameLayout1 = (FrameLayout) findViewById(R.aboutport.bottomMeuItem1);
		frameLayout1.setOnClickListener(frameLayout1ClickListener);
		
		frameLayout2 = (FrameLayout) findViewById(R.aboutport.bottomMeuItem2);
		frameLayout2.setOnClickListener(frameLayout2ClickListener);
		
		frameLayout3 = (FrameLayout) findViewById(R.aboutport.bottomMeuItem3);
		frameLayout3.setOnClickListener(frameLayout3ClickListener);
		
		frameLayout4 = (FrameLayout) findViewById(R.aboutport.bottomMeuItem4);
		frameLayout4.setOnClickListener(frameLayout4ClickListener);
		
		frameLayout5 = (FrameLayout) findViewById(R.aboutport.bottomMeuItem5);
		// The fifth listener is set before the highlight changes, so all five buttons are wired by
		// the time changeSelectedTab runs.
		frameLayout5.setOnClickListener(frameLayout5ClickListener);
		//设置默认选中的按钮
		changeSelectedTab(defaultItemNum);
		
	}
	@Override
	public void onTaskSucess(String tag, String result) {
		// Parsing happens outside the try. A reply that is not a JSON object, or that lacks status
		// or results, throws here instead of reaching either hint dialog.
		JSONObject jsonObject = JSONObject.fromObject(result);
		String returnStatus = jsonObject.getString("status");
		String returnResult  = jsonObject.getString("results");
		// Only the exact string "OK" counts as success. Any other status shows results as the
		// message, so the server's text for a failed query reaches the user unchanged.
		if ("OK".equals(returnStatus)) {
			try {
				Intent intent = new Intent();         
	            intent .setAction("android.intent.action.VIEW");  
	            // results is treated as an address. Uri.parse does not validate it, so a bad
	            // address only fails when startActivity finds no app able to view it.
	            Uri content_url = Uri.parse(returnResult);
	            intent.setData(content_url);
	            // startActivity throws when no installed app handles the view intent. The catch
	            // turns that into a hint that includes the address, so it can be opened by hand.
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
        // ContextThemeWrapper applies the AlertDialogCustom style to the builder's context, so the
        // dialog takes that theme while the activity's own theme is left unchanged.
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom));
        builder.setTitle("拨打电话");  
        // setItems shows each array entry as a row and passes the tapped row's index as which. The
        // listener reads the same entry back from phoneArray by that index.
        builder.setItems(phoneArray, new DialogInterface.OnClickListener() {
 				public void onClick(DialogInterface dialog, int which) {
 					// 条目格式为"名称：号码"时只取号码部分
 					String temp = phoneArray[which];
            		String phoneNumber;
 					// Splitting on the full-width colon gives two parts only when the entry
 					// contains exactly one such colon. "AB：12345" dials 12345. "12345" gives one
 					// part and is dialed whole. "A：B：C" gives three parts and is also dialed
 					// whole.
 					String[] phoneNumbers = temp.split("：");
            		if(2 == phoneNumbers.length){
            			phoneNumber = temp.split("：")[1];
            		}
            		else{
            			phoneNumber = temp;
            		}
            		// ACTION_CALL places the call directly and needs the CALL_PHONE permission.
            		// This startActivity is not wrapped in a try.
            		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
 					startActivity(intent);
 				}
 			});

         // Cancel only dismisses the dialog. Tapping a row closes the list by itself before the
         // call starts.
         builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {  
             @Override  
             public void onClick(DialogInterface dialog, int which) {   
                 dialog.dismiss();  
             }  
         });  
         // This local AlertDialog named dialog hides the map-dialog field of the same name inside
         // this method. The field keeps its value.
         AlertDialog dialog = builder.create();  
         dialog.show();  
  
     }  
}
