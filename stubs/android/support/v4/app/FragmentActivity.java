// Stand-in for support-v4 android.support.v4.app.FragmentActivity (names as called by the app): an Activity whose
// support FragmentManager hands on to the framework's fragment manager.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {

    public FragmentManager getSupportFragmentManager() {
        // A new wrapper on each call; support-v4 returns one manager.
        return new FragmentManager(getFragmentManager());
    }
}
