package com.heyzap.http;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Status and body of an answer; status 0 with the error when the request could not be made.
 */
public class HttpResponse {
    public final int status;
    public final String body;
    public final Exception error;
    /**
     * Empty rather than null, so readers need no null check.
     */
    public Header[] headers = new Header[0];

    HttpResponse(int status, String body, Exception error) {
        this.status = status;
        this.body = body;
        this.error = error;
    }

    /**
     * Status 0, for a request that could not be made, is never a success.
     */
    public boolean isSuccess() {
        return status >= 200 && status < 300;
    }

    public JSONObject getJson() throws JSONException {
        return new JSONObject(body);
    }
}
