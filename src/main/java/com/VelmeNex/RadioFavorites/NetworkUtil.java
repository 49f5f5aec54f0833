package com.VelmeNex.RadioFavorites;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

	/**
	 * "no connection" when the device has no connected network; otherwise the kind of network that
	 * is in use.
	 */
	public static String getConnectivityStatusString(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		if (activeNetwork == null || !activeNetwork.isConnected()) {
			return "no connection";
		}
		return activeNetwork.getTypeName() + " connected";
	}
}
