/*
 * Handles the right-to-left button of the read-mode dialog, holding the reader and the two other
 * mode buttons it unchecks.
 */
package com.brabevik.ireader;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.polites.android.GestureImageView;

class RightToLeftCheckListener implements CompoundButton.OnCheckedChangeListener{
    final MangaReader reader;final RadioButton firstButton,secondButton;
    RightToLeftCheckListener(MangaReader reader,RadioButton firstButton,RadioButton secondButton){
        this.reader=reader;
        this.firstButton=firstButton;
        this.secondButton=secondButton;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Right to left: clears GestureImageView.vertical, sets readToLeft and always applies with true.
        if (isChecked&&reader.modeDialog.isShowing()) {
            // Unchecking the other buttons does not trigger their mode changes, because their
            // listeners act only when isChecked is true.
            firstButton.setChecked(false);
            secondButton.setChecked(false);
            GestureImageView.vertical = false;
            MangaReader.readToLeft= true;
            reader.applyReadMode(true);
        }
    }
}
