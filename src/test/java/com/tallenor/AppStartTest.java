/*
 * Checks the start-up path from the welcome screen to the guide or home screen, the update dot on
 * the home screen, and the small helpers the start-up code relies on: first-letter lookup,
 * XML-to-map parsing and weekday naming.
 */
package com.tallenor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.tallenor.activity.MainActivity;
import com.tallenor.activity.WelcomeNewActivity;
import com.tallenor.common.CnToSpell;
import com.tallenor.common.ParseXmlService;
import com.tallenor.common.ader.ParseAderXmlService;
import com.tallenor.common.adernew.XmlTools;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Before
	public void serve() {
		Screens.serve();
	}

	private WelcomeNewActivity launch() {
		WelcomeNewActivity welcome = Robolectric.buildActivity(WelcomeNewActivity.class).setup().get();
		// Three seconds of main-looper time are run so that work the welcome screen posts with a
		// delay gets to start the next screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		return welcome;
	}

	@Test
	public void firstRunShowsTheGuideAndTheNextRunTheHomeScreen() {
		// Two launches in one test: the first must lead to GuidenActivity and the second to
		// MainActivity, so something the first run leaves behind changes the second.
		Screens.follow(launch(), GuidenActivity.class);
		Screens.follow(launch(), MainActivity.class);
	}

	@Test
	public void servedUpdateShowsTheUpdateDot() {
		MainActivity main = Screens.open(MainActivity.class, new android.content.Intent());
		View dot = main.findViewById(R.mainPage.redpoint);
		// The dot only has to become visible at some point, and waitFor holds the test until it
		// does.
		Screens.waitFor(() -> dot.getVisibility() == View.VISIBLE);
	}

	@Test
	public void firstLetterOfAName() {
		assertEquals("D", CnToSpell.getFirstSpell("大连港"));
		assertEquals("C", CnToSpell.getFirstSpell("cosco"));
		assertEquals("C", CnToSpell.getFirstSpell("长荣海运"));
		// Input with no letter or Chinese character, such as digits or an empty string, maps to
		// "#".
		assertEquals("#", CnToSpell.getFirstSpell("123"));
		assertEquals("#", CnToSpell.getFirstSpell(""));
	}

	@Test
	public void updateAndAdXmlBecomeMaps() throws Exception {
		HashMap<String, String> update = new ParseXmlService().parseXml(stream(
				"<update><codeversion> 7 </codeversion><url>http://u/a.apk</url></update>"));
		// " 7 " comes back as "7", so values are trimmed.
		assertEquals("7", update.get("codeversion"));
		assertEquals("http://u/a.apk", update.get("url"));
		HashMap<String, String> ads = new ParseAderXmlService().parseXml(stream(
				"<ader><adverUrl1>http://a/1.png</adverUrl1><adverText1></adverText1></ader>"));
		assertEquals("http://a/1.png", ads.get("adverUrl1"));
		// An empty element and a missing one such as adverUrl6 both read as "".
		assertEquals("", ads.get("adverText1"));
		assertEquals("", ads.get("adverUrl6"));
	}

	@Test
	public void weekdayOfADate() {
		// Both the dashed form and the plain eight-digit form work, because getWeek strips every
		// non-digit first.
		assertEquals("二", XmlTools.getWeek("2026-12-15"));
		assertEquals("日", XmlTools.getWeek("2026-12-20"));
		assertEquals("一", XmlTools.getWeek("20261221"));
	}

	private static ByteArrayInputStream stream(String xml) {
		return new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8));
	}
}
