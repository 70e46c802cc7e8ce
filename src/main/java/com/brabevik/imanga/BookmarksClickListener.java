/*
 * Forwards a tap on its view to the detail activity's openBookmarks and holds no state of its own.
 */
package com.brabevik.imanga;

import android.view.View;

class BookmarksClickListener implements android.view.View.OnClickListener
{
    final ManhuaDetailAC activity;
    
    BookmarksClickListener(ManhuaDetailAC activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openBookmarks();
    }
    
}
