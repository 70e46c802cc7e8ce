/*
 * Keeps link navigation inside the WebView and records page outcomes in SdkUtils: the URL of each
 * finished page, and the description and URL of a load error.
 */
package com.brivetor.android.sdk.ui;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brivetor.android.sdk.util.SdkUtils;

public class BrivetorWebViewClient extends WebViewClient {

    @Override
    public void onPageFinished(WebView view, String url) {
        Log.e("brivetor", "BrivetorWebViewClient::onPageFinished()");
        SdkUtils.setFinishedUrl(url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Log.e("brivetor", "BrivetorWebViewClient::onReceivedError" + errorCode + description);
        SdkUtils.setErrorDescription(description);
        SdkUtils.setFailingUrl(failingUrl);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL in this same view and returning true tells the WebView the app has
        // handled the link, so no outside handler is asked.
        view.loadUrl(url);
        Log.e("brivetor", "loadurl:" + url);
        return true;
    }

}
