// Stand-in for support-v4 android.support.v4.view.ViewCompat, as the served Iconify 2.2.2 aar calls it.
package android.support.v4.view;

import android.view.View;

public class ViewCompat {

    public static boolean isAttachedToWindow(View view) {
        return view.isAttachedToWindow();
    }

    public static void postOnAnimation(View view, Runnable action) {
        view.postOnAnimation(action);
    }
}
