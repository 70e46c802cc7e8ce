/*
 * Finishes a manga delete on the UI side. It dismisses the wait dialog, sets that row's
 * SizeMangaToken to 0f, redraws the list and shows a short toast.
 */
package com.brabevik.imore;

import android.widget.Toast;

class MangaSizeClearDoneRunnable implements Runnable{
    final ClearMangaSizeTask task;

    MangaSizeClearDoneRunnable(ClearMangaSizeTask task){
        this.task = task;
    }
    @Override
    public void run() {
        task.dialog.dismiss();
        // The row stays in the list with a size of zero rather than being removed.
        task.confirmListener.parent.activity.mangaSizes.get(task.confirmListener.position).put("SizeMangaToken",0f);
        task.confirmListener.parent.activity.adapter.notifyDataSetChanged();
        Toast.makeText(task.confirmListener.parent.activity.getApplicationContext(), task.confirmListener.parent.activity.getResources().getString(R.string.manga_deleted_info), Toast.LENGTH_SHORT).show();
    }
}
