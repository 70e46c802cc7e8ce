package com.brivetor.android.sdk.ui;

import android.view.View;
import android.widget.AdapterView;

import com.brivetor.android.sdk.api.PaymentMethod;
import com.brivetor.android.sdk.util.SdkUtils;

/**
 * Pays with the tapped payment method of the picker. Rapid repeat taps are ignored.
 */
class MethodItemClickListener implements AdapterView.OnItemClickListener {
    final MethodPickerDialog owner;

    MethodItemClickListener(MethodPickerDialog dialog) {
        this.owner = dialog;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Skips taps that come too close together, so one method is not paid for twice.
        if (!SdkUtils.isFastClick()) {
            // The cast assumes every list item is a PaymentMethod.
            owner.selectPaymentItem((PaymentMethod) parent.getItemAtPosition(position));
        }
    }
}
