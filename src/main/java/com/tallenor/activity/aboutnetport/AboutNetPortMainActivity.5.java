package com.tallenor.activity.aboutnetport;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallenor.R;
import com.tallenor.common.BaseActivity;

/**
 * Shows the about-port pages. currentItemFlag picks the section, and the listener below fills
 * contentLinear with that section's page.
 */
public class AboutNetPortMainActivity extends BaseActivity {
	
	/**
	 * Holds the single page on show. It must be assigned before frameLayout5ClickListener fires,
	 * because every branch calls into it.
	 */
	private LinearLayout contentLinear;
	
	/**
	 * Section key matched by the listener's branches. It starts at "mainintro", so a click before
	 * any change shows the main intro layout. A value that matches no branch makes a click do
	 * nothing: the old page and menu stay as they are.
	 */
	private String currentItemFlag="mainintro";
	
	/**
	 * Rebuilds the content area for the current section. The clicked view is never read, so the
	 * listener gives the same result on whatever view it is attached to.
	 */
	View.OnClickListener frameLayout5ClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			
			// The main intro is a fixed layout with no WebView. The other sections all set the
			// same title and fill a WebView with inline markup.
			if("mainintro".equals(currentItemFlag)){
				// Each branch empties contentLinear first so only one page is ever attached;
				// without this, every click would stack another page.
				contentLinear.removeAllViews();
				// Inflated with a null parent, so the root's XML layout params are dropped. The
				// explicit FILL_PARENT params on the next line supply them instead.
				View baseView = LayoutInflater.from(AboutNetPortMainActivity.this).inflate(R.layout.aboutport_mainintro_item5, null);
				LinearLayout.LayoutParams tempLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
				contentLinear.addView(baseView, tempLp);
				// Every branch ends with initBottomMeu(5), called only after the new page is
				// attached.
				initBottomMeu(5);
				
			}else if("box".equals(currentItemFlag)){
				
				contentLinear.removeAllViews();
				View baseView = LayoutInflater.from(AboutNetPortMainActivity.this).inflate(R.layout.aboutport_box_item, null);
				((TextView)baseView.findViewById(R.aboutportbox.title)).setText("交通疏港");
				WebView myTextView = (WebView)baseView.findViewById(R.aboutportbox.text);
				// Set before loading so the 13px default applies to the markup. Line height is
				// fixed separately at 18px by the body style.
				myTextView.getSettings().setDefaultFontSize(13);
				// The charset goes inside the MIME type with a null encoding and is repeated in
				// the meta tag, so the Chinese text decodes as UTF-8. word-break:break-all lets
				// long unbroken runs wrap in the narrow view. The nine &nbsp; indent each
				// paragraph.
				myTextView.loadData("<html><head><meta http-equiv='content-type' content='text/html;charset=utf-8'></head><body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'><font color=\"#000000\"><B>地理位置</B></font><br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;DCT、DPCM、DICT均座落于大连市大窑湾港区，位于辽东半岛南部、大连市金州区东南13公里，濒临北黄海，与大连湾以大孤山半岛相隔。水路距大港区15 海里，陆路距大连市50公里。<br><font color=\"#000000\"><B>海铁联运</B></font><br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;大连港共在东北地区建成6个内陆港，开通14条集装箱班列线路，覆盖东北地区主要城市，每周开行固定班列60多个班次。<br><font color=\"#000000\"><B>海运中转</B></font><br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;大连港已拥有覆盖环渤海、环黄海的成熟的支线运输网络，投入12条船舶运营秦皇岛、锦州、营口、丹东、威海、烟台、龙口、曹妃甸、潍坊等主要港口支线转运业务。</body></html>",
						"text/html; charset=UTF-8", null);
				LinearLayout.LayoutParams tempLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
				contentLinear.addView(baseView, tempLp);
				initBottomMeu(5);
				
			}else if("goods".equals(currentItemFlag)){
				
				contentLinear.removeAllViews();
				View baseView = LayoutInflater.from(AboutNetPortMainActivity.this).inflate(R.layout.aboutport_goods_item, null);
				((TextView)baseView.findViewById(R.aboutportgoods.title)).setText("交通疏港");
				WebView myTextView = (WebView)baseView.findViewById(R.aboutportgoods.text);
				myTextView.getSettings().setDefaultFontSize(13);
				// loadDataWithBaseURL takes the markup as given, with the encoding passed
				// separately. The null base URL makes the page load against about:blank.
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
				myTextView.loadData("<html><head><meta http-equiv='content-type' content='text/html;charset=utf-8'></head>"
						+"<body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>"
						+"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;位于大孤山半岛，港区铁路与腹地的哈大线、沈大线、长大线贯通。</body></html>",
						"text/html; charset=UTF-8", null);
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
				myTextView.loadData("<html><head><meta http-equiv='content-type' content='text/html;charset=utf-8'></head>"
						+"<body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>"
						+"　　a)大窑湾港区与经济技术开发区、保税区、出口加工区和保税物流园相邻。铁路、公路四通八达，集疏运极为便利。"
						+"<br>　　b)甘井子作业区，坐落于大连市甘井子区工兴路，与吉林省粮油运销总公司、中央储备粮大连直属库相邻，专用线与甘井子铁路站相接。"
						+"</body></html>",
						"text/html; charset=UTF-8", null);
				LinearLayout.LayoutParams tempLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
				contentLinear.addView(baseView, tempLp);
				initBottomMeu(5);
				
			}else if("car".equals(currentItemFlag)){
				
				contentLinear.removeAllViews();
				View baseView = LayoutInflater.from(AboutNetPortMainActivity.this).inflate(R.layout.aboutport_car_item, null);
				((TextView)baseView.findViewById(R.aboutportcar.title)).setText("交通疏港");
				WebView myTextView = (WebView)baseView.findViewById(R.aboutportcar.text);
				myTextView.getSettings().setDefaultFontSize(13);
				myTextView.loadData("<html><head><meta http-equiv='content-type' content='text/html;charset=utf-8'></head>"
						+"<body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>"
						+"　　a)公路：港前疏港快速通道与沈大高速公路相连，公路交通极为便利。"
						+"<br>　　b)   铁路：码头后方铁路运输装卸站及总长2035米的港区铁路装卸线，可与国内和国际铁路线相连，商品车可通过铁路直接运输至全国各地及境外。"
						+"</body></html>",
						"text/html; charset=UTF-8", null);
				LinearLayout.LayoutParams tempLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
				contentLinear.addView(baseView, tempLp);
				initBottomMeu(5);
				
			}else if("oil".equals(currentItemFlag)){
				
				contentLinear.removeAllViews();
				View baseView = LayoutInflater.from(AboutNetPortMainActivity.this).inflate(R.layout.aboutport_oil_item, null);
				((TextView)baseView.findViewById(R.aboutportoil.title)).setText("交通疏港");
				WebView myTextView = (WebView)baseView.findViewById(R.aboutportoil.text);
				myTextView.getSettings().setDefaultFontSize(13);
				myTextView.loadData("<html><head><meta http-equiv='content-type' content='text/html;charset=utf-8'></head>"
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
						"text/html; charset=UTF-8", null);
				LinearLayout.LayoutParams tempLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
				contentLinear.addView(baseView, tempLp);
				initBottomMeu(5);
				
			}else if("rollbox".equals(currentItemFlag)){
				
				contentLinear.removeAllViews();
				View baseView = LayoutInflater.from(AboutNetPortMainActivity.this).inflate(R.layout.aboutport_rollbox_item, null);
				((TextView)baseView.findViewById(R.aboutportrollbox.title)).setText("交通疏港");
				WebView myTextView = (WebView)baseView.findViewById(R.aboutportrollbox.text);
				myTextView.getSettings().setDefaultFontSize(13);
				myTextView.loadData("<html><head><meta http-equiv='content-type' content='text/html;charset=utf-8'></head>"
						+"<body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>"
						+"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;现已开辟了大连至烟台、威海及长海县诸岛，旅顺至天津4条国内航线和大连至韩国仁川的国际航线，每天进出港航班24—26个，年旅客接送能力300万人次，滚装车辆33万辆。"
						+"</body></html>",
						"text/html; charset=UTF-8", null);
				LinearLayout.LayoutParams tempLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
				contentLinear.addView(baseView, tempLp);
				initBottomMeu(5);
				
			}
			
		}
	};
		
}
