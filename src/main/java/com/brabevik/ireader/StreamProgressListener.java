package com.brabevik.ireader;

/**
 * Told how much of a stream has been read: progress 0 to 1, bytes read and the length.
 */
public interface StreamProgressListener {
    /**
     * Example: 512 of 2048 bytes read gives progress 0.25.
     */
    void onProgress(float progress, long current, long total);
}
