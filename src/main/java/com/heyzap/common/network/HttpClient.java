/*
 * Static entry point to a single HttpRequestExecutor that every caller shares. The executor is
 * created and configured once, when the class loads, and each request returns the executor's
 * response to the caller.
 */
package com.heyzap.common.network;

import android.content.Context;

import com.heyzap.http.HttpRequestExecutor;
import com.heyzap.http.HttpResponse;
import com.heyzap.http.RequestOptions;
import com.heyzap.common.concurrent.ConfigProvider;

public class HttpClient {

    static private HttpRequestExecutor client;

    /**
     * The config is fetched from ConfigProvider once here, not once per request.
     */
    static
    {
        client = new HttpRequestExecutor();
        client.setConfig(ConfigProvider.getConfig());
    }

    /**
     * Executes a request through the shared client.
     */
    public static HttpResponse request(final Context context, final String url, final RequestOptions requestOptions) {
        return client.execute(context, url, requestOptions);
    }
}
