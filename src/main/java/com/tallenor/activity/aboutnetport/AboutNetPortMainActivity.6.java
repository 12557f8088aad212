package com.tallenor.activity.aboutnetport;

import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallenor.R;
import com.tallenor.common.BaseActivity;
import com.tallenor.common.Lib;
import com.tallenor.common.carouseltab.CarouselTab;
import com.tallenor.common.carouseltab.TabItem;
import com.tallenor.common.carouseltab.TabItemOnClickListener;
import com.tallenor.dialog.ShowDetailMapDialog;
import com.tallenor.task.CommonTask;

import java.util.HashMap;
import java.util.Map;

/**
 * Port introduction screen. A carousel of tabs selects a topic, and each selection replaces the
 * single child of contentLinear with a freshly inflated page. Each page can open a phone dialog
 * and request a rate link from the server.
 */
public class AboutNetPortMainActivity extends BaseActivity {

	
	private CarouselTab carouselTab;
	private LinearLayout contentLinear ;
	/**
	 * Read from the display metrics in onCreate and not updated afterwards.
	 */
	private int widthPixels;              //屏幕宽度
	/**
	 * Set once, in onCreate, to a tenth of widthPixels.
	 */
	private int slipDistance = 0 ;        //滑动距离
	/**
	 * The default matches the intro page built in onCreate, so the flag agrees with what is shown
	 * before any tab is clicked.
	 */
	private String currentItemFlag = "mainintro" ;
	
	/**
	 * Created once in onCreate and shared by all rate links, on every tab.
	 */
	private CommonTask commonTask ;              //访问服务器数据操作
	
	private ShowDetailMapDialog dialog ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// super.onCreate must run before the layout and the common parameters are set up.
		super.onCreate(savedInstanceState);
		this.initCommonParam(1, R.layout.aboutport_main, "港 口 介 绍", backButtonOnClickListener, null) ;
		contentLinear = (LinearLayout) findViewById(R.aboutmain.content) ;
		// The carousel must be found before its click listener is registered further down.
		carouselTab = (CarouselTab) findViewById(R.aboutmain.carouselTab) ; 
		
		//初始化默认页面（港口简介的内容）
		contentLinear.removeAllViews() ;
				
		// The view is inflated with no parent, so the root layout parameters from the XML are not
		// applied. The explicit parameters passed to addView below decide the size.
		View mainintro1 = LayoutInflater.from(this).inflate(R.layout.aboutport_mainintro_item1, null) ;
		// The touch listener only sees the full gesture if the view consumes ACTION_DOWN. When the
		// listener returns false, the view's own onTouchEvent runs, and a long-clickable view
		// returns true there, so MOVE and UP events keep arriving. Without the next line, swipes
		// on this page would be lost after the first event.
		mainintro1.setOnTouchListener(viewOnTouchListener);
		mainintro1.setLongClickable(true) ;
		TextView textView =  (TextView)mainintro1.findViewById(R.aboutportmain1.text) ;
		// Html.fromHtml collapses ordinary spaces, so the nine non-breaking spaces are what indent
		// the first line of the paragraph.
		String text1 = "<html><body>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;大连港地处东北亚经济圈中心，港阔水深，不淤不冻，是东北地区及内蒙古东部走向世界最近的港口。大连港集团拥有集装箱、原油、成品油、散矿、粮食、煤炭、滚装等现代化专业泊位80多个，万吨级以上泊位50多个。</body></html>" ;
		textView.setText(Html.fromHtml(text1));
				
		
		// FILL_PARENT has the same value as MATCH_PARENT, so the page takes the full width and
		// height of contentLinear.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT) ;
		this.contentLinear.addView(mainintro1, layoutParams) ;
		//设置底部菜单栏
		initBottomMeu(1) ;
		
		/*
		 * 初始化其他参数（滑动）
		 */
		 DisplayMetrics mDisplayMetrics = getResources().getDisplayMetrics();
         widthPixels = mDisplayMetrics.widthPixels ;
		// Integer division of the screen width by ten. For example, a 720-pixel-wide screen gives
		// 72 and a 1080-pixel screen gives 108; any remainder is dropped.
		slipDistance = widthPixels/10 ;
		
		
		// Each click inflates a new page and new listener objects. The old page is dropped by
		// removeAllViews, so no views are reused between tabs.
		carouselTab.setItemOnClickListener(new TabItemOnClickListener() {
			
			@Override
			public void itemOnclick(TabItem currentItem) {
				// All items are refreshed first and the clicked item is updated after that, so the
				// clicked item's call is the last one made on it.
				carouselTab.freshItemPic();
				currentItem.useFirstItemPic();
				currentItemFlag = currentItem.getFlag() ;
				
				// Each branch first clears contentLinear and then adds exactly one inflated page.
				// A flag that matches no branch leaves the current page on screen, and
				// currentItemFlag still holds that unmatched value.
				if("mainintro".equals(currentItemFlag)){
					contentLinear.removeAllViews() ;
					
					// This branch rebuilds the same intro page that onCreate builds. The two
					// copies must be edited together, or the first screen and the re-selected
					// intro tab will differ.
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
					// The old page is removed before the new one is inflated, so only one page is
					// ever a child of contentLinear.
					contentLinear.removeAllViews();
					View box1 = LayoutInflater.from(AboutNetPortMainActivity.this).inflate(R.layout.aboutport_box_item1, null) ;
					box1.setOnTouchListener(viewOnTouchListener);
					box1.setLongClickable(true) ;
					
					// The title view comes from this tab's own layout; every tab sets the same
					// heading text.
					TextView title  =(TextView) box1.findViewById(R.aboutportboxitem1.title) ;
					title.setText("整体概况") ;
					
					TextView text1 = (TextView)box1.findViewById(R.aboutportboxitem1.text1) ;
					// Each <br> is followed by the same run of non-breaking spaces, so every later
					// paragraph gets the same indent as the first one.
					String text11 = "<html><body>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;大连港是中国东北最重要的集装箱港口，拥有国际国内集装箱航线85条，航班密度为300多班/月，东北三省90%以上的外贸集装箱均在大连港转运。<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"#000000\"><B>大连集装箱码头有限公司（DCT）</B></font>是大连港与新加坡港务集团合资组建的外贸集装箱码头公司。<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"#000000\"><B>大连港湾集装箱码头有限公司（DPCM）</B></font>是在与新加坡港务集团成功合作基础上，携手丹麦马士基集团、中远集团四方共同经营的又一座国际化集装箱码头。<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"#000000\"><B>大连国际集装箱码头有限公司（DICT）</B></font>是由大港集箱、中海码头、中海码头（香港）、日本邮船共同投资组建的集装箱码头。<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"#000000\"><B>大连大港中海集装箱码头有限公司（DDCT.CS）</B></font>主要经营内贸集装箱业务。以大连至黄埔、大连至上海为主要干线，联接珠江、长江和渤海湾三大区域性运输体系，使大连港成为中国北方重要的内贸集装箱中转港。</body></html>";
					// ToDBC is applied to the whole markup string, tags and entities included,
					// before it is parsed.
					text11 = Lib.ToDBC(text11) ;
					text1.setText(Html.fromHtml(text11));
					
					TextView text2 = (TextView)box1.findViewById(R.aboutportboxitem1.text2) ;
					// Only the part inside the font tag is coloured, but the click listener is on
					// the whole TextView, so tapping anywhere on the line starts the rate request.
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
							// The "type" value is the only thing that differs between the rate
							// requests of the tabs: oil sends 1, box 2, car 3, stone 4, goods 5,
							// food 6 and rollbox 7. A new tab needs its own value here.
							paramMap.put("type", "2") ;
							
							// Every rate link on every tab reuses the single commonTask field,
							// changing its model name and parameters just before execute. The
							// field is assigned only at the end of onCreate, after these listeners
							// are registered, but clicks can only happen once onCreate has
							// returned, so it is set by then.
							commonTask.setModelName("/other/querypublicrateurl") ;
							commonTask.setParamMap(paramMap);
							commonTask.execute() ;		
						}
					});
					
					TextView text3 = (TextView)box1.findViewById(R.aboutportboxitem1.text3) ;
					String text33 = "<html><body>联系电话：</body></html>" ;
					text33 = Lib.ToDBC(text33) ;
					text3.setText(Html.fromHtml(text33));
					
					
					// Each tab's layout exposes its own set of phone frames: box has four, goods,
					// food and rollbox have fewer, and stone, car and oil have two. A frame id
					// that the inflated layout lacks would make findViewById return null here.
					FrameLayout phone31  =(FrameLayout)box1.findViewById(R.aboutportboxitem1.phone31) ;
					phone31.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// Each phone frame passes a one-element array holding only its own
							// number to dialog.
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
					
					
					// The page is added only after all of its listeners are wired, so it never
					// appears half configured.
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT) ;
					contentLinear.addView(box1, layoutParams) ;
					//设置底部菜单栏
					initBottomMeu(1) ;
				} else if ("goods".equals(currentItemFlag)){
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
					
					
					// Oil is the only tab with this fourth text view, which holds the list of
					// companies. Its markup carries head and style parts that Html.fromHtml does
					// not render as CSS.
					TextView totext = (TextView)oil1.findViewById(R.aboutportoiltem1.text4) ;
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
	View.OnTouchListener viewOnTouchListener = new View.OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Whatever this returns decides whether the view's own touch handling still runs.
			// Returning false falls through to onTouchEvent, which is why every page view is made
			// long-clickable.
			return mGesture.onTouchEvent(event);
		}
	};
}
