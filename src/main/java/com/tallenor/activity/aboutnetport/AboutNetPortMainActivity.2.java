package com.tallenor.activity.aboutnetport;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallenor.R;
import com.tallenor.common.BaseActivity;

/**
 * Shows one section of the port introduction at a time inside contentLinear, choosing the section
 * by currentItemFlag.
 */
public class AboutNetPortMainActivity extends BaseActivity {

	/**
	 * Holds the single section view that each click puts in place; onClick dereferences it, so it
	 * must be non-null before the listener runs.
	 */
	private LinearLayout contentLinear;
	/**
	 * The listener matches this against "mainintro", "box", "goods", "stone", "food", "car", "oil"
	 * and "rollbox"; any other value makes a click leave the content unchanged.
	 */
	private String currentItemFlag = "mainintro";

	/**
	 * 	TabItem点击事件切换内容
	 */
	View.OnClickListener frameLayout2ClickListener = new View.OnClickListener() {
		
		// The clicked view v is ignored, so the section shown depends only on currentItemFlag at
		// the moment of the click.
		@Override
		public void onClick(View v) {
			if("mainintro".equals(currentItemFlag)) {
				// Clearing first keeps only one section on screen; without it, repeated clicks
				// would stack section views in the linear layout.
				contentLinear.removeAllViews();
				// Inflated with a null parent, so the root's XML layout size is dropped; the
				// LayoutParams passed to addView below supply it instead.
				View subView = LayoutInflater.from(AboutNetPortMainActivity.this).inflate(R.layout.aboutport_mainintro_item2, null);
				WebView textView = (WebView)subView.findViewById(R.aboutportmain2.text);
				// This is the size for text without an explicit size; the body style fixes
				// line-height at 18px, so a size above 18 would exceed it.
				textView.getSettings().setDefaultFontSize(13);
				// The charset in the MIME type argument lets the Chinese text decode as UTF-8, and
				// the null encoding means the data is not base64. The word-break rules let long
				// runs wrap instead of widening the page.
				textView.loadData("<html><head><meta http-equiv='content-type' content='text/html;charset=utf-8'></head><body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>" +
						"<font color=\"#000000\"><B>大连港集团</B></font><br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;大连港始建于 1899 年，距今已有百余年的历史。大连港集团有限公司成立于2003年4月，是政企分开后以原大连港务局为主体而组建的国有独资公司。<br>" +
						"<font color=\"#000000\"><B>集团业务</B></font><br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;港口物流、工商贸服务、临港产业、金融、港口建设<br>" +
						"<font color=\"#000000\"><B>大连港股份有限公司</B></font><br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;由大连港集团有限公司为主要投资主体，于2005年11月16日正式成立，并于翌年4月28日在香港联合交易所主板成功上市（股票代码2880）后，于2010年12月6日又在上海证券交易所成功上市（股票代码601880），系国内首家以A+H股为双融资平台的港口类上市公司。" +
						"</body></html>","text/html; charset=UTF-8", null);
				// FILL_PARENT in both directions makes the section take all of contentLinear's
				// space.
				LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, 
						LinearLayout.LayoutParams.FILL_PARENT);
				contentLinear.addView(subView, layoutparams);
				// Every branch ends with the same initBottomMeu(2) call; a new section branch
				// should match.
				initBottomMeu(2);
			}
			else if("box".equals(currentItemFlag)){
				// Same clear, inflate, load and add sequence as the "mainintro" branch; only the
				// layout, view ids and HTML body differ.
				contentLinear.removeAllViews();
				View subView = LayoutInflater.from(AboutNetPortMainActivity.this).inflate(R.layout.aboutport_box_item, null);
				// Unlike "mainintro", these section layouts carry a separate title view, and every
				// one of them gets the same heading text.
				TextView textViewTitle = (TextView)subView.findViewById(R.aboutportbox.title);
				textViewTitle.setText("码头泊位");
				WebView textView = (WebView)subView.findViewById(R.aboutportbox.text);
				textView.getSettings().setDefaultFontSize(13);
				textView.loadData("<html><head><meta http-equiv='content-type' content='text/html;charset=utf-8'></head><body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>" +
						"DCT、DPCM、DICT现共有泊位13个，其中10万吨级泊位6个。<br>水深：9.8米-16.0米<br>能力：505万TEU/年<br>" +
						"DCT、DPCM、DICT均可靠泊1万TEU船舶。" +
						"</body></html>","text/html; charset=UTF-8", null);
				LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, 
						LinearLayout.LayoutParams.FILL_PARENT);
				contentLinear.addView(subView, layoutparams);
				initBottomMeu(2);
			}
			else if("goods".equals(currentItemFlag)) {
				contentLinear.removeAllViews();
				View subView = LayoutInflater.from(AboutNetPortMainActivity.this).inflate(R.layout.aboutport_goods_item, null);
				TextView textViewTitle = (TextView)subView.findViewById(R.aboutportgoods.title);
				textViewTitle.setText("码头泊位");
				WebView textView = (WebView)subView.findViewById(R.aboutportgoods.text);
				textView.getSettings().setDefaultFontSize(13);
				textView.loadData("<html><head><meta http-equiv='content-type' content='text/html;charset=utf-8'></head><body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>" +
						"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;公司大连湾港区港阔水深，不淤不冻，" +
						"生产泊位14个（含一个专业化煤炭码头泊位），最大泊位吨级为7万吨，泊位年通过能力为1690万吨。" +
						"</body></html>","text/html; charset=UTF-8", null);
				LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, 
						LinearLayout.LayoutParams.FILL_PARENT);
				contentLinear.addView(subView, layoutparams);
				initBottomMeu(2);
			}
			else if("stone".equals(currentItemFlag)) {
				contentLinear.removeAllViews();
				View subView = LayoutInflater.from(AboutNetPortMainActivity.this).inflate(R.layout.aboutport_stone_item, null);
				TextView textViewTitle = (TextView)subView.findViewById(R.aboutportstone.title);
				textViewTitle.setText("码头泊位");
				WebView textView = (WebView)subView.findViewById(R.aboutportstone.text);
				textView.getSettings().setDefaultFontSize(13);
				textView.loadData("<html><head><meta http-equiv='content-type' content='text/html;charset=utf-8'></head><body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>" +
						"　　a)   35万吨级矿石专用码头：为栈桥式，引桥长465米，泊位长471.5米，前沿水深-23.6米，可停靠5~35万吨级的矿石船。<br>" +
						"　　b)   15万吨级转水码头：引桥长220米，泊位长437米，前沿水深-18.6米，可以接卸10万吨级船舶并具备15万吨级船舶清仓作业能力，装船为1~7万吨级。" +
						"</body></html>","text/html; charset=UTF-8", null);
				LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, 
						LinearLayout.LayoutParams.FILL_PARENT);
				contentLinear.addView(subView, layoutparams);
				initBottomMeu(2);
			}
			else if("food".equals(currentItemFlag)) {
				contentLinear.removeAllViews();
				View subView = LayoutInflater.from(AboutNetPortMainActivity.this).inflate(R.layout.aboutport_food_item, null);
				TextView textViewTitle = (TextView)subView.findViewById(R.aboutportfood.title);
				textViewTitle.setText("码头泊位");
				WebView textView = (WebView)subView.findViewById(R.aboutportfood.text);
				textView.getSettings().setDefaultFontSize(13);
				textView.loadData("<html><head><meta http-equiv='content-type' content='text/html;charset=utf-8'></head><body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>" +
						"　　a)大窑湾作业区有生产泊位4个，其中5万吨级以上泊位3个。<br>　　b) 甘井子作业区现有生产泊位3个，年通过能力300万吨。" +
						"</body></html>","text/html; charset=UTF-8", null);
				LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, 
						LinearLayout.LayoutParams.FILL_PARENT);
				contentLinear.addView(subView, layoutparams);
				initBottomMeu(2);
			}
			else if("car".equals(currentItemFlag)) {
				contentLinear.removeAllViews();
				View subView = LayoutInflater.from(AboutNetPortMainActivity.this).inflate(R.layout.aboutport_car_item, null);
				TextView textViewTitle = (TextView)subView.findViewById(R.aboutportcar.title);
				textViewTitle.setText("码头泊位");
				WebView textView = (WebView)subView.findViewById(R.aboutportcar.text);
				textView.getSettings().setDefaultFontSize(13);
				textView.loadData("<html><head><meta http-equiv='content-type' content='text/html;charset=utf-8'></head><body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>" +
						"　　a)一期码头于2006年7月投入运营，岸线长470米，拥有五万总吨和一万总吨泊位各一个，可满足目前所有汽车滚装船全天候靠泊作业。<br>　　b)码头二期工程建成后，泊位总长度将达到640米。" +
						"</body></html>","text/html; charset=UTF-8", null);
				LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, 
						LinearLayout.LayoutParams.FILL_PARENT);
				contentLinear.addView(subView, layoutparams);
				initBottomMeu(2);
			}
			else if("oil".equals(currentItemFlag)) {
				contentLinear.removeAllViews();
				View subView = LayoutInflater.from(AboutNetPortMainActivity.this).inflate(R.layout.aboutport_oil_item, null);
				TextView textViewTitle = (TextView)subView.findViewById(R.aboutportoil.title);
				textViewTitle.setText("码头泊位");
				WebView textView = (WebView)subView.findViewById(R.aboutportoil.text);
				textView.getSettings().setDefaultFontSize(13);
				textView.loadData("<html><head><meta http-equiv='content-type' content='text/html;charset=utf-8'></head><body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>" +
						"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"#000000\"><B>大连港油品码头公司</B></font><br>拥有油品及液体化工品泊位共19个；其中30万吨级原油码头两个（其中一个可接卸45万吨级油轮）。<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"#000000\"><B>大港石化有限公司</B></font><br>拥有成品油泊位4个。<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"#000000\"><B>大连港长兴岛油品码头公司</B></font><br>拥有一座30万吨级原油码头；另外正在建设一座10万吨级原油码头。<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"#000000\"><B>中石油大连液化天然气有限公司</B></font><br>拥有一座10万吨级的液化天然气码头。" +
						"</body></html>","text/html; charset=UTF-8", null);
				LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, 
						LinearLayout.LayoutParams.FILL_PARENT);
				contentLinear.addView(subView, layoutparams);
				initBottomMeu(2);
			}
			else if("rollbox".equals(currentItemFlag)) {
				contentLinear.removeAllViews();
				View subView = LayoutInflater.from(AboutNetPortMainActivity.this).inflate(R.layout.aboutport_rollbox_item, null);
				TextView textViewTitle = (TextView)subView.findViewById(R.aboutportrollbox.title);
				textViewTitle.setText("码头泊位");
				WebView textView = (WebView)subView.findViewById(R.aboutportrollbox.text);
				textView.getSettings().setDefaultFontSize(13);
				textView.loadData("<html><head><meta http-equiv='content-type' content='text/html;charset=utf-8'></head><body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>" +
						"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;客运滚装码头现拥有10个客运滚装专业化泊位，可靠泊船型有高速船、客/车滚装船、客箱船、普通船/邮轮、普通客轮，曾靠泊船舶最大吨位10万吨。" +
						"</body></html>","text/html; charset=UTF-8", null);
				LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, 
						LinearLayout.LayoutParams.FILL_PARENT);
				contentLinear.addView(subView, layoutparams);
				initBottomMeu(2);
			}
		}
	};
}
