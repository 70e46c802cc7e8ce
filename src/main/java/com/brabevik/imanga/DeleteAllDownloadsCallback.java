/*
 * Confirms deletion of the downloads selected in DownloadFragment. When the dlDeleteImagesAswell
 * preference is on, a non-cancelable progress dialog is shown and DeleteDownloadFilesTask removes
 * the manga folders on a background thread before the rows are dismissed. Otherwise the selected
 * rows are dismissed at once and a toast confirms. In both cases cloud sync is told that the
 * downloads changed.
 */
package com.brabevik.imanga;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.brabevik.library.CloudSync;
import com.brabevik.library.DownloadManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class DeleteAllDownloadsCallback implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
    final DownloadFragment fragment;
    
    DeleteAllDownloadsCallback(DownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        // Selecting every downloaded manga marks the download manager dirty; with 4 mangas, 4
        // selected indexes set the flag.
        if (fragment.selectedIndexes.size() == DownloadManager.getMangas().size())
        {
            DownloadManager.dirty = true;
        }
        
        final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(fragment.getActivity());
        final boolean does_delete_file_also = defaultSharedPreferences.getBoolean("dlDeleteImagesAswell", false);
        
        if (does_delete_file_also)
        {
            // Not cancelable, so the dialog stays until the task dismisses it after the files are
            // gone.
            final com.afollestad.materialdialogs.MaterialDialog progress = new com.afollestad.materialdialogs.MaterialDialog.Builder(fragment.getActivity())
            .theme(com.afollestad.materialdialogs.Theme.LIGHT)
            .title(R.string.dialog_delete_in_progress)
            .content(R.string.dialog_delete_pls_wait)
            .progress(true, 0)
            .cancelable(false)
            .show();
        
            // A fresh single-thread executor per confirmation runs one deletion task and ends with
            // it.
            final ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new DeleteDownloadFilesTask(this, progress));
            executor.shutdown();
        }
        else
        {
            // Without file deletion the selection is dismissed here before it is cleared, and the
            // files stay on disk.
            fragment.itemManipulation.animateDismiss(fragment.selectedIndexes);
            fragment.selectedIndexes.clear();
            Toast.makeText(fragment.getActivity().getApplicationContext(), fragment.getResources().getString(R.string.dl_clean_complete), Toast.LENGTH_SHORT).show();
        }
        
        CloudSync.setDlChanged(true);
    }
}
