/*
 * Drives the manga detail screen through the same steps a user takes. A tap on the home grid
 * yields an intent, Robolectric builds the detail activity from it, and assertions read the text
 * the screen shows. The static helpers here are imported by DownloadsTest and LocalReadTest. Those
 * helpers find and tap list items, click shown text, look up menu items, read the chapter grid and
 * locate downloaded page files. The favorite, history and download stores are static lists shared
 * by every test, so they are emptied before each test. Some tests also empty them midway so the
 * next lookup has to come from the saved file.
 */
package com.brabevik.imanga;

import static com.brabevik.imanga.MainScreenTest.screen;
import static com.brabevik.imanga.MainScreenTest.shownTexts;
import static com.brabevik.imanga.MainScreenTest.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SearchView;
import android.widget.TextView;

import com.brabevik.greendao.DaoMaster;
import com.brabevik.greendao.DatabaseHelper;
import com.brabevik.ireader.MangaReader;
import com.brabevik.library.DownloadManager;
import com.brabevik.library.Favorite;
import com.brabevik.library.FavoriteStore;
import com.brabevik.library.HistoryEntry;
import com.brabevik.library.HistoryStore;
import com.brabevik.library.MangaDetail;
import com.brabevik.library.StorageHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The manga detail, its related manga and its bookmarks, opened the way a user opens them. */
public class DetailTest extends SiteTestBase {

    /**
     * The three stores are static, so entries left by an earlier test would otherwise appear in
     * this test's lists and counts.
     */
    @Before
    public void emptyStores() {
        FavoriteStore.getItems().clear();
        HistoryStore.getEntries().clear();
        DownloadManager.getMangas().clear();
    }

    /** Taps the row or cell of the list that shows the text, as a user does. */
    static void tapItem(AdapterView<?> list, String text) throws Exception {
        // Only children the list has laid out are searched, so the list is settled first. An item
        // that is not laid out cannot be found and ends in the AssertionError below.
        settle();
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (shownTexts(child).contains(text)) {
                // The child index is not the adapter position once the list scrolls or has
                // headers, so the position is asked of the list before the click is performed with
                // it.
                int position = list.getPositionForView(child);
                list.performItemClick(child, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        throw new AssertionError(text + " is not in the list");
    }

    /** Clicks the shown view with that text (a button, an action mode item). */
    static void clickText(View view, String text) {
        // Any match is a TextView, and buttons and action mode items extend it, so one search
        // covers both.
        View found = find(view, text);
        if (found == null) {
            throw new AssertionError(text + " is not shown");
        }
        found.performClick();
    }

    /**
     * Depth-first search that returns the first shown TextView whose whole text equals the
     * argument, checking a parent before its children. If a view is not shown, none of its subtree
     * is searched, so hidden copies of a label are never clicked.
     */
    static View find(View view, String text) {
        if (view.isShown() && view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view.isShown() && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Reads the options menu that Robolectric recorded for the activity. It matches the exact
     * title, using contentEquals because a title is a CharSequence, and fails the test if no item
     * has that title.
     */
    static MenuItem menuItem(Activity activity, String title) {
        Menu menu = shadowOf(activity).getOptionsMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (title.contentEquals(menu.getItem(i).getTitle())) {
                return menu.getItem(i);
            }
        }
        throw new AssertionError(title + " is not in the menu");
    }

    /** The chapter cells the grid shows, in their order. */
    static List<String> chapters(ManhuaDetailAC detail) throws Exception {
        // Collects the chapter_card label of each laid-out grid child and skips children that lack
        // one or are hidden. Three chapters in the default order give ["3", "2", "1"].
        settle();
        List<String> cells = new ArrayList<String>();
        for (int i = 0; i < detail.gridView.getChildCount(); i++) {
            View cell = detail.gridView.getChildAt(i).findViewById(R.id.chapter_card);
            if (cell != null && cell.isShown()) {
                cells.add(((TextView) cell).getText().toString());
            }
        }
        return cells;
    }

    /**
     * Returns the intent the home screen started without launching it. Callers build the detail
     * activity themselves, so one intent can open the detail twice, as a restart does.
     */
    static Intent detailIntentFromHome(String name) throws Exception {
        EntranceAC home = startApp();
        tapItem((AdapterView<?>) home.findViewById(R.id.grid_view), name);
        return shadowOf(home).getNextStartedActivity();
    }

    static ManhuaDetailAC openDetail(Intent intent, String shown) throws Exception {
        // The wait needs both the expected text and at least one chapter cell, so the header and
        // the chapter list have both loaded before the caller asserts on them.
        ManhuaDetailAC detail = Robolectric.buildActivity(ManhuaDetailAC.class, intent).setup().get();
        waitFor(() -> screen(detail).contains(shown) && !chapters(detail).isEmpty());
        return detail;
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The file where the app stores one page of a Moonlit Blade chapter from mangasite. The tests
     * count pages from 0, so a chapter of three pages has files 0, 1 and 2.
     */
    static File page(String chapter, int number) {
        return new File(StorageHelper.getComicFilePath("mangasite", "Moonlit Blade",
                StorageHelper.getPageFileName(chapter, String.valueOf(number)), app()));
    }

    @Test
    public void mangaFromHomeShowsHeaderAndAllChaptersSortFlipsAndFilterKeepsMatches() throws Exception {
        ManhuaDetailAC detail = openDetail(detailIntentFromHome("Moonlit Blade"), "Moonlit Blade");
        assertTrue(screen(detail).containsAll(List.of("Moonlit Blade", "Aki Tan", "Ongoing  mangasite",
                "Tags: Action,Adventure", "A sample story for the stand-in manga site: Moonlit Blade by Aki Tan.")));
        // The default order puts the highest chapter number first.
        assertEquals(List.of("3", "2", "1"), chapters(detail));

        // Sort reverses the order, so the same three cells come back ascending.
        detail.onOptionsItemSelected(menuItem(detail, "Sort"));
        assertEquals(List.of("1", "2", "3"), chapters(detail));

        MenuItem filter = menuItem(detail, "Filter");
        // Filter is a collapsible SearchView. Setting the query without submitting it already
        // narrows the grid to cells that match "2".
        filter.expandActionView();
        ((SearchView) filter.getActionView()).setQuery("2", false);
        assertEquals(List.of("2"), chapters(detail));
        // Collapsing the action view drops the query, so all three chapters come back.
        filter.collapseActionView();
        assertEquals(3, chapters(detail).size());
    }

    @Test
    public void favoriteButtonAddsThenRemovesAndTheChoiceSurvivesARestart() throws Exception {
        Intent intent = detailIntentFromHome("Moonlit Blade");
        ManhuaDetailAC detail = openDetail(intent, "Moonlit Blade");
        // Adding the favorite writes the favorites file, and the test waits for that file before
        // it simulates a restart.
        detail.favoriteButton.performClick();
        String saved = StorageHelper.getFavComicsPath(app());
        waitFor(() -> new File(saved).exists());

        // A restart: the favorites are read again from their file.
        FavoriteStore.getItems().clear();
        // The store was just emptied, so this lookup only succeeds if it reads the entry back from
        // the saved file.
        assertNotNull(FavoriteStore.findItem("Moonlit Blade", "mangasite"));
        // A new detail activity from the same intent must show the saved state, so its button
        // offers Unfavorite.
        detail = openDetail(intent, "Moonlit Blade");
        assertEquals("Unfavorite", detail.favoriteButton.getText().toString());
        detail.favoriteButton.performClick();
        assertEquals("Favorite", detail.favoriteButton.getText().toString());
        // Waits until the removal reaches the file, an empty list, so the lookup after the next
        // clear reads the removal and not an older copy.
        waitFor(() -> ((List<?>) StorageHelper.loadObject(saved)).isEmpty());
        FavoriteStore.getItems().clear();
        assertNull(FavoriteStore.findItem("Moonlit Blade", "mangasite"));
    }

    @Test
    public void selectedChaptersDownloadToTheStorageFolderAndADeletedOneLosesItsFiles() throws Exception {
        ManhuaDetailAC detail = openDetail(detailIntentFromHome("Moonlit Blade"), "Moonlit Blade");
        // The Download item puts the grid into selection mode, so the taps below select cells
        // rather than open chapters.
        detail.onOptionsItemSelected(menuItem(detail, "Download"));
        tapItem(detail.gridView, "3");
        tapItem(detail.gridView, "1");
        detail.secondButton.performClick();
        // Chapters have pages 0 to 2. Waiting for the first page of chapter 1 and the last page of
        // chapter 3 together with an idle manager means both batches have finished.
        waitFor(() -> !DownloadManager.isDownloading() && page("Chapter 1", 1).exists() && page("Chapter 3", 2).exists());

        MangaDetail manga = DownloadManager.findManga("Moonlit Blade", "mangasite");
        assertEquals(2, manga.getChapters().size());
        for (int i = 0; i < 3; i++) {
            assertTrue(page("Chapter 3", i).exists() && page("Chapter 1", i).exists());
            assertFalse(page("Chapter 2", i).exists());
        }

        // Still in selection mode, a tap selects chapter 1 and the third button deletes it. Its
        // files and its entry both go.
        tapItem(detail.gridView, "1");
        detail.thirdButton.performClick();
        waitFor(() -> !page("Chapter 1", 0).exists() && manga.getChapters().size() == 1);
        for (int i = 0; i < 3; i++) {
            assertFalse(page("Chapter 1", i).exists());
            assertTrue(page("Chapter 3", i).exists());
        }
        assertEquals("Chapter 3", manga.getChapters().get(0).getName());

        // A chapter whose index cannot be fetched ends its batch too, reported as failed and not added.
        site.SiteServer.block("http://manga-site.example/s/mangasite/c/1-2.gz");
        tapItem(detail.gridView, "2");
        detail.secondButton.performClick();
        // The message counts the whole batch: one chapter was chosen, none was added and one
        // failed, and the manga keeps its single chapter.
        waitFor(() -> screen(detail).contains("0 chapters added to the downloads, 1 failed"));
        assertTrue(screen(detail).contains("0 chapters added to the downloads, 1 failed"));
        assertEquals(1, manga.getChapters().size());

        // Back leaves the selection, and the header shows again.
        detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(detail.isFinishing());
        assertEquals(View.VISIBLE, detail.headerView.getVisibility());
    }

    @Test
    public void relatedShowsTheDetailsEntriesAndTheSameAuthorsMangaOfAnotherSiteAndOpensIt() throws Exception {
        // The other site's database is filled by the update check of a favorite kept there.
        FavoriteStore.add(new Favorite("River Song", "", "", "Chapter 3", "http://manga-site.example/s/comicsite/m/2.gz",
                "Ada Vale", "", true, "comicsite"));
        // The intent is taken before the update check so that the home tap happens first.
        Intent intent = detailIntentFromHome("Moonlit Blade");
        ((SharedApplication) app()).updateAllWebsites(false);
        // The update check fills the other site's database asynchronously. The test waits until it
        // holds two comics before it asks for related manga.
        waitFor(() -> new DaoMaster(new DatabaseHelper(app(), "comicsite-db", null).getWritableDatabase())
                .newSession().getComicDao().count() == 2);

        ManhuaDetailAC detail = openDetail(intent, "Moonlit Blade");
        detail.onOptionsItemSelected(menuItem(detail, "Related manga"));
        RelatedMangasAC related = Robolectric.buildActivity(RelatedMangasAC.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        settle();
        // The related list combines the detail's own entries with the same author's manga from the
        // other site. That makes three rows here.
        assertEquals(3, related.listView.getAdapter().getCount());
        assertTrue(screen(related).containsAll(List.of("Iron Garden", "Licensed Tale", "Moonlit Blade Origins", "comicsite")));

        tapItem(related.listView, "Moonlit Blade Origins");
        Intent origins = shadowOf(related).getNextStartedActivity();
        // The websites extra carries the site of the tapped entry: comicsite for the other site's
        // manga, and mangasite for Iron Garden below.
        assertEquals("comicsite", origins.getStringExtra("websites"));
        ManhuaDetailAC other = openDetail(origins, "Moonlit Blade Origins");
        assertTrue(screen(other).containsAll(List.of("Finished  comicsite", "1")));

        tapItem(related.listView, "Iron Garden");
        assertEquals("mangasite", shadowOf(related).getNextStartedActivity().getStringExtra("websites"));
    }

    @Test
    public void readingFillsTheBookmarksWhichOpenTheReaderThereAndADeletionSurvivesARestart() throws Exception {
        // Reads two chapters up to given pages. ReaderTest keeps the detail activity it used in a
        // static field, which is picked up on the next line.
        ReaderTest.read("1", 2);
        ReaderTest.read("2", 3);
        ManhuaDetailAC detail = ReaderTest.detail;
        detail.headerView.findViewById(R.id.btnBookMarks).performClick();
        ManhuaBMark bookmarks = Robolectric.buildActivity(ManhuaBMark.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        assertTrue(screen(bookmarks).containsAll(List.of("Chapter 1", "Page 2", "Chapter 2", "Page 3")));

        // A tap opens the reader at the chapter and page.
        tapItem(bookmarks.listView, "Chapter 2");
        Intent reader = shadowOf(bookmarks).getNextStartedActivity();
        assertEquals(MangaReader.class.getName(), reader.getComponent().getClassName());
        // Page 3 is shown on screen, but pageId is 2, so the reader receives a zero-based page
        // index.
        assertEquals("http://manga-site.example/s/mangasite/c/1-2.gz", reader.getStringExtra("chJsonUrl"));
        assertEquals(2, reader.getIntExtra("pageId", -1));

        // A long press on row 0 starts selection mode, and the tap that follows selects Chapter 2.
        // The listener does not need the row view, so null is passed.
        bookmarks.listView.getOnItemLongClickListener().onItemLongClick(bookmarks.listView, null, 0, 0);
        tapItem(bookmarks.listView, "Chapter 2");
        settle();
        // The Delete item lives in the action mode bar, so the search starts from the window's
        // decor view rather than the list.
        clickText(bookmarks.getWindow().getDecorView(), "Delete");
        waitFor(() -> !screen(bookmarks).contains("Chapter 2"));
        String saved = StorageHelper.getHisComicsPath(app());
        // The saved history must already hold only one chapter of this manga before the store is
        // emptied for the restart.
        waitFor(() -> ((List<HistoryEntry>) StorageHelper.loadObject(saved)).get(0).getChapterCount() == 1);

        HistoryStore.getEntries().clear();
        // With the store empty, this lookup reads the history file, which confirms the deletion
        // was saved.
        HistoryEntry restarted = HistoryStore.findEntry("Moonlit Blade", "mangasite");
        assertEquals(1, restarted.getChapterCount());
        assertEquals("Chapter 1", restarted.getChapterName(0));
    }

    @Test
    public void aDetailThatCannotBeFetchedStopsLoadingAndACachedDetailStillShows() throws Exception {
        Intent intent = detailIntentFromHome("Moonlit Blade");
        // The first successful open leaves a cached copy of the detail that the blocked fetch
        // below falls back on.
        openDetail(intent, "Moonlit Blade");
        site.SiteServer.block("http://manga-site.example/s/mangasite/m/1.gz");
        site.SiteServer.block("http://manga-site.example/s/mangasite/m/2.gz");

        ManhuaDetailAC cached = Robolectric.buildActivity(ManhuaDetailAC.class, intent).setup().get();
        // Waiting for the blocked request means the fetch has been tried and failed before the
        // chapters are read, so the grid shows the cached copy.
        waitFor(() -> site.SiteServer.requests().contains("http://manga-site.example/s/mangasite/m/1.gz"));
        settle();
        assertEquals(List.of("3", "2", "1"), chapters(cached));

        // Paper Dragons was never opened in this test, so after its fetch fails there is nothing
        // cached. The loading bar must still hide, with an empty grid.
        Intent never = new Intent(intent).putExtra("name", "Paper Dragons")
                .putExtra("mJLink", "http://manga-site.example/s/mangasite/m/2.gz");
        ManhuaDetailAC failed = Robolectric.buildActivity(ManhuaDetailAC.class, never).setup().get();
        waitFor(() -> failed.loadingBar.getVisibility() == View.GONE);
        assertEquals(View.GONE, failed.loadingBar.getVisibility());
        assertTrue(chapters(failed).isEmpty());
    }
}
