package com.heyzap.mediation.config;

/**
 * Hears the mediation config once it is loaded.
 */
public interface ConfigCallback {
    /**
     * Called on the mediator's scheduler, and only with a config that loaded.
     */
    void onConfig(MediationConfig config);
}
