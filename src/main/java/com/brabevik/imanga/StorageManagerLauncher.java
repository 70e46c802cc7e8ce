/*
 * Opens ManhuaSSManagerAC from the entrance activity with a fade transition, packaged as a
 * Runnable that can be posted or run directly.
 */
package com.brabevik.imanga;

import android.content.Intent;

import com.brabevik.imore.ManhuaSSManagerAC;

class StorageManagerLauncher implements Runnable {
    final EntranceAC activity;

    public StorageManagerLauncher(EntranceAC mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        this.activity.startActivity(new Intent(this.activity, ManhuaSSManagerAC.class));
        this.activity.overridePendingTransition(R.anim.fade, R.anim.hold);
    }
}
