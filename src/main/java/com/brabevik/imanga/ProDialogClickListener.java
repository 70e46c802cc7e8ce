/*
 * Shows a new UpgradeDialogFragment tagged "pro version" and keeps it in the fragment's proDialog
 * field, so the fragment's onActivityResult can pass a result on to it.
 */
package com.brabevik.imanga;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.brabevik.iviews.UpgradeDialogFragment;

class ProDialogClickListener implements View.OnClickListener {
    final DownloadFragment fragment;

    public ProDialogClickListener(DownloadFragment downloadFragment) {
        this.fragment = downloadFragment;
    }

    @Override
    public void onClick(View paramView) {
        FragmentManager localFragmentManager = this.fragment.c().getSupportFragmentManager();
        this.fragment.proDialog = new UpgradeDialogFragment();
        this.fragment.proDialog.show(localFragmentManager, "pro version");
    }
}
