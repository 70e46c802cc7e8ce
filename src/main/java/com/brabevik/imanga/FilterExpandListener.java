package com.brabevik.imanga;

import android.support.v4.view.MenuItemCompat;
import android.view.MenuItem;

/**
 * Opening the detail's filter shows every chapter until a text is typed; closing it shows the
 * whole list again.
 */
class FilterExpandListener implements MenuItemCompat.OnActionExpandListener {
    final ManhuaDetailAC activity;

    FilterExpandListener(ManhuaDetailAC activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        activity.filterActive = true;
        activity.filterChapters("");
        activity.gridView.setAdapter(activity.adapter);
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        activity.filterActive = false;
        activity.gridView.setAdapter(activity.adapter);
        return true;
    }
}
