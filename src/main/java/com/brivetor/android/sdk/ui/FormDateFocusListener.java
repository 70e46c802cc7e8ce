/*
 * Validates a FormDate field each time focus leaves it; gaining focus does nothing.
 */
package com.brivetor.android.sdk.ui;

import android.view.View;

import com.brivetor.android.sdk.ui.widget.FormDate;

class FormDateFocusListener implements View.OnFocusChangeListener {
    final PaymentFormDialog owner;
    final FormDate date;

    FormDateFocusListener(PaymentFormDialog dialog, FormDate date) {
        super();
        this.owner = dialog;
        this.date = date;
    }

    public void onFocusChange(View view, boolean hasFocus) {
        if(!hasFocus) {
            // The validation result is ignored here, and NextStepClickListener validates again on
            // submit.
            date.validate();
        }
    }
}
