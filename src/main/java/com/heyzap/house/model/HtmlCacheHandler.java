/*
 * Logs a debug message with the ad once its HTML assets have been cached; the result and error
 * arguments are not inspected.
 */
package com.heyzap.house.model;

import com.heyzap.internal.Logger;

class HtmlCacheHandler implements ResultCallback {
    final VideoAd ad;

    HtmlCacheHandler(VideoAd ad) {
        this.ad = ad;
    }

    @Override
    public void onResult(Object result, Throwable e) {
        Logger.debug("(HTML ASSETS CACHED) %s", ad);
    }
}
