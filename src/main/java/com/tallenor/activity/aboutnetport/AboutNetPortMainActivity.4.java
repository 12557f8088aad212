package com.tallenor.activity.aboutnetport;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallenor.R;
import com.tallenor.common.BaseActivity;

/**
 * Activity for the "about the port" pages. currentItemFlag picks which topic's detail page the
 * click listener builds inside contentLinear.
 */
public class AboutNetPortMainActivity extends BaseActivity {
	/**
	 * Must hold one of the keys the listener tests: mainintro, box, goods, stone, food, car, oil
	 * or rollbox. Any other value, including null, makes a click do nothing: the old content stays
	 * and the bottom menu is not refreshed.
	 */
	private String currentItemFlag = "mainintro";
	/**
	 * Must be set before the listener fires, since every branch calls removeAllViews on it.
	 */
	private LinearLayout contentLinear;
	// Shows the detail page for the currently selected port topic and refreshes the bottom menu.
	View.OnClickListener frameLayout4ClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        	// The literal comes first so that a null flag falls through every branch instead of
        	// throwing.
        	if("mainintro".equals(currentItemFlag)){
				// Clearing first keeps exactly one detail page in the container. Without it,
				// repeated clicks would stack pages.
				contentLinear.removeAllViews();
				LayoutInflater inflater4 = LayoutInflater.from(AboutNetPortMainActivity.this);
				// With a null root, the layout's own root layout params are dropped. That is why
				// explicit params are passed to addView below.
				View view4 = inflater4.inflate(R.layout.aboutport_mainintro_item4, null);
				// The cast assumes this id is a WebView in the item layout. A different view type
				// throws ClassCastException on click.
				final WebView webView = (WebView) view4.findViewById(R.aboutportmain4.text);
		        // Every branch uses the same size of 13, so pages look alike. Changing it in one
		        // branch makes that page differ.
		        webView.getSettings().setDefaultFontSize(13);
		        // The charset in the MIME type is what lets the Chinese text decode correctly. The
		        // meta tag repeats it inside the page. Nine &nbsp; entities are used for paragraph
		        // indents because HTML collapses runs of ordinary spaces.
		        webView.loadData("<html><head>"+"<meta http-equiv='content-type' content='text/html;charset=utf-8'>"+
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
		                "text/html; charset=UTF-8", null);
		       
		        // MATCH_PARENT in both directions makes the page fill contentLinear. This replaces
		        // the params lost by inflating with a null root.
		        LinearLayout.LayoutParams pm4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		        contentLinear.addView(view4,pm4);
		        
		        // Every branch passes 4, so the bottom menu ends in the same state whichever topic
		        // is shown.
		        initBottomMeu(4);
			}
        	else if ("box".equals(currentItemFlag)){
        		// Each branch repeats the same steps: clear, inflate, set title, load HTML, add,
        		// refresh the menu. A change to font size, layout params or the menu argument must
        		// be made in all seven branches.
        		contentLinear.removeAllViews();
				LayoutInflater inflater4 = LayoutInflater.from(AboutNetPortMainActivity.this);
				// Unlike mainintro, the other topics use layouts that also have a title TextView.
				View view4 = inflater4.inflate(R.layout.aboutport_box_item, null);
				
				TextView titlv =(TextView) view4.findViewById(R.aboutportbox.title);
				// All six titled branches set this same title string.
				titlv.setText("设备效能");
		        final WebView webView = (WebView) view4.findViewById(R.aboutportbox.text);
		        webView.getSettings().setDefaultFontSize(13);
		        webView.loadData("<html><head>"+"<meta http-equiv='content-type' content='text/html;charset=utf-8'>"+
		        		"</head><body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>" +
		        		"<table style='text-align:center' border='1' cellpadding='2' align='center'><tr><td> 码头 </td><td>  最高单机效率  </td><td> 最高单船效率 </td></tr>" +
		        				"<tr><td> DCT </td><td>  88自然箱/小时  </td><td> 294自然箱/小时 </td></tr>" +
		        				"<tr><td> DPCM </td><td>  74.43自然箱/小时  </td><td> 222自然箱/小时 </td></tr>" +
		        				"<tr><td> DICT </td><td>  57.27自然箱/小时  </td><td> 156.9自然箱/小时 </td></tr>"+
		        				"</table></body></html>",
		                "text/html; charset=UTF-8", null);
		       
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
		        webView.loadData("<html><head>"+"<meta http-equiv='content-type' content='text/html;charset=utf-8'>"+
		        		"</head><body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +
		        		"公司拥有固定式、流动式装卸机械200余台，门机最大负荷50吨，流动机械最大负荷50吨，可满足20余种货物的装卸服务需求。" +
		        		"</body></html>",
		                "text/html; charset=UTF-8", null);
		       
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
		        webView.loadData("<html><head>"+"<meta http-equiv='content-type' content='text/html;charset=utf-8'>"+
		        		"</head><body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>" +
		        		"　　a)   30万吨矿石专用码头配备了4台抓斗负荷为64吨的桥式抓斗卸船机，单台平均卸船效率为2750吨/小时。<br>" +
		        		"　　b)   二期转水码头配备2台额定能力为1800吨/小时的桥式抓斗卸船机（预留1台），配备1台轨道走行式装船机，能力为4500吨/小时。<br>" +
		        		"　　c)   堆场配备的斗轮堆取料机，堆、取料效率分别为5000吨/小时和4500吨/小时；铁路单线装车能力可达4500吨/小时，装一节车皮的时间仅为48秒。" +
		        		"</body></html>",
		                "text/html; charset=UTF-8", null);
		       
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
		        webView.loadData("<html><head>"+"<meta http-equiv='content-type' content='text/html;charset=utf-8'>"+
		        		"</head><body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>" +
		        		"   装卸车船最高纪录：<br>" +
		        		"   卸车：24小时350辆<br>" +
		        		"   装船：37小时5万吨<br>" +
		        		"   卸船：54小时6万吨" +
		        		"</body></html>",
		                "text/html; charset=UTF-8", null);
		       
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
		        webView.loadData("<html><head>"+"<meta http-equiv='content-type' content='text/html;charset=utf-8'>"+
		        		"</head><body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>" +
		        		"　　a)专业的滚装作业队伍经过日本专家的系统培训，作业流程严谨规范，作业效率及品质达到国内先进水平。<br>" +
		        		"　　b)为客户提供方便快捷的港内检车一站式服务。" +
		        		"</body></html>",
		                "text/html; charset=UTF-8", null);
		       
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
		        webView.loadData("<html><head>"+"<meta http-equiv='content-type' content='text/html;charset=utf-8'>"+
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
		                "text/html; charset=UTF-8", null);
		       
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
		        webView.loadData("<html><head>"+"<meta http-equiv='content-type' content='text/html;charset=utf-8'>"+
		        		"</head><body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>" +
		        		"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;车辆升降桥最大载荷重量120吨，并可以根据潮汐变化（智能化）调节至车辆装卸最佳位置。<br>" +
		        		"　　公司还先后接待过“斯特丹姆”、“寰球”、“蓝宝石公主”、“七海水手”等国际豪华邮轮，每年平均接送国际游客2.5万余人次。" +
		        		"</body></html>",
		                "text/html; charset=UTF-8", null);
		       
		        LinearLayout.LayoutParams pm4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		        contentLinear.addView(view4,pm4);
		        
		        initBottomMeu(4);
			}
        }
    };
    
}
