package com.brivetor.android.sdk.net;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request's form parameters in the order they were put; a later put of the same name replaces the
 * value in its first place.
 */
public class RequestParams {
    private final Map<String, String> params = new LinkedHashMap<>();

    public void put(String name, String value) {
        // LinkedHashMap keeps a replaced name in its first place. A null value keeps that place
        // but is left out of encode.
        params.put(name, value);
    }

    /**
     * The form body: URL-encoded name=value pairs joined by "&"; names with a null value are left
     * out.
     */
    public String encode() throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (param.getValue() != null) {
                // The separator goes only between written pairs, so skipped null values leave no
                // stray "&".
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.getValue(), "UTF-8"));
            }
        }
        return sb.toString();
    }
}
