/*
 * When confirmed, this clears the named source's comic table through SharedApplication. It runs
 * directly on the thread that delivers the dialog click, with no wait dialog and no list redraw.
 */
package com.brabevik.imore;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brabevik.imanga.SharedApplication;

class SourceClearConfirmListener implements MaterialDialog.SingleButtonCallback{
    final ManhuaSSManagerAC activity;
    final String name;
    SourceClearConfirmListener(ManhuaSSManagerAC activity,String name){
        this.activity = activity;
        this.name = name;
    }
    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        SharedApplication.clearComicTable(name);
    }
}
