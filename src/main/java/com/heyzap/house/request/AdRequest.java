package com.heyzap.house.request;

import android.app.Activity;
import android.content.Context;

import com.heyzap.common.concurrent.ConfigProvider;
import com.heyzap.common.network.AdEventReporter;
import com.heyzap.house.model.Ad;
import com.heyzap.house.model.AdCreative;
import com.heyzap.house.model.VideoAd;
import com.heyzap.http.HttpRequestData;
import com.heyzap.internal.CreativeType;

import java.lang.ref.WeakReference;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One request for house ads to the SDK's server (GET house/ads with the request's parameters, in
 * the background). The answer, {"source": name, "ads": [ad, ...]}, gives the ads of the requested
 * creative types, at most count of them when a count is set; the listener hears them, and the
 * request is reported as an event of the "heyzap" network (available or fetch_failed).
 */
public class AdRequest {
    static final String FETCH_PATH = "house/ads";

    private static WeakReference<Activity> activity = new WeakReference<Activity>(null);

    private final EnumSet<CreativeType> creativeTypes;
    private final String placement;
    private final boolean incentivized;
    private final AdController controller;
    private boolean cacheOnly;
    private boolean silent;
    private HashMap<String, String> extraParams = new HashMap<String, String>();
    private Integer count;
    private Integer offset;
    private Integer limit;
    private Boolean testMode;
    private Boolean debug;
    private AdFetchListener listener;
    private String sourceName;
    private boolean filled;

    public AdRequest(EnumSet<CreativeType> creativeTypes, String placement, boolean incentivized, AdController controller) {
        this.creativeTypes = creativeTypes;
        this.placement = placement;
        this.incentivized = incentivized;
        this.controller = controller;
    }

    /**
     * The activity the house ads are shown from.
     */
    public static void setActivity(Activity current) {
        activity = new WeakReference<Activity>(current);
    }

    public void setCacheOnly(boolean cacheOnly) {
        this.cacheOnly = cacheOnly;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void setExtraParams(HashMap<String, String> extraParams) {
        this.extraParams = extraParams;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public void setTestMode(Boolean testMode) {
        this.testMode = testMode;
    }

    public void setDebug(Boolean debug) {
        this.debug = debug;
    }

    public void setListener(AdFetchListener listener) {
        this.listener = listener;
    }

    public String getSourceName() {
        return sourceName;
    }

    /**
     * The event this request is reported as once it is answered.
     */
    String getEventName() {
        return filled ? "available" : "fetch_failed";
    }

    /**
     * The request's parameters with the ones every request carries.
     */
    Map<String, String> buildParams(Context context) {
        HttpRequestData params = new HttpRequestData();
        params.putAll(extraParams);
        params.put("network", "heyzap");
        params.put("placement", placement);
        StringBuilder types = new StringBuilder();
        for (CreativeType flag : creativeTypes) {
            types.append(types.length() > 0 ? "," : "").append(flag.name().toLowerCase());
        }
        params.put("creative_types", types.toString());
        params.put("incentivized", String.valueOf(incentivized));
        if (cacheOnly) {
            params.put("cache_only", "true");
        }
        if (silent) {
            params.put("silent", "true");
        }
        putIfSet(params, "count", count);
        putIfSet(params, "offset", offset);
        putIfSet(params, "limit", limit);
        putIfSet(params, "test_mode", testMode);
        putIfSet(params, "debug", debug);
        return AdEventReporter.addCommonParams(params, context);
    }

    private static void putIfSet(HttpRequestData params, String key, Object value) {
        if (value != null) {
            params.put(key, String.valueOf(value));
        }
    }

    public void fetch(Context context) {
        HttpRequestData params = new HttpRequestData();
        params.putAll(buildParams(context));
        AdEventReporter.get(context, FETCH_PATH, params, new AdResponseHandler(this, context));
    }

    /**
     * Whether the server's ad is of a creative type this request asks for.
     */
    boolean accepts(Ad ad) {
        String type = ad.getCreativeType();
        if (VideoAd.CREATIVE_TYPE.equals(type)) {
            return creativeTypes.contains(CreativeType.VIDEO) || creativeTypes.contains(CreativeType.INCENTIVIZED);
        } else if (AdCreative.CREATIVE_TYPE.equals(type)) {
            return creativeTypes.contains(CreativeType.NATIVE);
        }
        return creativeTypes.contains(CreativeType.STATIC);
    }

    boolean isFull(int size) {
        return count != null && count > 0 && size >= count;
    }

    /**
     * Hands the answer to the listener and reports the request.
     */
    void complete(Context context, String source, List<Ad> ads, Throwable error) {
        this.sourceName = source;
        Ad.sourceName = source;
        this.filled = ads != null && !ads.isEmpty();
        if (listener != null) {
            if (ads != null) {
                listener.onAdsFetched(ads);
            }
            listener.onFetchComplete(ads, this, error);
        }
        ConfigProvider.getExecutor().execute(new ReportRunnable(this, context, null));
    }
}
