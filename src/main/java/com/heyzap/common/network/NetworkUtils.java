/*
 * Reads the active network from ConnectivityManager and describes it in three ways: a connected
 * flag, a short name string, or a NetworkType bucket. The two describing methods classify Wi-Fi
 * and mobile subtypes in parallel switches. They differ in what they return when nothing can be
 * matched, so callers must handle null from both.
 */
package com.heyzap.common.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetworkUtils {
	
	/**
	 * Requires a Context that can return the connectivity service.
	 */
	public static boolean isConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		
		// No active network and an active but unconnected network both give false.
		if (ni != null && ni.isConnected())
			return true;
		return false;
	}

	/**
	 * Wi-Fi gives "wifi"; a mobile network gives its subtype name, so a mobile LTE network gives
	 * "lte". No active network, a non-Wi-Fi non-mobile type, or an unlisted mobile subtype each
	 * give null.
	 */
	public static String getNetworkTypeName(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		
		if (ni == null)
			return null;
		
		int networkType = ni.getType();
		int networkSubType = ni.getSubtype();
		// Wi-Fi is checked first, so its subtype is never read.
		if (networkType == ConnectivityManager.TYPE_WIFI)
			return "wifi";
		
		if (networkType == ConnectivityManager.TYPE_MOBILE) {
			// EVDO_0 and EVDO_A both give "evdo"; any other subtype returns null.
			switch (networkSubType) {
			case TelephonyManager.NETWORK_TYPE_GPRS: return "gprs";
			case TelephonyManager.NETWORK_TYPE_EDGE: return "edge";
			case TelephonyManager.NETWORK_TYPE_UMTS: return "umts";
			case TelephonyManager.NETWORK_TYPE_CDMA: return "cdma";
			case TelephonyManager.NETWORK_TYPE_EVDO_0: return "evdo";
            case TelephonyManager.NETWORK_TYPE_EVDO_A: return "evdo";
			case TelephonyManager.NETWORK_TYPE_1xRTT: return "rtt";
			case TelephonyManager.NETWORK_TYPE_HSDPA: return "hsdpa";
			case TelephonyManager.NETWORK_TYPE_HSUPA: return "hsupa";
			case TelephonyManager.NETWORK_TYPE_HSPA: return "hspa";
			case TelephonyManager.NETWORK_TYPE_IDEN: return "iden";
            case TelephonyManager.NETWORK_TYPE_EVDO_B: return "evdo_b";
            case TelephonyManager.NETWORK_TYPE_LTE: return "lte";
            case TelephonyManager.NETWORK_TYPE_EHRPD: return "ehrpd";
            case TelephonyManager.NETWORK_TYPE_HSPAP: return "hspap";
            }
		}

		// Reached for mobile subtypes missing from the switch and for every other connection type.
		return null;
	}

    /**
     * Buckets the active network by generation. Null means there is no active network, unlike
     * getNetworkTypeName, which also uses null for unmatched types.
     */
    public static NetworkType getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();

        if (ni == null)
            return null;

        int networkType = ni.getType();
        int networkSubType = ni.getSubtype();
        if (networkType == ConnectivityManager.TYPE_WIFI)
            return NetworkType.WIFI;

        // The grouping is set by these case lists alone. For example, HSDPA falls in CELL_4G while
        // HSUPA falls in CELL_3G, so moving a subtype means editing its case line here.
        if (networkType == ConnectivityManager.TYPE_MOBILE) {
            switch (networkSubType) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return NetworkType.CELL_2G;

                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                    return NetworkType.CELL_3G;

                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_LTE:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    return NetworkType.CELL_4G;
            }
            // A mobile subtype not listed above, such as an unknown one, still counts as cellular.
            return NetworkType.CELL_UNKNOWN;
        }

        // Any other connected type, such as Ethernet, gives this value instead of null.
        return NetworkType.CONNECTION_UNKNOWN;
    }

}
