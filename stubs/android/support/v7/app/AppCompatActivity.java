// Stand-in for appcompat-v7 android.support.v7.app.AppCompatActivity (names as called by the app): a support
// FragmentActivity on the framework's own action bar, so its theme must give the window an action bar (e.g. Holo Light /
// DeviceDefault.Light).
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;
import android.support.v7.view.ActionMode;

public class AppCompatActivity extends FragmentActivity {

    ActionBar supportActionBar;

    /** The framework action bar as a support ActionBar; null when the window has none. */
    public ActionBar getSupportActionBar() {
        if (supportActionBar == null && getActionBar() != null) {
            supportActionBar = new ActionBar(getActionBar());
        }
        return supportActionBar;
    }

    /** Runs the callback as a framework action mode; null when the callback declines to start it. */
    public ActionMode startSupportActionMode(ActionMode.Callback callback) {
        ActionMode mode = new ActionMode(callback);
        return startActionMode(mode) == null ? null : mode;
    }

    public void supportInvalidateOptionsMenu() {
        invalidateOptionsMenu();
    }
}
