/*
 * Saves a single-choice pick from the download-thread dialog as the downloadThread preference.
 */
package com.brabevik.imanga;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

class DownloadThreadSelectListener implements com.afollestad.materialdialogs.MaterialDialog.ListCallbackSingleChoice {
    final ThreadCountClickListener fragment;
    
    DownloadThreadSelectListener(final ThreadCountClickListener fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onSelection(com.afollestad.materialdialogs.MaterialDialog dialog, View itemView, int which, CharSequence text) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(fragment.fragment.getContext());
        // The zero-based choice is stored one higher, so the first entry (which 0) saves 1 and the
        // third saves 3.
        settings.edit().putInt("downloadThread", which + 1).commit();
        // Returning true accepts the choice.
        return true;
    }
}
