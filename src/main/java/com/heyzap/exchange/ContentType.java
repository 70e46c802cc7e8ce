package com.heyzap.exchange;

/**
 * The kind of an exchange bid's markup: MRAID HTML, or the URL of a VAST document (an inline ad, or
 * a wrapper that points on to one).
 */
public enum ContentType {
    /**
     * ContentTypeSwitchMap indexes by ordinal, so this order fixes its slots.
     */
    MRAID_1,
    MRAID_2,
    VAST_2_0,
    VAST_2_0_WRAPPER
}
