/*
 * Maps the brightness slider to the reader: while dragging, progress divided by 100 drives screen
 * brightness in day mode or the night overlay alpha in night mode, and on release the clamped
 * value is saved to prefs.
 */
package com.brabevik.ireader;

import android.widget.SeekBar;

class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
    final MangaReader reader;

    BrightnessSeekListener(MangaReader reader) {
        this.reader = reader;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        if (!reader.nightMode) {
            // The saved day value is floored at 10, above the live floor of 5, so progress 7 shows
            // live as 0.07 but is stored as 10.
            progress = progress < 10 ? 10 : progress;
            reader.prefs.edit()
                    .putInt("brightnessFloatValue", progress)
                    .commit();
        } else {
            // Night alpha is saved as a fraction capped at 0.95, so progress 98 is stored as 0.95
            // although it was applied live as 0.90.
            progress = progress > 95 ? 95 : progress;
            reader.prefs.edit()
                    .putFloat("night_mode_alpha", (float) progress / 100)
                    .commit();
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!reader.nightMode) {
            progress = progress < 5 ? 5 : progress;
            reader.setScreenBrightness((float) progress / 100, true);
        } else {
            progress = progress > 90 ? 90 : progress;
            reader.setNightModeAlpha((float) progress / 100);
        }
    }
}
