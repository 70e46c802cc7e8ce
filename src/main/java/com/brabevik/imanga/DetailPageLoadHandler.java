/*
 * Handles the downloaded chapter list for the manga detail screen. The response is unzipped to
 * text, and when it is non-empty the raw bytes are cached as the manga's index file and parsed
 * into MangaDetail. If that has chapters, it replaces the shared ManhuaDetailAC.chapterList after
 * the new chapters are diffed against the previous list. The grid is then refreshed and the
 * loading bar hidden. A changed cover URL is copied to the favorite and read-progress records, and
 * downloaded chapters are looked up again.
 */
package com.brabevik.imanga;

import android.text.TextUtils;
import android.view.View;

import com.brabevik.library.StorageHelper;
import com.brabevik.json.MangaDetail;
import com.brabevik.util.AppUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class DetailPageLoadHandler extends AsyncHttpResponseHandler
{
    final ManhuaDetailAC activity;
    
    DetailPageLoadHandler(final ManhuaDetailAC activity) {
        this.activity = activity;
    }
    
    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) 
    {
        String response = AppUtils.unzipBytesToString(binaryData);
        
        // An empty text result skips every update, including the cache write.
        if (!TextUtils.isEmpty(response) && activity != null)
        {
            // The bytes are saved still zipped, the same form that is unzipped above.
            StorageHelper.saveIndexBytes(activity, activity.mangaLink, binaryData);
            
            MangaDetail obj = new MangaDetail(response);
            
            // wasEmpty is true only for a list that is loaded but empty; a null list counts as not
            // empty.
            final boolean wasEmpty = ManhuaDetailAC.chapterList != null ? ManhuaDetailAC.chapterList.isEmpty() : false;
            
            if (wasEmpty)
            {
                activity.showSwipeHint();
            }
            
            // An empty parse result leaves the old list, the grid and the loading bar as they are.
            if (!obj.isEmpty())
            {
                if (!wasEmpty)
                {
                    // Compare and look for new chapters
                    activity.chapterDiff = activity.diffChapters(ManhuaDetailAC.chapterList, obj);
                }
                
                // Update chapters
                ManhuaDetailAC.chapterList = obj;
                
                // Refresh grid
                activity.adapter.notifyDataSetChanged();
                
                // Toggle fast scroll
                if (activity.gridMode)
                {
                    activity.gridView.setFastScrollEnabled(true);
                }
                else
                {
                    activity.gridView.setFastScrollEnabled(false);
                }
                
                // Set loading indicator to gone
                activity.loadingBar.setVisibility(View.GONE);
                
                // Update cover image url
                if (!TextUtils.isEmpty(ManhuaDetailAC.chapterList.cover))
                {
                    // The new cover URL is written only where it differs from the stored one, for
                    // both the favorite and the read-progress record.
                    if (ManhuaDetailAC.favorite != null)
                    {
                        if (!ManhuaDetailAC.chapterList.cover.equals(ManhuaDetailAC.favorite.getImageUrl()))
                        {
                            ManhuaDetailAC.favorite.setImageUrl(ManhuaDetailAC.chapterList.cover);
                        }
                    }
                    
                    if (ManhuaDetailAC.readProgress != null)
                    {
                        if (!ManhuaDetailAC.chapterList.cover.equals(ManhuaDetailAC.readProgress.getImageUrl()))
                        {
                            ManhuaDetailAC.readProgress.setImageUrl(ManhuaDetailAC.chapterList.cover);
                        }
                    }
                }
                
                // Find downloaded chapters
                activity.loadDownloadedChapters();
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
        // On failure the spinner hides; it shows only while no chapter list was ever loaded, and a
        // cached list is kept on screen.
        if ((ManhuaDetailAC.chapterList == null || ManhuaDetailAC.chapterList.isEmpty()) && activity != null) activity.loadingBar.setVisibility(View.GONE);
    }
}
