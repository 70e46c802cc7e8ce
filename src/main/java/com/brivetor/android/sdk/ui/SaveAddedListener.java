/*
 * Mirrors a checkbox into the boolean setting saveAdded, writing its new state on every change.
 */
package com.brivetor.android.sdk.ui;

import android.widget.CompoundButton;

class SaveAddedListener implements CompoundButton.OnCheckedChangeListener {
    final PaymentFormDialog owner;

    SaveAddedListener(PaymentFormDialog dialog) {
        super();
        this.owner = dialog;
    }

    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // Both branches write the key, so after any change the stored value matches the box.
        if (checked) {
            this.owner.saveBooleanSetting("saveAdded", true);
        } else {
            this.owner.saveBooleanSetting("saveAdded", false);
        }
    }
}
