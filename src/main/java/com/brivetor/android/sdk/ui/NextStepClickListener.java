/*
 * Submits a payment form step. It clears the step's extra params, then walks the dialog's fields
 * in order, validating each edit, select and date field and passing valid values to the current
 * request with onParam. The first invalid edit or select shows its error through the activity and
 * ends the click, while an invalid date just stops the walk. When all fields pass, it starts the
 * payment, either the form's paymentStep or the activity's own request, and promotes the saved
 * USED_COUNTRY to COUNTRY.
 */
package com.brivetor.android.sdk.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.brivetor.android.sdk.BrivetorActivity;
import com.brivetor.android.sdk.util.ArrayUtils;
import com.brivetor.android.sdk.util.SdkUtils;
import com.brivetor.android.sdk.ui.widget.FormDate;
import com.brivetor.android.sdk.ui.widget.FormEdit;
import com.brivetor.android.sdk.ui.widget.FormSelect;

import java.util.Iterator;
import java.util.List;

class NextStepClickListener implements View.OnClickListener {
    final PaymentFormDialog owner;
    /**
     * Chooses which object startPayment receives: true sends owner.paymentStep, false sends the
     * activity's request.
     */
    final boolean showPaymentStep;

    NextStepClickListener(PaymentFormDialog dialog, boolean showPaymentStep) {
        super();
        this.owner = dialog;
        this.showPaymentStep = showPaymentStep;
    }

    public void onClick(View view) {
        if (!SdkUtils.isFastClick()) {
            List formParams = this.owner.paymentStep.extraParams;
            // extraParams is emptied at the start of every submit, before any field is read.
            if (formParams.size() > 0) {
                formParams.clear();
            }

            Iterator fieldIter = this.owner.fieldViews.iterator();
            boolean allValid = true;
            View field;
            while (fieldIter.hasNext()) {
                field = (View) fieldIter.next();
                if (field instanceof FormEdit) {
                    FormEdit edit = (FormEdit) field;
                    // The keyboard is hidden for each edit field as it is reached, before that
                    // field is validated.
                    InputMethodManager imm = (InputMethodManager) this.owner.c().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
                    if (edit.validate()) {
                        // Values go to the activity's request while the activity is still
                        // reachable through the weak reference, and otherwise to
                        // SdkUtils.getRequest().
                        String value = edit.getValue();
                        (BaseCountryDialog.activityRef.get() != null ?
                                ((BrivetorActivity) (BaseCountryDialog.activityRef.get())).getRequest() :
                                SdkUtils.getRequest()).onParam((String) edit.getTag(), value);
                        // Each checkbox that exists saves the value under the field's tag when
                        // checked and an empty string when not, so unchecking clears a value
                        // stored earlier.
                        if (this.owner.rememberCheckBox != null) {
                            if (this.owner.rememberCheckBox.isChecked()) {
                                this.owner.saveStringSetting((String) edit.getTag(), value);
                            } else {
                                this.owner.saveStringSetting((String) edit.getTag(), "");
                            }
                        }

                        if (this.owner.checkBox != null) {
                            if (this.owner.checkBox.isChecked()) {
                                this.owner.saveStringSetting((String) edit.getTag(), value);
                            } else {
                                this.owner.saveStringSetting((String) edit.getTag(), "");
                            }
                        }
                    } else {
                        // Fields before this one have already passed their values to the request
                        // when the click ends here, and nothing is rolled back.
                        allValid = false;
                        // The click ends at the first invalid field even when no activity is left
                        // to show the message.
                        if (BaseCountryDialog.activityRef.get() != null) {
                            String message = edit.getErrorMessage();
                            ((BrivetorActivity) BaseCountryDialog.activityRef.get()).showMessage("info", message, null, null);
                            return;
                        } else {
                            return;
                        }
                    }
                } else if (field instanceof FormSelect) {
                    FormSelect select = (FormSelect) field;
                    if (select.validate()) {
                        String value = select.getValue();
                        (BaseCountryDialog.activityRef.get() != null ?
                                ((BrivetorActivity) BaseCountryDialog.activityRef.get()).getRequest() :
                                SdkUtils.getRequest()).onParam((String) select.getTag(),
                                value);
                    } else {
                        allValid = false;
                        if (BaseCountryDialog.activityRef.get() != null) {
                            String message = select.getErrorMessage();
                            ((BrivetorActivity) BaseCountryDialog.activityRef.get()).showMessage("info", message, null, null);
                            return;
                        } else {
                            return;
                        }
                    }
                } else if (field instanceof FormDate) {
                    FormDate formDate = (FormDate) field;
                    if (formDate.validate()) {
                        String value = formDate.getValue();
                        (BaseCountryDialog.activityRef.get() != null ?
                                ((BrivetorActivity) BaseCountryDialog.activityRef.get()).getRequest() :
                                SdkUtils.getRequest()).onParam((String) formDate.getTag(),
                                value);
                    } else {
                        // Unlike edits and selects, an invalid date shows no message here and
                        // breaks out of the loop instead of returning.
                        allValid = false;
                        break;
                    }
                }
            }

            // allValid stays true only if the loop ran to completion, and an empty field list also
            // counts as valid.
            if (allValid) {
                if (showPaymentStep) {
                    // With no activity left, no payment starts, but the COUNTRY promotion below
                    // still runs.
                    if (BaseCountryDialog.activityRef.get() != null) {
                        ((BrivetorActivity)BaseCountryDialog.activityRef.get()).startPayment(this.owner.paymentStep, false);
                    }
                } else {
                    if (BaseCountryDialog.activityRef.get() != null) {
                        ((BrivetorActivity)BaseCountryDialog.activityRef.get()).startPayment(((BrivetorActivity)BaseCountryDialog.activityRef.get()).getRequest(), false);
                    }
                }

                // When ArrayUtils.isEmpty reports the USED_COUNTRY value as present, it is copied
                // to COUNTRY, which MethodPickerDialog.loadMethods reads first next time.
                if (!ArrayUtils.isEmpty(new String[]{
                        this.owner.getSavedString("USED_COUNTRY")})) {
                    this.owner.saveStringSetting("COUNTRY",
                            this.owner.getSavedString("USED_COUNTRY"));
                }
            }
        }
    }
}
