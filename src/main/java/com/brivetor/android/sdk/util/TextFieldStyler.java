/*
 * Tints form fields with one colour: applyStyle tints the field's background line, then its text
 * cursor. Each step checks the API level itself, so on older devices it does nothing.
 */
package com.brivetor.android.sdk.util;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Tints the payment form's fields with the theme colour.
 */
public class TextFieldStyler {

    /**
     * The tint comes first, then the cursor; the two steps do not depend on each other.
     */
    public static void applyStyle(AutoCompleteTextView view, int color) {
        applyTint(view, color);
        applyCursorTint(view, color);
    }

    public static void applyCursorTint(EditText editText, int color) {
        // setTextCursorDrawable exists only from API 29. Below that the cursor keeps its theme
        // look.
        if (Build.VERSION.SDK_INT >= 29) {
            GradientDrawable cursor = new GradientDrawable();
            cursor.setColor(color);
            cursor.setSize(SdkUtils.dpToPx(editText.getContext(), 2), 0);
            editText.setTextCursorDrawable(cursor);
        }
    }

    /**
     * A check box's box, or another field's underline; tint lists exist from API 21.
     */
    public static void applyTint(TextView view, int color) {
        if (Build.VERSION.SDK_INT < 21) {
            return;
        }
        // CompoundButton is itself a TextView, so it is tested first. Its box takes the button
        // tint, while other fields tint their background.
        if (view instanceof CompoundButton) {
            ((CompoundButton) view).setButtonTintList(ColorStateList.valueOf(color));
        } else {
            view.setBackgroundTintList(ColorStateList.valueOf(color));
        }
    }
}
