/*
 * Handles the confirm button of a clear-cache dialog. It shows a blocking progress dialog with no
 * set end, then hands the clear to a ClearCacheTask on a new single-thread executor. The task gets
 * this listener, which gives it the activity, the source name and the token. It also gets the wait
 * dialog that ClearCacheResultRunnable later dismisses.
 */
package com.brabevik.imore;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class ClearCacheConfirmListener implements MaterialDialog.SingleButtonCallback{
    final SActivity activity;
    final String sourceName;
    final String sourceToken;
    ClearCacheConfirmListener(SActivity activity,String name,String token){
        this.activity = activity;
        this.sourceName = name;
        this.sourceToken = token;
    }
    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        MaterialDialog waitDialog = new MaterialDialog.Builder(activity)
                .theme(Theme.LIGHT)
                .title(R.string.settings_waiting)
                .content(R.string.settings_clear_busy)
                .progress(true, 0)
                .cancelable(false)
                .show();
        ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
        ClearCacheTask clearTask = new ClearCacheTask(this,waitDialog);
        singleThreadExecutor.execute(clearTask);
    }
}
