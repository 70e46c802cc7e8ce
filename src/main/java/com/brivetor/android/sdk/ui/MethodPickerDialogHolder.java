package com.brivetor.android.sdk.ui;

/**
 * Lazy holder for the single shared payment-method picker dialog.
 */
class MethodPickerDialogHolder {
    /**
     * Built when this class is first used; class initialisation runs once, so every caller gets
     * the same dialog.
     */
    static final MethodPickerDialog INSTANCE = new MethodPickerDialog();
}
