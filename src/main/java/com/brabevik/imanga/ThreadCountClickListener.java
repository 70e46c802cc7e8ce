/*
 * Handles the header's settings button. Pro users pick a download thread count from 1 to 6 in a
 * single-choice dialog, and all other users get the upgrade dialog, which is kept in the
 * fragment's proDialog.
 */
package com.brabevik.imanga;

import android.preference.PreferenceManager;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.brabevik.iviews.UpgradeDialogFragment;
import com.brabevik.util.AppUtils;

class ThreadCountClickListener implements View.OnClickListener {
    final DownloadFragment fragment;

    public ThreadCountClickListener(DownloadFragment downloadFragment) {
        this.fragment = downloadFragment;
    }

    @Override
    public void onClick(View paramView) {
        if (AppUtils.isProVersion()) {
            // The saved count, which defaults to 1, maps to a zero-based choice: a stored 3
            // preselects index 2.
            int i = PreferenceManager.getDefaultSharedPreferences(this.fragment.getContext()).getInt("downloadThread", 1);
            new com.afollestad.materialdialogs.MaterialDialog.Builder(this.fragment.getActivity()).theme(com.afollestad.materialdialogs.Theme.LIGHT)
                    .title("Select download thread")
                    .items(new String[]{"1", "2", "3", "4", "5", "6"})
                    .itemsCallbackSingleChoice(i - 1, new DownloadThreadSelectListener(this))
                    .negativeText(this.fragment.getResources().getString(R.string.cancel))
                    .build()
                    .show();
        } else {
            // Takes the same path as ProDialogClickListener and keeps the dialog so
            // onActivityResult can reach it.
            FragmentManager localFragmentManager = this.fragment.c().getSupportFragmentManager();
            this.fragment.proDialog = new UpgradeDialogFragment();
            this.fragment.proDialog.show(localFragmentManager, "pro version");
        }
    }
}
