// Stand-in for support-v4 android.support.v4.app.Fragment (names as called by the app), over the framework's
// android.app.Fragment, whose lifecycle callbacks the app's fragments override.
package android.support.v4.app;

import android.content.res.Resources;

public class Fragment extends android.app.Fragment {

    /** getActivity, as the support FragmentActivity that hosts the app's fragments */
    public FragmentActivity c() {
        return (FragmentActivity) getActivity();
    }

    /** getResources */
    public Resources d() {
        return getResources();
    }
}
