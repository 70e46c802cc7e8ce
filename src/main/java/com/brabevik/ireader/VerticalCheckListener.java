package com.brabevik.ireader;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.polites.android.GestureImageView;

class VerticalCheckListener implements CompoundButton.OnCheckedChangeListener{
    final MangaReader reader;final RadioButton firstButton,secondButton;
    VerticalCheckListener(MangaReader reader,RadioButton firstButton,RadioButton secondButton){
        this.reader=reader;
        this.firstButton=firstButton;
        this.secondButton=secondButton;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Acts only while the mode dialog shows, so programmatic checks elsewhere don't fire.
        // Unchecks the other two buttons, sets GestureImageView.vertical, clears readToLeft and applies
        // with the previous readToLeft.
        if (isChecked&&reader.modeDialog.isShowing()) {
            // Saved before readToLeft is cleared, because applyReadMode is given the mode being
            // left.
            boolean lastState=MangaReader.readToLeft;
            // If the other buttons have a listener like this, unchecking them does nothing, as
            // isChecked is false.
            firstButton.setChecked(false);
            secondButton.setChecked(false);
            GestureImageView.vertical = true;
            MangaReader.readToLeft= false;
            reader.applyReadMode(lastState);
        }
    }
}
