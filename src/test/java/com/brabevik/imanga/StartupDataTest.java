/*
 * Calls SharedApplication's start-up methods directly, as EntranceAC calls them, and checks the
 * results against site.SiteServer. The tests cover the cached entrance config, the chosen website
 * and its tags, and the imported comics table and its search. They also cover the update check,
 * the persisted favorites, history and recent items, the country lookup and a failed database
 * download. loadEntryAndDatabase is the shared precondition for most tests: it waits until the
 * config is cached, the tags are loaded and more than five comics have been imported.
 */
package com.brabevik.imanga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;

import com.brabevik.json.SourceConfig;
import com.brabevik.library.Favorite;
import com.brabevik.library.FavoriteStore;
import com.brabevik.library.HistoryEntry;
import com.brabevik.library.HistoryStore;
import com.brabevik.library.RecentItem;
import com.brabevik.library.RecentItemStore;
import com.brabevik.library.StorageHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The start-up data layer, joined as SharedApplication and EntranceAC join it. */
public class StartupDataTest extends SiteTestBase {

    /**
     * The Robolectric application is the manifest's application class, so the cast gives the
     * SharedApplication whose onCreate has already run.
     */
    static SharedApplication app() {
        return (SharedApplication) RuntimeEnvironment.getApplication();
    }

    static String column(Cursor cursor, String name) {
        // getColumnIndexOrThrow makes a mistyped column name fail with an exception instead of
        // yielding a -1 index.
        return cursor.getString(cursor.getColumnIndexOrThrow(name));
    }

    /** What EntranceAC does at start: the entrance config, the website, its tags and database. */
    static void loadEntryAndDatabase() throws Exception {
        app().loadEntry();
        // All four conditions are needed because the config, the tags and the database are filled
        // by separate background steps; more than five comics means rows were actually imported.
        waitFor(() -> StorageHelper.readIndexText(app(), SharedApplication.activeEntryUrl) != null
                && SharedApplication.tagSource != null && !SharedApplication.tagSource.isEmpty()
                && SharedApplication.comicDao != null && SharedApplication.comicDao.count() > 5);
    }

    @Test
    public void entranceConfigIsCachedWebsiteChosenAndTagsLoaded() throws Exception {
        loadEntryAndDatabase();
        assertEquals("mangasite", SharedApplication.getCurrentWebsite());
        assertEquals("Popular", SharedApplication.tagSource.getTagName(0));
        // The next start reads the config from the cache.
        SourceConfig cached = new SourceConfig(StorageHelper.readIndexText(app(), SharedApplication.activeEntryUrl));
        assertEquals(2, cached.getSourceCount());
        assertEquals("mangasite", cached.getWebsiteName(0, 0));
    }

    @Test
    public void databaseImportsAndSearchFindsByNameAndByAuthor() throws Exception {
        loadEntryAndDatabase();
        // The lower-case query still finds the capitalised name, and only that one comic.
        Cursor byName = SharedApplication.searchComics("moonlit");
        assertTrue(byName.moveToFirst());
        assertEquals("Moonlit Blade", column(byName, "NAME"));
        assertEquals(1, byName.getCount());
        // A query by author name finds that author's comic.
        Cursor byAuthor = SharedApplication.searchComics("Mina Ross");
        assertTrue(byAuthor.moveToFirst());
        assertEquals("Paper Dragons", column(byAuthor, "NAME"));
        byName.close();
        byAuthor.close();
    }

    @Test
    public void updateCheckMergesUpdatesAndNotifiesANewChapterOfAFavorite() throws Exception {
        loadEntryAndDatabase();
        FavoriteStore.clear();
        // The favorite records Chapter 2, so the update check, which finds Chapter 3, reports a
        // new chapter; isPinned() must still be true after the merge.
        FavoriteStore.add(new Favorite("Moonlit Blade", "", "", "Chapter 2",
                "http://manga-site.example/s/mangasite/m/1.gz", "Aki Tan", "", true, "mangasite"));
        app().updateDatabase();
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification id 101 is the one the update check posts for a favorite's new chapter.
        waitFor(() -> shadowOf(nm).getNotification(101) != null);

        assertEquals("Chapter 3", FavoriteStore.findItem("Moonlit Blade", "mangasite").getLatestChapter());
        assertTrue(FavoriteStore.findItem("Moonlit Blade", "mangasite").isPinned());
        Notification notification = shadowOf(nm).getNotification(101);
        assertNotNull(notification);
        assertEquals("mangasite: Moonlit Blade Chapter 3", shadowOf(notification).getContentText().toString());
        Cursor merged = SharedApplication.searchComics("Moonlit Blade");
        assertTrue(merged.moveToFirst());
        assertEquals("Chapter 3", column(merged, "LATEST"));
        // The merge updates the existing row to Chapter 3 instead of adding a second one.
        assertEquals(1, merged.getCount());
        merged.close();
    }

    @Test
    public void favoritesHistoryAndLocalFoldersSurviveARestartAndABrokenDatFile() throws Exception {
        FavoriteStore.clear();
        FavoriteStore.add(new Favorite("Paper Dragons", "", "", "Chapter 3", "m2", "Mina Ross", "", true, "mangasite"));
        HistoryStore.putEntry(new HistoryEntry("Harbor Lights", "", "", "Chapter 3", "m3", "", "", true, "mangasite",
                "Chapter 1", 2, 3, 1000L));
        RecentItemStore.addRecentItem(new RecentItem("/sdcard/books/Old Tales", "Old Tales", null, 1000L));
        Context context = app();
        String[] dats = {StorageHelper.getFavComicsPath(context), StorageHelper.getHisComicsPath(context),
                StorageHelper.getLocalComicsPath(context)};
        String[] copies = {StorageHelper.getCacheFavComicsPath(context), StorageHelper.getCacheHisComicsPath(context),
                StorageHelper.getCacheLocalComicsPath(context)};
        // The stores write the .dat files and their JSON copies in the background, so all six
        // files must exist before the lists are cleared.
        waitFor(() -> new File(dats[0]).exists() && new File(dats[1]).exists() && new File(dats[2]).exists()
                && new File(copies[0]).exists() && new File(copies[1]).exists() && new File(copies[2]).exists());

        // Pass 0 reads the intact .dat files. Pass 1 runs after they were overwritten with text
        // that is not a serialized list, so the same assertions must pass from the JSON copies.
        for (int broken = 0; broken < 2; broken++) {
            // A restart: the lists are empty in memory and are read again from the files.
            FavoriteStore.getItems().clear();
            HistoryStore.getEntries().clear();
            RecentItemStore.getRecentItems().clear();
            assertEquals("Paper Dragons", FavoriteStore.getItems().get(0).getTitle());
            assertEquals("Harbor Lights", HistoryStore.getEntries().get(0).getTitle());
            assertEquals(2, HistoryStore.getEntries().get(0).getPage());
            assertEquals("Old Tales", RecentItemStore.getRecentItems().get(0).getTitle());
            // Then the .dat files break: the JSON copies stand in.
            for (String dat : dats) {
                StorageHelper.writeStringToFile("not a serialized list", dat);
            }
        }
    }

    @Test
    public void countryIsLookedUpAtStartAndKept() throws Exception {
        // SharedApplication.onCreate started the lookup, as no country was stored.
        waitFor(() -> "US".equals(com.brabevik.util.AppUtils.getCountryCode()));
        assertEquals("US", com.brabevik.util.AppUtils.getCountryCode());
        // The stored country code is committed synchronously and must win over a new lookup.
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putString("countryCode", "CN").commit();
        site.SiteServer.reset();
        EntranceAC.checkCountry(app());
        // The server log was cleared just before, so a getIpInfo request proves checkCountry
        // really looked up; settle() then lets its answer arrive before the check.
        waitFor(() -> site.SiteServer.requests().stream().anyMatch(u -> u.contains("getIpInfo")));
        settle();
        assertEquals("CN", com.brabevik.util.AppUtils.getCountryCode());
    }

    @Test
    public void aMissingDatabaseIsReportedAndLeavesTheTableEmpty() throws Exception {
        // Blocking the database URL makes the download fail.
        site.SiteServer.block("http://manga-site.example/s/mangasite/db.gz");
        List<Integer> statuses = new ArrayList<Integer>();
        LocalBroadcastManager.getInstance(app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // getIntExtra returns 0 when the extra is missing, so only a real -1 status ends
                // the wait.
                statuses.add(intent.getIntExtra("createDBStatus", 0));
            }
        }, new IntentFilter("createDBBr"));
        app().loadEntry();
        waitFor(() -> statuses.contains(-1));
        // The last broadcast must be -1, and the table must stay empty.
        assertEquals(-1, (int) statuses.get(statuses.size() - 1));
        assertEquals(0, SharedApplication.getComicDao().count());
    }
}
