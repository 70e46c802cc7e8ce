/*
 * Drives the settings dialog's entries through the real activities. Each test opens the entrance
 * screen and waits until its start-up data shows. It then taps the settings button and an entry by
 * its index, and builds the started screen from the captured intent. Checks go through the shown
 * texts of list rows, toasts, the latest alert dialog, preferences and files under the app's
 * storage path. confirm() and waitFor() give background work time to finish. Files are written to
 * exact byte sizes, so the megabyte figures the screens show are predictable.
 */
package com.brabevik.imanga;

import static com.brabevik.imanga.MainScreenTest.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brabevik.imore.AActivity;
import com.brabevik.imore.ManhuaSSManagerAC;
import com.brabevik.imore.OverallStorageManager;
import com.brabevik.imore.SActivity;
import com.brabevik.imore.SourceStorageManagerAC;
import com.brabevik.library.StorageHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The settings dialog's Settings, Language, Storage and About, used the way a user does. */
public class SourcesAndStorageTest extends SiteTestBase {
    /**
     * The entrance activity of the last openFromMenu or setup call, kept so a test can restart or
     * destroy it afterwards, as the language and settings tests do.
     */
    ActivityController<EntranceAC> launcher;

    /** A device with external storage, where the downloads are kept. */
    @Before
    public void mountStorage() {
        // JUnit runs this after the base class's resetApp, so the storage is mounted again after
        // the reset and before any activity starts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** Starts the app and taps the settings dialog's entry; the screen it opens, started. */
    <T extends Activity> T openFromMenu(int entry, Class<T> screenClass) throws Exception {
        launcher = Robolectric.buildActivity(EntranceAC.class).setup();
        EntranceAC activity = launcher.get();
        // "Moonlit Blade" is a title from the first website's database, so seeing it means
        // start-up loading has finished before the menu is opened.
        waitFor(() -> screen(activity).contains("Moonlit Blade"));
        activity.findViewById(R.id.settingsButton).performClick();
        // The entry is an index into the settings dialog's list: the tests use 0 for settings, 1
        // for language, 2 for storage and 7 for about.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog().getListView()).performItemClick(entry);
        // getNextStartedActivity takes the recorded intent off the queue, and the assertion fails
        // at once if the entry opened a different screen.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screenClass.getName(), intent.getComponent().getClassName());
        // The entrance is paused and stopped as when a new screen covers it, so a later
        // restart().resume() can bring it back.
        launcher.pause().stop();
        // The screen is built from the captured intent, so any extras it carries reach the new
        // activity.
        return Robolectric.buildActivity(screenClass, intent).setup().get();
    }

    /** The row of the list that shows the text. */
    static View row(ListView list, String text) {
        // Only the views the ListView has laid out are searched, so a row scrolled out of sight
        // counts as missing; the first row whose texts contain the string wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not in the list");
    }

    static List<String> texts(View view) {
        return MainScreenTest.shownTexts(view);
    }

    /** The list of the settings screen's preference fragment. */
    static ListView preferenceList(Activity settings) {
        // The settings screen's preference fragment sits in android.R.id.content, and its list has
        // the standard android.R.id.list id.
        return (ListView) settings.getFragmentManager().findFragmentById(android.R.id.content).getView()
                .findViewById(android.R.id.list);
    }

    static void confirm() throws Exception {
        // Taps the positive button of whichever dialog was shown last, then settle() gives the
        // work it starts half a second to run.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    static File writeFile(File dir, String name, int bytes) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        // setLength gives the file exactly that many bytes, so 1024 * 1024 bytes shows as 1.00MB
        // and 512 * 1024 as 0.50MB.
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(bytes);
        }
        return file;
    }

    @Test
    public void languageListsTheWebsitesAndTheOtherOpenOneBecomesTheAppsWebsite() throws Exception {
        ManhuaSSManagerAC manager = openFromMenu(1, ManhuaSSManagerAC.class);
        ListView list = (ListView) manager.findViewById(R.id.sourceList);
        assertTrue(texts(list).containsAll(List.of("English", "mangasite", "prosite", "中文（简体中文）", "manhuasite")));
        // Only the locked website shows its lock.
        assertEquals(View.VISIBLE, row(list, "prosite").findViewById(R.id.source_action_view).getVisibility());
        assertEquals(View.GONE, row(list, "manhuasite").findViewById(R.id.source_action_view).getVisibility());

        // Checking another open website switches the app to it. The wait needs both the toast and
        // more than one comic in the database, so the new website's data has been imported.
        row(list, "manhuasite").findViewById(R.id.source_check).performClick();
        waitFor(() -> "Switched to \"manhuasite\"".equals(ShadowToast.getTextOfLatestToast())
                && SharedApplication.getComicDao().count() > 1);
        assertEquals("Switched to \"manhuasite\"", ShadowToast.getTextOfLatestToast());
        assertEquals("manhuasite", SharedApplication.getCurrentWebsite());

        manager.finish();
        // Restarting the kept entrance makes it load the new website, so it must show the new
        // titles and no longer "Moonlit Blade".
        launcher.restart().resume();
        EntranceAC activity = launcher.get();
        waitFor(() -> screen(activity).containsAll(List.of("月下刀客", "热门")));
        assertFalse(screen(activity).contains("Moonlit Blade"));
        // Exactly one hit shows that the search now runs on the new website's table;
        // try-with-resources closes the cursor.
        try (Cursor found = SharedApplication.searchComics("纸龙")) {
            assertEquals(1, found.getCount());
        }
    }

    @Test
    public void aFilteredWebsiteStaysFilteredAndALockedOneOffersThePro() throws Exception {
        ManhuaSSManagerAC manager = openFromMenu(1, ManhuaSSManagerAC.class);
        ListView list = (ListView) manager.findViewById(R.id.sourceList);
        TextView prosite = (TextView) row(list, "prosite").findViewById(R.id.source_check);
        assertTrue(((android.widget.CheckBox) prosite).isChecked());
        // Unchecking a website stores its name in the filterSoucesSet string set of the default
        // preferences.
        prosite.performClick();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(manager).getStringSet("filterSoucesSet", null).contains("prosite"));

        manager.finish();
        // A new manager reads the filter back from preferences, so prosite shows unchecked and
        // mangasite stays checked.
        ManhuaSSManagerAC again = Robolectric.buildActivity(ManhuaSSManagerAC.class).setup().get();
        ListView list2 = (ListView) again.findViewById(R.id.sourceList);
        assertFalse(((android.widget.CheckBox) row(list2, "prosite").findViewById(R.id.source_check)).isChecked());
        assertTrue(((android.widget.CheckBox) row(list2, "mangasite").findViewById(R.id.source_check)).isChecked());

        // The lock view opens the purchase dialog. Tapping the locked row itself only shows a
        // toast, and the app's website stays mangasite.
        row(list2, "prosite").findViewById(R.id.source_action_view).performClick();
        settle();
        AlertDialog pro = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(pro.isShowing());
        assertEquals("Upgrade to Pro Version($4.99)", shadowOf(pro).getTitle().toString());
        ((View) row(list2, "prosite").findViewById(R.id.source_title).getParent()).performClick();
        assertEquals("Purchase pro version for $4.99 to unlock this source.", ShadowToast.getTextOfLatestToast());
        assertEquals("mangasite", SharedApplication.getCurrentWebsite());

        // Scrolled, the list binds a row that showed a checked website to the filtered one, which shows unchecked.
        int filtered = list2.getPositionForView(row(list2, "prosite"));
        // The adapter is handed a row that showed a checked website as its convertView, so it must
        // set the box from the filter on every bind rather than keep the old state.
        View recycled = list2.getAdapter().getView(filtered, row(list2, "mangasite"), list2);
        assertFalse(((android.widget.CheckBox) recycled.findViewById(R.id.source_check)).isChecked());
    }

    @Test
    public void storageShowsTheWebsitesSizesAndClearsAWebsiteAndTheCache() throws Exception {
        launcher = Robolectric.buildActivity(EntranceAC.class).setup();
        // The files go under the path the app itself uses. They are made before the storage screen
        // opens, so its first size count sees them.
        File storage = new File(StorageHelper.getStoragePath(launcher.get()));
        // mangas is the manga's folder, not the file, so the later check covers deleting the whole
        // folder.
        File mangas = writeFile(new File(storage, "mangasite/Moonlit Blade"), "1_1.jpg", 1024 * 1024).getParentFile();
        File manhua = writeFile(new File(storage, "manhuasite/纸龙"), "1_1.jpg", 512 * 1024);
        // The image loader's disk cache directory is the one the cache row clears.
        File cached = writeFile(ImageLoader.getInstance().getDiskCache().getDirectory(), "cover", 1000);
        // Destroyed here so that openFromMenu can start a fresh entrance.
        launcher.pause().stop().destroy();

        OverallStorageManager storageScreen = openFromMenu(2, OverallStorageManager.class);
        ListView list = (ListView) storageScreen.findViewById(R.id.storageList);
        // Sizes appear after an asynchronous count; waiting for 0.50MB, the manhuasite size, shows
        // that the count has finished.
        waitFor(() -> list.getAdapter() != null && texts(list).contains("0.50MB"));
        assertTrue(texts(row(list, "mangasite")).contains("1.00MB"));
        assertTrue(texts(row(list, "manhuasite")).contains("0.50MB"));

        // Header, "Downloads by website", then the websites in the config's order.
        list.performItemClick(null, 2, 2);
        confirm();
        // After the clear, the mangasite row refreshes to 0.00MB, its manga folder is gone and the
        // other website's file remains.
        waitFor(() -> texts(row(list, "mangasite")).contains("0.00MB"));
        assertFalse(mangas.exists());
        assertTrue(manhua.exists());

        // Position 7 is the row that clears the image cache: confirming it deletes the cover file
        // and leaves the downloads alone.
        list.performItemClick(null, 7, 7);
        confirm();
        waitFor(() -> !cached.exists());
        assertFalse(cached.exists());
        assertTrue(manhua.exists());
    }

    @Test
    public void aWebsitesRowOpensItsMangasAndDeletesOneOfThem() throws Exception {
        launcher = Robolectric.buildActivity(EntranceAC.class).setup();
        File website = new File(StorageHelper.getStoragePath(launcher.get()), "mangasite");
        writeFile(new File(website, "Moonlit Blade"), "1_1.jpg", 1024 * 1024);
        writeFile(new File(website, "Paper Dragons"), "1_1.jpg", 2 * 1024 * 1024);
        launcher.pause().stop().destroy();

        OverallStorageManager storageScreen = openFromMenu(2, OverallStorageManager.class);
        ListView list = (ListView) storageScreen.findViewById(R.id.storageList);
        // More than six rows laid out means the header rows and the websites are present, so row()
        // can find mangasite.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 6);
        // The row's click area starts the per-website screen; its intent is captured and used to
        // build that screen.
        row(list, "mangasite").findViewById(R.id.storage_item_click_area).performClick();
        Intent intent = shadowOf(storageScreen).getNextStartedActivity();
        SourceStorageManagerAC mangasScreen = Robolectric.buildActivity(SourceStorageManagerAC.class, intent).setup().get();
        ListView mangas = (ListView) mangasScreen.findViewById(R.id.sourceList);
        assertTrue(texts(row(mangas, "Paper Dragons")).contains("2.00MB"));

        int position = mangas.getPositionForView(row(mangas, "Moonlit Blade"));
        // Tapping a manga row asks for confirmation before its folder is deleted.
        mangas.performItemClick(null, position, position);
        confirm();
        waitFor(() -> !new File(website, "Moonlit Blade").exists());
        assertFalse(new File(website, "Moonlit Blade").exists());
        assertTrue(new File(website, "Paper Dragons/1_1.jpg").exists());
        // The deleted manga keeps its row, now sized 0.00MB, while the other manga's file stays in
        // place.
        assertTrue(texts(row(mangas, "Moonlit Blade")).contains("0.00MB"));
    }

    @Test
    public void settingsKeepThePageCutTypeAndTheStorageFolderAndAboutShowsTheVersion() throws Exception {
        SActivity settings = openFromMenu(0, SActivity.class);
        settle();
        ListView list = preferenceList(settings);
        // Position 0 is the page cut type list; its item 1 is the choice later shown as "Cut in
        // two".
        list.performItemClick(null, 0, 0);
        AlertDialog cutTypes = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(cutTypes.getListView()).performItemClick(1);
        // ListPreference posts the dismissal to the dialog's window, which runs no frames here.
        cutTypes.dismiss();
        // Position 5 opens the storage folder choice after a confirmation. Item 1 picks the
        // mangabird folder under getExternalFilesDir(null), as checked further down.
        list.performItemClick(null, 5, 5);
        confirm();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        settle();
        // Clear the image cache: its files go, and a toast tells what was cleared.
        File cached = writeFile(ImageLoader.getInstance().getDiskCache().getDirectory(), "cover", 1000);
        list.performItemClick(null, 6, 6);
        confirm();
        // 1000 bytes is 1000 / 1048576 ≈ 0.00095MB, which the toast shows as 0.00MB.
        waitFor(() -> "Image cache and other files cleared: 0.00MB".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Image cache and other files cleared: 0.00MB", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());

        // A fresh settings screen reads the stored choices back, so both the cut type and the
        // folder must show in its list.
        SActivity again = Robolectric.buildActivity(SActivity.class).setup().get();
        settle();
        List<String> shown = texts(preferenceList(again));
        String folder = new File(again.getExternalFilesDir(null), "mangabird").toString();
        assertTrue(shown.contains("Cut in two"));
        assertTrue(shown.contains(folder));
        assertEquals(folder, StorageHelper.getStoragePath(again));

        // Ends the entrance that the first openFromMenu call started, so the next call can start
        // its own.
        launcher.destroy();
        // Entry 7 opens the about screen, and the whole window's texts are searched for the
        // version line.
        AActivity about = openFromMenu(7, AActivity.class);
        assertTrue(texts(about.getWindow().getDecorView()).contains("Version 1.0"));
    }
}
