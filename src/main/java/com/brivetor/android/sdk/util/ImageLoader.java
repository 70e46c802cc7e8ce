package com.brivetor.android.sdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * The SDK's images, drawables of the app: "brivetor_<name>" for its icons, its logo and the payment
 * methods, and the country flags "f000"... by line of countries.dat. Null when there is none.
 */
public class ImageLoader {

    private static Bitmap load(Context context, String resourceName) {
        // The application context, so the lookup uses the app's package and resources.
        Context app = context.getApplicationContext();
        // getIdentifier returns 0 for a missing drawable, which gives null instead of an
        // exception.
        int id = app.getResources().getIdentifier(resourceName, "drawable", app.getPackageName());
        return id == 0 ? null : BitmapFactory.decodeResource(app.getResources(), id);
    }

    public static Bitmap loadBitmap(Context context, String name) {
        return load(context, "brivetor_" + name);
    }

    public static Bitmap loadLogo(Context context) {
        return loadBitmap(context, "logo");
    }

    /**
     * The icon of a payment method, by its id.
     */
    public static Bitmap loadMethodIcon(Context context, String pmId) {
        // The id becomes part of the drawable name: id "x" looks for "brivetor_x".
        return loadBitmap(context, pmId);
    }

    public static Bitmap loadFlagBitmap(Context context, String name) {
        return load(context, name);
    }
}
