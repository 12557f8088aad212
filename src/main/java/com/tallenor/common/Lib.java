/*
 * Static helpers shared across the app: dp and sp to pixel conversion, json-lib conversions
 * between JSON strings, beans and lists of string maps, a capped most-recent history list,
 * full-width text folding, image fetching over HTTP, time-band and weekday calculations for advert
 * images, saving bitmaps to external storage, and display formatting for history entries. The
 * history methods work as a set: addHistoryList and mapIsExistInList call each other to move a
 * repeated entry to the end, and getShowHistoryList reverses the result for display.
 * saveBitmapToSd builds its target under the root returned by getSDCardPath. getAdPicsByTime
 * shares its time bands with getTimeFlag. No state is kept between calls.
 */
package com.tallenor.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.GetMethod;

public class Lib {
	/**
	 * Empty string that transferNullToString returns when no default is given.
	 */
	public static final String publicBlank = "";

	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 * 
	 * @param context
	 * @param dpValue
	 * @return
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10.5 dp at
		// density 1.5 gives 15.75 + 0.5 = 16.25, cast to 16.
		return (int) (dpValue * scale + 0.5f);
	}
	/**
	 * 根据手机的分辨率从 sp 的单位 转成为 px(像素)
	 * 
	 * @param context
	 * @param spValue
	 * @return
	 */
	public static int sp2px(Context context, float spValue) {
		// Uses scaledDensity, which includes the user's font-size setting, with the same +0.5
		// rounding as dip2px.
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (spValue * fontScale + 0.5f);
	}
	
	/**
	 * 根据json字符串以及类，产生bean
	 * 
	 * @param <T>
	 * @param jsonString
	 *            字符串
	 * @param beanCalss
	 *            类
	 * @return
	 */
	public static <T> T jsonToBean(String jsonString, Class<T> beanCalss) {

		// json-lib parses the string into a JSONObject and copies its properties onto a new
		// instance of beanCalss; the cast is unchecked because toBean returns Object.
		JSONObject jsonObject = JSONObject.fromObject(jsonString);
		@SuppressWarnings("unchecked")
		T bean = (T) JSONObject.toBean(jsonObject, beanCalss);
		return bean;
	}
	
	/**
	 * 如果字符串为NULL,返回 "" (建议用于非可用性判定时,避免显示"null");否则返回原字符串
	 * 
	 * @param param
	 * @return
	 */
	public static String transferNullToString(String param,String defaultString) {
		// The literal text "null" and the empty string are treated like a real null, so a value
		// serialised as "null" also falls back to defaultString, or to publicBlank when that
		// default is itself null.
		if (param == null || "null".equals(param)||"".equals(param)) {
			if (defaultString == null) {
				param = publicBlank;
			} else {
				param = defaultString;
			}
		}
		return param;
	}
	
	/**
	 * 定义自适应高度的ListView 各item中绝对不能有EditText等需要点击事件的组件
	 * 
	 * @param listView
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		// Without an adapter there are no rows to measure, so the layout is left unchanged.
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;

		// Each row is built fresh from the adapter with no recycled view and measured with zero
		// specs, which are MeasureSpec UNSPECIFIED, so it reports its unconstrained natural
		// height.
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
			// listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			// 计算子项View的宽高
			listItem.measure(0, 0);
			// 统计所有子项的总高度
			totalHeight += listItem.getMeasuredHeight();
		}

		// Writing the summed height back into the layout params makes the list tall enough to show
		// every row without scrolling itself.
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// n rows have n-1 dividers, e.g. 3 rows of 40px with 2px dividers give 120 + 4 = 124px; no rows give 0.
		params.height = totalHeight + (listView.getDividerHeight() * Math.max(listAdapter.getCount() - 1, 0));
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		listView.setLayoutParams(params);
	}
	
	/**
	 * JSON语法规则如下
	 * 1.每一个被映射的JavaBean对应一个数组，一个JSONArray.例如collection{bean1, bean2, bean3}就代表一个JSONArray，其中的每个bean映射为一个JSONObject.
	 * 2.如果一个JavaBean出现在多个数组|集合中,那么这样的javaBean被序列化第一次时被映射为JSONObject,再次出现时,就映射为JSONObject的ID值.
	 * 3.如果一个数组或集合元素是基本类型或字符串,那么需要使用beanClass参数来传递值,否则直接传递null即可.
	 * @param jsonString
	 * @return
	 */
	public static List jsonToList(String jsonString) {
		// Each element of the JSON array is converted by json-lib to a Map; the cast to
		// List<Map<String, String>> is unchecked and the values are not verified to be strings.
		JSONArray jsonarray = JSONArray.fromObject(jsonString);
		@SuppressWarnings("unchecked")
		List<Map<String, String>> maps = (List<Map<String, String>>) JSONArray.toCollection(jsonarray, Map.class);
		return maps;
	}
	
	public static String listToJson(List<Map<String, String>> paramList) {
		// Inverse of jsonToList: serialises the list of maps into a JSON array string.
		JSONArray jsonarray = JSONArray.fromObject(paramList);		
		return jsonarray.toString();
	}
	
	/**
	 * 插入逻辑:记录已存在,则移到末尾;list不足6条,在末尾添加;list已有6条及以上,
	 * 则移去最老的第一条记录，并在末尾添加新纪录，返回新的list
	 * 
	 * @param mapVO
	 * @return
	 */
	public static List addHistoryList(List<Map<String, String>> paramList, Map<String, String> mapVO) {
		// If an equal entry already exists, mapIsExistInList removes it and calls back into this
		// method, so the returned list has the entry moved to the end: [a, b, c] plus b becomes
		// [a, c] after removal and then [a, c, b].
		List<Map<String, String>> xList = mapIsExistInList(paramList,mapVO);
		if(xList!=null)
		{
			return xList;
		}
		else if (paramList.size() >= 6) {
			
			// At six or more entries a new list is built that drops only index 0 and appends the
			// new entry, so [a, b, c, d, e, f] plus g gives [b, c, d, e, f, g]. The caller's list
			// is not changed on this path, whereas the other paths add to or remove from paramList
			// itself.
			List<Map<String, String>> newList = new ArrayList<Map<String, String>>();
			for(int i=1;i<paramList.size();i++){
				Map<String, String> tempVO=paramList.get(i);
				newList.add(tempVO);
			}
			newList.add(mapVO);
			
			return newList;
		} else {
			paramList.add(mapVO);
		}
		return paramList;
	}
	
	/**
	 * 返回反序列表,用于显示
	 * 
	 * @return
	 */
	public static List getShowHistoryList(List<Map<String, String>> paramList) {
		// Copies back to front so the most recently added entry comes first; the input list is not
		// modified.
		List<Map<String, String>> newList = new ArrayList<Map<String, String>>();
		for(int i=paramList.size()-1;i>=0;i--){
			
			Map<String, String> tempVO=paramList.get(i);
			newList.add(tempVO);
		}
		return newList;
	}
	
	/**
	 * 全角转半角：
	 * 全角空格转为半角空格，其余全角字符(65281-65374)减65248即得到对应的半角字符
	 * 
	 * @param input
	 * @return
	 */
	public static String ToDBC(String input) {
		// Works on a copy of the characters. 12288 is the ideographic space U+3000, mapped to the
		// ASCII space 32. The full-width forms 65281 to 65374 (U+FF01 to U+FF5E) shift down by
		// 65248 onto ASCII 33 to 126, so full-width A, 65313, becomes 65, 'A'. All other
		// characters pass through unchanged.
		char[] c = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == 12288) {
				c[i] = (char) 32;
				continue;
			}
			if (c[i] > 65280 && c[i] < 65375)
				c[i] = (char) (c[i] - 65248);
		}
		return new String(c);
	}
	
	/**
	 * 判断某个map是否在当前的list中
	 * 
	 * @param paramList
	 * @param mapVO
	 * @return
	 */
	public static List<Map<String, String>> mapIsExistInList(List<Map<String, String>> paramList,Map<String, String> mapVO){
		
		// Matching uses isTwoMapEqu with the stored entry as the first argument, so only that
		// entry's keys must appear in mapVO with equal values. On a match the entry is removed in
		// place and addHistoryList re-adds mapVO. That call rescans the shortened list, so a
		// further match would be removed the same way before the loop stops.
		boolean isEqu=false;
		for(int i=0;i<paramList.size();i++){
			Map<String, String> tempMap=paramList.get(i);
			
			if(Lib.isTwoMapEqu(tempMap,mapVO)){
				isEqu=true;
				paramList.remove(i);
				paramList = Lib.addHistoryList(paramList, mapVO);
				break;
			}
		}
		
		// null signals that nothing matched, which addHistoryList uses to fall through to its
		// append logic.
		return (isEqu==false)?null:paramList;
	}
	
	/**
	 * 判断其中两个map是否相等(注意,本方法只判定map1中有的key,map1中没有而map2有的项不判定)
	 * 
	 * @param mapVO1
	 * @param mapVO2
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static boolean isTwoMapEqu(Map<String, String> mapVO1,Map<String, String> mapVO2){
		
		// Only keys of mapVO1 are checked, so the test is one-directional: {a=1} against {a=1,
		// b=2} is true but the reverse is false, and an empty mapVO1 matches any map. The first
		// missing key or unequal value ends the loop.
		Iterator iter = mapVO1.keySet().iterator();
		boolean isEqu=true;
		while (iter.hasNext()) {
			String key = (String) iter.next();
			String value = mapVO1.get(key);

			if(!mapVO2.containsKey(key))
			{
				isEqu=false;
				break;
			}
			else
			{
				if(!mapVO2.get(key).equals(value))
				{
					isEqu=false;
					break;
				}
			}
		}
		
		return isEqu;
	}
	
	/**
	 * 根据时间段获取广告图片列表(广告图片为固定命名,不固定地址)
	 * 
	 * @return
	 * @throws IOException
	 * @throws ParseException
	 */
	public static List<Bitmap> getAdPicsByTime(String path) throws IOException, ParseException {

		SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");

		List<Bitmap> list=new ArrayList<Bitmap>();
		long nowTime=df.parse(df.format(new Date())).getTime();
		// The current time of day is formatted and parsed back with an HH:mm:ss pattern, which
		// places it on the epoch date. Its millisecond value is then compared with band edges at
		// 1000, 14,400,000 (4 hours) and 28,801,000 (8 hours plus 1 second).
		if(nowTime>=1000&&nowTime<=4*1000*3600)
		{
			// Each fetch goes through getHttpClientImage, which returns null on a non-200 status,
			// so the list can hold null entries; a network exception propagates and the partly
			// filled list is lost.
			list.add(Lib.getHttpClientImage(path+"T1.A.png"));
			list.add(Lib.getHttpClientImage(path+"T1.B.png"));
			list.add(Lib.getHttpClientImage(path+"T1.C.png"));
		}
		else if(nowTime>=4*1000*3600+1000&&nowTime<=8*1000*3600)
		{
			list.add(Lib.getHttpClientImage(path+"T2.A.png"));
			list.add(Lib.getHttpClientImage(path+"T2.B.png"));
			list.add(Lib.getHttpClientImage(path+"T2.C.png"));
		}
		else if(nowTime>=8*1000*3600+1000||nowTime<=0)
		{
			// The third band also takes values at or below 0. A value in none of the bands, such
			// as one between 14,400,000 and 14,401,000, adds no images and yields an empty list.
			list.add(Lib.getHttpClientImage(path+"T3.A.png"));
			list.add(Lib.getHttpClientImage(path+"T3.B.png"));
			list.add(Lib.getHttpClientImage(path+"T3.C.png"));
		}
		
		return list;
	}
	
	/**
	 * 获取广告列表(直接推三张图)
	 * 
	 * @return
	 * @throws IOException 
	 */
	public static List<Bitmap> getAdPics(String path) throws IOException {
		List<Bitmap> list=new ArrayList<Bitmap>();
		// The fixed names A.png, B.png and C.png are appended directly to path, so path must
		// already end with a separator.
		list.add(Lib.getHttpClientImage(path+"A.png"));
		list.add(Lib.getHttpClientImage(path+"B.png"));
		list.add(Lib.getHttpClientImage(path+"C.png"));

		return list;
	}
	
	/**
	 * 根据url获得图片资源
	 * 
	 * @param Url
	 * @return
	 * @throws Exception
	 */
	public static Bitmap getImage(String Url) throws Exception {
		try {
			Bitmap map = null;
			// 获取URL
			URL url = new URL(Url);
			// 打开URL链接
			URLConnection con = url.openConnection();
			// Header field 0 is the HTTP status line, such as "HTTP/1.1 200 OK"; any line not
			// containing "200" is rejected with an exception that carries the line.
			String head = con.getHeaderField(0);
			if (head.indexOf("200") < 0)// 文件不存在，或路径错误
				throw new Exception("图片文件不存在或路径错误，错误代码：" + head);

			// 获得图片的输入流并读取
			InputStream in = con.getInputStream();
			// decodeStream returns null when the bytes are not a decodable image, so a null Bitmap
			// can be returned.
			map = BitmapFactory.decodeStream(in);
			in.close();
			return map;
		} catch (IOException e) {
			// IOExceptions are rethrown as plain Exception with only the message, so the original
			// type and cause are not kept.
			throw new Exception(e.getMessage());
		}
	}
	
	/**
	 * 根据系统时间获取1,2,3分区标志信息
	 * 
	 * @return
	 */
	public static String getTimeFlag() {

		SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
		try {
			// Same time bands as getAdPicsByTime, giving "t1", "t2" or "t3". An empty string is
			// returned for a value outside every band or on any exception.
			long nowTime=df.parse(df.format(new Date())).getTime();
			if(nowTime>=1000&&nowTime<=4*1000*3600)
			{
				return "t1";
			}
			else if(nowTime>=4*1000*3600+1000&&nowTime<=8*1000*3600)
			{
				return "t2";
			}
			else if(nowTime>=8*1000*3600+1000||nowTime<=0)
			{
				return "t3";
			}
		} catch (ParseException e) {
			e.printStackTrace();
			return "";
		}catch (Exception e) {
			e.printStackTrace();
			return "";
		}
		return "";
	}
	
	/**
	 * Fetches url with commons-httpclient using 20 s connect and 60 s read timeouts and decodes
	 * the body as a Bitmap; any status other than 200 returns null.
	 */
	public static Bitmap getHttpClientImage(String url) throws IOException {
		// 生成HttpClient
		HttpClient httpClient = new HttpClient();
		// 设置url文件为utf-8
		httpClient.getParams().setParameter("http.protocol.content-charset", "UTF-8");
		// 设置连接超时毫秒
		httpClient.getHttpConnectionManager().getParams().setConnectionTimeout(20000);
		// 设置读取超时毫秒
		httpClient.getHttpConnectionManager().getParams().setSoTimeout(60000);
		
		// 构造一个GetMethod，用于获取页面
		GetMethod getMethod = new GetMethod(url);
		Bitmap image;
		int httpCode = httpClient.executeMethod(getMethod);
		if (httpCode != HttpStatus.SC_OK) {
			// The connection is released on both paths, and on success only after decoding,
			// because the body stream belongs to the connection.
			getMethod.releaseConnection();
			return null;
		}

		// 获取request stream
		image = BitmapFactory.decodeStream(getMethod.getResponseBodyAsStream());
		// 释放连接
		getMethod.releaseConnection();
		return image;

	}
	
	/**
	 * 根据当前的日期，获取过去一周的周二的日期
	 * 
	 * @return
	 */
	public static String getTuesdayPoint() {

		SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
		
		Calendar c = Calendar.getInstance();
		c.setTime(new java.util.Date(System.currentTimeMillis()));
		// Counts days back to the most recent Tuesday: Wednesday 1, Thursday 2, up to Monday 6. On
		// a Tuesday the time-of-day value is compared with 14,400,000 ms; above it counts today
		// (0), otherwise the previous Tuesday (7). A ParseException there leaves the span at 0.
		int todayOfWeek = c.get(Calendar.DAY_OF_WEEK);
		int spanTuesdayPointDays = 0;
		switch (todayOfWeek) {
		case Calendar.SUNDAY:
			spanTuesdayPointDays = 5;
			break;
		case Calendar.MONDAY:
			spanTuesdayPointDays = 6;
			break;
		case Calendar.TUESDAY:
			try {
				if(df.parse(df.format(new Date())).getTime()>4*1000*3600)
				{
					spanTuesdayPointDays = 0;
				}
				else
				{
					spanTuesdayPointDays = 7;
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
			break;
		case Calendar.WEDNESDAY:
			spanTuesdayPointDays = 1;
			break;
		case Calendar.THURSDAY:
			spanTuesdayPointDays = 2;
			break;
		case Calendar.FRIDAY:
			spanTuesdayPointDays = 3;
			break;
		case Calendar.SATURDAY:
			spanTuesdayPointDays = 4;
			break;
		default:
			break;
		}

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar rightNow = Calendar.getInstance();
		rightNow.setTime(new java.util.Date());
		rightNow.add(Calendar.DATE, -spanTuesdayPointDays);
		
		// The day is always paired with a fixed 12:00:00, giving the yyyy-MM-dd HH:mm:ss form that
		// isUpdateAdvert parses.
		String dateString= sdf.format(rightNow.getTime())+" "+"12:00:00";
		
		return dateString;
	}
	

	/**
	 * 广告是否需要更新(超过7天标识为需要更新)
	 * 
	 * @return
	 * @throws ParseException 
	 */
	public static boolean isUpdateAdvert(String baseTime) throws ParseException {

		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		Date baseDate= df.parse(baseTime);
		
		// 7*24*3600*1000 is 604,800,000 ms, which still fits in an int. A difference of exactly
		// seven days returns false. A baseTime in the future gives a negative difference, which
		// also returns false.
		if(new Date().getTime()-baseDate.getTime()>7*24*3600*1000)
		{
			return true;
		}
		return false;
	}
	
	//保存到sdcard
	/**
	* @param savePath
	* @param bitmap
	* @throws IOException
	*/
	public static boolean saveBitmapToSd(String savePath, Bitmap bitmap) throws IOException {

		boolean isSaveOk = false;
		
		String sdPath=Lib.getSDCardPath();
		
		// An empty root means external storage is not mounted; nothing is written and false is
		// returned.
		if (!"".equals(sdPath)) {
			
			// savePath is appended directly to the storage root, so it should begin with a
			// separator, e.g. "/ads/A.png".
			String _file=sdPath+savePath;
			BufferedOutputStream os = null;
			try {

				File file = new File(_file);
				// 下载路径如果不存在，先创建
				int end = _file.lastIndexOf(File.separator);
				// The parent directory is everything before the last separator and is created with
				// mkdirs when missing, so nested folders in savePath need not exist beforehand.
				String _filePath = _file.substring(0, end);
				Log.i("test", _filePath);
		
				File filePath = new File(_filePath);
				if (!filePath.exists()) {
					filePath.mkdirs();
				}
				file.createNewFile();
				os = new BufferedOutputStream(new FileOutputStream(file));
				
				// The result of compress is what the method returns. PNG is lossless, so the
				// quality value 100 has no effect.
				isSaveOk=bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
				
			} finally {
				// Close errors are only logged so they do not replace the compress result;
				// exceptions from creating the file or stream still propagate after this runs.
				if (os != null) {
					try {
						os.close();
					} catch (IOException e) {
						Log.e("saveBitmapToSd", e.getMessage(), e);
					}
				}
			}
		}
		return isSaveOk;
	}
	
	/**
	 * 获取SD卡根路径
	 * 
	 * @return
	 */
	public static String getSDCardPath() {
		String sdDir = "";
		// The external storage root is returned only when its state is MEDIA_MOUNTED, otherwise
		// the empty string that saveBitmapToSd checks for.
		boolean sdCardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
		if (sdCardExist) {

			sdDir = Environment.getExternalStorageDirectory().toString();//获取根目录

		}
		return sdDir;
	}
	
	/**
	 * 获取指定文件夹内所有图片
	 * 
	 * @param path
	 * @return
	 */
	public static List<Bitmap> getDirAllBitmap(String path) {
		
		List<Bitmap> bitmapList=new ArrayList<Bitmap>();
		
		File filePath = new File(path);
		if (filePath.exists()) {
			File[] fileArray = filePath.listFiles();
		
			for (int i=0;i<fileArray.length; i++) {
				// Each file name is appended to path rather than joined, so path must end with a
				// separator. decodeFile returns null for a file it cannot decode, and that null is
				// still added.
				Bitmap tempBitmap=BitmapFactory.decodeFile(path+fileArray[i].getName());
				
				bitmapList.add(tempBitmap);
			}
		}
		
		return bitmapList;
	}
	
	/**
	 * 获取手机外部可用空间大小
	 * 
	 * @return
	 */
	public static long getSDFreeSize() {
		//取得sdcard文件路径
		File path = Environment.getExternalStorageDirectory(); 
		// Available blocks times block size gives the free bytes, floored to whole megabytes: 1000
		// blocks of 4096 bytes is 4,096,000 bytes, which gives 3 MB.
		StatFs sf = new StatFs(path.getPath()); 
		//获取单个数据块的大小(Byte)
		long blockSize = sf.getBlockSize(); 
		//空闲的数据块的数量
		long freeBlocks = sf.getAvailableBlocks();
		
		//返回单位为MB
		return (freeBlocks * blockSize)/1024 /1024; 
	}
	
	/**
	 * 格式化出历史纪录的两个值(也即主要内容)
	 * (注意,这里的key与value顺序必须一致)
	 * 
	 * @return
	 */
	public static String getHistoryShowTwoString(String key1,String value1,String key2,String value2) {
		
		// The key arguments are not used; only the values are joined, with four spaces.
		return value1+"    "+value2;
	}
	
	/**
	 * 格式化出历史纪录的三个值(只显示value值,不显示key值)
	 * 
	 * @return
	 */
	public static String getHistoryShowThreeString(String key1,String value1,String key2,String value2, String key3,String value3) {
		
		// As in the two-value form, keys are ignored and only the values are joined.
		return value1+"    "+value2+"    "+value3;
	}
	
	/**
	 * 
	 * @param key1
	 * @param value1
	 * @param key2
	 * @param value2
	 * @return
	 */
	public static String getHistoryShowTwoKeyString(String key1,String value1,String key2,String value2) {
		
		// Only the part of each value before the first "@" is shown, and a value that is exactly
		// "@" shows as empty.
		String newValue1 = "";
		if(!"@".equals(value1))
		{
			newValue1= value1.split("@")[0];
		}
		
		String newValue2 = "";
		if(!"@".equals(value2))
		{
			newValue2= value2.split("@")[0];
		}
		
		int charNum = newValue1.length() + newValue2.length();
		String shipQuery = "";		
		// When the two shown parts total more than 12 characters the keys are dropped. For example
		// "Ocean@7" and "Star" give 5 + 4 = 9 characters, so the keys stay and the result is
		// key1：Ocean  key2：Star, with full-width colons.
		if( charNum > 12){
			shipQuery = newValue1 + "    " + newValue2; 
		} else {
			shipQuery = key1+"："+newValue1+"  "+key2+"："+newValue2;
		}	
		
		return shipQuery;
	}
	
	/**
	 * 拼装所遇的KEY值和Name值
	 * @param key1
	 * @param value1
	 * @return
	 */
	public static String getHistoryShowOneString(String key1,String value1) {
		
		// An empty key1 yields value1 alone; otherwise the key and value are joined with a
		// full-width colon.
		return (!"".equals(key1))?(key1+"："+value1):(value1);
	}

	/**
	 * 验证手机格式
	 */
	public static boolean isMobileNO(String mobiles) {
		/* 
		第一位必定为1，第二位为3或5或8，其他位置的可以为0-9
		*/
		boolean flag = false;
		try{
			// Accepts exactly 11 digits that start with 13 and any digit, 15 and any digit except
			// 4, or 18 and 0 or 5 to 9. "15812345678" matches, while "15412345678" and
			// "17012345678" do not. Any exception, as from a null input, yields false.
			Pattern p = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$");
			Matcher m = p.matcher(mobiles);
			flag = m.matches();
		}catch(Exception e){
			flag = false;
		}
		return flag;
	}
	
	
	/**
	 * 计算从当前日期到结束日期的天数(含当天)
	 */
	public static long getDaySub(Date nowDate, String endDateStr){   
		long day = 0;             
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");   
		Date beginDate ;
		Date endDate;   
		 try {   
			// Formatting and reparsing nowDate drops its time of day, so both dates are midnights.
			// The +1 counts the end day itself: an end date of today gives 1, tomorrow 2 and
			// yesterday 0. A malformed endDateStr leaves the result at 0.
			beginDate = format.parse(format.format(nowDate));
			endDate= format.parse(endDateStr);
			day=(endDate.getTime()-beginDate.getTime())/(24*60*60*1000)+1;

		} catch (ParseException e) {   
			e.printStackTrace();   
		}   
		return day;   
	}
	
	
	
	/**
	 * 判断两个日期相差的天数
	 */
	public static double nDaysBetweenTwoDate(String firstStrDate,String secondStrDate){
		 SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		 
		 Date firstDate = null,secondDate=null;
		try {
			// Each string picks its own pattern: more than 12 characters means date plus time, and
			// a '/' or '-' chooses the separator. A string with neither character keeps whatever
			// pattern was set before it.
			if(firstStrDate.length()>12)
			{
				if(firstStrDate.indexOf("/") != -1)
					df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
				else if(firstStrDate.indexOf("-") != -1)
					df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				
			}
			else
			{

				if(firstStrDate.indexOf("/") != -1)
					df = new SimpleDateFormat("yyyy/MM/dd");
				else if(firstStrDate.indexOf("-") != -1)
					df = new SimpleDateFormat("yyyy-MM-dd");
			}
			firstDate = df.parse(firstStrDate);
			
		    if(secondStrDate.length()>12)
		    {
				if(secondStrDate.indexOf("/") != -1)
					df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
				else if(secondStrDate.indexOf("-") != -1)
					df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				
			}
			else
			{
				if(secondStrDate.indexOf("/") != -1)
					df = new SimpleDateFormat("yyyy/MM/dd");
				else if(secondStrDate.indexOf("-") != -1)
					df = new SimpleDateFormat("yyyy-MM-dd");
			}
		    secondDate = df.parse(secondStrDate);
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// The result is the first date minus the second in fractional days, e.g. 36 hours apart
		// gives 1.5, and it is negative when the first date is earlier.
		double nDay = Double.parseDouble(String.valueOf(((firstDate.getTime() - secondDate.getTime())*1.0/(24*60*60*1000))));
		
		return nDay;
		
	}
	
	/**
	 * 从标准时间段格式"yyyy-MM-dd HH:mm:ss"获取时间分钟段信息"HH:mm"
	 * 
	 * @param date
	 * @return
	 */
	public static String getDateMinFromFullDate(String date) {
		
		String s="";
		// Takes the part after the space and drops everything from its last colon, so "yyyy-MM-dd
		// HH:mm:ss" gives "HH:mm". Input that does not split into exactly two parts on spaces
		// returns an empty string.
		if (!"".equals(date))
		{
			String[] dateArray=date.split(" ");
			
			if (dateArray.length==2)
			{
				String minDate=dateArray[1];
				s = minDate.substring(0,minDate.lastIndexOf(":"));// 去掉秒
			}
		}
		return s;
	}
}
