/*
 * Passes each click on to CroperAc.saveCroppedImage on the activity given at construction.
 */
package com.brabevik.ireader;

import android.view.View;

/**
 * Shares the cropped page.
 */
class CropShareClickListener implements View.OnClickListener {
    final CroperAc activity;

    CropShareClickListener(CroperAc activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveCroppedImage();
    }
}
