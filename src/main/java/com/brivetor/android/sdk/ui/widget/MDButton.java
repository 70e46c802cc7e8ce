package com.brivetor.android.sdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The payment form's flat button, whose look the form sets.
 */
public class MDButton extends Button {

    /**
     * Only the constructor that takes an attribute set is declared.
     */
    public MDButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
