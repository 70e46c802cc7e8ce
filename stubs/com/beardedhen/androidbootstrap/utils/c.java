// Stand-in for Android-Bootstrap's typeface loader under its ProGuard name (com.beardedhen.androidbootstrap.utils.c, as
// called by the app): a(context, name) loads the font assets/fonts/<name>.ttf; null when the assets have no such font.
package com.beardedhen.androidbootstrap.utils;

import android.content.Context;
import android.graphics.Typeface;

public class c {
	public static Typeface a(Context context, String name) {
		try {
			return Typeface.createFromAsset(context.getAssets(), "fonts/" + name + ".ttf");
		} catch (RuntimeException e) {
			return null;
		}
	}
}
