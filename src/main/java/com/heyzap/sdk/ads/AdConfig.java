package com.heyzap.sdk.ads;

/**
 * Per-request display options of a banner.
 */
public class AdConfig {
}
