// Stand-in for support-v4 android.support.v4.content.ContextCompat (names as called by the app; ProGuard name a_2).
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
