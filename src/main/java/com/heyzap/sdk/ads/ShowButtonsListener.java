/*
 * Toggle handler that makes the first two buttons visible when checked and does nothing when
 * unchecked, so they stay visible until other code hides them.
 */
package com.heyzap.sdk.ads;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

class ShowButtonsListener implements CompoundButton.OnCheckedChangeListener {
    final MediationTestActivity activity;
    final Button firstButton;
    final Button secondButton;

    ShowButtonsListener(MediationTestActivity activity, Button firstButton, Button secondButton) {
        this.activity = activity;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            firstButton.setVisibility(View.VISIBLE);
            secondButton.setVisibility(View.VISIBLE);
        }
    }
}
