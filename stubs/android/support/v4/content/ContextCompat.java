// Stand-in for support-v4 android.support.v4.content.ContextCompat (names as called by the app).
package android.support.v4.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ContextCompat {

    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }

    public static int getColor(Context context, int id) {
        // Needs API 23; support-v4 falls back on older ones.
        return context.getColor(id);
    }
}
