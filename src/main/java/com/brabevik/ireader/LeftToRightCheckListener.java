package com.brabevik.ireader;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.polites.android.GestureImageView;

class LeftToRightCheckListener implements CompoundButton.OnCheckedChangeListener{
    final MangaReader reader;final RadioButton firstButton,secondButton;
    LeftToRightCheckListener(MangaReader reader,RadioButton firstButton,RadioButton secondButton){
        this.reader=reader;
        this.firstButton=firstButton;
        this.secondButton=secondButton;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Same as the vertical listener but clears GestureImageView.vertical; the previous
        // readToLeft is passed so the reader can react to the change.
        if (isChecked&&reader.modeDialog.isShowing()) {
            boolean lastState=MangaReader.readToLeft;
            firstButton.setChecked(false);
            secondButton.setChecked(false);
            GestureImageView.vertical = false;
            MangaReader.readToLeft= false;
            reader.applyReadMode(lastState);
        }
    }
}
