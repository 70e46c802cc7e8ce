/*
 * Opens a confirm dialog when a manga row is tapped, with the manga's name in the title. Confirm
 * passes the row position and name to MangaDeleteConfirmListener. Cancel uses
 * MangaDeleteCancelListener to redraw the list.
 */
package com.brabevik.imore;

import android.view.View;
import android.widget.AdapterView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

class MangaSizeItemClickListener implements AdapterView.OnItemClickListener{
    final SourceStorageManagerAC activity;
    final String name;
    MangaSizeItemClickListener(SourceStorageManagerAC ac,String name){
        this.activity = ac;
        this.name = name;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // A dialog shown on a finishing activity can fail to attach to its window, so taps are
        // ignored once the activity is finishing.
        if(!activity.isFinishing()) {
            // The name comes from the tapped row in mangaSizes, not from this listener's name
            // field.
            final String mname = (String) activity.mangaSizes.get(position).get("SizeMangaName");
            String title = String.format(activity.getResources().getString(R.string.storage_confirm), mname);
            new MaterialDialog.Builder(activity)
                    .theme(Theme.LIGHT)
                    .title(title)
                    .positiveText(activity.getResources().getString(R.string.confirm_ok))
                    .negativeText(activity.getResources().getString(R.string.confirm_cancel))
                    .onPositive(new MangaDeleteConfirmListener(this,position, mname))
                    .onNegative(new MangaDeleteCancelListener(this))
                    .autoDismiss(true)
                    .show();
        }
    }
}
