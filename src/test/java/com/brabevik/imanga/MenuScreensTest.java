/*
 * Exercises the favorites, history and search screens through the launch activity and the search
 * activity, reusing the launch, tap and detail helpers of the other screen tests. The favorites
 * and history stores are process-wide, so every test begins by clearing them; tests then fill them
 * through the detail screen or directly and read back what the grid, list or result list shows.
 * settle and waitFor from the base class run queued work before each check. The favorites tests
 * also send raw touch events to drag a cover, and they cover sorting, a restart, delete mode and
 * pull-to-refresh.
 */
package com.brabevik.imanga;

import static com.brabevik.imanga.DetailTest.app;
import static com.brabevik.imanga.DetailTest.clickText;
import static com.brabevik.imanga.DetailTest.menuItem;
import static com.brabevik.imanga.DetailTest.openDetail;
import static com.brabevik.imanga.DetailTest.tapItem;
import static com.brabevik.imanga.MainScreenTest.screen;
import static com.brabevik.imanga.MainScreenTest.shownTexts;
import static com.brabevik.imanga.MainScreenTest.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SearchView;

import com.brabevik.library.Favorite;
import com.brabevik.library.FavoriteStore;
import com.brabevik.library.HistoryEntry;
import com.brabevik.library.HistoryStore;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Favorites, history and search, opened from the menu and the app bar as a user opens them. */
public class MenuScreensTest extends SiteTestBase {

    /**
     * Both stores are static and outlive a test, so without clearing them one test's favorites and
     * history would appear in the next.
     */
    @Before
    public void emptyStores() {
        FavoriteStore.getItems().clear();
        HistoryStore.getEntries().clear();
    }

    static void openMenuRow(EntranceAC activity, int row) throws Exception {
        ListView menu = (ListView) activity.findViewById(R.id.lvRecommendList);
        // Row 1 opens the favorites and row 2 the history, as the tests below assert; settle lets
        // the new fragment be made and laid out.
        menu.performItemClick(null, row, row);
        settle();
    }

    /** The manga names the favorites grid shows, in its order. */
    static List<String> favorites(EntranceAC activity) throws Exception {
        // Settles first so the grid has laid out its cells before they are read.
        settle();
        FavoriteFragment fragment = (FavoriteFragment) activity.content;
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < fragment.recyclerView.getChildCount(); i++) {
            // The second shown text of each cell is taken as the manga name. Only laid-out
            // children are read, so cells outside the visible grid are not listed.
            names.add(shownTexts(fragment.recyclerView.getChildAt(i)).get(1));
        }
        return names;
    }

    static View cover(EntranceAC activity, int position) {
        // The position is a child index among the laid-out cells, which matches the adapter
        // position only while the grid is not scrolled.
        return ((FavoriteFragment) activity.content).recyclerView.getChildAt(position).findViewById(R.id.coverImage);
    }

    /**
     * Sends one MotionEvent to view, aimed at the centre of at, by turning at's window location
     * into view-local coordinates. Example: at at window (300, 400), sized 100 by 150, inside a
     * view at (0, 200) gives an event at (350, 275).
     */
    static void touch(View view, int action, View at) {
        int[] where = new int[2];
        at.getLocationInWindow(where);
        int[] origin = new int[2];
        view.getLocationInWindow(origin);
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action,
                where[0] - origin[0] + at.getWidth() / 2f, where[1] - origin[1] + at.getHeight() / 2f, 0);
        // The event goes to the parent grid, not to the cover, so the grid's own touch handling
        // sees the whole gesture.
        view.dispatchTouchEvent(event);
    }

    static void confirm() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Fails with a NullPointerException when no dialog has been shown yet.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    static MenuItem sortItem(EntranceAC activity, String title) {
        // The sort entries live in the submenu of the "More" item; an unknown title fails the test
        // with an AssertionError naming it.
        MenuItem more = menuItem(activity, "More");
        for (int i = 0; i < more.getSubMenu().size(); i++) {
            if (title.contentEquals(more.getSubMenu().getItem(i).getTitle())) {
                return more.getSubMenu().getItem(i);
            }
        }
        throw new AssertionError(title);
    }

    @Test
    public void favoritesFromTheDetailSortDragAcrossARestartAndDeleteTwo() throws Exception {
        ActivityController<EntranceAC> controller = Robolectric.buildActivity(EntranceAC.class).setup();
        EntranceAC home = controller.get();
        waitFor(() -> screen(home).contains("Harbor Lights"));
        for (String name : List.of("Moonlit Blade", "Paper Dragons", "Harbor Lights")) {
            // Each name is tapped in the home grid, its detail is built from the started intent
            // and its favorite button clicked, so the favorites are added in this order.
            tapItem((AdapterView<?>) home.findViewById(R.id.grid_view), name);
            openDetail(shadowOf(home).getNextStartedActivity(), name).favoriteButton.performClick();
        }
        openMenuRow(home, 1);
        // Without a chosen sort, favorites appear in the order they were added.
        assertEquals(List.of("Moonlit Blade", "Paper Dragons", "Harbor Lights"), favorites(home));

        home.onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL, sortItem(home, "By name"));
        // "By name" sorts alphabetically.
        assertEquals(List.of("Harbor Lights", "Moonlit Blade", "Paper Dragons"), favorites(home));

        // Custom order: a long press on Paper Dragons, then it is dragged onto Harbor Lights.
        home.onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL, sortItem(home, "Custom order"));
        View grid = ((FavoriteFragment) home.content).recyclerView;
        // After the name sort, cell 2 is Paper Dragons and cell 0 is Harbor Lights.
        View first = cover(home, 2), last = cover(home, 0);
        touch(grid, MotionEvent.ACTION_DOWN, first);
        // Advancing the main looper 900 ms while the finger is down lets the long press fire and
        // pick up the cover before the moves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        touch(grid, MotionEvent.ACTION_MOVE, last);
        touch(grid, MotionEvent.ACTION_MOVE, last);
        touch(grid, MotionEvent.ACTION_UP, last);
        // Dropping the last cover onto the first moves Paper Dragons to the front and shifts the
        // others one place down.
        assertEquals(List.of("Paper Dragons", "Harbor Lights", "Moonlit Blade"), favorites(home));

        // A restart keeps that order.
        controller.pause().stop().destroy();
        settle();
        // The in-memory store is cleared after the activity is destroyed, so the order seen after
        // the restart must come from what was persisted and read back on startup.
        FavoriteStore.getItems().clear();
        EntranceAC again = startApp();
        openMenuRow(again, 1);
        assertEquals(List.of("Paper Dragons", "Harbor Lights", "Moonlit Blade"), favorites(again));

        // In the delete mode a tapped cover is removed once confirmed.
        cover(again, 0).performLongClick();
        cover(again, 0).performClick();
        confirm();
        settle();
        // After the first delete Harbor Lights is cell 0 and Moonlit Blade cell 1, so tapping cell
        // 1 removes Moonlit Blade and leaves Harbor Lights alone.
        cover(again, 1).performClick();
        confirm();
        assertEquals(List.of("Harbor Lights"), favorites(again));
        assertEquals(1, FavoriteStore.getItems().size());
    }

    @Test
    public void favoritesLeftBeforeTheirHintIsDueGiveWayToTheHistory() throws Exception {
        EntranceAC home = startApp();
        // The favorites' first hint is due 500 ms after their grid is made; the history replaces them before.
        ((ListView) home.findViewById(R.id.lvRecommendList)).performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.content instanceof FavoriteFragment);
        openMenuRow(home, 2);
        settle();
        assertTrue(home.content instanceof HistoryFragment);
        assertEquals("History", home.getActionBar().getTitle());
    }

    @Test
    public void pullToRefreshMarksTheFavoriteWithANewChapter() throws Exception {
        EntranceAC home = startApp();
        waitFor(() -> SharedApplication.getComicDao().count() > 0);
        FavoriteStore.add(new Favorite("Moonlit Blade", "", "", "Chapter 3", "http://manga-site.example/s/mangasite/m/1.gz",
                "Aki Tan", "", true, "mangasite"));
        FavoriteStore.add(new Favorite("Seventh Lantern", "", "", "Chapter 2", "http://manga-site.example/s/mangasite/m/5.gz",
                "Lea Moss", "", true, "mangasite"));
        openMenuRow(home, 1);
        FavoriteFragment fragment = (FavoriteFragment) home.content;
        // The refresh flag is set by hand and the listener called directly, as a pull gesture
        // would do.
        fragment.swipeRefresh.setRefreshing(true);
        new FavoriteRefreshListener(fragment).onRefresh();
        waitFor(() -> screen(home).contains("new"));

        // Seventh Lantern was stored at "Chapter 2" while the site now shows "Chapter 3", so only
        // it is pinned; Moonlit Blade was stored at its current chapter and stays unpinned.
        assertTrue(FavoriteStore.findItem("Seventh Lantern", "mangasite").isPinned());
        assertFalse(FavoriteStore.findItem("Moonlit Blade", "mangasite").isPinned());
        // The updated manga shows its new chapter and the badge.
        int lantern = favorites(home).indexOf("Seventh Lantern");
        assertTrue(shownTexts(fragment.recyclerView.getChildAt(lantern)).containsAll(List.of("Chapter 3", "new")));
        // With exactly two favorites, 1 - lantern is the index of the other cell.
        assertFalse(shownTexts(fragment.recyclerView.getChildAt(1 - lantern)).contains("new"));
    }

    static HistoryEntry read(String name, String link, String chapter, long time) {
        // Only the name, link, read chapter and time vary between entries; the time decides the
        // history's order.
        return new HistoryEntry(name, "", "", "Chapter 3", link, "Aki Tan", "", true, "mangasite", chapter, 1, 3, time);
    }

    @Test
    public void historyListsTheMangaReadNewestFirstOpensToContinueAndDeletesTheChosen() throws Exception {
        HistoryStore.putEntry(read("Paper Dragons", "http://manga-site.example/s/mangasite/m/2.gz", "Chapter 1", 1000L));
        HistoryStore.putEntry(read("Moonlit Blade", "http://manga-site.example/s/mangasite/m/1.gz", "Chapter 2", 2000L));
        HistoryStore.putEntry(read("Iron Garden", "http://manga-site.example/s/mangasite/m/4.gz", "Chapter 1", 3000L));
        EntranceAC home = startApp();
        openMenuRow(home, 2);
        HistoryFragment history = (HistoryFragment) home.content;
        assertEquals("History", home.getActionBar().getTitle());
        List<String> shown = screen(home);
        // The times 3000, 2000 and 1000 put Iron Garden first and Paper Dragons last, newest
        // first.
        assertTrue(shown.indexOf("Iron Garden") < shown.indexOf("Moonlit Blade"));
        assertTrue(shown.indexOf("Moonlit Blade") < shown.indexOf("Paper Dragons"));
        assertTrue(shown.contains("Read: Chapter 2"));

        tapItem(history.listView, "Moonlit Blade");
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(ManhuaDetailAC.class.getName(), open.getComponent().getClassName());
        assertEquals("http://manga-site.example/s/mangasite/m/1.gz", open.getStringExtra("mJLink"));
        // Opening from the history asks the detail screen to continue reading instead of starting
        // over.
        assertTrue(open.getBooleanExtra("isContinueRead", false));

        // The listener is called directly with a null view; the later taps on both names leave
        // only Moonlit Blade, so this call just enters the selection mode.
        history.listView.getOnItemLongClickListener().onItemLongClick(history.listView, null, 0, 0);
        tapItem(history.listView, "Iron Garden");
        tapItem(history.listView, "Paper Dragons");
        clickText(home.getWindow().getDecorView(), "Delete");
        waitFor(() -> HistoryStore.getEntries().size() == 1);
        assertEquals("Moonlit Blade", HistoryStore.getEntries().get(0).getTitle());
        assertFalse(screen(home).contains("Iron Garden"));
    }

    static SearchAc openSearch() throws Exception {
        EntranceAC home = startApp();
        waitFor(() -> SharedApplication.getComicDao().count() > 0);
        // primaryMenuItem is the app bar item that starts the search activity; the search is built
        // from the intent it started.
        home.onOptionsItemSelected(home.primaryMenuItem);
        Intent intent = shadowOf(home).getNextStartedActivity();
        SearchAc search = Robolectric.buildActivity(SearchAc.class, intent).setup().get();
        settle();
        return search;
    }

    static List<String> results(SearchAc search) throws Exception {
        settle();
        List<String> names = new ArrayList<String>();
        // Reads the activity's result list rather than the screen, so results scrolled out of view
        // are listed too.
        for (int i = 0; i < search.comics.size(); i++) {
            names.add(search.comics.get(i).getName());
        }
        return names;
    }

    @Test
    public void searchByNameAndByAuthorATagOfTheCloudAndTheHistoryWithItsClearing() throws Exception {
        SearchAc search = openSearch();
        // Submitting runs the search and also records the keyword in the search history.
        search.searchView.setQuery("blade", true);
        assertEquals(List.of("Moonlit Blade"), results(search));
        assertTrue(screen(search).containsAll(List.of("Search results: 1", "Moonlit Blade", "Aki Tan")));
        tapItem(search.listView, "Moonlit Blade");
        assertEquals("http://manga-site.example/s/mangasite/m/1.gz",
                shadowOf(search).getNextStartedActivity().getStringExtra("mJLink"));

        clickText(search.getWindow().getDecorView(), "By author");
        search.searchView.setQuery("aki", true);
        // In author mode "aki" matches both mangas by that author, in the order the search returns
        // them.
        assertEquals(List.of("Moonlit Blade", "Iron Garden"), results(search));

        // Emptying the search field brings the tags back; a tag of the cloud is searched as it is.
        search.searchView.setQuery("", false);
        String tag = SearchAc.tagList.get(0);
        clickText(search.tagLayout, tag);
        settle();
        assertEquals(tag, search.keyword);

        // Both submitted keywords and the tapped tag are kept in the history.
        assertTrue(search.searchHistory.containsAll(List.of("blade", "aki", tag)));
        search.searchView.setQuery("", false);
        settle();
        assertTrue(screen(search).containsAll(List.of("blade", "aki", tag)));
        clickText(search.getWindow().getDecorView(), "Clear");
        assertTrue(search.searchHistory.isEmpty());
        // Clearing also empties the set persisted under "searchHisSet" in the default preferences,
        // not only the in-memory list.
        assertTrue(android.preference.PreferenceManager.getDefaultSharedPreferences(app())
                .getStringSet("searchHisSet", null).isEmpty());
    }

    @Test
    public void aSearchWithNoMatchShowsNoResultsAndBeforeTheImportTheDatabaseStatus() throws Exception {
        SearchAc search = openSearch();
        search.searchView.setQuery("zzz", true);
        settle();
        assertTrue(results(search).isEmpty());
        assertTrue(screen(search).contains("Search results: 0"));

        // This is the broadcast the database import sends; with status 0 the search screen shows
        // the preparing message.
        Intent status = new Intent("createDBBr").putExtra("createDBStatus", 0);
        android.support.v4.content.LocalBroadcastManager.getInstance(search).sendBroadcast(status);
        settle();
        assertTrue(screen(search).contains("Preparing the manga database…"));
    }
}
