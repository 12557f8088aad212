package com.tallenor.activity.aboutnetport;
import android.text.Html;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallenor.R;
import com.tallenor.activity.MainActivity;
import com.tallenor.common.BaseActivity;
import com.tallenor.common.Lib;
import com.tallenor.common.carouseltab.CarouselTab;
import com.tallenor.dialog.ShowDetailMapDialog;
import com.tallenor.task.CommonTask;

import java.util.HashMap;
import java.util.Map;

/**
 * 大连港网关于码头主页
 */
public class AboutNetPortMainActivity extends BaseActivity {

	private FrameLayout frameLayout1;
	
	//码头点击按钮对象
	private FrameLayout frameLayout2;
	private FrameLayout frameLayout3;
	private FrameLayout frameLayout4;
	private FrameLayout frameLayout5;
	
	
	private int widthPixels;					//屏幕宽度
	/**
	 * This picks which port's page the first sub-item button builds. The handled values are
	 * "mainintro", "box", "goods", "stone", "food", "car", "oil" and "rollbox". Any other value
	 * makes that button do nothing.
	 */
	private String currentItemFlag = "mainintro";
	/**
	 * This is both a pixel distance and a pixels-per-second speed threshold in onFling. At 0, any
	 * rightward fling is enough.
	 */
	private int slipDistance = 0;

	private CarouselTab carouselTab;
	private CommonTask commonTask;
	private LinearLayout contentLinear;
	private ShowDetailMapDialog dialog;
	
	// 右滑退出
	View.OnTouchListener viewOnTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			return mGesture.onTouchEvent(event);
		}
	};
	/**
	 * The touch listener passes every event to this detector and returns its result, so the
	 * detector decides which events the view consumes.
	 */
	GestureDetector mGesture = new GestureDetector(new GestureDetector.OnGestureListener() {
		// 按下
		@Override
		public boolean onDown(MotionEvent e) {
			// Returning true on the down event is what lets the rest of the gesture reach the
			// detector. If this returned false, onFling would never fire and a right swipe would
			// no longer close the page.
			return true;
		}

		// 滑屏
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			// 左右滑动的时候是正负可以根据滑动方向正负判断
			try {
				// Only a rightward fling closes the page. Both the horizontal travel and the
				// horizontal speed must exceed slipDistance. With slipDistance at 0, a fling from
				// x=100 to x=140 at any nonzero speed finishes the activity, while 140 to 100
				// gives -40 and does nothing.
				if (e2.getX() - e1.getX() > slipDistance && Math.abs(velocityX) > slipDistance) {
					//返回
					finish();
				} 
			} catch (Exception e) {
			}
			// The fling counts as handled whether or not the page closed. Any exception from the
			// comparison is swallowed here.
			return true;
		}

		// 长按
		@Override
		public void onLongPress(MotionEvent e) {
		}

		// 拖动
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			// Returning false leaves drag events unconsumed by the touch listener, so the view's
			// own touch handling still runs for them.
			return false;
		}

		// 触摸一下
		@Override
		public void onShowPress(MotionEvent e) {
		}

		// 抬起
		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			// As with drags, a tap is not consumed here.
			return false;
		}
	});

	// 返回：
	View.OnClickListener backButtonOnClickListener = new View.OnClickListener() {
		public void onClick(View arg0) {
			// Home is started before this activity finishes, so back always lands on MainActivity.
			jumpToHome(MainActivity.class);
			finish();
			//如果轮播线程还在跑,杀死他
			carouselTab.setTabRunFlag(false);
			// The run flag is cleared first, and the pictures are cleared only after a 100 ms
			// pause on a separate thread. This gives the carousel thread time to see the flag
			// before clearAllPics runs, and the UI thread never waits.
			Thread t1=new Thread(new Runnable(){
			      public void run(){
			        try {
						// An interrupted sleep is ignored, so the pictures are still cleared, just
						// sooner.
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
			// Every branch follows the same order: empty contentLinear, inflate the page, fill it,
			// add it at full size, then call initBottomMeu(1) for this first sub-item. Without
			// removeAllViews, the previous page would stay in contentLinear next to the new one.
			if("mainintro".equals(currentItemFlag)){
				//集团简介
				contentLinear.removeAllViews();
				// This is inflated with no parent, so the root's layout attributes are dropped.
				// Its size comes from the params passed to addView below.
				View scrollView = LayoutInflater.from(AboutNetPortMainActivity.this).inflate(R.layout.aboutport_mainintro_item1, null);
				TextView textView = (TextView) scrollView.findViewById(R.aboutportmain1.text);
				// Only the group intro goes straight to Html.fromHtml. The port branches pass
				// their markup through Lib.ToDBC first.
				textView.setText(Html.fromHtml("<html><body>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;大连港地处东北亚经济圈中心，港阔水深，不淤不冻，是东北地区及内蒙古东部走向世界最近的港口。大连港集团拥有集装箱、原油、成品油、散矿、粮食、煤炭、滚装等现代化专业泊位80多个，万吨级以上泊位50多个。</body></html>"));
				// MATCH_PARENT in both directions makes the page fill contentLinear.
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
				text1.setText(Html.fromHtml(Lib.ToDBC("<html><body>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;大连港是中国东北最重要的集装箱港口，拥有国际国内集装箱航线85条，航班密度为300多班/月，东北三省90%以上的外贸集装箱均在大连港转运。<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"#000000\"><B>大连集装箱码头有限公司（DCT）</B></font>是大连港与新加坡港务集团合资组建的外贸集装箱码头公司。<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"#000000\"><B>大连港湾集装箱码头有限公司（DPCM）</B></font>是在与新加坡港务集团成功合作基础上，携手丹麦马士基集团、中远集团四方共同经营的又一座国际化集装箱码头。<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"#000000\"><B>大连国际集装箱码头有限公司（DICT）</B></font>是由大港集箱、中海码头、中海码头（香港）、日本邮船共同投资组建的集装箱码头。<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"#000000\"><B>大连大港中海集装箱码头有限公司（DDCT.CS）</B></font>主要经营内贸集装箱业务。以大连至黄埔、大连至上海为主要干线，联接珠江、长江和渤海湾三大区域性运输体系，使大连港成为中国北方重要的内贸集装箱中转港。</body></html>")));
				
				TextView text2 = (TextView) box.findViewById(R.aboutportboxitem1.text2);
				text2.setText(Html.fromHtml(Lib.ToDBC("<html><body>公示费率：&nbsp;&nbsp;<font color=\"blue\">点击查看</font></body></html>")));
				// Each port sends its own "type" to /other/querypublicrateurl: oil 1, box 2, car
				// 3, stone 4, goods 5, food 6, rollbox 7. The code is written literally into each
				// branch's listener.
				text2.setOnClickListener(new View.OnClickListener() {
					public void onClick(View arg0) {
						Map<String,String> paramMap = new HashMap<String,String>();
						paramMap.put("type", "2");
						// All branches share one commonTask. Its model name and parameter map are
						// overwritten just before each execute, so the most recent click decides
						// what is sent.
						commonTask.setModelName("/other/querypublicrateurl");
						commonTask.setParamMap(paramMap);
						commonTask.execute();
					}
				});
				
				TextView text3 = (TextView) box.findViewById(R.aboutportboxitem1.text3);
				text3.setText(Html.fromHtml(Lib.ToDBC("<html><body>联系电话：</body></html>")));
				
				FrameLayout phone31 = (FrameLayout) box.findViewById(R.aboutportboxitem1.phone31);
				phone31.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// Each phone button hands dialog a one-element array. On the box page the
						// number is prefixed with the terminal's short name, matching the four
						// terminals named in the text above. The other pages pass the bare number.
						String[] param = {"DCT：0000-00000001"};
						dialog(param);
					}
				});
				
				FrameLayout phone32 = (FrameLayout) box.findViewById(R.aboutportboxitem1.phone32);
				phone32.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						String[] param = {"DPCM：0000-00000002"};
						dialog(param);
					}
				});
				
				FrameLayout phone33 = (FrameLayout) box.findViewById(R.aboutportboxitem1.phone33);
				phone33.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						String[] param = {"DICT：0000-00000003"};
						dialog(param);
					}
				});
				
				FrameLayout phone34 = (FrameLayout) box.findViewById(R.aboutportboxitem1.phone34);
				phone34.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						String[] param = {"DDCT：0000-00000004"};
						dialog(param);
					}
				});
				
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				contentLinear.addView(box, params);
				
				initBottomMeu(1);
			}else if("goods".equals(currentItemFlag)){
				//杂货
				contentLinear.removeAllViews();
				View goods = LayoutInflater.from(AboutNetPortMainActivity.this).inflate(R.layout.aboutport_goods_item1, null);
				
				TextView title = (TextView) goods.findViewById(R.aboutportgoodsitem1.title);
				title.setText("整体概况");
				
				TextView text1 = (TextView) goods.findViewById(R.aboutportgoodsitem1.text1);
				text1.setText(Html.fromHtml(Lib.ToDBC("<html><body>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"#000000\"><B>大连港杂货码头公司</B></font>是大连港股份有限公司的分公司，是大连港集团港口物流业务的重要组成部分。公司成立于2005年9月，是由原大港、香炉礁、大连湾、黑嘴子四个港务公司整合而成的专业化、现代化的散杂货码头公司。自2004年起，大港东区、香炉礁、大港西区、黑嘴子等先后退出生产。<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;目前，公司大连湾核心港区现已发展成为东北口岸乃至东北亚区域重要的散杂货公共港区，公司支柱性货种为钢材、煤炭、大件设备，并且拥有许多久负盛名的品牌装卸货种，其装卸工艺历经几十年的不断改进和积淀，质量和效率在业界堪称一流。</body></html>")));
				
				TextView text2 = (TextView) goods.findViewById(R.aboutportgoodsitem1.text2);
				text2.setText(Html.fromHtml(Lib.ToDBC("<html><body>公示费率：&nbsp;&nbsp;<font color=\"blue\">点击查看</font></body></html>")));
				// Same request as the box page, with type 5 for this page.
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
						String[] param = {"0000-00000005"};
						dialog(param);
					}
				});
				
				FrameLayout phone32 = (FrameLayout) goods.findViewById(R.aboutportgoodsitem1.phone32);
				phone32.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						String[] param = {"0000-00000006"};
						dialog(param);
					}
				});
				
				FrameLayout phone33 = (FrameLayout) goods.findViewById(R.aboutportgoodsitem1.phone33);
				phone33.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						String[] param = {"0000-00000007"};
						dialog(param);
					}
				});
				
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				contentLinear.addView(goods, params);
				
				initBottomMeu(1);
			}else if("stone".equals(currentItemFlag)){
				//矿石
				contentLinear.removeAllViews();
				View stone = LayoutInflater.from(AboutNetPortMainActivity.this).inflate(R.layout.aboutport_stone_item1, null);
				
				TextView title = (TextView) stone.findViewById(R.aboutportstoneitem1.title);
				title.setText("整体概况");
				
				TextView text1 = (TextView) stone.findViewById(R.aboutportstoneitem1.text1);
				text1.setText(Html.fromHtml(Lib.ToDBC("<html><body>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;大连港是中国东北地区承接进口矿石的主要港口。位于大孤山半岛的大连港矿石码头公司拥有国内最大、最先进的35万吨级矿石专用卸船泊位，吃水-23.6米，可靠泊目前世界上所有适航的散矿运输船舶。其转水码头前沿水深-18.6米，接卸船型卸船为0.5~2万吨级并具备20~25万吨级船舶清仓作业能力，装船为1~7万吨级。</body></html>")));
				
				TextView text2 = (TextView) stone.findViewById(R.aboutportstoneitem1.text2);
				text2.setText(Html.fromHtml(Lib.ToDBC("<html><body>公示费率：&nbsp;&nbsp;<font color=\"blue\">点击查看</font></body></html>")));
				// Same request, with type 4.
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
						String[] param = {"0000-00000008"};
						dialog(param);
					}
				});
				
				FrameLayout phone32 = (FrameLayout) stone.findViewById(R.aboutportstoneitem1.phone32);
				phone32.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						String[] param = {"0000-00000008"};
						dialog(param);
					}
				});
				
				
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				contentLinear.addView(stone, params);
				
				initBottomMeu(1);
			}else if("food".equals(currentItemFlag)){
				//散粮
				contentLinear.removeAllViews();
				View food = LayoutInflater.from(AboutNetPortMainActivity.this).inflate(R.layout.aboutport_food_item1, null);
				
				TextView title = (TextView) food.findViewById(R.aboutportfooditem1.title);
				title.setText("整体概况");
				
				TextView text1 = (TextView) food.findViewById(R.aboutportfooditem1.text1);
				text1.setText(Html.fromHtml(Lib.ToDBC("<html><body>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;大连港散粮码头公司是中国东北三省暨内蒙古地区粮食进出口的主要集散地。公司主要从事粮食码头转运及物流服务业务，同时兼顾水泥、煤炭、钢材、饲料、杂货等。</body></html>")));
				
				TextView text2 = (TextView) food.findViewById(R.aboutportfooditem1.text2);
				text2.setText(Html.fromHtml(Lib.ToDBC("<html><body>公示费率：&nbsp;&nbsp;<font color=\"blue\">点击查看</font></body></html>")));
				// Same request, with type 6.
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
						String[] param = {"0000-00000009"};
						dialog(param);
					}
				});
				
				FrameLayout phone32 = (FrameLayout) food.findViewById(R.aboutportfooditem1.phone32);
				phone32.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						String[] param = {"0000-00000010"};
						dialog(param);
					}
				});
				
				FrameLayout phone33 = (FrameLayout) food.findViewById(R.aboutportfooditem1.phone33);
				phone33.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						String[] param = {"0000-00000011"};
						dialog(param);
					}
				});
				
				
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				contentLinear.addView(food, params);
				
				initBottomMeu(1);
			}else if("car".equals(currentItemFlag)){
				//汽车
				contentLinear.removeAllViews();
				View carItem = LayoutInflater.from(AboutNetPortMainActivity.this).inflate(R.layout.aboutport_car_item1, null);
				
				TextView title = (TextView) carItem.findViewById(R.aboutportcaritem1.title);
				title.setText("整体概况");
				
				TextView text1 = (TextView) carItem.findViewById(R.aboutportcaritem1.text1);
				text1.setText(Html.fromHtml(Lib.ToDBC("<html><body>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;大连汽车码头位于大连大窑湾湾底，紧邻大连保税区的国际汽车物流园区。以内外贸商品车装卸、仓储、中转、运输、加工、维修等业务为主，同时开展商品车国际中转、二手车中转、大件设备运输、汽车贸易、展示、国际货运代理等多项港口物流服务。<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;码头还拥有商品车检测线、铁路装卸线、PDI、VPC等港口增值服务项目；并积极与广大汽车厂商、船公司、物流商开展合资合作，开展内陆分拨、海上运输等多项物流业务，逐步将大连汽车码头建设成为东北亚汽车物流分拨与转运中心。</body></html>")));
				
				TextView text2 = (TextView) carItem.findViewById(R.aboutportcaritem1.text2);
				text2.setText(Html.fromHtml(Lib.ToDBC("<html><body>公示费率：&nbsp;&nbsp;<font color=\"blue\">点击查看</font></body></html>")));
				// Same request, with type 3.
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
						String[] param = {"0000-00000012-0001"};
						dialog(param);
					}
				});
				
				FrameLayout phone32 = (FrameLayout) carItem.findViewById(R.aboutportcaritem1.phone32);
				phone32.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						String[] param = {"0000-00000013"};
						dialog(param);
					}
				});
				
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				contentLinear.addView(carItem, params);
				
				initBottomMeu(1);
			}else if("oil".equals(currentItemFlag)){
				//油
				contentLinear.removeAllViews();
				View oil = LayoutInflater.from(AboutNetPortMainActivity.this).inflate(R.layout.aboutport_oil_item1, null);
				
				TextView title = (TextView) oil.findViewById(R.aboutportoiltem1.title);
				title.setText("整体概况");
				
				TextView text1 = (TextView) oil.findViewById(R.aboutportoiltem1.text1);
				text1.setText(Html.fromHtml(Lib.ToDBC("<html><body>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;大连港是亚洲最先进的散装液体化工产品转运基地。<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"#000000\"><B>大连港湾液体储罐码头有限公司</B></font>主要从事原油、成品油装、卸、仓储服务等方面业务，具备水路、管道、铁路、公路四位一体的集疏运服务优势。2012年，大连港油品码头成为中国北方地区首家同时拥有公共型原油和成品油保税仓储业务资质的港口。</html>")));
				
				TextView text2 = (TextView) oil.findViewById(R.aboutportoiltem1.text2);
				text2.setText(Html.fromHtml(Lib.ToDBC("<html><body>公示费率：&nbsp;&nbsp;<font color=\"blue\">点击查看</font></html>")));
				// Same request, with type 1.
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
						String[] param = {"0000-00000014"};
						dialog(param);
					}
				});
				
				FrameLayout phone32 = (FrameLayout) oil.findViewById(R.aboutportoiltem1.phone32);
				phone32.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						String[] param = {"0000-00000015"};
						dialog(param);
					}
				});
				
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				contentLinear.addView(oil, params);
				
				initBottomMeu(1);
			}else if("rollbox".equals(currentItemFlag)){
				//滚装
				contentLinear.removeAllViews();
				View rollbox = LayoutInflater.from(AboutNetPortMainActivity.this).inflate(R.layout.aboutport_rollbox_item1, null);
				
				TextView title = (TextView) rollbox.findViewById(R.aboutportrollboxitem1.title);
				title.setText("整体概况");
				
				TextView text1 = (TextView) rollbox.findViewById(R.aboutportrollboxitem1.text1);
				text1.setText(Html.fromHtml(Lib.ToDBC("<html><body>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;大连港是目前中国最大的海上客运港之一。多年来，大连港客运总公司在全力推进国内客滚中心和国际邮轮中心建设中，本着安全、优质、高效、便捷的原则，积累了丰富的经营、管理和服务经验。曾多次荣获中国交通部颁发的 “一级文明客运站”和辽宁省、大连市颁发的“文明示范窗口”等荣誉。</body></html>")));
				
				TextView text2 = (TextView) rollbox.findViewById(R.aboutportrollboxitem1.text2);
				text2.setText(Html.fromHtml(Lib.ToDBC("<html><body>公示费率：&nbsp;&nbsp;<font color=\"blue\">点击查看</font></body></html>")));
				// Same request, with type 7.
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
						String[] param = {"0000-00000016"};
						dialog(param);
					}
				});
				
				FrameLayout phone32 = (FrameLayout) rollbox.findViewById(R.aboutportrollboxitem1.phone32);
				phone32.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						String[] param = {"0000-00000017"};
						dialog(param);
					}
				});
				
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				contentLinear.addView(rollbox, params);
				
				initBottomMeu(1);
			}
		}
	};
	
}
