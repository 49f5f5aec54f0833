/*
 * Tests the dialogs behind the header buttons: the about dialog and its links, the about button's
 * second role of leaving a station list, the exit dialog, and the toasts shown when the app starts
 * with no network. Each test launches a fresh activity through AppRunner; a link button is checked
 * by taking the next activity intent that the shadow recorded and reading its URL.
 */
package com.VelmeNex.RadioFavorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

	/**
	 * Takes the next recorded activity start, which must be a view intent; with nothing started
	 * the intent is null and the call fails.
	 */
	private static String openedPage(RadioActivity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getDataString();
	}

	/**
	 * imageView1 is the about button; settle runs the posted work so the dialog exists before a
	 * button is tapped.
	 */
	private static void about(RadioActivity activity) {
		activity.findViewById(R.id.imageView1).performClick();
		AppRunner.settle();
	}

	@Test
	public void theAboutDialogOpensTheFaqAndTheReview() throws Exception {
		RadioActivity activity = AppRunner.launch().get();
		about(activity);
		assertEquals("Radio Favorites", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		AppRunner.tapDialogButton(AlertDialog.BUTTON_NEGATIVE);
		// The negative button opens the FAQ page.
		assertEquals("http://www.studio-help.example/faq", openedPage(activity));

		about(activity);
		AppRunner.tapDialogButton(AlertDialog.BUTTON_NEUTRAL);
		// The neutral button opens the app's store page.
		assertEquals("https://play.google.com/store/apps/details?id=com.VelmeNex.RadioFavorites", openedPage(activity));

		// With another manufacturer reported, the same neutral button opens a different store
		// link.
		ShadowBuild.setManufacturer("Amazon");
		about(activity);
		AppRunner.tapDialogButton(AlertDialog.BUTTON_NEUTRAL);
		assertEquals("http://www.amazon.com/gp/mas/dl/android?p=com.VelmeNex.RadioFavorites", openedPage(activity));
	}

	@Test
	public void fromAStationListTheSameButtonGoesBack() throws Exception {
		RadioActivity activity = AppRunner.launch().get();
		// Position 12 is Jazz; the tap shows the station list together with a loading dialog.
		AppRunner.tap(activity.findViewById(R.id.list2), 12);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.listview_header).getVisibility());
		AlertDialog loading = ShadowAlertDialog.getLatestAlertDialog();

		about(activity);
		// The latest dialog is still the loading one, so no about dialog opened; the button
		// returned to the categories instead.
		assertEquals(loading, ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.list2).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.listview_header).getVisibility());
	}

	@Test
	public void exitCancelKeepsTheAppAndMusicOffClosesIt() throws Exception {
		RadioActivity activity = AppRunner.launch().get();
		// imageView4 is the exit button.
		activity.findViewById(R.id.imageView4).performClick();
		AppRunner.settle();
		// Cancel leaves the activity running.
		AppRunner.tapDialogButton(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());

		activity.findViewById(R.id.imageView4).performClick();
		AppRunner.settle();
		// Confirming stops the playback service and finishes the activity.
		AppRunner.tapDialogButton(AlertDialog.BUTTON_POSITIVE);
		assertNotNull(shadowOf(activity.getApplication()).getNextStoppedService());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void withTheNetworkDownAStartSaysNoConnection() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network NetworkUtil reports "no connection".
		shadowOf(cm).setActiveNetworkInfo(null);
		// The bundled lists are served so the station update still completes while the network is
		// reported down.
		AppRunner.serve(AppRunner.bundledLists());
		try {
			AppRunner.launch();
		} finally {
			// Runs even when launch throws, so later tests in the same JVM find no served list.
			AppRunner.serve(null);
		}

		assertTrue(ShadowToast.showedToast("Stations Updated"));
		assertTrue(ShadowToast.showedToast("No Connection"));
	}
}
