/*
 * Drives the mobile-office flow under Robolectric, against the PortServer that serve() starts
 * before each test. The home grid opens the pre-login screen, its button opens login, and a
 * successful login opens the office menu. The private helpers chain those hops so each test starts
 * from the screen it needs. Every hop goes through Screens.follow, which asserts the started
 * Activity's class and builds that Activity from the same Intent. Login, the menu buttons, the
 * declaration search and the edit buttons all ask the server, so each is followed by
 * Screens.settle before the next screen, toast or dialog is read.
 */
package com.tallenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.tallenor.activity.MainActivity;
import com.tallenor.activity.login.LoginActivity;
import com.tallenor.activity.login.LoginAfterActivity;
import com.tallenor.activity.login.LoginBeforeActivity;
import com.tallenor.activity.office.PortApplyActivity;
import com.tallenor.activity.office.PortApplyLocationActivity;
import com.tallenor.activity.office.PortUpdateApplyActivity;
import com.tallenor.activity.office.PortUpdateApplyDoActivity;
import com.tallenor.activity.office.PortUpdateApplyResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Mobile office (issue 9): from the home grid's 手机办公 through login to the declarations, on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OfficeTest {

	@Before
	public void serve() {
		// Runs before every test so each one starts its own server and empty gallery caches, and
		// no test reads image state another test left in the shared static maps.
		Screens.serve();
	}

	/** The home screen's grid item 3 (手机办公), tapped. */
	private static LoginBeforeActivity office() {
		// Builds the home screen from an empty Intent, with no extras, as a fresh launch would
		// have it.
		MainActivity main = Screens.open(MainActivity.class, new Intent());
		GridView grid = (GridView) main.findViewById(R.mainPage.gridview);
		// Passes the grid's child view at position 3 as well as position and id 3, so a listener
		// that reads the tapped view gets the real cell.
		grid.performItemClick(grid.getChildAt(3), 3, 3);
		// Fails unless the tap started LoginBeforeActivity, and returns that screen built from the
		// started Intent.
		return Screens.follow(main, LoginBeforeActivity.class);
	}

	private static LoginActivity loginScreen() {
		LoginBeforeActivity before = office();
		// This button is the only way shown from the pre-login screen to the login form.
		Screens.click(before, R.loginbefore.loginbeforeButton);
		return Screens.follow(before, LoginActivity.class);
	}

	/**
	 * Both fields are filled before the click because the login button reads them when clicked;
	 * settle then waits for the server reply, so the caller can read an error dialog or follow the
	 * next screen.
	 */
	private static void logIn(LoginActivity login, String user, String password) {
		((EditText) login.findViewById(R.logining.username)).setText(user);
		((EditText) login.findViewById(R.logining.pwd)).setText(password);
		Screens.click(login, R.logining.loginButton);
		Screens.settle(login);
	}

	/**
	 * Full path from the home grid to the office menu; fails the test unless these credentials
	 * reach LoginAfterActivity.
	 */
	private static LoginAfterActivity loggedIn(String user, String password) {
		LoginActivity login = loginScreen();
		logIn(login, user, password);
		return Screens.follow(login, LoginAfterActivity.class);
	}

	/** Taps a menu button of the office (减免申报 or 修改申报), which asks the server first. */
	private static void menu(LoginAfterActivity after, int button) {
		// The server's answer decides what follows: a form, a refusal dialog, or LoginActivity
		// again for an unknown session, as unknownSessionGoesBackToLoginAndProductIsChecked shows.
		Screens.click(after, button);
		Screens.settle(after);
	}

	/**
	 * setText fires the field's text watchers, which the picker test relies on because its list
	 * filters without any search button.
	 */
	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** Picks the only city the keyword leaves in the picker, and hands the picker's result back. */
	private static void pickLocation(PortApplyActivity apply, String keyword) {
		Screens.click(apply, R.portapply.port_apply_location);
		// The Intent is peeked before follow consumes it, because receiveResult below needs the
		// very request the form started in order to route the pick back.
		Intent asked = shadowOf(apply).peekNextStartedActivity();
		PortApplyLocationActivity picker = Screens.follow(apply, PortApplyLocationActivity.class);
		type(picker, R.id.key_word, keyword);
		ListView list = (ListView) picker.findViewById(R.shipname.listView);
		// The keyword must narrow the list to exactly one city, so the tap on position 0 cannot
		// land on a neighbour.
		assertEquals(1, list.getAdapter().getCount());
		// Passes a null row view, so this only works if the picker's click handler reads the
		// position and not the row's views, unlike Screens.tapRow.
		list.performItemClick(null, 0, 0);
		// Without this hand-back the form never learns the pick, because the two Activities are
		// built separately and no result is delivered between them on its own.
		shadowOf(apply).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	/**
	 * Declares one truck with up to two box numbers, and an empty box2 declares only one; the
	 * search button sends them to the server, so settle comes before the toast or dialog is read.
	 */
	private static void declare(PortApplyActivity apply, String car, String box1, String box2) {
		type(apply, R.portapply.carNum, car);
		type(apply, R.portapply.boxnum1, box1);
		type(apply, R.portapply.boxnum2, box2);
		Screens.click(apply, R.portapply.searchButton);
		Screens.settle(apply);
	}

	/** The rows of a list as "first text/second text" of the two given row views. */
	private static String rows(ListView list, int first, int second) {
		// Joins rows with ", ", each as first/second; a second id of 0 leaves out the slash part,
		// so a picker row gives just its city text.
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// getView is called with no recycled view, so every row is built fresh and the list
			// does not need to have been laid out.
			android.view.View row = list.getAdapter().getView(i, null, list);
			rows.append(rows.length() == 0 ? "" : ", ").append(((TextView) row.findViewById(first)).getText());
			if (second != 0) {
				rows.append('/').append(((TextView) row.findViewById(second)).getText());
			}
		}
		return rows.toString();
	}

	private static String results(PortUpdateApplyResultActivity result) {
		// The result screen queries the server when it opens, so its list is filled only after
		// settle.
		Screens.settle(result);
		return rows((ListView) result.findViewById(R.updateapplyresult.listView), R.updateapplyresult.boxNum,
				R.updateapplyresult.carNum);
	}

	/** Opens the edit screen of a result row, and returns the request to hand its result back with. */
	private static PortUpdateApplyDoActivity edit(PortUpdateApplyResultActivity result, int row) {
		ListView list = (ListView) result.findViewById(R.updateapplyresult.listView);
		// Clicks the operate view inside a freshly built row rather than making a list item click,
		// so this reaches the edit screen only if the adapter wires that click on every view it
		// creates.
		list.getAdapter().getView(row, null, list).findViewById(R.updateapplyresult.operate).performClick();
		return Screens.follow(result, PortUpdateApplyDoActivity.class);
	}

	@Test
	public void homeGridItemOpensTheOffice() {
		LoginBeforeActivity before = office();
		// The title bar of the pre-login screen must read 手机办公 before the test continues to the
		// login button.
		assertEquals("手机办公", Screens.text(before, R.title2.textView));
		Screens.click(before, R.loginbefore.loginbeforeButton);
		Screens.follow(before, LoginActivity.class);
	}

	@Test
	public void logInRememberedAndQuit() {
		LoginActivity login = loginScreen();
		// A password that differs only in letter case is refused, so the check is case-sensitive;
		// the refusal is read from the last dialog.
		logIn(login, "dlgk01", "port2015");
		assertEquals("用户名或密码错误，请重新输入！", Screens.dialogMessage());
		// Turns on password remembering before the successful login; after quitting, the login
		// screen shows the password again, and a second click on repwd there turns it off and
		// removes PASSWORD from the preferences.
		Screens.click(login, R.logining.repwd);
		logIn(login, "dlgk01", "Port2015");
		LoginAfterActivity after = Screens.follow(login, LoginAfterActivity.class);
		assertEquals("王建国", Screens.text(after, R.loginafter.cnNamevalue));
		assertEquals("dlgk01", Screens.text(after, R.loginafter.username));
		Screens.click(after, R.loginafter.quitButton);
		// Quitting returns to LoginActivity and drops loginId from the DaLianPortnet preferences
		// while the remembered password stays.
		LoginActivity again = Screens.follow(after, LoginActivity.class);
		assertEquals("Port2015", Screens.text(again, R.logining.pwd));
		assertFalse(again.getSharedPreferences("DaLianPortnet", Context.MODE_PRIVATE).contains("loginId"));
		Screens.click(again, R.logining.repwd);
		assertFalse(again.getSharedPreferences("DaLianPortnet", Context.MODE_PRIVATE).contains("PASSWORD"));
	}

	@Test
	public void declareAndDeclareAgainOnTheReopenedScreen() {
		LoginAfterActivity after = loggedIn("dlgk01", "Port2015");
		menu(after, R.loginafter.portapply);
		PortApplyActivity apply = Screens.follow(after, PortApplyActivity.class);
		pickLocation(apply, "大连");
		// Lower-case input is accepted here, and the upper-case TGHU3300136 below is refused as
		// already present, so box numbers are compared without regard to case.
		declare(apply, "辽b90876", "tghu3300121", "tghu3300136");
		assertEquals("申报成功，共申报2个箱号。", ShadowToast.getTextOfLatestToast());
		// A successful declaration starts PortApplyActivity again, and the next declarations are
		// made on that fresh form.
		PortApplyActivity again = Screens.follow(apply, PortApplyActivity.class);
		pickLocation(again, "沈阳");
		declare(again, "辽B90876", "TGHU3300136", "");
		assertEquals("箱号已存在。", Screens.dialogMessage());
		// A new box number paired with an unknown plate is refused with its own message about the
		// plate.
		declare(again, "辽B00001", "TGHU3300142", "");
		assertEquals("车号不存在。", Screens.dialogMessage());
		// The same new box with a known plate then succeeds, and the toast counts one box because
		// box2 is empty.
		declare(again, "辽B90876", "TGHU3300142", "");
		assertEquals("申报成功，共申报1个箱号。", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void queryThenChangeAndCancelDeclarations() {
		LoginAfterActivity after = loggedIn("lsh02", "lsh8866");
		menu(after, R.loginafter.portapplyupdate);
		PortUpdateApplyActivity form = Screens.follow(after, PortUpdateApplyActivity.class);
		// pickDate takes months 1 to 12; the range picked spans nine days, inside the ten-day
		// limit that dateRangeLimits checks.
		Screens.pickDate(form, R.portupdateapply.startTime, 2025, 3, 1);
		Screens.pickDate(form, R.portupdateapply.endTime, 2025, 3, 10);
		Screens.click(form, R.portupdateapply.searchButton);
		PortUpdateApplyResultActivity result = Screens.follow(form, PortUpdateApplyResultActivity.class);
		// Rows come back as box/plate pairs in the server's order.
		assertEquals("TGHU8765432/辽BD2365, CBHU3202732/辽BD2365, MSKU7459821/吉A35521", results(result));

		PortUpdateApplyDoActivity change = edit(result, 0);
		assertEquals("TGHU8765432", Screens.text(change, R.updateapplydo.boxNumOld));
		assertEquals("辽BD2365", Screens.text(change, R.updateapplydo.carNum));
		// Changing to a box number that is already declared is refused and the edit screen stays
		// open, so the same screen is retried with a new number.
		type(change, R.updateapplydo.boxNumNew, "cbhu3202732");
		Screens.click(change, R.updateapplydo.sure);
		Screens.settle(change);
		assertEquals("箱号已存在。", Screens.dialogMessage());
		type(change, R.updateapplydo.boxNumNew, "tghu8765440");
		Screens.click(change, R.updateapplydo.sure);
		Screens.settle(change);
		// Handing back the edit screen's result makes the result screen query again, and row 0 now
		// shows the new number in upper case.
		Screens.handBack(result, change);
		assertEquals("TGHU8765440/辽BD2365, CBHU3202732/辽BD2365, MSKU7459821/吉A35521", results(result));

		// Row 2 is cancelled with delete; after the hand-back the list has only the first two
		// rows.
		PortUpdateApplyDoActivity cancel = edit(result, 2);
		Screens.click(cancel, R.updateapplydo.delete);
		Screens.settle(cancel);
		Screens.handBack(result, cancel);
		assertEquals("TGHU8765440/辽BD2365, CBHU3202732/辽BD2365", results(result));

		// rightChooseButton switches the form to the box-number query; the fragment b7a matches
		// the plate 辽B7A118 regardless of case, and the search starts a new result screen.
		Screens.click(form, R.portupdateapply.rightChooseButton);
		type(form, R.portupdateapply.boxNum, "b7a");
		Screens.click(form, R.portupdateapply.searchButton);
		assertEquals("TCLU1234567/辽B7A118", results(Screens.follow(form, PortUpdateApplyResultActivity.class)));
	}

	@Test
	public void dateRangeLimits() {
		// Opened directly with the extras the office passes on, skipping login, because only the
		// form's own date and keyword checks are tested.
		PortUpdateApplyActivity form = Screens.open(PortUpdateApplyActivity.class, new Intent()
				.putExtra("userId", "lsh02").putExtra("loginId", "A1").putExtra("code", "DLWL21017"));
		// Tapping the end field before any start date is set shows this error instead of a date
		// picker.
		Screens.click(form, R.portupdateapply.endTime);
		assertEquals("申报开始时间不能为空!", Screens.dialogMessage());
		Screens.pickDate(form, R.portupdateapply.startTime, 2025, 3, 25);
		// An end 26 days after the start is clamped to the start plus 10 days, and the field shows
		// the clamped date without zero padding.
		Screens.pickDate(form, R.portupdateapply.endTime, 2025, 4, 20);
		assertEquals("结束时间最大限定为开始时间加10天", Screens.dialogMessage());
		assertEquals("2025-4-4", Screens.text(form, R.portupdateapply.endTime));
		// An end before the start is reset to the start date itself.
		Screens.pickDate(form, R.portupdateapply.endTime, 2025, 3, 20);
		assertEquals("结束时间不能小于开始时间", Screens.dialogMessage());
		assertEquals("2025-3-25", Screens.text(form, R.portupdateapply.endTime));
		// Moving the start past the current end resets the end to the new start, with the same
		// message.
		Screens.pickDate(form, R.portupdateapply.startTime, 2025, 3, 28);
		assertEquals("结束时间不能小于开始时间", Screens.dialogMessage());
		assertEquals("2025-3-28", Screens.text(form, R.portupdateapply.endTime));
		Screens.click(form, R.portupdateapply.rightChooseButton);
		// A two-character keyword is refused by the form before any request is made.
		type(form, R.portupdateapply.boxNum, "辽B");
		Screens.click(form, R.portupdateapply.searchButton);
		assertEquals("最少输入3位数字或字母!", Screens.dialogMessage());
	}

	@Test
	public void locationFilterAndHistory() {
		// The same Intent, with an empty SupplyGoods extra, opens every picker below, so each one
		// starts alike.
		Intent intent = new Intent().putExtra("SupplyGoods", "");
		PortApplyLocationActivity picker = Screens.open(PortApplyLocationActivity.class, intent);
		ListView list = (ListView) picker.findViewById(R.shipname.listView);
		// Typing filters the cities by substring; 大 matches three, each shown as province--city.
		type(picker, R.id.key_word, "大");
		assertEquals("辽宁--大连, 黑龙江--大庆, 黑龙江--大兴安岭", rows(list, R.portapplylocation.city, 0));
		Spanned marked = (Spanned) ((TextView) list.getAdapter().getView(0, null, list)
				.findViewById(R.portapplylocation.city)).getText();
		// The matched part of row 0 is spanned in opaque red, 0xffff0000 as an ARGB colour.
		ForegroundColorSpan red = marked.getSpans(0, marked.length(), ForegroundColorSpan.class)[0];
		assertEquals("大", marked.subSequence(marked.getSpanStart(red), marked.getSpanEnd(red)).toString());
		assertEquals(0xffff0000, red.getForegroundColor());
		// The filter also matches across the -- separator, so one keyword can span province and
		// city.
		type(picker, R.id.key_word, "林--白");
		assertEquals("吉林--白城, 吉林--白山", rows(list, R.portapplylocation.city, 0));
		// Position 1 picks the second row; the result carries city name, id and province as
		// separate extras with RESULT_OK.
		list.performItemClick(null, 1, 1);
		Intent picked = shadowOf(picker).getResultIntent();
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		assertEquals("白山/22069/吉林", picked.getStringExtra("cityName") + "/" + picked.getStringExtra("cityId") + "/"
				+ picked.getStringExtra("province"));

		// A brand-new picker shows the earlier pick under right_button, so the history outlives
		// the Activity that recorded it.
		PortApplyLocationActivity next = Screens.open(PortApplyLocationActivity.class, intent);
		Screens.click(next, R.id.right_button);
		assertEquals("吉林--白山", rows((ListView) next.findViewById(R.shipname.listView), R.portapplylocation.city, 0));

		// 丹东 and 营口 each have their own id, so the pick and the history show 丹东
		PortApplyLocationActivity dandong = Screens.open(PortApplyLocationActivity.class, intent);
		type(dandong, R.id.key_word, "丹东");
		((ListView) dandong.findViewById(R.shipname.listView)).performItemClick(null, 0, 0);
		assertEquals("21069", shadowOf(dandong).getResultIntent().getStringExtra("cityId"));
		PortApplyLocationActivity last = Screens.open(PortApplyLocationActivity.class, intent);
		Screens.click(last, R.id.right_button);
		ListView history = (ListView) last.findViewById(R.shipname.listView);
		// Uses contains rather than equals because the history also holds the earlier pick, in an
		// order this test does not assert.
		assertTrue(rows(history, R.portapplylocation.city, 0).contains("辽宁--丹东"));
	}

	@Test
	public void unknownSessionGoesBackToLoginAndProductIsChecked() {
		// This user logs in, but the office refuses the menu with a not-subscribed message and
		// starts nothing.
		LoginAfterActivity refused = loggedIn("zhw03", "zhw3035");
		menu(refused, R.loginafter.portapply);
		assertEquals("您未订购系统，请致电客服热线咨询！", Screens.dialogMessage());

		SharedPreferences prefs = refused.getSharedPreferences("DaLianPortnet", Context.MODE_PRIVATE);
		// A session written into the preferences is read by the freshly built LoginAfterActivity;
		// the server does not accept this loginId, so the menu sends the user back to login.
		prefs.edit().putString("loginId", "5F0E33A1C2").putString("userId", "lsh02").commit();
		LoginAfterActivity after = Screens.open(LoginAfterActivity.class, new Intent());
		menu(after, R.loginafter.portapply);
		Screens.follow(after, LoginActivity.class);

		Intent extras = new Intent().putExtra("userId", "lsh02").putExtra("loginId", "5F0E33A1C2")
				.putExtra("code", "DLWL21017");
		// Each server-backed screen is then built directly with the refused session, and each must
		// end at LoginActivity: the declaration, the result list and the edit screen's delete.
		PortApplyActivity apply = Screens.open(PortApplyActivity.class, extras);
		pickLocation(apply, "长春");
		declare(apply, "辽BD2365", "TGHU3300210", "");
		Screens.follow(apply, LoginActivity.class);

		PortUpdateApplyResultActivity result = Screens.open(PortUpdateApplyResultActivity.class,
				new Intent(extras).putExtra("mTagIndex", 3).putExtra("cntrn_pmpn", "BD2"));
		Screens.settle(result);
		Screens.follow(result, LoginActivity.class);

		PortUpdateApplyDoActivity edit = Screens.open(PortUpdateApplyDoActivity.class, new Intent()
				.putExtra("decid", "1002").putExtra("cntrn", "CBHU3202732").putExtra("pm_pn", "辽BD2365"));
		Screens.click(edit, R.updateapplydo.delete);
		Screens.settle(edit);
		Screens.follow(edit, LoginActivity.class);
	}
}
