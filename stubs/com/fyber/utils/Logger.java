// Stand-in for the Fyber SDK's Logger (readable core): android.util.Log.
package com.fyber.utils;

import android.util.Log;

public final class Logger {
	public static void warn(final String tag, final String message) {
		Log.w(tag, message);
	}
}
