/*
 * Runs the com.fyber.b interstitial and banner operations against ad answers served by
 * site.SiteServer and records what their listeners hear in one list. Each request first calls
 * com.fyber.Fyber.a(appId, activity).b() with the app id the server answers for. It then hands a
 * request builder carrying the listener to the operation. Tracking calls are read back from the
 * server's request log and normalised by tracked(), so tests can compare them without the request
 * id, which changes.
 */
package com.fyber.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabevik.imanga.SiteTestBase;
import com.fyber.ads.Ad;
import com.fyber.ads.AdUnavailableReason;
import com.fyber.ads.banners.BannerAd;
import com.fyber.ads.banners.BannerConfig;
import com.fyber.ads.interstitials.InterstitialActivity;
import com.fyber.b.banner.BannerAdsOperation;
import com.fyber.b.banner.BannerRequestBuilder;
import com.fyber.b.interstitial.InterstitialAdsOperation;
import com.fyber.b.interstitial.InterstitialRequestBuilder;
import com.fyber.listeners.AdListener;
import com.fyber.listeners.FyberInterstitialListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The com.fyber.b operations on the Fyber core stand-in, against the loopback ad source (stubs/server). */
public class FyberOperationsTest extends SiteTestBase {
    /**
     * Holds whatever a listener receives (an Intent, an Ad or an AdUnavailableReason) in arrival
     * order; tests read it after waitFor.
     */
    final List<Object> heard = new ArrayList<Object>();
    /**
     * A bare activity built for each test instance gives the operations a context to start from.
     */
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    final FyberInterstitialListener interstitialListener = new FyberInterstitialListener() {
        public void onAdAvailable(Intent intent) { heard.add(intent); }
        public void onAdNotAvailable(AdUnavailableReason reason) { heard.add(reason); }
    };

    void requestInterstitial(String appId) throws Exception {
        // Cleared first, so a second request in the same test is judged only by its own answer.
        heard.clear();
        com.fyber.Fyber.a(appId, activity).b();
        InterstitialRequestBuilder builder = new InterstitialRequestBuilder();
        builder.withListener(interstitialListener);
        new InterstitialAdsOperation(builder).request(activity);
        // Any callback, whether an offer or a refusal, ends the wait.
        waitFor(() -> !heard.isEmpty());
    }

    /** The tracking events sent so far, without their request id, in name order. */
    static TreeSet<String> tracked() {
        // A TreeSet sorts the events by name and drops duplicates, so fill comes before ready and
        // a repeated event counts once.
        TreeSet<String> events = new TreeSet<String>();
        for (String url : site.SiteServer.requests()) {
            if (url.startsWith("http://fyber-ads.example/track?")) events.add(url.replaceAll(".*track\\?|&request_id=[^&]*", ""));
        }
        return events;
    }

    @Test
    public void interstitialIsDeliveredFromTheSourceAndTracked() throws Exception {
        requestInterstitial("sample-app");
        Intent intent = (Intent) heard.get(0);
        // The delivered intent names its ad format in EXTRA_AD_FORMAT, and the interstitial screen
        // is then built from that same intent.
        assertEquals(AdUnavailableReason.INTERSTITIAL, intent.getSerializableExtra("EXTRA_AD_FORMAT"));
        InterstitialActivity ad = Robolectric.buildActivity(InterstitialActivity.class, intent).setup().get();
        // The ad's first view is a LinearLayout whose first child shows the offer's text.
        LinearLayout screen = (LinearLayout) ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Seventh Lantern: the new volume is out", ((TextView) screen.getChildAt(0)).getText().toString());
        // Two distinct events, fill and ready, are expected; the wait covers tracking calls made
        // after delivery.
        waitFor(() -> tracked().size() == 2);
        assertEquals(List.of("event=fill&tracking=interstitial_tracking&ad_format=interstitial&rewarded=0&app_id=sample-app",
                "event=ready&tracking=interstitial_tracking&ad_format=interstitial&rewarded=0&app_id=sample-network"),
                new ArrayList<String>(tracked()));
    }

    @Test
    public void bannerIsDeliveredFromTheSourceAndTracked() throws Exception {
        com.fyber.Fyber.a("sample-app", activity).b();
        // An empty banner list is enough for the request, since the answer comes from the server.
        BannerRequestBuilder builder = new BannerRequestBuilder().setBanners(new ArrayList<BannerConfig>());
        builder.withListener(new AdListener() {
            public void onAdReceived(Ad ad) { heard.add(ad); }
            public void onAdNotAvailable(AdUnavailableReason reason) { heard.add(reason); }
        });
        new BannerAdsOperation(builder).request(activity);
        // Both the delivered banner and its two tracking events must arrive before the checks run.
        waitFor(() -> !heard.isEmpty() && tracked().size() == 2);
        assertEquals("Moonlit Blade: read chapter 2 now", ((TextView) ((BannerAd) heard.get(0)).getView()).getText().toString());
        assertEquals(List.of("event=fill&tracking=banner_tracking&ad_format=banner&rewarded=0&app_id=sample-app",
                "event=ready&tracking=banner_tracking&ad_format=banner&rewarded=0&app_id=sample-network"),
                new ArrayList<String>(tracked()));
    }

    @Test
    public void noOffersOrNoAnswerFromTheSourceIsNotAvailable() throws Exception {
        // empty-app gets no offers, so the listener hears only the refusal and a single no_fill
        // event is tracked.
        requestInterstitial("empty-app");
        assertEquals(List.of(AdUnavailableReason.INTERSTITIAL), heard);
        waitFor(() -> tracked().size() == 1);
        assertEquals("event=no_fill&tracking=interstitial_tracking&ad_format=interstitial&rewarded=0&app_id=empty-app", tracked().first());

        // With the offer URL blocked the source never answers, and this must also end in a refusal
        // rather than in no callback.
        site.SiteServer.block("http://fyber-ads.example/sample-app/interstitial");
        requestInterstitial("sample-app");
        assertEquals(List.of(AdUnavailableReason.INTERSTITIAL), heard);
    }
}
