/*
 * Validates a FormSelect field whenever it loses focus. The boolean result is discarded, and
 * NextStepClickListener checks the field again when the form is submitted.
 */
package com.brivetor.android.sdk.ui;

import android.view.View;

import com.brivetor.android.sdk.ui.widget.FormSelect;

class FormSelectFocusListener implements View.OnFocusChangeListener {
    final PaymentFormDialog owner;
    final FormSelect select;

    FormSelectFocusListener(PaymentFormDialog dialog, FormSelect select) {
        super();
        this.owner = dialog;
        this.select = select;
    }

    public void onFocusChange(View view, boolean hasFocus) {
        if(!hasFocus) {
            select.validate();
        }
    }
}
