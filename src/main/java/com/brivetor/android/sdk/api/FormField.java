/*
 * Dynamic form input described by the server. setType maps the type name to a numeric typeCode
 * that UI code can switch on. The remaining public fields carry the hint, error text, validation
 * pattern, mask, remember flag and choice options that PaymentResponse fills from the form JSON.
 */
package com.brivetor.android.sdk.api;

import java.util.ArrayList;

/**
 * Dynamic input field; paramName holds the server field key, separately from the inherited key.
 */
public class FormField extends KeyValue {
    public String paramName;

    public String type;
    public int typeCode;
    public String tips;
    public String errorMessage;
    public String regex;
    public String mask;
    public boolean rememberable;
    /**
     * When parsed by PaymentResponse, holds KeyValue entries taken from the field's "value"
     * object.
     */
    public ArrayList options;

    /**
     * Case-insensitive match to codes 1 through 9. An unknown name leaves typeCode unchanged,
     * which is 0 for a new field. A null type throws.
     */
    public void setType(String type) {
        this.type = type;
        if ("edit".compareToIgnoreCase(type) == 0) {
            typeCode = 1;
        } else if ("checkbox".compareToIgnoreCase(type) == 0) {
            typeCode = 2;
        } else if ("select".compareToIgnoreCase(type) == 0) {
            typeCode = 3;
        } else if ("cpf".compareToIgnoreCase(type) == 0) {
            typeCode = 4;
        } else if ("date".compareToIgnoreCase(type) == 0) {
            typeCode = 5;
        } else if ("number".compareToIgnoreCase(type) == 0) {
            typeCode = 6;
        } else if ("email".compareToIgnoreCase(type) == 0) {
            typeCode = 7;
        } else if ("date_mmyy".compareToIgnoreCase(type) == 0) {
            typeCode = 8;
        } else if ("phone".compareToIgnoreCase(type) == 0) {
            typeCode = 9;
        }
    }

    private static final long serialVersionUID = -8936815551309409070L;
}
