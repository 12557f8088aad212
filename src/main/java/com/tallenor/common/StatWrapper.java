/*
 * Both static hooks take an activity and return at once, so calling them has no effect.
 */
package com.tallenor.common;

import android.app.Activity;

/**
 * 页面统计的占位类：代替一个不在本工程中的第三方统计分析服务的页面统计接口
 * （onPause/onResume 时记录页面停留）。这里不接入任何统计服务，两个方法什么都不做。
 */
public class StatWrapper {

	public static void onPause(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}
}
