package com.heyzap.internal;

/**
 * The platform the SDK runs under.
 */
public enum Platform {
    HEYZAP
}
