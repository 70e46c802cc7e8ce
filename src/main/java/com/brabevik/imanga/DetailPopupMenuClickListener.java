package com.brabevik.imanga;

import android.support.v7.widget.PopupMenu;
import android.view.View;
import android.widget.ImageButton;

/**
 * Opens the detail screen's popup menu anchored to the button.
 */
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
        popup.getMenuInflater().inflate(2131755012, popup.getMenu());
        // The listener gets this object so it can reach the activity.
        popup.setOnMenuItemClickListener(new PopupMenuClickListener(this));
        popup.show();
    }
}
