/*
 * Finds the next chapter to download and starts it. It returns early when a download is already
 * positioned, when there is no network, or when the network is mobile and mobile downloads are
 * off. Mangas and chapters are scanned in list order for a chapter that has pages left and is
 * neither stopped nor failed. Its page index comes from the local cache, or is fetched, cached and
 * unzipped. The first index with at least one page becomes the position and goes to downloadPages;
 * if none qualifies, position goes idle.
 */
package com.brabevik.library;

import com.brabevik.imanga.SharedApplication;
import com.brabevik.json.PageList;
import com.brabevik.util.AppUtils;
import com.brabevik.util.HttpHelper;
import com.brabevik.util.NetworkUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

final class PrefetchPageTask implements Runnable {
    @Override
    public void run() {
        // Each prefetch clears the flag that cancelDownloads set.
        DownloadManager.cancelRequested = false;

        // A set position means another chain is running, so starting a second one is refused.
        if (DownloadManager.isDownloading())
            return;
        // && binds tighter than ||, so the task stops when there is no network at all, or when
        // mobile is disallowed and the current network is mobile.
        if (!NetworkUtil.isNetworkAvailable(SharedApplication.appContext)
                || !DownloadManager.isMobileDownloadAllowed()
                && NetworkUtil.isMobileNetwork(SharedApplication.appContext))
            return;

        for (int manga = 0; manga < DownloadManager.getMangas().size(); manga++) {

            MangaDetail mangaDetail = DownloadManager.getMangas().get(manga);
            for (int chapterNumber = 0; chapterNumber < mangaDetail.getChapters().size(); chapterNumber++) {
                Chapter chapter = mangaDetail.getChapters().get(chapterNumber);
                // The chapter must have pages left, not be stopped or failed, and not be the
                // recorded position.
                if (chapter.downloadedPages < chapter.totalPages && !chapter.stopped
                        && !chapter.isFailed()
                        && (DownloadManager.position.mangaIndex != manga
                        || DownloadManager.position.chapterIndex != chapterNumber)) {
                    // A null result means the index is not cached and has to be fetched.
                    String indexContent = StorageHelper.readIndex(SharedApplication.appContext, chapter.getIndexUrl());
                    if (indexContent == null) {
                        InputStream inputStream = HttpHelper.openStream(chapter.getIndexUrl());
                        // An index that cannot be opened skips this chapter, and the scan moves on
                        // to the next one.
                        if (inputStream == null)
                            continue;

                        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

                        // Copies the stream in 1 KB chunks until read returns -1.
                        byte[] buffer = new byte[1024];
                        try {
                            int count = -1;
                            while ((count = inputStream.read(buffer)) > -1) {
                                outputStream.write(buffer, 0, count);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // A broken transfer is neither cached nor parsed: the chapter is skipped.
                            continue;
                        } finally {
                            try {
                                if (inputStream != null)
                                    inputStream.close();
                                if (outputStream != null)
                                    outputStream.flush();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        // Two streams over the same bytes, because saving consumes one and
                        // unzipping consumes the other.
                        ByteArrayInputStream memoryStream1 = new ByteArrayInputStream(outputStream.toByteArray());
                        ByteArrayInputStream memoryStream2 = new ByteArrayInputStream(outputStream.toByteArray());

                        // The raw fetched bytes are cached under the index URL; the unzipped text
                        // is what gets parsed below.
                        StorageHelper.saveIndexStream(SharedApplication.appContext, chapter.getIndexUrl(), memoryStream1);
                        indexContent = AppUtils.unzipToString(memoryStream2);
                        if (outputStream != null)
                            try {
                                outputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                    }

                    PageList pageList = new PageList(indexContent);
                    // An index listing no pages does not start a download; the scan continues.
                    if (pageList.getCount() > 0) {


                        // Position is set before downloadPages, so isDownloading reports true and
                        // any other prefetch returns early.
                        DownloadManager.setPosition(manga, chapterNumber);

                        DownloadManager.downloadPages(mangaDetail, chapter, pageList, manga, chapterNumber);
                        // One chapter per run; the next run starts when this chapter completes.
                        return;
                    }
                }
            }
        }

        // Reached only when no chapter qualified, so the chain ends idle.
        DownloadManager.setPosition(-1, -1);
    }
}
