/*
 * Handles the confirm button of a manga delete. It shows a blocking progress dialog, then runs a
 * ClearMangaSizeTask on its own single-thread executor. The task gets this listener, and through
 * it the parent's activity and the row position. MangaSizeClearDoneRunnable later uses that
 * position to set the row's size to zero.
 */
package com.brabevik.imore;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class MangaDeleteConfirmListener implements MaterialDialog.SingleButtonCallback{
    final MangaSizeItemClickListener parent;
    /**
     * Row index into the activity's mangaSizes, fixed when the confirm dialog was built.
     */
    final int position;
    final String name;
    MangaDeleteConfirmListener(MangaSizeItemClickListener parent,int pos,String name){
        this.parent = parent;
        this.position = pos;
        this.name = name;
    }
    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        MaterialDialog waitDialog = new MaterialDialog.Builder(parent.activity)
                .theme(Theme.LIGHT)
                .title(R.string.manga_dialog_waiting)
                .content(R.string.manga_dialog_cleaning)
                .progress(true, 0)
                .cancelable(false)
                .show();
        // Each confirm gets its own executor, so the clear runs off the calling thread; it ends
        // with its one task.
        ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
        ClearMangaSizeTask clearTask = new ClearMangaSizeTask(this,waitDialog);
        singleThreadExecutor.execute(clearTask);
        singleThreadExecutor.shutdown();
    }
}
