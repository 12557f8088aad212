/*
 * Drives the import and export container screens of bottom tabs 2 and 3 through the server answers
 * that Screens.serve provides, checking what each screen shows and where it leads. Most tests open
 * a query screen, type a number, press a button, let the work settle, and then follow the started
 * activity to the result, list or dialog. Helpers such as text, cell and background read shown
 * values back out of views. The last three tests skip the query step: they hand hand-made JSON to
 * the result screens under the "results" extra, which pins down the label and colour rules on
 * their own.
 */
package com.tallenor;

import static com.tallenor.Screens.click;
import static com.tallenor.Screens.dialogMessage;
import static com.tallenor.Screens.follow;
import static com.tallenor.Screens.open;
import static com.tallenor.Screens.settle;
import static com.tallenor.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tallenor.activity.myorder.MyOrderDetailActivity;
import com.tallenor.activity.myorder.MyOrderQueryActivity;
import com.tallenor.activity.portdynamic.ContainerInDCTLOrderDetailActivity;
import com.tallenor.activity.portdynamic.ContainerInFenBoResultActivity;
import com.tallenor.activity.portdynamic.ContainerInInfoActivity;
import com.tallenor.activity.portdynamic.ContainerInQueryActivity;
import com.tallenor.activity.portdynamic.ContainerInResult2Activity;
import com.tallenor.activity.portdynamic.ContainerInResultActivity;
import com.tallenor.activity.portdynamic.ContainerInYiDuOrderDetailActivity;
import com.tallenor.activity.portdynamic.ContainerOutInfoActivity;
import com.tallenor.activity.portdynamic.ContainerOutQueryActivity;
import com.tallenor.activity.portdynamic.ContainerOutResult2Activity;
import com.tallenor.activity.portdynamic.ContainerOutResultActivity;
import com.tallenor.dialog.MyOrderTipDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import net.sf.json.JSONArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import stubs.ContainerCalls;
import stubs.Orders;

/** Issue 5: the container screens of the port-dynamic tabs 2 and 3, on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ContainerTest {

	/**
	 * Runs before every test, so each test's screens find the server answers they query, whatever
	 * earlier tests did.
	 */
	@Before
	public void setUp() {
		Screens.serve();
	}

	/** The import query screen as bottom tab 2 opens it. */
	private static ContainerInQueryActivity importQuery() {
		// The intent carries no extras, so the screen starts in its default bill-number mode with
		// nothing filled in.
		return open(ContainerInQueryActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				ContainerInQueryActivity.class));
	}

	/** Leaving either query screen ends its gallery loop thread and Timer. */
	@Test
	public void galleriesEndWithScreens() throws InterruptedException {
		// Both query screens are checked in one test because each starts its own gallery thread
		// and Timer when it opens.
		Screens.leaveGallery(importQuery());
		Screens.leaveGallery(open(ContainerOutQueryActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ContainerOutQueryActivity.class)));
	}

	/** Types a number into the query screen's field and presses the button. */
	private static void query(Activity screen, int field, int button, String number) {
		((EditText) screen.findViewById(field)).setText(number);
		// The settle step must come after the click: the query answers asynchronously, and follow
		// or dialogMessage would otherwise look before the result screen or dialog exists.
		click(screen, button);
		settle(screen);
	}

	private static Intent withResults(Class<?> type, String results) {
		// Opening a result screen with this intent skips the query screen, so a test can feed any
		// JSON, or a bare number, straight to that screen.
		return new Intent(RuntimeEnvironment.getApplication(), type).putExtra("results", results);
	}

	/** The drawable resource a view's background was made from. */
	private static int background(Activity screen, int id) {
		// Colours are checked through the drawable resource the background was built from, not
		// through pixels, so the expected values are R.drawable ids.
		return shadowOf(screen.findViewById(id).getBackground()).getCreatedFromResId();
	}

	/** The text of view id in row i of a list. */
	private static String cell(ListView list, int i, int id) {
		// The row is built fresh with a null convertView, so each call inflates and binds a new
		// row and never reads a recycled one.
		return ((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString();
	}

	@Test
	public void importByBillShowsTheBillItsSenderAndItsContainers() {
		ContainerInQueryActivity inQuery = importQuery();
		// The number is typed in lower case and comes back upper case on the result screen
		// ("cosu…" shows as "COSU…"), so the query screen upper-cases input before it sends it.
		query(inQuery, R.boxinquery.boxNum, R.boxinquery.searchButton, "cosu6301234560");
		ContainerInResultActivity result = follow(inQuery, ContainerInResultActivity.class);
		assertEquals("COSU6301234560", text(result, R.boxinresult.billN));
		assertEquals("大连集装箱码头(DCT)", text(result, R.boxinresult.terminal));
		assertEquals("2025-03-02 10:15", text(result, R.boxinresult.sendDt));
		assertEquals("已放行", text(result, R.boxinresult.releaseFlag1));
		assertEquals("已放行", text(result, R.boxinresult.releaseFlag2));
		assertEquals("COSCO SHIPPING ARIES", text(result, R.boxinresult.mnftShipName));

		// The sender frame shows a short name only; tapping it opens a dialog with the full name,
		// and settle lets that dialog appear before it is read.
		click(result, R.boxinresult.sendOrgFrameLayout);
		settle(result);
		assertEquals("中远海运集装箱运输有限公司大连分公司", dialogMessage());

		// The result screen's own search button opens the container list, and the title counts the
		// containers the bill holds.
		click(result, R.boxinresult.searchButton);
		ContainerInInfoActivity info = follow(result, ContainerInInfoActivity.class);
		assertEquals("集装箱详情（3个集装箱）", text(info, R.boxininfo.titleName));
		ListView list = (ListView) info.findViewById(R.boxininfo.listView);
		// Row 1 is the second container of the bill; the item2 and item3 ids come from the export
		// list layout, which this screen also uses for its rows.
		assertEquals("TGHU8876541", cell(list, 1, R.containeroutlist.item2));
		assertEquals("2025-03-07 09:12", cell(list, 1, R.containeroutlist.item3));
		assertEquals("2025-03-07 09:58", cell(list, 1, R.containerinlistitem4.time));
	}

	@Test
	public void importByContainerShowsTransitAndWhetherItLeftTheTerminal() {
		ContainerInQueryActivity inQuery = importQuery();
		// rightChooseButton switches the same screen to container-number mode, and the same search
		// button then leads to a different result screen.
		click(inQuery, R.boxinquery.rightChooseButton);
		query(inQuery, R.boxinquery.boxNum, R.boxinquery.searchButton, "MSCU4521876");
		ContainerInResult2Activity result = follow(inQuery, ContainerInResult2Activity.class);
		assertEquals("MEDUDL7788990", text(result, R.boxinresult2.billN));
		assertEquals("BUSAN", text(result, R.boxinresult2.loadingPort));
		assertEquals("中转", text(result, R.boxinresult2.cntrSwt));
		// Status cells carry colour as well as text: the transit value gets the dark red
		// background and the in-port value the dark green one.
		assertEquals(R.drawable.darkredinfo, background(result, R.boxinresult2.cntrSwt));
		assertEquals("在港", text(result, R.boxinresult2.isExitTerminal));
		assertEquals(R.drawable.darkgreeninfo, background(result, R.boxinresult2.isExitTerminal));

		// A second query from the same query screen starts a new result screen, and follow takes
		// the newest one.
		query(inQuery, R.boxinquery.boxNum, R.boxinquery.searchButton, "CSNU6184372");
		result = follow(inQuery, ContainerInResult2Activity.class);
		assertEquals("已出码头", text(result, R.boxinresult2.isExitTerminal));
		// The truck, haulier and time fields are checked only for a container that has left the
		// terminal.
		assertEquals("辽B3K275", text(result, R.boxinresult2.carNo));
		assertEquals("大连港集装箱运输有限公司", text(result, R.boxinresult2.haulierName));
		assertEquals("2025-03-06 16:40", text(result, R.containerinlistitem4.time));
	}

	@Test
	public void receiptsOfABillOrAContainer() {
		ContainerInQueryActivity inQuery = importQuery();
		// searchButtonFenBo asks for customs receipts rather than bill details; in bill mode the
		// bill gives four receipt rows.
		query(inQuery, R.boxinquery.boxNum, R.boxinquery.searchButtonFenBo, "COSU6301234560");
		ContainerInFenBoResultActivity receipts = follow(inQuery, ContainerInFenBoResultActivity.class);
		assertEquals("COSU6301234560", text(receipts, R.fenbo.billcount));
		ListView list = (ListView) receipts.findViewById(R.fenbo.listView);
		assertEquals(4, list.getAdapter().getCount());
		assertEquals("UN9839284", cell(list, 0, R.fenbo.shipcode));
		assertEquals("015E", cell(list, 0, R.fenbo.shipcount));
		// Both the message type and the function code arrive as codes and are shown as labels;
		// receiptCodesGiveTheirLabels tests that mapping on its own.
		assertEquals("原始舱单", cell(list, 0, R.fenbo.txttype));
		assertEquals("申报", cell(list, 0, R.fenbo.dotype));
		assertEquals("舱单传输成功", cell(list, 0, R.fenbo.returncontext));
		assertEquals("2025-03-02 10:16:32", cell(list, 0, R.fenbo.returntime));

		// In container mode the same button looks up receipts by container, here two rows, the
		// second with the delete label.
		click(inQuery, R.boxinquery.rightChooseButton);
		query(inQuery, R.boxinquery.boxNum, R.boxinquery.searchButtonFenBo, "MSCU4521876");
		receipts = follow(inQuery, ContainerInFenBoResultActivity.class);
		list = (ListView) receipts.findViewById(R.fenbo.listView);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("删除", cell(list, 1, R.fenbo.dotype));

		// A container with no receipts opens a dialog instead of a result screen.
		query(inQuery, R.boxinquery.boxNum, R.boxinquery.searchButtonFenBo, "TGHU8876541");
		assertEquals("未查询到该提单号或箱号的回执信息", dialogMessage());
	}

	@Test
	public void exportByBillAndByContainerFromTab3() {
		ContainerInQueryActivity inQuery = importQuery();
		// Tapping bottom tab 3 on the import screen starts the export query screen, which the rest
		// of this test uses.
		click(inQuery, R.common.bottomMeuItem3);
		ContainerOutQueryActivity outQuery = follow(inQuery, ContainerOutQueryActivity.class);
		query(outQuery, R.boxoutquery.boxNum, R.boxoutquery.searchButton, "COSU6305556660");
		ContainerOutResultActivity result = follow(outQuery, ContainerOutResultActivity.class);
		assertEquals("有海关允许装船指令", text(result, R.boxoutresult.releaseFlag1));
		// The set-in window is built from two times joined by "至" into one field.
		assertEquals("2025-03-10 08:00至2025-03-12 18:00", text(result, R.boxoutresult.setInTime));
		assertEquals("016W", text(result, R.boxoutresult.mnftVoyage));
		click(result, R.boxoutresult.sendOrgFrameLayout);
		settle(result);
		assertEquals("中远海运集装箱运输有限公司大连分公司", dialogMessage());
		click(result, R.boxoutresult.searchButton);
		ContainerOutInfoActivity info = follow(result, ContainerOutInfoActivity.class);
		assertEquals("集装箱详情（2个集装箱）", text(info, R.boxoutinfo.titleName));
		ListView list = (ListView) info.findViewById(R.boxoutinfo.listView);
		assertEquals("CSLU2264803", cell(list, 1, R.containeroutlist.item2));
		// Missing values are shown as "无" in the item3 column and "—" in item4, not left blank.
		assertEquals("无", cell(list, 1, R.containeroutlist.item3));
		assertEquals("—", cell(list, 1, R.containeroutlist.item4));

		// The export screen has the same bill/container switch; in container mode the result names
		// the bill the container belongs to.
		click(outQuery, R.boxoutquery.rightChooseButton);
		query(outQuery, R.boxoutquery.boxNum, R.boxoutquery.searchButton, "CBHU9031557");
		ContainerOutResult2Activity result2 = follow(outQuery, ContainerOutResult2Activity.class);
		assertEquals("COSU6305556660", text(result2, R.boxoutresult2.billN));
		assertEquals("LOS ANGELES", text(result2, R.boxoutresult2.discPort));
		assertEquals("有", text(result2, R.boxoutresult2.hasEnterList));
		assertEquals("2025-03-11 10:25", text(result2, R.boxoutresult2.exitTerminalDt));

		// A container known only as an import is not found in the export lookup, and the export
		// not-found dialog appears.
		query(outQuery, R.boxoutquery.boxNum, R.boxoutquery.searchButton, "CSNU6184372");
		assertEquals("未查询到该箱号信息，请核对箱号", dialogMessage());
	}

	/** Presses a button of an AlertDialog (the click arrives through the main looper). */
	private static void press(Dialog dialog, int which) {
		((AlertDialog) dialog).getButton(which).performClick();
		// The button's click handler is posted to the main looper, so the looper must be idled
		// before any effect of the press can be checked.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The entry the history strip shows, as a tap on the strip copies it into the field. (Robolectric's ViewAnimator
	 * shadow keeps its own child index, so the TextSwitcher's children can't be read as a device shows them.)
	 */
	private static String shown(Activity screen, View strip, int field) {
		// A tap in the middle of the strip copies its current entry into the number field. This is
		// the only reliable way to read the entry, because of the shadow described above.
		Screens.touch(strip, 100, 100, 10);
		return text(screen, field);
	}

	@Test
	public void modesKeepTheirOwnHistoryOfSixNewestFirst() {
		ContainerInQueryActivity inQuery = importQuery();
		// An empty field stops the query with a dialog, and the history strip stays hidden until a
		// query has been made.
		click(inQuery, R.boxinquery.searchButton);
		assertEquals("提单号不能为空", dialogMessage());
		View strip = inQuery.findViewById(R.boxinquery.historyRect);
		assertEquals(View.INVISIBLE, strip.getVisibility());
		// Seven queries are made and each one is not found, yet each still enters the history.
		// Only the six newest are kept, DLBILL007 down to DLBILL002, with the newest shown first.
		for (int i = 1; i <= 7; i++) {
			query(inQuery, R.boxinquery.boxNum, R.boxinquery.searchButton, "DLBILL00" + i);
		}
		assertEquals("未查询到该提单信息，请核对提单号", dialogMessage());
		assertEquals("DLBILL007", shown(inQuery, strip, R.boxinquery.boxNum));
		// Each right-to-left swipe steps to an older entry. Five steps reach DLBILL002 and the
		// sixth leaves it there, so the strip stops at the oldest entry rather than wrapping
		// round.
		for (int i = 0; i < 6; i++) {
			Screens.touch(strip, 250, 20, 10);
		}
		assertEquals("DLBILL002", shown(inQuery, strip, R.boxinquery.boxNum));
		// A swipe the other way steps one entry newer, from DLBILL002 to DLBILL003.
		Screens.touch(strip, 20, 250, 10);
		assertEquals("DLBILL003", shown(inQuery, strip, R.boxinquery.boxNum));

		// Container mode changes the title and hint, and its strip is hidden because the container
		// history is still empty.
		click(inQuery, R.boxinquery.rightChooseButton);
		assertEquals("箱 号", text(inQuery, R.boxinquery.queryTitle));
		assertEquals("请输入箱号", ((EditText) inQuery.findViewById(R.boxinquery.boxNum)).getHint().toString());
		assertEquals(View.INVISIBLE, strip.getVisibility());
		// A receipts query in container mode also records the number in the container history.
		query(inQuery, R.boxinquery.boxNum, R.boxinquery.searchButtonFenBo, "DLBOX0001");
		assertEquals("DLBOX0001", shown(inQuery, strip, R.boxinquery.boxNum));
		// Going back to bill mode restores the bill history and shows its newest entry again, not
		// the entry last swiped to.
		click(inQuery, R.boxinquery.leftChooseButton);
		assertEquals("DLBILL007", shown(inQuery, strip, R.boxinquery.boxNum));

		// The export screen keeps its own history: its strip starts hidden although the import
		// bill history holds entries.
		click(inQuery, R.common.bottomMeuItem3);
		ContainerOutQueryActivity outQuery = follow(inQuery, ContainerOutQueryActivity.class);
		View outStrip = outQuery.findViewById(R.boxoutquery.historyRect);
		assertEquals(View.INVISIBLE, outStrip.getVisibility());
		query(outQuery, R.boxoutquery.boxNum, R.boxoutquery.searchButton, "DLBILL009");
		assertEquals("DLBILL009", shown(outQuery, outStrip, R.boxoutquery.boxNum));
	}

	@Test
	public void shareAResultThroughTheTitleBarMenu() {
		// A chat activity with an ACTION_SEND text/plain filter is registered so the share sheet
		// has exactly one target to list.
		ComponentName chat = new ComponentName("com.example.chat", "com.example.chat.ShareActivity");
		ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		packages.addActivityIfNotPresent(chat);
		IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
		send.addCategory(Intent.CATEGORY_DEFAULT);
		// addDataType throws a checked exception; here it is rethrown unchecked, since a fixed
		// literal type can only fail if the test itself is broken.
		try {
			send.addDataType("text/plain");
		} catch (IntentFilter.MalformedMimeTypeException e) {
			throw new IllegalStateException(e);
		}
		packages.addIntentFilterForActivity(chat, send);

		ContainerInQueryActivity inQuery = importQuery();
		query(inQuery, R.boxinquery.boxNum, R.boxinquery.searchButton, "COSU6301234560");
		ContainerInResultActivity result = follow(inQuery, ContainerInResultActivity.class);
		// The title bar's home button opens a popup menu; its pop_layout2 item opens the share
		// sheet as a dialog.
		click(result, R.title3.homeButton);
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.pop.pop_layout2)
				.performClick();
		Dialog sheet = ShadowDialog.getLatestDialog();
		AdapterView<?> grid = (AdapterView<?>) sheet.findViewById(R.id.share_grid);
		assertEquals(1, grid.getAdapter().getCount());
		// Clicking the only grid item starts the send intent, which goes to the registered chat
		// activity.
		grid.performItemClick(null, 0, 0);
		Intent sent = shadowOf(result).getNextStartedActivity();
		assertEquals(chat, sent.getComponent());
		String share = sent.getStringExtra(Intent.EXTRA_TEXT);
		// The shared text lists the result's fields as label：value pairs joined by commas, so
		// checking substrings covers both content and order.
		assertTrue(share, share.contains("提单号：COSU6301234560,码头：大连集装箱码头(DCT),船单发送单位：DLCOSCO"));
		assertTrue(share, share.contains(",海关：有海关允许装船指令,检验检疫：已放行,"));
	}

	@Test
	public void adGalleriesOpenTheirLinks() {
		ContainerInQueryActivity inQuery = importQuery();
		AdapterView<?> gallery = (AdapterView<?>) inQuery.findViewById(R.id.image_wall_gallery);
		// The gallery's adapter is set from background work, so the test waits for it before
		// clicking.
		Screens.waitFor(() -> gallery.getAdapter() != null);
		gallery.performItemClick(null, 0, 0);
		Intent link = shadowOf(inQuery).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("http://portal.example/app/ads/ad1.html", link.getDataString());

		ContainerOutQueryActivity outQuery = open(ContainerOutQueryActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ContainerOutQueryActivity.class));
		AdapterView<?> outGallery = (AdapterView<?>) outQuery.findViewById(R.id.image_wall_gallery);
		Screens.waitFor(() -> outGallery.getAdapter() != null);
		// On the export screen position 4 opens the ad2 page; the click is checked against the
		// mapping as it stands.
		outGallery.performItemClick(null, 4, 4);
		assertEquals("http://portal.example/app/ads/ad2.html", shadowOf(outQuery).getNextStartedActivity().getDataString());
	}

	@Test
	public void gateInAlertsBindAPhoneFirstThenJoinItsSubscriptions() {
		// With no phone bound yet, the detail screen hides the totalOrder area and at once starts
		// the binding screen, passing "dctl,new" as its results extra.
		ContainerInDCTLOrderDetailActivity dctl = open(ContainerInDCTLOrderDetailActivity.class,
				withResults(ContainerInDCTLOrderDetailActivity.class, "OOLU7312459"));
		assertEquals(View.INVISIBLE, dctl.findViewById(R.dynamicorder.totalOrder).getVisibility());
		MyOrderQueryActivity binding = follow(dctl, MyOrderQueryActivity.class);
		assertEquals("dctl,new", binding.getIntent().getStringExtra("results"));
		String phone = "13704110515";
		// getButton asks for an SMS code; Orders.sms gives the code issued for that phone, which
		// is typed into the check field before ordering.
		query(binding, R.myorderquery.telnum, R.myorderquery.getButton, phone);
		((EditText) binding.findViewById(R.myorderquery.checkNum)).setText(Orders.sms(phone));
		click(binding, R.myorderquery.orderButton);
		((MyOrderTipDialog) ShadowDialog.getLatestDialog()).getYesButton().performClick();
		settle(binding);
		// The binding screen's result is handed back to the detail screen as the framework would
		// on return; only then does the detail screen show the bound phone.
		shadowOf(dctl).receiveResult(binding.getIntent(), shadowOf(binding).getResultCode(),
				shadowOf(binding).getResultIntent());
		assertEquals(View.VISIBLE, dctl.findViewById(R.dynamicorder.totalOrder).getVisibility());
		assertEquals(phone, text(dctl, R.dynamicorder.orderId));

		// An end date 20 days ahead is picked, and the expected field text is that day in
		// yyyy-MM-dd form.
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DATE, 20);
		click(dctl, R.dynamicorder.endDate);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
		press(picker, DatePickerDialog.BUTTON_POSITIVE);
		String picked = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
		assertEquals(picked, text(dctl, R.dynamicorder.endDate));
		click(dctl, R.dynamicorder.orderButton);
		settle(dctl);
		// After a successful order, the dialog's negative button closes the detail screen with
		// result code 1.
		assertTrue(dialogMessage().startsWith("短信订制成功！"));
		press(ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertEquals(1, shadowOf(dctl).getResultCode());
		assertTrue(dctl.isFinishing());

		// The YiDu detail screen starts no binding screen, because the phone bound above is still
		// bound.
		ContainerInYiDuOrderDetailActivity yidu = open(ContainerInYiDuOrderDetailActivity.class,
				withResults(ContainerInYiDuOrderDetailActivity.class, "CSNU6184372"));
		assertNull(shadowOf(yidu).getNextStartedActivity());
		// The default end date is read from the screen rather than computed, so the check below
		// does not depend on how that default is set.
		String weekOn = text(yidu, R.dynamicorder.endDate);
		click(yidu, R.dynamicorder.orderButton);
		settle(yidu);
		// Here the positive button of the success dialog opens MyOrderDetailActivity.
		press(ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals(MyOrderDetailActivity.class.getName(),
				shadowOf(yidu).getNextStartedActivity().getComponent().getClassName());

		// Both orders end up under the one phone, in order: the DCTL alert as type 1 with the
		// picked date, then the YiDu alert as type 2 with its default date.
		JSONArray alerts = ContainerCalls.alerts(phone);
		assertEquals(2, alerts.size());
		assertEquals("OOLU7312459", alerts.getJSONObject(0).getString("cntrN"));
		assertEquals("1", alerts.getJSONObject(0).getString("type"));
		assertEquals(picked, alerts.getJSONObject(0).getString("validDt"));
		assertEquals("2", alerts.getJSONObject(1).getString("type"));
		assertEquals(weekOn, alerts.getJSONObject(1).getString("validDt"));

		// A container number the import lookup does not know makes the order fail with a dialog.
		ContainerInDCTLOrderDetailActivity unknown = open(ContainerInDCTLOrderDetailActivity.class,
				withResults(ContainerInDCTLOrderDetailActivity.class, "CBHU9031557"));
		click(unknown, R.dynamicorder.orderButton);
		settle(unknown);
		assertEquals("未查询到该进口箱，请核对箱号", dialogMessage());
	}

	// ---- the rules the screens rest on ----

	@Test
	public void releaseFlagsGiveLabelsAndColours() {
		// The three arrays line up by index: a "有" flag gives the released label on green, "无" the
		// not-released label on red, and an empty flag "-" on red.
		String[] flags = { "有", "无", "" };
		String[] labels = { "已放行", "未放行", "-" };
		int[] colours = { R.drawable.darkgreeninfo, R.drawable.darkredinfo, R.drawable.darkredinfo };
		int[] rows = { R.drawable.leftgreentitleinfo, R.drawable.rightredtitleinfo, R.drawable.rightredtitleinfo };
		for (int i = 0; i < flags.length; i++) {
			ContainerInResultActivity result = open(ContainerInResultActivity.class, withResults(
					ContainerInResultActivity.class, "{\"releaseFlag1\":\"" + flags[i] + "\",\"releaseFlag2\":\"" + flags[i] + "\"}"));
			// Each flag is checked on both its label view and the row layout around it, because
			// both change background.
			for (int[] ids : new int[][] { { R.boxinresult.releaseFlag1, R.boxinresult.releaseFlag1LinearLayout },
					{ R.boxinresult.releaseFlag2, R.boxinresult.releaseFlag2LinearLayout } }) {
				assertEquals(labels[i], text(result, ids[0]));
				assertEquals(colours[i], background(result, ids[0]));
				assertEquals(rows[i], background(result, ids[1]));
			}
		}
	}

	@Test
	public void receiptCodesGiveTheirLabels() {
		// Nine receipt message types, each with its label at the same index.
		String[] types = { "MT1101", "MT2101", "MT3101", "MT3102", "MT4101", "MT5101", "MT5102", "MT6101", "MT6102" };
		String[] labels = { "原始舱单", "预配仓单", "出口运抵报告", "分流分拨运抵", "装载舱单", "进口理货报告", "出口理货报告", "进口分流申请",
				"进口分拨申请" };
		JSONArray receipts = new JSONArray();
		for (int i = 0; i < types.length; i++) {
			// function_code alternates with i % 2 + 2: 2 for even rows, shown as "申报", and 3 for
			// odd rows, shown as "删除".
			receipts.add("{\"message_type\":\"" + types[i] + "\",\"function_code\":\"" + (i % 2 + 2) + "\"}");
		}
		ContainerInFenBoResultActivity screen = open(ContainerInFenBoResultActivity.class,
				withResults(ContainerInFenBoResultActivity.class, receipts.toString()).putExtra("others", "X"));
		ListView list = (ListView) screen.findViewById(R.fenbo.listView);
		for (int i = 0; i < types.length; i++) {
			assertEquals(labels[i], cell(list, i, R.fenbo.txttype));
			assertEquals(i % 2 == 0 ? "申报" : "删除", cell(list, i, R.fenbo.dotype));
		}
	}

	@Test
	public void containerListShowsTheYiDuTimeElseTheDctlTime() {
		// Four rows cover the cases: both times present, only DCTL, only YiDu, and neither.
		ContainerInInfoActivity info = open(ContainerInInfoActivity.class, withResults(ContainerInInfoActivity.class,
				"[{\"dctlInDt\":\"D1\",\"yiduInDt\":\"Y1\"},{\"dctlInDt\":\"D2\",\"yiduInDt\":\"\"},"
						+ "{\"dctlInDt\":\"\",\"yiduInDt\":\"Y3\"},{\"dctlInDt\":\"\",\"yiduInDt\":\"\"}]"));
		ListView list = (ListView) info.findViewById(R.boxininfo.listView);
		// A non-empty YiDu time wins; otherwise the DCTL time is shown; with both empty the cell
		// is empty.
		String[] shown = { "Y1", "D2", "Y3", "" };
		for (int i = 0; i < shown.length; i++) {
			assertEquals(shown[i], cell(list, i, R.containerinlistitem4.time));
		}
		// The single-container result screen uses the same rule: an empty YiDu time falls back to
		// the DCTL time.
		ContainerInResult2Activity one = open(ContainerInResult2Activity.class,
				withResults(ContainerInResult2Activity.class, "{\"dctlInDt\":\"D2\",\"yiduInDt\":\"\"}"));
		assertEquals("D2", text(one, R.containerinlistitem4.time));
	}
}
