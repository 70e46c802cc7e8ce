package com.heyzap.mediation.display;

/**
 * How ads are displayed: the display's id and whether it shows video.
 */
public class DisplayConfig {
    public final String displayId;
    /**
     * Defaults to true when the config's "display" has no "video".
     */
    public final boolean videoEnabled;

    public DisplayConfig(String displayId, boolean videoEnabled) {
        this.displayId = displayId;
        this.videoEnabled = videoEnabled;
    }
}
