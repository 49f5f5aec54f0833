/*
 * Tests favourites and the genre lists that feed them. Favourites live as one string under
 * "favorites" in the "filename" preferences, each station written as a quoted URL and a quoted
 * name, each followed by a comma. The tests check that string as well as what the Favorites
 * category lists after long presses and the Station Options dialog.
 */
package com.VelmeNex.RadioFavorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

	/**
	 * Seeded into favourites, in this order, by aFavouriteCanBeMadeFirstOrRemoved.
	 */
	private static final String JAZZ = "http://streams.example/jazz/01";
	private static final String POP = "http://streams.example/pop/02";
	private static final String ROCK = "http://streams.example/rock/03";

	/**
	 * null when nothing has been saved yet.
	 */
	private static String favourites(RadioActivity activity) {
		return activity.getSharedPreferences("filename", Context.MODE_PRIVATE).getString("favorites", null);
	}

	@Test
	public void mostPopularShowsTenStationsOfEachGenre() throws Exception {
		RadioActivity activity = AppRunner.launch().get();
		// Position 1 is Most Popular.
		AppRunner.tap(activity.findViewById(R.id.list2), 1);

		ListView stations = AppRunner.stations(activity);
		// 22 genre sections, each a header plus ten rows, make 22 × 11 = 242 items; section n's
		// header sits at n × 11, so "70s" is at 11, "VIDEO GAME" at 231 and the last row at 241.
		assertEquals(22 * 11, stations.getAdapter().getCount());
		assertEquals("OLDIES", AppRunner.textAt(stations, 0));
		// Station rows start with one space, headers are upper case.
		assertEquals(" Oldies 01", AppRunner.textAt(stations, 1));
		assertEquals(" Oldies 10", AppRunner.textAt(stations, 10));
		assertEquals("70s", AppRunner.textAt(stations, 11));
		assertEquals(" 70s 01", AppRunner.textAt(stations, 12));
		assertEquals("VIDEO GAME", AppRunner.textAt(stations, 21 * 11));
		assertEquals(" Video Game 10", AppRunner.textAt(stations, 22 * 11 - 1));
	}

	@Test
	public void aLongPressAddsAStationOnceAndFavouritesListIt() throws Exception {
		RadioActivity activity = AppRunner.launch().get();
		AppRunner.tap(activity.findViewById(R.id.list2), 12);
		// In the Jazz list 0 is a header, 1 is Jazz 01 and 2 is Jazz 02.
		AppRunner.longPress(AppRunner.stations(activity), 2);
		assertEquals("Jazz 02\nAdded to Favorites", ShadowToast.getTextOfLatestToast());
		// A second long press on the same station leaves one entry, not two.
		AppRunner.longPress(AppRunner.stations(activity), 2);
		assertEquals("\"http://streams.example/jazz/02\",\"Jazz 02\",", favourites(activity));

		// The about button returns to the categories.
		activity.findViewById(R.id.imageView1).performClick();
		AppRunner.settle();
		AppRunner.tap(activity.findViewById(R.id.list2), 0);
		ListView stations = AppRunner.stations(activity);
		// One "Favorites" header plus the single saved station makes 2 items.
		assertEquals(2, stations.getAdapter().getCount());
		assertEquals("Favorites", AppRunner.textAt(stations, 0));
		assertEquals(" Jazz 02", AppRunner.textAt(stations, 1));
	}

	@Test
	public void emptyFavouritesShowAHintWhoseCancelGoesBack() throws Exception {
		RadioActivity activity = AppRunner.launch().get();
		// With no favourites a tap on Favorites shows a hint dialog instead of a list.
		AppRunner.tap(activity.findViewById(R.id.list2), 0);
		AlertDialog hint = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(hint).getMessage().toString().startsWith("'Touch and hold' a station"));

		// The positive button cancels the hint and returns to the categories.
		AppRunner.tapDialogButton(AlertDialog.BUTTON_POSITIVE);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.list2).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.listview_header).getVisibility());
	}

	@Test
	public void aFavouriteCanBeMadeFirstOrRemoved() throws Exception {
		// Written before launch so the activity starts with three favourites.
		RuntimeEnvironment.getApplication().getSharedPreferences("filename", Context.MODE_PRIVATE).edit()
				.putString("favorites", "\"" + JAZZ + "\",\"Jazz 01\",\"" + POP + "\",\"Pop 02\",\"" + ROCK + "\",\"Rock 03\",").apply();
		RadioActivity activity = AppRunner.launch().get();
		AppRunner.tap(activity.findViewById(R.id.list2), 0);

		// Header at 0, Jazz 01 at 1, Pop 02 at 2, Rock 03 at 3; a long press on a favourite opens
		// Station Options instead of adding it.
		AppRunner.longPress(AppRunner.stations(activity), 3);
		assertEquals("Station Options", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// The negative button moves the station to the front: Rock, Jazz, Pop, and row 1 now shows
		// Rock 03.
		AppRunner.tapDialogButton(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("\"" + ROCK + "\",\"Rock 03\",\"" + JAZZ + "\",\"Jazz 01\",\"" + POP + "\",\"Pop 02\",", favourites(activity));
		assertEquals(" Rock 03", AppRunner.textAt(AppRunner.stations(activity), 1));

		// Position 2 is now Jazz 01; the neutral button removes it, leaving the header and two
		// rows, 3 items.
		AppRunner.longPress(AppRunner.stations(activity), 2);
		AppRunner.tapDialogButton(AlertDialog.BUTTON_NEUTRAL);
		assertEquals("\"" + ROCK + "\",\"Rock 03\",\"" + POP + "\",\"Pop 02\",", favourites(activity));
		assertEquals(3, AppRunner.stations(activity).getAdapter().getCount());
	}
}
