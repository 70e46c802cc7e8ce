/*
 * Keeps the process-wide list of downloaded mangas and drives chapter page downloads, all through
 * static state. The list loads lazily from disk. Each change is saved on a single-thread I/O
 * executor, once as a serialized snapshot and once as a JSON cache. Downloading runs as a chain:
 * PrefetchPageTask picks a chapter and records it in position, and downloadPages queues one
 * PageDownloadTask per missing page. Whoever finishes the chapter's last page resets position to
 * -1,-1 and starts the next prefetch. cancelDownloads shuts down the current pool.
 */
package com.brabevik.library;

import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.brabevik.imanga.SharedApplication;
import com.brabevik.ireader.MangaReader;
import com.brabevik.json.PageList;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadManager {

    /**
     * Both listeners are optional and are read only by notifyProgress; a later setter call
     * replaces the earlier listener.
     */
    static DownloadProgressListener progressListener;
    static PageChangeListener pageListener;
    /**
     * Replaced by a new pool on every downloadPages call, so cancelDownloads shuts down only the
     * pool of the latest chapter.
     */
    static ExecutorService downloadExecutor;

    private static ArrayList<MangaDetail> mangas = new ArrayList<MangaDetail>();
    /**
     * Set by clearMangas so that an intentionally empty list is neither reloaded from disk by
     * getMangas nor skipped by SaveMangasTask. It is cleared after a save runs or a manga is
     * added.
     */
    public static boolean dirty = false;

    /**
     * Manga and chapter index of the chapter now downloading, or -1,-1 when idle. isDownloading
     * and PrefetchPageTask use it to keep a second chain from starting.
     */
    public static DownloadPosition position = new DownloadPosition();

    /**
     * One thread, so the snapshot save and the JSON save queued by saveMangas run in the order
     * they were queued.
     */
    private static final ExecutorService ioExecutor = Executors.newSingleThreadExecutor();

    public static ArrayList<MangaDetail> getMangas() {

        // An empty list reloads from disk, unless it was emptied and its save is still due; a null
        // load keeps the empty list.
        if (mangas.size() == 0 && !dirty) {
            ArrayList<MangaDetail> storedMangas = (ArrayList<MangaDetail>) StorageHelper.loadObject(StorageHelper.getDlComicsPath(SharedApplication.appContext));
            if (storedMangas != null) {
                mangas = storedMangas;
            }
        }

        return mangas;
    }

    public static int getMangaCount() {
        return getMangas().size();
    }

    public static void saveMangas() {
        // The copy gives the background save a snapshot that later adds or clears on the live list
        // cannot change.
        ArrayList<MangaDetail> clone = new ArrayList<MangaDetail>(mangas);
        ioExecutor.execute(new SaveMangasTask(clone));
        String content = CloudSync.toJson(new ArrayList<MangaDetail>(mangas));
        ioExecutor.execute(new SaveDownloadListTask(content));
    }

    public static void setMangas(ArrayList<MangaDetail> newMangas) {
        // A null or empty argument is ignored, so this cannot empty the list; clearMangas does
        // that.
        if (newMangas != null && newMangas.size() > 0) {
            mangas = newMangas;
            saveMangas();
        }
    }

    public static MangaDetail getManga(int pos) {
        // Out-of-range positions return null instead of throwing; the count check may first
        // trigger the disk load.
        if (pos < 0 || pos >= getMangaCount())
            return null;
        return getMangas().get(pos);
    }

    public static void addManga(MangaDetail mangaToAdd) {

        // Entries without a title are rejected, because both duplicate detection and
        // allMangasValid depend on the title.
        if (mangaToAdd == null || TextUtils.isEmpty(mangaToAdd.getTitle())) {
            return;
        }

        boolean exists = false;
        for (MangaDetail manga : getMangas()) {
            // A manga counts as a duplicate only when both its title and its updated value match
            // an existing entry.
            if (manga.getTitle().equals(mangaToAdd.getTitle()) && manga.getUpdated().equals(mangaToAdd.getUpdated())) {
                exists = true;
                break;
            }
        }

        if (exists == false) {
            getMangas().add(mangaToAdd);
            saveMangas();
        }

        // The sync flag is set even when the manga was a duplicate and nothing was added.
        CloudSync.setDlChanged(true);
        dirty = false;
    }

    public static void clearMangas() {
        // The sync flag is raised only when there was something to remove.
        if (getMangas().size() > 0)
            CloudSync.setDlChanged(true);
        // dirty must be set before the getMangas call below, so that the now-empty list is not
        // refilled from disk and the queued save writes it out.
        dirty = true;
        getMangas().clear();
        saveMangas();
    }

    public static int indexOfManga(MangaDetail mangaToFind) {
        return getMangas().indexOf(mangaToFind);
    }

    /**
     * Matches the raw stored title and key; either argument being null gives -1.
     */
    public static int findMangaIndex(String title, String linkKey) {

        if (title != null && linkKey != null) {
            for (int i = 0; i < getMangas().size(); i++) {
                MangaDetail manga = getMangas().get(i);
                if (title.equals(manga.getTitle())
                        && linkKey.equals(manga.getKey())) {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * Unlike findManga and findMangaIndex, this compares the title against the sanitized file-name
     * form of each stored title, so callers pass a title in that form.
     */
    public static boolean containsManga(String title, String linkKey) {

        if (title != null && linkKey != null) {
            for (int i = 0; i < getMangas().size(); i++) {
                MangaDetail manga = getMangas().get(i);
                if (title.equals(StorageHelper.sanitizeFileName(manga.getTitle()))
                        && linkKey.equals(manga.getKey())) {
                    return true;
                }
            }
        }

        return false;
    }

    public static MangaDetail findManga(String title, String linkKey) {

        if (title != null && linkKey != null) {
            for (int i = 0; i < getMangas().size(); i++) {
                MangaDetail manga = getMangas().get(i);
                if (title.equals(manga.getTitle())
                        && linkKey.equals(manga.getKey())) {
                    return manga;
                }
            }
        }

        return null;
    }

    public static void setProgressListener(DownloadProgressListener listener) {
        progressListener = listener;
    }

    public static void setPageListener(PageChangeListener pageChangeListener) {
        pageListener = pageChangeListener;
    }

    /**
     * Each call runs one PrefetchPageTask on a new single-thread executor.
     */
    public static void startPrefetch() {
        Executors.newSingleThreadExecutor().execute(new PrefetchPageTask());
    }

    /**
     * The pool size comes from the downloadThread preference, default 1. Pages already on disk
     * count as downloaded and finished right away, and only the missing ones are queued. The three
     * counters are reset first, because the page tasks and their handlers add to them.
     */
    static void downloadPages(MangaDetail manga, Chapter chapter, PageList pageList, int mangaIndex, int chapterIndex) {
        downloadExecutor = Executors.newFixedThreadPool(PreferenceManager.getDefaultSharedPreferences(SharedApplication.appContext).getInt("downloadThread", 1));

        chapter.finishedPageCount = 0;
        chapter.failedPageCount = 0;
        chapter.downloadedPages = 0;

        // download pages
        for (int pageNumber = 0; pageNumber < pageList.getCount(); pageNumber++) {
            final String name = StorageHelper.getPageFileName(chapter.getName(), String.valueOf(pageNumber));
            final String filePath = StorageHelper.getComicFilePath(manga.getKey(), manga.getTitle(), name, SharedApplication.appContext);
            File pageFile = new File(filePath);
            if (pageFile.exists()) {
                chapter.downloadedPages++;
                chapter.finishedPageCount++;
                // Keeps progress from reporting more pages than the chapter has.
                if (chapter.downloadedPages >= chapter.getPageCount())
                    chapter.downloadedPages = chapter.getPageCount();
                notifyProgress(chapter.downloadedPages, mangaIndex, chapterIndex);
                // When every page was already on disk, no task will finish the chapter. It is
                // completed here instead: position goes idle and the next prefetch starts.
                if (pageList != null && chapter.finishedPageCount >= pageList.getCount()) {
                    if (!chapter.isDownloaded() && chapter.failedPageCount > 0)
                        chapter.failureCount++;

                    chapter.finishedPageCount = 0;

                    setPosition(-1, -1);
                    startPrefetch();
                }
            } else if (!downloadExecutor.isShutdown()) {
                downloadExecutor.execute(new PageDownloadTask(pageList, pageNumber, chapter, filePath, mangaIndex, chapterIndex));
            }
        }
    }

    /**
     * Marks every chapter stopped, and PrefetchPageTask skips stopped chapters, so no download
     * restarts on its own.
     */
    static void resetChapters() {
        for (MangaDetail mangaDetail : getMangas()) {
            for (Chapter chapter : mangaDetail.getChapters()) {
                chapter.setStopped(true);
            }
        }
    }

    static boolean notifyProgress(int pages, int mangaNo, int chapterIndex) {
        if (progressListener != null) {
            progressListener.onProgressChanged(pages, mangaNo, chapterIndex);

        }
        if (pageListener != null)
            pageListener.onPageChanged(pages, mangaNo);
        // Always true; PageResponseHandler tests this result.
        return true;
    }

    /**
     * Set by cancelDownloads and cleared at the start of each PrefetchPageTask run.
     */
    static boolean cancelRequested = false;

    public static void cancelDownloads() {
        cancelRequested = true;
        if (!cancelRequested && !MangaReader.isReading)
            return;
        // If no download has started yet, there is no pool to stop, and nothing is saved or
        // restarted.
        if (downloadExecutor == null)
            return;
        // shutdownNow drops queued pages and interrupts running tasks; PageDownloadTask checks the
        // interrupt flag before fetching.
        downloadExecutor.shutdownNow();
        saveMangas();
        setPosition(-1, -1);
        // While the reader is open, the chain stays stopped; otherwise a fresh prefetch picks the
        // next chapter.
        if (MangaReader.isReading)
            return;
        startPrefetch();
    }

    public static boolean isActiveChapter(int mangaNo, int chapterNo) {
        if (position.chapterIndex == chapterNo && position.mangaIndex == mangaNo)
            return true;
        return false;
    }

    public static boolean isActiveManga(int mangaNo) {
        if (position.mangaIndex == mangaNo)
            return true;
        return false;
    }

    public static boolean isActiveManga(MangaDetail manga) {
        int number = indexOfManga(manga);
        // The -1 check keeps a manga that is not in the list from matching the idle position -1.
        return number != -1 && position.mangaIndex == number;
    }

    public static boolean isDownloading() {
        // Either index being set counts as downloading; setPosition always sets both together.
        if (position.chapterIndex != -1 || position.mangaIndex != -1)
            return true;
        return false;
    }

    static void setPosition(int mangaNo, int chapterNo) {
        position.chapterIndex = chapterNo;
        position.mangaIndex = mangaNo;
    }

    static boolean isMobileDownloadAllowed() {
        // Downloads over mobile data are allowed unless the user turned this preference off.
        return PreferenceManager.getDefaultSharedPreferences(SharedApplication.appContext).getBoolean("allowDownloadInMobile", true);
    }

    /**
     * Filters the given list in place, not the stored one, removing entries with a null or empty
     * title or key. A null list is ignored.
     */
    public static void removeInvalidMangas(ArrayList<MangaDetail> fetchedFavs) {

        ArrayList<MangaDetail> deletesMangas = new ArrayList<MangaDetail>();
        if (fetchedFavs != null) {
            for (MangaDetail manga : fetchedFavs) {

                if (manga.getTitle() == null || manga.getTitle().length() == 0
                        || manga.getKey() == null || manga.getKey().length() == 0) {
                    deletesMangas.add(manga);
                }
            }

            // Entries are collected first and removed afterwards, because removing them while the
            // for-each loop runs would throw.
            fetchedFavs.removeAll(deletesMangas);
        }
    }

    /**
     * False when any entry is null or has an empty title; an empty list counts as valid.
     * SaveMangasTask skips saving when this is false.
     */
    public static boolean allMangasValid() {
        if (mangas != null) {
            for (MangaDetail manga : mangas) {
                if (manga == null || TextUtils.isEmpty(manga.getTitle()))
                    return false;
            }

            return true;
        }

        return false;
    }
}
