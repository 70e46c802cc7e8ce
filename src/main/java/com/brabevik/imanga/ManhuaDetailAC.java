/*
 * Shows the chapter list of one manga, first from the cached index in storage and then from the
 * network through DetailPageLoadHandler, and lets the user open the reader, continue reading,
 * filter, sort, switch between a one-column list and a grid, and select chapters to download,
 * delete or mark as read. The static fields chapterList, readProgress and favorite hold the
 * current state and are reloaded in onCreate and onResume. getItemCount and mapPosition turn a
 * grid position into a chapter index, using the filter, the downloaded-only view and the sort
 * order. Selection mode is entered from the download menu item and left through exitSelectionMode,
 * and both paths rebuild the options menu and reset the adapter. onCreate must read the intent
 * extras before the history and favorite lookups, because both lookups use the manga name and
 * site.
 */
package com.brabevik.imanga;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.brabevik.ireader.MangaReader;
import com.brabevik.json.MangaDetail;
import com.brabevik.library.Chapter;
import com.brabevik.library.DownloadManager;
import com.brabevik.library.Favorite;
import com.brabevik.library.FavoriteStore;
import com.brabevik.library.HistoryEntry;
import com.brabevik.library.HistoryStore;
import com.brabevik.library.StorageHelper;
import com.brabevik.iviews.LoadingDrawable;
import com.brabevik.util.AppUtils;
import com.brabevik.util.HttpHelper;
import com.loopj.android.http.AsyncHttpClient;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.MaterialIcons;
import com.jpardogo.android.googleprogressbar.library.GoogleProgressBar;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import de.keyboardsurfer.android.widget.crouton.Configuration;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

/**
 * Shows the chapter list of a single manga and lets the user read, select,
 * download or delete its chapters.
 */
public class ManhuaDetailAC extends AppCompatActivity implements
        SearchView.OnQueryTextListener {

    /**
     * Written to the saved state only when it differs from GridView.INVALID_POSITION.
     */
    private int activatedPosition = GridView.INVALID_POSITION;

    private TextView emptyLabel;
    /**
     * Static, so code outside this instance can reach it; onCreate and onResume replace it from
     * storage and onDestroy sets it to null, so reverseIndex fails when it is called while no
     * detail screen holds a list.
     */
    public static MangaDetail chapterList;
    /**
     * History entry for this name and site, or null when the title was never read; chapter tags
     * and the saved chapter and page come from here.
     */
    public static HistoryEntry readProgress;
    /**
     * Favorite entry for this name and site, or null; onDestroy may move it within FavoriteStore.
     */
    public static Favorite favorite;
    GridView gridView;
    GoogleProgressBar loadingBar;
    /**
     * Filled from the intent extras "mJLink", "name", "cover" and "websites"; mangaLink is both
     * the cache key for StorageHelper and the URL of the detail request.
     */
    String mangaLink, mangaName, coverUrl, websites;
    /**
     * Intent extra "latest" with its chapter prefix removed by
     * SharedApplication.stripChapterPrefix; left null when the extra is absent.
     */
    private String latestChapter;
    TextView favoriteBadge;
    Button actionButton, firstButton, secondButton, thirdButton;
    /**
     * True when the manga name matches a loaded source name; continueReading then does nothing.
     */
    boolean inLocalList = false;
    SwipeTouchListener touchListener;
    ChapterGridAdapter<String> adapter;
    BootstrapButton detailButton, favoriteButton, readButton;
    /**
     * Toggled by the sort menu item; mapPosition reads the index lists and the full list from the
     * end while it is set.
     */
    boolean sortReversed = false;
    /**
     * Set by the download menu item and cleared by exitSelectionMode; it switches
     * styleChapterButton to selection colors and enables toggleChapterSelection.
     */
    boolean selectionMode = false;
    /**
     * When set, getItemCount and mapPosition use filteredIndices, and this takes precedence over
     * downloadedOnly.
     */
    boolean filterActive = false;
    /**
     * When set and no filter is active, only the chapters in downloadedIndices are listed.
     */
    boolean downloadedOnly = false;
    /**
     * Set by openReader; onDestroy reorders the favorite only when the reader was opened during
     * this visit.
     */
    boolean readerOpened = false;
    /**
     * Taken from the intent extra "isContinueRead"; onWindowFocusChanged uses it once and then
     * clears it.
     */
    boolean continueRead = false;
    /**
     * While true, openReader ignores every call.
     */
    boolean readerBusy = false;
    // Set by DetailFinishCallback so that header taps arriving while the activity closes are ignored.
    boolean finishing = false;
    // Set for a title on the local (licensed) list: only the header shows until the cover is tapped.
    boolean collapsed = false;
    /**
     * Chapter indices selected in selection mode that are not downloaded; prefetchSelectedChapters
     * downloads only these.
     */
    ArrayList<Integer> selectedNew = new ArrayList<>();
    /**
     * Chapter indices selected in selection mode that are already downloaded.
     */
    ArrayList<Integer> selectedDownloaded = new ArrayList<>();
    /**
     * Ascending chapter indices whose names contain the current filter text; filterChapters
     * rebuilds the list.
     */
    ArrayList<Integer> filteredIndices = new ArrayList<>();
    /**
     * Chapter indices of downloaded chapters, each converted by loadDownloadedChapters from the
     * local index as count minus index minus one.
     */
    ArrayList<Integer> downloadedIndices = new ArrayList<>();
    // Chapter names that are new since the cached list; drawn highlighted.
    HashSet<String> chapterDiff = new HashSet<>();
    MenuItem sortMenuItem;
    MenuItem bookmarkItem;
    MenuItem downloadItem;
    /**
     * Search item that holds the filter SearchView; it exists only in the normal menu.
     */
    MenuItem searchItem;
    View showcaseAnchor;
    ImageButton viewToggle;
    Handler handler = new Handler();
    /**
     * sortIconSelected is a flipped copy of sortIcon, shown while sortReversed is set.
     */
    Drawable sortIcon, sortIconSelected;
    /**
     * Image options whose downloader extra carries the request headers for this site, so cover
     * requests send them.
     */
    DisplayImageOptions imageOptions;
    /**
     * True means a single full-width column with fast scroll; the value is saved under
     * "chIsInList".
     */
    boolean gridMode = false;
    /**
     * Reset to zero by prefetchSelectedChapters before any chapter request starts.
     */
    int completedCount = 0;
    /**
     * Floating header that holds the bookmark, view-toggle and more buttons; it is hidden in
     * selection mode and shown again when that mode ends.
     */
    View headerView;
    com.fourmob.poppyview.PoppyViewHelper popupView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // A window feature has to be requested before content is added, so this call comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_PROGRESS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manhua_detail);
        // The saved layout choice is read before the grid is configured, so the first layout pass
        // already uses the right column setup.
        gridMode = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("chIsInList", false);
        // Clears any list left in the static field by an earlier instance until this instance
        // reads its own cache.
        chapterList = null;
        popupView = new com.fourmob.poppyview.PoppyViewHelper(this);
        // The popup header is attached to the grid by id, and DetailScrollLogger receives the
        // scroll events.
        headerView = popupView.createPoppyViewOnListView(R.id.gridView, R.layout.inflated_popup,
                new DetailScrollLogger(this));
        ImageButton bookmarkButton = (ImageButton) headerView.findViewById(R.id.btnBookMarks);
        bookmarkButton.setOnClickListener(new BookmarksClickListener(this));
        bookmarkButton.setImageDrawable(new IconDrawable(this,
                MaterialIcons.md_collections_bookmark).colorRes(R.color.white).actionBarSize()
                .alpha(200));
        // The same button is kept in viewToggle, so its icon can be changed after a layout toggle.
        ImageButton viewButton = viewToggle = (ImageButton) headerView.findViewById(R.id.btnViewToggle);
        viewButton.setOnClickListener(new DetailButtonClickListener(this, viewButton));
        updateViewToggleIcon(viewButton);
        ImageButton actionButton = (ImageButton) headerView.findViewById(R.id.btnAction);
        actionButton.setOnClickListener(new DetailPopupMenuClickListener(this, actionButton));
        actionButton.setImageDrawable(new IconDrawable(this,
                MaterialIcons.md_more_horiz).colorRes(R.color.white).actionBarSize()
                .alpha(200));
        loadingBar = (GoogleProgressBar) findViewById(R.id.pBar);
        gridView = (GridView) findViewById(R.id.gridView);
        showcaseAnchor = gridView;
        // In list mode each chapter fills one full-width column; otherwise the layout file decides
        // the columns.
        if (gridMode) {
            gridView.setNumColumns(1);
            gridView.setColumnWidth(LayoutParams.MATCH_PARENT);
        }
        setupUI(gridView);
        if (gridMode) {
            gridView.setFastScrollEnabled(true);
        } else {
            gridView.setFastScrollEnabled(false);
        }
        // The same object is used as the grid's touch listener and is kept in touchListener.
        touchListener = new DetailFinishCallback(this, this);
        gridView.setOnTouchListener(touchListener);
        gridView.setOnItemClickListener(new ManhuaItemClickListener(this));
        ((StickyGridHeadersGridView) gridView).setOnHeaderClickListener(null);
        ((StickyGridHeadersGridView) gridView).setOnHeaderLongClickListener(null);
        favoriteBadge = (TextView) findViewById(R.id.textView2);
        emptyLabel = (TextView) findViewById(R.id.emptyLabel);
        // The adapter gets the activity as well as the application context, with the header layout
        // and the item layout.
        adapter = new ChapterGridAdapter<String>(this, getApplicationContext(),
                R.layout.grid_head, R.layout.grid);
        gridView.setAdapter(adapter);
        ((StickyGridHeadersGridView) gridView).setAreHeadersSticky(false);
        gridView.setBackgroundColor(com.mattyork.colours.Colour.offWhiteColor());
        // Action panel buttons shown in selection mode: select all, download and delete.
        firstButton = (Button) findViewById(R.id.firstButton);
        secondButton = (Button) findViewById(R.id.secondButton);
        thirdButton = (Button) findViewById(R.id.thirdButton);
        firstButton.setText(R.string.select_all);
        secondButton.setText(R.string.download);
        secondButton.setTextColor(Color.WHITE);
        thirdButton.setText(R.string.delete);
        firstButton.setOnClickListener(new SelectAllClickListener(this));

        secondButton.setOnClickListener(new DownloadSelectedClickListener(this));

        thirdButton.setOnClickListener(new DeleteSelectedClickListener(this));
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(R.string.app_name);
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setIcon(android.R.color.transparent);

        // Extras are read here, before the history, favorite and cache lookups that depend on
        // them.
        Intent intent = this.getIntent();
        mangaLink = intent.getStringExtra("mJLink");
        mangaName = intent.getStringExtra("name");
        coverUrl = intent.getStringExtra("cover");
        websites = intent.getStringExtra("websites");
        latestChapter = intent.getStringExtra("latest");
        if (latestChapter != null) {
            latestChapter = SharedApplication.stripChapterPrefix(latestChapter);
        }
        // Both lookups can return null, and later code checks for that before using them.
        readProgress = HistoryStore.findEntry(mangaName, websites);
        favorite = FavoriteStore.findItem(mangaName, websites);
        // The name is matched case-insensitively against the loaded source names; a match shows
        // the badge and sets inLocalList, which makes continueReading do nothing.
        if (isInLocalList(mangaName)) {
            inLocalList = true;
            collapsed = true;
            favoriteBadge.setVisibility(View.VISIBLE);
            favoriteBadge.bringToFront();
        }

        // The cached index for this link is wrapped in MangaDetail; an empty result sends control
        // to the loading-indicator branch below.
        chapterList = new MangaDetail(StorageHelper.readIndex(this, mangaLink));

        // Show the cached chapter list right away; without one, show the loading indicator.
        if (!chapterList.isEmpty()) {
            adapter.notifyDataSetChanged();
            // Downloaded indices are computed from chapterList, so this call has to wait until the
            // list is loaded.
            loadDownloadedChapters();
            showSwipeHint();
        } else {
            loadingBar.setVisibility(View.VISIBLE);
            loadingBar.setIndeterminateDrawable(new LoadingDrawable());
            loadingBar.bringToFront();
        }

        // Load chapter information
        HttpHelper.getAsyncClient().setURLEncodingEnabled(false);
        // The response is handled by DetailPageLoadHandler, which receives this activity.
        HttpHelper.getBinary(mangaLink, new DetailPageLoadHandler(this));

        // The headers are built from the site field of websites and are passed to the image loader
        // through extraForDownloader.
        Map<String,String> headersRef = SharedApplication.buildHeaders(SharedApplication.getSiteField(websites));
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(new ColorDrawable(android.support.v4.content.ContextCompat.getColor(this, R.color.colorPrimary)))
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .extraForDownloader(headersRef)
                .build();
        SharedPreferences pref = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());
        // The swipe hint toast appears while the preference "swipGuidHasShown" is absent or false;
        // nothing here sets it.
        if (!pref.getBoolean("swipGuidHasShown", false)) {
            final Toast toast = new Toast(getApplicationContext());
            ImageView hintView = new ImageView(this);
            hintView.setImageResource(R.drawable.hint_swipe_finish);
            hintView.setBackgroundResource(R.drawable.text_border);
            hintView.setPadding(30, 30, 30, 30);
            toast.setView(hintView);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
        // Read last; the reader opens only when the window first gains focus, in
        // onWindowFocusChanged.
        continueRead = intent.getBooleanExtra("isContinueRead", false);
        sortIcon = new IconDrawable(this, MaterialIcons.md_sort)
                .colorRes(R.color.action_icon).actionBarSize();
        // The flipped copy marks the reversed order in updateSortIcon.
        sortIconSelected = AppUtils.flipDrawable(sortIcon,
                getResources());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The flag is cleared before posting, so later focus changes, such as returning from the
        // reader, do not open it again.
        if (continueRead && hasFocus) {
            continueRead = false;
            // The 300 ms delay posted on the grid lets the first layout finish before
            // DetailLoadRunnable runs.
            gridView.postDelayed(new DetailLoadRunnable(this), 300);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //重新加載歷史和收藏以便刷新數據
        chapterList = new MangaDetail(StorageHelper.readIndex(this, mangaLink));
        readProgress = HistoryStore.findEntry(mangaName, websites);
        favorite = FavoriteStore.findItem(mangaName, websites);
        EntranceAC.skipUpdateCheck = false;
        MobclickAgent.onResume(this);
        // A Handler created here binds to the main thread's looper, and DetailStartRunnable runs
        // after 300 ms.
        new Handler().postDelayed(new DetailStartRunnable(this), 300);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The favorite is moved only when it exists, the store does not hold exactly one item, the
        // reader was opened during this visit and "sortFavType" is 0.
        if (favorite != null
                && FavoriteStore.getItems().size() != 1
                && readerOpened
                && PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .getInt("sortFavType", 0) == 0) {
            // It is added again only when the removal succeeded, so a favorite missing from the
            // list is never added here.
            if (FavoriteStore.getItems().remove(favorite)) {
                FavoriteStore.add(favorite);
            }
        }
        // Every crouton is canceled, including the endless "deleting" one from deleteSelected.
        Crouton.cancelAllCroutons();
        chapterList = null;
        super.onDestroy();
    }

    /**
     * Returns the chapter names present in newList but not in oldList; for example new {A, B, C}
     * and old {A, B} give {C}, and a null oldList returns all the names of newList.
     */
    HashSet<String> diffChapters(MangaDetail oldList, MangaDetail newList) {
        HashSet<String> oldLinks = newList.getChapterNames();
        if (oldList != null) {
            oldLinks.removeAll(oldList.getChapterNames());
        }
        return oldLinks;
    }

    /**
     * Switches between one full-width column with fast scroll and AUTO_FIT columns 60 dp wide,
     * redraws, then saves the choice under "chIsInList" with a synchronous commit.
     */
    void toggleGridMode() {
        gridMode = !gridMode;
        if (gridMode) {
            gridView.setFastScrollEnabled(true);
            gridView.setNumColumns(1);
            gridView.setColumnWidth(LayoutParams.MATCH_PARENT);
        } else {
            gridView.setFastScrollEnabled(false);
            gridView.setNumColumns(GridView.AUTO_FIT);
            gridView.setColumnWidth(AppUtils.dipToPx(60, this));
        }
        adapter.notifyDataSetChanged();
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putBoolean("chIsInList", gridMode).commit();
    }

    /**
     * The icon and its size depend on gridMode; call it again after toggleGridMode so the button
     * matches the new layout.
     */
    void updateViewToggleIcon(ImageButton button) {
        if (gridMode) {
            button.setImageDrawable(new IconDrawable(this, MaterialIcons.md_format_list_bulleted)
                    .colorRes(R.color.white).sizeDp(26));
        } else {
            button.setImageDrawable(new IconDrawable(this, MaterialIcons.md_grid_on)
                    .colorRes(R.color.white).sizeDp(24).alpha(200));
        }
    }

    /**
     * The showcase is posted one second later and is skipped before Honeycomb or once
     * EntranceAC.detailGuideShown is set.
     */
    void showSwipeHint() {
        if (!AppUtils.isPreHoneycomb() && !EntranceAC.detailGuideShown) {
            gridView.postDelayed(new DetailShowcaseRunnable(this), 1000);
        }
    }

    /**
     * The message places the manga name in curly quotes between the share text and the app name
     * strings.
     */
    final void shareManga() {
        shareText(
                this,
                getResources().getString(R.string.share_string) + "“"
                        + mangaName + "”"
                        + getResources().getString(R.string.share_app_name),
                "text/plain", null);
    }

    /**
     * Builds an explicit send intent for each app that accepts the given type, with Chinese social
     * apps, then Western social apps, then the rest, putting first the group that matches the
     * locale. The last intent becomes the chooser's base and the others are offered as initial
     * intents. With no matching app, nothing is started.
     */
    public static void shareText(Context context, String text, String type,
                                 Uri attatchment) {
        List<ResolveInfo> targetedShareIntents = new ArrayList<ResolveInfo>();
        List<ResolveInfo> china = new ArrayList<ResolveInfo>();
        List<ResolveInfo> west = new ArrayList<ResolveInfo>();

        PackageManager packageManager = context.getPackageManager();
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType(type);
        List<ResolveInfo> resInfo = packageManager.queryIntentActivities(share,
                0);
        // With no resolver results, the method ends without showing a chooser.
        if (resInfo != null && resInfo.size() > 0) {
            for (int i = 0; i < resInfo.size(); i++) {
                ResolveInfo resolveInfo = resInfo.get(i);
                if (isChinaSocialApp(resolveInfo)) {
                    china.add(resolveInfo);
                } else if (isWesternSocialApp(resolveInfo)) {
                    west.add(resolveInfo);
                } else {
                    targetedShareIntents.add(resolveInfo);
                }
            }
            // Each addAll at index 0 goes in front, so the group added second ends up first; in a
            // Chinese locale the order is Chinese apps, Western apps, then others.
            if (AppUtils.isChinese()) {
                targetedShareIntents.addAll(0, west);
                targetedShareIntents.addAll(0, china);
            } else {
                targetedShareIntents.addAll(0, china);
                targetedShareIntents.addAll(0, west);
            }
            List<Intent> targetedShares = new ArrayList<Intent>();
            for (int i = 0; i < targetedShareIntents.size(); i++) {
                ResolveInfo rInfo = targetedShareIntents.get(i);
                final String pkgName = rInfo.activityInfo.packageName;
                // Each intent names its component, so the chooser entry opens that exact activity
                // with the same type, text and optional stream.
                Intent targetedShare = new Intent();
                targetedShare.setComponent(new ComponentName(pkgName,
                        rInfo.activityInfo.name));
                targetedShare.setPackage(pkgName);
                if (attatchment != null) {
                    targetedShare
                            .putExtra(Intent.EXTRA_STREAM, attatchment);
                }
                targetedShare.setAction(Intent.ACTION_SEND);
                targetedShare.setType(type);
                targetedShare.putExtra(Intent.EXTRA_TEXT, text);
                targetedShares.add(targetedShare);
            }
            // The list is non-empty here, so removing the last entry is valid; for example [A, B,
            // C] gives C as the base intent and A and B as initial intents.
            Intent chooserIntent = Intent.createChooser(
                    targetedShares.remove(targetedShares.size() - 1), context
                            .getResources().getString(R.string.share));

            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                    targetedShares.toArray(new Parcelable[]{}));
            context.startActivity(chooserIntent);
        }

    }

    /**
     * Matches package names by substring, so any package containing "qq" counts; a null resolver
     * result or package name gives false.
     */
    private static boolean isChinaSocialApp(ResolveInfo resolveInfo) {
        if (resolveInfo != null) {
            final String pkgName = resolveInfo.activityInfo.packageName;
            if (pkgName != null) {
                if (pkgName.contains("tencent.wblog")
                        || pkgName.contains("tencent.mm")
                        || pkgName.contains("sina.weibo")
                        || pkgName.contains("qq")
                        || pkgName.contains("qzone")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Matches by the same substring rule as isChinaSocialApp, with a different set of fragments.
     */
    private static boolean isWesternSocialApp(ResolveInfo resolveInfo) {
        if (resolveInfo != null) {
            final String pkgName = resolveInfo.activityInfo.packageName;
            if (pkgName != null) {
                if (pkgName.contains("facebook")
                        || pkgName.contains("twitter")
                        || pkgName.contains("android.gm")
                        || pkgName.contains("instagram")
                        || pkgName.contains("snapchat")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Ignored while readerBusy is set; otherwise it marks readerOpened and passes the chapter URL,
     * name, start page, chapter index, chapter count and the manga identity extras to MangaReader.
     */
    void openReader(String url, String chapterName, int page, int chapterIndex,
                    int totalChapter) {
        if (!readerBusy) {
            readerOpened = true;
            Intent intent = new Intent(this, MangaReader.class);

            intent.putExtra("chJsonUrl", url);
            intent.putExtra("chName", chapterName);
            intent.putExtra("pageId", page);
            intent.putExtra("chIndex", chapterIndex);
            intent.putExtra("chCount", totalChapter);
            intent.putExtra("websites", websites);

            intent.putExtra("name", mangaName);
            intent.putExtra("cover", coverUrl);
            intent.putExtra("mJLink", mangaLink);
            this.startActivity(intent);
            overridePendingTransition(R.anim.slide_in_left,
                    R.anim.slide_out_right);
        }
    }

    /**
     * Rebuilds downloadedIndices from DownloadManager's local copy of this manga; with no local
     * copy, the list stays empty.
     */
    void loadDownloadedChapters() {
        downloadedIndices.clear();
        int index = DownloadManager.findMangaIndex(mangaName, websites);
        if (index >= 0) {
            com.brabevik.library.MangaDetail localManga = DownloadManager
                    .getMangas().get(index);
            // Each local chapter index is converted into this list's order: with 10 chapters,
            // local index 0 becomes 9 and local index 9 becomes 0.
            for (int i = localManga.getChapters().size() - 1; i >= 0; i--) {
                Chapter current = localManga.getChapters().get(i);
                downloadedIndices.add((chapterList.getChapterCount() - current.getIndex() - 1));
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // adapter.hidden is true in selection mode, which gives the selection menu with sort,
        // select range and the mark submenu; otherwise the filter, sort, related and download
        // items are built.
        if (adapter != null && adapter.hidden) {
            // onOptionsItemSelected matches items by title, so these titles must stay equal to the
            // string resources it compares against.
            sortMenuItem = menu.add(R.string.sort);
            updateSortIcon(sortMenuItem);
            MenuItem item = menu.add(R.string.select_range);
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
            item.setIcon(new IconDrawable(this, MaterialIcons.md_code)
                    .colorRes(R.color.action_icon).sizeDp(26));
            // Its two entries are matched by title in onOptionsItemSelected as mark_as_read and
            // undo_mark_as_read.
            SubMenu subMenu = menu.addSubMenu(0, 0, 1, "MarkAsReadOrUnRead");
            MenuItem subMenuItem = subMenu.getItem();
            subMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            subMenuItem.setIcon(new IconDrawable(this, MaterialIcons.md_flag)
                    .colorRes(R.color.action_icon).sizeDp(26));
            subMenu.add(R.string.mark_as_read);
            subMenu.add(R.string.undo_mark_as_read);
        } else {
            // The filter's search field keeps only the chapters whose name holds the typed text.
            searchItem = menu.add(R.string.filter_chapters);
            SearchView searchView = new SearchView(this);
            searchView.setOnQueryTextListener(this);
            searchItem.setActionView(searchView);
            searchItem.setIcon(new IconDrawable(this, MaterialIcons.md_search)
                    .colorRes(R.color.action_icon).actionBarSize());
            searchItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
            // FilterExpandListener receives the expand and collapse events of the search item.
            searchItem.setOnActionExpandListener(new FilterExpandListener(this));

            sortMenuItem = menu.add(R.string.sort);
            updateSortIcon(sortMenuItem);

            MenuItem linkItem = menu.add(R.string.relatedMangas);
            linkItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
            linkItem.setIcon(new IconDrawable(this, MaterialIcons.md_link)
                    .colorRes(R.color.action_icon).sizeDp(26));

            MenuItem item = menu.add(R.string.download);
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
            item.setIcon(new IconDrawable(this, MaterialIcons.md_file_download)
                    .colorRes(R.color.action_icon).actionBarSize());
            // Kept so the download item can be changed later without searching the menu.
            downloadItem = item;
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Shows the flipped icon while the order is reversed and keeps the item in the action bar.
     */
    void updateSortIcon(MenuItem item) {
        item.setIcon(sortReversed ? sortIconSelected : sortIcon).setShowAsAction(
                MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
    }

    /**
     * Does nothing without a loaded, non-empty list or for a title on the local list.
     */
    void continueReading() {
        if (chapterList != null && !chapterList.isEmpty() && !inLocalList) {
            int chapterCount = chapterList.getChapterCount();
            if (readProgress != null) {
                String chapterName = readProgress.getReadChapter();
                // The saved chapter name is looked up in the current list, and the saved page is
                // passed as the starting page.
                int chapterInReverseIndex = chapterList
                        .indexOfChapter(chapterName);
                openReader(chapterList.getChapterLink(chapterInReverseIndex),
                        chapterName, readProgress.getPage(),
                        chapterInReverseIndex, chapterCount);
            } else {
                // With no history, it opens the entry at the last index from page 0; with 50
                // chapters that is index 49.
                int chapterIndex = chapterCount - 1;
                int pageId = 0;
                String chapterName = chapterList.getChapterName(chapterIndex);
                openReader(chapterList.getChapterLink(chapterIndex),
                        chapterName, pageId, chapterIndex, chapterCount);
            }
        }
    }

    /**
     * Clearing both selections and setting the adapter again redraws every chapter in normal
     * colors; the menu is rebuilt as the normal menu because hidden is now false. Callers restore
     * headerView themselves.
     */
    void exitSelectionMode() {
        selectedDownloaded.clear();
        selectedNew.clear();
        selectionMode = false;
        adapter.hidden = false;
        gridView.setAdapter(adapter);
        supportInvalidateOptionsMenu();
        findViewById(R.id.actionPanel).setVisibility(View.GONE);
    }

    void sendIssueReport() {
        // The subject template gets the manga name followed by the site in parentheses.
        String subject = String.format(getResources().getString(R.string.report_issue_mail_subject_1), mangaName + "(" + websites + ")");
        MenuFragment.sendFeedbackMail(subject, this, this);
    }

    void openBookmarks() {
        Intent intent = new Intent(this, ManhuaBMark.class);
        intent.putExtra("websites", websites);

        intent.putExtra("name", mangaName);
        intent.putExtra("cover", coverUrl);
        intent.putExtra("mJLink", mangaLink);
        this.startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left,
                R.anim.slide_out_right);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean status = true;
        // In selection mode, home only leaves that mode and returns early, skipping the super
        // call.
        if (item.getItemId() == android.R.id.home) {
            if (selectionMode) {
                exitSelectionMode();
                headerView.setVisibility(View.VISIBLE);
                return status;
            }
            this.finish();
            overridePendingTransition(0, R.anim.exit_to_right);
        } else if (item.getTitle()
                .equals(getResources().getString(R.string.download))) {
            // Entering selection mode sets hidden on the adapter, rebuilds the menu as the
            // selection menu, shows the action panel and hides the header.
            selectionMode = true;
            adapter.hidden = true;
            gridView.setAdapter(adapter);
            supportInvalidateOptionsMenu();
            findViewById(R.id.actionPanel).setVisibility(View.VISIBLE);
            headerView.setVisibility(View.GONE);
        } else if (item.getTitle()
                .equals(getResources().getString(R.string.cancel))) {
            exitSelectionMode();
            headerView.setVisibility(View.VISIBLE);
        } else if (item.getTitle()
                .equals(getResources().getString(R.string.sort))) {
            // Setting the adapter again rebuilds the grid, so mapPosition applies the new order.
            sortReversed = !sortReversed;
            updateSortIcon(item);
            gridView.setAdapter(adapter);
        } else if (item.getTitle().equals(
                getResources().getString(R.string.show_all))) {
            item.setIcon(new IconDrawable(this, MaterialIcons.md_file_download)
                    .colorRes(R.color.action_icon).actionBarSize().alpha(200));

            // The title works as the state: while it reads show_all the next tap shows downloaded
            // chapters, and the title then becomes show_downloaded.
            item.setTitle(getResources().getString(R.string.show_downloaded));
            downloadedOnly = true;
            gridView.setAdapter(adapter);
            // The empty label appears when no chapter of this manga is downloaded.
            if (downloadedIndices.size() == 0) {
                emptyLabel.setVisibility(View.VISIBLE);
            } else {
                emptyLabel.setVisibility(View.GONE);
            }
        } else if (item.getTitle().equals(
                getResources().getString(R.string.show_downloaded))) {
            item.setIcon(new IconDrawable(this, MaterialIcons.md_file_download)
                    .colorRes(R.color.action_icon).actionBarSize().alpha(200));

            item.setTitle(getResources().getString(R.string.show_all));
            downloadedOnly = false;
            gridView.setAdapter(adapter);
            emptyLabel.setVisibility(View.GONE);
        } else if (item.getTitle().equals(
                getResources().getString(R.string.bookmarks))) {
            openBookmarks();

        } else if (item.getTitle().equals(
                getResources().getString(R.string.report_issue))) {
            sendIssueReport();
        } else if (item.getTitle().equals(
                getResources().getString(R.string.relatedMangas))) {
            Intent intent = new Intent(this, RelatedMangasAC.class);
            intent.putExtra("name", mangaName);
            intent.putExtra("website", websites);
            // The author extra is sent only when a list is loaded.
            if (chapterList != null) {
                intent.putExtra("author", chapterList.author);
            }
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        } else if (item.getTitle().equals(
                getResources().getString(R.string.select_range))) {
            // Needs exactly two selected chapters and selects every index strictly between them;
            // selecting 3 and 7 adds 4, 5 and 6, while 3 and 4 add nothing.
            ArrayList<Integer> indices = new ArrayList<Integer>(selectedNew);
            indices.addAll(selectedDownloaded);
            if (indices.size() == 2) {
                Integer startIndex = Math.min(indices.get(0), indices.get(1));
                Integer endIndex = Math.max(indices.get(0), indices.get(1));
                if (endIndex > startIndex + 1) {
                    for (Integer i = startIndex + 1; i < endIndex; i++) {
                        // Each added index goes into the list that matches its downloaded state,
                        // so the delete and download actions see it in the right list.
                        if (downloadedIndices.contains(i)) {
                            this.selectedDownloaded.add(i);
                        } else {
                            this.selectedNew.add(i);
                        }
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            } else {
                Toast.makeText(getApplicationContext(),
                        R.string.please_select_2,
                        Toast.LENGTH_LONG).show();
            }
        } else if (item.getTitle().equals(
                getResources().getString(R.string.mark_as_read))) {
            // The names of the selected chapters become tags on the history entry; without a
            // history entry nothing is tagged, but the save and the toast still happen.
            ArrayList<Integer> chapterNames = new ArrayList<Integer>(selectedNew);
            chapterNames.addAll(selectedDownloaded);
            if (chapterNames.size() > 0 && chapterList != null) {
                for (int i = 0; i < chapterNames.size(); i++) {
                    String name = chapterList.getChapterName(chapterNames.get(i));
                    if (!TextUtils.isEmpty(name)) {
                        if (readProgress != null) {
                            readProgress.addTag(name);
                        }
                    }
                }
                HistoryStore.saveAsync();
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            Toast.makeText(getApplicationContext(),
                    R.string.mark_as_read,
                    Toast.LENGTH_SHORT).show();
        } else if (item.getTitle().equals(
                getResources().getString(R.string.undo_mark_as_read))) {
            ArrayList<Integer> chapterNames = new ArrayList<Integer>(selectedNew);
            chapterNames.addAll(selectedDownloaded);
            if (chapterNames.size() > 0 && chapterList != null) {
                // A set is used, so two selected indices with the same name remove that tag once.
                HashSet<String> tagsToRemove = new HashSet<>();
                for (int i = 0; i < chapterNames.size(); i++) {
                    String name = chapterList.getChapterName(chapterNames.get(i));
                    if (!TextUtils.isEmpty(name)) {
                        tagsToRemove.add(name);
                    }
                }
                if (readProgress != null) {
                    readProgress.removeTags(tagsToRemove);
                }
                HistoryStore.saveAsync();
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            Toast.makeText(getApplicationContext(),
                    R.string.undo_mark_as_read,
                    Toast.LENGTH_SHORT).show();
        }
        // Reached by every branch except the early return in selection mode.
        status = super.onOptionsItemSelected(item);
        return status;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is saved while no position is activated.
        if (activatedPosition != GridView.INVALID_POSITION) {
            // Serialize and persist the activated item position.
            outState.putInt("activated_position", activatedPosition);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled on key release.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back leaves selection mode, shows the header again as home does and consumes the key;
            // otherwise it finishes with the exit animation.
            if (selectionMode) {
                exitSelectionMode();
                headerView.setVisibility(View.VISIBLE);
                return true;
            }
            finish();
            overridePendingTransition(0, R.anim.exit_to_right);
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Converts between the two index orders: with 10 chapters, position 0 becomes 9; needs
     * chapterList to be non-null.
     */
    public static int reverseIndex(int position) {
        return chapterList.getChapterCount() - position - 1;
    }

    public void setupUI(View view) {
        // A SearchView is left out so a tap in it does not hide the keyboard it needs.
        if (!(view instanceof SearchView)) {
            view.setOnTouchListener(new HideKeyboardOnTouchListener(this, view));
        }
    }

    /**
     * Compares the name, ignoring case, with each loaded source name; a null name gives false.
     */
    private boolean isInLocalList(final String mangaName) {
        boolean result = false;
        if (mangaName != null) {
            ArrayList<String> sourcesInUse = SharedApplication
                    .loadSourceNames(getApplicationContext());
            for (int i = 0; i < sourcesInUse.size(); i++) {
                if (mangaName.equalsIgnoreCase(sourcesInUse.get(i))) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * The filter takes precedence over the downloaded-only view, and both take precedence over the
     * full count; with no list, the count is 0.
     */
    int getItemCount() {
        return this.chapterList == null ? 0
                : (this.filterActive ? this.filteredIndices.size()
                : this.downloadedOnly ? this.downloadedIndices
                .size() : this.chapterList.getChapterCount());
    }

    /**
     * Maps a grid position to a chapter index using the same precedence as getItemCount; a
     * reversed view reads from the end, so filteredIndices [2, 5, 9] at position 0 gives 9. A
     * position past the list size comes back unchanged.
     */
    int mapPosition(int position) {
        if (this.filterActive) {
            if (position < this.filteredIndices.size()) {
                if (this.sortReversed) {
                    position = this.filteredIndices
                            .get(this.filteredIndices.size() - position - 1);
                } else {
                    position = this.filteredIndices.get(position);
                }
            }
        } else if (this.downloadedOnly) {
            if (position < this.downloadedIndices.size()) {
                if (this.sortReversed) {
                    position = this.downloadedIndices
                            .get(this.downloadedIndices.size() - position - 1);
                } else {
                    position = this.downloadedIndices.get(position);
                }
            }
        } else if (this.sortReversed) {
            // With 10 chapters and no filter, position 0 becomes index 9.
            position = chapterList.getChapterCount() - position - 1;
        }
        return position;
    }

    /**
     * Appends the saved chapter name, or else the name at the last index, to the continue text; a
     * null button does nothing.
     */
    void updateContinueButton(Button button) {
        if (button != null) {
            String text = getResources().getString(R.string.continue_reading);
            if (readProgress != null) {
                text += " " + readProgress.getReadChapter();
            } else if (chapterList != null) {
                text += " "
                        + chapterList.getChapterName(chapterList.getChapterCount() - 1);
            }
            button.setText(text);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Selection mode colors by downloaded and selected state. Otherwise the order is: new chapter,
     * current history chapter, tagged as read, downloaded, plain.
     */
    void styleChapterButton(BootstrapButton button, int position,
                            String chapterlink) {
        if (this.selectionMode) {
            if (this.downloadedIndices.contains(position)) {
                if (this.selectedDownloaded.contains(position)) {
                    button.setType("danger");
                } else {
                    button.setType("emerald");
                }
                button.setTextColor(Color.WHITE);
            } else {
                if (this.selectedNew.contains(position)) {
                    button.setType("primary");
                    button.setTextColor(Color.WHITE);
                } else {
                    button.setType("seashell");
                    button.setTextColor(com.mattyork.colours.Colour.indigoColor());
                }
            }
        } else {
            // The chapterlink argument is compared with chapter names in chapterDiff, in the
            // history's read chapter and in its tags, so callers must pass the chapter name.
            if (chapterlink != null && chapterDiff.contains(chapterlink)) {
                button.setType("danger");
                button.setTextColor(Color.WHITE);
            } else if (readProgress != null && readProgress.getReadChapter() != null
                    && readProgress.getReadChapter().equals(chapterlink)) {
                button.setType("info");
                button.setTextColor(Color.WHITE);
            } else if (readProgress != null && readProgress.hasTag(chapterlink)) {
                button.setType("purple");
                button.setTextColor(com.mattyork.colours.Colour.indigoColor());
            } else if (this.downloadedIndices.contains(position)) {
                button.setType("emerald");
                button.setTextColor(Color.WHITE);
            } else {
                button.setType("seashell");
                button.setTextColor(com.mattyork.colours.Colour.indigoColor());
            }
        }
    }

    /**
     * Outside selection mode nothing changes; inside it, the index is added to or removed from the
     * list that matches its downloaded state, and the button is recolored to match.
     */
    void toggleChapterSelection(BootstrapButton button, int position) {
        if (this.selectionMode) {
            if (this.downloadedIndices.contains(position)) {
                if (this.selectedDownloaded.contains(position)) {
                    button.setType("emerald");
                    // The Integer cast calls remove(Object), so the value is removed; without it,
                    // remove(int) would remove the entry at that position.
                    this.selectedDownloaded.remove((Integer) position);
                } else {
                    button.setType("danger");
                    this.selectedDownloaded.add(position);
                }
                button.setTextColor(Color.WHITE);
            } else {
                if (this.selectedNew.contains(position)) {
                    button.setType("seashell");
                    button.setTextColor(com.mattyork.colours.Colour.indigoColor());
                    this.selectedNew.remove((Integer) position);
                } else {
                    button.setType("primary");
                    button.setTextColor(Color.WHITE);
                    this.selectedNew.add(position);
                }
            }
        }
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false leaves submission to the SearchView's default behavior; filtering
        // happens as the text changes.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // An empty query clears the matches, so while filterActive is set, getItemCount returns 0
        // and the grid is empty.
        if (s.length() > 0) {
            filterChapters(s);
        } else {
            this.filteredIndices.clear();
        }
        // The adapter is set again so the grid rebuilds from the new index list.
        gridView.setAdapter(adapter);
        return false;
    }

    /**
     * Keeps, in ascending order, the indices whose names contain the text; the match is
     * case-sensitive.
     */
    void filterChapters(String s) {
        this.filteredIndices.clear();
        if (this.chapterList != null) {
            for (int i = 0; i < this.chapterList.getChapterCount(); i++) {
                if (this.chapterList.getChapterName(i).contains(s)) {
                    this.filteredIndices.add(i);
                }
            }
        }
    }

    void deleteSelected() {
        // Both lists are counted, though only selectedDownloaded holds chapters that are on disk.
        if (this.selectedDownloaded.size() == 0
                && this.selectedNew.size() == 0) {
            Toast.makeText(
                    getApplicationContext(),
                    getResources()
                            .getString(
                                    R.string.please_select_atleast_one_chapter_to_delete),
                    Toast.LENGTH_SHORT).show();
        } else {
            com.brabevik.library.MangaDetail localManga = DownloadManager
                    .findManga(mangaName, websites);

            // Deleting is refused while DownloadManager reports this manga as actively
            // downloading.
            if (localManga != null && DownloadManager
                    .isActiveManga(localManga)) {
                Toast.makeText(
                        getApplicationContext(),
                        "This manga is being downloaded, delete operation is forbidden.",
                        Toast.LENGTH_SHORT).show();
            } else {
                Crouton.cancelAllCroutons();
                Style styledDialog = new Style.Builder()
                        .setBackgroundColorValue(0xFF33B5E5).build();
                // The crouton has infinite duration, so it stays until something cancels it, such
                // as cancelAllCroutons in onDestroy or in a later delete.
                Configuration options = new Configuration.Builder().setDuration(Configuration.DURATION_INFINITE).build();
                Crouton.makeText(
                        this,
                        String.format(
                                getResources().getString(
                                        R.string.deleting_chapters_),
                                this.selectedDownloaded.size() + this.selectedNew.size()),
                        styledDialog).setConfiguration(options).show();
                // The work runs on its own single-thread executor so the UI thread is not blocked;
                // shut down once its one task is in, the executor ends with that task.
                ExecutorService deleteExecutor = Executors.newSingleThreadExecutor();
                // DeleteChaptersRunnable receives this activity and the local manga, which may be
                // null when nothing is downloaded.
                deleteExecutor.execute(new DeleteChaptersRunnable(this, localManga));
                deleteExecutor.shutdown();
            }
        }
    }

    /**
     * Starts one request per selected chapter that is not downloaded, through the client from
     * HttpHelper.getAsyncClient; the requests are asynchronous, so this method returns before any
     * of them finishes.
     */
    void prefetchSelectedChapters() {
        ArrayList<Integer> failures = new ArrayList<Integer>();
        // A copy of the selection is passed to every handler together with its chapter index and a
        // shared failure list, and completedCount is reset before any request starts.
        ArrayList<Integer> selected = new ArrayList<Integer>(this.selectedNew);
        this.completedCount = 0;

        // next, download chapters
        AsyncHttpClient cacheManager = HttpHelper.getAsyncClient();
        // With nothing selected or no loaded list, no request is made.
        if (selected.size() > 0 && chapterList != null) {
            for (int i = 0; i < selected.size(); i++) {
                String link = chapterList.getChapterLink(selected.get(i));
                cacheManager.get(link, new ChapterDownloadHandler(this, link, selected, failures, selected.get(i)));
            }
        }
    }
}
