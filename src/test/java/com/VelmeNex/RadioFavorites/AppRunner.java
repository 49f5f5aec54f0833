package com.VelmeNex.RadioFavorites;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stationlists.StationListServer;

/** Starts the app as its launcher does, with the station-list host answered by the stand-in. */
final class AppRunner {

	private AppRunner() {
	}

	/**
	 * Once per JVM: the stand-in serves a temporary folder, and requests for
	 * https://stationlists.example/ go to it, so no test reaches beyond this machine.
	 */
	static synchronized File stationListFolder() throws IOException {
		if (System.getProperty("stationlists.folder") == null) {
			File folder = Files.createTempDirectory("stationlists").toFile();
			StationListServer server = new StationListServer(folder);
			System.setProperty("stationlists.port", String.valueOf(server.getPort()));
			System.setProperty("stationlists.folder", folder.getPath());
			final URL https = new URL("https://localhost/");
			URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
				@Override
				protected URLConnection openConnection(URL u) throws IOException {
					if ("stationlists.example".equals(u.getHost())) {
						return new URL("http", "127.0.0.1", Integer.getInteger("stationlists.port"), u.getFile()).openConnection();
					}
					return new URL(https, u.toString()).openConnection();
				}
			});
		}
		return new File(System.getProperty("stationlists.folder"));
	}

	/** The stand-in serves json as the app's station list, or nothing when json is null. */
	static void serve(String json) throws IOException {
		Application app = RuntimeEnvironment.getApplication();
		File file = new File(stationListFolder(), app.getString(R.string.blob_name));
		if (json == null) {
			file.delete();
		} else {
			Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
		}
	}

	/** The station lists that the app bundles. */
	static String bundledLists() throws IOException {
		Application app = RuntimeEnvironment.getApplication();
		try (InputStream in = app.getAssets().open(app.getString(R.string.json_name))) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** RadioActivity from the manifest's launcher intent, created, resumed and settled. */
	static ActivityController<RadioActivity> launch() throws Exception {
		stationListFolder();
		Config.isServiceRunning = false;
		// LocalBroadcastManager keeps one instance for the JVM: a fresh one per start, so that the
		// activities of earlier tests, still registered, receive nothing.
		Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
		instance.setAccessible(true);
		instance.set(null, null);
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		@SuppressWarnings("unchecked")
		Class<RadioActivity> launcher = (Class<RadioActivity>) Class.forName(intent.getComponent().getClassName());
		ActivityController<RadioActivity> controller = Robolectric.buildActivity(launcher, intent).setup();
		settle();
		return controller;
	}

	/** Runs what is due on the main thread, animations and delayed posts included. */
	static void settle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	/** The text that the adapter of list shows at position. */
	static String textAt(ListView list, int position) {
		View view = list.getAdapter().getView(position, null, list);
		TextView text = view instanceof TextView ? (TextView) view : (TextView) ((ViewGroup) view).getChildAt(1);
		return text.getText().toString();
	}

	/** A tap on the item of list at position. */
	static void tap(ListView list, int position) {
		shadowOf(list).performItemClick(position);
		settle();
	}

	/** A long press on the item of list at position. */
	static void longPress(ListView list, int position) {
		View row = list.getAdapter().getView(position, null, list);
		list.getOnItemLongClickListener().onItemLongClick(list, row, position, position);
		settle();
	}

	/** A tap on a button of the dialog shown last. */
	static void tapDialogButton(int which) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		settle();
	}

	static ListView stations(RadioActivity activity) {
		return ((HeaderListView) activity.findViewById(R.id.listview_header)).getListView();
	}
}
