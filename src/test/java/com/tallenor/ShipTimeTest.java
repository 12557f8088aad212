/*
 * Drives the ship-time screens end to end under Robolectric: the container booking search with its
 * port and carrier pickers, the search-history strip, the passenger ferry pages and phones, the
 * three-day timetable, and the ad galleries. Each test opens an Activity with Screens.open, clicks
 * views, and follows the Intent it starts into the next Activity with Screens.follow. Pickers are
 * answered by handing a result Intent back through receiveResult, as the framework does on return.
 * The private helpers at the end flatten ListView rows into joined strings, so whole rows can be
 * compared as text.
 */
package com.tallenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.tallenor.activity.shiptime.ContainerBookingMainActivity;
import com.tallenor.activity.shiptime.ContainerBookingResultActivity;
import com.tallenor.activity.shiptime.DestPortQueryActivity;
import com.tallenor.activity.shiptime.FreighterQueryActivity;
import com.tallenor.activity.shiptime.PassengerBecareActivity;
import com.tallenor.activity.shiptime.PassengerBusLineActivity;
import com.tallenor.activity.shiptime.PassengerIntroActivity;
import com.tallenor.activity.shiptime.PassengerMainActivity;
import com.tallenor.activity.shiptime.PassengerTelActivity;
import com.tallenor.activity.shiptime.PassengerTimeTableActivity;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Ship time (issue 7): container booking and the passenger ferries, on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ShipTimeTest {

	/**
	 * Runs before every test, so no test depends on another having called Screens.serve.
	 */
	@Before
	public void setUp() {
		Screens.serve();
	}

	/** Job 1: pick a port and a carrier, search, see the routes, switch to international. */
	@Test
	public void containerBooking() {
		ContainerBookingMainActivity main = Screens.open(ContainerBookingMainActivity.class, new Intent());
		// Searching with neither port nor carrier chosen must show the empty-field dialog before
		// either picker has been used.
		Screens.click(main, R.boxbookmain.searchButton);
		assertEquals("目的港或承运人不能为空！", Screens.dialogMessage());

		Screens.click(main, R.boxbookmain.target);
		// The pending request is kept so that the picker's result can be delivered back to main
		// against it after the picker closes.
		Intent request = shadowOf(main).peekNextStartedActivity();
		DestPortQueryActivity ports = Screens.follow(main, DestPortQueryActivity.class);
		((EditText) ports.findViewById(R.shiptimedestquery.queryEdit)).setText("shang");
		Screens.click(ports, R.shiptimedestquery.queryButton);
		Screens.settle(ports);
		ListView portList = (ListView) ports.findViewById(R.shiptimedestquery.listView);
		// The query "shang" must narrow the port list to exactly one row.
		assertEquals(Arrays.asList("上海(SHANGHAI)中国"), rows(portList));
		pick(portList, 0);
		// Delivers the picker's own result code and Intent to main; without this step main never
		// sees the chosen port.
		shadowOf(main).receiveResult(request, shadowOf(ports).getResultCode(), shadowOf(ports).getResultIntent());
		assertEquals("上海", Screens.text(main, R.boxbookmain.target));

		Screens.click(main, R.boxbookmain.personName);
		request = shadowOf(main).peekNextStartedActivity();
		FreighterQueryActivity carriers = Screens.follow(main, FreighterQueryActivity.class);
		((EditText) carriers.findViewById(R.shiptimefreighter.queryEdit)).setText("中远");
		// Unlike the port picker, no query button is clicked: the list is read right after the
		// text is set and the screen settled.
		Screens.settle(carriers);
		ListView carrierList = (ListView) carriers.findViewById(R.shiptimefreighter.listView);
		assertEquals(Arrays.asList("中远海运集运"), rows(carrierList));
		pick(carrierList, 0);
		shadowOf(main).receiveResult(request, shadowOf(carriers).getResultCode(), shadowOf(carriers).getResultIntent());
		assertEquals("中远海运集运", Screens.text(main, R.boxbookmain.personName));

		Screens.click(main, R.boxbookmain.searchButton);
		Screens.settle(main);
		// The history strip already shows the new search before the result screen is followed.
		assertEquals("目的港：上海  承运人：中远海运集运", historyShown(main));
		ContainerBookingResultActivity result = Screens.follow(main, ContainerBookingResultActivity.class);
		ListView list = (ListView) result.findViewById(R.shiptimeboxresult.listView);
		// texts() concatenates every visible TextView of a row, so labels and values run together
		// with no separators.
		assertEquals(Arrays.asList("1. 目的港：上海航线：大连—上海内贸快航国家/地区：中国承运人：中远海运集运联系人：王经理"
				+ "船期：每周二、五中转：直达航程(天)：2电话：0411-55600101"), rows(list));
		// rightChooseButton switches to the international routes; only the first row's route is
		// checked after settling.
		Screens.click(result, R.shiptimeboxresult.rightChooseButton);
		Screens.settle(result);
		assertTrue(rows(list).get(0).contains("航线：大连—上海外贸内支线"));
	}

	/** Rows sort by the first letter of the carrier (destination only) or else of the port, re-queries too. */
	@Test
	public void bookingGroupsByFirstLetter() {
		ContainerBookingMainActivity main = Screens.open(ContainerBookingMainActivity.class, new Intent());
		// pickPort skips the port screen and hands the port straight back to main.
		pickPort(main, "CNSHA", "上海");
		ContainerBookingResultActivity result = search(main);
		// With only a port chosen, rows are ordered by the carrier's first letter: 安通 (A), 泛亚 (F),
		// then the two carriers starting with Z.
		assertEquals(Arrays.asList("安通控股", "泛亚航运", "中远海运集运", "中谷物流"), Screens.column(list(result), R.shiptimeboxlist.carrier));
		assertTrue(rows((ListView) result.findViewById(R.shiptimeboxresult.listView)).get(0).startsWith("1. 承运人：安通控股"));
		// Re-querying the other route set must keep the same ordering rule.
		Screens.click(result, R.shiptimeboxresult.rightChooseButton);
		Screens.settle(result);
		assertTrue(rows((ListView) result.findViewById(R.shiptimeboxresult.listView)).get(0).startsWith("1. 承运人：中外运集运"));

		Screens.click(main, R.boxbookmain.rightChooseButton);
		Screens.click(main, R.boxbookmain.personName);
		// Hands the carrier back directly with result code 2 and the carrierId and personName
		// extras; ports go back with code 1 in pickPort.
		shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), 2,
				new Intent().putExtra("carrierId", "COSCO").putExtra("personName", "中远海运集运"));
		result = search(main);
		// With a carrier chosen, rows are ordered by port instead: 长滩, 东京, 釜山, 汉堡, 上海 follow the
		// initials C, D, F, H, S.
		assertEquals(Arrays.asList("长滩", "东京", "釜山", "汉堡", "上海"), Screens.column(list(result), R.shiptimeboxlist.destPort));
		Screens.click(result, R.shiptimeboxresult.leftChooseButton);
		Screens.settle(result);
		// After leftChooseButton the domestic ports keep the port order: G, S, X.
		assertEquals(Arrays.asList("广州", "上海", "厦门"), Screens.column(list(result), R.shiptimeboxlist.destPort));
		assertTrue(rows((ListView) result.findViewById(R.shiptimeboxresult.listView)).get(0).startsWith("1. 目的港：广州"));
	}

	/** The strip keeps the last six searches, newest first; a fling moves through them, a tap restores one. */
	@Test
	public void bookingHistory() {
		ContainerBookingMainActivity main = Screens.open(ContainerBookingMainActivity.class, new Intent());
		// Seven searches against a six-entry history, so the first one, 上海, should be pushed out.
		String[] ids = { "CNSHA", "CNCAN", "CNXMN", "KRPUS", "JPTYO", "USLGB", "USLAX" };
		String[] names = { "上海", "广州", "厦门", "釜山", "东京", "长滩", "洛杉矶" };
		for (int i = 0; i < ids.length; i++) {
			pickPort(main, ids[i], names[i]);
			Screens.click(main, R.boxbookmain.searchButton);
			Screens.settle(main);
		}
		// The newest search is shown first; no carrier was chosen, so the label ends right after
		// the colon.
		assertEquals("目的港：洛杉矶  承运人：", historyShown(main));
		View strip = main.findViewById(R.boxbookmain.historyRect);
		// The kept entries are 洛杉矶, 长滩, 东京, 釜山, 厦门, 广州. Five gestures reach 广州, and the sixth must
		// not move past the oldest entry.
		for (int i = 0; i < 6; i++) {
			Screens.touch(strip, 400, 100, 20);
		}
		assertEquals("目的港：广州  承运人：", historyShown(main));
		// At the oldest entry the arrow pointing further back is hidden.
		assertEquals(View.INVISIBLE, main.findViewById(R.boxbookmain.rightarrow).getVisibility());
		// The port is changed first, so the tap must overwrite 釜山 with the shown entry 广州.
		pickPort(main, "KRPUS", "釜山");
		Screens.touch(strip, 200, 200, 20);
		assertEquals("广州", Screens.text(main, R.boxbookmain.target));
		// The search after the restore must use the restored port; two 广州 rows come back.
		assertEquals(Arrays.asList("广州", "广州"), Screens.column(list(search(main)), R.shiptimeboxlist.destPort));
	}

	/** Job 2: the passenger screen from the bottom tab, its pages, the booking phones and the ticket link. */
	@Test
	public void passengerFerries() {
		ContainerBookingMainActivity booking = Screens.open(ContainerBookingMainActivity.class, new Intent());
		// The second bottom menu item on the booking screen leads to the passenger main screen.
		Screens.click(booking, R.shiptime.bottomMeuItem2);
		PassengerMainActivity main = Screens.follow(booking, PassengerMainActivity.class);

		Screens.click(main, R.shiptimePassenger.intro);
		PassengerIntroActivity intro = Screens.follow(main, PassengerIntroActivity.class);
		// page() reads the HTML last loaded into the WebView, so the content is checked as data,
		// not as rendered output.
		assertTrue(page(intro, R.shiptimeintro.showDetail).contains("大连——烟台"));
		// Each back press is followed to a PassengerMainActivity, and main is reassigned before
		// the next page is opened.
		Screens.click(intro, R.title.backButton);
		main = Screens.follow(intro, PassengerMainActivity.class);
		Screens.click(main, R.shiptimePassenger.becare);
		PassengerBecareActivity becare = Screens.follow(main, PassengerBecareActivity.class);
		assertTrue(page(becare, R.shiptimebecare.showDetail).contains("开船前40～60分钟开始检票"));
		Screens.click(becare, R.title.backButton);
		main = Screens.follow(becare, PassengerMainActivity.class);
		Screens.click(main, R.shiptimePassenger.busline);
		PassengerBusLineActivity busLine = Screens.follow(main, PassengerBusLineActivity.class);
		assertTrue(page(busLine, R.shiptimebusline.showDetail).contains("码头站：11路、13路、708路"));
		Screens.click(busLine, R.title.backButton);
		main = Screens.follow(busLine, PassengerMainActivity.class);

		Screens.click(main, R.shiptimePassenger.tel);
		PassengerTelActivity tel = Screens.follow(main, PassengerTelActivity.class);
		Screens.click(tel, R.shiptimetel.tel1);
		// The booking-phone dialog lists four numbers; item 1 must start a call to the expected
		// number.
		assertEquals(4, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems().length);
		assertCalls(tel, 1, "tel:0411-55500002");
		Screens.click(tel, R.title.backButton);
		main = Screens.follow(tel, PassengerMainActivity.class);

		Screens.click(main, R.shiptimePassenger.ticket);
		// The ticket link asks for confirmation first. The looper is idled after the positive
		// button so that the view Intent has been started before it is read.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent browse = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browse.getAction());
		assertEquals("http://ticket.example/app/m_ticket.html", browse.getDataString());
	}

	/** Job 3: today, tomorrow and the day after, each that day's sailings or 暂无数据！ on the day without any. */
	@Test
	public void timetable() {
		PassengerTimeTableActivity table = openTimetable();
		int[] tabs = { R.passengertimetable.leftButton, R.passengertimetable.midButton, R.passengertimetable.rightButton };
		// The left, middle and right tabs stand for today, tomorrow and the day after, so tab i is
		// checked against now plus i days.
		for (int i = 0; i < 3; i++) {
			LocalDate day = LocalDate.now().plusDays(i);
			Screens.click(table, tabs[i]);
			Screens.settle(table);
			assertEquals("出港时刻表（" + day.format(DateTimeFormatter.ofPattern("MM月dd日")) + "）",
					Screens.text(table, R.passengertimetable.titleName));
			List<String> rows = rows((ListView) table.findViewById(R.passengertimetable.listView));
			// The expectations depend on the real current date. Thursday has no sailings and shows
			// the dialog, a hidden table and no rows. On other days the first and fifth rows are
			// fixed, while the fourth alternates between the Incheon and Penglai sailings.
			if (day.getDayOfWeek() == DayOfWeek.THURSDAY) {
				assertEquals("暂无数据！", Screens.dialogMessage());
				assertEquals(View.INVISIBLE, table.findViewById(R.passengertimetable.dataTable).getVisibility());
				assertEquals(0, rows.size());
			} else {
				assertEquals(View.VISIBLE, table.findViewById(R.passengertimetable.dataTable).getVisibility());
				assertEquals("大长..新世纪1208:002.5小时10:30票价", rows.get(0));
				assertEquals("烟台中华富强21:007小时04:00票价", rows.get(4));
				boolean incheon = Arrays.asList(DayOfWeek.MONDAY, DayOfWeek.WEDNESDAY, DayOfWeek.FRIDAY).contains(day.getDayOfWeek());
				assertTrue(rows.get(3).startsWith(incheon ? "仁川..大仁17:00" : "蓬莱港渤海明珠14:30"));
			}
		}
	}

	/** Terminal names over 3 characters are cut to 2 + ".." and shown whole on a tap; the price list; the phones. */
	@Test
	public void timetableRows() {
		PassengerTimeTableActivity table = openTimetable();
		// On a Thursday the list would be empty, so the next day's tab is used instead.
		if (LocalDate.now().getDayOfWeek() == DayOfWeek.THURSDAY) {
			Screens.click(table, R.passengertimetable.midButton);
			Screens.settle(table);
		}
		ListView list = (ListView) table.findViewById(R.passengertimetable.listView);
		// Rows are built by calling the adapter directly with no convertView, so each call
		// inflates a fresh row to inspect.
		View first = list.getAdapter().getView(0, null, list);
		TextView terminal = (TextView) first.findViewById(R.passengertimelist.item1);
		// 大长山岛 has four characters, more than three, so it is cut to its first two plus "..".
		// Tapping it shows the whole name in a dialog.
		assertEquals("大长..", terminal.getText().toString());
		terminal.performClick();
		assertEquals("航线", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertEquals("大长山岛", Screens.dialogMessage());
		TextView shortName = (TextView) list.getAdapter().getView(2, null, list).findViewById(R.passengertimelist.item1);
		assertEquals("威海", shortName.getText().toString());
		// 威海 has only two characters, so it is shown whole and gets no click listener.
		assertFalse(shortName.hasOnClickListeners());

		// item6 of a row opens the price list as a popup window rather than a dialog.
		list.getAdapter().getView(1, null, list).findViewById(R.passengertimelist.item6).performClick();
		ListView prices = null;
		// The popup is found by scanning the window manager's views for one that holds the price
		// ListView; if several match, the last one wins.
		for (View view : ((ShadowWindowManagerImpl) Shadow.extract(table.getWindowManager())).getViews()) {
			if (view.findViewById(R.passengertimepopup.listView) != null) {
				prices = (ListView) view.findViewById(R.passengertimepopup.listView);
			}
		}
		assertEquals(Arrays.asList("1、二等舱320元", "2、三等舱260元", "3、四等舱200元", "4、散席150元"), rows(prices));

		Screens.click(table, R.passengertimetable.telView);
		// The timetable's phone dialog offers five numbers, one more than the booking-phone page.
		assertEquals(5, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems().length);
		assertCalls(table, 2, "tel:0000-00000003");
	}

	/** Job 4: the galleries show the ads adverUrl4..6 of ader.xml and open adverText4..6. */
	@Test
	public void adGalleries() {
		ContainerBookingMainActivity booking = Screens.open(ContainerBookingMainActivity.class, new Intent());
		// urls is filled after the screen opens, so the test waits until it is non-null before
		// comparing.
		Screens.waitFor(() -> booking.urls != null);
		assertEquals(Arrays.asList("http://ads.example/app/ads/ad4.png", "http://ads.example/app/ads/ad5.png",
				"http://ads.example/app/ads/ad6.png"), booking.urls);
		// Positions wrap over the three ads: 4 % 3 = 1 opens the second target here, and position
		// 2 on the passenger screen opens the third.
		booking.images_ga.performItemClick(null, 4, 4);
		Intent ad = shadowOf(booking).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, ad.getAction());
		assertEquals("http://portal.example/app/ads/ad5.html", ad.getDataString());

		PassengerMainActivity passenger = Screens.open(PassengerMainActivity.class, new Intent());
		Screens.waitFor(() -> passenger.urls != null);
		// Both screens must load the same three ad images.
		assertEquals(booking.urls, passenger.urls);
		passenger.images_ga.performItemClick(null, 2, 2);
		assertEquals("http://portal.example/app/ads/ad6.html", shadowOf(passenger).getNextStartedActivity().getDataString());
	}

	/** Leaving each gallery screen ends its loop thread and Timer. */
	@Test
	public void galleriesEndWithScreens() throws InterruptedException {
		// Every screen that carries a gallery is opened and then left; Screens.leaveGallery must
		// see its loop thread and Timer end.
		for (Class<? extends Activity> type : Arrays.asList(ContainerBookingMainActivity.class, PassengerMainActivity.class,
				PassengerIntroActivity.class, PassengerBecareActivity.class, PassengerBusLineActivity.class,
				PassengerTelActivity.class)) {
			Screens.leaveGallery(Screens.open(type, new Intent()));
		}
	}

	/**
	 * The timetable is reached by clicking the passenger screen's timetable item, so it starts
	 * from the Intent that screen builds.
	 */
	private static PassengerTimeTableActivity openTimetable() {
		PassengerMainActivity main = Screens.open(PassengerMainActivity.class, new Intent());
		Screens.click(main, R.shiptimePassenger.timetable);
		PassengerTimeTableActivity table = Screens.follow(main, PassengerTimeTableActivity.class);
		Screens.settle(table);
		return table;
	}

	/** Taps the field and hands back the port as the port screen does. */
	private static void pickPort(ContainerBookingMainActivity main, String id, String name) {
		Screens.click(main, R.boxbookmain.target);
		// Result code 1 with destPortId and destPort is how a port reaches main;
		// bookingGroupsByFirstLetter hands carriers back with code 2.
		shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), 1,
				new Intent().putExtra("destPortId", id).putExtra("destPort", name));
	}

	private static ContainerBookingResultActivity search(ContainerBookingMainActivity main) {
		Screens.click(main, R.boxbookmain.searchButton);
		Screens.settle(main);
		return Screens.follow(main, ContainerBookingResultActivity.class);
	}

	private static void pick(ListView list, int position) {
		// Passes a freshly inflated row as the clicked view and reuses the position as the row id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	/** Item `which` of the dial dialog shown last, and the call it starts. */
	private static void assertCalls(Activity activity, int which, String number) {
		// Clicks the item on the shadow dialog, then expects a direct ACTION_CALL with the tel:
		// data, not a dial screen.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
		Intent call = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals(number, call.getDataString());
	}

	/**
	 * The text the strip shows: TextSwitcher.setText writes getNextView() and then shows it, but Robolectric's
	 * ShadowViewAnimator keeps the shown index apart from the real one, so the text set last stays in getNextView().
	 */
	private static String historyShown(ContainerBookingMainActivity main) {
		return ((TextView) ((TextSwitcher) main.findViewById(R.boxbookmain.historyText)).getNextView()).getText().toString();
	}

	private static String page(Activity activity, int id) {
		// Returns the data string of the last loadDataWithBaseURL call that the shadow recorded.
		return shadowOf((WebView) activity.findViewById(id)).getLastLoadDataWithBaseURL().data;
	}

	private static ListView list(ContainerBookingResultActivity result) {
		return (ListView) result.findViewById(R.shiptimeboxresult.listView);
	}

	/** Each row's texts joined. */
	private static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		// A list with no adapter yields an empty list instead of failing, which the Thursday case
		// relies on for its zero rows.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			rows.add(texts(list.getAdapter().getView(i, null, list)));
		}
		return rows;
	}

	private static String texts(View view) {
		// A visible TextView gives its text. A hidden one is not a ViewGroup, so it falls through
		// the loop and adds nothing.
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
			return ((TextView) view).getText().toString();
		}
		StringBuilder text = new StringBuilder();
		// ViewGroups join their children depth-first in child order. Visibility is checked only on
		// TextViews, so text inside a hidden layout still counts.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			text.append(texts(((ViewGroup) view).getChildAt(i)));
		}
		return text.toString();
	}
}
