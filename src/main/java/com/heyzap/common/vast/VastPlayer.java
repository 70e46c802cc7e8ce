/*
 * Runs on the UI thread from VastManager.startPlayback. It plays the cached video in a full-screen
 * dialog with a close button and tells the manager's callback of start, completion and close.
 */
package com.heyzap.common.vast;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.VideoView;

/**
 * Plays a cached VAST video full screen over the activity, with a close button.
 */
class VastPlayer implements Runnable, MediaPlayer.OnCompletionListener, DialogInterface.OnDismissListener, View.OnClickListener {
    final VastManager manager;
    final Activity activity;
    Dialog dialog;

    VastPlayer(VastManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void run() {
        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        VideoView video = new VideoView(activity);
        video.setOnCompletionListener(this);
        // The path comes from vast.cachedFile, so the video must be cached before run is called.
        video.setVideoPath(manager.vast.cachedFile.getPath());
        root.addView(video, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(this);
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        dialog.setContentView(root);
        dialog.setOnDismissListener(this);
        // The dialog is shown before playback starts. The callback then hears onPlaybackStarted
        // first, then onStarted.
        dialog.show();
        video.start();
        manager.callback.onPlaybackStarted();
        manager.callback.onStarted();
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        // Reached only when the video plays to its end.
        manager.callback.onStopped();
        manager.callback.onComplete();
    }

    @Override
    public void onClick(View v) {
        // A dismiss from this button, like any other dismiss of the dialog, ends in onDismiss.
        dialog.dismiss();
    }

    @Override
    public void onDismiss(DialogInterface d) {
        // If completion is still not decided when the dialog goes, the close counts as early: the
        // callback hears onStopped and completion is set to false.
        if (!manager.completeObserver.isDone()) {
            manager.callback.onStopped();
            manager.completeObserver.set(false);
        }
        // closed is set to true on every dismiss, whether or not the video finished.
        manager.closedObserver.set(true);
    }
}
