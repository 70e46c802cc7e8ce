package com.brabevik.imanga;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.brabevik.ireader.MangaReader;
import com.brabevik.json.MangaDetail;
import com.brabevik.library.Chapter;
import com.brabevik.library.DownloadManager;
import com.brabevik.library.DownloadProgressListener;
import com.brabevik.library.HistoryStore;
import com.brabevik.library.StorageHelper;
import com.nhaarman.listviewanimations.itemmanipulation.AnimateDismissAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The downloaded chapters of one manga (extra comicItemIndex, its index in
 * DownloadManager.getMangas()): each with its pages and state, which a tap on the state pauses or
 * resumes. A tap on a row opens the chapter in the reader; Delete selects chapters to remove, with
 * their files or without.
 */
public class DlChAc extends AppCompatActivity implements AdapterView.OnItemClickListener,
        CompoundButton.OnCheckedChangeListener, DownloadProgressListener, Runnable {
    DownloadChapterAdapter adapter;
    AnimateDismissAdapter downloads;
    com.brabevik.library.MangaDetail comic;
    /**
     * Index in DownloadManager.getMangas(); onProgressChanged compares incoming manga indexes with
     * it.
     */
    int activeId;
    boolean selectionMode = false;
    /**
     * Positions in the chapter list, held as Integer so remove(Object) takes out a value rather
     * than an index.
     */
    List<Integer> selected = new ArrayList<Integer>();
    ListView listView;

    /**
     * Pauses every chapter of the manga.
     */
    public static void pauseManga(com.brabevik.library.MangaDetail manga) {
        // getState shows paused chapters as PAUSED unless they are finished or failed.
        for (Chapter chapter : manga.getChapters()) {
            chapter.setStopped(true);
        }
        // Saved so the paused state persists.
        DownloadManager.saveMangas();
    }

    /**
     * Lets every chapter of the manga download again, the failed ones too.
     */
    public static void resumeManga(com.brabevik.library.MangaDetail manga) {
        for (Chapter chapter : manga.getChapters()) {
            chapter.setStopped(false);
            chapter.cancelDownload();
        }
        DownloadManager.saveMangas();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dl_ch_list);
        // Index in DownloadManager's manga list; 0 when the extra is missing.
        activeId = getIntent().getIntExtra("comicItemIndex", 0);
        comic = DownloadManager.getManga(activeId);
        // When no manga is found, the screen closes before any view is set up, and onResume must
        // not rely on adapter.
        if (comic == null) {
            finish();
            return;
        }
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(comic.getTitle());

        listView = (ListView) findViewById(R.id.listView);
        adapter = new DownloadChapterAdapter(this, comic.getChapters());
        // The dismiss wrapper becomes the list's adapter, and ItemDismissHandler receives the
        // dismissed rows.
        downloads = new AnimateDismissAdapter(adapter, new ItemDismissHandler(this));
        downloads.setAbsListView(listView);
        listView.setAdapter(downloads);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only while this screen is in front; onPause clears it.
        DownloadManager.setProgressListener(this);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onPause() {
        DownloadManager.setProgressListener(null);
        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The only added item; onOptionsItemSelected treats every item other than Home as Delete.
        menu.add(R.string.delete).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(0, R.anim.exit_to_right);
        } else if (selectionMode && !selected.isEmpty()) {
            showDeleteDialog();
        } else {
            // Delete starts the selection; with nothing selected it ends it.
            selectionMode = !selectionMode;
            selected.clear();
            adapter.notifyDataSetChanged();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (selectionMode) {
            // The cast picks remove(Object); remove(int) would remove by index. A false result
            // means the position was not selected, so it is added, which toggles it.
            if (!selected.remove((Integer) position)) {
                selected.add(position);
            }
            adapter.notifyDataSetChanged();
            return;
        }
        // The reader takes the chapter list and the reading progress of this manga.
        Chapter chapter = comic.getChapters().get(position);
        // getUpdated() is both the key of the stored chapter index and the mJLink passed below.
        ManhuaDetailAC.chapterList = new MangaDetail(StorageHelper.readIndex(this, comic.getUpdated()));
        ManhuaDetailAC.readProgress = HistoryStore.findEntry(comic.getTitle(), comic.getKey());
        Intent intent = new Intent(this, MangaReader.class);
        intent.putExtra("chJsonUrl", chapter.getIndexUrl());
        intent.putExtra("chName", chapter.getName());
        // The reader opens the chapter at its first page.
        intent.putExtra("pageId", 0);
        // Position in the full chapter list, found by name, because the downloaded list can skip
        // chapters.
        intent.putExtra("chIndex", ManhuaDetailAC.chapterList.indexOfChapter(chapter.getName()));
        intent.putExtra("chCount", ManhuaDetailAC.chapterList.getChapterCount());
        intent.putExtra("websites", comic.getKey());
        intent.putExtra("name", comic.getTitle());
        intent.putExtra("cover", comic.getImageUrl());
        intent.putExtra("mJLink", comic.getUpdated());
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    void showDeleteDialog() {
        View checkView = LayoutInflater.from(this).inflate(R.layout.dialog_checkbox, null);
        ((TextView) checkView.findViewById(R.id.textview_content)).setText(R.string.sureToDelete);
        CheckBox checkBox = (CheckBox) checkView.findViewById(R.id.checkbox0);
        checkBox.setText(R.string.delFilesAsWell);
        // The last choice is preselected.
        checkBox.setChecked(PreferenceManager.getDefaultSharedPreferences(this).getBoolean("dlDeleteImagesAswell", false));
        checkBox.setOnCheckedChangeListener(this);
        new com.afollestad.materialdialogs.MaterialDialog.Builder(this).theme(com.afollestad.materialdialogs.Theme.LIGHT).title(R.string.delete)
                .customView(checkView, false)
                .positiveText(getString(R.string.yes)).negativeText(getString(R.string.cancel))
                .onPositive(new ClearDownloadsCallback(this))
                .show();
    }

    /**
     * The delete dialog's check box: whether the page files go too.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Saved as soon as it changes, even if the dialog is then cancelled; commit writes
        // synchronously.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("dlDeleteImagesAswell", isChecked).commit();
    }

    DownloadState getState(Chapter chapter, int position) {
        // Order matters: finished wins over failed, failed over paused, and only a chapter not
        // stopped can show LOADING.
        return chapter.isFinished() ? DownloadState.DONE
                : chapter.isFailed() ? DownloadState.FAILED
                : chapter.stopped ? DownloadState.PAUSED
                : DownloadManager.isActiveChapter(activeId, position) ? DownloadState.LOADING : DownloadState.WAITING;
    }

    void showState(TextView view, DownloadState state) {
        // dl_states must list its strings in DownloadState declaration order, because ordinal()
        // indexes the array.
        view.setText(getResources().getStringArray(R.array.dl_states)[state.ordinal()]);
    }

    /**
     * Shows the state on the row of that chapter, if it is on screen.
     */
    void setState(int mangaKey, int chapterKey, DownloadState state) {
        // Only visible rows are children; off-screen rows get their state when they are bound.
        for (int i = 0; i < listView.getChildCount(); i++) {
            Object row = listView.getChildAt(i).getTag();
            // Rows without a ChapterRow tag are skipped.
            if (row instanceof ChapterRow && ((ChapterRow) row).mangaKey == mangaKey
                    && ((ChapterRow) row).chapterKey == chapterKey) {
                showState(((ChapterRow) row).state, state);
            }
        }
    }

    /**
     * Told by DownloadManager of each page saved; the rows of this manga are redrawn on the UI thread.
     */
    @Override
    public void onProgressChanged(int progress, int mangaIndex, int chapterIndex) {
        // Progress for other mangas is ignored. The redraw goes through runOnUiThread because
        // views may change only on the UI thread.
        if (mangaIndex == activeId) {
            runOnUiThread(this);
        }
    }

    @Override
    public void run() {
        // Redraws every row, not only the chapter that changed.
        adapter.notifyDataSetChanged();
    }
}
