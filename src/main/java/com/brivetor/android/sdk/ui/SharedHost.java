package com.brivetor.android.sdk.ui;

class SharedHost {
    /**
     * One MethodPickerDialog shared by the whole package, created when this class loads.
     */
    static MethodPickerDialog instance = new MethodPickerDialog();
}
