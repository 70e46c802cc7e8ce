/*
 * Shows the house ad held as current in AdConfig in a full-screen web view under a close button.
 * The web view stays hidden until its page is ready, and its page events go to an
 * InterstitialActivityListener. The package methods onContentReady, handleClick, openUrl and close
 * turn these into the ad controller listener's shown, left-app and closed events.
 */
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.heyzap.house.AdConfig;
import com.heyzap.house.model.Ad;

/**
 * Shows the current house ad's HTML, with a close button; it tells the ad's controller listener
 * that the ad was shown (once the page is ready), clicked and closed.
 */
public class HeyzapInterstitialActivity extends Activity implements View.OnClickListener {
    Ad ad;
    AdWebView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ad = AdConfig.getInstance().getCurrentAdHolder().getCurrentAd();
        // With no current ad, the activity finishes at once and no listener is told.
        if (ad == null) {
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        adView = new AdWebView(this, new InterstitialActivityListener(this));
        // The view is hidden until onContentReady, so onAdShown fires only after the page has
        // loaded.
        adView.setVisibility(View.INVISIBLE);
        root.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Button closeButton = new Button(this);
        closeButton.setText("Close");
        closeButton.setOnClickListener(this);
        // The button is added after the web view, so it draws above it in the top end corner.
        root.addView(closeButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(root);
        adView.load(ad.getHtml());
    }

    @Override
    public void onClick(View v) {
        // Stopping first silences any sound or video in the page. The back key takes this same
        // path.
        adView.stop();
        close();
    }

    @Override
    public void onBackPressed() {
        onClick(null);
    }

    void onContentReady() {
        adView.setVisibility(View.VISIBLE);
        ad.getAdController().getAdListener().onAdShown();
    }

    void handleClick() {
        ad.getAdController().getAdListener().onAdLeftApp(ad.getPlacement());
    }

    void openUrl(String url, String fallbackUrl) {
        openUrl(this, url, fallbackUrl);
    }

    /**
     * Opens the url in the app that handles it, or the fallback when none does.
     */
    static void openUrl(Activity activity, String url, String fallbackUrl) {
        // Only ActivityNotFoundException is caught. The fallback gets one try with a null fallback
        // of its own, so at most two URLs are tried.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            if (fallbackUrl != null) {
                openUrl(activity, fallbackUrl, null);
            }
        }
    }

    void close() {
        // The ad is cleared before onAdClosed, so during that call the holder has no current ad.
        AdConfig.getInstance().getCurrentAdHolder().clearCurrentAd();
        ad.getAdController().getAdListener().onAdClosed();
        finish();
    }
}
