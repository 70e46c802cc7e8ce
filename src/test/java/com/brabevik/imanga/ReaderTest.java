/*
 * Exercises MangaReader end to end against the sample site: each test opens Moonlit Blade's detail
 * through DetailTest helpers, taps a chapter, and starts the reader with the intent that tap
 * produced. Shown pages are identified by colour, comparing the top-left pixel of the displayed
 * bitmap with the site's page image files, and waits use waitFor on the page indicator, the action
 * bar title or those pixels. Static stores and the GestureImageView.vertical flag are reset before
 * each test because static fields outlive activities. The static detail field keeps the last
 * opened detail so a test can return to it after reading, and site.SiteServer block and reset let
 * a test fail one request and then let it through.
 */
package com.brabevik.imanga;

import static com.brabevik.imanga.DetailTest.app;
import static com.brabevik.imanga.DetailTest.detailIntentFromHome;
import static com.brabevik.imanga.DetailTest.openDetail;
import static com.brabevik.imanga.DetailTest.page;
import static com.brabevik.imanga.DetailTest.tapItem;
import static com.brabevik.imanga.MainScreenTest.shownTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.brabevik.ireader.CroperAc;
import com.brabevik.ireader.ManhuaGestureImageRL;
import com.brabevik.ireader.MangaReader;
import com.brabevik.ireader.VerticalManhuaPager;
import com.brabevik.library.DownloadManager;
import com.brabevik.library.FavoriteStore;
import com.brabevik.library.HistoryEntry;
import com.brabevik.library.HistoryStore;
import com.brabevik.library.StorageHelper;
import com.polites.android.GestureImageView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The reader, opened from a manga's detail as a user opens it. */
public class ReaderTest extends SiteTestBase {

    /**
     * Static stores survive from test to test in the same JVM, so each test starts with empty
     * favorites, history and downloads and with GestureImageView.vertical cleared.
     */
    @Before
    public void emptyStoresAndDefaultReader() {
        FavoriteStore.getItems().clear();
        HistoryStore.getEntries().clear();
        DownloadManager.getMangas().clear();
        GestureImageView.vertical = false;
    }

    /**
     * Set by readerIntent and read later, as in the continue-reading test, which presses this
     * detail's read button after the reader is gone.
     */
    static ManhuaDetailAC detail;

    /** Taps the chapter in the detail of Moonlit Blade; the intent that starts the reader. */
    static Intent readerIntent(String part) throws Exception {
        detail = openDetail(detailIntentFromHome("Moonlit Blade"), "Moonlit Blade");
        tapItem(detail.gridView, part);
        // The tap only queues the reader's intent; taking it from the detail's started-activity
        // queue lets callers start it themselves, or start it twice with the same extras.
        return shadowOf(detail).getNextStartedActivity();
    }

    static ActivityController<MangaReader> start(Intent intent) throws Exception {
        ActivityController<MangaReader> controller = Robolectric.buildActivity(MangaReader.class, intent).setup();
        // A page count in the indicator, as 1/ at the start or /3 for the sample chapters, marks
        // the reader as loaded; the /3 form also covers a continued chapter that opens on 2/3.
        waitFor(() -> indicator(controller.get()).startsWith("1/") || indicator(controller.get()).contains("/3"));
        return controller;
    }

    static MangaReader open(String part) throws Exception {
        return start(readerIntent(part)).get();
    }

    /** Reads a chapter of Moonlit Blade, opened from its detail, up to the page and leaves by the reader's back. */
    static void read(String part, int page) throws Exception {
        ActivityController<MangaReader> reader = start(readerIntent(part));
        // Starting on page 1, page - 1 clicks on navButton reach the requested page; read("1", 2)
        // clicks once and ends on index 1, which history then records.
        for (int i = 1; i < page; i++) {
            click(reader.get(), R.id.navButton);
        }
        // Back is pressed before the lifecycle ends, as a user would leave, and destroy then
        // finishes the controller so the next test starts clean.
        reader.get().onBackPressed();
        reader.pause().stop().destroy();
    }

    static VerticalManhuaPager pager(MangaReader reader) {
        return (VerticalManhuaPager) reader.findViewById(R.id.readerPager);
    }

    static String indicator(MangaReader reader) {
        return ((TextView) reader.findViewById(R.id.pageIndicator)).getText().toString();
    }

    static Bitmap bitmapOf(ImageView view) {
        // A null view, or a drawable that is not a BitmapDrawable, both give null, which showsPage
        // treats as not showing the page.
        Drawable drawable = view == null ? null : view.getDrawable();
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    /** Whether the image shows page n of the sample site (each page has its own grey). */
    static boolean showsPage(ImageView view, int n) {
        Bitmap shown = bitmapOf(view);
        if (shown == null) {
            return false;
        }
        // Each sample page has its own grey, so one pixel identifies it; the reference PNG is
        // decoded from a path relative to the working directory on every call.
        int expected = BitmapFactory.decodeFile("stubs/server/data/manga-site.example/img/page" + n + ".png")
                .getPixel(0, 0);
        int actual = shown.getPixel(0, 0);
        // Each channel may differ by up to 9, which keeps the distinct greys apart while allowing
        // small shifts; a red of 128 matches 135 but not 140.
        return Math.abs(Color.red(expected) - Color.red(actual)) < 10
                && Math.abs(Color.green(expected) - Color.green(actual)) < 10
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 10;
    }

    static boolean showsPage(MangaReader reader, int n) {
        // A null currentView gives false rather than throwing, so waitFor can poll this before any
        // page is shown.
        ManhuaGestureImageRL page = pager(reader).currentView;
        return page != null && showsPage(page.imageView, n);
    }

    static ManhuaGestureImageRL pageView(MangaReader reader, int index) {
        // Page views are tagged page plus a zero-based index, so pageView(reader, 1) is the second
        // page, the one loaded from page2.png.
        return (ManhuaGestureImageRL) pager(reader).findViewWithTag("page" + index);
    }

    static void click(MangaReader reader, int id) throws Exception {
        reader.findViewById(id).performClick();
        settle();
    }

    static String title(MangaReader reader) {
        return reader.getActionBar().getTitle().toString();
    }

    static Dialog modeDialog(MangaReader reader) throws Exception {
        // The mode dialog is the latest dialog right after the read-mode button, so callers pick
        // its options by id from it.
        click(reader, R.id.readModeButton);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aChapterShowsItsPagesFromTheSiteAndPastTheLastPageTheNextChapterOpens() throws Exception {
        MangaReader reader = open("1");
        assertEquals("Chapter 1", title(reader));
        waitFor(() -> showsPage(reader, 1));
        assertTrue(showsPage(reader, 1));

        click(reader, R.id.navButton);
        waitFor(() -> showsPage(reader, 2));
        assertTrue(showsPage(reader, 2));
        // The indicator is one-based and shows page over count, so the second of three pages reads
        // 2/3 while pager indices run 0 to 2.
        assertEquals("2/3", indicator(reader));

        click(reader, R.id.navButton);
        waitFor(() -> showsPage(reader, 3));
        // A click past page 3 of 3 opens Chapter 2 instead of stopping, and the server log must
        // show the fetch of its page list, 1-2.gz.
        click(reader, R.id.navButton);
        waitFor(() -> "Chapter 2".equals(title(reader)) && showsPage(reader, 1));
        assertEquals("Chapter 2", title(reader));
        assertEquals("1/3", indicator(reader));
        assertTrue(site.SiteServer.requests().contains("http://manga-site.example/s/mangasite/c/1-2.gz"));
    }

    @Test
    public void scrollModeListsThePagesAndPagingAgainKeepsThePage() throws Exception {
        MangaReader reader = open("1");
        // page("Chapter 1", 2) is the third page's file at index 2; the test waits for it to exist
        // before switching modes.
        waitFor(() -> page("Chapter 1", 2).exists());
        click(reader, R.id.navButton);
        // Switching to scroll mode while on page 2 must hide the pager, show the list with page 2
        // as its first child and keep the indicator at 2/3.
        modeDialog(reader).findViewById(R.id.scrollMode).performClick();
        settle();
        ViewGroup list = (ViewGroup) reader.findViewById(R.id.recyclerView);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, pager(reader).getVisibility());
        waitFor(() -> list.getChildCount() > 0 && showsPage((ImageView) list.getChildAt(0).findViewById(R.id.img), 2));
        assertTrue(showsPage((ImageView) list.getChildAt(0).findViewById(R.id.img), 2));
        assertEquals("2/3", indicator(reader));

        // Back in page mode the pager's current item is 1, the zero-based index of page 2, so the
        // position carries over in both directions.
        modeDialog(reader).findViewById(R.id.pageMode).performClick();
        waitFor(() -> showsPage(reader, 2));
        assertEquals(View.VISIBLE, pager(reader).getVisibility());
        assertEquals(1, pager(reader).getCurrentItem());
        assertTrue(showsPage(reader, 2));
    }

    @Test
    public void aPageTheChapterFetchMissedLoadsItselfInTheScrollList() throws Exception {
        // With page2.png blocked, the pager's second page fails to load and its view 10001 becomes
        // shown, the same view the last test clicks to retry.
        site.SiteServer.block("http://manga-site.example/img/page2.png");
        MangaReader reader = open("1");
        waitFor(() -> pageView(reader, 1) != null && pageView(reader, 1).findViewById(10001).isShown());
        // The block is lifted before scroll mode, so the list's own load of page 2 can succeed
        // although the pager's load missed it.
        site.SiteServer.reset();
        click(reader, R.id.navButton);
        modeDialog(reader).findViewById(R.id.scrollMode).performClick();
        ViewGroup list = (ViewGroup) reader.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() > 0 && showsPage((ImageView) list.getChildAt(0).findViewById(R.id.img), 2));
        assertTrue(showsPage((ImageView) list.getChildAt(0).findViewById(R.id.img), 2));
    }

    @Test
    public void theChapterListOpensAnotherChapterAndAThumbnailJumpsToItsPage() throws Exception {
        MangaReader reader = open("1");
        click(reader, R.id.chapterListButton);
        // findList searches the dialog's decor view for the first AdapterView, which is the
        // chapter list here.
        AdapterView<?> chapters = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        tapItem(chapters, "Chapter 3");
        waitFor(() -> "Chapter 3".equals(title(reader)) && showsPage(reader, 1));
        assertEquals("Chapter 3", title(reader));

        // Chapter 3 has three pages here, so after the jump the thumbnail dialog lists 3 entries,
        // and tapping the one labeled 3 moves the pager to item 2 with the indicator at 3/3.
        waitFor(() -> page("Chapter 3", 2).exists());
        click(reader, R.id.thumbnailButton);
        AdapterView<?> thumbnails = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertEquals(3, thumbnails.getAdapter().getCount());
        tapItem(thumbnails, "3");
        waitFor(() -> showsPage(reader, 3));
        assertEquals("3/3", indicator(reader));
        assertEquals(2, pager(reader).getCurrentItem());
    }

    static AdapterView<?> findList(View view) {
        // Depth-first, children in order: the first AdapterView met wins, and null means the tree
        // has none.
        if (view instanceof AdapterView) {
            return (AdapterView<?>) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                AdapterView<?> found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void rightToLeftNightModeAndTintAreKeptAndAppliedAfterARestart() throws Exception {
        Intent intent = readerIntent("1");
        ActivityController<MangaReader> first = start(intent);
        MangaReader reader = first.get();
        // Each option is set through the UI, and the assertions then read the default preferences
        // to show all three were persisted before the restart.
        modeDialog(reader).findViewById(R.id.rightToLeft).performClick();
        settle();
        click(reader, R.id.nightModeButton);
        click(reader, R.id.tintButton);
        TableLayout colors = (TableLayout) ShadowDialog.getLatestDialog().findViewById(R.id.color_grid_layput);
        waitFor(() -> colors.getChildCount() > 0);
        // The colour grid is a TableLayout of rows whose cells wrap a swatch; row 0, cell 1 is
        // picked, and its tag holds the colour int later compared with imageTintColor and the
        // background.
        View sepia = ((ViewGroup) ((TableRow) colors.getChildAt(0)).getChildAt(1)).getChildAt(0);
        int tint = (Integer) sepia.getTag();
        sepia.performClick();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(reader).getBoolean("is_to_left", false));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(reader).getBoolean("night_mode_enabled", false));
        assertEquals(tint, PreferenceManager.getDefaultSharedPreferences(reader).getInt("imageTintColor", 0));
        // The same intent is reused so the restart opens Chapter 1 again, now under the saved
        // settings.
        first.pause().stop().destroy();

        MangaReader restarted = start(intent).get();
        waitFor(() -> showsPage(restarted, 1));
        // right to left: the first page is the pager's last
        assertEquals(2, pager(restarted).getCurrentItem());
        assertTrue(showsPage(restarted, 1));
        // Night mode shows the nightOverlay view; the tint shows twice, as a colour filter on the
        // page image and as the container's background colour.
        assertEquals(View.VISIBLE, restarted.findViewById(R.id.nightOverlay).getVisibility());
        assertNotNull(pager(restarted).currentView.imageView.getColorFilter());
        assertEquals(tint, ((ColorDrawable) restarted.findViewById(R.id.readerContainer).getBackground()).getColor());
    }

    @Test
    public void leavingRecordsChapterAndPageAndContinueReadingOpensThere() throws Exception {
        // Reading to page 2 stores page 1 in history, so history pages are zero-based while the
        // indicator is one-based.
        read("1", 2);

        HistoryEntry read = HistoryStore.findEntry("Moonlit Blade", "mangasite");
        assertEquals("Chapter 1", read.getReadChapter());
        assertEquals(1, read.getPage());
        // Once the history file exists, the in-memory entries are cleared, so the second findEntry
        // has to come back with the page from the saved file.
        String saved = StorageHelper.getHisComicsPath(app());
        waitFor(() -> new File(saved).exists());
        HistoryStore.getEntries().clear();
        assertEquals(1, HistoryStore.findEntry("Moonlit Blade", "mangasite").getPage());

        // The detail kept in the static field still works after the reader is gone; its read
        // button passes chName Chapter 1, and the reader opens at 2/3.
        detail.readButton.performClick();
        Intent again = shadowOf(detail).getNextStartedActivity();
        assertEquals("Chapter 1", again.getStringExtra("chName"));
        MangaReader continued = start(again).get();
        waitFor(() -> showsPage(continued, 2));
        assertEquals("2/3", indicator(continued));
        assertTrue(showsPage(continued, 2));
    }

    @Test
    public void cropSavesThePageToAFileAndShareSendsIt() throws Exception {
        MangaReader reader = open("1");
        // Crop needs the first page's file, index 0, on disk; the crop intent carries its path as
        // imagePath.
        waitFor(() -> page("Chapter 1", 0).exists());
        click(reader, R.id.cropButton);
        Intent crop = shadowOf(reader).getNextStartedActivity();
        assertEquals(page("Chapter 1", 0).getPath(), crop.getStringExtra("imagePath"));
        CroperAc croper = Robolectric.buildActivity(CroperAc.class, crop).setup().get();
        settle();

        // Registered under the MediaStore authority so the crop screen's save insert lands here;
        // the inserted TITLE is then matched against the saved file's name.
        MediaStoreProvider media = new MediaStoreProvider();
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, media);
        croper.findViewById(R.id.save).performClick();
        assertEquals(croper.getString(R.string.Clipper_Inl_Su), ShadowToast.getTextOfLatestToast());
        // The save dir must hold exactly one non-empty file after a single save.
        File[] saved = new File(StorageHelper.getSaveDir(croper)).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
        assertEquals(saved[0].getName(), media.inserted.getAsString(MediaStore.Images.ImageColumns.TITLE));

        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new android.content.pm.ActivityInfo();
        mail.activityInfo.packageName = "com.example.mail";
        mail.activityInfo.name = "com.example.mail.Send";
        // An image/jpeg ACTION_SEND target is registered so share yields a chooser; the path of
        // its EXTRA_STREAM uri must be an existing non-empty file.
        shadowOf(croper.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("image/jpeg"), mail);
        croper.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(croper).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        File shared = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertTrue(shared.exists() && shared.length() > 0);
    }

    /** The device's media store, as far as the crop screen uses it: it keeps the image put into it. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Values of the latest insert; null until insert runs, so the TITLE check needs the save
         * to have inserted.
         */
        ContentValues inserted;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            inserted = values;
            // Appending id 1 returns a uri shaped like a created row; no assertion looks at the
            // id.
            return ContentUris.withAppendedId(uri, 1);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The crop flow here only inserts, so query, getType, delete and update answer with
            // null or 0.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aChapterWhosePageListFailsAsksToCheckTheNetwork() throws Exception {
        // Blocking 1-1.gz, Chapter 1's page list, leaves the reader with no pages; it is built
        // directly rather than through start, since start waits for a page count in the indicator.
        site.SiteServer.block("http://manga-site.example/s/mangasite/c/1-1.gz");
        MangaReader reader = Robolectric.buildActivity(MangaReader.class, readerIntent("1")).setup().get();
        String message = reader.getString(R.string.please_check_network);
        waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPageThatFailsShowsItsRetryAndRetryLoadsIt() throws Exception {
        site.SiteServer.block("http://manga-site.example/img/page2.png");
        MangaReader reader = open("1");
        // View 10001 inside the failed second page must be shown together with the loading_failed
        // text while page2.png is blocked.
        waitFor(() -> pageView(reader, 1) != null && pageView(reader, 1).findViewById(10001).isShown());
        ManhuaGestureImageRL failed = pageView(reader, 1);
        assertTrue(failed.findViewById(10001).isShown());
        assertTrue(shownTexts(failed).contains(reader.getString(R.string.loading_failed)));

        site.SiteServer.reset();
        // After reset, clicking 10001 reloads into the same view object, which must then show page
        // 2 and hide 10001.
        failed.findViewById(10001).performClick();
        waitFor(() -> showsPage(failed.imageView, 2));
        assertTrue(showsPage(failed.imageView, 2));
        assertTrue(!failed.findViewById(10001).isShown());
    }
}
