/*
 * Toggles night mode from the menu: it flips the reader's flag, swaps the icon and label to match,
 * switches the overlay through the reader, and saves the new state.
 */
package com.brabevik.ireader;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

class NightModeClickListener implements View.OnClickListener {
    final MangaReader reader;
    final Drawable dayIcon;
    final TextView label;
    final Drawable nightIcon;

    NightModeClickListener(MangaReader reader, Drawable dayIcon, TextView label, Drawable nightIcon) {
        this.reader = reader;
        this.dayIcon = dayIcon;
        this.label = label;
        this.nightIcon = nightIcon;
    }

    @Override
    public void onClick(View v) {
        // The flag is flipped first, so the branch below acts on the new mode: a tap in day mode
        // runs the else branch.
        reader.nightMode = !reader.nightMode;
        if (!reader.nightMode) {
            reader.nightModeIcon.setImageDrawable(dayIcon);
            label.setText(reader.getResources().getString(R.string.change_night_mode));
            reader.disableNightMode();
        } else {
            reader.nightModeIcon.setImageDrawable(nightIcon);
            label.setText(reader.getResources().getString(R.string.change_night_mode_off));
            reader.enableNightMode();
        }

        // Saved after switching, so "night_mode_enabled" holds the mode now shown.
        reader.prefs.edit()
                .putBoolean("night_mode_enabled", reader.nightMode)
                .commit();
    }
}
