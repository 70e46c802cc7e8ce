package com.heyzap.internal;

/**
 * Why a fetch or show failed.
 */
public enum ErrorCode {
    NO_FILL,
    TIMEOUT,
    CONFIGURATION_ERROR,
    INTERNAL,
    UNKNOWN
}
