/*
 * Handles the confirm button of the clear-downloads dialog for the activity's selected chapters.
 * If the dlDeleteImagesAswell preference is on, it shows a spinner the user cannot cancel and
 * sends file deletion to DeleteFilesTask on a background thread. That task later posts
 * DeleteFinishedTask, which closes the spinner and updates the list. If the preference is off, the
 * selected rows are removed at once. In both cases the cloud-sync downloads-changed flag is set.
 */
package com.brabevik.imanga;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.brabevik.library.CloudSync;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class ClearDownloadsCallback implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {

    final DlChAc activity;

    ClearDownloadsCallback(DlChAc activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
        boolean deleteFiles = pref.getBoolean("dlDeleteImagesAswell", false);
        if (deleteFiles) {
            com.afollestad.materialdialogs.MaterialDialog progressDialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(activity)
                    .theme(com.afollestad.materialdialogs.Theme.LIGHT)
                    .title(R.string.dialog_delete_in_progress)
                    .content(R.string.dialog_delete_pls_wait)
                    .progress(true, 0)
                    .cancelable(false)
                    .show();

            // Each click gets a new single-thread executor. Calling shutdown() right after execute
            // lets the queued task finish and then ends the thread.
            ExecutorService emptyCartService = Executors.newSingleThreadExecutor();
            emptyCartService.execute(new DeleteFilesTask(this, progressDialog));
            emptyCartService.shutdown();
        } else {
            // The selection is cleared only after animateDismiss has read it.
            activity.downloads.animateDismiss(activity.selected);
            activity.selected.clear();
            Toast.makeText(activity.getApplicationContext(), activity.getResources().getString
                    (R.string.dl_clean_complete), Toast.LENGTH_SHORT).show();
        }
        // This runs on the UI thread right away, before any background deletion has finished.
        CloudSync.setDlChanged(true);
    }
}
