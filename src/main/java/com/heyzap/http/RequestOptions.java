package com.heyzap.http;

/**
 * The parameters of one request.
 */
public class RequestOptions {
    /**
     * Must not be null, since execute calls isEmpty on it.
     */
    final HttpRequestData params;

    public RequestOptions(HttpRequestData params) {
        this.params = params;
    }
}
