/*
 * Robolectric tests that run the SDK's exchange against SiteServer and check what the app and the
 * server see. Each test points the SDK at a config path, loads a banner or requests a video, and
 * waits for the listener's labels in heard. It then checks the views that were built and how often
 * each URL was requested. find digs the MRAID web view and the video view out of view trees, and
 * fetched counts SiteServer's recorded requests under one path.
 */
package com.heyzap.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.VideoView;

import com.heyzap.AdsTestBase;
import com.heyzap.ads.request.AdRequest;
import com.heyzap.common.ads.AdResult;
import com.heyzap.common.ads.Callback;
import com.heyzap.common.concurrent.ConfigProvider;
import com.heyzap.common.vast.config.VastConfig;
import com.heyzap.internal.AdFormat;
import com.heyzap.mediation.MediationManager;
import com.heyzap.sdk.ads.BannerAdListener;
import com.heyzap.sdk.ads.BannerAdView;
import com.heyzap.sdk.ads.ErrorMessageProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.nexage.sourcekit.mraid.MRAIDBanner;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import site.SiteServer;

/** The exchange's MRAID banner and VAST video, from the stand-in server's bids. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeTest extends AdsTestBase {

    /**
     * Depth-first, pre-order search: the view itself wins if it matches, else the first match
     * among the children in index order; returns null when nothing in the tree matches.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        // For a view that is not a ViewGroup, the instanceof test fails before the first step, so
        // a leaf ends the search without a cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Prefix match on SERVER plus path, so query strings still match and a directory counts all
     * its files; fetched("media/") counts media/ad.mp4 and any other media fetch.
     */
    static long fetched(String path) {
        return SiteServer.requests().stream().filter(url -> url.startsWith(SERVER + path)).count();
    }

    /** A banner in the activity's layout, whose listener's calls are heard. */
    BannerAdView banner() {
        BannerAdView banner = new BannerAdView(activity);
        // The listener is set before load so that the loaded or error call that load triggers is
        // recorded; errors keep their message after the word "error".
        banner.setBannerListener(new BannerAdListener() {
            public void onError(BannerAdView view, ErrorMessageProvider error) { heard.add("error " + error.getMessage()); }
            public void onLoaded(BannerAdView view) { heard.add("loaded"); }
            public void onClick(BannerAdView view) { heard.add("click"); }
        });
        // Putting the banner in the activity's content view attaches it to a window, as in an app.
        activity.setContentView(banner);
        return banner;
    }

    @Test
    public void theExchangeDeliversAnMraidBannerAndAVastVideo() throws Exception {
        MediationManager manager = start("exchange/");
        BannerAdView banner = banner();
        banner.load("home");
        // "loaded" alone is not enough: the test also waits until an MRAIDBanner is present in the
        // banner's tree before looking for its WebView.
        waitFor(() -> heard.contains("loaded") && find(banner, MRAIDBanner.class) != null);
        WebView page = find(banner, WebView.class);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("New this week"));
        // Hands the creative's mraid open command to the web view client, as a tap in the page
        // would; the url parameter is percent-encoded and the started activity's data must be its
        // decoded form.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "mraid://open?url=http%3A%2F%2Fmanga-site.example%2F");
        waitFor(() -> heard.contains("click"));
        assertEquals("http://manga-site.example/", shadowOf(activity).getNextStartedActivity().getDataString());

        // Cleared so that the final exact-list check covers only the video's calls.
        heard.clear();
        manager.setListener(AdFormat.VIDEO, listener);
        manager.requestAd(new AdRequest(AdFormat.VIDEO, "break", activity));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog player = ShadowDialog.getLatestDialog();
        VideoView video = find(player.getWindow().getDecorView(), VideoView.class);
        File cached = new File(shadowOf(video).getVideoPath());
        // Equal lengths show the whole media file was downloaded to a local file before the player
        // got its path.
        assertEquals(new File("stubs/server/data/med.heyzap.example/media/ad.mp4").length(), cached.length());
        // Exactly one fetch each: the wrapper leads to the inline document, which leads to the
        // media, and none is fetched again.
        assertEquals(List.of(1L, 1L, 1L), List.of(fetched("vast/wrapper.xml"), fetched("vast/inline.xml"), fetched("media/ad.mp4")));
        waitFor(() -> heard.contains("show"));
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        player.dismiss();
        waitFor(() -> heard.contains("hide"));
        assertEquals(List.of("show", "hide"), heard);
    }

    @Test
    public void anMraidBannerWhoseViewIsNotMadeBeforeTheBidsLoadTimeoutFailsAndTheNextOneLoads() throws Exception {
        // Sets the base URL and initialises by hand, without any wait for the config, so the test
        // thread keeps the main thread busy from the very start.
        System.setProperty(ConfigProvider.BASE_URL, SERVER + "exchange/");
        // A kept expiry is written before init, as keptExpiry does in MediationTest, so that ads
        // are not refused.
        activity.getSharedPreferences("com.heyzap.sdk.ads", Context.MODE_PRIVATE).edit().putLong("time_till_ads", 4102444800000L).commit();
        MediationManager.getInstance().init(activity);
        // the exchange fetches its first banner at once; the main thread, where its view is made,
        // stays busy past the bid's 10 s load_timeout
        for (int i = 0; i < 400 && !events().contains("exchange fetch_failed"); i++) Thread.sleep(50);
        assertTrue(events().contains("exchange fetch_failed"));
        BannerAdView banner = banner();
        banner.load("home");
        // A banner loaded after the failure must still reach "loaded", so the next bid is used.
        waitFor(() -> heard.contains("loaded"));
    }

    @Test
    public void aVastWrapperChainPastTheLimitEndsInExceededWrapperLimit() throws Exception {
        MediationManager manager = start("deep/");
        manager.setListener(AdFormat.VIDEO, listener);
        AdRequest request = manager.requestAd(new AdRequest(AdFormat.VIDEO, "break", activity));
        // Synchronised because the fetch listener may run on an SDK thread while the test thread
        // reads the list.
        List<String> messages = Collections.synchronizedList(new ArrayList<String>());
        request.addFetchListener(new Callback<AdResult>() {
            public void onResult(AdResult result) { messages.add(result.message); }
        });
        waitFor(() -> !messages.isEmpty() && heard.contains("error break"));
        assertEquals(List.of("vast_exceeded_wrapper_limit"), messages);
        // The chain is followed until the count passes the limit, so with a limit of N the looping
        // wrapper is fetched N + 1 times.
        assertEquals(VastConfig.WRAPPER_LIMIT + 1, fetched("vast/loop.xml"));
        // No inline ad is ever reached, so no media file is requested.
        assertEquals(0, fetched("media/"));
    }
}
