/*
 * Drives the launch activity through Robolectric the way a user would, then checks what the screen
 * shows. Helpers flatten the visible text of a view tree into an ordered list, and startApp builds
 * the activity and waits until the home index and the tag menu have loaded. Each test then clicks
 * real views and inspects the started intents, the action bar title, toasts and the site server's
 * recorded or blocked requests. The other screen tests reuse shownTexts, screen and startApp.
 */
package com.brabevik.imanga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen, started and used the way a user does. */
public class MainScreenTest extends SiteTestBase {

    /**
     * Collects texts depth-first in child order, so the list follows the layout. A hidden view is
     * skipped together with its whole subtree, because isShown is false when the view or any
     * ancestor is not visible. Subclasses of TextView, such as buttons, contribute their text too.
     */
    static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<String>();
        if (view.isShown() && view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view.isShown() && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    static List<String> screen(Activity activity) {
        // Starting at the decor view takes in every view of the window, not only the content
        // layout, so texts outside the content view, such as the platform action bar's, count as
        // shown.
        return shownTexts(activity.getWindow().getDecorView());
    }

    static EntranceAC startApp() throws Exception {
        EntranceAC activity = Robolectric.buildActivity(EntranceAC.class).setup().get();
        // Waits for a manga name from the home categories and a tag from the menu together, so
        // both the home index and the menu are filled before any test acts.
        waitFor(() -> screen(activity).contains("Moonlit Blade") && screen(activity).contains("Popular"));
        return activity;
    }

    @Test
    public void startShowsAppBarMenuWithTagsAndHomeCategories() throws Exception {
        EntranceAC activity = startApp();
        List<String> texts = screen(activity);
        assertEquals("Recommended", activity.getActionBar().getTitle());
        // The menu shows its fixed entries followed by the site's tags, here "Popular" and "New".
        assertTrue(texts.containsAll(List.of("Recommended", "My favorites", "History", "Downloads", "Local reading",
                "Popular", "New")));
        assertTrue(texts.containsAll(List.of("Hot", "Latest Updates", "Moonlit Blade", "Seventh Lantern")));
    }

    @Test
    public void categoryHeaderOpensAllMangasOfTheCategory() throws Exception {
        EntranceAC activity = startApp();
        activity.findViewById(R.id.rec_header_holder).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CatDetailAC.class.getName(), intent.getComponent().getClassName());
        CatDetailAC detail = Robolectric.buildActivity(CatDetailAC.class, intent).setup().get();
        waitFor(() -> screen(detail).contains("Paper Dragons"));
        assertEquals("Hot", detail.getActionBar().getTitle());
        assertEquals(4, detail.listView.getAdapter().getCount());
        assertTrue(screen(detail).containsAll(List.of("Moonlit Blade", "Paper Dragons", "Harbor Lights")));
    }

    @Test
    public void menuTagShowsItsMangasAndTheEndOfTheListLoadsTheNextPage() throws Exception {
        EntranceAC activity = startApp();
        ListView menu = (ListView) activity.findViewById(R.id.lvRecommendList);
        // The first tag row sits right after the menu's fixed entries, so
        // MenuFragment.defaultCount as the position picks the first tag, which the test then
        // expects to be "Popular".
        menu.performItemClick(null, MenuFragment.defaultCount, MenuFragment.defaultCount);
        // Waiting for "Hot" to disappear proves the home categories were replaced by the tag's
        // grid, not merely joined by it.
        waitFor(() -> screen(activity).contains("Seventh Lantern") && !screen(activity).contains("Hot"));
        assertEquals("Popular", activity.getActionBar().getTitle());
        GridView list = (GridView) activity.findViewById(R.id.grid_view);
        assertEquals(4, list.getAdapter().getCount());
        // Four grid items and a request for page 2 show that filling the grid reached the end of
        // the list and fetched the next page.
        assertTrue(site.SiteServer.requests().contains("http://manga-site.example/s/mangasite/t/popular-2.gz"));
    }

    @Test
    public void settingsDialogHasEightEntriesAndFeedbackMailsTheDeviceInfo() throws Exception {
        EntranceAC activity = startApp();
        activity.findViewById(R.id.settingsButton).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        ListView entries = dialog.getListView();
        assertEquals(8, entries.getAdapter().getCount());
        // Row 6 is the seventh of the eight entries.
        assertEquals("Feedback", entries.getAdapter().getItem(6).toString());
        shadowOf(entries).performItemClick(6);
        // The app starts a chooser that wraps the mail intent, so the mail is read back from
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:help@reader.example", mail.getDataString());
        // The mail body ends with the device, the OS release and the app version, each followed by
        // a slash.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).endsWith("/" + Build.DEVICE + "/" + Build.VERSION.RELEASE + "/1.0/"));
    }

    @Test
    public void aHomeIndexThatCannotBeFetchedHidesTheLoadingBarAndTheCachedIndexStillShows() throws Exception {
        // The first run loads the home index and stores it; it is fully destroyed before the
        // block, so the second run can show categories only from what the first run kept.
        ActivityController<EntranceAC> first = Robolectric.buildActivity(EntranceAC.class).setup();
        waitFor(() -> screen(first.get()).contains("Moonlit Blade"));
        first.pause().stop().destroy();
        site.SiteServer.block("http://manga-site.example/s/mangasite/home.gz");

        EntranceAC activity = Robolectric.buildActivity(EntranceAC.class).setup().get();
        String fail = activity.getString(R.string.indexNetworkFail);
        // The toast is posted after the failed fetch, so the test waits for it instead of checking
        // straight away.
        waitFor(() -> fail.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(fail, ShadowToast.getTextOfLatestToast());
        // After the failure the loading bar must be GONE rather than left spinning over the cached
        // categories.
        assertEquals(View.GONE, activity.findViewById(R.id.loadingBar).getVisibility());
        assertTrue(screen(activity).containsAll(List.of("Hot", "Moonlit Blade")));
    }
}
