/*
 * Robolectric tests of the SDK's house ads, driven through the public show, request and native
 * calls against SiteServer. Each test builds the SDK activity from the intent the SDK started,
 * because Robolectric only records that intent. It then reaches into the activity's content view
 * by child index to find the web view, video view or close button and fakes a page load, a video
 * completion or a close tap. Each test checks the listener labels in heard, the events the SDK
 * reports, and the URLs SiteServer records.
 */
package com.heyzap.house.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.VideoView;

import com.heyzap.AdsTestBase;
import com.heyzap.ads.request.AdRequest;
import com.heyzap.house.AdConfig;
import com.heyzap.house.model.VideoAd;
import com.heyzap.internal.AdFormat;
import com.heyzap.internal.AuctionType;
import com.heyzap.mediation.MediationManager;
import com.heyzap.sdk.ads.AdCreativeWrapper;
import com.heyzap.sdk.ads.AdResult;
import com.heyzap.sdk.ads.HeyzapInterstitialActivity;
import com.heyzap.sdk.ads.HeyzapVideoActivity;
import com.heyzap.sdk.ads.InterstitialAds;
import com.heyzap.sdk.ads.NativeAds;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import site.SiteServer;

/** The SDK's own ads: the house interstitial and video shown in the SDK's activities, and house native creatives. */
@RunWith(RobolectricTestRunner.class)
public class HouseAdsTest extends AdsTestBase {

    /**
     * Assumes the content root's first child is a layout whose child at index 1 is a Button; a
     * change to that layout fails the cast here rather than the assertions.
     */
    static Button closeButton(android.app.Activity ad) {
        ViewGroup root = (ViewGroup) ad.findViewById(android.R.id.content);
        return (Button) ((ViewGroup) root.getChildAt(0)).getChildAt(1);
    }

    @Test
    public void aHouseInterstitialShowsItsHtmlAndItsDismissReachesTheCallback() throws Exception {
        start("own/");
        InterstitialAds.setListener(listener);
        InterstitialAds.show(activity, "level");
        Intent intent = started();
        assertEquals(HeyzapInterstitialActivity.class.getName(), intent.getComponent().getClassName());
        // The impression id travels to the activity as an extra and must match the one the server
        // gave the ad.
        assertEquals("house-1", intent.getStringExtra("impression_id"));
        HeyzapInterstitialActivity ad = Robolectric.buildActivity(HeyzapInterstitialActivity.class, intent).setup().get();
        WebView page = (WebView) ((ViewGroup) ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("new chapters every week"));
        // Fakes the end of the page load; the "show" label is awaited only after this.
        shadowOf(page).getWebViewClient().onPageFinished(page, null);
        waitFor(() -> heard.contains("show"));
        closeButton(ad).performClick();
        assertTrue(ad.isFinishing());
        // Waits both for the app's hide label and for the dismiss event reported to the server,
        // since they arrive separately.
        waitFor(() -> heard.contains("hide") && events().contains("heyzap dismiss"));
        assertEquals(List.of("show", "hide"), heard);
        // containsAll checks presence only; the order of the reported events is not checked.
        assertTrue(events().containsAll(List.of("heyzap available", "heyzap show", "heyzap dismiss")));
    }

    @Test
    public void aHouseVideoReportsItsCompletionAndIsIncompleteWhenClosedEarly() throws Exception {
        MediationManager manager = start("own/");
        manager.requestAd(new AdRequest(AdFormat.INCENTIVIZED, "bonus", activity));
        ActivityController<HeyzapVideoActivity> played = Robolectric.buildActivity(HeyzapVideoActivity.class, started()).setup();
        VideoView video = (VideoView) ((ViewGroup) ((ViewGroup) played.get().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        // The player is given the media's server URL as a URI.
        assertEquals(SERVER + "media/ad.mp4", shadowOf(video).getVideoURIString());
        // The ad is read from the current holder before completion so that its completed flag can
        // be watched.
        VideoAd ad = (VideoAd) AdConfig.getInstance().getCurrentAdHolder().getCurrentAd();
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        waitFor(() -> ad.completed);
        // Completing the video must also request the complete URL on the server.
        assertTrue(SiteServer.requests().contains(SERVER + "own/house/complete"));
        closeButton(played.get()).performClick();
        waitFor(() -> events().contains("heyzap incentivized_result_complete"));

        // A second request; closing it before any completion must report incomplete.
        manager.requestAd(new AdRequest(AdFormat.INCENTIVIZED, "bonus", activity));
        HeyzapVideoActivity early = Robolectric.buildActivity(HeyzapVideoActivity.class, started()).setup().get();
        closeButton(early).performClick();
        waitFor(() -> events().contains("heyzap incentivized_result_incomplete"));
        // Exactly one complete request across both plays, so the early close sent none.
        assertEquals(1, SiteServer.requests().stream().filter(url -> url.endsWith("/house/complete")).count());
    }

    @Test
    public void nativeAdsLoadTheRequestedCountOfHouseCreativesWithTheirFields() throws Exception {
        start("own/");
        List<AdResult> results = new ArrayList<AdResult>();
        // Count 2 is passed through to the ad fetch and must come back as two creatives.
        NativeAds.loadAds("feed", 2, AuctionType.MONETIZATION, (result, source, error) -> results.add(result));
        waitFor(() -> !results.isEmpty());
        List<AdCreativeWrapper> ads = results.get(0).getAds();
        assertEquals(2, ads.size());
        assertEquals("Manga of the week", ads.get(0).getTitle());
        assertEquals("The first chapter is free to read.", ads.get(0).getBody());
        assertEquals(SERVER + "media/icon-1.png", ads.get(0).getIcon().getUrl());
        assertEquals(64, ads.get(0).getIcon().getWidth());
        assertEquals(180, ads.get(1).getImage().getHeight());
        assertEquals("Finish a series", ads.get(1).getTitle());
        // get() fails the test with NoSuchElementException if no house ad fetch was recorded.
        String fetch = SiteServer.requests().stream().filter(url -> url.contains("/own/house/ads?")).findFirst().get();
        // param returns the raw, still-encoded value, so these compare exact query text.
        assertEquals("2", param(fetch, "count"));
        assertEquals("native", param(fetch, "creative_types"));
    }
}
