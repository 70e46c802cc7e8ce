package com.heyzap.exchange;

import android.content.Context;

import com.heyzap.common.network.AdEventReporter;
import com.heyzap.common.network.HttpClient;
import com.heyzap.http.HttpRequestData;
import com.heyzap.http.HttpResponse;
import com.heyzap.http.RequestOptions;
import com.heyzap.internal.CreativeType;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * The exchange's client: asks the SDK's server for a bid on an ad (GET bid/&lt;creative type&gt;
 * with its placement and size). A bid is {"ad_id", "content_type" (a ContentType), "markup",
 * "clickthrough_url", "impression_url", "price", "ttl" and "load_timeout" (seconds), "cacheable",
 * "width", "height"}; an answer without a content type is no bid.
 */
public class AdFetcher {
    static final String BID_PATH = "bid/";

    /**
     * The bid, or null when the exchange has none.
     */
    JSONObject fetch(Context context, CreativeType type, String placement, int width, int height, boolean preload) throws IOException, JSONException {
        HttpRequestData params = new HttpRequestData();
        params.put("placement", placement);
        params.put("width", String.valueOf(width));
        params.put("height", String.valueOf(height));
        // Every value is sent as a string; for example, preload true becomes "true".
        params.put("preload", String.valueOf(preload));
        // The path is the creative type in lower case, so BANNER gives bid/banner. The common
        // parameters go into a copy of params.
        HttpResponse response = HttpClient.request(context, BID_PATH + type.name().toLowerCase(), new RequestOptions(AdEventReporter.addCommonParams(params, context)));
        // Any non-success status is an error, with the response's error as the cause.
        if (!response.isSuccess()) {
            throw new IOException("exchange bid: HTTP " + response.status, response.error);
        }
        JSONObject bid = response.getJson();
        // No content type means no bid, and the caller turns null into no fill.
        return bid.has("content_type") ? bid : null;
    }
}
