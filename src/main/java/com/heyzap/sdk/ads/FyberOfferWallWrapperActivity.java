package com.heyzap.sdk.ads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;

import com.fyber.ads.interstitials.InterstitialActivity;

/**
 * Opens Fyber's ad screen with the extras of the Intent that Fyber answered the request with, and
 * tells the listener that it is displayed (or could not be) and, when that screen returns, closed.
 */
public class FyberOfferWallWrapperActivity extends Activity {
    static final int REQUEST_AD = 1;
    /**
     * Static, so one listener serves every launch; it must be set before the activity starts,
     * because onCreate calls it at once.
     */
    private static OfferWallWrapperListener listener;

    public static void setListener(OfferWallWrapperListener listener) {
        FyberOfferWallWrapperActivity.listener = listener;
    }

    /**
     * Subclasses override this to return their own static listener, so the shared onCreate and
     * onActivityResult report to it.
     */
    OfferWallWrapperListener getListener() {
        return listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A non-negative request code makes onActivityResult run when Fyber's screen returns.
            startActivityForResult(new Intent(this, InterstitialActivity.class).putExtras(getIntent()), REQUEST_AD);
            // Reported as soon as the start call returns, not when Fyber's screen is drawn.
            getListener().onDisplayed();
        } catch (ActivityNotFoundException e) {
            getListener().onDisplayFailed();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The outcome is reported before onClosed, so a listener hears whether the ad completed
        // before it hears the close.
        onResult(resultCode);
        getListener().onClosed();
        finish();
    }

    /**
     * The result code of Fyber's screen, for the ads that have an outcome.
     */
    void onResult(int resultCode) {
    }
}
