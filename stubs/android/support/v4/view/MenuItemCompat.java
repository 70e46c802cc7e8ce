// Stand-in for support-v4 android.support.v4.view.MenuItemCompat (names as called by the app): the framework
// MenuItem's constant and expand listener.
package android.support.v4.view;

import android.view.MenuItem;

public final class MenuItemCompat {
    public static final int SHOW_AS_ACTION_ALWAYS = MenuItem.SHOW_AS_ACTION_ALWAYS;

    public interface OnActionExpandListener extends MenuItem.OnActionExpandListener {
    }
}
