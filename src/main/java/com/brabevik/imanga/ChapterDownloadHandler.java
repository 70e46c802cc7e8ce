/*
 * Receives the reply for one chapter's page index in a batch download. All handlers of a batch
 * share the pending and failed lists and the activity's completedCount. A success saves its index
 * file and bumps the count, and a failure records its index. When completed plus failed reaches
 * the batch size, that handler records the manga and its chapters with DownloadManager and shows a
 * summary. It then merges the batch into downloadedIndices, clears the selections and the batch,
 * saves the mangas and starts prefetching.
 */
package com.brabevik.imanga;

import com.brabevik.library.Chapter;
import com.brabevik.library.DownloadManager;
import com.brabevik.library.DownloadedManga;
import com.brabevik.library.MangaDetail;
import com.brabevik.library.StorageHelper;
import com.brabevik.json.PageList;

import java.util.ArrayList;
import java.util.Collections;

import org.apache.http.Header;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;
import com.loopj.android.http.AsyncHttpResponseHandler;

class ChapterDownloadHandler extends AsyncHttpResponseHandler
{
    final ManhuaDetailAC activity;
    /**
     * Every chapter index in the batch; failed ones are removed at completion and the rest are
     * recorded.
     */
    final ArrayList pending;
    /**
     * Indexes whose request failed; the size of this list counts toward completion.
     */
    final ArrayList failed;
    final String fileName;
    final int index;
    
    ChapterDownloadHandler(final ManhuaDetailAC activity, final String fileName, final ArrayList pending, final ArrayList failed, final int index) {
        this.activity = activity;
        this.fileName = fileName;
        this.pending = pending;
        this.failed = failed;
        this.index = index;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) 
    {
        // Saved before counting, so a chapter counts as complete once its index is on disk; a
        // failed index, handed on by the failure callback below, is neither saved nor counted.
        if (!failed.contains(index))
        {
            StorageHelper.saveIndexBytes(activity, fileName, binaryData);
            activity.completedCount ++;
        }

        if (pending.size() != 0)
        {
            int progress = activity.completedCount * 10000 / pending.size();
        }
        
        int failedCount = failed.size();
        
        // With 5 pending, 3 saved and 2 failed, 3 + 2 = 5 and the batch is wrapped up; earlier
        // replies stop here.
        if (activity.completedCount + failedCount == pending.size())
        {
            MangaDetail manga = DownloadManager.findManga(activity.mangaName, activity.websites);
            
            // Without an existing record, a new one is built from the chapter list, passing
            // chapter 0's name.
            if (manga == null && ManhuaDetailAC.chapterList != null)
            {
                manga = new DownloadedManga(activity.mangaName, ManhuaDetailAC.chapterList.author, activity.coverUrl, ManhuaDetailAC.chapterList.getChapterName(0), activity.mangaLink
                        , ManhuaDetailAC.chapterList.rating
                        , ManhuaDetailAC.chapterList.ratingCount
                        , ManhuaDetailAC.chapterList.enabled
                        , activity.websites);
                
                DownloadManager.addManga(manga);
            }
            
            // Failed indexes are removed first, so only chapters whose index was saved are read
            // back below.
            pending.removeAll(failed);
            
            if (ManhuaDetailAC.chapterList != null)
            {
                for (int i = 0; i < pending.size(); i ++)
                {
                    int chapterIndex = (Integer) pending.get(i);
                    String chapterLink = ManhuaDetailAC.chapterList.getChapterLink(chapterIndex);
                    // This local shadows the index field; it holds the saved index text, which is
                    // parsed to count the chapter's pages.
                    String index = StorageHelper.readIndex(activity, chapterLink);
                    PageList promoList = new PageList(index);

                    // Positions are stored reversed: with 40 chapters, position 0 gets 39 and
                    // position 39 gets 0.
                    int reverseIndex = ManhuaDetailAC.chapterList.getChapterCount() - chapterIndex - 1;
                    Chapter chapterObj = new Chapter(ManhuaDetailAC.chapterList.getChapterName(chapterIndex), chapterLink, promoList.getCount(), reverseIndex);

                    manga.getChapters().add(chapterObj);
                }
            }
            
            // manga is null only when no record existed and the chapter list is null, in which
            // case the loop above was skipped too.
            if (manga != null)
            {
                manga.sortChapters();
            }
            
            Crouton.cancelAllCroutons();
            
            // Show completed toast
            if (failedCount > 0)
            {
                Crouton.makeText(activity, String.format(activity.getResources().getString(R.string.chapters_queued_failed), activity.completedCount, failedCount), Style.ALERT).show();
            }
            else
            {
                Crouton.makeText(activity, String.format(activity.getResources().getString(R.string.chapters_queued), activity.completedCount), Style.CONFIRM).show();
            }
            
            // Add the pending indexes to sorted indexes
            activity.downloadedIndices.addAll(pending);
            Collections.sort(activity.downloadedIndices);
            
            pending.clear();
            
            // Clean up
            activity.selectedNew.clear();
            activity.selectedDownloaded.clear();
            
            // Refresh grid
            activity.adapter.notifyDataSetChanged();
            
            // Save manga
            DownloadManager.saveMangas();
            
            // Proceed with prefetch
            DownloadManager.startPrefetch();
        }
    }
    
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
        // A repeated failure for the same index is counted only once.
        if (!failed.contains(index))
        {
            failed.add(index);
        }
        // The completion check runs for a failure too, which may be the last outstanding index.
        onSuccess(statusCode, headers, null);
    }
}
