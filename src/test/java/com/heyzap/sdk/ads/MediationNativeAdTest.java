/*
 * Robolectric tests of MediationNativeAd as an app drives it: a listener records each callback
 * name in heard, and load("feed", null) starts the fetch under the config path given to start.
 * With the empty path, the ad arrives as a NativeContentAd through the AdEventListener.
 * registerView, notifyDisplayed and handleClick then produce the shown and clicked callbacks and
 * events. With "applovin/", the texts are read from the MediationNativeAd's own getters.
 */
package com.heyzap.sdk.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.heyzap.AdsTestBase;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A mediated native ad, loaded, laid out, shown and clicked as an app does it. */
@RunWith(RobolectricTestRunner.class)
public class MediationNativeAdTest extends AdsTestBase {

    @Test
    public void aNativeAdDeliversItsContentAndReportsItsImpressionAndClick() throws Exception {
        start("");
        // Filled by whichever event callback fires; the cast below fails with ClassCastException
        // if an app install ad arrives instead.
        List<Object> content = new ArrayList<Object>();
        MediationNativeAd ad = new MediationNativeAd();
        ad.setListener(new MediationAdListener() {
            public void onAdLoaded(MediationNativeAd loaded) { heard.add("loaded"); }
            public void onAdClicked(MediationNativeAd clicked) { heard.add("clicked"); }
            public void onAdShown(MediationNativeAd shown) { heard.add("shown"); }
            public void onError(ErrorMessageProvider error) { heard.add("error " + error.getMessage()); }
        });
        ad.setEventListener(new AdEventListener() {
            public void onAppInstallAdLoaded(MediationNativeAd loaded, NativeAppInstallAd nativeAd) { content.add(nativeAd); }
            public void onContentAdLoaded(MediationNativeAd loaded, NativeContentAd nativeAd) { content.add(nativeAd); }
        });
        ad.load("feed", null);
        waitFor(() -> !content.isEmpty());
        NativeContentAd loaded = (NativeContentAd) content.get(0);
        assertEquals("Ad", loaded.getHeadline().toString());
        assertEquals("admob-native", loaded.getBody().toString());
        // The image's drawable must already be set when the ad is delivered.
        assertNotNull(loaded.getImages().get(0).getDrawable());

        View view = new View(activity);
        ad.registerView(view);
        ad.notifyDisplayed();
        ad.handleClick(view);
        // Checked right after the calls, without waitFor, so shown and clicked must already be
        // delivered when notifyDisplayed and handleClick return.
        assertEquals(List.of("loaded", "shown", "clicked"), heard);
        waitFor(() -> events().containsAll(List.of("admob available", "admob show", "admob click")));
    }

    @Test
    public void anAppLovinNativeAdDeliversItsTextsAndReportsItsImpression() throws Exception {
        start("applovin/");
        MediationNativeAd ad = new MediationNativeAd();
        ad.setListener(new MediationAdListener() {
            public void onAdLoaded(MediationNativeAd loaded) { heard.add("loaded"); }
            public void onAdClicked(MediationNativeAd clicked) { heard.add("clicked"); }
            public void onAdShown(MediationNativeAd shown) { heard.add("shown"); }
            public void onError(ErrorMessageProvider error) { heard.add("error " + error.getMessage()); }
        });
        ad.load("feed", null);
        waitFor(() -> heard.contains("loaded"));
        assertEquals("Ad", ad.getHeadline());
        assertEquals("AppLovin native ad", ad.getBody());
        // Only the impression is exercised here; no view is registered and no click is made.
        ad.notifyDisplayed();
        waitFor(() -> events().containsAll(List.of("applovin available", "applovin show")));
    }
}
