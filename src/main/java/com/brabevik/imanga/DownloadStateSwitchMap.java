/*
 * Holds a static lookup table that is filled once when the class loads, with values running from 1
 * for DONE to 5 for FAILED.
 */
package com.brabevik.imanga;

/**
 * Maps each DownloadState ordinal to a stable case number for switch statements; unlisted
 * constants stay 0.
 */
class DownloadStateSwitchMap {
    /**
     * Sized from values(), so every constant has a slot even if it gets no case number.
     */
    static final int[] $SwitchMap$com$brabevik$imanga$DownloadState = new int[DownloadState.values().length];

    static {
        // Each entry sits in its own try, so a NoSuchFieldError, raised if DownloadState lacks
        // that constant, skips only that entry.
        try {
            $SwitchMap$com$brabevik$imanga$DownloadState[DownloadState.DONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$brabevik$imanga$DownloadState[DownloadState.LOADING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$brabevik$imanga$DownloadState[DownloadState.WAITING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$brabevik$imanga$DownloadState[DownloadState.PAUSED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$brabevik$imanga$DownloadState[DownloadState.FAILED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
