/*
 * Robolectric tests of MediationTestActivity, read and driven through visible text. open() points
 * the config at SERVER plus a path, seeds a preference, starts the screen and waits for a row
 * marked "on". texts, row, tapRow, find, checkbox and ad() then locate rows, buttons, check boxes
 * and the showing dialog. The tests cover the network list and its detail pages, an interstitial
 * fetched and shown with its toasts, the toast when nothing fills, and an unchecked network kept
 * out of a later request and still unchecked when the screen opens again.
 */
package com.heyzap.sdk.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.heyzap.AdsTestBase;
import com.heyzap.ads.request.AdRequest;
import com.heyzap.common.concurrent.ConfigProvider;
import com.heyzap.internal.AdFormat;
import com.heyzap.mediation.MediationManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The SDK's test screen, opened as the start command opens it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MediationTestActivityTest extends AdsTestBase {

    /** Opens the screen with the config under SERVER + base, once the config has marked the networks. */
    MediationTestActivity open(String base) throws Exception {
        // Set before the activity is built, so the config the screen loads comes from this base;
        // the tests pass "" or "nofill/".
        System.setProperty(ConfigProvider.BASE_URL, SERVER + base);
        // commit() writes synchronously, so the value is stored before setup() runs the activity's
        // onCreate.
        activity.getSharedPreferences("com.heyzap.sdk.ads", Context.MODE_PRIVATE).edit().putLong("time_till_ads", 4102444800000L).commit();
        Intent start = new Intent(Intent.ACTION_MAIN).setClassName(activity, MediationTestActivity.class.getName());
        MediationTestActivity screen = Robolectric.buildActivity(MediationTestActivity.class, start).setup().get();
        waitFor(() -> texts(screen.contentLayout).contains("on"));
        return screen;
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<String>();
        // Only the view's own visibility is checked, so a visible child of a hidden parent is
        // still collected; a CheckBox is a TextView, so its label counts too. Pre-order, so a row
        // gives its name first.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    static ViewGroup row(MediationTestActivity screen, String name) {
        // ListView has child views only for rows it has laid out, so a row below the screen's
        // height is not found here; the test expecting all ten rows runs at h891dp.
        ListView list = (ListView) screen.contentLayout.getChildAt(0);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).get(0).equals(name)) return (ViewGroup) list.getChildAt(i);
        }
        throw new AssertionError("no row " + name);
    }

    static void tapRow(MediationTestActivity screen, String name) {
        ListView list = (ListView) screen.contentLayout.getChildAt(0);
        View row = row(screen, name);
        // The child index serves as the position, which equals the adapter position only while the
        // list shows its first row at the top.
        list.performItemClick(row, list.indexOfChild(row), 0);
    }

    static View find(View view, String text) {
        // Unlike texts, this ignores visibility and matches the whole text exactly.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    static CheckBox checkbox(ViewGroup row) {
        // Assumes the row's second child is a group holding the CheckBox as its own second child;
        // another row layout breaks these casts.
        return (CheckBox) ((ViewGroup) row.getChildAt(1)).getChildAt(1);
    }

    static AlertDialog ad() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    @Test
    @Config(qualifiers = "h891dp")
    public void theScreenListsTheNetworksInstalledByTheConfigAndANetworkTellsItsVersion() throws Exception {
        MediationTestActivity screen = open("");
        assertEquals(List.of("AdColony", "on", "AdMob", "on", "AppLovin", "on", "Exchange", "off", "Facebook", "on",
                "Fyber Exchange", "on", "Heyzap", "off", "MoPub", "on", "Unity Ads", "on", "Vungle", "on"), texts(screen.contentLayout));
        tapRow(screen, "Fyber Exchange");
        assertEquals(List.of("Fyber Exchange", "SDK installed", "SDK version: stand-in", "Test"), texts(screen.contentLayout));
        // Back returns to the list; the wait lets its rows be drawn again before the next tap.
        screen.onBackPressed();
        waitFor(() -> texts(screen.contentLayout).contains("Heyzap"));
        tapRow(screen, "Heyzap");
        assertEquals(List.of("Heyzap", "Not in the mediation config"), texts(screen.contentLayout));
    }

    /** The test page of the network, with its first ad unit chosen. */
    static void testPage(MediationTestActivity screen, String name) {
        tapRow(screen, name);
        find(screen.contentLayout, "Test").performClick();
    }

    @Test
    public void anInterstitialFetchedThenShownIsTheNetworksAdAndTheToastsSaySo() throws Exception {
        MediationTestActivity screen = open("");
        testPage(screen, "AdMob");
        assertEquals(List.of("AdMob", "Interstitial", "Incentivized", "Banner", "Native", "Fetch", "Show"), texts(screen.contentLayout));
        // The fetch has to report "Ad available" before Show is pressed.
        find(screen.contentLayout, "Fetch").performClick();
        waitFor(() -> "Ad available".equals(ShadowToast.getTextOfLatestToast()));
        find(screen.contentLayout, "Show").performClick();
        waitFor(() -> ad() != null);
        assertEquals("Ad", ((TextView) ad().findViewById(android.R.id.message)).getText().toString());
        ad().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Close Received".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> events().containsAll(List.of("admob show", "admob dismiss")));
    }

    @Test
    public void aNetworkWithoutFillShowsTheFailureToast() throws Exception {
        MediationTestActivity screen = open("nofill/");
        testPage(screen, "AdMob");
        find(screen.contentLayout, "Fetch").performClick();
        waitFor(() -> "no fill".equals(ShadowToast.getTextOfLatestToast()));
        // The latest toast already reads "no fill" from the fetch, so the count taken here lets
        // the wait below catch the new toast from Show.
        int toasts = ShadowToast.shownToastCount();
        find(screen.contentLayout, "Show").performClick();
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("no fill", ShadowToast.getTextOfLatestToast());
        assertNull(ad());
    }

    @Test
    @Config(qualifiers = "large")
    public void aNetworkDisabledOnTheScreenStaysOutOfTheWaterfallAlsoAfterARestart() throws Exception {
        MediationTestActivity screen = open("");
        // AdMob starts checked, so this click unchecks it, as the reopened screen later confirms.
        checkbox(row(screen, "AdMob")).performClick();
        // The request goes straight to MediationManager, not through the screen, so it shows what
        // the unchecked box does to the waterfall.
        MediationManager.getInstance().requestAd(new AdRequest(AdFormat.INTERSTITIAL, "level", activity));
        waitFor(() -> events().contains("mopub show"));
        // No AdMob event at all, so AdMob was not even fetched.
        assertFalse(events().stream().anyMatch(event -> event.startsWith("admob ")));

        screen.finish();
        // A second screen opened the same way must read the unchecked state back.
        MediationTestActivity again = open("");
        assertFalse(checkbox(row(again, "AdMob")).isChecked());
        assertTrue(checkbox(row(again, "MoPub")).isChecked());
    }
}
