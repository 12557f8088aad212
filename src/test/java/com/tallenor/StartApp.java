/*
 * A launch harness that prints what it reaches instead of asserting anything. Each step hands the
 * next Activity to Screens.follow, which takes the Activity that the previous screen started.
 */
package com.tallenor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.GridView;

import com.tallenor.activity.MainActivity;
import com.tallenor.activity.WelcomeNewActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: does the host's part of starting the app. Starts the stand-in server, launches the launcher Activity,
 * lets the splash run, follows the app through the first-run guide to the home screen and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		Screens.serve();
		Activity welcome = Robolectric.buildActivity(WelcomeNewActivity.class).setup().get();
		// Advances the main looper by three seconds of virtual time so that the splash's delayed
		// work runs before the guide is followed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		GuidenActivity guide = Screens.follow(welcome, GuidenActivity.class);
		System.out.println("guide: " + guide.getClass().getSimpleName());
		// The guide's button is looked up by its label text in the decor view, not by an id.
		Screens.button(guide.getWindow().getDecorView(), "立即体验").performClick();
		MainActivity main = Screens.follow(guide, MainActivity.class);
		GridView grid = (GridView) main.findViewById(R.mainPage.gridview);
		StringBuilder labels = new StringBuilder("home screen:");
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			// Each grid item is a Map whose "textView" entry holds the label that is printed.
			labels.append(' ').append(((java.util.Map<?, ?>) grid.getAdapter().getItem(i)).get("textView"));
		}
		System.out.println(labels);
	}
}
