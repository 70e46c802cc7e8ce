// Stand-in for support-v4 android.support.v4.app.DialogFragment (names as called by the app and the payment SDK), over
// the framework's android.app.DialogFragment, whose lifecycle callbacks the dialogs override; c() = getActivity,
// d() = getResources, b(Bundle) = setArguments, b() = getArguments and a(FragmentManager, String) = show. mDismissed
// and mShownByMe are the library's private flags, which callers set through reflection before they add the dialog
// themselves.
package android.support.v4.app;

import android.content.res.Resources;
import android.os.Bundle;

public class DialogFragment extends android.app.DialogFragment {
    private boolean mDismissed;
    private boolean mShownByMe;

    public void show(FragmentManager manager, String tag) {
        show(manager.manager, tag);
    }

    /** show */
    public void a(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    /** show, on the manager that getFragmentManager() gives */
    public void a(android.app.FragmentManager manager, String tag) {
        show(manager, tag);
    }

    /** setArguments */
    public void b(Bundle args) {
        setArguments(args);
    }

    /** getArguments */
    public Bundle b() {
        return getArguments();
    }

    /** getActivity, as the support FragmentActivity that hosts the dialogs */
    public FragmentActivity c() {
        return (FragmentActivity) getActivity();
    }

    /** getResources */
    public Resources d() {
        return getResources();
    }
}
