/*
 * Covers the download queue, the downloads list opened from the home screen's menu, and DlChAc,
 * which lists one manga's downloaded chapters. queue selects chapters in the detail screen and
 * waits until DownloadManager records them, so later steps can rely on the entries. openDownloads
 * switches the home content to DownloadFragment. DownloadManager's chapter list and executor are
 * static and shared across tests, so setup waits for running downloads to finish before clearing.
 * A chapter is kept waiting by removing the active network through the connectivity shadow while
 * it is queued, then restoring it.
 */
package com.brabevik.imanga;

import static com.brabevik.imanga.DetailTest.app;
import static com.brabevik.imanga.DetailTest.menuItem;
import static com.brabevik.imanga.DetailTest.openDetail;
import static com.brabevik.imanga.DetailTest.page;
import static com.brabevik.imanga.DetailTest.tapItem;
import static com.brabevik.imanga.MainScreenTest.screen;
import static com.brabevik.imanga.MainScreenTest.startApp;
import static com.brabevik.imanga.MenuScreensTest.openMenuRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brabevik.imore.OverallStorageManager;
import com.brabevik.ireader.MangaReader;
import com.brabevik.iviews.UpgradeDialogFragment;
import com.brabevik.library.DownloadManager;
import com.brabevik.library.MangaDetail;
import com.brabevik.library.StorageHelper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/** Downloads and the downloaded chapters of a manga, opened from the menu as a user opens them. */
public class DownloadsTest extends SiteTestBase {

    @Before
    public void emptyDownloads() throws Exception {
        // Registers block counts for the storage path with Robolectric's StatFs shadow: total,
        // free and available blocks. Storage queries made during the test read these numbers.
        ShadowStatFs.registerStats(StorageHelper.getStoragePath(app()), 100000, 80000, 80000);
        // Downloads from an earlier test may still be running. The test waits for them before
        // clearing the list so that no running batch is left outside it.
        waitFor(() -> !DownloadManager.isDownloading());
        DownloadManager.getMangas().clear();
    }

    /** Queues the chapters of the manga in its detail, as DetailTest does, and waits until they are listed. */
    static MangaDetail queue(Intent detail, String name, String... chapters) throws Exception {
        ManhuaDetailAC activity = openDetail(detail, name);
        activity.onOptionsItemSelected(menuItem(activity, "Download"));
        for (String chapter : chapters) {
            tapItem(activity.gridView, chapter);
        }
        // Counts the chapters already recorded for the manga, with 0 if it is not listed yet. If
        // chapter 3 is listed and "1" is queued, before is 1 and the wait below expects 2.
        int before = DownloadManager.findManga(name, "mangasite") == null ? 0
                : DownloadManager.findManga(name, "mangasite").getChapters().size();
        activity.secondButton.performClick();
        waitFor(() -> DownloadManager.findManga(name, "mangasite") != null
                && DownloadManager.findManga(name, "mangasite").getChapters().size() == before + chapters.length);
        return DownloadManager.findManga(name, "mangasite");
    }

    /**
     * Unlike DetailTest.detailIntentFromHome, this taps in a home activity that is already
     * running, so one home screen can queue several manga and then open the downloads.
     */
    static Intent detailOf(EntranceAC home, String name) throws Exception {
        tapItem((AdapterView<?>) home.findViewById(R.id.grid_view), name);
        return shadowOf(home).getNextStartedActivity();
    }

    static DownloadFragment openDownloads(EntranceAC home) throws Exception {
        openMenuRow(home, 3);
        DownloadFragment fragment = (DownloadFragment) home.content;
        // Child 0 is the list header, as the tests use child 1 and position 1 for the first manga
        // row. More than one child therefore means at least one manga row is laid out.
        waitFor(() -> fragment.listView.getAdapter() != null && fragment.listView.getChildCount() > 1);
        return fragment;
    }

    static void choose(Activity activity, String title) {
        // Passes the item to onMenuItemSelected with the options panel feature, the same path a
        // tap on an options menu item takes.
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menuItem(activity, title));
    }

    /** The delete dialog: its check box set to delete the files or not, then Yes. */
    static void confirmDelete(boolean files) {
        // The check box decides whether the files go with the entries, and the positive button
        // confirms the deletion.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((android.widget.CheckBox) dialog.findViewById(R.id.checkbox0)).setChecked(files);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void queuedChaptersDownloadWithThePrefsThreadsAndPauseAllHoldsWhatResumeFinishes() throws Exception {
        // The thread count is stored before the app starts, and the executor's core size is
        // checked against it after the first download.
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putInt("downloadThread", 2).commit();
        EntranceAC home = startApp();
        Intent detail = detailOf(home, "Moonlit Blade");
        queue(detail, "Moonlit Blade", "3");
        waitFor(() -> page("Chapter 3", 2).exists() && !DownloadManager.isDownloading());
        // The executor is a private static field, so reflection is the only way to read its pool
        // size.
        Field executor = DownloadManager.class.getDeclaredField("downloadExecutor");
        executor.setAccessible(true);
        assertEquals(2, ((ThreadPoolExecutor) executor.get(null)).getCorePoolSize());

        DownloadFragment downloads = openDownloads(home);
        assertTrue(screen(home).containsAll(List.of("Downloads", "Moonlit Blade", "mangasite", "1 chapters downloaded")));

        // Without a network chapter 1 waits; once the network is back, pause all keeps it from loading.
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        queue(detail, "Moonlit Blade", "1");
        settle();
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Refreshing the adapter after the network returns makes the rows redraw their current
        // state.
        downloads.adapter.notifyDataSetChanged();
        settle();
        // Two chapters of three pages each make 6 pages. Chapter 3 is done and chapter 1 has none,
        // so the row reads 3/6 and chapter 1 is waiting.
        assertTrue(screen(home).containsAll(List.of("3/6", "Waiting")));

        // The same menu item toggles. The first choice pauses and the second resumes, and the
        // toast text tells which happened.
        choose(home, "Download controll");
        assertEquals("Downloads paused", ShadowToast.getTextOfLatestToast());
        settle();
        settle();
        assertTrue(screen(home).contains("Paused"));
        // While paused, chapter 1 has not written even its first page.
        assertFalse(page("Chapter 1", 0).exists());

        choose(home, "Download controll");
        assertEquals("Downloads resumed", ShadowToast.getTextOfLatestToast());
        waitFor(() -> screen(home).contains("2 chapters downloaded") && page("Chapter 1", 0).exists()
                && page("Chapter 1", 1).exists() && page("Chapter 1", 2).exists());
        for (int i = 0; i < 3; i++) {
            assertTrue(page("Chapter 1", i).exists());
        }
    }

    @Test
    public void aDownloadedMangaShowsItsChaptersOneIsDeletedWithItsPagesAndTheListSurvivesARestart() throws Exception {
        EntranceAC home = startApp();
        // Chapter 3 is queued before chapter 1, and DlChAc lists them in that order, so Chapter 3
        // sits at index 0.
        MangaDetail manga = queue(detailOf(home, "Moonlit Blade"), "Moonlit Blade", "3", "1");
        waitFor(() -> page("Chapter 1", 2).exists() && page("Chapter 3", 2).exists() && !DownloadManager.isDownloading());
        DownloadFragment downloads = openDownloads(home);
        tapItem(downloads.listView, "Moonlit Blade");
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(DlChAc.class.getName(), open.getComponent().getClassName());
        DlChAc chapters = Robolectric.buildActivity(DlChAc.class, open).setup().get();
        settle();
        assertEquals("Moonlit Blade", chapters.getActionBar().getTitle());
        assertTrue(screen(chapters).containsAll(List.of("Chapter 3", "Chapter 1", "3/3", "Done")));

        // A chapter opens in the reader.
        tapItem(chapters.listView, "Chapter 3");
        Intent reader = shadowOf(chapters).getNextStartedActivity();
        assertEquals(MangaReader.class.getName(), reader.getComponent().getClassName());
        assertEquals("http://manga-site.example/s/mangasite/c/1-3.gz", reader.getStringExtra("chJsonUrl"));
        assertEquals("Chapter 3", reader.getStringExtra("chName"));
        assertEquals(0, reader.getIntExtra("chIndex", -1));
        // chCount is 3 although only two chapters are downloaded, and chIndex 0 matches Chapter
        // 3's place at the top of the list.
        assertEquals(3, reader.getIntExtra("chCount", -1));
        // The reader shows the chapter from its files, the site's images being out of reach.
        for (int page = 1; page <= 3; page++) {
            // Blocking all three image addresses forces the reader to load the page from the
            // downloaded file.
            site.SiteServer.block("http://manga-site.example/img/page" + page + ".png");
        }
        MangaReader fromFiles = Robolectric.buildActivity(MangaReader.class, reader).setup().get();
        waitFor(() -> ReaderTest.showsPage(fromFiles, 1));
        assertTrue(ReaderTest.showsPage(fromFiles, 1));
        // Unblocks the site again for the rest of the test.
        site.SiteServer.reset();

        // Delete: the selected chapter goes with its pages.
        chapters.onOptionsItemSelected(menuItem(chapters, "Delete"));
        tapItem(chapters.listView, "Chapter 1");
        chapters.onOptionsItemSelected(menuItem(chapters, "Delete"));
        confirmDelete(true);
        waitFor(() -> !screen(chapters).contains("Chapter 1"));
        for (int i = 0; i < 3; i++) {
            assertFalse(page("Chapter 1", i).exists());
            assertTrue(page("Chapter 3", i).exists());
        }
        assertEquals(1, manga.getChapters().size());

        // A restart reads the list again from dlComics.dat.
        String saved = StorageHelper.getDlComicsPath(app());
        // The saved list must show the deletion before the in-memory list is cleared, so the
        // rebuilt activity below reads one chapter back from the file.
        waitFor(() -> ((List<MangaDetail>) StorageHelper.loadObject(saved)).get(0).getChapters().size() == 1);
        DownloadManager.getMangas().clear();
        DlChAc again = Robolectric.buildActivity(DlChAc.class, open).setup().get();
        settle();
        assertTrue(screen(again).contains("Chapter 3"));
        assertFalse(screen(again).contains("Chapter 1"));
    }

    @Test
    public void theHeaderOpensStorageAndMoreThreadsWithoutProOpenTheProDialogWhileTheCountStaysOne() throws Exception {
        EntranceAC home = startApp();
        queue(detailOf(home, "Moonlit Blade"), "Moonlit Blade", "3");
        DownloadFragment downloads = openDownloads(home);
        // The header opens the storage screen.
        downloads.headerView.performClick();
        assertEquals(OverallStorageManager.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        View threads = downloads.headerView.findViewById(R.id.imageButton_threadCount);
        assertTrue(threads.isShown());
        // Without the pro flag, the thread button opens the upgrade dialog, and the stored count
        // stays at its default of 1.
        threads.performClick();
        settle();
        assertTrue(home.getFragmentManager().findFragmentByTag("pro version") instanceof UpgradeDialogFragment);
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app()).getInt("downloadThread", 1));

        // With pro the count is chosen from 1 to 6.
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putBoolean("isProVersion", true).commit();
        threads.performClick();
        // Positions 0 to 5 of the dialog's list stand for 1 to 6 threads, so position 3 stores 4.
        shadowOf(ProUpgradeTest.views(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(),
                ListView.class).get(0)).performItemClick(3);
        assertEquals(4, PreferenceManager.getDefaultSharedPreferences(app()).getInt("downloadThread", 1));
    }

    @Test
    public void theRowsCirclePausesTheMangaAndTheChaptersStateInItsListResumesIt() throws Exception {
        EntranceAC home = startApp();
        Intent detail = detailOf(home, "Moonlit Blade");
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network the queued chapter cannot start, so it stays waiting until the
        // row pauses it.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MangaDetail manga = queue(detail, "Moonlit Blade", "2");
        settle();
        shadowOf(connectivity).setActiveNetworkInfo(network);
        DownloadFragment downloads = openDownloads(home);
        assertTrue(screen(home).contains("Waiting"));
        // Child 1 is the first manga row after the header. Clicking its circle pauses the manga's
        // chapters, which sets the stopped flag on its chapter.
        downloads.listView.getChildAt(1).findViewById(R.id.rowContent).performClick();
        assertTrue(screen(home).contains("Paused"));
        assertTrue(manga.getChapters().get(0).stopped);

        tapItem(downloads.listView, "Moonlit Blade");
        DlChAc chapters = Robolectric.buildActivity(DlChAc.class, shadowOf(home).getNextStartedActivity()).setup().get();
        settle();
        assertTrue(screen(chapters).containsAll(List.of("Chapter 2", "0/3", "Paused")));
        // Clicking the chapter's Paused state resumes it, and the chapter goes on to 3 of 3 pages.
        DetailTest.clickText(chapters.getWindow().getDecorView(), "Paused");
        waitFor(() -> screen(chapters).containsAll(List.of("3/3", "Done")));
        for (int i = 0; i < 3; i++) {
            assertTrue(page("Chapter 2", i).exists());
        }
    }

    @Test
    public void deletedMangasLeaveTheDownloadsAndTheirFolderGoesOnlyWhenAsked() throws Exception {
        EntranceAC home = startApp();
        queue(detailOf(home, "Moonlit Blade"), "Moonlit Blade", "3");
        queue(detailOf(home, "Paper Dragons"), "Paper Dragons", "3");
        waitFor(() -> page("Chapter 3", 2).exists() && !DownloadManager.isDownloading());
        // Each manga has its own folder, so the Paper Dragons folder is a sibling of the Moonlit
        // Blade folder holding the page files.
        File moonlit = page("Chapter 3", 0).getParentFile();
        File dragons = new File(moonlit.getParentFile(), "Paper Dragons");
        assertTrue(new File(dragons, "Chapter 3_0.jpg").exists());
        DownloadFragment downloads = openDownloads(home);

        // A long press on position 1, the first manga row after the header, starts selection mode,
        // and the tap that follows selects Paper Dragons.
        downloads.listView.getOnItemLongClickListener().onItemLongClick(downloads.listView, null, 1, 0);
        tapItem(downloads.listView, "Paper Dragons");
        DetailTest.clickText(home.getWindow().getDecorView(), "Delete");
        // Leaving the check box clear removes only the entry and keeps the folder on disk.
        confirmDelete(false);
        waitFor(() -> DownloadManager.getMangaCount() == 1);
        assertTrue(dragons.exists());

        // The selection mode stays on for the next one.
        tapItem(downloads.listView, "Moonlit Blade");
        DetailTest.clickText(home.getWindow().getDecorView(), "Delete");
        // With the check box set, the folder and its pages are deleted along with the entry.
        confirmDelete(true);
        waitFor(() -> DownloadManager.getMangaCount() == 0);
        assertFalse(moonlit.exists());
        assertFalse(screen(home).contains("Moonlit Blade"));
    }
}
