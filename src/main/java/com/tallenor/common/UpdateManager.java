/*
 * Decides whether a newer version exists by comparing the cached update XML with the installed
 * version code. readUpdateXml loads and parses the file, codeVersion extracts the number, and
 * getVersionCode reads the package. UpdateManagerNew reuses all three static helpers.
 */
package com.tallenor.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;

/**
 * 根据本地缓存的版本升级 XML（SD卡/XMLFiles/updatefile.xml）判断有无新版本
 */
public class UpdateManager {

	private Context mContext;

	public UpdateManager(Context context) {
		this.mContext = context;
	}

	/**
	 * 缓存 XML 中的 codeversion 大于本机 versionCode 时返回 true；
	 * 没有缓存文件或无法解析时返回 false
	 */
	public boolean isUpdate() {
		// A missing or unreadable file gives -1, which never exceeds a version code of 0 or more.
		// For example, codeversion 2 against versionCode 1 gives true.
		return codeVersion(readUpdateXml()) > getVersionCode(mContext);
	}

	/**
	 * 版本升级 XML 中的 codeversion；没有或无法解析时返回 -1
	 */
	static int codeVersion(HashMap<String, String> hashMap) {
		if (hashMap == null || hashMap.get("codeversion") == null) {
			return -1;
		}
		try {
			return Integer.parseInt(hashMap.get("codeversion").trim());
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return -1;
		}
	}

	/**
	 * 解析本地缓存的版本升级 XML，没有文件或解析失败时返回 null
	 */
	static HashMap<String, String> readUpdateXml() {
		File xFile = new File(Environment.getExternalStorageDirectory()
				.getPath() + "/XMLFiles" + "/updatefile.xml");
		if (!xFile.exists()) {
			return null;
		}
		try {
			return new ParseXmlService().parseXml(new FileInputStream(xFile));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 本机软件版本号（AndroidManifest.xml 的 android:versionCode）
	 */
	static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// Returning 0 when the lookup fails makes any cached codeversion of 1 or more count as
			// newer.
			return 0;
		}
	}
}
