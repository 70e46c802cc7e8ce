/*
 * Opens OverallStorageManager with a fade transition when the storage header is tapped.
 */
package com.brabevik.imanga;

import android.content.Intent;
import android.view.View;

import com.brabevik.imore.OverallStorageManager;

class OpenStorageClickListener implements View.OnClickListener {
    final DownloadFragment fragment;

    public OpenStorageClickListener(DownloadFragment downloadFragment) {
        this.fragment = downloadFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.startActivity(new Intent(this.fragment.getActivity(), OverallStorageManager.class));
        // Called right after startActivity, which is where Android requires the transition
        // override to be made for it to apply.
        this.fragment.getActivity().overridePendingTransition(R.anim.fade, R.anim.hold);
    }
}
