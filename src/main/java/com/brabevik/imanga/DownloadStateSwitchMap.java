package com.brabevik.imanga;

/**
 * Maps each DownloadStatus ordinal to a stable case number for switch statements; unlisted
 * constants stay 0.
 */
class DownloadStateSwitchMap2 {
    static final int[] $SwitchMap$com$bnn$imanga$DownloadStatus = new int[DownloadState.values().length];

    static {
        // Each entry is guarded separately so a missing enum constant skips only its own slot.
        try {
            $SwitchMap$com$bnn$imanga$DownloadStatus[DownloadState.DONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$bnn$imanga$DownloadStatus[DownloadState.LOADING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$bnn$imanga$DownloadStatus[DownloadState.WAITING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$bnn$imanga$DownloadStatus[DownloadState.PAUSED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$bnn$imanga$DownloadStatus[DownloadState.FAILED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
