/*
 * Drives an interstitial end to end through MoPubInterstitial, recording each listener callback as
 * a string in events so that tests compare the whole sequence. The static switches fill and error
 * on com.fyber.requesters.InterstitialRequester choose the outcome. fillAgain restores them after
 * each test so that one test's setting cannot carry into the next.
 */
package com.brabevik.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabevik.imanga.SiteTestBase;
import com.fyber.ads.interstitials.InterstitialActivity;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** FyberInterstitial as MoPub loads it: by class name from the ad unit's config, through the Fyber stand-in. */
public class FyberInterstitialTest extends SiteTestBase {
    final List<String> events = new ArrayList<String>();

    @After
    public void fillAgain() {
        com.fyber.requesters.InterstitialRequester.fill = true;
        com.fyber.requesters.InterstitialRequester.error = null;
    }

    MoPubInterstitial load(Activity host) throws Exception {
        MoPubInterstitial interstitial = new MoPubInterstitial(host, "fyber-interstitial");
        interstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
            public void onInterstitialLoaded(MoPubInterstitial interstitial) { events.add("loaded"); }
            public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode code) { events.add("failed " + code); }
            public void onInterstitialShown(MoPubInterstitial interstitial) { events.add("shown"); }
            public void onInterstitialClicked(MoPubInterstitial interstitial) { events.add("clicked"); }
            public void onInterstitialDismissed(MoPubInterstitial interstitial) { events.add("dismissed"); }
        });
        interstitial.load();
        // Waiting for any first event covers both outcomes, loaded and failed. The tests can
        // therefore assert as soon as load returns.
        waitFor(() -> !events.isEmpty());
        return interstitial;
    }

    @Test
    public void fillShowsTheAdAndReportsShownAndClosedToMoPub() throws Exception {
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        MoPubInterstitial interstitial = load(host.get());
        assertTrue(interstitial.show());
        ShadowActivity.IntentForResult started = shadowOf(host.get()).getNextStartedActivityForResult();
        // The ad screen is started for a result from the host activity, with request code 8792.
        assertEquals(8792, started.requestCode);
        // The host is paused before the ad activity is built and resumed only after the close. The
        // dismissed event is expected only after that resume.
        host.pause();
        InterstitialActivity ad = Robolectric.buildActivity(InterstitialActivity.class, started.intent).setup().get();
        // The ad's layout is the first child of the content frame. Its child 0 shows the text "Ad"
        // and its child 1 closes the ad when clicked.
        LinearLayout screen = (LinearLayout) ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Ad", ((TextView) screen.getChildAt(0)).getText().toString());
        assertEquals(List.of("loaded", "shown"), events);
        screen.getChildAt(1).performClick();
        assertTrue(ad.isFinishing());
        host.resume();
        // dismissed appears only after the host resumes, so the full order loaded, shown,
        // dismissed is checked.
        assertEquals(List.of("loaded", "shown", "dismissed"), events);
    }

    @Test
    public void noFillReportsTheFailureToMoPub() throws Exception {
        com.fyber.requesters.InterstitialRequester.fill = false;
        MoPubInterstitial interstitial = load(Robolectric.buildActivity(Activity.class).setup().get());
        // No fill maps to NETWORK_NO_FILL. With nothing loaded, isReady and show both return
        // false.
        assertEquals(List.of("failed NETWORK_NO_FILL"), events);
        assertFalse(interstitial.isReady());
        assertFalse(interstitial.show());
    }

    @Test
    public void aRequestErrorReportsTheFailureToMoPub() throws Exception {
        com.fyber.requesters.InterstitialRequester.error = "connection lost";
        MoPubInterstitial interstitial = load(Robolectric.buildActivity(Activity.class).setup().get());
        // A request error maps to NETWORK_INVALID_STATE, a different code from no fill.
        assertEquals(List.of("failed NETWORK_INVALID_STATE"), events);
        assertFalse(interstitial.show());
    }
}
