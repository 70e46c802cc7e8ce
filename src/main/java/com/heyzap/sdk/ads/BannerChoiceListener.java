/*
 * Toggle handler that switches which buttons are visible. When checked, the first two buttons are
 * hidden and the third is shown; when unchecked, the activity's content is cleared and the third
 * button is hidden.
 */
package com.heyzap.sdk.ads;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

class BannerChoiceListener implements CompoundButton.OnCheckedChangeListener {
    final MediationTestActivity activity;
    final Button firstButton;
    final Button secondButton;
    final Button thirdButton;

    BannerChoiceListener(MediationTestActivity activity, Button firstButton, Button secondButton, Button thirdButton) {
        this.activity = activity;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            firstButton.setVisibility(View.GONE);
            secondButton.setVisibility(View.GONE);
            thirdButton.setVisibility(View.VISIBLE);
        } else {
            // Unchecking does not touch the first two buttons, so after a checked-then-unchecked
            // cycle they stay hidden.
            activity.clearContent();
            thirdButton.setVisibility(View.GONE);
        }
    }
}
