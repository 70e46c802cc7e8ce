package com.brabevik.imanga;

import java.util.ArrayList;

/**
 * Runs on the UI thread after one chapter's page files are deleted: its cell stops showing as
 * downloaded.
 */
class DeleteCompleteTask implements Runnable {
    final DeleteChaptersRunnable task;
    final int position;
    final ArrayList<Integer> indexes;

    DeleteCompleteTask(final DeleteChaptersRunnable task, final int position, final ArrayList<Integer> indexes) {
        this.task = task;
        this.position = position;
        // This is the worker's list, which the loop never changes after it is filled, so reading
        // by position is stable.
        this.indexes = indexes;
    }

    @Override
    public void run() {
        // The entry is a chapter index; removing it as an Integer takes out the value.
        task.activity.downloadedIndices.remove(indexes.get(position));
        // Redrawn after each chapter, so cells update while the remaining chapters are still being
        // deleted.
        task.activity.adapter.notifyDataSetChanged();
    }
}
