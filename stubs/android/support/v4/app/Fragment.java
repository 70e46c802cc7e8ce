// Stand-in for support-v4 android.support.v4.app.Fragment (names as called by the app), over the framework's
// android.app.Fragment, whose lifecycle callbacks the app's fragments override.
package android.support.v4.app;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

public class Fragment extends android.app.Fragment {

    /** setHasOptionsMenu */
    public void b(boolean hasMenu) {
        setHasOptionsMenu(hasMenu);
    }

    /** setArguments */
    public void b(Bundle args) {
        setArguments(args);
    }

    /** getActivity, as the support FragmentActivity that hosts the app's fragments */
    public FragmentActivity c() {
        return (FragmentActivity) getActivity();
    }

    /** getResources */
    public Resources d() {
        return getResources();
    }

    /** startActivity */
    public void a(Intent intent) {
        startActivity(intent);
    }
}
