/*
 * UI-thread step that puts a loaded cover into the task's image view. It does so only when the
 * bitmap is non-null and the view's tag still equals the task's position.
 */
package com.brabevik.ireader;

import android.graphics.Bitmap;

class CoverApplyRunnable implements Runnable {
    final CoverLoadTask task;
    final Bitmap bitmap;
    CoverApplyRunnable(CoverLoadTask task, Bitmap bitmap) {
       this.task = task;
       this.bitmap = bitmap;
    }
    
    @Override
    public void run() {
        if (this.bitmap != null && ((Integer)this.task.target.getTag()).intValue() == this.task.position.intValue()) {
            this.task.target.setImageBitmap(this.bitmap);
        }
    }
}
