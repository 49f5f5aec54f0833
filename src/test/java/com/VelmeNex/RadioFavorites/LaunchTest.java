/*
 * Checks the first screen: the category list has 24 entries, from "  Favorites" at 0 to "  Video
 * Game" at 23, each with two leading spaces. Tapping Jazz at 12 opens its station list, where
 * upper-case section headers such as "VOCAL JAZZ" sit between rows that start with one space.
 */
package com.VelmeNex.RadioFavorites;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void startShowsCategoriesAndAGenreTapShowsItsStations() throws Exception {
		RadioActivity activity = AppRunner.launch().get();
		ListView categories = activity.findViewById(R.id.list2);
		assertEquals(24, categories.getAdapter().getCount());
		assertEquals("  Favorites", AppRunner.textAt(categories, 0));
		assertEquals("  Most Popular", AppRunner.textAt(categories, 1));
		assertEquals("  Video Game", AppRunner.textAt(categories, 23));

		AppRunner.tap(categories, 12);
		assertEquals("  Jazz", AppRunner.textAt(categories, 12));
		ListView stations = AppRunner.stations(activity);
		assertEquals("VOCAL JAZZ", AppRunner.textAt(stations, 0));
		assertEquals(" Jazz 01", AppRunner.textAt(stations, 1));
		// With the first header at 0 and four rows at 1 to 4, the next header lands at 5.
		assertEquals("INSTRUMENTAL JAZZ", AppRunner.textAt(stations, 5));
	}
}
