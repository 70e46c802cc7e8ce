/*
 * Shows the download queue: a list of comics under a header showing free storage, a menu item that
 * pauses or resumes every download, and a selection mode for deleting. DownloadManager supplies
 * the comics and reports page progress through onPageChanged, which schedules a ProgressUpdater on
 * the UI thread to redraw one row. Small listener classes hold a reference to this fragment and
 * share its package-private state: the adapter, listView, inSelectionMode, selectedIndexes,
 * actionMode and proDialog. The paused flag lives in the "dlAllPaused" preference; it is loaded in
 * onCreate and saved on every toggle.
 */
package com.brabevik.imanga;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brabevik.iviews.UpgradeDialogFragment;
import com.brabevik.library.Chapter;
import com.brabevik.library.DownloadManager;
import com.brabevik.library.MangaDetail;
import com.brabevik.library.PageChangeListener;
import com.brabevik.library.StorageHelper;
import com.brabevik.util.AppUtils;
import com.brabevik.util.StorageUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.github.lzyzsd.circleprogress.ArcProgress;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.IoniconsIcons;
import com.joanzapata.iconify.fonts.MaterialIcons;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import de.keyboardsurfer.android.widget.crouton.Configuration;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

/**
 * 下载列表界面
 */
public class DownloadFragment extends Fragment implements PageChangeListener {

    /**
     * Shared with the listeners and the action mode callback, which call notifyDataSetChanged
     * after they change the selection or a download's state.
     */
    DownloadAdapter adapter;
    com.nhaarman.listviewanimations.itemmanipulation.AnimateDismissAdapter itemManipulation;

    TextView titleView;
    /** Shows the free storage space */
    TextView cacheSizeView;
    /** Storage bar at the top of the list */
    RelativeLayout headerView;
    /** Bottom button that opens the pro version dialog */
    Button bottomButton;
    /**
     * Holds the storage header at position 0, so each list position equals the adapter index plus
     * one.
     */
    ListView listView;

    /**
     * The upgrade dialog shown most recently. onActivityResult forwards one result to it and then
     * drops the reference.
     */
    UpgradeDialogFragment proDialog;

    /**
     * Read by the adapter to show checkboxes instead of row controls, and by updateItemState to
     * keep those controls hidden.
     */
    boolean inSelectionMode = false;
    /**
     * Chooses between the play and pause menu icons; it is restored from preferences in onCreate.
     */
    boolean downloadsPaused = false;

    /**
     * Kept so its icon can be swapped after each toggle.
     */
    MenuItem downloadMenuItem;
    /**
     * The running contextual mode, which onDestroyView finishes if it is still set.
     */
    ActionMode actionMode;
    /**
     * Adapter indexes of the checked comics, with the header already subtracted. The list is
     * cleared when the action mode ends.
     */
    List<Integer> selectedIndexes;

    /**
     * Rebuilt by the adapter for every row, using that row's site headers.
     */
    DisplayImageOptions displayOptions;

    /**
     * Adds the menu item that pauses or resumes all downloads.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The item is recognized by its title. onOptionsItemSelected compares against this same
        // literal, so both must change together.
        downloadMenuItem = menu.add(0, 0, 3, "Download controll");
        // A paused state shows the play icon and a running one shows pause, so the icon names the
        // action the next tap performs.
        downloadMenuItem.setIcon(new IconDrawable(getActivity(),
                downloadsPaused ? IoniconsIcons.ion_play : IoniconsIcons.ion_pause)
                .actionBarSize().color(Color.WHITE));
        downloadMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    /**
     * Starts multi-delete mode or toggles pausing of all downloads.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem paramMenuItem) {
        // Items without a title go straight to the default handling, which keeps the equals calls
        // below from dereferencing null.
        if (paramMenuItem.getTitle() == null)
            return super.onOptionsItemSelected(paramMenuItem);
        if (paramMenuItem.getTitle().equals(getResources().getString(R.string.multiDel))) {
            // The flag is set before the refresh so the adapter draws checkboxes on this pass.
            inSelectionMode = true;
            actionMode = ((AppCompatActivity) getActivity()).
                    startSupportActionMode(new DownloadActionModeCallback(this));
            adapter.notifyDataSetChanged();
        } else if (paramMenuItem.getTitle().equals("Download controll")) {
            // Flips the flag first; the menu icon and the saved preference below both follow the
            // new value, and a flag now cleared resumes the downloads.
            downloadsPaused = !downloadsPaused;
            if (!downloadsPaused) {
                resumeAllDownloads();
                Toast.makeText(getActivity(),
                        getResources().getString(R.string.download_resumed), Toast.LENGTH_SHORT).show();
                DownloadManager.cancelDownloads();
            } else {
                pauseAllDownloads();
                Toast.makeText(getActivity(),
                        getResources().getString(R.string.download_paused), Toast.LENGTH_SHORT).show();
                if (!DownloadManager.isDownloading())
                    DownloadManager.startPrefetch();
            }
            // Saved before the icon update so a recreated fragment restores the same state in
            // onCreate.
            savePausedState(downloadsPaused);
            downloadMenuItem.setIcon(new IconDrawable(getActivity(),
                    downloadsPaused ? IoniconsIcons.ion_play : IoniconsIcons.ion_pause)
                    .actionBarSize().color(Color.WHITE));
            // Redraws every row so each one shows its new state.
            adapter.notifyDataSetChanged();
        }
        return super.onOptionsItemSelected(paramMenuItem);
    }

    /**
     * Builds the list with its storage header and sets the click listeners.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The view is not attached here; the fragment framework attaches the returned view.
        RelativeLayout relativeLayout = (RelativeLayout) layoutInflater.inflate(R.layout.fragment_dllist, viewGroup, false);
        titleView = (TextView) relativeLayout.findViewById(R.id.text_title);
        listView = (ListView) relativeLayout.findViewById(R.id.list_downloads);

        // Inflated against listView only to get layout params; it joins the list through
        // addHeaderView below.
        headerView = (RelativeLayout) layoutInflater.inflate(R.layout.header_dllist, this.listView, false);
        headerView.setClickable(true);
        headerView.setOnClickListener(new OpenStorageClickListener(this));

        ImageButton imageButton = (ImageButton) this.headerView.findViewById(R.id.imageButton_threadCount);
        imageButton.setClickable(true);
        imageButton.setImageDrawable(new IconDrawable(getContext(), IoniconsIcons.ion_ios_settings_strong).color(Color.WHITE).actionBarSize());
        imageButton.setOnClickListener(new ThreadCountClickListener(this));

        this.cacheSizeView = (TextView) headerView.findViewById(R.id.textview_linkopts);
        this.cacheSizeView.setTextColor(Color.WHITE);
        // First fill of the free-space text; onResume and ProgressUpdater refresh it later.
        this.updateCacheSize(cacheSizeView);
        headerView.setBackgroundColor(com.mattyork.colours.Colour.sunFlowerColor());

        ImageView imageView = (ImageView) headerView.findViewById(R.id.img_arr);
        imageView.setImageDrawable(new IconDrawable(getActivity(), MaterialIcons.md_chevron_right).sizeDp(20)
                .color(Color.WHITE));

        TextView textView = (TextView) headerView.findViewById(R.id.textview_storageopt);
        textView.setVisibility(View.VISIBLE);

        // Because the header is a list row, the item listeners subtract one from positions and
        // ProgressUpdater adds one back.
        this.listView.addHeaderView(headerView);

        this.listView.setOnItemClickListener(new DownloadItemClickListener(this));

        this.listView.setOnItemLongClickListener(new DownloadItemLongClickListener(this));

        bottomButton = (Button) relativeLayout.findViewById(R.id.button_addnew);
        bottomButton.setOnClickListener(new ProDialogClickListener(this));
        AppUtils.isProVersion();
        bottomButton.setVisibility(View.GONE);
        return relativeLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Posted to the list's message queue with a 300 ms delay instead of running during view
        // creation.
        listView.postDelayed(new DownloadViewCreatedRunnable(this), 300);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Must be set for onCreateOptionsMenu to be called.
        setHasOptionsMenu(true);
        super.onCreate(bundle);
        SourceFragment.prepare(getActivity(), true);
        // Created in onCreate, before onCreateView, so the listeners built there can reach the
        // adapter and the selection list.
        adapter = new DownloadAdapter(this, DownloadManager.getMangas());
        selectedIndexes = new ArrayList<>();

        ActionBar supportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        supportActionBar.setTitle(getResources().getString(R.string.dlTitle));

        // Loaded before the menu is built so its icon matches the saved state.
        downloadsPaused = isDownloadPaused();

        // Registers for progress callbacks. onDestroy clears the registration so callbacks stop
        // reaching a destroyed fragment.
        DownloadManager.setPageListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rows and free space are refreshed whenever the screen returns to the foreground.
        adapter.notifyDataSetChanged();
        MobclickAgent.onPageStart("DlFg");
        this.updateCacheSize(this.cacheSizeView);

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("DlFg");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Removes croutons, including the storage warning, which has infinite duration, so none
        // outlive the fragment.
        Crouton.cancelAllCroutons();
        DownloadManager.setPageListener(null);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Finishing the mode runs onDestroyActionMode, which touches the adapter and listView, so
        // it has to happen before the view is torn down.
        if (actionMode != null) {
            this.actionMode.finish();
        }
        super.onDestroyView();
    }

    /**
     * Warns with a red crouton that stays until it is cancelled. An unwritable storage path takes
     * precedence over low space. Otherwise, less than 1 MB free triggers the second message, and
     * an empty message means no warning. Returns at once if the fragment is detached.
     */
    void showStorageWarning() {
        if (getActivity() == null)
            return;
        String str = "";
        String availableSpace = StorageHelper.getStoragePath(getActivity().getApplicationContext());
        if (!new File(availableSpace).canWrite()) {
            str = getResources().getString(R.string.storageCheck2);
        } else if (StorageUtils.getAvailableMegabytes(availableSpace) < 1) {
            str = getResources().getString(R.string.storageCheck4);
        }
        if (!TextUtils.isEmpty(str)) {
            Style cmdStyle = new Style.Builder().setBackgroundColorValue(0xffff4444).build();
            Configuration configuration = new Configuration.Builder().setDuration(Configuration.DURATION_INFINITE).build();
            Crouton.makeText(getActivity(), str, cmdStyle)
                    .setConfiguration(configuration)
                    .show();
        }
    }

    /**
     * Shows the free megabytes on the storage path and tints the header by amount: under 50 MB
     * pomegranate, under 300 MB sunflower, otherwise rgb(150, 204, 159).
     */
    void updateCacheSize(TextView cacheSizeView) {
        long cacheSize = StorageUtils.getAvailableMegabytes(StorageHelper.getStoragePath(SharedApplication.appContext));
        if (this.headerView != null) {
            if (cacheSize < 50) {
                headerView.setBackgroundColor(com.mattyork.colours.Colour.pomegranateColor());
            } else if (cacheSize < 300) {
                headerView.setBackgroundColor(com.mattyork.colours.Colour.sunFlowerColor());
            } else {
                headerView.setBackgroundColor(com.mattyork.colours.Colour.rgb(150, 204, 159));
            }
        }
        String str = cacheSize + "MB";
        // Integer division drops the remainder, so 2560 MB shows as 2GB while 1023 MB stays
        // 1023MB.
        if (cacheSize >= 1024)
            str = cacheSize / 1024 + "GB";
        str = SharedApplication.appContext.getString(R.string.cacheSize) + str;
        // The null check lets callers pass a view that has not been created yet.
        if (cacheSizeView != null)
            cacheSizeView.setText(str);
    }

    /**
     * Asks for confirmation before deletion. The checkbox starts from the "dlDeleteImagesAswell"
     * preference and reports changes to DeleteImagesCheckListener. The Yes button runs
     * DeleteAllDownloadsCallback, and the dialog closes itself after either button.
     */
    void showDeleteDialog() {
        View checkView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_checkbox, null);
        ((TextView) checkView.findViewById(R.id.textview_content)).setText(getResources().getString(R.string.sureToDelete));
        CheckBox checkBox0 = (CheckBox) checkView.findViewById(R.id.checkbox0);
        checkBox0.setText(R.string.delFilesAsWell);
        checkBox0.setChecked(PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("dlDeleteImagesAswell", false));
        checkBox0.setOnCheckedChangeListener(new DeleteImagesCheckListener(this));

        com.afollestad.materialdialogs.MaterialDialog.Builder builder = new com.afollestad.materialdialogs.MaterialDialog.Builder(getActivity())
                .theme(com.afollestad.materialdialogs.Theme.LIGHT).title(R.string.delete);
        builder.customView(checkView, false);
        builder.positiveText(getResources().getString(R.string.yes)).negativeText(getResources().getString(R.string.cancel));
        builder.onPositive(new DeleteAllDownloadsCallback(this));
        builder.autoDismiss(true);
        builder.show();
    }

    boolean isDownloadPaused() {
        // Defaults to running when the preference has never been written.
        return PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext()).getBoolean("dlAllPaused", false);
    }

    void savePausedState(boolean paused) {
        // commit writes synchronously, so the value is stored before the icon changes.
        PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext())
                .edit().putBoolean("dlAllPaused", paused).commit();
    }

    /**
     * Deselects every chapter of every comic and cancels each chapter's download.
     */
    void pauseAllDownloads() {
        for (MangaDetail mangaDetail : DownloadManager.getMangas()) {
            for (Chapter chapter : mangaDetail.getChapters()) {
                chapter.setSelected(false);
                chapter.cancelDownload();
            }
        }
    }

    /**
     * Only marks the chapters selected again; it starts no download itself.
     */
    void resumeAllDownloads() {
        for (MangaDetail mangaDetail : DownloadManager.getMangas()) {
            for (Chapter chapter : mangaDetail.getChapters()) {
                chapter.setSelected(true);
            }
        }
    }

    @Override
    public void onPageChanged(int bookIndex, int chapterIndex) {
        // Row widgets may only be touched on the UI thread, so the refresh is wrapped in a
        // ProgressUpdater and posted there.
        this.getActivity().runOnUiThread(new ProgressUpdater(this, chapterIndex));
    }

    /**
     * Shared by the adapter, ProgressUpdater and RowClickListener to color a row by its state. A
     * finished comic shows its chapter count and hides the row control with INVISIBLE, which keeps
     * its space. The other states show the control, except in selection mode, where it stays
     * hidden.
     */
    void updateItemState(TextView sizeText, ArcProgress progress, RelativeLayout rowContent, MangaDetail book, int position) {
        switch (getItemState(book, position)) {
            case DONE:
                sizeText.setText(String.format(getResources().getString(R.string.downloaded), book.getChapters().size()+""));
                sizeText.setTextColor(com.mattyork.colours.Colour.blueColor());
                progress.setFinishedStrokeColor(com.mattyork.colours.Colour.blueColor());
                progress.setTextColor(com.mattyork.colours.Colour.blueColor());
                rowContent.setVisibility(View.INVISIBLE);
                break;
            case LOADING:
                sizeText.setText(R.string.downloading);
                sizeText.setTextColor(com.mattyork.colours.Colour.amethystColor());
                progress.setFinishedStrokeColor(com.mattyork.colours.Colour.amethystColor());
                progress.setTextColor(com.mattyork.colours.Colour.amethystColor());
                if (!inSelectionMode)
                    rowContent.setVisibility(View.VISIBLE);
                break;
            case WAITING:
                sizeText.setText(R.string.dlWorking);
                sizeText.setTextColor(com.mattyork.colours.Colour.indigoColor());
                progress.setFinishedStrokeColor(com.mattyork.colours.Colour.wisteriaColor());
                progress.setTextColor(com.mattyork.colours.Colour.wisteriaColor());
                if (!inSelectionMode)
                    rowContent.setVisibility(View.VISIBLE);
                break;
            case PAUSED:
                sizeText.setText(R.string.dlPaused);
                sizeText.setTextColor(com.mattyork.colours.Colour.silverColor());
                progress.setFinishedStrokeColor(Color.GRAY);
                progress.setTextColor(Color.GRAY);
                if (!inSelectionMode)
                    rowContent.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order and the first match wins. A finished comic is DONE before anything else;
     * if all chapters are ready it is PAUSED; otherwise it is LOADING when DownloadManager reports
     * this index active and WAITING when not.
     */
    DownloadState getItemState(MangaDetail book, int index) {
        return book.allChaptersFinished() ? DownloadState.DONE :
                book.hasAllChaptersReady() ? DownloadState.PAUSED
                        : DownloadManager.isActiveManga(index) ?
                        DownloadState.LOADING : DownloadState.WAITING;
    }

    /**
     * Schedules a refresh 500 ms later, but only on pre-Honeycomb devices with delayed posts
     * enabled and a list present. In every other case it does nothing.
     */
    void scheduleCacheRefresh() {
        if (AppUtils.isPreHoneycomb() && !EntranceAC.delayedPostsDisabled
                && this.listView != null) {
            this.listView.postDelayed(new CacheRefreshRunnable(this), 500);
        }
    }

    @Override
    public void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent) {
        // A result is forwarded to the upgrade dialog once. The reference is then cleared, so
        // later results are ignored.
        if (this.proDialog != null) {
            this.proDialog.onActivityResult(paramInt1, paramInt2, paramIntent);
            this.proDialog = null;
        }
    }
}
