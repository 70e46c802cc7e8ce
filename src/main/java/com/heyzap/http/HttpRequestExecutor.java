package com.heyzap.http;

import android.content.Context;

import com.heyzap.common.concurrent.ConfigProvider;
import com.heyzap.common.network.AcceptAllCookieSpecFactory;

import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.cookie.CookieSpecRegistry;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.impl.conn.SystemDefaultRoutePlanner;
import org.apache.http.util.EntityUtils;

import java.net.ProxySelector;
import java.util.Properties;

/**
 * Sends the SDK's GET requests with the Apache HTTP client: plain HTTP, cookies accepted from any
 * origin, the JVM's proxy settings honoured. A relative URL is resolved against the base URL of
 * the config (ConfigProvider.BASE_URL).
 */
public class HttpRequestExecutor {
    /**
     * The request config names this spec, so it must match the registered key.
     */
    static final String COOKIE_SPEC = "accept_all";
    /**
     * Used for both the connect and the socket timeout, so one request can wait 10 s for each.
     */
    static final int TIMEOUT_MILLIS = 10000;

    private Properties config = new Properties();
    private final CloseableHttpClient client;

    public HttpRequestExecutor() {
        // Only the plain socket factory is registered: the TLS classes of the Apache client clash
        // with the older copies in the Android framework.
        Registry<ConnectionSocketFactory> sockets = RegistryBuilder.<ConnectionSocketFactory>create()
                .register("http", PlainConnectionSocketFactory.getSocketFactory())
                .build();
        CookieSpecRegistry cookieSpecs = new CookieSpecRegistry();
        cookieSpecs.register(COOKIE_SPEC, new AcceptAllCookieSpecFactory());
        client = HttpClientBuilder.create()
                .setConnectionManager(new PoolingHttpClientConnectionManager(sockets))
                .setDefaultCookieSpecRegistry(cookieSpecs)
                .setDefaultRequestConfig(RequestConfig.custom().setCookieSpec(COOKIE_SPEC)
                        .setConnectTimeout(TIMEOUT_MILLIS).setSocketTimeout(TIMEOUT_MILLIS).build())
                .setRoutePlanner(new SystemDefaultRoutePlanner(ProxySelector.getDefault()))
                .build();
    }

    /**
     * Replaces the whole config. absolute() then reads the base URL from the new one.
     */
    public void setConfig(Properties config) {
        this.config = config;
    }

    /**
     * Sends the request on the calling thread and returns the answer.
     */
    public HttpResponse execute(Context context, String url, RequestOptions options) {
        // A "?" is added only when there are parameters. With none, the URL is sent as is.
        return send(new HttpGet(options.params.isEmpty() ? absolute(url) : absolute(url) + "?" + options.params));
    }

    private String absolute(String url) {
        return url.contains("://") ? url : config.getProperty(ConfigProvider.BASE_URL, ConfigProvider.DEFAULT_BASE_URL) + url;
    }

    private HttpResponse send(HttpUriRequest request) {
        try {
            CloseableHttpResponse response = client.execute(request);
            try {
                // The body is read in full before the response is closed below. Headers are filled
                // only on an answer, so they stay empty on a failure.
                HttpResponse answer = new HttpResponse(response.getStatusLine().getStatusCode(), EntityUtils.toString(response.getEntity(), "UTF-8"), null);
                answer.headers = response.getAllHeaders();
                return answer;
            } finally {
                // Closing releases the pooled connection even when reading the body threw.
                response.close();
            }
        } catch (Exception e) {
            // Any failure, including a URL scheme with no socket factory registered, becomes
            // status 0 carrying the exception and no body.
            return new HttpResponse(0, null, e);
        }
    }

    /**
     * Sends a GET on the calling thread; the callback, when there is one, hears the answer.
     */
    public void get(Context context, String url, HttpRequestData params, ResponseCallback callback) {
        HttpResponse response = execute(context, url, new RequestOptions(params));
        if (callback != null) {
            callback.onResponse(response);
        }
    }

    /**
     * Sends a POST, the parameters URL-encoded in its body, on the calling thread; the callback,
     * when there is one, hears the answer.
     */
    public void post(Context context, String url, HttpRequestData params, ResponseCallback callback) {
        HttpPost request = new HttpPost(absolute(url));
        // Same encoding as a GET query, sent as the form body.
        StringEntity body = new StringEntity(params.toString(), "UTF-8");
        body.setContentType("application/x-www-form-urlencoded");
        request.setEntity(body);
        HttpResponse response = send(request);
        if (callback != null) {
            callback.onResponse(response);
        }
    }
}
