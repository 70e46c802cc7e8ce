package com.brivetor.android.sdk.util;

public class StringUtil {

    /**
     * True for null, empty or whitespace-only text.
     */
    public static boolean isBlank(String text) {
        // trim removes only characters up to U+0020, so a non-breaking space is not blank.
        return text == null || text.trim().length() == 0;
    }
}
