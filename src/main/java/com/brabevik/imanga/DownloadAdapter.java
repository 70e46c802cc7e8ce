/*
 * Binds each comic in the download list to a row showing its thumbnail, title, site key, page
 * progress and download state. Rows are recycled through a ViewHolder stored in the view's tag.
 * Data comes from DownloadManager's list by position and the selection state from the fragment.
 * DownloadFragment.updateItemState supplies the state colors and the row control's visibility.
 * Each bind attaches fresh listeners: the row control toggles pausing and the thumbnail opens the
 * comic's detail screen.
 */
package com.brabevik.imanga;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabevik.iviews.RoundImageView;
import com.brabevik.library.DownloadManager;
import com.brabevik.library.MangaDetail;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.github.lzyzsd.circleprogress.ArcProgress;

import java.util.ArrayList;
import java.util.Map;

class DownloadAdapter extends com.nhaarman.listviewanimations.ArrayAdapter<MangaDetail> {
    final DownloadFragment fragment;

    public DownloadAdapter(DownloadFragment downloadFragment, ArrayList<MangaDetail> arrayList) {
        super(arrayList);
        this.fragment = downloadFragment;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Only a fresh row is inflated and has its widgets looked up; a recycled view reuses the
        // holder saved with setTag and skips findViewById.
        if (view == null) {
            view = ((LayoutInflater) viewGroup.getContext().
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_downloads, null);
            holder = new ViewHolder();
            holder.thumbnail = (RoundImageView) view.findViewById(R.id.row_downloads_thumbnail);
            // The thumbnail is kept non-focusable so the row still receives list item clicks while
            // the thumbnail handles its own taps.
            holder.thumbnail.setClickable(true);
            holder.thumbnail.setFocusable(false);
            holder.thumbnail.setFocusableInTouchMode(false);
            holder.titleText = (TextView) view.findViewById(R.id.row_downloads_title);
            holder.sizeText = (TextView) view.findViewById(R.id.textview_dlstate);
            holder.countText = (TextView) view.findViewById(R.id.imageLoadedCount);
            holder.checkBox = (AppCompatCheckBox) view.findViewById(R.id.itemcheckbox);

            // The negated attribute matches the disabled state: a disabled checkbox is tinted
            // indigo and an enabled one takes the accent color.
            ColorStateList checkBoxColor = new ColorStateList(
                    new int[][]{new int[]{-android.R.attr.state_enabled},
                            new int[]{android.R.attr.state_enabled}},
                    new int[]{com.mattyork.colours.Colour.indigoColor(),
                            ContextCompat.getColor(fragment.getActivity(), R.color.accentColorPrim)});
            holder.checkBox.setSupportButtonTintList(checkBoxColor);

            holder.statusText = (TextView) view.findViewById(R.id.row_downloads_txtprogressstate);
            holder.rowContent = (RelativeLayout) view.findViewById(R.id.rowContent);
            holder.progress = (ArcProgress) view.findViewById(R.id.dlProgressBar);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        MangaDetail manga = DownloadManager.getMangas().get(i);
        // Headers are built from the comic's site entry and handed to the downloader through
        // extraForDownloader, so each thumbnail request carries the headers for its own site.
        Map<String, String> headers = SharedApplication.buildHeaders(SharedApplication.getSiteField(manga.getKey()));

        // The options are rebuilt on every bind because the headers depend on the row's site. The
        // result is stored in the fragment's field and used right away.
        fragment.displayOptions = new DisplayImageOptions.Builder().
                showImageOnLoading(new ColorDrawable(ContextCompat.getColor(fragment.getActivity(), R.color.loadStart))).
                cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).extraForDownloader(headers).build();

        SourceFragment.prepare(fragment.getActivity(), false);
        ImageLoaderManager.getInstance().displayImage(manga.getImageUrl(), holder.thumbnail, this.fragment.displayOptions, null);
        holder.titleText.setText(manga.getTitle());
        holder.statusText.setText(manga.getKey());

        // In selection mode the checkbox replaces the row control and shows whether this index is
        // in selectedIndexes.
        if (fragment.inSelectionMode) {
            if (fragment.selectedIndexes.contains(i)) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.rowContent.setVisibility(View.GONE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
            holder.rowContent.setVisibility(View.VISIBLE);
        }
        int[] pageCounts = manga.getPageCounts();

        // Gives the percent of pages done: 30 of 120 pages gives 30*100/120 = 25. A zero total
        // shows 0 instead of dividing by zero.
        holder.progress.setProgress(pageCounts[1] == 0 ? 0 : pageCounts[0] * 100 / pageCounts[1]);
        holder.countText.setText(pageCounts[0] + "/" + pageCounts[1]);

        // New listeners on every bind keep the captured index and holder in step with recycled
        // views.
        holder.rowContent.setOnClickListener(new RowClickListener(this, manga, i, holder));
        holder.thumbnail.setOnClickListener(new ComicClickListener(this, i));

        if (fragment.inSelectionMode) {
            holder.rowContent.setVisibility(View.GONE);
        }

        // Runs last so the download state decides the row control's final visibility and colors.
        fragment.updateItemState(holder.sizeText, holder.progress, holder.rowContent, manga, i);
        return view;
    }
}
