/*
 * Long-pressing any row toggles selection mode. Entering it disables fast scroll, starts the
 * action mode and redraws the rows with checkboxes. Leaving it finishes the action mode, whose
 * callback clears the selection.
 */
package com.brabevik.imanga;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;

class DownloadItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final DownloadFragment fragment;

    public DownloadItemLongClickListener(DownloadFragment downloadFragment) {
        this.fragment = downloadFragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        // The pressed position is not used; only the mode flips.
        this.fragment.inSelectionMode = !this.fragment.inSelectionMode;
        if (this.fragment.inSelectionMode) {
            this.fragment.listView.setFastScrollEnabled(false);
            this.fragment.actionMode = ((AppCompatActivity)this.fragment.getActivity()).startSupportActionMode(new DownloadActionModeCallback(this.fragment));
            this.fragment.adapter.notifyDataSetChanged();
        } else {
            this.fragment.listView.setFastScrollEnabled(true);
            if (this.fragment.actionMode != null)
                this.fragment.actionMode.finish();
        }
        // Returning true consumes the long press, so no item click follows.
        return true;
    }
}
