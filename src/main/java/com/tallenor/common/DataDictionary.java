/*
 * Gathers the app's fixed data as public static final fields, with no methods and no mutable
 * state. The data covers a search-history label and count, a location list, text describing
 * notification services, advert sources and home-page button images, HTML bodies for informational
 * screens, a request address, an error message, tab setup data and a chain of millisecond
 * boundaries. Several lists are stored as single-quoted JSON-like text rather than Java
 * collections, so a reader has to parse them from a string, and strict JSON parsers reject single
 * quotes. The HTML bodies are built by joining shared fragments (commonTaxString,
 * commonHtmlTwoWordsBlank), so editing a fragment changes every body that embeds it. Fields with
 * constant-expression initializers are copied into the classes that read them when those classes
 * compile, so changing such a value means recompiling its readers too.
 */
package com.tallenor.common;

import com.tallenor.R;

/**
 * Declared final so it cannot be subclassed, and every member is static, so callers read fields
 * through the class name and never need an instance.
 */
public final class DataDictionary {
//	1.listfragment
	public static final String historyTitle = "搜索历史：";
	/**
	 * Holds 6. Nothing in this class checks its range, so zero or a negative value would pass
	 * through unchanged to whatever reads it.
	 */
	public static final int historyNum = 6;
	/**
	 * Evaluated left to right: 7*24*60*60 is int arithmetic giving 604,800, then the long literal
	 * 1000l promotes the product to long, giving 604,800,000 ms, which is seven days. Keeping it
	 * long leaves room for sums or multiples of it that would pass the int limit of 2,147,483,647.
	 */
	public static final long base7Days=7*24*60*60*1000l;
	
	/**
	 * An array of objects with the keys province, city_id and city_name, every value
	 * single-quoted. city_id is a five-digit code kept as a string, so comparisons on it are
	 * textual, not numeric. Entries are not sorted by province or by code, so any order shown on
	 * screen follows this listing or is set by the reader. Commas sit at the start or end of the
	 * pieces; when adding an entry, keep exactly one comma between objects and none after the
	 * last, or the text stops parsing.
	 */
	public static final String applyLocationDetail = 
		"[{'province':'辽宁','city_id':'21019','city_name':'沈阳'},"
			+"{'province':'辽宁','city_id':'21029','city_name':'大连'},"
			+"{'province':'辽宁','city_id':'21039','city_name':'鞍山'},"
			+"{'province':'吉林','city_id':'22019','city_name':'长春'},"
			+"{'province':'其他','city_id':'99999','city_name':'其他'},"
			+"{'province':'黑龙江','city_id':'23019','city_name':'哈尔滨'},"
			+"{'province':'内蒙古','city_id':'15019','city_name':'呼和浩特'}"
			+",{'province':'辽宁','city_id':'21059','city_name':'本溪'}"
			+",{'province':'辽宁','city_id':'21049','city_name':'抚顺'}"
			+",{'province':'辽宁','city_id':'21099','city_name':'阜新'}"
			+",{'province':'辽宁','city_id':'21089','city_name':'营口'}"
			+",{'province':'辽宁','city_id':'21079','city_name':'锦州'}"
			+",{'province':'辽宁','city_id':'21089','city_name':'营口'}"
			+",{'province':'辽宁','city_id':'21069','city_name':'丹东'}"
			+",{'province':'吉林','city_id':'22099','city_name':'白城'}"
			+",{'province':'吉林','city_id':'22069','city_name':'白山'}"
			+",{'province':'吉林','city_id':'22059','city_name':'通化'}"
			+",{'province':'吉林','city_id':'22049','city_name':'辽源'}"
			+",{'province':'吉林','city_id':'22039','city_name':'四平'}"
			+",{'province':'吉林','city_id':'22089','city_name':'图们'}"
			+",{'province':'吉林','city_id':'22079','city_name':'珲春'}"
			+",{'province':'内蒙古','city_id':'15069','city_name':'满洲里'}"
			+",{'province':'内蒙古','city_id':'15059','city_name':'二连'}"
			+",{'province':'内蒙古','city_id':'15049','city_name':'赤峰'}"
			+",{'province':'内蒙古','city_id':'15039','city_name':'乌海'}"
			+",{'province':'内蒙古','city_id':'15029','city_name':'包头'}"
			+",{'province':'内蒙古','city_id':'15079','city_name':'呼伦贝尔盟'}"
			+",{'province':'内蒙古','city_id':'15099','city_name':'兴安盟'}"
			+",{'province':'内蒙古','city_id':'15109','city_name':'乌兰察布盟'}"
			+",{'province':'内蒙古','city_id':'15119','city_name':'巴彦淖尔'}"
			+",{'province':'内蒙古','city_id':'15139','city_name':'阿拉善盟'}"
			+",{'province':'内蒙古','city_id':'15149','city_name':'锡林郭勒盟'}"
			+",{'province':'内蒙古','city_id':'15050','city_name':'通辽'}"
			+",{'province':'内蒙古','city_id':'15060','city_name':'鄂尔多斯'}"
			+",{'province':'黑龙江','city_id':'23099','city_name':'七台河'}"
			+",{'province':'黑龙江','city_id':'23089','city_name':'佳木斯'}"
			+",{'province':'黑龙江','city_id':'23079','city_name':'伊春'}"
			+",{'province':'黑龙江','city_id':'23069','city_name':'大庆'}"
			+",{'province':'黑龙江','city_id':'23059','city_name':'双鸭山'}"
			+",{'province':'黑龙江','city_id':'23049','city_name':'鹤岗'}"
			+",{'province':'黑龙江','city_id':'23039','city_name':'鸡西'}"
			+",{'province':'黑龙江','city_id':'23029','city_name':'齐齐哈尔'}"
			+",{'province':'辽宁','city_id':'21149','city_name':'葫芦岛'}"
			+",{'province':'辽宁','city_id':'21139','city_name':'朝阳'}"
			+",{'province':'辽宁','city_id':'21129','city_name':'铁岭'}"
			+",{'province':'辽宁','city_id':'21119','city_name':'盘锦'}"
			+",{'province':'辽宁','city_id':'21109','city_name':'辽阳'}"
			+",{'province':'吉林','city_id':'22179','city_name':'松原'}"
			+",{'province':'吉林','city_id':'22109','city_name':'延边'}"
			+",{'province':'吉林','city_id':'22189','city_name':'延吉'}"
			+",{'province':'黑龙江','city_id':'23159','city_name':'大兴安岭'}"
			+",{'province':'黑龙江','city_id':'23149','city_name':'绥化'}"
			+",{'province':'黑龙江','city_id':'23109','city_name':'牡丹江'}"
			+",{'province':'黑龙江','city_id':'23119','city_name':'黑河'}]";
	
//	2.提醒
	public static final String boxDetail=
		"本服务提供大连港集装箱场站集装箱进出动态即时短信 （暂时只提供DCTL场站和毅都集发冷藏箱场地集装箱进场提醒短信服务）。"
			+ "您可以根据箱号或提单号查询集装箱实时动态，并根据需要订制集装箱进场提醒短信，订制有效期可任意设定。";
	/**
	 * Two literals joined at compile time into one plain-text paragraph with no markup, unlike the
	 * aboutNet HTML strings, so any line breaks must come from the view that shows it.
	 */
	public static final String shipDetail=
		"本服务提供大连港码头船舶作业动态即时短信 （暂时只提供“船舶实际靠泊提醒”短信服务）。"
			+ "您可以根据船名、航次查询船舶实时动态，并根据需要订制船舶实际靠泊提醒短信，订制有效期可任意设定。";
	/**
	 * Plain text with no markup. The update schedule it states lives only in this text, and no
	 * field here computes or checks it.
	 */
	public static final String foodSmsDetail="本服务提供大连港玉米平仓价格短信,信息更新频率为10天 (每月4日，14日，24日)。";
	/**
	 * A single plain-text literal. It shares the no-markup format of boxDetail, shipDetail and
	 * foodSmsDetail, so all four can be shown the same way.
	 */
	public static final String workSmsDetail="本服务提供大连集装箱码头(DCT)，大连港湾集装箱码头(DPCM)和大连国际集装箱码头(DICT)停复工即时短信。";
	
//	3.首页
	public static final String advertBaseInfo = "[{'advertId':'shipquery','src':'http://portinfo.example/stcres/image/pispapp/ad/shipquery/','savePath':'/dalianportnet/shipquery/'},"
			+"{'advertId':'cntrqueryimp','src':'http://portinfo.example/stcres/image/pispapp/ad/cntrqueryimp/','savePath':'/dalianportnet/cntrqueryimp/'},"
			+"{'advertId':'cntrqueryexp','src':'http://portinfo.example/stcres/image/pispapp/ad/cntrqueryexp/','savePath':'/dalianportnet/cntrqueryexp/'},"
			+"{'advertId':'cntrquerympc','src':'http://portinfo.example/stcres/image/pispapp/ad/cntrquerympc/','savePath':'/dalianportnet/cntrquerympc/'},"
			+"{'advertId':'cargoquerydcd','src':'http://portinfo.example/stcres/image/pispapp/ad/cargoquerydcd/','savePath':'/dalianportnet/cargoquerydcd/'},"
			+"{'advertId':'cntrorder','src':'http://portinfo.example/stcres/image/pispapp/ad/cntrorder/','savePath':'/dalianportnet/cntrorder/'}]";
	/**
	 * In each of the six entries of advertBaseInfo above, advertId equals the last path segment of
	 * both src and savePath, and both paths begin or end with '/', so a file name can be appended
	 * directly. This field is a single object, not an array, so it has to be parsed as an object.
	 * It uses the same keys, but here advertId matches only the savePath segment, not the last src
	 * segment.
	 */
	public static final String advertBackBaseInfo = "{'advertId':'advertBack','src':'http://portinfo.example/stcres/image/pispapp/ad/passenger/','savePath':'/dalianportnet/advertBack/'}";
	/**
	 * Six drawable resource ids boxed as Integer, in the order listed. final fixes only the array
	 * reference; any code that reaches the array can still assign its elements.
	 */
	public static final Integer[] mainPageButtonImg ={
		R.drawable.mainpagebutton0,
	    R.drawable.mainpagebuttonnew, 
	    R.drawable.mainpagebutton2,
	    R.drawable.mainpagebutton3, 
	    R.drawable.mainpagebutton4,
	    R.drawable.mainpagebutton5
	};
	/**
	 * Holds 10000, half of advertBackTimeFresh. No unit is stated in this class.
	 */
	public static final int advertTimeFresh = 10000;
	/**
	 * Holds 20000, twice advertTimeFresh. The two are independent literals, so changing one does
	 * not change the other.
	 */
	public static final int advertBackTimeFresh = 20000;
		
//	4.settings
	public static final String commonTaxString = "&nbsp;&nbsp;<font color=\"blue\">点击查看</font>";
	/**
	 * Starts with the head and ends with an open <body ...> tag, with no <html> wrapper. The
	 * caller must put <html> before it, then append the text and close body and html. The line
	 * height here is 18px.
	 */
	public static final String commonHtmlAboutHeadBody ="<head><meta http-equiv='content-type' content='text/html;charset=utf-8'></head><body " +
			"style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>";
	/**
	 * Holds 13, one less than commonHtmlTextFontSize. It is paired by name with the 18px head
	 * above, but nothing in this class ties the size to that string.
	 */
	public static final int commonHtmlAboutTextFontSize =13;
	
	/**
	 * The same markup as commonHtmlAboutHeadBody except for line-height 22px instead of 18px. Like
	 * that field, it leaves <body> open for the caller to close.
	 */
	public static final String commonHtmlHeadBody ="<head><meta http-equiv='content-type' content='text/html;charset=utf-8'></head><body " +
	"style='word-wrap:break-word; line-height:22px;word-break:break-all;color:#313131;font-weight:normal;'>";
	/**
	 * Holds 14. It is paired by name with the 22px head above, and as with the 13/18px pair, the
	 * link exists only in the names.
	 */
	public static final int commonHtmlTextFontSize =14;
	
	/**
	 * Nine &nbsp; entities, placed before paragraph text in the content strings below. Ordinary
	 * spaces would collapse to one when the HTML is rendered, so the entities are what keep the
	 * gap.
	 */
	public static final String commonHtmlTwoWordsBlank = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";
//	关于大连港
	
	public static final String aboutNetMainItem1Content = "<html><body>"
		+DataDictionary.commonHtmlTwoWordsBlank
		+"大连港地处东北亚经济圈中心，港阔水深，不淤不冻，是东北地区及内蒙古东部走向世界最近的港口。"
		+"大连港集团拥有集装箱、原油、成品油、散矿、粮食、煤炭、滚装等现代化专业泊位80多个，"
		+"万吨级以上泊位50多个。</body></html>";

	/**
	 * Written out in full: after '<html>', its head and body prefix match commonHtmlAboutHeadBody
	 * character for character, but as separate literals. So a style change made to that constant
	 * does not reach this string or any of the other full-head bodies below. Each section is a
	 * bold black heading, a <br>, then commonHtmlTwoWordsBlank to indent the paragraph.
	 */
	public static final String aboutNetMainItem2Content = "<html><head><meta http-equiv='content-type' content='text/html;charset=utf-8'></head>"
		+"<body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>"
		+"<font color=\"#000000\"><B>大连港集团</B></font><br>"
		+DataDictionary.commonHtmlTwoWordsBlank+"大连港始建于 1899 年，距今已有百余年的历史。大连港集团有限公司成立于2003年4月，是政企分开后以原大连港务局为主体而组建的国有独资公司。"
		+"<br><font color=\"#000000\"><B>集团业务</B></font><br>"
		+DataDictionary.commonHtmlTwoWordsBlank+"港口物流、工商贸服务、临港产业、金融、港口建设"
		+"<br><font color=\"#000000\"><B>大连港股份有限公司</B></font><br>" 
		+DataDictionary.commonHtmlTwoWordsBlank+"由大连港集团有限公司为主要投资主体，于2005年11月16日正式成立，并于翌年4月28日在香港联合交易所主板成功上市（股票代码2880）后，于2010年12月6日又在上海证券交易所成功上市（股票代码601880），系国内首家以A+H股为双融资平台的港口类上市公司。</body></html>";
	
	/**
	 * Seven numbered sections, each a bold heading, a <br>, the nine-&nbsp; indent, then text
	 * ending in <br>. The route lines under section 6 are indented with U+3000 ideographic spaces
	 * instead. HTML does not treat that character as collapsible whitespace, so each one renders
	 * as a full-width gap.
	 */
	public static final String aboutNetMainItem4Content = "<html><head><meta http-equiv='content-type' content='text/html;charset=utf-8'></head>"
		+"<body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>"
		+"<font color=\"#000000\"><B>1.    气温</B></font><br>"+DataDictionary.commonHtmlTwoWordsBlank
		+"年平均气温10.4℃。七月份气温最高，月平均为23.5℃ 。一月份气温最低，月平均零下5.9℃。<br>"
		+"<font color=\"#000000\"><B>2.    风</B></font><br>"+DataDictionary.commonHtmlTwoWordsBlank
		+"全年以北风及西北风最强，次数最多。春 、夏季以南风居多，冬季以北风及西北风最强。<br>"
		+"<font color=\"#000000\"><B>3.    降水</B></font><br>"+DataDictionary.commonHtmlTwoWordsBlank
		+"年平均降水量为600毫米。七、八、九三个月雨量集中，可占全年的三分之二。<br>"
		+"<font color=\"#000000\"><B>4.    雾</B></font><br>"+DataDictionary.commonHtmlTwoWordsBlank
		+"每年入春以后，雾逐渐增加，多发生在早晨。七月份雾略多，对船舶出入影响不大。九月份以后很少有雾。<br>"
		+"<font color=\"#000000\"><B>5.    冰</B></font><br>"+DataDictionary.commonHtmlTwoWordsBlank
		+"本港每年冰冻期为一月初至三月初，港区有的年份可有部分结冰，约为六十天，结冰厚度为五至二十毫米，对船舶航行靠泊无影响。<br>"
		+"<font color=\"#000000\"><B>6.    水文</B></font><br>"+DataDictionary.commonHtmlTwoWordsBlank
		+"潮汐属半日潮混合型。历年最高潮位4.6米，最低潮位0.66米，平均潮位2.14米，平均海面1.63米。<br>"
		+DataDictionary.commonHtmlTwoWordsBlank
		+"航道：大港区航道底为淤泥，设计水深为负10米，航道宽度270米，长度2500米，吃水在10米左右的船舶可随时进出。<br><br>"
		+"　甘井子航道   　底为淤泥，设计水深负9米，宽180米。<br>"
		+"　新港原油码头航道    　天然航道，水深负17.5米，宽300米。<br>"
		+"　大窑湾航道   　天然航道，水深负10.7米，宽210米。<br>"
		+"　大连湾码头航道 　天然航道，水深负9.5米，宽100米。<br>"
		+"<font color=\"#000000\"><B>7.    防波堤</B></font><br>"+DataDictionary.commonHtmlTwoWordsBlank
		+"全港共有防波堤9座，总长7000米。其中大港区的东、西、北三面有防波堤环抱，东口门宽度360余米，外国籍船舶主要在东口门进出港口。"
		+"</body></html>";
	
	/**
	 * Both points are indented with two U+3000 ideographic spaces rather than
	 * commonHtmlTwoWordsBlank. Because those are not HTML whitespace, they survive rendering, so
	 * the indent works without entities. Several Car, Stone and Food bodies use the same style for
	 * their a)/b) points.
	 */
	public static final String aboutNetCarItem2Content = "<html><head><meta http-equiv='content-type' content='text/html;charset=utf-8'></head>"
		+"<body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>"
		+"　　a)一期码头于2006年7月投入运营，岸线长470米，拥有五万总吨和一万总吨泊位各一个，可满足目前所有汽车滚装船全天候靠泊作业。<br>"
		+"　　b)码头二期工程建成后，泊位总长度将达到640米。"
		+"</body></html>";
	
	public static final String aboutNetCarItem3Content = "<html><head><meta http-equiv='content-type' content='text/html;charset=utf-8'></head>"
		+"<body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>"
		+"　　a)一期码头陆域面积约24万平方米，设有交接检验区、内外贸车辆堆存区、待装卸区，最大堆存能力1万辆，年通过能力60万辆。<br>"
		+"　　b)码头二期工程建成后，堆场面积47万平方米，设计标准车位2.5万个，码头设计年通过能力将达到100万辆。"
		+"</body></html>";
	
	public static final String aboutNetCarItem4Content = "<html><head><meta http-equiv='content-type' content='text/html;charset=utf-8'></head>"
		+"<body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>"
		+"　　a)专业的滚装作业队伍经过日本专家的系统培训，作业流程严谨规范，作业效率及品质达到国内先进水平。<br>"
		+"　　b)为客户提供方便快捷的港内检车一站式服务。"
		+"</body></html>";
	
	public static final String aboutNetCarItem5Content = "<html><head><meta http-equiv='content-type' content='text/html;charset=utf-8'></head>"
		+"<body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>"
		+"　　a)公路：港前疏港快速通道与沈大高速公路相连，公路交通极为便利。<br>"
		+"　　b)   铁路：码头后方铁路运输装卸站及总长2035米的港区铁路装卸线，可与国内和国际铁路线相连，商品车可通过铁路直接运输至全国各地及境外。"
		+"</body></html>";
	
	/**
	 * A bare <html><body> with no head, so unlike the full-head bodies it declares no charset meta
	 * and no body style. It holds two paragraphs, each indented by commonHtmlTwoWordsBlank and
	 * separated by <br>.
	 */
	public static final String aboutNetCarItem11Content = "<html><body>"
		+DataDictionary.commonHtmlTwoWordsBlank
		+"大连汽车码头位于大连大窑湾湾底，紧邻大连保税区的国际汽车物流园区。以内外贸商品车装卸、仓储、中转、运输、加工、维修等业务为主，同时开展商品车国际中转、二手车中转、大件设备运输、汽车贸易、展示、国际货运代理等多项港口物流服务。"
		+"<br>"+DataDictionary.commonHtmlTwoWordsBlank
		+"码头还拥有商品车检测线、铁路装卸线、PDI、VPC等港口增值服务项目；并积极与广大汽车厂商、船公司、物流商开展合资合作，开展内陆分拨、海上运输等多项物流业务，逐步将大连汽车码头建设成为东北亚汽车物流分拨与转运中心。"
		+"</body></html>";
	/**
	 * A label followed by commonTaxString, whose blue text follows two &nbsp; entities so the gap
	 * survives rendering. Each group's Item12 string has this label-plus-fragment shape, so
	 * changing commonTaxString changes all of them at once.
	 */
	public static final String aboutNetCarItem12Content = "<html><body>公示费率："
		+DataDictionary.commonTaxString+"</body></html>";
	/**
	 * A label with nothing after it. Each Item13 string in this class has this exact text.
	 */
	public static final String aboutNetCarItem13Content = "<html><body>联系电话：</body></html>";
	
	/**
	 * Four short lines separated by <br>, with no indent entity. Unlike most full-head bodies
	 * here, it has no headings or paragraphs.
	 */
	public static final String aboutNetBoxItem2Content = "<html><head><meta http-equiv='content-type' content='text/html;charset=utf-8'></head>"
		+"<body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>"
		+"DCT、DPCM、DICT现共有泊位13个，其中10万吨级泊位6个。<br>"
		+"水深：9.8米-16.0米<br>"
		+"能力：505万TEU/年<br>"
		+"DCT、DPCM、DICT均可靠泊1万TEU船舶。</body></html>";
	/**
	 * A bordered, centred table with a header row and three data rows, each holding three cells.
	 * When adding a row, keep three <td> per <tr> so the columns stay aligned under the header.
	 * The third data row shows a dash in its middle cell.
	 */
	public static final String aboutNetBoxItem3Content = "<html><head><meta http-equiv='content-type' content='text/html;charset=utf-8'></head>"
		+"<body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>"
		+"<table style='text-align:center' border='1' cellpadding='2' align='center'>"
		+"<tr><td>"+" 码头 "+"</td><td>"+" 堆场面积 "+"</td><td>"+" 一次性堆存能力 "
		+"</td></tr><tr><td>"+" DCT "+"</td><td>"+" 74万平米 "+"</td><td>"+" 4.9万TEU "+"</td></tr>"
		+"<tr><td>"+" DPCM "+"</td><td>"+" 25.5万平米 "+"</td><td>"+" 2.5万TEU "+"</td></tr>"
		+"<tr><td>"+" DICT "+"</td><td>"+" - "+"</td><td>"+" 5.0万TEU "+"</td></tr>"
		+"</table></body></html>";
	
	/**
	 * The same table shape as aboutNetBoxItem3Content, with three columns and four rows. Its
	 * middle cells begin with '<td> ' followed by a literal that itself starts with a space.
	 * Adjacent spaces in text collapse to one when rendered, so this extra whitespace does not
	 * widen the cell.
	 */
	public static final String aboutNetBoxItem4Content = "<html><head><meta http-equiv='content-type' content='text/html;charset=utf-8'></head>"
		+"<body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>"
		+"<table style='text-align:center' border='1' cellpadding='2' align='center'>"
		+"<tr><td>"+" 码头 "+"</td><td> "+" 最高单机效率  "+"</td><td>"+" 最高单船效率 "+"</td></tr>"
		+"<tr><td>"+" DCT "+"</td><td> "+" 88自然箱/小时  "+"</td><td>"+" 294自然箱/小时 "+"</td></tr>"
		+"<tr><td>"+" DPCM "+"</td><td> "+" 74.43自然箱/小时  "+"</td><td>"+" 222自然箱/小时 "+"</td></tr>"
		+"<tr><td>"+" DICT "+"</td><td> "+" 57.27自然箱/小时  "+"</td><td>"+" 156.9自然箱/小时 "+"</td></tr>"
		+"</table></body></html>";
	
	/**
	 * Writes its nine &nbsp; entities out literally instead of using commonHtmlTwoWordsBlank. The
	 * text matches that field today, but an edit to the field will not reach this string.
	 */
	public static final String aboutNetBoxItem5Content = "<html><head><meta http-equiv='content-type' content='text/html;charset=utf-8'></head>"
		+"<body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>"
		+"<font color=\"#000000\"><B>地理位置</B></font><br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
		+"DCT、DPCM、DICT均座落于大连市大窑湾港区，位于辽东半岛南部、大连市金州区东南13公里，濒临北黄海，与大连湾以大孤山半岛相隔。" 
		+"水路距大港区15 海里，陆路距大连市50公里。" 
		+"<br><font color=\"#000000\"><B>海铁联运</B></font><br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
		+"大连港共在东北地区建成6个内陆港，开通14条集装箱班列线路，覆盖东北地区主要城市，每周开行固定班列60多个班次。" 
		+"<br><font color=\"#000000\"><B>海运中转</B></font><br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
		+"大连港已拥有覆盖环渤海、环黄海的成熟的支线运输网络，投入12条船舶运营秦皇岛、锦州、营口、丹东、威海、烟台、龙口、曹妃甸、潍坊等主要港口支线转运业务。"
		+"</body></html>";
	
	/**
	 * Five paragraphs, each indented by commonHtmlTwoWordsBlank and separated by <br>. The last
	 * four start with a bold black name before the running text, like the full-head bodies, but
	 * this string uses the bare <html><body> form.
	 */
	public static final String aboutNetBoxItem11Content = "<html><body>"
		+DataDictionary.commonHtmlTwoWordsBlank
		+"大连港是中国东北最重要的集装箱港口，拥有国际国内集装箱航线85条，航班密度为300多班/月，东北三省90%以上的外贸集装箱均在大连港转运。"
		+"<br>"+DataDictionary.commonHtmlTwoWordsBlank
		+"<font color=\"#000000\"><B>大连集装箱码头有限公司（DCT）</B></font>是大连港与新加坡港务集团合资组建的外贸集装箱码头公司。"
		+"<br>"+DataDictionary.commonHtmlTwoWordsBlank
		+"<font color=\"#000000\"><B>大连港湾集装箱码头有限公司（DPCM）</B></font>是在与新加坡港务集团成功合作基础上，携手丹麦马士基集团、中远集团四方共同经营的又一座国际化集装箱码头。"
		+"<br>"+DataDictionary.commonHtmlTwoWordsBlank
		+"<font color=\"#000000\"><B>大连国际集装箱码头有限公司（DICT）</B></font>是由大港集箱、中海码头、中海码头（香港）、日本邮船共同投资组建的集装箱码头。"
		+"<br>"+DataDictionary.commonHtmlTwoWordsBlank
		+"<font color=\"#000000\"><B>大连大港中海集装箱码头有限公司（DDCT.CS）</B></font>主要经营内贸集装箱业务。以大连至黄埔、大连至上海为主要干线，联接珠江、长江和渤海湾三大区域性运输体系，使大连港成为中国北方重要的内贸集装箱中转港。"
		+"</body></html>";
	public static final String aboutNetBoxItem12Content = "<html><body>公示费率："
		+DataDictionary.commonTaxString+"</body></html>";
	public static final String aboutNetBoxItem13Content = "<html><body>联系电话：</body></html>";
	
	/**
	 * Four blocks, each made of the indent, a bold name, a <br>, then an unindented line. Every
	 * block but the last ends in <br>. Here the indent comes before the heading rather than before
	 * the text, the reverse of aboutNetMainItem2Content.
	 */
	public static final String aboutNetOilItem2Content = "<html><head><meta http-equiv='content-type' content='text/html;charset=utf-8'></head>"
		+"<body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>"
		+DataDictionary.commonHtmlTwoWordsBlank+"<font color=\"#000000\"><B>大连港油品码头公司</B></font><br>"
		+"拥有油品及液体化工品泊位共19个；其中30万吨级原油码头两个（其中一个可接卸45万吨级油轮）。<br>"
		+DataDictionary.commonHtmlTwoWordsBlank+"<font color=\"#000000\"><B>大港石化有限公司</B></font><br>"
		+"拥有成品油泊位4个。<br>"
		+DataDictionary.commonHtmlTwoWordsBlank+"<font color=\"#000000\"><B>大连港长兴岛油品码头公司</B></font><br>"
		+"拥有一座30万吨级原油码头；另外正在建设一座10万吨级原油码头。<br>"
		+DataDictionary.commonHtmlTwoWordsBlank+"<font color=\"#000000\"><B>中石油大连液化天然气有限公司</B></font><br>"
		+"拥有一座10万吨级的液化天然气码头。"
		+"</body></html>";
	
	/**
	 * The same block layout as aboutNetOilItem2Content, with five blocks instead of four. Two
	 * blocks carry the same bold heading text, each followed by its own line.
	 */
	public static final String aboutNetOilItem3Content = "<html><head><meta http-equiv='content-type' content='text/html;charset=utf-8'></head>"
		+"<body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>"
		+DataDictionary.commonHtmlTwoWordsBlank+"<font color=\"#000000\"><B>大连港长兴岛油品码头公司</B></font><br>"
		+"拥有原油储罐49座，罐容510万立方米；成品油储罐39座，罐容36.8万立方米，总罐容达546.8万立方米。<br>"
		+DataDictionary.commonHtmlTwoWordsBlank+"<font color=\"#000000\"><B>大连港湾液体储罐码头有限公司</B></font><br>"
		+"拥有液体化工品储罐51座，总罐容11.975万立方米。<br>"
		+DataDictionary.commonHtmlTwoWordsBlank+"<font color=\"#000000\"><B>大港石化有限公司</B></font><br>"
		+"拥有成品油储罐14座，总罐容24万立方米。<br>"
		+DataDictionary.commonHtmlTwoWordsBlank+"<font color=\"#000000\"><B>大连港长兴岛油品码头公司</B></font><br>"
		+"拥有原油储罐12座，总罐容120万立方米；另有120万立方米储罐正在建设中。<br>"
		+DataDictionary.commonHtmlTwoWordsBlank+"<font color=\"#000000\"><B>中石油大连液化天然气有限公司</B></font><br>"
		+"拥有液化天然气储罐3座，总罐容48万立方米。"
		+"</body></html>";
	
	/**
	 * The same block layout as the other Oil bodies, where a block's text may span several
	 * literals. Those literals join with no added space or <br>, as Chinese text needs, so a piece
	 * inserted between them runs straight on.
	 */
	public static final String aboutNetOilItem4Content = "<html><head><meta http-equiv='content-type' content='text/html;charset=utf-8'></head>"
		+"<body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>"
		+DataDictionary.commonHtmlTwoWordsBlank+"<font color=\"#000000\"><B>大连港油品码头公司</B></font><br>"
		+"有直通中国石油大连石化分公司（DLPEC）和大连西太平洋石油化工有限公司（WEPEC）的原油管道，并与东北输油管网相连通，未来具备向东北腹地石化企业转输进口原油的条件。"
		+"港区内还建有140万立大石化商业储备库，420万立中石油商业储备库和300万立的国家战略储备基地等其他企业库区"
		+"并通过管线与公司储运设施相连。<br>"
		+DataDictionary.commonHtmlTwoWordsBlank+"<font color=\"#000000\"><B>大港石化有限公司</B></font><br>"
		+"通过与大连西太平洋石油化工有限公司相连的成品油管线向下游客户转输。<br>"
		+DataDictionary.commonHtmlTwoWordsBlank+"<font color=\"#000000\"><B>大连港长兴岛油品码头公司</B></font><br>"
		+"长兴岛规划有世界级的石化产业基地，近期规划的炼油能力为4000万吨/年，远期达到6000万吨/年。"
		+"国内石油巨头中国石油已经入驻，规划建设2800万吨炼化一体化工程，分两期建成，一期1500万吨炼油厂预计2016年底建成。"
		+"目前原油库区与石化产业基地的输油管线正在规划建设中。<br>"
		+DataDictionary.commonHtmlTwoWordsBlank+"<font color=\"#000000\"><B>中石油大连液化天然气有限公司</B></font><br>"
		+"与辽宁省及东北腹地中石油用气企业通过管网相连。"
		+"</body></html>";
	
	/**
	 * Five blocks in the shared Oil layout. Each block after the first is separated from the one
	 * before it by a <br>, written either at the end of a text literal or as a literal of its own.
	 */
	public static final String aboutNetOilItem5Content = "<html><head><meta http-equiv='content-type' content='text/html;charset=utf-8'></head>"
		+"<body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>"
		+DataDictionary.commonHtmlTwoWordsBlank+"<font color=\"#000000\"><B>大连港油品码头公司</B></font><br>"
		+"目前拥有铁路线11条，年设计通过能力950万吨。"
		+"建有完善的水路、公路、铁路、管道一体化集疏运网络。<br>"
		+DataDictionary.commonHtmlTwoWordsBlank+"<font color=\"#000000\"><B>大连港湾液体储罐码头有限公司</B></font><br>"
		+"液体化工品装卸铁路线8条，年设计通过能力120万吨；通过水路、铁路和汽运转运。"
		+"<br>"
		+DataDictionary.commonHtmlTwoWordsBlank+"<font color=\"#000000\"><B>大港石化有限公司</B></font><br>"
		+"通过水运、铁路装卸车、汽运、管输等运输方式实现多种油品转运。"
		+"<br>"
		+DataDictionary.commonHtmlTwoWordsBlank+"<font color=\"#000000\"><B>大连港长兴岛油品码头公司</B></font><br>"
		+"通过水路进行油品中转；原油库区与长兴岛石化产业基地的输油管线正在规划建设中。<br>"
		+DataDictionary.commonHtmlTwoWordsBlank+"<font color=\"#000000\"><B>中石油大连液化天然气有限公司</B></font><br>"
		+"接卸LNG轮，通过输气管网和汽运向辽宁省及东北腹地用气企业分拨。"
		+"</body></html>";
	
	/**
	 * Goods bodies 2 to 5 share one shape: the full head, one commonHtmlTwoWordsBlank indent, then
	 * a single paragraph.
	 */
	public static final String aboutNetGoodsItem2Content = "<html><head><meta http-equiv='content-type' content='text/html;charset=utf-8'></head>"
		+"<body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>"
		+DataDictionary.commonHtmlTwoWordsBlank
		+"公司大连湾港区港阔水深，不淤不冻，生产泊位14个（含一个专业化煤炭码头泊位），最大泊位吨级为7万吨，泊位年通过能力为1690万吨。"
		+"</body></html>";
	public static final String aboutNetGoodsItem3Content = "<html><head><meta http-equiv='content-type' content='text/html;charset=utf-8'></head>"
		+"<body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>"
		+DataDictionary.commonHtmlTwoWordsBlank
		+"公司现有库场总面积在130万平米左右，年通过能力达1500—1600万吨。"
		+"</body></html>";
	public static final String aboutNetGoodsItem4Content = "<html><head><meta http-equiv='content-type' content='text/html;charset=utf-8'></head>"
		+"<body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>"
		+DataDictionary.commonHtmlTwoWordsBlank
		+"公司拥有固定式、流动式装卸机械200余台，门机最大负荷50吨，流动机械最大负荷50吨，可满足20余种货物的装卸服务需求。"
		+"</body></html>";
	public static final String aboutNetGoodsItem5Content = "<html><head><meta http-equiv='content-type' content='text/html;charset=utf-8'></head>"
		+"<body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>"
		+DataDictionary.commonHtmlTwoWordsBlank
		+"公司港区内铁路四通八达，通过丹大线、哈大线、沈大线和长大线等，货物可直接进入堆场或码头装卸前沿，每天定时的钢材龙组专列，确保钢材货物的高效运转，降低了货物的综合物流成本。"
		+"<br>"
		+DataDictionary.commonHtmlTwoWordsBlank+"</body></html>";
	
	public static final String aboutNetGoodsItem11Content = "<html><body>"
		+DataDictionary.commonHtmlTwoWordsBlank+"<font color=\"#000000\"><B>大连港杂货码头公司</B></font>是大连港股份有限公司的分公司，是大连港集团港口物流业务的重要组成部分。公司成立于2005年9月，是由原大港、香炉礁、大连湾、黑嘴子四个港务公司整合而成的专业化、现代化的散杂货码头公司。自2004年起，大港东区、香炉礁、大港西区、黑嘴子等先后退出生产。"
		+"<br>"+DataDictionary.commonHtmlTwoWordsBlank+
		"目前，公司大连湾核心港区现已发展成为东北口岸乃至东北亚区域重要的散杂货公共港区，公司支柱性货种为钢材、煤炭、大件设备，并且拥有许多久负盛名的品牌装卸货种，其装卸工艺历经几十年的不断改进和积淀，质量和效率在业界堪称一流。"
		+"</body></html>";
	public static final String aboutNetGoodsItem12Content = "<html><body>公示费率："
		+DataDictionary.commonTaxString+"</body></html>";
	public static final String aboutNetGoodsItem13Content = "<html><body>联系电话：</body></html>";
	/**
	 * Uses the Oil block layout, except that each bold name runs straight into its text with no
	 * <br>. Each block but the last ends in <br>.
	 */
	public static final String aboutNetGoodsItem14Content ="<html><head><meta http-equiv='content-type' content='text/html;charset=utf-8'></head>"
		+"<body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>"
		+DataDictionary.commonHtmlTwoWordsBlank+"<font color=\"#000000\"><B>大连港湾液体储罐码头有限公司</B></font>由大连港股份和挪威奥德菲尔集团公司共同投资组建，主要从事液体化工产品转运。<br>"
		+DataDictionary.commonHtmlTwoWordsBlank+"<font color=\"#000000\"><B>大港石化有限公司</B></font>是以石化产品的中转、储运、贸易、船舶所需保障物资供给及配套服务为主要业务的大型现代化石化品物流企业。<br>"
		+DataDictionary.commonHtmlTwoWordsBlank+"<font color=\"#000000\"><B>大连港长兴岛油品码头公司</B></font>隶属大连港集团，位于大连长兴岛临港工业区北港石化区内。为客户提供专业化、集约化、规范化、标准化的油品装卸、保税、储存、中转、调和等第三方仓储服务。<br>"
		+DataDictionary.commonHtmlTwoWordsBlank+"<font color=\"#000000\"><B>中石油大连液化天然气有限公司</B></font>是由中国石油、大连港股份有限公司和大连建设投资有限公司共同出资组建的有限责任公司，负责大连LNG项目建设和生产运营。是从事液化天然气接卸，气化外输和装运的专业化公司"
		+"</body></html>";
	/**
	 * The bare <html><body> form, like the other Item11 strings. The second paragraph starts with
	 * a bold name before its text.
	 */
	public static final String aboutNetOilItem11Content = "<html><body>"
		+DataDictionary.commonHtmlTwoWordsBlank
		+"大连港是亚洲最先进的散装液体化工产品转运基地。"
		+"<br>"
		+DataDictionary.commonHtmlTwoWordsBlank
		+"<font color=\"#000000\"><B>大连港湾液体储罐码头有限公司</B></font>"
		+"主要从事原油、成品油装、卸、仓储服务等方面业务，具备水路、管道、铁路、公路四位一体的集疏运服务优势。"
		+"2012年，大连港油品码头成为中国北方地区首家同时拥有公共型原油和成品油保税仓储业务资质的港口。</html>";
	public static final String aboutNetOilItem12Content = "<html><body>公示费率："
		+DataDictionary.commonTaxString+"</html>";
	public static final String aboutNetOilItem13Content = "<html><body>联系电话：</body></html>";
	
	/**
	 * Two points, each indented with U+3000 spaces and lettered a) and b). Only the first ends in
	 * <br>.
	 */
	public static final String aboutNetStoneItem2Content = "<html><head><meta http-equiv='content-type' content='text/html;charset=utf-8'></head>"
		+"<body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>"
		+"　　a)   35万吨级矿石专用码头：为栈桥式，引桥长465米，泊位长471.5米，前沿水深-23.6米，可停靠5~35万吨级的矿石船。<br>"
		+"　　b)   15万吨级转水码头：引桥长220米，泊位长437米，前沿水深-18.6米，可以接卸10万吨级船舶并具备15万吨级船舶清仓作业能力，装船为1~7万吨级。"
		+"</body></html>";
	public static final String aboutNetStoneItem3Content = "<html><head><meta http-equiv='content-type' content='text/html;charset=utf-8'></head>"
		+"<body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>"
		+DataDictionary.commonHtmlTwoWordsBlank+"矿石码头堆场面积为51.65万平方米，一次性可堆存矿石822万吨。除二期堆场兼顾配矿功能外，两堆场之间还具备相互倒运的功能。"
		+"</body></html>";
	/**
	 * Each point is preceded by a separate literal holding two U+3000 spaces, so moving a point
	 * means moving both pieces together.
	 */
	public static final String aboutNetStoneItem4Content = "<html><head><meta http-equiv='content-type' content='text/html;charset=utf-8'></head>"
		+"<body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>"
		+"　　"
		+"a)   30万吨矿石专用码头配备了4台抓斗负荷为64吨的桥式抓斗卸船机，单台平均卸船效率为2750吨/小时。<br>"
		+"　　"
		+"b)   二期转水码头配备2台额定能力为1800吨/小时的桥式抓斗卸船机（预留1台），配备1台轨道走行式装船机，能力为4500吨/小时。<br>"
		+"　　"
		+"c)   堆场配备的斗轮堆取料机，堆、取料效率分别为5000吨/小时和4500吨/小时；铁路单线装车能力可达4500吨/小时，装一节车皮的时间仅为48秒。"
		+"</body></html>";
	public static final String aboutNetStoneItem5Content = "<html><head><meta http-equiv='content-type' content='text/html;charset=utf-8'></head>"
		+"<body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>"
		+DataDictionary.commonHtmlTwoWordsBlank
		+"位于大孤山半岛，港区铁路与腹地的哈大线、沈大线、长大线贯通。"
		+"</body></html>";
	/**
	 * One paragraph split across several literals in mid-sentence. The pieces join with no added
	 * spaces, as Chinese text needs, so add none when editing.
	 */
	public static final String aboutNetStoneItem11Content = "<html><body>"
		+DataDictionary.commonHtmlTwoWordsBlank
		+"大连港是中国东北地区承接进口矿石的主要港口。位于大孤山半岛的大连港矿石码头公司"
		+"拥有国内最大、最先进的35万吨级矿石专用卸船泊位，吃水-23.6米，可靠泊"
		+"目前世界上所有适航的散矿运输船舶。其转水码头前沿水深-18.6米，接卸船型"
		+"卸船为0.5~2万吨级并具备20~25万吨级船舶清仓作业能力，装船为1~7万吨级。"
		+"</body></html>";
	public static final String aboutNetStoneItem12Content = "<html><body>公示费率："
		+DataDictionary.commonTaxString+"</body></html>";
	public static final String aboutNetStoneItem13Content = "<html><body>联系电话：</body></html>";
	
	/**
	 * RollBox bodies 2, 3 and 5 are one indented paragraph each. Body 4 adds a second paragraph
	 * indented with U+3000 spaces.
	 */
	public static final String aboutNetRollBoxItem2Content = "<html><head><meta http-equiv='content-type' content='text/html;charset=utf-8'></head>"
		+"<body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>"
		+DataDictionary.commonHtmlTwoWordsBlank
		+"客运滚装码头现拥有10个客运滚装专业化泊位，可靠泊船型有高速船、客/车滚装船、客箱船、普通船/邮轮、普通客轮，曾靠泊船舶最大吨位10万吨。"
		+"</body></html>";
	public static final String aboutNetRollBoxItem3Content = "<html><head><meta http-equiv='content-type' content='text/html;charset=utf-8'></head>"
		+"<body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>"
		+DataDictionary.commonHtmlTwoWordsBlank
		+"客运滚装码头实行全封闭客运滚装专用作业区域管理是目前国内投资规模最大、安全性能最高、设施设备最好的客运滚装码头，该区域码头的作业场地面积面积达30.9万平方米，已成为国内最大的客运滚装生产场地。"
		+"</body></html>";
	public static final String aboutNetRollBoxItem4Content = "<html><head><meta http-equiv='content-type' content='text/html;charset=utf-8'></head>"
		+"<body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>"
		+DataDictionary.commonHtmlTwoWordsBlank
		+"车辆升降桥最大荷载重量120吨，并可以根据潮汐变化（智能化）调节至车辆装卸最佳位置。"
		+"<br>"
		+"　　"
		+"公司还先后接待过“斯特丹姆”、“寰球”、“蓝宝石公主”、“七海水手”等国际豪华邮轮，每年平均接送国际游客2.5万余人次。"
		+"</body></html>";
	public static final String aboutNetRollBoxItem5Content = "<html><head><meta http-equiv='content-type' content='text/html;charset=utf-8'></head>"
		+"<body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>"
		+DataDictionary.commonHtmlTwoWordsBlank
		+"现已开辟了大连至烟台、威海及长海县诸岛，旅顺至天津4条国内航线和大连至韩国仁川的国际航线，每天进出港航班24—26个，年旅客接送能力300万人次，滚装车辆33万辆。"
		+"</body></html>";
	public static final String aboutNetRollBoxItem11Content = "<html><body>"
		+DataDictionary.commonHtmlTwoWordsBlank
		+"大连港是目前中国最大的海上客运港之一。多年来，大连港客运总公司在全力推进国内客滚中心和国际邮轮中心建设中，"
		+"本着安全、优质、高效、便捷的原则，积累了丰富的经营、管理和服务经验。曾多次荣获中国交通部颁发的 “一级文明客运站”"
		+"和辽宁省、大连市颁发的“文明示范窗口”等荣誉。"
		+"</body></html>";
	public static final String aboutNetRollBoxItem12Content = "<html><body>公示费率："
		+DataDictionary.commonTaxString+"</body></html>";
	public static final String aboutNetRollBoxItem13Content = "<html><body>联系电话：</body></html>";
	
	/**
	 * Two lettered points indented with U+3000 spaces, in the same pattern as the Car and Stone
	 * bodies.
	 */
	public static final String aboutNetFoodItem2Content ="<html><head><meta http-equiv='content-type' content='text/html;charset=utf-8'></head>"
		+"<body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>"
		+"　　"
		+"a)大窑湾作业区有生产泊位4个，其中5万吨级以上泊位3个。<br>"
		+"　　"
		+"b) 甘井子作业区现有生产泊位3个，年通过能力300万吨。"
		+"</body></html>";
	public static final String aboutNetFoodItem3Content = "<html><head><meta http-equiv='content-type' content='text/html;charset=utf-8'></head>"
		+"<body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>"
		+"　　"
		+"a)大窑湾作业区建有72.5万立方米散粮专用储存筒仓，堆场总堆存能力12.2万吨。<br>"
		+"　　"
		+"b)   甘井子作业区建有10万吨砼筒仓，堆场总堆存能力0.2万吨。"
		+"</body></html>";
	/**
	 * Five lines joined by <br>: one heading line followed by four record lines, with no bold
	 * markup or table.
	 */
	public static final String aboutNetFoodItem4Content = "<html><head><meta http-equiv='content-type' content='text/html;charset=utf-8'></head>"
		+"<body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>"
		+"   装卸车船最高纪录："
		+"<br>"
		+"   卸车：24小时350辆<br>"
		+"   装船：37小时5万吨<br>"
		+"   卸船：54小时6万吨"
		+"</body></html>";
	/**
	 * Two lettered points, with a <br> written as its own literal between them.
	 */
	public static final String aboutNetFoodItem5Content = "<html><head><meta http-equiv='content-type' content='text/html;charset=utf-8'></head>"
		+"<body style='word-wrap:break-word; line-height:18px;word-break:break-all;color:#313131;font-weight:normal;'>"
		+"　　"
		+"a)大窑湾港区与经济技术开发区、保税区、出口加工区和保税物流园相邻。铁路、公路四通八达，集疏运极为便利。"
		+"<br>"
		+"　　"
		+"b)甘井子作业区，坐落于大连市甘井子区工兴路，与吉林省粮油运销总公司、中央储备粮大连直属库相邻，专用线与甘井子铁路站相接。"
		+"</body></html>";
	public static final String aboutNetFoodItem11Content = "<html><body>"
		+DataDictionary.commonHtmlTwoWordsBlank
		+"大连港散粮码头公司是中国东北三省暨内蒙古地区粮食进出口的主要集散地。公司主要从事粮食码头转运及物流服务业务，同时兼顾水泥、煤炭、钢材、饲料、杂货等。"
		+"</body></html>";
	public static final String aboutNetFoodItem12Content = "<html><body>公示费率："
		+DataDictionary.commonTaxString+"</body></html>";
	public static final String aboutNetFoodItem13Content = "<html><body>联系电话：</body></html>";

	/**
	 * Shares its host with the src paths in advertBaseInfo and advertBackBaseInfo. These are
	 * separate literals, so moving the host means editing all three fields.
	 */
	public static final String commonUrl = "http://portinfo.example/pispapp/epcapp/interface";
	/**
	 * Holds 90, with no unit given in this class. It is paired by name with myOrderOverTime, which
	 * is negative.
	 */
	public static final int myOrderGetTime = 90;
	/**
	 * Stored as a negative number. If a reader adds it to a date or a count, the result lies 14
	 * units earlier. Flipping the sign would move that result forward instead.
	 */
	public static final int myOrderOverTime = -14;//过期时间

//	6.网络请求加载错误号
	public static final String netStatusErrorText = "网络错误，请重试";
	
	/**
	 * Eight objects with orderId 1 to 8, each naming four drawables and a flag. The resource ids
	 * are joined in without quotes, so in the text they appear as bare decimal numbers, while flag
	 * stays a quoted string. itemDarkPic1 and itemDarkPic2 point to the same two drawables in all
	 * eight entries. The flags echo the group words in the aboutNet field names, with mainintro
	 * for Main. Generated Android resource ids can differ between builds, so the numbers in this
	 * text are only meaningful within one build.
	 */
	public static final String aboutNetTabInitInfo = "[{'orderId':1,'itemPic':"+R.drawable.netfoodtabbg+",'firstItemPic':"+R.drawable.netfooditembg+",'itemDarkPic1':"+R.drawable.nettabrightpic1+",'itemDarkPic2':"+R.drawable.nettabrightpic2+",'flag':'food'},"
		+"{'orderId':2,'itemPic':"+R.drawable.netcartabbg+",'firstItemPic':"+R.drawable.netcaritembg+",'itemDarkPic1':"+R.drawable.nettabrightpic1+",'itemDarkPic2':"+R.drawable.nettabrightpic2+",'flag':'car'},"
		+"{'orderId':3,'itemPic':"+R.drawable.netstonetabbg+",'firstItemPic':"+R.drawable.netstoneitembg+",'itemDarkPic1':"+R.drawable.nettabrightpic1+",'itemDarkPic2':"+R.drawable.nettabrightpic2+",'flag':'stone'},"
		+"{'orderId':4,'itemPic':"+R.drawable.netoiltabbg+",'firstItemPic':"+R.drawable.netoilitembg+",'itemDarkPic1':"+R.drawable.nettabrightpic1+",'itemDarkPic2':"+R.drawable.nettabrightpic2+",'flag':'oil'},"
		+"{'orderId':5,'itemPic':"+R.drawable.netgoodstabbg+",'firstItemPic':"+R.drawable.netgoodsitembg+",'itemDarkPic1':"+R.drawable.nettabrightpic1+",'itemDarkPic2':"+R.drawable.nettabrightpic2+",'flag':'goods'},"
		+"{'orderId':6,'itemPic':"+R.drawable.netrollboxtabbg+",'firstItemPic':"+R.drawable.netrollboxitembg+",'itemDarkPic1':"+R.drawable.nettabrightpic1+",'itemDarkPic2':"+R.drawable.nettabrightpic2+",'flag':'rollbox'},"
		+"{'orderId':7,'itemPic':"+R.drawable.netboxtabbg+",'firstItemPic':"+R.drawable.netboxitembg+",'itemDarkPic1':"+R.drawable.nettabrightpic1+",'itemDarkPic2':"+R.drawable.nettabrightpic2+",'flag':'box'},"
		+"{'orderId':8,'itemPic':"+R.drawable.netmaintabbg+",'firstItemPic':"+R.drawable.netmainitembg+",'itemDarkPic1':"+R.drawable.nettabrightpic1+",'itemDarkPic2':"+R.drawable.nettabrightpic2+",'flag':'mainintro'}]";
	
	/**
	 * Holds 1000 and is used in two roles: as the first start, and as the gap added to t1End and
	 * t2End to get the next starts. Changing it therefore also moves t2Start and t3Start.
	 */
	public static final long t1Start=1000l;//第一段时间
	/**
	 * Equals updateTime, which is 4*60*60*1000 = 14,400,000 ms.
	 */
	public static final long t1End=DataDictionary.updateTime;
	/**
	 * 14,400,000 + 1000 = 14,401,000, one t1Start past t1End, so the first two ranges share no
	 * endpoint.
	 */
	public static final long t2Start=t1End+t1Start;
	/**
	 * 2 * 14,400,000 = 28,800,000, so the second range runs from 14,401,000 to 28,800,000.
	 */
	public static final long t2End=2*DataDictionary.updateTime;
	/**
	 * 28,800,000 + 1000 = 28,801,000, keeping the same 1000 gap after t2End.
	 */
	public static final long t3Start=t2End+t1Start;
	/**
	 * Holds 0, the only end here that is below its start (28,801,000). It cannot be read as an
	 * upper bound the way t1End and t2End can.
	 */
	public static final long t3End=0l;
	
	/**
	 * t1End, t2Start, t2End and t3Start above are built from this; changing it moves those
	 * boundaries. Keep the initializer a constant expression. If it stopped being one, the fields
	 * above would read it before its own initializer runs and would see 0.
	 */
	public static final long updateTime=4*60*60*1000l;
	/**
	 * A clock time written as HH:mm:ss text. It is not derived from updateTime (14,400,000 ms,
	 * four hours), so changing one leaves the other unchanged.
	 */
	public static final String updateTimeString = "12:00:00";
	
}
