/*
 * Gives each ad test a fresh SDK state. Before each test, the MediationManager singleton is
 * cleared by reflection, AdConfig.context is reset, the server log is emptied and a new activity
 * is built, so getInstance() makes a new manager. start() points the config loader at a path under
 * SERVER through a system property, seeds a stored preference, initialises the manager and waits
 * until its config future is done. Helpers read reported events and query parameters back from the
 * server's request log, and waitFor fails the test if its condition never holds.
 */
package com.heyzap;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.heyzap.common.concurrent.ConfigProvider;
import com.heyzap.house.AdConfig;
import com.heyzap.mediation.MediationManager;
import com.heyzap.sdk.ads.AdCallback;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;

import site.SiteServer;

/** A new process for each test, with the SDK started as an app starts it, against the stand-in server. */
public abstract class AdsTestBase {
    public static final String SERVER = "http://med.heyzap.example/";

    /**
     * Synchronized because the SDK's callbacks can run on its own threads while the test thread
     * reads the list.
     */
    protected final List<String> heard = Collections.synchronizedList(new ArrayList<String>());
    protected final AdCallback listener = new AdCallback() {
        public void onAdShown() { heard.add("show"); }
        public void onAdClosed() { heard.add("hide"); }
        public void onAdError(String tag) { heard.add("error " + tag); }
        public void onAdFetched(String tag) { heard.add("fetched " + tag); }
        public void onAdClicked(String tag) { heard.add("fetch failed " + tag); }
        public void onAdShowError(String tag) { heard.add("show error " + tag); }
        public void onAdLeftApp(String tag) { heard.add("click " + tag); }
        public void onAdDismissed(String tag) { heard.add("available " + tag); }
    };
    protected Activity activity;

    @BeforeClass
    public static void startServer() {
        SiteServer.start();
    }

    @Before
    public void newProcess() throws Exception {
        // The singleton field is private, so reflection sets it to null; otherwise a manager from
        // an earlier test would be reused.
        Field instance = MediationManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        AdConfig.context = null;
        SiteServer.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Starts the SDK with the config under SERVER + base, with the ads expiry an earlier start kept. */
    protected MediationManager start(String base) throws Exception {
        // Set before getInstance and init, so the config is fetched from this test's path.
        System.setProperty(ConfigProvider.BASE_URL, SERVER + base);
        // commit() writes synchronously, so the value is stored before init reads the preferences.
        activity.getSharedPreferences("com.heyzap.sdk.ads", Context.MODE_PRIVATE).edit().putLong("time_till_ads", 4102444800000L).commit();
        MediationManager manager = MediationManager.getInstance();
        manager.init(activity);
        // isDone also holds for a future that failed, so the wait ends whether the config loaded
        // or not.
        waitFor(() -> manager.getMediator().getConfigFuture().isDone());
        return manager;
    }

    /** "network event" of each event reported to the server. */
    protected static List<String> events() {
        List<String> events = new ArrayList<String>();
        for (String url : SiteServer.requests()) {
            // Only event reports count, each turned into "network event"; for example
            // ".../mediate/event?network=x&event=show" gives "x show".
            if (url.contains("/mediate/event?")) {
                events.add(param(url, "network") + " " + param(url, "event"));
            }
        }
        return events;
    }

    protected static String param(String url, String name) {
        // Splits the query after the first '?'. The "=" in the prefix keeps a name from matching a
        // longer one, and a missing parameter gives "".
        for (String pair : url.substring(url.indexOf('?') + 1).split("&")) {
            if (pair.startsWith(name + "=")) return pair.substring(name.length() + 1);
        }
        return "";
    }

    /** The activity the SDK started from the app's activity. */
    protected Intent started() throws Exception {
        // peek leaves the intent in place, so the get below can take it once it is there.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Lets the SDK's threads and the main looper run until the condition holds (at most 10 s). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Unlike the app tests' waitFor, this one fails the test when ten seconds pass without the
        // condition holding.
        assertTrue("waited in vain", condition.call());
    }
}
