/*
 * Tests playback from a station tap to the service's player, using Robolectric's ShadowMediaPlayer
 * in place of a real stream. The activity only asks for MyService; each test takes the recorded
 * start intent, builds the service itself with create and startCommand, then settles the main
 * looper so the prepare callback, the sleep check and the broadcasts reach the activity. Each test
 * first registers how the shadow player answers the Jazz 01 URL.
 */
package com.VelmeNex.RadioFavorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {

	/**
	 * The stream of Jazz 01, row 1 of the Jazz list.
	 */
	private static final String JAZZ_01 = "http://streams.example/jazz/01";

	private ActivityController<RadioActivity> controller;
	private RadioActivity activity;

	/**
	 * Every test starts on the Jazz station list, category 12.
	 */
	@Before
	public void openJazz() throws Exception {
		controller = AppRunner.launch();
		activity = controller.get();
		AppRunner.tap(activity.findViewById(R.id.list2), 12);
	}

	/** Taps the first Jazz station and lets the host start the service that the app asked for. */
	private ServiceController<MyService> tapJazz01() {
		// Row 1 is Jazz 01, after the header at 0.
		AppRunner.tap(AppRunner.stations(activity), 1);
		Intent started = shadowOf(activity.getApplication()).getNextStartedService();
		assertEquals(MyService.class.getName(), started.getComponent().getClassName());
		// create runs onCreate and startCommand runs onStartCommand with start id 1; the shadow
		// host does neither by itself.
		ServiceController<MyService> service = Robolectric.buildService(MyService.class, started).create().startCommand(0, 1);
		// Delivers the prepared callback and the "playing" broadcast to the activity.
		AppRunner.settle();
		return service;
	}

	private boolean visible(int id) {
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}

	@Test
	public void aStationTapPlaysItAndShowsItsName() {
		// A 60-second clip with no preparation delay, so the prepare finishes on the next settle.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(JAZZ_01), new ShadowMediaPlayer.MediaInfo(60000, 0));
		MyService service = tapJazz01().get();

		// Reads the service's package-private player.
		ShadowMediaPlayer player = Shadow.extract(service.player);
		assertEquals(DataSource.toDataSource(JAZZ_01), player.getDataSource());
		assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
		assertTrue(Config.isServiceRunning);
		assertEquals("Jazz 01", shadowOf(service).getLastForegroundNotification().extras.getString(Notification.EXTRA_TEXT));
		assertEquals("Jazz 01", ((TextView) activity.findViewById(R.id.textView1)).getText().toString());
		assertEquals("Jazz 01", ((TextView) activity.findViewById(R.id.textView2)).getText().toString());
		// The loading dialog is dismissed once the stream plays.
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertTrue(visible(R.id.view_main_button_stop));

		// A new History reads what onStartCommand stored: one entry, the URL.
		History history = new History(activity);
		history.read();
		assertEquals(1, history.size());
		assertTrue(history.getArrayAdapter().getItem(0).equals(JAZZ_01));
	}

	@Test
	public void playWithNoTappedStationPlaysTheGenresFirst() {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(JAZZ_01), new ShadowMediaPlayer.MediaInfo(60000, 0));
		// With no station tapped, play saves the genre's first station as "sharedString".
		activity.findViewById(R.id.view_main_button_play).performClick();

		assertEquals(JAZZ_01, activity.getSharedPreferences("filename", Context.MODE_PRIVATE).getString("sharedString", null));
		Intent started = shadowOf(activity.getApplication()).getNextStartedService();
		MyService service = Robolectric.buildService(MyService.class, started).create().startCommand(0, 1).get();
		AppRunner.settle();
		assertEquals(DataSource.toDataSource(JAZZ_01), ((ShadowMediaPlayer) Shadow.extract(service.player)).getDataSource());
	}

	@Test
	public void nowPlayingIsShownAgainOnResume() {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(JAZZ_01), new ShadowMediaPlayer.MediaInfo(60000, 0));
		tapJazz01();
		// The text is cleared while stopped, so the check after resume proves the activity
		// restored it.
		controller.pause().stop();
		((TextView) activity.findViewById(R.id.textView1)).setText("");
		controller.restart().resume();
		AppRunner.settle();

		assertEquals("Jazz 01", ((TextView) activity.findViewById(R.id.textView1)).getText().toString());
		assertTrue(visible(R.id.view_main_button_stop));
	}

	@Test
	public void withTouchExplorationATapOnThePlayingStationStopsIt() {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(JAZZ_01), new ShadowMediaPlayer.MediaInfo(60000, 0));
		AccessibilityManager am = (AccessibilityManager) activity.getSystemService(Context.ACCESSIBILITY_SERVICE);
		// With touch exploration on, a second tap on the playing station stops it instead of
		// restarting it.
		shadowOf(am).setTouchExplorationEnabled(true);
		tapJazz01();

		AppRunner.tap(AppRunner.stations(activity), 1);
		// tapJazz01 already consumed the first start, so null means the second tap started
		// nothing.
		assertNull(shadowOf(activity.getApplication()).getNextStartedService());
		assertNotNull(shadowOf(activity.getApplication()).getNextStoppedService());
		assertTrue(visible(R.id.view_main_button_play));
	}

	@Test
	public void stopEndsPlayback() {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(JAZZ_01), new ShadowMediaPlayer.MediaInfo(60000, 0));
		ServiceController<MyService> service = tapJazz01();
		MediaPlayer player = service.get().player;

		activity.findViewById(R.id.view_main_button_stop).performClick();
		assertNotNull(shadowOf(activity.getApplication()).getNextStoppedService());
		// The shadow host does not destroy a stopped service, so onDestroy is run here.
		service.destroy();

		// END means the player was released, and onDestroy cleared the running flag.
		assertEquals(ShadowMediaPlayer.State.END, ((ShadowMediaPlayer) Shadow.extract(player)).getState());
		assertFalse(Config.isServiceRunning);
		assertTrue(visible(R.id.view_main_button_play));
		assertFalse(visible(R.id.view_main_button_stop));
	}

	@Test
	public void aStreamThatCannotBeOpenedReportsNotPlaying() {
		// setDataSource throws, so onStartCommand takes its catch path before any sleep check is
		// posted.
		ShadowMediaPlayer.addException(DataSource.toDataSource(JAZZ_01), new IOException("no stream"));
		MyService service = tapJazz01().get();

		assertNull(service.player);
		AlertDialog loading = ShadowAlertDialog.getLatestAlertDialog();
		assertFalse(loading.isShowing());
		assertTrue(visible(R.id.view_main_button_play));
		// The title falls back to the app name.
		assertEquals("Radio Favorites", ((TextView) activity.findViewById(R.id.textView1)).getText().toString());
	}

	@Test
	public void aSleepTimeThatHasPassedStopsPlayback() {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(JAZZ_01), new ShadowMediaPlayer.MediaInfo(60000, 0));
		// A stop time 1 ms after the epoch has long passed, so the first sleep check, run on
		// settle, stops playback, removes the key and the activity turns its sleep labels off.
		activity.getSharedPreferences("filename", Context.MODE_PRIVATE).edit().putLong("DateSleep", 1L).apply();
		MyService service = tapJazz01().get();

		assertNull(service.player);
		assertFalse(activity.getSharedPreferences("filename", Context.MODE_PRIVATE).contains("DateSleep"));
		assertTrue(visible(R.id.view_main_button_play));
		assertEquals("Sleep Timer: OFF", ((TextView) activity.findViewById(R.id.sleepHeader)).getText().toString());
	}
}
