/*
 * Drives the port introduction screen the way a user does, opening it fresh from the home grid in
 * each test. It checks what the carousel, the bottom bar, the map dialog, the rate links, the
 * phone choosers and the leave gestures show or start. Helpers turn raw touches and Robolectric
 * shadows into small answers: a dialled-number string, a WebView body, a selection flag. Carousel
 * subjects are reached only by counting flings from the starting centre, so any test that picks a
 * subject depends on the order in which the carousel cycles.
 */
package com.tallenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tallenor.activity.MainActivity;
import com.tallenor.activity.aboutnetport.AboutNetPortMainActivity;
import com.tallenor.common.carouseltab.CarouselTab;
import com.tallenor.common.carouseltab.CommonTool;
import com.tallenor.dialog.ShowDetailMapDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The port introduction (home grid 港口介绍): carousel, bottom topics, maps, public rates, terminal calls, leaving. */
@RunWith(RobolectricTestRunner.class)
public class AboutPortTest {

	@Before
	public void setUp() {
		Screens.serve();
	}

	/** The screen as the home grid opens it. */
	private static AboutNetPortMainActivity open() {
		// A new home screen on every call, so a test that calls open() again starts from a fresh
		// about screen.
		MainActivity main = Screens.open(MainActivity.class, new Intent());
		GridView grid = (GridView) main.findViewById(R.mainPage.gridview);
		// Position 5 is the sixth cell; the view, the position and the id are all passed as 5.
		grid.performItemClick(grid.getChildAt(5), 5, 5);
		return Screens.follow(main, AboutNetPortMainActivity.class);
	}

	/** Flings the carousel and draws the frames the screen shows while the row turns one slot. */
	private static void turn(CarouselTab tab, boolean left) {
		// The width comes from layout, so the tab must already be measured; a zero width would
		// make createBitmap below throw.
		float width = tab.getWidth();
		// A left fling runs from 95% to 5% of the width and a right fling the other way, both at
		// height local8[1]; on a 480-wide tab a left fling goes from 456 to 24.
		Screens.touch(tab, left ? width * 0.95f : width * 0.05f, left ? width * 0.05f : width * 0.95f, CommonTool.local8[1]);
		Canvas canvas = new Canvas(Bitmap.createBitmap(tab.getWidth(), tab.getHeight(), Bitmap.Config.ARGB_8888));
		// A fixed 30 draws are what each test counts on to carry the row through one slot before
		// it reads getCurrentItem.
		for (int i = 0; i < 30; i++) {
			tab.draw(canvas);
		}
	}

	/** A tap on the item at the centre of the carousel. */
	private static void tapCentre(CarouselTab tab) {
		// Start and end x are both local8[0], so there is no horizontal travel and the touch
		// counts as a tap at (local8[0], local8[1]).
		Screens.touch(tab, CommonTool.local8[0], CommonTool.local8[0], CommonTool.local8[1]);
	}

	private static CarouselTab carousel(AboutNetPortMainActivity about) {
		return (CarouselTab) about.findViewById(R.aboutmain.carouselTab);
	}

	private static String loaded(AboutNetPortMainActivity about, int webViewId) {
		// Reads the body of the last loadDataWithBaseURL call; if that WebView never loaded data,
		// the shadow gives null and this throws.
		return shadowOf((WebView) about.findViewById(webViewId)).getLastLoadDataWithBaseURL().data;
	}

	/** Whether the bottom item shows the selection mark. */
	private static boolean selected(AboutNetPortMainActivity about, int backId) {
		// Only a BitmapDrawable holding a bitmap counts as marked; any other drawable type throws
		// ClassCastException here instead of reading as unselected.
		return ((BitmapDrawable) ((ImageView) about.findViewById(backId)).getDrawable()).getBitmap() != null;
	}

	/** The numbers the phone field offers, and what choosing the first one dials. */
	private static String call(AboutNetPortMainActivity about, int phoneId) {
		Screens.click(about, phoneId);
		// The click must leave an AlertDialog as the latest dialog, and the title check ties it to
		// the phone chooser.
		AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("拨打电话", shadowOf(chooser).getTitle().toString());
		// Choosing item 0 must start an ACTION_CALL activity at once, which is read next from the
		// shadow.
		shadowOf(chooser).clickOnItem(0);
		Intent intent = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, intent.getAction());
		// Puts the item text and the dialled URI side by side, for example "name：number ->
		// tel:number", so each test shows exactly what was stripped.
		return shadowOf(chooser).getItems()[0] + " -> " + intent.getData();
	}

	@Test
	public void carouselPicksASubject() {
		AboutNetPortMainActivity about = open();
		assertTrue(Screens.text(about, R.aboutportmain1.text).contains("大连港地处东北亚经济圈中心"));
		CarouselTab tab = carousel(about);
		// One left turn brings the box subject to the centre.
		turn(tab, true);
		// Before the tap, the box page's title view must not exist at all, which proves that the
		// page changes only on a tap.
		assertNull("a fling alone changes no page", about.findViewById(R.aboutportboxitem1.title));
		tapCentre(tab);
		assertEquals("整体概况", Screens.text(about, R.aboutportboxitem1.title));
		assertTrue(Screens.text(about, R.aboutportboxitem1.text1).contains("大连集装箱码头有限公司"));
		assertTrue(Screens.text(about, R.aboutportboxitem1.text2).contains("点击查看"));
		assertTrue(Screens.text(about, R.aboutportboxitem1.text3).startsWith("联系电话"));
		// Picking a subject also moves the bottom-bar mark to item 1.
		assertTrue(selected(about, R.aboutport.backMeuItem1));
	}

	@Test
	public void bottomBarShowsTheTopics() {
		AboutNetPortMainActivity about = open();
		// Each bottom item replaces the content area: items 2 and 4 fill WebViews, and item 3
		// shows the map page.
		Screens.click(about, R.aboutport.bottomMeuItem2);
		assertTrue(loaded(about, R.aboutportmain2.text).contains("大连港集团有限公司成立于2003年4月"));
		Screens.click(about, R.aboutport.bottomMeuItem3);
		assertNotNull(about.findViewById(R.aboutintromap.map3));
		Screens.click(about, R.aboutport.bottomMeuItem4);
		assertTrue(loaded(about, R.aboutportmain4.text).contains("年平均气温10.4℃"));
		Screens.click(about, R.aboutport.bottomMeuItem5);
		LinearLayout content = (LinearLayout) about.findViewById(R.aboutmain.content);
		// After four switches the content still holds one page and item 4's WebView is gone, so
		// old pages are removed rather than stacked.
		assertEquals(1, content.getChildCount());
		assertNull(about.findViewById(R.aboutportmain4.text));
		assertTrue(selected(about, R.aboutport.backMeuItem5));
		assertFalse(selected(about, R.aboutport.backMeuItem4));
		// Two right turns from the start bring the oil subject to the centre; after the tap, the
		// bottom items show oil pages instead of port-wide ones.
		turn(carousel(about), false);
		turn(carousel(about), false);
		tapCentre(carousel(about));
		Screens.click(about, R.aboutport.bottomMeuItem3);
		assertEquals("储罐容量", Screens.text(about, R.aboutportoil.title));
		assertTrue(loaded(about, R.aboutportoil.text).contains("拥有原油储罐49座"));
		Screens.click(about, R.aboutport.bottomMeuItem5);
		assertTrue("the text after a colour's '#' is shown", loaded(about, R.aboutportoil.text).contains("中石油大连液化天然气有限公司</B></font><br>接卸LNG轮"));
		// Item 1 returns to the chosen subject's own overview, here the oil one, not the port-wide
		// text.
		Screens.click(about, R.aboutport.bottomMeuItem1);
		assertTrue(Screens.text(about, R.aboutportoiltem1.text1).contains("散装液体化工产品转运基地"));
	}

	@Test
	public void mapOpensInFull() {
		AboutNetPortMainActivity about = open();
		Screens.click(about, R.aboutport.bottomMeuItem3);
		Screens.click(about, R.aboutintromap.map2);
		// The click must leave a ShowDetailMapDialog as the latest dialog.
		ShowDetailMapDialog map = (ShowDetailMapDialog) ShadowDialog.getLatestDialog();
		assertTrue(map.isShowing());
		ImageView background = (ImageView) map.findViewById(R.showdetailmap.background);
		assertNotNull(background.getDrawable());
		// The bitmap is held before the dialog closes, because the next map opens a new dialog and
		// the screen must recycle this one.
		Bitmap shown = map.bm;
		// Tapping the picture closes the dialog.
		background.performClick();
		assertFalse(map.isShowing());
		Screens.click(about, R.aboutintromap.map3);
		assertTrue(((ShowDetailMapDialog) ShadowDialog.getLatestDialog()).isShowing());
		assertTrue("the previous map's picture is freed", shown.isRecycled());
	}

	@Test
	public void ratesOpenInTheBrowser() throws Exception {
		AboutNetPortMainActivity about = open();
		// One right turn selects the rollbox subject, whose text2 field opens the rate page.
		turn(carousel(about), false);
		tapCentre(carousel(about));
		// With checkActivities on, starting an intent that no installed activity resolves throws
		// ActivityNotFoundException instead of being recorded, so the screen's failure path runs.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Screens.click(about, R.aboutportrollboxitem1.text2);
		Screens.settle(about);
		// The failure message repeats the address, so the user can type it in by hand.
		assertEquals("no browser takes the address", "启动系统浏览器失败！请手动访问http://portinfo.example/rate/rollbox.html",
				Screens.dialogMessage());
		ComponentName browser = new ComponentName("com.android.browser", "com.android.browser.BrowserActivity");
		// Registers a browser activity with a VIEW, DEFAULT, http filter so that the same click
		// now resolves.
		shadowOf(about.getPackageManager()).addActivityIfNotPresent(browser);
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme("http");
		shadowOf(about.getPackageManager()).addIntentFilterForActivity(browser, filter);
		Screens.click(about, R.aboutportrollboxitem1.text2);
		Screens.settle(about);
		Intent intent = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The started intent's address is really fetched and must answer 200 with the expected
		// page text.
		HttpURLConnection page = (HttpURLConnection) new URL(intent.getDataString()).openConnection();
		assertEquals(200, page.getResponseCode());
		try (InputStream in = page.getInputStream()) {
			assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("大连港客运总公司"));
		}
	}

	@Test
	public void callsATerminal() {
		AboutNetPortMainActivity about = open();
		turn(carousel(about), false);
		tapCentre(carousel(about));
		// phone32 on the rollbox page holds a bare number with no colon, so the dialled URI equals
		// the item text.
		assertEquals("0411-00000017 -> tel:0411-00000017", call(about, R.aboutportrollboxitem1.phone32));
	}

	@Test
	public void swipeRightOrBackLeaves() {
		AboutNetPortMainActivity about = open();
		View page = ((LinearLayout) about.findViewById(R.aboutmain.content)).getChildAt(0);
		// Screens.touch takes the view, start x, end x and y; going from 250 to 30 is a leftward
		// swipe.
		Screens.touch(page, 250, 30, 200);
		assertFalse("a left swipe stays", about.isFinishing());
		// From 30 to 250 is rightward, and it must finish the screen.
		Screens.touch(page, 30, 250, 200);
		assertTrue(about.isFinishing());
		about = open();
		// Both down and up are sent, as a real key press does, before finishing is checked.
		about.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		about.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(about.isFinishing());
		about = open();
		// The title back button goes home with FLAG_ACTIVITY_CLEAR_TOP, so a home screen already
		// on the stack is brought forward rather than stacked again, and the about screen
		// finishes.
		Screens.click(about, R.title2.backButton);
		Intent home = shadowOf(about).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(about.isFinishing());
	}

	/** The centre starts at orderId 8; left flings bring orderIds 7, 5, 3, 1, 2, 4, 6, 8 there, right ones 6, 4; a tap shows its flag's page. */
	@Test
	public void carouselSelectsByOrderIdAndFlag() {
		AboutNetPortMainActivity about = open();
		CarouselTab tab = carousel(about);
		assertEquals("mainintro", tab.getCurrentItem().getFlag());
		// flags[i] and pages[i] pair each subject with a view id that only its page has; the
		// eighth left turn returns to mainintro, so eight items make one full cycle.
		String[] flags = { "box", "goods", "stone", "food", "car", "oil", "rollbox", "mainintro" };
		int[] pages = { R.aboutportboxitem1.title, R.aboutportgoodsitem1.title, R.aboutportstoneitem1.title,
				R.aboutportfooditem1.title, R.aboutportcaritem1.title, R.aboutportoiltem1.title,
				R.aboutportrollboxitem1.title, R.aboutportmain1.text };
		// Each pass turns once and then taps, so the page check also proves that the tap acted on
		// the item just turned in.
		for (int i = 0; i < flags.length; i++) {
			turn(tab, true);
			assertEquals(flags[i], tab.getCurrentItem().getFlag());
			tapCentre(tab);
			assertNotNull(flags[i] + " page", about.findViewById(pages[i]));
		}
		turn(tab, false);
		assertEquals("rollbox", tab.getCurrentItem().getFlag());
		turn(tab, false);
		assertEquals("oil", tab.getCurrentItem().getFlag());
		// (10, 10) is far from local8's centre point, so the mainintro page from the last tap must
		// stay.
		Screens.touch(tab, 10, 10, CommonTool.local8[1]);
		assertNotNull("a tap beside the centre picks nothing", about.findViewById(R.aboutportmain1.text));
		tapCentre(tab);
		// Only the centre tap loads the oil page, whose fourth text holds the entry checked here.
		assertTrue(Screens.text(about, R.aboutportoiltem1.text4).contains("中石油大连液化天然气有限公司"));
	}

	/** A "name：number" entry dials the part after the full-width colon, on both overview pages of a subject. */
	@Test
	public void phoneNumberIsTakenAfterTheColon() {
		AboutNetPortMainActivity about = open();
		// One left turn and a tap open the box subject's overview, which carries four terminal
		// phone entries.
		turn(carousel(about), true);
		tapCentre(carousel(about));
		String[] expected = { "DCT：0411-00000001 -> tel:0411-00000001", "DPCM：0411-00000002 -> tel:0411-00000002",
				"DICT：0411-00000003 -> tel:0411-00000003", "DDCT：0411-00000004 -> tel:0411-00000004" };
		int[] phones = { R.aboutportboxitem1.phone31, R.aboutportboxitem1.phone32, R.aboutportboxitem1.phone33,
				R.aboutportboxitem1.phone34 };
		for (int i = 0; i < phones.length; i++) {
			assertEquals(expected[i], call(about, phones[i]));
		}
		// Switching to item 2 and back rebuilds the overview, so the second loop checks that the
		// rebuilt phone fields get the same click handling.
		Screens.click(about, R.aboutport.bottomMeuItem2);
		Screens.click(about, R.aboutport.bottomMeuItem1);
		for (int i = 0; i < phones.length; i++) {
			assertEquals("from the bottom bar", expected[i], call(about, phones[i]));
		}
	}
}
