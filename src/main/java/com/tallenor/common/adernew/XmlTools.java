/*
 * Two static helpers with no shared state: one names the weekday of a date string, the other
 * checks connectivity.
 */
package com.tallenor.common.adernew;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 广告/升级 XML 相关的小工具
 */
public class XmlTools {

	/**
	 * Indexed by Calendar.DAY_OF_WEEK minus one, so Sunday comes first.
	 */
	private static final String[] WEEK = { "日", "一", "二", "三", "四", "五", "六" };

	/**
	 * 取日期是星期几
	 * 
	 * @param date 日期，"yyyyMMdd" 或 "yyyy-MM-dd"
	 * @return "一".."六"、"日"；日期无法解析时返回 ""
	 */
	public static String getWeek(String date) {
		if (date == null) {
			return "";
		}
		// A new formatter is made on each call because SimpleDateFormat isn't thread-safe;
		// non-lenient parsing rejects a month of 13 instead of rolling it over.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		format.setLenient(false);
		Calendar calendar = Calendar.getInstance();
		try {
			calendar.setTime(format.parse(date.replaceAll("[^0-9]", "")));
		} catch (ParseException e) {
			e.printStackTrace();
			return "";
		}
		// Tuesday gives DAY_OF_WEEK 3, which is index 2, "二".
		return WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1];
	}

	/**
	 * 判断有无网络连接
	 */
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager == null) {
			return false;
		}
		// Null when there is no active network, and that counts as not connected.
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
