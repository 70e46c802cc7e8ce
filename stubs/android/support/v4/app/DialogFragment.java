// Stand-in for support-v4 android.support.v4.app.DialogFragment (names as called by the app and the payment SDK), over
// the framework's android.app.DialogFragment, whose lifecycle callbacks the dialogs override; c() = getActivity and
// d() = getResources. mDismissed and mShownByMe are the library's private flags, which callers set through reflection
// before they add the dialog themselves.
package android.support.v4.app;

import android.content.res.Resources;

public class DialogFragment extends android.app.DialogFragment {
    private boolean mDismissed;
    private boolean mShownByMe;

    public void show(FragmentManager manager, String tag) {
        show(manager.manager, tag);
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
