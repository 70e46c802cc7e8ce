/*
 * Saves the state of the delete-images check box as the dlDeleteImagesAswell preference, which
 * DeleteAllDownloadsCallback reads to decide whether files on disk are removed too.
 */
package com.brabevik.imanga;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

class DeleteImagesCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener
{
    final DownloadFragment fragment;
    
    DeleteImagesCheckListener(final DownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(fragment.getActivity());
        settings.edit().putBoolean("dlDeleteImagesAswell", isChecked).commit();
    }
}
