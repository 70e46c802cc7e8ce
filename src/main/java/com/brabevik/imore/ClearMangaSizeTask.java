/*
 * Pairs a delete confirmation with its progress dialog. run does not touch the dialog;
 * MangaSizeClearDoneRunnable receives this task and can reach the dialog through it.
 */
package com.brabevik.imore;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brabevik.library.StorageHelper;

import java.io.File;

/**
 * Deletes the folder of the confirmed manga, then MangaSizeClearDoneRunnable shows it on the UI
 * thread.
 */
class ClearMangaSizeTask implements Runnable {
    final MangaDeleteConfirmListener confirmListener;
    final MaterialDialog dialog;

    ClearMangaSizeTask(MangaDeleteConfirmListener confirmListener, MaterialDialog dialog) {
        this.confirmListener = confirmListener;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // The activity is reached through the confirm listener's parent, so that chain must be set
        // before the task runs.
        SourceStorageManagerAC activity = confirmListener.parent.activity;
        StorageHelper.deleteRecursively(new File(activity.websiteDir, confirmListener.name));
        // Posted only after deleteRecursively returns, so the done step runs once the folder is
        // gone.
        activity.runOnUiThread(new MangaSizeClearDoneRunnable(this));
    }
}
