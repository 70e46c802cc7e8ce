package com.brabevik.imore;

import android.view.View;

/**
 * The play button: a locked website offers the pro version, another one is switched to as its
 * check box would.
 */
class SourceRowClickListener implements View.OnClickListener {
    final SourceListAdapter adapter;
    final boolean locked;
    final int position;
    final SourceViewHolder holder;

    /**
     * Made per row, so position and holder stay those of that row.
     */
    SourceRowClickListener(SourceListAdapter adapter, boolean locked, int position, SourceViewHolder holder) {
        this.adapter = adapter;
        this.locked = locked;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (locked) {
            new ProVersionClickListener(adapter).onClick(v);
        } else {
            // Passes the row's check box with its position, as a tap on the check box would.
            adapter.a(holder.checkBox, position);
        }
    }
}
