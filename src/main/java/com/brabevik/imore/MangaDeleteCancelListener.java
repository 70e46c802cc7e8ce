/*
 * When the delete dialog is cancelled, this redraws the manga size list through the parent
 * listener's activity adapter, so every row is drawn again from mangaSizes as it stands.
 */
package com.brabevik.imore;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class MangaDeleteCancelListener implements MaterialDialog.SingleButtonCallback{
    final MangaSizeItemClickListener parent;
    MangaDeleteCancelListener(MangaSizeItemClickListener listener){
        this.parent = listener;
    }
    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        parent.activity.adapter.notifyDataSetChanged();
    }
}
