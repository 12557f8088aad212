/*
 * Drives the dangerous-goods (tab 5) and sea-rail (tab 4) screens: query, result list, detail and
 * container list, plus their history strips and ad galleries. Each test opens a screen as its
 * bottom tab does, types a number, settles the asynchronous query and follows the started
 * activity, reading rows through freshly built adapter views. The later tests feed hand-made JSON
 * through the "results" and "others" extras, checking colours, sort order and the date-range check
 * apart from the server.
 */
package com.tallenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tallenor.activity.portdynamic.DangerGoodsBoxListActivity;
import com.tallenor.activity.portdynamic.DangerGoodsInfoActivity;
import com.tallenor.activity.portdynamic.DangerGoodsQueryActivity;
import com.tallenor.activity.portdynamic.DangerGoodsResultActivity;
import com.tallenor.activity.portdynamic.RailwayQueryActivity;
import com.tallenor.activity.portdynamic.RailwayResultActivity;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue 6: dangerous-goods declarations and sea-rail movements (bottom tabs 5 and 4 of the port-dynamic screens). */
@RunWith(RobolectricTestRunner.class)
public class DangerRailTest {

	/**
	 * Runs before every test, so each screen it opens finds the server answers it queries.
	 */
	@Before
	public void serve() {
		Screens.serve();
	}

	/** The screen as a bottom tab opens it: jumpTo(cls), no extras. */
	private static <T extends Activity> T tab(Class<T> type) {
		return Screens.open(type, new Intent(RuntimeEnvironment.getApplication(), type));
	}

	/** Leaving either query screen ends its gallery loop thread and Timer. */
	@Test
	public void galleriesEndWithScreens() throws InterruptedException {
		Screens.leaveGallery(tab(DangerGoodsQueryActivity.class));
		Screens.leaveGallery(tab(RailwayQueryActivity.class));
	}

	/**
	 * Settling after the click lets the asynchronous query finish before the test follows a screen
	 * or reads a dialog.
	 */
	private static void query(Activity a, int box, int button, String number) {
		((EditText) a.findViewById(box)).setText(number);
		Screens.click(a, button);
		Screens.settle(a);
	}

	/**
	 * Passing a null convertView makes the adapter inflate and bind a new row on each call.
	 */
	private static View row(Activity a, int list, int i) {
		ListView view = (ListView) a.findViewById(list);
		return view.getAdapter().getView(i, null, view);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * A row with no background gives 0, so a missing newest flag can be checked against 0.
	 */
	private static int background(View view) {
		return view.getBackground() == null ? 0 : shadowOf(view.getBackground()).getCreatedFromResId();
	}

	/**
	 * Reads the drawable resource an ImageView was built from, used for the newest marker of
	 * railway rows.
	 */
	private static int image(View row, int id) {
		return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/** The entry the history strip shows, as a tap on it copies it into the number field. */
	private static String shown(Activity a, int strip, int box) {
		Screens.touch(a.findViewById(strip), 100, 100, 10);
		return Screens.text(a, box);
	}

	/** Clicks the ad at that gallery position and returns the page it opens. */
	private static String ad(Activity a, android.widget.AdapterView<?> gallery, int position) {
		// The position is also passed as the item id, so the click handler sees the same number
		// whichever one it reads.
		gallery.performItemClick(null, position, position);
		Intent view = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		return view.getDataString();
	}

	@Test
	public void declarationsByBillContainerOrReceipt() {
		DangerGoodsQueryActivity query = tab(DangerGoodsQueryActivity.class);
		// Spaces and lower case in the input come back trimmed and upper case on the result
		// screen.
		query(query, R.dangergoodsquery.boxNum, R.dangergoodsquery.searchButton, " cosu6301552780 ");
		DangerGoodsResultActivity result = Screens.follow(query, DangerGoodsResultActivity.class);
		assertEquals(2, ((ListView) result.findViewById(R.dangergoodsresult.listview)).getAdapter().getCount());
		View first = row(result, R.dangergoodsresult.listview, 0);
		// The fields of the first row are joined into one line, so a single assert covers their
		// values and how they are laid out.
		assertEquals("1 COSCO TAICANG 中远太仓 052E 出　口 大连集装箱码头 COSU6301552780 2024-03-15 14:20 待审核",
				String.join(" ", text(first, R.dangergoodslist.index), text(first, R.dangergoodslist.eName),
						text(first, R.dangergoodslist.cName), text(first, R.dangergoodslist.voyage),
						text(first, R.dangergoodslist.target), text(first, R.dangergoodslist.operTerminal),
						text(first, R.dangergoodslist.billN), text(first, R.dangergoodslist.submitDt),
						text(first, R.dangergoodslist.auditStatus)));
		// Only the newest declaration, row 0 here, gets the newestpic flag; row 1 has no
		// background.
		assertEquals(R.drawable.newestpic, background(first.findViewById(R.dangergoodslist.newflag)));
		View second = row(result, R.dangergoodsresult.listview, 1);
		assertEquals("2024-03-12 09:41", text(second, R.dangergoodslist.submitDt));
		assertEquals(0, background(second.findViewById(R.dangergoodslist.newflag)));
		ListView rows = (ListView) result.findViewById(R.dangergoodsresult.listview);
		// Binding row 1 into the view that held row 0 must clear the flag, so the adapter resets
		// it on recycled views.
		assertEquals(0, background(rows.getAdapter().getView(1, first, rows).findViewById(R.dangergoodslist.newflag)));

		// midChooseButton switches to container mode and rightChooseButton to the third mode,
		// which takes a declaration number.
		Screens.click(query, R.dangergoodsquery.midChooseButton);
		assertEquals("箱 号", Screens.text(query, R.dangergoodsquery.queryTitle));
		query(query, R.dangergoodsquery.boxNum, R.dangergoodsquery.searchButton, "msku7730125");
		View tank = row(Screens.follow(query, DangerGoodsResultActivity.class), R.dangergoodsresult.listview, 0);
		assertEquals("MAERSK SELETAR 未通过", text(tank, R.dangergoodslist.eName) + " " + text(tank, R.dangergoodslist.auditStatus));

		Screens.click(query, R.dangergoodsquery.rightChooseButton);
		query(query, R.dangergoodsquery.boxNum, R.dangergoodsquery.searchButton, "HZ24031000055");
		View bulk = row(Screens.follow(query, DangerGoodsResultActivity.class), R.dangergoodsresult.listview, 0);
		// A declaration without a submit time shows "—" in that field.
		assertEquals("XIN YING KOU —", text(bulk, R.dangergoodslist.eName) + " " + text(bulk, R.dangergoodslist.submitDt));

		// A number with no declarations gives a dialog, and no result screen is started.
		query(query, R.dangergoodsquery.boxNum, R.dangergoodsquery.searchButton, "HZ99999999999");
		assertEquals("没有查到相关的危险货物申报信息", Screens.dialogMessage());
		assertNull(shadowOf(query).getNextStartedActivity());
	}

	@Test
	public void oneDeclarationWithItsContainers() {
		DangerGoodsQueryActivity query = tab(DangerGoodsQueryActivity.class);
		query(query, R.dangergoodsquery.boxNum, R.dangergoodsquery.searchButton, "COSU6301552780");
		DangerGoodsResultActivity result = Screens.follow(query, DangerGoodsResultActivity.class);
		ListView list = (ListView) result.findViewById(R.dangergoodsresult.listview);
		// Clicking row 1 opens the detail of the second declaration.
		list.performItemClick(row(result, R.dangergoodsresult.listview, 1), 1, 1);
		Screens.settle(result);
		DangerGoodsInfoActivity info = Screens.follow(result, DangerGoodsInfoActivity.class);
		assertEquals("1993 3 通过 2024-03-12 09:41", String.join(" ", Screens.text(info, R.dangergoodsinfo.unNo),
				Screens.text(info, R.dangergoodsinfo.category), Screens.text(info, R.dangergoodsinfo.auditStatus),
				Screens.text(info, R.dangergoodsinfo.submitDt)));
		// A long cargo name is cut with a line break and "..."; tapping it shows the whole name in
		// a dialog.
		assertEquals("易燃液体，未另作规定\n的（含乙酸乙酯和甲...", Screens.text(info, R.dangergoodsinfo.cargoName));
		Screens.click(info, R.dangergoodsinfo.cargoName);
		assertEquals("易燃液体，未另作规定的（含乙酸乙酯和甲苯的混合溶剂）", Screens.dialogMessage());
		Screens.click(info, R.dangergoodsinfo.remindButton);
		assertEquals("功能建设中，请稍后再试！", Screens.dialogMessage());

		// showButton opens the container list, whose title counts the containers.
		Screens.click(info, R.dangergoodsinfo.showButton);
		DangerGoodsBoxListActivity boxes = Screens.follow(info, DangerGoodsBoxListActivity.class);
		assertEquals("集装箱/罐柜（2个）", Screens.text(boxes, R.dangergoodsboxlist.titleName));
		View box = row(boxes, R.dangergoodsboxlist.listview, 1);
		assertEquals("2 TGHU3385701 20GP 已开箱", String.join(" ", text(box, R.dangergoodslistinfo.item1),
				text(box, R.dangergoodslistinfo.item2), text(box, R.dangergoodslistinfo.item3),
				text(box, R.dangergoodslistinfo.item4)));

		// a declaration without containers (bulk cargo) gives the hint instead
		Screens.click(query, R.dangergoodsquery.rightChooseButton);
		query(query, R.dangergoodsquery.boxNum, R.dangergoodsquery.searchButton, "HZ24031000055");
		result = Screens.follow(query, DangerGoodsResultActivity.class);
		list = (ListView) result.findViewById(R.dangergoodsresult.listview);
		list.performItemClick(row(result, R.dangergoodsresult.listview, 0), 0, 0);
		Screens.settle(result);
		info = Screens.follow(result, DangerGoodsInfoActivity.class);
		Screens.click(info, R.dangergoodsinfo.showButton);
		assertEquals("暂无集装箱详情！", Screens.dialogMessage());
	}

	@Test
	public void seaRailMovementsInADateRange() {
		RailwayQueryActivity query = tab(RailwayQueryActivity.class);
		// pickDate takes a 1-based month: 2024, 4, 3 appears as "2024-04-03".
		Screens.pickDate(query, R.railwayquery.setStartTimeTitleLinearLayout, 2024, 4, 3);
		Screens.pickDate(query, R.railwayquery.setEndTimeTitleLinearLayout, 2024, 4, 5);
		query(query, R.railwayquery.boxNum, R.railwayquery.queryButton, "tbju3305921");
		RailwayResultActivity result = Screens.follow(query, RailwayResultActivity.class);
		// In the default newest-first order the title shows the end date before the start date.
		assertEquals("TBJU3305921 2024-04-05 ~ 2024-04-03", Screens.text(result, R.railwayresult.titleBoxNum) + " "
				+ Screens.text(result, R.railwayresult.titleTime));
		ListView list = (ListView) result.findViewById(R.railwayresult.listView);
		assertEquals(3, list.getAdapter().getCount());
		View newest = row(result, R.railwayresult.listView, 0);
		assertEquals("沈阳东站 2024-04-05 06:40 到站", text(newest, R.railwaylist.item2) + " "
				+ text(newest, R.railwaylist.item3) + " " + text(newest, R.railwaylist.item4));
		assertEquals("2024-04-03 10:30", text(row(result, R.railwayresult.listView, 2), R.railwaylist.item3));
		// rightChooseButton reorders the list oldest first, so row 0 becomes the earliest move.
		Screens.click(result, R.railwayresult.rightChooseButton);
		assertEquals("装车", text(row(result, R.railwayresult.listView, 0), R.railwaylist.item4));

		// no dates picked: the last ten days, in which this container has not moved
		RailwayQueryActivity again = tab(RailwayQueryActivity.class);
		query(again, R.railwayquery.boxNum, R.railwayquery.queryButton, "TBJU3305921");
		// No movement in that range gives a dialog and no result screen.
		assertEquals("无查询结果", Screens.dialogMessage());
		assertNull(shadowOf(again).getNextStartedActivity());
	}

	@Test
	public void dangerGoodsHistoryStripsAndGallery() {
		DangerGoodsQueryActivity query = tab(DangerGoodsQueryActivity.class);
		// images_ga is set only once the gallery loads, so the test waits before reading it.
		Screens.waitFor(() -> query.images_ga != null);
		assertEquals(View.VISIBLE, query.images_ga.getVisibility());
		assertEquals("http://portal.example/app/ads/ad1.html", ad(query, query.images_ga, 0));
		assertEquals("http://portal.example/app/ads/ad2.html", ad(query, query.images_ga, 4));

		int strip = R.dangergoodsquery.historyRect;
		int box = R.dangergoodsquery.boxNum;
		assertEquals(View.INVISIBLE, query.findViewById(strip).getVisibility());
		// The strip appears after the first query; the first number was typed in lower case but is
		// recorded upper case.
		query(query, box, R.dangergoodsquery.searchButton, "cosu6301552780");
		query(query, box, R.dangergoodsquery.searchButton, "MAEU902113645");
		assertEquals(View.VISIBLE, query.findViewById(strip).getVisibility());
		assertEquals("MAEU902113645", shown(query, strip, box));
		// One swipe from the newest entry reaches the older of the two.
		Screens.touch(query.findViewById(strip), 250, 20, 10);
		assertEquals("COSU6301552780", shown(query, strip, box));

		// each mode keeps its own strip
		Screens.click(query, R.dangergoodsquery.midChooseButton);
		assertEquals(View.INVISIBLE, query.findViewById(strip).getVisibility());
		query(query, box, R.dangergoodsquery.searchButton, "CSNU6184420");
		assertEquals("CSNU6184420", shown(query, strip, box));
		Screens.click(query, R.dangergoodsquery.rightChooseButton);
		assertEquals(View.INVISIBLE, query.findViewById(strip).getVisibility());
		// Back in the first mode the strip shows its newest entry again.
		Screens.click(query, R.dangergoodsquery.leftChooseButton);
		assertEquals(View.VISIBLE, query.findViewById(strip).getVisibility());
		assertEquals("MAEU902113645", shown(query, strip, box));
	}

	@Test
	public void railwayHistoryStripAfterARepeatedNumberAndGallery() {
		RailwayQueryActivity query = tab(RailwayQueryActivity.class);
		Screens.waitFor(() -> query.images_ga != null);
		assertEquals("http://portal.example/app/ads/ad3.html", ad(query, query.images_ga, 2));

		int strip = R.railwayquery.historyRect;
		int box = R.railwayquery.boxNum;
		// The repeated number moves to the front instead of being stored twice, leaving three
		// entries.
		for (String number : new String[] { "TBJU3305921", "CBHU8812034", "TGHU3385701", "CBHU8812034" }) {
			query(query, box, R.railwayquery.queryButton, number);
		}
		// newest first: CBHU8812034, TGHU3385701, TBJU3305921
		Screens.touch(query.findViewById(strip), 250, 20, 10);
		assertEquals("TGHU3385701", shown(query, strip, box));
		Screens.touch(query.findViewById(strip), 250, 20, 10);
		assertEquals("TBJU3305921", shown(query, strip, box));
		// Two swipes the other way go back from the oldest entry to the newest.
		Screens.touch(query.findViewById(strip), 20, 250, 10);
		Screens.touch(query.findViewById(strip), 20, 250, 10);
		assertEquals("CBHU8812034", shown(query, strip, box));
	}

	@Test
	public void auditStatusColours() {
		// The first three statuses have their own colours; "已撤回" matches none of them and gets
		// commongraytitleinfo.
		Intent list = new Intent(RuntimeEnvironment.getApplication(), DangerGoodsResultActivity.class).putExtra("results",
				"[{\"auditStatus\":\"审核通过\"},{\"auditStatus\":\"未通过\"},{\"auditStatus\":\"待审核\"},{\"auditStatus\":\"已撤回\"}]");
		DangerGoodsResultActivity result = Screens.open(DangerGoodsResultActivity.class, list);
		int[] rows = { R.drawable.darkgreeninfo, R.drawable.darkredinfo, R.drawable.graybutton, R.drawable.commongraytitleinfo };
		for (int i = 0; i < rows.length; i++) {
			assertEquals(rows[i], background(row(result, R.dangergoodsresult.listview, i).findViewById(R.dangergoodslist.auditStatus)));
		}
		ListView listView = (ListView) result.findViewById(R.dangergoodsresult.listview);
		// Binding row 3 into row 1's red view must give the grey background, so a recycled row
		// takes the colour of its new status.
		View reused = listView.getAdapter().getView(3, row(result, R.dangergoodsresult.listview, 1), listView);
		assertEquals(R.drawable.commongraytitleinfo, background(reused.findViewById(R.dangergoodslist.auditStatus)));
		// On the detail screen "审核通过" is shown as "通过", and both the audit row and the status cell
		// change background.
		String[][] details = { { "审核通过", "通过" }, { "未通过", "未通过" }, { "待审核", "待审核" } };
		int[][] colours = { { R.drawable.commongreentitleinfo, R.drawable.darkgreeninfo },
				{ R.drawable.commonredtitleinfo, R.drawable.darkredinfo }, { R.drawable.commongraytitleinfo, R.drawable.graybutton } };
		for (int i = 0; i < details.length; i++) {
			DangerGoodsInfoActivity info = Screens.open(DangerGoodsInfoActivity.class,
					new Intent(RuntimeEnvironment.getApplication(), DangerGoodsInfoActivity.class)
							.putExtra("results", "{\"auditStatus\":\"" + details[i][0] + "\"}"));
			assertEquals(details[i][1], Screens.text(info, R.dangergoodsinfo.auditStatus));
			assertEquals(colours[i][0], background(info.findViewById(R.dangergoodsinfo.audit)));
			assertEquals(colours[i][1], background(info.findViewById(R.dangergoodsinfo.auditStatus)));
		}
	}

	@Test
	public void railwayOrders() {
		// The rows arrive unsorted. Sorted by operDt they run A, B, C, D from newest to oldest,
		// and the newest mark stays on A in either order.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RailwayResultActivity.class)
				.putExtra("results", "[{\"operPlace\":\"B\",\"operDt\":\"2024-01-01 00:10\"},"
						+ "{\"operPlace\":\"D\",\"operDt\":\"2023-12-30 12:00\"},"
						+ "{\"operPlace\":\"A\",\"operDt\":\"2024-01-01 08:00\"},"
						+ "{\"operPlace\":\"C\",\"operDt\":\"2023-12-31 23:50\"}]")
				.putExtra("others1", "TBJU3305921").putExtra("others2", "2023-12-30").putExtra("others3", "2024-01-01");
		RailwayResultActivity result = Screens.open(RailwayResultActivity.class, intent);
		String newestFirst = "1A* 2B 3C 4D";
		assertEquals(newestFirst, rows(result));
		// others3 and others2 make the title range: end then start when newest first, start then
		// end when oldest first.
		assertEquals("2024-01-01 ~ 2023-12-30", Screens.text(result, R.railwayresult.titleTime));
		Screens.click(result, R.railwayresult.rightChooseButton);
		assertEquals("1D 2C 3B 4A*", rows(result));
		assertEquals("2023-12-30 ~ 2024-01-01", Screens.text(result, R.railwayresult.titleTime));
		Screens.click(result, R.railwayresult.leftChooseButton);
		assertEquals(newestFirst, rows(result));
		assertEquals("2024-01-01 ~ 2023-12-30", Screens.text(result, R.railwayresult.titleTime));
	}

	/** number, place and * for the newest mark of each row. */
	private static String rows(RailwayResultActivity result) {
		// Builds a one-line summary of the list, each row's number and place joined with a "*" for
		// the newest mark, so the order and the mark are checked in one compare.
		StringBuilder rows = new StringBuilder();
		int count = ((ListView) result.findViewById(R.railwayresult.listView)).getAdapter().getCount();
		for (int i = 0; i < count; i++) {
			View row = row(result, R.railwayresult.listView, i);
			rows.append(i == 0 ? "" : " ").append(text(row, R.railwaylist.item1)).append(text(row, R.railwaylist.item2))
					.append(image(row, R.railwaylist.item5) == R.drawable.newestpic ? "*" : "");
		}
		return rows.toString();
	}

	@Test
	public void dateRangeCheck() {
		// Each case must fail the same check: a start after its end, a start next year with no end
		// picked, and an end with no start picked; whatever default the unpicked side takes, these
		// ranges are rejected.
		Calendar nextYear = Calendar.getInstance();
		nextYear.add(Calendar.YEAR, 1);
		int[][] starts = { { 2024, 4, 6 }, { nextYear.get(Calendar.YEAR), 1, 1 }, null };
		int[][] ends = { { 2024, 4, 5 }, null, { 2024, 1, 1 } };
		for (int i = 0; i < starts.length; i++) {
			RailwayQueryActivity query = tab(RailwayQueryActivity.class);
			if (starts[i] != null) {
				Screens.pickDate(query, R.railwayquery.setStartTimeTitleLinearLayout, starts[i][0], starts[i][1], starts[i][2]);
			}
			if (ends[i] != null) {
				Screens.pickDate(query, R.railwayquery.setEndTimeTitleLinearLayout, ends[i][0], ends[i][1], ends[i][2]);
			}
			query(query, R.railwayquery.boxNum, R.railwayquery.queryButton, "TBJU3305921");
			assertEquals("截止日期必须大于等于起始日期", Screens.dialogMessage());
			assertNull(shadowOf(query).getNextStartedActivity());
		}
		// one day is a valid range
		RailwayQueryActivity query = tab(RailwayQueryActivity.class);
		Screens.pickDate(query, R.railwayquery.setStartTimeTitleLinearLayout, 2024, 4, 5);
		Screens.pickDate(query, R.railwayquery.setEndTimeTitleLinearLayout, 2024, 4, 5);
		query(query, R.railwayquery.boxNum, R.railwayquery.queryButton, "TBJU3305921");
		RailwayResultActivity result = Screens.follow(query, RailwayResultActivity.class);
		assertEquals(1, ((ListView) result.findViewById(R.railwayresult.listView)).getAdapter().getCount());
	}
}
