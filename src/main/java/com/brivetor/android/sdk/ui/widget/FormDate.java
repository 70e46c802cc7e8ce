package com.brivetor.android.sdk.ui.widget;

import android.content.Context;
import android.widget.EditText;

import com.brivetor.android.sdk.util.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * A date field of the payment form, typed as digits: a whole date (theme 5, yyyyMMdd) or a card's
 * month and year (theme 8, MMyy). The value lays the digits into the mask's "#" places. A date that
 * does not exist, or a value that fails the regex, shows the error message.
 */
public class FormDate extends EditText {
    private int dateTheme;
    private String mask;
    private String errorMessage;
    private String regex;

    public FormDate(Context context) {
        super(context);
    }

    /**
     * The field type code of FormField (5 a date, 8 a month and year), which sets the theme.
     */
    public void setFormType(int formType) {
        setDateTheme(formType);
    }

    public void setDateTheme(int dateTheme) {
        this.dateTheme = dateTheme;
    }

    public void setMask(String mask) {
        this.mask = mask;
    }

    public void setValidator(int validatorType, String errorMessage, String regex) {
        this.errorMessage = errorMessage;
        this.regex = regex;
    }

    public boolean validate() {
        // Only digits count, so separators the user types, such as "/" or "-", make no difference.
        String digits = getText().toString().replaceAll("[^0-9]", "");
        // Any theme other than 8 is checked as a full yyyyMMdd date.
        SimpleDateFormat format = new SimpleDateFormat(dateTheme == 8 ? "MMyy" : "yyyyMMdd", Locale.ENGLISH);
        // Strict parsing, so a month of 13 or 30 February throws instead of rolling into the next
        // month or year.
        format.setLenient(false);
        boolean valid;
        try {
            // Formatting the parsed date must give back the same digits, which rejects digit
            // strings of the wrong length. Empty text throws and is invalid. The regex is matched
            // against the masked value, not the bare digits.
            valid = format.format(format.parse(digits)).equals(digits)
                    && (StringUtil.isBlank(regex) || getValue().matches(regex));
        } catch (ParseException e) {
            valid = false;
        }
        // A null error clears a message left by an earlier failed check.
        setError(valid ? null : errorMessage);
        return valid;
    }

    public String getValue() {
        String digits = getText().toString().replaceAll("[^0-9]", "");
        if (StringUtil.isBlank(mask)) {
            return digits;
        }
        StringBuilder value = new StringBuilder();
        int next = 0;
        // Digits fill the "#" places in order. For example, mask "##/##" with "12345" gives
        // "12/34" and drops the rest. With "12" it gives "12/", because literal characters are
        // kept even after the digits run out.
        for (char c : mask.toCharArray()) {
            if (c != '#') {
                value.append(c);
            } else if (next < digits.length()) {
                value.append(digits.charAt(next++));
            }
        }
        return value.toString();
    }
}
