package com.heyzap.sdk.mediationtest.model;

import com.heyzap.mediation.adapter.Adapter;

/**
 * A network on the SDK's test screen: its name, its adapter, its status (0 while the config has not
 * named it, then 1 when its SDK is installed, 2 when it is not) and the version of its SDK.
 */
public class MediationNetwork {
    private final String name;
    private Adapter adapter;
    /**
     * Starts at 0, the int default, until setStatus is called.
     */
    private int status;
    public String version;

    public MediationNetwork(String name, Adapter adapter) {
        this.name = name;
        this.adapter = adapter;
    }

    public String getName() {
        return name;
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Whether the config names the network and its SDK is installed, so that it can be tested.
     */
    public boolean isEnabled() {
        // Status 0 (not yet named) and status 2 (not installed) both count as not enabled.
        return status == 1;
    }
}
