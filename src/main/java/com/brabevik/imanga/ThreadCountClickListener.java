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
            // Stored as a count from 1 to 6, default 1; the picker index is this value minus one.
            int i = PreferenceManager.getDefaultSharedPreferences(this.fragment.getContext()).getInt("downloadThread", 1);
            new com.afollestad.materialdialogs.m(this.fragment.getActivity()).a(com.afollestad.materialdialogs.x.LIGHT)
                    .a("Select download thread")
                    .a(new String[]{"1", "2", "3", "4", "5", "6"})
                    .a(i - 1, new DownloadThreadSelectListener(this))
                    .e(this.fragment.getResources().getString(R.string.cancel))
                    .b()
                    .show();
        } else {
            FragmentManager localFragmentManager = this.fragment.c().getSupportFragmentManager();
            // Kept on the fragment so onActivityResult can forward the purchase result.
            this.fragment.proDialog = new UpgradeDialogFragment();
            this.fragment.proDialog.show(localFragmentManager, "pro version");
        }
    }
}
