/*
 * Checks app rules through their public calls under Robolectric. These cover the update-list URL,
 * chapter-title comparison, config merging and locking, store de-duplication and order, tolerance
 * of empty input, and how stored lists are saved, backed up and read. The stores are static, so
 * tests clear them first. The slow-save test holds a save open with a latch to check that a clear
 * wins over a save still due.
 */
package com.brabevik.imanga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.brabevik.json.LatestList;
import com.brabevik.json.MangaDetail;
import com.brabevik.json.SourceConfig;
import com.brabevik.library.DownloadManager;
import com.brabevik.library.Favorite;
import com.brabevik.library.FavoriteStore;
import com.brabevik.library.HistoryEntry;
import com.brabevik.library.HistoryStore;
import com.brabevik.library.StorageHelper;

import java.io.File;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** The rules that the update check and the stores rest on. */
@RunWith(RobolectricTestRunner.class)
public class DataRulesTest {
    /**
     * Two sites in one language, both with an updateJlinkBase: "a" is locked and "b" is not.
     */
    static final String CONFIG = "{\"mangaSource\":[{\"lan\":\"English\",\"websites\":["
            + "{\"name\":\"a\",\"updateJlinkBase\":\"http://s/a/upd/\",\"locked\":\"Yes\"},"
            + "{\"name\":\"b\",\"updateJlinkBase\":\"http://s/b/upd/\"}]}]}";

    @Test
    public void updateListIsTheDaysSinceTheLastUpdateCappedAtForty() {
        SourceConfig config = new SourceConfig(CONFIG);
        SharedApplication.currentSource = config;
        SharedApplication app = (SharedApplication) RuntimeEnvironment.getApplication();
        // With no update date recorded, the list number is 1.
        assertEquals("http://s/a/upd/1.gz", app.buildDbUrl("a"));
        config.setWebsiteUpdateDate("a", System.currentTimeMillis() - 3 * 86400000L - 1000);
        // A date 3 days and one second back gives 4, which is one more than the whole days passed.
        // A date 100 days back would exceed 40 and is capped at 40.
        assertEquals("http://s/a/upd/4.gz", app.buildDbUrl("a"));
        config.setWebsiteUpdateDate("a", System.currentTimeMillis() - 100 * 86400000L);
        assertEquals("http://s/a/upd/40.gz", app.buildDbUrl("a"));
        assertNull(app.buildDbUrl("unknown"));
    }

    @Test
    public void aChapterIsNewOnlyWhenNeitherTitleContainsTheOther() {
        // Containment either way counts as the same chapter: "12话" lies inside "第12话", and
        // "Chapter 12" inside "Chapter 12 (end)". A null title is never different, and neither is
        // an empty one, since "" is contained in every title.
        assertTrue(SharedApplication.isTitleDifferent("Chapter 2", "Chapter 3"));
        assertFalse(SharedApplication.isTitleDifferent("第12话", "12话"));
        assertFalse(SharedApplication.isTitleDifferent("Chapter 12", "Chapter 12 (end)"));
        assertFalse(SharedApplication.isTitleDifferent("Chapter 2", null));
        assertFalse(SharedApplication.isTitleDifferent("", "Chapter 3"));
    }

    @Test
    public void mergeKeepsLocalDatesAndTagsAndLockedSitesOpenOnlyForPro() throws Exception {
        SourceConfig old = new SourceConfig(CONFIG);
        old.setWebsiteUpdateDate("b", 1234L);
        old.setWebsiteFavoritTags("b", new org.json.JSONArray("[\"Action\"]"));
        SourceConfig fresh = new SourceConfig(CONFIG);
        // merge brings old's local date and tags for b into fresh. Site a, never dated in old,
        // stays 0.
        fresh.merge(old);
        assertEquals(1234L, fresh.getWebsiteUpdateDate("b"));
        assertEquals("Action", fresh.getWebsiteFavoritTags("b").getString(0));
        assertEquals(0L, fresh.getWebsiteUpdateDate("a"));

        // isLocked takes a language index and a site index, here (0,0) for a and (0,1) for b. Only
        // the locked flag from the config counts until isProVersion is set.
        assertTrue(fresh.isLocked(0, 0));
        assertFalse(fresh.isLocked(0, 1));
        // commit writes synchronously, so the next isLocked call already sees the pro flag.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("isProVersion", true).commit();
        assertFalse(fresh.isLocked(0, 0));
    }

    @Test
    public void storesKeepOneEntryPerMangaAndTheLastReadFirst() {
        FavoriteStore.clear();
        FavoriteStore.add(new Favorite("X", "", "", "1", "mx", "", "", true, "a"));
        FavoriteStore.add(new Favorite("X", "", "", "2", "other link", "", "", true, "a"));
        FavoriteStore.add(new Favorite("X", "", "", "2", "mx2", "", "", true, "b"));
        FavoriteStore.add(new Favorite("", "", "", "2", "m", "", "", true, "a"));
        // Three X favorites that differ in link and site, plus one untitled favorite, leave
        // exactly two entries after the store merges them.
        assertEquals(2, FavoriteStore.getCount());

        HistoryStore.putEntry(new HistoryEntry("Y", "", "", "", "my", "", "", true, "a", "Chapter 1", 0, 3, 1L));
        HistoryStore.putEntry(new HistoryEntry("Z", "", "", "", "mz", "", "", true, "a", "Chapter 1", 0, 3, 2L));
        // Putting Y again with a later read time, 3 against Z's 2, replaces its entry rather than
        // adding a second one, and moves it ahead of Z.
        HistoryStore.putEntry(new HistoryEntry("Y", "", "", "", "my", "", "", true, "a", "Chapter 2", 5, 3, 3L));
        assertEquals("Y", HistoryStore.getEntries().get(0).getTitle());
        assertEquals("Chapter 2", HistoryStore.getEntries().get(0).getReadChapter());
        assertEquals("Z", HistoryStore.getEntries().get(1).getTitle());
        assertEquals(1, HistoryStore.getEntries().stream().filter(e -> e.getTitle().equals("Y")).count());
    }

    @Test
    public void emptyOrBrokenDataGivesEmptyAnswers() throws Exception {
        // Empty or null input gives -1, null or an empty list rather than an exception.
        assertEquals(-1, new MangaDetail("").indexOfChapter("Chapter 1"));
        assertNull(new LatestList("{}").getLatestFor("X"));
        assertTrue(new LatestList(null).getNames().isEmpty());
        SourceConfig fresh = new SourceConfig(CONFIG);
        // Merging an empty config keeps fresh's two sites.
        fresh.merge(new SourceConfig(""));
        assertEquals(2, fresh.getTotalWebsiteCount());
        com.brabevik.library.MangaDetail synced = new com.google.gson.Gson().fromJson("{\"title\":\"X\"}",
                com.brabevik.library.MangaDetail.class);
        // A synced detail holding only a title must still sort and report zero chapters.
        synced.sortChapters();
        assertEquals(0, synced.getChapters().size());
    }

    /** A manga whose save waits until the test lets it go on, as on a slow disk. */
    static class SlowlySavedManga extends com.brabevik.library.MangaDetail {
        /**
         * The latch is shared by every instance and released once, in the finally block. After
         * that, later saves of a SlowlySavedManga go straight through.
         */
        static final CountDownLatch going = new CountDownLatch(1);

        SlowlySavedManga() {
            super("Slow", "", "", "1", "ms", "", "", true, "a");
        }

        /**
         * Java serialization calls this private writeObject during a save. The save therefore
         * blocks in await until the test counts down.
         */
        private void writeObject(ObjectOutputStream out) throws Exception {
            going.await();
            out.defaultWriteObject();
        }
    }

    @Test
    public void clearedStoresStayEmptyWhileTheirSaveIsDue() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        FavoriteStore.clear();
        DownloadManager.clearMangas();
        while (FavoriteStore.dirty || DownloadManager.dirty) Thread.sleep(10);
        ArrayList<com.brabevik.library.MangaDetail> stored = new ArrayList<com.brabevik.library.MangaDetail>();
        stored.add(new com.brabevik.library.MangaDetail("X", "", "", "1", "mx", "", "", true, "a"));
        StorageHelper.saveObject(stored, StorageHelper.getFavComicsPath(app));
        StorageHelper.saveObject(stored, StorageHelper.getDlComicsPath(app));
        // Counts of 1 show that each store reads back the list written directly to its file.
        assertEquals(1, FavoriteStore.getCount());
        assertEquals(1, DownloadManager.getMangaCount());
        try {
            FavoriteStore.add(new SlowlySavedManga());
            DownloadManager.addManga(new SlowlySavedManga());
            FavoriteStore.clear();
            DownloadManager.clearMangas();
            // The clears run while the adds' saves still wait on the latch. The counts must read 0
            // at once, not the contents those late saves carry.
            assertEquals(0, FavoriteStore.getCount());
            assertEquals(0, DownloadManager.getMangaCount());
        } finally {
            // Releasing the latch in finally means that a failed assert cannot leave a save
            // blocked for good.
            SlowlySavedManga.going.countDown();
        }
    }

    @Test
    public void theBackupTakesTheListsThereAreAndStoredListsReadBackOnlyTheirOwnClasses() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        HistoryEntry entry = new HistoryEntry("Y", "", "", "", "my", "", "", true, "a", "Chapter 1", 0, 3, 1L);
        entry.addChapter("Chapter 1", 2, 0);
        ArrayList<HistoryEntry> entries = new ArrayList<HistoryEntry>();
        entries.add(entry);
        String path = StorageHelper.getHisComicsPath(app);
        StorageHelper.saveObject(entries, path);
        // Deleting the downloads file makes the backup run with one list missing.
        new File(StorageHelper.getDlComicsPath(app)).delete();
        StorageHelper.backupUserData(app);
        assertTrue(new File(StorageHelper.getExternalBackupDir(app), "hisComics.dat").exists());
        // The history list still reads back after the backup, and the backup directory now holds
        // hisComics.dat.
        assertEquals("Y", ((ArrayList<HistoryEntry>) StorageHelper.loadObject(path)).get(0).getTitle());

        StorageHelper.saveObject(new java.util.Date(), path);
        // A file holding a Date, which is not one of the stored list classes, loads as null.
        assertNull(StorageHelper.loadObject(path));
    }
}
