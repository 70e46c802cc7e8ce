package com.brabevik.ireader;

import com.brabevik.util.AppUtils;

/**
 * Names the cache file of a url.
 */
class UrlHasher {
    /**
     * Equal urls give equal names, so cached files are found again.
     */
    static String hash(String url) {
        return AppUtils.md5(url);
    }
}
