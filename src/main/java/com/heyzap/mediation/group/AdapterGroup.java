package com.heyzap.mediation.group;

import com.heyzap.mediation.adapter.NetworkAdapter;

import java.util.List;

/**
 * The networks the config started.
 */
public class AdapterGroup {
    private final List<NetworkAdapter> adapters;

    /**
     * The list is kept as passed in.
     */
    public AdapterGroup(List<NetworkAdapter> adapters) {
        this.adapters = adapters;
    }

    public List<NetworkAdapter> getAll() {
        return adapters;
    }

    /**
     * The network of that name in the config, or null.
     */
    public NetworkAdapter getAdapter(String canonicalName) {
        // Names are compared exactly, and the first match wins.
        for (NetworkAdapter adapter : adapters) {
            if (adapter.getCanonicalName().equals(canonicalName)) {
                return adapter;
            }
        }
        return null;
    }
}
