package com.brabevik.ireader;

/**
 * Shows a page from the file already cached for it.
 */
class ShowCachedImageTask implements Runnable {
    final SaveAndShowTask task;

    ShowCachedImageTask(SaveAndShowTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Reads page and cachePath from the task when run, not when constructed.
        task.page.displayImage(task.cachePath);
    }
}
