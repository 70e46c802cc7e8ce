package com.heyzap.http;

/**
 * Hears the answer to a request sent in the background.
 */
public interface ResponseCallback {
    /**
     * HttpRequestExecutor calls this once per request.
     */
    void onResponse(HttpResponse response);
}
