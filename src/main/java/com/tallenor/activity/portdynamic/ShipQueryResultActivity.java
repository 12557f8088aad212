/*
 * Shows one ship's berthing record, passed in as a JSON string under the intent extra "results",
 * as a summary card plus a slide-in page of ship particulars. onCreate parses the JSON once, fills
 * both views and derives a berth status from the actual berth and unberth times. It also builds
 * the plain-text share message kept in shareString. The title-bar button opens a two-row popup,
 * for home or share. Share opens a bottom dialog listing every app that accepts text or image
 * sends; picking one sends shareString, or a copy of a bundled image, straight to that app's
 * activity.
 */
package com.tallenor.activity.portdynamic;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tallenor.R;
import com.tallenor.activity.MainActivity;
import com.tallenor.common.Lib;
import com.tallenor.common.PortDynamicBaseActivity;
import com.tallenor.task.CommonTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONObject;

/**
 * Relies on the base activity for the common title bar, bottom menu, home navigation and waiting
 * text; this class adds the result display and sharing.
 */
public class ShipQueryResultActivity extends PortDynamicBaseActivity {
	protected TextView titleText;
	private ImageView bottomLine;
	private LinearLayout mainInfoPage;
	private Button showBaseInfoButton, remindButton;
	private SharedPreferences publicSp;
	private String orderPhoneNum;// 订单手机号码
	private String orderCheckNum;// 订单验证码
	private String orderDate;// 订单日期
	private String returnResult;
	/**
	 * Parsed once in onCreate from the "results" extra; every text field on both pages and
	 * shareString read from it.
	 */
	private JSONObject returnJsonObject;
	/**
	 * Sent on to the order screen when the remind button is pressed.
	 */
	private String baId;// 船舶动态ID
	/**
	 * Rebuilt on every press of the title-bar button, so each press shows a fresh popup.
	 */
	private PopupWindow myPopupWindow;
	private CommonTask commonTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The share listener goes to the common title setup, which makes it the handler for the
		// title-bar button; the title string here is the same one the info page's close handler
		// puts back.
		initCommonParam(3, R.layout.ship_query_result, "查 询 结 果", null,
				fenButtonOnClickListener);
		initBottomMeu(1);
		titleText = (TextView) findViewById(R.title3.textView);
		// The three order values fall back to "" when the preference keys are absent.
		publicSp = getSharedPreferences("DaLianPortnet", Context.MODE_PRIVATE);
		orderPhoneNum = publicSp.getString("orderPhoneNum", "");
		orderCheckNum = publicSp.getString("orderCheckNum", "");
		orderDate = publicSp.getString("orderDate", "");

		mainInfoPage = (LinearLayout) findViewById(R.shipBaseInfo.mainInfoPage);
		showBaseInfoButton = (Button) findViewById(R.shipqueryresult.showBaseInfoButton);// 显示船舶基本信息按钮
		showBaseInfoButton.setOnClickListener(showInfoButtonOnClickListener);// 显示船舶基本信息click事件
		remindButton = (Button) findViewById(R.shipqueryresult.remindButton);// 提醒按钮
		returnResult = getIntent().getStringExtra("results");
		// Every later lookup uses optString with a "" default, so a missing key gives an empty
		// string rather than an exception.
		returnJsonObject = JSONObject.fromObject(returnResult);
		baId = Lib.transferNullToString(returnJsonObject.optString("baId", ""),
				null);
		((TextView) findViewById(R.shipqueryresult.shipEName))
				.setText(Lib.transferNullToString(
						returnJsonObject.optString("shipNameEn", ""), null));
		((TextView) findViewById(R.shipqueryresult.shipCName))
				.setText(Lib.transferNullToString(
						returnJsonObject.optString("shipNameCn", ""), null));
		((TextView) findViewById(R.shipqueryresult.impVoyageNo)).setText(Lib
				.transferNullToString(
						returnJsonObject.optString("impVoyageNo", ""), null));
		((TextView) findViewById(R.shipqueryresult.expVoyageNo)).setText(Lib
				.transferNullToString(
						returnJsonObject.optString("expVoyageNo", ""), null));
		TextView roundTime = (TextView) findViewById(R.shipqueryresult.roundTime);
		roundTime.setText(Lib.transferNullToString(
				returnJsonObject.optString("setInTime", ""), null));
		((TextView) findViewById(R.shipqueryresult.terminal)).setText(Lib
				.transferNullToString(
						returnJsonObject.optString("terminal", ""), null));
		((TextView) findViewById(R.shipqueryresult.estBthDt)).setText(Lib
				.transferNullToString(
						returnJsonObject.optString("estBthDt", ""), "—"));
		((TextView) findViewById(R.shipqueryresult.estUnbthDt)).setText(Lib
				.transferNullToString(
						returnJsonObject.optString("estUnbthDt", ""), "—"));
		// The berth and unberth times use "—" as the second argument, and the status checks below
		// compare against that same "—".
		String actualBthDtResult = Lib.transferNullToString(
				returnJsonObject.optString("actualBthDt", ""), "—");
		((TextView) findViewById(R.shipqueryresult.actualBthDt))
				.setText(actualBthDtResult);
		// Reminders are offered only while the actual berth time is still "—"; once the ship has
		// berthed the button is disabled and greyed, and no click listener is attached.
		if ("—".equals(actualBthDtResult)) {
			remindButton.setEnabled(true);
			remindButton.setOnClickListener(remindButtonOnClickListener);
		} else {
			remindButton.setEnabled(false);
			remindButton
					.setBackgroundResource(R.drawable.commongraybutton);
		}
		String actualUnbthDtResult = Lib.transferNullToString(
				returnJsonObject.optString("actualUnbthDt", ""), "—");
		((TextView) findViewById(R.shipqueryresult.actualUnbthDt))
				.setText(actualUnbthDtResult);
		// Starts dark green here; each branch below sets the final background and text.
		TextView statusTextView = (TextView) findViewById(R.shipqueryresult.status);
		statusTextView.setBackgroundResource(R.drawable.darkgreeninfo);
		LinearLayout anchoredLinearLayout = (LinearLayout) findViewById(R.shipqueryresult.anchored);
		// Both actual times present means the ship has already left, shown in red; for example, a
		// berth time and an unberth time both filled give "离泊".
		if (!"—".equals(actualBthDtResult) && !"—".equals(actualUnbthDtResult)) {
			anchoredLinearLayout.setBackgroundResource(R.drawable.redtitleinfo);
			((TextView) findViewById(R.shipqueryresult.terminal))
					.setBackgroundResource(R.drawable.darkredinfo);
			statusTextView.setBackgroundResource(R.drawable.darkredinfo);
			statusTextView.setText("离泊");
		} else if (!"—".equals(actualBthDtResult)
				&& "—".equals(actualUnbthDtResult)) {
			// Berthed but not yet unberthed is the one green state, for the title row, terminal
			// and status alike.
			anchoredLinearLayout
					.setBackgroundResource(R.drawable.commongreentitleinfo);
			((TextView) findViewById(R.shipqueryresult.terminal))
					.setBackgroundResource(R.drawable.darkgreeninfo);
			statusTextView.setBackgroundResource(R.drawable.darkgreeninfo);
			statusTextView.setText("已靠泊");
		} else if ("—".equals(actualBthDtResult)) {
			// No actual berth time gives the red "未靠泊" state, whatever the unberth field holds.
			anchoredLinearLayout.setBackgroundResource(R.drawable.redtitleinfo);
			((TextView) findViewById(R.shipqueryresult.terminal))
					.setBackgroundResource(R.drawable.darkredinfo);
			statusTextView.setBackgroundResource(R.drawable.darkredinfo);
			statusTextView.setText("未靠泊");
		} else {
			statusTextView.setText("暂无状态");
		}

		// The arrow on the info page closes it: the page is hidden, taps stop reaching it, it
		// animates out upwards and the result title comes back.
		bottomLine = (ImageView) findViewById(R.shipBaseInfo.shipbottomline);// 下箭头
		bottomLine.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				mainInfoPage.setVisibility(View.INVISIBLE);
				mainInfoPage.setClickable(false);
				// 动画下翻
				Animation animation = AnimationUtils.loadAnimation(
						ShipQueryResultActivity.this, R.anim.out_to_up);
				mainInfoPage.startAnimation(animation);
				titleText.setText("查 询 结 果");
			}
		});
		((TextView) findViewById(R.shipBaseInfo.shipNameEn)).setText(Lib
				.transferNullToString(
						returnJsonObject.optString("shipNameEn", ""), null));
		((TextView) findViewById(R.shipBaseInfo.shipNameCn)).setText(Lib
				.transferNullToString(
						returnJsonObject.optString("shipNameCn", ""), null));
		((TextView) findViewById(R.shipBaseInfo.impVoyageNo)).setText(Lib
				.transferNullToString(
						returnJsonObject.optString("impVoyageNo", ""), null));
		((TextView) findViewById(R.shipBaseInfo.expVoyageNo)).setText(Lib
				.transferNullToString(
						returnJsonObject.optString("expVoyageNo", ""), null));
		((TextView) findViewById(R.shipBaseInfo.vslCd)).setText(Lib
				.transferNullToString(
						returnJsonObject.optString("vslCd", ""), null));
		((TextView) findViewById(R.shipBaseInfo.shipCallSign)).setText(Lib
				.transferNullToString(
						returnJsonObject.optString("shipCallSign", ""), null));
		((TextView) findViewById(R.shipBaseInfo.mmsi)).setText(Lib
				.transferNullToString(
						returnJsonObject.optString("mmsi", ""), null));
		((TextView) findViewById(R.shipBaseInfo.shipNation))
				.setText(Lib.transferNullToString(
						returnJsonObject.optString("shipNationCN", ""), null)
						+ "   "
						+ Lib.transferNullToString(
								returnJsonObject.optString("shipNationEN", ""),
								null));
		((TextView) findViewById(R.shipBaseInfo.shipLoa)).setText(Lib
				.transferNullToString(
						returnJsonObject.optString("shipLoa", ""), null));
		((TextView) findViewById(R.shipBaseInfo.shipBeam)).setText(Lib
				.transferNullToString(
						returnJsonObject.optString("shipBeam", ""), null));
		((TextView) findViewById(R.shipBaseInfo.shipType)).setText(Lib
				.transferNullToString(
						returnJsonObject.optString("shipType", ""), null));
		((TextView) findViewById(R.shipBaseInfo.shipDwt)).setText(Lib
				.transferNullToString(
						returnJsonObject.optString("shipDwt", ""), null));
		((TextView) findViewById(R.shipBaseInfo.shipGrt)).setText(Lib
				.transferNullToString(
						returnJsonObject.optString("shipGrt", ""), null));
		((TextView) findViewById(R.shipBaseInfo.shipNrt)).setText(Lib
				.transferNullToString(
						returnJsonObject.optString("shipNrt", ""), null));
		((TextView) findViewById(R.shipBaseInfo.buildDt)).setText(Lib
				.transferNullToString(
						returnJsonObject.optString("buildDt", ""), null));

		// Uses the raw optString values, not the "—"-substituted display text, so missing times
		// show as empty in the shared text; the status is read from the view so it matches what
		// the screen shows.
		shareString = "英文船名:"
				+ returnJsonObject.optString("shipNameEn", "")
				+ "中文船名:"
				+ returnJsonObject.optString("shipNameCn", "")
				+ "集港时间:"
				+ returnJsonObject.optString("setInTime", "")
				+ "靠泊码头:"
				+ returnJsonObject.optString("terminal", "")
				+ "靠泊状态:"
				+ statusTextView.getText().toString()
				+ "计划靠泊:"
				+ returnJsonObject.optString("estBthDt", "")
				+ "计划离泊:"
				+ returnJsonObject.optString("estUnbthDt", "")
				+ "实际靠泊:"
				+ returnJsonObject.optString("actualBthDt", "")
				+ "实际离泊:"
				+ returnJsonObject.optString("actualUnbthDt", "")
				+ "——来自大连港壹港通";

		// 显示等待框
		commonTask = new CommonTask(ShipQueryResultActivity.this, true);
		// The task object is created with the activity and a true flag and is kept in a field;
		// only the waiting message is set here.
		setWaitingString("请等待...");
	}

	// 显示基本信息点击事件
	View.OnClickListener showInfoButtonOnClickListener = new Button.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Opens the particulars page over the result card and swaps the title; the
			// bottom-arrow listener in onCreate undoes each of these steps.
			mainInfoPage.setVisibility(View.VISIBLE);
			mainInfoPage.setClickable(true);
			// An empty listener makes the page consume taps, so touches on the overlay do not
			// reach the result views beneath it.
			mainInfoPage.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
				}
			});
			// 动画上翻
			Animation animation = AnimationUtils.loadAnimation(
					ShipQueryResultActivity.this, R.anim.in_from_up);
			mainInfoPage.startAnimation(animation);
			titleText.setText("船 舶 基 本 信 息");
		}
	};

	View.OnClickListener remindButtonOnClickListener = new Button.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Passes the berthing record's ID, not the whole JSON, to the order screen under the
			// same "results" key this screen reads.
			Intent jumpIntent = new Intent(ShipQueryResultActivity.this,
					ShipOrderDetailActivity.class);
			jumpIntent.putExtra("results", baId);
			startActivityForResult(jumpIntent, 1);
		}
	};

	/**
	 * The order screen's result is only logged; this screen does not change after it returns,
	 * whatever the request or result code.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("test", resultCode + "");
	}

	// 分享点击事件
	protected View.OnClickListener fenButtonOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The popup anchors to the pressed view's window, pinned to the top-right corner and
			// offset 96 pixels down.
			myPopupWindow = makePopupWindow(ShipQueryResultActivity.this);
			int[] location = new int[2];
			v.getLocationOnScreen(location);// 获取绝对坐标
			myPopupWindow.showAtLocation(v, Gravity.RIGHT | Gravity.TOP, 0, 96);
		}
	};

	/**
	 * The content has two rows, home and share, each with its own listener; the result is not
	 * shown until the caller positions it.
	 */
	private PopupWindow makePopupWindow(Context cx) {

		PopupWindow w = new PopupWindow(cx);
		View contentView = LayoutInflater.from(this).inflate(
				R.layout.popwindow, null);
		LinearLayout lay1 = (LinearLayout) contentView
				.findViewById(R.pop.pop_layout1);
		lay1.setOnClickListener(lay1OnClickListener);
		LinearLayout lay2 = (LinearLayout) contentView
				.findViewById(R.pop.pop_layout2);
		lay2.setOnClickListener(lay2OnClickListener);
		w.setContentView(contentView);
		w.setWidth((int) getResources().getDimension(R.dimen.popup_width));
		// The cast applies to the dimension before doubling, so a 48.6 px dimension gives 48 × 2 =
		// 96 px, one unit of height per row.
		w.setHeight((int) getResources().getDimension(R.dimen.popup_height) * 2);
		w.setFocusable(true);
		w.setTouchable(true);
		// Focusable together with outside-touchable lets a tap outside the popup dismiss it.
		w.setOutsideTouchable(true);
		return w;
	}

	// 首页
	protected View.OnClickListener lay1OnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Finishing after the jump removes this result screen from the back stack.
			jumpToHome(MainActivity.class);
			finish();
		}
	};
	// 分享
	protected View.OnClickListener lay2OnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			createDialog(ShipQueryResultActivity.this, R.style.common_dialog_style);
		}
	};

	private void createDialog(Context context, int style) {

		// Builds a bottom sheet dialog: the share-app grid and a cancel button.
		RelativeLayout view = (RelativeLayout) ((LayoutInflater) context
				.getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.fenpopwindow, null);
		final Dialog customDialog = new Dialog(context, style) {
			@Override
			public void onBackPressed() {
				super.onBackPressed();
			}
		};
		customDialog.setContentView(view);
		Window window = customDialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// The dialog takes 60 percent of the screen height and its full width; on a
		// 1920-pixel-tall screen that is 1152 pixels.
		params.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.6);
		params.width = getResources().getDisplayMetrics().widthPixels;
		window.setGravity(Gravity.BOTTOM);
		window.setAttributes(params);
		window.setWindowAnimations(R.style.AnimBottom);
		// The dialog is shown before the grid gets its adapter, so the grid fills while the dialog
		// is already on screen.
		customDialog.setCanceledOnTouchOutside(true);
		customDialog.show();

		GridView gv = (GridView) view.findViewById(R.id.share_grid);
		// The list mixes text-share and image-share entries, each tagged with the type that picks
		// the intent built on click.
		List<AppInfo> shareAppInfos = getShareAppList();
		GridAdapter adapter = new GridAdapter(this, shareAppInfos);
		gv.setAdapter(adapter);
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {

				// Closes the sheet before starting the chosen app, so returning to this screen
				// does not show it again.
				if (customDialog.isShowing()) {
					customDialog.dismiss();
				}

				// The entry's tag, SHARE_TEXT or SHARE_IMAGE, decides how the send intent is
				// built.
				int shareTextOrImage = ((AppInfo) adapterView.getAdapter()
						.getItem(position)).getShareTextOrImage();

				switch (shareTextOrImage) {

				case SHARE_TEXT:

					Intent intent = new Intent(android.content.Intent.ACTION_SEND);

					//非图片分享
					ComponentName comp = new ComponentName(
							((AppInfo) adapterView.getAdapter().getItem(
									position)).getAppPkgName(),
							((AppInfo) adapterView.getAdapter().getItem(
									position)).getAppLauncherClassName());

					// An explicit component skips the system chooser and opens the exact activity
					// found by the package query.
					intent.setComponent(comp);

					intent.setType("text/plain");
					intent.putExtra(Intent.EXTRA_TEXT, shareString);
					intent.putExtra(Intent.EXTRA_SUBJECT, "subject");
					// NEW_TASK makes the target app's activity start in its own task.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
					break;
				case SHARE_IMAGE:

					intent = new Intent(android.content.Intent.ACTION_SEND);

					comp = new ComponentName(
							((AppInfo) adapterView.getAdapter().getItem(
									position)).getAppPkgName(),
							((AppInfo) adapterView.getAdapter().getItem(
									position)).getAppLauncherClassName());

					intent.setComponent(comp);

					// The image is copied from assets into the share folder, since another app
					// needs a file path for the stream Uri.
					String imageName = "pda.png";

					// Does nothing when the copy already exists; any copy failure is only printed,
					// so the existence check below decides whether to attach.
					getAssetFile(imageName);
					File fileFolder = new File(getFilePath());
					if (!fileFolder.exists()) {
						fileFolder.mkdirs();
					}
					File file = new File(fileFolder, imageName);

					intent.setType("image/*");
					if (file != null && file.exists()) {
						intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
						intent.putExtra("Kdescription", shareString);// 添加描述信息
					}
					intent.putExtra(Intent.EXTRA_TEXT, shareString);
					startActivity(intent);
					break;
				}
			}
		});

		Button cancel = (Button) view.findViewById(R.id.cancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				customDialog.dismiss();
			}
		});
	}

	/**
	 * Lists the activities that accept a plain-text ACTION_SEND in the default category; the empty
	 * list made first is replaced by the query result.
	 */
	public List<ResolveInfo> getShareApps(Context context) {
		List<ResolveInfo> mApps = new ArrayList<ResolveInfo>();
		Intent intent = new Intent(Intent.ACTION_SEND, null);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setType("text/plain");// 纯文本
		PackageManager pManager = context.getPackageManager();
		mApps = pManager.queryIntentActivities(intent, 0);
		return mApps;
	}

	@SuppressLint("NewApi")
	public List<ResolveInfo> getImageShareApps(Context context) {
		List<ResolveInfo> mApps = new ArrayList<ResolveInfo>();
		Intent intent = new Intent(android.content.Intent.ACTION_SEND, null);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setType("image/*");
		PackageManager pManager = context.getPackageManager();
		mApps = pManager.queryIntentActivities(intent, 0);

		return mApps;
	}

	/**
	 * Holds one grid entry: the package and activity name used to build the explicit component,
	 * the trimmed label, the icon and the share type.
	 */
	private class AppInfo {
		public int getShareTextOrImage() {
			return shareTextOrImage;
		}

		public void setShareTextOrImage(int shareTextOrImage) {
			this.shareTextOrImage = shareTextOrImage;
		}

		/**
		 * Holds SHARE_TEXT or SHARE_IMAGE; the item click switch reads it to choose the intent.
		 */
		int shareTextOrImage;
		private String appPkgName;
		private String appLauncherClassName;
		private String appName;
		private Drawable appIcon;

		public String getAppPkgName() {
			return appPkgName;
		}

		public void setAppPkgName(String appPkgName) {
			this.appPkgName = appPkgName;
		}

		public String getAppLauncherClassName() {
			return appLauncherClassName;
		}

		public void setAppLauncherClassName(String appLauncherClassName) {
			this.appLauncherClassName = appLauncherClassName;
		}

		public String getAppName() {
			return appName;
		}

		public void setAppName(String appName) {
			this.appName = appName;
		}

		public Drawable getAppIcon() {
			return appIcon;
		}

		public void setAppIcon(Drawable appIcon) {
			this.appIcon = appIcon;
		}

	}
	
	/**
	 * Text targets come first; an image target is added only when its trimmed label matches no
	 * entry already listed, so an app that takes both appears once, as a text share. Null is
	 * returned if either query gives null.
	 */
	private List<AppInfo> getShareAppList() {
		List<AppInfo> shareAppInfos = new ArrayList<AppInfo>();

		// Reset for each image target before the inner search.
		boolean hasFindInfo = false;
		PackageManager packageManager = getPackageManager();
		List<ResolveInfo> textInfos = getShareApps(ShipQueryResultActivity.this);

		if (textInfos != null) {
			for (ResolveInfo resolveInfo : textInfos) {

				AppInfo appInfo = new AppInfo();

				appInfo.setAppPkgName(resolveInfo.activityInfo.packageName);
				appInfo.setAppLauncherClassName(resolveInfo.activityInfo.name);

				String appName = resolveInfo.loadLabel(packageManager)
						.toString();

				appInfo.setAppName(modifyAppName(appName));

				appInfo.setAppIcon(resolveInfo.loadIcon(packageManager));

				appInfo.setShareTextOrImage(SHARE_TEXT);

				shareAppInfos.add(appInfo);

			}

			List<ResolveInfo> imageInfos = getImageShareApps(ShipQueryResultActivity.this);

			if (imageInfos != null) {
				for (ResolveInfo resolveInfo : imageInfos) {

					// 判断是否获取过
					hasFindInfo = false;
					// Matches by trimmed label, not package, so two different apps whose labels
					// trim to the same text end up as one entry.
					for (AppInfo appInfo : shareAppInfos) {

						String appName = resolveInfo.loadLabel(packageManager)
								.toString();

						if (appInfo.getAppName()
								.equals(modifyAppName(appName))) {
							hasFindInfo = true;
							break;
						}

					}

					// An unmatched image target becomes an image-share entry pointing at its own
					// activity.
					if (!hasFindInfo) {
						AppInfo appInfo = new AppInfo();

						appInfo.setAppPkgName(resolveInfo.activityInfo.packageName);
						appInfo.setAppLauncherClassName(resolveInfo.activityInfo.name);

						String appName = resolveInfo.loadLabel(packageManager)
								.toString();

						appInfo.setAppName(modifyAppName(appName));

						appInfo.setAppIcon(resolveInfo.loadIcon(packageManager));

						appInfo.setShareTextOrImage(SHARE_IMAGE);

						shareAppInfos.add(appInfo);
					}
				}
			} else
				return null;
		} else
			return null;

		return shareAppInfos;
	}
	
	/**
	 * Removes everything up to and including each listed three-character marker in turn, hence the
	 * + 3; for example, "A发送到B" becomes "B". Later markers apply to the already-trimmed result.
	 */
	private String modifyAppName(String appName){
		//分享到    以‘分享到‘以前的内容去掉
		if(appName.contains("分享到"))
			appName = appName.substring(appName.indexOf("分享到") + 3);
		
		if(appName.contains("分享给"))
			appName = appName.substring(appName.indexOf("分享给") + 3);
		
		if(appName.contains("发送到"))
			appName = appName.substring(appName.indexOf("发送到") + 3);
		
		if(appName.contains("保存到"))
			appName = appName.substring(appName.indexOf("保存到") + 3);
		
		if(appName.contains("发送给"))
			appName = appName.substring(appName.indexOf("发送给") + 3);
		
		// A label with no marker comes back unchanged.
		return appName;
	}
	
	// 分享类型
	private final int SHARE_TEXT = 0;
	/**
	 * Final fields set to constants, so they can serve as the case labels in the item click
	 * switch.
	 */
	private final int SHARE_IMAGE = 1;
	
	/**
	 * Feeds the share grid one cell per entry, showing icon and label; the position is also the
	 * item ID.
	 */
	public class GridAdapter extends BaseAdapter {
		private Context mContext;
		/**
		 * Shares the caller's list; getCount calls size() on it, so the list must not be null.
		 */
		List<AppInfo> mShareAppInfos;
		
		public GridAdapter(Context context,List<AppInfo> shareAppInfos) {
			this.mContext = context;
			this.mShareAppInfos = shareAppInfos;
		}
		@Override
		public int getCount() {
			return mShareAppInfos.size();
		}
		@Override
		public Object getItem(int position) {
			return mShareAppInfos.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater layoutinflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflates a cell only when none is recycled; a reused cell is overwritten with this
			// position's icon and label.
			if (convertView == null) {
				convertView = layoutinflater.inflate(R.layout.share_item, parent,false);
			}
			ImageView imB = (ImageView) convertView.findViewById(R.id.guidance_icon);
			TextView tv = (TextView) convertView.findViewById(R.id.guidance_title);
			// The icon is set as the view background rather than its image.
			imB.setBackgroundDrawable(mShareAppInfos.get(position).getAppIcon());
			tv.setText(mShareAppInfos.get(position).getAppName());
			return convertView;
		}
	}
	
	// 从asset获取图片 
	public static final String SHARE_FILE_PATH = "/ShareFile/";
	/**
	 * Fallback base folder, used when external storage is not mounted or its check throws.
	 */
	public static final String PHONE_PATH = "/data/data/com.tallenor";
	
	/**
	 * The asset is copied only when the target file does not exist yet. A changed asset never
	 * replaces an earlier copy. Failures are only printed, and the caller then checks whether the
	 * file exists; a copy that fails partway is deleted, so the next share copies it again.
	 */
	private void getAssetFile(String filename) {
		AssetManager assetManager = getAssets();
		try (InputStream inputStream = assetManager.open(filename)) {
			File dirFile = new File(getFilePath());
			if (!dirFile.exists()) {
				dirFile.mkdirs();
			}
			File file = new File(new File(getFilePath()), filename);
			if (!file.exists()) {
				file.createNewFile();

				// Copies in 1024-byte chunks; the loop ends on the first read that returns zero or
				// less.
				byte[] temp = new byte[1024];
				int i = 0;
				try (FileOutputStream fos = new FileOutputStream(file)) {
					while ((i = inputStream.read(temp)) > 0) {
						fos.write(temp, 0, i);
					}
				} catch (IOException e) {
					file.delete();
					throw e;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();

		}
	}

	/**
	 * Picks the external storage root when it is mounted, else the fixed app folder, and appends
	 * the share subfolder.
	 */
	private String getFilePath() {
		String file_path;
		try {
			if (checkSDCard()) {
				file_path = Environment.getExternalStorageDirectory()
						+ SHARE_FILE_PATH;
			} else {
				file_path = PHONE_PATH + SHARE_FILE_PATH;
			}
		} catch (Exception e) {
			// Any exception from the storage check gives the same fallback as unmounted storage.
			file_path =PHONE_PATH + SHARE_FILE_PATH;
		}
		return file_path;
	}

	/**
	 * True only when the external storage state is exactly MEDIA_MOUNTED.
	 */
	public static boolean checkSDCard(){
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}
	
	/**
	 * Set once in onCreate; read by both the text and the image share intents.
	 */
	private String shareString;//分享的字符内容
}
