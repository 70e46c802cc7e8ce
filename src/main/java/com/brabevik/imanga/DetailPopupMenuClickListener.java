/*
 * Opens the detail screen's popup menu anchored on the given button, titles its downloaded-filter
 * entry from the activity's downloadedOnly flag, and routes item clicks to PopupMenuClickListener.
 */
package com.brabevik.imanga;

import android.support.v7.widget.PopupMenu;
import android.view.View;
import android.widget.ImageButton;

class DetailPopupMenuClickListener implements android.view.View.OnClickListener {
    
    final ManhuaDetailAC activity;
    final ImageButton button;
    
    DetailPopupMenuClickListener(final ManhuaDetailAC activity, final ImageButton button)
    {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        
        PopupMenu popup = new PopupMenu(activity, button);
        popup.getMenuInflater().inflate(R.menu.mangadetail_poupup, popup.getMenu());
        // The menu is inflated anew on every click, so its toggle entry gets the current mode's title.
        popup.getMenu().findItem(R.id.detail_downloaded).setTitle(activity.downloadedOnly ? R.string.show_downloaded : R.string.show_all);
        // The listener receives this object and reaches the activity through its activity field.
        popup.setOnMenuItemClickListener(new PopupMenuClickListener(this));
        popup.show();
    }
}
