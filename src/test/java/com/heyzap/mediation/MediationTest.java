/*
 * Robolectric tests that drive the SDK only through its public calls, as an app does, with
 * SiteServer as its server. Before each test the manager singleton and AdConfig's context are
 * cleared, SiteServer is reset, and the base URL points at SiteServer. Tests append a config path
 * to that URL and keep an ads expiry in preferences before calling start. The listener turns each
 * callback into a text label in heard. waitFor polls the condition while letting SDK threads run
 * and advancing the main looper. Results are then checked through heard, the shown AlertDialog,
 * started activities, and the network events parsed from SiteServer's recorded URLs.
 */
package com.heyzap.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fyber.ads.interstitials.InterstitialActivity;

import com.heyzap.ads.request.AdRequest;
import com.heyzap.common.ads.AdResult;
import com.heyzap.common.ads.Callback;
import com.heyzap.common.concurrent.ConfigProvider;
import com.heyzap.common.concurrent.PendingFuture;
import com.heyzap.house.AdConfig;
import com.heyzap.internal.AdFormat;
import com.heyzap.mediation.adapter.NetworkAdapter;
import com.heyzap.sdk.ads.AdCallback;
import com.heyzap.sdk.ads.FyberOfferWallWrapperActivity;
import com.heyzap.sdk.ads.FyberRewardedWrapperActivity;
import com.heyzap.sdk.ads.InterstitialAds;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import site.SiteServer;

/** The SDK started and used through its public calls, as an app does, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MediationTest {
    /**
     * Every URL SiteServer records starts with this; the base URL property, the expected media
     * URLs and the fetched prefixes are built on it.
     */
    static final String SERVER = "http://med.heyzap.example/";
    /**
     * The value the config is expected to leave under time_till_ads; tests keep it before start so
     * that fetch and show are allowed.
     */
    static final long EXPIRY = 4102444800000L;

    /**
     * Synchronised because callbacks arrive on SDK threads and the main looper while the test
     * thread reads the list.
     */
    final List<String> heard = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Each callback records a label the tests match on; note that onAdClicked records "fetch
     * failed", onAdLeftApp records "click" and onAdDismissed records "available".
     */
    final AdCallback listener = new AdCallback() {
        public void onAdShown() { heard.add("show"); }
        public void onAdClosed() { heard.add("hide"); }
        public void onAdError(String tag) { heard.add("error " + tag); }
        public void onAdFetched(String tag) { heard.add("fetched " + tag); }
        public void onAdClicked(String tag) { heard.add("fetch failed " + tag); }
        public void onAdShowError(String tag) { heard.add("show error " + tag); }
        public void onAdLeftApp(String tag) { heard.add("click " + tag); }
        public void onAdDismissed(String tag) { heard.add("available " + tag); }
    };
    Activity activity;

    @BeforeClass
    public static void startServer() {
        // Started once per class; the per-test state is cleared in newProcess instead.
        SiteServer.start();
    }

    /** A new process: no SDK started yet, the stand-in server as the SDK's server. */
    @Before
    public void newProcess() throws Exception {
        // Clears the private static singleton by reflection so that getInstance builds a fresh,
        // uninitialised manager for each test.
        Field instance = MediationManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        AdConfig.context = null;
        SiteServer.reset();
        // The default base URL; tests that need another config set this property again, with a
        // path suffix, before start.
        System.setProperty(ConfigProvider.BASE_URL, SERVER);
        // A fresh activity per test, so its preferences and recorded started activities begin
        // empty.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The ads expiry kept by an earlier start. */
    void keptExpiry(long expiry) {
        // commit writes synchronously, so the value is stored before init reads it.
        prefs().edit().putLong("time_till_ads", expiry).commit();
    }

    android.content.SharedPreferences prefs() {
        return activity.getSharedPreferences("com.heyzap.sdk.ads", Context.MODE_PRIVATE);
    }

    MediationManager start() throws Exception {
        // init does not wait for the config; waitFor blocks until the config future is done.
        MediationManager manager = MediationManager.getInstance();
        manager.init(activity);
        // Done covers failure too: with the config URL blocked, start still returns and the test
        // goes on.
        waitFor(() -> manager.getMediator().getConfigFuture().isDone());
        return manager;
    }

    /** "network event" of each event reported to the server. */
    static List<String> events() {
        // Keeps SiteServer's order. For example, a URL ending in
        // "/mediate/event?network=x&event=show" gives "x show".
        List<String> events = new ArrayList<String>();
        for (String url : SiteServer.requests()) {
            if (url.contains("/mediate/event?")) {
                events.add(param(url, "network") + " " + param(url, "event"));
            }
        }
        return events;
    }

    static String param(String url, String name) {
        // The text after the first '?' is split on '&'. With no '?', indexOf gives -1, so the
        // whole URL is searched.
        for (String pair : url.substring(url.indexOf('?') + 1).split("&")) {
            // Matching on "name=" stops "count" from matching "counts=2"; the first match wins and
            // the value is not URL-decoded.
            if (pair.startsWith(name + "=")) return pair.substring(name.length() + 1);
        }
        // An absent parameter gives "" rather than null, so events() never holds "null".
        return "";
    }

    static AlertDialog ad() {
        // A dismissed dialog stays the latest one, so the isShowing check is what lets
        // assertNull(ad()) mean the ad closed.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    static String text(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Lets the SDK's threads and the main looper run until the condition holds (at most 10 s). */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Each round sleeps 50 ms of real time for SDK threads and advances the main looper by 50
        // ms, so 200 rounds give about 10 s of each.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // A last idle runs whatever the main looper still holds before the final check, which
        // fails with "waited in vain".
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("waited in vain", condition.call());
    }

    @Test
    public void initLoadsTheConfigKeepsTheAdsExpiryAndStartsItsNetworks() throws Exception {
        MediationManager manager = start();
        assertTrue(SiteServer.requests().stream().anyMatch(url -> url.startsWith(SERVER + "mediate/config?")));
        // No expiry was kept beforehand, so this value comes from the loaded config.
        assertEquals(EXPIRY, prefs().getLong("time_till_ads", 0));
        Set<String> networks = new HashSet<String>();
        // Compared as a set of canonical names: order is ignored, and a missing or extra adapter
        // fails.
        for (NetworkAdapter adapter : manager.getMediator().getAdapters().getAll()) {
            networks.add(adapter.getCanonicalName());
        }
        assertEquals(Set.of("admob", "mopub", "adcolony", "fyber_exchange", "unityads", "vungle", "applovin", "facebook"), networks);
    }

    /** Starts the SDK on the config under that path, fetches an interstitial for "level" and shows it once available. */
    void fetchAndShow(String config) throws Exception {
        // Must be set before start, because init reads the base URL.
        System.setProperty(ConfigProvider.BASE_URL, SERVER + config);
        keptExpiry(EXPIRY);
        start();
        InterstitialAds.setListener(listener);
        InterstitialAds.fetch("level");
        // "available" is the label onAdDismissed records; show is called only after it arrives.
        waitFor(() -> heard.contains("available level"));
        InterstitialAds.show(activity, "level");
    }

    @Test
    public void fetchThenShowShowsTheFirstNetworkThatFillsAndReportsItsEvents() throws Exception {
        // An empty path uses the default config at the server root.
        fetchAndShow("");
        waitFor(() -> ad() != null && heard.contains("show"));
        AlertDialog dialog = ad();
        assertEquals("Ad", text(dialog));
        // The neutral button acts as a click on the ad; the hide and click labels follow it.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        waitFor(() -> heard.contains("hide") && heard.contains("click level"));
        assertEquals(List.of("available level", "show"), heard.subList(0, 2));
        // Only the first two labels are checked in order; a size of 4 allows just the hide and
        // click labels after them, in either order.
        assertEquals(4, heard.size());
        List<String> reported = List.of("admob available", "admob show", "admob click", "admob dismiss");
        waitFor(() -> events().containsAll(reported));
        assertTrue(events().containsAll(reported));
        // Only the first network that fills is shown; the second network in the waterfall reports
        // no show.
        assertFalse(events().contains("mopub show"));
    }

    @Test
    public void waterfallFallsThroughANetworkWithoutFillAndFailsWhenNoneFills() throws Exception {
        System.setProperty(ConfigProvider.BASE_URL, SERVER + "nofill/");
        keptExpiry(EXPIRY);
        MediationManager manager = start();
        InterstitialAds.setListener(listener);
        // Show is called without a fetch, so the waterfall runs now: the first network fails to
        // fetch and the second fills.
        InterstitialAds.show(activity, "level");
        waitFor(() -> ad() != null);
        waitFor(() -> events().contains("mopub show") && heard.contains("show"));
        assertTrue(events().containsAll(List.of("admob fetch_failed", "mopub available")));
        // With no fetch call, no "available" label is recorded, only "show".
        assertEquals(List.of("show"), heard);

        heard.clear();
        manager.setListener(AdFormat.VIDEO, listener);
        AdRequest request = manager.requestAd(new AdRequest(AdFormat.VIDEO, "level", activity));
        List<String> messages = Collections.synchronizedList(new ArrayList<String>());
        request.addFetchListener(new Callback<AdResult>() {
            public void onResult(AdResult result) { messages.add(result.message); }
        });
        waitFor(() -> heard.contains("error level"));
        // The error label and the fetch listener's result may arrive in either order, so each is
        // awaited on its own.
        waitFor(() -> messages.size() == 1);
        // The same message is given to the fetch listener and kept on the request.
        assertEquals("no selected network", messages.get(0));
        assertEquals("no selected network", request.getMessage());
    }

    @Test
    public void incentivizedVideoReportsCompleteWhenWatchedAndIncompleteWhenClosedEarly() throws Exception {
        keptExpiry(EXPIRY);
        MediationManager manager = start();
        manager.requestAd(new AdRequest(AdFormat.INCENTIVIZED, "bonus", activity));
        waitFor(() -> ad() != null);
        assertEquals("Video ad", text(ad()));
        // Advances the main looper 3 s so that the video dialog can run to its end and close by
        // itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> events().contains("adcolony dismiss") && events().contains("adcolony incentivized_result_complete"));
        assertNull(ad());

        manager.requestAd(new AdRequest(AdFormat.INCENTIVIZED, "bonus", activity));
        waitFor(() -> ad() != null);
        // The positive button closes the video before its end.
        ad().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> events().contains("adcolony incentivized_result_incomplete"));
        List<String> results = new ArrayList<String>();
        // Only the incentivized results, in server order: one complete from the first play, then
        // one incomplete from the early close.
        for (String event : events()) {
            if (event.contains("incentivized_result")) results.add(event);
        }
        assertEquals(List.of("adcolony incentivized_result_complete", "adcolony incentivized_result_incomplete"), results);
    }

    @Test
    public void interstitialIsAvailableOnlyAfterAFetch() throws Exception {
        keptExpiry(EXPIRY);
        start();
        InterstitialAds.setListener(listener);
        // Gives the SDK's threads and main tasks time to run, so an unexpected fetch would show up
        // before the check.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(InterstitialAds.isAvailable("level"));
        InterstitialAds.fetch("level");
        waitFor(() -> InterstitialAds.isAvailable("level"));
        waitFor(() -> heard.contains("available level"));
    }

    @Test
    public void aFetchOfAnAdUnitThatNoNetworkServesIsHeardAsFailed() throws Exception {
        System.setProperty(ConfigProvider.BASE_URL, SERVER + "nofill/");
        keptExpiry(EXPIRY);
        MediationManager manager = start();
        manager.setListener(AdFormat.INCENTIVIZED, listener);
        // onAdClicked records this "fetch failed" label.
        manager.fetch(AdFormat.INCENTIVIZED, "bonus");
        waitFor(() -> heard.contains("fetch failed bonus"));
    }

    @Test
    public void aRequestMadeWithAnExecutorHearsItsResultOnIt() throws Exception {
        keptExpiry(EXPIRY);
        MediationManager manager = start();
        // A single named thread, so the name seen by the callback proves where it ran.
        ExecutorService executor = Executors.newSingleThreadExecutor(task -> new Thread(task, "app executor"));
        AdRequest request = manager.requestAd(new AdRequest(AdFormat.INTERSTITIAL, "level", activity, executor));
        List<String> threads = Collections.synchronizedList(new ArrayList<String>());
        request.addFetchListener(new Callback<AdResult>() {
            public void onResult(AdResult result) { threads.add(Thread.currentThread().getName()); }
        });
        waitFor(() -> threads.size() == 1);
        assertEquals("app executor", threads.get(0));
        // Shut down so that the executor's thread does not outlive the test.
        executor.shutdown();
    }

    @Test
    public void fetchAndShowPastTheAdsExpiryAreRefused() throws Exception {
        // An expiry 1 s in the past.
        keptExpiry(System.currentTimeMillis() - 1000);
        start();
        InterstitialAds.setListener(listener);
        InterstitialAds.fetch("level");
        InterstitialAds.show(activity, "level");
        // A fixed wait rather than waitFor, because the expected result is that nothing happens.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(InterstitialAds.isAvailable("level"));
        assertNull(ad());
        assertEquals(List.of(), heard);
        // No network may report availability, so the refusal happens before any network fetch.
        assertFalse(events().stream().anyMatch(event -> event.endsWith(" available")));
    }

    @Test
    public void withoutTheConfigTheFetchFailsAndNothingIsShown() throws Exception {
        // Requests to the config URL are blocked; start still returns, because the config future
        // completes.
        SiteServer.block(SERVER + "mediate/config");
        keptExpiry(EXPIRY);
        start();
        InterstitialAds.setListener(listener);
        InterstitialAds.fetch("level");
        InterstitialAds.show(activity, "level");
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(InterstitialAds.isAvailable("level"));
        assertNull(ad());
        // The fetch fails and the show brings no dialog and no label.
        assertEquals(List.of("fetch failed level"), heard);
    }

    @Test
    public void aPlacementPastItsShowCapIsNotShown() throws Exception {
        System.setProperty(ConfigProvider.BASE_URL, SERVER + "nofill/");
        keptExpiry(EXPIRY);
        start();
        InterstitialAds.setListener(listener);
        InterstitialAds.show(activity, "level");
        waitFor(() -> ad() != null);
        // The positive button closes the shown ad.
        ad().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> heard.contains("hide"));
        // A second show of the same placement brings an error label and no dialog.
        InterstitialAds.show(activity, "level");
        waitFor(() -> heard.contains("error level"));
        assertNull(ad());
        assertEquals(List.of("show", "hide", "error level"), heard);
    }

    /** Whether the ad shown for the request was watched to its end. */
    static boolean rewarded(AdRequest request) throws Exception {
        // Reads the private shownFuture by reflection and waits until it is done. A null result
        // would throw on unboxing and a non-Boolean result would throw on the cast.
        Field field = AdRequest.class.getDeclaredField("shownFuture");
        field.setAccessible(true);
        PendingFuture<?> shown = (PendingFuture<?>) field.get(request);
        waitFor(() -> shown.isDone());
        return (Boolean) shown.get();
    }

    /** The activity that the SDK started last. */
    Intent started() throws Exception {
        // peek leaves the intent in place while polling; getNextStartedActivity then takes it, so
        // successive calls see successive starts.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void fyberShowsItsInterstitialOnceItsStartDelayIsOver() throws Exception {
        fetchAndShow("fyber/");
        // The intent is only recorded, so the network's activity is built from it here.
        InterstitialActivity ad = Robolectric.buildActivity(InterstitialActivity.class, started()).setup().get();
        LinearLayout screen = (LinearLayout) ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Ad", ((TextView) screen.getChildAt(0)).getText().toString());
        // Child 0, the "Ad" text, is tapped as the click; child 1 then closes the ad.
        screen.getChildAt(0).performClick();
        screen.getChildAt(1).performClick();
        waitFor(() -> heard.contains("hide") && heard.contains("click level"));
        assertEquals(List.of("available level", "show"), heard.subList(0, 2));
        // This network reports "display" rather than "show".
        waitFor(() -> events().contains("fyber_exchange display"));
    }

    @Test
    public void fyberRewardsAVideoWatchedToItsEnd() throws Exception {
        System.setProperty(ConfigProvider.BASE_URL, SERVER + "fyber/");
        keptExpiry(EXPIRY);
        MediationManager manager = start();
        manager.setListener(AdFormat.INCENTIVIZED, listener);
        manager.fetch(AdFormat.INCENTIVIZED, "bonus");
        waitFor(() -> heard.contains("available bonus"));
        AdRequest request = manager.requestAd(new AdRequest(AdFormat.INCENTIVIZED, "bonus", activity));
        Intent wrapperIntent = started();
        assertEquals(FyberRewardedWrapperActivity.class.getName(), wrapperIntent.getComponent().getClassName());
        ActivityController<FyberRewardedWrapperActivity> wrapper = Robolectric.buildActivity(FyberRewardedWrapperActivity.class, wrapperIntent).setup();
        // The wrapper starts the video for a result.
        Intent videoIntent = shadowOf(wrapper.get()).getNextStartedActivityForResult().intent;
        InterstitialActivity video = Robolectric.buildActivity(InterstitialActivity.class, videoIntent).setup().get();
        // Three seconds on the main looper let the video run out and finish itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(video.isFinishing());
        // Robolectric does not return results between built activities, so the video's result code
        // is handed to the wrapper here.
        shadowOf(wrapper.get()).receiveResult(videoIntent, shadowOf(video).getResultCode(), null);
        waitFor(() -> heard.contains("hide"));
        assertEquals(List.of("available bonus", "show", "hide"), heard);
        // The wrapper finishes once it has the result, after the hide label.
        assertTrue(wrapper.get().isFinishing());
        assertTrue(rewarded(request));
    }

    @Test
    public void fyberOpensItsRewardedVideoFromTheRequestsActivityWhenTheSdkStartedWithTheApplication() throws Exception {
        System.setProperty(ConfigProvider.BASE_URL, SERVER + "fyber/");
        keptExpiry(EXPIRY);
        MediationManager manager = MediationManager.getInstance();
        // Initialised with the Application and without waiting for the config; the fetch below
        // waits for availability instead.
        manager.init(activity.getApplication());
        manager.setListener(AdFormat.INCENTIVIZED, listener);
        manager.fetch(AdFormat.INCENTIVIZED, "bonus");
        waitFor(() -> heard.contains("available bonus"));
        manager.requestAd(new AdRequest(AdFormat.INCENTIVIZED, "bonus", activity));
        // The wrapper is started from the request's activity, since only that activity's started
        // intents are read.
        assertEquals(FyberRewardedWrapperActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void fyberOpensItsOfferWallThroughTheWrapperWhoseCloseIsHeardAndWithoutOffersTheFetchFails() throws Exception {
        keptExpiry(EXPIRY);
        MediationManager manager = start();
        manager.setListener(AdFormat.OFFERWALL, listener);
        // A static switch on the requester class makes its request find no offers.
        com.fyber.requesters.InterstitialRequester.fill = false;
        try {
            manager.fetch(AdFormat.OFFERWALL, "wall");
            waitFor(() -> heard.contains("fetch failed wall"));
        } finally {
            // Restored in finally so that later tests see offers even if this wait fails.
            com.fyber.requesters.InterstitialRequester.fill = true;
        }
        manager.fetch(AdFormat.OFFERWALL, "wall");
        waitFor(() -> heard.contains("available wall"));
        manager.requestAd(new AdRequest(AdFormat.OFFERWALL, "wall", activity));
        Intent wrapperIntent = started();
        assertEquals(FyberOfferWallWrapperActivity.class.getName(), wrapperIntent.getComponent().getClassName());
        ActivityController<FyberOfferWallWrapperActivity> wrapper = Robolectric.buildActivity(FyberOfferWallWrapperActivity.class, wrapperIntent).setup();
        Intent wallIntent = shadowOf(wrapper.get()).getNextStartedActivityForResult().intent;
        InterstitialActivity wall = Robolectric.buildActivity(InterstitialActivity.class, wallIntent).setup().get();
        LinearLayout screen = (LinearLayout) ((ViewGroup) wall.findViewById(android.R.id.content)).getChildAt(0);
        // Child 1 closes the wall; its result is then handed to the wrapper by hand.
        screen.getChildAt(1).performClick();
        shadowOf(wrapper.get()).receiveResult(wallIntent, shadowOf(wall).getResultCode(), null);
        waitFor(() -> heard.contains("hide"));
        // The failed fetch comes first, then the second fetch, the show and the close, in that
        // order.
        assertEquals(List.of("fetch failed wall", "available wall", "show", "hide"), heard);
        assertTrue(wrapper.get().isFinishing());
    }

    @Test
    public void unityAdsRewardsAVideoWatchedToItsEnd() throws Exception {
        System.setProperty(ConfigProvider.BASE_URL, SERVER + "video/");
        keptExpiry(EXPIRY);
        MediationManager manager = start();
        AdRequest request = manager.requestAd(new AdRequest(AdFormat.INCENTIVIZED, "bonus", activity));
        waitFor(() -> ad() != null);
        assertEquals("Video ad", text(ad()));
        // Lets the video play out by itself, as in the other watched-video tests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> events().containsAll(List.of("unityads show", "unityads incentivized_result_complete", "unityads dismiss")));
        assertNull(ad());
        assertTrue(rewarded(request));
    }

    @Test
    public void vungleShowsAVideoThatCanBeClosedEarly() throws Exception {
        System.setProperty(ConfigProvider.BASE_URL, SERVER + "video/");
        keptExpiry(EXPIRY);
        MediationManager manager = start();
        manager.setListener(AdFormat.VIDEO, listener);
        manager.fetch(AdFormat.VIDEO, "level");
        waitFor(() -> heard.contains("available level"));
        AdRequest request = manager.requestAd(new AdRequest(AdFormat.VIDEO, "level", activity));
        waitFor(() -> ad() != null && heard.contains("show"));
        // Closed early: hide follows, and the shown future holds false.
        ad().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> heard.contains("hide"));
        assertEquals(List.of("available level", "show", "hide"), heard);
        waitFor(() -> events().containsAll(List.of("vungle show", "vungle dismiss")));
        assertFalse(rewarded(request));
    }

    @Test
    public void appLovinRewardsAVideoWatchedToItsEndAndNotOneClosedEarly() throws Exception {
        System.setProperty(ConfigProvider.BASE_URL, SERVER + "applovin/");
        keptExpiry(EXPIRY);
        MediationManager manager = start();
        AdRequest watched = manager.requestAd(new AdRequest(AdFormat.INCENTIVIZED, "bonus", activity));
        waitFor(() -> ad() != null);
        assertEquals("Video ad", text(ad()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> events().contains("applovin dismiss"));
        assertNull(ad());
        assertTrue(rewarded(watched));

        AdRequest closed = manager.requestAd(new AdRequest(AdFormat.INCENTIVIZED, "bonus", activity));
        waitFor(() -> ad() != null);
        // Closed early; rewarded waits on the shown future without further idling.
        ad().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(rewarded(closed));
        waitFor(() -> events().containsAll(List.of("applovin available", "applovin show", "applovin incentivized_result_complete",
                "applovin incentivized_result_incomplete")));
        // The complete event must be reported once, for the watched play only.
        assertEquals(1, events().stream().filter(event -> event.equals("applovin incentivized_result_complete")).count());
    }

    @Test
    public void facebookShowsItsInterstitialAndReportsItsClick() throws Exception {
        fetchAndShow("facebook/");
        waitFor(() -> ad() != null && heard.contains("show"));
        assertEquals("Ad", text(ad()));
        // The neutral button gives the click, and the close follows it.
        ad().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        waitFor(() -> heard.contains("hide") && heard.contains("click level"));
        assertEquals(List.of("available level", "show"), heard.subList(0, 2));
        waitFor(() -> events().containsAll(List.of("facebook available", "facebook show", "facebook click", "facebook dismiss")));
    }

    @Test
    public void facebookDoesNotRewardAVideoClosedEarly() throws Exception {
        System.setProperty(ConfigProvider.BASE_URL, SERVER + "facebook/");
        keptExpiry(EXPIRY);
        MediationManager manager = start();
        AdRequest request = manager.requestAd(new AdRequest(AdFormat.INCENTIVIZED, "bonus", activity));
        waitFor(() -> ad() != null);
        assertEquals("Video ad", text(ad()));
        // The positive button closes the video early; no complete event may follow.
        ad().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(rewarded(request));
        waitFor(() -> events().containsAll(List.of("facebook show", "facebook incentivized_result_incomplete", "facebook dismiss")));
        assertFalse(events().contains("facebook incentivized_result_complete"));
    }
}
