/*
 * Toggles whether the reader follows the system brightness, flipping the stored
 * "useBrightnessSystem" flag and mirroring it on the checkbox.
 */
package com.brabevik.ireader;

import android.view.View;
import android.widget.CheckBox;

class BrightnessToggleListener implements View.OnClickListener {
    final MangaReader reader;
    final CheckBox checkBox;

    BrightnessToggleListener(MangaReader reader, CheckBox checkBox) {
        this.reader = reader;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        // The stored value, not the in-memory field, is what gets flipped, so a field out of step
        // with prefs is corrected first.
        reader.useSystemBrightness = reader.prefs.getBoolean("useBrightnessSystem", false);
        reader.useSystemBrightness = !reader.useSystemBrightness;
        reader.prefs.edit()
                .putBoolean("useBrightnessSystem", reader.useSystemBrightness)
                .commit();
        checkBox.setChecked(reader.useSystemBrightness);
    }
}
