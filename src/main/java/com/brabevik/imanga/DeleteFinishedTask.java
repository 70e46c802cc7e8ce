/*
 * Runs on the UI thread after DeleteFilesTask finishes. It closes the progress dialog, animates
 * the selected rows away, clears the selection and shows a completion toast, the same end steps as
 * the non-deleting path of ClearDownloadsCallback.
 */
package com.brabevik.imanga;

import android.widget.Toast;

class DeleteFinishedTask implements Runnable {

    final DeleteFilesTask task;

    DeleteFinishedTask(DeleteFilesTask task) {
        this.task = task;
    }

    @Override
    public void run() {

        task.dialog.dismiss();

        task.receiver.activity.downloads.animateDismiss(task.receiver.activity.selected);
        task.receiver.activity.selected.clear();
        Toast.makeText(task.receiver.activity.getApplicationContext(),
                task.receiver.activity.getResources().getString(R.string.dl_clean_complete),
                Toast.LENGTH_SHORT).show();
    }
}
