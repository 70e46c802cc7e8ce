/*
 * Keeps the boolean setting saveNeeded in step with a checkbox, rewriting it each time the box is
 * checked or unchecked.
 */
package com.brivetor.android.sdk.ui;

import android.widget.CompoundButton;

class SaveNeededListener implements CompoundButton.OnCheckedChangeListener {
    final PaymentFormDialog owner;

    SaveNeededListener(PaymentFormDialog dialog) {
        super();
        this.owner = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (checked) {
            this.owner.saveBooleanSetting("saveNeeded", true);
        } else {
            this.owner.saveBooleanSetting("saveNeeded", false);
        }
    }
}
