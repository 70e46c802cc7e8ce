/*
 * Shows the short not-enough-space toast on the application context; BitmapSaveTask posts it to
 * the UI thread.
 */
package com.brabevik.ireader;

import android.widget.Toast;

import com.brabevik.imanga.SharedApplication;

class ToastTask implements Runnable {
    final BitmapSaveTask task;

    ToastTask(BitmapSaveTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Toast.makeText(SharedApplication.appContext, R.string.no_enough_space_toast, Toast.LENGTH_SHORT).show();
    }
}
