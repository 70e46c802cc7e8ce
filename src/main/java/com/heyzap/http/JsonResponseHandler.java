package com.heyzap.http;

import com.heyzap.internal.Logger;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Hears an answer whose body is a JSON object; an answer that cannot be had or read is logged.
 */
public abstract class JsonResponseHandler implements ResponseCallback {

    @Override
    public void onResponse(HttpResponse response) {
        // A thrown onSuccess is caught and logged here as well.
        try {
            onSuccess(response.status, response.headers, response.getJson());
        } catch (Exception e) {
            Logger.warn("no JSON answer (HTTP " + response.status + "): " + (response.error != null ? response.error : e));
        }
    }

    public abstract void onSuccess(int statusCode, Header[] headers, JSONObject response);
}
