// Stand-in for Android-Bootstrap TypefaceProvider (name as called by the app): the stand-in widgets draw no icon
// fonts, so there is no icon set to register.
package com.beardedhen.androidbootstrap;

import android.content.Context;

public class TypefaceProvider {
	public static void registerDefaultIconSets(Context context) {
	}
}
