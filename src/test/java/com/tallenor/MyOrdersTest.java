/*
 * Drives the SMS subscription screens end to end under Robolectric, checking dialogs, toasts,
 * switch drawables and the binding kept in SharedPreferences. Each test first seeds the binding
 * through bound() or leaves it empty, then opens MyOrderDetailActivity or MyOrderQueryActivity
 * through the Screens helpers. The helpers expect a fixed order: open a screen, settle it so its
 * queries finish, click, then confirm the tip dialog and idle the main looper before reading
 * results. verify() runs the whole get-code, type-code and confirm flow on the query screen, with
 * Orders.sms supplying the code sent to that phone.
 */
package com.tallenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallenor.activity.MainActivity;
import com.tallenor.activity.myorder.MyOrderDetailActivity;
import com.tallenor.activity.myorder.MyOrderQueryActivity;
import com.tallenor.common.DataDictionary;
import com.tallenor.dialog.MyOrderDetailDialog;
import com.tallenor.dialog.MyOrderTimeOutDialog;
import com.tallenor.dialog.MyOrderTipDialog;

import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.Orders;

/**
 * 私人订制 (issue 3): binding a phone and the SMS subscriptions, from the home grid's MyOrderDetailActivity, on the
 * stand-in server (phones bound at start: stubs/data/orders.json).
 */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

	@Before
	public void setUp() {
		Screens.serve();
	}

	private static SharedPreferences prefs() {
		// Mode 0 is Context.MODE_PRIVATE. Tests read and write the keys orderPhoneNum,
		// orderCheckNum and orderDate here directly to set up or inspect the binding.
		return RuntimeEnvironment.getApplication().getSharedPreferences("DaLianPortnet", 0);
	}

	/** The binding as MyOrderQueryActivity stores it, made daysAgo days back. */
	private static void bound(String phone, String code, int daysAgo) {
		// LocalDate.toString gives yyyy-MM-dd, so daysAgo 3 stores the date three days before
		// today. commit() writes synchronously, so a screen opened next already sees the values.
		prefs().edit().putString("orderPhoneNum", phone).putString("orderCheckNum", code)
				.putString("orderDate", LocalDate.now().minusDays(daysAgo).toString()).commit();
	}

	/** The screen as MainActivity opens it (no extras), after its status query. */
	private static MyOrderDetailActivity detail() {
		MyOrderDetailActivity detail = Screens.open(MyOrderDetailActivity.class, new Intent());
		Screens.settle(detail);
		return detail;
	}

	/** The confirm dialog shown last: checks its question and taps 确定. */
	private static void confirm(String question) {
		// The cast also checks the dialog type: a ClassCastException fails the test if the latest
		// dialog is not the tip dialog.
		MyOrderTipDialog tip = (MyOrderTipDialog) ShadowDialog.getLatestDialog();
		assertEquals(question, ((TextView) tip.findViewById(R.myordertipdialog.title)).getText().toString());
		tip.getYesButton().performClick();
		// The yes-button's work may be posted to the main looper. Idling runs it before the caller
		// settles the screen or asserts anything.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static int image(MyOrderDetailActivity detail, int id) {
		// Resource ids are compared, not bitmaps. The drawable's shadow records the id it was
		// created from, so tests can assert R.drawable.openbutton or R.drawable.closebutton.
		return shadowOf(((ImageView) detail.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/** Types the number (unless locked), gets the code, types the code from the SMS and confirms. */
	private static void verify(MyOrderQueryActivity query, String phone) {
		EditText tel = (EditText) query.findViewById(R.myorderquery.telnum);
		// When the screen is opened to re-verify an existing binding, telnum arrives disabled and
		// already filled (see bindingTimesOut), so typing into it is skipped.
		if (tel.isEnabled()) {
			tel.setText(phone);
		}
		Screens.click(query, R.myorderquery.getButton);
		// Waiting here lets the code request finish, so that Orders.sms can return the code for
		// this phone.
		Screens.settle(query);
		((EditText) query.findViewById(R.myorderquery.checkNum)).setText(Orders.sms(phone));
		Screens.click(query, R.myorderquery.orderButton);
		confirm("是否订制短信？");
		Screens.settle(query);
	}

	private static String row(LinearLayout ships, int i) {
		View row = ships.getChildAt(i);
		int[] items = { R.myordersms.item1, R.myordersms.item2, R.myordersms.item3, R.myordersms.item4 };
		StringBuilder text = new StringBuilder();
		for (int item : items) {
			// The cells are joined with single spaces and nothing after item4, giving for example
			// "中远之星 1203E 8天 靠泊".
			text.append(((TextView) row.findViewById(item)).getText()).append(item == R.myordersms.item4 ? "" : " ");
		}
		return text.toString();
	}

	@Test
	public void bindPhone() {
		MyOrderDetailActivity detail = detail();
		// No number is bound yet, so touching a switch asks to bind first instead of toggling.
		Screens.click(detail, R.myorderdetail.workSmsSwitch);
		confirm("您还未绑定手机号码，是否现在绑定？");
		MyOrderQueryActivity query = Screens.follow(detail, MyOrderQueryActivity.class);
		verify(query, "18704110005");
		assertEquals("手机号码绑定成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("18704110005", prefs().getString("orderPhoneNum", ""));
		// Only the length is checked, because the code comes from the SMS and differs between
		// runs.
		assertEquals(6, prefs().getString("orderCheckNum", "").length());
		assertEquals(LocalDate.now().toString(), prefs().getString("orderDate", ""));
		MyOrderDetailActivity back = Screens.follow(query, MyOrderDetailActivity.class);
		Screens.settle(back);
		assertEquals("18704110005", Screens.text(back, R.myorderdetail.orderId));
		// A newly bound number has no ship subscriptions, so the no-data view is shown.
		assertEquals(View.VISIBLE, back.findViewById(R.myorderdetail.shipsmsNodata).getVisibility());
	}

	@Test
	public void seeSubscriptions() {
		bound("13804110001", "305817", 3);
		MainActivity main = Screens.open(MainActivity.class, new Intent());
		((GridView) main.findViewById(R.mainPage.gridview)).performItemClick(null, 4, 4);
		MyOrderDetailActivity detail = Screens.follow(main, MyOrderDetailActivity.class);
		Screens.settle(detail);
		assertEquals("13804110001", Screens.text(detail, R.myorderdetail.orderId));
		assertEquals(R.drawable.openbutton, image(detail, R.myorderdetail.workSmsSwitch));
		assertEquals(R.drawable.closebutton, image(detail, R.myorderdetail.foodSmsSwitch));
		LinearLayout ships = (LinearLayout) detail.findViewById(R.myorderdetail.shipsmsLinear);
		assertEquals(2, ships.getChildCount());
		assertEquals("中远之星 1203E 8天 靠泊", row(ships, 0));
		assertEquals("COSCO TAICANG 046W 3天 离泊", row(ships, 1));
		// With two ship rows present, the no-data view is hidden.
		assertEquals(View.GONE, detail.findViewById(R.myorderdetail.shipsmsNodata).getVisibility());
	}

	@Test
	public void switchServices() {
		// With daysAgo 0 the binding is dated today, so no time-out dialog interferes with the
		// switches.
		bound("13904110002", "640291", 0);
		MyOrderDetailActivity detail = detail();
		Screens.click(detail, R.myorderdetail.workSmsSwitch);
		confirm("您确定要订制码头停复工短信吗？");
		Screens.settle(detail);
		assertEquals("码头停复工短信订制成功！", Screens.dialogMessage());
		assertEquals(R.drawable.openbutton, image(detail, R.myorderdetail.workSmsSwitch));
		Screens.click(detail, R.myorderdetail.foodSmsSwitch);
		confirm("您确定要退订粮食价格短信吗？");
		Screens.settle(detail);
		assertEquals("粮食价格短信退订成功！", Screens.dialogMessage());
		assertEquals(R.drawable.closebutton, image(detail, R.myorderdetail.foodSmsSwitch));

		// A fresh screen reloads the status, so the state must have been kept by the server and
		// not only by the old screen's views.
		MyOrderDetailActivity again = detail();
		assertEquals(R.drawable.openbutton, image(again, R.myorderdetail.workSmsSwitch));
		assertEquals(R.drawable.closebutton, image(again, R.myorderdetail.foodSmsSwitch));
		Screens.click(again, R.myorderdetail.workSmsSwitch);
		confirm("您确定要退订码头停复工短信吗？");
		Screens.settle(again);
		assertEquals("码头停复工短信退订成功！", Screens.dialogMessage());
		Screens.click(again, R.myorderdetail.foodSmsSwitch);
		confirm("您确定要订制粮食价格短信吗？");
		Screens.settle(again);
		assertEquals("粮食价格短信订制成功！", Screens.dialogMessage());
		assertEquals(R.drawable.closebutton, image(again, R.myorderdetail.workSmsSwitch));
		assertEquals(R.drawable.openbutton, image(again, R.myorderdetail.foodSmsSwitch));
	}

	@Test
	public void changeNumber() {
		bound("15004110003", "118462", 2);
		MyOrderDetailActivity detail = detail();
		// Changing the number goes straight to the query screen, with no confirm dialog in
		// between.
		Screens.click(detail, R.myorderdetail.changeOrderIdButton);
		MyOrderQueryActivity query = Screens.follow(detail, MyOrderQueryActivity.class);
		verify(query, "15104110004");
		assertEquals("手机号码更换成功！", ShadowToast.getTextOfLatestToast());
		MyOrderDetailActivity back = Screens.follow(query, MyOrderDetailActivity.class);
		Screens.settle(back);
		assertEquals("15104110004", Screens.text(back, R.myorderdetail.orderId));
		// The subscriptions and ship rows shown now are those of the new number.
		assertEquals(R.drawable.openbutton, image(back, R.myorderdetail.workSmsSwitch));
		assertEquals(R.drawable.openbutton, image(back, R.myorderdetail.foodSmsSwitch));
		assertEquals("辽港明珠 0218N 11天 靠泊", row((LinearLayout) back.findViewById(R.myorderdetail.shipsmsLinear), 0));
	}

	@Test
	public void readDescriptions() {
		MyOrderDetailActivity detail = detail();
		int[] buttons = { R.myorderdetail.workSmsDetail, R.myorderdetail.foodSmsDetail, R.myorderdetail.shipDetail,
				R.myorderdetail.boxDetail };
		String[] texts = { DataDictionary.workSmsDetail, DataDictionary.foodSmsDetail, DataDictionary.shipDetail,
				DataDictionary.boxDetail };
		for (int i = 0; i < buttons.length; i++) {
			Screens.click(detail, buttons[i]);
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertTrue(dialog instanceof MyOrderDetailDialog);
			// The dialog shows the DataDictionary text indented by two full-width spaces (U+3000).
			assertEquals("　　" + texts[i], ((TextView) dialog.findViewById(R.orderdetailview.content)).getText().toString());
		}
	}

	/** A wrong number or code binds nothing: the client checks the number, the server the typed code. */
	@Test
	public void bindingRefused() {
		// The "results" extra "myOrder,new" opens the screen for a first binding; bindingTimesOut
		// shows "myOrder,update" for changing a number.
		MyOrderQueryActivity query = Screens.open(MyOrderQueryActivity.class,
				new Intent().putExtra("results", "myOrder,new"));
		EditText tel = (EditText) query.findViewById(R.myorderquery.telnum);
		EditText checkNum = (EditText) query.findViewById(R.myorderquery.checkNum);
		tel.setText("15404110007");
		Screens.click(query, R.myorderquery.getButton);
		// The malformed number is refused before any request, which is why no settle is needed to
		// see the message.
		assertEquals("手机号码格式不正确！", Screens.dialogMessage());
		tel.setText("13504110007");
		Screens.click(query, R.myorderquery.getButton);
		Screens.settle(query);
		String code = Orders.sms("13504110007");
		// The first digit of the real code is flipped (a '9' becomes '0', anything else becomes
		// '9'). For example "305817" becomes "905817", so the typed code always differs in exactly
		// one character.
		checkNum.setText((code.charAt(0) == '9' ? "0" : "9") + code.substring(1));
		Screens.click(query, R.myorderquery.orderButton);
		confirm("是否订制短信？");
		Screens.settle(query);
		assertEquals("验证码错误，请重新获取验证码！", Screens.dialogMessage());

		// A valid code sent to another number is also refused, so the server ties each code to the
		// phone it was sent to.
		tel.setText("13504110008");
		checkNum.setText(code);
		Screens.click(query, R.myorderquery.orderButton);
		confirm("是否订制短信？");
		Screens.settle(query);
		assertEquals("验证码错误，请重新获取验证码！", Screens.dialogMessage());
		// Both refusals leave the preferences without a bound number.
		assertEquals("", prefs().getString("orderPhoneNum", ""));
	}

	/** Past 14 days the switches offer re-verifying, closing or changing the number; 14 days still pass. */
	@Test
	public void bindingTimesOut() {
		bound("18604110006", "972530", 14);
		// A binding exactly 14 days old still gets the normal tip dialog rather than the time-out
		// one.
		Screens.click(detail(), R.myorderdetail.foodSmsSwitch);
		assertTrue(ShadowDialog.getLatestDialog() instanceof MyOrderTipDialog);

		bound("18604110006", "972530", 15);
		MyOrderDetailActivity detail = detail();
		Screens.click(detail, R.myorderdetail.workSmsSwitch);
		MyOrderTimeOutDialog timeOut = (MyOrderTimeOutDialog) ShadowDialog.getLatestDialog();
		// Button2 only closes the time-out dialog; nothing is started.
		timeOut.getButton2().performClick();
		assertFalse(timeOut.isShowing());
		Screens.click(detail, R.myorderdetail.foodSmsSwitch);
		((MyOrderTimeOutDialog) ShadowDialog.getLatestDialog()).getButton3().performClick();
		// Button3 opens the query screen in change-number mode, as shown by the "results" extra
		// checked below.
		Intent change = shadowOf(detail).getNextStartedActivity();
		assertEquals(MyOrderQueryActivity.class.getName(), change.getComponent().getClassName());
		assertEquals("myOrder,update", change.getStringExtra("results"));

		Screens.click(detail, R.myorderdetail.workSmsSwitch);
		((MyOrderTimeOutDialog) ShadowDialog.getLatestDialog()).getButton1().performClick();
		MyOrderQueryActivity query = Screens.follow(detail, MyOrderQueryActivity.class);
		assertEquals("18604110006", Screens.text(query, R.myorderquery.telnum));
		// Button1 re-verifies the same number, so the number field arrives filled in and locked.
		assertFalse(query.findViewById(R.myorderquery.telnum).isEnabled());
		verify(query, "18604110006");
		// Re-verifying resets orderDate to today, so the switch that timed out now gives the
		// normal confirm dialog.
		assertEquals(LocalDate.now().toString(), prefs().getString("orderDate", ""));
		MyOrderDetailActivity back = Screens.follow(query, MyOrderDetailActivity.class);
		Screens.settle(back);
		Screens.click(back, R.myorderdetail.workSmsSwitch);
		confirm("您确定要订制码头停复工短信吗？");
		Screens.settle(back);
		assertEquals("码头停复工短信订制成功！", Screens.dialogMessage());
	}
}
