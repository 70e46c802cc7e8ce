/*
 * Base for signed API requests. It holds the credentials, the production/test switch, the user
 * agent and the endpoint path, and it builds the request URL. Callers get parameters from
 * buildParams, which runs the runtime class's fillParams chain. Each subclass calls
 * super.fillParams first and then adds its own fields and signature.
 */
package com.brivetor.android.sdk.api;

import android.content.Context;
import android.util.Log;

import com.brivetor.android.sdk.SdkSettings;
import com.brivetor.android.sdk.net.RequestParams;

import java.io.Serializable;

public class BrivetorRequest implements Serializable {
    public BrivetorRequest() {

    }

    /**
     * Copies the credentials, the environment and the user agent, but not the path. Each subclass
     * constructor sets its own path.
     */
    public BrivetorRequest(BrivetorRequest brivetorRequest) {
        this.apiKey = brivetorRequest.getApiKey();
        this.secretKey = brivetorRequest.getSecretKey();
        this.production = brivetorRequest.isProduction();
        this.userAgent = brivetorRequest.getUserAgent();
    }

    /**
     * For example, the path "payment/create" gives the base URL plus "api/v1/payment/create".
     */
    public String getUrl() {

        return SdkSettings.getBaseUrl(isProduction()) + "api/v1/" + getPath();
    }

    protected void fillParams(RequestParams params) {
        Log.e("keyvalue","BrivetorRequest");
        params.put("user_agent", getUserAgent());
        params.put("source", "BrivetorSDK");
    }

    /**
     * No-op hook; subclasses route named values into their own fields.
     */
    public void onParam(String name, String value) {
    }

    public boolean isValid(Context context, String paymentMethod) {
        return true;
    }

    /**
     * Keeps the simple name up to "Request", so GetDetailRequest gives "GetDetail". The simple
     * name must contain "Request", or substring throws.
     */
    public String getType() {
        String className = getClass().getSimpleName();
        return className.substring(0, className.indexOf("Request"));
    }

    /**
     * Requests target production unless a setter turns it off.
     */
    protected boolean production = true;
    protected String apiKey;
    protected String secretKey;
    private String userAgent;
    private String path;

    public void setUserAgent(String user_agent) {
        this.userAgent = user_agent;
    }

    protected void setPath(String path) {
        this.path = path;
    }

    public boolean isProduction() {
        return production;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getSecretKey() {
        return secretKey;
    }

    String getUserAgent() {
        return userAgent;
    }

    public String getPath() {
        return path;
    }

    public final RequestParams buildParams() {
        RequestParams params = new RequestParams();
        this.fillParams(params);
        return params;
    }

    private static final long serialVersionUID = 1504078460601618763L;
}
