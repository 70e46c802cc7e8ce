/*
 * When run, sets the view-toggle button's icon to match the detail activity's current mode.
 */
package com.brabevik.imanga;

class DetailStartRunnable implements Runnable
{
    final ManhuaDetailAC activity;
    
    DetailStartRunnable(final ManhuaDetailAC activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.updateViewToggleIcon(activity.viewToggle);
    }
}
