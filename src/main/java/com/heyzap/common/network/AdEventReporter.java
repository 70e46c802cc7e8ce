package com.heyzap.common.network;

import android.content.Context;
import android.net.Uri;

import com.heyzap.common.concurrent.ConfigProvider;
import com.heyzap.house.abstr.AdTracker;
import com.heyzap.http.HttpRequestData;
import com.heyzap.http.HttpRequestExecutor;
import com.heyzap.http.ResponseCallback;
import com.heyzap.internal.Logger;

import java.util.Map;

/**
 * Reports ad events to the SDK's server (GET mediate/event, the event and its parameters in the
 * query) in the background, with the parameters every request carries.
 */
public class AdEventReporter {
    static final String EVENT_PATH = "mediate/event";

    /**
     * One executor for all reports. The static block below sets its config before any request.
     */
    static final HttpRequestExecutor executor = new HttpRequestExecutor();

    static {
        executor.setConfig(ConfigProvider.getConfig());
    }

    /**
     * A copy of the parameters with the app's package and the connection type added.
     */
    public static HttpRequestData addCommonParams(HttpRequestData request, Context context) {
        // A new map, so the caller's request stays unchanged.
        HttpRequestData params = new HttpRequestData();
        params.putAll(request);
        params.put("app_bundle_id", context.getPackageName());
        // The connection parameter is left out when there is no type name.
        String connection = NetworkUtils.getNetworkTypeName(context);
        if (connection != null) {
            params.put("connection", connection);
        }
        return params;
    }

    /**
     * Escapes the characters a URL cannot hold, keeping its structure.
     */
    public static String encodeUrl(String url) {
        // Characters in the allowed set stay as they are. Keeping '%' means an already escaped
        // sequence is not escaped twice. For example, "a b?x=1" becomes "a%20b?x=1".
        return Uri.encode(url, ":/?&=%#@");
    }

    public static void logRequest(String method, String url, String params) {
        Logger.debug("%s %s %s", method, url, params);
    }

    /**
     * Logs the parameters that a POST sends in its body.
     */
    public static void logHeaders(String url, HttpRequestData params) {
        Logger.debug("POST %s Content-Type: application/x-www-form-urlencoded (%d parameters)", url, params.size());
    }

    /**
     * Sends a GET to the path, relative to the SDK's server, in the background; the callback, when
     * there is one, hears the answer.
     */
    public static void get(Context context, String path, HttpRequestData params, ResponseCallback callback) {
        // Returns at once; the request runs on the shared cached pool.
        ConfigProvider.getExecutor().execute(new GetRequestTask(params, context, path, callback));
    }

    /**
     * Sends a POST (the parameters URL-encoded in the body) to the path in the background.
     */
    public static void post(Context context, String path, Map<String, String> params, ResponseCallback callback) {
        HttpRequestData data = new HttpRequestData();
        // Copied into request data so the background task does not share the caller's map.
        data.putAll(params);
        ConfigProvider.getExecutor().execute(new PostRequestTask(data, context, path, callback));
    }

    /**
     * Reports the event through get, with the tracker as the callback that hears the answer.
     */
    public static void send(Context context, String event, Map<String, String> params, AdTracker tracker) {
        HttpRequestData data = new HttpRequestData();
        data.putAll(params);
        // Put after the params, so an "event" key among them is replaced.
        data.put("event", event);
        get(context, EVENT_PATH, data, tracker);
    }
}
