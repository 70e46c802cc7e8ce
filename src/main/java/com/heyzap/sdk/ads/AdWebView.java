package com.heyzap.sdk.ads;

import android.content.Context;
import android.webkit.WebView;

import com.heyzap.house.abstr.ActivityCallbacks;

/**
 * Shows an HTML ad; its page tells the callbacks when it is ready, clicked or closed.
 */
class AdWebView extends WebView {

    AdWebView(Context context, ActivityCallbacks callbacks) {
        super(context);
        // The client is set before any load, so the first page's finish reaches onReady.
        setWebViewClient(new AdWebViewClient(callbacks));
    }

    void load(String html) {
        // The HTML is given inline as UTF-8, with no base URL and no history URL.
        loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    /**
     * Stops the page, and any sound or video in it.
     */
    void stop() {
        stopLoading();
        // Loading a blank page replaces the ad page, which ends its media.
        loadUrl("about:blank");
    }
}
