/*
 * Acts only as a transformer of options. Its sole state is the placements JSON fixed at
 * construction. Display queries fan out into one query per creative type. A fetch is rebuilt with
 * custom ids taken from the first of its tags that the JSON knows.
 */
package com.heyzap.sdk.placement;

import com.heyzap.common.ads.AdRequestKey;
import com.heyzap.common.ads.DisplayOptions;
import com.heyzap.common.ads.FetchOptions;
import com.heyzap.internal.CreativeType;
import com.heyzap.internal.ListUtils;
import com.heyzap.internal.Logger;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Resolves placements: a display request becomes one query per creative type, and a fetch for a
 * placement tag gets the custom placement ids the config's "placements" give that tag
 * ({tag: {network: {creative type: id}}}).
 */
public class PlacementResolver {
    private final JSONObject placements;

    public PlacementResolver(JSONObject placements) {
        // A null config becomes an empty object, so every optJSONObject lookup in query simply
        // finds nothing.
        this.placements = placements != null ? placements : new JSONObject();
    }

    public List<DisplayOptions> query(DisplayOptions options) {
        List<DisplayOptions> queries = new ArrayList<DisplayOptions>();
        // With no creative types requested, the ad unit's own flags decide. For example, an ad
        // unit with two flags and an empty type list gives two queries, each limited to one type.
        for (CreativeType flag : options.getCreativeTypes().isEmpty() ? options.getAdUnit().getFlags() : options.getCreativeTypes()) {
            queries.add(DisplayOptions.builder(options.getAdUnit())
                    .setTag(options.getTag())
                    .setNetworks(options.getNetworks())
                    .setAuctionTypes(options.getAuctionTypes())
                    .setCreativeTypes(ListUtils.of(flag))
                    .build());
        }
        return queries;
    }

    public FetchOptions query(FetchOptions options) {
        for (String tag : options.getTags()) {
            JSONObject networks = placements.optJSONObject(tag);
            if (networks == null) {
                continue;
            }
            Map<String, Map<CreativeType, String>> ids = new HashMap<String, Map<CreativeType, String>>();
            Iterator<String> names = networks.keys();
            while (names.hasNext()) {
                String network = names.next();
                JSONObject byType = networks.optJSONObject(network);
                Map<CreativeType, String> networkIds = new EnumMap<CreativeType, String>(CreativeType.class);
                for (CreativeType flag : CreativeType.values()) {
                    // A network whose value is not an object gets an empty map, because byType is
                    // null. Keys must be the lower-cased enum names, since JSONObject.has is
                    // case-sensitive.
                    if (byType != null && byType.has(flag.name().toLowerCase())) {
                        networkIds.put(flag, byType.optString(flag.name().toLowerCase()));
                    }
                }
                ids.put(network, networkIds);
            }
            // The return sits inside the tag loop, so only the first tag found in placements
            // contributes ids, and any later tags are ignored.
            return FetchOptions.builder(options.getNetwork(), options.getCreativeType(), options.getAuctionType())
                    .setTags(options.getTags())
                    .setAdUnits(options.getAdUnits())
                    .setCustomPlacementIds(ids)
                    .setExtras(options.getExtras())
                    .build();
        }
        // When none of the tags appear in placements, the original options come back unchanged.
        return options;
    }

    public void track(AdRequestKey key) {
        Logger.debug("PlacementResolver - shown on placement " + key.getPlacementId());
    }
}
