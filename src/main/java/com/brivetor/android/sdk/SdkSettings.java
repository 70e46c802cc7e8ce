package com.brivetor.android.sdk;

/**
 * The SDK's global settings: the language of its screens and the payment server it calls.
 */
public class SdkSettings {
    /**
     * This is static, so one value applies to every request in the process until it is set again.
     */
    private static String baseUrl;

    /**
     * No language is set here, so the payment screens follow the request's language, else the
     * device's.
     */
    public static String getLanguage() {
        return null;
    }

    /**
     * The root of the payment server's site (ending in "/"): the one set, else the production or
     * the sandbox host.
     */
    public static String getBaseUrl(boolean production) {
        if (baseUrl != null) {
            // A root that has been set wins even when production is asked for.
            return baseUrl;
        }
        return production ? "https://www.brivetor.com/" : "https://sandbox.brivetor.com/";
    }

    /**
     * Points every request at another server root, such as a test server on this machine; null goes
     * back to the default hosts.
     */
    public static void setBaseUrl(String url) {
        baseUrl = url;
    }
}
