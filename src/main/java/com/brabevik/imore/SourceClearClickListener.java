/*
 * Opens a light confirmation dialog titled with the R.string.CScon format filled in with the
 * website name. Only the OK button passes the activity and the name on to
 * SourceClearConfirmListener; cancelling does nothing.
 */
package com.brabevik.imore;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

/**
 * The trash button: asks before the website's manga database is emptied.
 */
class SourceClearClickListener implements View.OnClickListener {
    /**
     * Only its activity is used: as the dialog's context and as the source of the strings.
     */
    final SourceListAdapter adapter;
    final String name;

    SourceClearClickListener(SourceListAdapter adapter, String name) {
        this.adapter = adapter;
        this.name = name;
    }

    @Override
    public void onClick(View v) {
        new MaterialDialog.Builder(adapter.activity)
                .theme(Theme.LIGHT)
                .title(String.format(adapter.activity.getString(R.string.CScon), name))
                .positiveText(adapter.activity.getString(R.string.confirm_ok))
                .negativeText(adapter.activity.getString(R.string.confirm_cancel))
                .onPositive(new SourceClearConfirmListener(adapter.activity, name))
                .show();
    }
}
