/*
 * Deletes the page images of the chapters selected on ManhuaDetailAC and posts its results back
 * with runOnUiThread. It merges the downloaded and new selections. For each chapter it reads the
 * stored page index to learn the page count, deletes one file per page and posts
 * DeleteCompleteTask with that position. At the end it posts DeleteChaptersDoneTask with the
 * collected chapter names.
 */
package com.brabevik.imanga;

import com.brabevik.library.MangaDetail;
import com.brabevik.library.StorageHelper;
import com.brabevik.json.PageList;

import java.io.File;
import java.util.ArrayList;

class DeleteChaptersRunnable implements Runnable {
    final ManhuaDetailAC activity;
    final MangaDetail manga;
    
    DeleteChaptersRunnable(final ManhuaDetailAC activity, final MangaDetail manga) {
        this.activity = activity;
        this.manga = manga;
    }

    @Override
    public void run() {
        
        ArrayList<String> nameList = new ArrayList<>();
        ArrayList<Integer> allIndexes = new ArrayList<>();
        
        // Downloaded selections come first, so the positions given to DeleteCompleteTask index
        // into this combined list.
        allIndexes.addAll(activity.selectedDownloaded);
        allIndexes.addAll(activity.selectedNew);
        
        if (ManhuaDetailAC.chapterList != null)
        {
            for(int i = 0; i < allIndexes.size(); i ++)
            {
                if (allIndexes.get(i) != null)
                {
                    String chapterLink = ManhuaDetailAC.chapterList.getChapterLink(allIndexes.get(i));
                    String chapterName = ManhuaDetailAC.chapterList.getChapterName(allIndexes.get(i));
                    
                    nameList.add(chapterName);
                    
                    String index = StorageHelper.readIndex(activity.getApplicationContext(), chapterLink);
                    PageList promoList = new PageList(index);

                    int size = promoList.getCount();
                    
                    String fileName;
                    
                    // Page files are named by chapter and zero-based page number, so a 12-page
                    // chapter removes pages 0 to 11.
                    for (int x = 0; x < size; x ++)
                    {
                        fileName = StorageHelper.getComicFilePath(activity.websites, activity.mangaName, StorageHelper.getPageFileName(chapterName, String.valueOf(x)), activity.getApplicationContext());
                        StorageHelper.deleteFile(new File(fileName));
                    }
                    
                    activity.runOnUiThread(new DeleteCompleteTask(this, i, allIndexes));
                }
            }
        }
        
        // Call callback
        activity.runOnUiThread(new DeleteChaptersDoneTask(this, nameList));
    }
}
