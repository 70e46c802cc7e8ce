/*
 * On a click, toggles grid mode on the detail activity and then refreshes the given button's icon
 * to match the new mode.
 */
package com.brabevik.imanga;

import android.view.View;
import android.widget.ImageButton;

class DetailButtonClickListener implements android.view.View.OnClickListener
{
    final ManhuaDetailAC activity;
    final ImageButton button;
    
    DetailButtonClickListener(ManhuaDetailAC activity, ImageButton button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        activity.toggleGridMode();
        activity.updateViewToggleIcon(button);
    }
}
