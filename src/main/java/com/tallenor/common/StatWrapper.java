package com.tallenor.common;

import android.app.Activity;

/**
 * 页面统计：各界面 onPause/onResume 时记录页面停留。这里不接入任何统计服务，两个方法什么都不做。
 */
public class StatWrapper {

	public static void onPause(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}
}
