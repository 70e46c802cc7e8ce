/*
 * Runs the reading screen. onCreate reads the intent and preferences and wires the controls. It
 * then either treats a local folder's sub-folders as chapters, or loads the online chapter's page
 * list from its index file or from the network. showPages builds a ManhuaPagerAdapter or a
 * PageAdapter over pageList. onPagesLoaded starts one ImageLoader request per page; its listeners
 * report back through showCachedPage, showPageFailed, onPageFinished and the counters. Much state
 * is static and shared with the page views and listeners. Pager positions map to page numbers
 * through logicalPage. Chapter indexes run backwards: the next chapter is chapterIndex - 1.
 */
package com.brabevik.ireader;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.brabevik.ads.AdUtil;
import com.brabevik.imanga.EntranceAC;
import com.brabevik.imanga.ManhuaDetailAC;
import com.brabevik.imanga.SharedApplication;
import com.brabevik.iviews.ColorPickerDialogBuilder;
import com.brabevik.json.MangaDetail;
import com.brabevik.json.PageList;
import com.brabevik.library.HistoryEntry;
import com.brabevik.library.HistoryStore;
import com.brabevik.library.StorageHelper;
import com.brabevik.util.AppUtils;
import com.brabevik.util.HttpHelper;
import com.brabevik.util.NetworkUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.MaterialIcons;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.polites.android.GestureImageView;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The reader. Its static part holds the reader settings kept in the default preferences and the
 * executors that decode and download pages.
 * <p>
 * It shows one chapter of a manga (extras chJsonUrl, chName, pageId, chIndex, chCount, websites,
 * name, cover, mJLink, as the manga detail sends them), or a chapter (sub-folder) of a local folder
 * (extra folderPath). Its pages turn in a pager (left to right, right to left or top to bottom) or
 * scroll in a list. The whole chapter is fetched into the page files at once, the progress bar
 * showing how far; a chapter of wide pages is then cut into single pages. Past the last page the
 * next chapter opens, before the first the previous one. A tap in the middle of a page shows the
 * controls; leaving records the chapter and page in the history.
 */
public class MangaReader extends AppCompatActivity implements PageOverlay {
    // True while a chapter is open; downloads then don't restart on their own.
    public static boolean isReading;
    /**
     * These three are read both by init and by onCreate from the same keys. onCreate also forces
     * readToLeft off when GestureImageView.vertical is set.
     */
    public static boolean blackBackground;
    public static boolean readToLeft;
    public static int imageTintColor;

    /**
     * Created by the first init call; until then both accessors return null.
     */
    static ExecutorService decodeExecutor, downloadExecutor;

    /**
     * Loads the settings and makes the executors, each with the given number of threads; renew
     * replaces executors made before, letting their queued work finish.
     */
    public static void init(int threads, SharedApplication app, boolean renew) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        blackBackground = prefs.getBoolean("blackBackground", false);
        readToLeft = prefs.getBoolean("is_to_left", false);
        imageTintColor = prefs.getInt("imageTintColor", 0);
        // shutdown lets queued tasks finish but refuses new ones. After a renew, callers must
        // fetch the new executors through the accessors instead of keeping an old reference.
        if (decodeExecutor != null && renew) {
            decodeExecutor.shutdown();
            downloadExecutor.shutdown();
        }
        // Without renew, an existing pair is kept and threads is ignored. For example, init(4,
        // app, false) after init(2, app, false) leaves two threads in each pool.
        if (decodeExecutor == null || renew) {
            // newFixedThreadPool throws IllegalArgumentException when threads is zero or negative.
            decodeExecutor = Executors.newFixedThreadPool(threads);
            downloadExecutor = Executors.newFixedThreadPool(threads);
        }
    }

    public static ExecutorService decodeExecutor() {
        return decodeExecutor;
    }

    public static ExecutorService downloadExecutor() {
        return downloadExecutor;
    }

    /**
     * Reads only the size of the image file into outWidth and outHeight.
     */
    public static BitmapFactory.Options decodeBounds(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With this flag decodeFile returns null and fills only the size fields, so its return
        // value is ignored.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options;
    }

    /**
     * Loads the image of url scaled down to about width x height; null when it can't be loaded.
     * Blocks, so it runs off the main thread.
     */
    public static Bitmap loadThumbnail(String url, int width, int height) {
        // Uses the loader's default display options, with the given size as the target.
        return ImageLoader.getInstance().loadImageSync(url, new ImageSize(width, height));
    }

    // The open manga: its name (also the folder of its page files) and its site.
    public static String mangaName, comicId, sourceName, comicSource;
    /**
     * onCreate overwrites it from the chName extra.
     */
    public static String chapterName;
    public static boolean nightMode, localMode, rightToLeft, reverseNavigation, storageLow;
    // Pages load themselves in the pager only once the whole chapter has been fetched (or failed).
    public static boolean autoDownload;
    // A chapter of wide pages shows each half as a page: in the pager, in the list, in the files.
    public static boolean doublePageMode, splitPages, twoPageVol;
    // Pages shown from the site's urls rather than from the page files (local folders).
    public static boolean onlineOnly;
    /**
     * Copied from imageTintColor when a page is tinted. 0 means no tint, and pageBackground then
     * falls back to white.
     */
    public static int tintColor;
    // Only the first pages decide whether a chapter's pages are wide.
    public static int layoutCheckLimit = 2;
    /**
     * The palette offered by the tint button's colour picker.
     */
    static final int[] TINT_COLORS = {Color.WHITE, 0xFFF4E4C1, 0xFFDCEDC8, 0xFFD7E6F5, 0xFFE0E0E0, 0xFFFFE0B2};

    /**
     * Both names refer to the same object, assigned together in onCreate.
     */
    SharedPreferences prefs, preferences;
    String chapterUrl, detailUrl, localChapterPath, coverUrl;
    /**
     * currentPosition tracks the list position in scroll mode; in page mode getCurrentPage asks
     * the pager instead. readOrientation is 0, 1 or 2, as setReadOrientation reads it.
     */
    int chapterIndex, chapterCount, currentPosition, readOrientation;
    // the page a chapter opens at; openAtEnd opens it at its last page
    int startPage;
    boolean openAtEnd;
    /**
     * Set to null while an online page list is still being fetched.
     */
    PageList pageList;
    /**
     * The items last shown; setReadMode rebuilds the view from them.
     */
    PageItem.Pages pages;
    /**
     * Sorted by path; stays empty for online chapters.
     */
    ArrayList<File> localChapters = new ArrayList<File>();

    /**
     * The pager is used in page mode and the RecyclerView in scroll mode; setReadMode keeps only
     * one of the two visible.
     */
    VerticalManhuaPager readerPager;
    ManhuaPagerAdapter pagerAdapter;
    ManhuaGestureImageRL currentPageView;
    RecyclerView recyclerView;
    PageAdapter pageAdapter;
    /**
     * Both names point to the same PreloadLayoutManager.
     */
    LinearLayoutManager layoutManager, pageLayoutManager;
    /**
     * Starts false, so a chapter first opens in the pager.
     */
    boolean scrollMode;

    View readerContainer, bottomBar, menuPanel, seekPanel, menuView, thumbnailView, nightOverlay;
    View navButton, secondNavButton;
    ViewGroup adContainer;
    ImageView nightModeIcon;
    TextView pageIndicator, edgeHint;
    SeekBar pageSeek;
    ProgressBar loadProgressBar;
    Animation barAnimation;
    CountDownTimer hideTimer;
    Dialog listDialog, modeDialog;
    ChapterListAdapter chapterAdapter;
    PageThumbAdapter thumbAdapter;
    GestureDetector flingDetector;
    AdUtil adManager;
    Handler messageHandler;

    /**
     * Set by the scroll and page listeners; showEdgeHint turns them into the chapter-edge flags.
     */
    boolean atTop, atBottom, atFirstPage, atLastPage, atChapterEnd, atChapterStart;
    /**
     * cacheMode is true only when every page file already existed as onPagesLoaded began.
     */
    boolean autoLayout = true, layoutChecked, autoLoadEnabled, cacheMode, loadCancelled, ioErrorOccurred;
    boolean longPressEnabled = true, storageToastShown, switchingChapter, touchMoved, useSystemBrightness;
    /**
     * Counters of the current chapter fetch, reset by onPagesLoaded and by showProgress with
     * reset.
     */
    int progressCount, loadedCount, failedCount;
    /**
     * Where the last touch went down, used with the 30-pixel threshold in dispatchTouchEvent.
     */
    int scrollOffset, touchStartX, touchStartY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manga_reader);
        prefs = preferences = PreferenceManager.getDefaultSharedPreferences(this);
        Intent intent = getIntent();
        localMode = intent.hasExtra("folderPath");
        // Both pairs hold the same values: pagePath uses comicSource and comicId, while
        // saveHistory uses mangaName and sourceName.
        mangaName = comicId = intent.getStringExtra("name");
        sourceName = comicSource = intent.getStringExtra("websites");
        chapterName = intent.getStringExtra("chName");
        chapterUrl = intent.getStringExtra("chJsonUrl");
        detailUrl = intent.getStringExtra("mJLink");
        coverUrl = intent.getStringExtra("cover");
        startPage = intent.getIntExtra("pageId", 0);
        chapterIndex = intent.getIntExtra("chIndex", 0);
        chapterCount = intent.getIntExtra("chCount", 0);
        isReading = true;
        // Online chapters fetch all their pages; local folders show their files without a fetch.
        autoLoadEnabled = !localMode;
        onlineOnly = localMode;
        // Every chapter starts with single pages until checkLayout finds wide ones.
        doublePageMode = splitPages = twoPageVol = false;

        blackBackground = prefs.getBoolean("blackBackground", false);
        // A vertical pager ignores right-to-left, so that direction applies only to a horizontal
        // pager.
        readToLeft = prefs.getBoolean("is_to_left", false) && !GestureImageView.vertical;
        imageTintColor = prefs.getInt("imageTintColor", 0);
        tintColor = imageTintColor;
        nightMode = prefs.getBoolean("night_mode_enabled", false);
        useSystemBrightness = prefs.getBoolean("useBrightnessSystem", false);
        readOrientation = prefs.getInt("readOritationType", 0);
        rightToLeft = readToLeft;

        // findViews must come first, because setUpControls and the lines after it use the fields
        // it fills.
        findViews();
        setUpControls();
        setReadOrientation(readOrientation);
        // The brightness is stored as a percentage; for example, 50 becomes 0.5f.
        setScreenBrightness(prefs.getInt("brightnessFloatValue", 50) / 100f, false);
        if (nightMode) enableNightMode();
        // The controls start hidden.
        setControlsVisible(false);

        adManager = new AdUtil();
        messageHandler = new Handler(new MessageHandler(this));
        // Message 1 is sent now. Message 0 is sent later by loadDelayedContent; what each does is
        // up to MessageHandler.
        messageHandler.sendEmptyMessage(1);
        readerContainer.postDelayed(new DelayedInitRunnable(this), 1000);

        if (localMode) {
            File folder = new File(intent.getStringExtra("folderPath"));
            // When the folder has no sub-folders that DirectoryFilter accepts, the folder itself
            // becomes the only chapter.
            File[] chapters = folder.listFiles(new DirectoryFilter(this));
            if (chapters != null && chapters.length > 0) {
                localChapters.addAll(Arrays.asList(chapters));
                // Sorting by path is lexicographic, so a folder "ch10" comes before "ch2".
                Collections.sort(localChapters);
            } else {
                localChapters.add(folder);
            }
            chapterCount = localChapters.size();
            String lastPage = intent.getStringExtra("lasetReadPagePath");
            int index = 0;
            // The separator is appended so that a page inside "ch10" does not also match "ch1".
            // The last matching folder wins, and its sorted position i becomes index count - i -
            // 1. For example, a match in the first of 3 folders gives index 2.
            for (int i = 0; lastPage != null && i < chapterCount; i++) {
                if (lastPage.startsWith(localChapters.get(i).getPath() + File.separator)) {
                    index = chapterCount - i - 1;
                }
            }
            openChapter(index);
        } else {
            if (ManhuaDetailAC.chapterList == null || ManhuaDetailAC.chapterList.isEmpty()) {
                // The chapter list is first built from the cached index file, then requested again
                // from the network through DetailLoadHandler.
                ManhuaDetailAC.chapterList = new MangaDetail(StorageHelper.readIndex(this, detailUrl));
                HttpHelper.getBinary(detailUrl, new DetailLoadHandler(this));
            }
            if (getSupportActionBar() != null) getSupportActionBar().setTitle(chapterName);
            loadOnlineChapter();
        }
    }

    void findViews() {
        readerContainer = findViewById(R.id.readerContainer);
        readerPager = (VerticalManhuaPager) findViewById(R.id.readerPager);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        bottomBar = findViewById(R.id.bottomBar);
        menuPanel = findViewById(R.id.menuPanel);
        seekPanel = findViewById(R.id.seekPanel);
        menuView = findViewById(R.id.menuView);
        nightOverlay = findViewById(R.id.nightOverlay);
        navButton = findViewById(R.id.navButton);
        secondNavButton = findViewById(R.id.secondNavButton);
        adContainer = (ViewGroup) findViewById(R.id.adContainer);
        nightModeIcon = (ImageView) findViewById(R.id.nightModeIcon);
        pageIndicator = (TextView) findViewById(R.id.pageIndicator);
        edgeHint = (TextView) findViewById(R.id.edgeHint);
        pageSeek = (SeekBar) findViewById(R.id.pageSeek);
        loadProgressBar = (ProgressBar) findViewById(R.id.loadProgressBar);
    }

    void setUpControls() {
        // The reader acts both as the pager's gesture target and as its page overlay.
        readerPager.setGestureDetector(this);
        readerPager.pageOverlay = this;
        readerPager.setVertical(GestureImageView.vertical);
        layoutManager = pageLayoutManager = new PreloadLayoutManager(this, this, AppUtils.getScreenSize(this)[1]);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new ReaderScrollListener(this));
        recyclerView.addOnItemTouchListener(new ReaderTouchListener(this,
                new android.support.v4.view.GestureDetectorCompat(this, new MangaGestureListener(this))));
        // Fed from dispatchTouchEvent, so it sees every touch before the child views do.
        flingDetector = new GestureDetector(this, new FlingListener(this));
        readerContainer.setBackgroundColor(pageBackground());
        navButton.setOnClickListener(new NavButtonClickListener(this));
        secondNavButton.setOnClickListener(new SecondNavButtonClickListener(this));
        findViewById(R.id.nextPage).setOnClickListener(new NextPageClickListener(this));
        findViewById(R.id.previousPage).setOnClickListener(new PreviousPageClickListener(this));
        pageSeek.setOnSeekBarChangeListener(new PageSeekListener(this));
        findViewById(R.id.cropButton).setOnClickListener(new CropClickListener(this));
        findViewById(R.id.nightModeButton).setOnClickListener(new NightModeClickListener(this,
                icon(MaterialIcons.md_wb_sunny), (TextView) findViewById(R.id.nightModeLabel),
                icon(MaterialIcons.md_brightness_3)));
        // The icon and the label follow the night mode state read in onCreate.
        nightModeIcon.setImageDrawable(icon(nightMode ? MaterialIcons.md_brightness_3 : MaterialIcons.md_wb_sunny));
        ((TextView) findViewById(R.id.nightModeLabel)).setText(nightMode ? R.string.change_night_mode_off
                : R.string.change_night_mode);
        SeekBar brightness = (SeekBar) findViewById(R.id.brightnessSeek);
        // In night mode the slider shows the overlay alpha as a percentage (0.5 becomes 50);
        // otherwise it shows the saved brightness.
        brightness.setProgress(nightMode ? (int) (prefs.getFloat("night_mode_alpha", 0.5f) * 100)
                : prefs.getInt("brightnessFloatValue", 50));
        brightness.setOnSeekBarChangeListener(new BrightnessSeekListener(this));
        CheckBox systemBrightness = (CheckBox) findViewById(R.id.systemBrightness);
        systemBrightness.setChecked(useSystemBrightness);
        systemBrightness.setOnClickListener(new BrightnessToggleListener(this, systemBrightness));
        CheckedTextView black = (CheckedTextView) findViewById(R.id.blackBackground);
        black.setChecked(blackBackground);
        black.setOnClickListener(new BlackBackgroundToggleListener(this));
        // showChapterList and onChapterChanged both rely on this adapter existing.
        chapterAdapter = new ChapterListAdapter(this);
    }

    IconDrawable icon(MaterialIcons icon) {
        return new IconDrawable(this, icon).color(Color.WHITE).actionBarSize();
    }

    /** Black with a black background, else the tint colour, else white. */
    int pageBackground() {
        // For example, blackBackground off with tintColor 0 gives white, and a non-zero tint is
        // used as it is.
        int color = blackBackground ? Color.BLACK : tintColor;
        return color != 0 ? color : Color.WHITE;
    }

    /** The buttons of the controls. */
    public void onControlClick(View v) {
        int id = v.getId();
        if (id == R.id.chapterListButton) {
            showChapterList();
        } else if (id == R.id.thumbnailButton) {
            showThumbnails();
        } else if (id == R.id.readModeButton) {
            showModeDialog();
        } else if (id == R.id.tintButton) {
            new ColorPickerDialogBuilder(this).setColors(TINT_COLORS)
                    .setTitle(getString(R.string.reader_tint)).setListener(new TintChangeListener(this))
                    .build().show();
        } else if (id == R.id.settingsButton) {
            // The settings button toggles menuView. Hiding is left to HideOnAnimationEndListener
            // once the fade ends.
            if (menuView.getVisibility() == View.VISIBLE) {
                Animation out = AnimationUtils.loadAnimation(this, R.anim.fade_out);
                out.setAnimationListener(new HideOnAnimationEndListener(this));
                menuView.startAnimation(out);
            } else {
                menuView.setVisibility(View.VISIBLE);
                // Brought to the front so that it draws above the pages.
                menuView.bringToFront();
            }
        } else if (id == R.id.orientationButton) {
            new com.afollestad.materialdialogs.MaterialDialog.Builder(this).theme(com.afollestad.materialdialogs.Theme.LIGHT)
                    .title(R.string.reader_orientation)
                    .items(getResources().getTextArray(R.array.reader_orientations))
                    .itemsCallbackSingleChoice(readOrientation, new OrientationSelectListener(this)).show();
        }
    }

    void showChapterList() {
        ListView list = new ListView(this);
        list.setAdapter(chapterAdapter);
        list.setOnItemClickListener(new ChapterItemClickListener(this));
        // In local mode the index is turned back into the sorted row; for example, with 5
        // chapters, index 0 selects row 4. Online chapters select chapterIndex directly.
        list.setSelection(localMode ? chapterCount - chapterIndex - 1 : chapterIndex);
        showListDialog(list);
    }

    void showThumbnails() {
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        thumbAdapter = new PageThumbAdapter(this);
        grid.setAdapter(thumbAdapter);
        grid.setOnItemClickListener(new PageItemClickListener(this));
        // Selects the thumbnail of the page read; the first one before a page list exists.
        grid.setSelection(pageList == null ? 0 : logicalPage(getCurrentPage()));
        thumbnailView = grid;
        showListDialog(grid);
    }

    void showListDialog(View content) {
        listDialog = new Dialog(this);
        listDialog.setContentView(content);
        // A translucent dark background replaces the dialog's default one.
        listDialog.getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(0xEE263238));
        listDialog.show();
    }

    void showModeDialog() {
        modeDialog = new Dialog(this);
        modeDialog.setContentView(R.layout.reader_mode);
        modeDialog.setTitle(R.string.reader_mode);
        RadioGroup group = (RadioGroup) modeDialog.findViewById(R.id.readModeGroup);
        View panel = modeDialog.findViewById(R.id.directionPanel);
        RadioButton leftToRight = (RadioButton) modeDialog.findViewById(R.id.leftToRight);
        RadioButton rightToLeftButton = (RadioButton) modeDialog.findViewById(R.id.rightToLeft);
        RadioButton verticalButton = (RadioButton) modeDialog.findViewById(R.id.vertical);
        // The dialog opens showing the current mode and direction.
        group.check(scrollMode ? R.id.scrollMode : R.id.pageMode);
        panel.setVisibility(scrollMode ? View.GONE : View.VISIBLE);
        leftToRight.setChecked(!GestureImageView.vertical && !readToLeft);
        rightToLeftButton.setChecked(readToLeft);
        verticalButton.setChecked(GestureImageView.vertical);
        // Each direction listener receives the other two buttons of the group.
        group.setOnCheckedChangeListener(new ReadModeCheckListener(this, group, panel));
        leftToRight.setOnCheckedChangeListener(new LeftToRightCheckListener(this, rightToLeftButton, verticalButton));
        rightToLeftButton.setOnCheckedChangeListener(new RightToLeftCheckListener(this, leftToRight, verticalButton));
        verticalButton.setOnCheckedChangeListener(new VerticalCheckListener(this, leftToRight, rightToLeftButton));
        modeDialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, R.id.reloadItem, 0, R.string.reader_reload);
        menu.add(0, R.id.reportItem, 0, R.string.report_issue);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.reloadItem) {
            // Runs synchronously on the main thread.
            new NetworkRetryTask(this).run();
        } else if (item.getItemId() == R.id.reportItem) {
            new com.afollestad.materialdialogs.MaterialDialog.Builder(this).theme(com.afollestad.materialdialogs.Theme.LIGHT)
                    .title(R.string.report_issue).content(getString(R.string.reader_report_confirm))
                    .positiveText(getString(android.R.string.ok)).negativeText(getString(R.string.cancel))
                    .onPositive(new ReportChapterCallback(this)).show();
        }
        // The superclass result is returned even after an item has been handled here.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchStartX = (int) event.getX();
            touchStartY = (int) event.getY();
            touchMoved = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Movement is measured as x plus y distance. For example, 20 pixels across and 15 down
            // gives 35, which counts as moved. Once set, the flag stays true until the next
            // ACTION_DOWN.
            touchMoved = touchMoved || Math.abs(event.getY() - touchStartY) + Math.abs(event.getX() - touchStartX) > 30;
        }
        // The fling detector only watches; super still dispatches every event to the children.
        flingDetector.onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    // Loading a chapter

    void openChapter(int index) {
        chapterIndex = index;
        // startPage returns to 0 unless the chapter is to open at its end; showPages then uses the
        // last page.
        if (!openAtEnd) startPage = 0;
        // Runs synchronously on the calling thread.
        new ChapterLoadTask(this, index).run();
    }

    void loadNextChapter() {
        // Index 0 is the last chapter. switchingChapter is cleared so that a later edge can try
        // again.
        if (chapterIndex - 1 < 0) {
            Toast.makeText(this, R.string.reader_last_chapter, Toast.LENGTH_SHORT).show();
            switchingChapter = false;
        } else {
            openAtEnd = false;
            openChapter(chapterIndex - 1);
        }
    }

    /** Opens the chapter before this one, at its last page when toEnd. */
    void loadPreviousChapter(boolean toEnd) {
        // For example, with 5 chapters, index 4 is the first one, so nothing opens.
        if (chapterIndex + 1 >= chapterCount) {
            Toast.makeText(this, R.string.reader_first_chapter, Toast.LENGTH_SHORT).show();
            switchingChapter = false;
        } else {
            // Here the switch is prepared inside; loadNextChapter expects its caller to have done
            // so, as goNext does.
            prepareChapterSwitch();
            openAtEnd = toEnd;
            openChapter(chapterIndex + 1);
        }
    }

    /** Records where the chapter left is read to, and stops fetching its pages. */
    void prepareChapterSwitch() {
        // The guard makes repeated edge events save the history and cancel only once per switch;
        // resetReaderState clears it.
        if (!switchingChapter) {
            switchingChapter = true;
            saveHistory();
            loadCancelled = true;
        }
    }

    /** The chapter's page list: from the index file when there is one, else from the site. */
    void loadOnlineChapter() {
        // pageList is cleared so that code checking it sees no list yet, and loadCancelled is
        // cleared so the new fetch proceeds.
        pageList = null;
        loadCancelled = false;
        readerContainer.post(new ReaderResetTask(this));
        String cached = StorageHelper.readIndex(this, chapterUrl);
        // The cached index is used only if it parses into at least one page.
        if (cached != null && new PageList(cached).getCount() > 0) {
            pageList = new PageList(cached);
            // onPagesLoaded reads only pageList, so it can start the fetch before the adapters
            // exist.
            if (autoLoadEnabled) onPagesLoaded();
            showPages(buildPageItems(pageList), true);
        } else {
            // PageLoadHandler receives the page list from the network.
            HttpHelper.getBinary(chapterUrl, new PageLoadHandler(this));
        }
    }

    /** The images of the chapter's folder, by name, as its page list. */
    void loadLocalChapter() {
        readerContainer.post(new ReaderResetTask(this));
        JSONArray files = new JSONArray();
        // localChapterPath must be set before this runs.
        File[] images = new File(localChapterPath).listFiles();
        if (images != null) {
            Arrays.sort(images);
            for (File image : images) {
                // The name is lower-cased so that ".JPG" matches as well.
                String name = image.getName().toLowerCase();
                if (image.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                        || name.endsWith(".gif") || name.endsWith(".webp"))) {
                    try {
                        // An empty pRef means no Referer header when the page is fetched.
                        files.put(new JSONObject().put("pUrl", image.getPath()).put("pRef", ""));
                    } catch (org.json.JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // A folder with no images gives an empty page list.
        pageList = new PageList(files);
        showPages(buildPageItems(pageList), true);
    }

    String getLocalPagePath(int position) {
        return pageList.getPageUrl(position);
    }

    PageItem.Pages buildPageItems(PageList list) {
        PageItem.Pages items = new PageItem.Pages();
        for (int i = 0; i < list.getCount(); i++) {
            // Each item carries its index, url and referer.
            items.add(new PageItem(i, list.getPageUrl(i), list.getPageRef(i)));
        }
        return items;
    }

    /** The pages in their order. */
    PageItem.Pages collectPages(PageItem.Pages items) {
        PageItem.Pages sorted = new PageItem.Pages();
        sorted.addAll(items);
        // The input is copied, so its order is left unchanged.
        Collections.sort(sorted, new ItemOrderComparator());
        return sorted;
    }

    /** Shows the pages again, at the page read, after the layout of the chapter changed. */
    void rebuildPages(PageItem.Pages items, boolean first) {
        showPages(items, first);
    }

    /**
     * Shows the pages in the pager or the list; a chapter just loaded opens at its start page (or
     * its end), else the page read stays.
     */
    void showPages(PageItem.Pages items, boolean first) {
        int page = first ? startPage : logicalPage(getCurrentPage());
        // When pages have just been split and the pager is not reversed, each earlier page becomes
        // two. For example, page 3 becomes 6.
        if (!first && doublePageMode && pagerAdapter != null && !pagerAdapter.reversed) page *= 2;
        pages = items;
        if (scrollMode) {
            // A new adapter is made on every call, over the same pageList.
            pageAdapter = new PageAdapter(pageList, chapterName, this, this);
            recyclerView.setAdapter(pageAdapter);
        } else {
            pagerAdapter = new ManhuaPagerAdapter(this, this, pageList, chapterName, doublePageMode, chapterIndex,
                    readerPager);
            pagerAdapter.setPageListener(new PageChangeListener(this));
            readerPager.setAdapter(pagerAdapter);
        }
        int count = getPageCount();
        if (first && openAtEnd) page = count - 1;
        openAtEnd = false;
        // The page is clamped into range: 15 with 10 pages gives 9, and any page with 0 pages
        // gives 0.
        page = Math.max(0, Math.min(page, count - 1));
        pageSeek.setMax(Math.max(0, count - 1));
        // Converted to a pager position. For example, page 0 of 10 right to left is position 9.
        goToPage(logicalPage(page));
        updatePageIndicator(page);
        if (getSupportActionBar() != null) getSupportActionBar().setTitle(chapterName);
    }

    /** Fetches every page of the chapter into its page file (or decodes the file already there). */
    void onPagesLoaded() {
        progressCount = loadedCount = failedCount = 0;
        ioErrorOccurred = false;
        // Not on mobile data unless allowed: the pages then load themselves, asking first.
        autoDownload = !prefs.getBoolean("allowReadInMobile", true) && NetworkUtil.isMobileNetwork(this);
        // Returning here skips the bulk fetch entirely.
        if (autoDownload) return;
        layoutChecked = false;
        cacheMode = true;
        int count = pageList.getCount();
        for (int i = 0; i < count; i++) {
            // Stays true only if every page file exists; a chapter with no pages leaves it true.
            cacheMode = cacheMode && new File(pagePath(i)).exists();
        }
        // The reset also zeroes the counters again and restores the default progress drawable.
        showProgress(0, this, true);
        loadProgressBar.setMax(count);
        for (int i = 0; i < count; i++) {
            String path = pagePath(i);
            // An existing page file's path is handed to the loader in place of the site url.
            String url = new File(path).exists() ? path : pageList.getPageUrl(i);
            Map<String, String> headers = new HashMap<String, String>();
            String ref = pageList.getPageRef(i);
            // The Referer header is added only when the page has one.
            if (ref != null && ref.length() > 0) headers.put("Referer", ref);
            headers.put("User-Agent", SharedApplication.getUserAgent());
            // Kept out of memory and cached on disk. RGB_565 uses 2 bytes per pixel instead of the
            // 4 of ARGB_8888. The headers are passed to the loader's downloader as its extra.
            DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).extraForDownloader(headers)
                    .imageScaleType(ImageScaleType.EXACTLY).build();
            ImageLoader.getInstance().loadImage(url, EntranceAC.getTargetImageSize(), options,
                    new PageImageLoadListener(this, i, path, url, i), new PageProgressListener(this, i));
        }
    }

    /** The file of a page of the chapter: site / manga / chapter_page.jpg. */
    String pagePath(int index) {
        // The file name depends only on the chapter name and the index, so a re-read finds the
        // same file.
        return StorageHelper.getComicFilePath(comicSource, comicId,
                StorageHelper.getPageFileName(chapterName, String.valueOf(index)), this);
    }

    /** Shows or resets the fetch progress of the chapter. */
    static void showProgress(int progress, MangaReader reader, boolean reset) {
        if (reset) {
            reader.progressCount = reader.loadedCount = reader.failedCount = 0;
            // Restores the default progress drawable.
            reader.loadProgressBar.setProgressDrawable(reader.getResources().getDrawable(R.drawable.default_progress));
        }
        reader.loadProgressBar.setProgress(progress);
        reader.loadProgressBar.setVisibility(View.VISIBLE);
        // Brought to the front so the bar draws above the pages.
        reader.loadProgressBar.bringToFront();
    }

    /** A page of the chapter has been fetched (state 1): the connection works again. */
    static void updateLoadState(int state, MangaReader reader, boolean failed) {
        // Only clears the network error flag, and only for a page fetched without failure.
        if (state == 1 && !failed) reader.ioErrorOccurred = false;
    }

    /**
     * A page has loaded or failed; once all have, pages not yet shown load themselves, the list
     * shows the files now there, and a chapter that failed for the network says so.
     */
    void onPageFinished(int position) {
        // For example, with 20 pages, 18 loaded plus 2 failed counts as done.
        if (pages != null && loadedCount + failedCount >= pages.count()) {
            autoDownload = true;
            if (failedCount > 0) {
                // The bar is hidden here only when some page failed.
                loadProgressBar.setVisibility(View.GONE);
                if (ioErrorOccurred) Toast.makeText(this, R.string.please_check_network, Toast.LENGTH_SHORT).show();
            }
        }
        // In the list, a refresh is posted 200 ms later.
        if (scrollMode) readerContainer.postDelayed(new ReaderDelayedRunnable(this), 200);
    }

    void delayedRefresh(boolean list) {
        if (list && scrollMode && pageAdapter != null) pageAdapter.notifyDataSetChanged();
    }

    /**
     * Decides from the first pages whether the chapter's pages are wide (two pages each); true when
     * that changes how they are shown.
     */
    boolean checkLayout(boolean landscape, int count) {
        layoutChecked = true;
        // Returns false when the mode is unchanged or there are no pages. For example, landscape
        // true while doublePageMode is false sets all three flags and returns true.
        if (landscape == doublePageMode || count == 0) return false;
        doublePageMode = splitPages = twoPageVol = landscape;
        return true;
    }

    void showCachedPage(Bitmap bitmap, int pageIndex) {
        ManhuaGestureImageRL page = getPageView(pageIndex);
        if (page != null) page.setBitmap(bitmap, pagePath(pageIndex));
    }

    void showCachedDoublePage(Bitmap bitmap, int pageIndex) {
        // Both halves show the same bitmap and file of page n. For example, pageIndex 3 fills the
        // views of pages 6 and 7.
        showCachedPage(bitmap, pageIndex * 2);
        ManhuaGestureImageRL page = getPageView(pageIndex * 2 + 1);
        if (page != null) page.setBitmap(bitmap, pagePath(pageIndex));
    }

    /** A page that could not be fetched shows its retry button. */
    void showPageFailed(int pageIndex) {
        if (scrollMode) {
            readerContainer.postDelayed(new ReaderDelayedRunnable(this), 200);
        }
        ManhuaGestureImageRL page = getPageView(pageIndex);
        if (page != null) {
            // Clearing the bitmap before refreshView makes the view draw its failed state.
            page.pageBitmap = null;
            page.refreshView();
        }
    }

    void showDoublePageFailed(int pageIndex) {
        showPageFailed(pageIndex * 2);
        showPageFailed(pageIndex * 2 + 1);
    }

    void updateItemProgress(float progress, int position) {
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        // The holder is null while the item is off screen; instanceof is then false and nothing
        // happens.
        if (holder instanceof PageViewHolder) ((PageViewHolder) holder).progressBar.setProgress(progress);
    }

    void updateThumbnail(int pageIndex, String path) {
        // Refreshes the whole grid rather than a single cell.
        if (thumbAdapter != null) thumbAdapter.notifyDataSetChanged();
    }

    /** Loads the thumbnail of a page into the view, unless the view shows another page by then. */
    void loadThumbnail(String path, ImageView target, Integer position) {
        // In local mode the file path serves as the url; online, the site url is used.
        String url = localMode ? path : pageList.getPageUrl(position);
        // decodeExecutor must exist, so init has to have run before this.
        decodeExecutor().execute(new CoverLoadTask(this, path, url, target, position));
    }

    /** Thumbnails are smaller for chapters of more pages. */
    int getDisplayScale() {
        return getPageCount();
    }

    void reload() {
        // The page read becomes the start page of the reloaded chapter.
        startPage = logicalPage(getCurrentPage());
        openAtEnd = false;
        new ChapterLoadTask(this, chapterIndex).run();
    }

    void onChapterChanged(String name) {
        chapterAdapter.notifyDataSetChanged();
        readerContainer.post(new ReaderResetTask(this));
    }

    // Pages

    int getPageCount() {
        // Returns 0 until an adapter for the current mode exists.
        if (scrollMode) return pageAdapter != null ? pageAdapter.getItemCount() : 0;
        return pagerAdapter != null ? pagerAdapter.getCount() : 0;
    }

    /** The pager's or the list's position of the page shown. */
    int getCurrentPage() {
        return scrollMode ? currentPosition : readerPager.getCurrentItem();
    }

    /** Page number from pager position and back: the pager runs backwards right to left. */
    int logicalPage(int position) {
        // The mapping is its own inverse. For example, with 10 pages position 2 gives 7, and 7
        // gives 2.
        return !scrollMode && rightToLeft ? getPageCount() - position - 1 : position;
    }

    void goToPage(int position) {
        if (scrollMode) {
            currentPosition = position;
            recyclerView.scrollToPosition(position);
            // In scroll mode the seek bar and indicator are updated here; the pager reports
            // changes through PageChangeListener.
            onPositionChanged(position);
        } else {
            readerPager.setCurrentItem(position);
        }
    }

    /** The next page, or past the last one (or at the end of the list) the next chapter. */
    void goNext(boolean atEnd) {
        int count = getPageCount();
        int page = logicalPage(getCurrentPage());
        // atEnd counts only in scroll mode, and nothing happens without pages. For example, page 9
        // of 10 leaves for the next chapter.
        if (count > 0 && (page >= count - 1 || atEnd && scrollMode)) {
            prepareChapterSwitch();
            loadNextChapter();
        } else if (count > 0) {
            goToPage(logicalPage(page + 1));
        }
    }

    void goPrevious() {
        int page = logicalPage(getCurrentPage());
        // With no pages, page is 0, or -1 right to left, so this also leaves for the previous
        // chapter.
        if (page <= 0) {
            loadPreviousChapter(true);
        } else {
            goToPage(logicalPage(page - 1));
        }
    }

    /** The page view of a page of the chapter while the pager holds it (the adapter tags it). */
    ManhuaGestureImageRL getPageView(int pageIndex) {
        // Finds a view by its tag; for example, page 4 is "page4". Only views the pager currently
        // holds are found.
        return (ManhuaGestureImageRL) readerPager.findViewWithTag("page" + pageIndex);
    }

    boolean isCurrentPage(int pageIndex) {
        // False in scroll mode or before the pager shows a page.
        return !scrollMode && pagerAdapter != null && pagerAdapter.currentView != null
                && ("page" + pageIndex).equals(pagerAdapter.currentView.getTag());
    }

    void onPageChanged(int position) {
        // The adapter's current view is copied to the pager so that both agree.
        currentPageView = pagerAdapter.currentView;
        readerPager.currentView = currentPageView;
        onPositionChanged(position);
    }

    void onPositionChanged(int position) {
        int page = logicalPage(position);
        pageSeek.setProgress(page);
        updatePageIndicator(page);
    }

    void updatePageIndicator(int page) {
        // Shown 1-based. For example, page 0 of 12 reads "1/12".
        pageIndicator.setText((page + 1) + "/" + getPageCount());
    }

    boolean isAtTop() {
        // canScrollVertically(-1) is false only when the list cannot move up, that is, at its top.
        return !recyclerView.canScrollVertically(-1);
    }

    boolean isAtBottom() {
        return !recyclerView.canScrollVertically(1);
    }

    void onTopEdgeReached() {
        prepareChapterSwitch();
    }

    /** Says that one more swipe (or stop at the edge) leaves the chapter; clears the state of the chapter. */
    void showEdgeHint(boolean hide) {
        // The list's edges count in scroll mode, the first and last page in the pager.
        atChapterEnd = scrollMode ? atBottom : atLastPage;
        atChapterStart = scrollMode ? atTop : atFirstPage;
        edgeHint.setText(atChapterEnd ? R.string.reader_hint_next : R.string.reader_hint_previous);
        // Hidden unless at an edge, or when hide is asked.
        edgeHint.setVisibility(hide || !(atChapterEnd || atChapterStart) ? View.GONE : View.VISIBLE);
        edgeHint.bringToFront();
    }

    void resetReaderState() {
        atTop = atBottom = atChapterEnd = atChapterStart = false;
        switchingChapter = false;
        edgeHint.setVisibility(View.GONE);
    }

    // Read modes

    /**
     * Switches between the list (scroll) and the pager, keeping the page read; lastReadToLeft tells
     * how the pager ran before.
     */
    void setReadMode(boolean scroll, boolean keepPage, boolean lastReadToLeft) {
        // Computed before scrollMode changes. For example, leaving a right-to-left pager of 10
        // pages at position 7 gives page 2.
        int page = scrollMode || !lastReadToLeft ? getCurrentPage() : getPageCount() - getCurrentPage() - 1;
        scrollMode = scroll;
        // Right to left applies only in the pager.
        rightToLeft = !scroll && readToLeft;
        readerPager.setVisibility(scroll ? View.GONE : View.VISIBLE);
        recyclerView.setVisibility(scroll ? View.VISIBLE : View.GONE);
        if (pages != null) {
            startPage = keepPage ? page : 0;
            // Passing true makes showPages use startPage; without keepPage that is page 0.
            showPages(pages, true);
        }
    }

    /** Applies the read direction chosen (readToLeft, GestureImageView.vertical) and keeps it. */
    void applyReadMode(boolean lastReadToLeft) {
        if (modeDialog != null) modeDialog.dismiss();
        // commit stores the direction before the pager is rebuilt.
        prefs.edit().putBoolean("is_to_left", readToLeft).commit();
        readerPager.setVertical(GestureImageView.vertical);
        // Always returns to the pager.
        setReadMode(false, true, lastReadToLeft);
    }

    void setReadOrientation(int type) {
        // Any value other than 1 or 2 leaves the orientation unspecified.
        setRequestedOrientation(type == 1 ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : type == 2 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    // Controls, brightness, night mode, tint

    @Override
    public void handleTap(MotionEvent event) {
        int width = readerContainer.getWidth();
        // The width is split into thirds. For example, with width 900, x below 300 is left and x
        // above 600 is right. Right to left swaps which side is next.
        if (event.getX() < width / 3f) {
            if (rightToLeft) goNext(false); else goPrevious();
        } else if (event.getX() > width * 2 / 3f) {
            if (rightToLeft) goPrevious(); else goNext(false);
        } else {
            toggleControls();
        }
    }

    /** A long press on a page of the list crops that page. */
    void handleLongPress(MotionEvent event) {
        View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
        if (child != null) {
            // currentPosition is set so that the crop acts on the page that was pressed.
            currentPosition = recyclerView.getChildAdapterPosition(child);
            new CropClickListener(this).onClick(child);
        }
    }

    void toggleControls() {
        setControlsVisible(!bottomBar.isShown());
    }

    void setControlsVisible(boolean show) {
        if (getSupportActionBar() != null) {
            if (show) getSupportActionBar().show(); else getSupportActionBar().hide();
        }
        bottomBar.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            menuPanel.setVisibility(View.VISIBLE);
            seekPanel.setVisibility(View.VISIBLE);
            barAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_up);
            barAnimation.setAnimationListener(new AnimationEndListener(this, true));
            bottomBar.startAnimation(barAnimation);
        } else {
            // Hiding makes only the menu invisible; the panels keep their state.
            menuView.setVisibility(View.INVISIBLE);
        }
        updateNavButtons();
    }

    void hideBars(boolean animate) {
        // The fade is started only while the bar is visible.
        if (animate && bottomBar.isShown()) {
            barAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_out);
            barAnimation.setAnimationListener(new AnimationEndListener(this, false));
            bottomBar.startAnimation(barAnimation);
        }
        setControlsVisible(false);
    }

    /** The round next buttons show with the controls, and at the last page in the list. */
    void updateNavButtons() {
        // && binds before ||, so the list's bottom counts only in scroll mode.
        boolean show = bottomBar.isShown() || scrollMode && atBottom;
        navButton.setVisibility(show ? View.VISIBLE : View.GONE);
        secondNavButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    void setScreenBrightness(float value, boolean fromUser) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The system brightness is used unless the change comes from the user.
        // BRIGHTNESS_OVERRIDE_NONE hands control back to the system.
        params.screenBrightness = useSystemBrightness && !fromUser
                ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE : value;
        getWindow().setAttributes(params);
    }

    void enableNightMode() {
        nightOverlay.setVisibility(View.VISIBLE);
        // The saved alpha defaults to 0.5.
        setNightModeAlpha(prefs.getFloat("night_mode_alpha", 0.5f));
    }

    void disableNightMode() {
        nightOverlay.setVisibility(View.GONE);
    }

    void setNightModeAlpha(float alpha) {
        nightOverlay.setAlpha(alpha);
    }

    void applyTintToPage(int position) {
        tintColor = imageTintColor;
        // position is turned into the page number used in the view tag.
        ManhuaGestureImageRL page = getPageView(logicalPage(position));
        if (page != null) {
            // MULTIPLY leaves a page unchanged under white and darkens it under a darker tint.
            if (tintColor != 0) page.imageView.setColorFilter(tintColor, PorterDuff.Mode.MULTIPLY);
            else page.imageView.clearColorFilter();
            page.imageView.setBackgroundColor(pageBackground());
            page.setBackgroundColor(pageBackground());
        }
        readerContainer.setBackgroundColor(pageBackground());
    }

    void applyTintToItem(int position) {
        tintColor = imageTintColor;
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        if (holder instanceof PageViewHolder) {
            if (tintColor != 0) ((PageViewHolder) holder).photoView.setColorFilter(tintColor, PorterDuff.Mode.MULTIPLY);
            else ((PageViewHolder) holder).photoView.clearColorFilter();
        }
        readerContainer.setBackgroundColor(pageBackground());
    }

    // Ads

    boolean shouldShowAds() {
        // False when no source is loaded; otherwise every condition must hold.
        return SharedApplication.getMangaSource() != null && SharedApplication.getMangaSource().isBannerOn()
                && !AppUtils.isProVersion() && !EntranceAC.isAdsFree && !EntranceAC.isVip;
    }

    void loadDelayedContent() {
        messageHandler.sendEmptyMessage(0);
    }

    // Leaving

    /** Records the chapter and page read in the history. */
    void saveHistory() {
        // Local folders, unknown names and chapters with no pages are never recorded.
        if (localMode || mangaName == null || chapterName == null || getPageCount() == 0) return;
        HistoryEntry entry = HistoryStore.findEntry(mangaName, sourceName);
        if (entry == null) {
            MangaDetail detail = ManhuaDetailAC.chapterList;
            // Without a chapter list, the entry gets empty texts and is marked finished.
            entry = new HistoryEntry(mangaName, detail != null ? detail.title : "", coverUrl,
                    detail != null ? detail.getChapterTitle(0) : "", detailUrl, detail != null ? detail.extraInfo : "",
                    detail != null ? detail.extraDetail : "", detail == null || detail.finished, sourceName,
                    chapterName, 0, 0, 0);
        }
        entry.setReadChapter(chapterName);
        entry.setPage(logicalPage(getCurrentPage()));
        entry.setTotalPages(getPageCount());
        // Chapters are counted from the other end. For example, index 0 of 20 is recorded as 19.
        entry.addChapter(chapterName, entry.getPage(), chapterCount - chapterIndex - 1);
        entry.setTimestamp(System.currentTimeMillis());
        ManhuaDetailAC.readProgress = HistoryStore.putEntry(entry);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The history is saved on every pause, not only when leaving.
        saveHistory();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        isReading = false;
        loadCancelled = true;
        // Removes pending messages so that none is handled after the activity is gone.
        messageHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
