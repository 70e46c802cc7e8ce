package com.brabevik.imanga;

/**
 * State of a download row: a manga in the Downloads list or a chapter in DlChAc.
 */
enum DownloadState {
    DONE, LOADING, WAITING, PAUSED, FAILED
}
