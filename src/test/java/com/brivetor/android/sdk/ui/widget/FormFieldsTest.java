/*
 * Builds payment form fields in code and gives each a form type, a mask and a validator. It checks
 * that validate() accepts and rejects sample inputs and sets the given error message, and that
 * getValue() returns the value in the field's own format.
 */
package com.brivetor.android.sdk.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The checks of the payment form's fields. */
@RunWith(RobolectricTestRunner.class)
public class FormFieldsTest {
    final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aCpfNeedsItsTwoCheckDigitsAndItsValueIsTheDigits() {
        FormEdit cpf = new FormEdit(context);
        cpf.setFormType(4);
        cpf.setMask("###.###.###-##");
        cpf.setValidator(16, "Enter a valid CPF");
        // With the mask in place, getValue() drops the dots and dash and returns only the eleven
        // digits.
        cpf.setText("529.982.247-25");
        assertTrue(cpf.validate());
        assertEquals("52998224725", cpf.getValue());
        // Changing only the last check digit makes the number fail.
        cpf.setText("529.982.247-24");
        assertFalse(cpf.validate());
        assertEquals("Enter a valid CPF", cpf.getError().toString());
        // Eleven equal digits are rejected too, even though they fit the mask.
        cpf.setText("111.111.111-11");
        assertFalse(cpf.validate());
    }

    @Test
    public void aDateMustExistAndItsValueTakesTheMask() {
        FormDate expiry = new FormDate(context);
        expiry.setFormType(8);
        expiry.setMask("##/##");
        expiry.setValidator(14, "Enter the expiry", "");
        // Typed without the slash, the expiry takes the mask, so "1230" becomes "12/30"; month 13
        // is rejected.
        expiry.setText("1230");
        assertTrue(expiry.validate());
        assertEquals("12/30", expiry.getValue());
        expiry.setText("1330");
        assertFalse(expiry.validate());

        FormDate date = new FormDate(context);
        date.setFormType(5);
        date.setValidator(14, "Enter the date", "");
        // Without a mask the date is read as year, month and day; 29 February exists in 2024, a
        // leap year, but not in 2023.
        date.setText("20240229");
        assertTrue(date.validate());
        date.setText("20230229");
        assertFalse(date.validate());
        assertEquals("Enter the date", date.getError().toString());
    }
}
