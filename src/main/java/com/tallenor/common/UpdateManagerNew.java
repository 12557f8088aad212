/*
 * Checks a remote version file, offers an update, then downloads and launches the install package,
 * keeping all dialog widgets in one shared instance. checkAppUpdate starts the version download,
 * and its callback reads the cached file and may call showNoticeDialog. Accepting opens
 * showDownloadDialog, which starts a DownloadApkThread. The thread reports progress, completion or
 * failure as messages to mHandler on the main looper, and only mHandler touches the views.
 */
package com.tallenor.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.tallenor.R;
import com.tallenor.common.adernew.UpdateAsynctask;
import com.tallenor.common.adernew.XmlTools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * 软件升级（单例）：下载并解析服务器上的版本升级 XML（codeversion、name、url，见 ParseXmlService），
 * codeversion 大于本机 versionCode 时提示更新（显示当前网络类型和安装包大小），
 * 确认后带进度条下载安装包到 SD卡/download/，下载完成后调起系统安装界面。
 */
public class UpdateManagerNew {

	private static final String VERSION_XML_URL = "http://updates.example/pispapp/version.xml";
	/* 下载中 */
	private static final int DOWNLOAD = 1;
	/* 下载完成 */
	private static final int DOWNLOAD_FINISH = 2;
	/* 下载失败 */
	private static final int DOWNLOAD_FAIL = 3;

	/**
	 * There is a single shared instance, so the progress views and downloadThread below belong to
	 * whichever download was started last.
	 */
	private static UpdateManagerNew updateManager;

	/* 当前网络类型，如 "WIFI网络" */
	private String nettype;
	/* 安装包大小，如 "3.25M"，未知时为 null */
	private volatile String apkSize;
	private Dialog mDownloadDialog;
	private ProgressBar mProgress;
	private TextView mProgressText;
	private TextView mProgressCountText;
	/**
	 * The handler still accepts messages only from this thread. Replacing it means messages from
	 * an older download are dropped.
	 */
	private DownloadApkThread downloadThread;

	private Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// Every message carries its sending thread in obj; the staleness check and the finish
			// and fail cases all rely on it.
			DownloadApkThread thread = (DownloadApkThread) msg.obj;
			if (thread != downloadThread) {
				return;
			}
			switch (msg.what) {
			case DOWNLOAD:
				if (msg.arg2 > 0) {
					// arg1 is the bytes received and arg2 the reported length, which is not
					// positive when unknown. For example, 524288 of 2097152 gives 25%; the long
					// arithmetic keeps count * 100 from overflowing.
					int progress = (int) (msg.arg1 * 100L / msg.arg2);
					mProgress.setProgress(progress);
					mProgressText.setText(progress + "%");
					mProgressCountText.setText(formatSize(msg.arg1) + "/"
							+ formatSize(msg.arg2));
				} else {
					// When the length is unknown, only the received size is shown and the bar is
					// left unchanged.
					mProgressCountText.setText(formatSize(msg.arg1));
				}
				break;
			case DOWNLOAD_FINISH:
				dismissDownloadDialog();
				// The thread's own context and file are used, not the current dialog's.
				installApk(thread.context, thread.apkFile);
				break;
			case DOWNLOAD_FAIL:
				dismissDownloadDialog();
				Toast.makeText(thread.context, "下载失败，请重试", Toast.LENGTH_SHORT)
						.show();
				break;
			}
		}
	};

	private UpdateManagerNew() {
	}

	/**
	 * Creation is synchronized and lazy, so concurrent first calls still share one instance.
	 */
	public static synchronized UpdateManagerNew getUpdateManager() {
		if (updateManager == null) {
			updateManager = new UpdateManagerNew();
		}
		return updateManager;
	}

	/**
	 * 设置提示框中显示的网络类型（可以为 null）
	 */
	public void setNettype(String nettype) {
		this.nettype = nettype;
	}

	/**
	 * 返回已知的安装包大小（如 "3.25M"，未知时返回 null），
	 * 并在后台按本地缓存的版本升级 XML 中的 url 重新查询大小
	 */
	public String getApkSize(Context context) {
		// The size is looked up from the url in the cached file, so an earlier check must have
		// written that file.
		final HashMap<String, String> hashMap = UpdateManager.readUpdateXml();
		if (hashMap != null && hashMap.get("url") != null
				&& XmlTools.isNetworkConnected(context)) {
			new Thread() {
				@Override
				public void run() {
					HttpURLConnection conn = null;
					try {
						conn = (HttpURLConnection) new URL(hashMap.get("url"))
								.openConnection();
						// HEAD fetches only headers, so the content length is read without
						// downloading the package.
						conn.setRequestMethod("HEAD");
						conn.setConnectTimeout(10000);
						conn.setReadTimeout(20000);
						int length = conn.getContentLength();
						if (conn.getResponseCode() == HttpURLConnection.HTTP_OK
								&& length > 0) {
							apkSize = formatSize(length);
						}
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						if (conn != null) {
							conn.disconnect();
						}
					}
				}
			}.start();
		}
		// Returns at once with the value from any earlier lookup. The request just started can
		// only affect later calls and the notice dialog.
		return apkSize;
	}

	/**
	 * 检查软件是否有新版本，有则提示更新
	 * 
	 * @param isShowNoUpdate 为 true 时，没有新版本（或检查失败）也提示
	 */
	public void checkAppUpdate(final Context context, final boolean isShowNoUpdate) {
		// Without a network, only an explicit check reports anything; a silent check just returns.
		if (!XmlTools.isNetworkConnected(context)) {
			if (isShowNoUpdate) {
				Toast.makeText(context, "无网络链接！", Toast.LENGTH_SHORT).show();
			}
			return;
		}
		UpdateAsynctask task = new UpdateAsynctask(null, null, 1);
		task.setOnHttpDownloadedListener(new UpdateAsynctask.HttpDownloadedListener() {
			@Override
			public void onDownloaded(String result, int requestId) {
				// The callback arrives later, so it stops if the activity has started finishing,
				// before any toast or dialog is shown.
				if (context instanceof Activity
						&& ((Activity) context).isFinishing()) {
					return;
				}
				// result 即本地缓存文件 SD卡/XMLFiles/updatefile.xml（下载失败时为旧文件或不存在）
				HashMap<String, String> hashMap = UpdateManager.readUpdateXml();
				// A negative value means the cached file is missing, or its codeversion is absent
				// or not a number.
				int serviceCode = UpdateManager.codeVersion(hashMap);
				if (serviceCode < 0) {
					if (isShowNoUpdate) {
						Toast.makeText(context, "网络错误，请重试", Toast.LENGTH_SHORT).show();
					}
				} else if (serviceCode > UpdateManager.getVersionCode(context)
						&& hashMap.get("url") != null) {
					showNoticeDialog(context, hashMap);
				} else if (isShowNoUpdate) {
					Toast.makeText(context, R.string.soft_update_no,
							Toast.LENGTH_SHORT).show();
				}
			}
		});
		task.execute(VERSION_XML_URL, 1);
	}

	/**
	 * 提示有新版本
	 */
	private void showNoticeDialog(final Context context,
			final HashMap<String, String> hashMap) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.soft_update_title);
		// nettype and apkSize are read at this moment, so a size lookup that finishes later does
		// not change an open dialog.
		builder.setMessage(context.getString(R.string.soft_update_info,
				nettype == null ? "未知" : nettype,
				apkSize == null ? "未知" : apkSize));
		builder.setPositiveButton(R.string.soft_update_updatebtn,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						showDownloadDialog(context, hashMap);
					}
				});
		builder.setNegativeButton(R.string.soft_update_later,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

	/**
	 * 显示下载进度框并开始下载安装包
	 */
	private void showDownloadDialog(Context context,
			HashMap<String, String> hashMap) {
		View v = LayoutInflater.from(context).inflate(
				R.layout.softupdate_progress, null);
		mProgress = (ProgressBar) v.findViewById(R.id.update_progress);
		mProgressText = (TextView) v.findViewById(R.id.update_progress_text);
		mProgressCountText = (TextView) v.findViewById(R.id.progressCount_text);

		// A missing or empty name falls back to a fixed package name, and ".apk" is appended
		// unless it is already there; for example, "PortApp" becomes "PortApp.apk".
		String name = hashMap.get("name");
		if (name == null || name.length() == 0) {
			name = "DalianPortnet";
		}
		final DownloadApkThread thread = new DownloadApkThread(context,
				hashMap.get("url"), name.endsWith(".apk") ? name : name + ".apk");

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.soft_updating);
		builder.setView(v);
		builder.setNegativeButton(R.string.soft_update_cancel,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Cancelling only sets the flag. The thread stops after its current read,
						// deletes the partial file and sends no message.
						thread.cancelled = true;
					}
				});
		mDownloadDialog = builder.create();
		// The dialog is not cancelable, so Back cannot hide it while the download runs; the cancel
		// button is the only way out.
		mDownloadDialog.setCancelable(false);
		mDownloadDialog.show();
		// Assigned before start, so the handler accepts the thread's first progress message.
		downloadThread = thread;
		thread.start();
	}

	private void dismissDownloadDialog() {
		try {
			mDownloadDialog.dismiss();
		} catch (IllegalArgumentException e) {
			// 界面已关闭
			e.printStackTrace();
		}
	}

	/**
	 * 安装下载好的安装包
	 */
	private void installApk(Context context, File apkFile) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apkFile),
				"application/vnd.android.package-archive");
		// NEW_TASK is needed because the stored context may not be an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static String formatSize(long size) {
		// Divides by 1048576 and keeps two decimals; for example, 3407872 bytes gives "3.25M".
		return String.format("%.2fM", size / 1048576f);
	}

	/**
	 * 下载安装包的线程
	 */
	private class DownloadApkThread extends Thread {

		private Context context;
		private String url;
		private File apkFile;
		private volatile boolean cancelled = false;

		DownloadApkThread(Context context, String url, String fileName) {
			this.context = context;
			this.url = url;
			// The package always goes into the download directory under external storage with the
			// given name, overwriting any earlier file of that name.
			this.apkFile = new File(Environment.getExternalStorageDirectory()
					.getPath() + "/download", fileName);
		}

		@Override
		public void run() {
			HttpURLConnection conn = null;
			InputStream in = null;
			FileOutputStream out = null;
			boolean finished = false;
			try {
				// The directory is created first. If opening or writing fails after this, the
				// exception path leaves finished false.
				apkFile.getParentFile().mkdirs();
				conn = (HttpURLConnection) new URL(url).openConnection();
				conn.setConnectTimeout(10000);
				conn.setReadTimeout(20000);
				// Any status other than 200 is turned into an exception so that it takes the
				// failure path below.
				if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
					throw new IOException("HTTP " + conn.getResponseCode());
				}
				// The length is -1 when the server gives none, which switches progress messages to
				// the size-only form.
				int total = conn.getContentLength();
				in = conn.getInputStream();
				out = new FileOutputStream(apkFile);
				byte[] buffer = new byte[4096];
				int count = 0;
				int lastStep = -1;
				int len;
				while (!cancelled && (len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
					count += len;
					// 每 1% （大小未知时每 64K）更新一次进度
					int step = total > 0 ? (int) (count * 100L / total) : count >> 16;
					if (step != lastStep) {
						lastStep = step;
						mHandler.obtainMessage(DOWNLOAD, count, total, this)
								.sendToTarget();
					}
				}
				// A cancel that arrives after the last read still counts as unfinished, so the
				// file is deleted.
				finished = !cancelled;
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
			}
			// Messages are sent only after the streams are closed, so the file is complete when
			// the handler launches the installer.
			if (finished) {
				mHandler.obtainMessage(DOWNLOAD_FINISH, this).sendToTarget();
			} else {
				apkFile.delete();
				if (!cancelled) {
					mHandler.obtainMessage(DOWNLOAD_FAIL, this).sendToTarget();
				}
			}
		}
	}
}
