package com.brabevik.imanga;

import com.brabevik.library.DownloadManager;

import java.util.ArrayList;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

/**
 * Runs on the UI thread when the selected chapters' files are deleted: drops those chapters from
 * the downloaded manga, clears the selection and replaces the progress notice.
 */
class DeleteChaptersDoneTask implements Runnable {
    final DeleteChaptersRunnable task;
    final ArrayList<String> chapterNames;

    DeleteChaptersDoneTask(final DeleteChaptersRunnable task, final ArrayList<String> chapterNames) {
        this.task = task;
        this.chapterNames = chapterNames;
    }

    @Override
    public void run() {
        // Without a download record there were no files to delete and nothing to drop.
        if (task.manga != null) {
            // Chapters are matched by name, the name their page files are stored under.
            for (int i = task.manga.getChapters().size() - 1; i >= 0; i--) {
                if (chapterNames.contains(task.manga.getChapters().get(i).getName())) {
                    task.manga.getChapters().remove(i);
                }
            }
            // Saved once, after all removals.
            DownloadManager.saveMangas();
        }
        // Both selections are cleared, so the deleted chapters are no longer marked.
        task.activity.selectedDownloaded.clear();
        task.activity.selectedNew.clear();
        task.activity.adapter.notifyDataSetChanged();
        // The progress notice is removed before the result is shown.
        Crouton.cancelAllCroutons();
        // The count includes every handled chapter, including chapters that had no page files.
        Crouton.makeText(task.activity, String.format(task.activity.getResources().getString(R.string.chapters_deleted), chapterNames.size()), Style.CONFIRM).show();
    }
}
