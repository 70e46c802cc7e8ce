/*
 * Answers connectivity questions from the ConnectivityManager's active network.
 */
package com.brabevik.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * State of the active network connection.
 */
public class NetworkUtil {
	/**
	 * Both checks return false when there is no active network.
	 */
	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		return info != null && info.isConnected();
	}

	public static boolean isMobileNetwork(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		// Only the network type is checked, so a mobile network that is not yet connected still
		// counts as mobile.
		return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
	}

	static NetworkInfo getActiveNetwork(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return manager.getActiveNetworkInfo();
	}
}
