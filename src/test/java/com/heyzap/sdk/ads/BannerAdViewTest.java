/*
 * Robolectric tests of BannerAdView from load to display. banner() attaches a view whose listener
 * records each callback in heard. Each test calls start with a config path, loads, waits on heard
 * and inspects the view tree through text(). The empty path fills with a MoPub banner that is
 * clicked and then replaced after REFRESH_MILLIS. "facebook/" fills with a Facebook banner whose
 * load and click reach events(), and "nofill/" ends in a single error with no child added.
 */
package com.heyzap.sdk.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.heyzap.AdsTestBase;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A banner view in the app's layout, loaded through the banner waterfall. */
@RunWith(RobolectricTestRunner.class)
public class BannerAdViewTest extends AdsTestBase {

    /**
     * Records "loaded", "click", or "error " plus the message in heard, so a test can compare the
     * whole ordered list; the view becomes the activity's content before any load.
     */
    BannerAdView banner() {
        BannerAdView banner = new BannerAdView(activity);
        banner.setBannerListener(new BannerAdListener() {
            public void onError(BannerAdView view, ErrorMessageProvider error) { heard.add("error " + error.getMessage()); }
            public void onLoaded(BannerAdView view) { heard.add("loaded"); }
            public void onClick(BannerAdView view) { heard.add("click"); }
        });
        activity.setContentView(banner);
        return banner;
    }

    /** The text views inside the view. */
    static TextView text(View view) {
        // Depth-first: the view itself, then each child in order, returning the first TextView
        // met, or null when the tree holds none; the loop's instanceof check makes a plain View
        // end at once.
        if (view instanceof TextView) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView text = text(((ViewGroup) view).getChildAt(i));
            if (text != null) return text;
        }
        return null;
    }

    @Test
    public void aBannerLoadsThroughTheWaterfallShowsAndRefreshes() throws Exception {
        start("");
        BannerAdView banner = banner();
        banner.load("home");
        waitFor(() -> heard.contains("loaded"));
        View first = banner.getChildAt(0);
        TextView ad = text(first);
        assertEquals("Ad mopub-banner", ad.getText().toString());
        assertEquals(List.of(320, 50), List.of(first.getLayoutParams().width, first.getLayoutParams().height));
        ad.performClick();
        waitFor(() -> heard.contains("click"));

        // Advances the main looper's clock by one refresh period, running what was posted within
        // it; the refresh then adds a second "loaded", giving three entries with the click
        // between.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BannerAdView.REFRESH_MILLIS));
        waitFor(() -> heard.size() == 3);
        assertEquals(List.of("loaded", "click", "loaded"), heard);
        // The refreshed ad replaces the first child rather than sitting beside it, and the old ad
        // view is left with no children.
        assertEquals(1, banner.getChildCount());
        assertNotSame(first, banner.getChildAt(0));
        assertEquals("Ad mopub-banner", text(banner.getChildAt(0)).getText().toString());
        assertEquals(0, ((ViewGroup) first).getChildCount());
    }

    @Test
    public void aFacebookBannerShowsAndReportsItsClick() throws Exception {
        start("facebook/");
        BannerAdView banner = banner();
        banner.load("home");
        waitFor(() -> heard.contains("loaded"));
        TextView ad = text(banner.getChildAt(0));
        assertEquals("Ad facebook-banner", ad.getText().toString());
        ad.performClick();
        waitFor(() -> heard.contains("click"));
        assertEquals(List.of("loaded", "click"), heard);
        waitFor(() -> events().containsAll(List.of("facebook banner-loaded", "facebook banner-click")));
    }

    @Test
    public void aBannerThatNothingFillsReportsTheNetworksMessage() throws Exception {
        start("nofill/");
        BannerAdView banner = banner();
        banner.load();
        // Waits for any callback at all, so the check below proves the error is the only one and
        // nothing loaded.
        waitFor(() -> !heard.isEmpty());
        assertEquals(List.of("error no fill"), heard);
        assertEquals(0, banner.getChildCount());
        waitFor(() -> events().contains("admob banner-fetch_failed"));
    }
}
