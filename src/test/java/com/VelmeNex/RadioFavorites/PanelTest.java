/*
 * Tests the panel that imageView3 opens (scroll1): setting and cancelling the sleep timer, whose
 * stop time is stored in milliseconds under "DateSleep", and the genre buttons that hide
 * categories. A second launch in the same test checks that both settings survive a restart through
 * the preferences.
 */
package com.VelmeNex.RadioFavorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The panel behind the timer button: sleep timer and hidden genres. */
@RunWith(RobolectricTestRunner.class)
public class PanelTest {

	/**
	 * Works for buttons too, since Button is a TextView.
	 */
	private static String text(RadioActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Opens the panel and fails at once if it did not become visible.
	 */
	private static RadioActivity openPanel(ActivityController<RadioActivity> controller) {
		RadioActivity activity = controller.get();
		activity.findViewById(R.id.imageView3).performClick();
		AppRunner.settle();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.scroll1).getVisibility());
		return activity;
	}

	@Test
	public void theSleepTimerIsSetKeptAndCancelled() throws Exception {
		RadioActivity activity = openPanel(AppRunner.launch());
		((NumberPicker) activity.findViewById(R.id.numberPicker1)).setValue(1);
		((NumberPicker) activity.findViewById(R.id.numberPicker2)).setValue(30);
		// Read before the click, so the stop time must fall from before plus 90 minutes to just
		// under 91; the pickers' 1 and 30 make 90 minutes, and the extra minute allows for the
		// time the click takes.
		long before = System.currentTimeMillis();
		activity.findViewById(R.id.button0).performClick();

		assertEquals("Sleep Timer: ON", text(activity, R.id.sleepHeader));
		// Right after setting, the button offers "Stop Timer"; after a restart it reads "Cancel
		// Timer".
		assertEquals("Stop Timer", text(activity, R.id.button0));
		long stop = activity.getSharedPreferences("filename", Context.MODE_PRIVATE).getLong("DateSleep", 0L);
		assertTrue(stop >= before + 90 * 60000L && stop < before + 91 * 60000L);

		// A new launch reads "DateSleep" again and shows the timer as on.
		RadioActivity again = AppRunner.launch().get();
		assertEquals("Sleep Timer: ON", text(again, R.id.sleepHeader));
		assertEquals("Cancel Timer", text(again, R.id.button0));

		// The same button cancels the timer and removes the key.
		again.findViewById(R.id.button0).performClick();
		assertEquals("Sleep Timer: OFF", text(again, R.id.sleepHeader));
		assertFalse(again.getSharedPreferences("filename", Context.MODE_PRIVATE).contains("DateSleep"));
	}

	@Test
	public void noDelaySetsNoTimer() throws Exception {
		RadioActivity activity = openPanel(AppRunner.launch());
		// With the pickers untouched the click only shows a toast and stores nothing.
		activity.findViewById(R.id.button0).performClick();

		assertEquals("Set a Delay", ShadowToast.getTextOfLatestToast());
		assertEquals("Sleep Timer: OFF", text(activity, R.id.sleepHeader));
		assertFalse(activity.getSharedPreferences("filename", Context.MODE_PRIVATE).contains("DateSleep"));
	}

	@Test
	public void aGenreButtonHidesAndShowsItsCategory() throws Exception {
		RadioActivity activity = openPanel(AppRunner.launch());
		// button11 is the Jazz genre button.
		Button jazz = activity.findViewById(R.id.button11);
		assertEquals("Jazz", jazz.getText().toString());
		ListView categories = activity.findViewById(R.id.list2);

		jazz.performClick();
		// Only the Jazz category, position 12, is hidden; 13 stays visible, and the button dims to
		// alpha 100.
		assertEquals(View.GONE, categories.getAdapter().getView(12, null, categories).getVisibility());
		assertEquals(View.VISIBLE, categories.getAdapter().getView(13, null, categories).getVisibility());
		assertEquals(100, jazz.getBackground().getAlpha());

		// The hidden genre survives a restart, with the button still dimmed.
		RadioActivity again = AppRunner.launch().get();
		ListView categoriesAgain = again.findViewById(R.id.list2);
		assertEquals(View.GONE, categoriesAgain.getAdapter().getView(12, null, categoriesAgain).getVisibility());
		Button jazzAgain = again.findViewById(R.id.button11);
		assertEquals(100, jazzAgain.getBackground().getAlpha());

		// A second tap shows the category again and restores full alpha, 255.
		jazzAgain.performClick();
		assertEquals(View.VISIBLE, categoriesAgain.getAdapter().getView(12, null, categoriesAgain).getVisibility());
		assertEquals(255, jazzAgain.getBackground().getAlpha());
	}
}
