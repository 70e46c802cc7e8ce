/*
 * Forwards taps on list items to the activity's openItem. Taps are ignored while the activity's
 * loading flag is set.
 */
package com.brabevik.imanga;

import android.view.View;
import android.widget.AdapterView;

class CatDetailItemClickListener implements AdapterView.OnItemClickListener {
    final CatDetailAC activity;

    CatDetailItemClickListener(CatDetailAC activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap made during loading is dropped rather than queued, so the user must tap again
        // after loading ends.
        if (!activity.loading)
            activity.openItem(position);
    }
}
