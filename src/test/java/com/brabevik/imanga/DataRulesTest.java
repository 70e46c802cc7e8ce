package com.brabevik.imanga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import com.brabevik.json.SourceConfig;
import com.brabevik.library.Favorite;
import com.brabevik.library.FavoriteStore;
import com.brabevik.library.HistoryEntry;
import com.brabevik.library.HistoryStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules that the update check and the stores rest on. */
@RunWith(RobolectricTestRunner.class)
public class DataRulesTest {
    static final String CONFIG = "{\"mangaSource\":[{\"lan\":\"English\",\"websites\":["
            + "{\"name\":\"a\",\"updateJlinkBase\":\"http://s/a/upd/\",\"locked\":\"Yes\"},"
            + "{\"name\":\"b\",\"updateJlinkBase\":\"http://s/b/upd/\"}]}]}";

    @Test
    public void updateListIsTheDaysSinceTheLastUpdateCappedAtForty() {
        SourceConfig config = new SourceConfig(CONFIG);
        SharedApplication.currentSource = config;
        SharedApplication app = (SharedApplication) RuntimeEnvironment.getApplication();
        assertEquals("http://s/a/upd/1.gz", app.buildDbUrl("a"));
        config.setWebsiteUpdateDate("a", System.currentTimeMillis() - 3 * 86400000L - 1000);
        assertEquals("http://s/a/upd/4.gz", app.buildDbUrl("a"));
        config.setWebsiteUpdateDate("a", System.currentTimeMillis() - 100 * 86400000L);
        assertEquals("http://s/a/upd/40.gz", app.buildDbUrl("a"));
        assertNull(app.buildDbUrl("unknown"));
    }

    @Test
    public void aChapterIsNewOnlyWhenNeitherTitleContainsTheOther() {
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
        fresh.merge(old);
        assertEquals(1234L, fresh.getWebsiteUpdateDate("b"));
        assertEquals("Action", fresh.getWebsiteFavoritTags("b").getString(0));
        assertEquals(0L, fresh.getWebsiteUpdateDate("a"));

        assertTrue(fresh.isLocked(0, 0));
        assertFalse(fresh.isLocked(0, 1));
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("isProVersion", true).commit();
        assertFalse(fresh.isLocked(0, 0));
    }

    @Test
    public void storesKeepOneEntryPerMangaAndTheLastReadFirst() {
        FavoriteStore.clear2();
        FavoriteStore.add2(new Favorite("X", "", "", "1", "mx", "", "", true, "a"));
        FavoriteStore.add2(new Favorite("X", "", "", "2", "other link", "", "", true, "a"));
        FavoriteStore.add2(new Favorite("X", "", "", "2", "mx2", "", "", true, "b"));
        FavoriteStore.add2(new Favorite("", "", "", "2", "m", "", "", true, "a"));
        assertEquals(2, FavoriteStore.size2());

        HistoryStore.putEntry(new HistoryEntry("Y", "", "", "", "my", "", "", true, "a", "Chapter 1", 0, 3, 1L));
        HistoryStore.putEntry(new HistoryEntry("Z", "", "", "", "mz", "", "", true, "a", "Chapter 1", 0, 3, 2L));
        HistoryStore.putEntry(new HistoryEntry("Y", "", "", "", "my", "", "", true, "a", "Chapter 2", 5, 3, 3L));
        assertEquals("Y", HistoryStore.getEntries().get(0).getTitle());
        assertEquals("Chapter 2", HistoryStore.getEntries().get(0).getReadChapter());
        assertEquals("Z", HistoryStore.getEntries().get(1).getTitle());
        assertEquals(1, HistoryStore.getEntries().stream().filter(e -> e.getTitle().equals("Y")).count());
    }
}
