/*
 * Walks the ship-status screens under Robolectric against the server started before each test. It
 * covers picking a ship by name or terminal, picking a voyage, a port-call query with its base
 * info, the query by Chinese name, the history strip, sharing, berth alerts and the ad gallery.
 * Every test starts from ShipQueryActivity built with no extras, reaches sub-screens with
 * Screens.follow and returns their picks with Screens.handBack. Expected times are built with
 * day() from today's date, so they match data set relative to the current day. Server-backed
 * clicks are always followed by settle before anything is read.
 */
package com.tallenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.tallenor.activity.myorder.MyOrderDetailActivity;
import com.tallenor.activity.myorder.MyOrderQueryActivity;
import com.tallenor.activity.portdynamic.ShipCountQueryActivity;
import com.tallenor.activity.portdynamic.ShipNameQueryActivity;
import com.tallenor.activity.portdynamic.ShipOrderDetailActivity;
import com.tallenor.activity.portdynamic.ShipQueryActivity;
import com.tallenor.activity.portdynamic.ShipQueryNoDpnResultActivity;
import com.tallenor.activity.portdynamic.ShipQueryResultActivity;
import com.tallenor.dialog.MyOrderTipDialog;

import java.time.LocalDate;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import stubs.Orders;

/**
 * 船舶动态 (issue 4): finding a ship, its voyage and berth status, the query by Chinese name, the history strip,
 * sharing, ordering berth alerts and the ad gallery, from ShipQueryActivity as the home grid's item 0 opens it, on
 * the stand-in server (stubs/data/ships.json, ship_calls.json, ship_events.json; times there are relative to today).
 */
@RunWith(RobolectricTestRunner.class)
public class ShipTest {

	@Before
	public void setUp() {
		// Fresh server and empty image caches for every test; adGallery needs its image fetch to
		// start anew.
		Screens.serve();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The screen as MainActivity's grid item 0 opens it (no extras). */
	private static ShipQueryActivity ships() {
		return Screens.open(ShipQueryActivity.class, new Intent());
	}

	/** Today plus days, then the time: the stand-in's "D+days time". */
	private static String day(int days, String time) {
		// LocalDate prints as yyyy-MM-dd, so day(-3, "08:00") is the date three days ago, a space,
		// then 08:00.
		return LocalDate.now().plusDays(days) + " " + time;
	}

	private static ListView list(Activity activity, int id) {
		return (ListView) activity.findViewById(id);
	}

	/** Picks the first ship found by key on the name screen: the voyage screen it opens next, its query done. */
	private static ShipCountQueryActivity pickShip(ShipQueryActivity ships, String key) {
		// The quick button opens the name picker; once a row is picked and handed back, the query
		// screen itself starts the voyage screen, which queries on open.
		Screens.click(ships, R.shipquery.quickButton);
		ShipNameQueryActivity names = Screens.follow(ships, ShipNameQueryActivity.class);
		((EditText) names.findViewById(R.shipname.queryEdit)).setText(key);
		Screens.click(names, R.shipname.queryButton);
		Screens.settle(names);
		Screens.tapRow(list(names, R.shipname.listView), 0);
		Screens.handBack(ships, names);
		ShipCountQueryActivity voyages = Screens.follow(ships, ShipCountQueryActivity.class);
		Screens.settle(voyages);
		return voyages;
	}

	/** Queries a ship and voyage as a history tap leaves them in the fields; the result screen. */
	private static ShipQueryResultActivity query(ShipQueryActivity ships, String name, String voyage) {
		((EditText) ships.findViewById(R.shipquery.shipName)).setText(name);
		((EditText) ships.findViewById(R.shipquery.shipNum)).setText(voyage);
		// The result screen is started only after the server replies, hence settle before follow.
		Screens.click(ships, R.shipquery.searchButton);
		Screens.settle(ships);
		return Screens.follow(ships, ShipQueryResultActivity.class);
	}

	private static void queryNoDpn(ShipQueryActivity ships, String name) {
		((EditText) ships.findViewById(R.shipquery.noshipName)).setText(name);
		Screens.click(ships, R.shipquery.searchButton);
		Screens.settle(ships);
	}

	/**
	 * The strip's text: what TextSwitcher.setText put last, into getNextView(). (Robolectric's ViewAnimator shadow
	 * keeps its own displayed child and leaves mWhichChild at 0, so getNextView() stays the view set last.)
	 */
	private static String history(ShipQueryActivity ships) {
		return ((TextView) ((TextSwitcher) ships.findViewById(R.shipquery.historyText)).getNextView()).getText()
				.toString();
	}

	@Test
	public void pickShipByNameOrTerminal() {
		ShipQueryActivity ships = ships();
		// Tapping the name field itself opens the picker, just as the quick button does.
		Screens.click(ships, R.shipquery.shipName);
		ShipNameQueryActivity names = Screens.follow(ships, ShipNameQueryActivity.class);
		// An empty query is refused before any request, so no settle is needed before reading the
		// dialog.
		Screens.click(names, R.shipname.queryButton);
		assertEquals("船名不能为空", Screens.dialogMessage());
		ListView list = list(names, R.shipname.listView);
		// Each terminal button loads that terminal's ships; leione gives one row and leifour
		// three, in the order asserted.
		Screens.click(names, R.shipname.leione);
		Screens.settle(names);
		assertEquals(Arrays.asList("COSCO HELLAS"), Screens.column(list, R.queryshipname.enshipname));
		Screens.click(names, R.shipname.leifour);
		Screens.settle(names);
		assertEquals(Arrays.asList("COSCO HELLAS", "MAERSK EDMONTON", "ZHONG GU JI LIN"),
				Screens.column(list, R.queryshipname.enshipname));
		((EditText) names.findViewById(R.shipname.queryEdit)).setText("吉林");
		Screens.click(names, R.shipname.queryButton);
		Screens.settle(names);
		// A Chinese keyword matches the Chinese name column, and the row also carries the IMO
		// number.
		assertEquals(Arrays.asList("中谷吉林"), Screens.column(list, R.queryshipname.cnshipname));
		assertEquals(Arrays.asList("9785940"), Screens.column(list, R.queryshipname.imoshipname));
		Screens.tapRow(list, 0);
		// The hand-back fills the English name and makes the query screen start the voyage screen
		// with that name as its results extra.
		Screens.handBack(ships, names);
		assertEquals("ZHONG GU JI LIN", Screens.text(ships, R.shipquery.shipName));
		ShipCountQueryActivity voyages = Screens.follow(ships, ShipCountQueryActivity.class);
		assertEquals("ZHONG GU JI LIN", voyages.getIntent().getStringExtra("results"));
		assertEquals("中谷吉林", Screens.text(voyages, R.shipcount.enshipname));
	}

	@Test
	public void pickVoyage() {
		ShipQueryActivity ships = ships();
		// Padding and lower case in the key still find the ship, so the key is matched after
		// trimming and without regard to case.
		ShipCountQueryActivity voyages = pickShip(ships, " hellas ");
		assertEquals("中远希腊", Screens.text(voyages, R.shipcount.enshipname));
		ListView list = list(voyages, R.shipcount.listView);
		// Rows list the newer voyage first, each with its import voyage, export voyage and count
		// column.
		assertEquals(Arrays.asList("038E", "037E"), Screens.column(list, R.shipcountitem.incount));
		assertEquals(Arrays.asList("038W", "037W"), Screens.column(list, R.shipcountitem.outcount));
		assertEquals(Arrays.asList("1", "2"), Screens.column(list, R.shipcountitem.shipcount));
		// Picking row 1 puts only its import voyage into shipNum.
		Screens.tapRow(list, 1);
		Screens.handBack(ships, voyages);
		assertEquals("COSCO HELLAS", Screens.text(ships, R.shipquery.shipName));
		assertEquals("037E", Screens.text(ships, R.shipquery.shipNum));
	}

	@Test
	public void queryPortCall() {
		ShipQueryActivity ships = ships();
		ShipCountQueryActivity voyages = pickShip(ships, "EDMONTON");
		Screens.tapRow(list(voyages, R.shipcount.listView), 0);
		Screens.handBack(ships, voyages);
		// After both hand-backs have filled name and voyage, search alone is enough.
		Screens.click(ships, R.shipquery.searchButton);
		Screens.settle(ships);
		ShipQueryResultActivity result = Screens.follow(ships, ShipQueryResultActivity.class);
		int[] ids = { R.shipqueryresult.shipEName, R.shipqueryresult.shipCName, R.shipqueryresult.impVoyageNo,
				R.shipqueryresult.expVoyageNo, R.shipqueryresult.roundTime, R.shipqueryresult.terminal,
				R.shipqueryresult.estBthDt, R.shipqueryresult.estUnbthDt, R.shipqueryresult.actualBthDt,
				R.shipqueryresult.actualUnbthDt, R.shipqueryresult.status };
		// Listed in the same order as ids; an actual unberth time that is not set shows a dash.
		String[] texts = { "MAERSK EDMONTON", "马士基埃德蒙顿", "142W", "142E", day(-3, "08:00"), "DPCM", day(-1, "14:00"),
				day(1, "08:00"), day(-1, "15:10"), "—", "已靠泊" };
		for (int i = 0; i < ids.length; i++) {
			assertEquals(texts[i], Screens.text(result, ids[i]));
		}
		View overlay = result.findViewById(R.shipBaseInfo.mainInfoPage);
		// The base-info overlay is shown on the result screen itself rather than as a new
		// Activity, and the bottom line hides it with INVISIBLE rather than GONE.
		Screens.click(result, R.shipqueryresult.showBaseInfoButton);
		assertEquals(View.VISIBLE, overlay.getVisibility());
		assertEquals("船 舶 基 本 信 息", Screens.text(result, R.title3.textView));
		assertEquals("9V9397", Screens.text(result, R.shipBaseInfo.shipCallSign));
		assertEquals("566118000", Screens.text(result, R.shipBaseInfo.mmsi));
		assertEquals("新加坡   SINGAPORE", Screens.text(result, R.shipBaseInfo.shipNation));
		assertEquals("128550", Screens.text(result, R.shipBaseInfo.shipDwt));
		Screens.click(result, R.shipBaseInfo.shipbottomline);
		assertEquals(View.INVISIBLE, overlay.getVisibility());

		((EditText) ships.findViewById(R.shipquery.shipName)).setText("MAERSK EDINBURGH");
		Screens.click(ships, R.shipquery.searchButton);
		Screens.settle(ships);
		assertEquals("未找到相关记录", Screens.dialogMessage());
		assertNull(shadowOf(ships).getNextStartedActivity());
	}

	@Test
	public void queryByChineseName() {
		ShipQueryActivity ships = ships();
		Screens.click(ships, R.shipquery.rightChooseButton);
		// A blank name is refused like an empty one, so the input is trimmed before the check.
		queryNoDpn(ships, " ");
		assertEquals("中文船名不能为空", Screens.dialogMessage());
		queryNoDpn(ships, "新大连");
		ShipQueryNoDpnResultActivity result = Screens.follow(ships, ShipQueryNoDpnResultActivity.class);
		ListView list = list(result, R.nodpnresult.listView);
		assertEquals(Arrays.asList("新大连"), Screens.column(list, R.nodpnitem.t1));
		assertEquals(Arrays.asList("DPCM11"), Screens.column(list, R.nodpnitem.t3));
		// Times on this screen carry seconds, unlike those on the result screen.
		assertEquals(Arrays.asList(day(-14, "09:20:00")), Screens.column(list, R.nodpnitem.t5));
		assertEquals(Arrays.asList(day(-13, "02:50:00")), Screens.column(list, R.nodpnitem.t7));
		queryNoDpn(ships, "泰山");
		assertEquals("未找到相关记录", Screens.dialogMessage());
		assertNull(shadowOf(ships).getNextStartedActivity());
	}

	@Test
	public void reuseHistory() {
		ShipQueryActivity ships = ships();
		// One query of each kind is saved; the new ShipQueryActivity below reads both back, so the
		// history outlives the screen.
		query(ships, "MAERSK EDMONTON", "142W");
		Screens.click(ships, R.shipquery.rightChooseButton);
		queryNoDpn(ships, "新大连");

		ShipQueryActivity again = ships();
		// Four spaces join name and voyage in the strip.
		assertEquals("MAERSK EDMONTON    142W", history(again));
		// A tap (equal from and to) copies the shown entry into the fields; rightChooseButton then
		// switches the strip to the Chinese-name history.
		Screens.touch(again.findViewById(R.shipquery.historyRect), 100, 100, 10);
		assertEquals("MAERSK EDMONTON", Screens.text(again, R.shipquery.shipName));
		assertEquals("142W", Screens.text(again, R.shipquery.shipNum));
		Screens.click(again, R.shipquery.rightChooseButton);
		assertEquals("新大连", history(again));
		Screens.touch(again.findViewById(R.shipquery.historyRect), 100, 100, 10);
		assertEquals("新大连", Screens.text(again, R.shipquery.noshipName));
	}

	@Test
	public void shareResult() throws Exception {
		ShipQueryResultActivity result = query(ships(), "MAERSK EDMONTON", "142W");
		// A send target is registered with the package manager so the share sheet lists exactly
		// one entry.
		ComponentName notes = new ComponentName("com.example.notes", "com.example.notes.ShareActivity");
		ShadowPackageManager packages = shadowOf(result.getPackageManager());
		packages.addActivityIfNotPresent(notes);
		IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataType("text/plain");
		packages.addIntentFilterForActivity(notes, filter);

		// The title's home button opens a popup, and its second item opens the share sheet dialog.
		Screens.click(result, R.title3.homeButton);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.pop.pop_layout2).performClick();
		idle();
		Dialog sheet = ShadowDialog.getLatestDialog();
		GridView grid = (GridView) sheet.findViewById(R.id.share_grid);
		assertEquals(1, grid.getAdapter().getCount());
		// Picking the entry closes the sheet and starts ACTION_SEND aimed at that component; the
		// text joins label:value fields without separators.
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		assertFalse(sheet.isShowing());
		Intent sent = shadowOf(result).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals(notes, sent.getComponent());
		String text = sent.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.startsWith("英文船名:MAERSK EDMONTON中文船名:马士基埃德蒙顿"));
		assertTrue(text, text.contains("靠泊码头:DPCM靠泊状态:已靠泊"));
	}

	@Test
	public void orderBerthAlert() {
		// A call not yet berthed, so the alert button is enabled (see statusFromTimes).
		ShipQueryResultActivity result = query(ships(), "XIN DA LIAN", "1512N");
		Screens.click(result, R.shipqueryresult.remindButton);
		ShipOrderDetailActivity order = Screens.follow(result, ShipOrderDetailActivity.class);
		// The order screen starts the phone-binding screen straight away, before the user orders
		// anything.
		MyOrderQueryActivity bind = Screens.follow(order, MyOrderQueryActivity.class);
		((EditText) bind.findViewById(R.myorderquery.telnum)).setText("13704110408");
		Screens.click(bind, R.myorderquery.getButton);
		Screens.settle(bind);
		((EditText) bind.findViewById(R.myorderquery.checkNum)).setText(Orders.sms("13704110408"));
		Screens.click(bind, R.myorderquery.orderButton);
		((MyOrderTipDialog) ShadowDialog.getLatestDialog()).getYesButton().performClick();
		idle();
		Screens.settle(bind);
		// The bound number comes back to the order screen, which then shows it and makes the order
		// panel visible.
		Screens.handBack(order, bind);
		assertEquals("13704110408", Screens.text(order, R.dynamicorder.orderId));
		assertEquals(View.VISIBLE, order.findViewById(R.dynamicorder.totalOrder).getVisibility());

		// Ordering with neither alert checked is refused with a dialog.
		Screens.click(order, R.dynamicorder.orderButton);
		Screens.settle(order);
		assertEquals("请选择靠泊提醒或离泊提醒", Screens.dialogMessage());
		Screens.click(order, R.shipqueryorder.ATB);
		Screens.click(order, R.shipqueryorder.ATU);
		Screens.click(order, R.dynamicorder.orderButton);
		Screens.settle(order);
		assertTrue(Screens.dialogMessage().startsWith("短信订制成功！"));
		// The success dialog's positive button opens the user's order list, which loads from the
		// server.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		MyOrderDetailActivity mine = Screens.follow(order, MyOrderDetailActivity.class);
		Screens.settle(mine);
		LinearLayout rows = (LinearLayout) mine.findViewById(R.myorderdetail.shipsmsLinear);
		// Two rows, one per alert ordered, with the unberth alert listed first.
		assertEquals(2, rows.getChildCount());
		String[] events = { "离泊", "靠泊" };
		for (int i = 0; i < 2; i++) {
			View row = rows.getChildAt(i);
			assertEquals("新大连", ((TextView) row.findViewById(R.myordersms.item1)).getText().toString());
			assertEquals("1512N", ((TextView) row.findViewById(R.myordersms.item2)).getText().toString());
			assertEquals("8天", ((TextView) row.findViewById(R.myordersms.item3)).getText().toString());
			assertEquals(events[i], ((TextView) row.findViewById(R.myordersms.item4)).getText().toString());
		}
	}

	@Test
	public void adGallery() {
		ShipQueryActivity ships = ships();
		// one tick of the screen's own timer task below, instead of racing its 5-second Timer
		ReflectionHelpers.<java.util.Timer>getField(ships, "autoGallery").cancel();
		Gallery gallery = (Gallery) ships.findViewById(R.id.image_wall_gallery);
		// The adapter is set only once the ad list arrives on a background reply, so the test
		// waits for it.
		Screens.waitFor(() -> gallery.getAdapter() != null);
		assertEquals(View.VISIBLE, gallery.getVisibility());
		// One manual tick advances the selection from 0 to 1.
		ships.timeTaks.run();
		idle();
		assertEquals(1, gallery.getSelectedItemPosition());
		// Waits until row 1's image is no longer the icon placeholder, meaning its fetch has
		// completed.
		Screens.waitFor(() -> shadowOf(((ImageView) gallery.getAdapter().getView(1, null, gallery)).getDrawable())
				.getCreatedFromResId() != R.drawable.icon);
		// Clicking the selected ad opens its link with ACTION_VIEW.
		gallery.performItemClick(gallery.getSelectedView(), 1, 1);
		Intent open = shadowOf(ships).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("http://portal.example/app/ads/ad2.html", open.getDataString());
	}

	/** Leaving the screen ends its gallery loop thread and Timer. */
	@Test
	public void galleryEndsWithScreen() throws InterruptedException {
		Screens.leaveGallery(ships());
	}

	/** The status label and the alert button follow the actual berth and unberth times. */
	@Test
	public void statusFromTimes() {
		ShipQueryActivity ships = ships();
		// Each row holds name, voyage, expected status and expected actual unberth text; only the
		// not-berthed call leaves the alert button enabled.
		String[][] calls = { { "XIN DA LIAN", "1512N", "未靠泊", "—" }, { "COSCO HELLAS", "038E", "已靠泊", "—" },
				{ "SITC DALIAN", "1735E", "离泊", day(-9, "17:45") } };
		for (String[] call : calls) {
			// The same query screen is reused; follow takes each newly started result screen in
			// turn.
			ShipQueryResultActivity result = query(ships, call[0], call[1]);
			assertEquals(call[2], Screens.text(result, R.shipqueryresult.status));
			assertEquals(call[3], Screens.text(result, R.shipqueryresult.actualUnbthDt));
			assertEquals("未靠泊".equals(call[2]), result.findViewById(R.shipqueryresult.remindButton).isEnabled());
		}
	}

	/** Events merge by ship and dock, each keeping its latest berth and unberth date; other events bring none. */
	@Test
	public void noDpnMerge() {
		ShipQueryActivity ships = ships();
		Screens.click(ships, R.shipquery.rightChooseButton);
		queryNoDpn(ships, "中远希腊");
		ListView list = list(Screens.follow(ships, ShipQueryNoDpnResultActivity.class), R.nodpnresult.listView);
		// Two docks for one ship give two rows, each with the latest berth and latest unberth of
		// that dock.
		assertEquals(Arrays.asList("DCT05", "DCT03"), Screens.column(list, R.nodpnitem.t3));
		assertEquals(Arrays.asList(day(-1, "06:40:00"), day(-45, "07:30:00")), Screens.column(list, R.nodpnitem.t5));
		assertEquals(Arrays.asList(day(-74, "18:00:00"), day(-44, "20:15:00")), Screens.column(list, R.nodpnitem.t7));

		// a row without a dock code stays apart from a later row of the same ship
		ShipQueryNoDpnResultActivity partial = Screens.open(ShipQueryNoDpnResultActivity.class, new Intent().putExtra("results",
				"[{\"cnname\":\"新大连\"},{\"cnname\":\"新大连\",\"dock_code\":\"DPCM11\"}]"));
		// A row lacking dock_code shows an empty dock rather than merging into the later row of
		// the same ship.
		assertEquals(Arrays.asList("", "DPCM11"), Screens.column(list(partial, R.nodpnresult.listView), R.nodpnitem.t3));
	}

	/** The strip keeps the last six queries, newest first; querying one again makes it the newest. */
	@Test
	public void historyOrder() {
		ShipQueryActivity ships = ships();
		// Seven queries fill a strip that keeps six, so SHIP 1 drops out.
		for (int i = 1; i <= 7; i++) {
			((EditText) ships.findViewById(R.shipquery.shipName)).setText("SHIP " + i);
			((EditText) ships.findViewById(R.shipquery.shipNum)).setText("00" + i + "E");
			Screens.click(ships, R.shipquery.searchButton);
			Screens.settle(ships);
		}
		for (int i = 6; i >= 1; i--) {
			assertEquals("SHIP " + (i + 1) + "    00" + (i + 1) + "E", history(ships));
			// A swipe from 300 to 50 moves to the next older entry; the last swipe, made at the
			// oldest entry, leaves it in place.
			Screens.touch(ships.findViewById(R.shipquery.historyRect), 300, 50, 10);
		}
		assertEquals("SHIP 2    002E", history(ships));
		assertNotEquals(View.VISIBLE, ships.findViewById(R.shipquery.rightarrow).getVisibility());

		((EditText) ships.findViewById(R.shipquery.shipName)).setText("ship 4");
		((EditText) ships.findViewById(R.shipquery.shipNum)).setText("004e");
		Screens.click(ships, R.shipquery.searchButton);
		Screens.settle(ships);
		ShipQueryActivity again = ships();
		assertEquals("SHIP 4    004E", history(again));
		Screens.touch(again.findViewById(R.shipquery.historyRect), 300, 50, 10);
		// After SHIP 4 moved to the front, the next older entry is SHIP 7, the newest of the rest.
		assertEquals("SHIP 7    007E", history(again));
	}
}
