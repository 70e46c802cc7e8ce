package com.heyzap.sdk.ads;

/**
 * Publisher-facing ad lifecycle callbacks; the String argument of each is supplied by the caller.
 */
public interface AdCallback
{
    void onAdShown();
    
    void onAdClosed();
    
    void onAdError(final String p0);
    
    void onAdFetched(final String p0);
    
    void onAdClicked(final String p0);
    
    void onAdShowError(final String p0);
    
    void onAdLeftApp(final String p0);
    
    void onAdDismissed(final String p0);
}
