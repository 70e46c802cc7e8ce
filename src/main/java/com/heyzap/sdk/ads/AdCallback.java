/*
 * Listener contract for ad lifecycle events, with shown and closed carrying no argument and every
 * other event passing a tag string.
 */
package com.heyzap.sdk.ads;

public interface AdCallback
{
    void onAdShown();
    
    void onAdClosed();
    
    void onAdError(final String tag);
    
    void onAdFetched(final String tag);
    
    void onAdClicked(final String tag);
    
    void onAdShowError(final String tag);
    
    void onAdLeftApp(final String tag);
    
    void onAdDismissed(final String tag);
}
