// Stand-in for the gesture-imageview fork's tuning values (ProGuard name com.polites.android.c), which the app sets per
// orientation; the stand-in image view does not zoom, so it only keeps them.
package com.polites.android;

public class c {
    public static float a, b;
}
