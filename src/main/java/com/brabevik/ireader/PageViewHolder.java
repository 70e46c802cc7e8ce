/*
 * Holds the views of one list page. photoView shows normal images and largeImageView shows tall
 * ones. The loading overlay holds the progress bar and page number. largeImageView has pan, zoom
 * and quick-scale gestures turned off, so it only displays the image at the size the adapter and
 * PageDisplayTask give it.
 */
package com.brabevik.ireader;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import de.passsy.holocircularprogressbar.HoloCircularProgressBar;

import uk.co.senab.photoview.PhotoView;

public class PageViewHolder extends RecyclerView.ViewHolder {

    PhotoView photoView;
    SubsamplingScaleImageView largeImageView;
    HoloCircularProgressBar progressBar;
    TextView pageNumberView;
    View loadingView;

    public PageViewHolder(View itemView) {
        super(itemView);

        photoView = (PhotoView) itemView.findViewById(R.id.img);
        largeImageView = (SubsamplingScaleImageView) itemView.findViewById(R.id.largeImage);
        largeImageView.setPanEnabled(false);
        largeImageView.setZoomEnabled(false);
        largeImageView.setQuickScaleEnabled(false);
        progressBar = (HoloCircularProgressBar) itemView.findViewById(R.id.progressbar);
        pageNumberView = (TextView) itemView.findViewById(R.id.number);
        loadingView = itemView.findViewById(R.id.loading_wrapper);
    }
}
