/*
 * Fetches one URL off the UI thread into a .tmp file in XMLFiles and moves it over the target only
 * after a full HTTP 200 body. It then hands the target path to the listener on the UI thread.
 * Subclasses change only getFileName.
 */
package com.tallenor.common.adernew;

import android.os.AsyncTask;
import android.os.Environment;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载广告配置 XML 到 SD卡/XMLFiles/xmlfile.xml。
 * 用法：execute(url, typeId)，完成后在 UI 线程回调 onDownloaded(文件路径, requestId)。
 * 下载失败时旧文件保持不变（不存在就仍不存在），同样回调该路径，由调用方读取时处理。
 */
public class MyAsynctask extends AsyncTask<Object, Integer, String> {

	/**
	 * 下载完成回调，result 为本地文件路径
	 */
	public interface HttpDownloadedListener {
		void onDownloaded(String result, int requestId);
	}

	/**
	 * Returned unchanged in onDownloaded, so one listener can tell several tasks apart.
	 */
	private int requestId;
	private HttpDownloadedListener mDownloadedListener;

	/**
	 * @param imageView 调用方都传 null（只下载文件，不显示图片）
	 * @param imageCallBack 调用方都传 null
	 * @param requestId 回调时原样带回
	 */
	public MyAsynctask(ImageView imageView, ImageCallBack imageCallBack,
			int requestId) {
		this.requestId = requestId;
	}

	public void setOnHttpDownloadedListener(
			HttpDownloadedListener mDownloadedListener) {
		this.mDownloadedListener = mDownloadedListener;
	}

	/**
	 * 保存的文件名（在 SD卡/XMLFiles 下）
	 */
	protected String getFileName() {
		return "xmlfile.xml";
	}

	/**
	 * params[0]：下载地址；params[1]：typeId（只有 1，XML 文件）
	 */
	@Override
	protected String doInBackground(Object... params) {
		File dir = new File(Environment.getExternalStorageDirectory().getPath()
				+ "/XMLFiles");
		File file = new File(dir, getFileName());
		// The separate .tmp name keeps the existing file whole and readable while the new copy is
		// still arriving.
		File tempFile = new File(dir, getFileName() + ".tmp");
		HttpURLConnection conn = null;
		InputStream in = null;
		OutputStream out = null;
		try {
			dir.mkdirs();
			conn = (HttpURLConnection) new URL((String) params[0])
					.openConnection();
			// Allows 10 s to connect and 20 s between reads; a timeout throws, is caught below,
			// and leaves the old file in place.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				in = conn.getInputStream();
				out = new FileOutputStream(tempFile);
				byte[] buffer = new byte[4096];
				int len;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}
				// Closed before the rename so every byte is on disk; setting out to null stops the
				// finally block from closing it a second time.
				out.close();
				out = null;
				// 下载完整后再替换旧文件
				file.delete();
				tempFile.renameTo(file);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (conn != null) {
				conn.disconnect();
			}
			// Removes a partial download after any failure; after a successful rename there is no
			// temp file left, so this does nothing.
			tempFile.delete();
		}
		return file.getPath();
	}

	@Override
	protected void onPostExecute(String result) {
		// A listener set after the task has finished is never called, so set it before execute.
		if (mDownloadedListener != null) {
			mDownloadedListener.onDownloaded(result, requestId);
		}
	}
}
