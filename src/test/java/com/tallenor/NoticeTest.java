/*
 * Exercises the notice lists, port public notices, the company directory and the home screen's
 * feedback, contact, settings and about pages under Robolectric. Each test opens a screen from
 * MainActivity or directly through Screens, drives its views, and checks list data, dialogs,
 * toasts and the intents it starts. List checks read the adapter rather than the drawn rows:
 * rows() leaves out footers and cell() picks one key from a row's map. Scrolling, alert buttons
 * and letter-index touches are simulated through listeners and dispatched events, followed by a
 * looper idle or a settle so posted work and server calls finish. NoticeCalls exposes what the
 * server received, so feedback is checked on the receiving side.
 */
package com.tallenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tallenor.activity.MainActivity;
import com.tallenor.activity.TestActivity;
import com.tallenor.activity.notice.NoticePortnetMainActivity;
import com.tallenor.activity.notice.NoticeWorkMainActivity;
import com.tallenor.activity.notice.NoticeWorkMainInfoActivity;
import com.tallenor.activity.notice.PortPublicNoticeActivity;
import com.tallenor.activity.others.AboutUsActivity;
import com.tallenor.activity.others.CommunicationActivity;
import com.tallenor.activity.others.FeedBackActivity;
import com.tallenor.activity.others.SetActivity;
import com.tallenor.activity.port114.NetPort114Activity;
import com.tallenor.activity.port114.NetPort114InfoActivity;
import com.tallenor.activity.port114.NetPortNew114Activity;
import com.tallenor.activity.port114.NetPortQuery114Activity;
import com.tallenor.common.BaseActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import net.sf.json.JSONObject;

import stubs.NoticeCalls;

/** Issue 8: work and public notices, the company directory, and the home screen's smaller jobs, on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

	@Before
	public void setUp() {
		Screens.serve();
	}

	private static MainActivity home() {
		// Unlike most tests, this opens MainActivity with a null intent rather than an empty one.
		return Screens.open(MainActivity.class, null);
	}

	/** The list's rows, footer left out. */
	private static int rows(ListView list) {
		// Before the first load there is no adapter, and this returns 0. Otherwise footers are
		// subtracted, so 21 adapter items with one footer count as 20 rows.
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount();
	}

	private static Object cell(ListView list, int position, String key) {
		// Rows are maps keyed item0, item1 and so on. The cast fails if the adapter holds anything
		// else.
		return ((Map<?, ?>) list.getAdapter().getItem(position)).get(key);
	}

	/** Scrolls the list to its end and lets it stop there, then waits for the screen's call. */
	private static void scrollToEnd(BaseActivity screen, ListView list) {
		AbsListView.OnScrollListener listener = shadowOf(list).getOnScrollListener();
		int count = list.getAdapter().getCount();
		// The listener is called directly. A first visible row of 0 with a visible count equal to
		// the total puts the last row on screen.
		listener.onScroll(list, 0, count, count);
		// The idle state reports that scrolling stopped. The settle that follows waits for
		// whatever load this triggers.
		listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		Screens.settle(screen);
	}

	private static ShadowAlertDialog latestAlert() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog());
	}

	/** Presses the OK button of the latest alert (the click reaches its listener through the main looper). */
	private static void confirm() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling runs the listener work the click posted, before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void workNoticesOpenAndShare() {
		MainActivity main = home();
		// Grid position 2 opens the work notices (followed on the next line).
		Screens.tapRow((AdapterView<?>) main.findViewById(R.mainPage.gridview), 2);
		NoticeWorkMainActivity notices = Screens.follow(main, NoticeWorkMainActivity.class);
		Screens.settle(notices);
		ListView list = (ListView) notices.findViewById(R.noticework.listView);
		assertEquals(20, rows(list));
		assertEquals("1", cell(list, 0, "item1"));
		// Only the first row carries the newest mark; the others get the blank drawable.
		assertEquals(R.drawable.newestpic, cell(list, 0, "item3"));
		assertEquals(R.drawable.blank, cell(list, 1, "item3"));
		assertTrue(((String) cell(list, 0, "item2")).startsWith("DCT"));

		Screens.tapRow(list, 0);
		NoticeWorkMainInfoActivity info = Screens.follow(notices, NoticeWorkMainInfoActivity.class);
		String title = Screens.text(info, R.noticeworkinfo.title);
		// The info screen shows the same title, date and issuer as the tapped row's item2, item4
		// and item5.
		assertEquals(cell(list, 0, "item2"), title);
		assertEquals(cell(list, 0, "item4"), Screens.text(info, R.noticeworkinfo.date));
		assertEquals(cell(list, 0, "item5"), Screens.text(info, R.noticeworkinfo.issued));

		ResolveInfo target = new ResolveInfo();
		target.nonLocalizedLabel = "分享到港口群";
		target.activityInfo = new ActivityInfo();
		target.activityInfo.packageName = "com.example.chat";
		target.activityInfo.name = "com.example.chat.ShareActivity";
		target.activityInfo.applicationInfo = new ApplicationInfo();
		target.activityInfo.applicationInfo.packageName = "com.example.chat";
		Intent send = new Intent(Intent.ACTION_SEND, null).addCategory(Intent.CATEGORY_DEFAULT).setType("text/plain");
		// One ACTION_SEND text target is registered so the share dialog has exactly one entry. The
		// assertion below shows the dialog displays its label "分享到港口群" as "港口群".
		shadowOf(info.getPackageManager()).addResolveInfoForIntent(send, target);
		Screens.click(info, R.title3.homeButton);
		// The title's home button opens a popup window, and pop_layout2 in it opens the share
		// dialog.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.pop.pop_layout2).performClick();
		Dialog shareDialog = ShadowDialog.getLatestDialog();
		AdapterView<?> targets = (AdapterView<?>) shareDialog.findViewById(R.id.share_grid);
		assertEquals("港口群", ((TextView) targets.getAdapter().getView(0, null, targets).findViewById(R.id.guidance_title)).getText().toString());
		Screens.tapRow(targets, 0);
		Intent shared = shadowOf(info).getNextStartedActivity();
		assertEquals("com.example.chat.ShareActivity", shared.getComponent().getClassName());
		// The shared text is the title, a full-width colon, item6, then "发布时间:" and the date in
		// item4.
		assertEquals(title + "：" + cell(list, 0, "item6") + "发布时间:" + cell(list, 0, "item4"), shared.getStringExtra(Intent.EXTRA_TEXT));
	}

	/** The first 20, then 10 more at each end of the list (cursor = last id), until a short batch ends the tab. */
	@Test
	public void workNoticePagingAndTabEnd() {
		NoticeWorkMainActivity notices = Screens.open(NoticeWorkMainActivity.class, new Intent());
		Screens.settle(notices);
		ListView list = (ListView) notices.findViewById(R.noticework.listView);
		assertEquals(20, rows(list));
		scrollToEnd(notices, list);
		// The second page adds 10 rows. Row 20 continues the numbering as "21" and has no newest
		// mark.
		assertEquals(30, rows(list));
		assertEquals("21", cell(list, 20, "item1"));
		assertEquals(R.drawable.blank, cell(list, 20, "item3"));
		scrollToEnd(notices, list);
		// Only 2 more arrive, fewer than the 10 asked for, and that short batch ends the tab.
		assertEquals(32, rows(list));
		for (int i = 1; i < 32; i++) {
			// A strict descending comparison of the dates proves both the order and that no row
			// was loaded twice across pages.
			assertTrue("newest first, no row twice", ((String) cell(list, i - 1, "item4")).compareTo((String) cell(list, i, "item4")) > 0);
		}
		// the tab is over: the end of the list sends nothing, and the tabs keep working
		scrollToEnd(notices, list);
		assertEquals(32, rows(list));
		Screens.click(notices, R.noticework.leftButton);
		Screens.settle(notices);
		// The left tab shows its own 3 rows, whose titles start with "DICT".
		assertEquals(3, rows(list));
		assertTrue(((String) cell(list, 0, "item2")).startsWith("DICT"));
		// a first batch of 11 is not short: one more load comes back empty and ends the tab
		Screens.click(notices, R.noticework.midButton);
		Screens.settle(notices);
		assertEquals(11, rows(list));
		scrollToEnd(notices, list);
		assertEquals(11, rows(list));
		scrollToEnd(notices, list);
		Screens.click(notices, R.noticework.rightButton);
		Screens.settle(notices);
		// Returning to the right tab reloads its first page from the start, so the newest mark is
		// back on row 0.
		assertEquals(20, rows(list));
		assertEquals(R.drawable.newestpic, cell(list, 0, "item3"));
	}

	@Test
	public void portPublicNoticesListSearchAndOpen() throws Exception {
		NoticeWorkMainActivity work = Screens.open(NoticeWorkMainActivity.class, new Intent());
		Screens.settle(work);
		// Bottom menu item1 of the work notices leads to the port public notices.
		Screens.click(work, R.notice.bottomMeuItem1);
		PortPublicNoticeActivity notices = Screens.follow(work, PortPublicNoticeActivity.class);
		Screens.settle(notices);
		ListView list = (ListView) notices.findViewById(R.publicnotice.listView);
		assertEquals(6, rows(list));
		View pinned = list.getAdapter().getView(0, null, list);
		// Pinned rows show the spin icon and a red title; row 2 is not pinned, so its icon is
		// invisible.
		assertEquals(View.VISIBLE, pinned.findViewById(R.portpublicnotice.spinIcon).getVisibility());
		assertEquals(android.graphics.Color.RED, ((TextView) pinned.findViewById(R.portpublicnotice.newsTitle)).getCurrentTextColor());
		assertEquals(View.INVISIBLE, list.getAdapter().getView(2, null, list).findViewById(R.portpublicnotice.spinIcon).getVisibility());

		Screens.tapRow(list, 0);
		Intent view = shadowOf(notices).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://news.harbor.example/news/kagg/tzgg/n1036.html", view.getDataString());
		// The page at the started URL is actually fetched, and must contain the tapped notice's
		// title.
		try (InputStream page = new URL(view.getDataString()).openStream()) {
			assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("关于春节期间口岸通关服务安排的公告"));
		}

		Screens.click(notices, R.publicnotice.queryButton);
		// An empty keyword is refused with a dialog before any request.
		assertEquals("关键字不能为空", Screens.dialogMessage());
		((EditText) notices.findViewById(R.publicnotice.queryEdit)).setText(" 通关 ");
		Screens.click(notices, R.publicnotice.queryButton);
		Screens.settle(notices);
		// The keyword padded with spaces still matches two notices.
		assertEquals(2, rows(list));
		assertEquals("关于进一步简化进口货物通关手续的公告", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.portpublicnotice.newsTitle)).getText().toString());
		((EditText) notices.findViewById(R.publicnotice.queryEdit)).setText("台风");
		Screens.click(notices, R.publicnotice.queryButton);
		Screens.settle(notices);
		// A search with no match shows a dialog.
		assertEquals("暂无公告信息", Screens.dialogMessage());
	}

	/** The new mark shows up to 7 whole days after addtime (rows of 0, 2 and 7 days), not from 8 days. */
	@Test
	public void publicNoticeNewMarkFromDate() {
		PortPublicNoticeActivity notices = Screens.open(PortPublicNoticeActivity.class, new Intent());
		Screens.settle(notices);
		ListView list = (ListView) notices.findViewById(R.publicnotice.listView);
		StringBuilder marks = new StringBuilder();
		for (int i = 0; i < rows(list); i++) {
			View row = list.getAdapter().getView(i, null, list);
			marks.append(row.findViewById(R.portpublicnotice.newIcon).getVisibility() == View.VISIBLE ? "new " : "- ");
			// The displayed addtime never ends in ".0", so a trailing fraction is not shown.
			assertFalse(((TextView) row.findViewById(R.portpublicnotice.addtime)).getText().toString().endsWith(".0"));
		}
		// pinned first (2 and 20 days), then newest first: 0, 7, 8, 45 days
		assertEquals("new - new new - - ", marks.toString());
	}

	@Test
	public void companyDirectorySearchPickDetailAndCall() {
		MainActivity main = home();
		Screens.click(main, R.mainPage.date3ImageOne);
		Screens.settle(main);
		NetPortQuery114Activity query = Screens.follow(main, NetPortQuery114Activity.class);
		ListView categories = (ListView) query.findViewById(R.netportquery114.listView);
		// The category list starts with five entries.
		assertEquals(5, categories.getAdapter().getCount());

		((EditText) query.findViewById(R.netportquery114.queryEdit)).setText("物流");
		Screens.click(query, R.netportquery114.queryButton);
		Screens.settle(query);
		NetPortNew114Activity found = Screens.follow(query, NetPortNew114Activity.class);
		ListView list = (ListView) found.findViewById(R.netportnew114.listView);
		assertEquals(2, rows(list));
		((EditText) found.findViewById(R.netportnew114.queryEdit)).setText("码头");
		Screens.click(found, R.netportnew114.queryButton);
		Screens.settle(found);
		// Searching from the results screen starts a new NetPortNew114Activity, so its list is
		// read from the newly started screen. The next search still types into the old screen's
		// field.
		list = (ListView) Screens.follow(found, NetPortNew114Activity.class).findViewById(R.netportnew114.listView);
		assertEquals("金港集装箱码头有限公司", cell(list, 0, "item2"));
		((EditText) found.findViewById(R.netportnew114.queryEdit)).setText("台风");
		Screens.click(found, R.netportnew114.queryButton);
		Screens.settle(found);
		// No matching company shows a dialog instead of opening a list.
		assertEquals("没有找到相关企业", Screens.dialogMessage());

		Screens.tapRow(categories, 0);
		Screens.settle(query);
		NetPortNew114Activity carriers = Screens.follow(query, NetPortNew114Activity.class);
		list = (ListView) carriers.findViewById(R.netportnew114.listView);
		assertEquals("长兴海运（大连）有限公司", cell(list, 0, "item2"));
		assertEquals("明达船务有限公司", cell(list, 1, "item2"));
		// item3 holds the category name of each row.
		assertEquals("船公司", cell(list, 1, "item3"));
		Screens.tapRow(list, 1);
		Screens.settle(carriers);
		NetPort114InfoActivity info = Screens.follow(carriers, NetPort114InfoActivity.class);
		assertEquals("明达船务有限公司", Screens.text(info, R.netportinfo114.name));
		assertEquals("大连市中山区港湾街12号", Screens.text(info, R.netportinfo114.address));
		Screens.click(info, R.netportinfo114.doTel);
		// The phone button offers two numbers. Item 1 dials the second one with ACTION_CALL.
		assertEquals(2, latestAlert().getItems().length);
		latestAlert().clickOnItem(1);
		Intent call = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals(Uri.parse("tel:0411-82790102"), call.getData());
	}

	/** Rows sorted by first letter (polyphone 长 as C), the letter shown once a group, the letter bar jumps. */
	@Test
	public void directoryLetterIndex() {
		NetPortQuery114Activity query = Screens.open(NetPortQuery114Activity.class, new Intent().putExtra("results", "[]"));
		// An empty category list ("[]") collapses the list view to height 0.
		assertEquals(0, query.findViewById(R.netportquery114.listView).getLayoutParams().height);
		((EditText) query.findViewById(R.netportquery114.queryEdit)).setText("公司");
		Screens.click(query, R.netportquery114.queryButton);
		Screens.settle(query);
		NetPortNew114Activity companies = Screens.follow(query, NetPortNew114Activity.class);
		ListView list = (ListView) companies.findViewById(R.netportnew114.listView);
		StringBuilder letters = new StringBuilder();
		StringBuilder shown = new StringBuilder();
		for (int i = 0; i < rows(list); i++) {
			letters.append(cell(list, i, "item0"));
			shown.append(list.getAdapter().getView(i, null, list).findViewById(R.netport114newlist.item0).getVisibility() == View.VISIBLE ? "+" : "-");
		}
		// item0 is each row's first letter in sort order.
		assertEquals("CDDDHJMZ", letters.toString());
		// A letter is visible only on the first row of its group, so the second and third "D" rows
		// hide theirs.
		assertEquals("++--++++", shown.toString());
		assertEquals("东方集运货运代理（大连）有限公司", cell(list, 2, "item2"));

		View bar = companies.findViewById(R.netportnew114.listIndexView);
		assertTrue(bar.getHeight() > 0);
		touchLetter(bar, 'M');
		// The first "M" row is at position 6.
		assertEquals(6, list.getSelectedItemPosition());
		touchLetter(bar, 'D');
		assertEquals(1, list.getSelectedItemPosition());
		touchLetter(bar, 'A');
		// No row starts with "A", so the touch leaves the selection where it was.
		assertEquals(1, list.getSelectedItemPosition());
	}

	/** Presses the index bar on one letter ("#" then A-Z, evenly spaced). */
	private static void touchLetter(View bar, char letter) {
		// The bar is split into 27 equal bands, with "#" first, and the +0.5 aims at a band's
		// middle. For a height of 270, 'M' gives ('M'-'A'+1)+0.5 = 13.5, and 270*13.5/27 = 135.
		float y = bar.getHeight() * ((letter - 'A' + 1) + 0.5f) / 27;
		long now = SystemClock.uptimeMillis();
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
		// A down and an up at the same point, x 5, make one touch inside the bar.
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, y, 0));
	}

	@Test
	public void feedbackNeedsContentAndReachesTheServer() {
		MainActivity main = home();
		Screens.click(main, R.mainPage.date5ImageOne);
		FeedBackActivity feedback = Screens.follow(main, FeedBackActivity.class);
		Screens.click(feedback, R.feedback.subButton);
		// Empty content is refused before sending.
		assertEquals("请填写建议与意见！", Screens.dialogMessage());
		((EditText) feedback.findViewById(R.feedback.content)).setText("希望增加散货船动态查询");
		((EditText) feedback.findViewById(R.feedback.sourcename)).setText("王先生");
		((EditText) feedback.findViewById(R.feedback.sourcecontact)).setText("13800000000");
		Screens.click(feedback, R.feedback.subButton);
		Screens.settle(feedback);
		assertEquals("提交成功！", Screens.dialogMessage());
		// The last recorded call is this submission; the fields arrive as typed, with sourcetype
		// "0".
		JSONObject received = NoticeCalls.feedback().getJSONObject(NoticeCalls.feedback().size() - 1);
		assertEquals("希望增加散货船动态查询", received.getString("content"));
		assertEquals("王先生", received.getString("sourcename"));
		assertEquals("13800000000", received.getString("sourcecontact"));
		assertEquals("0", received.getString("sourcetype"));
	}

	@Test
	public void contactPageDialsAndCopies() {
		MainActivity main = home();
		Screens.click(main, R.mainPage.date1ImageOne);
		CommunicationActivity contact = Screens.follow(main, CommunicationActivity.class);
		contact.findViewById(R.otherscommunication.phone).performLongClick();
		latestAlert().clickOnItem(0);
		// Item 0 of the long-press menu dials the hotline.
		assertEquals(Uri.parse("tel:400-000-0000"), shadowOf(contact).getNextStartedActivity().getData());
		contact.findViewById(R.otherscommunication.copytext).performLongClick();
		latestAlert().clickOnItem(0);
		ClipboardManager clipboard = (ClipboardManager) contact.getSystemService(Context.CLIPBOARD_SERVICE);
		// The copied text is the field's text without surrounding whitespace, and a toast confirms
		// the copy.
		assertEquals(Screens.text(contact, R.otherscommunication.copytext).trim(), clipboard.getText().toString());
		assertEquals("文本已复制到粘贴板", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void settingsUpdateMarkCheckDownloadAndGuide() {
		SetActivity before = Screens.open(SetActivity.class, new Intent());
		// Settings opened before the home screen shows no update mark.
		assertEquals(View.INVISIBLE, before.findViewById(R.otherset.newnoite).getVisibility());
		MainActivity main = home();
		// The home screen's red point appears once its own update check finishes. Only after that
		// does the settings screen show the mark.
		Screens.waitFor(() -> main.findViewById(R.mainPage.redpoint).getVisibility() == View.VISIBLE);
		Screens.click(main, R.mainPage.date2ImageOne);
		SetActivity settings = Screens.follow(main, SetActivity.class);
		assertEquals(View.VISIBLE, settings.findViewById(R.otherset.newnoite).getVisibility());

		Screens.click(settings, R.otherset.checkbutton);
		Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && "软件更新".equals(String.valueOf(latestAlert().getTitle())));
		assertTrue(latestAlert().getMessage().toString().startsWith("检测到新版本"));
		confirm();
		// The progress dialog is captured right after confirming, so it can be checked after the
		// download ends.
		Dialog progress = ShadowDialog.getLatestDialog();
		Screens.waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null);
		Intent install = shadowOf(settings).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The downloaded file has the same length as the APK file in the test data, and the
		// install intent uses the APK MIME type.
		assertEquals(new File("stubs/data/files/pispapp/DalianPortnet.apk").length(), new File(install.getData().getPath()).length());
		assertEquals(100, ((ProgressBar) progress.findViewById(R.id.update_progress)).getProgress());
		assertEquals("100%", ((TextView) progress.findViewById(R.id.update_progress_text)).getText().toString());
		// Once the download finishes, the progress dialog shows 100 and "100%" and is no longer
		// showing.
		assertFalse(progress.isShowing());

		Screens.click(settings, R.otherset.guidenpage);
		Screens.follow(settings, GuidenActivity.class);
	}

	@Test
	public void aboutUsHotlineMenuAndExit() {
		MainActivity main = home();
		Screens.click(main, R.mainPage.freeCall);
		// Item 0 of the hotline menu starts ACTION_CALL to the hotline number.
		latestAlert().clickOnItem(0);
		Intent call = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals(Uri.parse("tel:400-000-0000"), call.getData());

		Screens.click(main, R.mainPage.date4ImageOne);
		AboutUsActivity about = Screens.follow(main, AboutUsActivity.class);
		assertEquals("关于我们", Screens.text(about, R.title2.textView));
		// Menu item 2 opens the settings screen, and item 3 asks for confirmation before exiting.
		shadowOf(about).clickMenuItem(2);
		Screens.follow(about, SetActivity.class);
		shadowOf(about).clickMenuItem(3);
		confirm();
		assertTrue(about.isFinishing());
		Intent exit = shadowOf(about).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), exit.getComponent().getClassName());
		// The exit finishes this screen and starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP set.
		assertTrue((exit.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		// MainActivity, brought back with the exit mark, finishes and ends the process (stopped here before the JVM goes)
		SecurityManager kept = System.getSecurityManager();
		// A one-element array lets the anonymous manager record the exit status; -1 means exit was
		// never called.
		int[] status = { -1 };
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(java.security.Permission permission) {
			}

			@Override
			public void checkExit(int code) {
				status[0] = code;
				// Throwing stops System.exit from ending the test JVM after the status is
				// recorded.
				throw new SecurityException("exit " + code);
			}
		});
		// The exit intent is passed again, so the relaunched MainActivity sees the exit mark.
		ActivityController<MainActivity> relaunched = Robolectric.buildActivity(MainActivity.class, exit).create();
		try {
			relaunched.start();
		} catch (RuntimeException expected) {
			// the exit stopped by the security manager
		} finally {
			// The previous security manager is restored even if the assertions would have failed,
			// so later tests are unaffected.
			System.setSecurityManager(kept);
		}
		// A status of 0 shows the process was asked to exit normally.
		assertEquals(0, status[0]);
		assertTrue(relaunched.get().isFinishing());
	}

	@Test
	public void screensStartedByNothingStillOpen() {
		// Each of these screens opens without any extras and still sets its title.
		assertEquals("口 岸 公 告", Screens.text(Screens.open(NoticePortnetMainActivity.class, new Intent()), R.title2.textView));
		assertEquals("港 航 114", Screens.text(Screens.open(NetPort114Activity.class, new Intent()), R.title2.textView));
		assertEquals("码头停复工", Screens.text(Screens.open(TestActivity.class, new Intent()), R.title2.textView));
	}
}
