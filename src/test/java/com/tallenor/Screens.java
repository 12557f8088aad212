/*
 * Shared helpers for the Robolectric tests: they start the server, build Activities, click and
 * touch views, and move between screens as the system would. Robolectric never launches a started
 * screen by itself, so follow takes the Intent a screen started and builds the next Activity from
 * it, and handBack carries a result the other way. Server work replies on background threads, so
 * settle and waitFor keep idling the main looper until it is done. The other helpers idle the
 * looper once, so that posted UI work lands before the caller asserts.
 */
package com.tallenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.tallenor.common.ader.BaseImageGalleryAdapter;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import stubs.PortServer;

/** Test helpers: the stand-in server, and following the app from screen to screen as the user does. */
public final class Screens {

	private Screens() {
	}

	public static void serve() {
		try {
			PortServer.start();
			// the gallery adapters' static image cache and in-flight set outlive a test; a fetch whose reply the
			// ended test dropped would otherwise stay "in flight" and never be fetched again in this JVM
			ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(BaseImageGalleryAdapter.class, "imagesCache").clear();
			ReflectionHelpers.<java.util.Set<?>>getStaticField(BaseImageGalleryAdapter.class, "loadingUrls").clear();
		} catch (java.io.IOException e) {
			// Rethrown unchecked so a @Before method can call serve without a throws clause.
			throw new IllegalStateException(e);
		}
	}

	/** Runs the main looper until the condition holds (server replies arrive on background threads). */
	public static void waitFor(BooleanSupplier condition) {
		// Polls every 20 ms for at most 15 seconds of wall-clock time; each round idles first, so
		// callbacks posted by background replies run before the condition is checked.
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** Waits until a server call of the screen has ended. */
	public static void settle(Activity activity) {
		// Every screen passed in must extend BaseActivity; because waitFor idles before each
		// check, the reply's UI callbacks have also run when this returns.
		waitFor(() -> !((com.tallenor.common.BaseActivity) activity).isTaskRunning());
	}

	public static <T extends Activity> T open(Class<T> type, Intent intent) {
		// setup takes the Activity through create, start, post-create, resume and visible, so its
		// views exist and any request it starts on open is already under way.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The Activity that the screen started last, opened as the system would. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T follow(Activity from, Class<T> type) {
		// getNextStartedActivity removes the Intent from the queue, so a second follow on the same
		// screen sees the next start or fails.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started", intent);
		// Compares class names, so a screen that started something else fails here with both names
		// shown.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return open(type, intent);
	}

	public static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		assertNotNull("no view", view);
		view.performClick();
		// Idles once so dialogs, toasts or starts posted by the click are visible to the caller.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The button showing that word, anywhere under root. */
	public static android.widget.Button button(View root, String word) {
		// Depth-first search in child order that returns the first Button whose text matches
		// exactly, or null if none does.
		if (root instanceof android.widget.Button && word.equals(((android.widget.Button) root).getText().toString())) {
			return (android.widget.Button) root;
		}
		if (root instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				android.widget.Button found = button(group.getChildAt(i), word);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** A finger on the view from fromX to toX at height y: a tap when they are equal, else a swipe within 40 ms. */
	public static void touch(View view, float fromX, float toX, float y) {
		// All events share the down time t: down at fromX, a move to the midpoint at t+20, and up
		// at toX at t+40. A swipe from 300 to 50 therefore passes through 175, and a tap sends
		// only down and up.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
		if (fromX != toX) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps a row of a list or grid as the user does (the listeners read the row's views). */
	public static void tapRow(AdapterView<?> list, int position) {
		// The row is built with getView and passed as the clicked view, with the id equal to the
		// position, so listeners that read text from the view see real contents.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The text of view id in each row of the list. */
	public static List<String> column(ListView list, int id) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row is built fresh with no recycled view, so the list need not have been laid
			// out.
			texts.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString());
		}
		return texts;
	}

	/** Sets the date in the dialog that the date field opens (month 1-12) and confirms it. */
	public static void pickDate(Activity form, int field, int year, int month, int day) {
		click(form, field);
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from 0, hence month - 1, so month 3 becomes 2.
		dialog.updateDate(year, month - 1, day);
		// The positive button runs the screen's date listener, which may rewrite the field or show
		// an error dialog.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Hands the result of the screen that caller started back to caller. */
	public static void handBack(Activity caller, Activity started) {
		// Uses the started screen's own Intent as the request, the one follow built it from, so
		// receiveResult can match it to the request the caller made.
		shadowOf(caller).receiveResult(started.getIntent(), shadowOf(started).getResultCode(),
				shadowOf(started).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Leaves the screen as the system does (pause, destroy); its gallery loop thread must end and its Timer be cancelled. */
	public static void leaveGallery(Activity screen) throws InterruptedException {
		// Pause and destroy go through Instrumentation so the screen's lifecycle callbacks run as
		// they would on a device.
		android.app.Instrumentation system = ((android.app.ActivityThread) org.robolectric.RuntimeEnvironment
				.getActivityThread()).getInstrumentation();
		system.callActivityOnPause(screen);
		system.callActivityOnDestroy(screen);
		// timeThread is read by reflection and given 6 seconds to end after the lifecycle
		// callbacks.
		Thread loop = ReflectionHelpers.getField(screen, "timeThread");
		loop.join(6000);
		assertFalse(screen.getClass().getSimpleName() + " loop thread still runs", loop.isAlive());
		try {
			// A cancelled java.util.Timer throws IllegalStateException on schedule, so a schedule
			// that succeeds means the Timer is still live and the helper fails.
			ReflectionHelpers.<java.util.Timer>getField(screen, "autoGallery").schedule(new java.util.TimerTask() {
				public void run() {
				}
			}, 60000);
			throw new AssertionError(screen.getClass().getSimpleName() + " gallery Timer still runs");
		} catch (IllegalStateException cancelled) {
			// the Timer was cancelled
		}
	}

	/** The message of the dialog shown last. */
	public static String dialogMessage() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull("no dialog", dialog);
		if (dialog instanceof AlertDialog) {
			// Only AlertDialog messages are read; any other dialog yields an empty string, which
			// fails a message assertion without throwing.
			return shadowOf((AlertDialog) dialog).getMessage().toString();
		}
		return "";
	}
}
