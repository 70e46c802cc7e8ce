/*
 * Toggle handler for a button group. When checked, it hides the first two buttons and shows the
 * third together with the layout; when unchecked, it hides the third button and the layout again.
 */
package com.heyzap.sdk.ads;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

/**
 * Like BannerChoiceListener, but also shows or hides the layout with the third button, and does not
 * clear content.
 */
class ToggleButtonsAndLayoutListener implements CompoundButton.OnCheckedChangeListener {
    final MediationTestActivity activity;
    final Button firstButton;
    final Button secondButton;
    final Button thirdButton;
    final LinearLayout layout;

    ToggleButtonsAndLayoutListener(MediationTestActivity activity, Button firstButton, Button secondButton, Button thirdButton, LinearLayout layout) {
        this.activity = activity;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.layout = layout;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            firstButton.setVisibility(View.GONE);
            secondButton.setVisibility(View.GONE);
            thirdButton.setVisibility(View.VISIBLE);
            layout.setVisibility(View.VISIBLE);
        } else {
            // Unchecking does not restore the first two buttons, so they stay hidden after a
            // checked-then-unchecked cycle.
            thirdButton.setVisibility(View.GONE);
            layout.setVisibility(View.GONE);
        }
    }
}
