/*
 * Supplies a chapter's page views to a RecyclerView. Each list position maps to an image index,
 * halved in split mode where each image fills two items. A page already stored on disk is shown
 * from its file. Other pages show a loading view and are fetched through the shared ImageLoader
 * with Referer and User-Agent headers. ScrollPageProgressListener fills the progress bar, and
 * ScrollPageLoadListener posts the result as a PageDisplayTask on this adapter's handler. That
 * task reads screenSize and moves the download into storage.
 */
package com.brabevik.ireader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brabevik.imanga.EntranceAC;
import com.brabevik.imanga.SharedApplication;
import com.brabevik.json.PageList;
import com.brabevik.library.StorageHelper;
import com.brabevik.util.AppUtils;
import com.brabevik.util.NetworkUtil;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class PageAdapter extends RecyclerView.Adapter<PageViewHolder> {

    PageList pageSource;
    Context context;
    PageOverlay listener;
    String chapterKey;
    /**
     * A Handler built with no arguments binds to the constructing thread's Looper, so
     * PageDisplayTask runs on that thread.
     */
    Handler handler;
    /**
     * Index 0 is used as the page width when scaling images to full width, and index 1 as the
     * placeholder height.
     */
    int[] screenSize;

    public PageAdapter(PageList pageSource, String chapterKey, Context context, PageOverlay listener) {
        handler = new Handler();
        this.pageSource = pageSource;
        this.context = context;
        this.chapterKey = chapterKey;
        this.screenSize = AppUtils.getScreenSize(context);
        this.listener = listener;
    }

    // In split mode every image is shown as two pages
    @Override
    public int getItemCount() {
        // For example, 10 images give 20 items in split mode and 10 otherwise. A null page list
        // gives 0.
        return pageSource != null ? (MangaReader.splitPages ? pageSource.getCount()*2 : pageSource.getCount()) : 0;
    }

    /**
     * Re-reads the screen size and rebinds every item, so page heights are computed again from the
     * new width.
     */
    public void reloadScreenSize() {
        screenSize = AppUtils.getScreenSize(context);
        notifyDataSetChanged();
    }

    public PageViewHolder createPageHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_manga_page, parent, false);
        return new PageViewHolder(v);
    }

    /**
     * Binds without forcing a reload, so a stored page file is used when one exists.
     */
    public void bindPage(final PageViewHolder holder, final int position) {
        loadPage(holder, position, false);
    }

    @Override
    public PageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPageHolder(parent, viewType);
    }
    @Override
    public void onBindViewHolder(PageViewHolder holder, int position) {
        bindPage(holder, position);
    }

    /**
     * With forceReload true, the stored file is skipped and the page's URL is loaded again.
     */
    void loadPage(final PageViewHolder holder, final int position, final boolean forceReload) {
        // This is the 1-based list position, not the image number. In split mode, positions 0 and
        // 1 both show image 0 and read 1 and 2.
        holder.pageNumberView.setText(position+1+"");

        // In black mode the loading view uses an indigo color rather than black. Otherwise it uses
        // the tint, or white when the tint is 0.
        int backgroundColor = MangaReader.blackBackground ? com.mattyork.colours.Colour.indigoColor() : MangaReader.tintColor;
        if (backgroundColor==0) backgroundColor = Color.WHITE;
        holder.loadingView.setBackgroundColor(backgroundColor);
        // MULTIPLY darkens the image toward the tint color. A tint of 0 removes any filter left on
        // a recycled holder.
        if (MangaReader.tintColor!=0) {
            holder.photoView.setColorFilter(MangaReader.tintColor, PorterDuff.Mode.MULTIPLY);
        } else
            holder.photoView.clearColorFilter();

        // For example, in split mode position 5 gives image index 2, the second item of that
        // image.
        final int index = MangaReader.splitPages ? position/2 : position;
        // The file name depends only on the chapter key and the image index, so both halves of a
        // split image share one stored file.
        final String pageFileKey = StorageHelper.getPageFileName(chapterKey, String.valueOf(index));
        final String savePath = StorageHelper.getComicFilePath(MangaReader.sourceName, MangaReader.mangaName, pageFileKey, context);
        String referer = pageSource.getPageRef(index);
        final Map<String,String> customHeaders = new HashMap<>();
        if (referer!=null && referer.length()>0)
            customHeaders.put("Referer",referer);
        customHeaders.put("User-Agent", SharedApplication.getUserAgent());
        // RGB_565 uses two bytes per pixel. With ImageScaleType.NONE the bitmap is decoded at full
        // size.
        final DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheOnDisk(false)
                .imageScaleType(ImageScaleType.NONE)
                .extraForDownloader(customHeaders)
                .build();
        String url = pageSource.getPageUrl(index);

        final String loadUrl;
        ScrollPageProgressListener progressListener;
        File extractedFile = new File(savePath);
        // This branch handles a stored file when no reload is forced.
        if (extractedFile.exists() && !forceReload) {
            holder.loadingView.setVisibility(View.GONE);
            loadUrl = savePath;
            progressListener = null;
            // Only the width and height from dimOptions are used here, to size the view before any
            // decode.
            BitmapFactory.Options dimOptions = MangaReader.decodeBounds(savePath);
            // The page takes its height before its image is decoded, so the list keeps its place.
            holder.photoView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    screenSize[0] * dimOptions.outHeight / Math.max(1, dimOptions.outWidth)));

            // Images 4096 px or taller are shown in largeImageView straight from the file. The
            // method then returns, so no ImageLoader request is made for them.
            if (dimOptions.outHeight >= 4096) {
                holder.largeImageView.setImage(ImageSource.uri(Uri.fromFile(extractedFile)));
                holder.largeImageView.setVisibility(View.VISIBLE);
                holder.photoView.setVisibility(View.GONE);

                // For example, a 1080-wide screen and an 800x4800 image give a height of 6480.
                int scaledHeight = screenSize[0] * (dimOptions.outHeight) / dimOptions.outWidth;
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, scaledHeight);
                params.gravity = Gravity.CENTER;
                holder.largeImageView.setLayoutParams(params);
                return;
            }
        } else {
            // Once the chapter's own fetch is over, a page it did not store loads itself, unless
            // that would use mobile data that the settings do not allow.
            loadUrl = MangaReader.autoDownload && (PreferenceManager.getDefaultSharedPreferences(context)
                    .getBoolean("allowReadInMobile", true) || !NetworkUtil.isMobileNetwork(context)) ? url : null;
            // Only network loads get a progress listener, so a stored file never updates the
            // progress bar.
            progressListener = new ScrollPageProgressListener(this, holder);
            // The placeholder is one screen tall, so an unloaded page still takes up a full screen
            // in the list.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, screenSize[1]);
            holder.loadingView.setLayoutParams(params);
            holder.loadingView.setVisibility(View.VISIBLE);
            holder.progressBar.setProgress(0f);
            // This clears any bitmap left in the recycled holder from a page it showed before.
            holder.photoView.setImageBitmap(null);
        }

        // With no stored file and no forced reload or online-only mode, displayUrl is null until
        // the chapter's fetch is over, and nothing loads before.
        final String displayUrl = (forceReload || MangaReader.onlineOnly) ? url : loadUrl;
        if (displayUrl!= null)
            ImageLoader.getInstance().loadImage(displayUrl, EntranceAC.getTargetImageSize(), options, new ScrollPageLoadListener(this, holder, url, position, extractedFile), progressListener);
    }
}
