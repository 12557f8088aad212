/*
 * Reuses the whole MyAsynctask download and callback path; only the file name differs, so the
 * temporary copy is updatefile.xml.tmp in the same folder.
 */
package com.tallenor.common.adernew;

import android.widget.ImageView;

/**
 * 下载版本升级 XML 到 SD卡/XMLFiles/updatefile.xml，其余同 MyAsynctask
 * （回调接口 UpdateAsynctask.HttpDownloadedListener 即 MyAsynctask.HttpDownloadedListener）。
 */
public class UpdateAsynctask extends MyAsynctask {

	public UpdateAsynctask(ImageView imageView, ImageCallBack imageCallBack,
			int requestId) {
		super(imageView, imageCallBack, requestId);
	}

	@Override
	protected String getFileName() {
		return "updatefile.xml";
	}
}
