/*
 * Keeps parameters sorted by key, since this is a TreeMap, and joins them as key=value pairs with
 * '&'. For example, {q="a b", n="1"} gives "n=1&q=a+b", because URLEncoder writes a space as '+'.
 */
package com.heyzap.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

/**
 * The parameters of a request; toString gives them URL-encoded, as a query.
 */
public class HttpRequestData extends TreeMap<String, String> {

    @Override
    public String toString() {
        StringBuilder query = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : entrySet()) {
                if (query.length() > 0) {
                    query.append('&');
                }
                // String.valueOf writes a null value as "null".
                query.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8.
            throw new IllegalStateException(e);
        }
        return query.toString();
    }
}
