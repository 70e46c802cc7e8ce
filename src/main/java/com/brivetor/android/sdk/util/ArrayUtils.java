package com.brivetor.android.sdk.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Checks on groups of strings, and the join and hash that sign a request's parameters.
 */
public class ArrayUtils {

    /**
     * True when any of the strings is null or empty.
     */
    public static boolean anyEmpty(String[] values) {
        // A null array throws here, while isEmpty treats one as empty. An empty array gives false.
        // Whitespace counts as text in both.
        for (String value : values) {
            if (value == null || value.length() == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when there is no string, or when every one is null or empty.
     */
    public static boolean isEmpty(String[] values) {
        if (values != null) {
            for (String value : values) {
                if (value != null && value.length() > 0) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Joins the strings with the separator; a null part takes its place as an empty string.
     */
    public static String join(String separator, String[] values) {
        StringBuilder sb = new StringBuilder();
        // For example, "&" with {"a", null, "b"} gives "a&&b". A null array throws.
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                sb.append(separator);
            }
            if (values[i] != null) {
                sb.append(values[i]);
            }
        }
        return sb.toString();
    }

    /**
     * The request signature: the lower-case hex MD5 of the UTF-8 text.
     */
    public static String sign(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff gives 0 to 255 and %02x pads it, so each byte is two digits: 32
                // characters for MD5's 16 bytes.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // The platform must provide both MD5 and UTF-8, so this only wraps the checked
            // exceptions. Null text throws before this point.
            throw new IllegalStateException(e);
        }
    }
}
