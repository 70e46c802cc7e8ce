// Stand-in for appcompat-v7 android.support.v7.view.ActionMode (names as called by the app). It is the framework
// callback of the action mode that AppCompatActivity.startSupportActionMode starts, and hands each call on to the
// app's support Callback with itself as the mode.
package android.support.v7.view;

import android.view.Menu;
import android.view.MenuItem;

public class ActionMode implements android.view.ActionMode.Callback {

    final Callback callback;
    android.view.ActionMode mode;

    public ActionMode(Callback callback) {
        this.callback = callback;
    }

    public void finish() {
        mode.finish();
    }

    @Override
    public boolean onCreateActionMode(android.view.ActionMode mode, Menu menu) {
        this.mode = mode;
        return callback.onCreateActionMode(this, menu);
    }

    @Override
    public boolean onPrepareActionMode(android.view.ActionMode mode, Menu menu) {
        return callback.onPrepareActionMode(this, menu);
    }

    @Override
    public boolean onActionItemClicked(android.view.ActionMode mode, MenuItem item) {
        return callback.onActionItemClicked(this, item);
    }

    @Override
    public void onDestroyActionMode(android.view.ActionMode mode) {
        callback.onDestroyActionMode(this);
    }

    public interface Callback {

        boolean onCreateActionMode(ActionMode mode, Menu menu);

        boolean onPrepareActionMode(ActionMode mode, Menu menu);

        boolean onActionItemClicked(ActionMode mode, MenuItem item);

        void onDestroyActionMode(ActionMode mode);
    }
}
