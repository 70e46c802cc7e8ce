/*
 * Drives EntranceAC through Robolectric launches to check the rate prompt, the ads-free period
 * that sharing starts, and the Ad dialogs shown when a screen comes back to the front. Time is
 * faked by writing date_firstlaunch and adsfreeBeginTime straight into the apprater preferences
 * before a launch, so no test has to wait for days to pass. The helpers work as a chain:
 * secondLaunch gets the entrance config stored, leaveAndComeBack cycles the activity through
 * pause, stop, restart and resume, and adsShown reads back which Ad dialogs appeared. Flags such
 * as SharedApplication.currentSource and EntranceAC.isAdsFree are static and are read directly by
 * the assertions.
 */
package com.brabevik.imanga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The rate prompt, its ads-free days, and the MoPub interstitials that ActivityTracker shows. */
public class RateAndAdsTest extends SiteTestBase {

    /**
     * Mode 0 is Context.MODE_PRIVATE; the tests both seed and read their dates in this apprater
     * file.
     */
    static SharedPreferences rater() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0);
    }

    /** A first launch fetches the entrance config and keeps it; the next launch starts with it. */
    static ActivityController<EntranceAC> secondLaunch() throws Exception {
        ActivityController<EntranceAC> first = Robolectric.buildActivity(EntranceAC.class).setup();
        // The first launch counts as done only once getFullAd1 on the current source returns
        // sample-interstitial, so the config is in place before this controller is torn down.
        waitFor(() -> "sample-interstitial".equals(SharedApplication.currentSource.getFullAd1()));
        // Destroying the first activity before building the second makes the next setup a new
        // launch rather than a resume of the same one.
        first.pause().stop().destroy();
        ActivityController<EntranceAC> app = Robolectric.buildActivity(EntranceAC.class).setup();
        settle();
        return app;
    }

    /** The user leaves the app (home) and comes back to the screen. */
    static void leaveAndComeBack(ActivityController<EntranceAC> app) throws Exception {
        // Pause and stop come first, as leaving by home does; restart and resume then run the
        // return path, which is where interstitials are expected.
        app.pause().stop();
        app.restart().resume();
        settle();
    }

    static List<String> adsShown() {
        List<String> ads = new ArrayList<String>();
        // getShownDialogs keeps every dialog shown in the test, even dismissed ones, so the result
        // grows across calls; the pro check relies on this by expecting the same single entry as
        // before.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Only AlertDialogs titled Ad count; String.valueOf turns a null title into the text
            // null, so equals just fails on it instead of throwing.
            if (dialog instanceof AlertDialog && "Ad".equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle()))) {
                ads.add(shadowOf((AlertDialog) dialog).getMessage().toString());
            }
        }
        return ads;
    }

    @Test
    public void afterTheLaunchCountTheRatePromptShowsAndSharingGivesAdsFreeDays() throws Exception {
        // A single ResolveInfo for a text/plain ACTION_SEND gives the share chooser a target, so
        // the positive button has somewhere to send the text.
        ActivityInfo target = new ActivityInfo();
        target.packageName = "mail.app";
        target.name = "mail.app.Send";
        ResolveInfo share = new ResolveInfo();
        share.activityInfo = target;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), share);
        ActivityController<EntranceAC> first = Robolectric.buildActivity(EntranceAC.class).setup();
        waitFor(() -> "sample-interstitial".equals(SharedApplication.currentSource.getFullAd1()));
        // No dialog is shown on the first launch; the prompt appears only after the first-launch
        // date is pushed back.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        first.pause().stop().destroy();
        // Two days later.
        rater().edit().putLong("date_firstlaunch", System.currentTimeMillis() - 2 * 86400000L).commit();

        // With date_firstlaunch set back 2 * 86400000 ms, which is 48 hours, this launch shows the
        // prompt right after setup.
        ActivityController<EntranceAC> app = Robolectric.buildActivity(EntranceAC.class).setup();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Enjoying iManga?", shadowOf(prompt).getTitle().toString());
        assertEquals("Share: 1-30 days without ads", prompt.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // The positive button starts a chooser; its EXTRA_INTENT holds the ACTION_SEND whose
        // EXTRA_TEXT is the shared sentence.
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        Intent chooser = shadowOf(app.get()).getNextStartedActivity();
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("I read my manga with iManga.", sent.getStringExtra(Intent.EXTRA_TEXT));
        // Sharing alone turns on the static isAdsFree flag and stamps adsfreeBeginTime with a
        // nonzero time, the value the next test backdates.
        assertTrue(EntranceAC.isAdsFree);
        assertTrue(rater().getLong("adsfreeBeginTime", 0) > 0);

        // Two returns to the front during the ads-free period produce no Ad dialog, whereas
        // without it a return shows the config's interstitial.
        leaveAndComeBack(app);
        leaveAndComeBack(app);
        assertEquals(List.of(), adsShown());
    }

    @Test
    public void rateNowEndsThePromptsTheReviewEntryOpensTheStoreAndAdsFreeDaysEndAfterThirty() throws Exception {
        // adsfreeBeginTime 31 days back, one day past thirty, must leave isAdsFree false on
        // launch, while date_firstlaunch two days back still brings up the prompt.
        rater().edit().putLong("date_firstlaunch", System.currentTimeMillis() - 2 * 86400000L)
                .putLong("adsfreeBeginTime", System.currentTimeMillis() - 31 * 86400000L).commit();
        EntranceAC app = Robolectric.buildActivity(EntranceAC.class).setup().get();
        assertFalse(EntranceAC.isAdsFree);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Rate it now", prompt.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        // After the negative button, a further launch must show no new dialog, which assertSame
        // checks by finding the old prompt still the latest.
        prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle();
        Robolectric.buildActivity(EntranceAC.class).setup();
        assertSame(prompt, ShadowAlertDialog.getLatestAlertDialog());

        // Position 4 in the settings dialog's list is the review entry; it starts a view intent
        // for the store page of com.brabevik.imanga.
        app.findViewById(R.id.settingsButton).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog().getListView()).performItemClick(4);
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals("market://details?id=com.brabevik.imanga", store.getDataString());
    }

    @Test
    public void comingBackToAScreenShowsTheConfigsInterstitialButNoneForPro() throws Exception {
        // Starting from the second launch means the stored config is there from the first resume.
        ActivityController<EntranceAC> app = secondLaunch();
        leaveAndComeBack(app);
        assertEquals(List.of("sample-interstitial"), adsShown());
        // Dismissing the ad keeps it in the shown-dialog list, so the later assertion still sees
        // exactly this one entry.
        ShadowDialog.getLatestDialog().dismiss();

        // Setting isProVersion in the default preferences, with no relaunch, is enough to stop any
        // new interstitial on the next two returns.
        PreferenceManager.getDefaultSharedPreferences(app.get()).edit().putBoolean("isProVersion", true).commit();
        leaveAndComeBack(app);
        leaveAndComeBack(app);
        assertEquals(List.of("sample-interstitial"), adsShown());
    }
}
