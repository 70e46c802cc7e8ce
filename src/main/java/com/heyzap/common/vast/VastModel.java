package com.heyzap.common.vast;

import java.io.File;

/**
 * A VAST ad as read: the URL of its video and of its click-through, and the video once cached.
 */
public class VastModel {
    public final String mediaUrl;
    public final String clickThroughUrl;
    /**
     * Volatile because the caching thread writes it and the player reads it on the UI thread. It
     * stays null until the video is cached.
     */
    public volatile File cachedFile;

    public VastModel(String mediaUrl, String clickThroughUrl) {
        this.mediaUrl = mediaUrl;
        this.clickThroughUrl = clickThroughUrl;
    }
}
