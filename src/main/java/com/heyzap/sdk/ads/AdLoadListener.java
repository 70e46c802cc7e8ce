/*
 * Callback receiving a native fetch's result, its source tag and any error.
 */
package com.heyzap.sdk.ads;

public interface AdLoadListener
{
    void onResult(final AdResult result, final String tag, final Throwable error);
}
