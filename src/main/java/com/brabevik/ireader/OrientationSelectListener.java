/*
 * Applies the orientation chosen in the single-choice dialog, saving the item index as
 * "readOritationType", applying it and keeping it in readOrientation.
 */
package com.brabevik.ireader;

import android.view.View;

class OrientationSelectListener implements com.afollestad.materialdialogs.MaterialDialog.ListCallbackSingleChoice {
    final MangaReader reader;

    OrientationSelectListener(MangaReader reader) {
        this.reader = reader;
    }

    @Override
    public boolean onSelection(com.afollestad.materialdialogs.MaterialDialog dialog, View v, int which, CharSequence text) {
        reader.prefs
                .edit()
                .putInt("readOritationType", which)
                .commit();
        reader.setReadOrientation(which);
        reader.readOrientation = which;
        // Returning true lets the dialog accept the choice.
        return true;
    }
}
