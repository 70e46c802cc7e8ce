/*
 * Builds, from the parsed config JSON and the networks already started, the objects the mediation
 * reads: an adapter group, the show caps, the display config, video spacing, placement services
 * and one Waterfall per AdFormat. All of them are made in the constructor and are only read
 * afterwards through the getters.
 */
package com.heyzap.mediation.config;

import com.heyzap.internal.AdFormat;
import com.heyzap.mediation.Waterfall;
import com.heyzap.mediation.adapter.NetworkAdapter;
import com.heyzap.mediation.display.DisplayConfig;
import com.heyzap.mediation.display.DisplayPolicy;
import com.heyzap.mediation.display.Displays;
import com.heyzap.mediation.filter.ShowFilter;
import com.heyzap.mediation.group.AdapterGroup;
import com.heyzap.sdk.placement.PlacementResolver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The mediation config the server sent, with the networks it started: "waterfalls" (per ad unit,
 * by lower-case name, the networks to ask in order), "caps", "display" ({"id", "video",
 * "video_interval"}) and "placements".
 */
public class MediationConfig {
    private final AdapterGroup adapters;
    private final ShowFilter filter;
    private final DisplayPolicy policy;
    private final Displays displays;
    private final Services services;
    private final Map<AdFormat, Waterfall> waterfalls = new EnumMap<AdFormat, Waterfall>(AdFormat.class);

    public MediationConfig(JSONObject json, List<NetworkAdapter> networks, ScheduledExecutorService executor) {
        this.adapters = new AdapterGroup(networks);
        this.filter = new ShowFilter(json.optJSONObject("caps"));
        JSONObject display = json.optJSONObject("display");
        // A config without "display" still yields a display config. The empty object gives an
        // empty id, video enabled and an interval of 0, so video is never held back.
        if (display == null) {
            display = new JSONObject();
        }
        this.displays = new Displays(new DisplayConfig(display.optString("id"), display.optBoolean("video", true)));
        this.policy = new DisplayPolicy(display.optLong("video_interval"));
        this.services = new Services(new PlacementResolver(json.optJSONObject("placements")));
        JSONObject order = json.optJSONObject("waterfalls");
        // Every format gets a waterfall, even one the config omits, so getWaterfall returns
        // non-null for any format. A missing list gives an empty waterfall, whose fetch completes
        // at once with no selected network.
        for (AdFormat format : AdFormat.values()) {
            List<NetworkAdapter> waterfall = new ArrayList<NetworkAdapter>();
            // The keys are lower-case format names; for example, AdFormat.VIDEO is read from
            // "video".
            JSONArray names = order == null ? null : order.optJSONArray(format.name().toLowerCase());
            for (int i = 0; names != null && i < names.length(); i++) {
                NetworkAdapter adapter = adapters.getAdapter(names.optString(i));
                // Names the group cannot match, such as networks that were not started, are
                // dropped and the rest keep their order. A name listed twice adds the same adapter
                // twice.
                if (adapter != null) {
                    waterfall.add(adapter);
                }
            }
            waterfalls.put(format, new Waterfall(format, waterfall, executor));
        }
    }

    public AdapterGroup getAdapters() {
        return adapters;
    }

    public ShowFilter getFilter() {
        return filter;
    }

    public DisplayPolicy getPolicy() {
        return policy;
    }

    public Displays getDisplays() {
        return displays;
    }

    public Services getServices() {
        return services;
    }

    public Waterfall getWaterfall(AdFormat format) {
        return waterfalls.get(format);
    }
}
