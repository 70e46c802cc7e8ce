package com.heyzap.mediation.display;

import com.heyzap.common.concurrent.SettableResultFuture;

/**
 * Hands out the display config once it is known.
 */
public class Displays {
    private final SettableResultFuture<DisplayConfig> displayFuture = SettableResultFuture.create();

    public Displays(DisplayConfig display) {
        // Set in the constructor, so the future is always done before anyone can read it.
        displayFuture.set(display);
    }

    public SettableResultFuture<DisplayConfig> getDisplayFuture() {
        return displayFuture;
    }
}
