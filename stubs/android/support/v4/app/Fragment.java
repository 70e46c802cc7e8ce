// Stand-in for support-v4 android.support.v4.app.Fragment (names as called by the app), over the framework's
// android.app.Fragment. The app's fragments override either the real lifecycle names or the ProGuard ones
// (d(Bundle) = onCreate, a(LayoutInflater, ViewGroup, Bundle) = onCreateView, ...). Each framework callback
// goes to its ProGuard-named twin, whose default runs the framework's own code: an override under either name
// runs exactly once, and super.x(..) is safe from both.
package android.support.v4.app;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

public class Fragment extends android.app.Fragment {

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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        a(view, savedInstanceState);
    }

    public void a(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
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
    public void onPause() {
        l();
    }

    public void l() {
        super.onPause();
    }

    @Override
    public void onStop() {
        m();
    }

    public void m() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        n();
    }

    public void n() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        o();
    }

    public void o() {
        super.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        a(menu, inflater);
    }

    public void a(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        a(menu);
    }

    public void a(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return a(item);
    }

    public boolean a(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        a(requestCode, resultCode, data);
    }

    public void a(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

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
