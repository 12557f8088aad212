package com.tallenor.activity.aboutnetport;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallenor.R;
import com.tallenor.common.BaseActivity;
import com.tallenor.dialog.ShowDetailMapDialog;

/**
 * Shows the about-port topics. A single content area is swapped between pages depending on the
 * selected topic.
 */
public class AboutNetPortMainActivity extends BaseActivity{
	
	private LinearLayout contentLinear;
	/**
	 * At most one map dialog is referenced at a time. Each map click replaces it, and before doing
	 * so releases the bitmap held by the previous dialog.
	 */
	private ShowDetailMapDialog dialog;
	
	/**
	 * This selects which topic's third page the listener builds. It starts on the main
	 * introduction. A value that matches no branch leaves the content area unchanged.
	 */
	private String currentItemFlag = "mainintro";
	
	/**
	 * Replaces the content area with the third page of the currently selected topic.
	 */
	View.OnClickListener frameLayout3ClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Only the main introduction page carries tappable maps. The other topics each show a
			// title and a fixed HTML text.
			if ("mainintro".equals(currentItemFlag)) {
				// The content area holds exactly one page. Clearing it first stops each click from
				// stacking another copy under the old one.
				contentLinear.removeAllViews();
				// The page is inflated without a parent, so the root layout params from the XML
				// are not applied. The FILL_PARENT params passed to addView below are what size
				// the page.
				View view = LayoutInflater.from(AboutNetPortMainActivity.this).inflate(R.layout.aboutport_mainintro_item3, null);
				ImageView map1 = (ImageView)view.findViewById(R.aboutintromap.map1);
				map1.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// release the bitmap of the previous dialog before opening a new one
						if (dialog != null) {
							// Recycling has to happen before the reference is dropped, because
							// once the field is reassigned the old bitmap can no longer be reached
							// here. The isRecycled check keeps an already-freed bitmap from being
							// recycled a second time.
							if (dialog.bm != null && !dialog.bm.isRecycled()) {
								dialog.bm.recycle();
							}
							dialog.bm = null;
							dialog = null;
						}
						// The last argument follows the tapped map: map1 pairs with map1_detail
						// and 1, map2 with map2_detail and 2, and map3 with map3_detail and 3.
						dialog = new ShowDetailMapDialog(AboutNetPortMainActivity.this, R.style.myOrderDialog, R.drawable.map1_detail,1);
						dialog.show();
					}
				});
				
				ImageView map2 = (ImageView)view.findViewById(R.aboutintromap.map2);
				map2.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// This is the same release-then-replace sequence as for map1. Keep the
						// three handlers in step if the cleanup changes.
						if (dialog != null) {
							if (dialog.bm != null && !dialog.bm.isRecycled()) {
								dialog.bm.recycle();
							}
							dialog.bm = null;
							dialog = null;
						}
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
						dialog = new ShowDetailMapDialog(AboutNetPortMainActivity.this, R.style.myOrderDialog, R.drawable.map3_detail,3);
						dialog.show();
					}
				});
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
				contentLinear.addView(view, params);
				// Every branch passes 3, the same page this listener builds, after the new view
				// has been added.
				initBottomMeu(3);
			}else if ("box".equals(currentItemFlag)) {
				contentLinear.removeAllViews();
				View view = LayoutInflater.from(AboutNetPortMainActivity.this).inflate(R.layout.aboutport_box_item, null);
				TextView title = (TextView)view.findViewById(R.aboutportbox.title);
				title.setText("堆场仓储");
				WebView text = (WebView)view.findViewById(R.aboutportbox.text);
				// The 13px default font works together with the 18px line-height set in each
				// page's body style. Changing one without the other alters the line spacing.
				text.getSettings().setDefaultFontSize(13);
				// The HTML is mostly non-ASCII text, so the MIME type carries the UTF-8 charset,
				// and the page repeats it in a meta tag. The encoding argument is null, so the
				// data is not treated as base64.
				text.loadData("<html><head><meta http-equiv='content-type' content='text/html;charset=utf-8'></head><body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'><table style='text-align:center' border='1' cellpadding='2' align='center'><tr><td> 码头 </td><td> 堆场面积 </td><td> 一次性堆存能力 </td></tr><tr><td> DCT </td><td> 74万平米 </td><td> 4.9万TEU </td></tr><tr><td> DPCM </td><td> 25.5万平米 </td><td> 2.5万TEU </td></tr><tr><td> DICT </td><td> - </td><td> 5.0万TEU </td></tr></table></body></html>", "text/html; charset=UTF-8", null);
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
				text.loadData("<html><head><meta http-equiv='content-type' content='text/html;charset=utf-8'></head><body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;公司现有库场总面积在130万平米左右，年通过能力达1500—1600万吨。</body></html>", "text/html; charset=UTF-8", null);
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
				text.loadData("<html><head><meta http-equiv='content-type' content='text/html;charset=utf-8'></head><body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;矿石码头堆场面积为51.65万平方米，一次性可堆存矿石822万吨。除二期堆场兼顾配矿功能外，两堆场之间还具备相互倒运的功能。</body></html>", "text/html; charset=UTF-8", null);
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
				text.loadData("<html><head><meta http-equiv='content-type' content='text/html;charset=utf-8'></head><body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>\u3000\u3000a)大窑湾作业区建有72.5万立方米散粮专用储存筒仓，堆场总堆存能力12.2万吨。<br>\u3000\u3000b)   甘井子作业区建有10万吨砼筒仓，堆场总堆存能力0.2万吨。</body></html>", "text/html; charset=UTF-8", null);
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
				text.loadData("<html><head><meta http-equiv='content-type' content='text/html;charset=utf-8'></head><body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>\u3000\u3000a)一期码头陆域面积约24万平方米，设有交接检验区、内外贸车辆堆存区、待装卸区，最大堆存能力1万辆，年通过能力60万辆。<br>\u3000\u3000b)码头二期工程建成后，堆场面积47万平方米，设计标准车位2.5万个，码头设计年通过能力将达到100万辆。</body></html>", "text/html; charset=UTF-8", null);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
				contentLinear.addView(view, params);
				initBottomMeu(3);
			}else if ("oil".equals(currentItemFlag)) {
				contentLinear.removeAllViews();
				View view = LayoutInflater.from(AboutNetPortMainActivity.this).inflate(R.layout.aboutport_oil_item, null);
				TextView title = (TextView)view.findViewById(R.aboutportoil.title);
				title.setText("储罐容量");
				WebView text = (WebView)view.findViewById(R.aboutportoil.text);
				text.getSettings().setDefaultFontSize(13);
				text.loadData("<html><head><meta http-equiv='content-type' content='text/html;charset=utf-8'></head><body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"#000000\"><B>大连港长兴岛油品码头公司</B></font><br>拥有原油储罐49座，罐容510万立方米；成品油储罐39座，罐容36.8万立方米，总罐容达546.8万立方米。<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"#000000\"><B>大连港湾液体储罐码头有限公司</B></font><br>拥有液体化工品储罐51座，总罐容11.975万立方米。<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"#000000\"><B>大港石化有限公司</B></font><br>拥有成品油储罐14座，总罐容24万立方米。<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"#000000\"><B>大连港长兴岛油品码头公司</B></font><br>拥有原油储罐12座，总罐容120万立方米；另有120万立方米储罐正在建设中。<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"#000000\"><B>中石油大连液化天然气有限公司</B></font><br>拥有液化天然气储罐3座，总罐容48万立方米。</body></html>", "text/html; charset=UTF-8", null);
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
				text.loadData("<html><head><meta http-equiv='content-type' content='text/html;charset=utf-8'></head><body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;客运滚装码头实行全封闭客运滚装专用作业区域管理是目前国内投资规模最大、安全性能最高、设施设备最好的客运滚装码头，该区域码头的作业场地面积面积达30.9万平方米，已成为国内最大的客运滚装生产场地。</body></html>", "text/html; charset=UTF-8", null);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
				contentLinear.addView(view, params);
				initBottomMeu(3);
			}
		}
	};
	
}
