/*
 * Finishes a file deletion on the UI thread: it dismisses the progress dialog, animates the
 * selected download rows away, clears the selection and shows a completion toast through the
 * activity the task captured.
 */
package com.brabevik.imanga;

import android.widget.Toast;

class DeleteDownloadDoneRunnable implements Runnable
{
    final DeleteDownloadFilesTask task;

    DeleteDownloadDoneRunnable(DeleteDownloadFilesTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.dialog.dismiss();
        task.parent.fragment.itemManipulation.animateDismiss(task.parent.fragment.selectedIndexes);
        task.parent.fragment.selectedIndexes.clear();
        Toast.makeText(task.activity.getApplicationContext(), task.activity.getResources().getString(R.string.dl_clean_complete), Toast.LENGTH_SHORT).show();
    }
}
