package com.heyzap.sdk.ads;

/**
 * A loaded native ad.
 */
public abstract class NativeAdData {
}
