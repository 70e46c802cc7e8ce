/*
 * Handles image-loader callbacks for one reader page, identified by pageIndex and position. On
 * success it advances the counters and the progress bar and gives the bitmap to a cached or live
 * page view, with two views per spread in double-page mode. It then schedules BitmapSaveTask after
 * 100 ms, updates the load state, may rebuild the pages after a layout check, and reports position
 * through onPageFinished. On failure it shows the failed page, flags IO errors, counts the failure
 * and also calls onPageFinished. cacheKey is stored but not read in these callbacks.
 */
package com.brabevik.ireader;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class PageImageLoadListener implements ImageLoadingListener{
    final MangaReader reader;
    final int pageIndex;
    final  int  position;
    final String pagePath,cacheKey;

    PageImageLoadListener(MangaReader reader,int pageIndex,String pagePath,String cacheKey,int position){
        this.reader=reader;
        this.pageIndex=pageIndex;
        this.pagePath=pagePath;
        this.cacheKey=cacheKey;
        this.position=position;
    }

    @Override
    public void onLoadingStarted(String s, View view) {

    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        // Both counters rise before the bitmap is checked, so a null bitmap still counts as
        // progress and as loaded.
        reader.progressCount++;
        reader.loadedCount++;
        if(reader.loadProgressBar!=null) {
            reader.loadProgressBar.bringToFront();
            reader.loadProgressBar.setProgress(reader.progressCount);
            // When the count reaches the page total the bar turns red and is hidden 500 ms later.
            // For example, the 20th completion of a 20-page chapter triggers this.
            if(reader.pages != null && reader.progressCount == reader.pages.count()){
                reader.loadProgressBar.setProgressDrawable(reader.getResources().getDrawable(R.drawable.red_progress));
                (new Handler()).postDelayed(new HideProgressRunnable(this), 500);
            }
        }
        // Unlike onLoadingFailed, a null bitmap here neither increments failedCount nor calls
        // onPageFinished.
        if(bitmap==null){
            if (MangaReader.doublePageMode)
                reader.showDoublePageFailed(pageIndex);
            else
                reader.showPageFailed(pageIndex);
        }else {
            if (reader.cacheMode) {//display cache
                if (MangaReader.doublePageMode)
                    reader.showCachedDoublePage(bitmap,pageIndex);
                else
                    reader.showCachedPage(bitmap,pageIndex);
            } else {//display downloading
                if (MangaReader.doublePageMode) {
                    // Views 2i and 2i+1 both get the whole spread, and each keeps its own half in
                    // setBitmap. For example, pageIndex 3 goes to views 6 and 7.
                    ManhuaGestureImageRL leftPage = reader.getPageView(pageIndex * 2);
                    if (leftPage != null)
                        leftPage.setBitmap(bitmap, pagePath);
                    ManhuaGestureImageRL rightPage = reader.getPageView(pageIndex * 2 + 1);
                    if (rightPage != null)
                        rightPage.setBitmap(bitmap, pagePath);
                } else if (reader.isCurrentPage(pageIndex)) {
                    reader.pagerAdapter.currentView.setBitmap(bitmap, pagePath);
                } else {
                    ManhuaGestureImageRL v = reader.getPageView(pageIndex);
                    if (v != null)
                        v.setBitmap(bitmap, pagePath);
                }
            }

            (new Handler()).postDelayed(
                    new BitmapSaveTask(this,bitmap),
                    100);

            MangaReader.updateLoadState(1, reader, false);
            // The layout check runs only with autoLayout on, pageIndex up to layoutCheckLimit, no
            // earlier check, and fewer than 150 pages. It receives whether this bitmap is
            // landscape. Pages are rebuilt only outside cache mode when checkLayout returns true.
            if (reader.autoLayout && pageIndex <= MangaReader.layoutCheckLimit && !reader.layoutChecked && reader.pages.count() < 150) {
                if (reader.checkLayout(bitmap.getWidth() > bitmap.getHeight(), reader.pages.count())) {
                    if (!reader.cacheMode)
                        reader.rebuildPages(reader.collectPages(reader.pages), false);
                }
            }
            reader.onPageFinished(position);
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        if(MangaReader.doublePageMode)
            reader.showDoublePageFailed(pageIndex);
        else
            reader.showPageFailed(pageIndex);
        // Only IO_ERROR sets ioErrorOccurred; other failure types only count the failure.
        if(failReason.getType() == FailReason.FailType.IO_ERROR)
            reader.ioErrorOccurred=true;
        reader.failedCount++;
        reader.onPageFinished(position);
    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }
}
