package com.heyzap.mediation.config;

import com.heyzap.sdk.placement.PlacementResolver;

/**
 * The services a config provides to the mediation.
 */
public class Services {
    private final PlacementResolver provider;

    /**
     * Package-private, so only the config package builds it, from the config's "placements".
     */
    Services(PlacementResolver provider) {
        this.provider = provider;
    }

    public PlacementResolver getProvider() {
        return provider;
    }
}
