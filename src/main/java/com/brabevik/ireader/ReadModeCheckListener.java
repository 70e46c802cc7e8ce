package com.brabevik.ireader;

import android.view.View;
import android.widget.RadioGroup;

import com.polites.android.GestureImageView;

class ReadModeCheckListener implements RadioGroup.OnCheckedChangeListener {
    final MangaReader reader;
    final View panel;
    final  RadioGroup modeGroup;
    ReadModeCheckListener(MangaReader reader,RadioGroup modeGroup,View panel){
        this.reader=reader;
        this.modeGroup=modeGroup;
        this.panel=panel;
    }
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The first radio child selects the first mode, passing the old readToLeft before clearing
        // it; otherwise readToLeft is reloaded from the is_to_left preference, but only when
        // GestureImageView.vertical is off.
        if (reader.modeDialog != null) reader.modeDialog.dismiss();
        if(checkedId==modeGroup.getChildAt(0).getId()){
            reader.setReadMode(true, true, MangaReader.readToLeft);
            MangaReader.readToLeft = false;
            panel.setVisibility(View.GONE);
        }else{
            MangaReader.readToLeft = !GestureImageView.vertical && reader.preferences.getBoolean("is_to_left", false);
            reader.setReadMode(false, true, false);
            panel.setVisibility(View.VISIBLE);
        }
    }
}
