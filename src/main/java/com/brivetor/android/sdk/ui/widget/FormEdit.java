package com.brivetor.android.sdk.ui.widget;

import android.content.Context;
import android.widget.EditText;

import com.brivetor.android.sdk.util.StringUtil;

/**
 * A text field of the payment form, checked by its validator: 16 takes a Brazilian CPF number, any
 * other a value that matches the regex. A failed check shows the field's error message on it.
 */
public class FormEdit extends EditText {
    private int formType;
    private String mask;
    private int validatorType;
    private String errorMessage;
    private String regex;

    public FormEdit(Context context) {
        super(context);
    }

    /**
     * The field type code of FormField (4 is a CPF number).
     */
    public void setFormType(int formType) {
        this.formType = formType;
    }

    /**
     * The input pattern, "#" for each character typed; its other characters are left out of the
     * value.
     */
    public void setMask(String mask) {
        this.mask = mask;
    }

    public void setValidator(int validatorType, String errorMessage) {
        setValidator(validatorType, errorMessage, null);
    }

    public void setValidator(int validatorType, String errorMessage, String regex) {
        this.validatorType = validatorType;
        this.errorMessage = errorMessage;
        this.regex = regex;
    }

    public boolean validate() {
        String value = getValue();
        boolean valid = true;
        // Validator 16 is a CPF check, and any regex is not used then.
        if (validatorType == 16) {
            valid = isCpf(value);
        } else if (!StringUtil.isBlank(regex)) {
            valid = value.matches(regex);
        }
        setError(valid ? null : errorMessage);
        return valid;
    }

    /**
     * The text typed, without the mask's characters; a CPF keeps only its digits.
     */
    public String getValue() {
        // Trimmed first, so spaces at either end never reach the check.
        String value = getText().toString().trim();
        // A CPF keeps only its digits, whatever the mask is.
        if (formType == 4) {
            return value.replaceAll("[^0-9]", "");
        }
        if (!StringUtil.isBlank(mask)) {
            // Every occurrence of each mask character is removed anywhere in the text. With mask
            // "###-###", every "-" the user typed is removed as well.
            for (char c : mask.replace("#", "").toCharArray()) {
                value = value.replace(String.valueOf(c), "");
            }
        }
        return value;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Eleven digits, not all the same, whose last two are the check digits of the nine before.
     */
    static boolean isCpf(String digits) {
        // All-same digits pass the checksum (11111111111 does), so they are rejected separately.
        if (!digits.matches("[0-9]{11}") || digits.matches("(.)\\1{10}")) {
            return false;
        }
        // Round one weights the first nine digits 10 down to 2. Round two weights the first ten
        // digits 11 down to 2.
        for (int length = 9; length < 11; length++) {
            int sum = 0;
            for (int i = 0; i < length; i++) {
                sum += (digits.charAt(i) - '0') * (length + 1 - i);
            }
            // For example, a sum of 295 gives 2950 % 11 = 2, so the digit must be 2. A remainder
            // of 10 counts as 0.
            if ((sum * 10 % 11) % 10 != digits.charAt(length) - '0') {
                return false;
            }
        }
        return true;
    }
}
