/*
 * Reports a network's event to the server with no callback.
 */
package com.heyzap.cache.check;

import android.content.Context;

import com.heyzap.common.network.AdEventReporter;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports the networks' ad events to the SDK's server.
 */
public class StatsDispatcher {
    public void dispatch(Context context, String network, String event) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("network", network);
        // The only parameter is the network name. send adds the event name and issues the GET to
        // mediate/event in the background.
        AdEventReporter.send(context, event, params, null);
    }
}
