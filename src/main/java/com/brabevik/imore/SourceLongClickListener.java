package com.brabevik.imore;

import android.view.View;

/**
 * A long press on the play button shows or hides the website's introduction.
 */
class SourceLongClickListener implements View.OnLongClickListener {
    final SourceListAdapter adapter;

    SourceLongClickListener(SourceListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        // The row's flat position comes from the list view, not from a stored value.
        adapter.a(adapter.activity.getListView().getPositionForView(v));
        return true;
    }
}
