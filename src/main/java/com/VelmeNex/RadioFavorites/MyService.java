/*
 * Plays one stream URL, read from the "filename" preferences, in a foreground service and reports
 * its state to the activity by local broadcast. onStartCommand records the URL in History,
 * replaces any player with a new MediaPlayer and prepares it asynchronously; onPrepared starts
 * playback and broadcasts "playing" with the title. A failed setDataSource, a player error,
 * completion and a passed sleep time each release the player, broadcast "notplaying" and stop the
 * service. A Runnable on the main looper checks "DateSleep" every second until the time passes or
 * onDestroy removes it.
 */
package com.VelmeNex.RadioFavorites;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.IOException;

/**
 * Plays the station saved as "sharedString" in the "filename" preferences, in the foreground, and
 * tells RadioActivity what it does through local broadcasts with action "intentKey".
 */
public class MyService extends Service implements MediaPlayer.OnPreparedListener,
		MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener {

	private static final String CHANNEL_ID = "playback";
	/**
	 * startForeground needs a non-zero id; the same id is used for the only notification this
	 * service posts.
	 */
	private static final int NOTIFICATION_ID = 1;
	// How often the sleep time is checked while the service runs.
	private static final long SLEEP_CHECK_MS = 1000L;

	/**
	 * Package-private so tests can inspect it; null whenever no stream is loaded, since
	 * releasePlayer clears it.
	 */
	MediaPlayer player;
	/**
	 * Set in onStartCommand before the notification is built, then reused by onPrepared for
	 * "nowplaying" and the "playing" broadcast.
	 */
	private String title;
	private final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * "DateSleep" is an epoch time in milliseconds, and 0 or absent means no timer; with a stop
	 * time 90 minutes ahead the check reposts itself about 5400 times before stopping playback.
	 */
	private final Runnable sleepCheck = new Runnable() {
		@Override
		public void run() {
			SharedPreferences prefs = getSharedPreferences("filename", MODE_PRIVATE);
			long dateSleep = prefs.getLong("DateSleep", 0L);
			if (dateSleep > 0L && System.currentTimeMillis() >= dateSleep) {
				// "DateSleep" goes first, so the receiver resets the sleep labels on "notplaying".
				prefs.edit().remove("DateSleep").apply();
				releasePlayer();
				sendState(null, "notplaying");
				stopSelf();
			}
			else {
				handler.postDelayed(this, SLEEP_CHECK_MS);
			}
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		// Only started, never bound.
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Stays true until onDestroy, even when this start fails and calls stopSelf.
		Config.isServiceRunning = true;
		SharedPreferences prefs = getSharedPreferences("filename", MODE_PRIVATE);
		String url = prefs.getString("sharedString", "No Data");
		title = prefs.getString("songString", getString(R.string.app_name));
		// Started with startForegroundService(), so startForeground() must follow at once.
		startForeground(NOTIFICATION_ID, buildNotification());

		// The URL is added to History before playback is tried, so a stream that later fails is
		// still recorded.
		History history = new History(this);
		history.read();
		history.addUrl(url);
		history.write();

		// A second start while a stream plays releases the old player first, so at most one player
		// exists.
		releasePlayer();
		player = new MediaPlayer();
		player.setOnPreparedListener(this);
		player.setOnErrorListener(this);
		player.setOnCompletionListener(this);
		try {
			player.setDataSource(url);
			// Returns at once; playback begins only in onPrepared.
			player.prepareAsync();
		} catch (IOException | IllegalArgumentException | IllegalStateException e) {
			e.printStackTrace();
			releasePlayer();
			sendState(null, "notplaying");
			stopSelf();
			return START_NOT_STICKY;
		}
		// Removing first keeps repeated starts from running several checking loops at once.
		handler.removeCallbacks(sleepCheck);
		handler.post(sleepCheck);
		return START_NOT_STICKY;
	}

	private Notification buildNotification() {
		Notification.Builder builder;
		// Notification channels exist from API 26; creating one with an existing id does not make
		// a second.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
					getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
			((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
			builder = new Notification.Builder(this, CHANNEL_ID);
		}
		else {
			builder = new Notification.Builder(this);
		}
		return builder.setSmallIcon(R.drawable.icon)
				.setContentTitle(getString(R.string.app_name))
				.setContentText(title)
				.setOngoing(true)
				.build();
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();
		// Saved only once the stream is actually playing.
		getSharedPreferences("filename", MODE_PRIVATE).edit().putString("nowplaying", title).apply();
		sendState(title, "playing");
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		releasePlayer();
		sendState(null, "notplaying");
		stopSelf();
		// Returning true marks the error handled, so MediaPlayer does not also call onCompletion.
		return true;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		releasePlayer();
		sendState(null, "notplaying");
		stopSelf();
	}

	/**
	 * key carries the title and is sent only with "playing"; key2 always carries the state.
	 */
	private void sendState(String key, String key2) {
		Intent intent = new Intent("intentKey");
		if (key != null) {
			intent.putExtra("key", key);
		}
		intent.putExtra("key2", key2);
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}

	private void releasePlayer() {
		// Does nothing when player is already null, so the stop paths followed by onDestroy do not
		// release twice.
		if (player != null) {
			player.release();
			player = null;
		}
	}

	@Override
	public void onDestroy() {
		// Stops the polling first so no sleep check runs after the service is gone.
		handler.removeCallbacks(sleepCheck);
		releasePlayer();
		// true also removes the notification.
		stopForeground(true);
		Config.isServiceRunning = false;
		super.onDestroy();
	}
}
