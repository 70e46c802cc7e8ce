package com.heyzap.sdk.ads;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.heyzap.house.abstr.ActivityCallbacks;

/**
 * The first page load makes the ad ready; a link to heyzap://close closes it, any other link is a
 * click that opens its URL.
 */
class AdWebViewClient extends WebViewClient {
    static final String CLOSE_URL = "heyzap://close";

    final ActivityCallbacks callbacks;
    /**
     * Touched only in WebViewClient callbacks, which come on the UI thread.
     */
    private boolean ready;

    AdWebViewClient(ActivityCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Later page loads also finish, but only the first one makes the ad ready.
        if (!ready) {
            ready = true;
            callbacks.onReady();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A prefix match, so a close link that carries a query also closes the ad.
        if (url.startsWith(CLOSE_URL)) {
            callbacks.onClose();
        } else {
            callbacks.onClick();
            callbacks.onOpenUrl(url, null);
        }
        // Returning true keeps every link out of the WebView. Clicks open only through the
        // callbacks.
        return true;
    }
}
