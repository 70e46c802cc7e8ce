/*
 * Plays the house video ad held as current in AdConfig in a full-screen VideoView, with a close
 * button above it. Shown is reported as soon as playback starts. Completion, taps and the back key
 * go to a VideoActivityListener. The package methods handleClick, openUrl, setPlaybackState and
 * close do the left-app, URL, state and closing steps.
 */
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.heyzap.house.AdConfig;
import com.heyzap.house.abstr.ActivityCallbacks;
import com.heyzap.house.model.VideoAd;

/**
 * Plays the current house video ad, with a close button; a tap on the video is a click. It tells
 * the ad's controller listener that the ad was shown, clicked and closed, and the ad that the video
 * was watched to the end.
 */
public class HeyzapVideoActivity extends Activity implements MediaPlayer.OnCompletionListener, View.OnClickListener {
    /**
     * These are the values of playbackState; only STATE_COMPLETE changes what close does.
     */
    static final int STATE_PLAYING = 1;
    static final int STATE_COMPLETE = 2;

    /**
     * The ad, which reports its completion.
     */
    VideoAd videoTracker;
    final ActivityCallbacks callbacks = new VideoActivityListener(this);
    VideoView videoView;
    Button closeButton;
    /**
     * This is written only through setPlaybackState, and set to STATE_PLAYING when playback
     * starts.
     */
    int playbackState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The current ad is read as a VideoAd. When it is null, the activity finishes without
        // reporting.
        videoTracker = (VideoAd) AdConfig.getInstance().getCurrentAdHolder().getCurrentAd();
        if (videoTracker == null) {
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        videoView = new VideoView(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnClickListener(this);
        root.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        closeButton = new Button(this);
        closeButton.setText("Close");
        closeButton.setOnClickListener(this);
        root.addView(closeButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(root);
        videoView.setVideoURI(Uri.parse(videoTracker.getVideoUrl()));
        videoView.start();
        setPlaybackState(STATE_PLAYING);
        // Shown is reported at once, unlike the web interstitial, which waits for its page.
        videoTracker.getAdController().getAdListener().onAdShown();
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        callbacks.onVideoComplete();
    }

    @Override
    public void onClick(View v) {
        // One listener serves both views. The button closes; a tap on the video is a click, and it
        // opens a URL only when the ad has a click URL.
        if (v == closeButton) {
            callbacks.onClose();
        } else {
            callbacks.onClick();
            if (videoTracker.getClickUrl() != null) {
                callbacks.onOpenUrl(videoTracker.getClickUrl(), null);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The back key goes through the callbacks, like the close button, not straight to close.
        callbacks.onClose();
    }

    void setPlaybackState(int state) {
        playbackState = state;
    }

    void handleClick() {
        videoTracker.getAdController().getAdListener().onAdLeftApp(videoTracker.getPlacement());
    }

    /**
     * This reuses the interstitial's helper, so an unhandled URL falls back the same way.
     */
    void openUrl(String url, String fallbackUrl) {
        HeyzapInterstitialActivity.openUrl(this, url, fallbackUrl);
    }

    /**
     * A video that is still playing stops.
     */
    void close() {
        // Playback is stopped only when it is not STATE_COMPLETE; a finished video has nothing
        // left to stop.
        if (playbackState != STATE_COMPLETE) {
            videoView.stopPlayback();
        }
        AdConfig.getInstance().getCurrentAdHolder().clearCurrentAd();
        videoTracker.getAdController().getAdListener().onAdClosed();
        finish();
    }
}
