/*
 * Runs a FormEdit field's validation when focus moves away from it, so problems show as the user
 * leaves the field.
 */
package com.brivetor.android.sdk.ui;

import android.view.View;

import com.brivetor.android.sdk.ui.widget.FormEdit;

class FormEditFocusListener implements View.OnFocusChangeListener {
    final PaymentFormDialog owner;
    final FormEdit edit;

    FormEditFocusListener(PaymentFormDialog dialog, FormEdit edit) {
        super();
        this.owner = dialog;
        this.edit = edit;
    }

    public void onFocusChange(View view, boolean hasFocus) {
        // Gaining focus triggers nothing.
        if (!hasFocus)
            this.edit.validate();
    }
}
