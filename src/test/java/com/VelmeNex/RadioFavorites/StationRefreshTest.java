/*
 * Checks how RadioActivity refreshes its station lists from the server when it starts. Tests
 * choose what AppRunner serves, then read the downloaded lists saved as JSON under "appData", the
 * refresh date under "Date1", the favourites string in the "filename" preferences, and the rows
 * shown after tapping row 12 of list2. Favourites are stored as quoted URL and name pairs, each
 * followed by a comma.
 */
package com.VelmeNex.RadioFavorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StationRefreshTest {

	/**
	 * Shown rows start with a space, so station names are compared as " Jazz 01".
	 */
	private static ListView jazzStations(RadioActivity activity) {
		AppRunner.tap(activity.findViewById(R.id.list2), 12);
		return AppRunner.stations(activity);
	}

	/**
	 * Clears what AppRunner serves after each test, so a test that serves nothing, such as
	 * withoutTheServerTheBundledListsStay, starts with nothing to download.
	 */
	@After
	public void stopServing() throws Exception {
		AppRunner.serve(null);
	}

	@Test
	public void aFirstStartDownloadsTheLists() throws Exception {
		// Renaming one station makes the downloaded lists tell apart from the bundled copy.
		AppRunner.serve(AppRunner.bundledLists().replace("\"Jazz 01\"", "\"Jazz 01 Live\""));
		RadioActivity activity = AppRunner.launch().get();

		assertTrue(ShadowToast.showedToast("Stations Updated"));
		String saved = activity.getSharedPreferences("appData", Context.MODE_PRIVATE).getString("appData", null);
		assertEquals("Jazz 01 Live", new JSONObject(saved).getJSONArray("stationlist11").getString(1));
		// The stored date uses dd/MM/yyyy in Locale.US.
		String today = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date(System.currentTimeMillis()));
		assertEquals(today, activity.getSharedPreferences("Date1", Context.MODE_PRIVATE).getString("Date1", null));
		assertEquals(" Jazz 01 Live", AppRunner.textAt(jazzStations(activity), 1));

		// With nothing served, the second launch still shows the renamed station, so the lists
		// must come from the saved "appData" copy.
		AppRunner.serve(null);
		RadioActivity later = AppRunner.launch().get();
		assertEquals(" Jazz 01 Live", AppRunner.textAt(jazzStations(later), 1));
	}

	@Test
	public void favouritesAreCheckedAgainstTheNewLists() throws Exception {
		// Only the URL of Oldies 49 changes in the served lists. The favourite found by name takes
		// the new URL, and the Gone FM pair, listed nowhere, keeps its URL but gains " *" on its
		// name.
		AppRunner.serve(AppRunner.bundledLists().replace("oldies/49", "oldies/49-new"));
		RuntimeEnvironment.getApplication().getSharedPreferences("filename", Context.MODE_PRIVATE).edit()
				.putString("favorites", "\"http://streams.example/oldies/49\",\"Oldies 49\",\"http://gone.example/1\",\"Gone FM\",")
				.apply();
		RadioActivity activity = AppRunner.launch().get();

		SharedPreferences prefs = activity.getSharedPreferences("filename", Context.MODE_PRIVATE);
		assertEquals("\"http://streams.example/oldies/49-new\",\"Oldies 49\",\"http://gone.example/1\",\"Gone FM *\",",
				prefs.getString("favorites", null));

		// Tapping row 0 of list2 shows the info button, whose dialog explains the asterisk.
		AppRunner.tap(activity.findViewById(R.id.list2), 0);
		View info = activity.findViewById(R.id.infobut);
		assertEquals(View.VISIBLE, info.getVisibility());
		info.performClick();
		AppRunner.settle();
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("Stations with * are no longer listed"));
	}

	/**
	 * stationlist5 is replaced by a single station, one URL and one name, yet the Oldies 49
	 * favourite is still expected to take its new URL.
	 */
	@Test
	public void aListOfUnderTwentyStationsStillLetsFavouritesBeChecked() throws Exception {
		JSONObject lists = new JSONObject(AppRunner.bundledLists().replace("oldies/49", "oldies/49-new"));
		lists.put("stationlist5", new JSONArray().put("http://streams.example/classical/01").put("Classical 01"));
		AppRunner.serve(lists.toString());
		RuntimeEnvironment.getApplication().getSharedPreferences("filename", Context.MODE_PRIVATE).edit()
				.putString("favorites", "\"http://streams.example/oldies/49\",\"Oldies 49\",").apply();
		RadioActivity activity = AppRunner.launch().get();

		assertEquals("\"http://streams.example/oldies/49-new\",\"Oldies 49\",",
				activity.getSharedPreferences("filename", Context.MODE_PRIVATE).getString("favorites", null));
	}

	/**
	 * Nothing is served here, so the test expects "No Connection", no saved "appData" and the
	 * bundled name " Jazz 01".
	 */
	@Test
	public void withoutTheServerTheBundledListsStay() throws Exception {
		RadioActivity activity = AppRunner.launch().get();

		assertTrue(ShadowToast.showedToast("No Connection"));
		assertFalse(ShadowToast.showedToast("Stations Updated"));
		assertFalse(activity.getSharedPreferences("appData", Context.MODE_PRIVATE).contains("appData"));
		assertEquals(" Jazz 01", AppRunner.textAt(jazzStations(activity), 1));
	}
}
