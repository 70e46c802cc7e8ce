package com.heyzap.common.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetworkUtils {
	
	/**
	 * False when no network is active or the active network is not connected.
	 */
	public static boolean isConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		
		if (ni != null && ni.isConnected())
			return true;
		return false;
	}

	/**
	 * Gives "wifi" or a mobile subtype label, else null; null also when no network is active.
	 */
	public static String getNetworkTypeName(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		
		if (ni == null)
			return null;
		
		int networkType = ni.getType();
		int networkSubType = ni.getSubtype();
		if (networkType == ConnectivityManager.TYPE_WIFI)
			return "wifi";
		
		if (networkType == ConnectivityManager.TYPE_MOBILE) {
			// Raw subtype numbers; 5 and 6 both give "evdo". A subtype outside 1-15 returns null.
			switch (networkSubType) {
			case 1: return "gprs";
			case 2: return "edge";
			case 3: return "umts";
			case 4: return "cdma";
			case 5: return "evdo";
            case 6: return "evdo";
			case 7: return "rtt";
			case 8: return "hsdpa";
			case 9: return "hsupa";
			case 10: return "hspa";
			case 11: return "iden";
            case 12: return "evdo_b";
            case 13: return "lte";
            case 14: return "ehrpd";
            case 15: return "hspap";
            }
		}

		return null;
	}

    /**
     * Gives null only when no network is active; unknown cases map to an UNKNOWN value.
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

        // Mobile subtypes group into generations; HSDPA and HSPA count as 4G here, HSUPA as 3G.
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
            // An unlisted mobile subtype still gives CELL_UNKNOWN, not null.
            return NetworkType.CELL_UNKNOWN;
        }

        // Any active network that is neither wifi nor mobile.
        return NetworkType.CONNECTION_UNKNOWN;
    }

}
