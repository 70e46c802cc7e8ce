package com.heyzap.sdk.ads;

/**
 * Receives a native load outcome; on error the result is null and the throwable is set.
 */
public interface AdLoadListener
{
    void onResult(final AdResult p0, final String p1, final Throwable p2);
}
