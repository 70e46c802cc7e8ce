// Stand-in for support-v4 ContextCompat under its ProGuard name android.support.v4.content.a_2 (as called by the app:
// a(Context, int) = getDrawable, c(Context, int) = getColor).
package android.support.v4.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class a_2 {

    public static Drawable a(Context context, int id) {
        return context.getDrawable(id);
    }

    public static int c(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
