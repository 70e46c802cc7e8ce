/*
 * Covers local reading. A folder is chosen in the file picker, returned as a result to the home
 * screen, kept in RecentItemStore, and later reopened through the picker into MangaReader. The
 * helpers create real folders under Robolectric's external storage directory, open the local
 * reading screen from menu row 4, and press the picker's OK item. The recent item list is static
 * and is cleared before each test. The restart step clears it again so that the list has to come
 * from its saved file.
 */
package com.brabevik.imanga;

import static com.brabevik.imanga.DetailTest.app;
import static com.brabevik.imanga.DetailTest.clickText;
import static com.brabevik.imanga.DetailTest.menuItem;
import static com.brabevik.imanga.DetailTest.tapItem;
import static com.brabevik.imanga.MainScreenTest.screen;
import static com.brabevik.imanga.MainScreenTest.startApp;
import static com.brabevik.imanga.MenuScreensTest.openMenuRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;

import com.brabevik.ireader.MangaReader;
import com.brabevik.library.RecentItem;
import com.brabevik.library.RecentItemStore;
import com.brabevik.library.StorageHelper;
import com.privevan.filemanager.activities.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Local reading with the folder picker, opened from the menu as a user opens it. */
public class LocalReadTest extends SiteTestBase {

    @Before
    public void emptyList() {
        RecentItemStore.getRecentItems().clear();
    }

    /** A folder of the shared storage with these files (the images are copies of a sample page). */
    static File folder(String path, String... files) throws Exception {
        // Every file, text files included, gets the bytes of the sample page image read from a
        // path relative to the working directory. The picker can therefore only tell notes.txt
        // apart by its name.
        File folder = new File(Environment.getExternalStorageDirectory(), path);
        folder.mkdirs();
        for (String name : files) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
                out.write(java.nio.file.Files.readAllBytes(new File("stubs/server/data/manga-site.example/img/page1.png").toPath()));
            }
        }
        return folder;
    }

    static LocalReadFragment openLocal(EntranceAC home) throws Exception {
        openMenuRow(home, 4);
        LocalReadFragment fragment = (LocalReadFragment) home.content;
        // The fragment is ready once its adapter is set, so the test waits for that before using
        // the list.
        waitFor(() -> fragment.animationAdapter != null);
        return fragment;
    }

    static MainActivity picker(ShadowActivity.IntentForResult started) {
        assertEquals(MainActivity.class.getName(), started.intent.getComponent().getClassName());
        // The picker must be started for a result with the fragment's request code. Otherwise the
        // returned folder would not reach the fragment.
        assertEquals(LocalReadFragment.requestCode, started.requestCode);
        return Robolectric.buildActivity(MainActivity.class, started.intent).setup().get();
    }

    static ListView list(Activity picker) {
        // The picker's list is the first child of its content view.
        return (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
    }

    static void ok(Activity picker) throws Exception {
        // Settles first so the options menu exists before the OK item is looked up.
        settle();
        picker.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menuItem(picker, "OK"));
    }

    @Test
    public void aFolderPickedFromAddJoinsTheListSurvivesARestartAndATapReadsItFromItsFirstImage() throws Exception {
        File walk = folder("Comics/Night Walk", "02.png", "01.png", "notes.txt");
        // The controller is kept so the home screen can be paused and resumed around the returned
        // result, in the order a real return from another activity follows.
        ActivityController<EntranceAC> controller = Robolectric.buildActivity(EntranceAC.class).setup();
        EntranceAC home = controller.get();
        waitFor(() -> screen(home).contains("Moonlit Blade"));
        openLocal(home);
        assertEquals("Local reading", home.getActionBar().getTitle());
        home.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menuItem(home, "Add a folder"));
        ShadowActivity.IntentForResult add = shadowOf(home).getNextStartedActivityForResult();
        MainActivity picker = picker(add);
        tapItem(list(picker), "Comics");
        tapItem(list(picker), "Night Walk");
        settle();
        assertTrue(screen(picker).containsAll(List.of("01.png", "02.png")));
        assertFalse(screen(picker).contains("notes.txt"));
        ok(picker);
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(walk.getPath(), result.getStringExtra("folderPath"));
        // 02.png was written before 01.png, but the cover is 01.png, so the picker orders the
        // images by name.
        assertEquals(new File(walk, "01.png").getPath(), result.getStringExtra("coverPath"));
        // Back from the picker: the result, then the list again.
        controller.pause();
        // The result is delivered between pause and resume, as the system delivers it when the
        // picker closes.
        shadowOf(home).receiveResult(add.intent, Activity.RESULT_OK, result);
        controller.resume();
        waitFor(() -> screen(home).contains("Night Walk"));
        assertTrue(screen(home).contains(walk.getPath()));

        // A restart reads the list again from localComics.dat.
        String saved = StorageHelper.getLocalComicsPath(app());
        waitFor(() -> new File(saved).exists());
        RecentItemStore.getRecentItems().clear();
        EntranceAC again = startApp();
        LocalReadFragment local = openLocal(again);
        waitFor(() -> screen(again).contains("Night Walk"));

        // A tap opens the picker on the folder, and its OK the reader on the first image.
        tapItem(local.listView, "Night Walk");
        ShadowActivity.IntentForResult open = shadowOf(again).getNextStartedActivityForResult();
        assertEquals(walk.getPath(), open.intent.getStringExtra("path"));
        MainActivity onFolder = picker(open);
        assertEquals("Night Walk", onFolder.getTitle().toString());
        ok(onFolder);
        Intent reader = shadowOf(onFolder).getNextStartedActivity();
        assertEquals(MangaReader.class.getName(), reader.getComponent().getClassName());
        assertEquals(walk.getPath(), reader.getStringExtra("folderPath"));
        // The reader receives the first image as the page to start from. The extra's key is used
        // exactly as written.
        assertEquals(new File(walk, "01.png").getPath(), reader.getStringExtra("lasetReadPagePath"));
        MangaReader localReader = Robolectric.buildActivity(MangaReader.class, reader).setup().get();
        waitFor(() -> ReaderTest.showsPage(localReader, 1));
        // Two images give two pages, so the indicator reads 1/2, and notes.txt is not counted.
        assertEquals("1/2", ReaderTest.indicator(localReader));
    }

    @Test
    public void aDeletedEntryLeavesItsFolderAndAFolderWithoutImagesGivesNoResult() throws Exception {
        File first = folder("Comics/First", "1.jpg");
        File second = folder("Comics/Second", "1.jpg");
        // The entries are added directly with timestamps 1 and 2 rather than through the picker.
        RecentItemStore.addRecentItem(new RecentItem(first.getPath(), first.getPath() + "/1.jpg", null, 1L));
        RecentItemStore.addRecentItem(new RecentItem(second.getPath(), second.getPath() + "/1.jpg", null, 2L));
        EntranceAC home = startApp();
        LocalReadFragment local = openLocal(home);
        settle();
        // A long press on row 0 starts selection mode. The tap that follows selects First, and
        // Delete removes it.
        local.listView.getOnItemLongClickListener().onItemLongClick(local.listView, null, 0, 0);
        tapItem(local.listView, "First");
        clickText(home.getWindow().getDecorView(), "Delete");
        waitFor(() -> !screen(home).contains("First"));
        assertEquals(1, RecentItemStore.getRecentItems().size());
        assertEquals(second.getPath(), RecentItemStore.getRecentItems().get(0).getUrl());
        // Deleting an entry leaves the folder and its image on disk.
        assertTrue(new File(first, "1.jpg").exists());

        File empty = folder("Comics/Empty", "notes.txt");
        MainActivity picker = Robolectric.buildActivity(MainActivity.class,
                new Intent(app(), MainActivity.class).putExtra("path", empty.getPath())).setup().get();
        // With no image in the folder, OK cancels. No result intent is set, no reader is started,
        // and the picker finishes.
        ok(picker);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        assertNull(shadowOf(picker).getResultIntent());
        assertNull(shadowOf(picker).getNextStartedActivity());
        assertTrue(picker.isFinishing());
    }
}
