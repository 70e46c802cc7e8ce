package com.brabevik.imanga;

import com.brabevik.library.DownloadManager;

import java.util.ArrayList;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

/**
 * Runs on the UI thread when the selected chapters' files are deleted: drops those chapters from
 * the downloaded manga, clears the selection and replaces the progress notice.
 */
class CallbackNotifyTask implements Runnable {
    final DownloadChaptersRunnable task;
    final ArrayList<String> chapterNames;

    CallbackNotifyTask(final DownloadChaptersRunnable task, final ArrayList<String> chapterNames) {
        this.task = task;
        this.chapterNames = chapterNames;
    }

    @Override
    public void run() {
        // Without a download record there were no files to delete and nothing to drop.
        if (task.chapter != null) {
            // Chapters are matched by name, the name their page files are stored under.
            for (int i = task.chapter.getChapters().size() - 1; i >= 0; i--) {
                if (chapterNames.contains(task.chapter.getChapters().get(i).getName())) {
                    task.chapter.getChapters().remove(i);
                }
            }
            DownloadManager.saveMangas();
        }
        task.activity.pendingIndexes.clear();
        task.activity.failedIndexes.clear();
        task.activity.adapter.notifyDataSetChanged();
        Crouton.cancelAllCroutons();
        Crouton.makeText(task.activity, String.format(task.activity.getResources().getString(R.string.chapters_deleted), chapterNames.size()), Style.CONFIRM).show();
    }
}
