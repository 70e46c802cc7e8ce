/*
 * Holds a single PaymentFormDialog, created once at class initialisation.
 */
package com.brivetor.android.sdk.ui;

class ConfigHolder {
    static final PaymentFormDialog INSTANCE = new PaymentFormDialog();
}
