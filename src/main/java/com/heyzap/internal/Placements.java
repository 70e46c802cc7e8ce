package com.heyzap.internal;

/**
 * The placement tag used when the publisher gives none.
 */
public class Placements {
    public static final String DEFAULT_TAG = "default";
    /**
     * Same value as DEFAULT_TAG.
     */
    public static final String DEFAULT = DEFAULT_TAG;
}
