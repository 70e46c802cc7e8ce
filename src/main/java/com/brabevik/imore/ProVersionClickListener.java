/*
 * Opens the upgrade dialog when the lock button of a locked source row is tapped.
 */
package com.brabevik.imore;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.brabevik.iviews.UpgradeDialogFragment;

class ProVersionClickListener implements View.OnClickListener{
    final SourceListAdapter adapter;
    ProVersionClickListener(SourceListAdapter adapter){
        this.adapter = adapter;
    }
    @Override
    public void onClick(View v) {
        FragmentManager fragmentManager = adapter.activity.getSupportFragmentManager();
        // The dialog is stored on the activity, so it can reach the one shown last. Each tap
        // creates a new instance.
        adapter.activity.upgradeDialog = new UpgradeDialogFragment();
        adapter.activity.upgradeDialog.show(fragmentManager, "pro version");
    }
}
