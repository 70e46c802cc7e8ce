package com.heyzap.mediation.adapter;

import org.json.JSONObject;

/**
 * The settings the mediation config gives one network.
 */
public class NetworkConfig {
    private final JSONObject settings;

    public NetworkConfig(JSONObject settings) {
        this.settings = settings;
    }

    /**
     * The setting, or null when the config has none.
     */
    public String getValue(String key) {
        // A missing key and a JSON null both give null. Other values come back as strings through
        // optString.
        return settings.isNull(key) ? null : settings.optString(key);
    }
}
