// Stand-in for support-v4 android.support.v4.app.DialogFragment (names as called by the app and the payment SDK), over
// the framework's android.app.DialogFragment. Like the stand-in Fragment, each framework callback goes to its
// ProGuard-named twin (d(Bundle) = onCreate, a(LayoutInflater, ViewGroup, Bundle) = onCreateView, e(Bundle) =
// onActivityCreated, k() = onResume, o() = onDestroy, a(int, int, Intent) = onActivityResult), whose default runs the
// framework's own code; c() = getActivity, d() = getResources, b(Bundle) = setArguments, b() = getArguments and
// a(FragmentManager, String) = show. mDismissed and mShownByMe are the library's private flags, which callers set
// through reflection before they add the dialog themselves.
package android.support.v4.app;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DialogFragment extends android.app.DialogFragment {
    private boolean mDismissed;
    private boolean mShownByMe;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        d(savedInstanceState);
    }

    public void d(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        e(savedInstanceState);
    }

    public void e(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        k();
    }

    public void k() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        o();
    }

    public void o() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        a(requestCode, resultCode, data);
    }

    public void a(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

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
