package com.heyzap.mediation.filter;

import com.heyzap.common.ads.FetchState;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Caps the shows per ad unit and placement in a session: the config's "caps" give the most shows
 * of an ad unit (by its lower-case name) per placement tag; an ad unit without a cap is not
 * limited.
 */
public class ShowFilter {
    private final JSONObject caps;
    private final Map<FilterKey, Integer> shows = new ConcurrentHashMap<FilterKey, Integer>();

    public ShowFilter(JSONObject caps) {
        this.caps = caps != null ? caps : new JSONObject();
    }

    public boolean matches(FilterKey key) {
        // A missing cap reads as -1, which means no limit, and 0 blocks every show. For example,
        // with a cap of 2, a tag's third show is refused.
        int cap = caps.optInt(key.getAdUnit().name().toLowerCase(), -1);
        Integer count = shows.get(key);
        return cap < 0 || (count == null ? 0 : count) < cap;
    }

    /**
     * The show state is not read, so every recorded show counts.
     */
    public void record(FilterKey key, FetchState show) {
        Integer count = shows.get(key);
        shows.put(key, count == null ? 1 : count + 1);
    }
}
