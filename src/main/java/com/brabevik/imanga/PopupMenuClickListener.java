package com.brabevik.imanga;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

/**
 * Handles the detail screen's popup menu: share here, the other entries by title in the
 * activity's onOptionsItemSelected, as the options menu's are.
 */
class PopupMenuClickListener implements PopupMenu.OnMenuItemClickListener {

    final DetailPopupMenuClickListener listener;

    PopupMenuClickListener(final DetailPopupMenuClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.detail_share) {
            listener.activity.shareManga();
            return true;
        }
        // Returns the activity's result, so entries it does not match are reported as unhandled.
        return listener.activity.onOptionsItemSelected(item);
    }
}
