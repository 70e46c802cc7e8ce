package com.heyzap.sdk.ads;

/**
 * Per-request display options of an ad unit.
 */
public class AdOptions {
}
